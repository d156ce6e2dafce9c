/*
 * Queries and orders business packages for the saved login. Each request is guarded first by a
 * network check and then by a saved-login check. The constructor reads phone, password, client id,
 * key, login flag, mode and server address from CaiXiangSettingManager only once, so settings
 * saved later are not seen by this instance. With no network a call returns code 18, with no saved
 * login code 9, and otherwise the CaiYinDataManager result is passed back unchanged.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.BusinessPackageResult;
import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.dao.CaiYinDataManager;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;

/**
 * 业务包（捆绑商务）查询及订购
 */
public class CaiYinProductInfoLogic {
	private CaiYinDataManager repository;
	String phoneNumber = "";
	String password = "";
	String mode = "1";
	Context mContext;
	int serverAddressCode = 3;
	String saveLoginFlag = "0";
	String clientid;
	String clientKey;

	public CaiYinProductInfoLogic(Context context) {
		mContext = context;
		Setting.initSetting(context);
		repository = CaiYinDataManager.getInstance();

		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(context);

		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();

		// When no setting is saved the defaults remain: empty phone and password, mode "1", server
		// 3 and flag "0". With flag "0", every request returns code 9 without reaching the server.
		if (mCaiXiangSetting != null) {
			phoneNumber = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLoginFlag = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// getServerAddress must be a decimal string; a null or non-numeric value makes the
			// constructor throw.
			serverAddressCode = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}
	}

	public ResultUtil<BusinessPackageResult> getProductInfo(String type) {
		ResultUtil<BusinessPackageResult> result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			// Only a flag of exactly "1" counts as logged in; null or any other value gives code 9
			// without a request.
			if (saveLoginFlag != null && saveLoginFlag.equals("1")) {
				result = repository.getProductInfo2(phoneNumber, password, mode, type, serverAddressCode, mContext,
						clientid, clientKey);
			} else {
				result = new ResultUtil<BusinessPackageResult>(9, "未登录", null);
			}
		} else {
			result = new ResultUtil<BusinessPackageResult>(18, "未连接网络", null);
		}
		return result;
	}

	public ResultEntity postProductInfo(String product_id, String behaviorType, String objectId) {
		ResultEntity result;
		// Same guard order as getProductInfo: the network is checked before login, so offline
		// callers get 18 even when they are not logged in.
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && saveLoginFlag.equals("1")) {
				result = repository.postProductInfo2(phoneNumber, password, product_id, behaviorType, objectId, mode,
						serverAddressCode, mContext, clientid, clientKey);
			} else {
				result = new ResultEntity(9, "未登录");
			}
		} else {
			result = new ResultEntity(18, "未连接网络");
		}
		return result;
	}
}
