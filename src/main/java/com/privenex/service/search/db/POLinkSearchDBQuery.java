package com.privenex.service.search.db;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.IPoDriveTable;

/**
 * 클라우드 공유처 검색 및 검색 히스토리 Query 
 * 
 *
 */
public class POLinkSearchDBQuery implements IPoDriveTable, ISearchTable {
	/**
	 * Search History data 추가
	 * 
	 * @param aValue String, aSearchFrom int
	 * @return Query
	 */
	public static String insertSearchHistoryItem(String aValue, int aSearchFrom) {

		// Values follow the HISTORY table order: key, source, then the current time in
		// milliseconds.
		String queryItem = wrapQuotes(escapeSingleQuotes(aValue)) + ",";
		queryItem += aSearchFrom + ",";
		queryItem += System.currentTimeMillis() + ");";

		StringBuilder query = new StringBuilder();
		// SEARCH_KEY is the primary key, so searching the same text again replaces the row and
		// refreshes its date.
		query.append("INSERT OR REPLACE INTO " + ISearchTable.T_TABLES.HISTORY);
		query.append(" VALUES (" + queryItem);

		return query.toString();
	}
	
	/**
	 *Shared List data 추가
	 * 
	 */
	public static String insertSearchSharedItem(FmFileItem aItem) {
		StringBuilder query = new StringBuilder();
		
		query.append("INSERT OR REPLACE INTO " + ISearchTable.T_TABLES.SHARED_LIST);
		// NULL fills _id so SQLite assigns the autoincrement key.
		query.append(" VALUES (NULL, ");
		
		// An empty file id is stored as 0. A non-numeric id throws NumberFormatException from
		// Long.valueOf.
		long fileId = 0;
		if( 0 < aItem.m_strFileId.length() ) {
			fileId = Long.valueOf(aItem.m_strFileId).longValue();
		}

		query.append(fileId + ",");
		// Single quotes are doubled before double quotes are doubled. escapeQuotes uses replaceAll
		// on the unchanged name, so a null name throws.
		query.append(wrapQuotes(escapeQuotes(aItem.m_strName.replace("'", "''"))) + ",");
		query.append(wrapQuotes(escapeSingleQuotes(aItem.m_strExt)) + ",");
		query.append(aItem.lastRevision + ",");
		query.append(aItem.m_nUpdateTime + ",");
		// Folders are stored as "DIR" and files as "FILE". selectLocalFileItemsQuery filters on
		// "FILE".
		query.append(wrapQuotes((aItem.m_bIsFolder ? "DIR" : "FILE")) + ",");
		query.append(wrapQuotes(escapeSingleQuotes(aItem.m_strParentFileId)) + ",");
		query.append(aItem.m_nSize + ",");
		// lastAccessTime always starts at 0 for rows inserted here.
		query.append("0,");
		// Booleans are stored as the text '1' or '0' to satisfy the TEXT NOT NULL columns.
		query.append(wrapQuotes((aItem.pinUp ? "1" : "0"))+ ",");
		query.append(wrapQuotes((aItem.hide ? "1" : "0"))+ ",");
		query.append(wrapQuotes(escapeSingleQuotes(FmFileUtil.addPathDelemeter(aItem.m_strPath))) + ",");
		// The weblinkCreated column receives ownerName at this position.
		query.append(wrapQuotes(escapeSingleQuotes(aItem.ownerName)) + ",");
		query.append(wrapQuotes((aItem.shared ? "1" : "0"))+ ",");
		query.append(aItem.deletedTime + ",");
		query.append(aItem.lastModifiedRevision + ",");
		query.append(wrapQuotes(escapeSingleQuotes(aItem.taskId)) + ",");
		query.append(wrapQuotes((aItem.isSynchronized ? "1" : "0"))+ ",");
		query.append(wrapQuotes((aItem.isMyFile  ? "1" : "0"))+ ",");
		query.append(wrapQuotes(escapeSingleQuotes(aItem.md5)) + ",");
		query.append(wrapQuotes(escapeSingleQuotes(aItem.referenceId)) + ",");
		query.append(aItem.lastFileRevision + ",");
		query.append(aItem.sharedFolderDriveResion + ",");
		// If originalId is null, escapeSingleQuotes returns null and this writes the text 'null',
		// not SQL NULL.
		query.append(wrapQuotes(escapeSingleQuotes(aItem.originalId)));
		query.append(" );");
		
		return query.toString();
	}

