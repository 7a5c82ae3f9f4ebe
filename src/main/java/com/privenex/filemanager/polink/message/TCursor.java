/*
 * Wraps an Android Cursor so callers can move through rows and read columns by index or by name.
 * Each name-based overload first resolves the name to an index with getColumnIndex, then reads
 * through the index form. Only getCount checks whether the wrapped cursor is null. Every other
 * method calls it directly.
 */
package com.privenex.filemanager.polink.message;

import android.database.Cursor;

/**
 *  Cursor를 편히하기 위해 사용하는 T Cursor
 */

public class TCursor {

	/**
	 * This may be null. Only getCount guards against that case.
	 */
	final Cursor mc;

	public TCursor(Cursor c) {
		mc = c;
	}

	public void close() {
		mc.close();
	}

	public int getCount() {
		// A missing cursor gives -1, so callers can tell it apart from a cursor with zero rows.
		return (( mc == null) ? -1 : mc.getCount());
	}

	//
	// Cursor Move methods
	//
	public boolean moveFirst() {
		return mc.moveToFirst();
	}

	public void moveLast() {
		mc.moveToLast();
	}

	// @note 0 base
	public void moveFromThis(int nAtIndex) {
		// This moves relative to the current row, not to an absolute index. The false that
		// Cursor.move returns when the target is out of range is discarded.
		mc.move(nAtIndex);
	}

	// @note 0 base
	public void moveFromFirst(int nIndex) {
		// The cursor goes to row 0 first, so nIndex becomes an absolute offset. For example,
		// nIndex 2 ends on the third row.
		moveFirst();
		mc.move(nIndex);
	}

	public boolean moveNext() {
		return mc.moveToNext();
	}

	public void movePrevious() {
		mc.moveToPrevious();
	}

	//
	// get methods
	//
	public Long getLong(int nColumnIndex) {
		// Cursor.getLong returns a primitive, so the boxed Long returned here is never null.
		return mc.getLong(nColumnIndex);
	}

	public Long getLong(String sColumnName) {
		// Cursor.getColumnIndex returns -1 for a column name that does not exist, and that -1 is
		// passed straight to the getter.
		int nTemp = getColumnIndex(sColumnName);
		return mc.getLong(nTemp);
	}

	public int getInt(int nColumnIndex) {
		return mc.getInt(nColumnIndex);
	}

	public int getInt(String sColumnName) {
		int nTemp = getColumnIndex(sColumnName);
		return mc.getInt(nTemp);
	}

	public String getString(int nColumnIndex) {
		return mc.getString(nColumnIndex);
	}

	public String getString(String sColumnName) {
		int nTemp = getColumnIndex(sColumnName);
		return mc.getString(nTemp);
	}

	// blob
	public byte[] getByte(int nColumnIndex) {
		return mc.getBlob(nColumnIndex);
	}

	// blob
	public byte[] getByte(String sColumnName) {
		int nTemp = getColumnIndex(sColumnName);
		return mc.getBlob(nTemp);
	}

	//
	// etc
	//
	public String getColumnName(int nColumnIndex) {
		return mc.getColumnName(nColumnIndex);
	}

	public int getColumnIndex(String sColumnName) {
		return mc.getColumnIndex(sColumnName);
	}

	public int getColumnCount() {
		return mc.getColumnCount();
	}
}
