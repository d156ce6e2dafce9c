/*
 * XStream binding for an upload reply: a code and text as strings plus the nested CRSProfile
 * element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * DIY 上传结果：code 为 "0" 表示成功，crsProfile 为上传生成的作品
 */
@XStreamAlias("DiyResult")
public class DiyResult {
	@XStreamAlias("code")
	public String code;

	@XStreamAlias("text")
	public String text;

	@XStreamAlias("CRSProfile")
	public CRSProfile crsProfile;

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	public CRSProfile getCrsProfile() {
		return crsProfile;
	}
}
