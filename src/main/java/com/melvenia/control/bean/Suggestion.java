/*
 * Builds the XML body for a user suggestion. The constructor stores the text after
 * Base64Code.encodedBase64, and getSuggestion serializes it with an XML declaration in front.
 * ToAttributedValueConverter makes the suggestion field the text content of the Suggestion
 * element, so the result is one element with no children.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.encry.Base64Code;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * 类名:Suggestion.java 功能：用户提交建议 该类对应业务筛选：意见反馈相关服务
 */
@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "suggestion" })
@XStreamAlias("Suggestion")
public class Suggestion {

	public static String xmlns = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	// 用户提交的建议
	public String suggestion;

	public Suggestion(String suggestion) {
		// The text is encoded here without going through Setting.getSpecialString; setSuggestion
		// itself stores values unencoded.
		this.setSuggestion(Base64Code.encodedBase64(suggestion));
	}

	/**
	 * 得到以Xml格式的意见反馈的数据
	 */
	public static String getSuggestion(String suggestion) {
		Suggestion request = new Suggestion(suggestion);
		XStream xstream = new XStream(new DomDriver());
		xstream.autodetectAnnotations(true);
		return xmlns + xstream.toXML(request);
	}

	public static void main(String[] args) {
		System.out.println(getSuggestion("软件更新 "));
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}
}
