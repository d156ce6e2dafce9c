/*
 * XStream binding in which each repeated hot child becomes one plain string in hotList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 热门搜索词
 */
@XStreamAlias("SearchHots")
public class SearchHots {
	@XStreamImplicit(itemFieldName = "hot")
	public ArrayList<String> hotList;

	public ArrayList<String> getHotList() {
		return hotList;
	}
}
