/*
 * XStream binding for a BoxList element; each repeated box child goes straight into boxList, with
 * no wrapping element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("BoxList")
public class BoxList {
	@XStreamImplicit(itemFieldName = "box")
	public ArrayList<Box> boxList;

	public ArrayList<Box> getBoxList() {
		return boxList;
	}
}
