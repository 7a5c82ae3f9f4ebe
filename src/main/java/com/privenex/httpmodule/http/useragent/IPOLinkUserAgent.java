package com.privenex.httpmodule.http.useragent;

/**
 * Supplies the User-Agent text that every request carries.
 */
public interface IPOLinkUserAgent {
	String getUserAgent();
}
