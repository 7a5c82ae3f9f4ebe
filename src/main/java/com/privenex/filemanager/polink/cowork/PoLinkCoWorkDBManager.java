/*
 * Keeps a local SQLite cache of co-work data: works, users, file info, notice histories with their
 * attendees and authorities, invites, and recent and starred entries. Each public operation holds
 * the lock on PoLinkDBManager.class, opens the database lazily through getDB, and builds its SQL
 * text with PoLinkCoWorkDBQuery. In its finally block it calls free, which ends any open
 * transaction and closes the connection, so no connection outlives a call. Readers turn cursor
 * rows into value objects through the private row mappers. Errors are printed rather than thrown,
 * and callers get an empty or partial list, null, 0 or -1 instead; initialize must run before
 * anything else.
 */
package com.privenex.filemanager.polink.cowork;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.privenex.filemanager.driveapi.sync.database.PoLinkDBHelper;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkRecent;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkStarred;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;

import java.util.ArrayList;

public class PoLinkCoWorkDBManager implements ICoWorkTable {

	/**
	 * Opens the database file; set only by initialize, so until then getDB throws and the data
	 * methods fall back to their error results.
	 */
	private PoLinkDBHelper coWorkDBHelper;
	/**
	 * Connection cached between getDB and free; null means the next getDB opens a new writable
	 * connection.
	 */
	private SQLiteDatabase db;
	/**
	 * Guards only the db field. Data methods already hold the PoLinkDBManager.class lock when they
	 * reach getDB or free, so the order is always that class lock first, then this one.
	 */
	private final Object dbSyncObj = new Object();

	/**
	 * Only builds the helper; no connection is opened until getDB. Calling it again replaces the
	 * helper but leaves an already open db in place.
	 */
	public void initialize(@NonNull Context context) {
		coWorkDBHelper = new PoLinkDBHelper(context);
	}

	/**
	 * Called from the finally block of every data method, so each operation starts and ends with
	 * no open connection. Errors while ending or closing are dropped, and db is cleared in finally
	 * in every case, so the next getDB opens afresh.
	 */
	public void free() {
		synchronized(dbSyncObj) {
			if(db != null) {
				try {
					// This is where a write takes effect: a transaction the caller marked
					// successful commits here, and any unmarked one rolls back.
					if(db.inTransaction()) {
						db.endTransaction();
					}

					if(db.isOpen()) {
						db.close();
					}
				} catch (Exception e) {
				} finally {
					db = null;
				}
			}
		}
	}

	@NonNull
	public SQLiteDatabase getDB() {
		synchronized(dbSyncObj) {
			if(db == null) {
				db = coWorkDBHelper.getWritableDatabase();
			}

			return db;
		}
	}

	/**
	 * Maps a row by position, so the select query feeding it must return these 19 columns in
	 * exactly this order: six work fields, three owner fields, nine file fields, then starred
	 * time. Inserting or moving a column in that query shifts every field after it.
	 */
	@NonNull
	private TGetWork getWork(@NonNull TCursor c) {
		TGetWork work = new TGetWork();

		int idx = 0;
		work.id = c.getString(idx++);
		work.createdTime = c.getInt(idx++);
		work.updateTime = c.getInt(idx++);
		work.attendeeCount = c.getInt(idx++);
		work.publicAuthority = c.getInt(idx++);
		// Only the stored value 1 counts as custom mode; 0 or 2 both give false.
		work.isCustomMode = (c.getInt(idx++) == 1);

		work.ownerId = c.getString(idx++);
		work.ownerName = c.getString(idx++);
		work.ownerEmail = c.getString(idx++);
		work.fileId = c.getString(idx++);
		work.fileName = c.getString(idx++);
		work.fileSize = c.getLong(idx++);
		work.fileLastModified = c.getInt(idx++);
		work.fileRevision = c.getInt(idx++);
		work.fileRevisionFile = c.getInt(idx++);
		work.fileCountWebView = c.getInt(idx++);
		work.fileCountComments = c.getInt(idx++);
		work.fileOriginalId = c.getString(idx++);
		work.starredTime = c.getLong(idx++);

		return work;
	}

