/*
 * XStream reads each textDiy child of a DiyList element straight into diyList, with no element
 * wrapping the items. The getter returns that same list object.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("DiyList")
public class DiyList {

	@XStreamImplicit(itemFieldName = "textDiy")
	public ArrayList<TextDiy> diyList;

	public ArrayList<TextDiy> getDiyList() {
		return diyList;
	}

	public void setDiyList(ArrayList<TextDiy> diyList) {
		this.diyList = diyList;
	}

}
