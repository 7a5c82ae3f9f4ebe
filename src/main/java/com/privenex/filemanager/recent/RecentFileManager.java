/*
 * Keeps a SQLite table of recently opened files, identified by folder path plus file name, for
 * callers and for the content provider. InsertFileInfoToDB looks for an existing row by path and
 * name, then inserts a new one or refreshes size, modified time and access time of the found row;
 * deleteFile and deleteAll remove rows. getRecentFiles first trims the table to the 20 most
 * recently accessed rows and then returns up to 10 of them whose files still exist. The instance
 * from getInstance works through one static helper, and every operation closes it in its finally
 * block, so each call opens the database again.
 */
package com.privenex.filemanager.recent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.LiveFolders;

import com.privenex.common.util.CMLog;
import com.privenex.filemanager.file.FileListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RecentFileManager
{
	private static final String RFM_LOGTAG = "RecentFileMgr";
	
	/**
	 * Upper bound on the list getRecentFiles returns.
	 */
	private static final int MAX_PROVIDING_FILE_COUNT = 10;
	/**
	 * Number of rows shrinkRecentDB leaves, ranked by access time.
	 */
	private static final int MAX_KEEPING_FILE_COUNT = 20;
	/**
	 * Negative codes from checkDuplicateFile, which otherwise returns a row's _id; AUTOINCREMENT
	 * keys start at 1, so they cannot clash.
	 */
	private static final int DUPLICATE_CHECK_ERROR = -2;
	private static final int DUPLICATE_CHECK_NOTDUP = -1;

	private static volatile RecentFileManager mRecentFileManager = null;
	
	private static RecentFileDBHelper mRecentFileDBHelper = null;
	/**
	 * Maps LiveFolders column names to "column AS alias" expressions for _id, filename and
	 * last_modified.
	 */
	private static final HashMap<String, String> LIVE_FOLDER_PROJECTION_MAP;
	
	static {
		LIVE_FOLDER_PROJECTION_MAP = new HashMap<String, String>();
		LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders._ID, RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + " AS " + LiveFolders._ID);
		LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.NAME, RecentFileDBHelper.RECENT_FILE_DB_FIELD_NAME + " AS " + LiveFolders.NAME);
		LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.DESCRIPTION, RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_MODIFIED + " AS " + LiveFolders.DESCRIPTION);
	}
	
	/**
	 * This constructor does not create mRecentFileDBHelper; only the private constructor assigns
	 * it.
	 */
	public RecentFileManager() {
		
	}
	
	private RecentFileManager(Context aCtx) {
		mRecentFileDBHelper = new RecentFileDBHelper(aCtx);
	}
	
	/**
	 * Double-checked locking on the volatile field creates one instance; the context from the
	 * first call builds the helper and later contexts are ignored.
	 */
	public static RecentFileManager getInstance(Context aCtx) {
		if(mRecentFileManager == null) {
			synchronized (RecentFileManager.class) {
				if(mRecentFileManager == null)
					mRecentFileManager = new RecentFileManager(aCtx);
			}
		}
		return mRecentFileManager;
	}
	
	public ArrayList<FileListItem> getRecentFiles() {
		ArrayList<FileListItem> fileList = new ArrayList<FileListItem>();
		
		Cursor cursor = null;
		try{
			// The table is trimmed on every read, so rows beyond the 20 newest are dropped here,
			// not when files are inserted.
			this.shrinkRecentDB();
			SQLiteDatabase db = mRecentFileDBHelper.getReadableDatabase();
			
			String sql = "SELECT * "
				+ "  FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + " "
				+ " ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC";
			
			cursor = db.rawQuery(sql, null);
			
			FileListItem fileItem = null;
			
			int itemCount = 0;
			
			while(cursor.moveToNext()) {
				int pKey = cursor.getInt(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY);
				String filename = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME);
				String path = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH);
				long size = cursor.getLong(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_SIZE);
				long lastModifiedDate = cursor.getLong(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED);
				long lastAccessedDate = cursor.getLong(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED);
				int drmType = cursor.getInt(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DRM_TYPE);
			
				fileItem = makeFileItem(pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType);
				
				// Rows whose file no longer exists are skipped but left in the table; only
				// existing files count, e.g. if row 3 is missing the list holds rows 1, 2 and 4
				// through 11.
				if(new File(fileItem.getAbsolutePath()).exists()) {
					fileList.add(fileItem);
					itemCount++;
				}
				
				// Stops once 10 existing files are collected, even if more rows remain.
				if(itemCount == MAX_PROVIDING_FILE_COUNT)
					break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			// Closing the helper here releases the database, so the next call reopens it.
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	
		return fileList;
	}
	
	/**
	 * Deletes every row whose _id is not among the 20 with the latest last_accessed; with 25 rows
	 * the 5 oldest go, with 20 or fewer nothing is deleted.
	 */
	private void shrinkRecentDB() {
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getWritableDatabase();
			
			String strSQL = "DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + " "
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + " NOT IN "
				+ 	"(SELECT " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + " "
				+ 	"  FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + " "
				+ 	" ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC" + " LIMIT " + MAX_KEEPING_FILE_COUNT + ")";
			
			db.execSQL(strSQL);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	}
	
	/**
	 * Looks up one row by primary key and returns null when no row matches or an error occurs;
	 * unlike getRecentFiles it does not check that the file exists.
	 */
	public FileListItem getRecentFile(int aIdx) {
		FileListItem fileItem = null;
		
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getReadableDatabase();
			
			String strSQL = "SELECT * FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME 
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + "=" + aIdx;
			
			cursor = db.rawQuery(strSQL, null);
			
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Columns are read in table order, _id, filename, path, size, last_modified,
				// last_accessed, drm_type, the same positions as the FIELDIDX constants.
				int nIdx = 0;
				int pKey = cursor.getInt(nIdx++);
				String filename = cursor.getString(nIdx++);
				String path = cursor.getString(nIdx++);
				long size = cursor.getLong(nIdx++);
				long lastModifiedDate = cursor.getLong(nIdx++);
				long lastAccessedDate = cursor.getLong(nIdx++);
				int drmType = cursor.getInt(nIdx);
				
				fileItem = makeFileItem(pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	
		return fileItem;
	}
	
	/**
	 * Builds a non-folder item of type 1 from stored columns; the access time is kept alongside
	 * the modification time for display and ordering by callers.
	 */
	private FileListItem makeFileItem(int aPKey, String aFilename, String aPath, long aSize, long aLastModifiedDate, long aLastAccessedDate, int aDrmType) {
		FileListItem fileItem = new FileListItem();
		
		int nPrevExtIdx = -1;
		
		fileItem.recentPkey = aPKey;
		fileItem.type = 1;
		fileItem.isFolder = false;
		fileItem.path = aPath;
		
		// The name is split at the last dot, e.g. "report.final.docx" gives name "report.final"
		// and ext "docx", while a name with no dot keeps ext null.
		nPrevExtIdx = aFilename.lastIndexOf(".");
		if(nPrevExtIdx == -1) {
			fileItem.name = aFilename;
			fileItem.ext = null;
		} else {
			fileItem.name = aFilename.substring(0, nPrevExtIdx);
			fileItem.ext = aFilename.substring(nPrevExtIdx+1);
		}
		fileItem.size = aSize;
		fileItem.updateTime = aLastModifiedDate;
		fileItem.accessTime = aLastAccessedDate;
		
		return fileItem;
	}
	
	/**
	 * Records an opened file: checkDuplicateFile decides whether to log an error and write
	 * nothing, insert a new row, or update the row with the returned key.
	 */
	public void InsertFileInfoToDB(String fileAbsolutePath) {
		File targetFile = new File(fileAbsolutePath);
		
		int nDupIdx = checkDuplicateFile(targetFile);
		if(nDupIdx == DUPLICATE_CHECK_ERROR)
			CMLog.e(RFM_LOGTAG, "checkDuplicateFile error");
		else if(nDupIdx == DUPLICATE_CHECK_NOTDUP)
			insertFile(targetFile);
		else
			updateFile(targetFile, nDupIdx);
	}
	
	/**
	 * Takes a full path string and returns silently when no row matches or the lookup fails.
	 */
	public void deleteFile(String aTargetFileFullPath) {
		int nDupIdx = checkDuplicateFile(aTargetFileFullPath);
		if(nDupIdx==DUPLICATE_CHECK_ERROR || nDupIdx==DUPLICATE_CHECK_NOTDUP)
			return ;
		
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getWritableDatabase();
	
			String sql = "DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME 
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + "=" + nDupIdx;
			
			db.execSQL(sql);
		}catch (Exception e) {
			e.printStackTrace();
			return ;
		}finally{
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	}
	
	public void deleteAll() {
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getWritableDatabase();
	
			String strSQL = "DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME;
			db.execSQL(strSQL);
		}catch (Exception e) {
			e.printStackTrace();
			return ;
		}finally{
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	}
	
	private void insertFile(File targetFile) {
		try{
			SQLiteDatabase db = mRecentFileDBHelper.getWritableDatabase();

			// The DRM type is always stored as 0 here, and the access time is the current clock.
			int drmType = 0;
			String filename = targetFile.getName();
			String path = targetFile.getPath();
			// The folder is the text before the last '/', e.g. "/sdcard/Docs/a.doc" stores path
			// "/sdcard/Docs" and filename "a.doc"; a path with no '/' throws here, is caught, and
			// nothing is inserted.
			path = path.substring(0, path.lastIndexOf("/"));
			long size = targetFile.length();
			long lastModifiedDate  = targetFile.lastModified();
			long lastAccessedDate = System.currentTimeMillis();
			
			// Passing null for _id lets AUTOINCREMENT assign the key; name and path are bound as
			// arguments while the numbers are written into the text, all in table column order.
			String strSQL = "INSERT INTO " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + " VALUES ( "
				+ "null" + ", " + "?" + ", " + "?" + ", " + size
				+ ", " + lastModifiedDate + ", " + lastAccessedDate + ", " + drmType + ");";
			
			db.execSQL(strSQL, new Object[] { filename, path }); 
		}catch (Exception e) {
			e.printStackTrace();
			return ;
		}finally{
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	}
	
	/**
	 * Keeps name and path and refreshes size, modification time, access time and DRM type on the
	 * row with the given key.
	 */
	private void updateFile(File aTargetFile, int aTargetIdx) {
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getWritableDatabase();
			
			int drmType = 0;
			long size = aTargetFile.length();
			long lastModifiedDate  = aTargetFile.lastModified();
			// Setting the access time to now moves the row to the top of the ORDER BY
			// last_accessed DESC lists and protects it from trimming.
			long lastAccessedDate = System.currentTimeMillis();
			
			String strSQL = "UPDATE " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME 
				+ "   SET " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_SIZE + "=" + size + ", "
				+ RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_MODIFIED + "=" + lastModifiedDate + ", "
				+ RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + "=" + lastAccessedDate + ", "
				+ RecentFileDBHelper.RECENT_FILE_DB_FIELD_DRM_TYPE + "=" + drmType 
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + "=" + aTargetIdx;
			
			db.execSQL(strSQL);
		}catch (Exception e) {
			e.printStackTrace();
			return ;
		}finally{
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	}
	
	/**
	 * Finds the row for a File by the same folder/name split insertFile stores, returning its _id,
	 * NOTDUP when none matches, or ERROR on any exception.
	 */
	private int checkDuplicateFile(File aTargetFile) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getReadableDatabase();
			
			String path = aTargetFile.getPath();
			path = path.substring(0, path.lastIndexOf("/"));
			String strSQL = "SELECT * FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME 
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PATH + "=?"
				+ "   AND " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_NAME + "=?";
			
			// If several rows share a path and name, the key of the first row returned is used.
			cursor = db.rawQuery(strSQL, new String[] { path, aTargetFile.getName() });
			
			if(cursor.getCount() > 0)
			{
				int nIdx = 0;
				cursor.moveToFirst();
				nIdx = cursor.getInt(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY);
				return nIdx;
			}
			else
				return DUPLICATE_CHECK_NOTDUP;
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
		return DUPLICATE_CHECK_ERROR;
	}
	
	/**
	 * String variant for deletion, splitting the given text at its last '/' without going through
	 * java.io.File.
	 */
	private int checkDuplicateFile(String aTargetFileFullPath) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mRecentFileDBHelper.getReadableDatabase();
			
			// E.g. "/sdcard/Docs/a.doc" gives path "/sdcard/Docs" and name "a.doc"; with no '/'
			// the index is -1, substring throws, and ERROR is returned.
			int nIdx = aTargetFileFullPath.lastIndexOf("/");
			
			String path = aTargetFileFullPath.substring(0, nIdx);
			String name = aTargetFileFullPath.substring(nIdx+1, aTargetFileFullPath.length());
			
			String strSQL = "SELECT * FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME 
				+ " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PATH + "=?"
				+ "   AND " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_NAME + "=?";
			
			cursor = db.rawQuery(strSQL, new String[] { path, name });
			
			if(cursor.getCount() > 0)
			{
				nIdx = 0;
				cursor.moveToFirst();
				nIdx = cursor.getInt(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY);
				return nIdx;
			}
			else
				return DUPLICATE_CHECK_NOTDUP;
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			if(mRecentFileDBHelper != null)
				mRecentFileDBHelper.close();
		}
	
		return DUPLICATE_CHECK_ERROR;
	}
	
	/**
	 * Opens the database file and creates the RecentFiles table on first use; the column-name and
	 * column-index constants below must agree with the CREATE TABLE order because rows are read by
	 * position after SELECT *.
	 */
	public class RecentFileDBHelper extends SQLiteOpenHelper
	{
		public static final String 		RECENT_FILE_DB_NAME = "DocMasterRecentFiles.db";		
		public static final int 		RECENT_FILE_DB_VERSION = 1;
		public static final String 		RECENT_FILE_TABLE_NAME = "RecentFiles";
		
		public static final String RECENT_FILE_DB_FIELD_PKEY = "_id";
		public static final String RECENT_FILE_DB_FIELD_NAME = "filename";
		public static final String RECENT_FILE_DB_FIELD_PATH = "path";
		public static final String RECENT_FILE_DB_FIELD_SIZE = "size";
		public static final String RECENT_FILE_DB_FIELD_DATE_MODIFIED = "last_modified";
		public static final String RECENT_FILE_DB_FIELD_DATE_ACCESSED = "last_accessed";
		public static final String RECENT_FILE_DB_FIELD_DRM_TYPE = "drm_type";
		
		/**
		 * Positions of the columns as created in onCreate, used with cursor getters on SELECT *
		 * results.
		 */
		public static final int RECENT_FILE_DB_FIELDIDX_PKEY = 0;
		public static final int RECENT_FILE_DB_FIELDIDX_NAME = 1;
		public static final int RECENT_FILE_DB_FIELDIDX_PATH = 2;
		public static final int RECENT_FILE_DB_FIELDIDX_SIZE = 3;
		public static final int RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED = 4;
		public static final int RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED = 5;
		public static final int RECENT_FILE_DB_FIELDIDX_DRM_TYPE = 6;
		
		public RecentFileDBHelper(Context aCtx) {
			super(aCtx, RECENT_FILE_DB_NAME, null, RECENT_FILE_DB_VERSION);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// This column order also fixes the VALUES order expected by insertFile.
			String sql = "CREATE TABLE " + RECENT_FILE_TABLE_NAME + "("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "filename TEXT,"
				+ "path TEXT,"
				+ "size LONG,"
				+ "last_modified LONG,"
				+ "last_accessed LONG,"
				+ "drm_type INTEGER);";
			
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// On an upgrade the RecentFiles table is dropped and then created again, so stored
			// rows are discarded.
			db.execSQL("DROP TABLE IF EXISTS " + RECENT_FILE_TABLE_NAME);
			
			onCreate(db);
		}
	}
}
