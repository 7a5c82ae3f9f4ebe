/*
 * Opens the usage database file through SQLiteOpenHelper and creates the single usage table; an
 * upgrade drops the table and recreates it empty.
 */
package com.privenex.usage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

public class PoUsageDBHelper extends SQLiteOpenHelper implements IPoUsageTable {

	/**
	 * Raising this makes existing installs run onUpgrade, which discards every stored usage row.
	 */
	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_NAME = "PrivenexPoLinkUsage.db";

	/**
	 * Column order matters because insertUsageQuery supplies values by position; LONG gives
	 * columns NUMERIC affinity, so the quoted '1' or '0' offline value is stored as a number and
	 * read back by getString as "1" or "0".
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + T_PO_USAGE_TABLES.USAGE_TABLE + "(" +
			COV_PO_USAGE.PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			COV_PO_USAGE.EDITORID + " TEXT, " +
			COV_PO_USAGE.FILEID + " TEXT, " +
			COV_PO_USAGE.EXT + " TEXT, " +
			COV_PO_USAGE.SIZE + " LONG, " +
			COV_PO_USAGE.FILENAME + " TEXT, " +
			COV_PO_USAGE.ACTIONTYPE + " TEXT, " +
			COV_PO_USAGE.DOCUMENTPOSITION + " TEXT, " +
			COV_PO_USAGE.OTHERCLOUD + " TEXT, " +
			COV_PO_USAGE.TIME + " LONG, " +
			COV_PO_USAGE.OFFLINE + " LONG, " +
			COV_PO_USAGE.USERID + " TEXT)";

	public PoUsageDBHelper(@NonNull Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(@NonNull SQLiteDatabase db) {
		// A failure here is only printed, leaving the database without the table.
		try {
			db.execSQL(CREATE_TABLE_SQL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both version numbers are ignored; the table is always rebuilt from scratch.
	 */
	@Override
	public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
		// upgrade DB
		onUpgradeDatabase(db, oldVersion, newVersion);
	}

	private void onUpgradeDatabase(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
		String query = "DROP TABLE IF EXISTS " + T_PO_USAGE_TABLES.USAGE_TABLE;
		db.execSQL(query);

		onCreate(db);
	}
}
