/*
 * Sends content actions (repository adds and deletes, votes, likes, collects, collection deletes,
 * feedback) to a server and turns each reply into a ResultEntity. Each public request method
 * builds a URL with UrlBuilder and headers with HttpHeaderBuilder, then sends the request through
 * a new HttpRequester. It reads the returned list as status code at index 0 and body at index 1.
 * Only a "200" status with a non-empty body is parsed, through saxObject into a bean. Every other
 * reply falls back to createErrorResult, and an ErrorCodeException is turned into a ResultEntity
 * carrying its own code and message.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.CrsVoteResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SuggestResult;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.encry.Signature;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 访问内容相关的Service
 * 
 */

public class ContentServiceClient {

	/**
	 * 调试用
	 */
	static final String TAG = "CaiYinSDK";
	
	/**
	 * Declared volatile so that the unlocked read in getInstance never sees a reference to an
	 * instance that is only partly constructed.
	 */
	private volatile static ContentServiceClient instance = null;
    
	/**
	 * Double-checked locking: once the instance exists, calls skip the lock. The class holds no
	 * per-call state, so one shared instance serves every caller.
	 */
	public static ContentServiceClient getInstance() {
		if (instance == null) {
			synchronized (ContentServiceClient.class) {
				// Checked again under the lock because two threads can both pass the first check;
				// without this, each would create its own instance.
				if (instance == null)
					instance = new ContentServiceClient();
			}
		}
		return instance;
	}
	
	/**
	 * Fills the caller-supplied target from xmlStr and returns it as Object, so callers cast it to
	 * clazz. Malformed XML or a type that is not permitted makes fromXML throw, which every caller
	 * catches and maps to result code 6.
	 */
	public Object saxObject(Class<?> clazz, String xmlStr,
			Object target) {
		XStream xstream = new XStream(new DomDriver());
		// Starts from a deny-all type policy, so only the types allowed in the following lines can
		// be created from the XML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		// String, the target class, any Collection or Map, null and primitives are the only types
		// allowed apart from the package wildcard below.
		xstream.allowTypes(new Class[] { String.class, clazz });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		String className = clazz.getName();
		// Allows every type in clazz's package and its subpackages. For example, a class named
		// com.melvenia.control.bean.Result gives the pattern com.melvenia.control.bean.**.
		xstream.allowTypesByWildcard(new String[] {
				className.substring(0, className.lastIndexOf('.') + 1) + "**" });
		// Registers clazz's XStream annotations so element names in the reply map to its fields.
		xstream.processAnnotations(clazz);
		return xstream.fromXML(xmlStr, target);
	}
	
	/**
	 * Chooses the fallback text for replies that were never parsed. A non-empty list, such as
	 * ["500"], means the server answered and gives the "something broke, being fixed" message. A
	 * null or empty list gives the "network is poor, try later" message.
	 */
	public ErrorXMLException createErrorResult(List<String> resultList) {
		ErrorXMLException error = new ErrorXMLException();	
		if (resultList != null && resultList.size() > 0) {
			error.setText("关键时刻掉链子了,程序猿正在努力修补中!");
		} else { 
			error.setText("咦，网络好像不给力，请稍后重试~");
		}
		return error;
	}
	
