/*
 * Builds the XML body of a settings request. The constructor stores a list of numbers and two
 * texts, each text passed through Setting.getSpecialString and then Base64Code.encodedBase64.
 * getRelevanceRequest then serializes that object with XStream and puts an XML declaration in
 * front. The field aliases become element names, so the root element SettingMobile has buddies,
 * contentText and description children.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Base64Code;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;

@XStreamAlias("SettingMobile")
public class SettingMobile {

	/**
	 * XStream.toXML writes no XML declaration of its own, so getRelevanceRequest adds this line in
	 * front of every request.
	 */
	public static String xmlns = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	
	@XStreamAlias("buddies")
	public PhoneNumList buddies = new PhoneNumList();

	@XStreamAlias("contentText")
	public String contentText;

	@XStreamAlias("description")
	public String description;

	public SettingMobile(ArrayList<String> numList, String contentText, String
			description) {
		buddies.setBuddies(numList);
		// The setters store values as given, so encoding happens only in this constructor; a value
		// set later through setContentText is sent unencoded.
		this.setContentText(Base64Code.encodedBase64(Setting.getSpecialString(contentText)));
		this.setDescription(Base64Code.encodedBase64(Setting.getSpecialString(description)));
		PrintLog.i("SettingMobile", "设置内容："
				+ Base64Code.encodedBase64(Setting.getSpecialString(description)));
	}

	public PhoneNumList getBuddies() {
		return buddies;
	}

	public void setBuddies(PhoneNumList buddies) {
		this.buddies = buddies;
	}

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 得到设置请求的XML报文
	 */
	public static String getRelevanceRequest(ArrayList<String> numberList,
			String contentText, String description) {
		SettingMobile request = new SettingMobile(numberList, contentText, description);
		XStream xstream = new XStream(new DomDriver());
		// Without annotation detection XStream would ignore the aliases and use the fully
		// qualified class name as the root element.
		xstream.autodetectAnnotations(true);
		return xmlns + xstream.toXML(request);
	}

	public static void main(String[] args) {
		ArrayList<String> numberList = new ArrayList<String>();
		numberList.add("1");
		numberList.add("2");
		numberList.add("3");
		System.out.println(getRelevanceRequest(numberList, "我的设置啊",
				"dddddddd"));

	}
}
