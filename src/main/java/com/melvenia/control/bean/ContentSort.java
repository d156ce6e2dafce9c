/*
 * Maps one content category for XStream, with id, name, description, item count and icon.
 * Categories can nest: existSubSort flags children, and subContentSortList holds child categories.
 * subTagList holds sub-tags.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ContentSort")
public class ContentSort {
	@XStreamAlias("sortId")
	public String sortId;//分类ID
	@XStreamAlias("sortName")
	public String sortName;//分类名称
	@XStreamAlias("existSubSort")
	public String existSubSort;//是否存在子分类
	@XStreamAlias("sortDec")
	public String sortDec;//分类描述
	@XStreamAlias("contentCount")
	public String contentCount;//分类内容数量
	@XStreamAlias("sortImage")
	public String sortImage;//分类图标
	
	/**
	 * No getter or setter; it is reached only through the public field.
	 */
	@XStreamAlias("subTagList")
	public SubTagList subTagList;
	
	/**
	 * Nested category list, read when existSubSort says children exist.
	 */
	@XStreamAlias("subContentSortList")
	public SubContentSortList subContentSortList;
	
	public String getSortId() {
		return sortId;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}
	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	
	public String getExistSubSort() {
		return existSubSort;
	}
	public void setExistSubSort(String existSubSort) {
		this.existSubSort = existSubSort;
	}
	public String getSortDec() {
		return sortDec;
	}
	public void setSortDec(String sortDec) {
		this.sortDec = sortDec;
	}
	
	public String getContentCount() {
		return contentCount;
	}
	public void setContentCount(String contentCount) {
		this.contentCount = contentCount;
	}
	public String getSortImage() {
		return sortImage;
	}
	public void setSortImage(String sortImage) {
		this.sortImage = sortImage;
	}
	public SubContentSortList getSubContentSortList() {
		return subContentSortList;
	}
	public void setSubContentSortList(SubContentSortList subContentSortList) {
		this.subContentSortList = subContentSortList;
	}
	
	

}
