/*
 * XStream reads a Buddies element whose repeated phone children each become one String in
 * msisdnlist, with no element wrapping the list.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("Buddies")
public class PhoneList {

	@XStreamImplicit(itemFieldName = "phone")
	public ArrayList<String> msisdnlist;

	public ArrayList<String> getMsisdnlist() {
		return msisdnlist;
	}

	public void setMsisdnlist(ArrayList<String> msisdnlist) {
		this.msisdnlist = msisdnlist;
	}

}
