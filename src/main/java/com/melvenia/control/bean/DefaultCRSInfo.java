/*
 * Holds one record read by XStream from a DefaultCRSInfo element. It has a content part and a
 * template part, both of types defined elsewhere, and keeps timing and greeting as raw strings.
 * Each getter returns its public field unchanged.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DefaultCRSInfo")
public class DefaultCRSInfo {
	
	@XStreamAlias("content")
	public ContentType content;
	
	/**
	 * Timing stays unparsed text, so any format rules apply where it is read.
	 */
	@XStreamAlias("timing")
	public String timing;
	
	@XStreamAlias("greeting")
	public String greeting;
	
	@XStreamAlias("template")
	public TemplateType template;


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


	public String getGreeting() {
		return greeting;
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
}
