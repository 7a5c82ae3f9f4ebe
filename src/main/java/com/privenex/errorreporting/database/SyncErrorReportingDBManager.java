/*
 * Keeps sync error reports in a local SQLite table, one row per report, and converts between
 * SyncErrorReportingData objects and table rows. Every database method takes the same class-wide
 * lock on the helper class, opens the database through the helper, runs its statement and closes
 * the helper in finally, so no connection stays open between calls. Updates and deletes find their
 * target row through getDuplicateLastestReportData, which uses the object's dbId when it is set
 * and otherwise picks the newest row with the same editor id and extension. Rows are read back by
 * fixed column positions, so the index constants must match the column order in the CREATE TABLE
 * statement.
 */
package com.privenex.errorreporting.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.status.SyncCycleInterface;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;
import java.util.List;

public class SyncErrorReportingDBManager {
	
	/**
	 * Returned by getDuplicateLastestReportData when no row matches; its value equals the dbId
	 * that makes that method search the table.
	 */
	public static final int DUPLICATE_CHECK_NOTDUP	= -1;
	/**
	 * Returned when the lookup query throws. Both this and NOTDUP are negative, which is why the
	 * update methods only act on results that are zero or more.
	 */
	public static final int DUPLICATE_CHECK_ERROR	= -2;
	
	private SyncErrorReportingDBHelper	mSyncErrorReportingDBHelper;
	
	/**
	 * The helper only creates or opens the database file when a read or write is first requested,
	 * so building a manager does not touch storage.
	 */
	public SyncErrorReportingDBManager(Context context){
		mSyncErrorReportingDBHelper = null;
		
		mSyncErrorReportingDBHelper = new SyncErrorReportingDBHelper(context);
	}
	
	public void insertSyncErrorData(SyncErrorReportingData data){
		
		if (data == null){
			return;
		}
		
		// Null input is rejected here. A null element passed through insertSyncErrorDatas instead
		// reaches insertReportData, where the resulting exception is caught and printed.
		insertReportData(data);
	}
	
	public void insertSyncErrorDatas(List<SyncErrorReportingData> dataList){
		if (dataList == null){
			return;
		}
		// Each element is inserted in its own locked open, insert and close cycle, so a failure on
		// one element does not stop the rest.
		for (SyncErrorReportingData data : dataList){
			insertReportData(data);
		}
	}
	
	public void updateSyncErrorData(SyncErrorReportingData data){
		if (data == null){
			return;
		}
		
		// Updates only an existing row: a result of -1 (no match) or -2 (query error) fails the
		// check below and nothing is written.
		int dupIdx = getDuplicateLastestReportData(data);
		if (dupIdx >= 0){
			updateReportData(data, dupIdx);
		}
	}
	
	public void updateModifiedSyncErrorData(SyncErrorReportingData data){
		if (data == null){
			return;
		}
		
		// Resolves the row in the same way as updateSyncErrorData, but the later write changes
		// only the MODIFIED column.
		int dupIdx = getDuplicateLastestReportData(data);
		if (dupIdx >= 0){
			updateModifiedReportData(data, dupIdx);
		}
	}
	
	public void deleteSyncErrorData(SyncErrorReportingData data){
		if (data == null){
			return;
		}
		// The resolved id goes straight into the DELETE clause. When dbId is set, it is used
		// without confirming that the row exists.
		int dupIdx = getDuplicateLastestReportData(data);
		deleteReportData(dupIdx);
	}
	
