/*
 * Extends WebView so that init can apply display and JavaScript settings and attach one of three
 * client types chosen by an integer. For every type except Gyeonggi, it also registers the
 * client's JavaScript interface as "SSOInterFace" and seeds a BID cookie for the server URL.
 * UIChannel is how those clients ask the host screen to hide the keyboard, show or hide progress,
 * and report when they finish.
 */
package com.privenex.service.sso;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privenex.CommonContext;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.service.sso.client.GyeonggiWebViewClient;
import com.privenex.service.sso.client.OOutWebViewClient;
import com.privenex.service.sso.client.SSOWebViewClient;
import com.privenex.service.sso.client.WebViewClientBase;
import com.privenex.util.PoLinkServiceUtil;

public class PoWebView extends WebView {

	public static final int TYPE_SSO = 0;
	public static final int TYPE_ORANGE_OUT = 1;
	public static final int TYPE_GYEONGGI = 2;
	public static final String UNDEFINE = "undefined";

	private PoWebViewClientFactory factory = new PoWebViewClientFactory();
	
	/**
	 * Picks the webview client for the given type.
	 * */
	public class PoWebViewClientFactory {
		/**
		 * Only 0 and 2 are matched. Any other value, such as 1 or 5, falls back to
		 * OOutWebViewClient.
		 */
		public WebViewClientBase getWebViewClient(int type, UIChannel channel){
			return type == PoWebView.TYPE_SSO? new SSOWebViewClient(PoWebView.this, channel) :
				type == PoWebView.TYPE_GYEONGGI? new GyeonggiWebViewClient(PoWebView.this, channel) :
				new OOutWebViewClient(PoWebView.this, channel);
		}	
	}
	
	
	public PoWebView(Context context) {
		super(context);
	}

	public PoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PoWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PoWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public PoWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}
	
	/**
	 * The constructors only forward to WebView, so init must run before the page is loaded, or no
	 * client, interface or cookie is set.
	 */
	public void init(int type, UIChannel channel) {		
		this.getSettings().setUseWideViewPort(true);
		this.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		this.getSettings().setJavaScriptEnabled(true);

		WebViewClientBase webViewClient = factory.getWebViewClient(type, channel);
		this.setWebViewClient(webViewClient);
		
		// Gyeonggi gets no JavaScript interface and no cookie. Only SSO also replaces the user
		// agent with the one the HTTP layer sends.
		if (type != TYPE_GYEONGGI )
		{
			if ( type == TYPE_SSO)
			{
				this.getSettings().setUserAgentString(PoLinkHttpInterface.getInstance().getUserAgent());
			}	
	
			this.addJavascriptInterface(webViewClient.getInterface(), "SSOInterFace");
	
			initCookie();
		}
	}

	private void initCookie() {
		// The web session reuses the BID cookie of the HTTP layer. When that is null or empty, an
		// MD5 of the device ID is used instead, so a BID is always set.
		String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();

		if (BID == null || BID.length() == 0) {
			BID = PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext()));
		}

		// The cookie is "BID=<value>;" and is set against the server URL from PoLinkHttpInterface.
		String cookie = "BID=" + BID + ";";
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(PoLinkHttpInterface.getInstance().getServerUrl(), cookie);
	}

	/**
	 * CookieManager is shared by the whole process, so this clears every cookie in every WebView
	 * of the app, not just BID.
	 */
	public void removeCookie() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
	}

	public interface UIChannel {
		public void requestHideKeyboard();
		public void requestShowProgress();
		public void requestHideProgress();
		public void onFinished(int code, int tag, String data);
	}
}
