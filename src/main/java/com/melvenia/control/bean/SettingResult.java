/*
 * XStream binding for a setting reply: a code and a text, both strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 设置结果：code 为 "0" 表示成功
 */
@XStreamAlias("SettingResult")
public class SettingResult {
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
