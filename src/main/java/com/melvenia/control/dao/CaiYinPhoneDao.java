/*
 * Sends requests to a remote service over HTTP and turns each XML reply into a bean wrapped in a
 * ResultEntity or ResultUtil that carries a status code and a message. Each request method builds
 * its URL through UrlBuilder and its headers through the shared HttpHeaderBuilder instance, then
 * sends with a new HttpRequester. It accepts the reply only when index 0 of the returned list is
 * "200" and index 1 holds a non-empty body, which saxObject then parses into the target bean. A
 * rejected reply becomes ERROR with text from makeError, and a parse failure becomes
 * SAXXMLEXCEPTION. An ErrorCodeException keeps its own code and message. The class is reached
 * through a lazily created singleton and keeps no per-call state in fields.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.CRSInfo;
import com.melvenia.control.bean.ClientResult;
import com.melvenia.control.bean.DefaultCRSInfo;
import com.melvenia.control.bean.DisplayResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.LoginResult;
import com.melvenia.control.bean.MediaResult;
import com.melvenia.control.bean.MsisdnInfo;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.bean.UserStatus;
import com.melvenia.control.bean.UserTokenInfo;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.Signature;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.HashMap;
import java.util.List;

/**
 * 数据传输dao
 * 返回码: 0 失败, 1 成功, 6 xml解析异常
 */
public class CaiYinPhoneDao {

	/**
	 * Volatile is what lets the double-checked locking in getInstance work: a thread that reads a
	 * non-null value also sees the fully constructed object.
	 */
	private static volatile CaiYinPhoneDao instance = null;
	/**
	 * Most methods use this as their log tag; the display, default-display and token methods pass
	 * their own literal tags instead.
	 */
	static final String TAG = "CaiYinSDK";

	/**
	 * The lock is taken only while instance is still null. The second null check inside the lock
	 * keeps two threads that both passed the first check from creating two objects.
	 */
	public static CaiYinPhoneDao getInstance() {
		if (instance == null) {
			synchronized (CaiYinPhoneDao.class) {
				if (instance == null) {
					instance = new CaiYinPhoneDao();
				}
			}
		}
		return instance;
	}

	/**
	 * 將xml解析成對象
	 * @param clazz 指定的對象
	 * @param xmlString xml字符串
	 * @param obj 解析的根對象
	 */
	public Object saxObject(Class<?> clazz, String xmlString, Object obj) {
		// A new XStream is built on each call, so no parser configuration is shared between calls
		// or threads.
		XStream xstream = new XStream(new DomDriver());
		// Permissions start by denying every type, then open null, primitives, String, the target
		// class and every type in the bean package. The ** wildcard also covers that package's
		// subpackages.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, clazz });
		xstream.allowTypesByWildcard(new String[] { "com.melvenia.control.bean.**" });
		// Reads the XStream annotations on clazz so that XML element names map to its fields.
		// Without this step, the replies would have to use the default class and field names.
		xstream.processAnnotations(clazz);
		// Fills the given root obj instead of creating a fresh instance, and returns it. Malformed
		// XML or a type outside the allowed set throws here, and each caller catches that as
		// Exception and maps it to SAXXMLEXCEPTION.
		return xstream.fromXML(xmlString, obj);
	}

	/**
	 * 错误服务器返回结果
	 */

	public ErrorXMLException makeError(List<String> resultValue) {
		ErrorXMLException error = new ErrorXMLException();
		// Picks the message by whether any reply came back at all. For example, ["500", ""] is
		// non-empty and gets the first text (a server-side fault). A null or empty list gets the
		// second text, which asks the user to retry because the network seems weak.
		if (resultValue != null && resultValue.size() > 0) {
			error.setText("关键时刻掉链子了,程序猿正在努力修补中!");
		} else {
			error.setText("咦，网络好像不给力，请稍后重试~");
		}
		return error;
	}

	/**
	 * 初始化基本用户信息
	 * 
	 * @param serverAddress 服务器地址
	 */

