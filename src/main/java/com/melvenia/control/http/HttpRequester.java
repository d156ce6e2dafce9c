/*
 * Sends GET, POST, PUT and DELETE requests through a shared Apache HttpClient and returns each
 * response as a list of strings: the status code first, then the body text if it is not empty.
 * Each request method builds its request, adds the caller's headers, attaches a form, XML or file
 * body, and runs it. It passes the response to handleResponseHeaders, then reads the body. Every
 * request method swaps in a fresh client from createHttpClient in its finally block, so timeouts
 * and the proxy choice are read again for the next call. Form parameters stored by addParam or
 * setParams persist across calls and are used by doPost, doPostFile and doPostXml.
 */
package com.melvenia.control.http;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.util.UTCCode;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.Setting;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * 发送http请求处理工具类
 */
public class HttpRequester {
	static final String TAG = "CaiYinSDK";
	/**
	 * Milliseconds: 40 * 1000 = 40000, so 40 seconds to connect and 40 seconds of socket
	 * inactivity. These values are read only when createHttpClient runs.
	 */
	private int connectTimeout = 40 * 1000;	
	private int soTimeout = 40 * 1000;
	/**
	 * Needed by createHttpClient for the Wi-Fi check and the APN query, and by
	 * handleResponseHeaders to send broadcasts, so it must not be null.
	 */
	private Context mContext = null;
	/**
	 * Replaced with a new instance at the end of every request method, whether the request
	 * succeeded or failed.
	 */
	private HttpClient httpClient = null;
	/**
	 * Not cleared after a request, so parameters added once are sent again with every later
	 * doPost, doPostFile or doPostXml call on this instance.
	 */
	private ArrayList<NameValuePair> postParams = null;
	
	public HttpRequester(Context mContext) {
		this.mContext = mContext;
		// Built here so that a request method can run right after construction without any other
		// setup call.
		httpClient = createHttpClient();
	}
	
	public HttpRequester(Context mContext, int connectTimeout, int soTimeout) {
		this.mContext = mContext;
		// The timeouts must be assigned before createHttpClient runs, or the first client would be
		// built with the 40-second defaults.
		this.connectTimeout = connectTimeout;
		this.soTimeout = soTimeout;
		httpClient = createHttpClient();
	}
	
	/**
	 * Appends one pair and keeps any pairs already there, so calling it twice with the same name
	 * sends that name twice.
	 */
	public void addParam(String name, String value) {
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams.add(new BasicNameValuePair(name, value));
	}
	
	/**
	 * Replaces the whole parameter list with the caller's list object, so later changes the caller
	 * makes to that list show up in the next request. Passing null turns the parameters off.
	 */
	public void setParams(ArrayList<NameValuePair> params) {
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams = params;
	}
	
