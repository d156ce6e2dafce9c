/*
 * XStream binding in which each MyPaidCRS child, with a singular element name, becomes one entry
 * of myPaidsCRSList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 我购买的彩像
 */
@XStreamAlias("MyPaidsCRSList")
public class MyPaidsCRSList {
	@XStreamImplicit(itemFieldName = "MyPaidCRS")
	public ArrayList<MyPaidCRS> myPaidsCRSList;

	public ArrayList<MyPaidCRS> getMyPaidsCRSList() {
		return myPaidsCRSList;
	}
}
