/*
 * Holds URL strings that appear as repeated ThumUrl elements directly under ThumList. Implementing
 * Serializable, with a fixed version id, also lets the object go through Java serialization.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 类名:ThumList.java 功能：缩略图列表请求连接
 */
@XStreamAlias("ThumList")
public class ThumList implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamImplicit(itemFieldName = "ThumUrl")
	public List<String> thumList;

}
