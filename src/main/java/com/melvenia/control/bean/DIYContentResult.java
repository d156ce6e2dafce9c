/*
 * XStream binding for a paged DIY content reply: offset and range as strings plus a nested
 * contentList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * DIY 内容
 */
@XStreamAlias("DIYContentResult")
public class DIYContentResult {
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamAlias("contentList")
	public ContentList mContentList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}
}
