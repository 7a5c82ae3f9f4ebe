/*
 * Creates and migrates the SQLite database used by the drive sync code, built on Android's
 * SQLiteOpenHelper. For a new database SQLiteOpenHelper calls onCreate, which builds the current
 * schema in one pass. When the stored version is below PO_LINK_FILE_DB_VERSION it calls onUpgrade,
 * which applies the version-gated steps in onUpgradeDabaBase. Table and column names come from
 * IPoDriveTable, while the COWORK_* statements are literal SQL in this class. Both paths must end
 * at the same schema, so a new column or table needs a change in the create method and a new
 * guarded upgrade step.
 */
package com.privenex.filemanager.driveapi.sync.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;

/**
 * Owns the schema of PrivenexPoLinkFiles.db: the drive file table, per-document settings, the
 * COWORK_* tables and COWORK_STARRED.
 */
public class PoLinkDBHelper extends SQLiteOpenHelper implements IPoDriveTable
{
	public static final String PO_LINK_FILE_DB_NAME = "PrivenexPoLinkFiles.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, with their stored
	 * version as oldVersion. Each step in onUpgradeDabaBase is keyed to the version that
	 * introduced it.
	 */
	public static final int PO_LINK_FILE_DB_VERSION = 12;

    Context mContext;

	public PoLinkDBHelper(Context context)
	{
		super(context, PO_LINK_FILE_DB_NAME, null, PO_LINK_FILE_DB_VERSION);
        mContext = context;
	}

