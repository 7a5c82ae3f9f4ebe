/*
 * Builds every statement for the group, attendee, message, share and unsent-input tables as one
 * finished string, with one static method per statement and table names taken from the
 * IMessageTable interface it implements. Group reads share one LEFT JOIN, so each group row also
 * carries the columns of its last message. Message reads share one SELECT prefix with the same
 * message column list, so both kinds of result give those columns in the same order. Numbers are
 * joined in directly and text goes through literal().
 */
package com.privenex.filemanager.polink.message;

import android.database.DatabaseUtils;

/**
 * Builds the SQL that PoLinkMessageDBManager runs on the messaging database. The manager runs each
 * statement as one string, so text values are written as escaped SQL literals and numbers as
 * they are.
 */
public class PoLinkMessageDBQuery implements IMessageTable {

	/**
	 * These five columns come first in every group query, so the message columns always start at
	 * the sixth column.
	 */
	private static final String GROUP_COLUMNS =
			"G.GROUP_ID, G.NEW_MESSAGE_COUNT, G.GROUP_NAME, G.ATTENDEE_COUNT, G.LAST_MSG_ID";

	/**
	 * IFNULL makes the STATUS result column read 'NORMAL' for a stored null. It does the same when
	 * the LEFT JOIN finds no message, so a group without a stored last message gets null message
	 * columns but STATUS 'NORMAL'.
	 */
	private static final String MESSAGE_COLUMNS =
			"M.MESSAGE_ID, M.MESSAGE_TYPE, M.DATA, M.EDITOR_ID, M.EDITOR_NAME, M.TIME, " +
			"IFNULL(M.STATUS, 'NORMAL') AS STATUS, M.SYSTEM_MESSAGE_TYPE, M.SYSTEM_MESSAGE_ACTOR_ID, " +
			"M.SYSTEM_MESSAGE_ACTOR_NAME, M.SYSTEM_MESSAGE_ACTOR_EMAIL, " +
			"M.SYSTEM_MESSAGE_DATA_1, M.SYSTEM_MESSAGE_DATA_2, M.SYSTEM_MESSAGE_DATA_3, M.SYSTEM_MESSAGE_DATA_4, " +
			"M.SYSTEM_MESSAGE_DATA_5, M.SYSTEM_MESSAGE_DATA_6, M.SYSTEM_MESSAGE_DATA_7, M.SYSTEM_MESSAGE_DATA_8, " +
			"M.SYSTEM_MESSAGE_DATA_9, M.SYSTEM_MESSAGE_DATA_10";

	// a group with its last message; a group whose last message is not stored still shows
	private static final String GROUP_WITH_LAST_MESSAGE =
			"SELECT " + GROUP_COLUMNS + ", " + MESSAGE_COLUMNS + " FROM " + TABLE_GROUP + " G" +
			" LEFT JOIN " + TABLE_MESSAGE + " M ON M.GROUP_ID = G.GROUP_ID AND M.MESSAGE_ID = G.LAST_MSG_ID";

	/**
	 * MESSAGE_COLUMNS has no group id, so M.GROUP_ID is put in front and every message row starts
	 * with its group.
	 */
	private static final String MESSAGE_SELECT =
			"SELECT M.GROUP_ID, " + MESSAGE_COLUMNS + " FROM " + TABLE_MESSAGE + " M";

	/**
	 * A null becomes the bare NULL keyword. Any other text is wrapped in single quotes with its
	 * inner quotes doubled, so O'Neil becomes 'O''Neil' and cannot end the literal early.
	 */
	private static String literal(String value) {
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}

	//
	// groups
	//
	public static String selectGroupListQuery() {
		// Newest last message first. SQLite sorts null times last in DESC order, so groups whose
		// last message is not stored go to the end. Equal times put the larger GROUP_ID first.
		return GROUP_WITH_LAST_MESSAGE + " ORDER BY M.TIME DESC, G.GROUP_ID DESC";
	}

	public static String selectlastGroupQuery() {
		// Same ordering as the list query but without its GROUP_ID tie-break. LIMIT 1 keeps only
		// the group with the newest last message, and an empty group table gives no row.
		return GROUP_WITH_LAST_MESSAGE + " ORDER BY M.TIME DESC LIMIT 1";
	}

