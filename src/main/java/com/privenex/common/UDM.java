package com.privenex.common;

import android.net.Uri;

import java.io.File;

/**
 * User-defined message groups of the editors, with the data they pass: the document to save,
 * the MIME facts of a file and the colour palettes kept in the preferences.
 */
public interface UDM {

	/** Messages of the editors' handlers (their numbers are written where they are sent). */
	interface USER_DEFINE_MESSAGE {
	}

	/** Ids of the context menu. */
	interface UDM_CONTEXT_ID {
	}

	/** Ids of the word editor's toolbar. */
	interface UDM_WORD_TOOLBAR_ID {
	}

	/** Ids of the sheet editor's toolbar. */
	interface UDM_SHEET_TOOLBAR_ID {
	}

	/** Ids of the HWP editor's toolbar. */
	interface UDM_HWP_TOOLBAR_ID {
	}

	/**
	 * The recently used colours of each palette, each kept under its own preference.
	 */
	enum preferenceColor {
		FONT_COLORS, FONT_HIGHLIGHT_COLORS, FILL_COLORS, INK_COLORS, SHAPE_LINE_COLORS,
		SHEET_CELL_FILL_COLOR, SLIDE_ANIMATION_COLORS, TABLE_FILL_COLORS, TABLE_LINE_COLORS
	}

	/**
	 * What the save screen needs of the open document.
	 */
	class SaveDocInfo {
		public int nDocType;
		public int nFileOption;
		public String szOpenPath;
		public boolean isEnableDirectSaving;
	}

	/**
	 * The MIME facts of a file. mediaType is 1 image, 2 audio, 3 video, 4 document when the file
	 * is indexed in that media store table (then contentUri points at its row), 0 otherwise.
	 */
	class MimeInfo {
		public String path;
		public int id = -1;
		public int mediaType;
		public String mimeType;
		public Uri mediaUri;
		public Uri contentUri;
		public Uri fileUri;

		public MimeInfo(String path) {
			this.path = path;
			this.fileUri = Uri.fromFile(new File(path));
		}
	}
}
