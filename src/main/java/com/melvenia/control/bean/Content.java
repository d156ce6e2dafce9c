/*
 * Maps one content item for XStream and Java serialization, with its text, type, prices, counts
 * and dates as strings. UI state (isChecked, isExpand, isShowSetting) sits beside the mapped
 * fields. The numeric string flag packs several yes/no features into bits. getFlag turns null or
 * empty into "0" before any bit is read. getBug, getFavor, getDIY and getMySetting each read one
 * bit. For example, flag "21" (16+4+1) gives getBug true, getFavor "1", getDIY "0" and
 * getMySetting "1".
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Content")
public class Content implements Serializable{	
	/**
	 * Fixed so that serialized Content objects stay compatible while this value is unchanged.
	 */
	public static final long serialVersionUID = -7060210544600464481L;

	@XStreamAlias("contentId")
	public String contentId;
	@XStreamAlias("contentText")
	public String contentText;
	@XStreamAlias("contentTypeId")
	public String contentTypeId;
	@XStreamAlias("contentType")
	public String contentType;
	@XStreamAlias("contentPrice")
	public String contentPrice;
	@XStreamAlias("userAmount")
	public String userAmount;
	@XStreamAlias("expiredDate")
	public String expiredDate;//有效期	
	@XStreamAlias("clickAmount")
	public String clickAmount;// 点击
	@XStreamAlias("reviewAmount")
	public String reviewAmount;
	@XStreamAlias("auditDate")
	public String auditDate;
	@XStreamAlias("resourceType")
	public String resourceType;
	@XStreamAlias("promotionPrice")
	public String promotionPrice;
	@XStreamAlias("keepDate")
	public String keepDate;
	@XStreamAlias("autuor")
	public String autuor;
	@XStreamAlias("flowers")
	public String flowers;
	@XStreamAlias("egg")
	public String egg;
	@XStreamAlias("bugAmount")
	public String bugAmount;
	
	@XStreamAlias("buyDate")
	public String buyDate;
	/**
	 * Starts as "0", so every feature bit reads as clear.
	 */
	@XStreamAlias("flag")
	public String flag = "0";
	
	@XStreamAlias("provinceId")
	public String provinceId;
	
	/** Whether the item is checked or not */
    public boolean isChecked;
    /** Whether the item is expand or not */
    public boolean isExpand;
	
	/**
	 * Boxed Boolean, defaulting to false.
	 */
	private Boolean isShowSetting = false;	
	
	
	public Boolean getIsShowSetting() {
		return isShowSetting;
	}

	public void setIsShowSetting(Boolean isShowSetting) {
		this.isShowSetting = isShowSetting;
	}

	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getContentText() {
		return contentText;
	}
	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	public String getContentTypeId() {
		return contentTypeId;
	}
	public void setContentTypeId(String contentTypeId) {
		this.contentTypeId = contentTypeId;
	}
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getContentPrice() {
		return contentPrice;
	}
	public void setContentPrice(String contentPrice) {
		this.contentPrice = contentPrice;
	}
	public String getUserAmount() {
		return userAmount;
	}
	public void setUserAmount(String userAmount) {
		this.userAmount = userAmount;
	}
	public String getExpiredDate() {
		return expiredDate;
	}
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	

	public String getClickAmount() {
		return clickAmount;
	}

	public void setClickAmount(String clickAmount) {
		this.clickAmount = clickAmount;
	}

	public String getReviewAmount() {
		return reviewAmount;
	}

	public void setReviewAmount(String reviewAmount) {
		this.reviewAmount = reviewAmount;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	public String getKeepDate() {
		return keepDate;
	}

	public void setKeepDate(String keepDate) {
		this.keepDate = keepDate;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public String getAutuor() {
		return autuor;
	}

	public void setAutuor(String autuor) {
		this.autuor = autuor;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
	}

	public String getEgg() {
		return egg;
	}

	public void setEgg(String egg) {
		this.egg = egg;
	}

	public String getBugAmount() {
		return bugAmount;
	}

	public void setBugAmount(String bugAmount) {
		this.bugAmount = bugAmount;
	}
	
	public String getFlag() {
		// Falls back to "0" whatever the field holds. This covers a null or empty value written
		// straight into the field, since it may not have gone through setFlag.
		return (flag == null || flag.equals("")) ? "0" : flag;
	}
	
	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setFlag(String flag) {
		// Null or empty is stored as "0", matching getFlag.
		if(flag == null || flag.equals("")) {
			this.flag = "0";
		}else {
			this.flag = flag;
		}
	}

	/**
	 * flag第3位：1：收藏 0：未收藏
	 */
	public String getFavor() {
		// Dividing by 4 drops bits 0 and 1, and % 2 keeps bit 2. A flag that is not a decimal
		// number throws NumberFormatException here and in the other bit readers.
		int i = Integer.valueOf(getFlag()) / 4;
		int j = i % 2;
		return  ""+j;
	}
	
	/**
	 * 1：具备我的设置功能 0：不具备
	 */
	public String getMySetting() {	
		// Dividing by 16 and then % 2 picks bit 4.
		return Integer.valueOf(getFlag()) / 16 % 2 + "";
	}
	
	/**
	 * DIY是否具备定制功能（1具备，0不具备）
	 */
	public String getDIY() {	
		// Dividing by 8 and then % 2 picks bit 3.
		int i = Integer.valueOf(getFlag()) / 8;
		int j = i % 2;
		if(j != 1) {
			// With bit 3 clear, a contentType of exactly "diy" (case-sensitive) still gives "1".
			if(this.getContentType()!= null && this.getContentType().equals("diy")) {
				j = 1;
			}
		}		
		return  "" + j;
	}
	
	/**
	 * flag最低位是否为1
	 */
	public Boolean getBug() {
		// % 2 keeps bit 0, so any odd flag returns true.
		int i = Integer.valueOf(getFlag()) % 2;		
		return i != 0 ? true : false;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

}
