package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.ChargeHistoryResult;
import com.melvenia.control.bean.ConsumeHistoryResult;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.logic.ChargeLogic;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

/**
 * 充值/查询
 * 
 * 
 */
public class CaiYinJiFenManBiBiz {

	/**
	 * A single logic instance, built in the constructor, serves every call in this class.
	 */
	ChargeLogic pointsLogic;

	/**
	 * The flag is passed to the logic and not kept here.
	 */
	public void setLocal(boolean islocal) {
		pointsLogic.setLocal(islocal);
	}
	


	public CaiYinJiFenManBiBiz(Context context) {
		pointsLogic = new ChargeLogic(context);
	}

	/**
	 * 积分充值
	 * @param type 积分类型
	 * @param count 积分数
	 */

	public ResultEntity postChargeGamePoint(String type, String count) {

		// Type and count are both strings. A non-numeric count is not rejected here, and swapping
		// the two arguments still compiles.
		ResultEntity result = pointsLogic.postChargeGamePoint(type, count);
		return result;

	}

	/**
	 * 积分充值历史
	 * 
	 * @param pageNum
	 *            (页号)
	 * @param pageSize
	 *            (一页中包含的信息的条数)
	 * @param beginDate
	 *            (开始日期)
	 * @param endDate
	 *            (结束日期)
	 * @return ChargeHistoryResult充值历史
	 */

	public ResultUtil<ChargeHistoryResult> getChargeHistory(String pageNum,
			String pageSize, String beginDate, String endDate) {

		// Page number, page size and both dates are strings in whatever format the logic expects.
		// Nothing here checks that beginDate falls before endDate.
		ResultUtil<ChargeHistoryResult> result = pointsLogic.getChargeHistory(
				pageNum, pageSize, beginDate, endDate);
		return result;

	}

	/**
	 * 积分消费历史查询
	 * @param pageNum
	 *            (页号)
	 * @param pageSize
	 *            (一页中包含的信息的条数)
	 * @param beginDate
	 *            (起始日期)
	 * @param endDate
	 *            (结束日期)
	 * @param type
	 *            (消费类型)
	 * @return ConsumeHistoryResult消费历史
	 */

	public ResultUtil<ConsumeHistoryResult> getConsumeHistory(
			String pageNum, String pageSize, String beginDate, String endDate,
			String type) {

		// The consumption type comes last, after the date range. All five parameters are strings,
		// so a misordered call compiles.
		ResultUtil<ConsumeHistoryResult> result = pointsLogic
				.getConsumeHistory(pageNum, pageSize, beginDate, endDate, type);
		return result;
	}

	/**
	 * 积分余额查询
	 * @return PointsBalance积分余额
	 */

	public ResultUtil<PointsBalance> getPointsBalance() {
		ResultUtil<PointsBalance> result = pointsLogic.getPointsBalance();
		return result;

	}

}