	/**
	 * 向指定仓库类别提交内容（如收藏）
	 */
	public ResultEntity postRepository3(String msisdn, String pwd,
			String repository_category, String content_id, String buddy_msisdn,
			String crs_price, String fresh_present, String picture_name,
			String share_diy, String picturePath, String crstype,String loginMode,
			int serverAddress, Context cnt,String clientid,String clientKey) {
		ResultEntity resultEntity = null;
		try {
			// The repository category, content id and the optional buddy, price, present, picture,
			// share and type values are all encoded in the URL. The POST itself carries no body.
			String urlString = UrlBuilder.getRepositoryItemUrl(msisdn,
					repository_category, content_id, buddy_msisdn, crs_price,
					fresh_present, picture_name, share_diy, crstype,serverAddress);
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			PrintLog.i(TAG, "postRepository=="+urlString);
			// The signature is computed for the POST method, so it must match the verb that doPost
			// actually sends.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(msisdn, Signature.getSignature(pwd, loginMode,msisdn, "POST"), "",
							"text/plain", "", "",loginMode,serverAddress,cnt,clientid,clientKey);
			PrintLog.i(TAG, "mHashMap="+mHashMap);
			List<String> resultValue = httpRestClientUtil.doPost(urlString,
					mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postRepository()=="+resultValue.toString());
				// Requires both a "200" status and a non-empty body; a bare "200" with no body
				// falls through to createErrorResult.
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					// This catch wraps the code checks as well as the parse. Any exception in the
					// branch below, such as a null repository_category reaching equals, also
					// returns code 6.
					try {
						OperationResult operationResult = (OperationResult) saxObject(
								OperationResult.class, resultValue.get(1),new OperationResult());
						// Unlike the other request methods, reply code "12" is treated as success
						// here alongside "0".
						if (operationResult != null && operationResult.getCode() != null
								&& !operationResult.getCode().equals("")
								&& (operationResult.getCode().equals("0") || operationResult.getCode().equals("12"))) {
							resultEntity = new ResultEntity(1,
									operationResult.getText());
							PrintLog.i(TAG, "购买成功");
							return resultEntity;
						} else {
							String addItem = "";
							// Only the "favorite" category gets a default failure text. For any
							// other category the failure text stays empty unless nothing else sets
							// it.
							if (repository_category.equals("favorite")) {
								addItem = "收藏失败,请稍候重试!";
								if (operationResult != null && operationResult.getCode() != null && !operationResult.getCode().equals("")){
							          // Reply code "31" (collection gallery full) is returned with
							          // 31 as its result code instead of 0, so callers can tell it
							          // apart.
							          if (operationResult.getCode().equals("31")){
							        	  addItem = "您的收藏图库已满，请删除后再收藏";
							        	  return new ResultEntity(31,addItem); 
							          }
								}
								// Non-empty server text replaces the default favorite failure
								// message.
								if (operationResult != null && operationResult.getText() != null && !operationResult.getText().equals("")){
									addItem = operationResult.getText().toString();
							    } 
							}
							
							return new ResultEntity(0, addItem);
						}
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}
			   }
		    }
		    PrintLog.i(TAG, "购买失败");
			// Reached for a null or empty list, a non-200 status, or an empty body. All of these
			// yield result code 0.
			ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {				
			// Transport errors raised as ErrorCodeException keep their own numeric code and
			// message instead of being mapped to 0.
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}
	
