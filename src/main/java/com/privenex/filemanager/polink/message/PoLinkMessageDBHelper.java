package com.privenex.filemanager.polink.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the schema of the messaging database: groups, attendees, messages, shares and the unsent
 * input of each group.
 */
public class PoLinkMessageDBHelper extends SQLiteOpenHelper implements IMessageTable {

	public static final String PO_LINK_MESSAGE_DB_NAME = "PrivenexPoLinkMessage.db";
	public static final int PO_LINK_MESSAGE_DB_VERSION = 1;

	public PoLinkMessageDBHelper(Context context) {
		super(context, PO_LINK_MESSAGE_DB_NAME, null, PO_LINK_MESSAGE_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String createSql : CREATE_MESSAGE_TABLE_SQL) {
			db.execSQL(createSql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
