/*
 * Holds the counts and limits from one RepositoryInfo element in public strings read by XStream.
 * They cover settings, purchases, gifts, DIY, favorites, text and video items. No field is parsed
 * or checked, and each accessor only reads or replaces its own field. Any arithmetic or comparison
 * therefore needs conversion first and must cope with null or non-numeric text.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RepositoryInfo")
public class RepositoryInfo {

	/**
	 * The first seven aliases start with a capital letter and the rest start lowercase. XStream
	 * matches element names exactly, so changing the case of an alias stops that field from being
	 * filled.
	 */
	@XStreamAlias("MySettings")
	public String mySettings;
	
	@XStreamAlias("BuddiesSettings")
	public String buddiesSettings;
	
	@XStreamAlias("MyPaids")
	public String myPaids;
	
	@XStreamAlias("MyGifts")
	public String myGifts;
	
	@XStreamAlias("MyDiy")
	public String myDiy;
	
	@XStreamAlias("MyFavorite")
	public String myFavorite;
	
	@XStreamAlias("DiyAvailability")
	public String diyAvailability;
	
	/**
	 * Limits are kept as separate strings, and nothing here compares them with the counts. Any
	 * such check has to parse both sides, and Integer.parseInt throws NumberFormatException on ""
	 * or null.
	 */
	@XStreamAlias("buyLimit")
	public String buyLimit;
	
	@XStreamAlias("giftLimit")
	public String giftLimit;
	
	@XStreamAlias("keepLimit")
	public String keepLimit;
	
	/**
	 * The txtBox and txt fields form parallel pairs for settings, collect counts and collect
	 * limits. The two values in each pair are held as independent strings.
	 */
	@XStreamAlias("txtBoxSettingsCount")
	public String txtBoxSettingsCount;
	
	@XStreamAlias("txtSettingsCount")
	public String txtSettingsCount;
	
	@XStreamAlias("txtCollectCount")
	public String txtCollectCount;
	
	@XStreamAlias("txtBoxCollectCount")
	public String txtBoxCollectCount;
	
	@XStreamAlias("txtCollectLimitCount")
	public String txtCollectLimitCount;
	
	@XStreamAlias("txtBoxCollectLimitCount")
	public String txtBoxCollectLimitCount;
	
	@XStreamAlias("videoSettings")
	public String videoSettings;
	
	@XStreamAlias("videoPaids")
	public String videoPaids;
	
	@XStreamAlias("videoFavorite")
	public String videoFavorite;
	
	/**
	 * The DIY text values are read like every other field here: as optional text that may stay
	 * null when their element is absent.
	 */
	@XStreamAlias("txtDiyPaids")
	public String txtDiyPaids;
	
	@XStreamAlias("txtDiyLimitCount")
	public String txtDiyLimitCount;
	
	@XStreamAlias("txtPaids")
	public String txtPaids;
	
	
	/**
	 * Each accessor returns or replaces its public field directly, so using the field or the
	 * accessor has the same effect.
	 */
	public String getMySettings() {
		return mySettings;
	}
	public void setMySettings(String mySettings) {
		this.mySettings = mySettings;
	}
	public String getBuddiesSettings() {
		return buddiesSettings;
	}
	public void setBuddiesSettings(String buddiesSettings) {
		this.buddiesSettings = buddiesSettings;
	}
	public String getMyPaids() {
		return myPaids;
	}
	public void setMyPaids(String myPaids) {
		this.myPaids = myPaids;
	}
	public String getMyGifts() {
		return myGifts;
	}
	public void setMyGifts(String myGifts) {
		this.myGifts = myGifts;
	}
	public String getMyDiy() {
		return myDiy;
	}
	public void setMyDiy(String myDiy) {
		this.myDiy = myDiy;
	}
	public String getMyFavorite() {
		return myFavorite;
	}
	public void setMyFavorite(String myFavorite) {
		this.myFavorite = myFavorite;
	}
	public String getDiyAvailability() {
		return diyAvailability;
	}
	public void setDiyAvailability(String diyAvailability) {
		this.diyAvailability = diyAvailability;
	}
	public String getBuyLimit() {
		return buyLimit;
	}
	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}
	public String getGiftLimit() {
		return giftLimit;
	}
	public void setGiftLimit(String giftLimit) {
		this.giftLimit = giftLimit;
	}
	public String getKeepLimit() {
		return keepLimit;
	}
	public void setKeepLimit(String keepLimit) {
		this.keepLimit = keepLimit;
	}
	public String getTxtBoxSettingsCount() {
		return txtBoxSettingsCount;
	}
	public void setTxtBoxSettingsCount(String txtBoxSettingsCount) {
		this.txtBoxSettingsCount = txtBoxSettingsCount;
	}
	public String getTxtSettingsCount() {
		return txtSettingsCount;
	}
	public void setTxtSettingsCount(String txtSettingsCount) {
		this.txtSettingsCount = txtSettingsCount;
	}
	public String getTxtCollectCount() {
		return txtCollectCount;
	}
	public void setTxtCollectCount(String txtCollectCount) {
		this.txtCollectCount = txtCollectCount;
	}
	public String getTxtBoxCollectCount() {
		return txtBoxCollectCount;
	}
	public void setTxtBoxCollectCount(String txtBoxCollectCount) {
		this.txtBoxCollectCount = txtBoxCollectCount;
	}
	public String getTxtCollectLimitCount() {
		return txtCollectLimitCount;
	}
	public void setTxtCollectLimitCount(String txtCollectLimitCount) {
		this.txtCollectLimitCount = txtCollectLimitCount;
	}
	public String getTxtBoxCollectLimitCount() {
		return txtBoxCollectLimitCount;
	}
	public void setTxtBoxCollectLimitCount(String txtBoxCollectLimitCount) {
		this.txtBoxCollectLimitCount = txtBoxCollectLimitCount;
	}
	/**
	 * These two accessors come in the opposite order to their fields, which has no effect on
	 * behavior.
	 */
	public String getVideoPaids() {
		return videoPaids;
	}
	public void setVideoPaids(String videoPaids) {
		this.videoPaids = videoPaids;
	}
	public String getVideoSettings() {
		return videoSettings;
	}
	public void setVideoSettings(String videoSettings) {
		this.videoSettings = videoSettings;
	}
	public String getVideoFavorite() {
		return videoFavorite;
	}
	public void setVideoFavorite(String videoFavorite) {
		this.videoFavorite = videoFavorite;
	}
	public String getTxtDiyPaids() {
		return txtDiyPaids;
	}
	public void setTxtDiyPaids(String txtDiyPaids) {
		this.txtDiyPaids = txtDiyPaids;
	}
	public String getTxtDiyLimitCount() {
		return txtDiyLimitCount;
	}
	public void setTxtDiyLimitCount(String txtDiyLimitCount) {
		this.txtDiyLimitCount = txtDiyLimitCount;
	}
	/**
	 * txtPaids is declared last, apart from the other txt fields, but it is read the same way.
	 */
	public String getTxtPaids() {
		return txtPaids;
	}
	public void setTxtPaids(String txtPaids) {
		this.txtPaids = txtPaids;
	}
	
}
