/*
 * Keeps the user's favourite files in an SQLite table, one row per parent path and file name.
 * getInstance hands out one shared manager whose helper lives in a static field.
 * InsertFileInfoToDB looks the file up with checkDuplicateFile and either inserts a new row or
 * refreshes the matching one, and deleteFile removes a row by the same lookup. getFavoriteFiles
 * first trims the table to the 255 most recently accessed rows, then reads it newest first and
 * skips entries whose file is gone from disk. Each database method closes the helper in finally,
 * so the next call reopens the database; this is what lets chained calls such as
 * checkDuplicateFile followed by insertFile work.
 */
package com.privenex.filemanager.favorite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.provider.LiveFolders;

import com.privenex.common.util.CMLog;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.file.FileListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteListManager
{
	// <!----- 에러 코드 정의 시작
	private static final int DUPLICATE_CHECK_NOTDUP	= -1;
	/**
	 * DUPLICATE_CHECK_NOTDUP (-1) and DUPLICATE_CHECK_ERROR (-2) are negative, while AUTOINCREMENT
	 * keys start at 1, so checkDuplicateFile can return either a row key or one of these codes in
	 * one int.
	 */
	private static final int DUPLICATE_CHECK_ERROR	= -2;
	// ----- 에러 코드 정의 종료 ---->
	
	// <!----- 전역 등록 상수 정의 시작
	private static final int MAX_KEEPING_FILE_COUNT	= 255;
	// ----- 전역 등록 상수 정의 종료 ---->	
	
	// <!----- 멤버 변수 정의 시작
	private static final String RFM_LOGTAG = "FavoriteFileMgr";
	/**
	 * volatile keeps the double-checked locking in getInstance from exposing a half-built instance
	 * to another thread.
	 */
	private static volatile FavoriteListManager mFavoriteFileManager = null;
	/**
	 * Set only by the private constructor, so an instance made with the public no-argument
	 * constructor works only after getInstance has run.
	 */
	private static FavoriteFileDBHelper mFavoriteFileDBHelper = null;
	// ----- 멤버 변수 정의 종료 ---->	
	
	// <!----- 전역 등록 변수 정의 시작
	private static final HashMap<String, String> LIVE_FOLDER_PROJECTION_MAP = new HashMap<String, String>();
	/**
	 * Maps each live-folder column to an SQL alias expression, for example LiveFolders.NAME to
	 * "filename AS name" and DESCRIPTION to "last_modified AS description".
	 */
	static
	{
		LIVE_FOLDER_PROJECTION_MAP.put(BaseColumns._ID, BaseColumns._ID + " AS " + BaseColumns._ID);
		LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.NAME, FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_NAME + " AS " + LiveFolders.NAME);
		LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.DESCRIPTION, FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DATE_MODIFIED + " AS " + LiveFolders.DESCRIPTION);
	}
	// ----- 전역 등록 변수 정의 종료 ---->	
	
	
	// <!----- 중첩 클래스 정의 시작
	public class FavoriteFileDBHelper extends SQLiteOpenHelper
	{
		// <!----- 전역 등록 상수 정의 시작
		public static final String FAVORITE_FILE_DB_NAME					= "DocMasterFavoriteFiles.db";
		/**
		 * Raising this number makes SQLiteOpenHelper run onUpgrade, which discards every stored
		 * favourite.
		 */
		public static final int FAVORITE_FILE_DB_VERSION					= 1;
		public static final String FAVORITE_FILE_TABLE_NAME					= "FavoriteFiles";
		
		/**
		 * Each FIELDIDX value is the column's position in the CREATE TABLE order below; the cursor
		 * reads in this class use the matching literal indices 0 to 6 with SELECT *.
		 */
		public static final String FAVORITE_FILE_DB_FIELD_PKEY				= "_id";
		public static final int FAVORITE_FILE_DB_FIELDIDX_PKEY				= 0;
		public static final String FAVORITE_FILE_DB_FIELD_NAME				= "filename";
		public static final int FAVORITE_FILE_DB_FIELDIDX_NAME				= 1;
		public static final String FAVORITE_FILE_DB_FIELD_PATH				= "path";
		public static final int FAVORITE_FILE_DB_FIELDIDX_PATH				= 2;
		public static final String FAVORITE_FILE_DB_FIELD_SIZE				= "size";
		public static final int FAVORITE_FILE_DB_FIELDIDX_SIZE				= 3;
		public static final String FAVORITE_FILE_DB_FIELD_DATE_MODIFIED		= "last_modified";
		public static final int FAVORITE_FILE_DB_FIELDIDX_DATE_MODIFIED		= 4;
		public static final String FAVORITE_FILE_DB_FIELD_DATE_ACCESSED		= "last_accessed";
		public static final int FAVORITE_FILE_DB_FIELDIDX_DATE_ACCESSED		= 5;
		public static final String FAVORITE_FILE_DB_FIELD_DRM_TYPE			= "drm_type";
		public static final int FAVORITE_FILE_DB_FIELDIDX_DRM_TYPE			= 6;
		// ----- 전역 등록 상수 정의 종료 ---->
		
		
		public FavoriteFileDBHelper(Context aCtx)
		{
			super(aCtx, FAVORITE_FILE_DB_NAME, null, FAVORITE_FILE_DB_VERSION);			
		}
		
		@Override
		public void onCreate(SQLiteDatabase aDB)
		{
			// AUTOINCREMENT stops SQLite from reusing the key of a deleted row, so a stale
			// favoritePkey cannot point at a different file.
			aDB.execSQL("CREATE TABLE " + FAVORITE_FILE_TABLE_NAME + "("
					+ FAVORITE_FILE_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ FAVORITE_FILE_DB_FIELD_NAME + " TEXT,"
					+ FAVORITE_FILE_DB_FIELD_PATH + " TEXT,"
					+ FAVORITE_FILE_DB_FIELD_SIZE + " LONG,"
					+ FAVORITE_FILE_DB_FIELD_DATE_MODIFIED + " LONG,"
					+ FAVORITE_FILE_DB_FIELD_DATE_ACCESSED + " LONG,"
					+ FAVORITE_FILE_DB_FIELD_DRM_TYPE + " INTEGER);");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase aDB, int aOldVersion, int aNewVersion)  
		{
			// This drops FAVORITE_FILE_TABLE_NAME, so onCreate then builds the table anew.
			aDB.execSQL("DROP TABLE IF EXISTS " + FAVORITE_FILE_TABLE_NAME);	
			onCreate(aDB);
		}
	}
	// ----- 중첩 클래스 정의 종료 ---->



	public FavoriteListManager()
	{}
	
	/**
	 * Stores the new helper in the static field that every method reads.
	 */
	private FavoriteListManager(Context aCtx)
	{
		mFavoriteFileDBHelper = new FavoriteFileDBHelper(aCtx);
	}
	
	/**
	 * Only the first caller's context builds the helper; contexts passed on later calls are
	 * ignored.
	 */
	public static FavoriteListManager getInstance(Context aCtx)
	{
		if(mFavoriteFileManager == null)
		{
			synchronized(FavoriteListManager.class)
			{
				if(mFavoriteFileManager == null)
				{
					mFavoriteFileManager = new FavoriteListManager(aCtx);
				}
			}
		}
		return mFavoriteFileManager;
	}
	
	public ArrayList<FileListItem> getFavoriteFiles()
	{
		ArrayList<FileListItem> favoriteFileList = new ArrayList<FileListItem>();
		// 지정한 사이즈로 DB 관리
		Cursor cursor = null;
		try
		{
			// Trimming runs before the read, so at most 255 rows come back; it closes the helper,
			// and getReadableDatabase reopens it.
			shrinkFavoriteDB();
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getReadableDatabase();
			
			cursor = favoriteDB.rawQuery("SELECT * "
					+ "  FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ "  ORDER BY " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DATE_ACCESSED + " DESC", null);
			int itemCount = 0;
			while(cursor.moveToNext()) 
			{
				int pKey = cursor.getInt(0);
				String filename = cursor.getString(1);
				String path = cursor.getString(2);
				long size = cursor.getLong(3);
				long lastModifiedDate = cursor.getLong(4);
				long lastAccessedDate = cursor.getLong(5);
				int drmType = cursor.getInt(6);
				FileListItem fileItem = makeFileItem(pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType);
				// A missing file is left out of the result but its row stays in the table.
				File targetFile = new File(fileItem.getAbsolutePath());
				if(targetFile.exists())
				{
					favoriteFileList.add(fileItem);
					++itemCount;				
				}
			}
			// The finally block still closes the cursor and helper before this return takes
			// effect.
			return favoriteFileList;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				if(!cursor.isClosed())
				{
					cursor.close();
				}
			}
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
		// Reached only after an exception, returning whatever items were collected before it.
		return favoriteFileList;		
	}
	
	/**
	 * Keeps the 255 keys with the latest last_accessed and deletes the rest; with 300 rows, the 45
	 * least recently accessed go. Among rows tied on last_accessed at the cut-off, SQLite decides
	 * which survive.
	 */
	private void shrinkFavoriteDB()
	{
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getWritableDatabase();
			favoriteDB.execSQL("DELETE FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ "  WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PKEY + " NOT IN"
					+ " (SELECT " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PKEY
					+ "   FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ "   ORDER BY " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DATE_ACCESSED + " DESC"
					+ " LIMIT " + MAX_KEEPING_FILE_COUNT + ")");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
	}
	
	/**
	 * Looks up one row by primary key and returns null when no row has that key or the query
	 * fails; unlike getFavoriteFiles, it does not check whether the file still exists.
	 */
	public FileListItem getFavoriteFile(int aIdx)
	{
		Cursor cursor = null;
		FileListItem fileItem = null;
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getReadableDatabase();
			cursor = favoriteDB.rawQuery("SELECT *"
					+ " FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ " WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PKEY
					+ "=" + aIdx, null);
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int pKey = cursor.getInt(0);
				String filename = cursor.getString(1);
				String path = cursor.getString(2);
				long size = cursor.getLong(3);
				long lastModifiedDate = cursor.getLong(4);
				long lastAccessedDate = cursor.getLong(5);
				int drmType = cursor.getInt(6);		
				fileItem = makeFileItem(pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				if(!cursor.isClosed())
				{
					cursor.close();
				}
			}
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
		return fileItem;
	}

	/**
	 * Builds a LOCAL item from stored columns; the folder flag is read from disk now, not from the
	 * table, and aDrmType is accepted but not set on the item.
	 */
	private FileListItem makeFileItem(int aPKey, String aFilename, String aPath, long aSize, long aLastModifiedDate, long aLastAccessedDate, int aDrmType)
	{
		FileListItem item = new FileListItem();
		item.favoritePkey = aPKey;
		item.type = FMDefine.Type.LOCAL; // 즐겨찾기는 모두 로컬이다
		File file = new File(aPath + "/" + aFilename);
		if(file.isDirectory())
		{
			item.isFolder = true;
		}
		else
		{
			item.isFolder = false;
		}
		item.path = aPath;	// 즐겨찾기 아이템은 절대경로를 가지고 있기 때문에 사용의 편의를 위해 item의 path에 저장한다.
		
		// The name is split at its last dot: "report.final.docx" gives name "report.final" and ext
		// "docx", "README" gives ext "", and ".nomedia" gives name "" and ext "nomedia"; folders
		// always keep the whole name.
		int prevExtIdx = aFilename.lastIndexOf(".");
		if(item.isFolder || prevExtIdx == -1)
		{
			item.name = aFilename;
			item.ext = "";			
		}
		else
		{
			item.name = aFilename.substring(0, prevExtIdx);
			item.ext = aFilename.substring(prevExtIdx + 1);			
		}

		item.size = aSize;
		item.updateTime = aLastModifiedDate;
		item.accessTime = aLastAccessedDate;
		
		return item;		
	}

	/**
	 * For "/sdcard/Docs/a.pdf" this inserts a row ("a.pdf", "/sdcard/Docs") if none exists, or
	 * refreshes the existing row's size, dates and access time; on a lookup error nothing is
	 * stored.
	 */
	public void InsertFileInfoToDB(String fileAbsolutePath)
	{
		File targetFile = new File(fileAbsolutePath);
		int dupIdx = checkDuplicateFile(targetFile);
		if(dupIdx == DUPLICATE_CHECK_ERROR)
		{
			CMLog.e(RFM_LOGTAG, "checkDuplicateFile error");			
		}
		else if(dupIdx == DUPLICATE_CHECK_NOTDUP)
		{
			insertFile(targetFile);
		}
		else
		{
			updateFile(targetFile, dupIdx);
		}
	}
	
	/**
	 * Removes the row whose parent path and name match; nothing happens when no row matches or the
	 * lookup fails, including a path with no "/".
	 */
	public void deleteFile(String aTargetFileFullPath)
	{
		int dupRet = checkDuplicateFile(aTargetFileFullPath);
		if(dupRet != DUPLICATE_CHECK_NOTDUP && dupRet != DUPLICATE_CHECK_ERROR)
		{
			try
			{
				SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getWritableDatabase();
				favoriteDB.execSQL("DELETE FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
						+ " WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PKEY
						+ "=" + dupRet);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(mFavoriteFileDBHelper != null)
				{
					mFavoriteFileDBHelper.close();
				}
			}				
		}		
	}
	
	/**
	 * Empties the table; with AUTOINCREMENT, later keys still continue past the highest key used
	 * before.
	 */
	public void deleteAll()
	{
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getWritableDatabase();
			favoriteDB.execSQL("DELETE FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}				
	}
	
	private void insertFile(File targetFile)
	{
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getWritableDatabase();
			int drmType = 0;
			String filename = targetFile.getName();
			String path = targetFile.getPath();
			// Stores the parent directory apart from the name, e.g. "/sdcard/Docs/a.pdf" becomes
			// "/sdcard/Docs" and "a.pdf"; a path with no "/" throws here and is caught below.
			path = path.substring(0, path.lastIndexOf("/"));
			long size = targetFile.length();
			long lastModifiedDate = targetFile.lastModified();
			long lastAccessedDate = System.currentTimeMillis();
			// There is no column list, so the six bound values must stay in CREATE TABLE order;
			// null for _id lets AUTOINCREMENT assign the key.
			favoriteDB.execSQL("INSERT INTO " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME 
					+ " VALUES ( null, ?, ?, ?, ?, ?, ?);",
					new Object[] { filename, path, size, lastModifiedDate, lastAccessedDate, drmType });
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
	}
	
	/**
	 * Refreshes size, modified time, access time and drm_type on the given key, leaving name and
	 * path as stored; the fresh access time moves the row to the front of getFavoriteFiles and
	 * protects it from shrinkFavoriteDB.
	 */
	private void updateFile(File aTargetFile, int aTargetIdx)
	{
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getWritableDatabase();
			int drmType = 0;
			long size = aTargetFile.length();
			long lastModifiedDate = aTargetFile.lastModified();
			long lastAccessedDate = System.currentTimeMillis();
			
			favoriteDB.execSQL("UPDATE " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME 
					+ "   SET " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_SIZE + "=" + size
					+ ", " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DATE_MODIFIED + "=" + lastModifiedDate
					+ ", " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DATE_ACCESSED + "=" + lastAccessedDate
					+ ", " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_DRM_TYPE + "=" + drmType
					+ " WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PKEY + "=" + aTargetIdx);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
	}
	
	/**
	 * Returns the _id of the first row whose path and filename equal the file's parent path and
	 * name, DUPLICATE_CHECK_NOTDUP when none match, or DUPLICATE_CHECK_ERROR when anything throws,
	 * such as a path with no "/".
	 */
	private int checkDuplicateFile(File aTargetFile)
	{
		Cursor cursor = null;
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getReadableDatabase();
			String path = aTargetFile.getPath();
			path = path.substring(0, path.lastIndexOf("/"));
			cursor = favoriteDB.rawQuery("SELECT * FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ " WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PATH
					+ "=?"
					+ "   AND " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_NAME
					+ "=?", new String[] { path, aTargetFile.getName() });
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				// The finally block still closes the cursor and helper after this value is chosen.
				return cursor.getInt(0);
			}
			else
			{
				return DUPLICATE_CHECK_NOTDUP;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				if(!cursor.isClosed())
				{
					cursor.close();
				}
			}
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
		return DUPLICATE_CHECK_ERROR;
	}
	
	/**
	 * Same lookup as the File overload, but it splits the raw string at its last "/":
	 * "/sdcard/a.txt" gives path "/sdcard" and name "a.txt".
	 */
	private int checkDuplicateFile(String aTargetFileFullPath)
	{
		Cursor cursor = null;
		try
		{
			SQLiteDatabase favoriteDB = mFavoriteFileDBHelper.getReadableDatabase();
			int slashIdx = aTargetFileFullPath.lastIndexOf("/");
			String path = aTargetFileFullPath.substring(0, slashIdx);
			// A trailing slash leaves an empty name, so "/sdcard/dir/" looks for name "" and
			// normally finds no row.
			String name = aTargetFileFullPath.substring(slashIdx + 1, aTargetFileFullPath.length());
			cursor = favoriteDB.rawQuery("SELECT * FROM " + FavoriteFileDBHelper.FAVORITE_FILE_TABLE_NAME
					+ " WHERE " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_PATH
					+ "=?"
					+ "   AND " + FavoriteFileDBHelper.FAVORITE_FILE_DB_FIELD_NAME
					+ "=?", new String[] { path, name });
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				return cursor.getInt(0);
			}
			else
			{
				return DUPLICATE_CHECK_NOTDUP;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				if(!cursor.isClosed())
				{
					cursor.close();
				}
			}
			if(mFavoriteFileDBHelper != null)
			{
				mFavoriteFileDBHelper.close();
			}
		}
		return DUPLICATE_CHECK_ERROR;
	}
}