	/**
	 * 执行get请求
	 * @param httpUrl url地址
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doGet(String httpUrl, HashMap<String, String> headers) throws ErrorCodeException {
		// Result contract: index 0 holds the status code as text, such as "200". Index 1 is
		// present only when the body has at least one character.
		List<String> resResult = new ArrayList<String>();
		
		HttpResponse response = null;
		BufferedReader reader = null;
		HttpEntity resEntity = null;
		InputStream is = null;
		
		try {
			// A new context for each call, so nothing from earlier GETs carries into this one
			// through the context.
			HttpContext localContext = new BasicHttpContext();
			HttpGet request = new HttpGet(httpUrl);
			if (headers != null) {
				for (String headerKey : headers.keySet()) {
					request.setHeader(headerKey, headers.get(headerKey));
				}
			}
			response = httpClient.execute(request, localContext);
			// Runs for every response, error statuses included, before the body is read. A
			// redirect status comes back here unchanged, because createHttpClient turns redirect
			// handling off.
			handleResponseHeaders(response);
			//add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			// A response with no entity, such as a bare 204, returns a one-element list that holds
			// only the status code.
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            // No charset is given here, so the body is decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so this catch must stay above
			// the IOException one or it would never be reached.
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			// IllegalStateException is a RuntimeException, so it has to be caught before the
			// general RuntimeException handler.
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			try {
				// The client is replaced even when an exception is on its way out. Closing the
				// reader also closes the response stream for this call.
				httpClient = createHttpClient();
				
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw createException(ResultCode.IOEXCEPTION, "网络异常");
			}
		}

		return resResult;
	}
	
	/**
	 * 执行post请求
	 * @param httpUrl url地址
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doPost(String httpUrl, HashMap<String, String> headers) throws ErrorCodeException {
        List<String> resResult = new ArrayList<String>();
		
        HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;
        
        HttpPost request = new HttpPost(httpUrl);
        if (headers != null) {
        	for (String headerKey : headers.keySet()) {
        		request.setHeader(headerKey, headers.get(headerKey));
        	}
        }
        try {
			if (postParams != null) {
				// The stored parameters become a UTF-8 form body. For example, [a=1, b=x y] is
				// sent as "a=1&b=x+y". If no parameters are stored, the POST goes out with no
				// body.
				UrlEncodedFormEntity se = new UrlEncodedFormEntity(postParams, HTTP.UTF_8);  
		        request.setEntity(se);
			}
            // No HttpContext is passed here, unlike doGet.
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            //add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			try {
				httpClient = createHttpClient();
				
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw createException(ResultCode.IOEXCEPTION, "网络异常");
			}
		}

		return resResult;
	}
	/**
     * 执行post请求
     * @param httpUrl url地址
     * @return List<String> 返回信息列表：返回码，URL地址返回内容
     * @throws ErrorCodeException
     */
    public List<String> doPostFile(File file,String httpUrl, HashMap<String, String> headers) throws ErrorCodeException {
        List<String> resResult = new ArrayList<String>();
        
        HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;
        try
        {
            HttpPost request = new HttpPost(httpUrl);
            if (headers != null) {
                for (String headerKey : headers.keySet()) {
                    request.setHeader(headerKey, headers.get(headerKey));
                }
            }
            // The file is streamed as the request body, labelled with the given content type.
            FileEntity formEntity = new FileEntity(file,"binary/octet-stream");

 
            request.setEntity(formEntity);
            if (postParams != null) {
                // The body is already taken by the file, so the stored parameters go into the
                // query string instead. This replaces the URI that came from httpUrl.
                request.setURI(withParams(httpUrl, postParams));
            }
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            //add status code
            resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
            
            resEntity = response.getEntity();
            if (resEntity == null) {
                return resResult;
            }
            is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
                resResult.add(1, sb.toString());
            }
            
        } catch (UnsupportedEncodingException e)
        {
            // UnsupportedEncodingException extends IOException and must be caught first to get its
            // own error code.
            throw createException(ResultCode.ENCODINGEXCEPTION, "网络请求编码错误");
        }catch (ClientProtocolException e) {
            throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
        } catch (IllegalStateException e) {
            throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
        } catch (IOException e) {
            throw createException(ResultCode.IOEXCEPTION, "网络异常");
        } catch (RuntimeException e) {
            throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
        } finally {
            try {
                // This method closes no reader here; only the client is renewed.
                httpClient = createHttpClient();
            }
            catch (Exception e) {
                throw createException(ResultCode.IOEXCEPTION, "网络异常");
            }
        }

