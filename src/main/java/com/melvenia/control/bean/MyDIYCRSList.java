/*
 * XStream binding that collects each repeated MyDIYCRS child into myDIYCRSList, with no wrapper
 * element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 我 DIY 的彩像
 */
@XStreamAlias("MyDIYCRSList")
public class MyDIYCRSList {
	@XStreamImplicit(itemFieldName = "MyDIYCRS")
	public ArrayList<MyDIYCRS> myDIYCRSList;
}
