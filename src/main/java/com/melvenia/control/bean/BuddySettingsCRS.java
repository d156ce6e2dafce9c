/*
 * Maps one buddy-setting XML element through XStream: called number, nickname, content id, set
 * date and greeting, plus nested CRSProfile and TemplateType objects. Every getter returns the
 * stored value unchanged except getSetDate, which reformats the stored date text for display.
 * setSetDate stores raw input.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 我的彩音实体
 * 
 */
@XStreamAlias("BuddySettingsCRS")
public class BuddySettingsCRS {
    @XStreamAlias("ContentId")
    public String contentId;
    @XStreamAlias("BuddyNickname")
    public String buddyNickname;
    /**
     * Filled from an element literally named String, and stored and returned as is.
     */
    @XStreamAlias("String")
    public String str;
    // 设置时间
    @XStreamAlias("SetDate")
    public String setDate;
    // 呼叫号码
    @XStreamAlias("BuddyMsisdn")
    public String buddyMsisdn;
    // 呼叫方式
    @XStreamAlias("CRSProfile")
    public CRSProfile crsProfile;
    // 问候语
    @XStreamAlias("Greeting")
    public String greeting;
    // 模板类型
    @XStreamAlias("TemplateType")
    public TemplateType mTemplateType;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Returns "" for null or empty input. Otherwise the text must have at least eight characters:
     * the first four, the next two and the next two are joined with dots, and anything after the
     * eighth character is dropped. Example: "12345678" becomes "1234.56.78". Because the getter
     * reformats, passing its result back to setSetDate does not give the original value.
     */
    public String getSetDate() {
        String returnStr = "";
        if (setDate != null && !setDate.equals("")) {
            returnStr = setDate.substring(0, 4) + "." + setDate.substring(4, 6) + "."
                    + setDate.substring(6, 8);
        }
        return returnStr;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public String getBuddyMsisdn() {
        return buddyMsisdn;
    }

    public void setBuddyMsisdn(String buddyMsisdn) {
        this.buddyMsisdn = buddyMsisdn;
    }

    public String getBuddyNickname() {
        return buddyNickname;
    }

    public void setBuddyNickname(String buddyNickname) {
        this.buddyNickname = buddyNickname;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public TemplateType getmTemplateType() {
        return mTemplateType;
    }

    public void setmTemplateType(TemplateType mTemplateType) {
        this.mTemplateType = mTemplateType;
    }

    public CRSProfile getCrsProfile() {
        return crsProfile;
    }

    public void setCrsProfile(CRSProfile crsProfile) {
        this.crsProfile = crsProfile;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
