/*
 * Maps one consumeHistory record for XStream. All fields are kept as strings, but the count is
 * read back as an int.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ConsumeHistory")
public class ConsumeHistory {
	@XStreamAlias("consumeDate")
	public String consumeDate;
	@XStreamAlias("consumeTypeId")
	public String consumeTypeId;
	@XStreamAlias("consumeTypeName")
	public String consumeTypeName;
	@XStreamAlias("consumeCount")
	public String consumeCount;

	public String getConsumeDate() {
		return consumeDate;
	}

	public void setConsumeDate(String consumeDate) {
		this.consumeDate = consumeDate;
	}

	public String getConsumeTypeId() {
		return consumeTypeId;
	}

	public void setConsumeTypeId(String consumeTypeId) {
		this.consumeTypeId = consumeTypeId;
	}

	public String getConsumeTypeName() {
		return consumeTypeName;
	}

	public void setConsumeTypeName(String consumeTypeName) {
		this.consumeTypeName = consumeTypeName;
	}

	/**
	 * Null or empty gives 0; otherwise the text is parsed as a decimal int, so "12" gives 12. Text
	 * with spaces or non-digits makes Integer.valueOf throw NumberFormatException.
	 */
	public int getConsumeCount() {
		if(consumeCount == null || consumeCount.equals("")) {
			return 0;
		}else {
			return Integer.valueOf(consumeCount).intValue();
		}
	}

	public void setConsumeCount(String consumeCount) {
		this.consumeCount = consumeCount;
	}
}
