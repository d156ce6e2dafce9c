/*
 * Maps one page of a ContentResult response: offset and range strings plus the ContentList of
 * items.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ContentResult")
public class ContentResult {
    @XStreamAlias("offset")
    public String offset;
    @XStreamAlias("range")
    public String range;
    /**
     * Starts as an empty ContentList, so objects created with new return a non-null list holder.
     */
    @XStreamAlias("contentList")
    public ContentList contentList = new ContentList();
    
    public String getOffset() {
        return offset;
    }

    public ContentList getContentList() {
        return contentList;
    }

    public void setContentList(ContentList contentList) {
        this.contentList = contentList;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

}
