/*
 * Base response that reads the whole XML document only to check that it is well-formed, and
 * extracts no values from it.
 */
package com.zentezo.record.protocol;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p>
 * 功能说明: 响应基类：服务器返回的 xml 格式正确即解析成功<br/>
 */
public class Response {

	public boolean parse(String data) throws XmlPullParserException, IOException {
		// Null or empty data gives false, while malformed XML throws XmlPullParserException to the
		// caller instead.
		if ((data == null) || (data.length() <= 0)) {
			return false;
		}
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		// getBytes uses the platform default charset, which on Android is UTF-8 and matches the
		// encoding given to the parser.
		parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
		int element = parser.getEventType();
		while (element != XmlPullParser.END_DOCUMENT) {
			element = parser.next();
		}
		return true;
	}

	// 不联网时（Global.IS_NOT_DO_NETWORK）的响应数据：基类没有
	public String getResponseStringNoNetwork() {
		return null;
	}
}
