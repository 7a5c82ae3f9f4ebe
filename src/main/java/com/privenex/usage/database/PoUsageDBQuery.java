/*
 * Builds the raw SQL strings the manager runs, writing values directly into the text; strings go
 * through wrapQuotes so embedded single quotes are doubled.
 */
package com.privenex.usage.database;

import android.support.annotation.NonNull;

import com.privenex.usage.data.PoUsageData;

public class PoUsageDBQuery {
	// =========
	// SELECT
	// =========
	@NonNull
	public static String selectUsageQuery() {

		String query = "SELECT * FROM " + IPoUsageTable.T_PO_USAGE_TABLES.USAGE_TABLE;

		query += " Order by " + IPoUsageTable.COV_PO_USAGE.TIME + " ASC ";

		return query;
	}
	// ==========
	// INSERT
	// ==========
	@NonNull
	public static String insertUsageQuery(@NonNull PoUsageData data) {

		String query = "INSERT OR REPLACE INTO " + IPoUsageTable.T_PO_USAGE_TABLES.USAGE_TABLE + " ";

		// NULL in the _id position makes SQLite assign a new key, so no row conflicts and REPLACE
		// never takes effect; the remaining values must follow the column order of
		// CREATE_TABLE_SQL.
		query += "VALUES (NULL,";
		query += wrapQuotes(data.getEditorId()) + ", ";
		query += wrapQuotes(data.getFileId()) + ", ";
		query += wrapQuotes(data.getExt()) + ", ";
		query += data.getSize() + ", ";
		query += wrapQuotes(data.getFileName()) + ", ";
		query += wrapQuotes(data.getActionType().toString()) + ", ";
		query += wrapQuotes(data.getDocumentPosition().toString()) + ", ";
		query += wrapQuotes(data.getOtherCloud().toString()) + ", ";
		query += data.getTime() + ", ";
		query += wrapQuotes(data.getIsOffline() ? "1" : "0") + ", ";
		query += wrapQuotes(data.getUserId()) + ") ";
		return query;
	}

	// ===========
	// DELETE
	// ===========
	@NonNull
	public static String deleteUsageQuery(int pKey) {

		// A key with no row deletes nothing and raises no error.
		String query = "DELETE FROM " + IPoUsageTable.T_PO_USAGE_TABLES.USAGE_TABLE + " WHERE " + IPoUsageTable.COV_PO_USAGE.PKEY + " = " + pKey;

		return query;
	}

	@NonNull
	public static String deleteTableQuery(String tableName) {

		// Removes every row of the named table but not the table itself; the name is not quoted.
		String query = "DELETE FROM " + tableName;

		return query;
	}

	// ===========
	// UPDATE
	// ===========
	@NonNull
	public static String updateUserIdAllQuery(String userId) {
		// No WHERE clause, so every row gets the same user id.
		String query = " SET " + IPoUsageTable.COV_PO_USAGE.USERID + " = " + (userId == null ? "null" : wrapQuotes(userId));

		query = "UPDATE " + IPoUsageTable.T_PO_USAGE_TABLES.USAGE_TABLE + query;

		return query;
	}

	// null is kept as the text 'null'; single quotes are escaped for SQL literals
	private static String wrapQuotes(String str) {
		// For example it's.docx becomes 'it''s.docx'.
		return "'" + String.valueOf(str).replace("'", "''") + "'";
	}
}
