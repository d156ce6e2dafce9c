package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 展示模板
 */
@XStreamAlias("template")
public class TemplateType {
}
