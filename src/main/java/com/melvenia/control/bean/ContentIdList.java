/*
 * Builds an XML request body from content ids. Each id becomes a contentId element directly under
 * a ContentIdList root, and SettingMobile.xmlns is put before the XStream output.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;

/**
 * 内容 ID 列表（批量删除请求）
 */
@XStreamAlias("ContentIdList")
public class ContentIdList {

	@XStreamImplicit(itemFieldName = "contentId")
	public ArrayList<String> idList;

	public ContentIdList(ArrayList<String> idList) {
		this.idList = idList;
	}

	/**
	 * 得到请求的XML报文
	 */
	public static String getRelevanceRequest(ArrayList<String> idList) {
		// A new XStream with annotation detection is built on each call, so the aliases above take
		// effect without being registered by hand.
		XStream xstream = new XStream(new DomDriver());
		xstream.autodetectAnnotations(true);
		return SettingMobile.xmlns + xstream.toXML(new ContentIdList(idList));
	}
}
