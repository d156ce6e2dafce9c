/*
 * XStream binding for a contentTag element that holds an id and a name.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 分类标签
 */
@XStreamAlias("contentTag")
public class ContentTag {
	@XStreamAlias("tagId")
	public String tagId;

	@XStreamAlias("tagName")
	public String tagName;
}
