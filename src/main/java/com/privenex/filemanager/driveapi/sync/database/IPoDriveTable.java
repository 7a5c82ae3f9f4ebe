/*
 * Holds the table and column names of the drive sync database as string constants, grouped into
 * nested classes for table names, drive file columns and per-document setting columns.
 * PoLinkDBHelper implements this interface and builds its CREATE and ALTER statements from these
 * constants. Changing a value here changes the schema name on disk, so existing databases break
 * unless an upgrade step migrates them.
 */
package com.privenex.filemanager.driveapi.sync.database;

import android.support.annotation.NonNull;

public interface IPoDriveTable
{
	class T_PO_DRIVE_TABLES
	{
		public static final String FILE_TABLE = "PoLinkFiles";
		public static final String DOC_SETTING_TABLE = "DOC_SETTINGS";
	}

	class COV_PO_DRIVE_FILE
	{
		public static final String PKEY		            = "_id";
		public static final String FILEID 	            = "fileId";
		public static final String FILENAME            = "fileName";
		public static final String FILEEXT             = "fileExt";
		public static final String LASTREVISION        = "lastRevision";
		public static final String LASTMODIFIED      	= "lastModified";
		public static final String FILETYPE            = "fileType";
		public static final String PARENTID            = "parentId";
		public static final String SIZE	            = "size";
		public static final String LASTACCESSTIME      = "lastAccessTime";
		public static final String PINUP               = "pinUp";
		public static final String HIDE                = "hide";
		public static final String PATH                = "path";
		public static final String WEBLINKCREADTED     = "weblinkCreated";
		public static final String SHARED              = "shared";
		public static final String DELETEDTIME		   = "deletedTime";
		public static final String LASTMODIFIEDREVISION = "lastModifiedRevision";
		public static final String TASKID              = "taskId";
		public static final String SYNCRONIZED         = "isSyncronized";
		public static final String ISMYFILE            = "isMyFile";
		public static final String MD5                 = "md5";
		public static final String REFERENCEID         = "referenceId";
		public static final String LASTFILEREVISION    = "lastFileRevision";
		/**
		 * The constant is named DRIVEREVISON, but the stored column is sharedRevision, and raw SQL
		 * must use that string.
		 */
		public static final String DRIVEREVISON        = "sharedRevision";
		public static final String ORIGINALID          = "originalId";
		public static final String OWNER_NAME          = "ownerName";
		public static final String STARRED_TIME        = "starredTime";
		public static final String SHOULD_SYNC_STARRED_TIME = "shouldSyncStarredTime";

		/**
		 * Builds a new array on each call, so one caller can change it without affecting others.
		 * Its order, starting with PKEY at index 0, is the column index order of a cursor queried
		 * with it as the projection.
		 */
		@NonNull
		public static String[] getColumns()
		{
			String[] cols = {PKEY, FILEID, FILENAME, FILEEXT, LASTREVISION, LASTMODIFIED, FILETYPE, PARENTID, SIZE, LASTACCESSTIME, PINUP, HIDE, PATH, WEBLINKCREADTED, SHARED, DELETEDTIME, LASTMODIFIEDREVISION, TASKID, SYNCRONIZED, ISMYFILE, MD5, REFERENCEID, LASTFILEREVISION, DRIVEREVISON,ORIGINALID,OWNER_NAME, STARRED_TIME};
			return cols;
		}
	}

	class COV_DOC_SETTING
	{
		public static final String FILE_ID = "file_Id";
		public static final String READ_POSITION = "read_pos";
		public static final String ZOOM_RATE  = "zoom_rate";
		public static final String ZOOM_MODE = "zoom_mode";

		/**
		 * Returns a new projection for DOC_SETTINGS, with FILE_ID at index 0, followed by read
		 * position, zoom rate and zoom mode.
		 */
		@NonNull
		public static String[] getColumns()
		{
			String[] cols = {FILE_ID, READ_POSITION, ZOOM_RATE, ZOOM_MODE};
			return cols;
		}

	}
}
