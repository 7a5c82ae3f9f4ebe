/*
 * Publishes the favourite files as read-only rows in live-folder column form. query asks
 * FavoriteListManager for the list and turns each item into one row holding its key, full name, a
 * date-and-size description, the package name, an icon resource and an intent string made of
 * FAVORITE_SCHEME plus the absolute path. getFileAbsPathFromScheme reverses that last step.
 * getType answers from the URI matcher.
 */
package com.privenex.filemanager.favorite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.file.FileListIcon;
import com.privenex.filemanager.file.FileListItem;

import java.util.ArrayList;

public class FavoriteFileCP extends ContentProvider {

	static final String AUTHROTY = "com.privenex.polarisoffice";
	static final Uri CONTENT_URI = Uri.parse("content://"+ AUTHROTY + "/favorite_files");
	
	static final String MIME_TYPE_SINGLE_FAVORITE_FILE = "vnd.privenex.cursor.item/favorite_file";
	static final String MIME_TYPE_MULTI_FAVORITE_FILES = "vnd.privenex.cursor.dir/favorite_files";
	
	static final int ALL_FAVORITE_FILES = 1;
	static final int ONE_FAVORITE_FILE = 2;
	/**
	 * The whole list maps to ALL_FAVORITE_FILES, one path segment after favorite_file maps to
	 * ONE_FAVORITE_FILE, and any other URI gets NO_MATCH.
	 */
	static final UriMatcher	matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static{
		matcher.addURI(AUTHROTY, "/favorite_files", ALL_FAVORITE_FILES);
		matcher.addURI(AUTHROTY, "/favorite_file/*", ONE_FAVORITE_FILE);
	}
	
	SQLiteDatabase mDB;
	
	static final String FAVORITE_SCHEME = "polaris_office_favorite://";

	/**
	 * For FAVORITE_SCHEME + "/sdcard/a.doc" this returns "/sdcard/a.doc"; a string without the
	 * scheme gives null, and replace strips every occurrence, not only a leading one.
	 */
	public static String getFileAbsPathFromScheme(String aDocViewScheme) {
		String ret = null;
		if(aDocViewScheme.contains(FAVORITE_SCHEME)) {
			ret = aDocViewScheme.replace(FAVORITE_SCHEME, "");
		}
		return ret;
	}
	
	public FavoriteFileCP () {}
	
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// A URI that matches neither pattern gets null.
		return matcher.match(uri) == ALL_FAVORITE_FILES ? MIME_TYPE_MULTI_FAVORITE_FILES : matcher.match(uri) == ONE_FAVORITE_FILE ? MIME_TYPE_SINGLE_FAVORITE_FILE : null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The columns are fixed whatever the projection, selection or sortOrder; only a URI equal
		// to CONTENT_URI as a string gets rows, and any other gets an empty cursor.
		String[] liveFolderColumns = new String[]{"_id", "name", "description", "icon_package", "icon_resource", "intent"};
		MatrixCursor cursor = new MatrixCursor(liveFolderColumns);
		Object[] columnValues= new Object[6];
		try {
			FileListIcon fIcon = new FileListIcon(getContext());
			if(uri.toString().equals(CONTENT_URI.toString())) {
				ArrayList<FileListItem> fileItemList = FavoriteListManager.getInstance(getContext()).getFavoriteFiles();
				for(FileListItem tempItem : fileItemList) {
					columnValues[0] = tempItem.favoritePkey;
					columnValues[1] = tempItem.getFullFileName();
					columnValues[2] = FileUtils.getDateString(getContext(), tempItem.updateTime) + " " + FileUtils.getSizeString(tempItem.size);
					columnValues[3] = getContext().getPackageName();
					columnValues[4] = fIcon.getResByFileExt(tempItem.ext);
					columnValues[5] = FAVORITE_SCHEME+tempItem.getAbsolutePath();
					cursor.addRow(columnValues);
				}
			}
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			// On any exception the cursor is still returned, holding the rows added before the
			// failure.
			e.printStackTrace();
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

}
