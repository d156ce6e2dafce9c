/*
 * Holds one video or content item read from XML through XStream, whose aliases map element names
 * to the public fields, and offers getters that fill defaults, reformat dates or derive codes for
 * display. getPrice, getUsers and getCrsType write their normalised value back into the field, so
 * later direct field reads see the changed value. The integer flag packs separate yes/no bits that
 * getBuy, getFavor, getDIY and getMySetting each read through getFlag. The class is Serializable,
 * and so is the VideoThumList it holds.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.client.Setting;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("VideoInfo")
public class VideoInfo implements Serializable {

	/** 
	* @Field: serialVersionUID 
	*/ 
	public static final long serialVersionUID = -7060210544600464481L;
	
	/**
	 * Thumbnail URLs for this item, parsed from the <thumList> element.
	 */
	@XStreamAlias("thumList")
	public VideoThumList mThumList;
	
	@XStreamAlias("contentId")
	public String contentId;
	@XStreamAlias("crsName")
	public String crsName;
	@XStreamAlias("categoryId")
	public String categoryId;
	@XStreamAlias("categoryName")
	public String categoryName;
	@XStreamAlias("price")
	public String price;
	@XStreamAlias("users")
	public String users;
	@XStreamAlias("expire")
	public String expire;
	@XStreamAlias("traffic")
	public String traffic;
	@XStreamAlias("thumbUrl")
	public String thumbUrl;
	@XStreamAlias("hiFiUrl")
	public String hiFiUrl;
	@XStreamAlias("commentsCount")
	public String commentsCount;
	@XStreamAlias("shareTime")
	public String shareTime;
	@XStreamAlias("crsType")
	public String crsType;
	@XStreamAlias("promotionPrice")
	public String promotionPrice;
	@XStreamAlias("author")
	public String author;
	@XStreamAlias("support")
	public String support = "0";
	@XStreamAlias("oppose")
	public String oppose = "0";
	@XStreamAlias("posterUrl")
	public String posterUrl;
	@XStreamAlias("flag")
	public String flag = "0";
	@XStreamAlias("sourceUrl")
	public String sourceUrl;
	
	public boolean isCheck = false;
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getCrsName() {
		return Setting.getDefaultSpecialString(crsName);
	}
	public void setCrsName(String crsName) {
		this.crsName = crsName;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	/**
	 * A null or empty price is replaced by "0.0" and stored back into the field, not only
	 * returned.
	 */
	public String getPrice() {
		if(price==null||price.equals("")) {
			price = "0.0";
		} 
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * Same lazy default as getPrice: a null or empty count becomes "0" and is stored in the field.
	 */
	public String getUsers() {
		if(users==null||users.equals("")) {
			users = "0";
		}
		return users;
	}
	public void setUsers(String users) {
		this.users = users;
	}
	/**
	 * Takes the first eight characters and splits them 4, 2 and 2 with dots, so "12345678" gives
	 * "1234.56.78". Null, empty or shorter input gives "", extra characters are dropped, and the
	 * field is left as it was.
	 */
	public String getExpire() {
		String set = "";
		if(expire!=null&&!expire.equals("")&&expire.length()>=8){
			set = expire.substring(0, 4) + "." + expire.substring(4, 6) + "." + expire.substring(6, 8);
		}
		return set;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	public String getTraffic() {
		return traffic;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public String getHiFiUrl() {
		return hiFiUrl;
	}
	public void setHiFiUrl(String hiFiUrl) {
		this.hiFiUrl = hiFiUrl;
	}
	public String getCommentsCount() {
		return commentsCount;
	}
	public void setCommentsCount(String commentsCount) {
		this.commentsCount = commentsCount;
	}
	/**
	 * Uses the same eight-character dot formatting as getExpire.
	 */
	public String getShareTime() {
		String set = "";
		if(shareTime!=null&&!shareTime.equals("")&&shareTime.length()>=8){
			set = shareTime.substring(0, 4) + "." + shareTime.substring(4, 6) + "." + shareTime.substring(6, 8);
		}
		return set;
	}
	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}
	/**
	 * Maps a file extension to a code, ignoring case: jpg or png gives "0", gif gives "1", dat
	 * gives "2", and mp4 or ".mp4" gives "3". The code overwrites the field, so the original
	 * extension is lost after the first call. Repeat calls leave it unchanged, and any other
	 * value, including null, is returned as is.
	 */
	public String getCrsType() {
		if(this.crsType !=null && !this.crsType.equals("") && (this.crsType.toLowerCase().equals("jpg")||this.crsType.toLowerCase().equals("png"))){
			this.crsType = "0";
		}else if(this.crsType !=null && !this.crsType.equals("") && this.crsType.toLowerCase().equals("gif")){
			this.crsType = "1";
		}else if (this.crsType !=null && !this.crsType.equals("") && this.crsType.toLowerCase().equals("dat")) {
			this.crsType = "2";
		}else if (this.crsType !=null && !this.crsType.equals("") && (this.crsType.toLowerCase().equals("mp4") || this.crsType.toLowerCase().equals(".mp4"))) {
			this.crsType = "3"; 
		}
		return crsType;
	}
	/**
	 * Turns the crsType code into a source code: "2" (dat) gives "3", "3" (mp4) gives "2", and
	 * anything else, null included, gives "1". It calls getCrsType, so the field gets mapped as a
	 * side effect.
	 */
	public String getSourceType() {
		return (this.getCrsType()!=null
				&&!this.getCrsType().equals("")
				&&this.getCrsType().toLowerCase().equals("2")) ? "3" : 
		 (this.getCrsType() !=null && !this.getCrsType().equals("") && this.getCrsType().toLowerCase().equals("3")) 
		 ? "2" : "1"; 
	}
	public void setCrsType(String crsType) {
		this.crsType = crsType;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}
	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * Empty, null or non-numeric support gives "1107", which is what "0" itself yields. A numeric
	 * value n gives (n + 123) * 9; for example, "5" gives 128 * 9 = 1152.
	 */
	public String getSupport() {
		String flower = "0";
		if(support!=null&&(support == null || support.equals(""))){
			flower = String.valueOf(1107);
		}else if(support!=null && (!support.equals(""))){
			try {
				Long mSupport = (Long.valueOf(support) + 123)*9;
				flower = mSupport+"";
			} catch (Exception e) {
				flower = String.valueOf(1107);
			}
		}else{
			flower = String.valueOf(1107);
		}
		return flower;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	/**
	 * Same (n + 123) * 9 rule as getSupport, but parsed as an int, and null, empty or non-numeric
	 * input gives "0" rather than 1107. A text outside int range fails to parse and gives "0". A
	 * large int can overflow in the multiplication and wrap around.
	 */
	public String getOppose() {
		String egg = "0";
		if(oppose!=null&&(oppose == null || oppose.equals(""))){
			egg = "0";
		}else if(oppose!=null && (!oppose.equals(""))){
			try {
				egg = String.valueOf((Integer.valueOf(oppose) + 123)*9);
			} catch (Exception e) {
				egg = "0";
			}
		}else{
			egg = "0";
		}
		return egg;
	}
	public void setOppose(String oppose) {
		this.oppose = oppose;
	}
	public String getPosterUrl() {
		return posterUrl;
	}
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}
	/**
	 * Null or empty gives "0", so the bit getters below always receive a string. A non-numeric
	 * flag makes their Integer.valueOf throw NumberFormatException.
	 */
	public String getFlag() {
		return (flag==null || flag.equals("")) ? "0" : flag;
	}
	/**
	 * Normalises to "0" on write as well, so the field holds null or empty only if it was set
	 * directly or parsed.
	 */
	public void setFlag(String flag) {
		if(flag==null || flag.equals("")){
			this.flag = "0";
		}else{
			this.flag = flag;
		}
	}
	/**
	 * Reads bit 2 (value 4). Flag 13 (8+4+1) gives 13/4 = 3, and 3 % 2 = 1, so the result is "1".
	 */
	public String getFavor() {
		int quotient = Integer.valueOf(getFlag())/4;
		int remainder = quotient % 2;
		return remainder+"";
	}
	/**
	 * Reads bit 0 (value 1). Flag 13 gives 13 % 2 = 1, so the result is true.
	 */
	public boolean getBuy() {
		int remainder = Integer.valueOf(getFlag()) % 2;
		return remainder > 0;
	}
	/**
	 * Reads bit 4 (value 16). Flag 13 gives 13/16 = 0, so the result is "0".
	 */
	public String getMySetting() {
		int quotient = Integer.valueOf(getFlag())/16;
		return quotient % 2+"";
	}
	/**
	 * Reads bit 3 (value 8): flag 13 gives 13/8 = 1, so the result is "1".
	 */
	public String getDIY() {
		int quotient = Integer.valueOf(getFlag())/8;
		int diy = quotient % 2;
		/* 分类名为diy时也视为DIY内容 */
		if(diy!=1&&this.getCategoryName()!=null&&this.getCategoryName().equals("diy")){
			// The category match is exact and case-sensitive.
			diy = 1;
		}
		return diy+"";
	}
	/**
	 * Boolean wrapper defaulting to false. The setter accepts null, and the getter returns
	 * whatever is stored.
	 */
	private Boolean isShowSetting = false;
	
	public Boolean getIsShowSetting() {
		return isShowSetting;
	}
	public void setIsShowSetting(Boolean isShowSetting) {
		this.isShowSetting = isShowSetting;
	}
	/**
	 * @Description: 视频的大小
	 */ 
	@XStreamAlias("videoSize")
	private String videoSize = "0";
	
	/**
	 * Returned as stored, with no normalisation of null or empty, unlike flag.
	 */
	public String getVideoSize() {
		return videoSize;
	}
	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
	public VideoThumList getmThumList() {
		return mThumList;
	}
	public void setmThumList(VideoThumList mThumList) {
		this.mThumList = mThumList;
	}
	public String getSourceUrl() {
		return sourceUrl;
	}
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	
	
}