	public static String selectGroupInfoQuery(long groupId) {
		// Gives at most one row, and none when no group has this id.
		return GROUP_WITH_LAST_MESSAGE + " WHERE G.GROUP_ID = " + groupId;
	}

	// the one-to-one group of the current user with this attendee
	public static String selectGroupWithAttendeeIdQuery(long attendeeId) {
		// The join yields one row for each attendee row that matches, and only groups with exactly
		// two attendees qualify.
		return "SELECT " + GROUP_COLUMNS + " FROM " + TABLE_GROUP + " G JOIN " + TABLE_ATTENDEE + " A ON A.GROUP_ID = G.GROUP_ID" +
				" WHERE G.ATTENDEE_COUNT = 2 AND A.ATTENDEE_ID = " + attendeeId;
	}

	public static String selectGroupWithAttendeeEmailQuery(String email) {
		// A null email becomes A.EMAIL = NULL, which is never true in SQL, so that call finds no
		// group.
		return "SELECT " + GROUP_COLUMNS + " FROM " + TABLE_GROUP + " G JOIN " + TABLE_ATTENDEE + " A ON A.GROUP_ID = G.GROUP_ID" +
				" WHERE G.ATTENDEE_COUNT = 2 AND A.EMAIL = " + literal(email);
	}

	public static String GroupNewMessageSumQuery() {
		// SUM over no rows is null, and IFNULL turns that into 0, so the result is always one
		// number.
		return "SELECT IFNULL(SUM(NEW_MESSAGE_COUNT), 0) FROM " + TABLE_GROUP;
	}

	public static String insertGroupQuery(TGroupInfo group) {
		// INSERT OR REPLACE deletes any row that clashes on a unique key and inserts this one, so
		// writing the same group again overwrites it instead of failing.
		return "INSERT OR REPLACE INTO " + TABLE_GROUP + " (GROUP_ID, NEW_MESSAGE_COUNT, GROUP_NAME, ATTENDEE_COUNT, LAST_MSG_ID) VALUES (" +
				group.id + ", " + group.nmc + ", " + literal(group.gn) + ", " + group.ac + ", " + group.mid + ")";
	}

	public static String updateGroupNameQuery(long groupId, String name) {
		// A null name is stored as NULL, not as the text "null".
		return "UPDATE " + TABLE_GROUP + " SET GROUP_NAME = " + literal(name) + " WHERE GROUP_ID = " + groupId;
	}

	public static String updateGroupLastMessageIdQuery(long groupId, int messageId) {
		return "UPDATE " + TABLE_GROUP + " SET LAST_MSG_ID = " + messageId + " WHERE GROUP_ID = " + groupId;
	}

