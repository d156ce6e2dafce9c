/*
 * Root XStream type for the on-sale package response, nesting one businessPackageList.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 在售业务包实例
 * 
 */
@XStreamAlias("BusinessPackageResult")
public class BusinessPackageResult {
    @XStreamAlias("businessPackageList")
    public BusinessPackageList businessPackageList;

    /**
     * Creates an empty holder up front so that new instances return a non-null holder. The list
     * inside it is still null until it is filled.
     */
    public BusinessPackageResult() {
        businessPackageList = new BusinessPackageList();
    }

    public BusinessPackageList getBusinessPackageList() {
        return businessPackageList;
    }

    public void setBusinessPackageList(BusinessPackageList businessPackageList) {
        this.businessPackageList = businessPackageList;
    }

}
