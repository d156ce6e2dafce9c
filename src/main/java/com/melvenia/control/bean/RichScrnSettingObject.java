/*
 * Plain holder, not bound by XStream, for a thumbnail path and a type string.
 */
package com.melvenia.control.bean;

/**
 * 富屏设置：展示资源地址及类型（CRSType）
 */
public class RichScrnSettingObject {
	public String localThumUrl;
	public String type;

	public void setLocalThumUrl(String localThumUrl) {
		this.localThumUrl = localThumUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
