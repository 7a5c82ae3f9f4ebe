/*
 * Keeps a SQLite table of recently accessed files and folders and converts its rows to and from
 * FmFileItem objects. One lazily created instance owns a single SQLiteOpenHelper, and each method
 * opens the database, runs one query or write, and closes the helper in its finally block, so no
 * connection stays open between calls. Except for deleteAll, every query and write runs while
 * holding a lock on the class object. Writes first call checkDuplicateFile, which matches path,
 * name and extension without regard to case and returns the row key. On a match only the access
 * time and md5 are refreshed; on a miss a new row is inserted.
 */
package com.privenex.filemanager.driveapi.recent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Callers reach it only through getInstance. Item fields are written into rows by
 * getCVFromFileListItem and read back by getFmFileItemFromCursor.
 */
public class PoExternalRecentManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance never returns a
     * partly built instance to another thread.
     */
    private static volatile PoExternalRecentManager mPoExternalRecentFileManager = null;
    private PoExternalRecentDBHelper mPoExternalRecentFileDBHelper = null;
    /**
     * Both paths are read once, when the singleton is built. getFmFileItemFromCursor uses them to
     * split LOCAL rows into SD card, USB or local shortcut types. Either may be null, which skips
     * that branch.
     */
    private String extSdcardPath = FmFileDefine.SD_CARD_PATH();
    private String usbPath = FmFileDefine.USB_PATH();

    /**
     * Returned by deleteFile once a matching row has been found and the delete has been issued.
     */
    public static final int SUCCESS = 1;
    /**
     * Returned by checkDuplicateFile when no row matches. AUTOINCREMENT keys start at 1, so they
     * never collide with -1 or -2.
     */
    public static final int DUPLICATE_CHECK_NOTDUP = -1;
    /**
     * Returned by checkDuplicateFile when the lookup throws. Insert callers then do nothing, and
     * deleteFile passes the value on.
     */
    public static final int DUPLICATE_CHECK_ERROR = -2;

    private PoExternalRecentManager(Context context){
        mPoExternalRecentFileDBHelper = new PoExternalRecentDBHelper(context);
    }

    public static PoExternalRecentManager getInstance(Context context){

        if(mPoExternalRecentFileManager == null){
            synchronized(PoExternalRecentManager.class){
                if(mPoExternalRecentFileManager==null){
                    // The context argument is ignored. The helper is always built from the
                    // application context, so every caller shares one helper whatever it passes
                    // in.
                    mPoExternalRecentFileManager = new PoExternalRecentManager(CommonContext.getApplicationContext());
                }
            }
        }

        return mPoExternalRecentFileManager;
    }

    /**
     * Orders items by lastAccessTime, newest first. For example, 200 against 100 returns -1, so
     * 200 sorts ahead. It uses explicit comparisons instead of subtraction, so large long values
     * cannot flip the sign.
     */
    private final Comparator<FmFileItem> recentComparator = new Comparator<FmFileItem>() {
        public int compare(FmFileItem object1, FmFileItem object2) {

            if (object1.lastAccessTime > object2.lastAccessTime) {
                return -1;
            }
            if (object1.lastAccessTime < object2.lastAccessTime) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * A non-static inner class that defines the table name, the column names, the positional
     * column indexes and the schema version.
     */
    public class PoExternalRecentDBHelper extends SQLiteOpenHelper {

        public static final String PO_EXTERNAL_RECENT_DB_NAME = "PrivenexNewRecentFiles.db"; // DB name

        public static final String PO_EXTERNAL_RECENT_TABLE_NAME = "PoNewRecentFiles";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY = "_id";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEID = "fileId";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILENAME = "fileName";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEEXT = "fileExt";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTMODIFIED = "lastModified";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILETYPE = "fileType";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_SIZE = "size";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_PATH = "path";
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME = "lastAccessTime";

        // FmStorageType ordinal
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_OPERATION_TYPE = "operation_type";
        // Service type
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_TYPE = "storage_type";
        // Storage account
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_ACCOUNT = "storage_account";

        // MD5
        public static final String PO_EXTERNAL_RECENT_FILE_DB_FIELD_MD5 = "md5";

        /**
         * These indexes must follow the column order in onCreate, because rows are read with
         * SELECT * and positional getters. The md5 column added by onUpgrade is appended last, so
         * index 12 holds for upgraded databases too.
         */
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_PKEY = 0;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILEID = 1;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILENAME = 2;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILEEXT = 3;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_LASTMODIFIED = 4;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILETYPE = 5;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_SIZE = 6;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_PATH = 7;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_LASTACCESSTIME = 8;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_OPERATION_TYPE = 9;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_STORAGE_TYPE = 10;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_STORAGE_ACCOUNT = 11;
        public static final int PO_EXTERNAL_RECENT_FILE_DB_INDEX_MD5 = 12;

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade, which needs a matching branch
         * for the new version.
         */
        public static final int PO_EXTERNAL_RECENT_DB_VERSION = 4;

        public PoExternalRecentDBHelper(Context context) {
            super(context, PO_EXTERNAL_RECENT_DB_NAME, null, PO_EXTERNAL_RECENT_DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            String query = "";

            // Columns declared LONG get NUMERIC affinity in SQLite. Numeric text is stored as a
            // number, while other text keeps its text form.
            query += "CREATE TABLE " + PO_EXTERNAL_RECENT_TABLE_NAME + "(";
            // The key is assigned by SQLite. Inserts pass null for it, and checkDuplicateFile
            // returns it as the duplicate key.
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY +       " INTEGER PRIMARY KEY AUTOINCREMENT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEID +       " LONG,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILENAME +     " TEXT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEEXT +      " TEXT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTMODIFIED + " LONG,";
            // Holds "DIR" or "FILE", written by getCVFromFileListItem. The recent-list and by-path
            // queries keep only "FILE" rows.
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILETYPE +     " TEXT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_SIZE +         " LONG,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_PATH +         " TEXT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME +  " LONG,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_OPERATION_TYPE +  " INTEGER,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_TYPE +  " INTEGER,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_ACCOUNT + " TEXT,";
            query += PO_EXTERNAL_RECENT_FILE_DB_FIELD_MD5 + " TEXT";
            query += ");";

            db.execSQL(query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Databases older than version 4 only gain the md5 column, and existing rows receive
            // the declared default.
            if (oldVersion < 4) {
                String query = "ALTER TABLE " + PO_EXTERNAL_RECENT_TABLE_NAME  + " ADD COLUMN " + PO_EXTERNAL_RECENT_FILE_DB_FIELD_MD5 + " TEXT DEFAULT \"\"";
                db.execSQL(query);
            }
        }
    }

    /**
     * Looks up rows by fileId and returns an item only when exactly one row matches. No match,
     * several matches or a query failure all give null.
     */
    public FmFileItem getWebFile(String file_Id)
    {
        synchronized(PoExternalRecentManager.class)	{
            FmFileItem oFileItem = null;
            ArrayList<FmFileItem> oRecentList = new ArrayList<FmFileItem>();

            Cursor oCursor = null;
            SQLiteDatabase database = null;
            String query ="";
            try {
                database = mPoExternalRecentFileDBHelper.getReadableDatabase();

                query += "SELECT * ";
                query += "  FROM "   + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME + " ";
                query += " WHERE " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEID +" = ";
                query += "?";


                // The id is bound as a parameter instead of being concatenated, so quotes in it
                // cannot change the SQL.
                oCursor = database.rawQuery(query, new String[] { String.valueOf(file_Id) });

                while(oCursor.moveToNext()) {
                    oFileItem =  getFmFileItemFromCursor(oCursor);
                    oRecentList.add(oFileItem);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            } finally {
                if(oCursor != null && !oCursor.isClosed()){
                    oCursor.close();
                }

                // Closing the helper after every call means the next getReadableDatabase or
                // getWritableDatabase reopens the file.
                if(mPoExternalRecentFileDBHelper != null){
                    mPoExternalRecentFileDBHelper.close();
                }
            }

            // Each matching row was already mapped to an item, but only a single unambiguous match
            // is returned.
            if(oRecentList.size()==1)
            {
                oFileItem = new FmFileItem();

                oFileItem = oRecentList.get(0);

            }
            else
            {
                oFileItem = null;
            }

            return oFileItem;
        }
    }

    /**
     * Returns the FILE rows whose lastAccessTime is above zero, sorted newest access first. The
     * result is an empty list when there are none, and null when the query fails.
     */
    public ArrayList<FmFileItem> getRecentDataDataList() {
        synchronized(PoExternalRecentManager.class)	{

            FmFileItem oFileItem = null;
            ArrayList<FmFileItem> oRecentList =null;

            Cursor oCursor = null;
            SQLiteDatabase database = null;
            String query ="";
            try {
                database = mPoExternalRecentFileDBHelper.getReadableDatabase();

                query += "SELECT * ";
                query += "  FROM "   + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME + " ";
                // Rows with a zero or negative access time are left out here.
                // getFmFileItemFromCursor would report the negative ones as positive through the
                // other lookups.
                query += " WHERE " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME +" > 0 ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILETYPE +" =  \"FILE\" ";

                oCursor = database.rawQuery(query, null);

                oRecentList = new ArrayList<FmFileItem>();

                while(oCursor.moveToNext()) {
                    oFileItem =  getFmFileItemFromCursor(oCursor);
                    oRecentList.add(oFileItem);
                }

                // The query has no ORDER BY, so the sort happens in memory with recentComparator.
                Collections.sort(oRecentList, recentComparator);
            } catch(Exception ex) {
                ex.printStackTrace();
                // Returning null from the catch block still runs the finally block, so the cursor
                // and helper are closed on failure as well.
                return null;
            } finally {
                if(oCursor != null && !oCursor.isClosed()){
                    oCursor.close();
                }

                if(mPoExternalRecentFileDBHelper != null){
                    mPoExternalRecentFileDBHelper.close();
                }
            }

            return oRecentList;
        }
    }

    /**
     * Splits the full path into its directory, file name and extension, then finds a FILE row that
     * matches all three exactly. Unlike checkDuplicateFile, the match here is case-sensitive.
     */
    public FmFileItem getRecentDataByPath(String rName) {
        FmFileItem oFileItem = null;
        String query = "";

        // The directory goes through addPathDelemeter, the same call applied when rows are stored,
        // so the stored and queried forms agree.
        String rPath = FmFileUtil.addPathDelemeter(FmFileUtil.getFilePath(rName));
        String rFileName = FmFileUtil.getFileNameFromPath(rName);
        String rFileExt = FmFileUtil.getFileExtFromPath(rName);

        synchronized(PoExternalRecentManager.class)	{

            Cursor oCursor = null;
            SQLiteDatabase database = null;

            try {
                database = mPoExternalRecentFileDBHelper.getReadableDatabase();
                query += "SELECT * ";
                query += "  FROM "   + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME + " ";
                query += " WHERE " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PATH +" = ";
                query += "? ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILENAME +" = ";
                query += "? ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEEXT +" = ";
                query += "? ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILETYPE +" =  \"FILE\" ";

                oCursor = database.rawQuery(query, new String[] {
                        String.valueOf(rPath), String.valueOf(rFileName), String.valueOf(rFileExt) });

                // Only the first matching row is used. The result is null when nothing matches or
                // the query throws.
                if(oCursor.moveToFirst()) {
                    oFileItem =  getFmFileItemFromCursor(oCursor);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            } finally {
                if(oCursor != null && !oCursor.isClosed()){
                    oCursor.close();
                }

                if(mPoExternalRecentFileDBHelper != null){
                    mPoExternalRecentFileDBHelper.close();
                }
            }
        }

        return oFileItem;
    }

    // 하나만 Insert
    public void insertRecentDatas(FmFileItem recentItem) {
        // A null item is ignored. For example, a result of -1 inserts a new row, a key such as 7
        // updates row 7's access time, and -2 (a lookup error) writes nothing.
        if(recentItem != null) {
            int dup_check = checkDuplicateFile(recentItem);

            if (dup_check == -1) {   // insertOpenFile New File
                insertRecentData(recentItem);
            } else if (dup_check >= 0) {// insertOpenFile duplicate file
                updateLastAccessData(recentItem, dup_check);
            }
        }
    }

    // List로 들어온 Item Insert
    public void insertRecentDatas(List<FmFileItem> recentlist) {
        // Returns at once for a null or empty list. Otherwise each item is checked and written on
        // its own, under a separate lock each time.
        if((recentlist == null) || (recentlist.size() == 0)) {
            return;
        }

        for(FmFileItem recentItem : recentlist) {

            int dup_check = checkDuplicateFile(recentItem);

            if (dup_check == -1) {   // insertOpenFile New File
                insertRecentData(recentItem);
            } else if (dup_check >= 0) {// insertOpenFile duplicate file
                updateLastAccessData(recentItem, dup_check);
            }
        }
    }

    /**
     * Finds the row that matches srcFileItem by path, name and extension, then overwrites it with
     * updateFileItem's values. When no row matches, or the lookup fails, nothing is written.
     */
    public void updateRecentData(FmFileItem srcFileItem, FmFileItem updateFileItem)
    {
        int dup_check = checkDuplicateFile(srcFileItem);

        if (dup_check >= 0) {
            updateRecentData(updateFileItem, dup_check);
        }
    }

    /**
     * Adds a new row from the item's fields and leaves the key to SQLite. Failures are only
     * printed.
     */
    private void insertRecentData(FmFileItem recentdata) {
        synchronized(PoExternalRecentManager.class)	{

            SQLiteDatabase database = null;
            try {
                database = mPoExternalRecentFileDBHelper.getWritableDatabase();

                ContentValues values = getCVFromFileListItem(recentdata);
                values.putNull(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY);

                long ret = database.insert(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME, null, values);

                // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so
                // the code throws here to route that case into the catch block.
                if (ret == -1)
                    throw new Exception();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoExternalRecentFileDBHelper != null) {
                    mPoExternalRecentFileDBHelper.close();
                }
            }
        }
    }

    /**
     * Rewrites every column of row dup_key from filedata, and sets _id to the same key so the row
     * keeps its identity.
     */
    private void updateRecentData(FmFileItem filedata, int dup_key) {
        synchronized(PoExternalRecentManager.class)	{

            try {
                ContentValues values = getCVFromFileListItem(filedata);
                values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY, dup_key);
                // A zero access time in the new data leaves the stored access time unchanged
                // instead of clearing it. This also keeps the row in the recent list, which needs
                // a value above zero.
                if(filedata.lastAccessTime == 0)
                    values.remove(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME);

                // UPDATE
                SQLiteDatabase database = mPoExternalRecentFileDBHelper.getWritableDatabase();
                // The key is an int taken from the database, so it is concatenated into the WHERE
                // clause as a quoted literal.
                database.update(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME, values, PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY+"='"+ dup_key +"'", null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoExternalRecentFileDBHelper != null) {
                    mPoExternalRecentFileDBHelper.close();
                }
            }
        }
    }

    /**
     * Updates only lastAccessTime, and md5 when it is non-empty, on row dup_key; every other
     * column keeps its stored value.
     */
    private void updateLastAccessData(FmFileItem filedata, int dup_key) {
        synchronized(PoExternalRecentManager.class)	{

            try {
                ContentValues values = new ContentValues();
                values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY, dup_key);
                values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME, filedata.lastAccessTime);
                // TextUtils.isEmpty is true for both null and an empty string, so a missing md5
                // never overwrites a stored one.
                if(!TextUtils.isEmpty(filedata.md5)) {
                    values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_MD5, filedata.md5);
                }
                SQLiteDatabase database = mPoExternalRecentFileDBHelper.getWritableDatabase();
                database.update(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME, values, PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY+"='"+ dup_key +"'", null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoExternalRecentFileDBHelper != null) {
                    mPoExternalRecentFileDBHelper.close();
                }
            }
        }
    }

    /**
     * Removes every row but keeps the table. This method does not take the class lock.
     */
    public void deleteAll() {
        SQLiteDatabase database = null;
        try {
            database = mPoExternalRecentFileDBHelper.getWritableDatabase();
            database.execSQL("DELETE FROM "+PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mPoExternalRecentFileDBHelper != null) {
                mPoExternalRecentFileDBHelper.close();
            }
        }
    }

    /**
     * Returns -1 when no row matches and -2 when the lookup fails. When a row is found it is
     * deleted by its key and SUCCESS is returned. For example, a key of 7 runs DELETE on _id=7 and
     * returns 1.
     */
    public int deleteFile(FmFileItem fileItem) {
        int result = -1;
        int duplicateResult = checkDuplicateFile(fileItem);

        // checkDuplicateFile is called before this lock is taken. Java monitors are reentrant, so
        // the nested synchronized blocks cannot deadlock.
        if (duplicateResult != DUPLICATE_CHECK_NOTDUP) {
            if (duplicateResult == DUPLICATE_CHECK_ERROR)
                result = DUPLICATE_CHECK_ERROR;
            else {
                synchronized(PoExternalRecentManager.class)	{
                    SQLiteDatabase database = null;
                    try {
                        database = mPoExternalRecentFileDBHelper.getWritableDatabase();
                        database.execSQL("DELETE "
                                        + "  FROM " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME
                                        + " WHERE " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY + "=" + duplicateResult
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (mPoExternalRecentFileDBHelper != null) {
                            mPoExternalRecentFileDBHelper.close();
                        }
                    }
                    // The result is set after the try/finally, so it does not depend on the
                    // outcome of execSQL.
                    result = SUCCESS;

                }
            }
        }
        return result;
    }

    /**
     * Builds a full row from an item. A folder flag becomes "DIR" and anything else becomes
     * "FILE", and the directory is stored in its addPathDelemeter form.
     */
    private ContentValues getCVFromFileListItem(FmFileItem srcdata) {
        ContentValues values = new ContentValues();

        values.putNull(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PKEY);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEID, srcdata.m_strFileId);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILENAME, srcdata.m_strName);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEEXT, srcdata.m_strExt);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTMODIFIED, srcdata.m_nUpdateTime);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILETYPE, (srcdata.m_bIsFolder ? "DIR" : "FILE"));
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PATH, FmFileUtil.addPathDelemeter(srcdata.m_strPath));
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_SIZE, srcdata.m_nSize);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_LASTACCESSTIME, srcdata.lastAccessTime);

        // The storage type is stored as its enum ordinal. Reordering FmStorageType constants would
        // change how existing rows are read back.
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_OPERATION_TYPE, srcdata.mStorageType.ordinal());
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_TYPE, srcdata.serviceType);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_STORAGE_ACCOUNT, srcdata.m_strAccountId);
        values.put(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_MD5, srcdata.md5);

        return values;
    }

    // A LOCAL storage type is mapped to the matching shortcut type (ext SD, USB or local)
    private FmFileItem getFmFileItemFromCursor(Cursor a_oDbCursor) {
        // Each field is read by the fixed index constants, so the cursor must come from a SELECT *
        // on this table.
        FmFileItem a_oFileItem = new FmFileItem();

        // The fileId column is declared LONG, but a non-numeric stored id keeps its text, so it is
        // read as a string; a null id reads as "0".
        a_oFileItem.m_strFileId = a_oDbCursor.isNull(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILEID) ? "0" : a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILEID);
        // Only the exact text "DIR" marks a folder; any other value reads as a file.
        a_oFileItem.m_bIsFolder = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILETYPE).equals("DIR") ? true : false;
        a_oFileItem.m_strPath = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_PATH);
        a_oFileItem.m_strName = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILENAME);
        a_oFileItem.m_strExt = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_FILEEXT);
        a_oFileItem.m_nSize = a_oDbCursor.getLong(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_SIZE);
        a_oFileItem.m_nUpdateTime = a_oDbCursor.getLong(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_LASTMODIFIED);
        // The access time is returned as its absolute value, so a negative stored value reads back
        // as positive.
        a_oFileItem.lastAccessTime = Math.abs(a_oDbCursor.getLong(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_LASTACCESSTIME));

        // Turns the stored ordinal back into the enum. An ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        a_oFileItem.mStorageType = FmStorageType.values()[a_oDbCursor.getInt(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_OPERATION_TYPE)];
        a_oFileItem.serviceType = a_oDbCursor.getInt(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_STORAGE_TYPE);
        a_oFileItem.m_strAccountId = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_STORAGE_ACCOUNT);
        a_oFileItem.md5 = a_oDbCursor.getString(PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_INDEX_MD5);

        if (a_oFileItem.mStorageType == FmStorageType.LOCAL) {

            // The paths are matched as substrings, and the SD card path is tested first. A LOCAL
            // path that contains both therefore maps to EXT_SDCARD_SHORTCUT.
            if ((extSdcardPath != null) && a_oFileItem.m_strPath.contains(extSdcardPath))
                a_oFileItem.mStorageType = FmStorageType.EXT_SDCARD_SHORTCUT;
            else if ((usbPath != null) && a_oFileItem.m_strPath.contains(usbPath))
                a_oFileItem.mStorageType = FmStorageType.USB_SHORTCUT;
            else
                a_oFileItem.mStorageType = FmStorageType.LOCAL_SHORTCUT;
        }
        // Extension-based type data is derived from the stored extension.
        a_oFileItem.setExtType(a_oFileItem.m_strExt);

        return a_oFileItem;
    }

    /**
     * Returns the _id of a row whose path, name and extension match the item while ignoring case.
     * Folder rows are included. It returns -1 when none match and -2 when the query throws.
     */
    public int checkDuplicateFile(FmFileItem fileItem){
        synchronized(PoExternalRecentManager.class){
            int nKey = DUPLICATE_CHECK_NOTDUP;
            Cursor oCursor = null;
            SQLiteDatabase database =null;
            String query = "";

            try {
                database = mPoExternalRecentFileDBHelper.getReadableDatabase();

                query += "SELECT * ";
                query += "  FROM "   + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_TABLE_NAME;
                query += " WHERE " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_PATH + " = ";
                // COLLATE NOCASE on each comparison makes "Report.PDF" and "report.pdf" count as
                // the same file when deciding whether to insert or update.
                query += "? COLLATE NOCASE ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILENAME + " = ";
                query += "? COLLATE NOCASE ";
                query += "   AND " + PoExternalRecentDBHelper.PO_EXTERNAL_RECENT_FILE_DB_FIELD_FILEEXT + " = ";
                query += "? COLLATE NOCASE";

                oCursor = database.rawQuery(query, new String[] {
                        String.valueOf(FmFileUtil.addPathDelemeter(fileItem.m_strPath)),
                        String.valueOf(fileItem.m_strName),
                        String.valueOf(fileItem.m_strExt) });

                // When several rows match, the key of the first row the cursor returns is used.
                if (oCursor.getCount() > 0) {
                    oCursor.moveToFirst();
                    // Column 0 is the _id primary key, as fixed by the CREATE TABLE column order.
                    nKey = oCursor.getInt(0);
                }
            } catch (Exception ex) {
                // The exception is not printed here. The error code is the only signal callers
                // receive.
                nKey = DUPLICATE_CHECK_ERROR;
            } finally {

                if(oCursor != null && !oCursor.isClosed()){
                    oCursor.close();
                }

                if(mPoExternalRecentFileDBHelper != null){
                    mPoExternalRecentFileDBHelper.close();
                }
            }

            return nKey;
        }
    }
}