	/**
	 * Resolves which stored row a report refers to. A dbId other than -1 is returned at once
	 * without a query; otherwise the newest row (highest TIME) with matching EDITORID and EXT is
	 * chosen, and column 0, the ID, is returned.
	 */
	public int getDuplicateLastestReportData(SyncErrorReportingData data){
		if (data.dbId != -1) {
			return data.dbId;
		}
		 
		// Same lock as every other method here, so this read cannot overlap another call that
		// closes the shared helper.
		synchronized (SyncErrorReportingDBHelper.class) { 
			SQLiteDatabase db = null;
			Cursor cursor = null;
			int nRet = DUPLICATE_CHECK_NOTDUP;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
				
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT *");
				sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME);
				sb.append("   WHERE " +  SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_EDITORID + " = ?"
									+ "    AND "
									+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_EXT+ " = ?"
									+ "  Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME+ " DESC  limit 1 ");
				// Both values are bound as strings, so they are compared as text against the
				// EDITORID and EXT TEXT columns.
				cursor = db.rawQuery(sb.toString(), new String[] { String.valueOf(data.editorId), String.valueOf(data.ext) });
				
				if(cursor.getCount() <= 0) {
					// The return inside try still runs the finally block, so the cursor and helper
					// are closed on this path too.
					return DUPLICATE_CHECK_NOTDUP;
				}
				
				cursor.moveToFirst();
				
				// Index 0 is the ID column, because SELECT * returns columns in table order.
				nRet = cursor.getInt(0);
			}catch (Exception e){
				nRet = DUPLICATE_CHECK_ERROR;
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return nRet;
		}
	}
	
	/**
	 * Adds one new row. Insert failures are printed and not reported to the caller, so a lost
	 * report leaves no trace in the return value.
	 */
	private void insertReportData(SyncErrorReportingData data){
		
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getWritableDatabase();
				
				ContentValues cv = getCVFromReportData(data);
				// A null ID lets INTEGER PRIMARY KEY AUTOINCREMENT assign the next id.
				cv.putNull(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID);
				// MODIFIED is set only here and in updateModifiedReportData, because
				// getCVFromReportData leaves it out.
				cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_MODIFIED,  data.isModified? 1 : 0 );
				long transRet = db.insert(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME, null, cv);
				
