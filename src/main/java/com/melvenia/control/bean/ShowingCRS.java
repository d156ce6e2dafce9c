/*
 * Holds one content record exchanged as XML. XStream maps each public field to a child element
 * named by its alias, such as ContentId or IsCurrentUsed, and nests PhoneList and CRSProfile
 * objects for the buddies and the profile. Every scalar value, dates and flags included, stays a
 * String exactly as it appears in the XML; nothing here parses or checks it.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ShowingCRS")
public class ShowingCRS {

	@XStreamAlias("ContentId")
	public String contentId;

	@XStreamAlias("SettedDate")
	public String settedDate;

	@XStreamAlias("Greeting")
	public String greeting;

	@XStreamAlias("Timing")
	public String timing;

	@XStreamAlias("TemplateId")
	public String templateId;

	@XStreamAlias("TemplateUrl")
	public String templateUrl;

	@XStreamAlias("IsCurrentUsed")
	public String isCurrentUsed;

	@XStreamAlias("Description")
	public String description;

	@XStreamAlias("Buddies")
	public PhoneList buddies = new PhoneList();

	@XStreamAlias("CRSProfile")
	public CRSProfile cRSProfile;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getSettedDate() {
		return settedDate;
	}

	public void setSettedDate(String settedDate) {
		this.settedDate = settedDate;
	}

	public String getGreeting() {
		return greeting;
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTemplateUrl() {
		return templateUrl;
	}

	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}

	public String getIsCurrentUsed() {
		return isCurrentUsed;
	}

	public void setIsCurrentUsed(String isCurrentUsed) {
		this.isCurrentUsed = isCurrentUsed;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public CRSProfile getcRSProfile() {
		return cRSProfile;
	}

	public void setcRSProfile(CRSProfile cRSProfile) {
		this.cRSProfile = cRSProfile;
	}

	public PhoneList getBuddies() {
		return buddies;
	}

	public void setBuddies(PhoneList buddies) {
		this.buddies = buddies;
	}

}
