/*
 * Creates the SQLite file behind PoInAppMedia and builds the SQL it runs. onCreate builds the
 * PC_INSTALL and HOME tables from the IPoOssTable column names. getInsertQuery and
 * getSelectPcInstallById splice values straight into SQL text, passing string fields through
 * wrapQuotes. Every insert writes the same INDEX key, so PC_INSTALL keeps a single row.
 */
package com.privenex.service.inAppMedia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;

/**
 * Implements IPoOssTable so its constants can be used unqualified. INDEX is quoted in the table
 * definitions because it is an SQL keyword.
 */
public class PoOssDBHelper extends SQLiteOpenHelper implements IPoOssTable {

    /**
     * 생성할 테이블 쿼리 목록 (pc install, home)
     */
    String[] CREATE_TABLE = {
            "CREATE TABLE IF NOT EXISTS " +
            TABLE_PC_INSTALL + "(" +
            "\"" + IPcInstall._INDEX + "\" INTEGER PRIMARY KEY AUTOINCREMENT," +
            IPcInstall._ID + " LONG, " +
            IPcInstall.LANGUAGE + " TEXT, " +
            IPcInstall.ROTATION_PERIOD + " INTEGER, " +
            IPcInstall.ROTATION_TIMES + " INTEGER, " +
            IPcInstall.MENU_TITLE + " TEXT, " +
            IPcInstall.TEXT_CONTENTS + " TEXT, " +
            IPcInstall.LANDING_PAGE + " INTEGER, " +
            IPcInstall.AUTO_CLOSE + " INTEGER, " +
            IPcInstall.RESOURCE_URL + " TEXT, " +
            IPcInstall.ACTIVATION_START_TIME + " INTEGER, " +
            IPcInstall.ACTIVATION_END_TIME + " INTEGER, " +
            IPcInstall.LAST_MODIFIED_TIME + " INTEGER" +
            ");",
            "CREATE TABLE IF NOT EXISTS " +
            TABLE_HOME + "(" +
            "\"" + IHome._INDEX + "\" INTEGER PRIMARY KEY AUTOINCREMENT," +
            IHome._ID + " LONG, " +
            IHome.LANGUAGE + " TEXT, " +
            IHome.TEXT_COLOR + " TEXT, " +
            IHome.IMG_COLOR + " TEXT, " +
            IHome.ROTATION_PERIOD + " INTEGER, " +
            IHome.ROTATION_TIMES + " INTEGER, " +
            IHome.LANDING_PAGE + " TEXT, " +
            IHome.LANDING_URL + " TEXT, " +
            IHome.AUTO_CLOSE + " INTEGER, " +
            IHome.TEXT_CONTENTS + " TEXT, " +
            IHome.BUTTON_CONTENTS + " TEXT, " +
            IHome.RESOURCE_URL + " TEXT, " +
            IHome.ACTIVATION_START_TIME + " INTEGER, " +
            IHome.ACTIVATION_END_TIME + " INTEGER, " +
            IHome.LAST_MODIFIED_TIME + " INTEGER" +
            ");"};

    public PoOssDBHelper(Context context) {
        // SQLiteOpenHelper runs onCreate only when the database file does not yet exist.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failed statement stops the remaining ones, and the error is rethrown so the
            // database is not marked as created with a table missing.
            for (String createQuery : CREATE_TABLE) {
                db.execSQL(createQuery);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * pc install table
     * insert 할 내용 만들기
     */
    public String getInsertQuery(PoResultPcInstallList insertData) {
        StringBuilder insertQueryString = new StringBuilder();

        // Fixing INDEX at KEY_INDEX (0) lets OR REPLACE delete any row with that key first. The
        // table therefore holds only the latest insert.
        insertQueryString.append("INSERT OR REPLACE INTO ").append(TABLE_PC_INSTALL).append(" ");

        // VALUES is positional, so this order must match the CREATE_TABLE column order and the
        // cursor positions PoInAppMedia reads. Numbers go in unquoted, and autoClose becomes 1 or
        // 0.
        insertQueryString.append("VALUES(" +
                IPcInstall.KEY_INDEX + ", " +
                insertData.id + ", " +
                wrapQuotes(insertData.language) + ", " +
                insertData.rotationPeriod + ", " +
                insertData.rotationTimes + ", " +
                wrapQuotes(insertData.menu) + ", " +
                wrapQuotes(insertData.text) + ", " +
                insertData.landingPage + ", " +
                (insertData.autoClose ? 1 : 0) + ", " +
                wrapQuotes(insertData.resourceUrl) + ", " +
                insertData.activationStartTime + ", " +
                insertData.activationEndTime + ", " +
                insertData.lastModifiedTime +
                ");");

        return insertQueryString.toString();
    }

    public String getSelectPcInstallById() {
        StringBuilder QueryString = new StringBuilder();

        QueryString.append("SELECT * FROM ").append(TABLE_PC_INSTALL).append(" ");
        // Produces WHERE "INDEX"='0'. SQLite applies the column's integer affinity to the quoted
        // 0, so the comparison still matches the row written by getInsertQuery.
        QueryString.append("WHERE \"").append(IPcInstall._INDEX).append("\"=").append(wrapQuotes(Integer.toString(IPcInstall.KEY_INDEX))).append(";");

        return QueryString.toString();
    }

    // 작은따옴표를 이스케이프하여 SQL 문자열 리터럴로 감싼다.
    private static String wrapQuotes(final String field) {
        // For example, it's becomes 'it''s'. String.valueOf turns a null field into the text null,
        // so it is stored as that word rather than SQL NULL.
        return "'" + String.valueOf(field).replace("'", "''") + "'";
    }

    private static String escapeQuotes(final String field) {
        return field.replaceAll("\"", "\"\"");
    }
}
