/*
 * Serves the recent-files list to other apps as a read-only content provider, with rows in the
 * LiveFolders column set. query gets the list from RecentFileManager and puts the recent scheme
 * plus the file's absolute path in the INTENT column, and getFileAbsPathFromScheme strips that
 * prefix so a receiver can recover the path. insert, update and delete change nothing, and getType
 * answers from the URI matcher.
 */
package com.privenex.filemanager.recent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.LiveFolders;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.file.FileListIcon;
import com.privenex.filemanager.file.FileListItem;

import java.util.ArrayList;

public class RecentFileCP extends ContentProvider {
	
	static final String AUTHROTY = "com.privenex.polarisoffice";
	static final Uri CONTENT_URI = Uri.parse("content://" + AUTHROTY + "/recent_files");
	static final UriMatcher matcher;
	
	/**
	 * Codes the matcher returns; getType uses them, but query compares the URI string instead.
	 */
	static final int ONE_RECENT_FILE = 2;
	static final int ALL_RECENT_FILES = 1;
	
	static final String MIME_TYPE_SINGLE_RECENT_FILE = "vnd.privenex.cursor.item/recent_file";
	static final String MIME_TYPE_MULTI_RECENT_FILES = "vnd.privenex.cursor.dir/recent_files";
	/**
	 * Prefix put before each absolute path in the INTENT column and removed again by
	 * getFileAbsPathFromScheme.
	 */
	static final String RECENT_SCHEME = "polaris_office_recent://";
	
	SQLiteDatabase mDB;
	static {
		matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(AUTHROTY, "/recent_files", ALL_RECENT_FILES);
		matcher.addURI(AUTHROTY, "/recent_file/*", ONE_RECENT_FILE);
	}

	public static String getFileAbsPathFromScheme(String aDocViewScheme) {
	    String ret = null;
	    
	    if( aDocViewScheme.contains(RECENT_SCHEME) )
	    	ret = aDocViewScheme.replace(RECENT_SCHEME, "");
	    
	    return ret;
	}
	
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// A list URI gets the dir type, a single-file URI the item type, and anything else null.
		return (matcher.match(uri) == ALL_RECENT_FILES) ? MIME_TYPE_MULTI_RECENT_FILES :  (matcher.match(uri) == ONE_RECENT_FILE) ? MIME_TYPE_SINGLE_RECENT_FILE : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final String[] liveFolderColumns = new String[] { LiveFolders._ID, LiveFolders.NAME, LiveFolders.DESCRIPTION, 
			LiveFolders.ICON_PACKAGE, LiveFolders.ICON_RESOURCE, LiveFolders.INTENT };
		
		MatrixCursor cursor = new MatrixCursor(liveFolderColumns);
		try {
			ArrayList<FileListItem> fileItemList = null;
			final Object[] columnValues = new Object[6];
			FileListIcon fIcon = new FileListIcon(getContext());
			
			// Rows are filled only when the URI equals CONTENT_URI exactly; any other URI yields
			// an empty cursor that still has the six columns.
			if(uri.toString().equals(CONTENT_URI.toString())) {
				
				fileItemList = RecentFileManager.getInstance(getContext()).getRecentFiles();
				
				for(FileListItem tempItem:fileItemList) {
					columnValues[0] = tempItem.recentPkey;
					columnValues[1] = tempItem.getFullFileName();
					// The description joins the modification date string and the size string with
					// a space.
					columnValues[2] = FileUtils.getDateString(getContext(), tempItem.updateTime) + " " + FileUtils.getSizeString(tempItem.size);
					
					columnValues[3] = getContext().getPackageName();
					// The icon is a resource id chosen from the extension, paired with this
					// package's name in the column before.
					columnValues[4] = fIcon.getResByFileExt(tempItem.ext);
					columnValues[5] = RECENT_SCHEME + tempItem.getAbsolutePath();
					
					cursor.addRow(columnValues);
				}
			}
			
			// Registers the cursor to watch this URI, so observers are told when it is marked
			// changed.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}catch (Exception e) {
			// On any exception the cursor is still returned, holding whatever rows were added
			// before the failure.
			e.printStackTrace();
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