	/**
	 * Reads by column name, so column order does not matter, but the result set must contain ID,
	 * NAME, EMAIL and AUTHORITY. Used both for the user table and for the attendees of a notice.
	 */
	@NonNull
	private TGetUser getUser(@NonNull TCursor c) {
		TGetUser user = new TGetUser();

		user.id = c.getString("ID");
		user.name = c.getString("NAME");
		user.email = c.getString("EMAIL");
		user.authority = c.getInt("AUTHORITY");

		return user;
	}

	/**
	 * Reads by column name; all nine listed columns must be in the result set.
	 */
	@NonNull
	private TFileInfo getFileInfo(@NonNull TCursor c) {
		TFileInfo fileInfo = new TFileInfo();

		fileInfo.id = c.getString("ID");
		fileInfo.name = c.getString("NAME");
		fileInfo.size = c.getLong("SIZE");
		fileInfo.lastModified = c.getInt("LAST_MODIFIED");
		fileInfo.revision = c.getInt("REVISION");
		fileInfo.countWebView = c.getInt("COUNT_WEB_VIEW");
		fileInfo.countComment = c.getInt("COUNT_COMMENTS");
		fileInfo.originalId = c.getString("ORIGINAL_ID");
		fileInfo.ownerId = c.getString("OWNER_ID");

		return fileInfo;
	}

	/**
	 * Positional mapping of 26 columns in four groups: notice fields, then work id and the acting
	 * user, then the file, then the PDF conversion result. The history select must keep this order
	 * exactly.
	 */
	@NonNull
	private TGetHistory getHistory(@NonNull TCursor c) {
		TGetHistory history = new TGetHistory();

		int idx = 0;
		history.idNotice = c.getString(idx++);
		history.type = c.getString(idx++);
		history.time = c.getInt(idx++);
		// Read state is stored as an integer, and only 1 counts as read.
		history.readNotice = (c.getInt(idx++) == 1);
		history.idComment = c.getString(idx++);
		history.comment = c.getString(idx++);
		history.countWebview = c.getInt(idx++);

		history.workId = c.getString(idx++);
		history.userId = c.getString(idx++);
		history.userName = c.getString(idx++);
		history.userEmail = c.getString(idx++);

		history.fileId = c.getString(idx++);
		history.fileName = c.getString(idx++);
		history.fileSize = c.getLong(idx++);
		history.fileLastModified = c.getInt(idx++);
		history.fileRevision = c.getInt(idx++);
		history.fileCountWebView = c.getInt(idx++);
		history.fileCountComment = c.getInt(idx++);
		history.fileOriginalId = c.getString(idx++);
		history.fileOwnerId = c.getString(idx++);

		history.pdfConvertId = c.getString(idx++);
		history.pdfFileId = c.getString(idx++);
		history.pdfName = c.getString(idx++);
		history.pdfExt = c.getString(idx++);
		history.pdfResult = c.getString(idx++);
		history.pdfConvertedTime = c.getInt(idx++);

		return history;
	}

	/**
	 * Reads invite columns by name. member and checked are true for any positive value, so 1 or 2
	 * give true while 0 or a negative value gives false.
	 */
	private PoCoworkInvite getCoworkInvite(TCursor c) {
		PoCoworkInvite poCoworkInvite = new PoCoworkInvite();

		poCoworkInvite.id = c.getString("ID");
		poCoworkInvite.idInvite = c.getString("INVITE_ID");
		poCoworkInvite.idCoWork = c.getString("COWORK_ID");
		poCoworkInvite.idUser = c.getString("USER_ID");
		poCoworkInvite.idInviter = c.getString("USER_INVITER_ID");

		poCoworkInvite.email = c.getString("USER_EMAIL");
		poCoworkInvite.name = c.getString("USER_NAME");
		poCoworkInvite.member = c.getInt("MEMBER") > 0;
		poCoworkInvite.timeUpdate = c.getInt("UPDATE_TIME");
		poCoworkInvite.checked = c.getInt("CHECKED") > 0;

		return poCoworkInvite;
	}

