/*
 * Exposes 彩像 market queries through one ContentLogic created in the constructor: topics,
 * recommendations, categories, hot lists, search, detail, subjects, sort boxes and DIY upload.
 * Every method passes its arguments straight to the same-named ContentLogic method and returns
 * that result untouched, with no validation, caching or error handling. The CRSProfileList methods
 * page with int offset and range. The subject, sort and box methods page with String offset and
 * range and mostly return ContentResult. Parameter order differs from method to method, so each
 * wrapper's order has to match its client method exactly.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.BoxResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.CategoryList;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.ContentSortResult;
import com.melvenia.control.bean.DIYTextResult;
import com.melvenia.control.bean.SearchHots;
import com.melvenia.control.bean.StatusResult;
import com.melvenia.control.bean.SubjectResult;
import com.melvenia.control.bean.TopicList;
import com.melvenia.control.bean.TopicVideoResult;
import com.melvenia.control.logic.ContentLogic;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;

/**
 * 彩像相关接口
 * 
 */
public class CaiYinMarketBiz {

	/**
	 * The only collaborator. It is package-private and non-final, and is assigned once in the
	 * constructor.
	 */
	ContentLogic marketLogic;

	/**
	 * Nothing else is set up, so every method is usable right after construction.
	 */
	public CaiYinMarketBiz(Context context) {
		marketLogic = new ContentLogic(context);
	}

	// 获取话题
	public ResultUtil<TopicList> getTopicList(int offset, int range) {

		// Both paging values pass through unchecked, so zero or negative numbers reach the client
		// as given.
		ResultUtil<TopicList> result = marketLogic.getTopicList(offset,
				range);
		return result;
	}

	// 获取推荐列表
	public ResultUtil<CRSProfileList> getRecommendsCRSProfileList(
			int offset, int range) {
		ResultUtil<CRSProfileList> result = marketLogic
				.getRecommendsCRSProfileList(offset, range);
		return result;
	}

	// 获取分类
	public ResultUtil<CategoryList> getCategoryList(String category_id, int offset,
			int range) {
		// The category id comes first here but last in getCategoryCRSProfileList. Because the id
		// is a String and the paging values are ints, a swapped call does not compile.
		ResultUtil<CategoryList> result = marketLogic.getCategoryList(category_id,
				offset, range);
		return result;
	}

	// 获取热点
	public ResultUtil<CRSProfileList> getHotsCRSProfileList(int offset,
			int range) {
		ResultUtil<CRSProfileList> result = marketLogic.getHotsCRSProfileList(
				offset, range);
		return result;
	}

	// 根据分类获取列表
	public ResultUtil<CRSProfileList> getCategoryCRSProfileList(int offset,
			int range, String category_id) {
		ResultUtil<CRSProfileList> result = marketLogic
				.getCategoryCRSProfileList(offset, range, category_id);
		return result;
	}

	// 获取话题列表需要输入话题id
	public ResultUtil<CRSProfileList> getTopicCRSProfileList(int offset,
			int range, String topic_id) {
		// topic_id comes last. A null id is forwarded, not rejected here.
		ResultUtil<CRSProfileList> result = marketLogic
				.getTopicCRSProfileList(offset, range, topic_id);
		return result;
	}

	// 搜索
	public ResultUtil<CRSProfileList> getSearch(String query_word,
			int offset, int range) {
		// query_word is sent as typed, with no trimming or empty-string check.
		ResultUtil<CRSProfileList> result = marketLogic.getSearch(query_word,
				offset, range);
		return result;
	}

	// 热门关键字
	public ResultUtil<SearchHots> getSearchHots() {
		// Takes no parameters and returns the client's SearchHots wrapper unchanged.
		ResultUtil<SearchHots> result = marketLogic.getSearchHots();
		return result;
	}

	// 详情
	public ResultUtil<CRSProfile> getDetail(String cid, String crstype) {
		// Looks up one item by cid together with crstype, both forwarded as Strings.
		ResultUtil<CRSProfile> result = marketLogic.getDetail(cid, crstype);
		return result;
	}

	// 视频——卡通
	public ResultUtil<CRSProfileList> getVideoCartoonCRSProfileList(
			int offset, int range) {
		ResultUtil<CRSProfileList> result = marketLogic
				.getVideoCartoonCRSProfileList(offset, range);
		return result;

	}

	// 视频相关推荐——（需输入彩像id）

	public ResultUtil<CRSProfileList> getVideoRecommendCRSProfileList(String cid) {
		// Takes only a cid and no paging, so the size of the returned list is decided by the
		// client.
		ResultUtil<CRSProfileList> result = marketLogic
				.getVideoRecommendCRSProfileList(cid);
		return result;

	}

	/**
	 * Takes no arguments, so the selection is left entirely to the client.
	 */
	public ResultUtil<CRSProfileList> getShakeCRSProfileList() {
		ResultUtil<CRSProfileList> result = marketLogic
				.getShakeCRSProfileList();
		return result;
	}

	/**
	 * 彩像首页面专题内容
	 * @return ResultUtil<SubjectResult>
	 */

