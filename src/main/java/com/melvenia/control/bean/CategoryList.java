/*
 * XStream binding that collects each repeated contentSort child of CategoryList into categoryList,
 * with no wrapper element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 分类列表
 */
@XStreamAlias("CategoryList")
public class CategoryList {
	@XStreamImplicit(itemFieldName = "contentSort")
	public ArrayList<ContentSort> categoryList;

	public ArrayList<ContentSort> getCategoryList() {
		return categoryList;
	}
}
