/*
 * Maps a CorpLinkList document to a list of link strings; the class is also Serializable.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("CorpLinkList")
public class CorpLinkList implements Serializable {

	/**
	 * Fixed version id for Java serialization of this wrapper.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Implicit list of plain strings: the text of each corpLink element becomes one entry.
	 */
	@XStreamImplicit(itemFieldName = "corpLink")
	public List<String> corpLinkList;

	public List<String> getCorpLinkList() {
		return corpLinkList;
	}

	public void setCorpLinkList(List<String> corpLinkList) {
		this.corpLinkList = corpLinkList;
	}

}
