/*
 * XStream binding for a paged video reply: offset and range as strings plus a nested videoList
 * object.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 视频专题内容
 */
@XStreamAlias("TopicVideoResult")
public class TopicVideoResult {
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamAlias("videoList")
	public VideoList mVideoList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}

	public VideoList getmVideoList() {
		return mVideoList;
	}
}
