/*
 * XStream binding in which each repeated subject child becomes one Subject in topicList, with no
 * wrapper element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 话题列表
 */
@XStreamAlias("TopicList")
public class TopicList {
	@XStreamImplicit(itemFieldName = "subject")
	public ArrayList<Subject> topicList;

	public ArrayList<Subject> getTopicList() {
		return topicList;
	}
}