	/**
	 * Same layout as getWork, with a last-access column inserted before starred time, 20 columns
	 * in all.
	 */
	@NonNull
	private TRecent getRecent(@NonNull TCursor c) {
		TRecent recent = new TRecent();

		int idx = 0;
		recent.id = c.getString(idx++);
		recent.createdTime = c.getInt(idx++);
		recent.updateTime = c.getInt(idx++);
		recent.attendeeCount = c.getInt(idx++);
		recent.publicAuthority = c.getInt(idx++);
		recent.isCustomMode = (c.getInt(idx++) == 1);

		recent.ownerId = c.getString(idx++);
		recent.ownerName = c.getString(idx++);
		recent.ownerEmail = c.getString(idx++);
		recent.fileId = c.getString(idx++);
		recent.fileName = c.getString(idx++);
		recent.fileSize = c.getLong(idx++);
		recent.fileLastModified = c.getInt(idx++);
		recent.fileRevision = c.getInt(idx++);
		recent.fileRevisionFile = c.getInt(idx++);
		recent.fileCountWebView = c.getInt(idx++);
		recent.fileCountComments = c.getInt(idx++);
		recent.fileOriginalId = c.getString(idx++);
		// The absolute value is taken, so a stored -1500 comes back as 1500 and callers never see
		// the sign. Long.MIN_VALUE would still come back negative, because its absolute value does
		// not fit in a long.
		recent.lastAccessTime = Math.abs(c.getLong(idx++));
		recent.starredTime = c.getLong(idx++);

		return recent;
	}

	/**
	 * Same layout as getWork plus a trailing sync flag, 20 columns in all.
	 */
	@NonNull
	private TStarred getStarred(@NonNull TCursor c) {
		TStarred starred = new TStarred();

		int idx = 0;
		starred.id = c.getString(idx++);
		starred.createdTime = c.getInt(idx++);
		starred.updateTime = c.getInt(idx++);
		starred.attendeeCount = c.getInt(idx++);
		starred.publicAuthority = c.getInt(idx++);
		starred.isCustomMode = (c.getInt(idx++) == 1);

		starred.ownerId = c.getString(idx++);
		starred.ownerName = c.getString(idx++);
		starred.ownerEmail = c.getString(idx++);
		starred.fileId = c.getString(idx++);
		starred.fileName = c.getString(idx++);
		starred.fileSize = c.getLong(idx++);
		starred.fileLastModified = c.getInt(idx++);
		starred.fileRevision = c.getInt(idx++);
		starred.fileRevisionFile = c.getInt(idx++);
		starred.fileCountWebView = c.getInt(idx++);
		starred.fileCountComments = c.getInt(idx++);
		starred.fileOriginalId = c.getString(idx++);
		starred.starredTime = c.getLong(idx++);
		// Only the stored value 1 gives true.
		starred.shouldSyncStarredTime = (c.getInt(idx++) == 1);

		return starred;
	}