	/**
	 * Runs only when no database exists yet, so none of the upgrade steps apply here. pUserIndex
	 * is created last because COWORK_USER only exists after createCoWorkDBTable.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createFileDBTable(db);
		createDocSettingDBTable(db);
		createCoWorkDBTable(db);
		createCoworkStarredTable(db);
		db.execSQL("CREATE UNIQUE INDEX pUserIndex ON COWORK_USER (ID);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// newVersion is passed on, but the steps there test only oldVersion.
		onUpgradeDabaBase(db, oldVersion, newVersion);
	}


	private void createFileDBTable(SQLiteDatabase pDB)
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("CREATE TABLE ");
		strBuilder.append(T_PO_DRIVE_TABLES.FILE_TABLE);
		strBuilder.append("(" + COV_PO_DRIVE_FILE.PKEY			+ " INTEGER PRIMARY KEY AUTOINCREMENT,");
		// LONG is not a native SQLite type, so by SQLite's affinity rules it gets NUMERIC
		// affinity, and whole numbers stored in it are kept as integers.
		strBuilder.append(COV_PO_DRIVE_FILE.FILEID          	+ " LONG,");
		strBuilder.append(COV_PO_DRIVE_FILE.FILENAME 			+ " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.FILEEXT             + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.LASTREVISION 		+ " INTEGER,");
		strBuilder.append(COV_PO_DRIVE_FILE.LASTMODIFIED 		+ " LONG,");
		strBuilder.append(COV_PO_DRIVE_FILE.FILETYPE            + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.PARENTID            + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.SIZE 				+ " LONG,");
		strBuilder.append(COV_PO_DRIVE_FILE.LASTACCESSTIME 		+ " LONG,");
		// These six NOT NULL text columns have no defaults. An insert that omits any of pinUp,
		// hide, weblinkCreated, shared, isSyncronized or isMyFile fails.
		strBuilder.append(COV_PO_DRIVE_FILE.PINUP 			    + " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.HIDE 			    + " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.PATH 			    + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.WEBLINKCREADTED 	+ " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.SHARED 			    + " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.DELETEDTIME 		+ " INTEGER,");
		strBuilder.append(COV_PO_DRIVE_FILE.LASTMODIFIEDREVISION	+ " INTEGER,");
		strBuilder.append(COV_PO_DRIVE_FILE.TASKID			    + " TEXT, ");
		strBuilder.append(COV_PO_DRIVE_FILE.SYNCRONIZED			+ " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.ISMYFILE            + " TEXT NOT NULL,");
		strBuilder.append(COV_PO_DRIVE_FILE.MD5                 + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.REFERENCEID         + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.LASTFILEREVISION    + " INTEGER,");
		strBuilder.append(COV_PO_DRIVE_FILE.DRIVEREVISON        + " INTEGER,");
		strBuilder.append(COV_PO_DRIVE_FILE.ORIGINALID          + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.OWNER_NAME      + " TEXT,");
		strBuilder.append(COV_PO_DRIVE_FILE.STARRED_TIME      + " LONG,");
		strBuilder.append(COV_PO_DRIVE_FILE.SHOULD_SYNC_STARRED_TIME + " INTEGER ");
		strBuilder.append("); ");

		pDB.execSQL(strBuilder.toString());
		// Allows at most one row per fileId. An insert with an existing fileId fails with a
		// constraint error unless the caller uses a replace or ignore conflict strategy.
		pDB.execSQL("CREATE UNIQUE INDEX pCloudIndex ON PoLinkFiles (fileId);");
	}

	private void createDocSettingDBTable(SQLiteDatabase pDB)
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("CREATE TABLE ");
		strBuilder.append(T_PO_DRIVE_TABLES.DOC_SETTING_TABLE);
		strBuilder.append("(" + COV_DOC_SETTING.FILE_ID +" LONG,");
		// Each setting defaults to -1 when an insert omits it, and the UNIQUE constraint on
		// file_Id keeps one settings row per file.
		strBuilder.append(COV_DOC_SETTING.READ_POSITION + " INTEGER DEFAULT -1,");
		strBuilder.append(COV_DOC_SETTING.ZOOM_RATE+ " INTEGER DEFAULT -1,");
		strBuilder.append(COV_DOC_SETTING.ZOOM_MODE + " INTEGER DEFAULT -1,");
		strBuilder.append("UNIQUE (" + COV_DOC_SETTING.FILE_ID + ")");
		strBuilder.append("FOREIGN KEY(" + COV_DOC_SETTING.FILE_ID + ") REFERENCES PO_LINK_FILE_TABLE_NAME(" + COV_PO_DRIVE_FILE.FILEID + "));");

		pDB.execSQL(strBuilder.toString());
	}

	/**
	 * createCoWorkDBTable runs these in array order, both from onCreate and from the upgrade step
	 * for versions below 8. pUniqueIndex must stay after COWORK_RECENT because it indexes that
	 * table. COWORK_PDF_CONVERT is the last entry, so databases that go through the below-8 step
	 * already have it, and the 8–11 step skips them.
	 */
	public static final String[] CREATE_COWORK_TABLE_SQL = {
		"CREATE TABLE COWORK_USER(" +
				"ID TEXT, " +
				"NAME TEXT, " +
				"EMAIL TEXT PRIMARY KEY)",

		"CREATE TABLE COWORK_FILE_INFO(" +
				"ID TEXT PRIMARY KEY, " +
				"NAME TEXT, " +
				"SIZE LONG, " +
				"LAST_MODIFIED INTEGER, " +
				"REVISION INTEGER, " +
				"REVISION_FILE INTEGER, " +
				"COUNT_WEB_VIEW INTEGER, " +
				"COUNT_COMMENTS INTEGER, " +
				"ORIGINAL_ID TEXT, " +
				"OWNER_ID TEXT)",

		"CREATE TABLE COWORK_HISTORY(" +
				"ID_NOTICE TEXT PRIMARY KEY, " +
				"TYPE TEXT, " +
				"TIME INTEGER, " +
				"READ_NOTICE INTEGER, " +
				"ID_COMMENT TEXT, " +
				"COMMENT TEXT, " +
				"COUNT_WEB_VIEW INTEGER, " +
				"USER_ID TEXT, " +
				"FILE_ID TEXT, " +
				"WORK_ID TEXT, " +
				"FOREIGN KEY(USER_ID) REFERENCES COWORK_USER(ID)," +
				"FOREIGN KEY(FILE_ID) REFERENCES COWORK_FILE_INFO(ID)," +
				"UNIQUE(TYPE, TIME, USER_ID, FILE_ID))",

		"CREATE TABLE COWORK_HISTORY_ATTENDANCE(" +
				"ID_HISTORY TEXT, " +
				"EMAIL_ATTENDEE TEXT, " +
				"FOREIGN KEY(ID_HISTORY) REFERENCES COWORK_HISTORY(ID_NOTICE)," +
				"FOREIGN KEY(EMAIL_ATTENDEE) REFERENCES COWORK_USER(ID)," +
				"UNIQUE(ID_HISTORY, EMAIL_ATTENDEE))",

		"CREATE TABLE COWORK_HISTORY_AUTHORITY(" +
				"NOTICE_ID TEXT, " +
				"USER_EMAIL TEXT, " +
				"AUTHORITY INTEGER, " +
				"FOREIGN KEY(NOTICE_ID) REFERENCES COWORK_HISTORY(ID_NOTICE)," +
				"FOREIGN KEY(USER_EMAIL) REFERENCES COWORK_USER(ID))",

		"CREATE TABLE COWORK_WORK(" +
				"ID TEXT PRIMARY KEY, " +
				"CREATED_TIME INTEGER, " +
				"UPDATE_TIME INTEGER, " +
				"ATTENDEE_COUNT INTEGER, " +
				"PUBLIC_AUTHORITY INTEGER, " +
				"IS_CUSTOM_MODE INTEGER, " +
				"OWNER_ID TEXT, " +
				"FILE_INFO_ID TEXT," +
				"FOREIGN KEY(OWNER_ID) REFERENCES COWORK_USER(ID)," +
				"FOREIGN KEY(FILE_INFO_ID) REFERENCES COWORK_FILE_INFO(ID))",

		"CREATE TABLE COWORK_ATTENDEE(" +
				"USER_ID TEXT PRIMARY KEY, " +
				"EMAIL TEXT, " +
				"USERNAME TEXT, " +
				"IS_MEMBER INTEGER, " +
				"AUTHORITY INTEGER, " +
				"WORK_ID TEXT," +
				"FOREIGN KEY(WORK_ID) REFERENCES COWORK_WORK(ID))",

		"CREATE TABLE COWORK_INVITE(" +
				"ID TEXT, " +
				"INVITE_ID TEXT, " +
				"COWORK_ID TEXT, " +
				"USER_ID TEXT, " +
				"USER_INVITER_ID TEXT, " +
				"USER_EMAIL TEXT, " +
				"USER_NAME TEXT, " +
				"MEMBER INTEGER DEFAULT 0, " +
				"UPDATE_TIME INTEGER, " +
				"CHECKED INTEGER DEFAULT 0)",

		"CREATE TABLE COWORK_RECENT(" +
				"FILE_ID TEXT PRIMARY KEY, " +
				"ACCESS_TIME LONG " +
				")",

		"CREATE UNIQUE INDEX pUniqueIndex ON COWORK_RECENT (FILE_ID);",

		"CREATE TABLE COWORK_PDF_CONVERT(" +
				"HISTORY_ID TEXT PRIMARY KEY," +
				"CONVERT_ID TEXT, " +
				"FILE_ID TEXT, " +
				"PDF_NAME TEXT, " +
				"EXT TEXT, " +
				"RESULT TEXT, " +
				"CONVERTED_TIME INTEGER, " +
				"FOREIGN KEY(HISTORY_ID) REFERENCES COWORK_HISTORY(ID_NOTICE)" +
				")"
	};

