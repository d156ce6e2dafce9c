/*
 * Models a tree node with a tag, text and ordered children, and reads or writes values by tag
 * name. Every lookup goes through find, so get and set both act on the first match of a
 * depth-first, case-insensitive search that counts the node itself. Null tags and text are
 * ignored, so those fields stay empty strings.
 */
package com.zendarel.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装XML DOM节点
 */
public class Element {
    private String mTag = "";
    private String mText = "";
    private List<Element> mChildren = new ArrayList<Element>();

    public Element(String tag) {
        if (tag != null) {
            this.mTag = tag;
        }
    }

    public Element(String tag, String text) {
        if (tag != null) {
            this.mTag = tag;
        }
        if (text != null) {
            this.mText = text;
        }
    }

    public String getTag() {
        return this.mTag;
    }

    public void setTag(String tag) {
        if (tag != null) {
            this.mTag = tag;
        }
    }

    /**
     * Pre-order search: the node is checked before its children, and earlier children before later
     * ones. Returns null if no tag in the subtree matches.
     */
    public Element find(String tag) {
        Element result = null;
        if (this.mTag.equalsIgnoreCase(tag)) {
            result = this;
        } else if (this.mChildren != null && !this.mChildren.isEmpty()) {
            for (Element element : this.mChildren) {
                Element found = element.find(tag);
                if (found != null) {
                    result = found;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A missing tag yields an empty string rather than null, so callers can concatenate the result
     * directly.
     */
    public String get(String tag) {
        String result = "";
        Element elem = this.find(tag);
        if (elem != null) {
            result = elem.getText();
        }
        return result;
    }

    /**
     * A new leaf is added directly under this node only when no match exists anywhere below it.
     * Otherwise find's first match, which may be deep in the tree, gets the new text.
     */
    public void set(String tag, String text) {
        Element elem = this.find(tag);
        if (elem == null) {
            this.mChildren.add(new Element(tag, text));
        } else {
            elem.setText(text);
        }
    }

    public String getText() {
        return this.mText;
    }

    public void setText(String text) {
        if (text != null) {
            this.mText = text;
        }
    }

    public List<Element> getChildren() {
        return this.mChildren;
    }

    public boolean isLeaf() {
        if (this.mChildren == null || this.mChildren.size() == 0) {
            return true;
        }
        return false;
    }
}
