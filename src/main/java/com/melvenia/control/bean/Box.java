/*
 * Holds one box record that XStream reads from or writes to XML, and each @XStreamAlias names the
 * element that fills the field below it. Every mapped value is kept as a String exactly as the XML
 * carries it, counts and prices included, so callers must parse it before any arithmetic. The
 * fields are public and also have plain getters and setters, so both routes read and write the
 * same storage.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 内容实例类
 * 
 */
@XStreamAlias("box")
public class Box {
    // 盒子内容ID
    @XStreamAlias("boxId")
    public String boxId;
    // 盒子主题ID
    @XStreamAlias("boxSortId")
    public String boxSortId;
    @XStreamAlias("boxName")
    public String boxName;
    @XStreamAlias("autuor")
    public String autuor;
    @XStreamAlias("boxdes")
    public String boxdes;
    /**
     * promotionPrice and boxPrice are separate text fields, and nothing in this class relates them
     * or checks either one.
     */
    @XStreamAlias("promotionPrice")
    public String promotionPrice;
    @XStreamAlias("boxSort")
    public String boxSort;
    /**
     * The count is text, so compare it only after parsing: as strings "12" sorts before "9".
     */
    @XStreamAlias("contentCount")
    public String contentCount;
    @XStreamAlias("existContent")
    public String existContent;
    @XStreamAlias("boxPrice")
    public String boxPrice;
    @XStreamAlias("userAmount")
    public String userAmount;
    /**
     * expiredDate and auditDate keep whatever text the XML supplies, with no format check or
     * conversion.
     */
    @XStreamAlias("expiredDate")
    public String expiredDate;
    @XStreamAlias("clickAmount")
    public String clickAmount;
    @XStreamAlias("reviewAmount")
    public String reviewAmount;
    @XStreamAlias("auditDate")
    public String auditDate;
    @XStreamAlias("resourceType")
    public String resourceType;

    /**
     * It has no alias, so XStream uses the field name itself as the element name. It starts false
     * for instances built with new, and because it is a boxed Boolean it can also be set to null,
     * which the getter returns unchanged.
     */
    private Boolean isShowSetting = false;

    public Boolean getIsShowSetting() {
        return isShowSetting;
    }

    public void setIsShowSetting(Boolean isShowSetting) {
        this.isShowSetting = isShowSetting;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxdes() {
        return boxdes;
    }

    public void setBoxdes(String boxdes) {
        this.boxdes = boxdes;
    }

    public String getBoxSortId() {
        return boxSortId;
    }

    public void setBoxSortId(String boxSortId) {
        this.boxSortId = boxSortId;
    }

    public String getBoxSort() {
        return boxSort;
    }

    public void setBoxSort(String boxSort) {
        this.boxSort = boxSort;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getExistContent() {
        return existContent;
    }

    public void setExistContent(String existContent) {
        this.existContent = existContent;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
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

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

}