	private void createCoWorkDBTable(SQLiteDatabase db) {
		// A failing statement throws and stops the loop, so the tables later in the array are not
		// created.
		for (final String createSql : CREATE_COWORK_TABLE_SQL) {
			db.execSQL(createSql);
		}
	}

	private void createCoworkStarredTable(SQLiteDatabase db){
		StringBuilder strBuilder = new StringBuilder();
		// FILE_ID is the primary key, so the table holds at most one starred entry per file.
		strBuilder.append("CREATE TABLE COWORK_STARRED(FILE_ID TEXT PRIMARY KEY, STARRED_TIME LONG,SHOULD_SYNC_STARRED_TIME INTEGER );");

		db.execSQL(strBuilder.toString());
	}

	/**
	 * Steps run top to bottom, and each fires when oldVersion is below the version it targets, so
	 * they add up. Example: oldVersion 6 runs the below-7, below-8, below-9 and below-11 steps. It
	 * skips the 7–9 zoom step and the 8–11 PDF step, because the rebuilt DOC_SETTINGS and the full
	 * COWORK array already contain those parts. Locking on PoLinkDBManager.class makes the upgrade
	 * wait for, and block, other code synchronized on that class.
	 */
	private void onUpgradeDabaBase(@NonNull SQLiteDatabase db, int oldVersion, int newVersion)
	{
		synchronized (PoLinkDBManager.class)
		{
			try
			{
				if (oldVersion < 2) {
					// ALTER TABLE ADD COLUMN fails if the column already exists, so each step must
					// run only for versions that lack it.
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN "+COV_PO_DRIVE_FILE.MD5+" TEXT DEFAULT \"\"");
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN "+COV_PO_DRIVE_FILE.REFERENCEID+" TEXT DEFAULT \"\"");
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN "+COV_PO_DRIVE_FILE.LASTFILEREVISION+" INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN "+COV_PO_DRIVE_FILE.DRIVEREVISON+" INTEGER DEFAULT 0");
				}

				if (oldVersion < 3)
				{
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN " + COV_PO_DRIVE_FILE.ORIGINALID + " TEXT DEFAULT \"\"");
				}

