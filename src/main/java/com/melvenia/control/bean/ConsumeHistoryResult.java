/*
 * XStream binding with one field: the nested consumeHistoryList element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 消费历史
 */
@XStreamAlias("ConsumeHistoryResult")
public class ConsumeHistoryResult {
	@XStreamAlias("consumeHistoryList")
	public ConsumeHistoryList mConsumeHistoryList;
}
