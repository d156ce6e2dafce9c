/*
 * Wraps a caller-display service client: the constructor loads the saved account state (number,
 * password or token, login mode, client id and key, update mode, saved-login flag) from
 * CaiXiangSettingManager, and every CaiYinPhoneDao call is given that state. Each login method
 * calls the DAO and, on success, saves the package name and login settings and then updates the
 * in-memory fields, so later calls run as the new account. The display entry points check the
 * login state and the update mode, then fetch display data on a background thread, download its
 * images and replace rows in local tables through DBContext with a strategy object. The select
 * methods read those tables back and fall back to the stored system default image URL. Number
 * arguments in queries are passed through SecretUtils.encryptMode, and background threads read the
 * same instance fields that the login methods write.
 */
package com.melvenia.control.logic;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.melvenia.control.app.AppInitializer;
import com.melvenia.control.bean.BuddySettingsCRS;
import com.melvenia.control.bean.CRSInfo;
import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiYinShowingObject;
import com.melvenia.control.bean.ClientResult;
import com.melvenia.control.bean.DefaultCRSInfo;
import com.melvenia.control.bean.DisplayResult;
import com.melvenia.control.bean.DisplaySettingInfo;
import com.melvenia.control.bean.MediaResult;
import com.melvenia.control.bean.MsisdnInfo;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.bean.UserStatus;
import com.melvenia.control.bean.UserTokenInfo;
import com.melvenia.control.dao.CaiYinPhoneDao;
import com.melvenia.control.database.DBContext;
import com.melvenia.control.database.Impl.CaiXiangGroupShowingStrategy;
import com.melvenia.control.database.Impl.CaiXiangShowingStrategy;
import com.melvenia.control.database.Impl.CaiXiangSinceShowingStrategy;
import com.melvenia.control.database.Impl.CaiYinShowingStrategy;
import com.melvenia.control.download.AsyncLoadImageTask;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.network.NetworkTypeEnum;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.BitmapUtils;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.UTCCode;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.SecretUtils;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.file.FileReadWrite;
import com.melvenia.control.util.file.FileUtil;
import com.melvenia.control.util.mobile.CallNumberHandleUtils;

import java.io.File;
import java.util.ArrayList;

public class CaiYinSdk {
	/**
	 * Singleton DAO; every network request in this class goes through it.
	 */
	private CaiYinPhoneDao apiDao = null;
	/**
	 * Fallback that getPackNameSetting returns when no package name has been stored.
	 */
	static final String DEFAULT_PACKAGE = "com.melvenia.polychrome.ui";
	CaiXiangSetting setting = new CaiXiangSetting();
	private static String TAG = "CaiYinSDK";
	/**
	 * Account number of the logged-in user, also used as the uid of stored rows. An empty value
	 * makes the display, select and delete methods skip their database work.
	 */
	String phoneNum = "";
	/**
	 * Holds a password or an access token, depending on the login path: loginByImsi and
	 * tokenMsisdn store the access token here.
	 */
	String password = "";
	Context mContext;
	/**
	 * Login mode string sent with DAO calls. The login paths set it to "1", "2", "3", "5", "6" or
	 * "7".
	 */
	String mode = "1";
	/**
	 * Server selector passed to every DAO call. The constructor replaces it with the saved setting
	 * when one exists.
	 */
	int serverAddress = 3;
	String clientid = "";
	String clientKey = "";
	String updateMode = "0";// 0代表实时更新 1代表仅WIFI下更新
	String saveLogin = "0";// 1代表保持登录
	/**
	 * Static, so all instances share one reader and writer for the "packageName" key.
	 */
	private static FileReadWrite fileReadWriter = new FileReadWrite();
	/**
	 * Login methods set this to the calling context's package name before saving it.
	 */
	String packageName = DEFAULT_PACKAGE;

	public CaiYinSdk(Context con) {
		this.mContext = con;
		// Setting is initialised with the context before the saved settings are read.
		Setting.initSetting(mContext);
		apiDao = CaiYinPhoneDao.getInstance();
		CaiXiangSettingManager sm = new CaiXiangSettingManager(mContext);
		setting = sm.getCaiXiangSetting();
		// A null setting leaves every field at its declared default, so the instance starts logged
		// out.
		if (setting != null) {
			phoneNum = setting.getPhone_num();
			password = setting.getPassword();
			clientid = setting.getClientid();
			clientKey = setting.getClientKey();
			updateMode = setting.getUpdatemode();
			saveLogin = setting.getSavelogin();
			mode = setting.getMode();
			// Integer.valueOf throws NumberFormatException if the saved address is not numeric,
			// and that exception leaves the constructor.
			serverAddress = Integer.valueOf(setting.getServerAddress());
		}

	}

	/**
	 * Reflects only the in-memory flag, which the login methods and logOut update; true only when
	 * saveLogin is exactly "1".
	 */
	public boolean isLogin() {
		boolean status = false;
		if (saveLogin != null && !saveLogin.equals("")
				&& saveLogin.equals("1")) {
			status = true;
		} else {
			status = false;
		}
		return status;
	}

