/*
 * Carries one subject as four String fields, each mapped by its alias to a child element of
 * Subject. The subjec spelling is part of the element names themselves, so renaming a field's
 * alias changes the XML it reads and writes.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Subject")
public class Subject {
	@XStreamAlias("subjecId")
	public String subjecId;
	@XStreamAlias("subjecName")
	public String subjecName;
	@XStreamAlias("subjecDescription")
	public String subjecDescription;
	@XStreamAlias("subjecImage")
	public String subjecImage;

	public String getSubjecId() {
		return subjecId;
	}

	public void setSubjecId(String subjecId) {
		this.subjecId = subjecId;
	}

	public String getSubjecName() {
		return subjecName;
	}

	public void setSubjecName(String subjecName) {
		this.subjecName = subjecName;
	}

	public String getSubjecDescription() {
		return subjecDescription;
	}

	public void setSubjecDescription(String subjecDescription) {
		this.subjecDescription = subjecDescription;
	}

	public String getSubjecImage() {
		return subjecImage;
	}

	public void setSubjecImage(String subjecImage) {
		this.subjecImage = subjecImage;
	}

}
