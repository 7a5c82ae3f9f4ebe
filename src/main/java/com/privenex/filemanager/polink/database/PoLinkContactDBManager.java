/*
 * Keeps a local SQLite copy of the user's friend list in one table and gives the app a single
 * shared object to write, count, list, search and check it. The inner helper creates the table and
 * rebuilds it on a schema version change; the outer manager runs every query through that helper.
 * Each public method is synchronized on the one instance, opens the database, does its work, and
 * closes the helper in a finally block, so no connection stays open between calls. Errors are
 * printed and swallowed; read methods then return 0, false or null instead of throwing.
 */
package com.privenex.filemanager.polink.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;

import java.util.ArrayList;

/**
 * Every data method is synchronized on the single instance, so reads and writes from different
 * threads run one at a time and never overlap a close with an open.
 */
public class PoLinkContactDBManager {
    /**
     * Holds the one instance. It is volatile so a thread that reads a non-null value also sees the
     * fully built object, which the double-checked lock in getInstance depends on.
     */
    private static volatile PoLinkContactDBManager mPoLinkSYNCManager = null;
    /**
     * Static and set by the private constructor, so all methods share this one helper. Each method
     * closes it when done, and the next getReadableDatabase or getWritableDatabase call reopens
     * the file.
     */
    private static PoLinkContactDBHelper mPoLinkContactDBHelper = null;

    // 중복 여부 확인 함수에서 사용하는 리턴값
    public static final int DUPLICATE_CHECK_NOTDUP = -1;
    public static final int DUPLICATE_CHECK_ERROR = -2;

    // Context를 이용해서 인스턴스를 생성하고 DBHelper를 생성
    private PoLinkContactDBManager(Context context) {
        mPoLinkContactDBHelper = new PoLinkContactDBHelper(context);
    }

    // Singltone - 인스턴스 호출 함수 여기서 중복되지 않게 인스턴스 생성
    public static PoLinkContactDBManager getInstance(Context context) {
        // 클래스의 인스턴스가 null 인지 확인하고 null이면 인스턴스를 생성
        if (mPoLinkSYNCManager == null) {
            synchronized (PoLinkContactDBManager.class) {
                if (mPoLinkSYNCManager == null) {
                    // The context argument is not read here. The helper is built from the
                    // application context obtained through CommonContext, so the instance does not
                    // hold on to a shorter-lived context. The inner null check stops two threads
                    // that both passed the outer check from each creating an instance.
                    mPoLinkSYNCManager = new PoLinkContactDBManager(CommonContext.getApplicationContext());
                }
            }
        }
        return mPoLinkSYNCManager;
    }

