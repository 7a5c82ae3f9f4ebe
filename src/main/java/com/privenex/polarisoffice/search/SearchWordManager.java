/*
 * Keeps a history of search words in a local SQLite table. insertWordToDB adds a word only if the
 * same text is not already stored, getSearchWord returns the stored words that start with a
 * prefix, and deleteExpiredWord removes rows inserted more than 30 days ago. Callers get one
 * process-wide instance from getInstance, and every operation goes through the static
 * SearchWordDBHelper that this instance creates. Each operation opens the database through the
 * helper and closes the helper in its finally block, so no connection stays open between calls.
 * Exceptions are printed and swallowed: reads return whatever rows were gathered, possibly none,
 * and a failed write changes nothing.
 */
package com.privenex.polarisoffice.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class SearchWordManager {
	/**
	 * Volatile so that the double-checked test in getInstance never sees a partly built instance.
	 */
	private static volatile SearchWordManager mSearchWordManager = null;
	/**
	 * Shared by every query method, and only the Context constructor assigns it, so getInstance
	 * must run before any other call.
	 */
	private static SearchWordDBHelper mSearchWordDBHelper = null;

    /**
     * Thirty days in seconds (30 × 86,400 = 2,592,000). deleteWordInDB multiplies it by 1000 to
     * compare it with millisecond timestamps.
     */
    private final static long EXPIRED_DATE_DEF = 2592000L;
    /**
     * Results of checkDuplication. insertWordToDB inserts only on NOTDUP, so both a duplicate and
     * a failed check add nothing.
     */
    private final static int DUPLICATE_CHECK_NOTDUP = -1;
    private final static int DUPLICATE_CHECK_DUP = -2;
    private final static int DUPLICATE_CHECK_ERROR = -3;

    SearchWordManager() {
        super();
    }
	SearchWordManager(Context c) {
		super();
		mSearchWordDBHelper = new SearchWordDBHelper(c);
	}

	/**
	 * Only the Context from the first call opens the database. Later calls return the same
	 * instance whatever Context they pass.
	 */
	public static SearchWordManager getInstance(Context c) {
		if( mSearchWordManager == null) {
			synchronized (SearchWordManager.class) {
				if( mSearchWordManager == null ) {
					mSearchWordManager = new SearchWordManager(c);
				}
			}
		}
		return mSearchWordManager;
	}

	/**
	 * Creates the four-column table. The column order must match the FIELDIDX constants and the
	 * positional cursor reads (0 id, 1 word, 2 insert time, 3 access time).
	 */
	public class SearchWordDBHelper extends SQLiteOpenHelper {

        // 검색어 DB버젼 정보
        public static final String SEARCH_WORD_DB_NAME = "PolarisViewerSearch.db";
        public static final int SEARCH_WORD_DB_VERSION = 1;

        // 검색어 DB정보
        public static final String SEARCH_WORD_TABLE_NAME = "SearchWord";
        public static final String SEARCH_WORD_DB_FIELD_PKEY = BaseColumns._ID;
        public static final String SEARCH_WORD_DB_FIELD_NAME = "word";
        public static final String SEARCH_WORD_DB_INSERT_DATE = "InsertDate";
        public static final String SEARCH_WORD_DB_ACCESS_DATE = "AccessDate";
        public static final int SEARCH_WORD_DB_FIELDIDX_PKEY = 0;
        public static final int SEARCH_WORD_DB_FIELDIDX_NAME = 1;
        public static final int SEARCH_WORD_DB_FIELDIDX_DATE_INSERT = 2;
        public static final int SEARCH_WORD_DB_FIELDIDX_DATE_ACCESSED = 3;

        public SearchWordDBHelper( Context aCtx ) {
            super( aCtx, SEARCH_WORD_DB_NAME, null, SEARCH_WORD_DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Columns are appended in the order that the positional INSERT in insertWord depends
            // on.
            StringBuilder tableQuery = new StringBuilder();

            tableQuery.append("CREATE TABLE ").append(SEARCH_WORD_TABLE_NAME).append("(");
            tableQuery.append(SEARCH_WORD_DB_FIELD_PKEY).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");   	// 0
            tableQuery.append(SEARCH_WORD_DB_FIELD_NAME).append(" TEXT,");										// 1
            // Under SQLite's type-affinity rules a LONG column gets NUMERIC affinity, so the
            // millisecond times are stored as integers.
            tableQuery.append(SEARCH_WORD_DB_INSERT_DATE).append(" LONG,");				// 2
            tableQuery.append(SEARCH_WORD_DB_ACCESS_DATE).append(" LONG");				  	// 3
            tableQuery.append(");");

            db.execSQL( tableQuery.toString() );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // On an upgrade the SearchWord table is dropped and then created again, so stored
            // search words are discarded.
            db.execSQL( "DROP TABLE IF EXISTS " + SEARCH_WORD_TABLE_NAME );
            onCreate( db );
        }
    }

    // 검색어 추가(중복 검색어는 처리하지 않는다)
    public void insertWordToDB(String word) {
        // 중복 검색어 체크
        int err_code = checkDuplication(word);
        // Only NOTDUP leads to an insert. DUP and ERROR both leave the table unchanged.
        if(err_code == DUPLICATE_CHECK_DUP) ;
        else if(err_code == DUPLICATE_CHECK_NOTDUP) insertWord(word);
    }

    // 검색어 DB에서 30일이 지난 검색어를 삭제
    public void deleteExpiredWord() {
        // Reading and deleting are separate passes, and each pass opens and closes the helper on
        // its own.
        ArrayList<SearchItem> slist = getAllData();
        deleteWordInDB(slist);
    }

    private int checkDuplication(String searchWord) {
        int count = 0;
        Cursor cursor = null;
        int err_code = 0;

        try {
            SQLiteDatabase searchDB = mSearchWordDBHelper.getReadableDatabase();
            // The word is bound as a parameter. String.valueOf turns a null word into the text
            // "null", so the match is then against that text.
            cursor = searchDB.rawQuery("SELECT * FROM " + SearchWordDBHelper.SEARCH_WORD_TABLE_NAME + " WHERE "
                    + SearchWordDBHelper.SEARCH_WORD_DB_FIELD_NAME + "=?", new String[] { String.valueOf(searchWord) });
            // Any matching row counts as a duplicate. The rows themselves are not read.
            count = cursor.getCount();
            if(count >0) {
                err_code = DUPLICATE_CHECK_DUP;
            } else {
                err_code = DUPLICATE_CHECK_NOTDUP;
            }

        } catch (Exception e) {
            err_code = DUPLICATE_CHECK_ERROR;
            e.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) cursor.close();
            // Closing the helper closes the shared database, so the next operation reopens it.
            // Every method here follows this pattern.
            if( mSearchWordDBHelper != null ) mSearchWordDBHelper.close();
        }

        return err_code;
    }

    private void insertWord(String word) {

        try {
            SQLiteDatabase searchDB = mSearchWordDBHelper.getWritableDatabase();

            // Both columns get the current time. Only the insert time is used later, by
            // deleteWordInDB, and nothing in this class updates the access time afterwards.
            long insert_date = System.currentTimeMillis();
            long update_date = System.currentTimeMillis();

            StringBuilder query = new StringBuilder();
            // Passing null for the _id column lets AUTOINCREMENT assign the next id. The three
            // placeholders follow the table's column order.
            query.append("INSERT INTO ").append(SearchWordDBHelper.SEARCH_WORD_TABLE_NAME).append(" VALUES ( null, ");
            query.append("?, ?, ");
            query.append("?);");
            searchDB.execSQL(query.toString(), new Object[] { String.valueOf(word), insert_date, update_date });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if( mSearchWordDBHelper != null ) mSearchWordDBHelper.close();
        }
    }

    /**
     * Reads every row by column position. If an exception occurs, it returns the rows read before
     * the failure.
     */
    private ArrayList<SearchItem> getAllData() {
        ArrayList<SearchItem> sList = new ArrayList<SearchItem>();

        Cursor cursor = null;
        try {
            SQLiteDatabase fsDB = mSearchWordDBHelper.getReadableDatabase();
            cursor = fsDB.rawQuery("SELECT * FROM " + SearchWordDBHelper.SEARCH_WORD_TABLE_NAME, null);

            while(cursor.moveToNext()) {
                SearchItem sItem = new SearchItem();
                sItem.m_nSearchId = cursor.getInt(0);
                sItem.m_strWord = cursor.getString(1);
                sItem.m_nInsertDate = cursor.getLong(2);
                sItem.m_nAccessDate = cursor.getLong(3);
                sList.add(sItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) cursor.close();
            if( mSearchWordDBHelper != null ) mSearchWordDBHelper.close();
        }

        return sList;
    }


    /**
     * One clock reading is used for the whole list. Each expired row is deleted by id with its own
     * open and close, so one failed delete does not stop the rest.
     */
    private void deleteWordInDB(ArrayList<SearchItem> slist) {
        long cur_time = System.currentTimeMillis();
        long interDate = 0;

        for(int i=0 ; i<slist.size(); i++) {
            SearchItem sItem = slist.get(i);

            interDate = cur_time - sItem.m_nInsertDate;
            // Example: a word inserted 31 days ago gives 31 × 86,400,000 = 2,678,400,000 ms, which
            // is above 2,592,000,000, so it is deleted. A word exactly 30 days old is kept because
            // the test is strict.
            if(interDate > EXPIRED_DATE_DEF*1000) {
                try {
                    SQLiteDatabase sDB = mSearchWordDBHelper.getWritableDatabase();
                    // The id is an int, so concatenating it produces a plain numeric literal.
                    sDB.execSQL("DELETE FROM " + SearchWordDBHelper.SEARCH_WORD_TABLE_NAME + " WHERE " + SearchWordDBHelper.SEARCH_WORD_DB_FIELD_PKEY
                            + "=" + sItem.m_nSearchId);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(mSearchWordDBHelper != null) mSearchWordDBHelper.close();
                }
            }
        }
    }

    /**
     * Returns stored words beginning with searchKey, sorted by word in ascending order. An empty
     * key becomes the pattern "%" and returns every row. SQLite's LIKE ignores ASCII case by
     * default, so the key "ab" also matches "AB1".
     */
    public ArrayList<SearchItem> getSearchWord(String searchKey) {
        ArrayList<SearchItem> searchWordList = new ArrayList<SearchItem>();

        Cursor cursor = null;

        try {
            SQLiteDatabase searchWordDB = mSearchWordDBHelper.getReadableDatabase();
            cursor = searchWordDB.rawQuery("SELECT * FROM " + SearchWordDBHelper.SEARCH_WORD_TABLE_NAME
                            + " Where " + SearchWordDBHelper.SEARCH_WORD_DB_FIELD_NAME + " like ?"
                            + " ORDER BY " + SearchWordDBHelper.SEARCH_WORD_DB_FIELD_NAME + " ASC", new String[] { searchKey + "%" });

            while(cursor.moveToNext()) {
                SearchItem sItem = new SearchItem();
                sItem.m_nSearchId = cursor.getInt(0);
                sItem.m_strWord = cursor.getString(1);
                sItem.m_nInsertDate = cursor.getLong(2);
                sItem.m_nAccessDate = cursor.getLong(3);
                searchWordList.add(sItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) cursor.close();
            if(mSearchWordDBHelper != null) mSearchWordDBHelper.close();
        }

        return searchWordList;
    }
	
}
