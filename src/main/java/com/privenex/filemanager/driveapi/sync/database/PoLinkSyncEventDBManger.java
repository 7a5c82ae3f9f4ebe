/*
 * Keeps a local SQLite queue of pending drive sync events. Each event row links through
 * selectfiledbIndex to a snapshot row of its target file, and chunk rows keyed by uploadId record
 * the pieces of a partial upload. Callers get the single manager through getInstance, queue
 * batches with insertSyncEvents, read the events with the smallest access time through
 * getLatestSyncEvents or look up matches, and remove handled events with deleteReserveSyncEvent.
 * Readers rebuild PoLinkReservedSyncItem objects by joining the event row, its file row and, for
 * partial uploads, its chunk rows. Nearly all work locks on the manager class object, and most
 * methods close the shared helper afterwards, so each call reopens the database.
 */
package com.privenex.filemanager.driveapi.sync.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.sync.manager.PoChunkData;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;

import java.util.ArrayList;

/**
 * A process-wide singleton. Its two database helpers are static fields assigned once by the
 * private constructor, and most public methods fetch a database through them on each call instead
 * of keeping a connection open.
 */
public class PoLinkSyncEventDBManger {

    /**
     * Log tag used by the debug lines in deleteReserveSyncEvent and deleteSyncEvent(String).
     */
    private static final String TAG = PoSyncLogUtils.makeLogTag(PoLinkSyncEventDBManger.class);

	/**
	 * Holds whatever Context the first getInstance call passed. It is only used to reach
	 * PoLinkDBManager when the event readers filter their lists.
	 */
	private Context context;
	/**
	 * Volatile so that a thread which sees a non-null value also sees a fully constructed manager,
	 * as the double-checked locking in getInstance requires.
	 */
	private static volatile PoLinkSyncEventDBManger mPoLinkSYNCManager = null;
	/**
	 * Static although assigned from the constructor. Because the constructor runs once, these
	 * fields hold the helpers of the single instance, and the nested helper reads
	 * mPoLinkSyncTargetFileDBHelper during its upgrade.
	 */
	private static PoLinkSyncEventDBHelper mPoLinkSyncEventDBHelper = null;
	private static PoLinkSyncTargetFileDBHelper mPoLinkSyncTargetFileDBHelper = null;

	/**
	 * Creates the file-database helper before the event helper. SQLiteOpenHelper opens lazily, so
	 * the event helper's onUpgrade, which reads mPoLinkSyncTargetFileDBHelper, can only run on a
	 * later request for a database, by which time both fields are set.
	 */
	private PoLinkSyncEventDBManger(Context context) {
	    mPoLinkSyncTargetFileDBHelper = new PoLinkSyncTargetFileDBHelper(context);
		mPoLinkSyncEventDBHelper = new PoLinkSyncEventDBHelper(context);
		this.context = context;
	}

    /**
     * The unsynchronized null test avoids taking the class lock on every call. The second test
     * inside the lock stops two threads that both saw null from building two managers. A Context
     * passed after the first call is ignored.
     */
    public static PoLinkSyncEventDBManger getInstance(Context context){
		if(mPoLinkSYNCManager == null){
			synchronized (PoLinkSyncEventDBManger.class) {
				if(mPoLinkSYNCManager == null){
					mPoLinkSYNCManager = new PoLinkSyncEventDBManger( context );
				}
			}
		}
		return mPoLinkSYNCManager;
   }

    /**
     * Finds the first stored event whose fileId, path, parentId, eventType and name all equal
     * those of the given event. It rebuilds that event with its target file and, for partial
     * uploads, its chunk list. Returns null when nothing matches or when any step throws, and a
     * thrown exception is also reported to SyncErrorReportingManager.
     */
    public PoLinkReservedSyncItem getDuplicateSyncEvent(PoDriveSyncEvent event) {
        synchronized (PoLinkSyncEventDBManger.class) {
            PoLinkReservedSyncItem reservedSyncItem = null;
            Cursor cr = null;
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();

                String sql = "SELECT *"
                        + "   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PATH + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NAME + " = ?" +
                        " ";

                // The five placeholders are bound in the order produced by getSyncEventWhereArgs,
                // which must stay aligned with the column order in this WHERE clause.
                cr = db.rawQuery(sql, getSyncEventWhereArgs(event));
                // An empty result returns at once, and moveToFirst must also succeed before any
                // column is read. The finally block still closes the cursor and the helper on this
                // early return.
                if(cr.getCount() <= 0 || !cr.moveToFirst()) return null;

                // DB에서 이벤트 정보를 얻어온다.
                reservedSyncItem = getReservedSyncItemFromCursor(cr);

                // 업로드와 연관된 파일 정보를 얻어온다.
                long selectfiledbIndex = cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SELECT_FILE_DB_INDEX);
                // selectfiledbIndex is the _id of the PoLinkFiles row that insertSyncTargetFile
                // wrote for this event. If that row is missing, getSyncTargetFile returns null and
                // eventTargetFile stays null.
                reservedSyncItem.eventTargetFile = getSyncTargetFile(db, selectfiledbIndex);
                // Chunk rows are fetched only for partial uploads, matched on uploadId. The
                // private overload reuses this open db and does not sort by chunkIndex.
                if(reservedSyncItem.isPartialUploadEvent()) {
                    reservedSyncItem.chunkDataList = getPartialUploadChunkData(db, reservedSyncItem.oSyncEvent.uploadId);
                }

            } catch (Exception e) {
                // A failure and an absent match both yield null to the caller. The report carries
                // the exception's stack trace as its reason.
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

                e.printStackTrace();
                return null;
            } finally {
                if (cr != null && cr.isClosed() == false) {
                    cr.close();
                }
                // The cursor is closed before the helper. Closing the helper also closes db, so
                // every nested read above must finish before this block runs.
                if (mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
            return reservedSyncItem;
        }
    }

	/**
	 * Stores each reserved item in list order as a target-file row followed by an event row that
	 * points at it. No transaction wraps the batch, so rows written before an early return stay in
	 * place. The instance monitor and the class lock are both held, and nested helpers take the
	 * same class lock again through reentrancy.
	 */
	public synchronized void insertSyncEvents(ArrayList<PoLinkReservedSyncItem> eventlist) {
		synchronized (PoLinkSyncEventDBManger.class) {
			// Empty or null input returns before any database is opened.
			if (eventlist == null || eventlist.size() <= 0)
				return;
			int nCount = eventlist.size();
			SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();

			for (int i = 0; i < nCount; i++) {
				FmFileItem selectedFileItem = eventlist.get(i).eventTargetFile;
				PoDriveSyncEvent eventItem = eventlist.get(i).oSyncEvent;

				// insert the target file
				long nSelectFileDbId = insertSyncTargetFile(db, selectedFileItem);

				// insert the target event
				long timeAccesed;
				// The access time sets the queue position that getLatestSyncEvents reads back in
				// ascending order. A rename reuses the target file's lastAccessTime, and other
				// non-direct events use the current clock. The direct-upload value grows with the
				// new file row id, so a later direct upload sorts after an earlier one.
				if (eventItem.eventType.equals(PoHttpEnum.FileEventType.RENAME))
					timeAccesed = selectedFileItem.lastAccessTime;
				else if(eventItem.isDirectUpload)
					timeAccesed = 4611686018427387903L + nSelectFileDbId;	// DB에서 Acess순으로 Sort할때.. 최대한 뒤에 놓는다.
				else
					timeAccesed = System.currentTimeMillis();

				// insertSyncTargetFile returns -1 both when SQLite rejects the row and when
				// building the values throws. Either way the method returns without writing this
				// item's event row, and the file row, if any, has already been attempted.
				if (nSelectFileDbId <= 0)
					return;		// 대상 파일 추가에 실패하면 이후 이벤트는 처리하지 않는다.

				// For a non-direct upload, an older queued event with the same fileId, path,
				// parentId, eventType and name is deleted first. The queue then keeps one such
				// upload, at the new access time, and only the event table is touched here.
				if(!eventItem.isDirectUpload() && eventItem.isFileUploadEvent())
				    deleteDuplicateSyncEvent(db, eventItem);

				// The stored access time is timeAccesed+1: a plain event at currentTimeMillis 1000
				// is stored with 1001, and a rename whose file has lastAccessTime 0 is stored with
				// 1. The new file row id links the event to its target.
				insertSyncEvent(db, eventItem, timeAccesed+1, nSelectFileDbId);
			}
		}
	}

	/**
	 * Removes a handled event together with its target-file row and its chunk rows. The file row
	 * id must be read from the event row first; once the event row is gone, getSyncSelectFileId
	 * finds nothing and returns -1. Each helper called here takes the class lock separately, so
	 * methods that only take that lock can run between these steps.
	 */
	public synchronized void deleteReserveSyncEvent(PoDriveSyncEvent syncEvent) {
        PoSyncLogUtils.LOGD(TAG, "deleteReserveSyncEvent() sync event type : "+syncEvent.eventType + " path : "+syncEvent.path +"/" +syncEvent.name+" fileId : "+syncEvent.fileId);
		// The lookup matches on fileId, path, parentId, eventType and name rather than on pKey. It
		// gives -1 when no row matches or the query fails, and that value is then passed on as the
		// key to delete.
		long nFileDBIndex = getSyncSelectFileId(syncEvent);
		deleteSyncTargetFile(nFileDBIndex);

        // Chunk 정보 삭제
        if(!TextUtils.isEmpty(syncEvent.uploadId)) {
            // Chunk rows carry the event's uploadId and are removed in one statement. A null or
            // empty uploadId skips this step.
            deleteChunkInfo(syncEvent.uploadId);
        }

		// A pKey other than -1 deletes exactly one row by _id. With -1 the five-column match is
		// used instead, and it deletes every row with equal fileId, path, parentId, eventType and
		// name.
		if (syncEvent.pKey != -1)
			deleteSyncEvent(syncEvent.pKey);
		else
			deleteSyncEvent(syncEvent);
	}

