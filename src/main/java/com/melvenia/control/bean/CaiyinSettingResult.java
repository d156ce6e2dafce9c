/*
 * XStream binding for a paged caiyin setting reply. offset and range stay as the strings received,
 * and the caiyinSettingResourceList element is bound to one nested object.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 彩印设置列表
 */
@XStreamAlias("CaiyinSettingResult")
public class CaiyinSettingResult {
	/**
	 * Paging values are not parsed here, so callers convert them if they need numbers.
	 */
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamAlias("caiyinSettingResourceList")
	public CaiyinSettingResourceList mCaiyinSettingResourceList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}

	public CaiyinSettingResourceList getmCaiyinSettingResourceList() {
		return mCaiyinSettingResourceList;
	}
}
