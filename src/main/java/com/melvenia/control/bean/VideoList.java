/*
 * Wraps the list of VideoInfo items parsed from a <VideoList> element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 视频集合
 */
@XStreamAlias("VideoList")
public class VideoList {
	/**
	 * Each <videoInfo> child becomes one entry, with no wrapping element. The field has no
	 * initializer.
	 */
	@XStreamImplicit(itemFieldName = "videoInfo")
	public ArrayList<VideoInfo> videoList;

	public ArrayList<VideoInfo> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<VideoInfo> videoList) {
		this.videoList = videoList;
	}
	
}
