package com.privenex.filemanager.webstorage.objects.google;

import com.google.api.client.googleapis.GoogleUrl;

/**
 * An address of the Google Documents List feeds.
 */
public class DocumentsListUrl extends GoogleUrl {

	private static final String ROOT_URL = "https://docs.google.com/feeds/";

	public DocumentsListUrl(String url) {
		super(url);
	}

	public static DocumentsListUrl fromRelativePath(String relativePath) {
		return new DocumentsListUrl(ROOT_URL + relativePath);
	}
}
