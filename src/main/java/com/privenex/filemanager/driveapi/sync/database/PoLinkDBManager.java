/*
 * Keeps a local SQLite copy of a cloud drive's file list in the table PoLinkFiles, with per-file
 * viewer settings in DOC_SETTINGS and a join against COWORK_WORK for shared files. One
 * process-wide instance comes from getInstance. Each query or update holds the lock on the class
 * object, opens a database through the shared static helper and ends in freeDataBase, which
 * finishes any transaction and closes both the database and the helper, so each call opens and
 * closes its own connection. Rows become FmFileItem objects through getFmFileItemFromCursor, and
 * writes go either through ContentValues from getCVFromFileListItem or through a hand-built INSERT
 * OR REPLACE statement. Many failures are caught, sent to the sync error reporting manager and
 * turned into a neutral result such as 0, null or an empty list; others are only printed. Three
 * boolean flags in the private preferences file Pref_save_polink record whether the file list, the
 * recent list and the starred list have been loaded.
 */
package com.privenex.filemanager.driveapi.sync.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.common.service.DocSettingData;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.privenex.filemanager.polink.cowork.ICoWorkTable;
import com.privenex.service.search.db.POLinkSearchDBQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance serves all callers; its state is the context of the first getInstance call, the
 * static helper and the recent comparator, and all database work is serialized on
 * PoLinkDBManager.class rather than on the instance.
 */
public class PoLinkDBManager implements IPoDriveTable, ICoWorkTable {
	/**
	 * Return codes of checkDuplicateFile. Both are negative, so any result of 0 or more is the _id
	 * of the matching row, which is why callers test nExistIndex >= 0 before choosing an update.
	 */
	public final static int DUPLICATE_CHECK_NOTDUP = -1;
	public final static int DUPLICATE_CHECK_ERROR = -2;

	/**
	 * Marks a starredTime that was never set. getCVFromFileListItem tests the same value -1 and
	 * then leaves both starred columns out, so an update through ContentValues keeps the stored
	 * star state.
	 */
	public final static int STARRED_NOT_INITIALIZE = -1;

	/**
	 * Context from the first getInstance call; used only to reach the preferences file, and a
	 * context passed on a later call does not replace it.
	 */
	private Context m_oContext;
	
	
	/**
	 * Static and assigned once by the private constructor; every method opens its database through
	 * it, and freeDataBase closes it again after each call, so the next call reopens it.
	 */
	private static PoLinkDBHelper mPoLinkFileDBHelper = null;
	/**
	 * volatile, so the double-checked locking in getInstance never hands another thread a
	 * reference to a partly constructed instance.
	 */
	private static volatile PoLinkDBManager mPoLinkFileManager = null;
	/**
	 * Orders items by lastAccessTime from newest to oldest: times 300, 100 and 200 become 300,
	 * 200, 100. Equal times compare as 0, and since Collections.sort is stable they keep their
	 * list order.
	 */
	private final Comparator<FmFileItem> recentComparator = new Comparator<FmFileItem>() {
		@Override
		public int compare(FmFileItem arg0, FmFileItem arg1) {
			return arg0.lastAccessTime > arg1.lastAccessTime ? -1
					: arg0.lastAccessTime < arg1.lastAccessTime ? 1 : 0;
		}
	};

	// 생성자
	private PoLinkDBManager(Context oContext) {
		m_oContext = oContext;
		// Creating the instance also sets the static helper used by every later call.
		mPoLinkFileDBHelper = new PoLinkDBHelper(m_oContext);
		
		// setWriteAheadLoggingEnabled exists only from API level 16 (JELLY_BEAN); on older systems
		// the database keeps its default journal mode. Write-ahead logging lets reads proceed
		// while a write is in progress.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
			mPoLinkFileDBHelper.setWriteAheadLoggingEnabled(true);	
	}
	 /**
	  * Returns the shared instance, creating it on first use. The second null check inside the
	  * synchronized block stops two threads that both passed the first check from each building an
	  * instance.
	  */
	 public static PoLinkDBManager getInstance(Context context) {  
         // Double checked locking pattern  
		 if (null == mPoLinkFileManager) { // 1st check  
            synchronized (PoLinkDBManager.class) {  
                if (null ==mPoLinkFileManager)   // 2nd(re) check  
                    mPoLinkFileManager = new PoLinkDBManager(context);  
            }  
        }  
        return mPoLinkFileManager;  
    } 
	  
	/**
	 * Ends a call's database use in a fixed order. endTransaction commits only if
	 * setTransactionSuccessful was called and otherwise rolls back everything since
	 * beginTransaction, so the transaction methods depend on this step for their commit. The
	 * database is then closed and the helper closed as well. A null db skips every step, including
	 * the helper close, and any exception here is printed and swallowed.
	 */
	public void freeDataBase (SQLiteDatabase db, PoLinkDBHelper helper) {
		if (db != null)
		{
			try
			{
				if (db.inTransaction())
					db.endTransaction();

				if (db.isOpen())
				    db.close();
				
				if (helper != null)
					helper.close();
			}
			catch(Exception e)	 
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes one item through the INSERT OR REPLACE statement; true when the statement ran, false
	 * when it threw and was reported.
	 */
	public boolean insertOrReplacePoDriveFile(FmFileItem fileItem) {	
		return insertIfNotExistElseUpdateFile(fileItem);
	}

	/**
	 * Stores a batch of items. A null or empty list returns without touching the database.
	 */
	public void insertPoDriveFiles(ArrayList<FmFileItem> fileItemList) {
		if( fileItemList == null )		
			return;

		int nCount = fileItemList.size();
		
		if( nCount == 0 )
			return;
		
		if ( fileItemList.size() > 0 ) {
			if (fileItemList.get(0).m_strPath.equals("PATH://")) {
				FmFileItem rootItem = new FmFileItem();
				rootItem.m_strPath = "";
				rootItem.m_strName = "PATH://";
				rootItem.m_bIsFolder = true;
	
				insertIfNotExistElseUpdateFile(rootItem);
			}
		}
				
		// All items go into one transaction, so a single failing statement rolls back the whole
		// batch.
		insertIfNotExistElseUpdateFileList(fileItemList);
	}

	/**
	 * Adds or refreshes one folder through checkDuplicateFile: no row with that fileId leads to an
	 * insert, an existing row is updated in place, and a lookup error (-2) writes nothing. Items
	 * that are not folders are ignored.
	 */
	public void insertWebFolder(FmFileItem folderItem) {
		if (!folderItem.m_bIsFolder) {	// only for added folder
			return;
		}
		int nExistIndex = checkDuplicateFile(folderItem);
		if (nExistIndex == DUPLICATE_CHECK_NOTDUP) {
			insertFile(folderItem);
		} else if (nExistIndex >= 0 ) {
			updateFile(folderItem, nExistIndex);
		}
	}

	/**
	 * Same insert-or-update path as insertWebFolder for any item. Unlike
	 * insertOrReplacePoDriveFile it writes through ContentValues, so a starredTime of -1 leaves
	 * the stored star columns untouched on update. A null item returns at once.
	 */
	public void insertPoDriveFile(FmFileItem fileItem) {
		if ( fileItem == null)
			return;
		
		int nExistIndex = checkDuplicateFile(fileItem);
		
		if (nExistIndex == DUPLICATE_CHECK_NOTDUP) {
			insertFile(fileItem);
		} else if (nExistIndex >= 0 ) {
			updateFile(fileItem, nExistIndex);
		}
	}
	
	/**
	 * Removes every row whose hide column is "1"; the DOC_SETTINGS rows of those files are not
	 * touched.
	 */
	public void deleteHiddenFiles() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				 db = mPoLinkFileDBHelper.getWritableDatabase();
				 
				 String sql = "DELETE "
						 + "  FROM PoLinkFiles"
						 + "   WHERE hide = \"1\"";		 

				 db.execSQL(sql);
			}

			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	public boolean isLoadedPoLinkDB() {
		boolean result = false;
		
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();

				String sql = "SELECT " + " _id"
							+"  FROM PoLinkFiles"
							+"  WHERE path = \"PATH://\" " + " COLLATE NOCASE";
				
				curosr = db.rawQuery(sql, null);
				if (curosr.getCount() > 0) {
					result = true;
				} 
			}
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		return result;
	}

