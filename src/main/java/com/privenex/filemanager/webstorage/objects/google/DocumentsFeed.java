/*
 * Holds one page of a Documents List feed, filled through the HTTP client's @Key mapping with its
 * entries, links, categories and content. getNextLink gives the address of the following page, or
 * null on the last page; FolderFeed reuses the same link search.
 */
package com.privenex.filemanager.webstorage.objects.google;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the documents feed; a feed answer to an upload also tells the new document.
 */
public class DocumentsFeed {

	public static final String RELATIVE_URL = "default/private/full";

	@Key("entry")
	public List<DocumentsEntry> documents = new ArrayList<DocumentsEntry>();
	@Key("link")
	public List<Entry.Link> links = new ArrayList<Entry.Link>();
	@Key("category")
	public List<Entry.Category> categories = new ArrayList<Entry.Category>();
	@Key
	public Entry.Content content;

	public String getNextLink() {
		return getLink(links, "next");
	}

	public String getSelfLink() {
		return getLink(links, "self");
	}

	public List<Entry.Category> getCategories() {
		return categories;
	}

	public Entry.Content getContent() {
		return content;
	}

	/**
	 * Returns the href of the first link whose rel equals the given one, or null if none matches;
	 * rel must not be null, and a link with a null rel never matches.
	 */
	static String getLink(List<Entry.Link> links, String rel) {
		for (Entry.Link link : links) {
			if (rel.equals(link.rel)) {
				return link.href;
			}
		}
		return null;
	}
}
