/*
 * Maps a ContentBuyStatusResult response: a content status string and a result text, both stored
 * as received.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ContentBuyStatusResult")
public class ContentBuyStatusResult {
	@XStreamAlias("contentStatus")
	public String contentStatus;
	@XStreamAlias("resultText")
	public String resultText;

	public String getContentStatus() {
		return contentStatus;
	}

	public void setContentStatus(String contentStatus) {
		this.contentStatus = contentStatus;
	}

	public String getResultText() {
		return resultText;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

}
