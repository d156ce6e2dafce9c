/*
 * XStream binding with one field: the nested chargeHistoryList element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 充值历史
 */
@XStreamAlias("ChargeHistoryResult")
public class ChargeHistoryResult {
	@XStreamAlias("chargeHistoryList")
	public ChargeHistoryList mChargeHistoryList;
}
