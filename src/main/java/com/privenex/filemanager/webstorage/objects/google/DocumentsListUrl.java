package com.privenex.filemanager.webstorage.objects.google;

import android.text.TextUtils;

import com.google.api.client.googleapis.GoogleUrl;
import com.privenex.CommonContext;
import com.privenex.filemanager.polink.POCloudConfig;

/**
 * An address of the Google Documents List feeds. The custom Google server setting
 * (POCloudConfig.getCustomGoogleUrl) points the service's addresses at another server.
 */
public class DocumentsListUrl extends GoogleUrl {

	private static final String SERVICE_URL = "https://docs.google.com";
	private static final String ROOT_URL = SERVICE_URL + "/feeds/";

	public DocumentsListUrl(String url) {
		super(url);
	}

	public static DocumentsListUrl fromRelativePath(String relativePath) {
		return new DocumentsListUrl(onServer(ROOT_URL) + relativePath);
	}

	/**
	 * The address of the service on the server that the setting names; without the setting it
	 * stays as it is.
	 */
	public static String onServer(String url) {
		String server = POCloudConfig.getCustomGoogleUrl(CommonContext.getApplicationContext());
		if (TextUtils.isEmpty(server) || !url.startsWith(SERVICE_URL)) {
			return url;
		}
		return server + url.substring(SERVICE_URL.length());
	}
}
