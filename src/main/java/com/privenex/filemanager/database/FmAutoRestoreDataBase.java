/*
 * Keeps a SQLite table of files awaiting automatic restore. Each row is keyed by a unique file
 * path and stores a file id, an original path and a new-file flag. A lazily created singleton owns
 * one helper built from the application context, and each public method opens the database through
 * that helper and runs one query, insert or delete. Paths are passed through RemoveSlush first, so
 * "/a/b/" and "/a/b" name the same row. The helper creates the table and, on a version change,
 * copies the rows into memory, drops and recreates the table, and reinserts them.
 */
package com.privenex.filemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.privenex.CommonContext;
import com.privenex.common.util.CMLog;

import java.util.ArrayList;

public class FmAutoRestoreDataBase
{
	/**
	 * Volatile so that a thread which reads a non-null value also sees the fully built object
	 * during double-checked creation.
	 */
	private static volatile FmAutoRestoreDataBase   mAutoRestoreDBManager   = null;

	/**
	 * Static and shared by every instance; each constructor call replaces it, and onUpgrade calls
	 * onCreate through it.
	 */
	private static FmAutoRestoreDataBaseDBHelper    mAutoRestoreDBHelper    = null;

	/**
	 * Cursor reads elsewhere use column positions in this declared order: 0 id, 1 file path, 2
	 * file id, 3 original path, 4 new-file flag.
	 */
	public interface Columns
	{
		public static final String ID               = BaseColumns._ID;
		public static final String FILE_PATH        = "_file_path";
		public static final String FILE_ID          = "_file_id";
		public static final String ORIGINAL_PATH     = "_original_path";
		public static final String IS_NEW_FILE      = "_is_new_file";		
	}

	/**
	 * The second null check under the class lock stops two threads that both passed the first
	 * check from each building an instance.
	 */
	public static FmAutoRestoreDataBase getInstance() {

		if (mAutoRestoreDBManager == null) {
			synchronized(FmAutoRestoreDataBase.class) {
				if (mAutoRestoreDBManager == null) {
					mAutoRestoreDBManager = new FmAutoRestoreDataBase();
				}
			}
		}
		return mAutoRestoreDBManager;
	}

	/**
	 * Uses the application context, so the helper does not hold a caller's context; the database
	 * file is opened only when first requested.
	 */
	public FmAutoRestoreDataBase()
	{		
		mAutoRestoreDBHelper = new FmAutoRestoreDataBaseDBHelper( CommonContext.getApplicationContext());
	}

	/**
	 * One row held in memory during onUpgrade; is_new_file keeps its default 0 when the old schema
	 * lacks that column.
	 */
	class RestoreEntry{
		String file_path;
		String file_id;
		String original_path;
		int is_new_file;

	}

	public class FmAutoRestoreDataBaseDBHelper  extends SQLiteOpenHelper
	{
		public static final String    AUTORESTORE_DB_NAME = "PrivenexAutoRestore.db";
		/**
		 * Raising this value makes the next open of an older database call onUpgrade with the
		 * stored version as the old version.
		 */
		public static final int       AUTORESTORE_DB_VERSION = 4;
		public static final String    AUTORESTORE_TABLE_NAME = "AutoResotore";

		public FmAutoRestoreDataBaseDBHelper (Context aCtx)	{
			super(aCtx, AUTORESTORE_DB_NAME, null, AUTORESTORE_DB_VERSION);
		}

