/*
 * XStream binding for a number and a token; the AcessToken alias must match the element name in
 * the XML exactly.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 令牌对应的用户
 */
@XStreamAlias("UserTokenInfo")
public class UserTokenInfo {
	@XStreamAlias("msisdn")
	public String msisdn;

	@XStreamAlias("AcessToken")
	public String acessToken;

	public String getMsisdn() {
		return msisdn;
	}

	public String getAcessToken() {
		return acessToken;
	}
}
