package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.SSOToken;
import com.melvenia.control.dao.CaiYinPhoneDao;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.util.PrintLog;

import java.net.URLEncoder;
import java.util.List;

/**
 * 统一认证（SSO）：向认证服务取当前用户的令牌，拼出凭令牌登录目标页面的地址
 */
public class PbsBiz {

	/** 统一认证服务地址（设置项） */
	public static String ssoAddress = "http://203.0.113.50:8090/pbs/";

	Context mContext;

	public PbsBiz(Context context) {
		mContext = context;
	}

	/**
	 * @param effectiveTime 令牌有效时间（分钟）
	 * @return 令牌，取不到时 token 为空
	 */
	public SSOToken getSSOToken(int effectiveTime) {
		SSOToken token = new SSOToken();
		String phone = new CaiYinBaseSettingBiz(mContext).getPhone_num();
		try {
			List<String> result = new HttpRequester(mContext).doGet(ssoAddress + "token?msisdn=" + phone, null);
			// Only a 200 status with a body fills the token; any failure, thrown or not, returns
			// it empty.
			if (result.size() > 1 && result.get(0).equals("200")) {
				token = (SSOToken) CaiYinPhoneDao.getInstance().saxObject(SSOToken.class, result.get(1), token);
			}
		} catch (Exception e) {
			PrintLog.i("PbsBiz", "getSSOToken: " + e.toString());
		}
		// Stamped even on failure, so check the token value itself, not createTime, for success.
		token.createTime = System.currentTimeMillis();
		token.effectiveTime = effectiveTime;
		return token;
	}

	public static String getSSOLoginUrl(String token, String targetUrl, String phone) {
		// Only targetUrl is URL-encoded; token and phone are appended as given.
		return ssoAddress + "login?token=" + token + "&msisdn=" + phone + "&targetUrl=" + URLEncoder.encode(targetUrl);
	}
}
