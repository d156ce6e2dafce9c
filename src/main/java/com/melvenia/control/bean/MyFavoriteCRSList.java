/*
 * XStream binding that collects each repeated MyFavoriteCRS child into myFavoriteCRSList, with no
 * wrapper element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 我收藏的彩像
 */
@XStreamAlias("MyFavoriteCRSList")
public class MyFavoriteCRSList {
	@XStreamImplicit(itemFieldName = "MyFavoriteCRS")
	public ArrayList<MyFavoriteCRS> myFavoriteCRSList;
}