    /**
     * Database 전체 데이터를 삭제 한다.
     *
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = null;

        try {
            db = mPoLinkContactDBHelper.getWritableDatabase();
            // A DELETE with no WHERE clause removes every row but keeps the table and its schema,
            // so later inserts need no onCreate.
            db.execSQL("DELETE FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the helper also closes the database it handed out. This runs even after an
            // exception, so a failed delete leaves no open handle.
            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }
    }

    public synchronized void updateContactsList(ArrayList<PoFriendData> friendList) {
        // A null or empty list returns before the database is opened, so no transaction is started
        // and nothing is closed.
        if (friendList == null || 0 >= friendList.size()) {
            return;
        }

        SQLiteDatabase db = null;

        try {
            db = mPoLinkContactDBHelper.getWritableDatabase();
            // All deletes and inserts in the loop share one transaction. If any statement throws,
            // for example because a name is null and replaceAll fails, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch, leaving the table unchanged.
            db.beginTransaction();

            final int nCount = friendList.size();

            for (int i = 0; i < nCount; i++) {
                PoFriendData friendData = friendList.get(i);

                // Friend 기준으로 삭제 되었거나, 삭제 된 게 있으면 삭제 한다.
                if ( TextUtils.isEmpty(friendData.email) ) {
                    db.execSQL("DELETE FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME + " WHERE ID="+ Long.toString(friendData.friendId));
                }else {
                    // 데이터를 삽입 한다.
                    db.execSQL("INSERT OR REPLACE INTO " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME
                            + " VALUES (" + Long.toString(friendData.friendId) + ",'" + friendData.name.replaceAll("'", "")
                            + "','" + friendData.email.replaceAll("'", "") + "',"
                            + (TextUtils.isEmpty(friendData.userId) ? "''" : "'" + friendData.userId.replaceAll("'", "") + "'") + ","
                            + (friendData.isShow ? "1" : "0") + ","
                            + friendData.lastSendTime + ")");
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs only when getWritableDatabase succeeded. If opening failed, no
            // transaction was begun.
            if (db != null) {
                db.endTransaction();
            }

            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }
    }

    public synchronized int getFriendCount() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;
        try {
            db = mPoLinkContactDBHelper.getReadableDatabase();
            // COUNT(*) always returns exactly one row, so moveToFirst succeeds even on an empty
            // table and getInt(0) gives 0.
            cursor = db.rawQuery("SELECT COUNT(*) " +
                    "    FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME, null);
            cursor.moveToFirst();
            // The count is read before the finally block closes the cursor and helper. The value 0
            // in result is returned only when an exception was caught.
            return cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && ( cursor.isClosed() == false)) {
                cursor.close();
            }
            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }

        return result;
    }

    public synchronized ArrayList<PoFriendData> getFriendList() {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = mPoLinkContactDBHelper.getReadableDatabase();
            // Rows come back sorted by NAME. With SELECT *, each column's position matches the
            // order in onCreate, which is what the PO_LINK_FRIEND_INDEX_* constants below rely on.
            cursor = db.rawQuery("SELECT * " +
                    "   FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME + " ORDER BY NAME", null);

            ArrayList<PoFriendData> friendList = new ArrayList<PoFriendData>();

            // moveToNext starts before the first row, so each row is visited once. An empty table
            // gives an empty list, not null.
            while (cursor.moveToNext()) {
                PoFriendData friendData = new PoFriendData();
                friendData.friendId = cursor.getLong(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_ID);
                friendData.name = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_NAME);
                friendData.email = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_EMAIL);
                friendData.userId = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_USER_ID);
                // SHOW was stored as 1 or 0, so only 1 maps back to true.
                friendData.isShow = (1 == cursor.getInt(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_SHOW));
                friendData.lastSendTime = cursor.getInt(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_LAST_SEND_TIME);
                friendList.add(friendData);
            }

            // The finally block still closes the cursor and helper before the list reaches the
            // caller. The null below is returned only after an exception, so callers must tell
            // null (failure) apart from an empty list (no friends).
            return friendList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && ( cursor.isClosed() == false)) {
                cursor.close();
            }

            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }

        return null;
    }

    public synchronized ArrayList<PoFriendData> searchFriendList(String search) {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = mPoLinkContactDBHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME
                    + " WHERE " + PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_NAME + " LIKE ?"
                    + " OR "     + PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_EMAIL + " LIKE ?"
                    + " ORDER BY " + PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_NAME,
                    new String[] { "%" + search + "%", "%" + search + "%" });

            ArrayList<PoFriendData> friendList = new ArrayList<PoFriendData>();

            while (cursor.moveToNext()) {
                PoFriendData friendData = new PoFriendData();
                friendData.friendId = cursor.getLong(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_ID);
                friendData.name = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_NAME);
                friendData.email = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_EMAIL);
                friendData.userId = cursor.getString(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_USER_ID);
                friendData.isShow = (1 == cursor.getInt(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_SHOW));
                friendData.lastSendTime = cursor.getInt(PoLinkContactDBHelper.PO_LINK_FRIEND_INDEX_LAST_SEND_TIME);
                friendList.add(friendData);
            }

            // As in getFriendList, an empty list means no matches and null means the query failed.
            return friendList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && ( cursor.isClosed() == false)) {
                cursor.close();
            }

            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }

        return null;
    }

    // 데이터를 생성 전 관련 정보를 DB에서 확인 한다.
    public synchronized boolean isExistLocalData(String email) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isExist = false;

        try {
            db = mPoLinkContactDBHelper.getReadableDatabase();
            // Quotes are stripped the same way updateContactsList strips them before storing, so
            // an address containing a quote is compared in its stored form. A null email throws
            // inside the try block and the method returns false.
            cursor = db.rawQuery("SELECT * " +
                    "   FROM " + PoLinkContactDBHelper.PO_LINK_FRIEND_TABLE_NAME + " WHERE EMAIL= '" + email.replaceAll("'", "") + "'", null);

            // getCount runs the query and counts every matching row. Any count above zero,
            // including duplicates with the same email, gives true.
            if ( 0 < cursor.getCount() ) {
                isExist = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && ( cursor.isClosed() == false)) {
                cursor.close();
            }

            if (mPoLinkContactDBHelper != null) {
                mPoLinkContactDBHelper.close();
            }
        }

        return isExist;
    }

    private ContentValues getCVFromFriendData(PoFriendData friendData) {
        ContentValues cv = new ContentValues();

        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_ID, friendData.friendId);
        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_NAME, friendData.name);
        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_EMAIL, friendData.email);
        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_USER_ID, friendData.userId);
        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_SHOW, friendData.isShow);
        cv.put(PoLinkContactDBHelper.PO_LINK_FRIEND_FIELD_LAST_SEND_TIME, friendData.lastSendTime);

        return cv;
    }

    @Deprecated
    public synchronized void insertContactsToDB(ArrayList<PoResultFriendData.ResultFriendObject> resultFriendList) {
        return;
    }

    @Deprecated
    public synchronized ArrayList<PoResultFriendData.ResultFriendObject> getContactDataList () {
        return new ArrayList<PoResultFriendData.ResultFriendObject>();
    }

    // 전화번호부 내의 데이터를 저장/삭제 하기 위한 Helper class
    public class PoLinkContactDBHelper extends SQLiteOpenHelper {
        // DB 데이터 구조 변경 또는 추가 시 버전 변경 해야 한다.
        public static final int PO_LINK_CONTACT_DB_VERSION = 2;
        // DB 이름을 Polaris Office Link 용으로 명시한다.
        public static final String PO_LINK_CONTACT_DB_NAME = "PrivenexPoLinkContacts.db";

        // New Service
        public static final String PO_LINK_FRIEND_TABLE_NAME = "PoLinkFriend";
        /**
         * These positions follow the column order in onCreate's CREATE TABLE. Adding, removing or
         * reordering a column there without changing these breaks the cursor reads in
         * getFriendList and searchFriendList.
         */
        public static final int PO_LINK_FRIEND_INDEX_ID         = 0;
        public static final int PO_LINK_FRIEND_INDEX_NAME       = 1;
        public static final int PO_LINK_FRIEND_INDEX_EMAIL      = 2;
        public static final int PO_LINK_FRIEND_INDEX_USER_ID    = 3;
        public static final int PO_LINK_FRIEND_INDEX_SHOW       = 4;
        public static final int PO_LINK_FRIEND_INDEX_LAST_SEND_TIME = 5;