	public ResultUtil<SubjectResult> getSubject(String offset,
			String range) {
		// From here on, paging values are Strings: callers pass text such as "0" and "20", and no
		// parsing happens in this class.
		ResultUtil<SubjectResult> result = marketLogic.getSubject(offset,
				range);
		return result;
	}

	/**
	 * 彩像首页面专题入口里面的内容
	 * @return ResultUtil<ContentResult>
	 */
	public ResultUtil<ContentResult> getSubjectContent(String offset,
			String range, String subjectId) {
		// subjectId comes last, after the paging Strings, matching the client method.
		ResultUtil<ContentResult> result = marketLogic.getSubjectContent(
				offset, range, subjectId);
		return result;
	}

	/**
	 * 彩像首页面最热彩像
	 * @return ResultUtil<ContentResult>
	 */
	public ResultUtil<ContentResult> getHotContent(String offset,
			String range) {
		ResultUtil<ContentResult> result = marketLogic.getHotContent(
				offset, range);
		return result;
	}

	/**
	 * 首页面最新彩像
	 * @return ResultUtil<ContentResult>
	 */
	public ResultUtil<ContentResult> getLatestContent(String offset,
			String range) {
		ResultUtil<ContentResult> result = marketLogic.getLatestContent(
				offset, range);
		return result;
	}

	/**
	 * 获取彩像分类
	 * @return ResultUtil<ContentSortResult>
	 */
	public ResultUtil<ContentSortResult> getSort(String offset,
			String range) {

		// Returns ContentSortResult. getSortContent and getSortBox below each take a sortId in the
		// last position.
		ResultUtil<ContentSortResult> result = marketLogic.getSort(offset,
				range);
		return result;
	}

	/**
	 * 彩像分类首页
	 * @param sortId 分类ID
	 * @return ResultUtil<ContentResult>
	 */
	public ResultUtil<ContentResult> getSortContent(String offset,
			String range, String sortId) {

		ResultUtil<ContentResult> result = marketLogic.getSortContent(
				offset, range, sortId);
		return result;
	}

	/**
	 * Takes the same arguments as getSortContent but returns BoxResult. getBoxContent takes a
	 * boxId in the same last position.
	 */
	public ResultUtil<BoxResult> getSortBox(String offset, String range,
			String sortId) {
		ResultUtil<BoxResult> result = marketLogic.getSortBox(offset,
				range, sortId);
		return result;
	}

	public ResultUtil<ContentResult> getBoxContent(String offset,
			String range, String boxId) {
		ResultUtil<ContentResult> result = marketLogic.getBoxContent(
				offset, range, boxId);
		return result;
	}

	/**
	 * Takes a single contentId. The result is a bare ResultEntity with no typed payload.
	 */
	public ResultEntity postContentEgg(String contentId) {
		ResultEntity result = marketLogic.postContentEgg(contentId);
		return result;
	}

	/**
	 * The text is not checked for null or length before it is sent.
	 */
	public ResultUtil<DIYTextResult> getContentDiySuggestion(String text) {
		ResultUtil<DIYTextResult> result = marketLogic
				.getContentDiySuggestion(text);
		return result;
	}

	/**
	 * Takes no parameters and returns the status wrapped as StatusResult.
	 */
	public ResultUtil<StatusResult> getOpenCaiYinStatus() {
		ResultUtil<StatusResult> result = marketLogic.getOpenCaiYinStatus();
		return result;
	}

	// 获取视频专题
	public ResultUtil<SubjectResult> getVideoSubjectSelect(String offset,
			String range) {
		// Video counterpart of getSubject with the same String paging, routed to a separate client
		// method.
		ResultUtil<SubjectResult> result = marketLogic.getVideoSubjectSelect(
				offset, range);
		return result;
	}

	/**
	 * 彩像首页视频专题入口
	 * @return ResultUtil<TopicVideoResult>
	 */
	public ResultUtil<TopicVideoResult> getVideoSubjectoneSelect(
			String offset, String range, String subjectId) {
		// Three Strings go through in order, with subjectId last.
		ResultUtil<TopicVideoResult> result = marketLogic
				.getVideoSubjectoneSelect(offset, range, subjectId);
		return result;
	}

	/**
	 * 点击最热/最新彩像详情展示
	 * @param caiyinId 需查询的彩像ID
	 * @return ResultUtil<Content>
	 */
	public ResultUtil<Content> getCaiyInIdSelect(String caiyinId) {
		// Fetches by a single id with no crstype, unlike getDetail.
		ResultUtil<Content> result = marketLogic.getCaiyInIdSelect(caiyinId);
		return result;
	}

	/**
	 * DIY模块上传文本/声音
	 * @param diyName
	 * @param isShare
	 * @param diyPath
	 */
	public ResultUtil<CRSProfile> postDIYRepository(String diyName,
			String isShare, String diyPath) {
		// isShare is a String, not a boolean, so callers pass the exact value the client expects.
		// diyPath is forwarded as given.
		ResultUtil<CRSProfile> result = marketLogic.postDIYRepository(diyName,
				isShare, diyPath);
		return result;
	}

}