	/**
	 * Deletes the event row whose _id equals dbIndex, with the integer placed directly into the
	 * SQL text. Errors are reported and swallowed, and the helper is closed afterwards.
	 */
	private synchronized void deleteSyncEvent(int dbIndex) {
		synchronized (PoLinkSyncEventDBManger.class) {
            try {
				SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
				String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
						+ "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PKEY + " = " + dbIndex
						;
				db.execSQL(sql);
			} catch (Exception e) {
				SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);
				e.printStackTrace();
			} finally {
				if (mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
		}
	}

    /**
     * Deletes every event row that matches the five key columns bound from getSyncEventWhereArgs.
     * Errors are reported and swallowed, and the helper is closed in finally.
     */
    private synchronized void deleteSyncEvent(PoDriveSyncEvent syncEventItem) {
        synchronized (PoLinkSyncEventDBManger.class) {
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PATH + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NAME + " = ?" +
                        " "
                        ;
                db.execSQL(sql, getSyncEventWhereArgs(syncEventItem));
            } catch (Exception e) {
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);
                e.printStackTrace();
            } finally {
                if (mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
        }
    }

    /**
     * Runs the same five-column delete as deleteSyncEvent(PoDriveSyncEvent), but on the caller's
     * open db, and leaves that db open. insertSyncEvents keeps using the same handle for the event
     * insert that follows.
     */
    private void deleteDuplicateSyncEvent(SQLiteDatabase db, PoDriveSyncEvent syncEventItem) {
        synchronized (PoLinkSyncEventDBManger.class) {
            try {
                String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PATH + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = ?" +
                        "    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NAME + " = ?" +
                        " "
                        ;
                db.execSQL(sql, getSyncEventWhereArgs(syncEventItem));
            } catch (Exception e) {
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

                e.printStackTrace();
            }
        }
    }


	/**
	 * Removes every queued event that refers to fileId, either as its fileId or as its
	 * unsyncfileid, using two statements outside a transaction. Failures are only printed, not
	 * reported. A null fileId is bound as the text null.
	 */
	public void deleteSyncEvent(String fileId) {
        PoSyncLogUtils.LOGD(TAG, "deleteSyncEvent() fileId : " +fileId);

		synchronized (PoLinkSyncEventDBManger.class) {
			try {
				SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
				String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
						+ "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?"
						+ " ";
				db.execSQL(sql, new Object[] { String.valueOf(fileId) });

				sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
						+ "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID + " = ?"
						+ " ";
				db.execSQL(sql, new Object[] { String.valueOf(fileId) });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
		}
	}

    /**
     * Removes all queued direct uploads. SQLite reads the double-quoted 1 as a string literal
     * because no column has that name. It matches because the isDirectUpload column has TEXT
     * affinity, under which the Boolean true written by getCVFromEventItem is stored as the text
     * 1.
     */
    public synchronized void deleteDirectUploadSyncEvent() {
        synchronized (PoLinkSyncEventDBManger.class) {
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD + " = " + wrapQuotes("1")
                        + " ";
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
        }
    }

    /**
     * Returns up to limit queued events, smallest accesstime first, each with its target file and,
     * for partial uploads, its chunk list. The list is passed to
     * PoLinkDBManager.isParentSyncedEvents, and that call's result is what the caller receives.
     * Returns null on failure. The cursor and the helper close only after all nested reads are
     * done.
     */
    public synchronized ArrayList<PoLinkReservedSyncItem> getLatestSyncEvents(int limit) {
		
		 long start_time = System.currentTimeMillis();
		
			synchronized (PoLinkSyncEventDBManger.class)
			{
			    SQLiteDatabase db = null;
				Cursor cr = null;
				try {
					db = mPoLinkSyncEventDBHelper.getReadableDatabase();
					String sql = "SELECT *"
							+ "   FROM "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
							+ "  Order By " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED + " ASC limit "+limit
							;
					cr = db.rawQuery(sql, null);
					ArrayList<PoLinkReservedSyncItem> list = new ArrayList<>();
					if (cr.moveToFirst()) {
						do {
							// DB에서 이벤트 정보를 얻어온다.
							PoLinkReservedSyncItem reservedSyncItem = getReservedSyncItemFromCursor(cr);

                            // 업로드와 연관된 파일 정보를 얻어온다.
                            long selectfiledbIndex = cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SELECT_FILE_DB_INDEX);
                            reservedSyncItem.eventTargetFile = getSyncTargetFile(db, selectfiledbIndex);
                            if(reservedSyncItem.isPartialUploadEvent()) {
                                reservedSyncItem.chunkDataList = getPartialUploadChunkData(db, reservedSyncItem.oSyncEvent.uploadId);
                            }
                            list.add(reservedSyncItem);
						} while (cr.moveToNext());
					}
					// isParentSyncedEvents receives the full list, which is empty when the table
					// has no rows.
					return PoLinkDBManager.getInstance(context).isParentSyncedEvents( list );
				} catch (Exception e) {
						
					SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
					statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
					SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

					// An exception whose text names IllegalStateException triggers a reset: the
					// event table is dropped and recreated empty, discarding every queued event
					// while the file and chunk tables stay. createSyncEventTable is private to the
					// nested helper, but Java lets the enclosing class call it.
					String exceptionName = e.toString();
					if(exceptionName.contains(IllegalStateException.class.getName()))
					{
						db.execSQL("DROP TABLE IF EXISTS "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME);
						mPoLinkSyncEventDBHelper.createSyncEventTable(db);
					}
					
					e.printStackTrace();
				} finally {
					if( cr != null && cr.isClosed() == false){
						cr.close();
					}
					if ( mPoLinkSyncEventDBHelper != null) {
						mPoLinkSyncEventDBHelper.close();
					}
				}
		
			}
			// Reached only after an exception, because the try block returns on success.
			return null;
    }

	/**
	 * Rebuilds events the same way as getLatestSyncEvents, but only those whose fileId equals the
	 * argument, with no ordering, and also filtered through isParentSyncedEvents. Returns null on
	 * failure without reporting it and without resetting the table.
	 */
	public synchronized ArrayList<PoLinkReservedSyncItem> getSyncEventsByFileId(String fileId) {
			synchronized (PoLinkSyncEventDBManger.class) {
				Cursor cr = null;
				try {
                    SQLiteDatabase db = mPoLinkSyncEventDBHelper.getReadableDatabase();
					String sql = "SELECT *"
                            + "   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                            + "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?"
                            ;
					// String.valueOf turns a null fileId into the text null, so a null argument
					// matches only rows that store that text.
					cr = db.rawQuery(sql, new String[] { String.valueOf(fileId) });
					ArrayList<PoLinkReservedSyncItem> list = new ArrayList<>();
					if (cr.moveToFirst()) {
						do {
                            PoLinkReservedSyncItem reservedSyncItem = getReservedSyncItemFromCursor(cr);

                            // 업로드와 연관된 파일 정보를 얻어온다.
                            long selectfiledbIndex = cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SELECT_FILE_DB_INDEX);
                            reservedSyncItem.eventTargetFile = getSyncTargetFile(db, selectfiledbIndex);
                            if(reservedSyncItem.isPartialUploadEvent()) {
                                reservedSyncItem.chunkDataList = getPartialUploadChunkData(db, reservedSyncItem.oSyncEvent.uploadId);
                            }
							list.add(reservedSyncItem);
						} while (cr.moveToNext());
					}
					return PoLinkDBManager.getInstance(context).isParentSyncedEvents( list );
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if( cr != null && cr.isClosed() == false){
						cr.close();
					}
					if ( mPoLinkSyncEventDBHelper != null) {
						mPoLinkSyncEventDBHelper.close();
					}
				}
			
			}
			return null;
	}

