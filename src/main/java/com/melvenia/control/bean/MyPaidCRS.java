/*
 * Maps a MyPaidCRS element to a paid date, a content id, a cost and a nested CRSProfile. Only the
 * date getter does any work.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("MyPaidCRS")
public class MyPaidCRS {

	@XStreamAlias("PaidDate")
	public String paidDate;
	
	@XStreamAlias("ContentId")
	public String contentId;

	@XStreamAlias("Cost")
	public String cost;

	@XStreamAlias("CRSProfile")
	public CRSProfile crsProfile;
	
	
    public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	/**
	 * Reformats like MyDIYCRS: the first eight characters are split four, two and two and joined
	 * by dots. Null or empty yields "", and shorter non-empty text throws.
	 */
	public String getPaidDate() {
		String dateStr = "";
    	if(paidDate!=null && !paidDate.equals("")){
    		StringBuffer sb = new StringBuffer();
    		dateStr = sb.append(paidDate.substring(0,4)).append(".").append(paidDate.substring(4,6)).append(".").append(paidDate.substring(6,8)).toString();
    	}
		return dateStr;
	}
	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public CRSProfile getCrsProfile() {
		return crsProfile;
	}
	public void setCrsProfile(CRSProfile crsProfile) {
		this.crsProfile = crsProfile;
	}
}
