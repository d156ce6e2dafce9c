/*
 * Carries one display setting that XStream parsed from a DisplaySettingInfo element; SettingList
 * holds these as the items of its implicit list. Every scalar, including flags, priority, dates
 * and times, is kept as the exact element text. No getter converts or validates anything, and the
 * two nested parts use types defined elsewhere.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DisplaySettingInfo")
public class DisplaySettingInfo {
	
	@XStreamAlias("settingId")
	public String settingId;
	
	@XStreamAlias("cyUserFlag")
	public String cyUserFlag;

	/**
	 * Values are whatever XStream assigned, and a field whose element is absent keeps its Java
	 * default of null, which the getters pass straight through.
	 */
	@XStreamAlias("thumbUrl")
    public String thumbUrl;
	
	@XStreamAlias("dateType")
    public String dateType;
	
	@XStreamAlias("settingWeek")
    public String settingWeek;
	
	/**
	 * Start date and start time arrive as separate strings, as do end date and end time below, and
	 * callers must join them into one moment.
	 */
	@XStreamAlias("settingStartDate")
    public String settingStartDate;
	
	@XStreamAlias("settingStartTime")
    public String settingStartTime;
	
	@XStreamAlias("settingEndDate")
    public String settingEndDate;	
	
	@XStreamAlias("settingEndTime")
    public String settingEndTime;
	
	/**
	 * The timing and greeting aliases here are lowercase, as in DefaultCRSInfo, but MySettingsCRS
	 * uses Timing and Greeting. Element names are case-sensitive, so each bean accepts only its
	 * own spelling.
	 */
	@XStreamAlias("timing")
    public String timing;
	
	@XStreamAlias("greeting")
    public String greeting;
	
	@XStreamAlias("setFlag")
    public String setFlag;
	
	/**
	 * Priority is text, so sorting it as strings puts "10" before "9". Parse it to a number before
	 * comparing.
	 */
	@XStreamAlias("priority")
    public String priority;
	
	@XStreamAlias("enterpFlag")
    public String enterpFlag;
	
	@XStreamAlias("enterpId")
    public String enterpId;
	
	@XStreamAlias("settingTemplateType")
	public SettingTemplateType settingTemplateType;
	
	@XStreamAlias("settingContentType")
	public SettingContentType settingContentType;
	
	/**
	 * The accessors below follow no particular field order, and each one just reads or replaces
	 * the public field it names.
	 */
	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getSettingId() {
		return settingId;
	}

	public void setSettingId(String settingId) {
		this.settingId = settingId;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getSettingWeek() {
		return settingWeek;
	}

	public void setSettingWeek(String settingWeek) {
		this.settingWeek = settingWeek;
	}

	public String getSettingStartDate() {
		return settingStartDate;
	}

	public void setSettingStartDate(String settingStartDate) {
		this.settingStartDate = settingStartDate;
	}

	public String getSettingStartTime() {
		return settingStartTime;
	}

	public void setSettingStartTime(String settingStartTime) {
		this.settingStartTime = settingStartTime;
	}

	public String getSettingEndDate() {
		return settingEndDate;
	}

	public void setSettingEndDate(String settingEndDate) {
		this.settingEndDate = settingEndDate;
	}

	public String getSettingEndTime() {
		return settingEndTime;
	}

	public void setSettingEndTime(String settingEndTime) {
		this.settingEndTime = settingEndTime;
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

	public String getCyUserFlag() {
		return cyUserFlag;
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

	public String getSetFlag() {
		return setFlag;
	}

	public void setSetFlag(String setFlag) {
		this.setFlag = setFlag;
	}

	public String getEnterpFlag() {
		return enterpFlag;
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
	
	public SettingContentType getSettingContentType() {
		return settingContentType;
	}

	public void setSettingContentType(SettingContentType settingContentType) {
		this.settingContentType = settingContentType;
	}

	public SettingTemplateType getSettingTemplateType() {
		return settingTemplateType;
	}

	public void setSettingTemplateType(SettingTemplateType settingTemplateType) {
		this.settingTemplateType = settingTemplateType;
	}
}
