/*
 * Holds one CRSInfo XML element as mapped by the XStream annotations. It keeps a content object, a
 * template object, and plain strings for timing, greeting, thumbnail URL, enterprise id and three
 * flags. The setters store raw strings unchanged. The flag getters turn the stored string into a
 * Boolean, and the greeting getter passes its value through Setting.getDefaultSpecialString.
 * Callers that read the public fields directly can therefore see different values from callers
 * that use the getters.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.client.Setting;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("CRSInfo")
public class CRSInfo {
	@XStreamAlias("content")
	public ContentType content;

	@XStreamAlias("timing")
	public String timing;

	@XStreamAlias("greeting")
	public String greeting;
	
	@XStreamAlias("template")
	public TemplateType template;
	
	@XStreamAlias("cyUserFlag")
	public String cyUserFlag;
	
	@XStreamAlias("thumbUrl")
	public String thumbUrl;
	
	@XStreamAlias("setFlag")
	public String setFlag;
	
	@XStreamAlias("enterpFlag")
	public String enterpFlag;
	
	@XStreamAlias("enterpId")
	public String enterpId;

	public ContentType getContent() {
		return content;
	}

	public void setContent(ContentType content) {
		this.content = content;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	/**
	 * Returns the result of Setting.getDefaultSpecialString applied to the raw greeting, not the
	 * field itself. The field keeps whatever XStream or setGreeting stored.
	 */
	public String getGreeting() {
		return Setting.getDefaultSpecialString(greeting);
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public TemplateType getTemplate() {
		return template;
	}

	public void setTemplate(TemplateType template) {
		this.template = template;
	}

	/**
	 * True only when the stored string is exactly "1"; null, "", "0", " 1" and "true" all give
	 * false. The null test runs first, so equals is never called on null.
	 */
	public Boolean getCyUserFlag() {
		return (this.cyUserFlag != null && !this.cyUserFlag.equals("") && this.cyUserFlag.equals("1")) ? true
				: false;
	}

	public void setCyUserFlag(String cyUserFlag) {
		this.cyUserFlag = cyUserFlag;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	/**
	 * Uses the same exact-"1" rule as getCyUserFlag. The setter accepts any string, and only the
	 * getter narrows it to a Boolean.
	 */
	public Boolean getSetFlag() {
		return (this.setFlag != null && !this.setFlag.equals("") && this.setFlag.equals("1")) ? true
				: false;
	}

	public void setSetFlag(String setFlag) {
		this.setFlag = setFlag;
	}

	public Boolean getEnterpFlag() {
		return (this.enterpFlag != null && !this.enterpFlag.equals("") && this.enterpFlag.equals("1")) ? true
				: false;
	}

	public void setEnterpFlag(String enterpFlag) {
		this.enterpFlag = enterpFlag;
	}

	public String getEnterpId() {
		return enterpId;
	}

	public void setEnterpId(String enterpId) {
		this.enterpId = enterpId;
	}

}
