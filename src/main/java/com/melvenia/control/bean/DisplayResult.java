/*
 * XStream maps the DisplayResult element to this wrapper, and its only payload is the nested
 * settingList element parsed into a SettingList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * me_setting查找指定CRS命中结果
 *
 */
@XStreamAlias("DisplayResult")
public class DisplayResult {

	@XStreamAlias("settingList")
	public SettingList settingList;

	public SettingList getSettingList() {
		return settingList;
	}

	public void setSettingList(SettingList settingList) {
		this.settingList = settingList;
	}
}