		public FmAutoRestoreDataBaseDBHelper (Context a_oContext, SQLiteDatabase.CursorFactory a_oCursorFactory, int a_nVersion) {
			super(a_oContext, AUTORESTORE_DB_NAME, a_oCursorFactory, a_nVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase a_oDB) {
			// FILE_PATH is UNIQUE, so inserting a path that is already stored fails and insert
			// returns -1.
			StringBuilder oSql = new StringBuilder();
			oSql.append("CREATE TABLE ");
			oSql.append(AUTORESTORE_TABLE_NAME);
			oSql.append(" ( ");
			oSql.append(Columns.ID 				+ " INTEGER PRIMARY KEY AUTOINCREMENT, ");
			oSql.append(Columns.FILE_PATH 		+ " TEXT UNIQUE, ");
			oSql.append(Columns.FILE_ID 		+ " TEXT, ");
			oSql.append(Columns.ORIGINAL_PATH 	+ " TEXT, ");
			oSql.append(Columns.IS_NEW_FILE 	+ " INT");

			oSql.append(");");
			a_oDB.execSQL(oSql.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase a_oDB, int a_nOldVersion, int a_nNewVersion) {

			// Locks the same class monitor that getInstance uses for creation.
			synchronized (FmAutoRestoreDataBase.class) {

				ArrayList<RestoreEntry> restoreEntries = new ArrayList<FmAutoRestoreDataBase.RestoreEntry>();

				Cursor cursor = null;
				boolean bTransactionStarted = false;
				try {

					StringBuilder sqlQuery = new StringBuilder();

					sqlQuery.append("SELECT * ");
					sqlQuery.append("  FROM " + AUTORESTORE_TABLE_NAME + " ");

					cursor =  a_oDB.rawQuery(sqlQuery.toString(), null);

					while (cursor.moveToNext()) {
						RestoreEntry entry = new RestoreEntry();

						entry.file_path = cursor.getString(1);
						entry.file_id = cursor.getString(2);
						entry.original_path = cursor.getString(3);

						// Column 4 is read only from version 4 on; for example, rows from version
						// 3 come back with is_new_file 0, meaning not new.
						if(a_nOldVersion >= 4){
							entry.is_new_file = cursor.getInt(4);
						}

						restoreEntries.add(entry);
					}

					// Dropping and recreating gives the current schema; the saved rows are then
					// rebuilt from the list.
					a_oDB.execSQL("DROP TABLE IF EXISTS " + AUTORESTORE_TABLE_NAME);
					mAutoRestoreDBHelper.onCreate(a_oDB);

					// This transaction nests inside the one that SQLiteOpenHelper opens around
					// onUpgrade, so all rows are reinserted as one unit.
					a_oDB.beginTransaction();
					bTransactionStarted = true;

					for (RestoreEntry item : restoreEntries) {
						ContentValues cv = new ContentValues();
						cv.put(Columns.FILE_PATH, item.file_path);
						cv.put(Columns.FILE_ID, item.file_id);
						cv.put(Columns.ORIGINAL_PATH, item.original_path);
						cv.put(Columns.IS_NEW_FILE, item.is_new_file);

						a_oDB.insert(AUTORESTORE_TABLE_NAME, null, cv);
					}
					a_oDB.setTransactionSuccessful();

				} catch (Exception e) {

				} finally {

					// The cursor is closed whether or not the copy succeeded.
					if (cursor != null) {
						if (!cursor.isClosed()) {
							cursor.close();
						}
					}
					// endTransaction runs only when beginTransaction was reached, so a failed
					// query or drop does not end the helper's own upgrade transaction.
					if (bTransactionStarted) {
						a_oDB.endTransaction();
					}
				}
			}
		}
	}


	public synchronized void addAutoRestoreDB( Context a_oContext, String a_strFilePath, String a_strFileId, String a_strOriginPath, boolean a_bNewFile) {

		// A null path returns without touching the database.
		if(a_strFilePath != null) {

			// 해당 파일이 이미 존재하는지 검사한다.
			String strFilePath = RemoveSlush(a_strFilePath);
			SQLiteDatabase oDB = mAutoRestoreDBHelper.getWritableDatabase();

			if(oDB != null) {

				ContentValues values = new ContentValues();
				values.put(Columns.FILE_PATH, strFilePath);

				Cursor oCursor = oDB.rawQuery(
						"SELECT " + Columns.FILE_PATH +
						" FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME +
						" WHERE " + Columns.FILE_PATH + " = ?", new String[] { strFilePath });

				// Inserts when the cursor is missing, empty or does not hold exactly one row; a
				// single match means the path is already stored, and that row is left unchanged
				// rather than updated.
				if (oCursor == null || !oCursor.moveToFirst() || oCursor.getCount() != 1) {

					values.put(Columns.FILE_PATH, strFilePath);
					values.put(Columns.FILE_ID, a_strFileId);
					values.put(Columns.ORIGINAL_PATH, a_strOriginPath);
					// The boolean is stored as 1 for true and 0 for false.
					values.put(Columns.IS_NEW_FILE, (a_bNewFile?1:0));

					long nResult = oDB.insert(FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME, null, values);

					// A negative result is insert's -1 failure value; the database and cursor are
					// closed before returning.
					if (nResult < 0) {

						oDB.close();

						if (oCursor != null){
							oCursor.close();
						}

						return;
					}

					if (oDB != null) { oDB.close(); }
					if (oCursor != null) { oCursor.close(); }

				} else {
					// 이미 적어놓은게 있다..
				}
			}
		}
	}

	/**
	 * True only when exactly one row equals the trimmed path; the "=" comparison matches the path
	 * exactly.
	 */
	public synchronized boolean isExistAutoRestoreDoc(Context a_oContext, String a_strFilePath) {

		String strFilePath = RemoveSlush(a_strFilePath);
		SQLiteDatabase oDB = mAutoRestoreDBHelper.getWritableDatabase();

		ContentValues values =	new ContentValues();
		values.put(Columns.FILE_PATH, strFilePath);

		Cursor oCursor = oDB.rawQuery(
				"SELECT * " +
				" FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME +
				" WHERE " + Columns.FILE_PATH + " = ?", new String[] { strFilePath });

		if(oCursor != null && oCursor.moveToFirst() && oCursor.getCount() == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Deletes rows equal to the trimmed path; when no row matches, nothing is deleted and no error
	 * is raised.
	 */
	public synchronized void deleteAutoRestoreDoc(Context a_oContext, String a_strPath)	{

		CMLog.d("RestoreFile", "!!!!!!!!FmAutoRestoreDataBase - deleteAutoRestoreDoc() - a_strPath : [" + a_strPath + "]");
		String strFilePath = RemoveSlush(a_strPath);
		SQLiteDatabase oDB = mAutoRestoreDBHelper.getWritableDatabase();
		ContentValues oFiles = new ContentValues();

		oFiles.put(Columns.FILE_PATH, strFilePath);	
		oDB.delete(FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME, Columns.FILE_PATH + " = ?", new String[] { strFilePath });
		oDB.close();
	}

	public synchronized void clearAutoRestoreDocDB(Context a_oContext) {

		SQLiteDatabase oDB = mAutoRestoreDBHelper.getWritableDatabase();
		// Autoincrement ids start at 1, so "ID > -1" matches every row and empties the table.
		oDB.delete(FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME, Columns.ID +" > -1" , null );
		oDB.close();
	}

	/**
	 * The path is used as a LIKE pattern, so any '%' or '_' in it acts as a wildcard, and ASCII
	 * letters match regardless of case. Returns column 3 only when exactly one row matches;
	 * otherwise it returns null.
	 */
	public synchronized String getAutoRestoreOriginalPath(Context a_oContext, String a_strPath) {

		String strPath = RemoveSlush(a_strPath);
		String OriginalPath = null;
		SQLiteDatabase oDB = mAutoRestoreDBHelper.getReadableDatabase();
		Cursor oCursor = oDB.rawQuery(
				"SELECT * " +
				" FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME +
				" WHERE " + Columns.FILE_PATH + " LIKE ?", new String[] { strPath });

		if(oCursor != null && oCursor.moveToNext() && oCursor.getCount() == 1) {
			OriginalPath = oCursor.getString(3);
			oDB.close();
		} else{

			if (oCursor != null){
				oCursor.close();
			}
			oDB.close();
			return null;
		}
		return OriginalPath;

	}

	/**
	 * Same lookup as getAutoRestoreOriginalPath, but returns the file id from column 2; zero or
	 * several matches give null.
	 */
	public synchronized String getAutoRestoreFileId(Context a_oContext, String a_strPath) {

		String strPath = RemoveSlush(a_strPath);
		String fileId = null;
		SQLiteDatabase oDB = mAutoRestoreDBHelper.getReadableDatabase();
		Cursor oCursor = oDB.rawQuery(
				"SELECT * " +
				" FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME +
				" WHERE " + Columns.FILE_PATH + " LIKE ?", new String[] { strPath });

		if(oCursor != null && oCursor.moveToNext() && oCursor.getCount() == 1) {
			fileId = oCursor.getString(2);
			oDB.close();
		} else{

			if (oCursor != null){
				oCursor.close();
			}
			oDB.close();
			return null;
		}
		return fileId;

	}

	/**
	 * Any nonzero value in column 4 reads as true; no match or several matches give false.
	 */
	public synchronized boolean isAutoRestoreNewFile(Context a_oContext, String a_strFilePath) {

		String strPath = RemoveSlush(a_strFilePath);
		SQLiteDatabase oDB = mAutoRestoreDBHelper.getReadableDatabase();
		Cursor oCursor = oDB.rawQuery(
				"SELECT * " +
				" FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME +
				" WHERE " + Columns.FILE_PATH + " LIKE ?", new String[] { strPath });

		if(oCursor != null && oCursor.moveToNext() && oCursor.getCount() == 1) {
			int nNewFile = oCursor.getInt(4);
			oDB.close();
			return nNewFile == 0 ? false:true;

		} else{
			if (oCursor != null){
				oCursor.close();
			}
			oDB.close();
			return false;
		}
	}

	/**
	 * Collects column 1 of every row in cursor order; an empty table gives an empty list.
	 */
	public synchronized ArrayList<String> getAutoRestorePathList(Context a_oContext) {

		SQLiteDatabase oDB = mAutoRestoreDBHelper.getReadableDatabase();
		ArrayList<String> oArrAutoResotreFilePathList = new ArrayList<String>();

		Cursor oCursor = oDB.rawQuery("SELECT * FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME, null);

		if(oCursor != null && oCursor.moveToNext()) {

			do {

				// Column 1 holds the stored file path, with one trailing slash removed when it was
				// added with one.
				String AutoResotreFilePath = oCursor.getString(1);
				oArrAutoResotreFilePathList.add(AutoResotreFilePath);

			} while(oCursor.moveToNext());

			oDB.close();
		}

		return oArrAutoResotreFilePathList;

	}

	/**
	 * Removes every row with one DELETE and then closes the helper together with its open
	 * database. Exceptions are printed and not rethrown, and this method takes no lock.
	 */
	public void deleteAll()	{

		try {
			SQLiteDatabase oDB = mAutoRestoreDBHelper.getWritableDatabase();
			oDB.execSQL("DELETE FROM " + FmAutoRestoreDataBaseDBHelper.AUTORESTORE_TABLE_NAME);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mAutoRestoreDBHelper != null)
				mAutoRestoreDBHelper.close();
		}
	}

	// Slush(/)가 맨 끝에 있으면 지우기..
	private String RemoveSlush(String a_strString) {
		// Removes at most one trailing slash: "/sdcard/a/" has length 10, the last "/" sits at
		// index 9, which equals nLength, so the result is "/sdcard/a", while "a//" becomes "a/".
		String strString = a_strString;
		int nLength = strString.length() - 1;
		if( strString.lastIndexOf("/") == nLength) {
			strString = strString.substring(0, nLength);
		}
		return strString;
	}

}
