/*
 * Shows a portal page in a JavaScript-enabled WebView behind a loading view. A worker thread
 * fetches an SSO token, and the UI thread then combines that token, portalUrl and the stored phone
 * number into a login URL and loads it. The WebView callbacks hide the loading view when progress
 * reaches 100 or when a load error is reported. Every cookie is cleared when the activity is
 * destroyed.
 */
package com.melvenia.phone.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvenia.control.bean.SSOToken;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.ToastUtil;
import com.melvenia.control.util.UTCCode;
import com.melvenia.phone.ResourceIdResolver;
import com.melvenia.phone.view.CommonLoadingView;

public class CaiYinWapActivity extends Activity{
	
	/** 彩印门户地址（设置项） */
	public static String portalUrl = "http://203.0.113.50:8090/cy";
	WebView wapWebView;
	private CommonLoadingView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( ResourceIdResolver.getResourceIdByType(this, "layout", "cy_webview_url_layout"));
		wapWebView = ((WebView) findViewById(ResourceIdResolver.getResourceIdByType(this, "id", "webview_wap_url")));
		wapWebView.setBackgroundColor(Color.TRANSPARENT);
		// The WebView clients must be installed before loadWapUrl so that progress and error
		// callbacks reach the loading view.
		configureWebView(wapWebView);
		
		loadingView = (CommonLoadingView) findViewById(ResourceIdResolver.getResourceIdByType(this, "id", "loading_view"));
		loadingView.setLoadingText("正在努力加载中...");
		// The loading view becomes visible here. Only the progress and error callbacks in
		// configureWebView hide it again.
		loadingView.startLoadingAnimation();
		
		loadWapUrl();
		
	}


	private void loadWapUrl(){
		// getSSOToken runs on a worker thread. The URL is built and loaded inside runOnUiThread
		// because a WebView has to be used from the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final PbsBiz biz = new PbsBiz( CaiYinWapActivity.this);
				PrintLog.i("serverTime",UTCCode.getCurrentUTC());
				PrintLog.i("currentTime",UTCCode.getDateTime());
				final SSOToken token = biz.getSSOToken(500);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						String phone = new CaiYinBaseSettingBiz(CaiYinWapActivity.this).getPhone_num();
						String url = PbsBiz.getSSOLoginUrl(token.token, portalUrl, phone);
						PrintLog.i("url=",url);
						wapWebView.loadUrl(url);
					}
				});
			}
		}).start();
	}

	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cookies are cleared after super.onDestroy, so the login session does not carry over into
		// the next WebView that uses the shared CookieManager.
		clearCookies();
	}
	
	
	// WebView清除cookies
	@SuppressWarnings("deprecation")
	private void clearCookies() {
		try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // Cookie acceptance is switched back on so that later WebViews in the process can
            // still store cookies.
            cookieManager.setAcceptCookie(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }  
	
	
	@SuppressLint("SetJavaScriptEnabled")
	void configureWebView(WebView webView)
	{
		webView.getSettings().setJavaScriptEnabled(true);//开启Javascript交互
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
					// Only a full 100 reveals the WebView and stops the animation. Intermediate
					// progress values change nothing.
					if (newProgress == 100) {		
						wapWebView.setVisibility(android.view.View.VISIBLE);
						loadingView.stopLoadingAnimation();
					}
			}
			
		});
		
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// On error the animation stops and a toast appears, but the WebView is not made
				// visible on this path.
				loadingView.stopLoadingAnimation();
				ToastUtil.showToast(CaiYinWapActivity.this, "加载wap Url地址失败");
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
	}
	
}
