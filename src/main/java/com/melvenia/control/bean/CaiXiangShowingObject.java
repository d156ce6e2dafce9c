/*
 * Carries one display entry as strings: content id, member id, missdn, thumbnail and link URLs,
 * greeting, several dates, display method, group id and two switches that default to "0". Some
 * fields are public and some private, so callers set values either directly or through the
 * accessors, which copy and validate nothing. Several accessor names use underscores that the
 * fields lack, such as getThum_url for thumUrl and getEnd_time for endTime. toString returns an
 * empty string, so printing an instance shows none of its fields.
 */
package com.melvenia.control.bean;

public class CaiXiangShowingObject {

	public CaiXiangShowingObject() {
	}

	/**
	 * The property name is thum_url although the field is thumUrl, so code resolving properties by
	 * accessor name must use the underscore form.
	 */
	public String getThum_url() {
		return thumUrl;
	}

	public void setThum_url(String thum_url) {
		this.thumUrl = thum_url;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * Reads endTime, which is separate from the public guoQiDate field; nothing in this class
	 * keeps the two in step.
	 */
	public String getEnd_time() {
		return endTime;
	}

	public void setEnd_time(String end_time) {
		this.endTime = end_time;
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

	/**
	 * @return the setDate
	 */
	public String getSetDate() {
		return setDate;
	}

	/**
	 * @param setDate
	 *            the setDate to set
	 */
	public void setSetDate(String setDate) {
		this.setDate = setDate;
	}

	/**
	 * @return the guoQiDate
	 */
	public String getGuoQiDate() {
		return guoQiDate;
	}

	/**
	 * @param guoQiDate
	 *            the guoQiDate to set
	 */
	public void setGuoQiDate(String guoQiDate) {
		this.guoQiDate = guoQiDate;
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

	public String getShow_method() {
		return show_method;
	}

	public void setShow_method(String show_method) {
		this.show_method = show_method;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIscurrent() {
		return iscurrent;
	}

	public void setIscurrent(String iscurrent) {
		this.iscurrent = iscurrent;
	}

	public String getIsgif() {
		return isgif;
	}

	public void setIsgif(String isgif) {
		this.isgif = isgif;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public static final int TYPE_SINGLE_PERSON = 1;
	public static final int TYPE_GROUP = 2;
	public static final int TYPE_ALL = 3;
	public static final int RANDOM_TYPE_ALL = 4;
	/**
	 * iscurrent and isgif start as "0", while every other field starts as null.
	 */
	private String iscurrent = "0";
	private String isgif = "0";

	private String gid;
	/**
	 * These public fields can be written directly, bypassing their setters, and the getters return
	 * whatever was last stored either way.
	 */
	public String show_method;// 个性化设置 显示方式
	public String start_time;// 开始显示日期
	public String missdn;
	public String uid;// 成员id
	public String cid;// 内容id
	public String guoQiDate;// 失效时间即结束时间
	public String setDate;// 设置日期
	public String greeting;// 留言
	public String url;// 配铃链接
	private String thumUrl;
	private String endTime;
	private String description;

	/**
	 * Returns an empty string whatever the fields hold.
	 */
	@Override
	public String toString() {
		return "";
	}

}
