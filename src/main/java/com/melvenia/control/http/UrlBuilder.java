/*
 * Builds the request URLs for the app's HTTP API as plain strings, with one static method per
 * endpoint and no state kept between calls. Each method starts from
 * ServerAddress.getBaseUrl(currentAddress) and appends a relative path with no separator of its
 * own. It then adds a '?' and the endpoint's query pairs, each followed by '&', and most methods
 * end with getCommonParams() so the package name, client version and api version go with every
 * request. Optional values are skipped when null or empty, while required values are concatenated
 * exactly as given. Apart from the two fields passed through urlEncode, nothing here
 * percent-encodes a value before it goes into the URL.
 */
package com.melvenia.control.http;

import android.content.Context;

import com.melvenia.control.util.client.AppConfigDP;
import com.melvenia.control.util.encry.Signature;

import java.net.URLEncoder;

/**
 * Every member is static and keeps no fields, so each call rebuilds the whole string from its
 * arguments and the current AppConfigDP values.
 */
public class UrlBuilder {
	
	/**
	 * Returns p=<package>&v=<version>&api=<api> with no leading or trailing '&'. Callers place it
	 * either right after '?' or after a pair that already ends in '&', so the pieces join with
	 * exactly one separator.
	 */
	public static String getCommonParams() {		       
        // The three values are read fresh on every call and inserted without encoding.
        String params = "p=" + AppConfigDP.getPackageName();  //客户端包名全路径
        params += "&v=" + AppConfigDP.V;                      //客户端版本号
        params += "&api=" + AppConfigDP.api;                  //api 版本号
        return params;
    }
	
	/**
	 * Uses the one-argument URLEncoder.encode, which encodes with the platform default charset. It
	 * turns spaces into '+' and reserved characters such as '&' and '=' into %XX escapes, so the
	 * value stays a single query value. A null argument throws NullPointerException.
	 */
	public static String urlEncode(String url) {
		return URLEncoder.encode(url);
	}

	/**
	 * The mobile number becomes a path segment rather than a query pair. For mobile 138 the result
	 * is <base>user/138/login?pwd=<signature>&p=<package>&v=<V>&api=<api>.
	 */
	public static String getLoginUrl(String mobile,String password,int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + mobile + "/login?";
		// The raw password is not placed in the URL; the value from Signature.getPasswordSignature
		// is inserted instead, and the trailing '&' lets the common params follow directly.
		String pwd = "pwd=" + Signature.getPasswordSignature(password) + "&";
		url += pwd;
		url += getCommonParams();
		return url;
	}
	
	//登录初始化获取用户信息
	public static String getInitialUserInfoUrl(String uid, int currentAddress) {
		// The uid is the only endpoint-specific pair; a null uid is concatenated as the text
		// "null".
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/user/initialUserInfo?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * Unlike most builders here, this one puts the common params right after '?' and the endpoint
	 * pairs after them. The mobile argument is sent under the key uid. With pwd and imsi both
	 * empty, the URL ends in &uid=138&. With imsi 460 it ends in &uid=138&imsi=460, because imsi
	 * is written without a trailing '&'.
	 */
	public static String getLoginInfoUrl(String mobile, String pwd, String imsi, int currentAddress) {
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + "htxlzsLoginInfo?");
		url.append(getCommonParams());
		// The leading '&' is needed because getCommonParams ends without one.
		url.append("&uid=" + mobile + "&");
		if (pwd != null && !pwd.equals("")) {
			url.append("pwd=" + pwd + "&");
		}
		if (imsi != null && !imsi.equals("")) {
			url.append("imsi=" + imsi);
		}
		return url.toString();
	}
	
	/**
	 * Takes no endpoint values, so the query holds only the common params.
	 */
	public static String getLatestRegionUrl(int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "gadgets/region/latest?";
		url += getCommonParams();
		return url;
	}
	