        return resResult;
    }
	/**
	 * 执行post请求 Xml数据
	 * @param httpUrl url地址
	 * @param xmlData xml数据
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doPostXml(String xmlData, String httpUrl, HashMap<String, String> headers) throws ErrorCodeException {
		List<String> resResult = new ArrayList<String>();
		
		HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;
        
        HttpPost request = new HttpPost(httpUrl);
        if (headers != null) {
        	for (String headerKey : headers.keySet()) {
        		request.setHeader(headerKey, headers.get(headerKey));
        	}
        }
        try 
        {
	        // The XML string is encoded as UTF-8 for the body.
	        StringEntity se = new StringEntity(xmlData, HTTP.UTF_8);  
	        request.setEntity(se);
			
			if (postParams != null) {
				// If withParams gets a URI that URI.create cannot parse, the
				// IllegalArgumentException it throws is reported as RUNTIMEEXCEPTION.
				request.setURI(withParams(httpUrl, postParams));
			}
			
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            //add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			// The client is renewed even though no reader is closed in this method.
			httpClient = createHttpClient();
		}

		return resResult;
	}
	
	
	/**
	 * 执行put请求
	 * @param httpUrl url地址
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doPut(String httpUrl, ArrayList<NameValuePair> mParams, HashMap<String, String> headers) throws ErrorCodeException {
        List<String> resResult = new ArrayList<String>();
		
        HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;
        
        try {
        	HttpPut request = new HttpPut(httpUrl);
            if (headers != null) {
            	for (String headerKey : headers.keySet()) {
            		request.setHeader(headerKey, headers.get(headerKey));
            	}
            }
            if (mParams != null) {
				// Unlike doPost, this uses the mParams argument and not the stored postParams, so
				// addParam has no effect on PUT requests.
				UrlEncodedFormEntity se = new UrlEncodedFormEntity(mParams, HTTP.UTF_8);  
		        request.setEntity(se);
			}
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            
            //add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			try {
				httpClient = createHttpClient();
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw createException(ResultCode.IOEXCEPTION, "网络异常");
			}
		}
		return resResult;
	}
	
	/**
	 * 执行put请求
	 * @param httpUrl url地址
	 * @param xmlData xml数据
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doPutXml(String xmlData, String httpUrl, ArrayList<NameValuePair> mParams, HashMap<String, String> headers) throws ErrorCodeException {
		List<String> resResult = new ArrayList<String>();
		
		HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;
        
        HttpPut request = new HttpPut(httpUrl);
        if (headers != null) {
        	for (String headerKey : headers.keySet()) {
        		request.setHeader(headerKey, headers.get(headerKey));
        	}
        }
        try 
        {
	        StringEntity se = new StringEntity(xmlData, HTTP.UTF_8);  
	        request.setEntity(se);
			
			if (mParams != null) {
				// The parameters go on the query string because the XML fills the body.
				request.setURI(withParams(httpUrl, mParams));
			}
			
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            //add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			try {
				httpClient = createHttpClient();
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw createException(ResultCode.IOEXCEPTION, "网络异常");
			}
		}
		return resResult;
	}
	
	/**
	 * 执行put请求 file数据
	 * @param httpUrl url地址
	 * @param file 资源文件
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws IOException
	 */
	public List<String> doPutFile(File file, String httpUrl, ArrayList<NameValuePair> mParams, HashMap<String, String> headers) throws ConnectTimeoutException, SocketTimeoutException, ClientProtocolException, IOException, RuntimeException {
		List<String> resResult = new ArrayList<String>();
		 
        // These steps run outside the try, so anything they throw skips the finally and leaves the
        // old client in place.
        HttpPut request = new HttpPut(httpUrl);
        if (headers != null) {
        	for (String headerKey : headers.keySet()) {
        		request.setHeader(headerKey, headers.get(headerKey));
        	}
        }
        // The content type string is the same one used by doPostFile.
        FileEntity reqEntity = new FileEntity(file,"binary/octet-stream");
        HttpResponse response = null;
        HttpEntity resEntity = null;
        BufferedReader reader = null;
        InputStream is = null;

        try {
			request.setEntity(reqEntity);
			if (mParams != null) {
				request.setURI(withParams(httpUrl, mParams));
			}
			
            response = httpClient.execute(request);
            handleResponseHeaders(response);
            //add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} 
        catch (Exception e) 
		{
        	// Unlike the other request methods, this one passes the original exception up to the
        	// caller unwrapped, without an ErrorCodeException. The precise rethrow keeps the
        	// exception types this method declares.
        	e.printStackTrace();
        	throw e;
		}finally
		{
		    try{
                httpClient = createHttpClient();
                
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // A failure while closing the reader is rethrown as a plain IOException and
                // replaces any exception already being thrown.
                throw e;
            }
		}

		return resResult;
	}
	
	/**
	 * 执行delete请求
	 * @param httpUrl url地址
	 * @return List<String> 返回信息列表：返回码，URL地址返回内容
	 * @throws ErrorCodeException
	 */
	public List<String> doDelete(String httpUrl, HashMap<String, String> headers) throws ErrorCodeException {
		List<String> resResult = new ArrayList<String>();
		
		HttpResponse response = null;
		BufferedReader reader = null;
		HttpEntity resEntity = null;
		InputStream is = null;
		
		try {
			HttpDelete request = new HttpDelete(httpUrl);
			if (headers != null) {
				for (String headerKey : headers.keySet()) {
					request.setHeader(headerKey, headers.get(headerKey));
				}
			}
			response = httpClient.execute(request);
			handleResponseHeaders(response);
			//add status code
			resResult.add(0, String.valueOf(response.getStatusLine().getStatusCode()));
			
			resEntity = response.getEntity();
			if (resEntity == null) {
				return resResult;
			}
			is = resEntity.getContent();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb= new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            //add result text
            if (sb != null && !sb.toString().equals("")) {
            	resResult.add(1, sb.toString());
            }
		} catch (ClientProtocolException e) {
			throw createException(ResultCode.CPEXCEPTION, "协议异常（重定向）");//重定向
		} catch (IllegalStateException e) {
			throw createException(ResultCode.ISEXCEPTION, "重复请求操作异常");
		} catch (IOException e) {
			throw createException(ResultCode.IOEXCEPTION, "网络异常");
		} catch (RuntimeException e) {
			throw createException(ResultCode.RUNTIMEEXCEPTION, "程序异常");
		} finally {
			try {
				httpClient = createHttpClient();
				
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw createException(ResultCode.IOEXCEPTION, "网络异常");
			}
		}

		return resResult;
	}
	
	/** 
	 * 创建异常
	 * @param ecode 错误code
	 * @param msg 错误提示信息
	 */
	private ErrorCodeException createException(int ecode, String msg) {
		// The message is the human-readable text; the numeric code from ResultCode is what callers
		// can test.
		ErrorCodeException cyException = new ErrorCodeException(msg);
		cyException.setErrorCode(ecode);
		return cyException;
	}
	
	/**
	 * 请求体为文件或xml时，参数随url查询串发送
	 */
	private URI withParams(String httpUrl, List<NameValuePair> params) {
		// Appends the encoded parameters with "&" if the URL already has a query, and with "?" if
		// it does not. For example, "/p?a=1" with [b=2] becomes "/p?a=1&b=2", and "/p" becomes
		// "/p?b=2".
		return URI.create(httpUrl + (httpUrl.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, HTTP.UTF_8));
	}
	
	/**
	 * 处理返回响应头方法
	 * @param response
	 */
	private void handleResponseHeaders(HttpResponse response) {
		//check update header
		Header[] headers = response.getHeaders("X-Notify");
		// Only the first X-Notify header counts. If its value is empty or "NONE", nothing happens.
		// Any other value is broadcast with the update action, with the value passed along under
		// the same key.
		if (headers != null && headers.length > 0 && !headers[0].getValue().equals("") && !headers[0].getValue().equals("NONE")) {
			Intent intent = new Intent("com.melvenia.phone.updateapk");
			intent.putExtra("gototab", "update");
			intent.putExtra("X-Notify", headers[0].getValue());
			mContext.sendBroadcast(intent);
		}
		
		// The server's Date header is converted with UTCCode.utc2Local and stored through Setting,
		// for every response that carries a non-empty value.
		Header[] header_distance = response.getHeaders("Date");
    	if (header_distance != null && header_distance.length > 0 && 
    			!header_distance[0].getValue().equals("") && !header_distance[0].getValue().equals("NONE")) {
    		Setting.saveDistanceTime(UTCCode.utc2Local(header_distance[0].getValue()));
		}
	}
	
	/**
	 * Creates and configures an HttpClient instance
	 */
	private HttpClient createHttpClient() {
		// Create and initialize default HTTP parameters
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, soTimeout);
		// 8192 bytes is the socket buffer size.
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		
		// Don't handle redirects -- return them to the caller.
		HttpClientParams.setRedirecting(params, false);
		
		// Set the user agent.
		HttpProtocolParams.setUserAgent(params, getUserAgent());
		
		// The local name hides the field on purpose; the caller assigns the returned client to the
		// field.
		DefaultHttpClient httpClient = new DefaultHttpClient(params);
		
		//如果不是wifi类型，设置代理
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        // A proxy is looked up only when Wi-Fi is turned off. This checks whether Wi-Fi is
        // enabled, not whether it is connected.
        if (!wifiManager.isWifiEnabled()) //wifi 不可用
        {
            Uri preferApn = Uri.parse("content://telephony/carriers/preferapn");  
        	Cursor c = null;
        	try { 
        		c = mContext.getContentResolver().query(preferApn, null, null, null, null);
        		if (c != null && c.moveToFirst()) {  
        			// The proxy is set only when the preferred APN row has a non-blank proxy
        			// column; its port column supplies the port.
        			String proxyStr = c.getString(c.getColumnIndex("proxy"));  
        			if (proxyStr != null && proxyStr.trim().length() > 0) {  
        				int port = c.getInt(c.getColumnIndex("port"));  
        				HttpHost proxy = new HttpHost(proxyStr, port);  
        				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);  
        			}
        		}
        	} catch (Exception e) {
        		// Any failure in the APN lookup, such as a missing permission or column, is logged
        		// and ignored, and the client is returned with no proxy.
        		e.printStackTrace();
        	} finally {
        		if (c != null) {
        			// The cursor is closed on every path once the query has returned it.
        			c.close();
        		}
        	}  
        }
		
		return httpClient;
	}
	
	/**
	 * Returns the system user agent string.
	 * 
	 * @return The user agent string as a {@link String} instance.
	 */
	private String getUserAgent() {
		try {
			// This may return null if the property is not set; the value becomes the User-Agent
			// for each client.
			return System.getProperty("http.agent");
		}
		catch (Exception e) {
			e.printStackTrace();
			// An empty user agent is used only when reading the property throws.
			return "";
		}
	}
	
}
