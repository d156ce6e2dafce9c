/*
 * Wraps the chargeHistory records of a ChargeHistoryList document for XStream.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ChargeHistoryList")
public class ChargeHistoryList {
	/**
	 * Each record is a sibling chargeHistory element under the root, not nested in a list element.
	 */
	@XStreamImplicit(itemFieldName = "chargeHistory")
	public ArrayList<ChargeHistory> chargeHistoryList;

	public ArrayList<ChargeHistory> getChargeHistoryList() {
		return chargeHistoryList;
	}

	public void setChargeHistoryList(ArrayList<ChargeHistory> chargeHistoryList) {
		this.chargeHistoryList = chargeHistoryList;
	}
}
