package com.privenex.filemanager.polink.message;

/**
 * Table names and schema of the messaging database. The column names are the ones that
 * PoLinkMessageDBManager reads from its cursors.
 */
public interface IMessageTable {

	String TABLE_GROUP = "MESSAGE_GROUP";
	String TABLE_ATTENDEE = "MESSAGE_ATTENDEE";
	String TABLE_MESSAGE = "MESSAGE_LIST";
	String TABLE_SHARE = "MESSAGE_SHARE";
	String TABLE_MESSAGE_CACHE = "MESSAGE_CACHE";

	String[] CREATE_MESSAGE_TABLE_SQL = {
		"CREATE TABLE " + TABLE_GROUP + "(" +
				"GROUP_ID INTEGER PRIMARY KEY, " +
				"NEW_MESSAGE_COUNT INTEGER, " +
				"GROUP_NAME TEXT, " +
				"ATTENDEE_COUNT INTEGER, " +
				"LAST_MSG_ID INTEGER)",

		// An attendee without an account has the id -1, so a group's attendees are told apart by
		// their email.
		"CREATE TABLE " + TABLE_ATTENDEE + "(" +
				"GROUP_ID INTEGER, " +
				"ATTENDEE_ID INTEGER, " +
				"ATTENDEE_NAME TEXT, " +
				"EMAIL TEXT, " +
				"LAST_INVITE_SEND_TIME INTEGER, " +
				"ADD_FRIEND INTEGER, " +
				"PRIMARY KEY(GROUP_ID, EMAIL))",

		// Messages not yet sent have negative local ids.
		"CREATE TABLE " + TABLE_MESSAGE + "(" +
				"GROUP_ID INTEGER, " +
				"MESSAGE_ID INTEGER, " +
				"MESSAGE_TYPE INTEGER, " +
				"DATA TEXT, " +
				"EDITOR_ID TEXT, " +
				"EDITOR_NAME TEXT, " +
				"TIME INTEGER, " +
				"STATUS TEXT, " +
				"SYSTEM_MESSAGE_TYPE INTEGER, " +
				"SYSTEM_MESSAGE_ACTOR_ID TEXT, " +
				"SYSTEM_MESSAGE_ACTOR_NAME TEXT, " +
				"SYSTEM_MESSAGE_ACTOR_EMAIL TEXT, " +
				"SYSTEM_MESSAGE_DATA_1 TEXT, " +
				"SYSTEM_MESSAGE_DATA_2 TEXT, " +
				"SYSTEM_MESSAGE_DATA_3 TEXT, " +
				"SYSTEM_MESSAGE_DATA_4 TEXT, " +
				"SYSTEM_MESSAGE_DATA_5 TEXT, " +
				"SYSTEM_MESSAGE_DATA_6 TEXT, " +
				"SYSTEM_MESSAGE_DATA_7 TEXT, " +
				"SYSTEM_MESSAGE_DATA_8 TEXT, " +
				"SYSTEM_MESSAGE_DATA_9 TEXT, " +
				"SYSTEM_MESSAGE_DATA_10 TEXT, " +
				"PRIMARY KEY(GROUP_ID, MESSAGE_ID))",

		"CREATE TABLE " + TABLE_SHARE + "(" +
				"SHARE_ID INTEGER, " +
				"SHARE_OWNER_ID TEXT, " +
				"SHARE_OWNER_NAME TEXT, " +
				"SHARE_OWNER_EMAIL TEXT, " +
				"SHARE_GROUP_ID INTEGER, " +
				"SHARE_CREATE_TIME INTEGER, " +
				"FILE_ID TEXT, " +
				"FILE_NAME TEXT, " +
				"FILE_LAST_REVISION INTEGER, " +
				"FILE_LAST_MODIFIED_TIME INTEGER, " +
				"FILE_SIZE INTEGER, " +
				"PRIMARY KEY(SHARE_GROUP_ID, SHARE_ID))",

		"CREATE TABLE " + TABLE_MESSAGE_CACHE + "(" +
				"GROUP_ID INTEGER PRIMARY KEY, " +
				"LAST_INPUT_MESSAGE_DATA TEXT)"
	};
}
