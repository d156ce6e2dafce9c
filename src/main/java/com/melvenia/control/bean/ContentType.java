/*
 * XStream binding whose element name is content, not contentType. Its id, media url, poster url
 * and flag are all kept as strings.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 展示内容：defaultFlag 为 "0" 表示非默认内容
 */
@XStreamAlias("content")
public class ContentType {
	@XStreamAlias("cid")
	public String cid;

	@XStreamAlias("url")
	public String url;

	@XStreamAlias("posterUrl")
	public String posterUrl;

	@XStreamAlias("defaultFlag")
	public String defaultFlag;

	public String getCid() {
		return cid;
	}

	public String getUrl() {
		return url;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}
}
