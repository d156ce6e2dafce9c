/*
 * XStream binding that holds a single status string.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 彩印业务开通状态
 */
@XStreamAlias("StatusResult")
public class StatusResult {
	@XStreamAlias("status")
	public String status;

	public String getStatus() {
		return status;
	}
}
