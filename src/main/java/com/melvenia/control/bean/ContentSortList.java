/*
 * Wraps the contentSort records of a ContentSortList document for XStream.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ContentSortList")
public class ContentSortList {
	/**
	 * Each category is a sibling contentSort element under the root.
	 */
	@XStreamImplicit(itemFieldName = "contentSort")
	public ArrayList<ContentSort> contentSortList;

	public ArrayList<ContentSort> getContentSortList() {
		return contentSortList;
	}

	public void setContentSortList(ArrayList<ContentSort> contentSortList) {
		this.contentSortList = contentSortList;
	}

}
