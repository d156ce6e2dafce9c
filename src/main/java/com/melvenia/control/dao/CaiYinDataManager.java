/*
 * Acts as a singleton data layer. It turns signed HTTP calls to a remote repository into typed
 * result objects, and also queries and deletes rows in a local table of showing records. Each
 * remote method builds a URL with UrlBuilder, gets headers from HttpHeaderBuilder with a Signature
 * computed for the HTTP verb it uses, sends the request through a new HttpRequester, and reads
 * back a list whose first element is the status text and whose second is the XML body. A "200"
 * status with a non-empty body is parsed by saxObject into a bean; any other reply gets its
 * message from createErrorException, and an ErrorCodeException is mapped to its own code and
 * message. GET requests go through requestServer, which can answer from a file cache keyed by URL
 * when isLocal is set; two of the setting readers write that cache and fetch thumbnails after a
 * fresh download. The local methods wrap CaiXiangSinceShowingStrategy in a DBContext and filter
 * rows by uid and a numeric type text.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.BusinessPackageResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiyinSettingResource;
import com.melvenia.control.bean.CaiyinSettingResourceList;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.DIYContentResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.MyDIYCRSList;
import com.melvenia.control.bean.MyFavoriteCRSList;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.PhoneList;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.ResultInfo;
import com.melvenia.control.bean.RichScrnSettingObject;
import com.melvenia.control.bean.SettingIdList;
import com.melvenia.control.bean.SettingResult;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.bean.ShowingCRSList;
import com.melvenia.control.database.DBContext;
import com.melvenia.control.database.Impl.CaiXiangSinceShowingStrategy;
import com.melvenia.control.download.AsyncLoadImageTask;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.file.FileUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so each method works only from its arguments and the static helpers,
 * request classes and local database it calls.
 */
public class CaiYinDataManager {
	
	/**
	 * Lazily created singleton. It is volatile so that a thread which sees a non-null reference in
	 * the unlocked check also sees a fully constructed object.
	 */
	private volatile static CaiYinDataManager instance = null;
	/**
	 * Log tag passed to every PrintLog call in this class.
	 */
	static final String TAG = "CaiYinSDK";
	
	
	public static CaiYinDataManager getInstance() {
		// The first check skips the lock once the instance exists, so the common path costs only
		// one volatile read.
		if(instance == null) {
			synchronized(CaiYinDataManager.class) {
				// The second check under the class lock stops two threads that both passed the
				// first check from creating two instances.
				if(instance == null) {
					instance = new CaiYinDataManager();
				} 
			}
		} 
		return instance;
	}
	/**
	 * 
	 * @param clazz
	 *            要解析的Class名称
	 * 
	 * @param xmlStr
	 *            要解析的xml
	 * @param target
	 *            要解析的目标对象
	 * @return 解析后的目标对象
	 */
	public Object saxObject(Class<?> clazz, String xmlStr, Object target) {
		// A new XStream with a DOM driver is built on every call, so no parser settings carry over
		// between calls; the cost is repeated setup for each response.
		XStream x = new XStream(new DomDriver());
		// Starts from a deny-all type policy, then allows back only nulls, primitives, String,
		// Collection and Map subtypes, and the target class's package tree. Any other class named
		// in the XML makes fromXML throw, and callers turn that into their parse-error result.
		x.addPermission(NoTypePermission.NONE);
		x.addPermission(NullPermission.NULL);
		x.addPermission(PrimitiveTypePermission.PRIMITIVES);
		x.allowTypes(new Class[] { String.class });
		x.allowTypeHierarchy(java.util.Collection.class);
		x.allowTypeHierarchy(java.util.Map.class);
		// Worked example: for com.melvenia.control.bean.ResultInfo the last dot comes just before
		// ResultInfo, so the wildcard becomes com.melvenia.control.bean.**. That admits every
		// class in that package and its subpackages, including nested beans the result refers to.
		String className = clazz.getName();
		int dot = className.lastIndexOf('.');
		if (dot > 0) {
			x.allowTypesByWildcard(new String[] { className.substring(0, dot) + ".**" });
		} else {
			// A class in the default package has no dot (lastIndexOf returns -1), so only that one
			// class is admitted.
			x.allowTypes(new Class[] { clazz });
		}
		// Registers the XStream annotations declared on clazz so that XML element names map onto
		// its fields.
		x.processAnnotations(clazz);
		// Fills the caller's pre-built target instead of creating a fresh object, and returns it;
		// parse and permission failures are thrown rather than returned as null.
		return x.fromXML(xmlStr, target);
	}
	
	/**
	 * 
	 * @param result
	 *            请求服务器返回结果
	 * 
	 * @return 错误信息
	 */
	public ErrorXMLException createErrorException(List<String> result) {

		// Sets only the text, choosing one of two fixed messages. A non-empty reply list means the
		// server answered but not with a usable "200" body; null or empty means no reply at all
		// and gets the other text.
		ErrorXMLException error = new ErrorXMLException();
		if (result != null && result.size() > 0) {
			error
					.setText("关键时刻掉链子了,程序猿正在努力修补中!");

		} else {
			error.setText("咦，网络好像不给力，请稍后重试~");
		}
		return error;
	}
	
