package com.privenex.service.sso.client;

/**
 * The bridge a sign-in page calls (as "SSOInterFace") to hand its result back.
 */
public interface WebViewInterface {
	void sendResultData(String resultData);
}
