/*
 * Names the usage table and its columns, shared by the helper that creates the table and the query
 * builders that read and write it.
 */
package com.privenex.usage.database;

import android.support.annotation.NonNull;

public interface IPoUsageTable {

	class T_PO_USAGE_TABLES {
		public static final String USAGE_TABLE = "PoLinkUsage";
	}

	class COV_PO_USAGE {
		
		public static final String PKEY = "_id";
		public static final String EDITORID = "editorId";
		public static final String FILEID = "fileId";
		public static final String EXT = "ext";
		public static final String SIZE = "size";
		public static final String FILENAME = "fileName";
		/**
		 * Action types live in a column named fileType, so SQL must use this constant's value, not
		 * the Java name.
		 */
		public static final String ACTIONTYPE = "fileType";
		public static final String DOCUMENTPOSITION = "documentPosition";
		public static final String OTHERCLOUD = "otherCloud";
		public static final String TIME = "time";
		public static final String OFFLINE = "offline";
		public static final String USERID = "userID";

		@NonNull
		public static String[] getColumns() {
			// Same order as the table definition in PoUsageDBHelper.
			return new String[] {
					PKEY,
					EDITORID,
					FILEID,
					EXT,
					SIZE,
					FILENAME,
					ACTIONTYPE,
					DOCUMENTPOSITION,
					OTHERCLOUD,
					TIME,
					OFFLINE,
					USERID
			};
		}
	}
}
