/*
 * Holds the names shared by the search database code: the SQLite file name and schema version, the
 * two table names, and for each table its column names and a getColumns array. The helper builds
 * its CREATE TABLE statements from these constants, and the query builder writes positional INSERT
 * values, so the column order here, in the CREATE statements and in the inserts must agree. For
 * the shared list table, the PO_LINK_FILE_DB_INDEX_ constants give each column's position, so a
 * cursor over SELECT * can be read by index.
 */
package com.privenex.service.search.db;

/**
 * 검색 히스토리 테이블 및 클라우드 공유 파일 리스트 테이블 
 * 
 *
 */
public interface ISearchTable {
	public static final String DATABASE_NAME = "PrivenexPoLinkSearch.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the platform call onUpgrade on an existing
	 * database.
	 */
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * Both values begin with a space that becomes part of any SQL built by concatenation, e.g.
	 * "DELETE FROM " + HISTORY gives "DELETE FROM  HISTORY", which SQLite reads the same.
	 */
	public static class T_TABLES {
		/** 검색 히스토리 */
		public static final String HISTORY = " HISTORY";		
		public static final String SHARED_LIST = " SHARED_LIST";
	}

	public class COV_HISTORY {
		public static final String SEARCH_KEY = "SEARCH_KEY";
		public static final String SEARCH_DATE = "SEARCH_DATE";
		/**
		 * Callers using SEARCH_TYPE read and write the column SEARCH_FROM, which the table stores
		 * as an INTEGER placed before SEARCH_DATE.
		 */
		public static final String SEARCH_TYPE = "SEARCH_FROM";
		
		/**
		 * Builds a new array on each call in key, date, type order, which differs from the CREATE
		 * TABLE order (key, type, date), so history cursors are read by column name rather than by
		 * this array's positions.
		 */
		public static final String[] getColumns() {
			String[] columns = { SEARCH_KEY, 
								SEARCH_DATE,
								SEARCH_TYPE };
			
			return columns;
		}
	}	
	
	public class COV_SHARED_LIST {
		/**
		 * The column is INTEGER PRIMARY KEY AUTOINCREMENT; shared-list inserts pass NULL here so
		 * SQLite assigns the value.
		 */
		public static final String PKEY = "_id";
		public static final String FILEID = "fileId";
		public static final String FILENAME = "fileName";
		public static final String FILEEXT = "fileExt";
		public static final String LASTREVISION = "lastRevision";
		public static final String LASTMODIFIED = "lastModified";
		public static final String FILETYPE = "fileType";
		public static final String PARENTID = "parentId";
		public static final String SIZE = "size";
		public static final String LASTACCESSTIME = "lastAccessTime";
		public static final String PINUP = "pinUp";
		public static final String HIDE = "hide";
		public static final String PATH = "path";
		public static final String WEBLINKCREADTED = "weblinkCreated";
		public static final String SHARED = "shared";
		public static final String DELETEDTIME = "deletedTime";
		public static final String LASTMODIFIEDREVISION = "lastModifiedRevision";
		public static final String TASKID = "taskId";
		public static final String SYNCRONIZED = "isSyncronized";
		public static final String ISMYFILE = "isMyFile";
		public static final String MD5 = "md5";
		public static final String REFERENCEID = "referenceId";
		public static final String LASTFILEREVISION = "lastFileRevision";
		public static final String DRIVEREVISON = "sharedRevision";
		public static final String ORIGINALID = "originalId";

		/**
		 * Indexes run from 0 to 24, one per column in getColumns order; adding a column means
		 * appending a name, an index and a CREATE TABLE entry at the same position.
		 */
		public static final int PO_LINK_FILE_DB_INDEX_PKEY					= 0;;
		public static final int PO_LINK_FILE_DB_INDEX_FILEID  				= 1;
		public static final int PO_LINK_FILE_DB_INDEX_FILENAME				= 2;
		public static final int PO_LINK_FILE_DB_INDEX_FILEEXT				= 3;
		public static final int PO_LINK_FILE_DB_INDEX_LASTREVISION			= 4;
		public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIED			= 5;
		public static final int PO_LINK_FILE_DB_INDEX_FILETYPE				= 6;
		public static final int PO_LINK_FILE_DB_INDEX_PARENTID				= 7;
		public static final int PO_LINK_FILE_DB_INDEX_SIZE					= 8;
		public static final int PO_LINK_FILE_DB_INDEX_LASTACCESSTIME		= 9;
		public static final int PO_LINK_FILE_DB_INDEX_PINUP					= 10;
		public static final int PO_LINK_FILE_DB_INDEX_HIDE					= 11;
		public static final int PO_LINK_FILE_DB_INDEX_PATH					= 12;
		public static final int PO_LINK_FILE_DB_INDEX_WEBLINKCREADTED		= 13;
		public static final int PO_LINK_FILE_DB_INDEX_SHARED				= 14;
		public static final int PO_LINK_FILE_DB_INDEX_DELETEDTIME			= 15;
		public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIEDREVISION	= 16;
		public static final int PO_LINK_FILE_DB_INDEX_TASKID				= 17;
		public static final int PO_LINK_FILE_DB_INDEX_SYNCRONIZED			= 18;
		public static final int PO_LINK_FILE_DB_INDEX_ISMYFILE				= 19;
		public static final int PO_LINK_FILE_DB_INDEX_MD5					= 20;
		public static final int PO_LINK_FILE_DB_INDEX_REFERENCEID			= 21;
		public static final int PO_LINK_FILE_DB_INDEX_LASTFILEREVISION		= 22;
		public static final int PO_LINK_FILE_DB_INDEX_DRIVEREVISON			= 23;
		public static final int PO_LINK_FILE_DB_INDEX_ORIGINALID			= 24;
		
		/**
		 * Returns a fresh 25-entry array on each call, so a caller may change it without affecting
		 * others.
		 */
		public static final String[] getColumns() {
			String[] columns = { PKEY, 
									FILEID, 
									FILENAME, 
									FILEEXT, 
									LASTREVISION, 
									LASTMODIFIED, 
									FILETYPE, 
									PARENTID, 
									SIZE, 
									LASTACCESSTIME, 
									PINUP, 
									HIDE, 
									PATH, 
									WEBLINKCREADTED, 
									SHARED, 
									DELETEDTIME, 
									LASTMODIFIEDREVISION, 
									TASKID, 
									SYNCRONIZED, 
									ISMYFILE, 
									MD5, 
									REFERENCEID,
									LASTFILEREVISION,
									DRIVEREVISON,
									ORIGINALID};
			
			return columns;
		}
	}
}
