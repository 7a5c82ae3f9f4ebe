/*
 * Handles each page start and finish in the SSO web view. It shows progress when a page on the
 * service domain starts, hides progress when a page off it finishes, and hides the keyboard. When
 * a URL on the service host reaches a result path, it reads the result code from the first query
 * parameter and copies the cookies into the HTTP header manager. Code 121 starts a delayed page
 * script whose answer comes back through the JavaScript interface; any other code is reported at
 * once. isFinished, ssoResult and isResultRequested are shared across these calls to stop
 * duplicate reports.
 */
package com.privenex.service.sso.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.service.sso.PoWebView;

/***********************************************************
 * 
 * SSO용 WebViewClient기본형
 * 
 ***********************************************************/
public class SSOWebViewClient extends WebViewClientBase {

	public static final String POL_DOMAIN      = "docs-vendor.example"; 
	public static final String SSO_ORANGE_RESULT= "/orange/sso/result";
	public static final String SSO_PO_RESULT   = "/team/sso/result";
	
	private boolean isFinished  = false; // SSO가 종료되었을 경우
	private String  ssoResult   = "";
	/**
	 * Set when the script is scheduled and cleared when its answer is accepted, so answers nobody
	 * asked for are ignored. The bridge callback runs on a different thread from the page
	 * callbacks, hence volatile.
	 */
	private volatile boolean isResultRequested = false;
	
	public SSOWebViewClient(PoWebView webview, PoWebView.UIChannel channel) {
    	super(webview, channel);
        this.webViewInterface = new SSOWebViewInterface();
	}
	
	@Override
    public WebViewInterface getInterface() {
		return webViewInterface;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		if(url.contains(POL_DOMAIN))
		    channel.requestShowProgress();
		
		channel.requestHideKeyboard();
		
		// Result URLs are also checked on page start, so they are handled as soon as the load
		// begins. The flags and ssoResult stop a second report when the same URL then finishes.
		onPageFinished(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		if(!url.contains(POL_DOMAIN))
			channel.requestHideProgress();
		
		onPageFinished(url);
	}
	
	private void onPageFinished(String url){
		
		if(isFinished == false){
			// Only the code-121 callback fills ssoResult. Once it holds a value, later result URLs
			// are skipped; isFinished does the same for the other codes.
			if((url.contains(SSO_PO_RESULT) || url.contains(SSO_ORANGE_RESULT)) && isServiceHost(url) && TextUtils.isEmpty(ssoResult)){
				int resultCode = getResultCode(url); // SSO성공: 0, SSO 성공(PoLink VIP용): 121
				
				if(setCookies(url, resultCode)){
					// ResultCode가 121일 경우, Javascript로 결과 정보를 받아옴
					if(resultCode == 121){
						getResultData();
					}else{
						// Finish를 콜해줌
						channel.onFinished(0, resultCode, ssoResult);
						isFinished = true;
					}
				}
			}
		}
	}
	
	private boolean isServiceHost(String url){
		String host = Uri.parse(url).getHost();
		if(host == null)
			return false;
		host = host.toLowerCase();
		String domain = POL_DOMAIN.toLowerCase();
		// Matches the domain itself or any subdomain. sub.docs-vendor.example passes, but
		// docs-vendor.example.other.net fails here even though it passes the contains checks.
		return host.equals(domain) || host.endsWith("." + domain);
	}
	
	private int getResultCode(String url){
		
		String splitMark = "\\?";
		
		String[] strSplit = url.split(splitMark);
		return Integer.parseInt(strSplit[1].split("&")[0].split("=")[1]);
	}
	
	private boolean setCookies(String url, int resultCode){
		if(!TextUtils.isEmpty(url)){
			String cookies = CookieManager.getInstance().getCookie(url);
			
			// With no cookies for the URL nothing is reported and isFinished stays false, so a
			// later page event can try again.
			if(!TextUtils.isEmpty(cookies)){

				String[] cookieCollection = parseCookie(cookies);
				
				// Indexes follow parseCookie: 0 SID, 1 AID, 2 BID. AID is set only for code 0, so
				// a 121 result never calls setCookieAID.
				PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID(cookieCollection[0]);
				PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieBID(cookieCollection[2]);
				
				if(resultCode == 0)
					PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID(cookieCollection[1]);
				
				return true;
			}
		}
		return false;
	}

	private String[] parseCookie(String aCookie){
		
		String[] collection = new String[3]; // 0 : SID, 1 : AID, 2 : BID
		String[] cookieInfo = aCookie.split(";");
		
		for(String s : cookieInfo) {
			String[] sub = s.split("=");
			
			// Entries without a value are skipped. A key that never appears leaves its slot null.
			if(sub.length >= 2) {
				String key   = sub[0].trim();
				String value = sub[1].trim();
				
				if(key.equals("SID"))
					collection[0] = value;
				
				if(key.equals("AID"))
					collection[1] = value;
				
				if(key.equals("BID"))
					collection[2] = value;
			}
		}
		return collection;
	}

    private synchronized void getResultData(){ 
    	// Set before the delayed script is posted, so the answer is accepted only after a request
    	// has been made.
    	isResultRequested = true;
    	// 일정 시간 후 가져오도록 함
    	Handler handler = new Handler();
        // The script runs 600 ms later through a Handler created on the calling thread.
        handler.postDelayed(new Runnable() { 

        	@Override
        	public void run(){
        		String function = "getSSOLoginResponseJsonForAndroid()";
        		String js = "javascript:(" + "function(){" + function + "}" + ")()";
        		webView.loadUrl(js);
        	}
        }, 600); // 600 ms
    }

    public class SSOWebViewInterface implements WebViewInterface{

        @Override
        @JavascriptInterface
        public synchronized void sendResultData(String resultData){
        	
        	// Only the first non-empty answer after a request is reported, and clearing the flag
        	// turns away the rest. isFinished is not set on this path, but the filled ssoResult
        	// blocks later result URLs.
        	if(isResultRequested && resultData != null && resultData.length() > 0 && !resultData.equalsIgnoreCase("undefined") /*웹에서 전달한 결과값이 'undefined'라는 문자열임*/){
        		isResultRequested = false;
        		ssoResult = resultData;
        		channel.onFinished(0, 121, ssoResult);
        	}
        }
    }
}
