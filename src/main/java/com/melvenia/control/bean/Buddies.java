package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 内容分享到的好友号码列表
 */
@XStreamAlias("Buddies")
public class Buddies extends PhoneNumList {
}
