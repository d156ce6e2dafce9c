/*
 * Represents one purchased content item mapped through XStream. It carries the item's id, text,
 * type, prices, dates, counts, author and flag as String values taken straight from the aliased
 * elements. Two plain booleans, isExpand and isChecked, have no alias and no accessor, and callers
 * read and write them directly as public fields. Getters and setters only pass values through, so
 * no parsing, formatting or validation happens in this class.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * copy and delete操作实例类
 * 
 */
@XStreamAlias("buyContent")
public class BuyContent {
    // 状态
    @XStreamAlias("flag")
    public String flag;
    /**
     * Mapped from the element bugAmount, spelled as the alias shows, and accessed through
     * getBugAmount and setBugAmount.
     */
    @XStreamAlias("bugAmount")
    public String bugAmount;
    /**
     * buyDate is returned raw, unlike the dotted format that BuddySettingsCRS produces for its
     * date.
     */
    @XStreamAlias("buyDate")
    public String buyDate;
    @XStreamAlias("contentId")
    public String contentId;
    @XStreamAlias("contentText")
    public String contentText;
    @XStreamAlias("contentTypeId")
    public String contentTypeId;
    @XStreamAlias("contentType")
    public String contentType;
    /**
     * contentPrice and promotionPrice are independent text fields, and choosing which one applies
     * is left to callers.
     */
    @XStreamAlias("contentPrice")
    public String contentPrice;
    @XStreamAlias("userAmount")
    public String userAmount;
    @XStreamAlias("expiredDate")
    public String expiredDate;
    @XStreamAlias("clickAmount")
    public String clickAmount;
    @XStreamAlias("reviewAmount")
    public String reviewAmount;
    @XStreamAlias("auditDate")
    public String auditDate;
    /**
     * resType and resourceType map two different elements, and neither is derived from the other.
     */
    @XStreamAlias("resType")
    public String resType;
    @XStreamAlias("resourceType")
    public String resourceType;
    @XStreamAlias("promotionPrice")
    public String promotionPrice;
    @XStreamAlias("autuor")
    public String autuor;
    /**
     * flowers and egg hold counts as text, so parse them before adding: as strings "2" + "3"
     * concatenates to "23".
     */
    @XStreamAlias("flowers")
    public String flowers;
    @XStreamAlias("egg")
    public String egg;
    /**
     * It has no alias, so XStream maps it under its own field name. It defaults to false for
     * objects built with new.
     */
    public boolean isExpand;
    /**
     * Handled the same way as isExpand, and because it is primitive it can never be null.
     */
    public boolean isChecked;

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

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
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
        return flag;
    }

    /**
     * Stores the status text as given, with no set of allowed values enforced.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
}
