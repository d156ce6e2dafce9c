/*
 * Provides the phone-display operations as methods that each return a result object instead of
 * throwing. They cover cache sizing, looking up the local display for a number, downloading
 * displays and region data, clearing caches, saving the own number, and collecting displays. Most
 * methods first check connectivity with NetworkUtil and then call the CaiYin business classes.
 * When offline, collect requests and verification tokens are written through FileUtil under fixed
 * keys. syncPending reads those keys back when the device is online, replays the requests through
 * collectDisplay and verifyToken, and then empties the keys.
 */
package com.melvenia.rcs.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melvenia.control.bean.CaiYinShowingObject;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinDetailInfoBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.DataCleanManager;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.file.FileUtil;
import com.melvenia.control.util.mobile.CallNumberHandleUtils;
import com.melvenia.rcs.bean.RichScrnShowingObject;

import java.io.File;

public class RichScrnPersonLogic {

	/**
	 * Log tag passed to every PrintLog call in this class.
	 */
	static final String TAG = "RichScrnPersonBiz";

	Context mContext;

	CaiYinBaseSettingBiz baseSettingBiz = null;

	/**
	 * Server mode string, applied both at construction and again after clearCache wipes stored
	 * data.
	 */
	String mode = "4";

	/**
	 * Sets the server address from mode and runs CaiYinPhoneBiz.init(2) once, so later methods can
	 * create fresh CaiYinPhoneBiz instances without further setup.
	 */
	public RichScrnPersonLogic(Context context) {
		mContext = context;
		baseSettingBiz = new CaiYinBaseSettingBiz(context);
		baseSettingBiz.setServerAddress(mode);

		new CaiYinPhoneBiz(context).init(2);

	}

	/**
	 * 初始化接口
	 * 
	 * 
	 * @param cacheSize
	 *            缓存空间大小，必须在5M及5M以上 如果：小于5M，方法返回为“初始化失败” 如果：大于等于5M，方法则会按指定的大小进行缓存
	 *            if：cacheSize=0,方法返回为“初始化失败”
	 */
	public ResultEntity init(int cacheSize) {
		ResultEntity result;
		// cacheSize is in megabytes, so 0 through 4 are rejected without saving anything.
		if (cacheSize < 5) {
			result = new ResultEntity(ResultCode.ERROR, "初始化失败,初始化文件大小不能够小于5M");
		} else {
			try {
				// Stored as bytes; for example, 5 becomes 5 * 1024 * 1024 = 5242880.
				FileUtil.saveData("DefaultFileSize", (cacheSize * 1024 * 1024));
				result = new ResultEntity(ResultCode.SUCCEED, "初始化成功");
			} catch (ErrorCodeException e) {
				result = new ResultEntity(ResultCode.ERROR, "初始化失败");
			}

		}

		return result;
	}

