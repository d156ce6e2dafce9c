/*
 * Forwards the latest-version request to a PhoneLatestLogic built from the given Context and
 * returns its result unchanged.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.logic.PhoneLatestLogic;
import com.melvenia.control.util.client.ResultUtil;

public class CaiYinAdminBiz {
	
	PhoneLatestLogic softwareLogic;
	
	public CaiYinAdminBiz(Context context) {
		softwareLogic = new PhoneLatestLogic(context);
	}
	
	/**
	 * 获取版本信息
	 * @return
	 */
	public ResultUtil<SoftwarePackage> phoneLatest(){
		ResultUtil<SoftwarePackage> result = softwareLogic.phoneLatest();
		return result;
	}

}
