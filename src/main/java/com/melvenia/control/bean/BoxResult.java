/*
 * Top-level XStream result that holds the paging values offset and range as text, plus the nested
 * boxList element.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 盒子返回结果
 */
@XStreamAlias("BoxResult")
public class BoxResult {
    @XStreamAlias("offset")
    public String offset;
    // 盒子主题个数
    @XStreamAlias("range")
    public String range;
    // 盒子列表内容实体
    @XStreamAlias("boxList")
    public BoxList mBoxList = new BoxList();

    public BoxList getmBoxList() {
        return mBoxList;
    }

    public void setmBoxList(BoxList mBoxList) {
        this.mBoxList = mBoxList;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