	public int getTotalFileCount(boolean isFolder) {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();
				
				String _where = "SELECT " + "*"
						+"   FROM PoLinkFiles"
						+"  WHERE isMyFile = \"1\""
						+ " AND hide = \"0\""
						+ " AND fileType = \"" + (isFolder ? "DIR" : "FILE") + "\""
						+ " AND originalId = \"\""
						+ " AND " 
						+ "( path like \"PATH://drive/%\""
						+ " OR path like \"PATH://team/%\" )";
				curosr = db.rawQuery(_where, null);

				// The count comes from the cursor, so every matching row is fetched. The return
				// inside try still runs the finally block, closing the cursor and database before
				// the caller gets the number.
				return curosr.getCount();
			}
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		return 0;
	}
	
	/**
	 * Counts visible, synchronized FILE rows, leaving out only rows that are both not the user's
	 * (isMyFile "0") and shared ("1"). A row with isMyFile "0" and shared "0" is still counted;
	 * one with isMyFile "0" and shared "1" is not.
	 */
	public int getSyncFileCount() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();
				
				String _where = "SELECT " + "*"
						+"   FROM PoLinkFiles"
						+"  WHERE NOT (isMyFile = \"0\""
						+" "+ " AND shared = \"1\")"
						+ "  AND hide = \"0\""
						+ " AND fileType = \"FILE\""
						+ " AND isSyncronized = \"1\" ";
				curosr = db.rawQuery(_where, null);

				return curosr.getCount();
			}
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		return 0;
	}
	
	/**
	 * Counts every row in PoLinkFiles with no filter, hidden rows and folders included; 0 on
	 * error.
	 */
	public int getTotalFileCount() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String _where = "SELECT " + "*"
						+"   FROM PoLinkFiles ";
				
				curosr = db.rawQuery(_where, null);

				return curosr.getCount();
			}
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		return 0;
	}

	/**
	 * Lists the rows whose path equals the given folder path, case-insensitively, with viewer
	 * settings attached; hidden rows are included and rows with an empty fileName are skipped. The
	 * path first goes through FmFileUtil.addPathDelemeter, the same helper getInsertFileQuery
	 * applies to stored paths.
	 */
	public ArrayList<FmFileItem> getPoDriveFiles(final String path) {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				// The LEFT OUTER JOIN keeps files that have no DOC_SETTINGS row; file_Id in
				// DOC_SETTINGS links to fileId.
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ?" + "  COLLATE NOCASE"
						+ "   AND fileName <> \"\"";

				db = mPoLinkFileDBHelper.getReadableDatabase();
				
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path) });
					
				// moveToFirst is false on an empty result, so no rows give an empty list.
				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						
						// Viewer settings are read by column name from the joined row and copied
						// onto docSettingData, which getFmFileItemFromCursor does not fill.
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			return arItems;
		}
	}
	
	/**
	 * Same query as getPoDriveFiles with hide = "0" added, so hidden rows are left out.
	 */
	public ArrayList<FmFileItem> getWebShownFiles(final String path) {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ?" + "  COLLATE NOCASE"
						+ " AND hide = \"0\" "
						+ " AND fileName <> \"\" ";

				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path) });

				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItems;
		}
	}

	public ArrayList<FmFileItem> getPoDriveFilesByContainPath(final String path) {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path LIKE ?";

				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { Path + "%" });

				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItems;
		}
	}

	/**
	 * Looks up one entry by path and name compared exactly, with no COLLATE NOCASE here, unlike
	 * the other lookups.
	 */
	public FmFileItem getPoDriveFile(String path, String name) {
		FmFileItem fileItem = null;

		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ?" 
						+ "   AND fileName = ?";

				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path), String.valueOf(name) });
	
				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 

			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			// An item is returned only when exactly one row matched; no match, several matches or
			// an error that left the list empty all give null.
			if (arItems.size() == 1) {
				fileItem = arItems.get(0);
			}
		}
		return fileItem;
	}
	
	/**
	 * Selects rows whose referenceId is not the empty string by excluding the _ids of rows where
	 * it is. A row with NULL referenceId does not satisfy the inner = "" test and is therefore
	 * included.
	 */
	public ArrayList<FmFileItem>getSharedFolderList() {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ "   WHERE _id NOT IN " 
						+ "  (SELECT _id" 
						+ "         FROM PoLinkFiles" 
						+ "  \t\t  WHERE referenceId = \"\"" + ")";
				
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, null);

				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItems;
		}
		
	}
	
	/**
	 * Returns every row marked isSyncronized "0", in ascending fileId order, with viewer settings
	 * attached.
	 */
	public ArrayList<FmFileItem> getUnSynchronizeFile() {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ "   WHERE isSyncronized = \"0\" "
						+ " Order By  fileId ASC " ;
				
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, null);

				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItems;
		}
		
	}	
	
	

	/**
	 * Picks one unsynchronized row with a negative fileId, the one with the smallest fileId: with
	 * unsynchronized fileIds -3, -7 and 5, the 5 is excluded and ascending order puts -7 first.
	 * Returns null when none match or on error.
	 */
	public FmFileItem getLastUnSynchronizeFile() {
		synchronized (PoLinkDBManager.class) {
			FmFileItem arItem = null;
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ "   WHERE isSyncronized = \"0\" "
						+ "   AND PoLinkFiles.fileId < 0 "
						+ " Order By  PoLinkFiles.fileId ASC " 
						+ "limit 1";
				
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, null);

				// On a fresh cursor moveToNext lands on the first row, as moveToFirst would; limit
				// 1 means there is at most one.
				if (curosr.moveToNext()) {
					FmFileItem item = getFmFileItemFromCursor(curosr);
					item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
					item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
					item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

					arItem = item;
						
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItem;
		}
	}
	

	public long getPoLinkFileTotalSize() {
		synchronized (PoLinkDBManager.class) {
			long dbSize = 0;
			SQLiteDatabase db = null;

			Cursor cursor = null;
			try 
			{
				String where = "SELECT * "
							+ "  FROM PoLinkFiles"
							+ "  WHERE hide = \"0\" "
							+ "  AND isMyFile = \"1\" "
							+ "  AND path like \"PATH://drive/%\"";
				
				db = mPoLinkFileDBHelper.getReadableDatabase();
				cursor = db.rawQuery(where, null);
				
				if (cursor.moveToFirst()) {
					do {
						dbSize += cursor.getLong(cursor.getColumnIndex("size"));
					} while (cursor.moveToNext());
				}
			}
			
			catch( Exception e ) 
			{
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
				
				dbSize = -1;
			}

			finally 
			{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			
			return dbSize;
		}
    }
	
	/**
	 * Case-insensitive lookup by path, name and extension that returns the first matching row when
	 * there are several, and null when there are none.
	 */
	public FmFileItem getPoDriveFile(String path, String name, String ext) {
		FmFileItem fileItem = null;
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ?" + " COLLATE NOCASE"
						+ "   AND fileName = ?" + " COLLATE NOCASE"
						+ "   AND fileExt = ?" + " COLLATE NOCASE";
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path), String.valueOf(name), String.valueOf(ext) });
				if (curosr.moveToFirst()) {
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			
			if (arItems.size() > 0) {
				fileItem = arItems.get(0);
			}
		}
		return fileItem;
	}
	
	
	/**
	 * Same lookup as the three-argument form with an exact size added, but here a row is returned
	 * only when exactly one matches.
	 */
	public FmFileItem getPoDriveFile(String path, String name, String ext, long size) {
		FmFileItem fileItem = null;
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ?" + " COLLATE NOCASE"
						+ "   AND fileName = ?" + " COLLATE NOCASE"
						+ "   AND size = " + size
						+ "   AND fileExt = ?" + " COLLATE NOCASE";
				db = mPoLinkFileDBHelper.getReadableDatabase();
				// The size is concatenated into the SQL as a long, while path, name and extension
				// are bound as arguments.
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path), String.valueOf(name), String.valueOf(ext) });
				if (curosr.moveToFirst()) {
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			if (arItems.size() == 1) {
				fileItem = arItems.get(0);
			}
		}
		return fileItem;
	}
	
	/**
	 * Finds a row by fileId bound as a string parameter. An empty or null id returns null before
	 * the lock is taken, and more than one match also gives null.
	 */
	public FmFileItem getPoDriveFile(String fileId) {
		FmFileItem fileItem = null;
		if (TextUtils.isEmpty(fileId)) {
			return null;
		}

		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
							+ "   FROM " + table
							+ " WHERE PoLinkFiles.fileId = ?";

				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { fileId });

				if (curosr.moveToFirst()) {
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			if (arItems.size() == 1) {
				fileItem = arItems.get(0);
			}
		}

		return fileItem;
	}
	
	/**
	 * Case-insensitive lookup by path, name and extension that breaks ties by exact extension. A
	 * single match is returned as is; with several, the first whose m_strExt equals ext
	 * case-sensitively wins. With ext "docx" and rows "DOCX" and "docx", the "docx" row is chosen;
	 * if none matches exactly, the result is null.
	 */
	public FmFileItem getPoDriveFilesbyExt(String path, String name, String ext) {
		FmFileItem fileItem = null;
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			String Path = FmFileUtil.addPathDelemeter(path);
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
				String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
							   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
				
				String _where = "SELECT " + colums
						+ "   FROM " + table
						+ " WHERE path = ? COLLATE NOCASE"
						+ "   AND fileName = ? COLLATE NOCASE"
						+ "   AND fileExt = ? COLLATE NOCASE";
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, new String[] { String.valueOf(Path), String.valueOf(name), String.valueOf(ext) });

				if (curosr.moveToFirst()) {
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.docSettingData.setReadPosition(curosr.getInt(curosr
								.getColumnIndex("read_pos")));
						item.docSettingData.setZoomRate(curosr.getInt(curosr
								.getColumnIndex("zoom_rate")));
						item.docSettingData.setZoomMode(curosr.getInt(curosr
								.getColumnIndex("zoom_mode")));

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();

				freeDataBase(db, mPoLinkFileDBHelper);
			}
			if (arItems.size() == 1) {
				fileItem = arItems.get(0);
			}
			else {
				for (int index = 0; index < arItems.size(); ++index) {
					FmFileItem item = arItems.get(index);
					if (ext.equals(item.m_strExt))	{
						fileItem = item;
						break;
					}
				}
			}
		}
		return fileItem;
	}
	
	/**
	 * Runs the query built by POLinkSearchDBQuery.selectLocalFileItemsQuery from the given names.
	 * The method locks the instance and then the class, the same class lock the other methods
	 * take. Items get no viewer settings. After an error the exception is only printed and
	 * whatever list was built so far is returned.
	 */
	public  synchronized ArrayList<FmFileItem> getPoDriveFilesbyName(String[] name) {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{	
				db = mPoLinkFileDBHelper.getReadableDatabase();
	            String selectQuery = POLinkSearchDBQuery.selectLocalFileItemsQuery(name);
	            curosr = db.rawQuery(selectQuery, null);
	            if (curosr.moveToFirst()) {
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);

						arItems.add(item);
					} while (curosr.moveToNext());
				}
				return arItems;
	        
			} 
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			
			return arItems;
		}
	}
	
	/**
	 * Finds a folder (fileType DIR) by case-insensitive parent path and name. The loop overwrites
	 * arItem on each row, so with several matches the last row in cursor order is returned; errors
	 * are only printed and give null.
	 */
	public FmFileItem getPoDriveFolder(String path, String folderName) {

			synchronized (PoLinkDBManager.class) {
				FmFileItem arItem = null;
				String Path = FmFileUtil.addPathDelemeter(path);
				SQLiteDatabase db = null;
	
				Cursor curosr = null;
				try 
				{	
					db = mPoLinkFileDBHelper.getReadableDatabase();
					String colums = "PoLinkFiles.*, DOC_SETTINGS.*";
					String table = "PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
								   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id";
					
					String _where = "SELECT " + colums
							+ "   FROM " + table
							+ " WHERE path = ?" + " COLLATE NOCASE"
							+ "   AND fileName = ?" + " COLLATE NOCASE"
							+ "   AND fileType = \"DIR\"";
					
					curosr = db.rawQuery(_where, new String[] { String.valueOf(Path), String.valueOf(folderName) });
					
					if (curosr.moveToFirst()) {
						do {
							FmFileItem item = getFmFileItemFromCursor(curosr);
							arItem = item;
						} while (curosr.moveToNext());
					}
					
				} 
				
				catch (Exception e) {
					e.printStackTrace();
				}
				
				finally{
					if( curosr != null && !curosr.isClosed())
						curosr.close();
					
					freeDataBase(db, mPoLinkFileDBHelper);
				}

			return arItem;
		}
	}
	
	/**
	 * Inserts or updates the viewer settings row for fileId. The database is opened before the
	 * try, so a failure to open reaches the caller rather than the error report, and freeDataBase
	 * still runs only if opening succeeded.
	 */
	public void insertDocSettingData(String fileId, DocSettingData docSettingData) {
		synchronized( PoLinkDBManager.class ) {
			
			SQLiteDatabase db = mPoLinkFileDBHelper.getWritableDatabase();
			Cursor cursor = null;

			try {
				String sql = "SELECT " + "*"
					       + "   FROM DOC_SETTINGS"
					       + " WHERE file_Id = ? ";
				cursor = db.rawQuery(sql, new String[] { String.valueOf(fileId) });

				ContentValues docSettingCV = new ContentValues();
				// Existing row: only fields not equal to -1 are written, so -1 means keep the
				// stored value. With read position 12, zoom rate -1 and zoom mode 2, read_pos and
				// zoom_mode change and zoom_rate stays.
				if (cursor.getCount() > 0) {
					// has item
					if (docSettingData.getReadPosition() != -1) {
						docSettingCV.put("read_pos", docSettingData.getReadPosition());	
					}
					if (docSettingData.getZoomRate() != -1) {
						docSettingCV.put("zoom_rate", docSettingData.getZoomRate());
					}
					if (docSettingData.getZoomMode() != -1) {
						docSettingCV.put("zoom_mode", docSettingData.getZoomMode());
					}
					db.update("DOC_SETTINGS", docSettingCV, "file_Id=?", new String[] { String.valueOf(fileId) });
				} 

				else {
					// New row: all three values are stored as given, -1 included.
					docSettingCV.put("file_Id", fileId);
					docSettingCV.put("read_pos", docSettingData.getReadPosition());
					docSettingCV.put("zoom_rate", docSettingData.getZoomRate());
					docSettingCV.put("zoom_mode", docSettingData.getZoomMode());			 
					db.insertOrThrow("DOC_SETTINGS", null, docSettingCV);
				}
			} catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
	            e.printStackTrace();
	        }
			finally
			{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}

	/**
	 * Reads the settings row for fileId. Null comes back for an empty id, when no row exists and
	 * after an error, so null does not tell these cases apart.
	 */
	public DocSettingData getDocSettingData(String fileId) {
		if (TextUtils.isEmpty(fileId)) {
			return null;
		}
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;

			try {
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String sql = "SELECT " + "*"
							+ "   FROM DOC_SETTINGS"
							+ " WHERE file_Id = ?";
				cursor = db.rawQuery(sql, new String[] { fileId });

				DocSettingData docSettingData = new DocSettingData();
				if (cursor.getCount() == 0) {
					return null;
				}
				else if (cursor.moveToFirst()) {
					docSettingData.setReadPosition(cursor.getInt(cursor.getColumnIndex("read_pos")));
					docSettingData.setZoomRate(cursor.getInt(cursor.getColumnIndex("zoom_rate")));
					docSettingData.setZoomMode(cursor.getInt(cursor.getColumnIndex("zoom_mode")));

					return docSettingData;
				}
			}

			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return null;
		}

	}

	/**
	 * Deletes the row found by checkDuplicateFile, by its local _id. The lookup runs before this
	 * method takes the lock, as its own locked step; a missing row or a lookup error deletes
	 * nothing.
	 */
	public void deleteFile(FmFileItem fileItem) {
		int nSelectedIndex = checkDuplicateFile(fileItem);
		if ((nSelectedIndex == DUPLICATE_CHECK_NOTDUP) || (nSelectedIndex == DUPLICATE_CHECK_ERROR)){
			return;
		}
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				String sql = "DELETE  "
						+ " FROM PoLinkFiles"
						+ "  WHERE _id=" + nSelectedIndex;

				db.execSQL(sql);
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	public void deleteFile(String fileId) {
		synchronized (PoLinkDBManager.class) {
			// The id is parsed before the try, so a null or non-numeric fileId throws
			// NumberFormatException to the caller without a report.
			long lfileId = Long.valueOf(fileId).longValue();
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				 String sql = "DELETE "
							+ "  FROM PoLinkFiles"
							+ "  WHERE fileId=" + lfileId;

				 db.execSQL(sql);
			}

			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
	}
	
	/**
	 * Deletes the rows for each item's fileId inside one transaction. If any statement throws,
	 * setTransactionSuccessful is skipped and freeDataBase rolls back every deletion of this call.
	 * Errors are only printed.
	 */
	public void deleteFileList(ArrayList<FmFileItem> fileItems) {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();

				db.beginTransaction();
				
				int count = fileItems.size();
				for (int nIndex = 0; nIndex < count; ++nIndex) {
					FmFileItem checkEntry = fileItems.get(nIndex);
					String sql = "DELETE"
							+ " FROM PoLinkFiles"
							+ " WHERE fileId = ?";
	
					db.execSQL(sql, new Object[] { checkEntry.m_strFileId });
				}

				db.setTransactionSuccessful();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	/**
	 * Empties PoLinkFiles; DOC_SETTINGS and the other tables keep their rows. Only the
	 * recent_loaded flag is cleared afterwards; polink_file_loaded and favorite_loaded stay as
	 * they were.
	 */
	public void deleteAll() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
	
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.execSQL("DELETE" + " FROM PoLinkFiles");
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		// Runs after the lock is released and whether or not the delete succeeded.
		loadedRecentInDb(false);
	}

	/**************************************************************************************
	 *                internal : update/insert/delete etc.
	 **************************************************************************************/

	private void insertFile( FmFileItem insertFile ) {
		// Inserts a new row from ContentValues with _id NULL, so SQLite assigns the key;
		// insertOrThrow raises on a constraint conflict, which the catch reports. Reached from
		// insertPoDriveFile with an empty fileId, Long.valueOf in getCVFromFileListItem throws and
		// no row is written.
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				 
				ContentValues itemContent = getCVFromFileListItem(insertFile);
				itemContent.putNull("_id");
				
				db.insertOrThrow("PoLinkFiles", null, itemContent);
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	/**
	 * Overwrites the row with local key selectedIndex using every column from the item except
	 * lastAccessTime. The _id put back is the same value, so the key does not change; the where
	 * clause quotes the number and SQLite still matches it against the integer key.
	 */
	private void updateFile( FmFileItem updateFile, int selectedIndex ) {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				ContentValues itemContent = getCVFromFileListItem(updateFile);
				itemContent.put("_id", selectedIndex);
				itemContent.remove("lastAccessTime"); // keeps the stored access time of the existing row
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.update("PoLinkFiles", itemContent,  "_id='" + selectedIndex + "'", null);
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}

	/**
	 * Repoints every row whose parentId equals fromParentId to toParentId in a single UPDATE; the
	 * transaction is committed by freeDataBase, and errors are only printed.
	 */
	public void updateParentIdRef(String fromParentId, String toParentId) {
		synchronized (PoLinkDBManager.class) {
			
			SQLiteDatabase db = null;
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.beginTransaction();
				
				String sql = "UPDATE "
						+ " PoLinkFiles SET parentId = ?"
						+ " WHERE parentId = ?";
	
				db.execSQL(sql, new Object[] { toParentId, fromParentId });
				db.setTransactionSuccessful();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}	
		}
	}
	
	/**
	 * Builds a full-row INSERT OR REPLACE with positional VALUES, so its 28 values must follow the
	 * table's column order; a column added to or moved in the table requires the same change here.
	 * Because _id is passed as NULL, whether an existing row is replaced depends on the table's
	 * unique constraints.
	 */
	private String getInsertFileQuery(FmFileItem insertFile ) {
		// Strings go through wrapQuotes and numbers are inlined. An empty fileId is written as 0,
		// while a non-numeric one makes Long.valueOf throw, which the calling method reports. The
		// path is normalized with addPathDelemeter here but stored as given by
		// getCVFromFileListItem, and starredTime is written even when it is -1.
		String sql = "INSERT OR REPLACE INTO PoLinkFiles VALUES "
				+ "(" 
				+ "NULL" + ", " 
				+ (insertFile.m_strFileId.length() > 0 ? Long.valueOf(insertFile.m_strFileId).longValue() : 0) + ","
				+ wrapQuotes(insertFile.m_strName) + "," 
				+ wrapQuotes(insertFile.m_strExt) + "," 
				+ insertFile.lastRevision + "," 
				+ insertFile.m_nUpdateTime + ","
				+ wrapQuotes(insertFile.m_bIsFolder ? "DIR" : "FILE") + "," 
				+  wrapQuotes(insertFile.m_strParentFileId) + "," 
				+ insertFile.m_nSize + "," 
				+ insertFile.lastAccessTime + "," 
				+ wrapQuotes(insertFile.pinUp ? "1" : "0") + "," 
				+ wrapQuotes(insertFile.hide ? "1" : "0") + "," 
				+ wrapQuotes(FmFileUtil.addPathDelemeter(insertFile.m_strPath)) + "," 
				+ wrapQuotes(insertFile.weblinkCreated ? "1" : "0") + "," 
				+ wrapQuotes(insertFile.shared ? "1" : "0") + "," 
				+ insertFile.deletedTime + ","
				+ insertFile.lastModifiedRevision + "," 
				+ wrapQuotes(insertFile.taskId) + "," 
				+ wrapQuotes(insertFile.isSynchronized ? "1" : "0") + "," 
				+ wrapQuotes(insertFile.isMyFile ? "1" : "0") + ","
				+ wrapQuotes(insertFile.md5) + "," 
				+ wrapQuotes(insertFile.referenceId) + "," 
				+ insertFile.lastFileRevision + ","
				+ insertFile.sharedFolderDriveResion + "," 
				+ wrapQuotes(insertFile.originalId) + "," 
				+ wrapQuotes(insertFile.ownerName) + "," 
				+ insertFile.starredTime + "," 
				+ (insertFile.shouldSyncStarredTime?1:0) 
				+ " );";
		
		return sql;
	}
	
	/**
	 * Executes the statement from getInsertFileQuery for one item. The return inside try still
	 * passes through finally, so the database is closed on both outcomes.
	 */
	private boolean insertIfNotExistElseUpdateFile(FmFileItem insertFile ) {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				String sql = getInsertFileQuery(insertFile);
				db.execSQL(sql);
				return true;
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		return false;
	}
	
	/**
	 * Runs one INSERT OR REPLACE per item in a single transaction; one failure leaves
	 * setTransactionSuccessful uncalled, and freeDataBase then rolls back every row of the batch.
	 */
	private void insertIfNotExistElseUpdateFileList( ArrayList<FmFileItem> fileList ) {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();

				db.beginTransaction();
				
				int length = fileList.size();
				for (int nIndex = 0; nIndex < length; ++nIndex) {
					FmFileItem checkEntry = fileList.get(nIndex);
					
					String sql = getInsertFileQuery(checkEntry);
					db.execSQL(sql);
				}

				db.setTransactionSuccessful();
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}


	/**
	 * Maps an item to ContentValues keyed by column name for insertFile, updateFile and
	 * insertStarredData. It needs a numeric fileId, since Long.valueOf throws on an empty or
	 * non-numeric one.
	 */
	private ContentValues getCVFromFileListItem(FmFileItem insertFile) {
		ContentValues itemContent = new ContentValues();
		
		itemContent.putNull("_id");
		itemContent.put("fileId", Long.valueOf(insertFile.m_strFileId));
		itemContent.put("parentId", insertFile.m_strParentFileId);
		itemContent.put("fileType", insertFile.m_bIsFolder ? "DIR" : "FILE");
		itemContent.put("path", insertFile.m_strPath);
		itemContent.put("fileName", insertFile.m_strName);
		itemContent.put("fileExt", insertFile.m_strExt);
		itemContent.put("size", insertFile.m_nSize);
		itemContent.put("lastAccessTime", insertFile.lastAccessTime);
		itemContent.put("lastModified", insertFile.m_nUpdateTime);
		itemContent.put("lastRevision", insertFile.lastRevision);
		itemContent.put("pinUp", insertFile.pinUp ? "1" : "0");
		itemContent.put("hide", insertFile.hide ? "1" : "0");
		itemContent.put("weblinkCreated", insertFile.weblinkCreated ? "1" : "0");
		itemContent.put("shared", insertFile.shared ? "1" : "0");
		
		itemContent.put("deletedTime", insertFile.deletedTime);
		itemContent.put("lastModifiedRevision", insertFile.lastModifiedRevision);
		itemContent.put("taskId", insertFile.taskId);
		itemContent.put("isSyncronized", insertFile.isSynchronized ? "1" : "0");
		itemContent.put("isMyFile", insertFile.isMyFile ? "1" : "0");
		itemContent.put("md5", insertFile.md5);
		itemContent.put("referenceId", insertFile.referenceId);
		itemContent.put("lastFileRevision", insertFile.lastFileRevision);
		itemContent.put("sharedRevision", insertFile.sharedFolderDriveResion);
		itemContent.put("originalId", insertFile.originalId);
		itemContent.put("ownerName", insertFile.ownerName);
		// A starredTime of -1 leaves both starred columns out, so updateFile keeps the stored star
		// state and insertFile gets whatever the table defines for missing columns.
		if(insertFile.starredTime != -1) {
			itemContent.put("starredTime", insertFile.starredTime);
			itemContent.put("shouldSyncStarredTime", insertFile.shouldSyncStarredTime);
		}
		
		return itemContent;
	}
	
	/**
	 * Returns the local _id of the first row with the item's fileId, DUPLICATE_CHECK_NOTDUP when
	 * there is none or the fileId is empty (no query runs then), and DUPLICATE_CHECK_ERROR if the
	 * query throws. The error is only converted to that code, not reported.
	 */
	public int checkDuplicateFile(FmFileItem fileItem) {
		int nResult = DUPLICATE_CHECK_NOTDUP;
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			if (!TextUtils.isEmpty(fileItem.m_strFileId)) {
				try 
				{
					String sql = "SELECT " + "*"
								+ "   FROM PoLinkFiles"
								+ " WHERE fileId = ? ";
					
					db = mPoLinkFileDBHelper.getReadableDatabase();
					cursor = db.rawQuery(sql, new String[] { fileItem.m_strFileId });
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						nResult = cursor.getInt(cursor.getColumnIndex("_id"));
					} 
				} 
				
				catch (Exception e) {
					nResult = DUPLICATE_CHECK_ERROR;
				} 
				
				finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
					
					freeDataBase(db, mPoLinkFileDBHelper);
				}
			}
		}
		return nResult;
	}

	// escapes embedded quotes so a value cannot break out of the SQL literal
	private String wrapQuotes(String str) {
		return "\"" + (str == null ? null : escapeQuotes(str)) + "\"";
	}

	private String escapeQuotes(String str) {
		// replaceAll takes a regular expression, but the pattern is a single double-quote, so each
		// one is doubled: say "hi" becomes say ""hi"".
		return str.replaceAll("\"","\"\"");
	}

	/**
	 * Builds an item from the current row by column name, so it works on plain and joined cursors
	 * as long as the PoLinkFiles columns are present. Flags are stored as the strings "1" and "0":
	 * most are true only for "1", while isMyFile is true for any value other than "0".
	 * DOC_SETTINGS values are not read here; callers copy them.
	 */
	private FmFileItem getFmFileItemFromCursor(Cursor cursor) {
		FmFileItem fmFileItem = new FmFileItem();
		// Every item built from this table is tagged as POLINK storage.
		fmFileItem.mStorageType = FmStorageType.POLINK;
		fmFileItem.m_strFileId = Long.toString(cursor.getLong(cursor.getColumnIndex("fileId")));
		fmFileItem.m_strParentFileId = cursor.getString(cursor.getColumnIndex("parentId"));
		// Any fileType other than DIR reads as a file.
		fmFileItem.m_bIsFolder = cursor.getString(cursor.getColumnIndex("fileType")).equals("DIR");
		fmFileItem.m_strPath = cursor.getString(cursor.getColumnIndex("path"));
		fmFileItem.m_strName = cursor.getString(cursor.getColumnIndex("fileName"));
		fmFileItem.m_strExt = cursor.getString(cursor.getColumnIndex("fileExt"));
		fmFileItem.m_nSize = cursor.getLong(cursor.getColumnIndex("size"));
		fmFileItem.m_nUpdateTime = cursor.getLong(cursor.getColumnIndex("lastModified"));
		
		// Stored values may be negative; abs keeps the magnitude, so a stored -5000 reads back as
		// 5000 and recentComparator orders it among the positive ones.
		fmFileItem.lastAccessTime = Math.abs(cursor.getLong(cursor.getColumnIndex("lastAccessTime")));
		
		fmFileItem.lastRevision = cursor.getInt(cursor.getColumnIndex("lastRevision"));
		fmFileItem.pinUp = cursor.getString(cursor.getColumnIndex("pinUp")).equals("1");
		fmFileItem.hide = cursor.getString(cursor.getColumnIndex("hide")).equals("1");
		fmFileItem.weblinkCreated = cursor.getString(cursor.getColumnIndex("weblinkCreated")).equals("1");
		fmFileItem.shared = cursor.getString(cursor.getColumnIndex("shared")).equals("1");
		
		fmFileItem.deletedTime = cursor.getInt(cursor.getColumnIndex("deletedTime"));
		fmFileItem.lastModifiedRevision = cursor.getInt(cursor.getColumnIndex("lastModifiedRevision"));
		fmFileItem.taskId = cursor.getString(cursor.getColumnIndex("taskId"));
		fmFileItem.isSynchronized = cursor.getString(cursor.getColumnIndex("isSyncronized")).equals("1");
		fmFileItem.isMyFile = !cursor.getString(cursor.getColumnIndex("isMyFile")).equals("0");
		fmFileItem.md5 = cursor.getString(cursor.getColumnIndex("md5"));

		fmFileItem.referenceId = cursor.getString(cursor.getColumnIndex("referenceId"));
		fmFileItem.lastFileRevision = cursor.getInt(cursor.getColumnIndex("lastFileRevision"));
		fmFileItem.sharedFolderDriveResion = cursor.getInt(cursor.getColumnIndex("sharedRevision"));
		fmFileItem.originalId = cursor.getString(cursor.getColumnIndex("originalId"));
		fmFileItem.starredTime = cursor.getLong(cursor.getColumnIndex("starredTime"));
		// shouldSyncStarredTime is stored as the integer 1 or 0, unlike the string flags above.
		fmFileItem.shouldSyncStarredTime = (cursor.getInt(cursor.getColumnIndex("shouldSyncStarredTime")) == 1);
		// Runs last, after m_strExt has been set from the row.
		fmFileItem.setExtType(fmFileItem.m_strExt);
		
		return fmFileItem;
	}
	
	/**
	 * For each event with a non-empty parentId, looks up the parent row's isSyncronized value and
	 * records on the event whether it is "1". Events whose parent row is missing keep their
	 * previous state. The same list comes back, changed in place.
	 */
	public ArrayList<PoLinkReservedSyncItem> isParentSyncedEvents(ArrayList<PoLinkReservedSyncItem> syncEvents) {
		synchronized (PoLinkDBManager.class){
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();

				for (PoLinkReservedSyncItem eachEvent : syncEvents) {
					if( !TextUtils.isEmpty(eachEvent.oSyncEvent.parentId)) {
						String sql = "SELECT isSyncronized" +
								     "  FROM PoLinkFiles" +
								     " WHERE fileId = ?";
						
						cursor = db.rawQuery(sql, new String[] { String.valueOf(eachEvent.oSyncEvent.parentId) });
						
						if (cursor.moveToFirst()) {
							do {
								eachEvent.setParentSynchronized(cursor.getString(0).equals("1"));
							}while (cursor.moveToNext());
						}
						// Each event's cursor is closed before the variable is reused for the next
						// query; finally closes only the last one.
						if( !cursor.isClosed())
							cursor.close();
					}
				}
			}

			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			return syncEvents;
		}
	}
	
	
	/**
	 * Inner-joins PoLinkFiles with COWORK_WORK on fileId = FILE_INFO_ID, keeping the user's own,
	 * visible, shared rows, and adds the share id and times from COWORK_WORK. Files without a
	 * COWORK_WORK row are left out.
	 */
	public ArrayList<FmFileItem> getSharedOwnFiles() {
		synchronized (PoLinkDBManager.class) {
			ArrayList<FmFileItem> arItems = new ArrayList<FmFileItem>();
			SQLiteDatabase db = null;

			Cursor curosr = null;
			try 
			{
				String colums = "PoLinkFiles.*, COWORK_WORK.*";
				String where = "PoLinkFiles,COWORK_WORK";
				String _where = "SELECT " + colums
						+ "   FROM " + where
						// Share File Check
						+ " WHERE PoLinkFiles.fileId = COWORK_WORK.FILE_INFO_ID"
						+ "  AND shared = \"1\""
						+ "   AND isMyFile = \"1\""
						+ "  AND hide = \"0\"";
				
				db = mPoLinkFileDBHelper.getReadableDatabase();
				curosr = db.rawQuery(_where, null);
	
				if (curosr.moveToFirst()) {
					
					do {
						FmFileItem item = getFmFileItemFromCursor(curosr);
						item.shareId = Long.valueOf( curosr.getString(curosr.getColumnIndex("ID")) );
						// The integer times are multiplied by 1000L; the long literal makes the
						// product a long, so 1700000000 becomes 1700000000000 with no int
						// overflow.
						item.shareCreateItem = curosr.getInt(curosr.getColumnIndex("CREATED_TIME")) * 1000L;
						item.shareUpdateItem = curosr.getInt(curosr.getColumnIndex("UPDATE_TIME")) * 1000L;

						arItems.add(item);
					} while (curosr.moveToNext());
				}
			} 
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				if( curosr != null && !curosr.isClosed())
					curosr.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}

			return arItems;
		}
	}
	
	// Recent APIFileItemList 저장
	public void updateRecentDatas(List<FmFileItem> apiFiles) {
		
		// Writes each item's lastAccessTime onto the row with its fileId, all in one transaction;
		// items with no row change nothing. The time is inlined as a number, while fileId is
		// bound.
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			try {
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.beginTransaction();
				for (FmFileItem file : apiFiles) {
					String sql = "UPDATE PoLinkFiles"
							+ " SET lastAccessTime = " + file.lastAccessTime
							+ " WHERE fileId = ?";
	
					db.execSQL(sql, new Object[] { file.m_strFileId });		
				}
				db.setTransactionSuccessful();
			}
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			finally {
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
		
		// recent_loaded is set true after the lock is released, whether or not the update
		// succeeded.
		loadedRecentInDb(true);
	}
	
	// Recent DB에 존재하는 데이터 리스트 반환
	public ArrayList<FmFileItem> getRecentDataDataList() {
		// Returns FILE rows whose lastAccessTime is non-zero, of either sign, with viewer
		// settings, sorted newest first by recentComparator on the absolute value. After an error
		// it returns null, not an empty list.
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
	
			try {
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String selectSql = "SELECT PoLinkFiles.*, DOC_SETTINGS.*"
								+ "   FROM PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
											   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id" +
								"  WHERE (lastAccessTime > 0" + "  OR "
								        + "lastAccessTime < 0" + " )"
						        + "   AND fileType =  " + "\"FILE\" ";
				cursor = db.rawQuery(selectSql, null);
	
				ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
				if (cursor.moveToFirst()) {
					do {
						FmFileItem fmFileItem = getFmFileItemFromCursor(cursor);
						fmFileItem.docSettingData.setReadPosition(cursor.getInt(cursor.getColumnIndex("read_pos")));
						fmFileItem.docSettingData.setZoomRate(cursor.getInt(cursor.getColumnIndex("zoom_rate")));
						fmFileItem.docSettingData.setZoomMode(cursor.getInt(cursor.getColumnIndex("zoom_mode")));
	
						fileList.add(fmFileItem);
					} while (cursor.moveToNext());
				}
	
				Collections.sort(fileList, recentComparator);
	
				return fileList;
			} catch (Exception e) { 
				e.printStackTrace();
			}
			
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
	
			return null;
		}
	}
	
	//=================================== RecentData  ====================================
	
	public ArrayList<FmFileItem> getUnSyncRecentDataList() {
		// Returns FILE rows whose lastAccessTime is below -1, so 0 and -1 are excluded; a stored
		// -5000 comes back as 5000 through abs. The list is not sorted and is null after an error.
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
	
			try {
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String selectSql = "SELECT PoLinkFiles.*, DOC_SETTINGS.*"
								+ "   FROM PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
											   " ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id" +
								"  WHERE lastAccessTime < -1"
						        + "    AND fileType =  " + "\"FILE\" ";
				cursor = db.rawQuery(selectSql, null);
	
				ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
				if (cursor.moveToFirst()) {
					do {
						FmFileItem fmFileItem = getFmFileItemFromCursor(cursor);
						fmFileItem.docSettingData.setReadPosition(cursor.getInt(cursor.getColumnIndex("read_pos")));
						fmFileItem.docSettingData.setZoomRate(cursor.getInt(cursor.getColumnIndex("zoom_rate")));
						fmFileItem.docSettingData.setZoomMode(cursor.getInt(cursor.getColumnIndex("zoom_mode")));
	
						fileList.add(fmFileItem);
					} while (cursor.moveToNext());
				}
	
				return fileList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
	
			return null;
		}
	}
	
	/**
	 * Zeroes only positive lastAccessTime values. Negative ones stay, so after this call those
	 * rows still appear in both getUnSyncRecentDataList and getRecentDataDataList.
	 */
	public void deleteRecentAll() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.beginTransaction();
	    		String sql = "UPDATE PoLinkFiles"
	    				+ "  SET lastAccessTime = 0 "
	    				+ "  WHERE lastAccessTime > 0 ";
					
				db.execSQL(sql);
	
				db.setTransactionSuccessful();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	/**
	 * True when any unsynchronized row has a size strictly greater than 104857600; a row of
	 * exactly that size does not count. The return inside try still closes the cursor and database
	 * in finally; errors read as false.
	 */
	public boolean hasUnSyncBigSizeFile(){
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;

			Cursor cursor = null;
			try 
			{
				String where = "SELECT " + "*"
								+"   FROM PoLinkFiles"
								 +"   WHERE isSyncronized = \"0\""
								 +"    AND size > " + 104857600;
						
		 		db = mPoLinkFileDBHelper.getReadableDatabase();
		 		cursor = db.rawQuery(where, null);

		 		if(cursor.getCount() > 0){
		 			return true;
		 		}
			}
			
	 		catch (Exception e) {
	 			e.printStackTrace();
	 		}
	 		
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();

				freeDataBase(db, mPoLinkFileDBHelper);
			}
					
			return false;
		}
	}
	
	//=================================== StarredData  ====================================
	
	public void insertStarredDatas(List<FmFileItem> starredlist ) {
		// Inserts or updates each starred item through checkDuplicateFile, all under one class
		// lock so the batch is not interleaved with other database calls; the nested methods take
		// the same lock again, which Java allows for the owning thread. favorite_loaded is then
		// set true, even for a null or empty list.
		synchronized (PoLinkDBManager.class) {
			if( starredlist != null ) {
				int nCount = starredlist.size();
				
				if( nCount > 0 ) {
					for( FmFileItem starredItem : starredlist )
					{
						int nExistIndex = checkDuplicateFile(starredItem);
						if (nExistIndex == DUPLICATE_CHECK_NOTDUP) {
							insertStarredData(starredItem);
						} else if (nExistIndex >= 0 ) {
							updateStarredData(starredItem, nExistIndex);
						}
					}
				}
			}
		}

		loadedStarredInDb(true);

	}
	
	/**
	 * Single-item form of the same insert-or-update. A null item returns from inside the lock, so
	 * unlike the list form the flag is not set.
	 */
	public void insertStarredDatas(FmFileItem starreditem ) {
		FmFileItem fileItem = starreditem;
		synchronized (PoLinkDBManager.class) {
			if ( fileItem == null)
				return;
			
			int nExistIndex = checkDuplicateFile(fileItem);
			
			if (nExistIndex == DUPLICATE_CHECK_NOTDUP) {
				insertStarredData(fileItem);
			} else if (nExistIndex >= 0 ) {
				updateStarredData(fileItem, nExistIndex);
			}
		}
		loadedStarredInDb(true);

	}
	
	/**
	 * Inserts a full row and always writes both starred columns, even when starredTime is -1 and
	 * getCVFromFileListItem left them out. An empty fileId returns without writing.
	 */
	private void insertStarredData( FmFileItem starred ) {
		if (TextUtils.isEmpty(starred.m_strFileId)) {
			return;
		}
		
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				ContentValues itemContent = getCVFromFileListItem(starred);
				itemContent.put("starredTime", starred.starredTime);
				itemContent.put("shouldSyncStarredTime", starred.shouldSyncStarredTime?1:0);
				itemContent.putNull("_id");

				db.insertOrThrow("PoLinkFiles", null, itemContent);
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}		
	}
	
	/**
	 * Changes only starredTime and shouldSyncStarredTime on the row with the given _id; all other
	 * columns keep their stored values.
	 */
	private void updateStarredData( FmFileItem filedata, int selectedIndex ) {	
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				ContentValues itemContent = new ContentValues();
				itemContent.put("_id", selectedIndex);
				itemContent.put("starredTime", filedata.starredTime);
				itemContent.put("shouldSyncStarredTime", filedata.shouldSyncStarredTime?1:0);
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.update("PoLinkFiles", itemContent,  "_id='" + selectedIndex + "'", null);
			}
			
			catch (Exception e) {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				data.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(data);
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}	
	}

	/**
	 * Returns FILE rows with starredTime above 0, with viewer settings, unsorted; a starredTime of
	 * 0 or -1 is not treated as starred. Null after an error.
	 */
	public ArrayList<FmFileItem> getStarredDataList() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null; 
			Cursor cursor = null; 
			
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String selectSql = "SELECT PoLinkFiles.*, DOC_SETTINGS.*"
				+ "   FROM PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
				" ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id" +
				"  WHERE starredTime > 0 "
				+"   AND fileType =  "+"\"FILE\" ";
				
				cursor = db.rawQuery(selectSql, null);
				
				ArrayList<FmFileItem> starredList = new ArrayList<FmFileItem>();
				if (cursor.moveToFirst()) {
					do {		
						FmFileItem fmFileItem = getFmFileItemFromCursor(cursor);
						fmFileItem.docSettingData.setReadPosition(cursor.getInt(cursor.getColumnIndex("read_pos")));
						fmFileItem.docSettingData.setZoomRate(cursor.getInt(cursor.getColumnIndex("zoom_rate")));
						fmFileItem.docSettingData.setZoomMode(cursor.getInt(cursor.getColumnIndex("zoom_mode")));
						
						starredList.add(fmFileItem);
					} while (cursor.moveToNext());
				}
				
				return starredList;
			} 
			
			catch (Exception e) { 
				e.printStackTrace();
			}
			
			 finally{
				 if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			return null;
		}
	 }

	/**
	 * Returns FILE rows whose shouldSyncStarredTime is 1, whatever their starredTime, so rows
	 * unstarred but still waiting for sync are included. No viewer settings are attached; null
	 * after an error.
	 */
	public ArrayList<FmFileItem> getUnSyncStarredDataList() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null; 
			Cursor cursor = null; 
			
			try 
			{
				db = mPoLinkFileDBHelper.getReadableDatabase();
				String selectSql = "SELECT PoLinkFiles.*, DOC_SETTINGS.*"
				+ "   FROM PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS " +
				" ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id" +
				"  WHERE shouldSyncStarredTime = 1 "
				+"   AND fileType =  "+"\"FILE\" ";
				
				cursor = db.rawQuery(selectSql, null);
				
				ArrayList<FmFileItem> reocrdList = new ArrayList<FmFileItem>();
				if (cursor.moveToFirst()) {
					do {		
						FmFileItem fmFileItem = getFmFileItemFromCursor(cursor);							
						reocrdList.add(fmFileItem);
					} while (cursor.moveToNext());
				}
				
				return reocrdList;
			} 
			
			catch (Exception e) { 
				e.printStackTrace();
			}
			
			 finally{
				 if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
			return null;
		}
	 }
	
	/**
	 * Resets starredTime to 0 for each starred FILE row, one update per row inside a transaction
	 * that freeDataBase commits. shouldSyncStarredTime is left as it is.
	 */
	public void deleteStarredAll() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				db.beginTransaction();
	    		String sql = "SELECT " + "*"
						+ "   FROM PoLinkFiles"					
						+ "   WHERE starredTime > 0"
				        + "    AND fileType =  " + "\"FILE\" ";
				
				cursor = db.rawQuery(sql, null);
				
				if (cursor.moveToFirst()) {
					do {
						ContentValues values = new ContentValues();
						values.put("starredTime", 0);
						// fileId is read as a long and turned back into text for a quoted where
						// clause matching that one row.
						db.update("PoLinkFiles", values,  "fileId='" + Long.toString(cursor.getLong(cursor.getColumnIndex("fileId"))) + "'", null);
					} while (cursor.moveToNext());
				}	
				db.setTransactionSuccessful();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				if( cursor != null && !cursor.isClosed())
					cursor.close();
				
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
    
	
	
	public void shrinkDataBase() {
		synchronized (PoLinkDBManager.class) {
			SQLiteDatabase db = null;
			
			try 
			{
				db = mPoLinkFileDBHelper.getWritableDatabase();
				
				String sql = "DELETE " 
					+ "  FROM PoLinkFiles"
					+ "  WHERE _id NOT IN "
					+ "      (SELECT _id" 
					+ "         FROM PoLinkFiles )"; 
					
				db.execSQL(sql);
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
			
			finally{
				freeDataBase(db, mPoLinkFileDBHelper);
			}
		}
	}
	
	/**
	 * Reads polink_file_loaded and, when it is false, falls back on querying the table through
	 * isLoadedPoLinkDB, so a populated table counts as loaded even without the flag. The lock is
	 * taken only by that fallback.
	 */
	public boolean isLoadedPOLinkInDb() {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		boolean result = pref.getBoolean("polink_file_loaded", false);
		
		if( result == true )
			return true;
		
		return isLoadedPoLinkDB();
	}
	
	/**
	 * Stores the value under polink_file_loaded. apply writes to disk in the background, while
	 * later reads in this process see the new value at once.
	 */
	public void loadedPOLinkInDb(boolean isLoadRecent) {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("polink_file_loaded", isLoadRecent);
		edit.apply();
	}
	
	/**
	 * Reads recent_loaded, which updateRecentDatas sets and deleteAll clears; false when never
	 * written.
	 */
	public boolean isLoadedRecentInDb() {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		return pref.getBoolean("recent_loaded", false);
	}
	
	/**
	 * Stores the value under recent_loaded, written in the background by apply.
	 */
	public void loadedRecentInDb(boolean isLoadRecent) {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("recent_loaded", isLoadRecent);
		edit.apply();
	}
	
	/**
	 * Reads favorite_loaded, which the insertStarredDatas overloads set; false when never written.
	 */
	public boolean isLoadedStarredInDb() {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		return pref.getBoolean("favorite_loaded", false);
	}

	/**
	 * Stores the value under favorite_loaded, written in the background by apply.
	 */
	public void loadedStarredInDb(boolean isLoadRecent) {
		SharedPreferences pref = m_oContext.getSharedPreferences("Pref_save_polink", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("favorite_loaded", isLoadRecent);
		edit.apply();
	}

}
