package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.logic.FavoriteVoteLogic;
import com.melvenia.control.util.client.ResultEntity;

/**
 * 彩像 收藏/赞/踩/送花/反馈
 * 
 */
public class CaiYinDetailInfoBiz {

	/**
	 * A single logic instance, built in the constructor, serves every call in this class.
	 */
	FavoriteVoteLogic detailLogic;

	public CaiYinDetailInfoBiz(Context context) {
		detailLogic = new FavoriteVoteLogic(context);
	}

	/**
	 * 图片收藏接口
	 * 
	 * @param cid
	 *            String 必填 作品的CID号
	 * @param c_price
	 *            String 必填 作品的价格
	 * 
	 * @return resultEntity
	 */
	public ResultEntity postPicFavoriteRepository(String cid,
			String c_price) {

		// The price is passed as a string and is not parsed or checked here. A malformed value
		// reaches the logic layer unchanged.
		ResultEntity result = detailLogic.postPicFavoriteRepository(cid,
				c_price);
		return result;

	}

	/**
	 * 视频收藏接口
	 * 
	 * @param cid
	 *            String 必填 作品的CID号
	 * @param c_price
	 *            String 必填 作品的价格
	 * @return resultEntity
	 */
	public ResultEntity postVedioFavoriteRepository(String cid,
			String c_price) {
		ResultEntity result = detailLogic.postVedioFavoriteRepository(cid,c_price);
		return result;
	}

	/**
	 * 图片取消收藏（未实现，始终返回null）
	 * 
	 * @param cid
	 *            String 必填 作品的CID号
	 * @return null
	 */
	public ResultEntity deletePicFavoriteRepository(String cid) {

		return null;
	}

	/**
	 * 视频取消收藏
	 * 
	 * @param cid
	 *            String 必填 作品的CID号
	 * @return resultEntity
	 */
	public ResultEntity deleteVideoFavoriteRepository(String cid) {

		ResultEntity result = detailLogic.deleteVideoFavoriteRepository(cid);
		return result;
	}

	/** 赞接口(点赞) */
	public ResultEntity supportVote(String cid) {

		ResultEntity result = detailLogic.supportVote(cid);
		return result;
	}

	/** 反对投票接口(点踩) */
	public ResultEntity opposeVote(String cid) {

		ResultEntity result = detailLogic.opposeVote(cid);
		return result;
	}

	/**
	 * 送花
	 * @param contentId 内容ID
	 * @return ResultEntity
	 */
	public ResultEntity postContentFlowers(String contentId) {
		ResultEntity result = detailLogic.postContentFlowers(contentId);
		return result;

	}

	/**
	 * 收藏彩像
	 * @param contentId 彩像ID
	 * @return ResultEntity
	 */
	public ResultEntity postContentCollect(String contentId) {
		ResultEntity result = detailLogic.postContentCollect(contentId);
		return result;
	}
	
	/**
	 * 取消收藏
	 * @param cid 彩像内容ID
	 * @return ResultEntity
	 */
	public ResultEntity putCollectionDelete(String cid) {

		// This overload takes one cid. The method of the same name in CaiYinCommonBiz takes a list
		// of cids.
		ResultEntity result = detailLogic.putCollectionDelete(cid);
		return result;
	}

	/**
	 * 反馈
	 * 
	 * @param content
	 *            反馈内容
	 */
	public ResultEntity getSuggestion(String content){
		// The content is forwarded as is, with no empty or length check at this layer.
		ResultEntity result = detailLogic.getSuggestion(content);
		return  result;
	}
	
}
