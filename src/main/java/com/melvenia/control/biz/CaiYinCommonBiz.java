/*
 * Gives the UI one facade for fetching and deleting content lists and 彩像秀 settings, all backed by
 * a single CaiYinSdkClient built from the Context passed to the constructor. Every public method
 * forwards its arguments unchanged to the same-named method on that client and returns its result
 * as is, with no null check, retry or exception handling in between. List queries take an offset,
 * a range and two date filters and return a ResultUtil wrapping a typed bean. Deletes take a list
 * of ids and return a plain ResultEntity. The setLocal flag goes to that same shared client, so it
 * must be set before the requests it is meant to affect.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.BuyContentResult;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.DIYContentResult;
import com.melvenia.control.bean.MyDIYCRSList;
import com.melvenia.control.bean.MyFavoriteCRSList;
import com.melvenia.control.bean.MyPaidsCRSList;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.bean.ShowingCRSList;
import com.melvenia.control.logic.CaiYinSdkClient;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

import java.util.ArrayList;

/**
 * 获取彩铃,彩像列表
 */
public class CaiYinCommonBiz {

	/**
	 * The only collaborator. It is assigned in the constructor, but the field is neither private
	 * nor final, so same-package code could overwrite it.
	 */
	CaiYinSdkClient commonLogic;

	/**
	 * Nothing is stored here. The flag goes straight to the shared client, which also serves every
	 * other method of this class.
	 */
	public void setLocal(boolean islocal) {
		commonLogic.setLocal(islocal);
	}
	
	/**
	 * Builds the client once, and every wrapper below reuses it. Each new CaiYinCommonBiz gets its
	 * own client.
	 */
	public CaiYinCommonBiz(Context context) {
		commonLogic = new CaiYinSdkClient(context);
	}

	/**
	 * 彩像已付费彩像(图片)列表
	 */
	public ResultUtil<MyPaidsCRSList> getPicturePaids (int offset, int range, String seletDate, String dateRange) {

		// Pages with int offset and range. The two date strings are passed through unparsed, so
		// their format is left entirely to the client.
		ResultUtil<MyPaidsCRSList> result = commonLogic.getPicturePaids(offset, range, seletDate, dateRange);
		return result;

	}
	/**
	 * 删除已付费彩像列表（图片）
	 */
	public ResultEntity deletePicturePaidsRepository (ArrayList<String> xml_cid) {
		// Ids go over as the caller's own list. An empty or null list is not filtered here.
		ResultEntity result = commonLogic.deletePicturePaidsRepository(xml_cid);
		return result;

	}
	
	/**
	 * Video counterpart of getPicturePaids, with the same parameters and MyPaidsCRSList result,
	 * sent to a separate client method.
	 */
	public ResultUtil<MyPaidsCRSList> getVideoPaids(int offset,
			int range, String seletDate, String dateRange) {
	
		ResultUtil<MyPaidsCRSList> result = commonLogic.getVideoPaids(offset, range, seletDate, dateRange);
		return result;
		
	}
	/**
	 * 删除已付费彩像列表（视频）
	 */
	public ResultEntity deleteVideoPaidsRepository (ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.deleteVideoPaidsRepository(xml_cid);
		return result;
	}
	/**
	 * 已购买（声音）
	 */
	public ResultUtil<BuyContentResult> getBuySelect(int offset,
			int range, String seletDate, String dateRange) {

		ResultUtil<BuyContentResult> result = commonLogic.getBuySelect(offset,range, seletDate, dateRange );
		return result;
	}
	/**
	 * 输入已购买的Cid 后可以删除
	 */
	public ResultEntity putBuyDelete(ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.putBuyDelete(xml_cid);
		return result;
	}
	
	/**
	 * 获取上传的彩像列表(图片)
	 */
	public ResultUtil<MyDIYCRSList>  getUpDIYPicCaiYin(int offset,
			int range, String seletDate, String dateRange) {

		ResultUtil<MyDIYCRSList> result = commonLogic.getUpDIYPicCaiYin(offset,range, seletDate, dateRange );

		return result;
		
		
		
	}
	/**
	 * Deletes by id and returns only a ResultEntity with no refreshed list, so callers must query
	 * getUpDIYPicCaiYin again to see the change.
	 */
	public ResultEntity deleteUpDiyPicCaiYin (ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.deleteUpDiyPicCaiYin(xml_cid);
		return result;
	}


