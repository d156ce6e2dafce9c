/*
 * Sends buy requests for a content item or a box, and asks whether content has already been
 * bought. Each HTTP reply becomes a ResultEntity or ResultUtil code instead of an exception. Every
 * call builds signed headers with HttpHeaderBuilder and Signature, sends them through a new
 * HttpRequester and parses the body with the inherited saxObject. A reply is used only when the
 * list has a status and a body, the status is "200" and the body is non-empty; any other reply
 * goes to createErrorResult. An ErrorCodeException is turned into a result that carries its own
 * code and message.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.ContentBuyStatusResult;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.Signature;

import java.util.HashMap;
import java.util.List;

/**
 * 彩印作品/盒子的购买及购买状态
 */
public class ContentDao extends ContentServiceClient {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static ContentDao instance = null;

	public static ContentDao getInstance() {
		if (instance == null) {
			synchronized (ContentDao.class) {
				if (instance == null)
					instance = new ContentDao();
			}
		}
		return instance;
	}

	/**
	 * 购买彩印作品
	 */
	public ResultEntity postBuyContent2(String uid, String password, String loginMode, String contentId,
			int serverAddress, Context cnt, String clientid, String clientKey) {
		// The content and box purchases differ only in the URL they build; postBuy does the
		// signing, sending and parsing.
		return postBuy(uid, password, loginMode, UrlBuilder.getBuyContentUrl(uid, contentId, serverAddress),
				serverAddress, cnt, clientid, clientKey);
	}

	/**
	 * 购买彩印盒子
	 */
	public ResultEntity postBuyBox2(String uid, String password, String loginMode, String boxId,
			int serverAddress, Context cnt, String clientid, String clientKey) {
		return postBuy(uid, password, loginMode, UrlBuilder.getBuyBoxUrl(uid, boxId, serverAddress),
				serverAddress, cnt, clientid, clientKey);
	}

	private ResultEntity postBuy(String uid, String password, String loginMode, String url,
			int serverAddress, Context cnt, String clientid, String clientKey) {
		try {
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
					Signature.getSignature(password, loginMode, uid, "POST"), "", "text/plain", "", "",
					loginMode, serverAddress, cnt, clientid, clientKey);
			PrintLog.i(TAG, "postBuy()==" + url);
			List<String> resultValue = new HttpRequester(cnt).doPost(url, mHashMap);
			// resultValue holds the status at index 0 and the body at index 1. For example ["200",
			// "<OperationResult>..."] is parsed, while null, a one-element list, ["500", ...] or
			// an empty body all go to createErrorResult.
			if (resultValue != null && resultValue.size() > 1 && resultValue.get(0).equals("200")
					&& !resultValue.get(1).equals("")) {
				PrintLog.i(TAG, "postBuy()==" + resultValue.toString());
				OperationResult operationResult;
				try {
					operationResult = (OperationResult) saxObject(OperationResult.class, resultValue.get(1),
							new OperationResult());
				} catch (Exception e) {
					// A body that cannot be parsed becomes code 6 instead of an exception.
					return new ResultEntity(6, "xml解析异常");
				}
				// A server code of "0" maps to result 1 with the server text. Any other or missing
				// code maps to 0 with that text, or with an empty string when there is no text.
				if (operationResult.getCode() != null && operationResult.getCode().equals("0")) {
					return new ResultEntity(1, operationResult.getText());
				}
				return new ResultEntity(0, operationResult.getText() != null ? operationResult.getText() : "");
			}
			// Null, short, non-200 and empty replies all reach this line, and createErrorResult
			// receives the raw list, which may be null.
			return new ResultEntity(0, createErrorResult(resultValue).getText());
		} catch (ErrorCodeException e) {
			// Header or transport failures keep the exception's own code, so callers can see codes
			// other than the 0, 1 and 6 used above.
			return new ResultEntity(e.getErrorCode(), e.getMessage());
		}
	}

	/**
	 * 查询作品是否已购买
	 */
	public ResultUtil<ContentBuyStatusResult> getContentBuyStatus2(String uid, String password, String loginMode,
			String contentId, int serverAddress, Context cnt, String clientid, String clientKey) {
		try {
			String url = UrlBuilder.getContentBuyStatusUrl(uid, contentId, serverAddress);
			// Unlike postBuy, which passes an empty string here, the GET headers pass the URL
			// length as a string, for example "57" for a 57-character URL.
			HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
					Signature.getSignature(password, loginMode, uid, "GET"), String.valueOf(url.length()),
					"text/plain", "", "", loginMode, serverAddress, cnt, clientid, clientKey);
			PrintLog.i(TAG, "getContentBuyStatus()==" + url);
			List<String> resultValue = new HttpRequester(cnt).doGet(url, mHashMap);
			if (resultValue != null && resultValue.size() > 1 && resultValue.get(0).equals("200")
					&& !resultValue.get(1).equals("")) {
				PrintLog.i(TAG, "getContentBuyStatus()==" + resultValue.toString());
				try {
					ContentBuyStatusResult status = (ContentBuyStatusResult) saxObject(ContentBuyStatusResult.class,
							resultValue.get(1), new ContentBuyStatusResult());
					// A parsed reply always gives code 1; whether the item was actually bought
					// must be read from the ContentBuyStatusResult itself.
					return new ResultUtil<ContentBuyStatusResult>(1, "", status);
				} catch (Exception e) {
					return new ResultUtil<ContentBuyStatusResult>(6, "xml解析异常", null);
				}
			}
			return new ResultUtil<ContentBuyStatusResult>(0, createErrorResult(resultValue).getText(), null);
		} catch (ErrorCodeException e) {
			return new ResultUtil<ContentBuyStatusResult>(e.getErrorCode(), e.getMessage(), null);
		}
	}
}