				if (oldVersion < 4)
				{
					createDocSettingDBTable(db);
				}

				if (oldVersion < 5)
				{
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN " + COV_PO_DRIVE_FILE.OWNER_NAME + " TEXT DEFAULT \"\"");
				}

                if (oldVersion < 7)
                {
					// Dropping the table discards any saved read positions and zoom settings. A
					// database from below version 4 creates the table in the earlier step, then
					// drops and recreates it here.
					db.execSQL("DROP TABLE IF EXISTS " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE);
					createDocSettingDBTable(db);
                }

                if (oldVersion < 8)
                {
					// Creates every COWORK table, including COWORK_PDF_CONVERT and pUniqueIndex,
					// but not pUserIndex, which the below-11 step adds.
					createCoWorkDBTable(db);
                }

				if (oldVersion < 9)
				{
					// Existing rows receive 0 for both new columns, and COWORK_STARRED is created
					// in the same step.
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN " + COV_PO_DRIVE_FILE.STARRED_TIME + " LONG DEFAULT 0");
					db.execSQL("ALTER TABLE PoLinkFiles ADD COLUMN " + COV_PO_DRIVE_FILE.SHOULD_SYNC_STARRED_TIME + " INTEGER DEFAULT 0 ");
					createCoworkStarredTable(db);
				}

                // This applies only to databases from versions 7 to 9. Older ones got DOC_SETTINGS
                // rebuilt in the block for versions below 7 with the zoom columns already present,
                // and adding them again would fail as duplicate columns.
                if(oldVersion>=7 && oldVersion <10){
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE + " ADD COLUMN " + COV_DOC_SETTING.ZOOM_RATE + " INTEGER DEFAULT -1 ");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE + " ADD COLUMN " + COV_DOC_SETTING.ZOOM_MODE + " INTEGER DEFAULT -1 ");
                }

				if (oldVersion < 11) {
					String createIndexSql = "CREATE UNIQUE INDEX pUserIndex ON COWORK_USER (ID)";
					// If COWORK_USER already holds two rows with the same ID, this throws and the
					// catch below aborts the whole upgrade.
					db.execSQL(createIndexSql);
				}

				if (oldVersion >= 8 && oldVersion < 12) {
					// Only databases from versions 8 to 11 need this step. Below 8, the below-8
					// step already created the table through CREATE_COWORK_TABLE_SQL, and a second
					// CREATE TABLE would fail.
					String createSql = "CREATE TABLE COWORK_PDF_CONVERT(" +
							"HISTORY_ID TEXT PRIMARY KEY," +
							"CONVERT_ID TEXT, " +
							"FILE_ID TEXT, " +
							"PDF_NAME TEXT, " +
							"EXT TEXT, " +
							"RESULT TEXT, " +
							"CONVERTED_TIME INTEGER, " +
							"FOREIGN KEY(HISTORY_ID) REFERENCES COWORK_HISTORY(ID_NOTICE)" +
							")";
					db.execSQL(createSql);
				}
			}
			catch (Exception e)
			{
				// Any failure is reported and logged, then rethrown so the upgrade is rolled back
				// and the database keeps its old version.
				SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				// Stores the stack trace text as the report's reason before the report is sent.
				syncData.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
				e.printStackTrace();
				// Wrapping lets checked exceptions leave onUpgrade, whose signature declares none.
				throw new RuntimeException(e);
			}
		}
	}
}
