/*
 * Wraps a page of ShowingCRS records. offset and range are written as attributes of the
 * ShowingCRSList element, and the records appear as repeated ShowingCRS elements directly inside
 * it, with no separate list element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ShowingCRSList")
public class ShowingCRSList {
	
	@XStreamAsAttribute
	public String offset;
	
	@XStreamAsAttribute
	public String range;
	
	@XStreamImplicit(itemFieldName = "ShowingCRS")
	public ArrayList<ShowingCRS> showingCRSList;

}
