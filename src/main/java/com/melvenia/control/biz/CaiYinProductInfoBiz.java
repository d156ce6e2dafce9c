/*
 * Wraps a CaiYinProductInfoLogic built from the given Context, forwarding a product lookup and an
 * order or cancel request to it and returning its results unchanged.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.BusinessPackageResult;
import com.melvenia.control.logic.CaiYinProductInfoLogic;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

public class CaiYinProductInfoBiz {
	CaiYinProductInfoLogic productInfoLogic;

	/**
	 * One logic object per instance.
	 */
	public CaiYinProductInfoBiz(Context context) {
		productInfoLogic = new CaiYinProductInfoLogic(context);
	}

	/**
	 * 详情
	 * @param type
	 * @return ResultUtil<BusinessPackageResult>
	 */
	public ResultUtil<BusinessPackageResult> getProductInfo(String type) {
		ResultUtil<BusinessPackageResult> result = productInfoLogic
				.getProductInfo(type);
		return result;
	}

	/**
	 * 捆绑商务订购/取消订购
	 * 
	 * @param product_id
	 * @param behaviorType
	 * @param objcetid
	 * @return ResultEntity
	 */

	public ResultEntity postProductInfo(String product_id, String behaviorType,
			String objcetid) {
		// All three Strings go through in order. Nothing here acts on behaviorType; it is handed
		// to the logic object as given.
		ResultEntity result = productInfoLogic.postProductInfo(product_id,
				behaviorType, objcetid);
		return result;
	}

}
