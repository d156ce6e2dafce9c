package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 设置的展示内容：defaultFlag 为 "0" 表示非默认内容
 */
@XStreamAlias("settingContentType")
public class SettingContentType extends ContentType {
}
