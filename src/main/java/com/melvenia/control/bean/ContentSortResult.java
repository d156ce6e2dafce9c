/*
 * XStream binding for a paged content-sort reply: offset and range as strings plus one nested
 * contentSortList object.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 内容分类
 */
@XStreamAlias("ContentSortResult")
public class ContentSortResult {
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamAlias("contentSortList")
	public ContentSortList mContentSortList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}

	public ContentSortList getmContentSortList() {
		return mContentSortList;
	}
}
