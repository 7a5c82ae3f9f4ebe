package com.privenex.filemanager.webstorage.objects.google;

import java.util.ArrayList;
import java.util.List;

/**
 * A document entry: where its content is, the folders it is in, and the format a Google document
 * is exported to when downloaded.
 */
public class DocumentsEntry extends Entry {

	private static final String PARENT_REL = "http://schemas.google.com/docs/2007#parent";

	public enum ExportFormat {
		doc, xls, ppt
	}

	public String getContentSrc() {
		return content == null ? null : content.src;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public List<String> getParentLinkList() {
		List<String> parents = new ArrayList<String>();
		for (Link link : links) {
			if (PARENT_REL.equals(link.rel)) {
				parents.add(link.href);
			}
		}
		// null for a document at the top, which has no folder
		return parents.isEmpty() ? null : parents;
	}

	/**
	 * The format of a Google document, sheet or presentation when downloaded; null for an uploaded
	 * file, which downloads as it is.
	 */
	public ExportFormat getExportFormat() {
		Kind kind = getKind();
		if (kind == Kind.DOCUMENT) {
			return ExportFormat.doc;
		} else if (kind == Kind.SPREADSHEET) {
			return ExportFormat.xls;
		} else if (kind == Kind.PRESENTATION) {
			return ExportFormat.ppt;
		}
		return null;
	}
}
