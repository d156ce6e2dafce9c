/*
 * Wraps four calls to the 彩音 server (a game coin charge, coin exchange history, coin consumption
 * history and coin balance), and all four follow one path. UrlBuilder makes the URL,
 * HttpHeaderBuilder builds headers around a Signature value, and HttpRequester sends the request.
 * The reply list is read as status text at index 0 and the XML body at index 1. saxObject maps the
 * body to a bean, and buildErrorXml gives a user message when the status or body is wrong. Results
 * carry code 1 on success, 0 on server or network failure, 6 on unparsable XML, or an
 * ErrorCodeException's own code.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.ChargeHistoryResult;
import com.melvenia.control.bean.ConsumeHistoryResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.bean.Result;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.Signature;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 彩音 API 封装类
 */
public class CaiYinApiClient {
    /**
     * Log tag passed to PrintLog for each request URL and each raw reply list.
     */
    final static String TAG = "CaiYinSDK";

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object once the field is non-null.
     */
    private static volatile CaiYinApiClient instance = null;

    /**
     * <p>
     * 单例
     * </p>
     */
    public static CaiYinApiClient getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test, under the lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CaiYinApiClient.class) {
                if (instance == null) {
                    instance = new CaiYinApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * <p>
     * XML解析
     * </p>
     */
    public Object saxObject(Class<?> clzz, String xmlSource, Object target) {
        // A new XStream is built on each call, so the permissions and annotations set below apply
        // to this call only.
        XStream stream = new XStream(new DomDriver());
        // Clearing all type permissions first means only the types allowed next can be created
        // from the XML: null, primitives, String, any Collection or Map, clzz and its subtypes,
        // and any class under the bean package. Any other type named in the XML makes fromXML
        // throw.
        stream.addPermission(NoTypePermission.NONE);
        stream.addPermission(NullPermission.NULL);
        stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        stream.allowTypes(new Class[] { String.class });
        stream.allowTypeHierarchy(Collection.class);
        stream.allowTypeHierarchy(Map.class);
        stream.allowTypeHierarchy(clzz);
        stream.allowTypesByWildcard(new String[] { "com.melvenia.control.bean.**" });
        // Reads clzz's XStream annotations so element names in the reply map to its fields;
        // fromXML then fills the given target rather than a fresh object.
        stream.processAnnotations(clzz);
        return stream.fromXML(xmlSource, target);
    }

    /**
     * Picks the user message for a failed call. A null or empty reply list, where nothing came
     * back, gives the network retry text. A list with content, such as a non-200 status or an
     * empty body, gives the program-fault text. The exception is only returned, never thrown.
     */
    public ErrorXMLException buildErrorXml(List<String> data) {
        ErrorXMLException errorXMLException = new ErrorXMLException();
        if (data == null || data.size() <= 0) {
            errorXMLException.setText("咦，网络好像不给力，请稍后重试~");
        }
        else {
            errorXMLException.setText("关键时刻掉链子了,程序猿正在努力修补中!");
        }
        return errorXMLException;
    }

    /**
     * 提交游戏彩币充值请求
     *
     * @return ResultEntity
     */
    public ResultEntity postChargeGamePoint2(String cartoonApp_uid, String cartoonApp_PWD,
            String cartoonApp_LoginMode, String actId, String integral, int serverAddress,
            Context context, String clientid, String clientKey) {
        ResultEntity result = null;
        try {
            // The charge is sent as a POST to a URL built from uid, actId, integral and
            // serverAddress, and the signature below is made for "POST" to match.
            String purl = UrlBuilder.getConsumeHistoryUrl(cartoonApp_uid, actId, integral,
                    serverAddress);
            PrintLog.i(TAG, "postChargeGamePoint()==" + purl);
            HttpRequester request = new HttpRequester(context);
            // Passes "" as the third argument and "application/xml" as the fourth, where the GET
            // methods pass the URL length and "text/plain".
            HashMap<String, String> headers = HttpHeaderBuilder.getInstance().buildHeaders(
                    cartoonApp_uid,
                    Signature.getSignature(cartoonApp_PWD, cartoonApp_LoginMode, cartoonApp_uid,
                            "POST"), "", "application/xml", "",
                    "", cartoonApp_LoginMode, serverAddress, context, clientid, clientKey);
            // A null or empty list skips straight to the network message; otherwise index 0 is
            // compared against "200".
            List<String> resultValue = request.doPost(purl, headers);
            if (resultValue != null && resultValue.size() > 0) {
                PrintLog.i(TAG, "postChargeGamePoint()==" + resultValue.toString());
                // 请求服务器成功并返回正确的数据
                if (resultValue.get(0).equals("200") && resultValue.size() > 1
                        && !resultValue.get(1).equals("")) {
                    // Reached only when the status is "200" and index 1 holds a non-empty body.
                    // Any other status, or a list holding just the status, falls to the else
                    // branch with the program-fault message.
                    try {
                        // Any exception from parsing or the cast, including a type XStream
                        // refuses, is caught below and becomes code 6.
                        Result targetResult = (Result) saxObject(Result.class, resultValue.get(1),
                                new Result());
                        // Success needs resultCode exactly "0". For example, resultCode "0" with
                        // text "ok" gives ResultEntity(1, "ok"). resultCode "3", or no code, gives
                        // ResultEntity(0, resultText), using "" when the server sent no text.
                        if (targetResult != null && targetResult.getResultCode() != null
                                && !targetResult.getResultCode().equals("")
                                && targetResult.getResultCode().equals("0")) {
                            result = new ResultEntity(1, targetResult.getResultText());
                        }
                        else {
                            String errMsg = "";
                            if (targetResult != null && targetResult.getResultText() != null
                                    && !targetResult.getResultText().equals("")) {
                                errMsg = targetResult.getResultText();
                            }
                            result = new ResultEntity(0, errMsg);
                        }
                    } catch (Exception e) {
                        result = new ResultEntity(6, "xml解析异常");
                    }
                }
                else {
                    ErrorXMLException e = buildErrorXml(resultValue);
                    result = new ResultEntity(0, e.getText());
                }
            }
            else {
                ErrorXMLException e = buildErrorXml(resultValue);
                result = new ResultEntity(0, e.getText());
            }
        } catch (ErrorCodeException e) {
            // An ErrorCodeException thrown anywhere in the try keeps its own code and message, so
            // callers can see codes other than 0, 1 and 6.
            result = new ResultEntity(e.getErrorCode(), e.getMessage());
        }
        // Only ErrorCodeException is caught at this level, so any other runtime exception outside
        // the parse block reaches the caller.
        return result;
    }

    /**
     * <p>
     * 彩币兑换历史
     * </p>
     *
     * @return ResultUtil
     */
    public ResultUtil<ChargeHistoryResult> getChargeHistory2(String cartoonApp_uid,
            String cartoonApp_PWD, String cartoonApp_LoginMode, String targetPage,
            String pageSize, String beginTime, String endTime, int serverAddress, Context context, String clientid, String clientKey) {
        // Handles the reply like postChargeGamePoint2, with two differences. On success the parsed
        // ChargeHistoryResult is returned whole, with an empty message and no result-code check.
        // Every failure carries null data.
        ResultUtil<ChargeHistoryResult> result = null;
        try {
            // This method does not check targetPage, pageSize, beginTime or endTime; they go to
            // UrlBuilder as given.
            String purl = UrlBuilder.getChargeHistoryUrl(cartoonApp_uid, targetPage, pageSize,
                    beginTime, endTime, serverAddress);
            PrintLog.i(TAG, "getChargeHistory()==" + purl);
            HttpRequester request = new HttpRequester(context);
            // Signed for "GET", and the third argument is the URL length as text, so a
            // 120-character URL passes "120".
            HashMap<String, String> headers = HttpHeaderBuilder.getInstance().buildHeaders(
                    cartoonApp_uid,
                    Signature.getSignature(cartoonApp_PWD, cartoonApp_LoginMode, cartoonApp_uid,
                            "GET"), String.valueOf(purl.length()),
                    "text/plain", "", "", cartoonApp_LoginMode, serverAddress,
                    context, clientid, clientKey);
            List<String> resultValue = request.doGet(purl, headers);
            if (resultValue != null && resultValue.size() > 0) {
                PrintLog.i(TAG, "getChargeHistory()==" + resultValue.toString());
                // 请求服务器成功并返回正确的数据
                if (resultValue.get(0).equals("200") && resultValue.size() > 1
                        && !resultValue.get(1).equals("")) {
                    try {
                        // A 200 reply counts as success whatever the XML holds; only an exception
                        // while parsing turns it into code 6.
                        ChargeHistoryResult targetResult = (ChargeHistoryResult) saxObject(
                                ChargeHistoryResult.class, resultValue.get(1),
                                new ChargeHistoryResult());
                        result = new ResultUtil<ChargeHistoryResult>(1, "", targetResult);
                    } catch (Exception e) {
                        result = new ResultUtil<ChargeHistoryResult>(6, "xml解析异常", null);
                    }
                }
                else {
                    ErrorXMLException e = buildErrorXml(resultValue);
                    result = new ResultUtil<ChargeHistoryResult>(0, e.getText(), null);
                }
            }
            else {
                ErrorXMLException e = buildErrorXml(resultValue);
                result = new ResultUtil<ChargeHistoryResult>(0, e.getText(), null);
            }
        } catch (ErrorCodeException e) {
            result = new ResultUtil<ChargeHistoryResult>(e.getErrorCode(), e.getMessage(), null);
        }
        return result;
    }

    /**
     * <p>
     * 彩币消费历史
     * </p>
     *
     * @return ResultUtil
     */
    public ResultUtil<ConsumeHistoryResult> getConsumeHistory2(String cartoonApp_uid,
            String cartoonApp_PWD, String cartoonApp_LoginMode, String targetPage,
            String pageSize, String beginTime, String endTime, String actId, int serverAddress, Context context, String clientid, String clientKey) {
        // Mirrors getChargeHistory2 for ConsumeHistoryResult, with actId added to the URL
        // arguments.
        ResultUtil<ConsumeHistoryResult> result = null;
        try {
            String purl = UrlBuilder.getConsumeHistoryByTypeUrl(cartoonApp_uid, actId, targetPage,
                    pageSize, beginTime, endTime, serverAddress);
            PrintLog.i(TAG, "getConsumeHistory()==" + purl);
            HttpRequester request = new HttpRequester(context);
            HashMap<String, String> headers = HttpHeaderBuilder.getInstance().buildHeaders(
                    cartoonApp_uid,
                    Signature.getSignature(cartoonApp_PWD, cartoonApp_LoginMode, cartoonApp_uid,
                            "GET"), String.valueOf(purl.length()),
                    "text/plain", "", "", cartoonApp_LoginMode, serverAddress,
                    context, clientid, clientKey);
            List<String> resultValue = request.doGet(purl, headers);
            if (resultValue != null && resultValue.size() > 0) {
                PrintLog.i(TAG, "getConsumeHistory()==" + resultValue.toString());
                // 请求服务器成功并返回正确的数据
                if (resultValue.get(0).equals("200") && resultValue.size() > 1
                        && !resultValue.get(1).equals("")) {
                    try {
                        // Same rule as the exchange history: a parsed 200 reply is code 1, and a
                        // parse failure is code 6 with null data.
                        ConsumeHistoryResult targetResult = (ConsumeHistoryResult) saxObject(
                                ConsumeHistoryResult.class, resultValue.get(1),
                                new ConsumeHistoryResult());
                        result = new ResultUtil<ConsumeHistoryResult>(1, "", targetResult);
                    } catch (Exception e) {
                        result = new ResultUtil<ConsumeHistoryResult>(6, "xml解析异常", null);
                    }
                }
                else {
                    ErrorXMLException e = buildErrorXml(resultValue);
                    result = new ResultUtil<ConsumeHistoryResult>(0, e.getText(), null);
                }
            }
            else {
                ErrorXMLException e = buildErrorXml(resultValue);
                result = new ResultUtil<ConsumeHistoryResult>(0, e.getText(), null);
            }
        } catch (ErrorCodeException e) {
            result = new ResultUtil<ConsumeHistoryResult>(e.getErrorCode(), e.getMessage(), null);
        }
        return result;
    }

    /**
     * <p>
     * 查询彩币余额
     * </p>
     *
     * @return ResultUtil
     */
    public ResultUtil<PointsBalance> getPointsBalance2(String cartoonApp_uid, String cartoonApp_PWD,
            String cartoonApp_LoginMode, int serverAddress, Context context, String clientid, String clientKey) {

        // Mirrors the history methods: the URL needs only uid and serverAddress, and any 200 reply
        // that parses returns its PointsBalance with code 1.
        ResultUtil<PointsBalance> result = null;
        try {
            String purl = UrlBuilder.getPointsBalanceUrl(cartoonApp_uid, serverAddress);
            PrintLog.i(TAG, "getPointsBalance()==" + purl);
            HttpRequester request = new HttpRequester(context);
            HashMap<String, String> headers = HttpHeaderBuilder.getInstance().buildHeaders(
                    cartoonApp_uid,
                    Signature.getSignature(cartoonApp_PWD, cartoonApp_LoginMode, cartoonApp_uid,
                            "GET"), String.valueOf(purl.length()),
                    "text/plain", "", "", cartoonApp_LoginMode, serverAddress,
                    context, clientid, clientKey);
            List<String> resultValue = request.doGet(purl, headers);
            if (resultValue != null && resultValue.size() > 0) {
                PrintLog.i(TAG, "getPointsBalance()==" + resultValue.toString());
                // 请求服务器成功并返回正确的数据
                if (resultValue.get(0).equals("200") && resultValue.size() > 1
                        && !resultValue.get(1).equals("")) {
                    try {
                        PointsBalance targetResult = (PointsBalance) saxObject(PointsBalance.class,
                                resultValue.get(1), new PointsBalance());
                        result = new ResultUtil<PointsBalance>(1, "", targetResult);
                    } catch (Exception e) {
                        result = new ResultUtil<PointsBalance>(6, "xml解析异常", null);
                    }
                }
                else {
                    ErrorXMLException e = buildErrorXml(resultValue);
                    result = new ResultUtil<PointsBalance>(0, e.getText(), null);
                }
            }
            else {
                ErrorXMLException e = buildErrorXml(resultValue);
                result = new ResultUtil<PointsBalance>(0, e.getText(), null);
            }
        } catch (ErrorCodeException e) {
            result = new ResultUtil<PointsBalance>(e.getErrorCode(), e.getMessage(), null);
        }
        return result;
    }
}
