/*
 * Holds a small tree of tagged text nodes: each node has a tag, a text and an ordered child list,
 * with no attributes. All lookups go through find, a depth-first search that tests the node itself
 * before its children in list order and compares tags ignoring case. get and set build on find, so
 * both act on the first match anywhere below, and set adds a new direct child only when nothing
 * matches. Null tags and texts are ignored, so tag and text are never null.
 */
package com.dorvitia.mypay;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个类似DOM的Element类，只是用了List来保存子Element，去掉了对属性的支持
 */
public class Element {
    
    private String  mTag        = "";
    private String  mText       = "";
    private List<Element> mChildren = new ArrayList<Element>();
    
    /**
     * 标准构造方法，必须带上标签名
     * @param tag
     */
    public Element(String tag) {
        super();
        if (tag != null) {
            this.mTag = tag;
        }
    }
    
    /**
     * 这是另外一个构造方法，用来快速新建一个只有文本的子节点
     * @param tag
     * @param text
     */
    public Element(String tag, String text) {
        super();
        if (tag != null) {
            this.mTag = tag;
        }
        if (text != null) {
            this.mText = text;
        }
    }
    
    /**
     * 获取标签名
     * @return
     */
    public String getTag() {
        return mTag;
    }
    
    /**
     * 设置标签名
     * @param tag
     */
    public void setTag(String tag) {
        if (tag != null) {
            this.mTag = tag;
        }
    }
    
    /**
     * 递归查找是否具有指定标签名的节点
     * @param tag
     * @return
     */
    public Element find(String tag) {
        // The node itself is tested first, so a node whose own tag matches returns itself; a null
        // tag never matches.
        if (mTag.equalsIgnoreCase(tag))
            return this;
        if ((mChildren != null) && !mChildren.isEmpty()) {
            for (Element child : mChildren) {
                    Element found = child.find(tag);
                    if (found != null)
                        return found;
            }
        }
        return null;
    }
    
    /**
     * 查找指定标签的内容
     * @param tag
     * @return
     */
    public String get(String tag) {
        Element element = find(tag);
        // A missing tag and an empty text both give an empty string, so callers cannot tell them
        // apart.
        return (element != null) ? element.getText() : "";
    }
    
    /**
     * 设置指定标签的内容
     * @param tag
     * @param text
     */
    public void set(String tag, String text) {
        // For example, set("price", "6") on a tree whose grandchild is tagged PRICE updates that
        // grandchild, because find ignores case; only a miss appends a new leaf to this node.
        Element element = find(tag);
        if (element == null)
            mChildren.add(new Element(tag, text));
        else
            element.setText(text);
    }
    
    /**
     * 获取文本内容
     * @return
     */
    public String getText() {
        return mText;
    }
    
    /**
     * 设置文本内容
     * @param text
     */
    public void setText(String text) {
        if (text != null)
            this.mText = text;
    }
    
    /**
     * 获取孩子列表
     * @return
     */
    public List<Element> getChildren() {
        // Returns the live list, so a caller's changes alter this tree.
        return mChildren;
    }
    
    public boolean isLeaf() {
        return (mChildren == null) || (mChildren.size() == 0);
    }
}
