/*
 * XStream binding for a version string and a download url, both kept exactly as received.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 最新归属地数据：版本号及下载地址
 */
@XStreamAlias("RegionInfo")
public class RegionInfo {
	@XStreamAlias("version")
	public String version;

	@XStreamAlias("url")
	public String url;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