	/**
	 * 删除仓库中指定内容
	 */
	public ResultEntity deleteRepository2(String msisdn, String pwd,
			String repository_category, String c_id,String crstype,
			String loginMode,int serverAddress, Context cnt,String clientid,String clientKey) {
		ResultEntity resultEntity = null;
		try {
			// Uses the category-level URL with the content id and type; the delete is expressed as
			// a PUT with no body.
			String urlString = UrlBuilder.getRepositoryCategoryUrl(msisdn,
					repository_category, c_id, crstype, serverAddress);		
			// Signed for "PUT" because the request is sent with doPut, even though it acts as a
			// delete.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(msisdn, Signature.getSignature(pwd,loginMode,msisdn, "PUT"), "",
							"application/xml", "", "",loginMode,serverAddress,cnt,clientid,clientKey);
			PrintLog.i(TAG, "deleteRepository()=="+urlString+mHashMap.toString());
			// Added after the log line above, so this marker header does not appear in that log.
			// It tells the server to treat the PUT as a delete.
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			List<String> resultValue = httpRestClientUtil.doPut(urlString,null,mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "deleteRepository()=="+resultValue.toString());
				// Here the parse sits in its own try, so only a parse failure gives code 6. Only
				// reply code "0" counts as success, and any other code yields 0 with the server
				// text or "".
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					OperationResult operationResult;
					try {
						operationResult = (OperationResult) saxObject(
								OperationResult.class, resultValue.get(1),
								new OperationResult());
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}
					if (operationResult != null && operationResult.getCode() != null
							&& !operationResult.getCode().equals("")
							&& operationResult.getCode().equals("0")) {
						return new ResultEntity(1,
								operationResult.getText());
					} else {
						
						String addItem = "";
						if (operationResult != null && operationResult.getText() != null
								&& !operationResult.getText().equals("")) {
							addItem = operationResult.getText();
						}
						return new ResultEntity(0,addItem);
						
					}
				} 
			}
			ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}
	
	/**
	 * 提交投票
	 */
	public ResultEntity voteContent(String cid, String uid, String vote_xml,String loginMode,int serverAddress, Context cnt, String clientid, String clientKey) {
		ResultEntity resultEntity = null;
		try {
			// The vote URL is built from the content id and user id only.
			String urlString = UrlBuilder.getVoteUrl(cid, uid, serverAddress);						
			// An empty string is passed where the other methods pass a signature, so this request
			// carries no password-based signature.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", "", "application/xml",
							"", "",loginMode,serverAddress,cnt,clientid,clientKey);
		
		
			// vote_xml must be non-null: this log line dereferences it before any request is sent,
			// and the resulting exception is not an ErrorCodeException.
			PrintLog.i(TAG, "vote()=="+urlString+mHashMap.toString()+vote_xml.toString());										
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			// The caller-supplied vote XML is sent as the POST body unchanged.
			List<String> resultValue = httpRestClientUtil.doPostXml(vote_xml,urlString, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {	
				PrintLog.i(TAG, "vote()=="+resultValue.toString());
				if (resultValue.get(0).equals("200") && resultValue.size() > 1	&& !resultValue.get(1).equals("")) {
					CrsVoteResult mCrsVoteResult;
					try {
						mCrsVoteResult = (CrsVoteResult) saxObject(CrsVoteResult.class, resultValue.get(1), new CrsVoteResult());					
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}				
					// The vote reply is parsed as CrsVoteResult, but success and failure follow
					// the same code "0" rule as the other methods.
					if (mCrsVoteResult != null && mCrsVoteResult.getCode() != null && !mCrsVoteResult.getCode().equals("") && mCrsVoteResult.getCode().equals("0")) {
						return new ResultEntity(1, mCrsVoteResult.getText());
					} else {						
						String addItem = "";
						if (mCrsVoteResult != null && mCrsVoteResult.getText() != null && !mCrsVoteResult.getText().equals("")) {
							addItem = mCrsVoteResult.getText();
						} 
						return new ResultEntity(0,addItem);
					}
				} 
			}
			ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}	
	
	/**
	 * 点赞
	 */
	public ResultEntity postContentFlowers2(String uid, String pwd,
			String loginMode, String crsId, int serverAddress,Context cnt, String clientid, String clientKey) {
		ResultEntity resultEntity = null;
		try {
			
			// Identical in flow to postContentCollect2 apart from the URL, which targets the like
			// endpoint for this content id.
			String urlString = UrlBuilder.getFlowersUrl(uid, crsId,serverAddress);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(pwd, loginMode, uid, "POST"), "",
							"application/xml", "", "",loginMode,serverAddress,cnt,clientid,clientKey);
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			List<String> resultValue = httpRestClientUtil.doPost(urlString,mHashMap);
			PrintLog.i(TAG, "postContentFlowers()=="+urlString);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postContentFlowers()=="+resultValue.toString());
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					Result mResult;
					try {
						mResult = (Result) saxObject(
								Result.class, resultValue.get(1),
								new Result());
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}
					// Result exposes resultCode and resultText as fields rather than getters. A
					// code of "0" maps to result 1, and anything else maps to 0.
					if (mResult != null && mResult.resultCode != null
							&& !mResult.resultCode.equals("") && mResult.resultCode.equals("0")) {
						return new ResultEntity(1, mResult.resultText);
					} else {
						String addItem = "";
						if(mResult != null && mResult.resultText != null && !mResult.resultText.equals("")) {
							addItem = mResult.resultText;
						} 
						return new ResultEntity(0,addItem);
					}
				}
			}
			 ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}
	
	/**
	 * 收藏内容
	 */
	public ResultEntity postContentCollect2(String uid, String pwd,
			String loginMode, String crsId, int serverAddress,Context cnt, String clientid, String clientKey) {
		ResultEntity resultEntity = null;
		try {
			
			// Same flow as postContentFlowers2, with the URL taken from getKeepUrl instead.
			String urlString = UrlBuilder.getKeepUrl(uid, crsId,serverAddress);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(pwd, loginMode, uid, "POST"), "",
							"application/xml", "", "",loginMode,serverAddress,cnt,clientid,clientKey);
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			List<String> resultValue = httpRestClientUtil.doPost(urlString,mHashMap);
			PrintLog.i(TAG, "postContentCollect()=="+urlString);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postContentCollect()=="+resultValue.toString());
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					Result mResult;
					try {
						mResult = (Result) saxObject(
								Result.class, resultValue.get(1),
								new Result());
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}
					if (mResult != null && mResult.resultCode != null
							&& !mResult.resultCode.equals("") && mResult.resultCode.equals("0")) {
						return new ResultEntity(1, mResult.resultText);
					} else {
						String addItem = "";
						if(mResult != null && mResult.resultText != null && !mResult.resultText.equals("")) {
							addItem = mResult.resultText;
						} 
						return new ResultEntity(0,addItem);
					}
				}
			}
			 ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}

	/**
	 * 删除收藏图库指定内容
	 */
	public ResultEntity putCollectionDelete2(String uid, String pwd,
			String loginMode, String cid,int serverAddress, Context cnt, String clientid, String clientKey) {
		ResultEntity resultEntity = null;
		try {
			// The single id is wrapped in a list because ContentIdList builds its request XML from
			// a list of ids.
			ArrayList<String> delXml = new ArrayList<String>();
			delXml.add(cid);
			// The XML body names the content to remove; the URL identifies only the user's
			// collection.
			String content_xml = ContentIdList
					.getRelevanceRequest(delXml);
			String urlString = UrlBuilder.getCollectionDeleteUrl(uid, serverAddress);
			PrintLog.i(TAG, "putCollectionDelete()==="+urlString);
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, Signature.getSignature(pwd,loginMode, uid, "PUT"), "",
							"text/plain", "", "",loginMode,serverAddress,cnt,clientid,clientKey);
			// Together with the PUT signature, this header makes the server treat the PUT as a
			// delete, as in deleteRepository2.
			mHashMap.put("x-use-as-delete-method", "true");
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			// Unlike deleteRepository2, this PUT carries the id list as an XML body.
			List<String> resultValue = httpRestClientUtil.doPutXml(content_xml,
					urlString, null, mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "putCollectionDelete()==="+resultValue.toString());
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					Result profileResult;
					try {
						profileResult = (Result) saxObject(Result.class,
								resultValue.get(1), new Result());
						
					} catch (Exception e) {
						return new ResultEntity(6, "xml解析异常");
					}
					if (profileResult != null && profileResult.resultCode != null
							&& !profileResult.resultCode.equals("")
							&& profileResult.resultCode.equals("0")) {
						return new ResultEntity(1,
								profileResult.resultText);
					} 
					else {
						String addItem = "";
						if(profileResult != null && profileResult.resultText != null && !profileResult.resultText.equals("")) {
							addItem = profileResult.resultText;
						} 
						return new ResultEntity(0,addItem);
					}
				}
			}
            ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {			
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}
	
	/**
	 * 提交意见反馈
	 */
	public ResultEntity postSuggestion(String uid, String suggestion_xml,String loginMode,int serverAddress, Context cnt, String clientid,String clientKey) {
		ResultEntity resultEntity = null;
		try {
			// The feedback URL depends only on the user id.
			String urlString = UrlBuilder.getSupportSuggestionUrl(uid, serverAddress);
			// Unsigned like voteContent: an empty signature is passed and no password is taken.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance()
					.buildHeaders(uid, "", "", "application/xml",
							"", "",loginMode,serverAddress,cnt,clientid,clientKey);
			PrintLog.i(TAG, "suggestion()=="+urlString+mHashMap.toString());
			HttpRequester httpRestClientUtil = new HttpRequester(cnt);
			// The feedback XML is posted as-is; the reply is parsed into a SuggestResult.
			List<String> resultValue = httpRestClientUtil.doPostXml(suggestion_xml,urlString,mHashMap);
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "suggestion()=="+resultValue.toString());
				if (resultValue.get(0).equals("200")
						&& resultValue.size() > 1
						&& !resultValue.get(1).equals("")) {
					SuggestResult mSuggestResult;
					try {
						mSuggestResult = (SuggestResult) saxObject(
								SuggestResult.class, resultValue.get(1),
								new SuggestResult());
					} catch (Exception e) {
	                     return new ResultEntity(6, "xml解析异常");
					}
					if (mSuggestResult != null && mSuggestResult.getCode() != null
							&& !mSuggestResult.getCode().equals("")
							&& mSuggestResult.getCode().equals("0")) {
						return new ResultEntity(1,
								mSuggestResult.getText());
					} else {
						
						String addItem = "";
						if (mSuggestResult != null && mSuggestResult.getText() != null
								&& !mSuggestResult.getText().equals("")) {
							addItem = mSuggestResult.getText();
						} 
						return new ResultEntity(0,addItem);
					}
				}
			}
			 // Same fallback as the other methods: a non-empty unparsed reply gives the
			 // server-fault text and a null or empty reply gives the network text, both with code
			 // 0.
			 ErrorXMLException error =  createErrorResult(resultValue);
			resultEntity = new ResultEntity(0,
					error.getText());
		} catch (ErrorCodeException ex) {
			resultEntity = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return resultEntity;
	}
}
