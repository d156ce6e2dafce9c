/*
 * Wraps ContentDao's purchase and buy-status calls with guard checks and the saved login settings.
 * The constructor loads credentials, client id/key, mode and server code from
 * CaiXiangSettingManager once. Each request method then checks network connectivity, then the
 * saved-login flag, then the repository, and forwards the stored values to the DAO only when all
 * three pass. A failed guard returns a locally built result with a code and message, and the
 * server is not called.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.ContentBuyStatusResult;
import com.melvenia.control.dao.ContentDao;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;

public class ContentBuyLogic {
	private ContentDao repository;
	/**
	 * These are the defaults when no CaiXiangSetting is stored. With saveLoginFlag "0", every
	 * method returns the not-logged-in result, and server code 3 selects server3Address.
	 */
	String phoneNumber = "";
	String password = "";
	String mode = "1";
	Context mContext;
	int serverAddressCode = 3;
	String saveLoginFlag = "0";
	String clientid;
	String clientKey;

	public ContentBuyLogic(Context context) {
		mContext = context;
		repository = null;
		Setting.initSetting(context);
		repository = ContentDao.getInstance();

		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(context);

		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();

		if (mCaiXiangSetting != null) {
			phoneNumber = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLoginFlag = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// Integer.valueOf throws NumberFormatException when the stored server address is null
			// or not numeric, and that makes the constructor fail.
			serverAddressCode = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}

	}

	/**
	 * The guard order decides the code. No network gives 18 even when the user is not logged in.
	 * Only a flag of exactly "1" counts as logged in, and anything else gives 9. A null repository
	 * gives 8.
	 */
	public ResultEntity postBuyContent(String contentId) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postBuyContent2(phoneNumber, password, mode, contentId, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(8, "未知异常");
				}
			} else {
				result = new ResultEntity(9, "未登录");
			}
		} else {
			result = new ResultEntity(18, "未连接网络");
		}

		return result;
	}

	/**
	 * Same guards and codes as postBuyContent, forwarding the box id to postBuyBox2 instead.
	 */
	public ResultEntity postBuyBox(String boxId) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postBuyBox2(phoneNumber, password, mode, boxId, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(8, "未知异常");
				}
			} else {
				result = new ResultEntity(9, "未登录");
			}
		} else {
			result = new ResultEntity(18, "未连接网络");
		}

		return result;
	}

	/*
	 * Buys a content: a video when type is "3", otherwise a picture.
	 */
	public ResultEntity postPaidContent(String cid, String c_price, String type) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					// type must not be null, since equals is called on it. Only "3" selects
					// Setting.video and any other value selects Setting.picture; both branches
					// post the "paids" action with c_price.
					if (type.equals("3")) {
						result = repository.postRepository3(phoneNumber, password, "paids", cid, "", c_price, "", "", null, null, Setting.video, mode,
								serverAddressCode, mContext, clientid, clientKey);
					} else {
						result = repository.postRepository3(phoneNumber, password, "paids", cid, "", c_price, "", "", null, null, Setting.picture, mode,
								serverAddressCode, mContext, clientid, clientKey);
					}
				} else {
					result = new ResultEntity(8, "未知异常");
				}
			} else {
				result = new ResultEntity(9, "未登录");
			}
		} else {
			result = new ResultEntity(18, "未连接网络");
		}
		return result;
	}

	/**
	 * Queries whether the given content has been bought.
	 */
	public ResultUtil<ContentBuyStatusResult> getContentBuyStatus(String contentId) {

		// Same guard order as postBuyContent, but failures are wrapped in a ResultUtil with null
		// data, so callers must check the code before reading the data.
		ResultUtil<ContentBuyStatusResult> result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.getContentBuyStatus2(phoneNumber, password, mode, contentId, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultUtil<ContentBuyStatusResult>(8, "未知异常", null);
				}
			} else {
				result = new ResultUtil<ContentBuyStatusResult>(9, "未知异常", null);
			}
		} else {
			result = new ResultUtil<ContentBuyStatusResult>(18, "未连接网络", null);
		}

		return result;
	}

}
