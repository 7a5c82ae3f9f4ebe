/*
 * Creates the search SQLite database from the ISearchTable constants: a history table keyed by
 * search text and a shared-file list table keyed by an auto-numbered _id. SQLiteOpenHelper calls
 * onCreate once, when the database file is first created, and the statements run in array order.
 */
package com.privenex.service.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 검색 히스토리 및 클라우드 공유 파일 리스트 테이블 생성
 * 
 *
 */
public class PoLinkSearchDBHelper extends SQLiteOpenHelper implements ISearchTable {
	/**
	 * Lists both table names in the same order as the CREATE statements below.
	 */
	public static final String[] TABLES = { 
		T_TABLES.HISTORY,
		T_TABLES.SHARED_LIST
	};
	
	/**
	 * SEARCH_KEY is the primary key, so INSERT OR REPLACE with an existing search text replaces
	 * that row, keeping one row per text with the newest date. The shared list has no unique
	 * column besides _id, so each insert with a NULL _id adds a row; its flag columns are TEXT NOT
	 * NULL holding '0' or '1'.
	 */
	public static final String CREATE_TABLE_SEARCH_SQL[] = {
		"CREATE TABLE " + T_TABLES.HISTORY
		+ "("
		+ COV_HISTORY.SEARCH_KEY + " TEXT PRIMARY KEY,"
		+ COV_HISTORY.SEARCH_TYPE + " INTEGER,"
		+ COV_HISTORY.SEARCH_DATE + " INTEGER"
		+ ")",

		"CREATE TABLE " + T_TABLES.SHARED_LIST
		+ "("
		+ COV_SHARED_LIST.PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
		+ COV_SHARED_LIST.FILEID + " LONG,"
		+ COV_SHARED_LIST.FILENAME + " TEXT,"
		+ COV_SHARED_LIST.FILEEXT + " TEXT,"
		+ COV_SHARED_LIST.LASTREVISION + " INTEGER,"
		+ COV_SHARED_LIST.LASTMODIFIED + " LONG,"
		+ COV_SHARED_LIST.FILETYPE + " TEXT,"
		+ COV_SHARED_LIST.PARENTID + " TEXT,"
		+ COV_SHARED_LIST.SIZE + " LONG,"
		+ COV_SHARED_LIST.LASTACCESSTIME + " LONG,"
		+ COV_SHARED_LIST.PINUP + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.HIDE + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.PATH + " TEXT,"
		+ COV_SHARED_LIST.WEBLINKCREADTED + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.SHARED + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.DELETEDTIME + " INTEGER,"
		+ COV_SHARED_LIST.LASTMODIFIEDREVISION + " INTEGER,"
		+ COV_SHARED_LIST.TASKID + " TEXT, "
		+ COV_SHARED_LIST.SYNCRONIZED + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.ISMYFILE + " TEXT NOT NULL,"
		+ COV_SHARED_LIST.MD5 + " TEXT,"
		+ COV_SHARED_LIST.REFERENCEID + " TEXT,"
		+ COV_SHARED_LIST.LASTFILEREVISION + " INTEGER,"
		+ COV_SHARED_LIST.DRIVEREVISON + " INTERER,"
		+ COV_SHARED_LIST.ORIGINALID + " TEXT"
		+ ");"
	};
	
	public PoLinkSearchDBHelper(Context mContext) {
		super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
	}
	/**
	 * @see SQLiteOpenHelper#SQLiteOpenHelper(Context, String, CursorFactory, int)
	 * @param aContext Context
	 * @param aName String
	 * @param aFactory CursorFactory
	 * @param aVersion int
	 */
	public PoLinkSearchDBHelper(Context aContext, String aName, SQLiteDatabase.CursorFactory aFactory, int aVersion) {
		// The name, factory and version arguments are ignored; this constructor opens the same
		// file and version as the one-argument form.
		super(aContext, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase aDatabase) {
		// If a statement throws, the loop stops there and the exception is only printed, so
		// onCreate returns normally and the tables after it are not created.
		try {
			for (int i = 0, len = CREATE_TABLE_SEARCH_SQL.length; i < len; i++) {
				aDatabase.execSQL(CREATE_TABLE_SEARCH_SQL[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(SQLiteDatabase, int, int)
	 * @param aDatabase SQLiteDatabase
	 * @param aOldVersion int
	 * @param aNewVersion int
	 */
	@Override
	public void onUpgrade(SQLiteDatabase aDatabase, int aOldVersion, int aNewVersion) {
		
	}
}