	/**
	 * Same shape as getUpDIYPicCaiYin, routed to its own client method.
	 */
	public ResultUtil<MyDIYCRSList> getUpDIYVideoCaiYin(int offset, int range,
			String seletDate, String dateRange) {
		
		ResultUtil<MyDIYCRSList> result = commonLogic.getUpDIYVideoCaiYin(offset,range, seletDate, dateRange );
		
		return result;
	}


	
	
	public ResultEntity deleteUpDiyVideoCaiYin (ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.deleteUpDiyVideoCaiYin(xml_cid);
		return result;
	}

	// DIY彩铃合成展现
	public ResultUtil<DIYContentResult> getContentDiySelect(String offset,
			String range, String seletDate, String dateRange) {
		// Unlike the int-paged methods above, this method and the settings and collection queries
		// take offset and range as Strings. Callers must convert numbers first, so an offset of 0
		// becomes "0".
		ResultUtil<DIYContentResult> result = commonLogic.getContentDiySelect(offset,range, seletDate, dateRange );
		return result;
	}

	// DIY彩铃删除接口
	public ResultEntity putContentDIYDelete(ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.putContentDIYDelete(xml_cid);
		return result;
	}
	
	
	
		/**
		 * 查询号码的彩像秀缩略图缓存
		 * @param  missdn
		 *            号码
		 * @param  mode
		 *            查询区域
		 */
	public ResultUtil<ShowingCRS> getOwnerRichScrnThumCacheForSb(
			String missdn, String mode) {
		// Looks up by number and mode rather than by page. Both Strings are passed through
		// unchecked.
		ResultUtil<ShowingCRS> result = commonLogic.getOwnerRichScrnThumCacheForSb(missdn,mode);
		return result;
	}
	
	/**
	 * 查询搜索为他人设置彩像列表
	 */
	public ResultUtil<ShowingCRSList> getSettingToOtherShow(
			String offset, String range) {
		// Two-argument overload. The three-argument version further down adds showmode and calls
		// the matching client overload.
		ResultUtil<ShowingCRSList> result = commonLogic.getSettingToOtherShow(offset, range);
		return result;
	}
	
	
	/**
	 * 获取彩像秀列表（所有彩像）
	 */
	public ResultUtil<ShowingCRSList> getAllSettingToOtherShow(
			String offset, String range) {
		// Same paging as getSettingToOtherShow, but it calls a separate client method.
		ResultUtil<ShowingCRSList> result = commonLogic.getAllSettingToOtherShow(offset, range);
		return result;
	}
	

	// 彩像秀模块
	public ResultUtil<CaiyinSettingResult> getSettingMomentSelect(
			String offset, String range, String seletDate,
			String dateRange) {

		// The four Strings go to the client in the same order they arrive.
		ResultUtil<CaiyinSettingResult> result = commonLogic
				.getSettingMomentSelect(offset, range, seletDate,
						dateRange);
		return result;
	}
	

	/**
	 * Filters by mode, category and a friend's number instead of paging.
	 */
	public ResultUtil<CaiyinSettingResult> getUserSetting(String mode,
			String showcategory, String friendMobile) {

		ResultUtil<CaiyinSettingResult> result = commonLogic.getUserSetting(
				mode, showcategory, friendMobile);
		return result;
	}
	
	// 彩像秀模块
		public ResultUtil<CaiyinSettingResult> getSettingAllSelect(
				String offset, String range, String seletDate,
				String dateRange) {

			ResultUtil<CaiyinSettingResult> result = commonLogic
					.getSettingAllSelect(offset, range, seletDate,
							dateRange);
			return result;
		}
	/**
	 * 查询所有通讯录为他人设置的彩像设置列表
	 */
	public ResultUtil<CaiyinSettingResult> getFriendSettingSelect(
			String offset, String range, String seletDate,
			String dateRange) {
		ResultUtil<CaiyinSettingResult> result = commonLogic
				.getFriendSettingSelect(offset, range, seletDate,
						dateRange);
		return result;
	}

	// 彩像秀模块添加删除
	public ResultEntity putContentSettingAllDelete(ArrayList<String> setIdlist) {
		// Takes a list named for setting ids, while the content deletes above take xml_cid lists.
		ResultEntity result = commonLogic.putContentSettingAllDelete(setIdlist);
		return result;
	}
	