	public ResultEntity initialUserInfo2(String uid, String clientId,
			String clientKey, String loginMode, int serverAddress, Context context) {

		// Every path assigns this before returning, so the null start value is never returned.
		ResultEntity mResultEntity = null;
		try {
			// 获取url
			String url = UrlBuilder.getInitialUserInfoUrl(uid,
					serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientId, clientKey);

			PrintLog.i(TAG, "initialUserInfo()==" + url + header.toString());

			HttpRequester httpRequester = new HttpRequester(context);
			// This method and hxtlLogin2 use POST; every other request in this class uses GET. As
			// the checks below rely on, the list holds the status code at index 0 and the body at
			// index 1.
			List<String> resultvalue = httpRequester.doPost(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "initialUserInfo()==" + resultvalue.toString());
			}
			// The checks run in an order that guards each get call. The null and size checks come
			// before get(0), and size <= 1 comes before get(1). For example, ["200"] stops at size
			// <= 1 without indexing past the end, and ["404", "<x/>"] fails on the status code.
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mResultEntity = new ResultEntity(ResultCode.ERROR, error.getText());
				return mResultEntity;
			}

			// This inner catch takes any Exception from parsing, from the cast or from the
			// getters. Each of those becomes SAXXMLEXCEPTION rather than reaching the outer
			// ErrorCodeException handler.
			try {
				Result mUserInfo = (Result) saxObject(Result.class,
						resultvalue.get(1), new Result());
				// Only a result code of exactly "0" counts as success. Null, empty or any other
				// code gives ERROR carrying the server's resultText, or "" when that text is null
				// or empty. For example, code "3" with text "busy" returns ERROR "busy".
				if (mUserInfo == null || mUserInfo.getResultCode() == null
						|| mUserInfo.getResultCode().equals("")
						|| !mUserInfo.getResultCode().equals("0")) {
					String resultText = "";
					if (mUserInfo != null && mUserInfo.getResultText() != null
							&& !mUserInfo.getResultText().equals("")) {
						resultText = mUserInfo.getResultText();
					}
					mResultEntity = new ResultEntity(ResultCode.ERROR, resultText);
					return mResultEntity;
				} else {
					// The success message is the server's resultText as parsed, which may be null.
					mResultEntity = new ResultEntity(ResultCode.SUCCEED,
							mUserInfo.getResultText());
				}
				PrintLog.i(TAG, "初始化信息成功");
			} catch (Exception e) {
				mResultEntity = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
				return mResultEntity;
			}
		} catch (ErrorCodeException e) {
			// Wraps the exception's own code and message. The method then returns normally through
			// the final return.
			mResultEntity = new ResultEntity(e.getErrorCode(), e.getMessage());
		}
		return mResultEntity;
	}

	/**
	 * 带imsi的登陆
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultEntity hxtlLogin2(String uid, String passwrod,
			String imsi, String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {
		ResultEntity mResultEntity = null;
		try {
			// 获取url
			String url = UrlBuilder.getLoginInfoUrl(uid, passwrod,
					imsi, serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientid, clientKey);

			PrintLog.i(TAG, "hxtlLogin()==" + url + header.toString());

			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doPost(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "hxtlLogin()==" + resultvalue.toString());
			}
			// Same guard as initialUserInfo2: the reply must have status "200" at index 0 and a
			// non-empty body at index 1, or the result is ERROR with makeError's text.
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mResultEntity = new ResultEntity(ResultCode.ERROR, error.getText());
				return mResultEntity;
			}

			try {
				Result mLoginInfo = (Result) saxObject(Result.class,
						resultvalue.get(1), new Result());
				// Null, empty or "-1" result codes return ERROR with the
				// wrong-username-or-password text. "-2" returns the lockout text: more than five
				// wrong password entries, retry after 30 minutes.
				if (mLoginInfo == null || mLoginInfo.getResultCode() == null
						|| mLoginInfo.getResultCode().equals("")
						|| mLoginInfo.getResultCode().equals("-1")) {
					mResultEntity = new ResultEntity(ResultCode.ERROR,
							"你的用户名或密码有误,请确认后重新登录!");
					return mResultEntity;
				} else if (mLoginInfo.getResultCode().equals("-2")) {
					mResultEntity = new ResultEntity(ResultCode.ERROR,
							"密码连续输入错误次数超过5次,请30分钟后重试!");
					return mResultEntity;
				} else if (mLoginInfo.getResultCode().equals("5")
						|| mLoginInfo.getResultCode().equals("6")) {
					// 5 和 6 也按登录成功处理
				}
				// Any code not caught above reaches this success path with the server's
				// resultText. That includes "0", "5", "6" and any other value, for example "3".
				mResultEntity = new ResultEntity(ResultCode.SUCCEED,
						mLoginInfo.getResultText());
			} catch (Exception e) {
				mResultEntity = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
				return mResultEntity;
			}
		} catch (ErrorCodeException e) {
			mResultEntity = new ResultEntity(e.getErrorCode(), e.getMessage());
			return mResultEntity;
		}
		return mResultEntity;
	}

	/**
	 * 登陆服务
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultEntity login2(String uid, String password,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {
		ResultEntity mResultEntity = null;
		try {
			// 获取url
			String url = UrlBuilder.getLoginUrl(uid, password,
					serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientid, clientKey);

			PrintLog.i(TAG, "login()==" + url + header.toString());

			HttpRequester httpRequester = new HttpRequester(context);
			// Unlike the two POST methods above, the login query goes out as GET, with the
			// credentials carried in the URL built by getLoginUrl.
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "login()==" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mResultEntity = new ResultEntity(ResultCode.ERROR, error.getText());
				return mResultEntity;
			}

			try {
				LoginResult mLoginInfo = (LoginResult) saxObject(
						LoginResult.class, resultvalue.get(1),
						new LoginResult());
				// This uses the same code mapping as hxtlLogin2, but reads getCode and getText
				// from LoginResult instead of getResultCode and getResultText from Result.
				if (mLoginInfo == null || mLoginInfo.getCode() == null
						|| mLoginInfo.getCode().equals("")
						|| mLoginInfo.getCode().equals("-1")) {
					mResultEntity = new ResultEntity(ResultCode.ERROR,
							"你的用户名或密码有误,请确认后重新登录!");
					return mResultEntity;
				} else if (mLoginInfo.getCode().equals("-2")) {
					mResultEntity = new ResultEntity(ResultCode.ERROR,
							"密码连续输入错误次数超过5次,请30分钟后重试!");
					return mResultEntity;
				} else if (mLoginInfo.getCode().equals("5")
						|| mLoginInfo.getCode().equals("6")) {
					// 5 和 6 也按登录成功处理
				}
				// Reached for any code other than null, "", "-1" or "-2". The message is
				// LoginResult's text, which may be null.
				mResultEntity = new ResultEntity(ResultCode.SUCCEED, mLoginInfo.getText());
			} catch (Exception e) {
				mResultEntity = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
				return mResultEntity;
			}
		} catch (ErrorCodeException e) {
			mResultEntity = new ResultEntity(e.getErrorCode(), e.getMessage());
			return mResultEntity;
		}
		return mResultEntity;
	}

	/**
	 * 根据id获取媒体详细信息的服务
	 * 
	 * @param contentCode contentcode
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<MediaResult> queryMediaInfo(String uid, String contentCode,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {

		// Every ResultUtil-returning method below passes null as the payload on each failure path,
		// so callers must check the code before using the payload.
		ResultUtil<MediaResult> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getMediaUrl(contentCode, serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "",
							String.valueOf(url.length()), "text/plain", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);

			PrintLog.i(TAG, "getMsisdnInfo()==" + url);

			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "getMsisdnInfo()==" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<MediaResult>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				MediaResult mMediaResult = (MediaResult) saxObject(
						MediaResult.class, resultvalue.get(1),
						new MediaResult());
				// The parsed MediaResult is not checked for any status field. Any XML that parses
				// gives SUCCEED with an empty message, so callers have to inspect the bean
				// themselves.
				mresult = new ResultUtil<MediaResult>(ResultCode.SUCCEED, "", mMediaResult);
			} catch (Exception e) {
				mresult = new ResultUtil<MediaResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<MediaResult>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 按照imsi获取手机信息的服务
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<MsisdnInfo> getMsisdnInfo2(String imsi, String uid,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {

		ResultUtil<MsisdnInfo> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getMsisdnInfoUrl(imsi, serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "",
							String.valueOf(url.length()), "text/plain", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);

			PrintLog.i(TAG, "getMsisdnInfo()==" + url);

			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "getMsisdnInfo()==" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<MsisdnInfo>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				MsisdnInfo mMsisdnInfo = (MsisdnInfo) saxObject(
						MsisdnInfo.class, resultvalue.get(1), new MsisdnInfo());
				// As with the media query, success only means the XML parsed into MsisdnInfo; its
				// contents are not validated here.
				mresult = new ResultUtil<MsisdnInfo>(ResultCode.SUCCEED, "", mMsisdnInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<MsisdnInfo>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<MsisdnInfo>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取CRS信息
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<CRSInfo> getDisplayCrsInfo(String budymsisdn,
			String password, String uid, String loginType, int serverAddress,
			Context context, String clientid, String clientKey) {

		ResultUtil<CRSInfo> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getDisplayUrl(budymsisdn, uid,
					serverAddress);
			// Only the two display methods sign their requests. The signature comes from password,
			// loginType, uid and the method name "GET", and is passed as the second header
			// argument, where the other methods pass "".
			String signature = Signature.getSignature(password, loginType,
					uid, "GET");

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, signature,
							String.valueOf(url.length()), "text/plain", "", "",
							loginType, serverAddress, context, clientid,
							clientKey);
			HttpRequester httpRequester = new HttpRequester(context);
			PrintLog.i("CaiYinSDKdisplay()", "url=" + url);
			List<String> resultvalue = httpRequester.doGet(url, header);

			// Logged even when the list is null, because string concatenation renders null as
			// "null" rather than throwing.
			PrintLog.i("CaiYinSDKdisplay()", "resultValue=" + resultvalue);
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<CRSInfo>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				CRSInfo mCRSInfo = (CRSInfo) saxObject(CRSInfo.class,
						resultvalue.get(1), new CRSInfo());
				// Success means the body parsed into CRSInfo; no field inside it is checked.
				mresult = new ResultUtil<CRSInfo>(ResultCode.SUCCEED, "", mCRSInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<CRSInfo>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<CRSInfo>(e.getErrorCode(), e.getMessage(),
					null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取默认CRS
	 * @param serverAddress 服务器地址
	 */

	public ResultUtil<DefaultCRSInfo> getDefaultCrsInfo(String phoneNum,
			String loginMode, int serverAddress,
			Context context, String clientid, String clientKey) {

		ResultUtil<DefaultCRSInfo> mresult = null;
		try {
			String url = UrlBuilder.getDefaultDisplayUrl(serverAddress);

			// The default display request is unsigned. The empty signature fills the same header
			// slot that the signed display methods use.
			String signature = "";

			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(phoneNum, signature,
							String.valueOf(url.length()), "text/plain", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);

			PrintLog.i("CaiYinSDKdefaultDisplay()", "url=" + url);
			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i("CaiYinSDKdefaultDisplay()", resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<DefaultCRSInfo>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				DefaultCRSInfo mCRSInfo = (DefaultCRSInfo) saxObject(
						DefaultCRSInfo.class, resultvalue.get(1),
						new DefaultCRSInfo());
				mresult = new ResultUtil<DefaultCRSInfo>(ResultCode.SUCCEED, "", mCRSInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<DefaultCRSInfo>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<DefaultCRSInfo>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取展示信息
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<DisplayResult> getDisplayResult(String budymsisdn,
			String password, String uid, String loginType, int serverAddress,
			Context context, String clientid, String clientKey) {

		ResultUtil<DisplayResult> mresult = null;
		try {
			// Builds the same kind of signed request as getDisplayCrsInfo, but against
			// getNewDisplayUrl, and parses the reply into DisplayResult instead of CRSInfo.
			String url = UrlBuilder.getNewDisplayUrl(budymsisdn, uid,
					serverAddress);
			String signature = Signature.getSignature(password, loginType,
					uid, "GET");

			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, signature,
							String.valueOf(url.length()), "text/plain", "", "",
							loginType, serverAddress, context, clientid,
							clientKey);
			HttpRequester httpRequester = new HttpRequester(context);
			PrintLog.i("CaiYinSDKdisplay()", "url=" + url);
			List<String> resultvalue = httpRequester.doGet(url, header);

			PrintLog.i("CaiYinSDKdisplay()", "resultValue=" + resultvalue);
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<DisplayResult>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			
			try {
				DisplayResult mCRSInfo = (DisplayResult) saxObject(
						DisplayResult.class, resultvalue.get(1),
						new DisplayResult());
				// Any DisplayResult that parses is returned as SUCCEED with an empty message;
				// nothing inside it is checked.
				mresult = new ResultUtil<DisplayResult>(ResultCode.SUCCEED, "", mCRSInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<DisplayResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<DisplayResult>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取最新安装包版本
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<SoftwarePackage> getPhoneLatest(String loginType,
			int serverAddress, Context context, String clientid,
			String clientKey) {

		ResultUtil<SoftwarePackage> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getPhoneLatestUrl(serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders("", "", String.valueOf(url.length()),
							"text/plain", "", "", loginType, serverAddress,
							context, clientid, clientKey);

			PrintLog.i(TAG, "phoneLatest()==" + url + header.toString());

			HttpRequester httpRequester = new HttpRequester(context);

			List<String> resultvalue = httpRequester.doGet(url, header);
			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "phoneLatest()==" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<SoftwarePackage>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				SoftwarePackage mSoftwarePackage = (SoftwarePackage) saxObject(
						SoftwarePackage.class, resultvalue.get(1),
						new SoftwarePackage());
				// The parsed SoftwarePackage is returned as it is. Comparing versions, if needed,
				// is left to the caller.
				mresult = new ResultUtil<SoftwarePackage>(ResultCode.SUCCEED, "", mSoftwarePackage);
			} catch (Exception e) {
				mresult = new ResultUtil<SoftwarePackage>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<SoftwarePackage>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取最新分区
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<RegionInfo> getRegionLatest(String uid,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {

		ResultUtil<RegionInfo> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getLatestRegionUrl(serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "",
							String.valueOf(url.length()), "text/plain", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);

			PrintLog.i(TAG, "regionLatest()==" + url);

			HttpRequester httpRequester = new HttpRequester(context);

			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "regionLatest()==" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<RegionInfo>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			try {
				RegionInfo mRegionInfo = (RegionInfo) saxObject(
						RegionInfo.class, resultvalue.get(1), new RegionInfo());
				// Success here only means the XML parsed into RegionInfo.
				mresult = new ResultUtil<RegionInfo>(ResultCode.SUCCEED, "", mRegionInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<RegionInfo>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<RegionInfo>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 获取key
	 * 
	 * @param serverAddress 服务器地址
	 */
	public ResultUtil<ClientResult> getClientKey2(String clientId,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {
		ResultUtil<ClientResult> mResultUtil = null;
		try {
			// clientId builds the URL, while the lower-case clientid goes into the headers
			// together with clientKey. Callers may pass different values for the two.
			String url = UrlBuilder.getClientKeyUrl(clientId, serverAddress);

			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders("", "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientid, clientKey);

			PrintLog.i(TAG, "getClientKey()=" + url + header.toString());

			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue != null && resultvalue.size() > 0) {
				PrintLog.i(TAG, "getClientKey()=" + resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mResultUtil = new ResultUtil<ClientResult>(ResultCode.ERROR, error.getText(),
						null);
				return mResultUtil;
			}

			try {
				ClientResult mresult = (ClientResult) saxObject(
						ClientResult.class, resultvalue.get(1),
						new ClientResult());
				// The local name mresult here holds the parsed bean, and mResultUtil is the
				// wrapper that is returned.
				mResultUtil = new ResultUtil<ClientResult>(ResultCode.SUCCEED, "", mresult);
			} catch (Exception e) {
				mResultUtil = new ResultUtil<ClientResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mResultUtil;
			}
		} catch (ErrorCodeException e) {
			mResultUtil = new ResultUtil<ClientResult>(e.getErrorCode(),
					e.getMessage(), null);
			return mResultUtil;
		}
		return mResultUtil;
	}

	/**
	 * 获得账户密码状态
	 */
	public ResultUtil<UserStatus> getUserStatus(String uid,
			String sms_very_code, String loginMode, int serverAddress,
			Context context, String clientid, String clientKey) {

		ResultUtil<UserStatus> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getProfilePasswordUrl(uid, sms_very_code,
					serverAddress);

			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientid, clientKey);

			HttpRequester httpRequester = new HttpRequester(context);
			// The reply goes through the same status-and-body guard and the same ResultUtil
			// mapping as the other GET methods.
			List<String> resultvalue = httpRequester.doGet(url, header);

			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<UserStatus>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			
			try {
				UserStatus mUserInfo = (UserStatus) saxObject(UserStatus.class,
						resultvalue.get(1), new UserStatus());
				mresult = new ResultUtil<UserStatus>(ResultCode.SUCCEED, "", mUserInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<UserStatus>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<UserStatus>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}

	/**
	 * 根据token获得用户的信息
	 */
	public ResultUtil<UserTokenInfo> getUserTokenInfo(String token,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {

		ResultUtil<UserTokenInfo> mresult = null;
		try {
			// 获取url
			String url = UrlBuilder.getTokenMsisdnUrl(token, serverAddress);
			// The token is part of the URL, and the headers get "" for both uid and signature.
			PrintLog.i("CaiYinSDKtokenMsisdn():", url);
			// 或得请求头
			HashMap<String, String> header = HttpHeaderBuilder.getInstance()
					.buildHeaders("", "", String.valueOf(url.length()),
							"text/plain", "", "", loginMode, serverAddress,
							context, clientid, clientKey);
			PrintLog.i("CaiYinSDKtokenMsisdn():", header.toString());
			HttpRequester httpRequester = new HttpRequester(context);
			List<String> resultvalue = httpRequester.doGet(url, header);

			// Unlike the other methods, this logs any non-null list, including an empty one, which
			// prints as "[]".
			if (resultvalue != null) {
				PrintLog.i("CaiYinSDKtokenMsisdn():", resultvalue.toString());
			}
			if (resultvalue == null || resultvalue.size() <= 0
					|| !resultvalue.get(0).equals("200")
					|| resultvalue.size() <= 1 || resultvalue.get(1).equals("")) {
				ErrorXMLException error = this.makeError(resultvalue);
				mresult = new ResultUtil<UserTokenInfo>(ResultCode.ERROR, error.getText(),
						null);
				return mresult;
			}

			
			try {
				UserTokenInfo mUserInfo = (UserTokenInfo) saxObject(
						UserTokenInfo.class, resultvalue.get(1),
						new UserTokenInfo());
				// The parsed UserTokenInfo is returned with SUCCEED and an empty message; no field
				// inside it is checked here.
				mresult = new ResultUtil<UserTokenInfo>(ResultCode.SUCCEED, "", mUserInfo);
			} catch (Exception e) {
				mresult = new ResultUtil<UserTokenInfo>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
				return mresult;
			}
		} catch (ErrorCodeException e) {
			mresult = new ResultUtil<UserTokenInfo>(e.getErrorCode(),
					e.getMessage(), null);
			return mresult;
		}
		return mresult;
	}
}