				// SQLiteDatabase.insert returns -1 on failure instead of throwing. Raising an
				// exception sends that case to the same catch as other errors.
				if (transRet == -1){
					throw (new Exception());
				}
				
			}catch (Exception e){
				e.printStackTrace();
				
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	/**
	 * Rewrites every column of row dupIdx from the report except MODIFIED, which keeps its stored
	 * value.
	 */
	private void updateReportData(SyncErrorReportingData data, int dupIdx){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				ContentValues cv = getCVFromReportData(data);
				// Putting the same id back replaces getCVFromReportData's null ID, so the row
				// keeps its key.
				cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID, dupIdx);
				db = mSyncErrorReportingDBHelper.getWritableDatabase();
				
				// Do not update modified value on purpose

				db.update(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME, cv,
					SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID + "='" + dupIdx + "'",
					null);
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	/**
	 * Declares the table schema and its column names and positions. Any change to the schema
	 * version drops all stored reports (see onUpgrade).
	 */
	public class SyncErrorReportingDBHelper  extends SQLiteOpenHelper {
		
			public static final String SYNC_ERROR_REPORTING_DB_NAME = "PrivenexSyncErrorReporting.db";
			public static final int    SYNC_ERROR_REPORTING_DB_VERSION = 7;
			
			public static final String SYNC_ERROR_REPORTING_TABLE_NAME = "SyncErrorReporting";
			
			public static final String SYNC_ERROR_REPORTING_FIELD_ID		= "ID";
			public static final String SYNC_ERROR_REPORTING_FIELD_ERRORPOSITION = "ERRORPOSITION";
			public static final String SYNC_ERROR_REPORTING_FIELD_TIME = "TIME";
			public static final String SYNC_ERROR_REPORTING_FIELD_REVISION = "REVISION";
			public static final String SYNC_ERROR_REPORTING_FIELD_FILENAME	 = "FILENAME";
			public static final String SYNC_ERROR_REPORTING_FIELD_FILEID		= "FILEID";
			public static final String SYNC_ERROR_REPORTING_FIELD_FILEREVISION = "FILEREVISION";
			public static final String SYNC_ERROR_REPORTING_FIELD_EXT				= "EXT";
			public static final String SYNC_ERROR_REPORTING_FIELD_SIZE				= "SIZE";
			public static final String SYNC_ERROR_REPORTING_FIELD_REASON	 = "REASON";
			public static final String SYNC_ERROR_REPORTING_FIELD_RESPONSE = "RESPONSE";
			public static final String SYNC_ERROR_REPORTING_FIELD_CRASHED = "CRASHED";
			
			public static final String SYNC_ERROR_REPORTING_FIELD_NETWORKTYPE = "NETWORKTYPE";
			public static final String SYNC_ERROR_REPORTING_FIELD_NETWORKOPERATOR = "NETWORKOPERATOR";
			
			public static final String SYNC_ERROR_REPORTING_FIELD_DOC_CLOSEED = "DOC_CLOSEED";
			public static final String SYNC_ERROR_REPORTING_FIELD_DOC_SAVE_FINISHED = "DOC_SAVE_FINISHED";
			public static final String SYNC_ERROR_REPORTING_FIELD_DETAIL_REASON = "DETAIL_REASON";
			public static final String SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD = "SHOULD_UPLOAD";
			public static final String SYNC_ERROR_REPORTING_FIELD_USER_CONFIRMED = "USER_CONFIRMED";
			public static final String SYNC_ERROR_REPORTING_FIELD_SHOULD_USER_CONFIRM = "SHOULD_USER_CONFIRM";
			public static final String SYNC_ERROR_REPORTING_FIELD_MODIFIED = "MODIFIED";
			
			public static final String SYNC_ERROR_REPORTING_FIELD_EDITORID	= "EDITORID";
			
			/**
			 * Cursor positions for SELECT * results. Each must equal that column's place in
			 * onCreate, counting from 0 for ID to 21 for EDITORID; adding or moving a column
			 * without renumbering makes getSyncReportFromCursor read the wrong fields.
			 */
			public static final int SYNC_ERROR_REPORTING_INDEX_ID = 0;
			public static final int SYNC_ERROR_REPORTING_INDEX_ERRORPOSITION = 1;
			public static final int SYNC_ERROR_REPORTING_INDEX_TIME = 2;
			public static final int SYNC_ERROR_REPORTING_INDEX_REVISION = 3;
			public static final int SYNC_ERROR_REPORTING_INDEX_FILENAME = 4;
			public static final int SYNC_ERROR_REPORTING_INDEX_FILEID = 5;
			public static final int SYNC_ERROR_REPORTING_INDEX__FILEREVISION = 6;
			public static final int SYNC_ERROR_REPORTING_INDEX_EXT = 7;
			public static final int SYNC_ERROR_REPORTING_INDEX_SIZE = 8;
			public static final int SYNC_ERROR_REPORTING_INDEX_REASON = 9;
			public static final int SYNC_ERROR_REPORTING_INDEX_RESPONSE = 10;
			public static final int SYNC_ERROR_REPORTING_INDEX_CRASHED = 11;
			public static final int SYNC_ERROR_REPORTING_INDEX_NETWORKTYPE = 12;
			public static final int SYNC_ERROR_REPORTING_INDEX_NETWORKOPERATOR = 13;
			public static final int SYNC_ERROR_REPORTING_INDEX_DOC_CLOSEED = 14;
			public static final int SYNC_ERROR_REPORTING_INDEX_DOC_SAVE_FINISHED = 15;
			public static final int SYNC_ERROR_REPORTING_INDEX_DETAIL_REASON = 16;
			public static final int SYNC_ERROR_REPORTING_INDEX_SHOULD_UPLOAD = 17;
			public static final int SYNC_ERROR_REPORTING_INDEX_USER_CONFIRMED = 18;
			public static final int SYNC_ERROR_REPORTING_INDEX_SHOULD_USER_CONFIRM = 19;
			public static final int SYNC_ERROR_REPORTING_INDEX_FIELD_MODIFIED = 20;
			public static final int SYNC_ERROR_REPORTING_INDEX_EDITORID = 21;
			
			public SyncErrorReportingDBHelper(Context context)
			{
				// Raising the version constant makes SQLiteOpenHelper call onUpgrade when the
				// database is next opened.
				super(context, SYNC_ERROR_REPORTING_DB_NAME, null, SYNC_ERROR_REPORTING_DB_VERSION);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				StringBuilder query = new StringBuilder();
				query.append("CREATE TABLE ");
				query.append(SYNC_ERROR_REPORTING_TABLE_NAME);
				query.append("(");
				// AUTOINCREMENT stops ids from being reused after deletes, so an id remembered in
				// a report's dbId cannot later point at a different report.
				query.append(SYNC_ERROR_REPORTING_FIELD_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_ERRORPOSITION + " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_TIME + " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_REVISION + " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_FILENAME + " TEXT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_FILEID	+ " LONG,");
				query.append(SYNC_ERROR_REPORTING_FIELD_FILEREVISION	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_EXT	+ " TEXT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_SIZE	+ " LONG,");
				query.append(SYNC_ERROR_REPORTING_FIELD_REASON	+ " TEXT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_RESPONSE	+ " TEXT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_CRASHED	+ " INTEGER,");
				
				query.append(SYNC_ERROR_REPORTING_FIELD_NETWORKTYPE	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_NETWORKOPERATOR	+ " TEXT,");
				
				query.append(SYNC_ERROR_REPORTING_FIELD_DOC_CLOSEED	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_DOC_SAVE_FINISHED	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_DETAIL_REASON	+ " TEXT,");
				query.append(SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_USER_CONFIRMED	+ " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_SHOULD_USER_CONFIRM + " INTEGER,");
				// MODIFIED and EDITORID come last, matching index constants 20 and 21.
				query.append(SYNC_ERROR_REPORTING_FIELD_MODIFIED + " INTEGER,");
				query.append(SYNC_ERROR_REPORTING_FIELD_EDITORID + " TEXT");
				query.append(")");
				
				db.execSQL(query.toString());
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				
				// Upgrading does not migrate data: the table is dropped and recreated empty
				// whatever the old and new versions are.
				db.execSQL("DROP TABLE IF EXISTS " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME);
				onCreate(db);
			}	
	
	}

	
	/**
	 * Writes only the MODIFIED flag, as 1 or 0, to row dupIdx, leaving every other column as
	 * stored.
	 */
	private void updateModifiedReportData(SyncErrorReportingData data, int dupIdx) {
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				ContentValues cv = new ContentValues();
				// The ID is written back unchanged. Only MODIFIED actually changes.
				cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID, dupIdx);
				cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_MODIFIED, data.isModified? 1 : 0);
				db = mSyncErrorReportingDBHelper.getWritableDatabase();

				db.update(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME, cv,
					SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID + "='" + dupIdx + "'",
					null);
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	
	/**
	 * Deletes at most one row, the one whose ID equals dupIdx; an id with no row deletes nothing.
	 */
	private void deleteReportData(int dupIdx){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
					StringBuilder sb = new StringBuilder();

					sb.append(" DELETE");
					sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME + " WHERE " +  SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID + " = " + dupIdx);
					db.execSQL(sb.toString());
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	/**
	 * Empties the table but keeps its schema. AUTOINCREMENT still continues from the highest id
	 * used before.
	 */
	public void deleteAll(){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getWritableDatabase();
					db.execSQL("DELETE FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME);
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	/**
	 * Removes only rows flagged for upload (SHOULD_UPLOAD stored as 1); rows stored with 0 remain.
	 */
	public void deleteAllUploadErrorReportDatas(){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getWritableDatabase();
					db.execSQL("DELETE FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME 
							+ " WHERE " 
							+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD
							+ " = 1 ");
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
		}
	}
	
	/**
	 * Returns up to size upload-flagged reports, oldest TIME first. For example, with 8 flagged
	 * rows and size 5, the 5 oldest come back. The list is empty when nothing is flagged and null
	 * when the query or a row conversion throws.
	 */
	public ArrayList<SyncErrorReportingData> getUploadErrorReportDatas(int size){
		
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			ArrayList<SyncErrorReportingData> retDatas = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
				
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT *");
				sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME + "  WHERE "
							+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD + " = 1"
							+ " Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME + " ASC limit " + size);
				cursor = db.rawQuery(sb.toString(), null);
				
				retDatas = new ArrayList<SyncErrorReportingData>();
				
				if(cursor != null) {
					// moveToNext starts before the first row, so no separate moveToFirst is
					// needed.
					while (cursor.moveToNext()) {
					    SyncErrorReportingData data = getSyncReportFromCursor(cursor);

					    retDatas.add(data);
				    }
				}
				
			}catch (Exception e){
				e.printStackTrace();
				// The finally block still closes the cursor and helper before this null reaches
				// the caller.
				return null;
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return retDatas;
		}
	}
	
	/**
	 * Same as the sized overload but with no LIMIT, so every upload-flagged row is loaded into
	 * memory at once.
	 */
	public ArrayList<SyncErrorReportingData> getUploadErrorReportDatas(){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			ArrayList<SyncErrorReportingData> retDatas = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
				
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT *");
				sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME + "  WHERE "
							+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD + " = 1"
							+ " Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME + " ASC ");
				cursor = db.rawQuery(sb.toString(), null);
				
				retDatas = new ArrayList<SyncErrorReportingData>();
				
				if(cursor != null) {
					while (cursor.moveToNext()) {
					    SyncErrorReportingData data = getSyncReportFromCursor(cursor);
					    retDatas.add(data);
				    }
				}
				
			}catch (Exception e){
				e.printStackTrace();
				// Callers must tell null (error) apart from an empty list (nothing to upload).
				return null;
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return retDatas;
		}
	}
	
	/**
	 * 가장 최신의 문서 관련 error report를 가져온다.
	 * 실제로 최신일수도 있지만, position을 보고 있으므로, 당연히 문서편집과 관련된 것이 가져와진다.
	 * */
	public SyncErrorReportingData getLastestDocErrorReportData(){
		
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			SyncErrorReportingData retData = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
				
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT *");
				// The stored ERRORPOSITION is an ErrorReportPosition ordinal, but the bound is the
				// ordinal of SyncStatus.DOC_SAVE_END, so this filter depends on how those two
				// enums are numbered.
				sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME + "  WHERE "
							+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ERRORPOSITION
							+ " <= "
							+ SyncCycleInterface.SyncStatus.DOC_SAVE_END.ordinal()
							+ " Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME + " DESC limit 1");
				cursor = db.rawQuery(sb.toString(), null);
				
				// With DESC limit 1, the only row the cursor can hold is the newest qualifying
				// one.
				if(cursor.moveToNext()) {
					retData = getSyncReportFromCursor(cursor);
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return retData;
		}
	}
	
	/**
	 * Returns the newest report still flagged for user confirmation (SHOULD_USER_CONFIRM = 1), or
	 * null if there is none or the query fails.
	 */
	public SyncErrorReportingData getShoudUserConfirmReportData(){
		
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			SyncErrorReportingData retData = null;
			
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();
				String sqlString = "SELECT *   FROM " 
									+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME 
									+ "  WHERE "
									+ SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_USER_CONFIRM
									+ " =  1 "
									+ " Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME 
									+ " DESC "
									+ " limit 1";
				cursor = db.rawQuery(sqlString, null);
				
				if(cursor.moveToNext()) {
					retData = getSyncReportFromCursor(cursor);
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return retData;
		}
	}
	
	/**
	 * Counts every row, flagged or not, by loading a cursor over the whole table and reading its
	 * size; an error gives 0, the same as an empty table.
	 */
	public int getErrorReportingCount(){
		synchronized (SyncErrorReportingDBHelper.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			int count = 0;
			try{
				db = mSyncErrorReportingDBHelper.getReadableDatabase();

				StringBuilder sb = new StringBuilder();
				sb.append("SELECT *");
				sb.append("   FROM " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_TABLE_NAME);
				// The ORDER BY does not change the count.
				sb.append("  Order By  " + SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME);
				cursor = db.rawQuery(sb.toString(), null);
				
				count = cursor.getCount();
			}catch (Exception e){
				count = 0;
				e.printStackTrace();
			}finally{
				if (cursor != null && !cursor.isClosed()){
					cursor.close();
				}
	
				if (mSyncErrorReportingDBHelper != null){
					mSyncErrorReportingDBHelper.close();
				}
			}
			
			return count;
		}
	}
	
	/**
	 * Builds a report from the current cursor row using the fixed index constants. The stored dbId
	 * lets later update and delete calls skip the lookup query.
	 */
	private SyncErrorReportingData getSyncReportFromCursor(Cursor cursor){
		SyncErrorReportingData retData = new SyncErrorReportingData();
		 
		retData.dbId = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_ID);
		// Enums come back through values()[ordinal], so reordering ErrorReportPosition or
		// NetworkType changes the meaning of rows already stored, and an out-of-range ordinal
		// throws ArrayIndexOutOfBoundsException into the caller's catch.
		retData.position = PoHttpEnum.ErrorReportPosition.values()[cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_ERRORPOSITION)];
		retData.time = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_TIME);
		retData.revision = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_REVISION);
		retData.fileName = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_FILENAME);
		retData.fileId = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_FILEID);
		retData.fileRevision = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX__FILEREVISION);
		retData.ext = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_EXT);
		retData.size = cursor.getLong(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_SIZE);
		retData.reason = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_REASON);
		retData.response = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_RESPONSE);
		// Booleans are stored as 1 or 0; any nonzero value reads back as true.
		retData.crashed = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_CRASHED) != 0;
		retData.networkType = FmFileDefine.NetworkType.values()[cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_NETWORKTYPE)];
		retData.networkOperator = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_NETWORKOPERATOR);
		retData.isDocClosed = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_DOC_CLOSEED) != 0;
		retData.isSaveFinished = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_DOC_SAVE_FINISHED) != 0;
		retData.detailReason = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_DETAIL_REASON);
		retData.shouldUpload = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_SHOULD_UPLOAD) != 0;
		retData.userConfirmed = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_USER_CONFIRMED) != 0;
		retData.shouldUserConfirm = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_SHOULD_USER_CONFIRM) != 0;
		retData.isModified = cursor.getInt(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_FIELD_MODIFIED) != 0;
		retData.editorId = cursor.getString(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_INDEX_EDITORID);
		return retData;
	}
	
	/**
	 * Maps a report to column values. Enums become ordinals and booleans 1 or 0, MODIFIED is left
	 * for each caller to decide, and a null position or networkType throws NullPointerException,
	 * which the calling write method catches, so that row is not written.
	 */
	private ContentValues getCVFromReportData(SyncErrorReportingData data){
		ContentValues cv = new ContentValues();
		// A null ID means a fresh row on insert; updateReportData replaces it with the target id.
		cv.putNull(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ID);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_ERRORPOSITION, data.position.ordinal());
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_TIME, data.time);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_REVISION, data.revision);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_FILENAME, data.fileName);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_FILEID, data.fileId);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_FILEREVISION, data.fileRevision);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_EXT, data.ext);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SIZE, data.size);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_REASON, data.reason);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_RESPONSE, data.response);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_CRASHED, data.crashed? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_NETWORKTYPE, data.networkType.ordinal());
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_NETWORKOPERATOR, data.networkOperator);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_DOC_CLOSEED, data.isDocClosed? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_DOC_SAVE_FINISHED, data.isSaveFinished? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_DETAIL_REASON, data.detailReason);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_UPLOAD, data.shouldUpload? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_USER_CONFIRMED, data.userConfirmed? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_SHOULD_USER_CONFIRM, data.shouldUserConfirm? 1 : 0);
		cv.put(SyncErrorReportingDBHelper.SYNC_ERROR_REPORTING_FIELD_EDITORID, data.editorId);
		return cv;
	}

}
