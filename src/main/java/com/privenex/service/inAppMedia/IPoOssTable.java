/*
 * Defines the constants for the local SQLite store: the file name and version, the two table
 * names, the column names, and each column's zero-based position in the table, read back through a
 * cursor. IPcInstall and IHome add their own columns and assign positions to match their table's
 * layout.
 */
package com.privenex.service.inAppMedia;

/**
 * polink 설치관련 oss 데이터 저장용 테이블 인터페이스 설계
 */
public interface IPoOssTable {

    /**
     * Both values are handed to SQLiteOpenHelper by PoOssDBHelper.
     */
    String DATABASE_NAME = "PO_INAPPMEDIA.db";
    int DATABASE_VERSION = 1;
    String TABLE_PC_INSTALL = "PC_INSTALL";
    String TABLE_HOME = "HOME";

    /**
     * 인덱스 키 테이블
     */
    interface IPoOssBase {

        /**
         * INDEX is an SQL keyword, which is why the table definitions and queries quote this
         * column name.
         */
        String _INDEX = "INDEX";
        String _ID = "ID";
        String LANGUAGE = "LANGUAGE";
        String ROTATION_PERIOD = "ROTATION_PERIOD";
        String ROTATION_TIMES = "ROTATION_TIMES";
        String LANDING_PAGE = "LANDING_PAGE";
        String AUTO_CLOSE = "AUTO_CLOSE";
        String RESOURCE_URL = "RESOURCE_URL";
        String ACTIVATION_START_TIME = "ACTIVATION_START_TIME";
        /**
         * This holds its own column name, separate from ACTIVATION_START_TIME, so each timestamp
         * maps to its own column.
         */
        String ACTIVATION_END_TIME = "ACTIVATION_END_TIME";
        String LAST_MODIFIED_TIME = "LAST_MODIFIED_TIME";
        String TEXT_CONTENTS = "TEXT_CONTENTS";

        /**
         * These positions follow the column order in the create statements. KEY_INDEX also serves
         * as the fixed key value that every PC_INSTALL insert writes.
         */
        int KEY_INDEX = 0;
        int KEY_ID = 1;
        int KEY_LANGUAGE = 2;
        int KEY_ROTATION_PERIOD = 3;
        int KEY_ROTATION_TIMES = 4;
    }

    /**
     * Pc install 설치 테이블
     */
    interface IPcInstall extends IPoOssBase {

        String MENU_TITLE = "MENU_TITLE";

        /**
         * PC_INSTALL positions continue after the base columns 0 to 4, with MENU_TITLE first.
         */
        int KEY_MENU_TITLE = 5;
        int KEY_TEXT_CONTENTS = 6;
        int KEY_LANDING_PAGE = 7;
        int KEY_AUTO_CLOSE = 8;
        int KEY_RESOURCE_URL = 9;
        int KEY_ACTIVATION_START_TIME = 10;
        int KEY_ACTIVATION_END_TIME = 11;
        int KEY_LAST_MODIFIED_TIME = 12;

    }

    /**
     * 홈 팁 화면 테이블
     */
    interface IHome extends IPoOssBase {

        String TEXT_COLOR = "TEXT_COLOR";
        /**
         * The constant name differs from the stored column text, IMAGE_COLOR, and the SQL uses
         * that value.
         */
        String IMG_COLOR = "IMAGE_COLOR";
        String LANDING_URL = "LANDING_URL";
        String BUTTON_CONTENTS = "BUTTON_CONTENTS";

        /**
         * HOME places its two color columns at positions 3 and 4. IHome therefore redeclares the
         * rotation positions as 5 and 6, which hide the base values 3 and 4 when they are read
         * through IHome.
         */
        int KEY_TEXT_COLOR = 3;
        int KEY_IMG_COLOR = 4;
        int KEY_ROTATION_PERIOD = 5;
        int KEY_ROTATION_TIMES = 6;
        int KEY_LANDING_PAGE = 7;
        int KEY_LANDING_URL = 8;
        int KEY_AUTO_CLOSE = 9;
        int KEY_TEXT_CONTENTS = 10;
        int KEY_BUTTON_CONTENTS = 11;
        int KEY_RESOURCE_URL = 12;
        int KEY_ACTIVATION_START_TIME = 13;
        int KEY_ACTIVATION_END_TIME = 14;
        int KEY_LAST_MODIFIED_TIME = 15;
    }


}
