/*
 * XStream binding for a login reply, with its code and message text kept as strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 登录结果：code 为 "-1" 用户名或密码错误，"-2" 密码错误次数过多
 */
@XStreamAlias("LoginResult")
public class LoginResult {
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
