/*
 * XStream binding for a generic reply: resultCode and resultText, both kept as strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 通用返回结果：resultCode 为 "0" 表示成功
 */
@XStreamAlias("Result")
public class Result {
	@XStreamAlias("resultCode")
	public String resultCode;

	@XStreamAlias("resultText")
	public String resultText;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultText() {
		return resultText;
	}
}
