/*
 * Wraps the consumeHistory records of a ConsumeHistoryList document for XStream.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ConsumeHistoryList")
public class ConsumeHistoryList {
	
	/**
	 * Implicit list: each consumeHistory element directly under the root becomes one entry.
	 */
	@XStreamImplicit(itemFieldName = "consumeHistory")
	public ArrayList<ConsumeHistory> consumeHistoryList;

	public ArrayList<ConsumeHistory> getConsumeHistoryList() {
		return consumeHistoryList;
	}

	public void setConsumeHistoryList(ArrayList<ConsumeHistory> consumeHistoryList) {
		this.consumeHistoryList = consumeHistoryList;
	}
}