	/**
	 * 지정한 키를 포함하는 검색 히스토리를 최신 순으로 지정한 개수 만큼 가져온다. 개수가 0 이하면 전부를 반환.
	 * 
	 * @param aValue String, aResultCount int
	 * @return Query
	 */
	public static String selectHistoryListQuery(String aValue, int aResultCount) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM ");
		query.append(ISearchTable.T_TABLES.HISTORY);
		query.append(" WHERE ");
		
		query.append("SEARCH_KEY like  ");
		// The key is escaped only for quotes. '%' and '_' inside it still act as LIKE wildcards.
		query.append("'%" + escapeSingleQuotes(aValue) + "%'");
		query.append(" ORDER BY SEARCH_DATE DESC");
		// A count of 0 or below omits LIMIT and returns every matching row.
		if (aResultCount > 0)
			query.append(" LIMIT " + aResultCount);

		return query.toString();
	}
	
	/**
	 * 공유 파일 리스트를 조회한다.
	 * 
	 * @param aKeywords 키워드
	 * @return rawQuery
	 */
	public static String selectSharedFileItemsQuery(String[] aKeywords) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM ");
		query.append(ISearchTable.T_TABLES.SHARED_LIST);				
		
		query.append(" WHERE ");
		int i = 0;
		// All keywords must match (AND). An empty array leaves a bare WHERE, producing invalid
		// SQL.
		for(String keyword : aKeywords) {
			query.append("fileName LIKE '%" + escapeSingleQuotes(keyword) + "%'");
			i++;
			
			if(i < aKeywords.length) 
				query.append(" AND ");
		}
		
		return query.toString();
	}
	
	public static String selectLocalFileItemsQuery(String[] aKeywords) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT ");
		query.append("PoLinkFiles.*, DOC_SETTINGS.* ");
		query.append(" FROM PoLinkFiles LEFT OUTER JOIN DOC_SETTINGS");
		query.append(" ON PoLinkFiles.fileId = DOC_SETTINGS.file_Id");
		query.append(" WHERE ");
		
		// 확장자를 포함하여 키워드에 부합하는 파일을 찾는다.
		int i = 0;
		for(String keyword : aKeywords) {
			// The match runs against "name.ext", so a keyword such as "a.doc" can match across the
			// dot.
			query.append("fileName|| '.' ||fileExt LIKE '%" + escapeSingleQuotes(keyword) + "%'");
			i++;
			
			if(i < aKeywords.length) 
				query.append(" AND ");
		}
		// The ESCAPE clause attaches only to the last LIKE in the chain. Earlier keywords get no
		// escape character.
		query.append(" ESCAPE '\\' ");
		// Double quotes make "FILE" a string literal here only because SQLite falls back to a
		// literal when no column has that name.
		query.append(" AND fileType = \"FILE\"");	
		return query.toString();
	}
	
	/**
	 * 공유 파일 리스트의 개수를 조회한다.
	 * 
	 * @return rawQuery
	 */
	public static String selectSharedFileItemCountQuery() {
		StringBuilder query = new StringBuilder();
		query.append("SELECT COUNT(*) ");
		query.append(" FROM " + ISearchTable.T_TABLES.SHARED_LIST);
		
		return query.toString();
	}
	
	/**
	 * 검색 히스토리 모두 삭제 
	 * 
	 * @return deleteQuery
	 */
	public static String deleteHistory() {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM " + ISearchTable.T_TABLES.HISTORY);
		return query.toString();
	}
	
	/**
	 * 공유 파일 리스트 삭제 
	 * 
	 * @return deleteQuery
	 */
	public static String deleteShareList() {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM " + ISearchTable.T_TABLES.SHARED_LIST);
		return query.toString();
	}
	
	/**
	 * content에 '를 붙임 
	 * 
	 * @param aContent String
	 * @return String content
	 */
	private static String wrapQuotes(String aContent) {
		// Does no escaping itself; callers escape the content first. A null argument becomes the
		// text 'null'.
		return "'" + aContent + "'";
	}
	
	/**
	 * 파일 명에 "가 있으면 "" 로 변경해 줌.(빠른 공유 등록시) 
	 * 
	 * @param str String
	 * @return String content
	 */
	private static String escapeQuotes(String str) {
		return str.replaceAll("\"", "\"\"");
	}

	/**
	 * SQL 문자열 리터럴에 넣기 위해 '를 '' 로 변경해 줌. null 은 그대로 반환.
	 * 
	 * @param str String
	 * @return String content
	 */
	private static String escapeSingleQuotes(String str) {
		// Doubling ' is the SQL rule for a quote inside a string literal. For example, it's
		// becomes it''s.
		return str == null ? null : str.replace("'", "''");
	}
}