	public static String updateGroupNewMessageIdQuery(long groupId, int newMessageCount) {
		return "UPDATE " + TABLE_GROUP + " SET NEW_MESSAGE_COUNT = " + newMessageCount + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteGroupQuery(long groupId) {
		// Removes only the group row. Its attendees, messages, shares and cached input each have
		// their own delete statement, which a caller must also run to clear them.
		return "DELETE FROM " + TABLE_GROUP + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteGroupListQuery() {
		return "DELETE FROM " + TABLE_GROUP;
	}

	//
	// attendees
	//
	public static String insertAttendeeQuery(TAttendeeInfo attendee) {
		// The boolean is stored as 1 or 0 because SQLite has no boolean type.
		return "INSERT OR REPLACE INTO " + TABLE_ATTENDEE +
				" (GROUP_ID, ATTENDEE_ID, ATTENDEE_NAME, EMAIL, LAST_INVITE_SEND_TIME, ADD_FRIEND) VALUES (" +
				attendee.gid + ", " + attendee.id + ", " + literal(attendee.an) + ", " + literal(attendee.e) + ", " +
				attendee.it + ", " + (attendee.af ? 1 : 0) + ")";
	}

	// attendees without an account
	public static String selectGroupAttendeeListNotLinkUserQuery(long groupId) {
		// Together with the next query, every attendee of a group falls into exactly one of the
		// two lists, split at id 0.
		return "SELECT * FROM " + TABLE_ATTENDEE + " WHERE GROUP_ID = " + groupId + " AND ATTENDEE_ID <= 0 ORDER BY EMAIL";
	}

	public static String selectGroupAttendeeListLinkUserQuery(long groupId) {
		return "SELECT * FROM " + TABLE_ATTENDEE + " WHERE GROUP_ID = " + groupId + " AND ATTENDEE_ID > 0 ORDER BY ATTENDEE_NAME";
	}

	public static String selectGroupAttendeeQuery(long groupId, long attendeeId) {
		return "SELECT * FROM " + TABLE_ATTENDEE + " WHERE GROUP_ID = " + groupId + " AND ATTENDEE_ID = " + attendeeId;
	}

	public static String deleteGroupAttendee(long groupId) {
		// Clears one group's attendees. deleteAttendee below clears those of every group.
		return "DELETE FROM " + TABLE_ATTENDEE + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteAttendee() {
		return "DELETE FROM " + TABLE_ATTENDEE;
	}

	//
	// messages
	//
	public static String insertMessageQuery(TMessageInfo message) {
		// A null status is stored as NORMAL. An enum value is stored by name, so FAIL becomes
		// 'FAIL'.
		String status = message.status == null ? TMessageInfo.MESSAGE_STATUS.NORMAL.name() : message.status.name();
		// The 22 column names and the 22 values must stay in the same order. A new column needs
		// its name and its value added at the same position.
		return "INSERT OR REPLACE INTO " + TABLE_MESSAGE + " (GROUP_ID, MESSAGE_ID, MESSAGE_TYPE, DATA, EDITOR_ID, EDITOR_NAME, TIME, STATUS, " +
				"SYSTEM_MESSAGE_TYPE, SYSTEM_MESSAGE_ACTOR_ID, SYSTEM_MESSAGE_ACTOR_NAME, SYSTEM_MESSAGE_ACTOR_EMAIL, " +
				"SYSTEM_MESSAGE_DATA_1, SYSTEM_MESSAGE_DATA_2, SYSTEM_MESSAGE_DATA_3, SYSTEM_MESSAGE_DATA_4, SYSTEM_MESSAGE_DATA_5, " +
				"SYSTEM_MESSAGE_DATA_6, SYSTEM_MESSAGE_DATA_7, SYSTEM_MESSAGE_DATA_8, SYSTEM_MESSAGE_DATA_9, SYSTEM_MESSAGE_DATA_10) VALUES (" +
				message.gid + ", " + message.id + ", " + message.t + ", " + literal(message.d) + ", " +
				literal(message.eid) + ", " + literal(message.en) + ", " + message.ti + ", " + literal(status) + ", " +
				message.sm_t + ", " + literal(message.sm_aid) + ", " + literal(message.sm_an) + ", " + literal(message.sm_ae) + ", " +
				literal(message.sm_data1) + ", " + literal(message.sm_data2) + ", " + literal(message.sm_data3) + ", " +
				literal(message.sm_data4) + ", " + literal(message.sm_data5) + ", " + literal(message.sm_data6) + ", " +
				literal(message.sm_data7) + ", " + literal(message.sm_data8) + ", " + literal(message.sm_data9) + ", " +
				literal(message.sm_data10) + ")";
	}

	public static String selectMessageInfoQuery(int messageId) {
		// Matches by id alone, across all groups.
		return MESSAGE_SELECT + " WHERE M.MESSAGE_ID = " + messageId;
	}

	public static String GroupMessageListQuery(long groupId) {
		return MESSAGE_SELECT + " WHERE M.GROUP_ID = " + groupId + " ORDER BY M.MESSAGE_ID";
	}

	// the sent messages from firstMessageId up to lastMessageId
	public static String GroupMessageListQuery(long groupId, int lastMessageId, int firstMessageId) {
		// Both bounds are inclusive: first 10 and last 20 give at most 11 rows, and first greater
		// than last gives none. Note that the parameters come as last, then first.
		return MESSAGE_SELECT + " WHERE M.GROUP_ID = " + groupId + " AND M.STATUS = 'NORMAL'" +
				" AND M.MESSAGE_ID >= " + firstMessageId + " AND M.MESSAGE_ID <= " + lastMessageId + " ORDER BY M.MESSAGE_ID";
	}

	// the messages that are still being sent or failed to be sent
	public static String GroupMessageInvalidListQuery(long groupId) {
		// Oldest first, by TIME.
		return MESSAGE_SELECT + " WHERE M.GROUP_ID = " + groupId + " AND M.STATUS <> 'NORMAL' ORDER BY M.TIME";
	}

	public static String GroupLastMessageQuery(long groupId) {
		// When two messages share the newest time, the larger MESSAGE_ID wins.
		return MESSAGE_SELECT + " WHERE M.GROUP_ID = " + groupId + " ORDER BY M.TIME DESC, M.MESSAGE_ID DESC LIMIT 1";
	}

	public static String GroupMessageQuery(long groupId, int messageId) {
		return MESSAGE_SELECT + " WHERE M.GROUP_ID = " + groupId + " AND M.MESSAGE_ID = " + messageId;
	}

	public static String GroupMessageCountQuery(long groupId) {
		// Counts messages of every status, including unsent ones.
		return "SELECT COUNT(*) FROM " + TABLE_MESSAGE + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteGroupMessage(long groupId) {
		return "DELETE FROM " + TABLE_MESSAGE + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteGroupMessage(long groupId, int messageId) {
		// Both the group and the id must match, so a message id from another group deletes
		// nothing.
		return "DELETE FROM " + TABLE_MESSAGE + " WHERE GROUP_ID = " + groupId + " AND MESSAGE_ID = " + messageId;
	}

	public static String deleteMessage() {
		return "DELETE FROM " + TABLE_MESSAGE;
	}

	//
	// shares
	//
	public static String insertGroupShareQuery(TShareInfo share) {
		// The 11 column names and the 11 values must stay in the same order, as in TShareInfo.
		return "INSERT OR REPLACE INTO " + TABLE_SHARE + " (SHARE_ID, SHARE_OWNER_ID, SHARE_OWNER_NAME, SHARE_OWNER_EMAIL, SHARE_GROUP_ID, " +
				"SHARE_CREATE_TIME, FILE_ID, FILE_NAME, FILE_LAST_REVISION, FILE_LAST_MODIFIED_TIME, FILE_SIZE) VALUES (" +
				share.shareId + ", " + literal(share.ownerId) + ", " + literal(share.ownerName) + ", " + literal(share.ownerEmail) + ", " +
				share.groupId + ", " + share.shareCreateTime + ", " + literal(share.fileId) + ", " + literal(share.fileName) + ", " +
				share.fileLastRevision + ", " + share.fileLastModifiedTime + ", " + share.fileSize + ")";
	}

	public static String selectGroupShareListQuery(long groupId) {
		// Newest share first.
		return "SELECT * FROM " + TABLE_SHARE + " WHERE SHARE_GROUP_ID = " + groupId + " ORDER BY SHARE_CREATE_TIME DESC";
	}

	public static String deleteGroupShareList(long groupId) {
		return "DELETE FROM " + TABLE_SHARE + " WHERE SHARE_GROUP_ID = " + groupId;
	}

	//
	// unsent input
	//
	public static String insertMessageCacheQuery(TGroupCacheInfo cacheInfo) {
		// A null input is stored as NULL.
		return "INSERT OR REPLACE INTO " + TABLE_MESSAGE_CACHE + " (GROUP_ID, LAST_INPUT_MESSAGE_DATA) VALUES (" +
				cacheInfo.groupId + ", " + literal(cacheInfo.lastInputMessage) + ")";
	}

	public static String selectMessageCacheQuery(long groupId) {
		return "SELECT * FROM " + TABLE_MESSAGE_CACHE + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteMessageCache(long groupId) {
		// Clears the cached input of one group. The overload below clears it for all groups.
		return "DELETE FROM " + TABLE_MESSAGE_CACHE + " WHERE GROUP_ID = " + groupId;
	}

	public static String deleteMessageCache() {
		return "DELETE FROM " + TABLE_MESSAGE_CACHE;
	}
}
