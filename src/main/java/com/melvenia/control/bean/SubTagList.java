/*
 * Holds ContentTag entries written as repeated contentTag elements directly under the SubTagList
 * element, with no wrapping list element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("SubTagList")
public class SubTagList {
	@XStreamImplicit(itemFieldName = "contentTag")
	public ArrayList<ContentTag> tagList;

	public ArrayList<ContentTag> getTagList() {
		return tagList;
	}

	public void setTagList(ArrayList<ContentTag> tagList) {
		this.tagList = tagList;
	}
}
