/*
 * Holds one contact number string, set only through the constructor.
 */
package com.melvenia.control.bean;

/**
 * 通讯录联系人号码
 */
public class CxContact {
	public String contactnum;

	public CxContact(String contactnum) {
		this.contactnum = contactnum;
	}
}
