/*
 * Maps one chargeHistory record for XStream. All five values are kept as the strings found in the
 * XML, with no parsing or checking.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ChargeHistory")
public class ChargeHistory {
	
	@XStreamAlias("chargeTypeId")
	public String chargeTypeId;
	@XStreamAlias("chargeTypeName")
	public String chargeTypeName;
	@XStreamAlias("chargeTime")
	public String chargeTime;
	/**
	 * Kept as a string, unlike ConsumeHistory, which turns its count into an int.
	 */
	@XStreamAlias("chargeCount")
	public String chargeCount;
	@XStreamAlias("chargePeriod")
	public String chargePeriod;

	public String getChargeTypeId() {
		return chargeTypeId;
	}

	public void setChargeTypeId(String chargeTypeId) {
		this.chargeTypeId = chargeTypeId;
	}

	public String getChargeTypeName() {
		return chargeTypeName;
	}

	public void setChargeTypeName(String chargeTypeName) {
		this.chargeTypeName = chargeTypeName;
	}

	public String getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}

	public String getChargeCount() {
		return chargeCount;
	}

	public void setChargeCount(String chargeCount) {
		this.chargeCount = chargeCount;
	}

	public String getChargePeriod() {
		return chargePeriod;
	}

	public void setChargePeriod(String chargePeriod) {
		this.chargePeriod = chargePeriod;
	}
}
