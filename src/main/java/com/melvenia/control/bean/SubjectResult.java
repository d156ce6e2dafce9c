/*
 * XStream binding for a paged reply: offset and range as strings, with each repeated subject
 * element collected straight into subjectList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 彩印精选（专题）
 */
@XStreamAlias("SubjectResult")
public class SubjectResult {
	@XStreamAlias("offset")
	public String offset;

	@XStreamAlias("range")
	public String range;

	@XStreamImplicit(itemFieldName = "subject")
	public ArrayList<Subject> subjectList;

	public String getOffset() {
		return offset;
	}

	public String getRange() {
		return range;
	}

	public ArrayList<Subject> getSubjectList() {
		return subjectList;
	}
}
