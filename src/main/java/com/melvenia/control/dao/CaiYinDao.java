/*
 * Wraps each remote call of the service in one method that builds a URL with UrlBuilder and
 * request headers with HttpHeaderBuilder, then sends the request through a new HttpRequester. Each
 * method turns the reply into a typed ResultUtil or a plain ResultEntity. The reply is read as a
 * list holding the HTTP status as text first and the XML body second, and only a "200" with a
 * non-empty body is parsed into that call's bean class through saxObject. Every other reply goes
 * to buildErrorResponse, which picks one of two fixed messages. Some calls add a signature made
 * from the password, login mode, uid and HTTP verb, while the rest pass an empty string in its
 * place.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.BoxResult;
import com.melvenia.control.bean.Buddies;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.CaiyinContent;
import com.melvenia.control.bean.CategoryList;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.ContentSortResult;
import com.melvenia.control.bean.DIYTextResult;
import com.melvenia.control.bean.DiyResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.MySettingsCRS;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SearchHots;
import com.melvenia.control.bean.SettingResult;
import com.melvenia.control.bean.StatusResult;
import com.melvenia.control.bean.SubjectResult;
import com.melvenia.control.bean.TopicList;
import com.melvenia.control.bean.TopicVideoResult;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.Signature;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request fields: every method creates its own URL, header map and HttpRequester, so
 * concurrent calls share nothing but the singleton reference.
 */
public class CaiYinDao {
	/**
	 * Log tag given to PrintLog in every method; URLs, header maps, request bodies and raw replies
	 * are written under it.
	 */
	static final String TAG = "CaiYinSDK";

	/**
	 * Volatile so that a thread reading a non-null value in getInstance's unsynchronized first
	 * check also sees a fully constructed object.
	 */
	private volatile static CaiYinDao instance = null;

	/**
	 * Double-checked lazy creation: the outer check skips locking once the instance exists, and
	 * the second check inside the class lock stops two threads that both saw null from each
	 * creating an object.
	 */
	public static CaiYinDao getInstance() {
		if (instance == null) {
			synchronized (CaiYinDao.class) {
				if (instance == null) {
					instance = new CaiYinDao();
				}
			}
		}
		return instance;
	}

	/**
	 * Deserializes xml into target with XStream under an allow-list: every type is denied first,
	 * then nulls, primitives, any Collection or Map, String, classType itself and every class
	 * under the bean package are granted. processAnnotations applies classType's XStream mapping
	 * so element names match the bean fields. fromXML fills the given target, which is why callers
	 * pass a fresh instance and cast the result. Malformed XML or a type outside the list makes
	 * XStream throw, and each caller turns that into SAXXMLEXCEPTION.
	 */
	public Object saxObject(Class<?> classType, String xml, Object target) {
		// A new XStream per call keeps one bean type's permissions and annotations from carrying
		// over into another call.
		XStream xstream = new XStream(new DomDriver());
		// Starts from a deny-all base, so only the types granted on the following lines can be
		// created from the XML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypes(new Class[] { String.class, classType });
		// The double-star wildcard covers the bean package and all of its subpackages, so beans
		// nested inside a reply resolve without being listed one by one.
		xstream.allowTypesByWildcard(new String[] { "com.melvenia.control.bean.**" });
		// Must run before fromXML; without it the bean's aliases are unknown and element names
		// would not map onto the annotated fields.
		xstream.processAnnotations(classType);
		return xstream.fromXML(xml, target);
	}

	/**
	 * 获取话题列表
	 */
	public ResultUtil<TopicList> getTopicList(String uid, String column, String topic_id, String sub_id, int offset, int range,
			String channel, String loginMode, int serverAddress, Context context, String clientid, String clientKey) {

		// Lists topics for a column. topic_id fills the same position of getCrsListUrl that
		// getCrsProfileListByCategory fills with a category id. The uid goes into both the URL and
		// the headers, the signature is empty, and the length argument is the URL's character
		// count.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getCrsListUrl(column, topic_id, sub_id, uid, offset, range, channel, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
			// Logs the URL with the header map appended, so a request can be traced from its log
			// line.
			PrintLog.i(TAG, "getTopicList()==" + mUrl + mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			// The reply is treated as [status, body]; a null or empty list skips parsing and ends
			// in buildErrorResponse's second message.
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getTopicList()==" + resultValue.toString());
				// The status is compared as a string, so only the exact text "200" is accepted;
				// any other code, such as "404" or "500", falls through to the generic error
				// result.
				if (resultValue.get(0).equals("200")) {
					// A 200 with a missing or empty body, e.g. the list ["200"], is not parsed and
					// also ends in the generic error, because the list itself is non-empty.
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// Any exception in here, from the parse or from the cast, is reported
							// as SAXXMLEXCEPTION with a null payload instead of reaching the
							// caller.
							TopicList mTopicList = (TopicList) saxObject(TopicList.class, resultValue.get(1), new TopicList());
							// On success the message is empty and the parsed bean is the data.
							return new ResultUtil<TopicList>(ResultCode.SUCCEED, "", mTopicList);
						} catch (Exception e) {
							return new ResultUtil<TopicList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}

			// Reached for every reply that was not a parsable 200; the status and body are
			// discarded, and only the message chosen by buildErrorResponse is returned with
			// ResultCode.ERROR.
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<TopicList>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			// If an ErrorCodeException is thrown anywhere in the try block, its own code and
			// message are returned instead of the generic error.
			return new ResultUtil<TopicList>(e.getErrorCode(), e.getMessage(), null);
		}
	}

