/*
 * Watches finished page loads for the out-of-band redirect URI. When the query carries the
 * expected state and a non-empty code, it passes the code to the UI channel and stops the load.
 */
package com.privenex.service.sso.client;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.webkit.WebView;

import com.privenex.service.sso.PoWebView;

/***********************************************************
 * 
 * 경기도 WebViewClient를 구현한 WebViewClient
 * 
 ***********************************************************/
public class GyeonggiWebViewClient extends WebViewClientBase {
	
	public static final String appId       = "YOUR_APP_ID";
	public static final String redirectUri = "urn:ietf:wg:oauth:2.0:oob";
	public static final String state       = "1212";
	
	public GyeonggiWebViewClient(PoWebView webview, PoWebView.UIChannel channel){
		super(webview, channel);
	}
	
	@Override
    public WebViewInterface getInterface() {
		// No JavaScript bridge is exposed, because the result is read from the redirect URL alone.
		return null;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		Uri uri = Uri.parse(url);
		if(uri.getScheme().equals("urn") && url.contains(redirectUri)){
			UrlQuerySanitizer querySanitizer = new UrlQuerySanitizer();
			// No parameters are registered, so without this the sanitizer would drop code and
			// state.
			querySanitizer.setAllowUnregisteredParamaters(true);
			querySanitizer.parseQuery(uri.getQuery());
			
			if(querySanitizer.getParameterList().size() > 0){
				String code  = querySanitizer.getValue("code");
				String state = querySanitizer.getValue("state");
				
				// Example: code=abc&state=1212 reports abc with type 2 and result 0. A different
				// state or an empty code is ignored, and loading goes on.
				if(GyeonggiWebViewClient.state.equals(state) && !TextUtils.isEmpty(code)){
					channel.onFinished(2, 0, code);
					view.stopLoading();
				}
			}
		}
	}
}
