/*
 * Holds SubContentSort entries that appear as repeated contentSort elements directly under
 * SubContentSortList. itemFieldName sets that element name in place of each item's own
 * SubContentSort alias.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("SubContentSortList")
public class SubContentSortList {
	@XStreamImplicit(itemFieldName = "contentSort")
	public ArrayList<SubContentSort> contentSortList;

	public ArrayList<SubContentSort> getContentSortList() {
		return contentSortList;
	}

	public void setContentSortList(ArrayList<SubContentSort> contentSortList) {
		this.contentSortList = contentSortList;
	}

}
