/*
 * Wraps a singleton CaiYinDataAccess so a logged-in user can list and delete purchased, DIY,
 * favourite, collection, setting and showing data, and can read or remove showings kept locally.
 * The constructor reads stored credentials and connection values once from CaiXiangSettingManager
 * into fields, and the remote methods forward those fields to the data access object. Most remote
 * methods check three things in order: network connection through NetworkUtil, then the saved
 * login flag, then a non-null dao. Each failed check returns an error code and a Chinese message,
 * with a null attached object where the result type carries one. The local-showing methods and the
 * showmode overloads skip the network check. buddysettings pushes the fetched buddy settings into
 * CaiYinPhoneBiz to update local showings.
 */
package com.melvenia.control.logic;

import android.content.Context;

import com.melvenia.control.bean.BuddySettingsCRSList;
import com.melvenia.control.bean.BuyContentResult;
import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.DIYContentResult;
import com.melvenia.control.bean.MyDIYCRSList;
import com.melvenia.control.bean.MyFavoriteCRSList;
import com.melvenia.control.bean.MyPaidsCRSList;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.bean.ShowingCRSList;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.dao.CaiYinDataAccess;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;

import java.util.ArrayList;

/**
 * One instance holds one user's credentials for its whole life. The credential fields are assigned
 * only in the constructor, and isLocal only in setLocal, so a change of stored login is seen only
 * by a newly built instance.
 */
public class CaiYinSdkClient {

	private CaiYinDataAccess dao = null; // 数据访问对象
	/**
	 * Log tag, used only by the logging in buddysettings.
	 */
	private static String TAG = "CaiYinSDK";
	/**
	 * clientid and clientKey come from the stored setting and are forwarded to the dao calls. They
	 * stay null when no stored setting exists.
	 */
	String clientid;
	String clientKey;

	/**
	 * Stays the empty string when no stored setting exists. It is also the key for the local
	 * showing reads and removals further down.
	 */
	String phoneNum = ""; // 当前登陆用户手机号
	String password = ""; // 当前用户的密码
	/**
	 * getOwnerRichScrnThumCacheForSb and getUserSetting take a parameter also named mode that
	 * hides this field inside those methods.
	 */
	String mode = "1"; // 彩音xml接口使用
	/**
	 * Forwarded to the list and query calls. The delete calls and getBuddySettings never receive
	 * it.
	 */
	boolean isLocal = false;
	Context mContext;
	
	/**
	 * Default used when no stored setting exists; otherwise it is replaced by the parsed stored
	 * value.
	 */
	int serverAddress = 3;

	/**
	 * Only the exact string "1" counts as logged in. The default "0" makes every login-gated
	 * method report not logged in until a stored setting carrying "1" is loaded.
	 */
	String saveLogin = "0";

	public CaiYinSdkClient(Context context) {
		mContext = context;
		Setting.initSetting(mContext);
		dao = CaiYinDataAccess.getInstance();
		CaiXiangSettingManager csm = new CaiXiangSettingManager(context);

		CaiXiangSetting mCaiXiangSetting = csm.getCaiXiangSetting();

		// With no stored setting the defaults remain (phoneNum "", saveLogin "0", mode "1",
		// serverAddress 3), so every gated remote call returns NOLOGIN.
		if (mCaiXiangSetting != null) {
			phoneNum = mCaiXiangSetting.getPhone_num();
			password = mCaiXiangSetting.getPassword();
			clientid = mCaiXiangSetting.getClientid();
			clientKey = mCaiXiangSetting.getClientKey();
			// The gates test saveLogin for null before calling equals, so a null value here reads
			// as not logged in instead of throwing.
			saveLogin = mCaiXiangSetting.getSavelogin();
			mode = mCaiXiangSetting.getMode();
			// Integer.valueOf throws NumberFormatException on null or non-numeric text, and that
			// exception leaves the constructor.
			serverAddress = Integer.valueOf(mCaiXiangSetting.getServerAddress());
		}
	}

	/**
	 * 设置是否为本地模式
	 */
	public void setLocal(boolean islocal) {
		// Applies to every later query made through this instance. It is not stored back to the
		// settings.
		isLocal = islocal;
	}
	
