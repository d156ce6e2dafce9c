/*
 * Sends favourite, vote, flower, collection and suggestion requests to ContentServiceClient for
 * the saved user. The constructor loads credentials, mode, client id/key and server code from
 * CaiXiangSettingManager once and reuses them for every call. Each method checks connectivity
 * first. All except the two vote methods then check the saved-login flag, and every method checks
 * the repository. A failed check returns a locally built result carrying a ResultCode constant.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.CrsVote;
import com.melvenia.control.bean.Suggestion;
import com.melvenia.control.dao.ContentServiceClient;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.Setting;

/**
 * 收藏
 */
public class FavoriteVoteLogic {
	/**
	 * Defaults used when no CaiXiangSetting exists: saveLoginFlag "0" makes the login-checked
	 * methods return NOLOGIN, mode is "1" and the server code is 3.
	 */
	private ContentServiceClient repository;
	String phoneNumber = "";
	String password = "";
	String mode = "1";
	Context mContext;
	int serverAddressCode = 3;
	String saveLoginFlag = "0";
	String clientid;
	String clientKey;

	public FavoriteVoteLogic(Context context) {
		mContext = context;
		repository = null;
		Setting.initSetting(context);
		repository = ContentServiceClient.getInstance();

		CaiXiangSettingManager settingManager = new CaiXiangSettingManager(context);

		CaiXiangSetting mCaiXiangSetting = settingManager.getCaiXiangSetting();

		if (mCaiXiangSetting != null) {
			phoneNumber = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			saveLoginFlag = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// Integer.valueOf rejects a null or non-numeric stored server address with
			// NumberFormatException, which aborts construction.
			serverAddressCode = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}

	}

	/**
	 * Posts the "favorite" action for a picture. The postRepository3 call differs from
	 * postVedioFavoriteRepository only in passing Setting.picture instead of Setting.video. On
	 * failure, NONETWORK takes precedence over NOLOGIN, which takes precedence over WEIZHIYICHANG.
	 */
	public ResultEntity postPicFavoriteRepository(String cid, String c_price) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			// Only a flag of exactly "1" passes; null, empty and "0" all lead to NOLOGIN.
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postRepository3(phoneNumber, password, "favorite", cid, "", c_price, "", "", null, null, Setting.picture, mode,
							serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}

		return result;
	}

	/**
	 * Video counterpart of postPicFavoriteRepository, with the same "favorite" action and guards
	 * but passing Setting.video.
	 */
	public ResultEntity postVedioFavoriteRepository(String cid, String c_price) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postRepository3(phoneNumber, password, "favorite", cid, "", c_price, "", "", null, null, Setting.video, mode,
							serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * Removes a picture favourite through deleteRepository2, which needs only the content id and
	 * Setting.picture, with no price.
	 */
	public ResultEntity deletePicFavoriteRepository(String cid) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.deleteRepository2(phoneNumber, password, "favorite", cid, Setting.picture, mode, serverAddressCode, mContext, clientid,
							clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}

		return result;
	}

	/**
	 * Same as deletePicFavoriteRepository but passes Setting.video.
	 */
	public ResultEntity deleteVideoFavoriteRepository(String cid) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.deleteRepository2(phoneNumber, password, "favorite", cid, Setting.video, mode, serverAddressCode, mContext, clientid,
							clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}

		return result;
	}

	/**
	 * There is no login check here: the vote is sent with the stored phone number whenever the
	 * network is up and the repository exists, even when saveLoginFlag is not "1". No password is
	 * passed.
	 */
	public ResultEntity supportVote(String cid) {
		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (repository != null) {
				result = repository.voteContent(cid, phoneNumber, CrsVote.getCrsVote("support"), mode, serverAddressCode, mContext, clientid, clientKey);
			} else {
				result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * Mirror of supportVote that builds the vote from "oppose" instead of "support".
	 */
	public ResultEntity opposeVote(String cid) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (repository != null) {
				result = repository.voteContent(cid, phoneNumber, CrsVote.getCrsVote("oppose"), mode, serverAddressCode, mContext, clientid, clientKey);
			} else {
				result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}

		return result;
	}

	/**
	 * Requires network and a saved login, then forwards the content id and stored credentials to
	 * postContentFlowers2.
	 */
	public ResultEntity postContentFlowers(String contentId) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postContentFlowers2(phoneNumber, password, mode, contentId, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * Same guards as postContentFlowers, forwarding the content id to postContentCollect2.
	 */
	public ResultEntity postContentCollect(String contentId) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postContentCollect2(phoneNumber, password, mode, contentId, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * Forwards the id to putCollectionDelete2 under the same guards as postContentCollect.
	 */
	public ResultEntity putCollectionDelete(String cid) {

		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.putCollectionDelete2(phoneNumber, password, mode, cid, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}

	/**
	 * 提交建议
	 */
	public ResultEntity getSuggestion(String content) {

		// Although named get, this posts: the text is wrapped by Suggestion.getSuggestion and sent
		// with postSuggestion, which takes the phone number but no password.
		ResultEntity result;
		if (NetworkUtil.getNetworkConnectionStatus(mContext)) {
			if (saveLoginFlag != null && !saveLoginFlag.equals("") && saveLoginFlag.equals("1")) {
				if (repository != null) {
					result = repository.postSuggestion(phoneNumber, Suggestion.getSuggestion(content), mode, serverAddressCode, mContext, clientid, clientKey);
				} else {
					result = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			} else {
				result = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		} else {
			result = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return result;
	}
}