	/**
	 * 获取业务包信息
	 * 
	 * @param type
	 * @return ResultUtil<BusinessPackageResult>
	 */
	public ResultUtil<BusinessPackageResult> getProductInfo2(String uid,
			String password, String loginMode, String type, int serverAddress,
			Context context, String clientid, String clientKey) {
		ResultUtil<BusinessPackageResult> re = null;
		List<String> resultValue = null;
		BusinessPackageResult content = null;

		try {
			// This is the pattern shared by the remote readers: build the URL, fetch through
			// requestServer, and accept only element 0 equal to "200" with a non-empty element 1.
			// This method always asks the server because isLocal is passed as false.
			String url = UrlBuilder.getProductInfoUrl(uid, type, serverAddress);
			PrintLog.i(TAG, "getProductInfo()==" + url);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url, false, context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getProductInfo()=="
						+ resultValue.toString());
				// size() > 1 is checked after get(0) but before get(1), so a reply holding only a
				// status never reaches get(1).
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						content = (BusinessPackageResult) saxObject(
								BusinessPackageResult.class, resultValue.get(1),
								new BusinessPackageResult());
						// This method reports with raw numeric codes rather than ResultCode
						// constants: 1 on success, 6 on a parse failure and 0 for a bad or missing
						// reply.
						re = new ResultUtil<BusinessPackageResult>(
								1, "", content);

					} catch (Exception e) {
						re = new ResultUtil<BusinessPackageResult>(
								6, "xml解析异常", null);

					}

				} else {
					// A non-200 status or an empty body is reported with code 0 and the text
					// chosen by createErrorException; the body is not parsed for a server message.
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<BusinessPackageResult>(
							0, error.getText(), null);

				}

			} else {

				// A null or empty reply takes this branch, and createErrorException then picks its
				// no-reply text.
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<BusinessPackageResult>(
						0, error.getText(), null);

			}

		} catch (ErrorCodeException e1) {
			// An ErrorCodeException from anywhere in the try block passes its own code and message
			// straight into the result.
			re = new ResultUtil<BusinessPackageResult>(e1.getErrorCode(), e1
					.getMessage(), null);

		}

		return re;

	}
	
	/**
	 * 收藏一键推到服务器
	 * 
	 * @return 设置结果实体ResultEntity
	 */
	public ResultEntity postProductInfo2(String uid, String password,
			String product_id, String behaviorType, String objectId,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		ResultInfo resultInfo = null;

		try {
			// Sends a POST with no body; the user, product, behaviour type and object id all
			// travel in the URL. The signature is computed for "POST", the same verb that doPost
			// sends.
			String url = UrlBuilder.getPidProductInfoUrl(uid, product_id,
					behaviorType, objectId, serverAddress);
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			PrintLog.i(TAG, "postProductInfo()==" + url);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"POST"), "", "text/html", "", "", loginMode,
							serverAddress, context, clientid, clientKey);
			PrintLog.i(TAG, "postProductInfo()=="
					+ mHashMap.toString());
			// This call bypasses requestServer, so it never consults or writes the URL cache.
			resultValue = httpRestClientUtil.doPost(url, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postProductInfo()=="
						+ resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						resultInfo = (ResultInfo) saxObject(ResultInfo.class,
								resultValue.get(1), new ResultInfo());
						// Success requires the parsed code to equal "0"; the null and empty checks
						// only guard that comparison. Example: code "0" with text "ok" gives (1,
						// "ok"); code "3" with text "busy" gives (0, "busy"); code "3" with no
						// text gives 0 with a fixed fallback message.
						if (resultInfo != null && resultInfo.getCode() != null
								&& !resultInfo.getCode().equals("")
								&& resultInfo.getCode().equals("0")) {
							re = new ResultEntity(1,
									resultInfo.getText());
						} else if (resultInfo != null
								&& resultInfo.getText() != null
								&& !resultInfo.getText().equals("")) {
							re = new ResultEntity(0,
									resultInfo.getText());
						} else {
							re = new ResultEntity(0,
									"业务操作失败，请稍候重试!");
						}

					} catch (Exception e) {
						re = new ResultEntity(6, "xml解析异常");
					}
				} else {
					ErrorXMLException error = createErrorException(resultValue);
					// Error branches here return at once instead of assigning re. The outcome is
					// the same, because nothing but the final return follows.
					return new ResultEntity(0, error
							.getText());
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(0, error.getText());

			}
		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());
		}
		return re;
	}

	/**
	 * 云管家购买记录删除接口
	 * 
	 * @return 设置结果实体ResultEntity
	 */
	public ResultEntity putBuyDelete2(String uid, String password,
			String loginMode, ArrayList<String> delXml, int serverAddress,
			Context context, String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {
			// ContentIdList turns the id list into the XML body that the PUT below carries.
			String contentXml = ContentIdList.getRelevanceRequest(delXml);
			String url = UrlBuilder.getBuyDeleteUrl(uid, serverAddress);
			PrintLog.i(TAG, "putBuyDelete()===" + url);
			// Signed for the verb "PUT", the same verb that doPutXml sends.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "text/plain", "", "", loginMode,
							serverAddress, context, clientid, clientKey);
			// The header x-use-as-delete-method with value "true" is added after buildHeaders
			// returns, so it travels on the PUT next to the signed headers; every PUT request in
			// this class adds it the same way.
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(contentXml, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putBuyDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						// Result exposes resultCode and resultText as fields. Code "0" maps to
						// ResultCode.SUCCEED with the server text; any other code maps to
						// ResultCode.ERROR with that text, or an empty string when the text is
						// missing.
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);
						}

					} catch (Exception e) {
						// Any exception thrown while parsing, not only malformed XML, lands here
						// as SAXXMLEXCEPTION.
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}
				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}

		return re;
	}
	
	
	
	
	/**
	 * 云管家从彩云直接删除该文件
	 * 
	 * @return 设置结果实体ResultEntity
	 */
	public ResultEntity deleteMul2(String uid, String password,
			String repository_category, String xml_content, String loginMode,
			int serverAddress, Context context, String clientid,
			String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		OperationResult operationResult = null;
		try {
			// The repository category goes into the URL, while the caller's ready-made XML travels
			// as the body; unlike the id-list deletes, no XML is built here.
			String url = UrlBuilder.getRepositoryDeleteUrl(uid,
					repository_category, serverAddress);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "application/xml", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);
			mHashMap.put("x-use-as-delete-method", "true");
			// xml_content must be non-null, because toString() is called on it for this log line
			// before the request is sent.
			PrintLog.i(TAG, "deleteMul()==" + url + mHashMap.toString()
					+ xml_content.toString());
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(xml_content, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "deleteMul()==" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						operationResult = (OperationResult) saxObject(
								OperationResult.class, resultValue.get(1),
								new OperationResult());
						// OperationResult is read through getCode and getText; only code "0"
						// counts as success, and any other code returns its text or an empty
						// string with ResultCode.ERROR.
						if (operationResult != null
								&& operationResult.getCode() != null
								&& !operationResult.getCode().equals("")
								&& operationResult.getCode().equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									operationResult.getText());
						} else {
							String resultText = "";
							if (operationResult != null
									&& operationResult.getText() != null
									&& !operationResult.getText().equals("")) {
								resultText = operationResult.getText();
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());
				}

			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}

		return re;
	}
	
	
	/**
	 * 获取彩云DIY
	 * 
	 * @return ResultUtil<MyDIYCRSList>
	 */
	public ResultUtil<MyDIYCRSList> getDiy(String uid, String password,
			int offset, int range, String loginMode, String seletDate,
			String dateRange, int serverAddress, Context context,
			String clientid, String clientKey, boolean isLocal) {
		List<String> resultValue = null;
		MyDIYCRSList mMyDIYCRSList = null;
		ResultUtil<MyDIYCRSList> re = null;
		try {
			// offset and range are ints here, while most other readers take them as strings; they
			// are passed to UrlBuilder unchanged with the date filters.
			String url = UrlBuilder.getDiyRepositoryUrl(uid, offset, range,
					seletDate, dateRange, serverAddress);
			// With isLocal true, a cached body for this exact URL is returned without a network
			// call. This method only reads the cache and never writes it.
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url,isLocal, context, clientid, clientKey);

			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "diy()==" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						mMyDIYCRSList = (MyDIYCRSList) saxObject(
								MyDIYCRSList.class, resultValue.get(1),
								new MyDIYCRSList());
						re = new ResultUtil<MyDIYCRSList>(ResultCode.SUCCEED,
								"", mMyDIYCRSList);
					} catch (Exception e) {
						re = new ResultUtil<MyDIYCRSList>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<MyDIYCRSList>(ResultCode.ERROR,
							error.getText(), null);
				}
			} else {

				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<MyDIYCRSList>(ResultCode.ERROR, error
						.getText(), null);

			}
		} catch (ErrorCodeException e) {
			re = new ResultUtil<MyDIYCRSList>(e.getErrorCode(), e.getMessage(),
					null);
		}

		return re;
	}

	/**
	 * diy彩印
	 * 
	 * @param offset
	 * @param range
	 * @return ResultUtil<DIYContentResult>
	 */
	public ResultUtil<DIYContentResult> getContentDiySelect2(String uid,
			String password, String loginMode, String offset, String range,
			String seletDate, String dateRange, int serverAddress,
			Context context, String clientid, String clientKey, boolean isLocal) {
		ResultUtil<DIYContentResult> re = null;
		DIYContentResult diyContentResult = null;
		List<String> resultValue = null;
		try {
			// Follows the same read path as getDiy, but offset and range are strings and the body
			// is parsed into DIYContentResult.
			String url = UrlBuilder.getDiySelectUrl(uid, offset, range,
					seletDate, dateRange, serverAddress);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url,isLocal, context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getContentDiySelect()=="
						+ resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						diyContentResult = (DIYContentResult) saxObject(
								DIYContentResult.class, resultValue.get(1),
								new DIYContentResult());
						re = new ResultUtil<DIYContentResult>(
								ResultCode.SUCCEED, "", diyContentResult);

					} catch (Exception e) {
						re = new ResultUtil<DIYContentResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<DIYContentResult>(
							ResultCode.ERROR, error.getText(), null);

				}

			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<DIYContentResult>(ResultCode.ERROR,
						error.getText(), null);

			}

		} catch (ErrorCodeException e1) {
			re = new ResultUtil<DIYContentResult>(e1.getErrorCode(), e1
					.getMessage(), null);
		}

		return re;

	}
	
	/**
	 * 用户diy彩印删除接口
	 * 
	 * @param delXml
	 *            所要删除的content_id列表
	 * @return 设置结果实体ResultEntity
	 */
	public ResultEntity putContentDIYDelete2(String uid, String password,
			String loginMode, ArrayList<String> delXml, int serverAddress,
			Context context, String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {
			// Same flow as putBuyDelete2 apart from the URL; the body is the same ContentIdList
			// XML built from the ids to remove.
			String contentXml = ContentIdList.getRelevanceRequest(delXml);
			String url = UrlBuilder.getDiyDeleteUrl(uid, serverAddress);
			PrintLog.i(TAG, "putContentDIYDelete()===" + url);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "text/plain", "", "", loginMode,
							serverAddress, context, clientid, clientKey);
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(contentXml, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putContentDIYDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}

		return re;
	}
	
	
	
	
	
	
	
	/**
	 * 根据用户电话号码找到该电话号码关联的视讯信息
	 * 
	 * @param uid
	 * @param password
	 * @param loginMode
	 * 
	 * @param missdn
	 * @param mode
	 * @return ResultUtil<RichScrnSettingObject>
	 */
	public ResultUtil<RichScrnSettingObject> findRichScreenSetting(String uid,
			String password, String loginMode, String missdn, String mode,
			String offset, String range, int serverAddress, Context context,
			String clientid, String clientKey, boolean isLocal) {
		// Stays null until an entry is accepted; if it is still null at the end, the result
		// becomes FILENOTFOUND.
		ResultUtil<RichScrnSettingObject> re = null;
		String local_path = null;
		String type = null;
		// Fetches category "2" with isLocal forced to true, so a cached listing is preferred and
		// the network is used only when no cache exists for that URL.
		ResultUtil<ShowingCRSList> showResult = getShow2(uid, "2", mode, offset,
				range, password, loginMode, serverAddress, context, clientid,
				clientKey, true);
		// A failed listing is passed through with its own code and message instead of
		// FILENOTFOUND.
		if (showResult != null && showResult.isSuccessed()) {
			ShowingCRSList showingCRSList = showResult.getAttachObj();
			if (showingCRSList != null) {
				ArrayList<ShowingCRS> list = showingCRSList.showingCRSList;
				if (list != null && list.size() > 0) {
					// Only the first entry with a non-null buddies object is examined. Entries
					// whose buddies object is null are skipped, and the break after the first one
					// ends the loop whether or not it matched.
					for (int i = 0; i < list.size(); i++) {
						ShowingCRS showingCRS = list.get(i);
						PhoneList phoneList = showingCRS.getBuddies();
						if (phoneList != null) {
							ArrayList<String> phonelist = phoneList
									.getMsisdnlist();
							// When the entry lists numbers, it counts only if the first number
							// equals missdn; later numbers are ignored. Example: with list [A, B]
							// and missdn B nothing matches, so the result becomes FILENOTFOUND.
							if (phonelist != null && phonelist.size() > 0) {
								String friendUid = phonelist.get(0);
								// missdn must be non-null, because equals is called on it.
								if (friendUid != null && missdn.equals(friendUid)) {
									CRSProfile cRSProfile = showingCRS.cRSProfile;
									type = cRSProfile.getCrsType();
									// crsType "3" takes the source URL and any other type takes
									// the HiFi URL; the chosen URL is stored as the local
									// thumbnail URL together with the type.
									if (type.equals("3")) {
										local_path = cRSProfile.getSourceUrl();
									} else {
										local_path = cRSProfile.getHiFiUrl();
									}
									RichScrnSettingObject richScrnSettingObject = new RichScrnSettingObject();
									richScrnSettingObject
											.setLocalThumUrl(local_path);
									richScrnSettingObject.setType(type);
									re = new ResultUtil<RichScrnSettingObject>(
											ResultCode.SUCCEED, "",
											richScrnSettingObject);
								}
							} else {
								// An entry whose buddies object holds no numbers is accepted
								// without any comparison with missdn.
								CRSProfile cRSProfile = showingCRS.cRSProfile;
								type = cRSProfile.getCrsType();
								if (type.equals("3")) {
									local_path = cRSProfile.getSourceUrl();
								} else {
									local_path = cRSProfile.getHiFiUrl();
								}
								RichScrnSettingObject richScrnSettingObject = new RichScrnSettingObject();
								richScrnSettingObject.setLocalThumUrl(local_path);
								richScrnSettingObject.setType(type);
								re = new ResultUtil<RichScrnSettingObject>(
										ResultCode.SUCCEED, "",
										richScrnSettingObject);
							}
							// 只检查第一条带号码列表的彩象
							break;
						}

					}

				}

			}
		} else {
			re = new ResultUtil<RichScrnSettingObject>(showResult.getResCode(), showResult
					.getResMsg(), null);
		}
		if (re == null) {
			re = new ResultUtil<RichScrnSettingObject>(ResultCode.FILENOTFOUND,
					"本地文件未找到", null);
		}
		return re;

	}
	
	/**
	 * 收藏盒内容删除
	 * 
	 * @return ResultEntity
	 */
	public ResultEntity delShow2(String uid, String password,
			ShowingCRS showingCRS, String showcategory, String mode,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		SettingResult delShow = null;
		try {
			// showingCRS and its profile must be non-null; the content id read here names the item
			// that is removed.
			String cid = showingCRS.getcRSProfile().getContentId();
			ArrayList<String> mMissdnList = showingCRS.getBuddies() == null ? null
					: showingCRS.getBuddies().getMsisdnlist();
			// Joins the buddy numbers with commas after removing spaces, e.g. ["138 0000", "139"]
			// becomes "1380000,139"; with no buddies the value is the empty string.
			StringBuilder buddies = new StringBuilder();
			if (mMissdnList != null && mMissdnList.size() > 0) {
				for (int i = 0; i < mMissdnList.size(); i++) {
					if (i == 0) {
						buddies.append(mMissdnList.get(i).replace(" ", ""));
					} else {
						buddies.append("," +mMissdnList.get(i).replace(" ", ""));
					}
				}
			}
			// Content id, category, mode and the joined numbers all go into the URL, so the PUT
			// below carries no body.
			String url = UrlBuilder
					.getRepositorySettingsUrl(uid, cid, showcategory, mode,
							buddies.toString(), serverAddress);
			PrintLog.i(TAG, "delShow()===" + url);
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "application/xml", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);
			mHashMap.put("x-use-as-delete-method", "true");
			PrintLog.i(TAG, "delShow()===" + mHashMap);
			// Uses doPut with a null body, unlike the other PUTs here, which send XML through
			// doPutXml.
			resultValue = httpRestClientUtil.doPut(url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "delShow()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						delShow = (SettingResult) saxObject(SettingResult.class,
								resultValue.get(1), new SettingResult());
						// Parsed as SettingResult; code "0" is success, and otherwise its text or
						// an empty string goes out with ResultCode.ERROR.
						if (delShow != null && delShow.getCode() != null
								&& !delShow.getCode().equals("")
								&& delShow.getCode().equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED, delShow
									.getText());
						} else {
							String resultText = "";
							if (delShow != null && delShow.getText() != null
									&& !delShow.getText().equals("")) {
								resultText = delShow.getText();
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());

				}

			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}

		return re;
	}
	
	/**
	 * 彩象接口
	 * @param uid
	 * @param showcategory
	 * @param mode
	 * @param offset
	 * @param range
	 * @param password
	 * @param loginMode
	 * @param serverAddress
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param isLocal
	 * @return ResultUtil<ShowingCRSList>
	 */
	public ResultUtil<ShowingCRSList> getShow2(String uid, String showcategory,
			String mode, String offset, String range, String password,
			String loginMode, int serverAddress, Context context,
			String clientid, String clientKey, boolean isLocal) {
		ResultUtil<ShowingCRSList> re = null;
		List<String> resultValue = null;
		ShowingCRSList mShowingCRSList = null;

		try {
			// Lists showings for a category and mode. Its result type is what getFirstShowing and
			// findShowingByMobile take as input, and findRichScreenSetting calls this method
			// directly.
			String url = UrlBuilder.getRepositoryShowUrl(uid, showcategory, mode,
					offset, range, serverAddress);
			 // Reads the cache first when isLocal is true; this method does not write the cache.
			 resultValue = requestServer(uid, password, loginMode,
					serverAddress, url,isLocal, context, clientid, clientKey);

			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getShow()==" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						mShowingCRSList = (ShowingCRSList) saxObject(
								ShowingCRSList.class, resultValue.get(1),
								new ShowingCRSList());
						re = new ResultUtil<ShowingCRSList>(ResultCode.SUCCEED,
								"", mShowingCRSList);

					} catch (Exception e) {
						re = new ResultUtil<ShowingCRSList>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<ShowingCRSList>(ResultCode.ERROR,
							error.getText(), null);

				}

			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<ShowingCRSList>(ResultCode.ERROR,
						error.getText(), null);
			}

		} catch (ErrorCodeException e1) {
			re = new ResultUtil<ShowingCRSList>(e1.getErrorCode(), e1
					.getMessage(), null);
		}

		return re;

	}
	
	
	
	/**
	 * 从结果中 找到第一个彩象 并返回
	 * @param re
	 * @return ResultUtil<ShowingCRS>
	 */
	public ResultUtil<ShowingCRS> getFirstShowing(ResultUtil<ShowingCRSList> re){
		// Turns a listing result into a single entry: the first element of the list, or DATANULL
		// when the listing succeeded but has no usable first element.
		ResultUtil<ShowingCRS> reLast = null ; 
		if(re != null && re.isSuccessed()){
			ShowingCRSList showingCRSList  = re.getAttachObj() ; 
			if(showingCRSList != null){
				ArrayList<ShowingCRS> list = showingCRSList.showingCRSList ; 
				if(list != null && list.size() > 0  ){
					// Only index 0 is examined, so a null first entry gives DATANULL even if later
					// entries exist.
					ShowingCRS showingCRS = list.get(0) ;
					if(showingCRS != null){
						reLast = new ResultUtil<ShowingCRS>(
								ResultCode.SUCCEED, "", showingCRS);
					} 
				} 
			} 
			
			if(reLast == null){
				reLast = new ResultUtil<ShowingCRS>(
						ResultCode.DATANULL, "请求成功，但是没有数据", null);
			} 
		
		} else {
			// A failed listing keeps its code and message; re must be non-null to reach this
			// branch safely, because its code is read.
			reLast = new ResultUtil<ShowingCRS>(re.getResCode(), re
					.getResMsg(), null);
			
		}
		
		return reLast ; 
	}
	
	/**
	 * 获取彩象集合  信息群聊提取 根据 电话号码 返回消息 
	 * @param re
	 * @param missdn
	 * @return ResultUtil<ShowingCRS>
	 */
	public ResultUtil<ShowingCRS> findShowingByMobile(ResultUtil<ShowingCRSList> re ,String  missdn) {
		// Scans every number of every entry in order and returns the first entry that lists missdn
		// anywhere among its numbers. missdn must be non-null, because equals is called on it.
		ResultUtil<ShowingCRS> reLast  = null ; 
		if(re != null && re.isSuccessed()){
			ShowingCRSList showingCRSList  = re.getAttachObj() ; 
			if(showingCRSList != null){
				ArrayList<ShowingCRS> list = showingCRSList.showingCRSList ; 
				if(list != null && list.size() > 0  ){
					for(int i = 0 ; i < list.size() ; i++){
						ShowingCRS showingCRS = list.get(i) ; 
						if(showingCRS != null){
							PhoneList phoneList = showingCRS.getBuddies() ;
							if(phoneList != null ){
								ArrayList<String> phonelist = phoneList.getMsisdnlist();
								if (phonelist != null && phonelist.size() > 0) {
									for(int t  = 0  ;  t < phonelist.size() ; t++){
										String friendUid = phonelist.get(t);
										if (missdn.equals(friendUid)) {
											reLast = new ResultUtil<ShowingCRS>(
													ResultCode.SUCCEED, "", showingCRS);
											// The inner break stops scanning this entry's numbers,
											// and the check after the inner loop then stops the
											// outer loop too, so the earliest matching entry wins.
											// Example: entries X with [A, B] and Y with [B], with
											// missdn B, return X.
											break ; 
										}
									}
								}
								
								if(reLast != null){
									break ; 
								}
								
							} 
						} 
					} 
				} 
			} 
			
			// A successful listing with no match gives DATANULL rather than an error code.
			if(reLast == null){
				reLast = new ResultUtil<ShowingCRS>(
						ResultCode.DATANULL, "请求成功，但是没有数据", null);
			} 
		
		
		}else{
			reLast = new ResultUtil<ShowingCRS>(re.getResCode(), re
					.getResMsg(), null);
		}
		return reLast ; 
	}
	
	/**
	 * 获取彩象设置
	 * 
	 * @return ResultUtil<CaiyinSettingResult>
	 */
	public ResultUtil<CaiyinSettingResult> getUserSetting3(String uid,
			String password, String loginMode, String offset, String range,int serverAddress, Context context, String clientid,
			String clientKey, String mode, String showcategory,String friendMobile, boolean isLocal) {
		List<String> resultValue = null;
		CaiyinSettingResult diyContentResult = null;
		ResultUtil<CaiyinSettingResult> re = null;
		String url = null;

		try {
			// The same URL string is the key for both the cache read inside requestServer and the
			// cache write below, so changing how it is built changes which cached body is found.
			url = UrlBuilder.getUserSettingUrl(uid, offset, range, mode,
					showcategory, friendMobile, serverAddress, context);
			PrintLog.i(TAG, "getUserSetting()==" + url);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url, isLocal, context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getUserSetting()==" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					PrintLog.i(TAG, "开始解析xml");
					try {
						diyContentResult = (CaiyinSettingResult) saxObject(
								CaiyinSettingResult.class, resultValue.get(1),
								new CaiyinSettingResult());
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SUCCEED, "", diyContentResult);

						// Only a non-local call saves the body and prefetches thumbnails. If
						// isLocal is true but no cache existed, requestServer went to the network,
						// yet nothing is saved here, so the cache stays empty for that URL.
						if (!isLocal) {
							PrintLog.i(TAG, "开始解析saveData");
							// Stores the raw XML under the URL, not the parsed bean; a later
							// isLocal call gets it back through requestServer with a "200" status
							// added.
							FileUtil.saveData(url, resultValue.get(1));
							if (diyContentResult != null) {
								PrintLog.i(TAG, "diyContentResult != null");
								CaiyinSettingResourceList caiyinSettingResourceList = diyContentResult
										.getmCaiyinSettingResourceList();
								if (caiyinSettingResourceList != null) {
									PrintLog.i(TAG, "caiyinSettingResourceList != null");
									ArrayList<CaiyinSettingResource> list = caiyinSettingResourceList
											.getCaiyinSettingResourceList();
									if (list != null) {
										if (list.size() > 0) {
											PrintLog.i(TAG, "list != null");
											// For each resource with a profile, the thumbnail URL
											// goes to a new AsyncLoadImageTask. The boolean from
											// downloadThumbFinish is only logged, so a failed
											// download leaves the success result unchanged.
											for (int i = 0; i < list.size(); i++) {
												CaiyinSettingResource caiyinSettingResource = list
														.get(i);
												if (caiyinSettingResource != null) {
													PrintLog.i(TAG, "caiyinSettingResource != null");
													CRSProfile cRSProfile = caiyinSettingResource
															.getCrsProfile();
													if (cRSProfile != null) {
														PrintLog.i(TAG, "开始保存缩略图");
														String thumbUrl = cRSProfile
																.getThumbUrl();
														PrintLog.i(TAG, "缩略图网络地址：" + thumbUrl);
														AsyncLoadImageTask asyncLoadImageTask = new AsyncLoadImageTask();
														if (asyncLoadImageTask
																.downloadThumbFinish(thumbUrl)) {
															PrintLog.i(TAG, "保存缩略图成功");
														} else {
															PrintLog.i(TAG, "保存缩略图失败");
														}
													}
												}
											}
										}

									}
								}

							}

						}

					} catch (Exception e) {
						// Saving and thumbnail fetching sit inside the same try, so an exception
						// from them is also reported here as SAXXMLEXCEPTION, even though parsing
						// succeeded.
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);

					}

				} else {

					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<CaiyinSettingResult>(
							ResultCode.ERROR, error.getText(), null);
				}
			} else {

				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,
						error.getText(), null);
			}
		} catch (ErrorCodeException e) {

			re = new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e
					.getMessage(), null);
		}

		return re;
	}
	
	
	/**
	 * 彩象时光feed
	 * 
	 * @param offset
	 * @param range
	 * @return ResultUtil<CaiyinSettingResult>
	 */
	public ResultUtil<CaiyinSettingResult> getSettingMomentSelect3(String uid,
			String password, String loginMode, String offset, String range,
			String seletDate, String dateRange, int serverAddress,
			Context context, String clientid, String clientKey, boolean isLocal) {
		ResultUtil<CaiyinSettingResult> re = null;
		CaiyinSettingResult diyContentResult = null;
		List<String> resultValue = null;
		String url = null; 
		try {
			// Same parse, cache-write and thumbnail behaviour as getUserSetting3, but the URL is
			// built from offset, range and the date filters.
			url = UrlBuilder.getSettingMomentSelectUrl(
					uid, offset, range, seletDate, dateRange, serverAddress,
					context);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url, isLocal,context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getSettingMomentSelect()=="
						+ resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						PrintLog.i(TAG, "开始解析xml");
						diyContentResult = (CaiyinSettingResult) saxObject(
								CaiyinSettingResult.class, resultValue.get(1),
								new CaiyinSettingResult());
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SUCCEED, "", diyContentResult);

						// As in getUserSetting3, the cache is written and thumbnails fetched only
						// when isLocal is false.
						if (!isLocal) {
							PrintLog.i(TAG, "开始解析saveData");
							FileUtil.saveData(url, resultValue.get(1));
							if (diyContentResult != null) {
								PrintLog.i(TAG, "diyContentResult != null");
								CaiyinSettingResourceList caiyinSettingResourceList = diyContentResult
										.getmCaiyinSettingResourceList();
								if (caiyinSettingResourceList != null) {
									PrintLog.i(TAG, "caiyinSettingResourceList != null");
									ArrayList<CaiyinSettingResource> list = caiyinSettingResourceList
											.getCaiyinSettingResourceList();
									if (list != null) {
										if (list.size() > 0) {
											PrintLog.i(TAG, "list != null");
											for (int i = 0; i < list.size(); i++) {
												CaiyinSettingResource caiyinSettingResource = list
														.get(i);
												if (caiyinSettingResource != null) {
													PrintLog.i(TAG, "caiyinSettingResource != null");
													CRSProfile cRSProfile = caiyinSettingResource
															.getCrsProfile();
													if (cRSProfile != null) {
														PrintLog.i(TAG, "开始保存缩略图");
														String thumbUrl = cRSProfile
																.getThumbUrl();
														PrintLog.i(TAG, "缩略图网络地址：" + thumbUrl);
														AsyncLoadImageTask asyncLoadImageTask = new AsyncLoadImageTask();
														if (asyncLoadImageTask
																.downloadThumbFinish(thumbUrl)) {
															PrintLog.i(TAG, "保存缩略图成功");
														} else {
															PrintLog.i(TAG, "保存缩略图失败");
														}
													}
												}
											}
										}

									}
								}

							}

						}

					} catch (Exception e) {
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<CaiyinSettingResult>(
							ResultCode.ERROR, error.getText(), null);
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,
						error.getText(), null);

			}

		} catch (ErrorCodeException e1) {
			re = new ResultUtil<CaiyinSettingResult>(e1.getErrorCode(), e1
					.getMessage(), null);
		}

		return re;

	}
	
	/**
	 * 彩象时光
	 * 
	 * @param offset
	 * @param range
	 * @return ResultUtil<CaiyinSettingResult>
	 */
	public ResultUtil<CaiyinSettingResult> getSettingAllSelect3(String uid,
			String password, String loginMode, String offset, String range,
			String seletDate, String dateRange, int serverAddress,
			Context context, String clientid, String clientKey, boolean isLocal) {
		ResultUtil<CaiyinSettingResult> re = null;
		CaiyinSettingResult diyContentResult = null;
		List<String> resultValue = null;
		try {
			// Parses into the same CaiyinSettingResult as getUserSetting3 but stores nothing. With
			// isLocal true it returns a cached body only if one was stored for this exact URL.
			String url = UrlBuilder.getSettingAllSelectUrl(
					uid, offset, range, seletDate, dateRange, serverAddress,
					 context);
			PrintLog.i(TAG, "请求地址：" + url);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url,isLocal, context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getSettingAllSelect()=="
						+ resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						diyContentResult = (CaiyinSettingResult) saxObject(
								CaiyinSettingResult.class, resultValue.get(1),
								new CaiyinSettingResult());
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SUCCEED, "", diyContentResult);

					} catch (Exception e) {
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<CaiyinSettingResult>(
							ResultCode.ERROR, error.getText(), null);
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,
						error.getText(), null);

			}

		} catch (ErrorCodeException e1) {
			re = new ResultUtil<CaiyinSettingResult>(e1.getErrorCode(), e1
					.getMessage(), null);
		}

		return re;
	}
	
	
	
	/**
	 * 彩象动态使用单个删除接口
	 * 
	 * @param setIdlist
	 *            所要删除的setID列表
	 * @return 设置结果实体ResultEntity
	 */
	public ResultEntity deleteSettingMoments(String uid, String password,
			String loginMode, ArrayList<String> setIdlist, int serverAddress,
			Context context, String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {
			// SettingIdList builds the XML body from setting ids, rather than the ContentIdList
			// used by the content deletes.
			String contentXml = SettingIdList.getRelevanceRequest(setIdlist);
			String url = UrlBuilder.getSettingAllDeleteUrl(uid, serverAddress);
			PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "application/xml", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);
			// Added after signing, the same way as in every PUT request here.
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(contentXml, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putContentSettingMomentDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}
		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());
		}
		return re;
	}
	
	/**
	 * 获取好友动态
	 * 
	 * @param offset
	 * @param range
	 * @return ResultUtil<CaiyinSettingResult>
	 */
	public ResultUtil<CaiyinSettingResult> getFriendSettingSelect3(String uid,
			String password, String loginMode, String offset, String range,
			String seletDate, String dateRange, int serverAddress,
			Context context, String clientid, String clientKey, boolean isLocal) {
		ResultUtil<CaiyinSettingResult> re = null;
		CaiyinSettingResult diyContentResult = null;
		List<String> resultValue = null;
		try {
			String url = UrlBuilder.getFriendSettingSelectUrl(
					uid, offset, range, seletDate, dateRange, serverAddress,
					 context);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url, isLocal, context, clientid, clientKey);
			// The reply is logged before the null check; concatenating a null list just logs
			// "null".
			PrintLog.i(TAG, "getFriendSettingSelect()==" + resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						diyContentResult = (CaiyinSettingResult) saxObject(
								CaiyinSettingResult.class, resultValue.get(1),
								new CaiyinSettingResult());
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SUCCEED, "", diyContentResult);

					} catch (Exception e) {
						re = new ResultUtil<CaiyinSettingResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<CaiyinSettingResult>(
							ResultCode.ERROR, error.getText(), null);
				}
			} else {

				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,
						error.getText(), null);
			}

		} catch (ErrorCodeException e1) {
			re = new ResultUtil<CaiyinSettingResult>(e1.getErrorCode(), e1
					.getMessage(), null);
		}

		return re;

	}
	
	/**
	 * 取消赞接口
	 * 
	 * @param friendMobile
	 * @param settingId
	 * @return ResultEntity
	 */
	public ResultEntity deleteFriendSetting(String uid, String password,
			String loginMode, String friendMobile, String settingId,
			int serverAddress, Context context, String clientid,
			String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {

			// friendMobile and settingId go into the URL. The request is a POST with no body,
			// signed for "POST", and it is the one remove-style call here without the
			// x-use-as-delete-method header.
			String url = UrlBuilder.getSetGoodReviewUrl(uid, friendMobile,
					settingId, serverAddress);
			PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"POST"), "", "application/xml", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPost(url, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putContentSettingMomentDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {

					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());

				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}
		return re;
	}
	
	
	/**
	 * 彩象赞和评论详情删除接口
	 * 
	 * @param setIdlist
	 *            所要删除的setID列表
	 * @return ResultEntity
	 */
	public ResultEntity deleteSettingMomentsByDetail(String uid,
			String password, String loginMode, ArrayList<String> setIdlist,
			int serverAddress, Context context, String clientid,
			String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {
			// Uses the same SettingIdList body as deleteSettingMoments, but sends it to the
			// moment-delete URL; the body is logged together with the URL.
			String contentXml = SettingIdList.getRelevanceRequest(setIdlist);
			String url = UrlBuilder.getSettingMomentDeleteUrl(uid,
					serverAddress);
			PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url
					+ "====" + contentXml);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "application/xml", "", "",
							loginMode, serverAddress, context, clientid,
							clientKey);
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(contentXml, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putContentSettingMomentDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {
						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);
						}
					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());

				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}
		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());
		}
		return re;
	}
	
	
	
	/**
	 * 彩象相册 获取所有彩象集合
	 * 
	 * @param offset
	 * @param range
	 * @return ResultUtil<ContentResult>
	 */
	public ResultUtil<ContentResult> getCollectionSelect3(String uid,
			String password, String loginMode, String offset, String range,
			String seletDate, String dateRange, int serverAddress,
			Context context, String clientid, String clientKey, boolean isLocal) {
		ResultUtil<ContentResult> re = null;
		ContentResult diyContentResult = null;
		List<String> resultValue = null;
		try {
			// Parses into ContentResult. The cache is read only when isLocal is true and is never
			// written by this method.
			String url = UrlBuilder.getCollectionSelectUrl(uid, offset,
					range, seletDate, dateRange, serverAddress);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url,isLocal, context, clientid, clientKey);
			PrintLog.i(TAG, "getCollectionSelect()==" + resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						diyContentResult = (ContentResult) saxObject(
								ContentResult.class, resultValue.get(1),
								new ContentResult());
						re = new ResultUtil<ContentResult>(ResultCode.SUCCEED,
								"", diyContentResult);

					} catch (Exception e) {
						re = new ResultUtil<ContentResult>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<ContentResult>(ResultCode.ERROR,
							error.getText(), null);

				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<ContentResult>(ResultCode.ERROR, error
						.getText(), null);

			}
		} catch (ErrorCodeException e1) {
			re = new ResultUtil<ContentResult>(e1.getErrorCode(), e1
					.getMessage(), null);

		}

		return re;
	}
	
	/**
	 * 彩象相册删除接口
	 * 
	 * @param delXml
	 *            所要删除的content_id列表
	 * @return ResultEntity
	 */
	public ResultEntity deleteCollection(String uid, String password,
			String loginMode, ArrayList<String> delXml, int serverAddress,
			Context context, String clientid, String clientKey) {
		ResultEntity re = null;
		List<String> resultValue = null;
		try {
			// Same body, header and result mapping as putBuyDelete2, aimed at the
			// collection-delete URL.
			String contentXml = ContentIdList.getRelevanceRequest(delXml);
			String url = UrlBuilder.getCollectionDeleteUrl(uid, serverAddress);
			PrintLog.i(TAG, "putCollectionDelete()===" + url);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"PUT"), "", "text/plain", "", "", loginMode,
							serverAddress, context, clientid, clientKey);
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			resultValue = httpRestClientUtil.doPutXml(contentXml, url, null,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putCollectionDelete()===" + resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					try {

						Result profileResult = (Result) saxObject(
								Result.class, resultValue.get(1), new Result());
						if (profileResult != null
								&& profileResult.resultCode != null
								&& !profileResult.resultCode.equals("")
								&& profileResult.resultCode.equals("0")) {
							re = new ResultEntity(ResultCode.SUCCEED,
									profileResult.resultText);
						} else {
							String resultText = "";
							if (profileResult != null
									&& profileResult.resultText != null
									&& !profileResult.resultText.equals("")) {
								resultText = profileResult.resultText;
							}
							re = new ResultEntity(ResultCode.ERROR, resultText);

						}

					} catch (Exception e) {
						re = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");

					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					return new ResultEntity(ResultCode.ERROR, error
							.getText());
				}
			} else {
				ErrorXMLException error = createErrorException(resultValue);
				return new ResultEntity(ResultCode.ERROR, error.getText());

			}

		} catch (ErrorCodeException e1) {
			re = new ResultEntity(e1.getErrorCode(), e1.getMessage());

		}

		return re;
	}
	
	/**
	 * 获取彩云精选
	 * 
	 * @return ResultUtil<MyFavoriteCRSList>
	 */
	public ResultUtil<MyFavoriteCRSList> getFavorite(String uid,
			String password, int offset, int range, String crstype,
			String loginMode, String seletDate, String dateRange,
			int serverAddress, Context context, String clientid,
			String clientKey, boolean isLocal) {
		List<String> resultValue = null;
		MyFavoriteCRSList mFavoriteCRSList = null;
		ResultUtil<MyFavoriteCRSList> re = null;
		try {
			// crstype narrows the listing through the URL, together with offset, range and the
			// date filters.
			String url = UrlBuilder.getFavoriteUrl(uid, offset, range,
					crstype, seletDate, dateRange, serverAddress);
			resultValue = requestServer(uid, password, loginMode, serverAddress,
					url, isLocal, context, clientid, clientKey);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "favorite()==" + resultValue.toString());
				// This reader alone also rejects a null body before calling equals on it.
				if (resultValue.get(0).equals("200") && resultValue.size() > 1
						&& resultValue.get(1) != null
						&& !resultValue.get(1).equals("")) {
					try {
						mFavoriteCRSList = (MyFavoriteCRSList) saxObject(
								MyFavoriteCRSList.class, resultValue.get(1),
								new MyFavoriteCRSList());
						re = new ResultUtil<MyFavoriteCRSList>(
								ResultCode.SUCCEED, "", mFavoriteCRSList);
					} catch (Exception e) {
						re = new ResultUtil<MyFavoriteCRSList>(
								ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
					}

				} else {
					ErrorXMLException error = createErrorException(resultValue);
					re = new ResultUtil<MyFavoriteCRSList>(
							ResultCode.ERROR, error.getText(), null);

				}

			} else {
				ErrorXMLException error = createErrorException(resultValue);
				re = new ResultUtil<MyFavoriteCRSList>(ResultCode.ERROR,
						error.getText(), null);

			}
		} catch (ErrorCodeException e) {
			re = new ResultUtil<MyFavoriteCRSList>(e.getErrorCode(), e
					.getMessage(), null);

		}
		return re;
	}
	
	/**
	 * 向服务器请求数据方法，isLocal 时先读本地缓存（没有缓存时仍请求服务器）
	 * 
	 * 
	 * @return List<String>
	 */
	public List<String> requestServer(String uid, String password,
			String loginMode, int serverAddress, String url,boolean isLocal, Context context,
			String clientid, String clientKey) throws ErrorCodeException {
		// Callers read element 0 as the status and element 1 as the body; the cache path below
		// builds that shape itself.
		List<String> resultValue = new ArrayList<String>();
		// With isLocal, loadData is asked for a body saved under this exact URL string. A non-null
		// value is wrapped as ["200", data] and returned with no signature or network call; a null
		// falls through to the GET.
		if (isLocal) {
			String data = FileUtil.loadData(url);
			if (data != null) {
				resultValue.add("200");
				resultValue.add(data);
				return resultValue;
			}
		}
		PrintLog.i(TAG, "请求服务器数据");
		// The GET is signed with the verb "GET", and the third header argument is the URL length
		// as decimal text, e.g. a 57-character URL gives "57".
		HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
		.buildHeaders(uid,
				Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(url.length()), "text/plain", "",
				"", loginMode, serverAddress, context, clientid, clientKey);
		HttpRequester httpRestClientUtil = new HttpRequester(context);
		// The list built above is replaced by whatever doGet returns, which may be null; every
		// caller treats a null like an empty reply.
		resultValue = httpRestClientUtil.doGet(url, mHashMap);
		return resultValue;
		
	}
	
	/**
	 * 获取最近彩象
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param mobileNum
	 * @return ArrayList<CaiXiangShowingObject>
	 */
	public ArrayList<CaiXiangShowingObject> getCurrentAndRandomShowings(
			Context context, String clientid, String clientKey, String mobileNum) {
		// Runs two queries on the same DBContext: rows of type "3" first, then type "4", each
		// filtered by uid equal to mobileNum and ordered by id descending. Example: type 3 ids 9
		// and 5 and type 4 id 7 give [9, 5, 7].
		ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
		try {

			String select = " type=? and uid=? ";
			String orderby = "id desc";
			String[] currentArgs = { "3", mobileNum };
			String[] randomArgs = { "4", mobileNum };

			CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
					context);
			DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
					strategy);

			// Arguments fill the placeholders in order, type first and then uid; a null or empty
			// list adds nothing.
			ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext
					.getListByFilter(select, currentArgs, orderby);
			if (mCaiYinShowingObjectList != null
					&& mCaiYinShowingObjectList.size() > 0) {
				caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);
			}

			ArrayList<CaiXiangShowingObject> mRandomCaiYinShowingObjectList = dbContext
					.getListByFilter(select, randomArgs, orderby);
			if (mRandomCaiYinShowingObjectList != null
					&& mRandomCaiYinShowingObjectList.size() > 0) {
				caiXiangShowingObjects.addAll(mRandomCaiYinShowingObjectList);

			}

		} catch (Exception e) {
			// 查询出错时返回已取得的结果
		}
		// Any exception ends the queries early. The list then holds whatever was added before it,
		// possibly nothing, and is never null.
		return caiXiangShowingObjects;

	}

	
	/**
	 * 删除对应cid的最近彩象记录
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param uid
	 * @param cid
	 * @return Boolean
	 */
	public Boolean deleteByCid(Context context, String clientid,
			String clientKey, String uid, String cid) {
		Boolean deleted = false;
		// A null or empty context, uid or cid returns false without touching the database.
		if (context == null || uid == null || uid.equals("") || cid == null
				|| cid.equals("")) {
			return deleted;
		}
		// Deletes only rows of type "3" or "4", the two types getCurrentAndRandomShowings reads,
		// and only where both cid and uid match.
		String where = "cid=? and uid=? and (type=? or type=? ) ";
		String[] selectionArgs = { cid, uid, "3", "4" };
		CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
				context);
		DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
				strategy);
		// There is no try here, so a database exception reaches the caller; the result is true
		// when at least one row was removed and false for zero.
		int delRow = dbContext.delete(where, selectionArgs);
		if (delRow > 0) {
			deleted = true;
		} else {
			deleted = false;
		}

		return deleted;
	}
	
	/**
	 * 获取type为1的彩象
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param mobileNum
	 * @return ArrayList<CaiXiangShowingObject>
	 */
	public ArrayList<CaiXiangShowingObject> getTypeOneShowings(Context context,
			String clientid, String clientKey, String mobileNum) {
		ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
		try {
			String select = " type=? and uid=? ";
			String orderby = "id desc";
			// Reads only type "1" rows for mobileNum, newest id first; errors are swallowed and
			// give an empty or partial list.
			String[] currentArgs = { "1", mobileNum };
			CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
					context);
			DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
					strategy);

			ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext
					.getListByFilter(select, currentArgs, orderby);
			if (mCaiYinShowingObjectList != null
					&& mCaiYinShowingObjectList.size() > 0) {
				caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);

			}

		} catch (Exception e) {
			// 查询出错时返回已取得的结果
		}
		return caiXiangShowingObjects;

	}

	/**
	 * 删除对应号码的type为1的彩象记录
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param uid
	 * @param call_number
	 * @return Boolean
	 */
	public Boolean deleteByCallNumber(Context context, String clientid,
			String clientKey, String uid, String call_number) {
		Boolean deleted = false;
		// A null or empty context, uid or call_number returns false before any database work.
		if (context == null || uid == null || uid.equals("")
				|| call_number == null || call_number.equals("")) {
			return deleted;

		}
		// Removes type "1" rows matching both call_number and uid, the rows getTypeOneShowings
		// reads; returns true when the delete count is above zero.
		String where = "call_number=? and uid=?" + " and type=? ";
		String[] selectionArgs = { call_number, uid, "1" };
		CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
				context);
		DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
				strategy);
		int delRow = dbContext.delete(where, selectionArgs);
		if (delRow > 0) {
			deleted = true;
		} else {
			deleted = false;
		}

		return deleted;
	}
	
	/**
	 * 获取分组彩象集合
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param mobileNum
	 * @return ArrayList<CaiXiangShowingObject>
	 */
	public ArrayList<CaiXiangShowingObject> getGroupedShowings(
			Context context, String clientid, String clientKey, String mobileNum) {
		ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
		try {

			// The group-by on group_id is part of the selection text after the two placeholders,
			// which take "2" and mobileNum; rows come back ordered by id descending.
			String select = " type=? and uid=? group by group_id";
			String orderby = "id desc";
			String[] currentArgs = { "2", mobileNum };
			CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
					context);
			DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
					strategy);

			ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext
					.getListByFilter(select, currentArgs, orderby);
			if (mCaiYinShowingObjectList != null
					&& mCaiYinShowingObjectList.size() > 0) {
				caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);

			}

		} catch (Exception e) {
			// 查询出错时返回已取得的结果
		}
		// As in the other local readers, an exception leaves the list empty or partial, never
		// null.
		return caiXiangShowingObjects;

	}
	
	/**
	 * 删除对应分组的彩象记录
	 * 
	 * @param context
	 * @param clientid
	 * @param clientKey
	 * @param uid
	 * @param groupid
	 * @return Boolean
	 */
	public Boolean deleteByGroupId(Context context, String clientid,
			String clientKey, String uid, String groupid) {
		Boolean deleted = false;
		// A null or empty context, uid or groupid returns false before any database work.
		if (context == null || uid == null || uid.equals("")
				|| groupid == null || groupid.equals("")) {
			return deleted;

		}

		// Removes all type "2" rows that share this group_id and uid; returns true when the delete
		// count is above zero.
		String where = "group_id=? and uid=?" + " and type=? ";
		String[] selectionArgs = { groupid, uid, "2" };
		CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(
				context);
		DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
				strategy);
		int delRow = dbContext.delete(where, selectionArgs);
		if (delRow > 0) {
			deleted = true;
		} else {
			deleted = false;
		}

		return deleted;
	}
	

}