	/**
	 * Empties the event, file and chunk tables of the event database, then the PoLinkFiles table
	 * of the separate file database. Both tables are named PoLinkFiles but live in different
	 * database files. An exception skips the remaining statements, and both helpers are closed in
	 * finally.
	 */
	public void deleteAll() {
		synchronized (PoLinkSyncEventDBManger.class) {
            try {
				SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
				String sql = "DELETE FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME;
				db.execSQL(sql);

                sql = "DELETE FROM " + PoLinkSyncEventDBHelper.PO_LINK_FILE_TABLE_NAME;
                db.execSQL(sql);

                sql = "DELETE FROM " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME;
                db.execSQL(sql);

                // The statement text is built before db is switched, so it runs against
                // mPoLinkSyncTargetFileDBHelper's database rather than the event database.
                sql = "DELETE FROM " + PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_TABLE_NAME;
                db = mPoLinkSyncTargetFileDBHelper.getWritableDatabase();
                db.execSQL(sql);
			} catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }

                if (mPoLinkSyncTargetFileDBHelper != null) {
                    mPoLinkSyncTargetFileDBHelper.close();
                }
            }
		}
	}
	

	/**
	 * Overwrites every column produced by getCVFromEventItem on the row whose _id equals pKey.
	 * accesstime and selectfiledbIndex are not among those values, so the queue position and the
	 * target-file link stay unchanged. If no row has that key, nothing changes. Failures are
	 * reported and swallowed.
	 */
	public void updateSyncEvent(PoDriveSyncEvent syncEventItem) {
		synchronized(PoLinkSyncEventDBManger.class)
		{
			SQLiteDatabase db = null;
			try
			{
				db	= mPoLinkSyncEventDBHelper.getWritableDatabase();
				ContentValues updateCV = getCVFromEventItem(syncEventItem);
				// getCVFromEventItem puts _id as null, so it is replaced here with the existing
				// key, and the row keeps its id.
				updateCV.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PKEY, syncEventItem.pKey);

				// pKey is compared as a quoted literal. Because _id is an INTEGER PRIMARY KEY,
				// SQLite converts the text to a number for the comparison, so pKey 7 matches row
				// 7.
				String whereClause = PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PKEY + "='" + syncEventItem.pKey + "'";
				db.update(PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME, updateCV, whereClause, null);
			}
			catch(Exception e)
			{
				SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

				e.printStackTrace();
			}
			finally
			{
				if(db != null)
				{
					// Closes the SQLiteDatabase handle itself rather than the helper. The helper
					// hands out a newly opened handle on the next request.
					db.close();
				}
			}
		}
	}
	
	/**
	 * Writes one event row with the given access time and target-file id. _id is left null so that
	 * SQLite assigns the next AUTOINCREMENT value. insertOrThrow turns a rejected row into an
	 * exception, which is then reported, instead of the -1 that a plain insert would return.
	 */
	private void insertSyncEvent(SQLiteDatabase db, PoDriveSyncEvent syncEventItem, long timeAccesed, long nInsertedFileId) {
		synchronized(PoLinkSyncEventDBManger.class)
		{
			try 
			{	
				ContentValues cv = getCVFromEventItem(syncEventItem);
				cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED, timeAccesed);
				cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX, nInsertedFileId);
				cv.putNull(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PKEY);
				db.insertOrThrow(PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME, null, cv);
			}
			catch (Exception e)
			{
				SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces srcFileId with changedFileId wherever queued data refers to it. The fileId,
	 * parentId and unsyncfileid columns of events change in one transaction, then the parentId of
	 * PoLinkFiles rows in a second. With src 100 and changed 200, an event for file 100 and a file
	 * row whose parentId is 100 both end up referring to 200.
	 */
	public void updateFileIdRef(String srcFileId, String changedFileId) {

		synchronized (PoLinkSyncEventDBManger.class) {
            SQLiteDatabase db = null;
			try {
                db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                db.beginTransaction();
				String sql = "UPDATE "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME+" SET " +
						PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID +
						" = ?" +
						" WHERE " +
						PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID +
						" = ?";

				db.execSQL(sql, new Object[] { changedFileId, srcFileId });

				sql = "UPDATE "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME+" SET " +
						PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID +
						" = ?" +
						" WHERE " +
						PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID +
						" = ?";

				db.execSQL(sql, new Object[] { changedFileId, srcFileId });

                sql = "UPDATE "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME+" SET " +
                        PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID +
                        " = ?" +
                        " WHERE " +
                        PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID +
                        " = ?";

                db.execSQL(sql, new Object[] { changedFileId, srcFileId });

                db.setTransactionSuccessful();
                 // The first transaction commits here, so the event updates stay even if the
                 // file-row update then fails. The finally block ends whichever transaction is
                 // still open: the second one on success, or the uncommitted first one if an event
                 // update threw.
                 db.endTransaction();

                db.beginTransaction();
                // These PoLinkSyncTargetFileDBHelper constants have the same text as the event
                // helper's PoLinkFiles constants. The statement runs on the event database, so it
                // updates that database's file table.
                sql = "UPDATE "+PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_TABLE_NAME+" SET " +
                        PoLinkSyncTargetFileDBHelper.PARENTID +
                        " = ?" +
                        " WHERE " +
                        PoLinkSyncTargetFileDBHelper.PARENTID +
                        " = ?";

                db.execSQL(sql, new Object[] { changedFileId, srcFileId });
                db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
                if (db != null)
                    db.endTransaction();
				if (mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
		}
	
	}
	
	/**
	 * Counts all queued events by fetching every row and reading the cursor's count, so an empty
	 * table gives 0. Returns -1 if the query fails, and the exception is discarded.
	 */
	public int getSyncEventRemindCount()
	{
		int size = -1;
		synchronized(PoLinkSyncEventDBManger.class)
		{
			Cursor cursor = null;
			try {
				SQLiteDatabase db = mPoLinkSyncEventDBHelper.getReadableDatabase();
				String sql = "SELECT *"
				+ "   FROM "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
				+ "";
				cursor = db.rawQuery(sql, null);
				size =  cursor.getCount();
			} catch (Exception e) {
			} finally {
				if( cursor != null && cursor.isClosed() == false){
					cursor.close();
				}
				if ( mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
		}
		return size;
	}

	/**
	 * Variant for a database that is already open, used by onUpgradeDabaBase while the helper is
	 * still upgrading. It closes only its cursor, because the helper cannot be asked for a
	 * database again from inside onUpgrade.
	 */
	public int getSyncEventRemindCount(SQLiteDatabase db ) {
		int size = -1;
		synchronized(PoLinkSyncEventDBManger.class)
		{
			Cursor cursor = null;
			try {
				String sql = "SELECT *"
						+ "   FROM "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
						+ "";
				cursor = db.rawQuery(sql, null);
				size =  cursor.getCount();
			} catch (Exception e) {
			} finally {
				if( cursor != null && cursor.isClosed() == false){
					cursor.close();
				}
			}
		}
		return size;
	}

    /**
     * Counts FILEADD events whether direct or not, and returns -1 on failure. The event type's
     * text is double-quoted, which SQLite treats as a string literal because no column has that
     * name.
     */
    public int getUploadSyncEventRemindCount() {
        int size = -1;
        synchronized(PoLinkSyncEventDBManger.class)
        {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getReadableDatabase();
                String sql = "SELECT *"
                        + "   FROM "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + " WHERE "
                        + "" + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = " + wrapQuotes(PoHttpEnum.FileEventType.FILEADD.toString())
                        + "";
                cursor = db.rawQuery(sql, null);
                size =  cursor.getCount();
            } catch (Exception e) {
            } finally {
                if( cursor != null && cursor.isClosed() == false){
                    cursor.close();
                }
                if ( mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
        }
        return size;
    }

    /**
     * Counts FILEADD events whose isDirectUpload column holds the text 1, which is how a Boolean
     * true is stored. Returns -1 on failure.
     */
    public int getDirectUploadSyncEventRemindCount() {
        int size = -1;
        synchronized (PoLinkSyncEventDBManger.class) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getReadableDatabase();
                String sql = "SELECT *"
                        + "   FROM "+PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME
                        + " WHERE "
                        + "" + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = " + wrapQuotes(PoHttpEnum.FileEventType.FILEADD.toString())
                        + " AND " +
                        PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD + " = " + wrapQuotes("1")
                        + "";
                cursor = db.rawQuery(sql, null);
                size =  cursor.getCount();
            } catch (Exception e) {
            } finally {
                if( cursor != null && cursor.isClosed() == false){
                    cursor.close();
                }
                if ( mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
        }
        return size;
    }

    /**
     * Reads the current cursor row by fixed column positions, so the table's column order must
     * match the PO_LINK_SYNC_DB_INDEX constants. Enum columns go through valueOf, which throws on
     * text that names no constant. The caller fills in the target file and the chunk list.
     */
    private PoLinkReservedSyncItem getReservedSyncItemFromCursor(Cursor cr) {
        PoLinkReservedSyncItem reservedsyncEventItem = new PoLinkReservedSyncItem();
        reservedsyncEventItem.oSyncEvent = new PoDriveSyncEvent();
        reservedsyncEventItem.oSyncEvent.pKey = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PKEY);
        reservedsyncEventItem.oSyncEvent.eventId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_EVENTID);
        reservedsyncEventItem.oSyncEvent.eventType = PoHttpUtils.convertStringToFileEventType(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_EVENT_TYPE));
        reservedsyncEventItem.oSyncEvent.fileId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_FILEID);
        reservedsyncEventItem.oSyncEvent.parentId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PARENTID);
        reservedsyncEventItem.oSyncEvent.name = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_NAME);
        reservedsyncEventItem.oSyncEvent.revision = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_REVISION);
        // lastModified is read with getInt, so a stored value outside the int range would not come
        // back intact.
        reservedsyncEventItem.oSyncEvent.lastModified = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_LASTMODIFIED);
        reservedsyncEventItem.oSyncEvent.size = cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SIZE);
        reservedsyncEventItem.oSyncEvent.path = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PATH);
        reservedsyncEventItem.oSyncEvent.modified = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_MODIFIED);
        reservedsyncEventItem.oSyncEvent.pinup = PoHttpEnum.Pinup.valueOf(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PINUP));
        reservedsyncEventItem.oSyncEvent.hide = PoHttpEnum.Hide.valueOf(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_HIDE));
        reservedsyncEventItem.oSyncEvent.pinuptime = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PINUPTIME);
        reservedsyncEventItem.oSyncEvent.webLink = PoHttpEnum.WebLink.valueOf(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_WEBLINK));
        // Boolean flags were written as Boolean values into TEXT columns, so they come back as the
        // text 1 or 0. Only 1 reads as true.
        reservedsyncEventItem.oSyncEvent.recursive = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_RECURSIVE).equals("1");
        reservedsyncEventItem.oSyncEvent.fileType = PoHttpEnum.FileType.valueOf(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_FILETYPE));
        reservedsyncEventItem.oSyncEvent.share = PoHttpEnum.Share.valueOf(cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SHARED));
        reservedsyncEventItem.oSyncEvent.updateSize = cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_UPDATE_SIZE);
        reservedsyncEventItem.oSyncEvent.unSyncFileId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_UNSYNCFILE_ID);
        reservedsyncEventItem.oSyncEvent.needUpdatePush = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_NEEDUPDATEPUSH).equals("1");
        reservedsyncEventItem.oSyncEvent.inflowRoute = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_INFLOWROUTE);
        // A null value reads as false. Rows upgraded from before this column existed hold the
        // empty default, which also reads as false.
        final String isDirectUploadStr = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_IS_DIRECTUPLOAD);
        reservedsyncEventItem.oSyncEvent.isDirectUpload = isDirectUploadStr != null && isDirectUploadStr.equals("1");
        reservedsyncEventItem.oSyncEvent.referenceId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_REFERENCEID);
        reservedsyncEventItem.oSyncEvent.fileRevision = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_FILEREVISION);
        // Rows upgraded from before the partial column existed hold the default 0, as do
        // isConflictUpload rows below, so both read as false.
        reservedsyncEventItem.oSyncEvent.partial = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_PARTIAIL).equals("1");
        reservedsyncEventItem.oSyncEvent.uploadId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_UPLOAD_ID);
        reservedsyncEventItem.oSyncEvent.isConflictUpload = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_IS_CONFLICT_UPLOAD).equals("1");
        return reservedsyncEventItem;
    }

    /**
     * Maps every event field except accesstime and selectfiledbIndex onto a column;
     * insertSyncEvent adds those two. Enums are stored by toString and read back with valueOf, so
     * they round-trip only while toString returns the constant name. A null enum field throws
     * here, and insertSyncEvent and updateSyncEvent catch and report that exception.
     */
    private ContentValues getCVFromEventItem(PoDriveSyncEvent eventItem){
		ContentValues cv = new ContentValues();
		cv.putNull(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PKEY);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENTID, eventItem.eventId);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE, eventItem.eventType.toString());
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID, eventItem.fileId);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID, eventItem.parentId);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NAME, eventItem.name);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_REVISION, eventItem.revision);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_LASTMODIFIED, eventItem.lastModified);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_SIZE, eventItem.size);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PATH, eventItem.path);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_MODIFIED, eventItem.modified);
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PINUP, eventItem.pinup.toString());
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_HIDE, eventItem.hide.toString());
		cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PINUPTIME, eventItem.pinuptime);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_WEBLINK, eventItem.webLink.toString());
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_RECURSIVE, eventItem.recursive);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILETYPE, eventItem.fileType.toString());
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_SHARED, eventItem.share.toString());
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE, eventItem.updateSize);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID, eventItem.unSyncFileId);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NEEDUPDATEPUSH, eventItem.needUpdatePush);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_INFLOWROUTE, eventItem.inflowRoute);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD, eventItem.isDirectUpload);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_REFERENCEID, eventItem.referenceId);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEREVISION, eventItem.fileRevision);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARTIAIL, eventItem.partial);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_UPLOAD_ID, eventItem.uploadId);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_IS_CONFLICT_UPLOAD, eventItem.isConflictUpload);

		return cv;
	}

    // fileId, path, parentId, eventType, name 조건에 바인딩할 값 (null은 "null" 문자열로 비교)
    private String[] getSyncEventWhereArgs(PoDriveSyncEvent syncEventItem) {
        // The array order must follow the placeholders fileId, path, parentId, eventType and name
        // shared by getDuplicateSyncEvent, getSyncSelectFileId and both five-column deletes.
        // Changing only one side shifts which values are compared. eventType is not passed through
        // String.valueOf, so a null type throws.
        return new String[] {
                String.valueOf(syncEventItem.fileId),
                String.valueOf(syncEventItem.path),
                String.valueOf(syncEventItem.parentId),
                syncEventItem.eventType.toString(),
                String.valueOf(syncEventItem.name)
        };
    }
	
	/**
	 * Returns the selectfiledbIndex of the first event row that matches the five key columns, or
	 * -1 when none matches or the query fails. The return inside try still runs finally, so the
	 * cursor and the helper are closed either way.
	 */
	private long getSyncSelectFileId(PoDriveSyncEvent syncEventItem)
	{
		synchronized (PoLinkSyncEventDBManger.class) {
			Cursor cr = null;
			try {
				SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
				String sql = "SELECT " + " *" +
						"   FROM " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_TABLE_NAME +
						"  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_FILEID + " = ?" +
						"    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PATH + " = ?" +
						"    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_PARENTID + " = ?" +
						"    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " = ?" +
						"    AND" + " " + PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_FIELD_NAME + " = ?" +
						" ";
				cr = db.rawQuery(sql, getSyncEventWhereArgs(syncEventItem));
				
				if (cr.moveToNext())
				{
					return cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_SYNC_DB_INDEX_SELECT_FILE_DB_INDEX);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if( cr != null && cr.isClosed() == false){
					cr.close();
				}
				if ( mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
		
		}
		return -1;
	}

	/**
	 * Inserts a snapshot of the file into the event database's PoLinkFiles table on the caller's
	 * db. Returns the new _id, or -1 if the insert fails or building the values throws. The db is
	 * left open for the event insert that follows.
	 */
	private long insertSyncTargetFile(SQLiteDatabase db, FmFileItem fileItem) {

        synchronized (PoLinkSyncEventDBManger.class)
        {
            try {
                ContentValues cv = getCVFromFileItem(fileItem);
                cv.putNull(PoLinkSyncEventDBHelper.PKEY);
                return db.insert(PoLinkSyncEventDBHelper.PO_LINK_FILE_TABLE_NAME, null, cv);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Deletes the file row with the given _id. The id is double-quoted, which SQLite reads as a
     * string literal, and the integer primary key comparison converts it to a number, so 12
     * matches row 12.
     */
    private void deleteSyncTargetFile(long selectfiledbIndex) {
        synchronized (PoLinkSyncEventDBManger.class) {
            try {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_FILE_TABLE_NAME
                        + "   WHERE" + " " + PoLinkSyncEventDBHelper.PKEY + " = " + wrapQuotes(selectfiledbIndex + ""
                        ) ;
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
        }
    }

    /**
     * Rebuilds an FmFileItem from the PoLinkFiles row whose _id equals selectfiledbIndex, using
     * the event helper's PO_LINK_FILE_DB_INDEX positions, with md5 at 18. Returns null when no row
     * matches or on error. Runs on the caller's open db and closes only its cursor.
     */
    private FmFileItem getSyncTargetFile(SQLiteDatabase db, long selectfiledbIndex) {

        synchronized (PoLinkSyncEventDBManger.class)
        {
            Cursor cr = null;
            FmFileItem fileitem = null;

            try
            {
                String sql = "SELECT " + " *" +
                        "   FROM " + PoLinkSyncEventDBHelper.PO_LINK_FILE_TABLE_NAME +
                        "   WHERE" + " " + PoLinkSyncEventDBHelper.PKEY + " = " + wrapQuotes(selectfiledbIndex + "");
                cr = db.rawQuery(sql, null);

                if(cr.moveToNext())
                {
                    fileitem= new FmFileItem();
                    // Always marked as POLINK storage, because the stored row has no storage-type
                    // column.
                    fileitem.mStorageType = FmStorageType.POLINK;
                    fileitem.m_strFileId		= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_FILEID);
                    fileitem.m_strParentFileId	= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_PARENTID);
                    fileitem.m_bIsFolder		= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_FILETYPE).equals("DIR");
                    fileitem.m_strPath			= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_PATH);
                    fileitem.m_strName			= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_FILENAME);
                    fileitem.m_strExt			= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_FILEEXT);
                    fileitem.m_nSize 			= cr.getLong(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_SIZE);
                    // getCVFromFileItem stores this value in seconds, so it is multiplied back to
                    // milliseconds: 1402531399 becomes 1402531399000, and any sub-second part of
                    // the original is lost.
                    fileitem.m_nUpdateTime		= cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_LASTMODIFIED)*1000L;
                    fileitem.lastRevision		= cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_LASTREVISION);
                    fileitem.pinUp				= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_PINUP).equals("1");
                    fileitem.hide				= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_HIDE).equals("1");
                    fileitem.weblinkCreated		= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_WEBLINKCREADTED).equals("1");
                    fileitem.shared				= cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_SHARED).equals("1");
                    fileitem.deletedTime		= cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_DELETEDTIME);
                    fileitem.lastModifiedRevision = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_LASTMODIFIEDREVISION);
                    fileitem.taskId                    = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_TASKID);
                    fileitem.md5                    = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_FILE_DB_INDEX_MD5);
                }
            }
            catch(Exception e)
            {
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

                e.printStackTrace();
                return null;
            }
            finally
            {
                if( cr != null && cr.isClosed() == false){
                    cr.close();
                }
            }
            return fileitem;
        }
    }
	
	/**
	 * Flags are written as the strings 1 or 0 into the NOT NULL columns pinUp, hide,
	 * weblinkCreated and shared, and the folder flag as DIR or FILE. These are the values
	 * getSyncTargetFile compares against when reading. lastAccessTime is not stored.
	 */
	private ContentValues getCVFromFileItem(FmFileItem fileItem)
	{
		ContentValues cv = new ContentValues();
		cv.putNull(PoLinkSyncEventDBHelper.PKEY);
		cv.put(PoLinkSyncEventDBHelper.FILEID, fileItem.m_strFileId);
		cv.put(PoLinkSyncEventDBHelper.PARENTID, fileItem.m_strParentFileId);
		cv.put(PoLinkSyncEventDBHelper.FILETYPE, fileItem.m_bIsFolder?"DIR":"FILE");
		cv.put(PoLinkSyncEventDBHelper.PATH, fileItem.m_strPath);
		cv.put(PoLinkSyncEventDBHelper.FILENAME, fileItem.m_strName);
		cv.put(PoLinkSyncEventDBHelper.FILEEXT, fileItem.m_strExt);
		cv.put(PoLinkSyncEventDBHelper.SIZE, fileItem.m_nSize);
		// Converts milliseconds to whole seconds by truncation, then casts to int: 1402531399123
		// ms becomes 1402531399. A quotient above Integer.MAX_VALUE wraps when cast.
		cv.put(PoLinkSyncEventDBHelper.LASTMODIFIED, (int)(fileItem.m_nUpdateTime/1000L));
		cv.put(PoLinkSyncEventDBHelper.LASTREVISION, fileItem.lastRevision);
		cv.put(PoLinkSyncEventDBHelper.PINUP, fileItem.pinUp?"1":"0" );
		cv.put(PoLinkSyncEventDBHelper.HIDE, fileItem.hide?"1":"0" );
		cv.put(PoLinkSyncEventDBHelper.WEBLINKCREADTED, fileItem.weblinkCreated?"1":"0" );
		cv.put(PoLinkSyncEventDBHelper.SHARED, fileItem.shared?"1":"0" );
		cv.put(PoLinkSyncEventDBHelper.DELETEDTIME, fileItem.deletedTime);
		cv.put(PoLinkSyncEventDBHelper.LASTMODIFIEDREVISION, fileItem.lastModifiedRevision);
		cv.put(PoLinkSyncEventDBHelper.TASKID, fileItem.taskId);
        cv.put(PoLinkSyncEventDBHelper.MD5, fileItem.md5);
		return cv;
	}

    /**
     * Inserts one partial-upload row per chunk, each with a fresh _id; a null or empty list does
     * nothing. The inserted ids are not copied back to the chunk objects, because
     * getChunkDataFromCursor is the only code here that sets dbPKey.
     */
    public void insertChunkInfo(ArrayList<PoChunkData> chunkDatas) {
        synchronized (PoLinkSyncEventDBManger.class) {
            if(chunkDatas != null && chunkDatas.size() != 0) {
                SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                for(PoChunkData chunkData : chunkDatas) {
                    ContentValues cv = getCVFromChunkData(chunkData);
                    cv.putNull(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY);
                    db.insert(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME, null, cv);
                }
            }
        }
    }

    /**
     * This method locks on the manager class, like the other methods. It returns chunks in
     * chunkIndex order, and an empty list on error.
     */
    public ArrayList<PoChunkData> getPartialUploadChunkData(String uploadId) {
        // Uses the shared helper and closes it afterwards, unlike the private overload, which runs
        // on a caller's db. A null uploadId is bound as the text null.
        synchronized (PoLinkSyncEventDBManger.class)
        {
            SQLiteDatabase db = null;
            Cursor cr = null;
            ArrayList<PoChunkData> chunkDatas = new ArrayList<>();

            try {
                db = mPoLinkSyncEventDBHelper.getWritableDatabase();
                String sql = "SELECT " + " *" +
                        "   FROM " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME +
                        "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID + " = ?" +
                        "  Order By " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_INDEX + " ASC"
                        ;

                cr = db.rawQuery(sql, new String[] { String.valueOf(uploadId) });

                if (cr.moveToFirst()) {
                    do {
                        chunkDatas.add(getChunkDataFromCursor(cr));
                    } while (cr.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if( cr != null && cr.isClosed() == false){
                    cr.close();
                }
                if ( mPoLinkSyncEventDBHelper != null) {
                    mPoLinkSyncEventDBHelper.close();
                }
            }
            return chunkDatas;
        }
    }

    /**
     * Rewrites every column of the chunk row whose _id equals dbPKey with the chunk's current
     * values. A chunk read with isChunkUploaded false and then set true is stored as 1. A dbPKey
     * with no row changes nothing. There is no try block, so database exceptions reach the caller.
     */
    public void updateChunkInfo(PoChunkData chunkData) {
        synchronized (PoLinkSyncEventDBManger.class) {
            SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
            ContentValues cv = getCVFromChunkData(chunkData);
            cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY, chunkData.dbPKey);

            String whereClause = PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY + "='" + chunkData.dbPKey + "'";
            db.update(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME, cv, whereClause, null);
        }
    }

    /**
     * Deletes every chunk row of one upload and reports failures, closing the helper even on
     * error. getWritableDatabase is called before the try, so a failure to open reaches the
     * caller.
     */
    public void deleteChunkInfo(String uploadId) {
        synchronized (PoLinkSyncEventDBManger.class) {
            SQLiteDatabase db = mPoLinkSyncEventDBHelper.getWritableDatabase();
			try {
				String sql = "DELETE   FROM " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME
						+ "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID + " = ?"
						+ " ";
				db.execSQL(sql, new Object[] { String.valueOf(uploadId) });
			} catch (Exception e) {
				SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
				statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
				SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

				e.printStackTrace();
			} finally {
				if (mPoLinkSyncEventDBHelper != null) {
					mPoLinkSyncEventDBHelper.close();
				}
			}
        }
    }

    /**
     * Reads an upload's chunk rows on the caller's open db, in whatever order SQLite returns them,
     * because there is no ORDER BY. Returns an empty list when no rows exist and null on error;
     * the event readers store that result as chunkDataList.
     */
    private ArrayList<PoChunkData> getPartialUploadChunkData(SQLiteDatabase db, String uploadId) {
        synchronized (PoLinkSyncEventDBManger.class) {
            Cursor cr = null;
            try {
                ArrayList<PoChunkData> chunkDatas = new ArrayList<>();
                String sql = "SELECT " + " *" +
                        "   FROM " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_TABLE_NAME +
                        "  WHERE" + " " + PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID + " = ?";
                cr = db.rawQuery(sql, new String[] { String.valueOf(uploadId) });

                if (cr.moveToFirst()) {
                    do {
                        chunkDatas.add(getChunkDataFromCursor(cr));
                    } while (cr.moveToNext());
                }

                return chunkDatas;
            } catch (Exception e) {
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

                e.printStackTrace();
            } finally {
                if (cr != null && cr.isClosed() == false) {
                    cr.close();
                }
            }
            return null;
        }
    }

    /**
     * Column positions follow createPartialUploadTable: _id, fileId, revision, uploadId,
     * chunkIndex, chunkPath, isChunkUploaded, eTag. The upload flag is true only for the text 1
     * written by getCVFromChunkData.
     */
    private PoChunkData getChunkDataFromCursor(Cursor cr) {
        PoChunkData chunkData = new PoChunkData();

        chunkData.dbPKey = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_PKEY);
        chunkData.uploadId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_UPLOADID);
        chunkData.fileId = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_FILEID);
        chunkData.revision = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_REVISION);
        chunkData.chunkIndex = cr.getInt(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_CHUNK_INDEX);
        chunkData.chunkPath = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_CHUNK_PATH);
        chunkData.isChunkUploaded = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_IS_CHUNK_UPLOADED).equals("1");
        chunkData.eTag = cr.getString(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_INDEX_E_TAG);

        return chunkData;
    }

    /**
     * _id starts as null so that an insert gets a fresh key; updateChunkInfo replaces it with
     * dbPKey.
     */
    private ContentValues getCVFromChunkData(PoChunkData chunkData){
        ContentValues cv = new ContentValues();
        cv.putNull(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID, chunkData.uploadId);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_FILEID, chunkData.fileId);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_REVISION, chunkData.revision);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_INDEX, chunkData.chunkIndex);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_PATH, chunkData.chunkPath);
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_IS_CHUNK_UPLOADED, chunkData.isChunkUploaded ? "1" : "0");
        cv.put(PoLinkSyncEventDBHelper.PO_LINK_PARTIAL_UPLOAD_DB_FIELD_E_TAG, chunkData.eTag);

        return cv;
    }
	/**
	 * SQLite treats double-quoted text as a string literal when no column of that name is in
	 * scope. Embedded quotes are not escaped here; escapeQuotes does that separately.
	 */
	private String wrapQuotes(String str) {
		return "\"" + str +"\"";
	}
	/**
	 * Doubles each double quote so that the text can sit inside wrapQuotes: a"b becomes a""b, and
	 * then "a""b" once wrapped.
	 */
	private String escapeQuotes(String str){
		return str.replaceAll("\"", "\"\"");
	}
	
	/**
	 * Inner helper for the event database, holding the sync event table, a PoLinkFiles table of
	 * target-file snapshots and the chunk table. Because it is an inner class, its upgrade code
	 * can call the manager's getSyncEventRemindCount and wrapQuotes and reach its helper fields.
	 */
	public class PoLinkSyncEventDBHelper extends SQLiteOpenHelper {


        public static final String PO_LINK_SYNC_DB_NAME = "PrivenexPoLinkSyncEvents.db";
        /**
         * Raising this number makes the next open run onUpgrade with the stored version as
         * oldVersion. Each schema change needs a matching guarded step there as well as a change
         * in the create methods.
         */
        public static final int PO_LINK_SYNC_DB_VERSION = 17;

        public static final String PO_LINK_SYNC_TABLE_NAME = "PoLinkSyncEvents";
        public static final String PO_LINK_FILE_TABLE_NAME = "PoLinkFiles";
        public static final String PO_LINK_PARTIAL_UPLOAD_TABLE_NAME = "PoLinkPartialUpload";

        public static final String PO_LINK_SYNC_DB_FIELD_PKEY = "_id";
        public static final String PO_LINK_SYNC_DB_FIELD_EVENTID = "eventId";
        public static final String PO_LINK_SYNC_DB_FIELD_EVENT_TYPE = "eventType";
        public static final String PO_LINK_SYNC_DB_FIELD_FILEID = "fileId";
        public static final String PO_LINK_SYNC_DB_FIELD_PARENTID = "parentId";
        public static final String PO_LINK_SYNC_DB_FIELD_NAME = "name";
        public static final String PO_LINK_SYNC_DB_FIELD_REVISION = "revision";
        public static final String PO_LINK_SYNC_DB_FIELD_LASTMODIFIED = "lastModified";
        public static final String PO_LINK_SYNC_DB_FIELD_SIZE = "size";
        public static final String PO_LINK_SYNC_DB_FIELD_PATH = "path";
        public static final String PO_LINK_SYNC_DB_FIELD_MODIFIED = "modified";
        public static final String PO_LINK_SYNC_DB_FIELD_PINUP = "pinUp";
        public static final String PO_LINK_SYNC_DB_FIELD_HIDE = "hide";
        public static final String PO_LINK_SYNC_DB_FIELD_PINUPTIME = "pinuptime";
        public static final String PO_LINK_SYNC_DB_FIELD_WEBLINK = "weblink";
        public static final String PO_LINK_SYNC_DB_FIELD_RECURSIVE = "recursive";
        public static final String PO_LINK_SYNC_DB_FIELD_FILETYPE = "fileType";
        public static final String PO_LINK_SYNC_DB_FIELD_SHARED = "shared";
        /**
         * accesstime orders the queue in getLatestSyncEvents.
         */
        public static final String PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED = "accesstime";
        /**
         * Holds the _id of this event's row in the PoLinkFiles table of the same database.
         */
        public static final String PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX = "selectfiledbIndex";
        public static final String PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX = "destfiledbIndex";
        public static final String PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE = "updatesize";
        public static final String PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID = "unsyncfileid";
        public static final String PO_LINK_SYNC_DB_FIELD_NEEDUPDATEPUSH = "needUpdatePush";
        public static final String PO_LINK_SYNC_DB_FIELD_INFLOWROUTE = "inflowRoute";
        public static final String PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD = "isDirectUpload";
        public static final String PO_LINK_SYNC_DB_FIELD_REFERENCEID = "referenceId";
        public static final String PO_LINK_SYNC_DB_FIELD_FILEREVISION = "fileRevision";
        public static final String PO_LINK_SYNC_DB_FIELD_PARTIAIL = "partial";
        public static final String PO_LINK_SYNC_DB_FIELD_UPLOAD_ID = "uploadId";
        public static final String PO_LINK_SYNC_DB_FIELD_IS_CONFLICT_UPLOAD = "isConflictUpload";

		/**
		 * Positions in SELECT * results, following the column order of createSyncEventTable.
		 * Tables rebuilt by renameColumnForV3 or renameColumnForV4 reach the same order, because
		 * those methods create columns 0 to 22 and onUpgradeDabaBase appends columns 23 to 30 in
		 * ascending order.
		 */
		public static final int PO_LINK_SYNC_DB_INDEX_PKEY = 0;												/* "_id"	 									*/
		public static final int PO_LINK_SYNC_DB_INDEX_EVENTID = 1;											/* "eventId":"9671830" 						*/
		public static final int PO_LINK_SYNC_DB_INDEX_EVENT_TYPE = 2;										/* "eventType":"MODIFY"			 			*/
		public static final int PO_LINK_SYNC_DB_INDEX_FILEID = 3;											/* "fileId":"50002"								*/
		public static final int PO_LINK_SYNC_DB_INDEX_PARENTID = 4;										/* "parentId":"917731"							*/
		public static final int PO_LINK_SYNC_DB_INDEX_NAME = 5;												/* "name":"Jellyfish.jpg"						*/
		public static final int PO_LINK_SYNC_DB_INDEX_REVISION = 6;										/* "revision":"917731"							*/
		public static final int PO_LINK_SYNC_DB_INDEX_LASTMODIFIED = 7;		                /* "lastModified":"1432"			          */
		public static final int PO_LINK_SYNC_DB_INDEX_SIZE = 8;                          /* "size":"831625"                            */
		public static final int PO_LINK_SYNC_DB_INDEX_PATH = 9;                           /* "path":"poll/f05"                     */
		public static final int PO_LINK_SYNC_DB_INDEX_MODIFIED = 10;                  /* "modified":"2014-06-12+09:03:19.0"      */
		public static final int PO_LINK_SYNC_DB_INDEX_PINUP = 11;                          /* "pinUp":"X"                               */
		public static final int PO_LINK_SYNC_DB_INDEX_HIDE = 12;                            /* "hide":"0"                               */
		public static final int PO_LINK_SYNC_DB_INDEX_PINUPTIME = 13;                     /* "pinuptime":"1402531399"          */
		public static final int PO_LINK_SYNC_DB_INDEX_WEBLINK = 14;                       /* "weblink":"X"                            */
		public static final int PO_LINK_SYNC_DB_INDEX_RECURSIVE = 15;                      /* "recursive":false                         */
		public static final int PO_LINK_SYNC_DB_INDEX_FILETYPE = 16;                        /* "fileType":"DOCUMENT"               */
		public static final int PO_LINK_SYNC_DB_INDEX_SHARED = 17;                             /* "shared":"X"                          */
		public static final int PO_LINK_SYNC_DB_INDEX_DATE_ACCESSED = 18;
		public static final int PO_LINK_SYNC_DB_INDEX_SELECT_FILE_DB_INDEX = 19;
		public static final int PO_LINK_SYNC_DB_INDEX_DEST_FILE_DB_INDEX = 20;
		public static final int PO_LINK_SYNC_DB_INDEX_UPDATE_SIZE = 21;
		public static final int PO_LINK_SYNC_DB_INDEX_UNSYNCFILE_ID = 22;
        public static final int PO_LINK_SYNC_DB_INDEX_NEEDUPDATEPUSH = 23;
        public static final int PO_LINK_SYNC_DB_INDEX_INFLOWROUTE = 24;
        public static final int PO_LINK_SYNC_DB_INDEX_IS_DIRECTUPLOAD = 25;
        public static final int PO_LINK_SYNC_DB_INDEX_REFERENCEID = 26;
        public static final int PO_LINK_SYNC_DB_INDEX_FILEREVISION = 27;
        public static final int PO_LINK_SYNC_DB_INDEX_PARTIAIL = 28;
        public static final int PO_LINK_SYNC_DB_INDEX_UPLOAD_ID = 29;
        public static final int PO_LINK_SYNC_DB_INDEX_IS_CONFLICT_UPLOAD = 30;

        /* PoLinkFiles 테이블 컬럼 */
        public static final String PKEY = "_id";
        public static final String FILEID = "fileId";
        public static final String PARENTID = "parentId";
        public static final String FILENAME = "fileName";
        public static final String FILEEXT = "fileExt";
        public static final String SIZE = "size";
        public static final String LASTACCESSTIME = "lastAccessTime";
        public static final String LASTMODIFIED = "lastModified";
        public static final String LASTREVISION = "lastRevision";
        public static final String PINUP = "pinUp";
        public static final String HIDE = "hide";
        public static final String FILETYPE = "fileType";
        public static final String PATH = "path";
        public static final String WEBLINKCREADTED = "weblinkCreated";
        public static final String SHARED = "shared";
        public static final String DELETEDTIME = "deletedTime";
        public static final String LASTMODIFIEDREVISION = "lastModifiedRevision";
        public static final String TASKID = "taskId";
        public static final String MD5 = "md5";

        /**
         * Positions in the event database's PoLinkFiles table as created by
         * createSyncEventTargetFileTable. A table made by moveFromFileDbToPoLinkSyncDB has the
         * same first 18 columns, and the version 16 step appends md5 at position 18.
         */
        public static final int PO_LINK_FILE_DB_INDEX_PKEY = 0;
        public static final int PO_LINK_FILE_DB_INDEX_FILEID = 1;
        public static final int PO_LINK_FILE_DB_INDEX_FILENAME = 2;
        public static final int PO_LINK_FILE_DB_INDEX_FILEEXT = 3;
        public static final int PO_LINK_FILE_DB_INDEX_LASTREVISION = 4;
        public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIED = 5;
        public static final int PO_LINK_FILE_DB_INDEX_FILETYPE = 6;
        public static final int PO_LINK_FILE_DB_INDEX_PARENTID = 7;
        public static final int PO_LINK_FILE_DB_INDEX_SIZE = 8;
        public static final int PO_LINK_FILE_DB_INDEX_LASTACCESSTIME = 9;
        public static final int PO_LINK_FILE_DB_INDEX_PINUP = 10;
        public static final int PO_LINK_FILE_DB_INDEX_HIDE = 11;
        public static final int PO_LINK_FILE_DB_INDEX_PATH = 12;
        public static final int PO_LINK_FILE_DB_INDEX_WEBLINKCREADTED = 13;
        public static final int PO_LINK_FILE_DB_INDEX_SHARED = 14;
        public static final int PO_LINK_FILE_DB_INDEX_DELETEDTIME = 15;
        public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIEDREVISION = 16;
        public static final int PO_LINK_FILE_DB_INDEX_TASKID = 17;
        public static final int PO_LINK_FILE_DB_INDEX_MD5 = 18;

		public PoLinkSyncEventDBHelper(Context context) {
			super(context, PO_LINK_SYNC_DB_NAME, null, PO_LINK_SYNC_DB_VERSION);
		}

		/**
		 * A fresh install gets all three tables in the current layout. onUpgradeDabaBase also
		 * calls this method after dropping the tables.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
            createSyncEventTable(db);
            createSyncEventTargetFileTable(db);
            createPartialUploadTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           onUpgradeDabaBase(db, oldVersion, newVersion);
        }

        /**
         * With no queued events, all three tables are dropped and recreated, losing any file and
         * chunk rows. Otherwise each step runs when oldVersion is below its guard, in version
         * order, so one upgrade applies every newer step. oldVersion 4 runs renameColumnForV4,
         * adds needUpdatePush and inflowRoute, builds PoLinkFiles, then adds isDirectUpload,
         * referenceId, fileRevision, partial, uploadId, the chunk table, md5 and isConflictUpload.
         */
        public void onUpgradeDabaBase(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Counts through the db handed to onUpgrade. A count of -1 after a failed query takes
			// the migration branch, not the reset.
			if (getSyncEventRemindCount(db) == 0) {
				db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_SYNC_TABLE_NAME);
				db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_FILE_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_PARTIAL_UPLOAD_TABLE_NAME);
				onCreate(db);
			} else {
				// Versions below 2 and below 3 first gain the updateToSmallSize and copyedId
				// columns, so that renameColumnForV3, which reads both, finds them.
				if (oldVersion < 2) {
					db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + "updateToSmallSize" + " TEXT DEFAULT \"\"");
				}
				if (oldVersion < 3) {
					db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + "copyedId" + " TEXT DEFAULT \"\"");
				}
				// A table at version 3 or older and a table at version 4 are rebuilt differently.
				// Both end with 23 columns, the last being unsyncfileid, which the appended
				// columns below then extend.
				if (oldVersion <= 3) {
					renameColumnForV3(db);
				} else if (oldVersion == 4) {
					renameColumnForV4(db);
				}
                if (oldVersion < 6) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_NEEDUPDATEPUSH + " TEXT DEFAULT \"\"");
                }
                if (oldVersion < 7) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_INFLOWROUTE + " TEXT DEFAULT \"\"");
                }
				// Creates PoLinkFiles in this database and copies in the rows of the separate file
				// database. It must run before the md5 step, because that step alters the table
				// created here.
				if (oldVersion <= 7) {
					moveFromFileDbToPoLinkSyncDB(db);
				}
                if (oldVersion < 9) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD + " TEXT DEFAULT \"\"");
                }
                if (oldVersion < 10) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_REFERENCEID + " TEXT DEFAULT \"\"");
                }
                // No step is guarded by oldVersion < 11 or < 15, so versions 10 and 11 get the
                // same steps, as do versions 14 and 15.
                if (oldVersion < 10) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_FILEREVISION + " INTEGER DEFAULT 0");
                }
                if (oldVersion < 12) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_PARTIAIL + " TEXT DEFAULT \"0\"");
                }
                if (oldVersion < 13) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_UPLOAD_ID + " TEXT DEFAULT \"\"");
                }
                // The chunk table is created, not altered, so it starts empty.
                if(oldVersion < 14) {
                    createPartialUploadTable(db);
                }

                // md5 is added to this database's PoLinkFiles table, not to the sync event table.
                if(oldVersion < 16) {
                    db.execSQL("ALTER TABLE " + PO_LINK_FILE_TABLE_NAME + " ADD COLUMN " + MD5 + " TEXT DEFAULT \"\"");
                }
                if(oldVersion < 17) {
                    db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " ADD COLUMN " + PO_LINK_SYNC_DB_FIELD_IS_CONFLICT_UPLOAD + " TEXT DEFAULT \"0\"");
                }
			}
        }

        /**
         * The PO_LINK_SYNC_DB_INDEX constants assume this column order. A new column belongs at
         * the end here, appended in onUpgradeDabaBase and given the next index.
         * getLatestSyncEvents also calls this method to rebuild the table after a reset.
         */
        private void createSyncEventTable(SQLiteDatabase db) {

            String sql = "CREATE TABLE " + PO_LINK_SYNC_TABLE_NAME + "("
							+ PO_LINK_SYNC_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," 	/* "_id"	*/
							+ PO_LINK_SYNC_DB_FIELD_EVENTID + " TEXT," 									/* "eventId":"9671830" 		*/
							+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " TEXT," 							/* "eventType":"MODIFY" 	*/
							+ PO_LINK_SYNC_DB_FIELD_FILEID +  " TEXT," 									/* "fileId":"50002"					*/
							+ PO_LINK_SYNC_DB_FIELD_PARENTID +  " TEXT," 								/* "parentId":"917731"				*/
							+ PO_LINK_SYNC_DB_FIELD_NAME +  " TEXT," 									/* "name":"Jellyfish.jpg"			*/
							+ PO_LINK_SYNC_DB_FIELD_REVISION +  " INTEGER," 							/* "revision":"917731"				*/
							+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED +  " INTEGER," 						/* "lastModified":1432				*/
							+ PO_LINK_SYNC_DB_FIELD_SIZE +  " LONG," 									/* "size":"831625"						*/
							+ PO_LINK_SYNC_DB_FIELD_PATH +  " TEXT," 									/* "path":"poll/f05"					*/
							+ PO_LINK_SYNC_DB_FIELD_MODIFIED +  " EXT NOT NULL," 						/* "modified":"2014-06-12+09:03:19.0"	*/
							+ PO_LINK_SYNC_DB_FIELD_PINUP +  " TEXT," 									/* "pinUp":"X" 									*/
							+ PO_LINK_SYNC_DB_FIELD_HIDE +  " TEXT," 									/* "hide":"0" 										*/
							+ PO_LINK_SYNC_DB_FIELD_PINUPTIME +  " INTEGER," 							/* "pinuptime":"1402531399" 		*/
							+ PO_LINK_SYNC_DB_FIELD_WEBLINK +  " TEXT," 								/* "weblink":"X"									*/
							+ PO_LINK_SYNC_DB_FIELD_RECURSIVE +  " TEXT NOT NULL," 						/* "recursive":false							*/
							+ PO_LINK_SYNC_DB_FIELD_FILETYPE +  " TEXT," 								/* "fileType":"DOCUMENT" 				*/
							+ PO_LINK_SYNC_DB_FIELD_SHARED +  " TEXT," 									/* "shared":"X" 										*/
							+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED + " LONG," 							/* "accesstime":12345   							*/
							+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX + " LONG," 					/* select target fill index					*/
							+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX + " LONG," 						/* dest target fill index						*/
							+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE + " LONG," 								/* updatesize													*/
							+ PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID + " TEXT," 							/* unsyncfileid									*/
                            + PO_LINK_SYNC_DB_FIELD_NEEDUPDATEPUSH + " TEXT," 							/* needUpdatePush 						        */
                            + PO_LINK_SYNC_DB_FIELD_INFLOWROUTE + " TEXT," 							/* inflowRoute 						        */
                            + PO_LINK_SYNC_DB_FIELD_IS_DIRECTUPLOAD + " TEXT," 							/* isDirectUpload 						        */
                            + PO_LINK_SYNC_DB_FIELD_REFERENCEID + " TEXT," 							/* referenceId 						                */
                            + PO_LINK_SYNC_DB_FIELD_FILEREVISION + " INTEGER," 					        /* fileRevision			 			                */
                            + PO_LINK_SYNC_DB_FIELD_PARTIAIL +  " TEXT,"                                /* partial upload				                    */
                            + PO_LINK_SYNC_DB_FIELD_UPLOAD_ID +  " TEXT,"     					        /* uploadId									        */
                            + PO_LINK_SYNC_DB_FIELD_IS_CONFLICT_UPLOAD +  " TEXT"       		        /* isConflictUpload								    */
							+ ");";

			db.execSQL(sql);
        }

        /**
         * getSyncTargetFile reads this layout through the PO_LINK_FILE_DB_INDEX constants. The
         * flag columns are NOT NULL, which is why getCVFromFileItem always writes 1 or 0 for them.
         */
        private void createSyncEventTargetFileTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE " + PO_LINK_FILE_TABLE_NAME + "("
                            + PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + FILEID + " TEXT,"
                            + FILENAME + " TEXT,"
                            + FILEEXT + " TEXT,"
                            + LASTREVISION + " INTEGER,"
                            + LASTMODIFIED + " INTEGER,"
                            + FILETYPE + " TEXT,"
                            + PARENTID + " TEXT,"
                            + SIZE + " LONG,"
                            + LASTACCESSTIME + " INTEGER,"
                            + PINUP + " TEXT NOT NULL,"
                            + HIDE + " TEXT NOT NULL,"
                            + PATH + " TEXT,"
                            + WEBLINKCREADTED + " TEXT NOT NULL,"
                            + SHARED + " TEXT NOT NULL,"
                            + DELETEDTIME + " INTEGER,"
                            + LASTMODIFIEDREVISION + " INTEGER,"
                            + TASKID + " TEXT,"
                            + MD5 + " TEXT"
                            + ");";

            db.execSQL(sql);
        }

		/**
		 * Creates PoLinkFiles in the event database with its first 18 columns, then copies every
		 * row of the separate file database's PoLinkFiles into it. Each row keeps its _id, so
		 * selectfiledbIndex values in the surviving events still find their file rows. Rows are
		 * read first and inserted inside one transaction, and a failure during the inserts is
		 * reported and rolls them back.
		 */
		private void moveFromFileDbToPoLinkSyncDB(SQLiteDatabase db) {
			String sql = "CREATE TABLE " + PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_TABLE_NAME + "("
							+ PoLinkSyncTargetFileDBHelper.PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," 		/*  "_id"  											    		*/
							+ PoLinkSyncTargetFileDBHelper.FILEID + " TEXT,"													/*  "fileId":"50002"									*/
							+ PoLinkSyncTargetFileDBHelper.FILENAME + " TEXT,"													/*  "fileName":"Jellyfish.jpg"						*/
							+ PoLinkSyncTargetFileDBHelper.FILEEXT + " TEXT,"													/*  "fileExt":".pdf"											*/
							+ PoLinkSyncTargetFileDBHelper.LASTREVISION + " INTEGER,"											/*  "lastRevision":"7689563"							*/
							+ PoLinkSyncTargetFileDBHelper.LASTMODIFIED + " INTEGER,"											/*  "lastModified":1432								*/
							+ PoLinkSyncTargetFileDBHelper.FILETYPE + " TEXT,"													/*  "fileType":"DIR"									*/
							+ PoLinkSyncTargetFileDBHelper.PARENTID + " TEXT,"													/*  "parentId":"917731"								*/
							+ PoLinkSyncTargetFileDBHelper.SIZE + " LONG,"														/*  "size":"831625"									*/
							+ PoLinkSyncTargetFileDBHelper.LASTACCESSTIME + " INTEGER,"											/*  "lastAccessTime":1432								*/
							+ PoLinkSyncTargetFileDBHelper.PINUP + " TEXT NOT NULL,"											/*  "pinUp":"X"											*/
							+ PoLinkSyncTargetFileDBHelper.HIDE + " TEXT NOT NULL,"												/*  "hide":"0"											*/
							+ PoLinkSyncTargetFileDBHelper.PATH + " TEXT,"														/*  "path":"poll/f05"									*/
							+ PoLinkSyncTargetFileDBHelper.WEBLINKCREADTED + " TEXT NOT NULL,"									/*  "weblink":"X"										*/
							+ PoLinkSyncTargetFileDBHelper.SHARED + " TEXT NOT NULL," 											/*  "shared":"X"										*/
							+ PoLinkSyncTargetFileDBHelper.DELETEDTIME + " INTEGER,"											/*  "deletedTime":1432									*/
                            + PoLinkSyncTargetFileDBHelper.LASTMODIFIEDREVISION + " INTEGER,"                                   /*  "lastModifiedRevision":"7684545"					*/
                            + PoLinkSyncTargetFileDBHelper.TASKID + " TEXT"                                                     /*  "taskId":"98985"									*/
							+ ");";

			db.execSQL(sql);


			ArrayList<FmFileItem> fileitem_db_list = new ArrayList<FmFileItem>();
			FmFileItem fileitem = null;
			int itemcount = 0;
			// If the file database does not exist yet, opening it creates it with an empty table,
			// and nothing is copied.
			SQLiteDatabase fileDB = mPoLinkSyncTargetFileDBHelper.getReadableDatabase();
			Cursor cr = null;
			try
			{
				String sql2 = "SELECT *" + "   FROM " + PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_TABLE_NAME + " ";
				cr = fileDB.rawQuery(sql2, null);

				if (cr.moveToFirst())
				{
					do
					{

						fileitem= new FmFileItem();

						// publicAuthority only holds the source row's _id until the INSERT below
						// writes it back as the key.
						fileitem.publicAuthority = cr.getInt(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_PKEY);
						// fileId is read as a number and turned into text. The insert writes it
						// back as a number, or as 0 when the text is empty.
						fileitem.m_strFileId			= cr.getLong(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_FILEID)+"";
						fileitem.m_strParentFileId		= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_PARENTID);
						fileitem.m_bIsFolder			= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_FILETYPE).equals("DIR");
						fileitem.m_strPath			= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_PATH);
						fileitem.m_strName			= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_FILENAME);
						fileitem.m_strExt			= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_FILEEXT);
						fileitem.m_nSize 			= cr.getLong(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_SIZE);
						// lastModified is copied as stored, without the seconds-to-milliseconds
						// conversion that getSyncTargetFile applies.
						fileitem.m_nUpdateTime		= cr.getLong(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_LASTMODIFIED);
						// Math.abs makes lastAccessTime non-negative: -1432 becomes 1432.
						// insertSyncEvents later uses this value as the queue time of a rename.
						fileitem.lastAccessTime		= Math.abs(cr.getLong(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_LASTACCESSTIME));
						fileitem.lastRevision		= cr.getInt(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_LASTREVISION);
						fileitem.pinUp				= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_PINUP).equals("1");
						fileitem.hide				= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_HIDE).equals("1");
						fileitem.weblinkCreated		= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_WEBLINKCREADTED).equals("1");
						fileitem.shared				= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_SHARED).equals("1");
						fileitem.deletedTime		= cr.getInt(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_DELETEDTIME);
						fileitem.lastModifiedRevision	= cr.getInt(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_LASTMODIFIEDREVISION);
						fileitem.taskId					= cr.getString(PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_DB_INDEX_TASKID);
						fileitem.setExtType(fileitem.m_strExt);

						fileitem_db_list.add(fileitem);
						itemcount++;

					} while (cr.moveToNext());
				}

				db.beginTransaction();

				for(int i=0; i < itemcount; i++)
				{
					fileitem = fileitem_db_list.get(i);

					// INSERT OR REPLACE with an explicit _id keeps the source key. The values are
					// positional, so their order must match the CREATE TABLE statement above.
					String strQuery = "INSERT OR REPLACE" +
							" INTO " + PoLinkSyncTargetFileDBHelper.PO_LINK_FILE_TABLE_NAME +
							" VALUES (" +
							fileitem.publicAuthority + ", " +
							(fileitem.m_strFileId.length() > 0 ? Long.valueOf(fileitem.m_strFileId) : 0) +

							"," + wrapQuotes(escapeQuotes(fileitem.m_strName)) +
							"," + wrapQuotes(fileitem.m_strExt) +
							"," + fileitem.lastRevision +
							"," + fileitem.m_nUpdateTime +
							"," + wrapQuotes(fileitem.m_bIsFolder ? "DIR" : "FILE") +
							"," + wrapQuotes(fileitem.m_strParentFileId) +
							"," + fileitem.m_nSize +
							"," + fileitem.lastAccessTime +
							"," + wrapQuotes(fileitem.pinUp?"1":"0") +
							"," + wrapQuotes(fileitem.hide?"1":"0") +
							"," + wrapQuotes(FmFileUtil.addPathDelemeter(fileitem.m_strPath)) +
							"," + wrapQuotes(fileitem.weblinkCreated?"1":"0") +
							"," + wrapQuotes(fileitem.shared?"1":"0") +
							"," + fileitem.deletedTime +
							"," + fileitem.lastModifiedRevision +
							"," + wrapQuotes(fileitem.taskId) +
							" );";

					db.execSQL(strQuery);
				}


				db.setTransactionSuccessful();
			}
			catch(Exception e)
			{
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                statusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

                e.printStackTrace();
			}
			finally
			{
				if( cr != null && cr.isClosed() == false){
					cr.close();
				}
				// Ends the transaction, which commits only if setTransactionSuccessful was
				// reached.
				db.endTransaction();
			}
		}


		/**
		 * Chunk table column names. The PO_LINK_PARTIAL_UPLOAD_DB_INDEX positions below follow the
		 * order in which createPartialUploadTable declares them.
		 */
		public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY = "_id";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_FILEID = "fileId";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_REVISION = "revision";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID = "uploadId";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_INDEX = "chunkIndex";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_PATH = "chunkPath";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_IS_CHUNK_UPLOADED = "isChunkUploaded";
        public static final String PO_LINK_PARTIAL_UPLOAD_DB_FIELD_E_TAG = "eTag";

        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_PKEY = 0;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_FILEID = 1;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_REVISION = 2;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_UPLOADID = 3;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_CHUNK_INDEX = 4;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_CHUNK_PATH = 5;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_IS_CHUNK_UPLOADED = 6;
        public static final int PO_LINK_PARTIAL_UPLOAD_DB_INDEX_E_TAG = 7;

        /**
         * One row per chunk. Rows of one upload share an uploadId and are ordered by chunkIndex
         * when read through the public getPartialUploadChunkData.
         */
        private void createPartialUploadTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE " + PO_LINK_PARTIAL_UPLOAD_TABLE_NAME + "("
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_PKEY  + " INTEGER PRIMARY KEY AUTOINCREMENT,"  /* _id */
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_FILEID + " TEXT,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_REVISION + " INTEGER,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_UPLOADID + " TEXT,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_INDEX + " INTEGER,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_CHUNK_PATH + " TEXT,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_IS_CHUNK_UPLOADED + " TEXT,"
                            + PO_LINK_PARTIAL_UPLOAD_DB_FIELD_E_TAG + " TEXT"
                            + ");";

            db.execSQL(sql);
        }

		/**
		 * Rebuilds the event table from a version 4 layout. The rows are copied with copyedId
		 * moving into unsyncfileid, every other column keeping its name, and _id copied so that
		 * existing row ids stay the same.
		 */
		private void renameColumnForV4(SQLiteDatabase db) {

			// Renaming first frees the original name for the new CREATE TABLE while the old rows
			// stay readable under the _tmp name.
			db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " RENAME TO " + PO_LINK_SYNC_TABLE_NAME + "_tmp");

			String sql = "CREATE TABLE " + PO_LINK_SYNC_TABLE_NAME + "("
					+ PO_LINK_SYNC_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," 	/* "_id"	*/
					+ PO_LINK_SYNC_DB_FIELD_EVENTID + " TEXT," 									/* "eventId":"9671830" 		*/
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " TEXT," 							/* "eventType":"MODIFY" 	*/
					+ PO_LINK_SYNC_DB_FIELD_FILEID +  " TEXT," 									/* "fileId":"50002"					*/
					+ PO_LINK_SYNC_DB_FIELD_PARENTID +  " TEXT," 								/* "parentId":"917731"				*/
					+ PO_LINK_SYNC_DB_FIELD_NAME +  " TEXT," 									/* "name":"Jellyfish.jpg"			*/
					+ PO_LINK_SYNC_DB_FIELD_REVISION +  " INTEGER," 							/* "revision":"917731"				*/
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED +  " INTEGER," 						/* "lastModified":1432				*/
					+ PO_LINK_SYNC_DB_FIELD_SIZE +  " LONG," 									/* "size":"831625"						*/
					+ PO_LINK_SYNC_DB_FIELD_PATH +  " TEXT," 									/* "path":"poll/f05"					*/
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED +  " EXT NOT NULL," 						/* "modified":"2014-06-12+09:03:19.0"	*/
					+ PO_LINK_SYNC_DB_FIELD_PINUP +  " TEXT," 									/* "pinUp":"X" 									*/
					+ PO_LINK_SYNC_DB_FIELD_HIDE +  " TEXT," 									/* "hide":"0" 										*/
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME +  " INTEGER," 							/* "pinuptime":"1402531399" 		*/
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK +  " TEXT," 								/* "weblink":"X"									*/
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE +  " TEXT NOT NULL," 						/* "recursive":false							*/
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE +  " TEXT," 								/* "fileType":"DOCUMENT" 				*/
					+ PO_LINK_SYNC_DB_FIELD_SHARED +  " TEXT," 									/* "shared":"X" 										*/
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED + " LONG," 							/* "accesstime":12345   							*/
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX + " LONG," 					/* select target fill index					*/
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX + " LONG," 						/* dest target fill index						*/
					+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE + " LONG," 								/* updatesize												*/
					+ PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID + " TEXT" 							/* unsyncfileid												*/
					+ ");";
			db.execSQL(sql);

			db.execSQL("INSERT INTO " + PO_LINK_SYNC_TABLE_NAME
					+ "("
					+ PO_LINK_SYNC_DB_FIELD_PKEY
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILEID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PARENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_NAME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_REVISION
					+ ","
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PATH
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUP
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_HIDE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SHARED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID
					+ ") SELECT "
					+ PO_LINK_SYNC_DB_FIELD_PKEY
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILEID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PARENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_NAME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_REVISION
					+ ","
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PATH
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUP
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_HIDE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SHARED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE
					+ ", "
					+ "copyedId"
					+ " FROM "
					+ PO_LINK_SYNC_TABLE_NAME
					+ "_tmp" + ";");


			// Dropped only after the INSERT ... SELECT has copied every row into the new table.
			db.execSQL("DROP TABLE " + PO_LINK_SYNC_TABLE_NAME + "_tmp");

		}

		/**
		 * Performs the same rebuild for version 3 and older. Here updateToSmallSize is copied into
		 * updatesize and copyedId into unsyncfileid, which is why the version 2 and version 3
		 * steps add those columns before this runs.
		 */
		private void renameColumnForV3(SQLiteDatabase db) {

			db.execSQL("ALTER TABLE " + PO_LINK_SYNC_TABLE_NAME + " RENAME TO " + PO_LINK_SYNC_TABLE_NAME + "_tmp");

			String sql = "CREATE TABLE " + PO_LINK_SYNC_TABLE_NAME + "("
					+ PO_LINK_SYNC_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," 	/* "_id"	*/
					+ PO_LINK_SYNC_DB_FIELD_EVENTID + " TEXT," 									/* "eventId":"9671830" 		*/
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE + " TEXT," 							/* "eventType":"MODIFY" 	*/
					+ PO_LINK_SYNC_DB_FIELD_FILEID +  " TEXT," 									/* "fileId":"50002"					*/
					+ PO_LINK_SYNC_DB_FIELD_PARENTID +  " TEXT," 								/* "parentId":"917731"				*/
					+ PO_LINK_SYNC_DB_FIELD_NAME +  " TEXT," 									/* "name":"Jellyfish.jpg"			*/
					+ PO_LINK_SYNC_DB_FIELD_REVISION +  " INTEGER," 							/* "revision":"917731"				*/
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED +  " INTEGER," 						/* "lastModified":1432				*/
					+ PO_LINK_SYNC_DB_FIELD_SIZE +  " LONG," 									/* "size":"831625"						*/
					+ PO_LINK_SYNC_DB_FIELD_PATH +  " TEXT," 									/* "path":"poll/f05"					*/
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED +  " EXT NOT NULL," 						/* "modified":"2014-06-12+09:03:19.0"	*/
					+ PO_LINK_SYNC_DB_FIELD_PINUP +  " TEXT," 									/* "pinUp":"X" 									*/
					+ PO_LINK_SYNC_DB_FIELD_HIDE +  " TEXT," 									/* "hide":"0" 										*/
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME +  " INTEGER," 							/* "pinuptime":"1402531399" 		*/
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK +  " TEXT," 								/* "weblink":"X"									*/
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE +  " TEXT NOT NULL," 						/* "recursive":false							*/
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE +  " TEXT," 								/* "fileType":"DOCUMENT" 				*/
					+ PO_LINK_SYNC_DB_FIELD_SHARED +  " TEXT," 									/* "shared":"X" 										*/
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED + " LONG," 							/* "accesstime":12345   							*/
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX + " LONG," 					/* select target fill index					*/
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX + " LONG," 						/* dest target fill index						*/
					+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE + " LONG," 								/* updatesize												*/
					+ PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID + " TEXT" 							/* unsyncfileid												*/
					+ ");";
			db.execSQL(sql);

			db.execSQL("INSERT INTO " + PO_LINK_SYNC_TABLE_NAME
					+ "("
					+ PO_LINK_SYNC_DB_FIELD_PKEY
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILEID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PARENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_NAME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_REVISION
					+ ","
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PATH
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUP
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_HIDE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SHARED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_UPDATE_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_UNSYNCFILE_ID
					+ ") SELECT "
					+ PO_LINK_SYNC_DB_FIELD_PKEY
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_EVENT_TYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILEID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PARENTID
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_NAME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_REVISION
					+ ","
					+ PO_LINK_SYNC_DB_FIELD_LASTMODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SIZE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PATH
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_MODIFIED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUP
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_HIDE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_PINUPTIME
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_WEBLINK
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_RECURSIVE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_FILETYPE
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SHARED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DATE_ACCESSED
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_SELECT_FILE_DB_INDEX
					+ ", "
					+ PO_LINK_SYNC_DB_FIELD_DEST_FILE_DB_INDEX
					+ ", "
					+ "updateToSmallSize"
					+ ", "
					+ "copyedId"
					+ " FROM "
					+ PO_LINK_SYNC_TABLE_NAME
					+ "_tmp" + ";");


			db.execSQL("DROP TABLE " + PO_LINK_SYNC_TABLE_NAME + "_tmp");

		}

	}

	/**
	 * Helper for the separate file database, whose single PoLinkFiles table has no md5 column. The
	 * version 7 migration reads it, and deleteAll clears it.
	 */
	public class PoLinkSyncTargetFileDBHelper extends SQLiteOpenHelper {

        public static final String PO_LINK_FILE_DB_NAME = "PrivenexPoLinkSyncFiles.db";
        public static final int PO_LINK_FILE_DB_VERSION = 1;

        public static final String PO_LINK_FILE_TABLE_NAME = "PoLinkFiles";

		public static final String PKEY = "_id";
        public static final String FILEID = "fileId";
        public static final String PARENTID = "parentId";
        public static final String FILENAME = "fileName";
        public static final String FILEEXT = "fileExt";
        public static final String SIZE = "size";
        public static final String LASTACCESSTIME = "lastAccessTime";
        public static final String LASTMODIFIED = "lastModified";
        public static final String LASTREVISION = "lastRevision";
        public static final String PINUP = "pinUp";
        public static final String HIDE = "hide";
        public static final String FILETYPE = "fileType";
        public static final String PATH = "path";
        public static final String WEBLINKCREADTED = "weblinkCreated";
        public static final String SHARED = "shared";
        public static final String DELETEDTIME = "deletedTime";
        public static final String LASTMODIFIEDREVISION = "lastModifiedRevision";
        public static final String TASKID		= "taskId";

        /**
         * These positions match onCreate below and the first 18 columns of the event database's
         * PoLinkFiles table.
         */
        public static final int PO_LINK_FILE_DB_INDEX_PKEY = 0;                           /*  "_id"                                    */
        public static final int PO_LINK_FILE_DB_INDEX_FILEID = 1;                         /*  "fileId":"50002"                         */
        public static final int PO_LINK_FILE_DB_INDEX_FILENAME = 2;                     /*  "fileName":"Jellyfish.jpg"       */
        public static final int PO_LINK_FILE_DB_INDEX_FILEEXT = 3;                       /*  "fileExt":".pdf"                    */
        public static final int PO_LINK_FILE_DB_INDEX_LASTREVISION = 4;              /*  "lastRevision":"7689563"     */
        public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIED = 5;              /*  "lastModified":1432                */
        public static final int PO_LINK_FILE_DB_INDEX_FILETYPE = 6;                    /*  "fileType":"DIR"                      */
        public static final int PO_LINK_FILE_DB_INDEX_PARENTID = 7;                    /*  "parentId":"917731"                */
        public static final int PO_LINK_FILE_DB_INDEX_SIZE = 8;                             /*  "size":"831625"                       */
        public static final int PO_LINK_FILE_DB_INDEX_LASTACCESSTIME = 9;       /*  "lastAccessTime":1432           */
        public static final int PO_LINK_FILE_DB_INDEX_PINUP = 10;                       /*  "pinUp":"X"                               */
        public static final int PO_LINK_FILE_DB_INDEX_HIDE = 11;                          /*  "hide":"0"                                  */
        public static final int PO_LINK_FILE_DB_INDEX_PATH = 12;                        /*  "path":"poll/f05"                    */
        public static final int PO_LINK_FILE_DB_INDEX_WEBLINKCREADTED = 13;    /*  "weblinkCreated":"X"       */
        public static final int PO_LINK_FILE_DB_INDEX_SHARED = 14;                     /*  "shared":"X"                      */
        public static final int PO_LINK_FILE_DB_INDEX_DELETEDTIME = 15;           /*  "deletedTime":1432               */
        public static final int PO_LINK_FILE_DB_INDEX_LASTMODIFIEDREVISION = 16;    /*  "lastModifiedRevision":"7684545"	*/
        public static final int PO_LINK_FILE_DB_INDEX_TASKID = 17;                                          /*  "taskId":"98985"	*/

		public PoLinkSyncTargetFileDBHelper(Context context) {
			super(context, PO_LINK_FILE_DB_NAME, null,
					PO_LINK_FILE_DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql = "CREATE TABLE " + PO_LINK_FILE_TABLE_NAME + "("
							+ PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," 	/*  "_id"                                    */
							+ FILEID + " TEXT," 											/*  "fileId":"50002"                         */
							+ FILENAME + " TEXT," 											/*  "fileName":"Jellyfish.jpg"       */
							+ FILEEXT + " TEXT," 												/*  "fileExt":".pdf"                    */
							+ LASTREVISION + " INTEGER," 								/*  "lastRevision":"7689563"     */
							+ LASTMODIFIED + " INTEGER," 								/*  "lastModified":1432                */
							+ FILETYPE + " TEXT," 											/*  "fileType":"DIR"                      */
							+ PARENTID + " TEXT," 											/*  "parentId":"917731"                */
							+ SIZE + " LONG," 													/*  "size":"831625"                       */
							+ LASTACCESSTIME + " INTEGER," 							/*  "lastAccessTime":1432           */
							+ PINUP + " TEXT NOT NULL," 									/*  "pinUp":"X"                               */
							+ HIDE + " TEXT NOT NULL," 									/*  "hide":"0"                                  */
							+ PATH + " TEXT," 													/*  "path":"poll/f05"                    */
							+ WEBLINKCREADTED + " TEXT NOT NULL," 					/*  "weblinkCreated":"X"       */
							+ SHARED + " TEXT NOT NULL,"								/*  "shared":"X"                      */
							+ DELETEDTIME + " INTEGER,"								/*  "deletedTime":1432               */
                            + LASTMODIFIEDREVISION + " INTEGER,"                                                        /*  "lastModifiedRevision":"7684545"	*/
                            + TASKID + " TEXT"																	/*  "taskId":"98985"	*/
							+ ");";

			db.execSQL(sql);
		}

		/**
		 * Any upgrade drops and recreates the table, discarding all of its rows.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,	int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_FILE_TABLE_NAME);
			onCreate(db);
		}
	}

}
