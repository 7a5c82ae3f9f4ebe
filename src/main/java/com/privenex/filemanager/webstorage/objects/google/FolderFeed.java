/*
 * Holds one page of the folders-only feed, filled by @Key mapping. Its next and self links come
 * from DocumentsFeed.getLink, and are null when the page has none.
 */
package com.privenex.filemanager.webstorage.objects.google;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the folders feed.
 */
public class FolderFeed {

	public static final String RELATIVE_URL = "default/private/full/-/folder";

	@Key("entry")
	public List<FolderEntry> folders = new ArrayList<FolderEntry>();
	@Key("link")
	public List<Entry.Link> links = new ArrayList<Entry.Link>();

	public String getNextLink() {
		return DocumentsFeed.getLink(links, "next");
	}

	public String getSelfLink() {
		return DocumentsFeed.getLink(links, "self");
	}
}
