/*
 * XStream binding for a paged reply. offset and range are kept as the strings received, and the
 * nested buyContentList element maps to mBuyContentList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 已购买的内容
 */
@XStreamAlias("BuyContentResult")
public class BuyContentResult {
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamAlias("buyContentList")
	public BuyContentList mBuyContentList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}
}