	/**
	 * 获取购买的图片资源文件夹
	 */
	public ResultUtil<MyPaidsCRSList> getPicturePaids(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<MyPaidsCRSList> resultutil = null;
		// The checks run in this order, so a device that is offline and also not logged in gets
		// NONETWORK, not NOLOGIN.
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			// The null and empty tests only guard the equals call; the condition reduces to
			// saveLogin being "1". For example "0", "" and null all go to the NOLOGIN branch.
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Setting.picture is the only argument that differs from getVideoPaids. offset
					// and range are passed through as ints, unchanged.
					resultutil = dao.getMyPaidsList(phoneNum, password, offset, range,
							Setting.picture, mode,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		
		return resultutil;
	}
	/**
	 * 删除购买图片云相册
	 */
	public ResultEntity deletePicturePaidsRepository(ArrayList<String> xml_cid) {
		// Stays null only if no branch assigns it. Every branch below assigns it, so null can come
		// back only from the dao call itself.
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// The ids are turned into a request by ContentIdList.getRelevanceRequest, and
					// "paids" names the repository. The call carries no media-type argument, so
					// deleteVideoPaidsRepository sends the same request for the same ids.
					resultEntity = dao.deleteMultipleContent(phoneNum, password, "paids",ContentIdList.getRelevanceRequest(xml_cid),mode, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}

	/**
	 * 获取购买视频云相册
	 */
	public ResultUtil<MyPaidsCRSList> getVideoPaids(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<MyPaidsCRSList> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Same call as getPicturePaids except that Setting.video selects the media.
					resultutil = dao.getMyPaidsList(phoneNum, password, offset, range,
							Setting.video, mode ,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<MyPaidsCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resultutil;
	}
	/**
	 * 删除购买云相册的视频
	 */
	public ResultEntity deleteVideoPaidsRepository(ArrayList<String> xml_cid)
	{
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Identical to the call in deletePicturePaidsRepository, with the same "paids"
					// repository and id conversion.
					resultEntity = dao.deleteMultipleContent(phoneNum, password, "paids",ContentIdList.getRelevanceRequest(xml_cid),mode, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
			
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}

	/**
	 * 获取购买内容包
	 */
	public ResultUtil<BuyContentResult> getBuySelect(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<BuyContentResult> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// The int paging values become strings here; for example offset 20 and range
					// 10 are sent as "20" and "10".
					resultutil = dao.getBuyContentList(phoneNum, password, mode,String.valueOf(offset),
							String.valueOf(range),seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<BuyContentResult>(8, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<BuyContentResult>(9, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<BuyContentResult>(18, "未连接网络", null);
		}
		return resultutil;
	}
	
	/**
	 * 删除购买内容包
	 */
	public ResultEntity putBuyDelete(ArrayList<String> xml_cid) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Unlike the deleteMultipleContent callers, this one passes the id list
					// straight to the dao without converting it through ContentIdList.
					resultEntity = dao.deleteBuyContent(phoneNum, password, mode, xml_cid, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(8, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(9, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(18, "未连接网络");
		}
		return resultEntity;
	}

	/**
	 * 获取DIY的图片集
	 */
	public ResultUtil<MyDIYCRSList> getUpDIYPicCaiYin(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<MyDIYCRSList> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Unlike the paid and favourite lists, no Setting.picture or Setting.video
					// argument is passed.
					resultutil = dao.getMyDiyList(phoneNum, password, offset, range,
							mode, seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<MyDIYCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<MyDIYCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<MyDIYCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resultutil;
	}

	/**
	 * Deletes DIY items through the same gate. The ids go through
	 * ContentIdList.getRelevanceRequest with the "diy" repository name.
	 */
	public ResultEntity deleteUpDiyPicCaiYin(ArrayList<String> xml_cid) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultEntity = dao.deleteMultipleContent(phoneNum, password, "diy",ContentIdList.getRelevanceRequest(xml_cid),mode, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}
	/**
	 * diy的视频资源列表，当前总是返回null
	 */
	public ResultUtil<MyDIYCRSList> getUpDIYVideoCaiYin(int offset, int range,String seletDate,String dateRange) {
		return null;
	}
	public ResultEntity deleteUpDiyVideoCaiYin(ArrayList<String> xml_cid){
		return null;
	}

	/**
	 * offset and range arrive as strings and reach getDiyContentList unchanged, unlike the
	 * int-based list methods.
	 */
	public ResultUtil<DIYContentResult> getContentDiySelect(String offset,
			String range,String seletDate,String dateRange) {
		ResultUtil<DIYContentResult> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultutil = dao.getDiyContentList(phoneNum, password,mode, offset,range,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<DIYContentResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<DIYContentResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<DIYContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}	
		return resultutil;
	}
	
	/**
	 * Passes the raw id list to dao.deleteDiyContent behind the usual network, login and dao
	 * checks.
	 */
	public ResultEntity putContentDIYDelete(ArrayList<String> xml_cid) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultEntity = dao.deleteDiyContent(phoneNum, password, mode, xml_cid, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}
	
	/**
	 * 获取彩像秀数据：mode为"1"时按手机号查找，否则取全部列表中的第一个
	 * 
	 * @param missdn
	 *            手机号，mode为"1"时不能为空
	 * @param mode
	 *            查询方式
	 */
	public ResultUtil<ShowingCRS> getOwnerRichScrnThumCacheForSb(
			String missdn, String mode) {
		ResultUtil<ShowingCRS> resultevent = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					ResultUtil<ShowingCRSList> rs = null;
		
					// The mode parameter, not the field, picks the branch. A null mode throws
					// NullPointerException here.
					if(mode.equals("1")){
						if (missdn != null && !missdn.equals("")) {
							// Goes through the public getSettingToOtherShow, which repeats the
							// network and login checks. It fetches entries from offset "0" with
							// range "10000", so only that page is searched. The whole ResultUtil,
							// including a failed one, is handed to findShowingByMobile.
							rs = getSettingToOtherShow("0","10000");
							resultevent = dao.findShowingByMobile(rs,missdn);
						} else {
							// A null or empty missdn returns code 16 without any list fetch.
							resultevent = new ResultUtil<ShowingCRS>(
									16, "查询常用联系人设置信息，手机号不能为空",
									null);
						}
					}else{
						// Any mode other than "1" fetches the list with "3" in the slot that
						// receives "1" in the first branch, then takes the first entry through
						// dao.getFirstShowing.
						rs = getAllSettingToOtherShow("0","10000");
						resultevent = dao.getFirstShowing(rs);
					}
				} else {
					resultevent = new ResultUtil<ShowingCRS>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultevent = new ResultUtil<ShowingCRS>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultevent = new ResultUtil<ShowingCRS>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resultevent;
	}

	/**
	 * Fetches showings with the fixed values "2" and "1". It matches the three-argument overload
	 * called with showmode "1", except that it also checks the network.
	 */
	public ResultUtil<ShowingCRSList> getSettingToOtherShow(String offset,String range )
	{

		ResultUtil<ShowingCRSList> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					result = dao.getShowingList(phoneNum, "2", "1", offset, range, password,mode, serverAddress, this.mContext, clientid,clientKey, isLocal);
				} else {
					result = new ResultUtil<ShowingCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				result = new ResultUtil<ShowingCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			result = new ResultUtil<ShowingCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return result;
	}
	
	public ResultUtil<ShowingCRSList> getAllSettingToOtherShow(String offset,String range)
	{
		ResultUtil<ShowingCRSList> result = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Same as getSettingToOtherShow except that "3" fills the showmode slot.
					result = dao.getShowingList(phoneNum, "2", "3",  offset, range, password,mode, serverAddress, this.mContext, clientid,clientKey, isLocal);
				} else {
					result = new ResultUtil<ShowingCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				result = new ResultUtil<ShowingCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			result = new ResultUtil<ShowingCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return result;
	}
	/**
	 * 获取设置信息
	 */
	public ResultUtil<CaiyinSettingResult> getSettingMomentSelect(
			String offset, String range,String seletDate,String dateRange) {
		ResultUtil<CaiyinSettingResult> resultevent = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Paging and date filters are passed to getSettingMomentSelect2 unchanged,
					// together with the field mode.
					resultevent = dao.getSettingMomentSelect2(phoneNum, password,mode, offset, range,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.WEIZHIYICHANG, "未知异常",
							null);
				}
			}
			else
			{
				resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NOLOGIN, "未登录",
						null);
			}
		
		} else {
			resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NONETWORK, "未连接网络",
					null);
		}
		return resultevent;
	}

	/**
	 * 查询常用联系人设置信息
	 */
	public ResultUtil<CaiyinSettingResult> getUserSetting(String mode,String showcategory,String friendMobile) {
		ResultUtil<CaiyinSettingResult> resultevent = null;
		 
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// this.mode fills the interface-mode slot, and the parameter mode goes later
					// beside showcategory and friendMobile. Paging is fixed at "0" and "10000", so
					// callers cannot page this query.
					resultevent = dao.getUserSetting2(phoneNum, password, this.mode,"0","10000",  serverAddress, this.mContext, clientid, clientKey,mode,showcategory,friendMobile, isLocal);
				} else {
					resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.WEIZHIYICHANG, "未知异常",
							null);
				}
			}
			else
			{
				resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NOLOGIN, "未登录",
						null);
			}
		
		} else {
			resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NONETWORK, "未连接网络",
					null);
		}
		return resultevent;
	}

	/**
	 * Same gate and argument order as getSettingMomentSelect, but the query goes to
	 * getSettingAllSelect2.
	 */
	public ResultUtil<CaiyinSettingResult> getSettingAllSelect(
			String offset, String range,String seletDate,String dateRange) {
		ResultUtil<CaiyinSettingResult> resultevent = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultevent = dao.getSettingAllSelect2(phoneNum, password,mode, offset, range, seletDate, dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.WEIZHIYICHANG, "未知异常",
							null);
				}
			}
			else
			{
				resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NOLOGIN, "未登录",
						null);
			}
		
		} else {
			resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NONETWORK, "未连接网络",
					null);
		}
		
		return resultevent;
	}


	/**
	 * Same pattern, with the query sent to getFriendSettingSelect2.
	 */
	public ResultUtil<CaiyinSettingResult> getFriendSettingSelect(
			String offset, String range,String seletDate,String dateRange) {
		ResultUtil<CaiyinSettingResult> resultevent = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultevent = dao.getFriendSettingSelect2(phoneNum, password,mode, offset, range, seletDate, dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.WEIZHIYICHANG, "未知异常",
							null);
				}
			}
			else
			{
				resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NOLOGIN, "未登录",
						null);
			}
		
		} else {
			resultevent = new ResultUtil<CaiyinSettingResult>(ResultCode.NONETWORK, "未连接网络",
					null);
		}	
		return resultevent;
	}
	/**
	 * Forwards friendMobile and settingId to dao.deleteFriendSetting behind the usual checks, and
	 * returns whatever ResultEntity that call produces.
	 */
	public ResultEntity postGoodReview(String friendMobile,String settingId) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultEntity = dao.deleteFriendSetting(phoneNum, password, mode, friendMobile, settingId, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}

	/**
	 * 删除设置信息
	 * 
	 * @param setIdlist
	 *            设置信息ID列表
	 */
	public ResultEntity putContentSettingAllDelete(ArrayList<String> setIdlist) {
		ResultEntity resultevent=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Sends the whole id list to deleteSettingMoment.
					// putContentSettingMomentDelete below uses deleteSettingMoments with the same
					// arguments.
					resultevent = dao.deleteSettingMoment(phoneNum, password, mode, setIdlist, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultevent = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultevent = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultevent = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultevent;
	}

	/**
	 * Identical gate to putContentSettingAllDelete. Only the dao method differs
	 * (deleteSettingMoments).
	 */
	public ResultEntity putContentSettingMomentDelete(ArrayList<String> setIdlist) {
		ResultEntity resultevent=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultevent = dao.deleteSettingMoments(phoneNum, password, mode, setIdlist, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultevent = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultevent = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultevent = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultevent;
	}

	/**
	 * 彩像秀获取收藏夹内容
	 */
	public ResultUtil<ContentResult> getCollectionSelect(String offset,
			String range,String seletDate,String dateRange) {
		ResultUtil<ContentResult> resultevent = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// The string paging and date filters reach getCollectionSelect2 unchanged.
					resultevent = dao.getCollectionSelect2(phoneNum,
							password,mode, offset,range, seletDate, dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultevent = new ResultUtil<ContentResult>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultevent = new ResultUtil<ContentResult>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultevent = new ResultUtil<ContentResult>(ResultCode.NONETWORK, "未连接网络", null);
		}	
		return resultevent;
	}

	/**
	 * Passes the raw id list to dao.deleteCollection. The favourite deletion below converts ids
	 * through ContentIdList instead.
	 */
	public ResultEntity putCollectionDelete(ArrayList<String> xml_cid) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultEntity = dao.deleteCollection(phoneNum, password, mode, xml_cid, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
	}
	
	/**
	 * Favourite list for pictures, selected by Setting.picture. getVideoFavorite differs only in
	 * passing Setting.video.
	 */
	public ResultUtil<MyFavoriteCRSList> getPictureFavorite(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<MyFavoriteCRSList> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					resultutil = dao.getMyFavoriteList(phoneNum, password, offset, range,
							Setting.picture,mode,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resultutil;
	}
	
	public ResultUtil<MyFavoriteCRSList> getVideoFavorite(int offset, int range,String seletDate,String dateRange) {
		ResultUtil<MyFavoriteCRSList> resultutil = null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Setting.video is the only difference from getPictureFavorite.
					resultutil = dao.getMyFavoriteList(phoneNum, password, offset, range,
							Setting.video,mode,seletDate,dateRange, serverAddress, this.mContext,clientid,clientKey, isLocal);
				} else {
					resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
				}
			}
			else
			{
				resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.NOLOGIN, "未登录", null);
			}
		
		} else {
			resultutil = new ResultUtil<MyFavoriteCRSList>(ResultCode.NONETWORK, "未连接网络", null);
		}
		return resultutil;
	}

	
	public ResultEntity deleteCollectionCaiYin(ArrayList<String> xml_cid) {
		ResultEntity resultEntity=null;
		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
			{
				if (dao != null) {
					// Uses "favorite" as the repository name with the same id conversion as the
					// paid and DIY deletions.
					resultEntity = dao.deleteMultipleContent(phoneNum, password, "favorite",ContentIdList.getRelevanceRequest(xml_cid),mode, serverAddress, this.mContext,clientid,clientKey);
				} else {
					resultEntity = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
				}
			}
			else
			{
				resultEntity = new ResultEntity(ResultCode.NOLOGIN, "未登录");
			}
		
		} else {
			resultEntity = new ResultEntity(ResultCode.NONETWORK, "未连接网络");
		}
		return resultEntity;
		
	}

	/**
	 * 按showmode获取设置给他人的秀列表，不检查网络连接
	 */
	public ResultUtil<ShowingCRSList> getSettingToOtherShow(String offset,String range,String showmode) 
	{
		
		ResultUtil<ShowingCRSList> resultutil = null;
		// There is no network check here, so offline behaviour depends entirely on
		// dao.getShowingList. The not-logged-in message also differs from the other methods.
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) {
			if (dao != null) {
				resultutil = dao.getShowingList(phoneNum,"2",showmode,offset,range,password,mode, serverAddress, this.mContext, clientid,clientKey, isLocal);
			}else{
				resultutil = new ResultUtil<ShowingCRSList>(ResultCode.WEIZHIYICHANG, "未知异常", null);
			}
		}else{
			resultutil = new ResultUtil<ShowingCRSList>(ResultCode.NOLOGIN, "未快速登录", null);
		}
		return resultutil;
	}
	public ResultEntity delSettingToOtherShow(ShowingCRS showingCRS,String showmode) 
	{
		ResultEntity resultutil = null;
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			if (dao != null) {
				// The whole ShowingCRS is passed with the fixed "2" and the caller's showmode,
				// mirroring the slots used when listing.
				resultutil = dao.deleteShowing(phoneNum,password,showingCRS,"2",showmode,mode, serverAddress,this.mContext,clientid,clientKey);
			}else{
				resultutil = new ResultEntity(ResultCode.WEIZHIYICHANG, "未知异常");
			}
		}else{
			resultutil = new ResultEntity(ResultCode.NOLOGIN, "未快速登录");
		}
		return resultutil;
	}
	

	/**
	 * The three local readers share one pattern. When not logged in they return a new empty list
	 * rather than null. When logged in they return whatever the dao yields for phoneNum, with no
	 * network check.
	 */
	public ArrayList<CaiXiangShowingObject> getLocalAllSinceShow()
	{
		ArrayList<CaiXiangShowingObject> showingList = new ArrayList<CaiXiangShowingObject>();
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			// Replaces the empty list with the dao's result, read for the current phone number.
			showingList = 	dao.getCurrentShowings(mContext,phoneNum);
		}
		return showingList;
	}
	public ArrayList<CaiXiangShowingObject> getLocalPersonSinceShow()
	{
		ArrayList<CaiXiangShowingObject> showingList = new ArrayList<CaiXiangShowingObject>();
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			// Personal showings for the current phone number.
			showingList = 	dao.getPersonalShowings(mContext,phoneNum);
		}
		return showingList;
	}
	public  ArrayList<CaiXiangShowingObject>  getLocalGroupSinceShow()
	{
		ArrayList<CaiXiangShowingObject> showingList = new ArrayList<CaiXiangShowingObject>();
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			// Group showings for the current phone number.
			showingList = dao.getGroupShowings(mContext,phoneNum);
		}
		return showingList;
	}
	
	/**
	 * The three local removals return false when not logged in. Otherwise they return the dao's
	 * Boolean for removing cid under phoneNum.
	 */
	public Boolean delLocalAllSinceShow(String cid)
	{
		Boolean result = false;
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			result = dao.removeCurrentShowings(mContext,phoneNum,cid);
		}
		return result;
	}
	
	public Boolean delLocalPersonSinceShow(String cid)
	{
		Boolean result = false;
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			// cid is handed to removeShowingByCallNumber.
			result = dao.removeShowingByCallNumber(mContext,phoneNum,cid); 
		}
		return result;
	}
	
	public Boolean delLocalGroupSinceShow(String cid)
	{
		Boolean result = false;
		if (saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1")) 
		{
			// Group removal of cid for the current phone number.
			result = dao.removeGroupShowings(mContext,phoneNum,cid);
		}
		return result;
	}
	

	/**
	 * 查询常用联系人设置信息并更新到本地
	 */
	public ResultEntity buddysettings() {
		ResultEntity result = null;

		if (NetworkUtil.getNetworkConnectionStatus(this.mContext)) {
			try {
				if(saveLogin != null && !saveLogin.equals("") && saveLogin.equals("1"))
				{
					// Fetches offset 0 with range 10000 as ints. isLocal is not passed, unlike the
					// other queries.
					ResultUtil<BuddySettingsCRSList> resultother = dao.getBuddySettings(phoneNum,password, 0,10000, mode, serverAddress, this.mContext,clientid,clientKey);
					// A null result or an unsuccessful one both lead to ERROR with "更新失败".
					if (resultother != null && resultother.isSuccessed()) {
						PrintLog.v(TAG, "更新成功");
						BuddySettingsCRSList mBuddySettingsCRSList = resultother.getAttachObj();

						// An empty or missing list still reports SUCCEED below; only a non-empty
						// list reaches the local update.
						if (mBuddySettingsCRSList != null
								&& mBuddySettingsCRSList.getBuddySettingsCRSList() != null
								&& mBuddySettingsCRSList.getBuddySettingsCRSList().size() > 0) {
							PrintLog.v(TAG, "更新成功,更新条数为:" + mBuddySettingsCRSList.getBuddySettingsCRSList().size());
							CaiYinPhoneBiz cypb = new CaiYinPhoneBiz(mContext);
							// Hands the fetched entries to CaiYinPhoneBiz.update_showing, built
							// per call with this client's context.
							cypb.update_showing(mBuddySettingsCRSList.getBuddySettingsCRSList());
						}
						
						result = new ResultEntity(ResultCode.SUCCEED,"更新成功");
						PrintLog.v(TAG, "更新成功");
					} else {
						result = new ResultEntity(ResultCode.ERROR,"更新失败");
						PrintLog.v(TAG, "更新失败");
					}
				}
				else
				{
					// The not-logged-in case returns ERROR here, not the NOLOGIN code used by the
					// other methods.
					result = new ResultEntity(ResultCode.ERROR,"请登录之后继续操作");
				}
				
			} catch (Exception e) {
				// 出错时返回 null
			}
		} else {
			// Network is checked before login, so offline always yields NONETWORK, whatever the
			// login state.
			result = new ResultEntity(ResultCode.NONETWORK,"未连接网络");
		}
		return result;
	}
	
}
