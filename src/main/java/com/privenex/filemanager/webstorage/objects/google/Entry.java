/*
 * Maps one Atom entry of a Documents List feed, through the HTTP client's @Key fields, onto the
 * AbstractEntry view used by the storage code. getKind scans the categories for the kind scheme
 * and matches the label, or else the term with its prefix stripped, against KINDS; anything
 * unmatched counts as a file. Creation and update times come from values set here when they are
 * zero or more, and otherwise from parsing the published and updated strings as UTC.
 */
package com.privenex.filemanager.webstorage.objects.google;

import com.google.api.client.util.Key;
import com.privenex.filemanager.webstorage.service.AbstractEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An entry of a Documents List feed (a document or a folder), as its Atom XML reads.
 */
public class Entry implements AbstractEntry {

	static final String KIND_SCHEME = "http://schemas.google.com/g/2005#kind";
	private static final String KIND_TERM_PREFIX = "http://schemas.google.com/docs/2007#";
	/**
	 * Only these kinds are recognised; each is matched by its toString, so a kind's name must
	 * equal the category text after the prefix.
	 */
	private static final Kind[] KINDS = { Kind.DOCUMENT, Kind.PDF, Kind.SPREADSHEET, Kind.PRESENTATION,
			Kind.DRAWING, Kind.FILE, Kind.FOLDER };

	public static class Category {
		@Key("@scheme")
		public String scheme;
		@Key("@term")
		public String term;
		@Key("@label")
		public String label;
	}

	public static class Link {
		@Key("@rel")
		public String rel;
		@Key("@href")
		public String href;
	}

	public static class Content {
		@Key("@type")
		public String type;
		@Key("@src")
		public String src;
	}

	@Key
	public String id;
	@Key("@gd:etag")
	public String etag;
	@Key
	public String title;
	@Key("gd:resourceId")
	public String resourceId;
	@Key
	public String published;
	@Key
	public String updated;
	/**
	 * The quota bytes the service reports, which serve as the entry's size.
	 */
	@Key("gd:quotaBytesUsed")
	public long size;
	@Key("category")
	public List<Category> categories = new ArrayList<Category>();
	@Key("link")
	public List<Link> links = new ArrayList<Link>();
	@Key
	public Content content;

	/**
	 * -1 means unset; getCreated and getUpdated then parse the feed's strings instead.
	 */
	private long createdTime = -1;
	private long updatedTime = -1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEtag() {
		return etag;
	}

	@Override
	public String getEntryId() {
		return resourceId;
	}

	public void setEntryId(String entryId) {
		resourceId = entryId;
	}

	@Override
	public String getEntryTitle() {
		return title;
	}

	public void setEntryTitle(String entryTitle) {
		title = entryTitle;
	}

	@Override
	public Kind getKind() {
		for (Category category : categories) {
			if (KIND_SCHEME.equals(category.scheme)) {
				// The label wins over the term. A term made of the prefix plus a kind name, with
				// no label, is left with just that name after stripping.
				String name = category.label != null ? category.label : category.term;
				if (name != null && name.startsWith(KIND_TERM_PREFIX)) {
					name = name.substring(KIND_TERM_PREFIX.length());
				}
				for (Kind kind : KINDS) {
					if (kind.toString().equals(name)) {
						return kind;
					}
				}
			}
		}
		// Reached when there is no kind category or its name matches none of KINDS.
		return Kind.FILE;
	}

	/**
	 * Gives the entry this kind.
	 */
	public void addCategories(String kindName) {
		Category category = new Category();
		category.scheme = KIND_SCHEME;
		// Both term and label are set, so getKind finds the kind whichever one it reads. A second
		// call appends another category, and getKind returns the first match.
		category.term = KIND_TERM_PREFIX + kindName;
		category.label = kindName;
		categories.add(category);
	}

	@Override
	public boolean isFolder() {
		return getKind() == Kind.FOLDER;
	}

	@Override
	public long getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public long getCreated() {
		return createdTime >= 0 ? createdTime : parseTime(published);
	}

	public void setCreatedLong(long created) {
		createdTime = created;
	}

	@Override
	public long getUpdated() {
		return updatedTime >= 0 ? updatedTime : parseTime(updated);
	}

	public void setUpdatedLong(long updated) {
		updatedTime = updated;
	}

	String getLink(String rel) {
		for (Link link : links) {
			if (rel.equals(link.rel)) {
				return link.href;
			}
		}
		return null;
	}

	public String getSelfLink() {
		return getLink("self");
	}

	private static long parseTime(String time) {
		if (time == null) {
			return 0;
		}
		// parse reads only as much of the text as the pattern covers, so anything after the
		// seconds is ignored. Text that does not fit gives 0, as null does.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