	/**
	 * Cmdm强应用初始化接口
	 * 
	 * @param appType
	 *            业务连接的平台标识
	 * @return 结果
	 */
	public ResultEntity init(int appType) {
		// Any exception from AppInitializer or saveAppType is turned into an ERROR result rather
		// than thrown.
		ResultEntity result = null;
		try {

			AppInitializer.init(mContext);
			Setting.saveAppType(appType);
			result = new ResultEntity(ResultCode.SUCCEED, "初始化成功");
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR, "初始化失败");
		}
		return result;
	}

	private void saveData(String key, Object value) {

		// Appending to a StringBuilder turns a null value into the text "null", which
		// getPackNameSetting treats as nothing stored. A write failure is only printed.
		StringBuilder str_content = new StringBuilder();
		str_content.append(value);
		try {
			fileReadWriter.writeFile(key, str_content);
		} catch (ErrorCodeException e) {
			e.printStackTrace();
		}
	}

	public void savePackageName(String packName) {
		saveData("packageName", packName);
		PrintLog.i(TAG, "登录成功开始初始化包名" + packName);
	}

	public String getPackNameSetting() {
		String packName = null;
		try {

			// A read error leaves packName null, which falls through to the default below.
			packName = fileReadWriter.readFile("packageName");
		} catch (ErrorCodeException e) {
		}
		// Null, empty or the literal "null" all map to DEFAULT_PACKAGE.
		if (packName == null || packName.equals("")
				|| packName.equals("null")) {
			packName = DEFAULT_PACKAGE;
		}
		return packName;
	}

	/**
	 * 用户登录
	 * 
	 * @param uid
	 *            用户登录账号
	 * @param f_type
	 *            登录类型：1-手机号码登录 2-第三方手机号码登录
	 * @param passwrodOrImsi
	 *            密码或IMSI
	 * @return 结果
	 */
	public ResultEntity hxtlLogin(String uid, String f_type,
			String passwrodOrImsi) {
		ResultEntity result = null;
		// Without a connection the method returns NONETWORK and leaves all state unchanged.
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			packageName = mContext.getPackageName();
			// Starts at 1, but both valid types replace it, so only 5 or 6 are ever saved.
			int loginMode = 1;
			if (f_type == null || f_type.equals("") || uid == null
					|| uid.equals("") || passwrodOrImsi == null
					|| passwrodOrImsi.equals("")) {
				result = new ResultEntity(ResultCode.LOGINEXCEPTION, "手机号或密码为空");
			} else {
				// Type "1" sends the secret in the password slot with an empty IMSI slot. Type "2"
				// swaps the slots. For example, type "2" calls hxtlLogin2(uid, imsi, "", "6", ...)
				// and, on success, mode becomes "6".
				if (f_type.equals("1")) {
					loginMode = 5;
					result = apiDao.hxtlLogin2(uid, "", passwrodOrImsi, loginMode
							+ "", serverAddress, mContext, clientid, clientKey);
				} else if (f_type.equals("2")) {
					loginMode = 6;
					result = apiDao.hxtlLogin2(uid, passwrodOrImsi, "", loginMode
							+ "", serverAddress, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.LOGINMODEEXCEPTION, "登录模式不对");
				}
			}
			// State is persisted before the fields change, so the saved setting and the in-memory
			// fields describe the same login.
			if (result != null && result.isSuccessed()) {
				savePackageName(packageName);// 登录之后初始化包名的package
				CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
						mContext);
				// The fourth argument "1" is the saved-login flag that the constructor later reads
				// back into saveLogin.
				settingManager.setLoginSetting(loginMode, uid, passwrodOrImsi, "1", clientid,
						clientKey);// 登陆之后调用
				phoneNum = uid;
				password = passwrodOrImsi;
				mode = loginMode + "";
				saveLogin = "1";
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * CMDM强应用用户初始化
	 * 
	 * @param f_msisdn
	 *            用户手机号
	 * @param f_clientId
	 *            业务平台获取到的客户端Id
	 * @param f_clientKey
	 *            业务平台获取获取到客户端的Key
	 * @return 结果
	 */
	public ResultEntity initialUserInfo(String f_msisdn, String f_clientId,
			String f_clientKey) {
		ResultEntity result = null;
		// Returns NONETWORK without calling the server or changing state.
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			packageName = mContext.getPackageName();
			if (f_msisdn == null || f_msisdn.equals("") || f_clientId == null
					|| f_clientId.equals("") || f_clientKey == null
					|| f_clientKey.equals("")) {
				result = new ResultEntity(ResultCode.INFONULL,
						"客户端id为空或者客户端的key为空或者用户手机号为空");
			} else {
				// The platform identifier "1" is passed as a fixed value, and this path ignores
				// the stored client credentials.
				result = apiDao.initialUserInfo2(f_msisdn, f_clientId,
						f_clientKey, "1", serverAddress, mContext);
				if (result != null && result.isSuccessed()) {
					savePackageName(packageName);// 登录之后初始化包名的package
					CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
							mContext);
					// Saves mode 7. No password comes with this call, so the current password
					// field is stored unchanged.
					settingManager.setLoginSetting(7, f_msisdn, password, "1",
							f_clientId, f_clientKey);// 登陆之后调用
					phoneNum = f_msisdn;
					// Adopts the new client id and key, so later DAO calls send them.
					clientid = f_clientId;
					clientKey = f_clientKey;
					mode = "7";
					saveLogin = "1";
				}
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * CMDM用户登录
	 * 
	 * @param uid
	 *            用户账号
	 * @param password
	 *            用户密码
	 * @return 结果
	 */
	public ResultEntity login(String uid, String password) {
		ResultEntity result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			packageName = mContext.getPackageName();
			// If the DAO throws, result stays null and the state is untouched, so callers can
			// receive null here.
			try {

				result = apiDao.login2(uid, password, "1", serverAddress,
						mContext, clientid, clientKey);
				if (result != null && result.isSuccessed()) {
					savePackageName(packageName);// 登录之后初始化包名的package
					CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
							mContext);
					settingManager.setLoginSetting(1, uid, password, "1", clientid,
							clientKey);// 登陆之后调用
					phoneNum = uid;
					// The parameter shadows the field, so this.password is needed to update the
					// field.
					this.password = password;
					mode = "1";
					saveLogin = "1";
				}
			} catch (Exception e) {
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * 根据Cmdm强应用注销用户
	 * 
	 * @return 结果
	 */
	public ResultEntity logOut() {
		ResultEntity result = null;
		try {
			// Only a logged-in instance is cleared. Otherwise the result is NOLOGIN and nothing is
			// written.
			if (saveLogin != null && !saveLogin.equals("")
					&& saveLogin.equals("1")) {
				savePackageName(packageName);// 登录之后初始化包名的package
				CaiXiangSettingManager sm = new CaiXiangSettingManager(mContext);
				// Persists an empty number and password with flag "0" but keeps the client id and
				// key, so a later login reuses them.
				sm.setLoginSetting(1, "", "", "0", clientid, clientKey);
				phoneNum = "";
				password = "";
				mode = "1";
				saveLogin = "0";
				result = new ResultEntity(ResultCode.SUCCEED, "注销成功");
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} catch (Exception e) {
			result = new ResultEntity(ResultCode.ERROR, "注销失败");
		}
		return result;

	}

	/**
	 * 根据Imsi登录Cmdm强应用
	 * 
	 * @return 登录结果
	 */
	public ResultEntity loginByImsi(Context context) {
		// Uses the passed context, not mContext, for the package name and the settings manager.
		packageName = context.getPackageName();
		ResultEntity login_result = null;
		String phoneIMSI = BitmapUtils.getIMSI(context);
		// A missing IMSI ends the call with a no-SIM error before any request.
		if (phoneIMSI != null && !phoneIMSI.equals("")) {
			try {
				// 提前查询一次,如果用户已经登录直接返回成功
				ResultUtil<MsisdnInfo> result = getMsisdnInfo(phoneIMSI);
				// On an early success the method returns at once. If the attached info is null, it
				// still reports success without changing the login state.
				if (result != null && result.isSuccessed()) {
					MsisdnInfo mMsisdnInfo = result.getAttachObj();
					if (mMsisdnInfo != null) {
						savePackageName(packageName);// 登录之后初始化包名的package
						CaiXiangSettingManager sm = new CaiXiangSettingManager(
								context);
						sm.setLoginSetting(2, mMsisdnInfo.msisdn,
								mMsisdnInfo.acessToken, "1", clientid,
								clientKey);// 登陆之后调用
						phoneNum = mMsisdnInfo.msisdn;
						password = mMsisdnInfo.acessToken;
						mode = "2";
						saveLogin = "1";
					}
					login_result = new ResultEntity(ResultCode.SUCCEED, "登录成功");
					return login_result;
				}
				// 发送短信
				try {
					// A failed send is only printed, and polling still runs in case the server
					// already has the mapping.
					sendSMS(phoneIMSI, context);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 延时5秒钟
				try {
					// Runs on the caller's thread. The initial 5 s wait plus polls every 5 s for
					// about 25 s blocks that thread for roughly 30 s plus request time in the
					// worst case.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 循环方式去查询,超过25秒则放弃
				Long start = System.currentTimeMillis();
				ResultUtil<MsisdnInfo> pollResult;
				while (true) {
					pollResult = getMsisdnInfo(phoneIMSI);
					if (pollResult != null && pollResult.isSuccessed()) {
						break;
					}

					long end = System.currentTimeMillis();
					// Integer division truncates, so 24.9 s counts as 24 and one more poll runs.
					// Polls happen at about 0, 5, 10, 15, 20 and 25 s, and the check after the
					// last one breaks.
					if ((end - start) / 1000 >= 25) {
						break;
					}
					// 每隔5s查询一次
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (pollResult != null && pollResult.isSuccessed()) {
					MsisdnInfo mMsisdnInfo = pollResult.getAttachObj();
					if (mMsisdnInfo != null) {
						savePackageName(packageName);// 登录之后初始化包名的package
						CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
								context);
						settingManager.setLoginSetting(2, mMsisdnInfo.msisdn,
								mMsisdnInfo.acessToken, "1", clientid,
								clientKey);// 登陆之后调用
						phoneNum = mMsisdnInfo.msisdn;
						password = mMsisdnInfo.acessToken;
						mode = "2";
						saveLogin = "1";
					}
					login_result = new ResultEntity(ResultCode.SUCCEED, "登录成功");
				} else if (pollResult != null && pollResult.getResMsg() != null
						&& (!pollResult.getResMsg().equals(""))) {
					// When the last poll failed with a non-empty message, that message is passed
					// on; otherwise a generic failure is returned.
					login_result = new ResultEntity(ResultCode.ERROR, pollResult.getResMsg());
				} else {
					login_result = new ResultEntity(ResultCode.ERROR, "登录失败");
				}
			} catch (Exception e) {
			}
		} else {
			login_result = new ResultEntity(ResultCode.ERROR, "登录失败,没有SIM卡");
		}
		return login_result;
	}

	/**
	 * 获取客户端的key
	 * 
	 * @return 返回结果ResultUtil<ClientResult>，包括 return
	 *         ResultUtil<ClientResult>.getErrCode()==1 调用成功 和resMsg。
	 */

	public ResultUtil<ClientResult> getClientKey(String f_clientId) {
		ResultUtil<ClientResult> result = null;
		// An empty id returns CLIENTIDNULL without a request. No connectivity check is made here.
		if (f_clientId != null && !f_clientId.equals("")) {
			result = apiDao.getClientKey2(f_clientId, mode, serverAddress,
					mContext, clientid, clientKey);
		} else {
			result = new ResultUtil<ClientResult>(ResultCode.CLIENTIDNULL, "客户端id不能为空",
					null);
		}
		return result;

	}

	/**
	 * 输入手机号码获取该用户密码状态接口
	 * 
	 * @param msisdn
	 *            手机号码
	 * @return 返回结果ResultUtil<UserStatus>，包括 return
	 *         ResultUtil<UserStatus>.getErrCode()==1 调用成功 和resMsg。
	 */
	public ResultUtil<UserStatus> getPassword(String msisdn) {
		ResultUtil<UserStatus> result = null;
		if (msisdn != null && !msisdn.equals("")) {
			// Returns the user's password status, not a password; the second DAO argument is
			// always empty.
			result = apiDao.getUserStatus(msisdn, "", mode, serverAddress,
					mContext, clientid, clientKey);
		} else {
			result = new ResultUtil<UserStatus>(ResultCode.NULLNUMBER, "手机号码不能为空",
					null);
		}
		return result;

	}

	/**
	 * 获取多媒体内容信息接口，通过登录的用户信息去查询
	 * 
	 * @param f_uid
	 *            登录用户的ID
	 * @param f_contentId
	 *            内容编码
	 * @return
	 */
	public ResultUtil<MediaResult> getMediaByContentId(String f_uid,
			String f_contentId) {
		ResultUtil<MediaResult> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				// An exception leaves result null.
				result = apiDao.queryMediaInfo(f_uid, f_contentId, mode,
						serverAddress, mContext, clientid, clientKey);
			} catch (Exception e) {
			}
		} else {
			result = new ResultUtil<MediaResult>(ResultCode.NONETWORK, "未连接网络",
					null);
		}
		return result;
	}

	/**
	 * 根据登录的Imsi获取CMDM强应用用户信息及其该用户登录的手机号
	 * 
	 * @param f_imsi
	 *            sim卡的唯一标识
	 * @return 返回结果ResultUtil<MsisdnInfo>，包括 return ResultUtil<MsisdnInfo>
	 *         .getErrCode()==1 调用成功 和resMsg。
	 */
	public ResultUtil<MsisdnInfo> getMsisdnInfo(String f_imsi) {
		ResultUtil<MsisdnInfo> result = null;
		try {
			// Sends the current phoneNum, which is empty before any login, and has no connectivity
			// check. Exceptions yield null, which loginByImsi treats as not yet successful.
			result = apiDao.getMsisdnInfo2(f_imsi, phoneNum, mode,
					serverAddress, mContext, clientid, clientKey);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 发送短信给服务平台，进行Cmdm强应用登录
	 * 
	 * @param phoneIMSI
	 * @param context
	 * @throws Exception
	 */
	public void sendSMS(String phoneIMSI, Context context) throws Exception {
		// 创建短信管理器
		String serviceNumber = "1065843199";// 特服号
		// Message body is "01#<current UTC>#<IMSI>", sent to the fixed service number.
		String onlyFlag = "01" + "#" + UTCCode.getCurrentUTC() + "#" + phoneIMSI;
		SmsManager smsManager = SmsManager.getDefault();
		// The broadcast built from this intent is passed as the sent-status callback of
		// sendTextMessage. No delivery callback is requested.
		Intent itSend = new Intent("SMS_SEND_ACTIOIN");
		// 创建待发送的意图
		PendingIntent mPI = PendingIntent
				.getBroadcast(context, 0, itSend, 0);
		smsManager.sendTextMessage(serviceNumber, null, onlyFlag, mPI, null);
		PrintLog.i(TAG, "短信登录：" + onlyFlag);
	}

	/**
	 * CMDM强应用展示入口
	 * 
	 * @param missdn
	 *            代表的是本机上显示哪个联系人的手机号
	 * @return 封装返回结果
	 */
	public ResultEntity getPolyChrome(final String missdn) {
		ResultEntity result = null;
		// Requires a logged-in user and a real contact number. The unknown-number placeholder
		// string is rejected. Update mode "0" allows any network and "1" needs WIFI; any other
		// mode value falls to the error branch.
		if (phoneNum != null && !phoneNum.equals("") && (missdn != null)
				&& (!missdn.equals("")) && (!missdn.equals("未知号码"))
				&& (updateMode.equals("0") || (updateMode.equals("1") && NetworkUtil
						.getNetworkType(mContext).equals(
								NetworkTypeEnum.WIFI)))) {
			// SUCCEED means only that the background update started; the result is not known when
			// this returns.
			result = new ResultEntity(ResultCode.SUCCEED, "正在更新增强屏显中...");
			new Thread(new Runnable() {
				public void run() {
					// Gives the worker thread a Looper. The quit request further down comes before
					// loop(), so loop returns at once and the thread ends.
					Looper.prepare();
					try {
						ResultUtil<CRSInfo> result = getCrsInfo(missdn);
						if ((result != null) && result.isSuccessed()) {
							CRSInfo mCRSInfo = result.getAttachObj();
							if (mCRSInfo != null) {
								if ((mCRSInfo.getContent() != null)
										&& (mCRSInfo.getContent()
												.getDefaultFlag() != null)
										&& (mCRSInfo.getContent()
												.getDefaultFlag().equals("0"))) {
									// Default flag "0" marks a custom display. A row is stored
									// only when both the poster and the full image downloaded, so
									// a missing URL on either side prevents the insert.
									AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
									// 下载图片是否完成标识
									Boolean isDownPosterFinish = false;
									if ((mCRSInfo.getContent().getPosterUrl() != null)
											&& (!mCRSInfo.getContent()
													.getPosterUrl().equals(""))) {
										isDownPosterFinish = mAsyncLoadImageTask
												.downloadIMGFinish(mCRSInfo
														.getContent()
														.getPosterUrl());
									}
									// 下载高清图片是否完成标识
									Boolean isDownHiFiFinish = false;
									if (mCRSInfo.getContent().getUrl() != null
											&& (!mCRSInfo.getContent().getUrl()
													.equals(""))) {
										isDownHiFiFinish = mAsyncLoadImageTask
												.downloadIMGFinish(mCRSInfo
														.getContent().getUrl());
									}
									// 保存进数据库

									if ((isDownHiFiFinish)
											&& (isDownPosterFinish)) {
										insertCaiXiangShowing(mCRSInfo, missdn);
									}
								} else {
									// Any other flag clears this contact's per-number rows, so the
									// display falls back to other settings.
									delete(missdn);
								}
							}
						}
					} catch (Exception e) {
					}
					Looper.myLooper().quit();// 更新完成后退出消息循环,线程随之结束
					Looper.loop();
				}
			}).start();
		} else {
			result = new ResultEntity(ResultCode.ERROR, "请登录之后重新更新!");
		}
		// 更新默认展示的图片
		updateDefaultUrl();
		return result;
	}

	/**
	 * CMDM强应用新增彩引屏显入口
	 * 
	 * @param missdn
	 *            代表的是本机上显示哪个联系人的手机号
	 * @return 封装返回结果
	 */
	public ResultEntity getCaiYinNewDisplay(final String missdn) {
		ResultEntity result = null;
		// Same preconditions as getPolyChrome.
		if (phoneNum != null && !phoneNum.equals("") && (missdn != null)
				&& (!missdn.equals("")) && (!missdn.equals("未知号码"))
				&& (updateMode.equals("0") || (updateMode.equals("1") && NetworkUtil
						.getNetworkType(mContext).equals(
								NetworkTypeEnum.WIFI)))) {
			result = new ResultEntity(ResultCode.SUCCEED, "正在更新增强屏显中...");
			new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					try {
						ResultUtil<DisplayResult> result = getDisplayResult(missdn);
						if ((result != null) && result.isSuccessed()) {
							DisplayResult mDisplayResult = result.getAttachObj();
							ArrayList<CaiYinShowingObject> mCaiYinShowingList = new ArrayList<CaiYinShowingObject>();
							if (mDisplayResult != null
									&& mDisplayResult.getSettingList() != null
									&& mDisplayResult.getSettingList()
											.getDisplaySettingInfoList() != null) {
								ArrayList<DisplaySettingInfo> mDisplaySettingListInof = mDisplayResult
										.getSettingList()
										.getDisplaySettingInfoList();
								for (int i = 0; i < mDisplaySettingListInof
										.size(); i++) {
									// Only settings whose content default flag is "0" are
									// considered; each needs both images downloaded before it is
									// added.
									if ((mDisplaySettingListInof.get(i)
											.getSettingContentType() != null)
											&& (mDisplaySettingListInof.get(i)
													.getSettingContentType()
													.getDefaultFlag() != null)
											&& (mDisplaySettingListInof.get(i)
													.getSettingContentType()
													.getDefaultFlag()
													.equals("0"))) {
										// A failure in one setting is swallowed, so the remaining
										// settings are still processed.
										try {
											AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
											// 下载图片是否完成标识
											Boolean isDownPosterFinish = false;
											if ((mDisplaySettingListInof.get(i)
													.getSettingContentType()
													.getPosterUrl() != null)
													&& (!mDisplaySettingListInof
															.get(i)
															.getSettingContentType()
															.getPosterUrl()
															.equals(""))) {
												isDownPosterFinish = mAsyncLoadImageTask
														.downloadIMGFinish(mDisplaySettingListInof
																.get(i)
																.getSettingContentType()
																.getPosterUrl());
											}
											// 下载高清图片是否完成标识
											Boolean isDownHiFiFinish = false;
											if (mDisplaySettingListInof.get(i)
													.getSettingContentType()
													.getUrl() != null
													&& (!mDisplaySettingListInof
															.get(i)
															.getSettingContentType()
															.getUrl()
															.equals(""))) {
												isDownHiFiFinish = mAsyncLoadImageTask
														.downloadIMGFinish(mDisplaySettingListInof
																.get(i)
																.getSettingContentType()
																.getUrl());
											}
											// 保存进数据库

											if ((isDownHiFiFinish)
													&& (isDownPosterFinish) ) {
												CaiYinShowingObject mCaiYinShowingObject = new CaiYinShowingObject();
												mCaiYinShowingObject.setCid(mDisplaySettingListInof
														.get(i)
														.getSettingContentType()
														.getCid());
												mCaiYinShowingObject.setDateType(mDisplaySettingListInof
														.get(i).getDateType());
												mCaiYinShowingObject
														.setGreeting(mDisplaySettingListInof
																.get(i)
																.getGreeting());
												mCaiYinShowingObject
														.setMissdn(missdn);
												// Uses phoneNum as read when the thread runs, which
												// a login on another thread may have changed.
												mCaiYinShowingObject
														.setUid(phoneNum);
												mCaiYinShowingObject.setPosterUrl(mDisplaySettingListInof
														.get(i)
														.getSettingContentType()
														.getPosterUrl());
												mCaiYinShowingObject
														.setPriority(mDisplaySettingListInof
																.get(i)
																.getPriority());
												mCaiYinShowingObject
														.setSettingEndDate(mDisplaySettingListInof
																.get(i)
																.getSettingEndDate());
												mCaiYinShowingObject
														.setSettingEndTime(mDisplaySettingListInof
																.get(i)
																.getSettingEndTime());
												mCaiYinShowingObject
														.setSettingId(mDisplaySettingListInof
																.get(i)
																.getSettingId());
												mCaiYinShowingObject
														.setSettingStartDate(mDisplaySettingListInof
																.get(i)
																.getSettingStartDate());
												mCaiYinShowingObject
														.setSettingStartTime(mDisplaySettingListInof
																.get(i)
																.getSettingStartTime());
												mCaiYinShowingObject
														.setSettingWeek(mDisplaySettingListInof
																.get(i)
																.getSettingWeek());
												mCaiYinShowingObject
														.setTiming(mDisplaySettingListInof
																.get(i)
																.getTiming());
												mCaiYinShowingObject
														.setUrl(mDisplaySettingListInof
																.get(i)
																.getSettingContentType()
																.getUrl());
												mCaiYinShowingList
														.add(mCaiYinShowingObject);

											}
										} catch (Exception e) {
										}
									}
								}

							}
							// Old rows for this contact are deleted on every successful response,
							// even when no usable setting was built, so an empty answer clears the
							// contact's time-slot displays.
							deleteCaiYinShowing(missdn);
							if (mCaiYinShowingList != null
									&& mCaiYinShowingList.size() > 0) {
								insertCaiYinShowing(mCaiYinShowingList);
							}
						}
					} catch (Exception e) {
					}
					Looper.myLooper().quit();// 更新完成后退出消息循环,线程随之结束
					Looper.loop();
				}
			}).start();
		} else {
			result = new ResultEntity(ResultCode.ERROR, "请登录之后重新更新!");
		}
		// 更新默认展示的图片
		updateDefaultUrl();
		return result;
	}

	public void deleteCaiYinShowing(String missdn) {
		try {
			if (phoneNum != null && !phoneNum.equals("")) {
				CaiYinShowingStrategy strategy = new CaiYinShowingStrategy(
						mContext);
				// The where arguments pass through encryptMode, so matching compares encrypted
				// forms of the contact and user numbers.
				DBContext<CaiYinShowingObject> dbContext = new DBContext<CaiYinShowingObject>(
						strategy);
				String[] whereArgs = new String[] {
						SecretUtils.encryptMode(missdn),
						SecretUtils.encryptMode(phoneNum) };
				int deletedRows = dbContext.delete(" missdn=? and uid=?",
						whereArgs);
				if (deletedRows > 0) {
					PrintLog.i(TAG, "分时段挂断后删除旧的成功");

				} else {
					PrintLog.i(TAG, "分时段挂断后数据库中没有设置信息或删除失败");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void insertCaiYinShowing(
			ArrayList<CaiYinShowingObject> mCaiYinShowingList) {
		try {
			// A new strategy and DBContext is built per row. An exception stops the remaining
			// inserts because the catch is outside the loop.
			for (int i = 0; i < mCaiYinShowingList.size(); i++) {
				// 新增到数据库
				CaiYinShowingStrategy strategy = new CaiYinShowingStrategy(
						mContext);
				DBContext<CaiYinShowingObject> dbContext = new DBContext<CaiYinShowingObject>(
						strategy);
				boolean isSuccessed = dbContext.insert(mCaiYinShowingList
						.get(i));
				if (isSuccessed) {
					PrintLog.i(TAG, "分时段挂断后新增的成功");
				} else {
					PrintLog.i(TAG, "分时段挂断新增失败");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CaiYinShowingObject selectNewDisplay(String missdn) {
		// Starts from the system default URL, so every path returns an object with some URL even
		// when nothing matches.
		CaiYinShowingObject mCaiYinShowingObject = new CaiYinShowingObject();
		if (phoneNum != null && !phoneNum.equals("")) {
			try {
				mCaiYinShowingObject.setUrl(Setting.loadSystemDefaultUrl());
				CaiYinShowingStrategy strategy = new CaiYinShowingStrategy(
						mContext);
				DBContext<CaiYinShowingObject> dbContext = new DBContext<CaiYinShowingObject>(
						strategy);
				// Matches rows whose time window contains now and that are either weekly (dateType
				// "0", the weekday token found in settingWeek) or ranged (dateType "1", today
				// between the start and end dates). The weekday is concatenated into the LIKE
				// pattern, not bound.
				String select = " uid=? and missdn=? and settingStartTime <= ? and settingEndTime >= ? and ((settingWeek like '%"
						+ UTCCode.getCurrentWeekOfDate()
						+ "%' and dateType=?) or (settingStartDate<=? and settingEndDate>=? and dateType=?) )";
				String[] selectStrings = new String[] {
						SecretUtils.encryptMode(phoneNum),
						SecretUtils.encryptMode(missdn),
						UTCCode.getCurrentTime(), UTCCode.getCurrentTime(), "0",
						UTCCode.getCurrentDate(), UTCCode.getCurrentDate(), "1" };
				// Highest priority first, so get(0) picks the winning setting when several
				// overlap.
				String orderBy = " priority desc ";
				ArrayList<CaiYinShowingObject> mCaiYinShowingListObject = dbContext
						.getListByFilter(select, selectStrings, orderBy);
				if ((mCaiYinShowingListObject != null)
						&& (mCaiYinShowingListObject.size() > 0)) {
					PrintLog.i(
							TAG,
							"mCaiYinShowingListObject.size()=="
									+ mCaiYinShowingListObject.size() + "--"
									+ mCaiYinShowingListObject.toString());
					mCaiYinShowingObject = mCaiYinShowingListObject.get(0);
				} else {
					mCaiYinShowingObject.setUrl(Setting.loadSystemDefaultUrl());
				}

			} catch (Exception e) {
				mCaiYinShowingObject.setUrl(Setting.loadSystemDefaultUrl());
			}
		} else {
			mCaiYinShowingObject.setUrl(Setting.loadSystemDefaultUrl());
		}

		return mCaiYinShowingObject;
	}

	/**
	 * 电话展示入口获取展示信息
	 * 
	 * @param missdn
	 *            代表的是本机上显示哪个联系人的手机号
	 * @return 封装返回结果
	 */
	public ResultUtil<CRSInfo> getCrsInfo(String missdn) {
		ResultUtil<CRSInfo> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				// Sends the stored password or token and the number. An exception leaves result
				// null, which callers treat as failure.
				result = apiDao.getDisplayCrsInfo(missdn, password, phoneNum,
						mode, serverAddress, mContext, clientid, clientKey);
			} catch (Exception e) {
			}
		} else {
			result = new ResultUtil<CRSInfo>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return result;
	}

	/**
	 * 获取默认展示图片信息
	 * 
	 * @return
	 */
	public ResultUtil<DefaultCRSInfo> getDefaultCrsInfo() {
		ResultUtil<DefaultCRSInfo> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			// There is no try block here, so a DAO exception propagates to the caller.
			result = apiDao.getDefaultCrsInfo(phoneNum, mode, serverAddress,
					mContext, clientid, clientKey);
		} else {
			result = new ResultUtil<DefaultCRSInfo>(ResultCode.NONETWORK,
					"未连接网络", null);
		}
		return result;
	}

	/**
	 * 更新默认图片
	 */
	void updateDefaultUrl() {
		try {
			final AsyncLoadImageTask task = new AsyncLoadImageTask();
			// The default URL is saved only after its image downloaded, so the stored default
			// changes only to an image that was fetched.
			new Thread(new Runnable() {
				public void run() {
					ResultUtil<DefaultCRSInfo> result = getDefaultCrsInfo();
					if (result != null) {
						if (result.isSuccessed()) {
							DefaultCRSInfo mDefaultCRSInfo = result
									.getAttachObj();
							if (mDefaultCRSInfo != null
									&& mDefaultCRSInfo.content != null
									&& mDefaultCRSInfo.content.getUrl() != null
									&& (!mDefaultCRSInfo.content.getUrl()
											.equals(""))) {
								try {
									Boolean isDownFinish = task
											.downloadIMGFinish(mDefaultCRSInfo.content
													.getUrl());
									if (isDownFinish) {
										Setting.saveSystemDefaultUrl(mDefaultCRSInfo.content
												.getUrl());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 展示入口获取展示信息
	 * 
	 * @param missdn
	 *            代表的是本机上显示哪个联系人的手机号
	 * @return 封装返回结果
	 */
	public ResultUtil<DisplayResult> getDisplayResult(String missdn) {
		ResultUtil<DisplayResult> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				// Same request shape as getCrsInfo, but returns the time-slot display list used by
				// getCaiYinNewDisplay.
				result = apiDao.getDisplayResult(missdn, password, phoneNum,
						mode, serverAddress, mContext, clientid, clientKey);
			} catch (Exception e) {
			}
		} else {
			result = new ResultUtil<DisplayResult>(ResultCode.NONETWORK,
					"未连接网络", null);
		}
		return result;
	}

	/**
	 * 通过token获取本机msisdn
	 * 
	 * @param token
	 *            鉴权token
	 * @return 封装返回结果
	 */
	public ResultEntity tokenMsisdn(String token) {
		ResultEntity result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				ResultUtil<UserTokenInfo> token_result = apiDao
						.getUserTokenInfo(token, mode, serverAddress, mContext,
								clientid, clientKey);
				if (token_result != null) {
					if (token_result.isSuccessed()) {
						UserTokenInfo mUserTokenInfo = token_result
								.getAttachObj();
						// Both the number and the access token must be non-empty before the login
						// is saved with mode 3; otherwise the state is unchanged.
						if (mUserTokenInfo != null
								&& mUserTokenInfo.getMsisdn() != null
								&& (!mUserTokenInfo.getMsisdn().equals(""))
								&& mUserTokenInfo.getAcessToken() != null
								&& (!mUserTokenInfo.getAcessToken().equals(""))) {
							CaiXiangSettingManager settingManager = new CaiXiangSettingManager(
									mContext);
							settingManager.setLoginSetting(3,
									mUserTokenInfo.getMsisdn(),
									mUserTokenInfo.getAcessToken(), "1",
									clientid, clientKey);
							phoneNum = mUserTokenInfo.getMsisdn();
							password = mUserTokenInfo.getAcessToken();
							mode = "3";
							saveLogin = "1";
							result = new ResultEntity(ResultCode.SUCCEED, "增强屏显鉴权成功");
						} else {
							result = new ResultEntity(ResultCode.ERROR,
									"增强屏显鉴权失败,鉴权之后获取用户信息失败");
						}
					} else {
						result = new ResultEntity(ResultCode.ERROR, "增强屏显鉴权失败,未知异常");
					}
				} else {
					result = new ResultEntity(ResultCode.ERROR, "增强屏显鉴权失败,未知异常");
				}
			} catch (Exception e) {
				result = new ResultEntity(ResultCode.ERROR, "增强屏显鉴权失败,未知异常");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * 获取客户端的升级信息
	 */
	public ResultUtil<SoftwarePackage> phoneLatest() {
		ResultUtil<SoftwarePackage> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			try {
				// An exception leaves result null.
				result = apiDao.getPhoneLatest(mode, serverAddress, mContext,
						clientid, clientKey);
			} catch (Exception e) {
			}
		} else {
			result = new ResultUtil<SoftwarePackage>(ResultCode.NONETWORK,
					"未连接网络", null);
		}
		return result;

	}

	/**
	 * 挂断后，根据手机号码保存数据对象
	 * 
	 * @param mCRSInfo
	 *            展示信息
	 * @param missdn
	 *            显示电话号码
	 */
	public void insertCaiXiangShowing(CRSInfo mCRSInfo, String missdn) {
		try {
			// A null getContent() throws inside the try and is swallowed silently, so nothing is
			// stored.
			if ((mCRSInfo != null) && (phoneNum != null)
					&& (!phoneNum.equals(""))) {
				// Skips the write when an identical row with the same contact, content id and
				// greeting already exists. Otherwise it replaces the old per-number rows, which
				// keeps at most one such row per contact when only this path and update_showing
				// write.
				if (!isShowingExists(missdn, mCRSInfo.getContent().getCid(),
						mCRSInfo.getGreeting())) {
					// 彩象删除之前的所有信息
					delete(missdn);
					// 新增到数据库
					CaiXiangShowingStrategy strategy = new CaiXiangShowingStrategy(
							mContext);
					DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
							strategy);
					CaiXiangShowingObject mCaiXiangShowingObject = new CaiXiangShowingObject();
					mCaiXiangShowingObject.setCid(mCRSInfo.getContent()
							.getCid());
					mCaiXiangShowingObject.setUrl(mCRSInfo.getContent()
							.getUrl());
					mCaiXiangShowingObject.setGreeting(mCRSInfo.getGreeting());
					mCaiXiangShowingObject.setThum_url(mCRSInfo
							.getContent().getPosterUrl());
					mCaiXiangShowingObject.setMissdn(missdn);
					// show_method "1" marks per-number rows. The select methods use "2" for group
					// rows and "3" or "4" for ongoing rows.
					mCaiXiangShowingObject.setShow_method("1");
					mCaiXiangShowingObject.setUid(phoneNum);
					Boolean isTrue = dbContext.insert(mCaiXiangShowingObject);
					if(isTrue){
						PrintLog.d(
								TAG,
								"挂断后新增一条设置信息url:"
										+ mCaiXiangShowingObject
												.getUrl());
					}
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * 根据手机号删除挂断后展示的彩象设置对象
	 * 
	 * @param missdn
	 *            显示手机号码
	 */
	public void delete(String missdn) {
		try {
			if (phoneNum != null && !phoneNum.equals("")) {
				CaiXiangShowingStrategy strategy = new CaiXiangShowingStrategy(
						mContext);
				DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
						strategy);

				// Only per-number rows (show_method "1") are removed; group and ongoing rows stay.
				String[] whereArgs = new String[] {
						SecretUtils.encryptMode(missdn), "1",
						SecretUtils.encryptMode(phoneNum) };
				int deletedRows = dbContext.delete(" missdn=? and show_method=? and uid=?",
						whereArgs);
				if (deletedRows > 0) {
					PrintLog.i(TAG, "挂断后删除旧的成功");

				} else {
					PrintLog.i(TAG, "挂断后数据库中没有设置信息或删除失败");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 数据库中是否存在
	 * 
	 * @param missdn
	 * @param cid
	 * @param greeting
	 * @return
	 */
	public Boolean isShowingExists(String missdn, String cid, String greeting) {
		try {
			if (phoneNum != null && !phoneNum.equals("")) {
				CaiXiangShowingStrategy strategy = new CaiXiangShowingStrategy(
						mContext);
				DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
						strategy);
				String select = "missdn=? and cid=? and greeting=? and show_method=? and uid=?";
				String greet = SecretUtils.encryptMode(greeting);
				// The content id is compared as given, while the contact, greeting and user are
				// compared in encrypted form.
				String[] selectStrings = new String[] {
						SecretUtils.encryptMode(missdn), cid, greet, "1",
						SecretUtils.encryptMode(phoneNum) };
				ArrayList<CaiXiangShowingObject> showListinfo = dbContext
						.getListByFilter(select, selectStrings, null);
				if (showListinfo != null && showListinfo.size() > 0) {
					// key is exist in DB
					return true;
				} else {
					// key is not exist
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached when the user is logged out or the query throws, so callers then treat the
		// row as new.
		return false;

	}

	/**
	 * 按来电号码获取最新的彩象设置对象，没有则按持续设置获取
	 * 
	 * @param missdn
	 *            显示电话号码
	 * @return 彩象设置对象
	 */
	public CaiXiangShowingObject selectPhone(String missdn) {
		CaiXiangShowingObject mCaiXiangShowingObject = select(missdn);
		// An empty object from select(missdn), with a null URL, triggers the fallback to ongoing
		// settings.
		if (mCaiXiangShowingObject == null
				|| (mCaiXiangShowingObject.getUrl() == null)
				|| (mCaiXiangShowingObject.getUrl().equals(""))) {
			mCaiXiangShowingObject = select();
		}
		return mCaiXiangShowingObject;
	}

	/**
	 * 根据手机号获取最新的彩象设置对象
	 * 
	 * @param missdn
	 *            显示电话号码
	 * @return 彩象设置对象
	 */
	public CaiXiangShowingObject select(String missdn) {
		CaiXiangShowingObject mCaiXiangShowingObject = new CaiXiangShowingObject();
		if (phoneNum != null && !phoneNum.equals("")) {
			try {
				// 彩象设定
				CaiXiangShowingStrategy strategy = new CaiXiangShowingStrategy(
						mContext);
				DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
						strategy);
				// Newest rows first by autoid, so get(0) is the latest setting.
				String orderby = " autoid desc";
				String select = "missdn=? and show_method=? and uid=?";
				String[] selectStrings = new String[] {
						SecretUtils.encryptMode(missdn), "1",
						SecretUtils.encryptMode(phoneNum) };
				ArrayList<CaiXiangShowingObject> showListinfo = dbContext
						.getListByFilter(select, selectStrings, orderby);
				// Lookup order: per-number table, then the "since" table with the same filter,
				// then the group table with show_method "2". If nothing matches, an empty object
				// with a null URL is returned.
				if (showListinfo != null && showListinfo.size() > 0) {
					mCaiXiangShowingObject = showListinfo.get(0);
				} else {
					// 彩象最新设置
					CaiXiangSinceShowingStrategy sincestrategy = new CaiXiangSinceShowingStrategy(
							mContext);
					DBContext<CaiXiangShowingObject> sincedbContext = new DBContext<CaiXiangShowingObject>(
							sincestrategy);
					ArrayList<CaiXiangShowingObject> showSinceListinfo = sincedbContext
							.getListByFilter(select, selectStrings, orderby);
					if (showSinceListinfo != null && showSinceListinfo.size() > 0) {
						mCaiXiangShowingObject = showSinceListinfo.get(0);
					} else {
						// 分组设置
						String[] selectString = new String[] {
								SecretUtils.encryptMode(missdn), "2",
								SecretUtils.encryptMode(phoneNum) };
						CaiXiangGroupShowingStrategy groupstrategy = new CaiXiangGroupShowingStrategy(
								mContext);
						DBContext<CaiXiangShowingObject> groupdbContext = new DBContext<CaiXiangShowingObject>(
								groupstrategy);
						ArrayList<CaiXiangShowingObject> showGroupListinfo = groupdbContext
								.getListByFilter(select, selectString,
										orderby);
						if (showGroupListinfo != null
								&& showGroupListinfo.size() > 0) {
							mCaiXiangShowingObject = showGroupListinfo.get(0);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return mCaiXiangShowingObject;
	}

	/**
	 * 从数据库中按持续设置获取最新的彩象设置对象
	 * 
	 * @return 彩象设置对象
	 */
	public CaiXiangShowingObject select() {
		CaiXiangShowingObject mCaiXiangShowingObject = new CaiXiangShowingObject();
		if (phoneNum != null && !phoneNum.equals("")) {
			try {
				CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
						mContext);
				DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
						strategy);
				String select = " show_method=? and uid=?";
				String orderby = " autoid desc";

				// Show method "3" holds the current ongoing setting and is preferred; show method
				// "4" rows are the pool for a random pick.
				String[] selectCurrentStrings = new String[] { "3",
						SecretUtils.encryptMode(phoneNum) };
				ArrayList<CaiXiangShowingObject> showCurrentListinfo = dbContext
						.getListByFilter(select, selectCurrentStrings, orderby);
				if (showCurrentListinfo != null && showCurrentListinfo.size() > 0) {
					mCaiXiangShowingObject = showCurrentListinfo.get(0);
				} else {
					// 没有则从持续展示中随机选一条
					String[] selectStrings = new String[] { "4",
							SecretUtils.encryptMode(phoneNum) };
					ArrayList<CaiXiangShowingObject> showListinfo = dbContext
							.getListByFilter(select, selectStrings, orderby);
					if (showListinfo != null && showListinfo.size() > 0) {
						// Math.random() is in [0,1), so the index is 0 to size-1. For example,
						// size 3 with 0.7 gives 2.1, which truncates to index 2.
						int index = (int) (Math.random() * showListinfo.size());
						mCaiXiangShowingObject = showListinfo.get(index);
					} else {
						mCaiXiangShowingObject.setUrl(Setting
								.loadSystemDefaultUrl());
					}
				}
			} catch (Exception e) {
				mCaiXiangShowingObject.setUrl(Setting.loadSystemDefaultUrl());
			}
		} else {
			mCaiXiangShowingObject.setUrl(Setting.loadSystemDefaultUrl());
		}
		return mCaiXiangShowingObject;
	}

	/**
	 * 获取归属地最新
	 * 
	 * @return
	 */
	public ResultUtil<RegionInfo> getRegionLatest() {
		// Has no connectivity check or try block, so DAO behaviour and exceptions reach the caller
		// directly.
		return apiDao.getRegionLatest(phoneNum, mode, serverAddress, mContext,
				clientid, clientKey);

	}

	/**
	 * 下载并更新号码归属地数据
	 * 
	 * @param url
	 *            归属地数据下载地址
	 */
	public void updateOrDownloadRegion(final String url) {
		new Thread(new Runnable() {
			public void run() {
				AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
				try {
					Boolean isSuc = mAsyncLoadImageTask.downloadIMGFinish(url);
					if (isSuc) {
						PrintLog.i(TAG, "下载更新归属地数据成功");
						// 获取地址
						String filePath = Setting.getDownloadPath(
								FileManager.getDownLoadImagePath(), url);
						String defaultPath = FileManager
								.getDownLoadImagePath() + CallNumberHandleUtils.AREADATA;
						File defaultFile = new File(defaultPath);
						if (defaultFile.exists()) {
							// The old data file is deleted before the rename so that the target
							// name is free.
							Boolean isDelSuc = defaultFile.delete();
							PrintLog.i(TAG, "删除旧的归属地数据状态:" + isDelSuc);
						} else {
							PrintLog.i(TAG, "旧的归属地数据不存在");
						}
						Boolean isRenameSuc = FileUtil.renameFile(filePath,
								CallNumberHandleUtils.AREADATA);
						PrintLog.i(TAG, "重命名新的归属地数据状态:" + isRenameSuc);
					} else {
						PrintLog.i(TAG, "下载更新归属地数据失败");
					}
				} catch (Exception e) {
					PrintLog.i(TAG, "下载更新归属地数据异常失败");
				}

			}
		}).start();

	}

	/**
	 * 将查询结果存入展示数据库
	 * 
	 * @param mBuddySettingsCRSList
	 *            封装对象列表
	 */
	public void update_showing(
			ArrayList<BuddySettingsCRS> mBuddySettingsCRSList) {
		try {
			if (mBuddySettingsCRSList != null && mBuddySettingsCRSList.size() > 0) {
				CaiXiangShowingStrategy strategy = new CaiXiangShowingStrategy(
						mContext);
				// One DBContext is reused for every insert in the loop.
				DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
						strategy);
				for (int i = 0; i < mBuddySettingsCRSList.size(); i++) {
					if (mBuddySettingsCRSList.get(i) != null) {
						try {

							AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
							// Both images must download before an entry is stored. Each item has
							// its own catch, so one failure does not stop the others.
							Boolean isDownFinish = mAsyncLoadImageTask
									.downloadIMGFinish(mBuddySettingsCRSList
											.get(i).getCrsProfile()
											.getHiFiUrl());
							// 下载图片是否完成标识
							Boolean isDownPosterFinish = mAsyncLoadImageTask
									.downloadIMGFinish(mBuddySettingsCRSList
											.get(i).getCrsProfile()
											.getPosterUrl());
							if (isDownFinish && isDownPosterFinish) {
								// 判断是否已经存在
								if ((phoneNum != null)
										&& (!phoneNum.equals(""))) {
									// Same dedupe-then-replace rule as insertCaiXiangShowing, but
									// this path also stores the set date and the expiry.
									if (isShowingExists(
											mBuddySettingsCRSList.get(i)
													.getBuddyMsisdn(),
											mBuddySettingsCRSList.get(i)
													.getContentId(),
											mBuddySettingsCRSList.get(i)
													.getGreeting())) {
										// 已存在，不处理
									} else {
										// 彩象删除之前的数据
										delete(mBuddySettingsCRSList.get(i)
												.getBuddyMsisdn());
										// 新增一条数据
										CaiXiangShowingObject mCaiXiangShowingObject = new CaiXiangShowingObject();
										mCaiXiangShowingObject
												.setCid(mBuddySettingsCRSList
														.get(i).getContentId());
										mCaiXiangShowingObject
												.setUrl(mBuddySettingsCRSList
														.get(i).getCrsProfile()
														.getHiFiUrl());
										mCaiXiangShowingObject
												.setGreeting(mBuddySettingsCRSList
														.get(i).getGreeting());
										mCaiXiangShowingObject
												.setSetDate(mBuddySettingsCRSList
														.get(i).getSetDate());
										mCaiXiangShowingObject
												.setGuoQiDate(mBuddySettingsCRSList
														.get(i)
														.getCrsProfile()
														.getExpire());
										mCaiXiangShowingObject
												.setMissdn(mBuddySettingsCRSList
														.get(i).getBuddyMsisdn());
										mCaiXiangShowingObject
												.setThum_url(mBuddySettingsCRSList
														.get(i).getCrsProfile()
														.getPosterUrl());
										mCaiXiangShowingObject
												.setShow_method("1");
										mCaiXiangShowingObject
												.setUid(phoneNum);
										Boolean isTrue = dbContext
												.insert(mCaiXiangShowingObject);
										
										PrintLog.v(TAG,"新增一条设置信息"+isTrue);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}
}
