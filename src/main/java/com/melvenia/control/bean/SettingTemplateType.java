package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 设置的展示模板
 */
@XStreamAlias("settingTemplateType")
public class SettingTemplateType {
}
