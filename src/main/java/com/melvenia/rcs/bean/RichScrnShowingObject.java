/*
 * Holds six string values as a plain mutable bean, and its toString gives them as one name=value
 * line. The fields are public and also have getter/setter pairs, so callers can read or write
 * either way.
 */
package com.melvenia.rcs.bean;

public class RichScrnShowingObject {

	/**
	 * Nothing checks these values, so any field may stay null.
	 */
	public String missdn;
	public String cid;
	

	/**
	 * These four fields work like missdn and cid: each setter stores its value and each getter
	 * returns it.
	 */
	public String greeting;
	public String sourceType;
	public String missdnAddress;
	public String localSourceUrl;
	/**
	 * @return the missdn
	 */
	public String getMissdn() {
		return missdn;
	}

	/**
	 * @param missdn
	 *            the missdn to set
	 */
	public void setMissdn(String missdn) {
		this.missdn = missdn;
	}

	/**
	 * @return the cid
	 */
	public String getCid() {
		return cid;
	}

	/**
	 * @param cid
	 *            the cid to set
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}


	public String getGreeting() {
		return greeting;
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getMissdnAddress() {
		return missdnAddress;
	}

	public void setMissdnAddress(String missdnAddress) {
		this.missdnAddress = missdnAddress;
	}

	public String getLocalSourceUrl() {
		return localSourceUrl;
	}

	public void setLocalSourceUrl(String localSourceUrl) {
		this.localSourceUrl = localSourceUrl;
	}

	@Override
	public String toString() {

		// String concatenation prints an unset field as "null", for example
		// "missdn=null,cid=7,...". Pairs come in field order with no spaces after the commas.
		return "missdn=" + missdn + ",cid=" + cid
				+ ",greeting=" + greeting + ",sourceType=" + sourceType + ",missdnAddress=" + missdnAddress+ ",localSourceUrl=" + localSourceUrl;
	}
}
