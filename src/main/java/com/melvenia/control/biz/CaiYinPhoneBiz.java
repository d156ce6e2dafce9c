/*
 * Handles SDK start-up, login and session queries, package-name setup and cached 彩像秀 lookups,
 * mostly by forwarding to one CaiYinSdk built in the constructor. A CaiYinBaseSettingBiz built
 * alongside it backs the show/hide switch. Only a few methods add logic of their own. initSDK runs
 * init and then an IMSI login and merges both outcomes into one result. setPackNameSetting falls
 * back to a fixed package name. The show switch maps a Boolean to "1" or "0". The stored Context
 * is used for the IMSI login, while sendSMS uses a Context passed in by the caller.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.BuddySettingsCRS;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiYinShowingObject;
import com.melvenia.control.bean.ClientResult;
import com.melvenia.control.bean.MediaResult;
import com.melvenia.control.bean.MsisdnInfo;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.bean.UserStatus;
import com.melvenia.control.logic.CaiYinSdk;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

import java.util.ArrayList;

/**
 * 号码状态操作 注册/登陆/设置 返回注册用户信息
 * 
 */
public class CaiYinPhoneBiz {

	/**
	 * Does the SDK work for nearly every method and is created once per instance.
	 */
	CaiYinSdk phoneLogic;
	/**
	 * Used only by the show switch methods near the end.
	 */
	CaiYinBaseSettingBiz baseSettingBiz;
	/**
	 * Kept for loginByImsi in initSDK and smsLogin. sendSMS does not use it.
	 */
	Context mContext;

	public CaiYinPhoneBiz(Context context) {
		mContext = context;
		// getPackageName is called before phoneLogic exists, so a null context throws
		// NullPointerException here and leaves both SDK fields unset.
		PrintLog.i("TAG", "初始化包名" + context.getPackageName());
		phoneLogic = new CaiYinSdk(context);
		baseSettingBiz = new CaiYinBaseSettingBiz(context);
	}

	/**
	 * Runs only the init step. initSDK below adds the IMSI login on top.
	 */
	public ResultEntity init(int appType) {
		return phoneLogic.init(appType);
	}

	/**
	 * 初始化SDK
	 * @param appType
	 * @return ResultEntity
	 */
	public ResultEntity initSDK(int appType) {
		ResultEntity init_result = phoneLogic.init(appType);
		// The login runs even when init failed, because nothing checks init_result first.
		ResultEntity result = phoneLogic.loginByImsi(mContext);
		// Both results must be non-null and successful. For example, init succeeding but login
		// returning null yields ERROR, and the codes and messages of both originals are dropped.
		if (result != null && init_result != null && result.isSuccessed()
				&& init_result.isSuccessed()) {
			return new ResultEntity(ResultCode.SUCCEED, "初始化成功");
		} else {
			return new ResultEntity(ResultCode.ERROR, "初始化失败");
		}

	}

	public String getPackNameSetting() {
		return phoneLogic.getPackNameSetting();
	}

	/**
	 * HXTL单点登陆
	 * @param uid
	 * @param type
	 * @param passwrodOrImsi
	 */
	public ResultEntity hxtlLogin(String uid, String type, String passwrodOrImsi) {

		ResultEntity result = phoneLogic.hxtlLogin(uid, type, passwrodOrImsi);
		return result;
	}

	/**
	 * 登录
	 * @param uid
	 * @param password
	 * @return ResultEntity
	 */
	public ResultEntity login(String uid, String password) {
		ResultEntity result = phoneLogic.login(uid, password);
		return result;
	}

	/**
	 * 注销
	 * @return ResultEntity
	 */
	public ResultEntity logOut() {
		ResultEntity result = phoneLogic.logOut();
		return result;
	}

	/**
	 * 判断用户是否登陆
	 * @return boolean
	 */
	public boolean isLogin() {

		return phoneLogic.isLogin();
	}

	/**
	 * 短信登陆功能
	 * @return ResultEntity
	 */
	public ResultEntity smsLogin() {
		// Same IMSI login as in initSDK, but without calling init first.
		ResultEntity login_result = phoneLogic.loginByImsi(mContext);
		return login_result;

	}
	
	/**
	 * 单独提供初始化uID接口
	 * 
	 * @param uid
	 * @param clientId
	 * @param clientKey
	 */
	public ResultEntity initialUserInfo(String uid, String clientId, String clientKey) {
		ResultEntity result = phoneLogic.initialUserInfo(uid, clientId, clientKey);
		return result;
	}
	

	public ResultUtil<ClientResult> getClientKey(String clientId) {
		ResultUtil<ClientResult> result = phoneLogic.getClientKey(clientId);
		return result;
	}

	/**
	 * 查询登陆的手机号
	 * @param imsi
	 * @return ResultUtil<MsisdnInfo>
	 */
	public ResultUtil<MsisdnInfo> getMsisdnInfo(String imsi) {
		ResultUtil<MsisdnInfo> login_result = phoneLogic
				.getMsisdnInfo(imsi);
		return login_result;
	}

