/*
 * Plain mutable holder for a message text; despite its name it does not extend any exception type.
 */
package com.melvenia.control.bean;

/**
 * 请求失败时给用户的提示文字
 */
public class ErrorXMLException {
	public String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
