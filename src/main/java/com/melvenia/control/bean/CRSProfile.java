/*
 * Maps one CRSProfile XML element through the XStream annotations and is Serializable, so a whole
 * instance can be stored or passed on. Most getters do not return the stored string; they derive
 * display values instead. Examples are a decimal price from hundredths, dotted dates from
 * eight-digit strings, a numeric type code from a file extension, and scaled support and oppose
 * counts. getBuy, getFavor, getMySetting and getDIY each decode one bit of the Flag field into a
 * Boolean. getCrsType and getUsers also rewrite their own fields, so the raw value is gone after
 * the first call.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.client.Setting;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("CRSProfile")
public class CRSProfile implements Serializable {
	/**
	 * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
	 */
	public static final long serialVersionUID = -7060210544600464481L;

	@XStreamAlias("ThumList")
	public ThumList mThumList;

	@XStreamAlias("CRSName")
	public String crsName;

	@XStreamAlias("CategoryId")
	public String categoryId;

	@XStreamAlias("CategoryName")
	public String categoryName;

	@XStreamAlias("Price")
	public String price;

	@XStreamAlias("Users")
	public String users;

	@XStreamAlias("Expire")
	public String expire;

	@XStreamAlias("Traffic")
	public String traffic;

	@XStreamAlias("ThumbUrl")
	public String thumbUrl;

	@XStreamAlias("HiFiUrl")
	public String hiFiUrl;

	@XStreamAlias("CommentsCount")
	public String commentsCount;

	@XStreamAlias("ShareTime")
	public String shareTime;

	@XStreamAlias("CRSType")
	public String crsType;

	@XStreamAlias("PromotionPrice")
	public String promotionPrice;

	@XStreamAlias("Author")
	public String author;

	/**
	 * Both default to "0", but the getters scale that value: getSupport and getOppose each turn
	 * "0" into "1107" via (0 + 123) * 9.
	 */
	@XStreamAlias("Support")
	public String support = "0";

	@XStreamAlias("Oppose")
	public String oppose = "0";

	@XStreamAlias("PosterUrl")
	public String posterUrl;

	@XStreamAlias("SourceUrl")
	public String sourceUrl;

	@XStreamAlias("pushCount")
	public String pushCount;

	@XStreamAlias("corpLinkList")
	public CorpLinkList corpLinkList;

	public CorpLinkList getCorpLinkList() {
		return corpLinkList;
	}

	public void setCorpLinkList(CorpLinkList corpLinkList) {
		this.corpLinkList = corpLinkList;
	}

	public ThumList getmThumList() {
		return mThumList;
	}

	public void setmThumList(ThumList mThumList) {
		this.mThumList = mThumList;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	@XStreamAlias("ContentId")
	public String contentId;

	/**
	 * Decimal integer used as a bit field: value 1 for getBuy, 4 for getFavor, 8 for getDIY and 16
	 * for getMySetting. It must stay numeric, since those getters parse it with Integer.valueOf.
	 */
	@XStreamAlias("Flag")
	public String flag = "0";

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
	 * Treats the stored price as hundredths: "1500" becomes 15.0 and prints "15.0", and "99"
	 * prints "0.99". Null, empty or unparsable input yields "0.0", because the exception is
	 * swallowed and result keeps its initial value.
	 */
	public String getPrice() {
		String result = "0.0";
		if (price != null && !price.equals("")) {
			try {
				float cost = Float.valueOf(price);
				result = (cost / 100.0) + "";
			} catch (Exception e) {
			}

		}
		return result;

	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Writes "0" back into the field when it is null or empty, so later direct reads of users also
	 * see "0".
	 */
	public String getUsers() {
		if (users == null || users.equals("")) {
			users = "0";
		}
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	/**
	 * Joins the first eight characters as four, two and two with dots, so "12345678" gives
	 * "1234.56.78". Characters after the eighth are dropped. Null, empty or shorter input gives
	 * "".
	 */
	public String getExpire() {
		String set = "";
		if (expire != null && !expire.equals("") && expire.length() >= 8) {
			set = expire.substring(0, 4) + "." + expire.substring(4, 6) + "."
					+ expire.substring(6, 8);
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
	 * Applies the same eight-character dotted formatting as getExpire to shareTime.
	 */
	public String getShareTime() {
		String set = "";
		if (shareTime != null && !shareTime.equals("") && shareTime.length() >= 8) {
			set = shareTime.substring(0, 4) + "." + shareTime.substring(4, 6)
					+ "." + shareTime.substring(6, 8);
		}
		return set;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	/**
	 * Maps an extension case-insensitively to a code and stores the code back into crsType: jpg or
	 * png give "0", gif "1", dat "2", and mp4 or ".mp4" "3". None of the codes matches an
	 * extension, so later calls return the same code. Null, empty and other values come back
	 * unchanged.
	 */
	public String getCrsType() {
		if (crsType != null
				&& (!crsType.equals(""))
				&& (crsType.toLowerCase().equals("jpg") || crsType
						.toLowerCase().equals("png")))
			crsType = "0";
		else if (crsType != null && !crsType.equals("")
				&& crsType.toLowerCase().equals("gif"))
			crsType = "1";
		else if (crsType != null && !crsType.equals("")
				&& crsType.toLowerCase().equals("dat"))
			crsType = "2";
		else if (crsType != null && !crsType.equals("")
				&& (crsType.toLowerCase().equals("mp4") || crsType.toLowerCase().equals(".mp4")))
			crsType = "3";
		return crsType;
	}

	/**
	 * Turns code "2" from getCrsType into "3" and code "3" into "2", and returns "1" for
	 * everything else, including null. Example: "MP4" becomes "3" in getCrsType, so this returns
	 * "2"; "png" becomes "0", so this returns "1".
	 */
	public String getSourceType() {
		return (((getCrsType() != null) && (!getCrsType().equals("")) && (getCrsType()
				.toLowerCase().equals("2"))) ? "3"
				: ((getCrsType() != null) && (!getCrsType().equals("")) && (getCrsType()
						.toLowerCase().equals("3"))) ? "2" : "1");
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
	 * Returns (n + 123) * 9 computed in long, so "10" gives "1197". Null, empty or non-numeric
	 * input gives "1107", the same result as "0". The support field itself is never changed.
	 */
	public String getSupport() {
		String flower = "0";
		if (support == null || (support != null && support.equals("")))
			flower = String.valueOf(1107);
		else if (support != null && !support.equals("")) {
			try {

				Long mSupport = (Long.valueOf(support) + 123L) * 9L;
				flower = mSupport + "";
			} catch (Exception e) {
				flower = String.valueOf(1107);
			}
		}
		return flower;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	/**
	 * Uses the same (n + 123) * 9 formula as getSupport, but in int. Unlike getSupport, null,
	 * empty or non-numeric input gives "0", while "0" gives "1107".
	 */
	public String getOppose() {
		String egg = "0";
		if (oppose == null || (oppose != null && oppose.equals("")))
			egg = "0";
		else if (oppose != null && !oppose.equals("")) {
			try {
				egg = String.valueOf((Integer.valueOf(oppose) + 123) * 9);
			} catch (Exception e) {
				egg = "0";
			}
		}
		return egg;
	}

	public void setOppose(String oppose) {
		this.oppose = oppose;
	}

	@XStreamAlias("Size")
	private String size = "0";

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	/**
	 * This empty check still matters, because XStream and direct writes to the public field bypass
	 * setFlag.
	 */
	public String getFlag() {
		return (flag == null || flag.equals("")) ? "0" : flag;
	}

	public void setFlag(String flag) {
		if (flag != null && !flag.equals(""))
			this.flag = flag;
		else
			this.flag = "0";
	}

	@XStreamAlias("String")
	public String str;

	/**
	 * Reads the bit with value 4: "12" gives 12 / 4 = 3 and 3 % 2 = 1, so true; "8" gives 2 % 2 =
	 * 0, so false.
	 */
	public Boolean getFavor() {
		int favorValue;
		favorValue = Integer.valueOf(getFlag()) / 4;
		int favorBit = favorValue % 2;
		return favorBit > 0 ? true : false;
	}

	/**
	 * Reads the lowest bit, so odd flags such as "5" are true and even ones are false.
	 */
	public Boolean getBuy() {
		int buyBit;
		buyBit = Integer.valueOf(getFlag()) % 2;
		return buyBit > 0 ? true : false;
	}

	/**
	 * Reads the bit with value 16: "20" gives 20 / 16 = 1, so true; "15" gives 0, so false.
	 */
	public Boolean getMySetting() {
		int settingBit;
		settingBit = Integer.valueOf(getFlag()) / 16 % 2;
		return settingBit > 0 ? true : false;
	}

	/**
	 * True when the bit with value 8 is set ("9" gives 9 / 8 = 1). It is also true, whatever the
	 * flag, when getCategoryName returns exactly "diy".
	 */
	public Boolean getDIY() {
		int diyValue, diyBit;
		diyValue = Integer.valueOf(getFlag()) / 8;
		diyBit = diyValue % 2;
		return diyBit == 1
				|| ((getCategoryName() != null) && (getCategoryName()
						.equals("diy"))) ? true : false;
	}

	/**
	 * Has no XStream alias; it is read and written through isCheck and setCheck.
	 */
	public boolean isCheck = false;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	/**
	 * Has no XStream alias, unlike the mapped fields. It starts false and is reached through
	 * getIsShowSetting and setIsShowSetting.
	 */
	private Boolean showSetting = false;

	public Boolean getIsShowSetting() {
		return showSetting;
	}

	public void setIsShowSetting(Boolean isShowSetting) {
		this.showSetting = isShowSetting;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getPushCount() {
		return pushCount;
	}

	public void setPushCount(String pushCount) {
		this.pushCount = pushCount;
	}

}
