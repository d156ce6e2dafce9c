/*
 * Holds one saved setting record that XStream reads from or writes to a caiyinSettingResource
 * element, including nested CRSProfile and Content objects. Most members are plain accessors. Two
 * helpers turn raw fields into display text: getSettingFormDate formats the compact settingDate
 * string, and getGoodPraiseFriendsName turns the "|"-separated list of liking friends' numbers
 * into a summary. That summary uses the contact name of the first number. Both helpers, and
 * getContactName, use CallNumberHandleUtils with a caller-supplied Context.
 */
package com.melvenia.control.bean;

import android.content.Context;

import com.melvenia.control.util.mobile.CallNumberHandleUtils;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("caiyinSettingResource")
public class CaiyinSettingResource {
	@XStreamAlias("settingId")
	public String settingId;
	@XStreamAlias("picId")
	public String picId;
	@XStreamAlias("textId")
	public String textId;
	@XStreamAlias("crsProfile")
	public CRSProfile crsProfile;
	@XStreamAlias("content")
	public Content content;
	/**
	 * Expected as at least 14 digits in year-month-day-hour-minute-second order; see
	 * getSettingFormDate.
	 */
	@XStreamAlias("settingDate")
	public String settingDate;
	@XStreamAlias("settingType")
	public String settingType;
	@XStreamAlias("greeting")
	public String greeting;
	@XStreamAlias("friendUid")
	public String friendUid;
	@XStreamAlias("displayObject")
	public String displayObject;
	@XStreamAlias("settingDescribe")
	public String settingDescribe;
	@XStreamAlias("lastGoodFriendUrl")
	public String lastGoodFriendUrl;
	@XStreamAlias("goodFriendName")
	public String goodFriendName;
	//点赞好友号码，以"|"分隔
	@XStreamAlias("goodFriendUid")
	public String goodFriendUid;
	@XStreamAlias("goodFlag")
	public String goodFlag;
	
	public String getSettingId() {
		return settingId;
	}
	public void setSettingId(String settingId) {
		this.settingId = settingId;
	}
	
	public String getPicId() {
		return picId;
	}
	public void setPicId(String picId) {
		this.picId = picId;
	}
	
	public String getTextId() {
		return textId;
	}
	public void setTextId(String textId) {
		this.textId = textId;
	}
	
	public CRSProfile getCrsProfile() {
		return crsProfile;
	}
	public void setCrsProfile(CRSProfile crsProfile) {
		this.crsProfile = crsProfile;
	}
	public Content getContent() {
		return content;
	}
	public void setContent(Content content) {
		this.content = content;
	}
	
	public String getSettingDate() {
		return settingDate;
	}
	
	/**
	 * Cuts the first 14 characters into fixed-width pieces and joins them with separators, e.g.
	 * "12345678901234" becomes "1234-56-78 90:12:34". Any characters after the 14th are ignored.
	 */
	public String getSettingFormDate(){
		StringBuilder set = new StringBuilder();
		// Null, empty or shorter values skip formatting, so the method returns "".
		if(settingDate!=null&&!settingDate.equals("")&&settingDate.length()>=14){
			try{
				String Year = settingDate.substring(0,4);
				set.append(Year+"-");
				String Month = settingDate.substring(4, 6);
				set.append(Month+"-");
				String day = settingDate.substring(6, 8);
				set.append(day+" ");
				String hour = settingDate.substring(8, 10);
				set.append(hour+":");
				String minute = settingDate.substring(10, 12);
				set.append(minute+":");
				String second = settingDate.substring(12, 14);
				set.append(second);
			}catch(Exception e){
				
			}
		}
		return set.toString();
	}
	public void setSettingDate(String settingDate) {
		this.settingDate = settingDate;
	}
	public String getSettingType() {
		return settingType;
	}
	public void setSettingType(String settingType) {
		this.settingType = settingType;
	}
	
	public String getFriendUid() {
		return friendUid;
	}
	public void setFriendUid(String friendUid) {
		this.friendUid = friendUid;
	}
	public String getDisplayObject() {
		return displayObject;
	}
	public void setDisplayObject(String displayObject) {
		this.displayObject = displayObject;
	}
	public String getSettingDescribe() {
		return settingDescribe;
	}
	public void setSettingDescribe(String settingDescribe) {
		this.settingDescribe = settingDescribe;
	}
	public String getLastGoodFriendUrl() {
		return lastGoodFriendUrl;
	}
	public void setLastGoodFriendUrl(String lastGoodFriendUrl) {
		this.lastGoodFriendUrl = lastGoodFriendUrl;
	}
	public String getGoodFriendName() {
		return goodFriendName;
	}
	public void setGoodFriendName(String goodFriendName) {
		this.goodFriendName = goodFriendName;
	}
	/**
	 * Returns null when goodFriendUid is null, empty or the literal text "null". Otherwise only
	 * the first number is looked up as a contact. For "a|b|c" the result is the name for "a"
	 * followed by "等3人赞了我".
	 */
	public String getGoodPraiseFriendsName(Context context){
		String goodFriends =null;
		if(getGoodFriendUid()!=null && !getGoodFriendUid().equals("") && !getGoodFriendUid().equals("null")){
			// split takes a regular expression, so the pipe must be escaped; an unescaped "|"
			// would split between every character.
			String[] goodfriends = getGoodFriendUid().split("\\|");
			// A value made only of separators, such as "||", splits to an empty array, so null is
			// returned.
			if(goodfriends!=null&&goodfriends.length>=1){
				String friendNameString = CallNumberHandleUtils.getContactName(goodfriends[0],context);
				// With a single number, no count is shown.
				if(goodfriends.length==1){
					goodFriends = friendNameString+"赞了我";
				}else{
					goodFriends = friendNameString+"等"+goodfriends.length+"人赞了我";
				}
			}
		}
		return goodFriends;
	}
	public String getGoodFriendUid() {
		return goodFriendUid;
	}
	public void setGoodFriendUid(String goodFriendUid) {
		this.goodFriendUid = goodFriendUid;
	}
	public String getGoodFlag() {
		return goodFlag;
	}
	public void setGoodFlag(String goodFlag) {
		this.goodFlag = goodFlag;
	}
	public String getGreeting() {
		return greeting;
	}
	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}
	//根据好友号码获取联系人名称
	public String getContactName(Context context){
		// Uses friendUid, not the goodFriendUid list read by getGoodPraiseFriendsName.
		return CallNumberHandleUtils.getContactName(this.friendUid,context);
	}
	
	
	
}
