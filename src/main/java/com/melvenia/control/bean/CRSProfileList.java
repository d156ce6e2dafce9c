/*
 * Maps a CRSProfileList XML element through XStream: a listFlag child element, offset and range
 * carried as attributes, and the CRSProfile entries collected into one list.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("CRSProfileList")
public class CRSProfileList {
	@XStreamAlias("listFlag")
	public String listFlag;
	
	/**
	 * Implicit collection: each CRSProfile element sits directly under CRSProfileList, with no
	 * wrapping element around the list.
	 */
	@XStreamImplicit(itemFieldName = "CRSProfile")
	public ArrayList<CRSProfile> crsProfileList;
	
	/**
	 * Read and written as an XML attribute of CRSProfileList rather than as a child element, and
	 * range is handled the same way.
	 */
	@XStreamAsAttribute
	public String offset;
	
	@XStreamAsAttribute
	public String range;

	public String getListFlag() {
		return listFlag;
	}

	public void setListFlag(String listFlag) {
		this.listFlag = listFlag;
	}

	public ArrayList<CRSProfile> getCrsProfileList() {
		return crsProfileList;
	}

	public void setCrsProfileList(ArrayList<CRSProfile> crsProfileList) {
		this.crsProfileList = crsProfileList;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}
	
}
