package com.privenex.service.sso.client;

import android.webkit.WebViewClient;

import com.privenex.service.sso.PoWebView;

/**
 * The client of a sign-in web view: it watches the pages and reports the result to the channel.
 */
public abstract class WebViewClientBase extends WebViewClient {

	protected final PoWebView webView;
	protected final PoWebView.UIChannel channel;
	protected WebViewInterface webViewInterface;

	public WebViewClientBase(PoWebView webView, PoWebView.UIChannel channel) {
		this.webView = webView;
		this.channel = channel;
	}

	/** The JavaScript bridge of this client, or null when its pages use none. */
	public abstract WebViewInterface getInterface();
}