	/**
	 * 获取分类列表
	 */
	public ResultUtil<CategoryList> getcategorylist(String category_id, int offset, int range, String uid,
			String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Fetches a page of categories by category_id, offset and range. The uid argument is
		// passed neither to the URL nor to the header builder, which gets an empty string in its
		// place.
		try {
		
			String mUrl = UrlBuilder.getCategoryListUrl(category_id, offset, range, serverAddress);

			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders("", "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "categorylist()==" + mUrl+mHashMap.toString());

			HttpRequester httpRestClientUtil = new HttpRequester(context);

			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			
			// Same reply contract as the other lists: parse only on "200" with a body, otherwise
			// fall through to buildErrorResponse.
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "categorylist()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							CategoryList mCategoryList = (CategoryList) saxObject(CategoryList.class, resultValue.get(1), new CategoryList());
							return new ResultUtil<CategoryList>(ResultCode.SUCCEED, "", mCategoryList);
						} catch (Exception e) {
							return new ResultUtil<CategoryList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}

			}
			
			// Example: a reply ["500", "<error/>"] lands here with buildErrorResponse's first
			// message, while a null reply gets its second message.
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CategoryList>(ResultCode.ERROR, mErrorXMLException.getText(), null);
			

		} catch (ErrorCodeException e) {
			return new ResultUtil<CategoryList>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	
	
	/**
	 * 按分类获取图库列表
	 */
	public ResultUtil<CRSProfileList> getCrsProfileListByCategory(String uid, String column, String category_id, String sub_id,
			int offset, int range, String channel, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		
		// Same URL builder as getTopicList with category_id in the topic slot; the reply is parsed
		// as CRSProfileList instead of TopicList.
		try {
			
			// 得到目标 URL
			String mUrl = UrlBuilder.getCrsListUrl(column, category_id, sub_id, uid, offset, range, channel, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);

			PrintLog.i(TAG, "getCRSProfileList()==" + mUrl+mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			
			PrintLog.i(TAG, "getCRSProfileList()==" + resultValue.toString());
			
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getCRSProfileList()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// CRSProfileList is the bean shared by the category, search, cid and
							// default listings, so a change to its mapping affects all four
							// methods.
							CRSProfileList mCRSProfileList = (CRSProfileList) saxObject(CRSProfileList.class, resultValue.get(1), new CRSProfileList());
							return new ResultUtil<CRSProfileList>(ResultCode.SUCCEED, "", mCRSProfileList);
						} catch (Exception e) {
							return new ResultUtil<CRSProfileList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}

			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			// Example: a null reply returns ERROR with the network message; a 200 with an empty
			// body returns ERROR with the generic message.
			return new ResultUtil<CRSProfileList>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfileList>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	
	/**
	 * 搜索图库
	 */
	public ResultUtil<CRSProfileList> searchCrsProfiles(String query_word, int offset, int range, String search_type, String uid,
			String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Searches by query_word with offset, range and search_type; uid goes only to the header
		// builder, not into the URL. No encoding of query_word happens in this method itself.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSearchUrl(query_word, offset, range, search_type, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				// Unlike most list methods here, only the reply is logged, not the URL or the
				// headers.
				PrintLog.i(TAG, "search()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							CRSProfileList mCRSProfileList = (CRSProfileList) saxObject(CRSProfileList.class, resultValue.get(1), new CRSProfileList());
							return new ResultUtil<CRSProfileList>(ResultCode.SUCCEED, "", mCRSProfileList);
						} catch (Exception e) {
							return new ResultUtil<CRSProfileList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CRSProfileList>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfileList>(e.getErrorCode(), e.getMessage(), null);
		}
		
		
	}

	/**
	 * 获取热搜关键词
	 */
	public ResultUtil<SearchHots> getSearchHots(String uid, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		
		// The URL needs only serverAddress. As in getcategorylist, the header builder receives an
		// empty string in the uid position.
		try {

			// 得到目标 URL
			String mUrl = UrlBuilder.getHotSearchUrl(serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders("", "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "hots()==" + mUrl+mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "hots()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// SearchHots is parsed only from a 200 reply with a body; an empty
							// body gives the generic error rather than an empty hot list.
							SearchHots mSearchHots = (SearchHots) saxObject(SearchHots.class, resultValue.get(1), new SearchHots());
							return new ResultUtil<SearchHots>(ResultCode.SUCCEED, "", mSearchHots);
						} catch (Exception e) {
							return new ResultUtil<SearchHots>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<SearchHots>(ResultCode.ERROR, mErrorXMLException.getText(), null);
			

		} catch (ErrorCodeException e) {
			return new ResultUtil<SearchHots>(e.getErrorCode(), e.getMessage(), null);
		}

	}

	/**
	 * 获取关键词推荐
	 */
	public ResultUtil<DIYTextResult> getDiySuggestion(String uid, String password, String loginMode, String text, int serverAddress, Context context,String clientid,String clientKey) {

		try {
			// Builds the XML request body from the user's text before anything else, so a failure
			// there is caught like any other ErrorCodeException in the try block.
			String xmlContent = CaiyinContent.getRelevanceRequest(text);

			// 得到目标 URL
			String mUrl = UrlBuilder.getDiySuggestionUrl(uid, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "POST"), "",
					"application/xml", "", "", loginMode, serverAddress, context,clientid,clientKey);

			// Logs the URL followed by the XML body, not the headers.
			PrintLog.i(TAG, "getContentDiySuggestion()==" + mUrl+xmlContent);

			// 发送post请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			// doPostXml takes the body first, then the URL and headers.
			List<String> resultValue = httpRestClientUtil.doPostXml(xmlContent, mUrl, mHashMap);

			PrintLog.i(TAG, "getContentDiySuggestion()==" +resultValue);
			
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							DIYTextResult mDIYTextResult = (DIYTextResult) saxObject(DIYTextResult.class, resultValue.get(1), new DIYTextResult());
							return new ResultUtil<DIYTextResult>(ResultCode.SUCCEED, "", mDIYTextResult);
						} catch (Exception e) {
							return new ResultUtil<DIYTextResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<DIYTextResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<DIYTextResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
		
	}

	/**
	 * 设置 MySettings，内容为空时删除
	 */
	public ResultEntity updateMySetting(String uid, String password, String type, String content_xml, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// One entry point for both writing and clearing the MySettings entry of the given type:
		// the URL is the same, and content_xml decides the HTTP verb.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getMySettingsUrl(uid, type, serverAddress);

			// The body is logged too; in the delete case it prints as an empty string or "null".
			PrintLog.i(TAG, "mySetting()==" + mUrl+content_xml);

			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue;
			// Null or "" means delete: the signature is made for DELETE and the URL length is
			// sent, as for a GET. Any other content is sent with PUT as XML, with a PUT signature
			// and an empty length argument. Each branch signs with the verb it then sends.
			if (content_xml == null || content_xml.equals("")) {
				// 获取 HttpHeader 信息
				HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "DELETE"),
						String.valueOf(mUrl.length()), "text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);

				// 发送delete请求得到返回值
				resultValue = httpRestClientUtil.doDelete(mUrl, mHashMap);
			} else {

				// 获取 HttpHeader 信息
				HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "PUT"), "",
						"application/xml", "", "", loginMode, serverAddress, context,clientid,clientKey);

				// 发送put请求得到返回值
				resultValue = httpRestClientUtil.doPutXml(content_xml, mUrl, null, mHashMap);
			}

			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "mySetting()==" + resultValue.toString());
				// Here a 200 alone is not enough: the body is a SettingResult whose code decides
				// the outcome.
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							SettingResult mSettingResult = (SettingResult) saxObject(SettingResult.class, resultValue.get(1), new SettingResult());
							// 0 标识请求成功
							if (mSettingResult != null && mSettingResult.getCode() != null && !mSettingResult.getCode().equals("") && mSettingResult.getCode().equals("0")) {
								return new ResultEntity(ResultCode.SUCCEED, mSettingResult.getText());
							} else {
								String text = "";
								if (mSettingResult != null && mSettingResult.getText() != null && !mSettingResult.getText().equals("")) {
									text = mSettingResult.getText();
								}
								return new ResultEntity(ResultCode.ERROR, text);
							}
						} catch (Exception e) {
							return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
						}
					}

				}
			}
			// ResultEntity has no data slot, so on every path the caller gets only a code and a
			// message.
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultEntity(ResultCode.ERROR, mErrorXMLException.getText());

		} catch (ErrorCodeException e) {
			return new ResultEntity(e.getErrorCode(), e.getMessage());
		}
		

	}

	/**
	 * 拉取彩音好友图库
	 */
	public ResultUtil<Buddies> getBuddies(String uid, String password, String repositoryCategory, String friend_msisdn, int offset, int range, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Fetches a friend's gallery in the given repository category, paged by offset and range.
		// Unlike the public listings, it is signed for GET from the password, loginMode and uid.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getBuddiesUrl(uid, repositoryCategory, friend_msisdn, offset, range, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "buddies()==" + mUrl+mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "buddies()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// Buddies is parsed only by this method; no other call here returns
							// it.
							Buddies mBuddies = (Buddies) saxObject(Buddies.class, resultValue.get(1), new Buddies());
							return new ResultUtil<Buddies>(ResultCode.SUCCEED, "", mBuddies);
						} catch (Exception e) {
							return new ResultUtil<Buddies>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}

			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<Buddies>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<Buddies>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}

	/**
	 * 获取图库详情
	 */
	public ResultUtil<CRSProfile> getCrsProfileDetail(String uid, String password, String repositoryId, String repositoryCategory, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Fetches one gallery item by repositoryId and repositoryCategory, signed for GET; the
		// reply is a single CRSProfile rather than a list.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getPicDetailUrl(uid, repositoryId, repositoryCategory, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "detail()==" + mUrl+mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "detail()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// A reply whose root maps to a list bean rather than CRSProfile fails
							// here and is reported as SAXXMLEXCEPTION.
							CRSProfile mCRSProfile = (CRSProfile) saxObject(CRSProfile.class, resultValue.get(1), new CRSProfile());
							return new ResultUtil<CRSProfile>(ResultCode.SUCCEED, "", mCRSProfile);
						} catch (Exception e) {
							return new ResultUtil<CRSProfile>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CRSProfile>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfile>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}

	/**
	 * 获取 MySettings 详细内容
	 */
	public ResultUtil<MySettingsCRS> getMySettingDetail(String uid, String password, String repositoryId, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		
		// Loads the MySettings entry for repositoryId with a GET signature and parses it as
		// MySettingsCRS. Its URL comes from getRepositoryDetailUrl, not from the getMySettingsUrl
		// used by updateMySetting.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getRepositoryDetailUrl(uid, repositoryId, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "mySettingDetail()==" + mUrl+mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "mySettingDetail()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							MySettingsCRS mMySettingsCRS = (MySettingsCRS) saxObject(MySettingsCRS.class, resultValue.get(1), new MySettingsCRS());
							return new ResultUtil<MySettingsCRS>(ResultCode.SUCCEED, "", mMySettingsCRS);
						} catch (Exception e) {
							return new ResultUtil<MySettingsCRS>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<MySettingsCRS>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<MySettingsCRS>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	
	
	/**
	 * 获取视频
	 */
	public ResultUtil<CRSProfileList> getCrsProfileListByCid(String uid, String cid, String loginMode,
			int serverAddress,Context context, String clientid, String clientKey) {
		// Looks up the listing for one cid through getVideoUrl with uid in the URL and the
		// unsigned headers. It logs under the same text as getCrsProfileListByCategory, so the two
		// can only be told apart in the log by their URLs.
		try {

			// 得到目标 URL
			String mUrl = UrlBuilder.getVideoUrl(uid, cid, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "",	String.valueOf(mUrl.length()), "text/plain", "", "", loginMode,
							serverAddress, context,clientid,clientKey);
			PrintLog.i(TAG, "getCRSProfileList()==" + mUrl + mHashMap.toString());

			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "getCRSProfileList()==" + resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							CRSProfileList mCRSProfileList = (CRSProfileList) saxObject(
									CRSProfileList.class, resultValue.get(1), new CRSProfileList());
							return new ResultUtil<CRSProfileList>(ResultCode.SUCCEED, "",
									mCRSProfileList);
						} catch (Exception e) {
							return new ResultUtil<CRSProfileList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}

			}

			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CRSProfileList>(ResultCode.ERROR, mErrorXMLException.getText(), null);

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfileList>(e.getErrorCode(), e.getMessage(), null);
		}

	}
	
	/**
	 * 获取默认好友图库
	 */
	public ResultUtil<CRSProfileList> getDefaultCrsProfileList(String uid, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// The URL depends on serverAddress alone; uid goes only into the unsigned headers, and
		// this method writes nothing to the log.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getShakeCrsUrl(serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context,clientid,clientKey);
			
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							CRSProfileList mCRSProfileList = (CRSProfileList) saxObject(CRSProfileList.class, resultValue.get(1), new CRSProfileList());
							return new ResultUtil<CRSProfileList>(ResultCode.SUCCEED, "", mCRSProfileList);
						} catch (Exception e) {
							return new ResultUtil<CRSProfileList>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CRSProfileList>(ResultCode.ERROR, mErrorXMLException.getText(), null);
			

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfileList>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	
	
	
	/**
	 * 获取专题列表
	 */
	public ResultUtil<SubjectResult> getSubject2(String uid, String loginMode, String offset, String range, int serverAddress, Context context, String clientid, String clientKey) {
		
		// From here on, several list calls take offset and range as strings and hand them to
		// UrlBuilder unchanged; no numeric check or conversion happens in these methods.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSubjectUrl(offset, range, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getSubject()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			// The reply is logged before the null check; string concatenation prints a null reply
			// as "null" rather than failing.
			PrintLog.i(TAG, "getSubject()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// SubjectResult is shared with getVideoSubjectSelect2, so both lists
							// depend on the same mapping.
							SubjectResult mSubjectResult = (SubjectResult) saxObject(SubjectResult.class, resultValue.get(1), new SubjectResult());
							return new ResultUtil<SubjectResult>(ResultCode.SUCCEED, "", mSubjectResult);
						} catch (Exception e) {
							return new ResultUtil<SubjectResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<SubjectResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<SubjectResult>(e.getErrorCode(), e.getMessage(), null);
		}
	}
	
	/**
	 * 获取专题内容
	 */
	public ResultUtil<ContentResult> getSubjectContent2(String uid, String loginMode, String offset, String range, String code, int serverAddress, Context context, String clientid,
			String clientKey) {
		
		// Fetches the content of one subject identified by code, with uid in both the URL and the
		// unsigned headers. ContentResult is the same bean used by the hot, latest, sort and box
		// content calls.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSubjectContentUrl(offset, range, code, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getSubjectContent()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getSubjectContent()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentResult mContentResult = (ContentResult) saxObject(ContentResult.class, resultValue.get(1), new ContentResult());
							return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", mContentResult);
						} catch (Exception e) {
							return new ResultUtil<ContentResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
		}
	}
	
	/**
	 * 获取热门彩音
	 */
	public ResultUtil<ContentResult> getHotContent2(String uid, String loginMode, String offset, String range, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Hot content listing; apart from the URL builder, request, logging and reply handling
		// match getLatestContent2 step for step, so a change to the reply handling belongs in
		// both.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getHotContentUrl(offset, range, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getHotContent()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getHotContent()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentResult mContentResult = (ContentResult) saxObject(ContentResult.class, resultValue.get(1), new ContentResult());
							return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", mContentResult);
						} catch (Exception e) {
							return new ResultUtil<ContentResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	/**
	 * 获取最新彩音
	 */
	public ResultUtil<ContentResult> getLatestContent2(String uid, String loginMode, String offset, String range, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Latest content listing with uid in the URL and the headers; offset and range are passed
		// as given.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getLatestContentUrl(offset, range, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid,clientKey);
	
			PrintLog.i(TAG, "getLatestContent()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getLatestContent()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentResult mContentResult = (ContentResult) saxObject(ContentResult.class, resultValue.get(1), new ContentResult());
							return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", mContentResult);
						} catch (Exception e) {
							return new ResultUtil<ContentResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	/**
	 * 获取栏目
	 */
	public ResultUtil<ContentSortResult> getContentSort(String uid, String loginMode, String offset, String range, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Fetches the column list page by offset and range; uid goes only into the headers, and
		// the reply is parsed as ContentSortResult.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSortUrl(offset, range, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getSort()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getSort()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentSortResult mContentSortList = (ContentSortResult) saxObject(ContentSortResult.class, resultValue.get(1), new ContentSortResult());
							return new ResultUtil<ContentSortResult>(ResultCode.SUCCEED, "", mContentSortList);
						} catch (Exception e) {
							return new ResultUtil<ContentSortResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentSortResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentSortResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	/**
	 * 获取栏目图库
	 */
	public ResultUtil<ContentResult> getSortContent2(String uid, String loginMode, String offset, String range, String code, int serverAddress, Context context, String clientid,
			String clientKey) {
		
		// Content of one column selected by code, paged by offset and range, with uid in both the
		// URL and the headers.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSortContentUrl(offset, range, code, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getSortContent()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getSortContent()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentResult mContentResult = (ContentResult) saxObject(ContentResult.class, resultValue.get(1), new ContentResult());
							return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", mContentResult);
						} catch (Exception e) {
							return new ResultUtil<ContentResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
		}

	}
	
	/**
	 * 获取复合子目录
	 */
	public ResultUtil<BoxResult> getSortBox2(String uid, String loginMode, String offset, String range, String sortId, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Sub-boxes under sortId, returned as BoxResult; a parse failure is reported as
		// SAXXMLEXCEPTION rather than ERROR, as in the other lists.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getBoxUrl(offset, range, sortId, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getSortBox()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getSortBox()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							BoxResult mBoxResult = (BoxResult) saxObject(BoxResult.class, resultValue.get(1), new BoxResult());
							return new ResultUtil<BoxResult>(ResultCode.SUCCEED, "", mBoxResult);
						} catch (Exception e) {
							return new ResultUtil<BoxResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<BoxResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<BoxResult>(e.getErrorCode(), e.getMessage(), null);
		}

	}
	
	
	/**
	 * 获取复合子目录图库
	 */
	public ResultUtil<ContentResult> getBoxContent2(String uid, String loginMode, String offset, String range, String code, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Content of one box selected by code; same flow and bean as getSortContent2, with
		// getBoxContentUrl as the only difference.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getBoxContentUrl(offset, range, code, uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getBoxContent()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getBoxContent()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							ContentResult mContentResult = (ContentResult) saxObject(ContentResult.class, resultValue.get(1), new ContentResult());
							return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", mContentResult);
						} catch (Exception e) {
							return new ResultUtil<ContentResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<ContentResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	
	/**
	 * 彩音彩蛋
	 */
	public ResultEntity postContentEgg2(String uid, String password, String loginMode, String contentId, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Sends a POST signed for POST with no body for contentId, although the headers declare
		// application/xml; the outcome is read from the Result fields in the reply body.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getEggsUrl(uid, contentId, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "POST"), "", "application/xml",
					"", "", loginMode, serverAddress, context, clientid, clientKey);

			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doPost(mUrl, mHashMap);
			// The URL is logged only after the request returns, so a request that throws leaves no
			// URL in the log.
			PrintLog.i(TAG, "postContentEgg()==" +mUrl);

			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postContentEgg()==" +resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							Result mResult = (Result) saxObject(Result.class, resultValue.get(1), new Result());
							// 0 标识请求成功
							if (mResult != null && mResult.resultCode != null && !mResult.resultCode.equals("") && mResult.resultCode.equals("0")) {
								return new ResultEntity(ResultCode.SUCCEED, mResult.resultText);
							} else {
								String text = "";
								if (mResult != null && mResult.resultText != null && !mResult.resultText.equals("")) {
									text = mResult.resultText;
								}
								return new ResultEntity(ResultCode.ERROR, text);
							}
						} catch (Exception e) {
							return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
						}
					}
				}

			}

			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultEntity(ResultCode.ERROR, mErrorXMLException.getText());
		} catch (ErrorCodeException e) {
			return new ResultEntity(e.getErrorCode(), e.getMessage());
		}
	}
	
	
	
	/**
	 * 删除 Set My Momoent 内容
	 */
	public ResultEntity deleteContentSettingMoment(String uid, String password, String loginMode, String contentXml, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Sends contentXml as a PUT, signed for PUT, to the URL from getSettingMomentDeleteUrl;
		// success follows the same Result code rule as postContentEgg2.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getSettingMomentDeleteUrl(uid, serverAddress);

			// Logs the URL and the XML body before the headers are built.
			PrintLog.i(TAG, "putContentSettingMomentDelete()===" +mUrl + "====" + contentXml);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "PUT"), "", "application/xml",
					"", "", loginMode, serverAddress, context,clientid,clientKey);
			// Added to the returned map after buildHeaders; the header name marks this PUT to be
			// treated as a delete, and without it the server receives an ordinary PUT.
			mHashMap.put("x-use-as-delete-method", "true");

			// 发送put请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doPutXml(contentXml, mUrl, null, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putContentSettingMomentDelete()===" +resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// A missing code, or any code other than "0", becomes ERROR carrying
							// the server's resultText.
							Result mProfileResult = (Result) saxObject(Result.class, resultValue.get(1), new Result());
							// 0 标识请求成功
							if (mProfileResult != null && mProfileResult.resultCode != null && !mProfileResult.resultCode.equals("") && mProfileResult.resultCode.equals("0")) {
								return new ResultEntity(ResultCode.SUCCEED, mProfileResult.resultText);
							} else {
								String text = "";
								if (mProfileResult != null && mProfileResult.resultText != null && !mProfileResult.resultText.equals("")) {
									text = mProfileResult.resultText;
								}
								return new ResultEntity(ResultCode.ERROR, text);
							}
						} catch (Exception e) {
							return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
						}
					}

				}
			}
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultEntity(ResultCode.ERROR, mErrorXMLException.getText());

		} catch (ErrorCodeException e) {
			return new ResultEntity(e.getErrorCode(), e.getMessage());
		}
		
	}
	
	/**
	 * 删除DIY彩音
	 */
	 public ResultEntity deleteRepository3(String uid, String password, String repositoryCategory, String id, String crstype, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Deletes item id of the given repositoryCategory and crstype through a PUT with no XML
		// body, signed for PUT and carrying the delete-marker header.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getRepositoryCategoryUrl(uid, repositoryCategory, id, crstype, serverAddress);

			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "PUT"), "", "application/xml",
					"", "", loginMode, serverAddress, context,clientid,clientKey);
			// Logged before the delete-marker header is added, so the logged headers do not show
			// it.
			PrintLog.i(TAG, "deleteRepository()==" +mUrl+mHashMap.toString());
			mHashMap.put("x-use-as-delete-method", "true");
			
			// 发送put请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doPut(mUrl, null, mHashMap);
			
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "deleteRepository()==" +resultValue.toString());
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// Success is judged by OperationResult's code being exactly "0", read
							// through getters rather than the public fields of Result used by the
							// egg and moment calls.
							OperationResult mOperationResult = (OperationResult) saxObject(OperationResult.class, resultValue.get(1), new OperationResult());
							if (mOperationResult != null && mOperationResult.getCode() != null && !mOperationResult.getCode().equals("") && mOperationResult.getCode().equals("0")) {
								return new ResultEntity(ResultCode.SUCCEED, mOperationResult.getText());
							} else {
								String text = "";
								if (mOperationResult != null && mOperationResult.getText() != null && !mOperationResult.getText().equals("")) {
									text = mOperationResult.getText();
								}
								return new ResultEntity(ResultCode.ERROR, text);
							}
						} catch (Exception e) {
							return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
						}
					}

				}
			}
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultEntity(ResultCode.ERROR, mErrorXMLException.getText());
			
		} catch (ErrorCodeException e) {
			return new ResultEntity(e.getErrorCode(), e.getMessage());
		}
	}
	
	 

	/**
	 * 获取打开状态
	 */
	public ResultUtil<StatusResult> getOpenStatus(String uid, String password, String loginMode, int serverAddress, Context context, String clientid, String clientKey) {
		
		// Reads the user's status with a GET signature and parses it as StatusResult.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getContentStatusUrl(uid, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getOpenCaiYinStatus()==" + mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
	
			PrintLog.i(TAG, "getOpenCaiYinStatus()==" + resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							StatusResult mStatusResult = (StatusResult) saxObject(StatusResult.class, resultValue.get(1), new StatusResult());
							// The literal codes 1, 6 and 0 stand where the other methods use
							// ResultCode.SUCCEED, SAXXMLEXCEPTION and ERROR, while the
							// ErrorCodeException path still passes the exception's own code.
							return new ResultUtil<StatusResult>(1, "", mStatusResult);
						} catch (Exception e) {
							return new ResultUtil<StatusResult>(6, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<StatusResult>(0, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<StatusResult>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	
	/**
	 * 获取视频彩音专题列表
	 */
	public ResultUtil<SubjectResult> getVideoSubjectSelect2(String uid, String password, String loginMode, String offset, String range, int serverAddress, Context context, String clientid,
			String clientKey) {
		
		// Sends an empty signature, like the public listings, and parses the list as
		// SubjectResult, the same bean as getSubject2.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getVideoSubjectSelectUrl(offset, range, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getVideoSubjectSelect()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getVideoSubjectSelect()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							SubjectResult mSubjectResult = (SubjectResult) saxObject(SubjectResult.class, resultValue.get(1), new SubjectResult());
							return new ResultUtil<SubjectResult>(ResultCode.SUCCEED, "", mSubjectResult);
						} catch (Exception e) {
							return new ResultUtil<SubjectResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<SubjectResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<SubjectResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	
	/**
	 * 获取单条视频彩音专题
	 */
	public ResultUtil<TopicVideoResult> getVideoSubjectOneSelect(String uid, String password, String loginMode, String offset, String range, String code, int serverAddress, Context context,
			String clientid, String clientKey) {
		
		// Fetches one video subject by code, paged by offset and range, with uid only in the
		// headers; the reply bean is TopicVideoResult.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getVideoSubjectOneSelectUrl(offset, range, code, serverAddress);
	
			// 获取 HttpHeader 信息
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, "", String.valueOf(mUrl.length()),
					"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
	
			PrintLog.i(TAG, "getVideoSubjectoneSelect()==" +mUrl);
			// 发送get请求得到返回值
			HttpRequester httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
			PrintLog.i(TAG, "getVideoSubjectoneSelect()==" +resultValue);
			if (resultValue != null && resultValue.size() > 0) {
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							TopicVideoResult mVideoResult = (TopicVideoResult) saxObject(TopicVideoResult.class, resultValue.get(1), new TopicVideoResult());
							return new ResultUtil<TopicVideoResult>(ResultCode.SUCCEED, "", mVideoResult);
						} catch (Exception e) {
							return new ResultUtil<TopicVideoResult>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}
	
				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<TopicVideoResult>(ResultCode.ERROR, mErrorXMLException.getText(), null);
	
		} catch (ErrorCodeException e) {
			return new ResultUtil<TopicVideoResult>(e.getErrorCode(), e.getMessage(), null);
		}
		
	}
	
	
	  /**
	   * 获取单个彩音的详情
	   */
	  public ResultUtil<Content> getContentById(String uid, String password, String loginMode, String caiyinId, int serverAddress, Context context,String clientid,String clientKey) {
		  
		  
		  // Fetches a single item by caiyinId with uid in the URL and a GET signature; the reply
		  // is parsed straight into a Content bean.
		  try {
			  // 得到目标 URL
			  String mUrl = UrlBuilder.getCaiyinIdSelectUrl(uid,caiyinId,serverAddress);
			  
			  // 获取 HttpHeader 信息
			  HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(mUrl.length()),
						"text/plain", "", "", loginMode, serverAddress, context, clientid, clientKey);
				 
				 PrintLog.i(TAG, "getCaiyInIdSelect()==" +mUrl);
				 
				 // 发送get请求得到返回值
				 HttpRequester httpRestClientUtil = new HttpRequester(context);
				 List<String> resultValue = httpRestClientUtil.doGet(mUrl, mHashMap);
				 
				 PrintLog.i(TAG, "getCaiyInIdSelect()==" +resultValue);
				 
				 if (resultValue != null && resultValue.size() > 0) {
					 if (resultValue.get(0).equals("200")) {
						 if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
							 try {
								 Content mContent = (Content) saxObject(Content.class, resultValue.get(1), new Content());
								 return new ResultUtil<Content>(ResultCode.SUCCEED, "", mContent);
							 } catch (Exception e) {
								 return new ResultUtil<Content>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
							 }
						 }
				 
					 }
				 }
				 
				 ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
				 return new ResultUtil<Content>(ResultCode.ERROR, mErrorXMLException.getText(), null);
				 
		  } catch (ErrorCodeException e) {
				 return new ResultUtil<Content>(e.getErrorCode(), e.getMessage(), null);
		  }

	  }
	  
	/**
	 * 上传DIY图库
	 */
	 public ResultUtil<CRSProfile> postDiyRepository(String uid, String password, String repositoryCategory, String repositoryId, String imsi, String price, String diyPromotion, String imageName, String sharingDIY,
			String imagePath, String imageType, String loginMode, int serverAddress, Context context,String clientid,String clientKey) {
		
		// Uploads the image file at imagePath. repositoryCategory, repositoryId, imsi, price,
		// diyPromotion, imageName, sharingDIY and imageType all go into the URL, and the headers
		// declare binary/octet-stream with a POST signature.
		try {
			// 得到目标 URL
			String mUrl = UrlBuilder.getRepositoryItemUrl(uid, repositoryCategory, repositoryId, imsi, price, diyPromotion, imageName, sharingDIY, imageType, serverAddress);

			HttpRequester httpRestClientUtil = new HttpRequester(context);
			
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password, loginMode, uid, "POST"), "", "binary/octet-stream", "", "", loginMode, serverAddress, context,clientid,clientKey);

			PrintLog.i(TAG, "postDIYRepository()==" +mUrl+mHashMap.toString());

			List<String> resultValue;

			File mFile = new File(imagePath);
			// doPostFile takes the file first, then the URL and headers.
			resultValue = httpRestClientUtil.doPostFile(mFile, mUrl, mHashMap);
			
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postDIYRepository()==" +resultValue.toString());
				
				if (resultValue.get(0).equals("200")) {
					if (resultValue.size() > 1 && !resultValue.get(1).equals("")) {
						try {
							// DiyResult carries both a code and the uploaded CRSProfile; the
							// profile becomes the data of a successful result.
							DiyResult mDiyResult = (DiyResult) saxObject(DiyResult.class, resultValue.get(1), new DiyResult());
							// 0 标识请求成功
							if (mDiyResult != null && mDiyResult.getCode() != null && !mDiyResult.getCode().equals("") && mDiyResult.getCode().equals("0")) {
								// The success message is fixed on the client side; the server's
								// text is not passed on.
								return new ResultUtil<CRSProfile>(ResultCode.SUCCEED, "上传成功，立即设置吧!", mDiyResult.getCrsProfile());
							} else {
								String text = "上传DIY失败,请稍候重试!";
								// Example: code "21" or "201" returns the gallery-full message;
								// code "5" or a missing code keeps the default retry message.
								// Unlike updateMySetting, the server's own text is never used
								// here.
								if (mDiyResult != null && mDiyResult.getCode() != null && !mDiyResult.getCode().equals("")) {
									if (mDiyResult.getCode().equals("21") || mDiyResult.getCode().equals("201")) {
										text = "您的DIY图库已满，请删除后再上传";
									}
								}
								return new ResultUtil<CRSProfile>(ResultCode.ERROR, text, null);
							}
						} catch (Exception e) {
							return new ResultUtil<CRSProfile>(ResultCode.SAXXMLEXCEPTION, "xml解析异常", null);
						}
					}

				}
			}
			
			ErrorXMLException mErrorXMLException = buildErrorResponse(resultValue);
			return new ResultUtil<CRSProfile>(ResultCode.ERROR, mErrorXMLException.getText(), null);
			

		} catch (ErrorCodeException e) {
			return new ResultUtil<CRSProfile>(e.getErrorCode(), e.getMessage(), null);
		}
		

	}
	 
	
	/**
	 * 公共错误提示
	 * 
	 * @param resultValue
	 * @return
	 */
	public ErrorXMLException buildErrorResponse(List<String> resultValue) {
		// Chooses between two fixed messages and never reads the status or body. A non-empty list
		// with any status, e.g. ["404", "..."] or ["200"], gets the first message. Null or an
		// empty list gets the second, which asks the user to retry because the network seems slow.
		ErrorXMLException mErrorXMLException = new ErrorXMLException();
		if (resultValue != null && resultValue.size() > 0) {
			 mErrorXMLException.setText("关键时刻掉链子了,程序猿正在努力修补中!");
		} else {
			mErrorXMLException.setText("咦，网络好像不给力，请稍后重试~");
		}
		// A new object is created on each call, so a caller can keep its text without a later
		// failure overwriting it.
		return mErrorXMLException;
	}
	
	
}
