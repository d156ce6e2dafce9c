/*
 * Wraps the remote game-points calls (charging points, charge history, consume history and
 * balance) behind a login check. The constructor reads the stored account settings once into
 * fields, and every later call passes those fields plus its own arguments to the singleton API
 * client. Each method needs the saved login flag to be exactly "1" and returns a code 9 result
 * otherwise; if the client is null it returns a code 8 result instead. No network check is made
 * here. Settings changed after construction are not seen until a new instance is built.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.ChargeHistoryResult;
import com.melvenia.control.bean.ConsumeHistoryResult;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.dao.CaiYinApiClient;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;

public class ChargeLogic {
	
	Context mContext;
	private CaiYinApiClient chargeDao = null;
	String phoneNum = ""; 
	String password = "";  
	String mode = "1"; 
	boolean isLocal = false; 
	int serverAddress = 3;
	/**
	 * Starts as "0", so an instance built with no stored settings fails every call with code 9.
	 */
	String saveLogin = "0"; 
	String clientid;
	String clientKey;

	
	/**
	 * If getCaiXiangSetting returns null, the field defaults stay: empty phone and password, mode
	 * "1", server 3, login flag "0", and null client id and key.
	 */
	public ChargeLogic(Context context) {
		mContext = context;
		// Runs before the client and settings manager are fetched, so they see initialised
		// settings.
		Setting.initSetting(mContext);
		chargeDao = CaiYinApiClient.getInstance();
		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
				mContext);
		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();
		if (mCaiXiangSetting != null) {
			phoneNum = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLogin = mCaiXiangSetting.getSavelogin(); 
			mode = mCaiXiangSetting.getMode();
			// Integer.valueOf throws NumberFormatException when the stored address is null or not
			// a decimal integer, so construction fails rather than keeping the default 3.
			serverAddress = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}
	}
	
	public void setLocal(boolean islocal) {
		isLocal = islocal;
	}
	public ResultEntity postChargeGamePoint(String type, String count) {
		ResultEntity resUtil = null;
		// Only the exact string "1" counts as logged in; null, "" and "0" all take the else branch
		// and give code 9.
		if (saveLogin != null && !saveLogin.equals("")
				&& saveLogin.equals("1")) {
				if (chargeDao != null) {
					// The stored password goes with every call, together with the client id and
					// key; this class holds no session token.
					resUtil = chargeDao.postChargeGamePoint2(phoneNum, password, mode, type, count,serverAddress,mContext,clientid,clientKey);
				} else {
					resUtil = new ResultEntity(8, "未知异常");
				}
		} else {
			resUtil = new ResultEntity(9, "未登录");
		}
		

		return resUtil;
	}

	/**
	 * Page and date arguments pass through as strings with no checks here; the client decides how
	 * they are read.
	 */
	public ResultUtil<ChargeHistoryResult> getChargeHistory(String pageNum,
			String pageSize, String beginDate, String endDate) {
		ResultUtil<ChargeHistoryResult> resUtil = null;
		if (saveLogin != null && !saveLogin.equals("")
				&& saveLogin.equals("1")) {
				if (chargeDao != null) {
					resUtil = chargeDao.getChargeHistory2(phoneNum, password, mode, pageNum,
							pageSize, beginDate, endDate,serverAddress,mContext,clientid,clientKey);
				} else {
					resUtil = new ResultUtil<ChargeHistoryResult>(8, "未知异常", null);
				}
		} else {
			resUtil = new ResultUtil<ChargeHistoryResult>(9, "未登录", null);
		}

		return resUtil;
	}

	public ResultUtil<ConsumeHistoryResult> getConsumeHistory(String pageNum,
			String pageSize, String beginDate, String endDate, String type) {
		ResultUtil<ConsumeHistoryResult> resUtil = null;
		if (saveLogin != null && !saveLogin.equals("")
				&& saveLogin.equals("1")) {
				if (chargeDao != null) {
					resUtil = chargeDao.getConsumeHistory2(phoneNum, password, mode, pageNum, pageSize,
							beginDate, endDate, type,serverAddress,mContext,clientid,clientKey);
				} else {
					resUtil = new ResultUtil<ConsumeHistoryResult>(8, "未知异常", null);
				}
		} else {
			resUtil = new ResultUtil<ConsumeHistoryResult>(9, "未登录", null);
		}

		return resUtil;
	}

	/**
	 * The balance query takes no arguments of its own, only the stored account fields, behind the
	 * same login check.
	 */
	public ResultUtil<PointsBalance> getPointsBalance() {
		ResultUtil<PointsBalance> resUtil = null;
		if (saveLogin != null && !saveLogin.equals("")
				&& saveLogin.equals("1")) {
				if (chargeDao != null) {
					resUtil = chargeDao.getPointsBalance2(phoneNum, password, mode,serverAddress,mContext,clientid,clientKey);
				} else {
					resUtil = new ResultUtil<PointsBalance>(8, "未知异常", null);
				}
		} else {
			resUtil = new ResultUtil<PointsBalance>(9, "未登录", null);
		}

		return resUtil;
	}
}