	//根据用户id获取clientKey
	public static String getClientKeyUrl(String clientId, int currentAddress){
		// The clientId is sent as a query pair, not as a path segment.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/user/getClientKeyByClientId?";
		String clientStr = "clientId=" + clientId + "&";
		url += clientStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The mobile number goes into the path, and the SMS code is sent under the short key very.
	 */
	public static String getProfilePasswordUrl(String mobile, String smsVeryCode, int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + mobile + "/profile/password?";
		String veryStr = "very=" + smsVeryCode + "&";
		url += veryStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The imsi is required and is inserted unencoded before the common params.
	 */
	public static String getMsisdnInfoUrl(String imsi, int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/msisdninfo?";
		String imsiStr = "imsi=" + imsi + "&";
		url += imsiStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The contentCode is sent under its own name even though the path says ContentId.
	 */
	public static String getMediaUrl(String contentCode, int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/campaign/getMediaByContentId?";
		String codeStr = "contentCode=" + contentCode + "&";
		url += codeStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The token is inserted as given; no encoding is applied, so it must already be URL-safe.
	 */
	public static String getTokenMsisdnUrl(String token, int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "crs/tokenMsisdn?";
		url += "token=" + token + "&";
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The uid pair is written into the first appended string, so it is always present. The type
	 * pair is added only when type is non-empty and always comes before the common params.
	 */
	public static String getProductInfoUrl(String uid, String type, int currentAddress) {
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/getproductInfo?uid=" + uid + "&");
		if (type != null && !type.equals("")) {
			url.append("type=" + type + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	/**
	 * Both uid and contentId are required pairs, added in that order.
	 */
	public static String getContentBuyStatusUrl(String uid, String contentId, int currentAddress) {
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/content/getContentBuyStatus?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		url += getCommonParams();
		return url;
	}
	
	/**
	 * The uid is a path segment. product_id is sent as pid and objectId as oid, while behaviorType
	 * keeps its own name; all three are required.
	 */
	public static String getPidProductInfoUrl(String uid, String product_id,
			String behaviorType, String objectId, int currentAddress) {
		String url = ServerAddress.getBaseUrl(currentAddress) + "crs/" + uid + "/productInfo?";
		String pidStr = "pid=" + product_id + "&";
		url += pidStr;
		String behaviorStr = "behaviorType=" + behaviorType + "&";
		url += behaviorStr;
		String oidStr = "oid=" + objectId + "&";
		url += oidStr;
		url += getCommonParams();
        return url;
	}
	
	/**
	 * Paging uses the int keys o and r, so offset 0 and range 20 give ?o=0&r=20&. crstype is
	 * always added, and a null value becomes crstype=null. The two date filters are added only
	 * when non-empty, and the key is sent with the spelling seletDate.
	 */
	public static String getPaidsUrl(String uid, int repository_offset,
			int repository_range, String crstype, String seletDate, String dateRange, int currentAddress) {
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/paids?o=" + repository_offset
	        		+ "&r=" + repository_range + "&");
		//播放日期查询
		url.append("crstype=" + crstype + "&");
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append(getCommonParams());
        return url.toString();
	}
	
	/**
	 * The buddy pair is optional and comes first; the uid pair is always written after it.
	 */
	public static String getDisplayUrl(String budymsisdn, String uid, int currentAddress) {
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "CRS/display?");
		if (budymsisdn != null && !budymsisdn.equals("")) {
			url.append("buddy=" + budymsisdn + "&");
		}
		url.append("uid=" + uid + "&");	
		url.append(getCommonParams());
		return url.toString();
	}
	
	/**
	 * Has the same shape as getDisplayUrl against the newDisplay path, but the query holds only
	 * the optional buddy pair and the common params.
	 */
	public static String getNewDisplayUrl(String budymsisdn, String uid, int currentAddress) {
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "CRS/newDisplay?");
		if (budymsisdn != null && !budymsisdn.equals("")) {
			url.append("buddy=" + budymsisdn + "&");
		}								
		url.append(getCommonParams());
		return url.toString();
	}
	
	/**
	 * Needs no endpoint values, so only the common params follow '?'.
	 */
	public static String getDefaultDisplayUrl(int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "CRS/defaultDisplay?";
		url += getCommonParams();
		return url;
	}
	
	/**
	 * Same shape as getDefaultDisplayUrl with a different path.
	 */
	public static String getPhoneLatestUrl(int currentAddress){
		String url = ServerAddress.getBaseUrl(currentAddress) + "software/phonelatest?";
		url += getCommonParams();
		return url;
	}
	
	//默认列表获取手机列所在媒体
	public static String getCrsListUrl(String column_id, String type_id,
			String sub_id, String uid, int offset, int range, String channel, int currentAddress) {
                // Each of column_id, type_id and sub_id becomes a path segment only when
                // non-empty, in that order. Skipping one moves the next up: column "a", an empty
                // type and sub "c" give crs/a/c.
                StringBuilder url = new StringBuilder();
                url.append(ServerAddress.getBaseUrl(currentAddress) + "crs");
                if (column_id != null && !column_id.equals("")) {
                	url.append("/"+column_id);
                }
                if (type_id != null && !type_id.equals("")) {
                	url.append("/"+type_id);
                }
                if (sub_id != null && !sub_id.equals("")) {
                	url.append("/"+sub_id);
                }                
                // The '?' is always written, even when none of the optional pairs below is added.
                url.append("?");
                if (channel != null && !channel.equals("")) {
                	url.append("gallerychannel=" + channel + "&");
                }
                if (uid != null && !uid.equals("")) {
                	url.append("uid=" + uid + "&");
                }
                // Offset and range are always sent, so offset 10 and range 20 add o=10&r=20&
                // before the common params.
                url.append("o=" + offset + "&");
                url.append("r=" + range + "&");
                url.append(getCommonParams());
		return url.toString();
	}
	
	/**
	 * The category id is an optional path segment after categorylist. Paging follows as
	 * ?o=<offset>&r=<range>&.
	 */
	public static String getCategoryListUrl(String category_id, int offset, int range, int currentAddress) {
        StringBuilder url = new StringBuilder();
        url.append(ServerAddress.getBaseUrl(currentAddress) + "crs/categorylist");
        if (category_id != null && !category_id.equals("")) {
        	url.append("/"+category_id);
        }
        url.append("?o=" + offset + "&r=" + range + "&");
        url.append(getCommonParams());
        return url.toString();
	}
	
	/**
	 * The repository_category value becomes the path segment after delete/, and the query carries
	 * only the common params.
	 */
	public static String getRepositoryDeleteUrl(String uid, String repository_category, int currentAddress) {
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/delete/" + repository_category + "?";
		url += getCommonParams();
		return url;
	}
	
	//消费历史
	public static String getConsumeHistoryUrl(String uid, String type, String count, int currentAddress){
		// The count pair is appended after the common params with its own leading '&'. For count
		// "5" the URL ends in &api=<api>&count=5.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/business/" + uid + "/consumeHistory?type=" + type + "&";
		url += getCommonParams();
		String accountStr = "&count=" + count;
		url += accountStr;
		return url;
	}
	
	//充值记录
	public static String getChargeHistoryUrl(String uid, String pageNum, String pageSize, String beginDate, String endDate, int currentAddress){
		// All four paging and date values are required and always appear in this fixed order; a
		// null value becomes the text "null".
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/business/" + uid + "/chargeHistory?beginDate=" 
					+ beginDate + "&endDate=" + endDate + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&";
		url += getCommonParams();
		return url;
	}
	
	//查询类型消费记录
	public static String getConsumeHistoryByTypeUrl(String uid, String type, String pageNum, String pageSize, String beginDate, String endDate, int currentAddress){
		// Uses the same consumeHistory path as getConsumeHistoryUrl, but sends a date window and
		// page numbers instead of a count.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/business/" + uid + "/consumeHistory?type=" 
				+ type + "&beginDate=" + beginDate + "&endDate=" + endDate + "&pageNum=" 
				+ pageNum + "&pageSize=" + pageSize + "&";
		url += getCommonParams();
		return url;
	}
	
	//积分余额
	public static String  getPointsBalanceUrl(String uid,int currentAddress){
		// The uid appears only in the path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/business/" + uid + "/pointsBalance?";
		url += getCommonParams();
		return url;
	}
	
	//搜索
	public static String  getSearchUrl(String query_word,int offset, int range, String channel, int currentAddress){
		// Search results are paged with o and r, and the gallery channel is added only when
		// non-empty.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "crs");
		// query_word is passed through urlEncode, so "red rose" is sent as q=red+rose. A null
		// query_word throws from the encoder instead of producing q=null.
		url.append("/search?q="+urlEncode(query_word)+"&o="+offset+"&r="+range+"&");
		if (channel != null && !channel.equals("")) {
		    url.append("gallerychannel=" + channel + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	public static String  getHotSearchUrl(int currentAddress){
		// No endpoint values are needed; only the common params follow '?'.
		String url=ServerAddress.getBaseUrl(currentAddress) + "crs/search/hots?";
		url += getCommonParams();
		return url;
	}
	
	//增删改等从RCETD
	public static String getRepositoryItemUrl(String uid, String repository_category, String content_id, 
			String buddymsisdn, String crs_price, String fresh_present, String picture_name, String share_diy, String crstype, int currentAddress) {
		// Each argument adds a pair only when non-empty, under a shorter key: content_id becomes
		// cid, buddymsisdn becomes buddy, crs_price becomes price, fresh_present becomes fresh,
		// and share_diy becomes diyshare. The category is a path segment after repository/.
		StringBuilder url = new StringBuilder();
        url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/" + repository_category + "?");
        if (content_id != null && !content_id.equals("")) {
        	url.append("cid=" + content_id + "&");
        }
        if (buddymsisdn != null && !buddymsisdn.equals("")) {
        	url.append("buddy=" + buddymsisdn + "&");
        }
        if (crs_price != null && !crs_price.equals("")) {
        	url.append("price=" + crs_price + "&");
        }
        if (fresh_present != null && !fresh_present.equals("")) {
        	url.append("fresh=" + fresh_present + "&");
        }
        if (picture_name != null && !picture_name.equals("")) {
        	// picture_name is the only value here that is encoded, so "my pic&1" is sent as
        	// my+pic%261 and its '&' does not start a new pair.
        	url.append("diyname=" + urlEncode(picture_name) + "&");
        }
        if (share_diy != null && !share_diy.equals("")) {
        	url.append("diyshare=" + share_diy + "&");
        }
        if (crstype != null && !crstype.equals("")) {
        	url.append("crstype=" + crstype + "&");
        }
        url.append(getCommonParams());
		return url.toString();
	}
	
	public static String getBuddySettingsUrl(String uid, int repository_offset,
			int repository_range,  int currentAddress){
		// Paging uses the int keys o and r, placed before the common params.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/buddysettings?o=" + repository_offset
				+ "&r=" + repository_range + "&";
		url += getCommonParams();
		return url;
	}
	
	//赠送鲜花
	public static String getVoteUrl(String cid, String uid, int currentAddress) {
		// The content id is a path segment, and the uid is added only when non-empty.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "crs/" + cid + "/vote?");
		if (uid != null && !uid.equals("")) {
		    url.append("uid=" + uid + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	public static String getSettingAllDeleteUrl(String uid, int currentAddress) {
		// Only the uid in the path varies; the query holds just the common params.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/settingalldelete?";
		url += getCommonParams();
		return url;
	}
	
	public static String getSettingMomentDeleteUrl(String uid, int currentAddress) {
		// Same shape as getSettingAllDeleteUrl with the settingmomentdelete path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/settingmomentdelete?";
		url += getCommonParams();
		return url;
	}
	
	//设置RCETD_MYSETTINGS
	public static String getMySettingsUrl(String uid, String content_id, int currentAddress) {
		// Both uid and content_id are path segments, so content_id must not contain '/' or '?'.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/mysettings/" + content_id + "?";
		url += getCommonParams();
		return url;
	}
	
	//分享给邻居
	public static String getBuddiesUrl(String uid, String repository_category, String content_id, 
			int repository_offset, int repository_range, int currentAddress) {
		// Category and content id are consecutive path segments before buddies, followed by o/r
		// paging.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/" 
			+ repository_category + "/" + content_id + "/buddies?o=" + repository_offset + "&r=" + repository_range + "&";
		url += getCommonParams();
		return url;
	}
	
	//其他人的作品专门方法CRS作品详细
	public static String getPicDetailUrl(String uid, String cid, String crstype, int currentAddress){
	    // The cid is a path segment. The uid and crstype pairs are each optional and added in that
	    // order.
	    StringBuilder url = new StringBuilder();
	    url.append(ServerAddress.getBaseUrl(currentAddress) + "crs/pic/" +  cid + "/detail?");
	    if (uid != null && !uid.equals("")) {
	    	url.append("uid=" + uid + "&");
	    }
	    if (crstype != null && !crstype.equals("")) {
	    	url.append("crstype=" + crstype + "&");
	    }
	    url.append(getCommonParams());
		return url.toString();
	}
	
	//设置RCETD_DETAIL
	public static String getRepositoryDetailUrl(String uid, String cid, int currentAddress){
		// The cid is sent as a query pair here, unlike getMySettingsUrl, which puts the content id
		// in the path.
		String url = ServerAddress.getBaseUrl(currentAddress) +"user/" + uid + "/repository/detail?";
		String cidStr = "cid=" + cid + "&";
		url += cidStr;
		url += getCommonParams();
		return url;
	}
	
	//获取DIY制作建议
	public static String getDiySuggestionUrl(String uid, int currentAddress){
		// The uid appears only in the path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/diysuggestion?";
		url += getCommonParams();
		return url;
	}
	
	public static String getVideoUrl(String uid, String cid, int currentAddress) {
		StringBuilder url = new StringBuilder();
		// Same optional-uid pattern as getVoteUrl, against the video path.
		url.append(ServerAddress.getBaseUrl(currentAddress) + "crs/" + cid + "/video?");
		if (uid != null && !uid.equals("")) {
		    url.append("uid=" + uid + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	public static String getShakeCrsUrl(int currentAddress) {
		// No endpoint values are needed.
		String url = ServerAddress.getBaseUrl(currentAddress) + "gadgets/shake/crs?";
		url += getCommonParams();
		return url;
	}
	
	//彩印精选接口
	public static String getSubjectUrl(String offset, String range, int currentAddress) {
		// Paging here uses the full keys offset and range with string values, not the o/r keys
		// used by the user/ paths.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/subject/getsubject?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getSubjectContentUrl(String offset, String range, String subjecId, String uid, int currentAddress){
		// The subject id is sent under the key subjecId. All four pairs are required and added in
		// a fixed order.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/subject/getcontent?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		String subjecIdStr = "subjecId=" + subjecId + "&";
		url += subjecIdStr;
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	//彩印最近热门
	public static String getHotContentUrl(String offset, String range, String uid, int currentAddress){
		// Same shape as getLatestContentUrl with the gethotcontent path; uid is required here.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/content/gethotcontent?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	//彩印购买记录
	public static String getContentStatusUrl(String uid, int currentAddress){
		// The uid is sent both as a path segment and as a query pair.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/getstatus?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	//彩印最近上新
	public static String getLatestContentUrl(String offset, String range, String uid, int currentAddress){
		// Offset, range and uid are all required; a null value becomes the text "null".
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/content/getlatestcontent?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	//彩印分类
	public static String getSortUrl(String offset, String range, int currentAddress){
		// Only the two paging pairs precede the common params.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/sort/getsort?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		url += getCommonParams();
		return url;
	}
	
	//彩印按分类查询
	public static String getSortContentUrl(String offset, String range, String sortId, String uid, int currentAddress){
		// offset, range and sortId are always written. The uid is added only when non-empty, just
		// before the common params.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/sort/getcotent?");
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append("sortId=" + sortId + "&");
		if (uid != null && !uid.equals("")) {
		    url.append("uid=" + uid + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
		
	//新增收到共享查询pic
	public static String getSettingAllSelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress, Context context) {
		// The optional date filters come before the required offset and range, so the pair order
		// changes with which filters are set.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/settingallselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	public static String getSettingMomentSelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress, Context context) {
		// Same pattern as getSettingAllSelectUrl with the settingmomentselect path.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/settingmomentselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	public static String getUserSettingUrl(String uid, String offset, String range,String mode,String showcategory,String friendMobile,int currentAddress, Context context) {
		// The three filters mode, showcategory and friendMobile are each added only when
		// non-empty. Paging pairs always follow them.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/getUserSetting?");
		if (mode != null && !mode.equals("")) {
			url.append("mode=" + mode + "&");
		}
		if (showcategory != null && !showcategory.equals("")) {
			url.append("showcategory=" + showcategory + "&");
		}
		if (friendMobile != null && !friendMobile.equals("")) {
			url.append("friendMobile=" + friendMobile + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	public static String getFriendSettingSelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress, Context context) {
		// Same pattern as getSettingAllSelectUrl with the friendsettingselect path.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/friendsettingselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	//彩印盒子分类
	public static String getBoxUrl(String offset, String range, String sortId, String uid, int currentAddress){
		// Follows getSortContentUrl exactly: three required pairs, then an optional uid.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/box/gebox?");
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append("sortId=" + sortId + "&");
		if (uid != null && !uid.equals("")) {
		    url.append("uid=" + uid + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	//彩印查询盒子内作品
	public static String getBoxContentUrl(String offset, String range, String boxId, String uid, int currentAddress){
		// All four pairs are required here, including uid, unlike getBoxUrl.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/box/getcontent?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		String boxIdStr = "boxId=" + boxId + "&";
		url += boxIdStr;
		String uidStr = "uid=" + uid + "&";;
		url +=uidStr;		
		url += getCommonParams();
		return url;
	}
	
	// 购买彩印作品
	public static String getBuyContentUrl(String uid, String contentId, int currentAddress){
		// The uid appears both in the path and as a query pair, followed by the required
		// contentId.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/buycontent?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		url += getCommonParams();
		return url;
	}
	
	// 购买彩印盒子
	public static String getBuyBoxUrl(String uid, String boxId, int currentAddress){
		// Same pattern as getBuyContentUrl, with boxId in place of contentId.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/buybox?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String boxIdStr = "boxId=" + boxId + "&";;
		url +=boxIdStr;		
		url += getCommonParams();
		return url;
	}
	
	//赠送鲜花(彩印)
	public static String getFlowersUrl(String uid,String contentId,int currentAddress){
		// The uid is only a query pair here, since the path has no uid segment.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/content/flowers?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		url += getCommonParams();
		return url;
	}
	
	//赠送鸡蛋(彩印)
	public static String getEggsUrl(String uid,String contentId,int currentAddress){
		// Same shape as getFlowersUrl with the eggs path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/content/eggs?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		url += getCommonParams();
		return url;
	}
	
	//珍藏(彩印)
	public static String getKeepUrl(String uid,String contentId,int currentAddress){
		// Unlike getFlowersUrl, this path also carries the uid as a segment.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/keep?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getDiyRepositoryUrl(String uid, int repositoryOffset, int repositoryRange, String seletDate, String dateRange, int currentAddress){
        // Paging uses the int keys o and r in the first segment; the date filters are then
        // optional.
        StringBuilder url = new StringBuilder();
        url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/diy?o=" + repositoryOffset
        		+ "&r=" + repositoryRange + "&");
		//播放日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
        url.append(getCommonParams());
        return url.toString();
	}
	
	public static String getDiySelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress){
		// Same date-then-paging order as the other select builders, against the diyselect path.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/diyselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	public static String getFavoriteUrl(String uid, int repositoryOffset, int repositoryRange, 
			String crstype, String seletDate, String dateRange, int currentAddress){
        // Mirrors getPaidsUrl: required crstype, optional date filters, and the favorite path.
        StringBuilder url = new StringBuilder();
        url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/favorite?o=" + repositoryOffset
        		+ "&r=" + repositoryRange + "&");
        url.append("crstype=" + crstype + "&");
		//播放日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
        url.append(getCommonParams());
        return url.toString();
	}
	
	public static String getBuySelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress){
		// Same pattern as getDiySelectUrl with the buyselect path.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/buyselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	public static String getBuyDeleteUrl(String uid, int currentAddress){
		// The query carries only the common params.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/buydelete?";
		url += getCommonParams();
		return url;
	}
	
	public static String getDiyDeleteUrl(String uid, int currentAddress){
		// Same shape as getBuyDeleteUrl with the diydelete path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/diydelete?";
		url += getCommonParams();
		return url;
	}
	
	public static String getCollectionSelectUrl(String uid, String offset, String range, String seletDate, String dateRange, int currentAddress){
		// Same pattern as getDiySelectUrl with the collectionselect path.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/collectionselect?");
		//分享日期查询
		if (seletDate != null && !seletDate.equals("")) {
			url.append("seletDate=" + seletDate + "&");
		}
		if (dateRange != null && !dateRange.equals("")) {
			url.append("dateRange=" + dateRange + "&");
		}
		url.append("offset=" + offset + "&");
		url.append("range=" + range + "&");
		url.append(getCommonParams());	
		return url.toString();
	}
	
	public static String getRepositoryCategoryUrl(String uid, String repository_category, String c_id, String crstype, int currentAddress) {
		// Category and c_id are path segments, and crstype is a required query pair.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/" +repository_category + "/" + c_id + "?";
		String crstypeStr = "crstype=" + crstype + "&";
		url += crstypeStr;
		url += getCommonParams();	
		return url;
	}
	
	public static String getCollectionDeleteUrl(String uid, int currentAddress){
		// Same shape as the other delete builders.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/collectiondelete?";
		url += getCommonParams();
		return url;
	}
	
	public static String getSupportSuggestionUrl(String uid, int currentAddress) {
		// The uid is a query pair, and the path has no user segment.
		String url = ServerAddress.getBaseUrl(currentAddress) + "support/suggestion?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getSetupContentUrl(String uid, String contentId,String type, int currentAddress){
		// uid, contentId and type are all required and added in that order after the uid path
		// segment.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/setupcontent?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String contentIdStr = "contentId=" + contentId + "&";
		url += contentIdStr;
		String typeStr = "type=" + type + "&";
		url += typeStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getSetupBoxUrl(String uid, String boxId,String type, int currentAddress){
		// Same as getSetupContentUrl, with boxId instead of contentId.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/content/setupbox?";
		String uidStr = "uid=" + uid + "&";
		url += uidStr;
		String boxIdStr = "boxId=" + boxId + "&";
		url += boxIdStr;
		String typeStr = "type=" + type + "&";
		url += typeStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getVideoSubjectSelectUrl(String offset, String range, int currentAddress){
		// Offset and range are both required string values.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/videosubjectselect?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getVideoSubjectOneSelectUrl(String offset, String range, String subjectId, int currentAddress){
		// Adds a required subjectId after the paging pairs.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/videosubjectoneselect?";
		String offsetStr = "offset=" + offset + "&";
		url += offsetStr;
		String rangeStr = "range=" + range + "&";
		url += rangeStr;
		String subjectIdStr = "subjectId=" + subjectId + "&";
		url += subjectIdStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getCaiyinIdSelectUrl(String uid, String caiyinId, int currentAddress){
		// Only the caiyinId pair and the common params form the query.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/caiyinidselect?";
		String caiyinIdStr = "caiyinId=" + caiyinId + "&";
		url += caiyinIdStr;
		url += getCommonParams();
		return url;
	}
	
	//设置RCETD_SETTINGS
	public static String getSettingsUrl(String uid, String c_id,String txtId, int currentAddress) {
		// c_id is a path segment after settings/, and txtId is added only when non-empty.
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/settings/"+c_id+"?");
		if (txtId != null && !txtId.equals("")) {
			url.append("txtId=" + txtId + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
	
	public static String getSetGoodReviewUrl(String uid, String friendMobile, String settingId, int currentAddress){
		// Both friendMobile and settingId are required, with the uid in the path.
		String url = ServerAddress.getBaseUrl(currentAddress) + "cy/" + uid + "/setgoodreview?";
		String friendMobileStr = "friendMobile=" + friendMobile + "&";
		url += friendMobileStr;
		String settingIdStr = "settingId=" + settingId + "&";
		url += settingIdStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getRepositoryShowUrl(String uid, String showcategory, String mode, String offset, String range, int currentAddress) {
		// showcategory and mode are required, and the string paging values go under the short keys
		// o and r.
		String url = ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/show?";
		String showCategoryStr = "showcategory="+showcategory+"&";
		url += showCategoryStr;
		String modeStr = "mode="+mode+"&";
		url += modeStr;
		String offsetStr = "o="+offset+"&";
		url += offsetStr;
		String rangeStr = "r="+range+"&";
		url += rangeStr;
		url += getCommonParams();
		return url;
	}
	
	public static String getRepositorySettingsUrl(String uid, String c_id, String showcategory, String mode, String buddymsisdn, int currentAddress){
		StringBuilder url = new StringBuilder();
		url.append(ServerAddress.getBaseUrl(currentAddress) + "user/" + uid + "/repository/settings/" + c_id + "?");
		// c_id is sent twice, as the last path segment and as the cid pair. The optional
		// buddymsisdn goes under the plural key buddies, unlike the buddy key used in
		// getRepositoryItemUrl.
		url.append("cid=" + c_id + "&");
		url.append("showcategory=" + showcategory + "&");
		url.append("mode=" + mode + "&");
		if (buddymsisdn != null && !buddymsisdn.equals("")) {
			url.append("buddies=" + buddymsisdn + "&");
		}
		url.append(getCommonParams());
		return url.toString();
	}
}
