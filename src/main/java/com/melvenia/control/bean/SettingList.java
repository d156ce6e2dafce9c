/*
 * Receives the displaySettingInfo children of a SettingList element as an implicit list with no
 * wrapper, one DisplaySettingInfo per child. DisplayResult nests this list under its settingList
 * element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("SettingList")
public class SettingList {
	
	@XStreamImplicit(itemFieldName = "displaySettingInfo")
	public ArrayList<DisplaySettingInfo> displaySettingInfoList;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this bean.
	 */
	public ArrayList<DisplaySettingInfo> getDisplaySettingInfoList() {
		return displaySettingInfoList;
	}

	public void setDisplaySettingInfoList(ArrayList<DisplaySettingInfo> displaySettingInfoList) {
		this.displaySettingInfoList = displaySettingInfoList;
	}

}
