/*
 * XStream fills these four public strings directly, and element names must match each alias's
 * exact case.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("MsisdnInfo")
public class MsisdnInfo {

	@XStreamAlias("Status")
	public String status;
	@XStreamAlias("AcessToken")
	public String acessToken;
	@XStreamAlias("msisdn")
	public String msisdn;
	@XStreamAlias("uid")
	public String uid;
	
}