	/***
	 * 逻辑接口
	 * 
	 * 登录，需要联网
	 * 
	 * @param login_type
	 *            登录方式，仅支持1：手机号码密码登录
	 * @param phoneNum
	 *            用户手机号码
	 * @param password
	 *            用户密码
	 */
	public ResultEntity login(int login_type, String phoneNum, String password) {

		ResultEntity result;
		// Login needs a connection; only login_type 1 reaches CaiYinPhoneBiz.login, and any other
		// type gets an error without contacting the server.
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			CaiYinPhoneBiz mCaiYinPhoneBiz = new CaiYinPhoneBiz(mContext);
			if (login_type == 1) {

				result = mCaiYinPhoneBiz.login(phoneNum, password);

			} else {
				result = new ResultEntity(ResultCode.ERROR,
						"登录失败,没有该类型登录方式!");
			}

		} else {
			result = new ResultEntity(ResultCode.ERROR, "当前无网络,请联网之后重试");
		}

		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 查询新增强屏显接口
	 * 
	 * 本地文件存在时返回其路径，否则返回默认屏显地址
	 * 
	 * @param missdn
	 *            用户手机号码
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultUtil<RichScrnShowingObject> queryNewDisplay(String missdn,
			String PhoneEvent) {

		ResultUtil<RichScrnShowingObject> result;
		try {

			// Filled in every successful path; the default display URL with source type "0" is
			// used whenever no usable local file exists.
			RichScrnShowingObject mRichScrnShowingObject = new RichScrnShowingObject();// 返回的是增强屏显的ID跟url地址
			CaiYinPhoneBiz mCaiYinPhoneBiz = new CaiYinPhoneBiz(mContext);

			// Reads the stored display record for the number; null means nothing is stored for it.
			CaiYinShowingObject mCaiYinShowingObject = mCaiYinPhoneBiz
					.selectNewDisplay(missdn);
			if (mCaiYinShowingObject != null) {
				if (mCaiYinShowingObject == null
						|| (mCaiYinShowingObject.getUrl() != null && !mCaiYinShowingObject
								.getUrl().equals(""))) {
					// The record URL is mapped to a local file path, and the file's presence
					// decides between the real display and the default.
					String filePath = Setting.getLocalHighPath(mCaiYinShowingObject
							.getUrl());
					File filename = new File(filePath);
					// A record can exist before its file is downloaded, so a missing file falls
					// back to the default rather than returning a dead path.
					if (!filename.exists()) {
						mRichScrnShowingObject.setSourceType("0");
						mRichScrnShowingObject
								.setLocalSourceUrl(CallNumberHandleUtils.getDefaultShowUrl(mContext));
					} else {
						mRichScrnShowingObject.setSourceType(Setting
								.getSourceType(mCaiYinShowingObject.getUrl()));
						mRichScrnShowingObject.setLocalSourceUrl(filePath);
					}

				} else {
					mRichScrnShowingObject.setSourceType("0");
					mRichScrnShowingObject.setLocalSourceUrl(CallNumberHandleUtils.getDefaultShowUrl(mContext));
				}

			} else {
				mRichScrnShowingObject.setSourceType("0");
				mRichScrnShowingObject.setLocalSourceUrl(CallNumberHandleUtils.getDefaultShowUrl(mContext));
			}

			// cid and greeting are copied only when a record exists, so the default fallback
			// leaves them unset.
			if (mCaiYinShowingObject != null) {
				mRichScrnShowingObject.setCid(mCaiYinShowingObject.getCid());
				mRichScrnShowingObject.setGreeting(mCaiYinShowingObject
						.getGreeting());
			}
			// The number and its region lookup are always set, including on the default path.
			mRichScrnShowingObject.setMissdn(missdn);
			mRichScrnShowingObject.setMissdnAddress(
					CallNumberHandleUtils.getNumberType(mContext,
							missdn));

			result = new ResultUtil<RichScrnShowingObject>(ResultCode.SUCCEED,
					PhoneEvent + "查询增强屏显成功", mRichScrnShowingObject);
		} catch (Exception e) {

			result = new ResultUtil<RichScrnShowingObject>(ResultCode.ERROR,
					PhoneEvent + "查询增强屏显失败", null);
		}
		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 更新/下载增强屏显接口
	 * 
	 * 
	 * @param missdn
	 *            用户手机号码
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity refreshNewDisplay(String missdn, String PhoneEvent) {

		ResultEntity result;
		try {
			if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
				CaiYinPhoneBiz mCaiYinPhoneBiz = new CaiYinPhoneBiz(mContext);
				// The download result from CaiYinPhoneBiz is returned as is; only the offline case
				// and exceptions produce messages here.
				result = mCaiYinPhoneBiz.getCaiYinNewDisplay(missdn);
			} else {
				result = new ResultEntity(ResultCode.ERROR,
						"当前没有联网,无法更新/下载增强屏显。");
			}
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR, "更新/下载增强屏显失败!");
		}
		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 清除缓存接口
	 * 
	 * 
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity clearCache(String PhoneEvent) {
		ResultEntity result;
		try {
			// 清楚数据库
			Boolean isclear = DBHelper.getInstance(mContext).clearDBHelper();
			PrintLog.i(TAG, "清除缓存：caixiang_setting.db状态" + isclear);
			isclear = SettingDBHelper.getInstance(mContext)
					.clearSettingDBHelper();
			PrintLog.i(TAG, "清除缓存：caixiang.db状态" + isclear);
			// 清楚setting的缓存

			DataCleanManager.cleanSharedPreference(mContext);
			// 清除cache
			isclear = FileManager.cleanDirectory(FileManager.getCachePath());
			PrintLog.i(TAG,
					"清除缓存：" + FileManager.getCachePath() + "状态" + isclear);

			isclear = FileManager.cleanDirectory(FileManager
					.getDownLoadImagePath());
			PrintLog.i(TAG,
					"清除缓存：" + FileManager.getDownLoadImagePath() + "状态"
							+ isclear);

			// Repeats the constructor's setServerAddress(mode) call after the stored settings are
			// wiped.
			baseSettingBiz.setServerAddress(mode);
			result = new ResultEntity(ResultCode.SUCCEED, "清除缓存成功!");
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR, "清除缓存失败!");
		}
		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 下载/更新归属地数据接口
	 * 
	 * step 首先判断 是否有网络，如果有则进入，没有则return
	 * 
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity updateRegion(String PhoneEvent) {
		ResultEntity result;
		try {
			if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
				CaiYinPhoneBiz mCaiYinPhoneBiz = new CaiYinPhoneBiz(mContext);
				ResultUtil<RegionInfo> mRegionResult = mCaiYinPhoneBiz
						.getRegionLatest();
				// A null or unsuccessful region response is reported as a timeout.
				if (mRegionResult != null && mRegionResult.isSuccessed()) {
					RegionInfo mRegionInfo = mRegionResult.getAttachObj();
					if (mRegionInfo != null) {
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(mContext);
						// The stored region version defaults to "1.0.0" when none has been saved,
						// for example after clearCache.
						String version = sharedPreferences.getString(
								"ruleversion", "1.0.0");
						// Skips the download only when the server version equals the stored one
						// and the region data file is present; either condition failing leads to a
						// download attempt.
						if (mRegionInfo.getVersion() != null
								&& mRegionInfo.getVersion().equals(version)
								&& new File(FileManager.getDownLoadImagePath(),
										CallNumberHandleUtils.AREADATA).exists()) {
							result = new ResultEntity(ResultCode.SUCCEED,
									"正在访问彩印业务平台，开始下载/更新归属地!");
						} else {
							// The new version is recorded only when both version and URL are
							// non-empty, and it is saved before updateOrDownloadRegion is called.
							if (mRegionInfo.getVersion() != null
									&& !mRegionInfo.getVersion().equals("")
									&& mRegionInfo.getUrl() != null
									&& !mRegionInfo.getUrl().equals("")) {
								sharedPreferences.edit()
										.putString("ruleversion", mRegionInfo.getVersion())
										.commit();
							}

							if (mRegionInfo.getUrl() != null
									&& !mRegionInfo.getUrl().equals("")) {
								result = new ResultEntity(ResultCode.SUCCEED,
										"正在访问彩印业务平台，开始下载/更新归属地!");
								mCaiYinPhoneBiz.updateOrDownloadRegion(mRegionInfo.getUrl());
							} else {
								// Result code 0 is used here instead of ResultCode.ERROR.
								result = new ResultEntity(
										0,
										"下载/更新归属地数据失败,由于归属地数据连接不存在!");
							}

						}

					} else {

						// A successful response with no RegionInfo is still reported as SUCCEED,
						// and no download is started.
						result = new ResultEntity(ResultCode.SUCCEED,
								"正在访问彩印业务平台，开始下载/更新归属地!");

					}

				} else {
					result = new ResultEntity(ResultCode.ERROR,
							"请求超时异常,无法更新归属地数据!");
				}
			} else {

				result = new ResultEntity(ResultCode.ERROR,
						"当前没有联网,无法更新归属地数据!");
			}
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR,
					"下载/更新归属地数据过程异常!");
		}
		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 保存本机号码
	 * 
	 * @param OwnerMsisdn
	 *            用户手机号码
	 */

	public ResultEntity saveOwnerMsisdn(String OwnerMsisdn) {
		ResultEntity result;
		try {

			// 保存本机号码
			CaiYinBaseSettingBiz mCaiYinBaseSettingBiz = new CaiYinBaseSettingBiz(
					mContext);
			mCaiYinBaseSettingBiz.setPhone_num(OwnerMsisdn);

			result = new ResultEntity(ResultCode.SUCCEED, "保存本机号码成功!");

		} catch (Exception e) {

			result = new ResultEntity(ResultCode.ERROR, "保存本机号码失败"
					+ e.toString());
		}
		return result;

	}

	/***
	 * 逻辑接口
	 * 
	 * 收藏增强屏显
	 * 
	 * 有网络时：图片进入图片的接口，视频进入视频的接口；无网络时：先保存信息，当网络连接时候再提交收藏
	 * 
	 * @param sourceType
	 *            增强屏显类型 0、1为图片类，2为视频
	 * @param cid
	 *            增强屏显ID
	 */
	public ResultEntity collectDisplay(String sourceType, String cid) {
		ResultEntity result;
		try {
			if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
				CaiYinDetailInfoBiz mCaiYinDetailInfoBiz = new CaiYinDetailInfoBiz(
						mContext);
				// Online, types "0" and "1" go to the picture favorite call and "2" to the video
				// call; both require a non-empty cid.
				if (sourceType != null && !sourceType.equals("")
						&& (sourceType.equals("0") || sourceType.equals("1"))
						&& cid != null && !cid.equals("")) {
					result = mCaiYinDetailInfoBiz.postPicFavoriteRepository(
							cid, "0.0");
				} else if (sourceType != null && !sourceType.equals("")
						&& sourceType.equals("2") && cid != null
						&& !cid.equals("")) {
					result = mCaiYinDetailInfoBiz.postVedioFavoriteRepository(
							cid, "0.0");
				} else if (sourceType != null && !sourceType.equals("")
						&& cid != null && !cid.equals("")) {
					result = new ResultEntity(ResultCode.ERROR,
							"收藏增强屏显失败,该增强屏显资源类型不存在!");
				} else {
					result = new ResultEntity(ResultCode.ERROR,
							"收藏增强屏显失败,该增强屏显资源类型或ID不能为空!");
				}
			} else {

				// Offline, only types 0 to 2 with a non-empty cid are queued; the other cases
				// return the same errors as the online branch.
				if (sourceType != null
						&& !sourceType.equals("")
						&& (sourceType.equals("0") || sourceType.equals("1") || sourceType
								.equals("2")) && cid != null
						&& !cid.equals("")) {

					try {
						// The queue is a flat comma-separated list of sourceType,cid pairs; for
						// example, "0,123" followed by queuing ("2","456") becomes "0,123,2,456".
						String collect = FileUtil.loadData(collectInfoKey);
						if (collect != null && !collect.equals("")
								&& !collect.equals("null")) {
							collect = collect + "," + sourceType + "," + cid;
						} else {
							collect = sourceType + "," + cid;
						}
						FileUtil.saveData(collectInfoKey, collect);
					} catch (Exception e) {
					}
					// A queued request returns ERROR, so isSuccessed cannot tell a queued request
					// apart from a rejected one; only the message differs.
					result = new ResultEntity(ResultCode.ERROR,
							"正在访问彩印业务平台,收藏请求已受理,受理情况请进入增强屏显查看!");

				} else if (sourceType != null && !sourceType.equals("")
						&& cid != null && !cid.equals("")) {
					result = new ResultEntity(ResultCode.ERROR,
							"收藏增强屏显失败,该增强屏显资源类型不存在!");
				} else {
					result = new ResultEntity(ResultCode.ERROR,
							"收藏增强屏显失败,该增强屏显资源类型或ID不能为空!");
				}

			}
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR, "收藏增强屏显过程异常!");
		}
		return result;

	}

	/**
	 * FileUtil keys shared between the offline branches of verifyToken and collectDisplay and the
	 * replay in syncPending.
	 */
	static String ssoTokenKey = "ssoLoginToken";
	static String collectInfoKey = "collectInfo";

	/**
	 * 彩箱逻辑接口
	 * 
	 * 验证彩箱被测终端用户，无网络时先保存令牌，待联网后再提交
	 * 
	 * @param token
	 *            统一认证令牌
	 */
	public ResultEntity verifyToken(String token) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			CaiYinPhoneBiz mCaiYinPhoneBiz = new CaiYinPhoneBiz(mContext);

			result = mCaiYinPhoneBiz.tokenMsisdn(token);

		} else {
			try {
				// Saved for syncPending to submit once online; a save failure is ignored, and the
				// same message is returned either way.
				FileUtil.saveData(ssoTokenKey, token);
			} catch (Exception e) {
			}
			result = new ResultEntity(ResultCode.ERROR, "当前没有联网,验证终端用户信息已受理。");
		}

		return result;

	}

	/**
	 * 彩箱逻辑接口
	 * 
	 * 网络状态切换后，提交离线时保存的认证令牌和收藏请求
	 */
	public ResultEntity syncPending() {

		ResultEntity result;
		// Offline calls only log, and the method returns SUCCEED in every case.
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				String token = FileUtil.loadData(ssoTokenKey);
				// The literal "null" is treated as empty, like the empty string written when the
				// key is cleared.
				if (token != null && !token.equals("")
						&& !token.equals("null")) {
					// Replays through verifyToken itself, which checks connectivity again before
					// calling tokenMsisdn.
					result = verifyToken(token);
					if (result != null && result.isSuccessed()) {
						PrintLog.i(TAG, "统一认证成功");
					} else {
						PrintLog.i(TAG, "统一认证失败");
					}
					// The token is cleared whether verification succeeded or failed, so a failed
					// token is not retried.
					FileUtil.saveData(ssoTokenKey, "");

				}
			} catch (ErrorCodeException e) {
			}

			try {
				String collect = FileUtil.loadData(collectInfoKey);

				if (collect != null && !collect.equals("")
						&& !collect.equals("null")) {
					// The stored list is read back two parts at a time, so this works only if
					// neither value contains a comma.
					String[] collectParts = collect.split(",");

					// Integer division drops an unpaired trailing part; for example, "0,a,2,b,1"
					// gives 5 parts and 2 replayed requests.
					int length = collectParts.length / 2;
					if (length > 0) {
						result = null;
						for (int i = 0; i < length; i++) {
							// Each pair is sent through collectDisplay, and result keeps only the
							// last call's outcome, so the log below reflects the final request
							// alone.
							result = collectDisplay(
									collectParts[i * 2 + 0],// sourceType
									collectParts[i * 2 + 1]);// cid
						}
						if (result != null && result.isSuccessed()) {
							PrintLog.i(TAG, "收藏成功");
						} else {
							PrintLog.i(TAG, "收藏失败");
						}
						// The queue is emptied after the loop whatever the outcomes were.
						FileUtil.saveData(collectInfoKey, "");
					}
				}
			} catch (ErrorCodeException e) {
			}

		} else {
			PrintLog.i(TAG, "当前无网络");
		}

		// This constant SUCCEED is returned regardless of the replay results, which are only
		// logged.
		return new ResultEntity(ResultCode.SUCCEED,
				"切换网络状态成功。");

	}

}
