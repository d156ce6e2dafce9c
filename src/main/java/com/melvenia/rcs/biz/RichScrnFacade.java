package com.melvenia.rcs.biz;

import android.content.Context;

import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.rcs.bean.RichScrnShowingObject;
import com.melvenia.rcs.logic.RichScrnPersonLogic;

/**
 * Thin entry point. Every method forwards unchanged to one RichScrnPersonLogic, so results and
 * messages come from there.
 */
public class RichScrnFacade {

	RichScrnPersonLogic richScrnLogic = null;

	public RichScrnFacade(Context context) {
		// Construction already has side effects: the logic object sets the server address and
		// initializes the phone layer.
		richScrnLogic = new RichScrnPersonLogic(context);
	}

	/**
	 * 初始化接口-设置缓存空间大小
	 * 
	 * 
	 * @param cacheSize
	 *            缓存空间大小，必须在5M及5M以上 如果：小于5M，方法返回为“初始化失败” 如果：大于等于5M，方法则会按指定的大小进行缓存
	 *            如果：cacheSize=0 ，方法返回为“初始化失败”
	 */
	public ResultEntity init(int cacheSize) {
		return richScrnLogic.init(cacheSize);
	}

	/**
	 * 查询新增强屏显接口
	 * 
	 * @param missdn
	 *            用户手机号码
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultUtil<RichScrnShowingObject> queryNewDisplay(String missdn,
			String PhoneEvent) {
		return richScrnLogic.queryNewDisplay(missdn, PhoneEvent);

	}

	/**
	 * 更新/下载增强屏显接口
	 * 
	 * @param missdn
	 *            用户手机号码
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity refreshNewDisplay(String missdn, String PhoneEvent) {
		return richScrnLogic.refreshNewDisplay(missdn, PhoneEvent);

	}

	/**
	 * 清除缓存接口
	 * 
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity clearCache(String PhoneEvent) {
		return richScrnLogic.clearCache(PhoneEvent);

	}

	/**
	 * 下载/更新归属地数据接口
	 * 
	 * @param PhoneEvent
	 *            电话事件
	 */
	public ResultEntity updateRegion(String PhoneEvent) {
		return richScrnLogic.updateRegion(PhoneEvent);

	}

	/**
	 * 保存本机号码
	 * 
	 * @param OwnerMsisdn
	 *            用户手机号码
	 */
	public ResultEntity saveOwnerMsisdn(String OwnerMsisdn) {
		return richScrnLogic.saveOwnerMsisdn(OwnerMsisdn);

	}

	/**
	 * 收藏增强屏显
	 * 
	 * @param sourceType
	 *            增强屏显资源类型
	 * @param cid
	 *            增强屏显ID
	 */
	public ResultEntity collectDisplay(String sourceType, String cid) {
		// When offline, a valid request is queued for syncPending and still reports ERROR.
		return richScrnLogic.collectDisplay(sourceType, cid);

	}

	/**
	 * 验证彩箱被测终端用户
	 * 
	 * @param token
	 *            统一认证令牌
	 */
	public ResultEntity verifyToken(String token) {
		return richScrnLogic.verifyToken(token);

	}

	/**
	 * 网络状态切换后，提交离线时保存的认证令牌和收藏请求
	 */
	public ResultEntity syncPending() {
		// Always reports SUCCEED. The outcomes of replayed requests are only logged.
		return richScrnLogic.syncPending();

	}

}
