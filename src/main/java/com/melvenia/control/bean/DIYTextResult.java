/*
 * XStream binding with a single nested diyList element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * DIY 文字建议
 */
@XStreamAlias("DIYTextResult")
public class DIYTextResult {
	@XStreamAlias("diyList")
	public DiyList mDiyList;

	public DiyList getmDiyList() {
		return mDiyList;
	}
}
