/*
 * Describes a contact for display and selection, with number, photo, short number and check state.
 * Contacts sort by the pinyin form of their name, which setNamePinyin builds from the name with
 * HanziHelper.
 */
package com.melvenia.control.bean;

import android.graphics.Bitmap;

import com.melvenia.control.util.HanziHelper;

public class ContactInfo implements Comparable<ContactInfo> {
	
	public  String  contactid;
	public  String  contactname;
	public  String  contactnum;
	private String  bindingShortNum;//绑定的短号
	public  String  defaultcontactnum;
	public  String  photoUri;
	public  Bitmap  photoBit;
	public  String  statu;
	public  String  set_time;
	/**
	 * Defaults to "2" unless a caller assigns another value.
	 */
	public  String  type = "2";
	private String  namePinyin;
	/**
	 * Selection state, false until set.
	 */
	private Boolean isCheck = false;
	
	public ContactInfo() {
		
	}
	
	public String getBindingShortNum() {
		return bindingShortNum;
	}

	public void setBindingShortNum(String bindingShortNum) {
		this.bindingShortNum = bindingShortNum;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	/**
	 * Takes the contact's name, not its pinyin, and stores the converted form; a null or empty
	 * name stores "".
	 */
	public void setNamePinyin(String contactname) {
		if(contactname != null && !contactname.equals("")) {
			namePinyin = HanziHelper.words2Pinyin(contactname);
		}else {
			namePinyin = "";
		}
	}

	public Boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Boolean isCheck) {
		this.isCheck = isCheck;
	}

	@Override
	public int compareTo(ContactInfo contact) {
		// Case-insensitive order by pinyin. Both contacts must have had setNamePinyin called, or
		// the null field causes a NullPointerException.
		return this.getNamePinyin().compareToIgnoreCase(contact.getNamePinyin());
	}

}
