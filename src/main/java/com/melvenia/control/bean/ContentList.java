/*
 * XStream binding that gathers every repeated content child of ContentList into contentList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ContentList")
public class ContentList {
	@XStreamImplicit(itemFieldName = "content")
	public ArrayList<Content> contentList;

	public ArrayList<Content> getContentList() {
		return contentList;
	}
}
