/*
 * Carries one custom text entry. Aliased String fields for id, date, price, status and open flag,
 * plus a nested Content object, map to child elements of TextDiy, and two unaliased booleans sit
 * next to them.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
  *类名:TextDiy.java	
  *功能：自定义文本请求类 这个类是作为查询DIY文字的子元素
  */
@XStreamAlias("TextDiy")
public class TextDiy{

	@XStreamAlias("diyTextId")
	public String diyTextId;

	@XStreamAlias("diyDate")
	public String diyDate;

	@XStreamAlias("diyPrice")
	public String diyPrice;

	@XStreamAlias("diyStatus")
	public String diyStatus;

	@XStreamAlias("isOpen")
	public String isOpen;

	@XStreamAlias("content")
	public Content content;

	public String getDiyTextId() {
		return diyTextId;
	}

	public void setDiyTextId(String diyTextId) {
		this.diyTextId = diyTextId;
	}

	public String getDiyDate() {
		return diyDate;
	}

	public void setDiyDate(String diyDate) {
		this.diyDate = diyDate;
	}

	public String getDiyPrice() {
		return diyPrice;
	}

	public void setDiyPrice(String diyPrice) {
		this.diyPrice = diyPrice;
	}

	public String getDiyStatus() {
		return diyStatus;
	}

	public void setDiyStatus(String diyStatus) {
		this.diyStatus = diyStatus;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	/**
	 * Has no alias or omit annotation, so XStream writes it under its field name like the other
	 * fields; it stays false until something sets it.
	 */
	public boolean isExpand;

	public boolean isChecked;

}
