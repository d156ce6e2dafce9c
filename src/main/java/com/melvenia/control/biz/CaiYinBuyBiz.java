/*
 * Forwards content, package and paid-content purchases and purchase-status queries to a
 * ContentBuyLogic built from the given Context, returning each result unchanged.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.ContentBuyStatusResult;
import com.melvenia.control.logic.ContentBuyLogic;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

/**
 * 彩印购买类
 */
public class CaiYinBuyBiz {

	ContentBuyLogic buyLogic;

	public CaiYinBuyBiz(Context context) {
		buyLogic = new ContentBuyLogic(context);
	}

	/**
	 * 购买彩印内容
	 * 
	 * @param contentId
	 * @return
	 */
	public ResultEntity postBuyContent(String contentId) {
		ResultEntity result = buyLogic.postBuyContent(contentId);
		return result;
	}

	/**
	 * 彩印套餐购买
	 * @param boxId
	 * @return
	 */
	public ResultEntity postBuyBox(String boxId) {
		ResultEntity result = buyLogic.postBuyBox(boxId);
		return result;
	}

	/**
	 * 购买付费内容
	 * 
	 * @param cid
	 * @param c_price
	 * @param type
	 * @return
	 */
	public ResultEntity postPaidsRepository(String cid, String c_price,
			String type) {
		// Passes cid, c_price and type in that order to the manager's postPaidContent. All three
		// are Strings, so swapping two of them still compiles.
		ResultEntity result = buyLogic.postPaidContent(cid,c_price,type);
		return result;
	}

	/**
	 * Returns the status wrapped in ResultUtil exactly as ContentBuyLogic produced it.
	 */
	public ResultUtil<ContentBuyStatusResult> getContentBuyStatus(String contentId) {
		ResultUtil<ContentBuyStatusResult> result = buyLogic.getContentBuyStatus(contentId);
		return result;
	}

}