        /**
         * Column names used by onCreate and searchFriendList. updateContactsList inserts by
         * position, not by these names, so it also depends on the column order.
         */
        public static final String PO_LINK_FRIEND_FIELD_ID   = "ID";
        public static final String PO_LINK_FRIEND_FIELD_NAME = "NAME";
        public static final String PO_LINK_FRIEND_FIELD_EMAIL = "EMAIL";
        public static final String PO_LINK_FRIEND_FIELD_USER_ID = "USER_ID";
        public static final String PO_LINK_FRIEND_FIELD_SHOW = "SHOW";
        public static final String PO_LINK_FRIEND_FIELD_LAST_SEND_TIME = "LAST_SEND_TIME";

        // 아래의 Table 을 Deprecated 되었다.
        // 유저의 친구 정보를 저장하는 Table
        public static final String    PO_LINK_CONTACT_TABLE_NAME         = "PoLinkContacts";

        public static final String PO_LINK_CONTACT_DB_FIELD_PKEY = "friend_id";    			// member database 필드 id
        public static final String PO_LINK_CONTACT_DB_FIELD_NAME = "name";    				// member database 필드 member name
        public static final String PO_LINK_CONTACT_DB_FIELD_SHOW = "show";
        public static final String PO_LINK_CONTACT_DB_FIELD_FRIEND = "friend";
        public static final String PO_LINK_CONTACT_DB_FIELD_RECENT_LIST_SHOW = "recent_list_show";
        public static final String PO_LINK_CONTACT_DB_FIELD_POLARIS_EMAIL = "polaris_email";
        public static final String PO_LINK_CONTACT_DB_FIELD_USER_ID = "user_id";        // member database 필드 member user id
        public static final String PO_LINK_CONTACT_DB_FIELD_LAST_SEND_TIME = "last_send_time";        // member database 필드 member send time.

        public static final int PO_LINK_CONTACT_DB_INDEX_PKEY = 0;            // member database 필드 id의 DB index
        public static final int PO_LINK_CONTACT_DB_INDEX_NAME = 1;
        public static final int PO_LINK_CONTACT_DB_INDEX_SHOW = 2;
        public static final int PO_LINK_CONTACT_DB_INDEX_FRIEND = 3;
        public static final int PO_LINK_CONTACT_DB_INDEX_RECENT_LIST_SHOW = 4;
        public static final int PO_LINK_CONTACT_DB_INDEX_POLARIS_EMAIL = 5;
        public static final int PO_LINK_CONTACT_DB_INDEX_USER_ID = 6;    // member database 필드 member user id
        public static final int PO_LINK_CONTACT_DB_INDEX_LAST_SEND_TIME = 7;    // member database 필드 member last send time

        // 유저의 친구 이메일 정보를 저장하는 Table
        public static final String    PO_LINK_CONTACT_EMAIL_TABLE_NAME     = "PoLinkContactsEmail";

