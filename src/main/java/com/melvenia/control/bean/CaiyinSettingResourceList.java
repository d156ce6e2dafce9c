/*
 * Wraps a list of caiyinSettingResource records so that XStream can map a
 * CaiyinSettingResourceList document.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("CaiyinSettingResourceList")
public class CaiyinSettingResourceList {
	/**
	 * Implicit: each record is its own caiyinSettingResource element directly under the root, with
	 * no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "caiyinSettingResource")
	public ArrayList<CaiyinSettingResource> caiyinSettingResourceList;

	public ArrayList<CaiyinSettingResource> getCaiyinSettingResourceList() {
		return caiyinSettingResourceList;
	}

	public void setCaiyinSettingResourceList(ArrayList<CaiyinSettingResource> caiyinSettingResourceList) {
		this.caiyinSettingResourceList = caiyinSettingResourceList;
	}

}
