/*
 * Serializes all access to the usage database behind one lock, opening a writable connection on
 * demand and closing it again after every read or write. Each operation begins a transaction, runs
 * SQL built by PoUsageDBQuery, and marks success only when no exception occurred. It then calls
 * free(), which ends the transaction and closes the connection; failures are printed rather than
 * thrown. initialize must run first, because getDB relies on the helper it creates.
 */
package com.privenex.usage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.privenex.filemanager.polink.cowork.TCursor;
import com.privenex.usage.data.PoUsageData;
import com.privenex.usage.data.PoUsageEnum;

import java.util.ArrayList;
import java.util.List;

public class PoUsageDBManager implements IPoUsageTable {

	private PoUsageDBHelper usageDBHelper;
	/**
	 * Cached connection, null whenever free() has run.
	 */
	private SQLiteDatabase db;
	/**
	 * Java monitors are reentrant, so getDB and free can lock again while a caller already holds
	 * this lock.
	 */
	private final Object dbSyncObj = new Object();

	public void initialize(@NonNull Context context)
	{
		usageDBHelper = new PoUsageDBHelper(context);
	}

	/**
	 *	close DB
	 */
	public void free() {
		synchronized (dbSyncObj) {
			if (null != db) {
				try {
					// Ending a transaction that was never marked successful rolls it back.
					if (db.inTransaction()) {
						db.endTransaction();
					}

					if (db.isOpen()) {
						db.close();
					}
				} catch (Exception e) {
					// ignore exception
				} finally {
					// Cleared even if closing throws, so the next getDB opens a new connection.
					db = null;
				}
			}
		}
	}

	/**
	 * get DB
	 */
	@NonNull
	public SQLiteDatabase getDB() {
		synchronized (dbSyncObj) {
			if (db == null) {
				db = usageDBHelper.getWritableDatabase();
			}
			return db;
		}
	}

	/**
	 * Returns rows in ascending time order, or null when the table is empty or an exception comes
	 * before the list is made; a failure partway returns the rows read so far.
	 */
	public ArrayList<PoUsageData> getUsageDataList() {
		synchronized (dbSyncObj) {
			Cursor cursor = null;
			SQLiteDatabase db = null;
			ArrayList<PoUsageData>			records = null;

			try {

				db = getDB();
				db.beginTransaction();

				String query = PoUsageDBQuery.selectUsageQuery();
				cursor = db.rawQuery(query, null);

				if (null == cursor || cursor.getCount() <= 0) {
					// The finally block still runs on this early return, closing the cursor and
					// the connection.
					return records;
				}

				records = new ArrayList<PoUsageData>();
				TCursor c;

				c = new TCursor(cursor);

				if (c.moveFirst()) {
					do {
						records.add(getUsage(c));
					} while (c.moveNext());
				}

				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				free();
			}

			return records;
		}
	}

	/**
	 * Reverses the text forms written by insertUsageQuery: the text "null" becomes a null fileId,
	 * offline is true only for "1", and each enum comes from valueOf, which throws on an unknown
	 * name and so ends the whole list read.
	 */
	private PoUsageData getUsage(TCursor c) {

		String editorId = c.getString(c.getColumnIndex(COV_PO_USAGE.EDITORID));
		int pKey		 = c.getInt(c.getColumnIndex(COV_PO_USAGE.PKEY));
		String fileId = c.getString(c.getColumnIndex(COV_PO_USAGE.FILEID));
		if(fileId.equals("null")) fileId = null;
		String exe = c.getString(c.getColumnIndex(COV_PO_USAGE.EXT));
		long size = c.getLong(c.getColumnIndex(COV_PO_USAGE.SIZE));
		String fileName = c.getString(c.getColumnIndex(COV_PO_USAGE.FILENAME));
		PoUsageEnum.UserAction actionType = PoUsageEnum.UserAction.valueOf(c.getString(c.getColumnIndex(COV_PO_USAGE.ACTIONTYPE)));
		PoUsageEnum.DocumentPosition documentPosition = PoUsageEnum.DocumentPosition.valueOf(c.getString(c.getColumnIndex(COV_PO_USAGE.DOCUMENTPOSITION)));
		PoUsageEnum.OtherCloud otherCloud = PoUsageEnum.OtherCloud.valueOf(c.getString(c.getColumnIndex(COV_PO_USAGE.OTHERCLOUD)));
		long time = c.getLong(c.getColumnIndex(COV_PO_USAGE.TIME));
		boolean offline = c.getString(c.getColumnIndex(COV_PO_USAGE.OFFLINE)).equals("1");
		String userId = c.getString(c.getColumnIndex(COV_PO_USAGE.USERID));

		return new PoUsageData.Builder(editorId)
				.setPkey(pKey)
				.setFileId(fileId)
				.setExt(exe)
				.setSize(size)
				.setFileName(fileName)
				.setUserAction(actionType)
				.setDocumentPosition(documentPosition)
				.setotherCloud(otherCloud)
				.setTime(time)
				.setIsOffline(offline)
				.setUserId(userId)
				.create();
	}

	/**
	 * The record's pKey is not used; the table assigns a new _id.
	 */
	public void insertUsageData(@NonNull PoUsageData usageData) {
		synchronized (dbSyncObj) {
			SQLiteDatabase db = null;

			try {
				db = getDB();
				db.beginTransaction();

				String query = PoUsageDBQuery.insertUsageQuery(usageData);

				db.execSQL(query);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				free();
			}
		}
	}

	public void removeUsageData(@NonNull int pKey) {
		synchronized (dbSyncObj) {
			SQLiteDatabase db = null;

			try {
				db = getDB();
				db.beginTransaction();

				String query = PoUsageDBQuery.deleteUsageQuery(pKey);

				db.execSQL(query);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				free();
			}
		}
	}

	/**
	 * Deletes all keys in one transaction, so one failure undoes every delete and returns false;
	 * an empty list commits nothing and returns true.
	 */
	public boolean removeUsageDatas(@NonNull List<Integer> pKeyList) {
		synchronized (dbSyncObj) {
			SQLiteDatabase db = null;
			try {
				db = getDB();
				db.beginTransaction();

				for (int pKey : pKeyList) {
					String query = PoUsageDBQuery.deleteUsageQuery(pKey);
					db.execSQL(query);
				}

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				free();
			}

			return true;
		}
	}

	/**
	 * Overwrites userId on every row; a null argument stores SQL NULL.
	 */
	public void updateUserIdDataAll(String userId) {
		synchronized (dbSyncObj) {
			SQLiteDatabase db = null;

			try {
				db = getDB();
				db.beginTransaction();

				String query = PoUsageDBQuery.updateUserIdAllQuery(userId);
				db.execSQL(query);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				free();
			}
		}
	}

	/**
	 * Removes all rows but keeps the table; AUTOINCREMENT keeps its counter, so new keys continue
	 * above the old ones.
	 */
	public void deleteUsageDataAll() {
		synchronized (dbSyncObj) {
			SQLiteDatabase db = null;

			try {
				db = getDB();
				db.beginTransaction();

				String query = PoUsageDBQuery.deleteTableQuery(T_PO_USAGE_TABLES.USAGE_TABLE);
				db.execSQL(query);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				free();
			}
		}
	}
}
