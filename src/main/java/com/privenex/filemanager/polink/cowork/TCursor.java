package com.privenex.filemanager.polink.cowork;

import android.database.Cursor;

/**
 * The cowork and usage tables read their rows through the same thin cursor wrapper as the
 * message tables.
 */
public class TCursor extends com.privenex.filemanager.polink.message.TCursor {

	public TCursor(Cursor c) {
		super(c);
	}
}
