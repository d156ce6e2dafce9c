/*
 * Maps a MySettingsCRS element that holds one setting: content id, greeting, timing, template id
 * and url, buddy count and brief, a nested CRSProfile and a mode attribute. All scalars stay raw
 * strings, and only getSettedDate reshapes its value.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("MySettingsCRS")
public class MySettingsCRS {

	/**
	 * XStreamAsAttribute makes mode read from, and written to, an attribute named mode on the
	 * MySettingsCRS element itself rather than a child element.
	 */
	@XStreamAsAttribute
    public String mode;
	@XStreamAlias("SettedDate")
	public String settedDate;
	
	@XStreamAlias("ContentId")
	public String contentId;

	/**
	 * Greeting and Timing are capitalized here, unlike the lowercase greeting and timing in
	 * DefaultCRSInfo and DisplaySettingInfo.
	 */
	@XStreamAlias("Greeting")
	public String greeting;

	@XStreamAlias("Timing")
    public String timing;
    
	/**
	 * The field str is bound to a child element literally named String.
	 */
	@XStreamAlias("String")
	public String str;
	
	/**
	 * The buddy count is text. Callers must parse it, and Integer.parseInt throws on null or
	 * non-digit input.
	 */
	@XStreamAlias("BuddiesCount")
	public String buddiesCount;
	
    @XStreamAlias("TemplateId")
    public String templateId;
	
	@XStreamAlias("TemplateUrl")
    public String templateUrl;
	
	@XStreamAlias("BuddiesBrief")
	public String buddiesBrief;
	

	@XStreamAlias("CRSProfile")
	public CRSProfile crsProfile;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Returns "1234.56.78" for a stored "12345678" and "" for null or empty. A shorter non-empty
	 * value makes substring throw.
	 */
	public String getSettedDate() {
		String dateStr = "";
    	if(settedDate!=null && !settedDate.equals("")){
    		StringBuffer sb = new StringBuffer();
    		dateStr = sb.append(settedDate.substring(0,4)).append(".").append(settedDate.substring(4,6)).append(".").append(settedDate.substring(6,8)).toString();
    	}
		return dateStr;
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

	public String getBuddiesCount() {
		return buddiesCount;
	}

	public void setBuddiesCount(String buddiesCount) {
		this.buddiesCount = buddiesCount;
	}

	public String getBuddiesBrief() {
		return buddiesBrief;
	}

	public void setBuddiesBrief(String buddiesBrief) {
		this.buddiesBrief = buddiesBrief;
	}

	public CRSProfile getCrsProfile() {
		return crsProfile;
	}

	public void setCrsProfile(CRSProfile crsProfile) {
		this.crsProfile = crsProfile;
	}
	
	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
