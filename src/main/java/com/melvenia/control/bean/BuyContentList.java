/*
 * Collects the repeated buyContent elements of a BuyContentList element into one ArrayList through
 * XStreamImplicit.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * 内容列表实体类
 * 
 */
@XStreamAlias("BuyContentList")
public class BuyContentList {

    @XStreamImplicit(itemFieldName = "buyContent")
    public ArrayList<BuyContent> buyContentList;

    public ArrayList<BuyContent> getBuyContentList() {
        return buyContentList;
    }

    public void setBuyContentList(ArrayList<BuyContent> buyContentList) {
        this.buyContentList = buyContentList;
    }
}
