/*
 * On both page start and page finish, checks whether the decoded URL contains a marker string and
 * then runs a page script that is expected to call back into the exposed interface. The interface
 * passes the first result to the UI channel with type 1 and code 0. A flag drops every later
 * result.
 */
package com.privenex.service.sso.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.privenex.service.sso.PoWebView;

/***********************************************************
 * 
 * 오랜지아웃 SSO WebViewClient
 * 
 ***********************************************************/
public class OOutWebViewClient extends WebViewClientBase{

	private final String ORANGE_OUT_RESULT = "polaris_service"; // orange out을 처리할 때 사용한다.
	/**
	 * Set after the first result, because the script can run on both page start and finish and so
	 * the callback may arrive more than once.
	 */
	private boolean isExecuted = false; 

	public OOutWebViewClient(PoWebView webview, PoWebView.UIChannel channel){
		super(webview, channel);
		this.webViewInterface = new OOutWebViewInterface();
	}
	
	@Override
    public WebViewInterface getInterface() {
		return webViewInterface;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Decoding first lets the marker match even when the URL carries it percent-encoded.
		String value = Uri.decode(url);
		if( value.contains(ORANGE_OUT_RESULT) )
			getResultData();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		String value = Uri.decode(url);
		if( value.contains(ORANGE_OUT_RESULT) )
			getResultData();
	}
	
	private synchronized void getResultData(){
		String function = "getNameIdForAndroid()";
		String js = "javascript:(" + "function(){" + function + "}" + ")()";
		webView.loadUrl(js);
	}
	
    public class OOutWebViewInterface implements WebViewInterface{

        @Override
        @JavascriptInterface
        public void sendResultData(String resultData){
        	
    		if(isExecuted == false){
    			channel.onFinished(1, 0, resultData);
    			isExecuted = true;
    		}
        }
    }
}
