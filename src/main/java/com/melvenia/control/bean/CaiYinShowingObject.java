/*
 * Carries one display setting as private strings: member id, missdn, content id, priority, setting
 * id, a date type, a week value, start and end dates and times, timing, greeting, a URL, a poster
 * URL and a last-time value. Each accessor reads or writes one field directly, with no parsing or
 * validation. The formats of the date, week and time strings are left to the callers that fill and
 * read them. There is no toString override, so printing an instance gives the default Object form.
 */
package com.melvenia.control.bean;

public class CaiYinShowingObject {

	/**
	 * Sets nothing, so every field is null until its setter is called.
	 */
	public CaiYinShowingObject() {

	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMissdn() {
		return this.missdn;
	}

	public void setMissdn(String missdn) {
		this.missdn = missdn;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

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

	public String getSettingEndDate() {
		return settingEndDate;
	}

	public void setSettingEndDate(String settingEndDate) {
		this.settingEndDate = settingEndDate;
	}

	public String getSettingStartTime() {
		return settingStartTime;
	}

	public void setSettingStartTime(String settingStartTime) {
		this.settingStartTime = settingStartTime;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	/**
	 * The accessor names use last_time while the field is lastTime, so property lookup by accessor
	 * name sees last_time.
	 */
	public String getLast_time() {
		return lastTime;
	}

	public void setLast_time(String last_time) {
		this.lastTime = last_time;
	}

	private String uid;
	private String missdn;
	private String cid;
	private String priority;
	private String settingId;
	/**
	 * dateType, settingWeek and the four date and time fields are independent raw strings. Nothing
	 * here checks that a start precedes its end or that they agree with dateType.
	 */
	private String dateType;
	private String settingWeek;
	private String settingStartDate;
	private String settingEndDate;
	private String settingStartTime;
	private String settingEndTime;
	private String timing;
	private String greeting;
	private String url;
	private String posterUrl;
	private String lastTime;

}
