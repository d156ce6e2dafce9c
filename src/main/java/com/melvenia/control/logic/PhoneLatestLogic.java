/*
 * Fetches the latest software package result from CaiYinPhoneDao, using the mode, server code and
 * client id/key loaded from CaiXiangSettingManager in the constructor.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.dao.CaiYinPhoneDao;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;

public class PhoneLatestLogic {
	private CaiYinPhoneDao repository;
	String phoneNumber = "";
	String password = "";
	String mode = "1";
	Context mContext;
	int serverAddressCode = 3;
	String saveLoginFlag = "0";
	String clientid;
	String clientKey;

	public PhoneLatestLogic(Context context) {
		repository = null;
		mContext = context;

		Setting.initSetting(mContext);

		repository = CaiYinPhoneDao.getInstance();

		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(context);

		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();

		if (mCaiXiangSetting != null) {
			phoneNumber = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLoginFlag = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// A null or non-numeric stored server address makes Integer.valueOf throw
			// NumberFormatException here.
			serverAddressCode = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}

	}

	/**
	 * Unlike the other logic classes, this makes no network or login check and calls the DAO
	 * directly. Only a null repository yields the WEIZHIYICHANG result, which has null data.
	 */
	public ResultUtil<SoftwarePackage> phoneLatest() {
		ResultUtil<SoftwarePackage> result;
		if (repository != null) {
			result = repository.getPhoneLatest(mode, serverAddressCode, mContext, clientid, clientKey);
		} else {
			result = new ResultUtil<SoftwarePackage>(ResultCode.WEIZHIYICHANG, "未知异常", null);
		}
		return result;
	}
}