        public static final String PO_LINK_CONTACT_EMAIL_DB_FIELD_PKEY = "_id";    				// member database 필드 id
        public static final String PO_LINK_CONTACT_EMAIL_DB_FIELD_CONTACT_ID    = "friend_id";    		// member database 필드 contact id
        public static final String PO_LINK_CONTACT_EMAIL_DB_FIELD_EMAIL         = "email";    			// member database 필드 email

        public static final int PO_LINK_CONTACT_EMAIL_DB_INDEX_PKEY = 0;            // member database 필드 id의 DB index
        public static final int PO_LINK_CONTACT_EMAIL_DB_INDEX_CONTACT_ID = 1;
        public static final int PO_LINK_CONTACT_EMAIL_DB_INDEX_EMAIL    = 2;

        // 비회원 유저 중 최근 연락처에 추가된 내용을 저장하는 Table
        public static final String    PO_LINK_CONTACT_NO_MEMBER_TABLE_NAME     = "PoLinkContactsNoMember";

        public static final String PO_LINK_CONTACT_NO_MEMBER_DB_FIELD_PKEY = "_id";    				// member database 필드 id
        public static final String PO_LINK_CONTACT_NO_MEMBER_DB_FIELD_CONTACT_ID = "friend_id";    		// member database 필드 contact id
        public static final String PO_LINK_CONTACT_NO_MEMBER_DB_FIELD_EMAIL 		 = "email";    		        // member database 필드 email
        public static final String PO_LINK_CONTACT_NO_MEMBER_DB_FIELD_RECENT_LIST_SHOW = "recent_list_show";
        public static final String PO_LINK_CONTACT_NO_MEMBER_DB_FIELD_LAST_SEND_TIME = "last_send_time";            // member database 필드 member send time

        public static final int PO_LINK_CONTACT_NO_MEMBER_DB_INDEX_PKEY = 0;            // member database 필드 id의 DB index
        public static final int PO_LINK_CONTACT_NO_MEMBER_DB_INDEX_CONTACT_ID = 1;
        public static final int PO_LINK_CONTACT_NO_MEMBER_DB_INDEX_EMAIL 	   = 2;
        public static final int PO_LINK_CONTACT_NO_MEMBER_DB_INDEX_RECENT_LIST_SHOW    = 3;
        public static final int PO_LINK_CONTACT_NO_MEMBER_DB_INDEX_LAST_SEND_TIME       = 4;            // member database 필드 member send time

        // DB 핸들러 생성
        public PoLinkContactDBHelper(Context context) {
            // The file name and version are passed to SQLiteOpenHelper. It calls onCreate when the
            // file has no tables, and onUpgrade when the stored version is lower than
            // PO_LINK_CONTACT_DB_VERSION.
            super(context, PO_LINK_CONTACT_DB_NAME, null, PO_LINK_CONTACT_DB_VERSION);
        }

        // Table 생성하는 함수
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only the PoLinkFriend table is created. The PRIMARY KEY on ID is what lets INSERT OR
            // REPLACE overwrite a friend's existing row.
            String sqlCreate = "CREATE TABLE " + PO_LINK_FRIEND_TABLE_NAME +
                    "(" + PO_LINK_FRIEND_FIELD_ID   + " LONG PRIMARY KEY,"
                    + PO_LINK_FRIEND_FIELD_NAME + " TEXT,"
                    + PO_LINK_FRIEND_FIELD_EMAIL + " TEXT,"
                    + PO_LINK_FRIEND_FIELD_USER_ID + " TEXT,"
                    + PO_LINK_FRIEND_FIELD_SHOW + " INTEGER,"
                    + PO_LINK_FRIEND_FIELD_LAST_SEND_TIME + " INTEGER"
                    + ");";

            // friend
            db.execSQL(sqlCreate);
        }

        // 앱 업데이트 등으로 DB Version이 변경되었을 경우 기존의 데이터를 삭제하고 테이블을 새로 만든다.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the three old contact tables and the PoLinkFriend table by name, then onCreate
            // builds the PoLinkFriend table anew.
            db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_CONTACT_TABLE_NAME);
            // IF EXISTS lets the drop succeed whether or not an earlier schema ever created this
            // table.
            db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_CONTACT_EMAIL_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_CONTACT_NO_MEMBER_TABLE_NAME);
            // Dropping the friend table discards all cached friends. They come back only when
            // updateContactsList is called again after onCreate rebuilds the empty table.
            db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_FRIEND_TABLE_NAME);

            // onCreate runs on the same database handle that was passed in, so the new table is
            // ready before getWritableDatabase or getReadableDatabase returns to the manager.
            onCreate(db);
        }
    }
}
