/*
 * XStream binding for a vote reply, with a status code and a message text kept as strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 投票（鲜花/鸡蛋）结果：code 为 "0" 表示成功
 */
@XStreamAlias("CrsVoteResult")
public class CrsVoteResult {
	@XStreamAlias("code")
	public String code;

	@XStreamAlias("text")
	public String text;

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
