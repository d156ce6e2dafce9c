/*
 * XStream binding in which each BuddySettingsCRS child of the root becomes one entry of the list;
 * the getter hands back that same list object.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 好友设置给我的彩像
 */
@XStreamAlias("BuddySettingsCRSList")
public class BuddySettingsCRSList {
	@XStreamImplicit(itemFieldName = "BuddySettingsCRS")
	public ArrayList<BuddySettingsCRS> buddySettingsCRSList;

	public ArrayList<BuddySettingsCRS> getBuddySettingsCRSList() {
		return buddySettingsCRSList;
	}
}
