package com.privenex.service.search.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The search database: the history of searched texts, newest first, and a copy of the files
 * shared with the user so that they can be searched offline.
 */
public class PoLinkSearchManager {

	private static PoLinkSearchManager sInstance;
	private final PoLinkSearchDBHelper mHelper;

	private PoLinkSearchManager() {
		mHelper = new PoLinkSearchDBHelper(CommonContext.getApplicationContext());
	}

	public static synchronized PoLinkSearchManager getInstance() {
		if (sInstance == null)
			sInstance = new PoLinkSearchManager();
		return sInstance;
	}

	public synchronized void insertSearchItem(String searchKey, int searchFrom) {
		mHelper.getWritableDatabase().execSQL(POLinkSearchDBQuery.insertSearchHistoryItem(searchKey, searchFrom));
	}

	/** The history entries containing the text, newest first. */
	public synchronized ArrayList<POSearchItem> getSearchHistoryList(String searchKey) {
		ArrayList<POSearchItem> list = new ArrayList<>();
		Cursor cursor = mHelper.getReadableDatabase().rawQuery(POLinkSearchDBQuery.selectHistoryListQuery(searchKey, 0), null);
		try {
			int key = cursor.getColumnIndex(ISearchTable.COV_HISTORY.SEARCH_KEY);
			int from = cursor.getColumnIndex(ISearchTable.COV_HISTORY.SEARCH_TYPE);
			int date = cursor.getColumnIndex(ISearchTable.COV_HISTORY.SEARCH_DATE);
			while (cursor.moveToNext())
				list.add(new POSearchItem(cursor.getString(key), cursor.getInt(from), cursor.getLong(date)));
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Replaces the stored shared files with the given list. */
	public synchronized void insertSearchSharedItem(ArrayList<FmFileItem> fileList) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL(POLinkSearchDBQuery.deleteShareList());
			for (FmFileItem item : fileList)
				db.execSQL(POLinkSearchDBQuery.insertSearchSharedItem(item));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized int getSharedFileItemCount() {
		Cursor cursor = mHelper.getReadableDatabase().rawQuery(POLinkSearchDBQuery.selectSharedFileItemCountQuery(), null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/** Empties the history and the shared files, as on logout. */
	public synchronized void resetSearchData() {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.execSQL(POLinkSearchDBQuery.deleteHistory());
		db.execSQL(POLinkSearchDBQuery.deleteShareList());
	}
}
