/*
 * Wraps content-browsing and account calls to the singleton content DAO, turning local failures
 * into coded results instead of exceptions. The constructor copies the stored account settings
 * into fields once, and every method forwards them to one DAO call. Every method except
 * getCategoryCRSProfileList first checks connectivity and returns a ResultCode.NONETWORK result
 * when offline. The methods that also need the saved login flag to be "1" are exactly the ones
 * that send the password; when not logged in, all but postDIYRepository return ResultCode.NOLOGIN.
 * A null DAO gives an unknown-error result.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.BoxResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.CategoryList;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.ContentSortResult;
import com.melvenia.control.bean.DIYTextResult;
import com.melvenia.control.bean.SearchHots;
import com.melvenia.control.bean.StatusResult;
import com.melvenia.control.bean.SubjectResult;
import com.melvenia.control.bean.TopicList;
import com.melvenia.control.bean.TopicVideoResult;
import com.melvenia.control.dao.CaiYinDao;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Base64Code;

public class ContentLogic {
	String phoneNum = ""; 
	String password = ""; 
	private CaiYinDao contentDao = null;  
	String mode = "1";   
	Context mContext;
	int serverAddress = 3;
	/**
	 * Defaults to "0", so without stored settings every login-gated method fails before reaching
	 * the DAO.
	 */
	String saveLogin = "0"; 
	String clientid;
	String clientKey;
	
	/**
	 * If no setting is stored, phone, password, mode, server 3 and null client id and key stay as
	 * their field defaults.
	 */
	public ContentLogic(Context context){
		mContext = context;
		Setting.initSetting(mContext);
		contentDao = CaiYinDao.getInstance();
		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(mContext);
		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();
		if(mCaiXiangSetting !=null){
			phoneNum = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLogin = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// Integer.valueOf throws NumberFormatException on a null or non-numeric stored
			// address, so the constructor fails instead of keeping 3.
			serverAddress = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}
	}
	
	/**
	 * Uses the generic list query with type "topic" and empty id fields; the browsing methods here
	 * send the phone number but never the password.
	 */
	public ResultUtil<TopicList>getTopicList(int offset,int range){
		ResultUtil<TopicList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				resUtil = contentDao.getTopicList(phoneNum, "topic", "", "", offset, range, "", mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<TopicList>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<TopicList>(ResultCode.NONETWORK, "未连接网络",null);
		}
		
		return resUtil;
	}

	/**
	 * Same generic list query as getTopicList but with type "recommends"; offset and range go
	 * through as ints.
	 */
	public ResultUtil<CRSProfileList>getRecommendsCRSProfileList(int offset,int range){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				resUtil = contentDao.getCrsProfileListByCategory(phoneNum, "recommends","", "", offset, range, "", mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络",null);
		}
		return resUtil;
	}
	
	/**
	 * Uses a separate DAO method whose argument order differs: category id, offset and range come
	 * before the phone number and mode.
	 */
	public ResultUtil<CategoryList>getCategoryList(String category_id,int offset,int range){
		ResultUtil<CategoryList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				resUtil = contentDao.getcategorylist(category_id, offset, range, phoneNum, mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CategoryList>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<CategoryList>(ResultCode.NONETWORK, "未连接网络",null);
		}
		return  resUtil;
	}
	
	/**
	 * Same generic list query with type "hots" and empty id fields.
	 */
	public ResultUtil<CRSProfileList>getHotsCRSProfileList(int offset,int range){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				resUtil= contentDao.getCrsProfileListByCategory(phoneNum, "hots", "", "", offset, range, "", mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		
		return resUtil;
	}
	
	/**
	 * Skips the connectivity check, so offline the DAO call still runs and this method never
	 * returns ResultCode.NONETWORK; the result then depends on how the DAO handles the failure.
	 */
	public ResultUtil<CRSProfileList>getCategoryCRSProfileList(int offset,int range,String category_id){
		ResultUtil<CRSProfileList> resUtil = null;
		if(contentDao !=null){
			resUtil= contentDao.getCrsProfileListByCategory(phoneNum,"category",category_id,"",offset,range,"",mode,serverAddress,mContext,clientid,clientKey);
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
		}
		
		return resUtil;
	}

	public ResultUtil<CRSProfileList> getTopicCRSProfileList(int offset, int range,
			String topic_id) {
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				// topic_id fills the same slot that category_id fills in
				// getCategoryCRSProfileList, with type "topic".
				resUtil= contentDao.getCrsProfileListByCategory(phoneNum,"topic",topic_id,"",offset,range,"", mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络", null);
		}
	
		return resUtil;
	}
	
	public ResultUtil<CRSProfileList> getSearch(String query_word,int offset, int range){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				// The query word is passed as given, with no length limit, unlike the DIY
				// suggestion text.
				resUtil= contentDao.searchCrsProfiles(query_word,offset, range,"",phoneNum,mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络",null);
		}
		return resUtil;
	}

	/**
	 * The hot-search query takes no paging arguments, only the stored account fields.
	 */
	public ResultUtil<SearchHots> getSearchHots() {
		ResultUtil<SearchHots> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				resUtil = contentDao.getSearchHots(phoneNum, mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<SearchHots>(ResultCode.WEIZHIYICHANG, "未知异常",null);
			}
		}else{
			resUtil = new ResultUtil<SearchHots>(ResultCode.NONETWORK, "未连接网络",null);
		}
		return resUtil;
	}

	/**
	 * Checks run network, then login, then DAO, so a user who is offline and not logged in gets
	 * ResultCode.NONETWORK, not ResultCode.NOLOGIN.
	 */
	public ResultUtil<CRSProfile> getDetail(String cid,String crstype) {
		ResultUtil<CRSProfile> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao !=null){
					// The password goes with this detail request; cid and crstype are passed
					// unchanged.
					resUtil = contentDao.getCrsProfileDetail(phoneNum, password, cid,crstype, mode,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new ResultUtil<CRSProfile>(ResultCode.WEIZHIYICHANG, "未知异常",null);
				}
			}else{
				resUtil = new ResultUtil<CRSProfile>(ResultCode.NOLOGIN, "未登录",null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfile>(ResultCode.NONETWORK, "未连接网络",null);
		}
		return resUtil;
	}
	
	public ResultUtil<CRSProfileList> getVideoCartoonCRSProfileList(int offset,int range){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				// The only list call here with "3" in the seventh slot, combined with type
				// "lasted".
				resUtil= contentDao.getCrsProfileListByCategory(phoneNum, "lasted", "", "", offset, range, "3", mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		
		return resUtil;
	}
	
	public ResultUtil<CRSProfileList> getVideoRecommendCRSProfileList(String cid){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				// Asks for profiles related to one cid; the cid is not checked here.
				resUtil= contentDao.getCrsProfileListByCid(phoneNum, cid, mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		
		return resUtil;
	}
	
	public ResultUtil<CRSProfileList> getShakeCRSProfileList(){
		ResultUtil<CRSProfileList> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao !=null){
				// Takes no paging or filter arguments and returns the DAO's default list.
				resUtil = contentDao.getDefaultCrsProfileList(phoneNum, mode,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<CRSProfileList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfileList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		
		return resUtil;
	}
	
	/**
	 * From here the paged calls take offset and range as strings rather than ints, passed straight
	 * to the DAO.
	 */
	public ResultUtil<SubjectResult> getSubject(String offset,String range){
		ResultUtil<SubjectResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				resUtil = contentDao.getSubject2(phoneNum, mode, offset, range,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<SubjectResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<SubjectResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentResult> getSubjectContent(String offset,String range,String subjectId){
		ResultUtil<ContentResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				// subjectId picks which subject's content is fetched; it is passed unchanged.
				resUtil = contentDao.getSubjectContent2(phoneNum, mode, offset, range, subjectId,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new  ResultUtil<ContentResult>(8, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentResult> getHotContent(String offset,String range){
		ResultUtil<ContentResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				// Hot and latest content share the same argument shape and differ only in the DAO
				// method called.
				resUtil = contentDao.getHotContent2(phoneNum, mode, offset, range,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<ContentResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentResult> getLatestContent(String offset,String range){
		ResultUtil<ContentResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				resUtil = contentDao.getLatestContent2(phoneNum, mode, offset, range,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<ContentResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentSortResult> getSort(String offset,String range){
		ResultUtil<ContentSortResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				// Fetches sort entries; their ids are what getSortContent and getSortBox take as
				// sortId, though nothing here checks them.
				resUtil = contentDao.getContentSort(phoneNum, mode, offset, range,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new ResultUtil<ContentSortResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentSortResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentResult> getSortContent(String offset,String range,String sortId){
		ResultUtil<ContentResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				resUtil = contentDao.getSortContent2(phoneNum, mode, offset, range, sortId,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new  ResultUtil<ContentResult>(8, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}

	public ResultUtil<BoxResult> getSortBox(String offset,String range,String sortId){
		ResultUtil<BoxResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				// Returns boxes for one sortId; the box ids then go to getBoxContent.
				resUtil = contentDao.getSortBox2(phoneNum, mode, offset, range, sortId,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new  ResultUtil<BoxResult>(8, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<BoxResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	public ResultUtil<ContentResult> getBoxContent(String offset,String range,String boxId){
		ResultUtil<ContentResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if(contentDao!=null){
				resUtil = contentDao.getBoxContent2(phoneNum, mode, offset, range, boxId,serverAddress,mContext,clientid,clientKey);
			}else{
				resUtil = new  ResultUtil<ContentResult>(8, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * Posting returns a plain ResultEntity with a code and message but no payload, and needs both
	 * network and login.
	 */
	public ResultEntity postContentEgg(String contentId){
		ResultEntity resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					resUtil = contentDao.postContentEgg2(phoneNum, password, mode, contentId,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new  ResultEntity(8, "未知异常");
				}
			}else{
				resUtil = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		}else{
			resUtil = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resUtil;
	}
	
	/**
	 * Truncation happens only after the network and login checks pass, so a rejected call never
	 * alters the text.
	 */
	public ResultUtil<DIYTextResult> getContentDiySuggestion(String text){
		ResultUtil<DIYTextResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				// only the first 52 characters are sent
				if(text != null && !text.equals("") && text.length() > 52){
					text = text.substring(0, 52);
				}
				if(contentDao!=null){
					resUtil = contentDao.getDiySuggestion(phoneNum, password, mode, text,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new  ResultUtil<DIYTextResult>(8, "未知异常", null);
				}
			}else{
				resUtil = new ResultUtil<DIYTextResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		}else{
			resUtil = new ResultUtil<DIYTextResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * Queries the account's open status, so it needs login and sends the password.
	 */
	public ResultUtil<StatusResult> getOpenCaiYinStatus(){
		ResultUtil<StatusResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					resUtil = contentDao.getOpenStatus(phoneNum, password, mode,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new  ResultUtil<StatusResult>(8, "未知异常", null);
				}
			}else{
				resUtil = new ResultUtil<StatusResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		}else{
			resUtil = new ResultUtil<StatusResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * Video subject selection requires login, unlike getSubject, which returns subjects without
	 * it.
	 */
	public ResultUtil<SubjectResult> getVideoSubjectSelect(String offset,String range){
		ResultUtil<SubjectResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					resUtil = contentDao.getVideoSubjectSelect2(phoneNum, password, mode, offset, range,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new ResultUtil<SubjectResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}else{
				resUtil = new ResultUtil<SubjectResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		}else{
			resUtil = new ResultUtil<SubjectResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * subjectId picks one subject; the result type is TopicVideoResult, not the ContentResult
	 * returned by getSubjectContent.
	 */
	public ResultUtil<TopicVideoResult> getVideoSubjectoneSelect(String offset,String range,String subjectId){
		ResultUtil<TopicVideoResult> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					resUtil = contentDao.getVideoSubjectOneSelect(phoneNum, password, mode, offset, range, subjectId,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new ResultUtil<TopicVideoResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}else{
				resUtil = new ResultUtil<TopicVideoResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		}else{
			resUtil = new ResultUtil<TopicVideoResult>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * Looks up one content item by caiyinId; the id is passed unchanged.
	 */
	public ResultUtil<Content> getCaiyInIdSelect(String caiyinId){
		ResultUtil<Content> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					resUtil = contentDao.getContentById(phoneNum, password, mode, caiyinId,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new ResultUtil<Content>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}else{
				resUtil = new ResultUtil<Content>(ResultCode.NOLOGIN, "未登录", null);
			}
		}else{
			resUtil = new ResultUtil<Content>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
	
	/**
	 * Uploads a DIY entry; isShare and diyPath are passed as given, while the type "diy", four
	 * empty strings and "0" are fixed.
	 */
	public ResultUtil<CRSProfile> postDIYRepository(String diyName,String isShare,String diyPath){
		ResultUtil<CRSProfile> resUtil = null;
		if(NetworkUtil.getNetworkConnectionStatus(mContext)){
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				if(contentDao!=null){
					// diyName is Base64-encoded and then every '=' in the encoded text is removed
					// before sending.
					resUtil = contentDao.postDiyRepository(phoneNum, password, "diy", "", "", "", "", Base64Code.encodedBase64(diyName).replace("=", ""),
							isShare, diyPath, "0", mode,serverAddress,mContext,clientid,clientKey);
				}else{
					resUtil = new ResultUtil<CRSProfile>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}else{
				// When not logged in, this method returns code 9 with the unknown-error message,
				// unlike the other login-gated methods, which use ResultCode.NOLOGIN.
				resUtil = new ResultUtil<CRSProfile>(9, "未知异常", null);
			}
		}else{
			resUtil = new ResultUtil<CRSProfile>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resUtil;
	}
}