	/**
	 * 发送短信
	 * @param phoneIMSI
	 * @param context
	 * @throws Exception
	 */
	public void sendSMS(String phoneIMSI, Context context) throws Exception {
		// Uses the Context passed here, not mContext. Any exception from the SDK propagates, since
		// the method declares throws Exception.
		phoneLogic.sendSMS(phoneIMSI, context);
	}

	/**
	 * 设置包名
	 * @param context 为空时使用默认包名
	 */
	public void setPackNameSetting(Context context) {
		// This default is kept when the context is null.
		String packageName = "com.melvenia.polychrome.ui";
		if (context != null) {
			packageName = context.getPackageName();
		}
		// Saved through the SDK whichever branch chose the name.
		phoneLogic.savePackageName(packageName);
	}

	/**
	 * 查询密码
	 * 
	 * @param uid
	 */
	public ResultUtil<UserStatus> getPassword(String uid) {
		ResultUtil<UserStatus> result = phoneLogic.getPassword(uid);
		return result;

	}

	/**
	 * 取彩像媒体播放地址
	 * @param uid
	 * @param contentCode
	 */

	public ResultUtil<MediaResult> getMediaByContentId(String uid,
			String contentCode) {
		ResultUtil<MediaResult> result = phoneLogic.getMediaByContentId(uid,
				contentCode);
		return result;
	}

	/**
	 * 完善彩像秀资料
	 * @param missdn
	 * @return ResultEntity
	 */
	public ResultEntity getPolyChrome(String missdn) {
		ResultEntity result = phoneLogic.getPolyChrome(missdn);
		return result;
	}

	/**
	 * TokenMsisdn
	 * @return ResultEntity
	 */
	public ResultEntity tokenMsisdn(String token) {
		ResultEntity result = phoneLogic.tokenMsisdn(token);
		return result;
	}

	/**
	 * 检测版本更新
	 * @return ResultUtil<SoftwarePackage>
	 */
	public ResultUtil<SoftwarePackage> phoneLatest() {
		ResultUtil<SoftwarePackage> result = phoneLogic.phoneLatest();
		return result;
	}

	/**
	 * 登陆时，本地缓存查询彩像秀
	 * @param missdn
	 * @return CaiXiangShowingObject
	 */
	public CaiXiangShowingObject selectPhone(String missdn) {
		// Returns the bare object rather than a ResultUtil, so there is no status to check.
		return phoneLogic.selectPhone(missdn);
	}

	/**
	 * 查询是否有新彩像秀
	 * @param missdn
	 * @return CaiYinShowingObject
	 */
	public CaiYinShowingObject selectNewDisplay(String missdn) {
		return phoneLogic.selectNewDisplay(missdn);
	}

	/**
	 * Returns a ResultEntity, while selectNewDisplay above returns the object itself for the same
	 * missdn.
	 */
	public ResultEntity getCaiYinNewDisplay(String missdn) {
		return phoneLogic.getCaiYinNewDisplay(missdn);
	}
	
	
	
	/**
	 * 获取最新的地域码表
	 * @return ResultUtil<RegionInfo>
	 */
	public ResultUtil<RegionInfo> getRegionLatest(){
		ResultUtil<RegionInfo> result =   phoneLogic.getRegionLatest();
		return result;
	}
	
	public void  updateOrDownloadRegion(String url){
		// Returns nothing, so this method gives callers no outcome for the update or download.
		phoneLogic.updateOrDownloadRegion(url);
		
	}
	
	
	
	/**
	 * 获取本地的彩像秀
	 * @param missdn
	 * 缓存数据库查询本地彩像秀信息
	 */
	public CaiXiangShowingObject select(String missdn) {
		return phoneLogic.select(missdn);
	}

	/**
	 * No-argument overload of select. Which entry it returns is decided by the SDK.
	 */
	public CaiXiangShowingObject select() {
		return phoneLogic.select();
	}
	
	/**
	 * 设置是否展示彩像
	 * @param openOrClose
	 */
	public void setShowingOpenOrClose(Boolean openOrClose){
		// Unboxes the Boolean, so a null argument throws NullPointerException. true is stored as
		// "1" and false as "0".
		baseSettingBiz.setShowRing(openOrClose ? "1" : "0");
	}
	
	/**
	 * 获取是否展示彩像
	 * @return Boolean
	 */
	public Boolean getShowingOpenOrClose(){
		// Reads back through the same settings object that setShowingOpenOrClose writes to.
		return  baseSettingBiz.getShowRing();
	}
	
	
	/**
	 * 更新彩像秀
	 * @param mBuddySettingsCRSList
	 */
	public void  update_showing(ArrayList<BuddySettingsCRS> mBuddySettingsCRSList){
		// The list is handed to the SDK as given.
		phoneLogic.update_showing(mBuddySettingsCRSList);
	}
}