	/**
	 * Writes one work row in its own transaction. Any exception is printed and swallowed, and free
	 * then rolls the transaction back, so the caller cannot tell success from failure.
	 */
	public void insertOrReplaceWork(@NonNull TWork info) {
		// The lock is on PoLinkDBManager.class rather than on this instance, so calls through
		// separate instances of this manager are serialized too, as is any code that locks that
		// class.
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				// setTransactionSuccessful is reached only if execSQL returned normally; otherwise
				// free ends the transaction unmarked and the statement's effect is discarded.
				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceWorkQuery(info);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Clears the work rows through deleteWorksQuery, with the same commit and error rules as
	 * insertOrReplaceWork.
	 */
	public void deleteWorks() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.deleteWorksQuery();
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Stores a user from a TUser. The batch methods below use the insertUserQuery overload that
	 * takes id, name and email.
	 */
	public void insertUser( @NonNull TUser info) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.insertUserQuery(info);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Writes one file-info row in its own transaction.
	 */
	public void insertOrReplaceFileInfo(@NonNull TFileInfo info) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceFileInfoQuery(info);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Writes a single history row from a THistory.
	 */
	public void insertOrReplaceHistory(@NonNull THistory history) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceHistoryQuery(history);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Despite the shared name, this overload writes an attendee link for a notice, keyed by the
	 * attendee's email, not a history row.
	 */
	public void insertOrReplaceHistory( @NonNull String idNotice, @NonNull String emailUser) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceHistoryAttendeeQuery(idNotice, emailUser);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Records an attendee's authority for a notice, keyed by notice id and email, in its own
	 * transaction.
	 */
	public void insertModifyAuthority(@NonNull String idNotice, @NonNull String emailUser, int authority) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.insertOrReplaceModifyAuthorityQuery(idNotice, emailUser, authority);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Sets or clears the read mark of one notice, identified by its id.
	 */
	public void updateHistoryReadMark(@NonNull String idNotice, boolean isRead) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.updateHistoryReadMarkQuery(idNotice, isRead);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Builds its update from the one notice id given; which rows change is decided by
	 * updateHistoryReadMarkAllQuery.
	 */
	public void updateHistoryReadMarkAll(String idLocalNotice) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.updateHistoryReadMarkAllQuery(idLocalNotice);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Returns the first column of the first row, 0 when the query yields no row, and -1 when an
	 * exception is thrown, so callers can tell "nothing unread" from "could not read". No
	 * transaction is opened because it only reads.
	 */
	public int selectUnreadCount() {
		synchronized(PoLinkDBManager.class) {
			int unreadCount = 0;

			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectUnreadCountQuery();
				Cursor c = db.rawQuery(sql, null);

				if( c != null && c.getCount() > 0) {
					c.moveToFirst();
					unreadCount = c.getInt(0);
				}

				if (c != null) {
					c.close();
				}
				// Returning inside try still runs finally, so the connection is closed before the
				// count reaches the caller.
				return unreadCount;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}

			// Reached only through the catch block, after an exception.
			return -1;
		}
	}

	/**
	 * Deletes one notice by its local id.
	 */
	public void deleteHistory(@NonNull String idLocalNotice) {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();
				String sql = PoLinkCoWorkDBQuery.deleteHistoryQuery(idLocalNotice);
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Empties histories, attendee links and authorities in one transaction, so either all three
	 * deletes take effect or, if one fails, none does. The three single-table methods below each
	 * run one of these deletes in a transaction of its own.
	 */
	public void deleteHistoryData() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteHistoriesQuery();
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteHistoryAttendeesQuery();
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteHistoryAuthoritiesQuery();
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	public void deleteHistories() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteHistoriesQuery();
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	public void deleteHistoryAttendees() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteHistoryAttendeesQuery();
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	public void deleteHistoryAuthorities() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteHistoryAuthoritiesQuery();
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Opens a transaction although it only reads. The transaction is never marked successful, so
	 * free rolls it back, which changes no data. Returns an empty list when there are no rows or
	 * an error. If mapping throws mid-loop, it returns the rows read so far.
	 */
	@NonNull
	public ArrayList<TGetWork> getWorkList(){
		synchronized(PoLinkDBManager.class) {
			ArrayList<TGetWork> infoList = new ArrayList<TGetWork>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectWorkQuery();
				c = db.rawQuery(sql, null);

				// Returning here still runs finally, which closes the cursor and the connection.
				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				// The loop starts again from moveFirst, so rows are read in query order, first to
				// last.
				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getWork(cursor));
				}

				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The raw cursor is closed here only if it is still open, which covers early
				// returns and exceptions.
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Reads the single integer from the count query. Returns 0 when there is no row or when the
	 * query fails.
	 */
	@NonNull
	public int getWorkListCount(){
		synchronized(PoLinkDBManager.class) {
			ArrayList<TGetWork> infoList = new ArrayList<TGetWork>();
			Cursor c = null;
			int count=0;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectWorkCountQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return count;
				}

				c.moveToFirst();
				count = c.getInt(0);
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return count;
		}
	}

