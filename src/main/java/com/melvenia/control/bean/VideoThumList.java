/*
 * Carries the thumbnail URL strings for one VideoInfo, taken from repeated <thumUrl> elements that
 * have no wrapping element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 视频缩略图列表
 */
@XStreamAlias("ThumList")
public class VideoThumList implements Serializable {
	 
	/** 
	* @Field: serialVersionUID 
	*/ 
	private static final long serialVersionUID = 1L;
	@XStreamImplicit(itemFieldName = "thumUrl")
	public List<String> thumList;
}
