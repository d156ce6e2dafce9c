/*
 * XStream binding for a feedback reply: a code and a text, both strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 意见反馈结果：code 为 "0" 表示成功
 */
@XStreamAlias("SuggestResult")
public class SuggestResult {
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