	// 我的心情列表删除
	public ResultEntity putContentSettingMomentDelete(ArrayList<String> setIdlist) {
		ResultEntity result = commonLogic.putContentSettingMomentDelete(setIdlist);
		return result;
	}
	
	// 收藏模块
	public ResultUtil<ContentResult> getCollectionSelect(String offset,
			String range, String seletDate, String dateRange) {

		// String-paged query returning ContentResult. getPictureFavorite and getVideoFavorite
		// below use int paging and return MyFavoriteCRSList instead.
		ResultUtil<ContentResult> result = commonLogic.getCollectionSelect(
				offset, range, seletDate, dateRange);
		return result;
	}

	// 删除收藏模块
	public ResultEntity putCollectionDelete(ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.putCollectionDelete(xml_cid);
		return result;
	}
	
	public ResultUtil<MyFavoriteCRSList> getPictureFavorite (int offset, int range, String seletDate, String dateRange) {

		ResultUtil<MyFavoriteCRSList> result = commonLogic.getPictureFavorite(offset,range, seletDate, dateRange);
		return result;

	}
	
	public ResultUtil<MyFavoriteCRSList> getVideoFavorite (int offset, int range, String seletDate, String dateRange) {
		ResultUtil<MyFavoriteCRSList> result = commonLogic.getVideoFavorite(offset,range, seletDate, dateRange);
		return result;

	}
	
	/**
	 * Takes the same argument type as putCollectionDelete above but calls a different client
	 * method.
	 */
	public ResultEntity deleteCollectionCaiYin (ArrayList<String> xml_cid) {
		ResultEntity result = commonLogic.deleteCollectionCaiYin(xml_cid);
		return result;

	}
	/**
	 * 获取彩像秀列表
	 */
	public ResultUtil<ShowingCRSList> getSettingToOtherShow(
			String offset, String range, String showmode) {
		// Java selects this overload at compile time by the extra showmode argument.
		ResultUtil<ShowingCRSList> result = commonLogic.getSettingToOtherShow(offset, range,showmode);
		return result;
	}
	
	
	/**
	 * 清空本地彩像秀缓存接口
	 */
	public ResultEntity delSettingToOtherShow(ShowingCRS showingCRS, String showmode){
		// Takes a whole ShowingCRS plus mode, not an id, and returns only a ResultEntity.
		ResultEntity result = commonLogic.delSettingToOtherShow(showingCRS, showmode);
		return result;
	}
	
	//客戶端手机上缓存彩像秀临时数据
	/** 全部 **/
	public ArrayList<CaiXiangShowingObject> getLocalAllSinceShow() {
		// Returns the client's list directly rather than a ResultUtil, with no copy made here.
		return commonLogic.getLocalAllSinceShow();
	}
	/** 个人 **/
	public ArrayList<CaiXiangShowingObject> getLocalPersonSinceShow() {
		return commonLogic.getLocalPersonSinceShow();
	}
	/** 团体 **/
	public ArrayList<CaiXiangShowingObject> getLocalGroupSinceShow() {
		return commonLogic.getLocalGroupSinceShow();
	}
	
	/** 全部删除**/
	public Boolean delLocalAllSinceShow(String cid) {
		// Returns a boxed Boolean as given by the client. Unboxing it into a boolean throws
		// NullPointerException if the client returns null.
		return commonLogic.delLocalAllSinceShow(cid);
	}
	/** 个人删除**/
	public Boolean delLocalPersonSinceShow(String cid) {
		return commonLogic.delLocalPersonSinceShow(cid);
	}
	/** 团体删除**/
	public Boolean delLocalGroupSinceShow(String cid) {
		return commonLogic.delLocalGroupSinceShow(cid);
	}
	
	/**
	 * 彩像秀赞
	 */
	public ResultEntity postGoodReview(String friendMobile, String settingId) {
		// friendMobile and settingId are forwarded in that order.
		ResultEntity result = commonLogic.postGoodReview(friendMobile,settingId);
		return  result;
	}
	
	
	/**
	 * Takes no arguments and returns the client's ResultEntity directly.
	 */
	public ResultEntity buddysettings() {
		return commonLogic.buddysettings();
	}

}
