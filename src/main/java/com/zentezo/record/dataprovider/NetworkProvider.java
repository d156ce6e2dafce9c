package com.zentezo.record.dataprovider;

import com.zentezo.record.PayCode;
import com.zentezo.record.PurchaseException;
import com.zentezo.record.protocol.Request;
import com.zentezo.record.protocol.Response;
import com.zentezo.record.utils.Global;
import com.zentezo.record.utils.LogUtil;
import com.zentezo.record.utils.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * 功能说明: 网络数据提供 <br/>
 */
public class NetworkProvider implements DataProvider
{
	private static final String TAG = NetworkProvider.class.getSimpleName();
	
    /**
     * Posts once. Returns the response text when it parses. Returns null when building, encoding
     * or parsing the request fails. Throws 110 with no connection, 122 for no client or an
     * unresolved or refused host, and 115 otherwise.
     */
    public static String doRequest(Request request, String cmdUrl, Response response)
            throws PurchaseException
    {
    	LogUtil.e(TAG,"doRequest in 0806");
        LogUtil.d(TAG, "url=" + cmdUrl);
        // 前提条件1：连接网路
        if (!NetworkUtil.hasNetworkConnection(Global.getContext()))
        {
            LogUtil.e(TAG, " 检查网络:无连接！");
            // The status code is set before each throw, so PayCode holds the same code as the
            // exception.
            PayCode.setStatusCode(110);
            throw new PurchaseException(110);
        }
        // 前提条件2：client 不能为空
        HttpClient client = NetworkUtil.getHttpClient(Global.getContext());
        if (client == null)
        {
            LogUtil.e(TAG, "doRequest PurchaseException ：client == null");
            PayCode.setStatusCode(122);
            throw new PurchaseException(122);
        }
        // post方式发送网络请求
        HttpPost httpPost = new HttpPost(cmdUrl);
        int iCount = 0;
        // 只请求一次
        for (; iCount < 1; iCount++)
        {
            String reqData;
            try
            {
                reqData = request.makeRequest();
                if (reqData == null)
                {
                    LogUtil.e(TAG, "failed to make query request.code=");
                    return null;
                }
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "failed to make query request.exception.code=", e);
                return null;
            }
            StringEntity reqEntity = null;
            try
            {
                reqEntity = new StringEntity(reqData);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                return null;
            }
            LogUtil.d(TAG, "request : code = " + reqData);
            httpPost.setEntity(reqEntity);
            try
            {
                long timestamp = System.currentTimeMillis();
                HttpResponse httpResponse = client.execute(httpPost);
                LogUtil.d(TAG, "Req/Resp Time: "
                        + (System.currentTimeMillis() - timestamp));
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                LogUtil.d(TAG, statusCode+"");
                LogUtil.e(TAG, statusCode+"");
                if (statusCode == 200)
                {
                    HttpEntity entity = httpResponse.getEntity();
                    // utf-8 is used only when the response declares no charset.
                    String xmlData = EntityUtils.toString(entity, "utf-8");
                    LogUtil.d(TAG, "响应长度:" +xmlData.length());
                    // 打印响应数据
                    LogUtil.d(TAG, xmlData);
                    LogUtil.e(TAG, xmlData);
                    // Only a body the response object accepts is returned; otherwise status 119 is
                    // set and null comes back.
                    if (response.parse(xmlData))
                    {
                    	LogUtil.e(TAG,"xml is suceess");
                        return xmlData;
                    }
                    PayCode.setStatusCode(119);
                    return null;
                }
            }
            // 异常信息包含以下字串时视为网络不可用
            catch (Exception e)
            {
                String e_msg = e.getMessage();
                if (e_msg != null)
                {
                    // Every word must appear somewhere in the message, in any order. A host that
                    // does not resolve maps to 122, like a missing client.
                    if ((e_msg.indexOf("Unable") >= 0)
                            && (e_msg.indexOf("to") >= 0)
                            && (e_msg.indexOf("resolve") >= 0)
                            && (e_msg.indexOf("host") >= 0)
                            && (e_msg.indexOf("No") >= 0)
                            && (e_msg.indexOf("address") >= 0)
                            && (e_msg.indexOf("associated") >= 0)
                            && (e_msg.indexOf("with") >= 0)
                            && (e_msg.indexOf("hostname") >= 0))
                    {
                        PayCode.setStatusCode(122);
                        throw new PurchaseException(122);
                    }
                    // A refused connection also maps to 122.
                    if ((e_msg.indexOf("network") >= 0)
                            && (e_msg.indexOf("parse") >= 0)
                            && (e_msg.indexOf("failed") >= 0)
                            && (e_msg.indexOf("refused") >= 0))
                    {
                        PayCode.setStatusCode(122);
                        throw new PurchaseException(122);
                    }
                }
                // Any other exception is logged and ends in code 115 after the loop.
                e.printStackTrace();
                LogUtil.e(TAG, "network parse failed e.msg:" + e.getMessage(),
                        e);
            }
        }
        LogUtil.e(TAG, "http response network timeout");
        LogUtil.e(TAG, " 抛出异常 PurchaseException");
        throw new PurchaseException(115);
    }
    
    /**
     * inputStream To String
     */
    public static String inputStream2String(InputStream is) throws IOException
    {
        StringBuffer out = new StringBuffer();
        // The caller keeps the stream; it is read to the end in 10200-char chunks but not closed
        // here.
        char[] b = new char[10200];
        InputStreamReader reader = new InputStreamReader(is, "utf-8");
        for (int n; (n = reader.read(b)) != -1;)
        {
            out.append(b, 0, n);
        }
        LogUtil.d("String的长度", String.valueOf(out.length()));
        return out.toString();
    }
    
    /**
     * The request is built only to check that it can be made. The result comes from
     * response.getResponseStringNoNetwork(), and url is only logged.
     */
    public static String doRequestNotDoNetwork(Request request, String url,
            Response response) throws PurchaseException
    {
        LogUtil.e(TAG, "进入虚拟数据返回方法(doRequestNotDoNetwork)");
        
        {
            int iCount = 0;
            if (iCount + 1 == 100)
            {
                LogUtil.e(TAG,
                        "throw new PurchaseException(PayCode.NONE_NETWORK);");
                throw new PurchaseException(110);
            }
            LogUtil.d(TAG, "d url=" + url);
            try
            {
                String reqData = request.makeRequest();
                if (reqData == null)
                {
                    LogUtil.e(TAG, "failed to make query request.code=");
                    return null;
                }
                LogUtil.d(TAG, "request : code = " + reqData);
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "e.msg:" + e.getMessage());
                LogUtil.e(TAG, "failed to make query request.exception.code=", e);
                return null;
            }
            // 原样返回xml
            String xmlData = response.getResponseStringNoNetwork();
            try
            {
                // xml响应格式错误
                if (!response.parse(xmlData))
                {
                    PayCode.setStatusCode(119);
                    xmlData = null;
                }
                return xmlData;
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "e.msg:" + e.getMessage());
                LogUtil.e(TAG, "parse failed", e);
                LogUtil.d(TAG, "非正常返回");
                LogUtil.e(TAG, " 抛出异常 PurchaseException");
                throw new PurchaseException(115);
            }
        }
    }

	@Override
	public String getProductInfo() throws PurchaseException {
		// This always returns null.
		return null;
	}
}
