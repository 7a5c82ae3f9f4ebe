/*
 * Provides a process-wide SQLite helper for a template table. The manager only creates that helper
 * behind a double-checked singleton. The helper defines the database name, version and column
 * names, builds the table the first time the database is opened, and rebuilds it empty when the
 * version rises.
 */
package com.privenex.filemanager.polink.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PoLinkTemplateDBManager {
	
	/**
	 * Static and set by the private constructor, so every caller of getInstance shares one helper.
	 */
	private static PoLinkTemplateDBHelper mDBHelper = null;
	/**
	 * volatile so the double-checked lock publishes a fully constructed manager to other threads.
	 */
	private static volatile PoLinkTemplateDBManager mInstance = null;
	
	/**
	 * Constructor
	 * 
	 * 
	 * @param context
	 */
	private PoLinkTemplateDBManager(Context context) {
		mDBHelper = new PoLinkTemplateDBHelper(context);
	}
	
	/**
	 * PoLinkTemplateDBManager의 Instance를 얻는다.-
	 * @param context
	 * @return
	 */
	public static PoLinkTemplateDBManager getInstance(Context context) {
		if( mInstance == null ) {
			synchronized (PoLinkTemplateDBManager.class) {
				if( mInstance == null) {
					// The helper is built from the context of the first caller; contexts passed on
					// later calls are ignored.
					mInstance = new PoLinkTemplateDBManager(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * PoLinkTemplateDBHelper
	 * - PoLinkTemplate DB 업데이트, 생성관리 클래스
	 */
	public class PoLinkTemplateDBHelper extends SQLiteOpenHelper {
		
		//public fields ==============================================================================

		// TEMPLATE DB Structure Version,  Filed Default Define
		public  static final String PO_LINK_TEMPLATE_DB_NAME			    	= "PrivenexPoLinkTemplates.db";
		/**
		 * Raising this number triggers onUpgrade, which empties the table.
		 */
		public  static final int    PO_LINK_TEMPLATE_DB_VERSION         	    = 1;
		
		public 	static final String PO_LINK_TEMPLATE_TABLE_NAME					= "PoLinkTemplate";

														/* Field*/			/* Filed Type */
		public  static final String PO_LINK_TEMPLATE_FIELD_ID					= "ID"; 					/* Long */
		public  static final String PO_LINK_TEMPLATE_FIELD_NAME				= "NAME"; 					/* Text */
		public  static final String PO_LINK_TEMPLATE_FIELD_TYPE				= "TYPE"; 					/* Text */
		public  static final String PO_LINK_TEMPLATE_FIELD_OPENED				= "OPENED"; 				/* Integer */
		public  static final String PO_LINK_TEMPLATE_FIELD_MD5					= "MD5"; 					/* Text */
		public  static final String PO_LINK_TEMPLATE_FIELD_THUMBNAIL_MD5		= "THUMBNAIL_MD5"; 			/* Text */
		public  static final String PO_LINK_TEMPLATE_FIELD_REVISION			= "REVISION"; 				/* Integer */
		public  static final String PO_LINK_TEMPLATE_FIELD_LANGUAGE			= "LANGUAGE"; 				/* Text */
		public  static final String PO_LINK_TEMPLATE_FIELD_PRIORITY			= "PRIORITY"; 				/* integer */
		

		/**
		 * Constructor
		 * @param context
		 */
		public PoLinkTemplateDBHelper(Context context) {
			super(context, PO_LINK_TEMPLATE_DB_NAME, null, PO_LINK_TEMPLATE_DB_VERSION);
		}
		
		/**
		 * 테이블생성
		 * @param db
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder createResourceTableQuery = new StringBuilder();
			// ID is declared LONG, not INTEGER, so SQLite does not treat it as an alias of the
			// rowid and does not assign its values itself.
			createResourceTableQuery.append("CREATE TABLE ")
									.append(PO_LINK_TEMPLATE_TABLE_NAME).append("(")
									.append(PO_LINK_TEMPLATE_FIELD_ID).append(" LONG PRIMARY KEY,")
									.append(PO_LINK_TEMPLATE_FIELD_NAME).append(" TEXT,")
									.append(PO_LINK_TEMPLATE_FIELD_TYPE).append(" TEXT,")
									.append(PO_LINK_TEMPLATE_FIELD_OPENED).append(" INTEGER,")
									.append(PO_LINK_TEMPLATE_FIELD_MD5).append(" TEXT,")
									.append(PO_LINK_TEMPLATE_FIELD_THUMBNAIL_MD5).append(" TEXT,")
									.append(PO_LINK_TEMPLATE_FIELD_REVISION).append(" INTEGER,")
									.append(PO_LINK_TEMPLATE_FIELD_LANGUAGE).append(" TEXT,")
									.append(PO_LINK_TEMPLATE_FIELD_PRIORITY).append(" INTEGER")
									.append(");");
			
			db.execSQL(createResourceTableQuery.toString());
		}

		// TODO 만약 실제 DB가 변경 된다면 수정해야할 메소드임*****
		/**
		 * - 나중에 번호가 수정될경우 기존 테이블 DROP후 생성함 -> 실제 DB 변경시 수정해야 된다.
		 * @param db
		 * @param oldVersion
		 * @param newVersion
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_TEMPLATE_TABLE_NAME);
			onCreate(db);
		}
	}
}