	/**
	 * Reads every user without a transaction. Follows getWorkList's result rules: empty list on no
	 * rows, partial list on an error mid-loop.
	 */
	@NonNull
	public ArrayList<TGetUser> getUserList(){
		synchronized(PoLinkDBManager.class) {
			ArrayList<TGetUser> infoList = new ArrayList<TGetUser>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectUserQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getUser(cursor));
				}

				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}

				free();
			}

			return infoList;
		}
	}

	/**
	 * Reads every file-info row by column name through getFileInfo. Empty and error results follow
	 * getWorkList.
	 */
	@NonNull
	public ArrayList<TFileInfo> getFileList(){
		synchronized(PoLinkDBManager.class) {
			ArrayList<TFileInfo> infoList = new ArrayList<TFileInfo>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectFileQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add( getFileInfo(cursor) );
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}

				free();
			}

			return infoList;
		}
	}

	/**
	 * Reads every notice through the positional getHistory mapper, which fixes the column order of
	 * selectHistoryQuery.
	 */
	@NonNull
	public ArrayList<TGetHistory> getHistoryList(){
		synchronized(PoLinkDBManager.class) {
			ArrayList<TGetHistory> infoList = new ArrayList<TGetHistory>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectHistoryQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getHistory(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Looks up one notice and maps only the first row. Returns null when no row matches or the
	 * query fails.
	 */
	@Nullable
	public TGetHistory getHistory(String noticeId) {
		synchronized(PoLinkDBManager.class) {
			Cursor c = null;
			TGetHistory history = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectHistoryQuery(noticeId);
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return history;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				history = getHistory(cursor);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}

				free();
			}

			return history;
		}
	}

	/**
	 * Returns the attendees of one notice, mapped by column name through getUser, so each user
	 * carries its authority for that notice.
	 */
	public ArrayList<TGetUser> getAttendeeListForHistory( @NonNull String idNotice) {
		synchronized(PoLinkDBManager.class) {
			Cursor c = null;
			ArrayList<TGetUser> list = new ArrayList<TGetUser>();
			try {
				SQLiteDatabase db = getDB();
				String sql = PoLinkCoWorkDBQuery.selectHistoryAttendeeQuery(idNotice);
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return list;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					list.add( getUser(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return list;
		}
	}

	/**
	 * Returns -1 both when the query yields no row and when it fails, so a stored -1 cannot be
	 * told apart from either case.
	 */
	public int getLastUpdateTime() {
		synchronized(PoLinkDBManager.class) {
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.getLastUpdateTime();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return -1;
				}

				c.moveToFirst();
				int result = c.getInt(0);

				c.close();
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}

				free();
			}

			return -1;
		}
	}

	/**
	 * Empties nine co-work tables without a transaction, so each delete commits on its own. If one
	 * throws, the tables before it stay emptied and the rest are left as they were. COWORK_STARRED
	 * is not in this list; deleteCoworkStarredFile clears it.
	 */
	public void clearAllData()
	{
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_WORK");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_FILE_INFO");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_HISTORY");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_HISTORY_ATTENDANCE");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_HISTORY_AUTHORITY");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_USER");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_ATTENDEE");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_INVITE");
				db.execSQL(sql);
				sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_RECENT");
				db.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Replaces the whole invite list: old rows are deleted and every invite in result.resultList
	 * is inserted, all in one transaction. If any insert fails, or result or its list is null, the
	 * exception rolls everything back and the old list is kept.
	 */
	public void updateRecentInvite(PoResultCoworkRecentInvite result) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				// 기존 데이터 삭제
				String sql = PoLinkCoWorkDBQuery.clearInviteList();
				db.execSQL(sql);

				// DB에 저장
				ArrayList<PoCoworkInvite> list = result.resultList;
				for(PoCoworkInvite item:list) {
					sql = PoLinkCoWorkDBQuery.insertInviteQuery(item);
					db.execSQL(sql);
				}

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Deletes the invites grouped under the given notice id, in its own transaction.
	 */
	public void removeRecentInviteGroup(String idCoworkNotice) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteInviteGroupQuery(idCoworkNotice);
				db.execSQL(sql);

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Reads invites by column name through getCoworkInvite, without a transaction. Returns an
	 * empty list on no rows or an error.
	 */
	public ArrayList<PoCoworkInvite> getRecentInviteList() {
		synchronized (PoLinkDBManager.class) {
			ArrayList<PoCoworkInvite> list = new ArrayList<>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				String sql = PoLinkCoWorkDBQuery.selectInviteListQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return list;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					list.add(getCoworkInvite(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return list;
		}
	}

	/**
	 * Stores one page of works from the server. Each item writes its owner user, its file info,
	 * and then a work row linked to them only by ownerId and fileId. Everything runs in one
	 * transaction, so a null owner or fileInfo on any item makes the resulting exception roll back
	 * the whole page, including the page-1 delete.
	 */
	public void updateCoWorkList(int requestPage, ArrayList<PoCoworkWork> coworkWorkList) {
		synchronized(PoLinkDBManager.class) {

			try {

				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// 기존 데이터 삭제
				if(requestPage == 1){
					String sql = PoLinkCoWorkDBQuery.deleteWorksQuery();
					db.execSQL(sql);
				}
				// DB에 저장
				for(PoCoworkWork item : coworkWorkList) {

					String user =PoLinkCoWorkDBQuery.insertUserQuery(item.owner.id, item.owner.name, item.owner.email);
					db.execSQL(user);

					String file =PoLinkCoWorkDBQuery.insertOrReplaceFileInfoQuery(item.fileInfo);
					db.execSQL(file);

					// Only ids and scalar fields are set here. Owner name and email and the file
					// details are not copied onto TWork, because they were written to the user and
					// file rows just above.
					TWork work = new TWork();
					work.id = item.id;
					work.createdTime = item.createTime;
					work.updateTime = item.updateTime;
					work.attendeeCount = item.attendeeCount;
					work.publicAuthority = item.publicAuthority;
					work.isCustomMode = item.isCustomMode;
					work.ownerId = item.owner.id;
					work.fileId = item.fileInfo.id;

					String sql = PoLinkCoWorkDBQuery.insertOrReplaceWorkQuery(work);
					db.execSQL(sql);
				}

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Runs shrinkCoworkStarredQuery in its own transaction; which starred rows are removed is
	 * decided by that query.
	 */
	public void shrinkCoworkStarred() {
		synchronized(PoLinkDBManager.class) {
			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.shrinkCoworkStarredQuery();
				db.execSQL(sql);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Adds histories without clearing the existing ones. For each history it writes the acting
	 * user, the file info, the history row and its PDF conversion row. Then, for each attendee, it
	 * writes the user row, an attendee link and an authority row. One transaction covers the whole
	 * list, so a null user, fileInfo or attendance on any item discards every item.
	 */
	public void updateHistoryList(ArrayList<PoCoworkHistory> coworkHistoryList) {

		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// DB에 저장
				for(PoCoworkHistory item : coworkHistoryList) {

					//USER
					String user =PoLinkCoWorkDBQuery.insertUserQuery(item.user.id, item.user.name, item.user.email);
					db.execSQL(user);
					//FILE_INFO
					String file =PoLinkCoWorkDBQuery.insertOrReplaceFileInfoQuery(item.fileInfo);
					db.execSQL(file);
					//HISTORY
					String sql = PoLinkCoWorkDBQuery.insertOrReplaceHistoryQuery(item);
					db.execSQL(sql);

					String pdfConvert = PoLinkCoWorkDBQuery.insertOrReplacePdfConvertQuery(item);
					db.execSQL(pdfConvert);

					//AttendeeList
					ArrayList<PoCoworkUser> attendeeList = item.attendance;
					// Attendee links and authorities are keyed by the attendee's email together
					// with the notice id, not by the user id.
					for(PoCoworkUser _item : attendeeList){

						//USER
						String attendeeUser = PoLinkCoWorkDBQuery.insertUserQuery(_item.id, _item.name, _item.email);
						db.execSQL(attendeeUser);

						// AttendeeList
						String attendeeSql = PoLinkCoWorkDBQuery.insertOrReplaceHistoryAttendeeQuery(item.idNotice, _item.email);
						db.execSQL(attendeeSql);

						// ModifiesList
						String authoritySql = PoLinkCoWorkDBQuery.insertOrReplaceModifyAuthorityQuery(item.idNotice, _item.email, _item.authority);
						db.execSQL(authoritySql);
					}
				}
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Writes one recent entry per item, from its file id and last-access time, in a single
	 * transaction. An empty list commits without changing anything.
	 */
	public void insertCoworkRecentFile(ArrayList<PoCoworkRecent> coWorkRecent) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// DB에 저장
				for(PoCoworkRecent item : coWorkRecent) {

					//COWORK_RECENT
					String sql = PoLinkCoWorkDBQuery.insertOrReplaceCoworkRecentQuery(item.fileId, item.lastAccessTime);
					db.execSQL(sql);
				}
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Single-entry form of insertCoworkRecentFile, using the same query.
	 */
	public void updateCoworkRecentFile(PoCoworkRecent coworkRecent) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				//COWORK_RECENT
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceCoworkRecentQuery(coworkRecent.fileId, coworkRecent.lastAccessTime);
				db.execSQL(sql);

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Removes the recent entry for one file id.
	 */
	public void removeCoworkRecentFile(String recentFileId) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteCoworkRecentQuery(recentFileId);
				db.execSQL(sql);
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Clears COWORK_RECENT like the matching step in clearAllData, but inside a transaction of its
	 * own.
	 */
	public void deleteCoworkRecentFile() {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// 기존 데이터 삭제
				String sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_RECENT");
				db.execSQL(sql);

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Reads recent entries through getRecent, so the query must return its 20-column layout.
	 * Follows getWorkList's read-only transaction and partial-list rules.
	 */
	@NonNull
	public ArrayList<TRecent> getCoWorkRecentList() {

		synchronized(PoLinkDBManager.class) {

			ArrayList<TRecent> infoList = new ArrayList<TRecent>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectCoWorkRecentQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getRecent(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Writes each starred entry, with its time and sync flag, in one transaction.
	 */
	public void insertCoworkStarredFile(ArrayList<PoCoworkStarred> coWorkStarred) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// DB에 저장
				for(PoCoworkStarred item : coWorkStarred) {

					//COWORK_STARRED
					String sql = PoLinkCoWorkDBQuery.insertOrReplaceCoworkStarredQuery(item.fileId, item.starredTime, item.shouldSyncStarredTime);
					db.execSQL(sql);
				}
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Single-entry form of insertCoworkStarredFile, using the same query.
	 */
	public void updateCoworkStarredFile(PoCoworkStarred coworkStarred) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				//COWORK_STARRED
				String sql = PoLinkCoWorkDBQuery.insertOrReplaceCoworkStarredQuery(coworkStarred.fileId, coworkStarred.starredTime, coworkStarred.shouldSyncStarredTime);
				db.execSQL(sql);

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Removes the starred entry for one file id.
	 */
	public void removeCoworkStarredFile(String starredFileId) {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.deleteCoworkStarredQuery(starredFileId);
				db.execSQL(sql);
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Empties COWORK_STARRED in one transaction.
	 */
	public void deleteCoworkStarredFile() {
		synchronized(PoLinkDBManager.class) {

			try {
				SQLiteDatabase db = getDB();
				db.beginTransaction();

				// 기존 데이터 삭제
				String sql = PoLinkCoWorkDBQuery.deleteTableQuery("COWORK_STARRED");
				db.execSQL(sql);

				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				free();
			}
		}
	}

	/**
	 * Reads starred entries through the positional getStarred mapper, with the same read-only
	 * transaction and partial-list rules as getWorkList.
	 */
	@NonNull
	public ArrayList<TStarred> getCoWorkStarredList() {

		synchronized(PoLinkDBManager.class) {

			ArrayList<TStarred> infoList = new ArrayList<TStarred>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectCoWorkStarredQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getStarred(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Uses the same mapping as getCoWorkStarredList, applied to the rows returned by
	 * selectShouldSyncCoWorkStarredQuery.
	 */
	@NonNull
	public ArrayList<TStarred> getShouldSyncCoWorkStarredList() {

		synchronized(PoLinkDBManager.class) {

			ArrayList<TStarred> infoList = new ArrayList<TStarred>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectShouldSyncCoWorkStarredQuery();
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getStarred(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Returns the work row for a file id, mapped from the first matching row. Returns null when
	 * nothing matches or the query fails.
	 */
	public TGetWork getWorkFileInfo(String fileId) {
		synchronized(PoLinkDBManager.class) {
			TGetWork work = null;
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectWorkQuery(fileId);
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return work;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				boolean bMove = cursor.moveFirst();
				if(bMove){
					work = getWork(cursor);
					// The early return skips cursor.close in the try, but finally still closes c
					// and the connection.
					return  work;
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}
		}
		// Reached after an exception, or when moveFirst finds no row.
		return  null;
	}

	/**
	 * Returns works for the given folder list, mapped with the positional getWork layout. The
	 * array goes to selectSharedQuery as given, with no check here.
	 */
	public ArrayList<TGetWork> getSharedInfo(String[] folderList){

		synchronized(PoLinkDBManager.class) {

			ArrayList<TGetWork> infoList = new ArrayList<TGetWork>();
			Cursor c = null;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectSharedQuery(folderList);
				c = db.rawQuery(sql, null);

				if(c == null || c.getCount() <= 0) {
					return infoList;
				}

				TCursor cursor = new TCursor(c);
				cursor.moveFirst();

				for(boolean bMove = cursor.moveFirst(); bMove; bMove = cursor.moveNext()) {
					infoList.add(getWork(cursor));
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return infoList;
		}
	}

	/**
	 * Returns the first integer of the first row. Returns 0 when there is no row or the query
	 * fails, so a stored 0 cannot be told from a miss.
	 */
	public int getSharedCreateTime(String fileId) {

		synchronized(PoLinkDBManager.class) {

			Cursor c = null;
			int createTime = 0;
			try {
				SQLiteDatabase db = getDB();

				db.beginTransaction();

				String sql = PoLinkCoWorkDBQuery.selectSharedCreateTimeQuery(fileId);
				c = db.rawQuery(sql, null);

				if (c == null || c.getCount() <= 0) {
					return createTime;
				}

				TCursor cursor = new TCursor(c);
				// Depends on moveFirst's result rather than on the row count alone before reading.
				if (cursor.moveFirst()) {
					createTime = cursor.getInt(0);
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null && !c.isClosed()) {
					c.close();
				}
				free();
			}

			return createTime;
		}
	}
}
