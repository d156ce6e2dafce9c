/*
 * Holds an XStream-parsed token response, plus createTime and effectiveTime, which decide expiry.
 */
package com.melvenia.control.bean;

import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("response")
public class SSOToken {
	
	public long createTime;
	
	public int effectiveTime;
	
	@XStreamAlias("token")
	public String token;
	
	@XStreamAlias("resultCode")
	public String resultCode;
	
	@XStreamAlias("extensionInfo")
	public String extensionInfo;
	
	/**
	 * Compares elapsed milliseconds with effectiveTime multiplied by 60 and 1000. The 60L keeps
	 * the product long, so effectiveTime 30 gives 1,800,000 ms, and exactly that much elapsed
	 * still counts as valid.
	 */
	public boolean isExpired() {
		long curTime = System.currentTimeMillis();
		long deltaTime = curTime - createTime;
		
		if (deltaTime > effectiveTime * 60L * 1000) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Requires non-empty resultCode and token, and resultCode equal to the literal "00000000". The
	 * emptiness checks run first, so null never reaches equals.
	 */
	public boolean isSuccess() {
		return !TextUtils.isEmpty(resultCode)
				&& !TextUtils.isEmpty(token)
				&& resultCode.equals("00000000");
	}

}
