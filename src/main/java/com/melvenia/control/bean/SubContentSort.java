/*
 * Carries one content category read from or written to XML, with each field mapped to a child
 * element of the same name under SubContentSort. Counts, the sub-category flag and the image
 * reference are all kept as raw Strings, so callers must parse them; an element missing from the
 * XML leaves its field null.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("SubContentSort")
public class SubContentSort {
	@XStreamAlias("sortId")
	public String sortId;
	@XStreamAlias("sortName")
	public String sortName;
	@XStreamAlias("existSubSort")
	public String existSubSort;
	@XStreamAlias("sortDec")
	public String sortDec;
	/**
	 * Kept as a String, not a number, so an empty or non-numeric value from the XML is stored as
	 * it is.
	 */
	@XStreamAlias("contentCount")
	public String contentCount;
	@XStreamAlias("sortImage")
	public String sortImage;

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getExistSubSort() {
		return existSubSort;
	}

	public void setExistSubSort(String existSubSort) {
		this.existSubSort = existSubSort;
	}

	public String getSortDec() {
		return sortDec;
	}

	public void setSortDec(String sortDec) {
		this.sortDec = sortDec;
	}

	public String getContentCount() {
		return contentCount;
	}

	public void setContentCount(String contentCount) {
		this.contentCount = contentCount;
	}

	public String getSortImage() {
		return sortImage;
	}

	public void setSortImage(String sortImage) {
		this.sortImage = sortImage;
	}
}
