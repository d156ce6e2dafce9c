/*
 * Maps a MyDIYCRS element. The date, content id, cost, shared and verify state stay strings, the
 * profile nests as a CRSProfile, and a private boolean flag rides along with its own accessors.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("MyDIYCRS")
public class MyDIYCRS {

	@XStreamAlias("DIYDate")
	public String diyDate;
	
	@XStreamAlias("ContentId")
	public String contentId;

	@XStreamAlias("Cost")
	public String cost;
	
	@XStreamAlias("Shared")
	public String shared;
	
	@XStreamAlias("VerifyState")
	public String verifyState;

	@XStreamAlias("CRSProfile")
	public CRSProfile crsProfile;
	
	/**客户端编辑模式标记**/
	private boolean isChecked;
	
    public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * Reformats the stored value, so "12345678" becomes "1234.56.78". Null or empty gives "",
	 * characters past the eighth are dropped, and a non-empty value shorter than eight characters
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	public String getDiyDate() {
    	String dateStr = "";
    	if(diyDate!=null && !diyDate.equals("")){
    		StringBuffer sb = new StringBuffer();
    		dateStr = sb.append(diyDate.substring(0,4)).append(".").append(diyDate.substring(4,6)).append(".").append(diyDate.substring(6,8)).toString();
    	}
		return dateStr;
	}

	/**
	 * Stores the raw compact form. Reading it back through getDiyDate yields the dotted form, and
	 * null comes back as an empty string.
	 */
	public void setDiyDate(String diyDate) {
		this.diyDate = diyDate;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getShared() {
		return shared;
	}

	public void setShared(String shared) {
		this.shared = shared;
	}

	public String getVerifyState() {
		return verifyState;
	}

	public void setVerifyState(String verifyState) {
		this.verifyState = verifyState;
	}
	
	public CRSProfile getCrsProfile() {
		return crsProfile;
	}

	public void setCrsProfile(CRSProfile crsProfile) {
		this.crsProfile = crsProfile;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
