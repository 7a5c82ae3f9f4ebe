/*
 * Keeps file-open report records in a local SQLite table through the inner
 * FileOpenReportingDBHelper, with single and batch insert, delete-all, count and read-all. Every
 * method locks on a class object, opens the database through the helper, and closes the helper in
 * finally, so no connection is held between calls. Errors are printed and swallowed: inserts and
 * deleteAll return normally, the count returns 0 and the read returns null. Level and position are
 * stored as enum ordinals and rebuilt by indexing values(), so stored rows depend on the
 * PoHttpEnum constant order.
 */
package com.privenex.fileopenReporting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;
import java.util.List;

public class FileOpenReportingDBManager {

	
	/**
	 * Created once per manager; each call reopens the database through it and closes it again.
	 */
	private FileOpenReportingDBHelper mFileOpenReportingDBHelper = null;
	
	public FileOpenReportingDBManager(Context context) {
		mFileOpenReportingDBHelper = new FileOpenReportingDBHelper(context);
	}	

	public void insertReportData(FileOpenReportingData oData) {	
		// The lock is the helper's class object, which all manager instances share, so writes from
		// different managers are serialised.
		synchronized ( FileOpenReportingDBHelper.class ) {
			
			try
	        {
				SQLiteDatabase db = mFileOpenReportingDBHelper.getWritableDatabase();
				ContentValues values = getCVFromReportData(oData);	
				// ID is left null so the AUTOINCREMENT primary key assigns the next value.
				values.putNull(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_ID);
				// insert() returns -1 on failure; throwing sends control to the catch, and the
				// single row is not written.
				if(db.insert(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_TABLE_NAME,null,values) == -1) {
					throw new Exception();
				}
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally
	        {
	        	if(mFileOpenReportingDBHelper != null)
	        		mFileOpenReportingDBHelper.close();
	        }
		}
	}
	
	public void insertReportData(List<FileOpenReportingData> oData) {	
		synchronized ( FileOpenReportingDBHelper.class ) {
			SQLiteDatabase db = null;
			try
	        {
				db = mFileOpenReportingDBHelper.getWritableDatabase();
				// One transaction covers the whole list: a failing row throws before
				// setTransactionSuccessful, so endTransaction rolls back every row of the batch.
				// With 3 rows where the second fails, none are kept.
				db.beginTransaction();  
				for(FileOpenReportingData data : oData) {
					ContentValues values = getCVFromReportData(data);	
					values.putNull(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_ID);
					if(db.insert(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_TABLE_NAME,null,values) == -1) {
						throw new Exception();
					}
				}
				db.setTransactionSuccessful();
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally
	        {
	        	// endTransaction is called only if getWritableDatabase succeeded, since
	        	// beginTransaction cannot have run otherwise.
	        	if(db != null)
	        		db.endTransaction();
	        	
	        	if(mFileOpenReportingDBHelper != null)
	        		mFileOpenReportingDBHelper.close();
	        }
		}
	}
	
	public void deleteAll() {
		synchronized ( FileOpenReportingDBHelper.class ) {
			try
	        {
				SQLiteDatabase db = mFileOpenReportingDBHelper.getWritableDatabase();
		 		// Removes every row; SQLite does not reset the AUTOINCREMENT counter on DELETE, so
		 		// new IDs keep rising.
		 		String sql = "DELETE FROM " + FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_TABLE_NAME;		
		 		db.execSQL(sql);
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally
	        {
	        	if(mFileOpenReportingDBHelper != null)
	        		mFileOpenReportingDBHelper.close();
	        }
		}
	}
	
	public int getFileOpenReportingCount() {
		synchronized ( FileOpenReportingDBManager.class ) {
			Cursor cur = null;
			int nCount = 0;
			try
	        {
				// The count is taken by fetching all rows and reading the cursor's getCount.
				String SQL_QUERY = "SELECT *   " +
						"FROM " + FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_TABLE_NAME ;
				cur = mFileOpenReportingDBHelper.getReadableDatabase().rawQuery(SQL_QUERY, null);
				
				nCount = cur.getCount();
				// The finally block still closes the cursor and helper before this value reaches
				// the caller.
				return nCount;
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally
	        {
	        	if(cur != null && !cur.isClosed()) {
					cur.close();
				}
				if(mFileOpenReportingDBHelper != null)
					mFileOpenReportingDBHelper.close();
	        }
			return 0;
		}
	}
	
	public ArrayList<FileOpenReportingData> getFileOpenReportDatas() {
		synchronized ( FileOpenReportingDBHelper.class ) {
			Cursor cur = null;	
			ArrayList<FileOpenReportingData> oDatas = null;
			try
	        {
				String SQL_QUERY = "SELECT *   " +
						"FROM " + FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_TABLE_NAME ;
				
				cur = mFileOpenReportingDBHelper.getReadableDatabase().rawQuery(SQL_QUERY, null);
				
				FileOpenReportingData oTempData = null;
				oDatas = new ArrayList<FileOpenReportingData>();
			
				// Rows come back in whatever order SQLite returns them, since the query has no
				// ORDER BY.
				while(cur.moveToNext()) {
					oTempData = getFileOpenReportFromCursor(cur);			
					oDatas.add(oTempData);
				}
		 		
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	            // Returns null on any error, so callers can tell a failed read from an empty
	            // table, which yields an empty list.
	            return null;
	        } finally
	        {
	        	if(cur != null && !cur.isClosed()) {
					cur.close();
				}
				if(mFileOpenReportingDBHelper != null)
					mFileOpenReportingDBHelper.close();
	        }

			return oDatas;
		}
	}
	
	private ContentValues getCVFromReportData(FileOpenReportingData data) {
		ContentValues cv = new ContentValues();

		cv.putNull(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_ID);
		cv.put(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_FILEID,data.fileId);
		cv.put(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_EXT,data.ext);
		cv.put(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_SIZE,data.size);
		// Enums are stored as their ordinal; the third constant of FileOpenLevel is stored as 2.
		cv.put(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_LEVEL,data.level.ordinal());
		cv.put(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_FIELD_POSITION,data.position.ordinal());
		
		return cv;
	}
	
	private FileOpenReportingData getFileOpenReportFromCursor(Cursor cur) {
		FileOpenReportingData data = new FileOpenReportingData();
		
		// Fixed column indexes work because SELECT * returns columns in CREATE TABLE order: ID 0,
		// FILEID 1, EXT 2, SIZE 3, LEVEL 4, OPENPOSITION 5.
		data.fileId = cur.getString(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_INDEX_FILEID);
		data.ext = cur.getString(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_INDEX_EXT);
		data.size = cur.getLong(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_INDEX_SIZE);
		// A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException. The
		// caller's catch then makes the whole read return null.
		data.level = PoHttpEnum.FileOpenLevel.values()[cur.getInt(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_INDEX_LEVEL)];
		data.position = PoHttpEnum.FileOpenPosition.values()[cur.getInt(FileOpenReportingDBHelper.SYNC_FILE_OPEN_REPORTING_INDEX_POSITION)];
		
		
		return data;
	}
	
	public class FileOpenReportingDBHelper extends SQLiteOpenHelper {
		
		/**
		 * Opening a database whose stored version differs from this value runs onUpgrade, which
		 * drops the table.
		 */
		public static final int SYNC_FILE_OPEN_REPORTING_DB_VERSION = 3;
		public static final String SYNC_FILE_OPEN_REPORTING_DB_NAME = "PrivenexFileOpenReporting.db";
		public static final String SYNC_FILE_OPEN_REPORTING_TABLE_NAME = "FileOpenReporting";
		
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_ID = "ID";
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_FILEID = "FILEID";
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_EXT = "EXT";
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_SIZE = "SIZE";
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_LEVEL = "LEVEL";
		public static final String SYNC_FILE_OPEN_REPORTING_FIELD_POSITION = "OPENPOSITION";
		
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_ID = 0;
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_FILEID = 1;
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_EXT = 2;
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_SIZE = 3;
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_LEVEL = 4;
		public static final int SYNC_FILE_OPEN_REPORTING_INDEX_POSITION = 5;
		
		public FileOpenReportingDBHelper(Context context) {
			super(context, SYNC_FILE_OPEN_REPORTING_DB_NAME, null,SYNC_FILE_OPEN_REPORTING_DB_VERSION);	
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(
				"CREATE TABLE " + SYNC_FILE_OPEN_REPORTING_TABLE_NAME + "(" +
				SYNC_FILE_OPEN_REPORTING_FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
				SYNC_FILE_OPEN_REPORTING_FIELD_FILEID + " LONG," +
				SYNC_FILE_OPEN_REPORTING_FIELD_EXT + " TEXT," +
				SYNC_FILE_OPEN_REPORTING_FIELD_SIZE + " LONG," +
				SYNC_FILE_OPEN_REPORTING_FIELD_LEVEL + " INTEGER," +
				SYNC_FILE_OPEN_REPORTING_FIELD_POSITION + " INTEGER);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade discards all stored reports and recreates an empty table.
			db.execSQL("DROP TABLE IF EXISTS " + SYNC_FILE_OPEN_REPORTING_TABLE_NAME);
			onCreate(db);
		}
		
	}
}
