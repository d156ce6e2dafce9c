/*
 * Describes one on-sale business package as XStream maps it: codes, names, billing and
 * monthly-model settings, information costs, rights and consumption counts, description, user
 * status and product id. Each field is filled from the element named in its alias and kept as
 * text. Numeric-looking values such as rightsCount and consumptionCount must be parsed by the
 * caller before any comparison, because as strings "10" sorts before "9". The accessors only pass
 * values through, so no validation happens here.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 在售业务包
 * 
 */
@XStreamAlias("businessPackage")
public class BusinessPackage {
    // 业务包目录代码
    @XStreamAlias("businessCode")
    public String businessCode;
    /**
     * A second code stored beside businessCode; nothing here ties the two together.
     */
    @XStreamAlias("businessSpCode")
    public String businessSpCode;
    // 计费类型
    @XStreamAlias("businessType")
    public String businessType;
    // 业务名称
    @XStreamAlias("businessName")
    public String businessName;
    /**
     * billingType maps a different element from businessType, and the class keeps both without
     * checking either against any set of values.
     */
    @XStreamAlias("billingType")
    public String billingType;
    // 包月模式
    @XStreamAlias("monthlyBillingModel")
    public String monthlyBillingModel;
    // 计时达到次数时按天还是按月翻译共扣费
    @XStreamAlias("translatedByDay")
    public String translatedByDay;

    /**
     * 信息费
     */
    @XStreamAlias("informationCosts")
    public String informationCosts;
    /**
     * 包月模式权益个数
     */
    @XStreamAlias("rightsCount")
    public String rightsCount;

    /**
     * 当月累计使用权益
     */
    @XStreamAlias("consumptionCount")
    public String consumptionCount;

    /**
     * 业务描述
     */
    @XStreamAlias("businessDescription")
    public String businessDescription;

    /**
     * 状态
     */
    @XStreamAlias("userStatus")
    public String userStatus;

    /**
     * XStream fills it from productId. Java code writes it through setProductID and reads it
     * through getProductId.
     */
    @XStreamAlias("productId")
    public String productId;

    /**
     * Empty no-argument constructor, so every field starts null until XML or a setter fills it.
     */
    public BusinessPackage() {

    }

    public String getProductId() {
        return productId;
    }

    public void setProductID(String productId) {
        this.productId = productId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessSpCode() {
        return businessSpCode;
    }

    public void setBusinessSpCode(String businessSpCode) {
        this.businessSpCode = businessSpCode;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getMonthlyBillingModel() {
        return monthlyBillingModel;
    }

    public void setMonthlyBillingModel(String monthlyBillingModel) {
        this.monthlyBillingModel = monthlyBillingModel;
    }

    public String getTranslatedByDay() {
        return translatedByDay;
    }

    public void setTranslatedByDay(String translatedByDay) {
        this.translatedByDay = translatedByDay;
    }

    public String getInformationCosts() {
        return informationCosts;
    }

    public void setInformationCosts(String informationCosts) {
        this.informationCosts = informationCosts;
    }

    public String getRightsCount() {
        return rightsCount;
    }

    public void setRightsCount(String rightsCount) {
        this.rightsCount = rightsCount;
    }

    public String getConsumptionCount() {
        return consumptionCount;
    }

    public void setConsumptionCount(String consumptionCount) {
        this.consumptionCount = consumptionCount;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    /**
     * Returns the raw status text, and callers decide what each value means.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

}
