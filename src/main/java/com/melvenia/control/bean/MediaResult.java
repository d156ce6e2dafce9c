/*
 * XStream binding that holds a single mediaUrl string.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 彩像媒体播放地址
 */
@XStreamAlias("MediaResult")
public class MediaResult {
	@XStreamAlias("mediaUrl")
	public String mediaUrl;

	public String getMediaUrl() {
		return mediaUrl;
	}
}
