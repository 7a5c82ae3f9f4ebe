/*
 * Stores task log entries in a local SQLite table and reads them back per task. A process-wide
 * singleton owns one static helper, and every database operation closes that helper in its finally
 * block, so no connection stays open between calls. Writes go through a duplicate lookup: a log
 * whose task id, editor user id, type, file name and time match a stored row overwrites that row
 * by primary key, otherwise it becomes a new row. Reads map each column by fixed position into a
 * result object with freshly created editor and info sub-objects. Inserts, the per-task delete and
 * the list and latest-entry reads are synchronized on the manager instance.
 */
package com.privenex.filemanager.polink.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.CommonContext;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskLogData;

import java.util.ArrayList;
import java.util.List;

public class PoLinkTaskLogDBManager {

	/**
	 * Returned by checkDuplicateTaskLog when no row matches; any result of zero or more is instead
	 * the _id of the matching row.
	 */
	public static final int DUPLICATE_CHECK_NOTDUP = -1;
	/**
	 * Returned when the duplicate lookup throws, for example when the log has no editor or info
	 * object; both insert paths then neither insert nor update, so the log is dropped without
	 * notice.
	 */
	public static final int DUPLICATE_CHECK_ERROR = -2;
	
    /**
     * Static and created once by the private constructor. Each operation closes it afterwards, and
     * SQLiteOpenHelper reopens the database on the next get...Database call.
     */
    private static PoLinkTaskLogDBHelper   mPoLinkTaskLogDBHelper = null;
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile PoLinkTaskLogDBManager mPoLinkSYNCManager = null;

    private PoLinkTaskLogDBManager(Context context) {
        mPoLinkTaskLogDBHelper = new PoLinkTaskLogDBHelper(context);
    }

    /**
     * The context argument is ignored; the helper is always built from the application context, so
     * the singleton keeps no reference to the caller's context.
     */
    public static PoLinkTaskLogDBManager getInstance(Context context) {
        if(mPoLinkSYNCManager==null ) {
            synchronized (PoLinkTaskLogDBManager.class) {
                if(mPoLinkSYNCManager ==null) {
                	mPoLinkSYNCManager = new PoLinkTaskLogDBManager(CommonContext.getApplicationContext());
                }//if
            }//sync
        }//if
        return mPoLinkSYNCManager;
    }

    /**
     * A null or empty list does nothing. Items are checked one at a time against the table as it
     * stands at that moment. If two equal logs arrive in one list, the first is inserted and the
     * second finds that row and updates it, leaving one row.
     */
    public synchronized void insertTaskLogs(List<PoResultTaskLogData> loglist){
    	if(loglist != null && loglist.size() > 0) {
    		int nCount = loglist.size();
    		
    		if(nCount !=0 ) {
    			for(int i=0; i<nCount; i++){
    		    	long 				accessTime 	= System.currentTimeMillis();
    		    	PoResultTaskLogData logdata 	= loglist.get(i);
    		    	int 				condition 	= checkDuplicateTaskLog(logdata);
    		    	
    		        if(condition == DUPLICATE_CHECK_NOTDUP){
    		            // 중복이 아니면 무조건 저장한다.
    		            insertTaskLog(logdata, accessTime);
    		        } else if(condition >= 0) {
    		            // Only non-negative results are row ids; DUPLICATE_CHECK_ERROR (-2) falls
    		            // through, so the item is skipped.
    		            updateTaskLog(logdata, condition, accessTime);
    		        }
    		    }
    		}//
    	}
    }
    
    /**
     * Single-log form of insertTaskLogs with the same insert, update or skip decision.
     */
    public synchronized void insertTaskLog(PoResultTaskLogData logdata){
    	
    	long accessTime = System.currentTimeMillis();
        int condition = checkDuplicateTaskLog(logdata);

        if(condition == DUPLICATE_CHECK_NOTDUP){
            // 중복이 아니면 무조건 저장한다.
            insertTaskLog(logdata, accessTime);
        } else if(condition >= 0) {
            updateTaskLog(logdata, condition, accessTime);
        }
    }

    private void insertTaskLog(PoResultTaskLogData logdata, long accessTime) {

        SQLiteDatabase oDB = null;
        try{
            oDB = mPoLinkTaskLogDBHelper.getWritableDatabase();

            ContentValues oCV = getCVFromEventItem(logdata);
            // A null _id lets the AUTOINCREMENT column assign the next key.
            oCV.putNull(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_PKEY);
            long nId = oDB.insert(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME, null, oCV);
            // SQLiteDatabase.insert reports failure as -1. Throwing here sends it to the catch,
            // which only prints the stack trace, so the caller gets no signal.
            if (nId == -1){
                throw new Exception();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
        	if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }

    private void updateTaskLog(PoResultTaskLogData logdata, int updateId, long accessTime) {

        SQLiteDatabase oDB = null;
        try{
            ContentValues oCV = getCVFromEventItem(logdata);
            // Replaces the null _id that getCVFromEventItem puts in, so the update keeps the row's
            // own key instead of writing NULL into the primary key.
            oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_PKEY, updateId);

            oDB = mPoLinkTaskLogDBHelper.getWritableDatabase();
            // The id is compared as quoted text. Because _id has integer affinity, SQLite converts
            // a value such as '12' to 12 before comparing, so the row still matches.
            oDB.update(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME, oCV, PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_PKEY + "='" + updateId + "'", null);

        }catch(Exception e){
            e.printStackTrace();
        }finally{
        	if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }

    //해당 아이템이 등록되어 있는지 체크하고, 등록되어 있다면 해당 아이템의 pkey를 리턴한다.
    public int checkDuplicateTaskLog(PoResultTaskLogData tasklog){

        SQLiteDatabase oDB = null;
        Cursor oCursor = null;
        // Starts equal to DUPLICATE_CHECK_NOTDUP, but every path below assigns it again.
        int    returnVal = -1;
        
        try{

            oDB  = mPoLinkTaskLogDBHelper.getReadableDatabase();
            // A row counts as a duplicate only if all five columns match. A null file name is sent
            // as an empty string, and IFNULL turns a stored NULL into an empty string, so a log
            // without a file name still matches its earlier copy. The time is bound as text and
            // converted by the INTEGER column's affinity.
            oCursor = oDB.rawQuery("SELECT * " +
                                 "  FROM " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + " " +
                                 " WHERE " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID + " = ? " +
                                 "   AND " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_USER_ID + " = ? " +
                                 "   AND " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TYPE + " = ? " +
                                 "   AND IFNULL(" + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_FILE_NAME + ", '') = ? " +
                                 "   AND " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TIME + " = ? ",
                                 new String[] { String.valueOf(tasklog.taskId),
                                                String.valueOf(tasklog.editor.userId),
                                                tasklog.type.toString(),
                                                tasklog.info.fileName == null ? "" : tasklog.info.fileName,
                                                String.valueOf(tasklog.time) });

            int nCount = oCursor.getCount();
            if(nCount > 0){
                oCursor.moveToFirst();
                // Index 0 is _id because SELECT * returns columns in CREATE TABLE order. If
                // several rows match, the first one the cursor returns is used.
                returnVal = oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_PKEY );
            }
            else{
                returnVal = DUPLICATE_CHECK_NOTDUP;
            }

        }catch(Exception ex){
            // Catches every failure, including a NullPointerException from a missing editor or
            // info object while the query arguments are built.
            returnVal = DUPLICATE_CHECK_ERROR;
        }finally{

            if(oCursor!=null && oCursor.isClosed()!=true) oCursor.close();
            if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }

        return returnVal;
    }

    /**
     * Maps one log to values for every column, with _id set to NULL. The type is stored through
     * toString() and later read back with TaskLogType.valueOf(), so a stored row only reads back
     * if toString() yields the constant's name.
     */
    private ContentValues getCVFromEventItem(PoResultTaskLogData logInfo){
        ContentValues  oCV = new ContentValues();

        oCV.putNull(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_PKEY); // <<--- p.key field
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TYPE,     	logInfo.type.toString());
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TIME,     	logInfo.time);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_DATA,     	logInfo.data);
        
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_NAME,      	logInfo.editor.name);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_EMAIL,      logInfo.editor.email);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_USER_ID,    logInfo.editor.userId);
        
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID,    logInfo.taskId);

        // May be NULL in the table; the duplicate check treats a stored NULL the same as an empty
        // name.
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_FILE_NAME,       	logInfo.info.fileName);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_NEW_FILE_NAME,      logInfo.info.newFileName);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_FILE_COUNT,         logInfo.info.fileCount);

        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_NAME,     	logInfo.info.attendeeName);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_COUNT,     logInfo.info.attendeeCount);

        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TOTAL_FILE_COUNT, 		logInfo.info.totalFileCount);
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TOTAL_ATTENDEE_COUNT, 	logInfo.info.totalAttendeeCount);
        
        oCV.put(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_COMMENT, 	logInfo.info.comment);


        return oCV;
    }

    /**
     * Deletes every row of one task. String.valueOf turns a null taskId into the text "null", so
     * only rows stored with that text would match.
     */
    public synchronized  void deleteTaskLog(String taskId){

        SQLiteDatabase oDB = null;
        try {
            oDB = mPoLinkTaskLogDBHelper.getWritableDatabase();

            oDB.execSQL("DELETE " +
            			"  FROM " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + " " +
            			" WHERE " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID + " = ? ",
            			new Object[] { String.valueOf(taskId) });

        } catch (Exception ex) {
            ex.printStackTrace();
        }finally{
        	if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }

    /**
     * Returns an empty list when the task has no rows. It returns null on any error, including a
     * stored type that names no TaskLogType constant, because valueOf then throws
     * IllegalArgumentException and the whole list is discarded.
     */
    public synchronized ArrayList<PoResultTaskLogData> getTaskLogDataList(String TaskId){

        PoResultTaskLogData oTaskLogData = null;

        SQLiteDatabase oDB = null;
        Cursor         oCursor = null;

        try {
        	
            oDB = mPoLinkTaskLogDBHelper.getReadableDatabase();
            // Task Log 목록 가져오기.
            oCursor = oDB.rawQuery("SELECT * " +
                                "  FROM " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + " " +
                                " WHERE " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID + " = ? ",
                                new String[] { String.valueOf(TaskId) });

            ArrayList<PoResultTaskLogData> oTaskLogDataList = new ArrayList<PoResultTaskLogData>();
            
            while(oCursor.moveToNext()) {
                oTaskLogData = new PoResultTaskLogData();
                oTaskLogData.editor = new PoResultTaskListData.TaskListDataUser();
                oTaskLogData.info   = new PoResultTaskLogData.TaskListDataLogInfo();
                
                // Columns are read by position, so the index constants must match the table layout
                // built in onCreate.
                oTaskLogData.type         				= PoHttpEnum.TaskLogType.valueOf( oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TYPE) );
                oTaskLogData.time         				= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TIME) ;
                oTaskLogData.data         				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_DATA) ;
                
                // editor
                {
                	oTaskLogData.editor.email     		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_EMAIL);
                	oTaskLogData.editor.userId    		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_USER_ID);
                	oTaskLogData.editor.name     		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_NAME); 
                }
                
                oTaskLogData.taskId         			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TASK_ID) ;
                
                // info
                {
                	oTaskLogData.info.fileName 				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_FILE_NAME);
                	oTaskLogData.info.newFileName 			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_NEW_FILE_NAME);
                	oTaskLogData.info.fileCount 			= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_FILE_COUNT);
                	oTaskLogData.info.attendeeName 			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_NAME);
                	oTaskLogData.info.attendeeCount 		= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_COUNT);
                	oTaskLogData.info.totalFileCount 		= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TOTAL_FILE_COUNT);
                	oTaskLogData.info.totalAttendeeCount 	= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TOTAL_ATTENDEE_COUNT);
                	oTaskLogData.info.comment 				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_COMMENT);
                }
                
                oTaskLogDataList.add(oTaskLogData);
            }

            return oTaskLogDataList;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {

            if(oCursor!=null && oCursor.isClosed()!=true) oCursor.close();
            	
            if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }
    
    /**
     * Removes the rows of every task at once; the table itself stays.
     */
    public void deleteAll(){
        SQLiteDatabase oDB = null;
        try {
            oDB = mPoLinkTaskLogDBHelper.getWritableDatabase();
            oDB.execSQL("DELETE FROM "+ PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally{
        	if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }

    /**
     * Returns the row with the greatest time for the task. It returns null both when the task has
     * no rows and on error, and the caller cannot tell the two apart.
     */
    public synchronized PoResultTaskLogData getLatestLogData(String taskId){

        PoResultTaskLogData oTaskLogData = null;

        SQLiteDatabase oDB = null;
        Cursor         oCursor = null;

        try {
            oDB = mPoLinkTaskLogDBHelper.getReadableDatabase();
            // Task Log 목록 가져오기.
            oCursor = oDB.rawQuery("SELECT * " +
                                "  FROM " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + " " +
                                " WHERE " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID + " = ? " + 
                		        " Order By "+ PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TIME + " DESC " +
                		        " limit 1 ", new String[] { String.valueOf(taskId) });

           
            // A fresh cursor sits before the first row, so moveToNext lands on the single row
            // returned by LIMIT 1, if there is one.
            if(oCursor.moveToNext()) {
                oTaskLogData = new PoResultTaskLogData();
                oTaskLogData.editor = new PoResultTaskListData.TaskListDataUser();
                oTaskLogData.info   = new PoResultTaskLogData.TaskListDataLogInfo();
                
                oTaskLogData.type         				= PoHttpEnum.TaskLogType.valueOf( oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TYPE) );
                oTaskLogData.time         				= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TIME) ;
                oTaskLogData.data         				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_DATA) ;
                
                // editor
                {
                	oTaskLogData.editor.email     		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_EMAIL);
                	oTaskLogData.editor.userId    		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_USER_ID);
                	oTaskLogData.editor.name     		= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_NAME); 
                }
                
                oTaskLogData.taskId         			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TASK_ID) ;
                
                // info
                {
                	oTaskLogData.info.fileName 				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_FILE_NAME);
                	oTaskLogData.info.newFileName 			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_NEW_FILE_NAME);
                	oTaskLogData.info.fileCount 			= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_FILE_COUNT);
                	oTaskLogData.info.attendeeName 			= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_NAME);
                	oTaskLogData.info.attendeeCount 		= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_COUNT);
                	oTaskLogData.info.totalFileCount 		= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TOTAL_FILE_COUNT);
                	oTaskLogData.info.totalAttendeeCount 	= oCursor.getInt(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_TOTAL_ATTENDEE_COUNT);
                	oTaskLogData.info.comment 				= oCursor.getString(PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_INDEX_COMMENT);
                }
            }

            return oTaskLogData;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {

            if(oCursor!=null && oCursor.isClosed()!=true) oCursor.close();
            if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }
    
    /**
     * Counts by fetching every row of the task and reading the cursor size. It returns 0 when
     * there are none and -1 on error.
     */
    public int getTaskLogCount(String TaskId){
        SQLiteDatabase oDB = null;
        Cursor         oCursor = null;
        
        try {
            oDB = mPoLinkTaskLogDBHelper.getReadableDatabase();
            oCursor = oDB.rawQuery("SELECT * " +
                                "  FROM " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_TABLE_NAME + " " +
                                " WHERE " + PoLinkTaskLogDBHelper.PO_LINK_TASK_LOG_DB_FIELD_TASK_ID + " = ? ",
                                new String[] { String.valueOf(TaskId) });
            
            return oCursor.getCount();
        } catch (Exception ex) {
            return -1;
        }
        finally {

            if(oCursor!=null && oCursor.isClosed()!=true) oCursor.close();
            if(mPoLinkTaskLogDBHelper != null) {
        		mPoLinkTaskLogDBHelper.close();
        	}
        }
    }
    // Inner Class(PoLinkTaskLogDBHelper)===================================================================================================================
    public class PoLinkTaskLogDBHelper extends SQLiteOpenHelper {

        //public fields ==============================================================================
        
        // 1. Database
        // 1.-1 DB Info ---------------------------------------------------------------------------------------------------\
        public static final String PO_LINK_TASK_LOG_DB_NAME		 							= "PrivenexPoLinkTaskLogs.db";
        /**
         * Raising this number makes onUpgrade drop and rebuild the table on the next open.
         */
        public static final int    PO_LINK_TASK_LOG_DB_VERSION 								= 1;
        
        // 1.-2 Table Info ------------------------------------------------------------------------------------------------\
        public static final String PO_LINK_TASK_LOG_TABLE_NAME 								= "PoLinkTaskLogs";
        
        
        
        // DB Structure(Fields)
        public static final String PO_LINK_TASK_LOG_DB_FIELD_PKEY 							= "_id";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_TYPE 							= "type";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_TIME 							= "time";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_DATA 							= "data";
        
        //	 editor
        public static final String PO_LINK_TASK_LOG_DB_FIELD_NAME 							= "name";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_EMAIL 							= "email";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_USER_ID 						= "user_id";
        
        public static final String PO_LINK_TASK_LOG_DB_FIELD_TASK_ID		 				= "task_id";
        
        // info
        public static final String PO_LINK_TASK_LOG_DB_FIELD_FILE_NAME	 					= "file_name";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_NEW_FILE_NAME	 				= "new_file_name";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_FILE_COUNT	 					= "file_count";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_NAME	 				= "attendee_name";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_COUNT	 				= "attendee_count";
        
        public static final String PO_LINK_TASK_LOG_DB_FIELD_TOTAL_FILE_COUNT	 			= "total_file_count";
        public static final String PO_LINK_TASK_LOG_DB_FIELD_TOTAL_ATTENDEE_COUNT	 		= "total_attendee_count";
        
        public static final String PO_LINK_TASK_LOG_DB_FIELD_COMMENT	 					= "comment";
        
        
        
        // DB Structure(Fields) index
        public static final int PO_LINK_TASK_LOG_DB_INDEX_PKEY 								= 0;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_TYPE 								= 1;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_TIME 								= 2;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_DATA 								= 3;
        
        //	 editor
        public static final int PO_LINK_TASK_LOG_DB_INDEX_NAME 								= 4;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_EMAIL 							= 5;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_USER_ID 							= 6;
        
        public static final int PO_LINK_TASK_LOG_DB_INDEX_TASK_ID 							= 7;
        
        // info
        public static final int PO_LINK_TASK_LOG_DB_INDEX_FILE_NAME 						= 8;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_NEW_FILE_NAME 					= 9;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_FILE_COUNT 						= 10;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_NAME 					= 11;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_ATTENDEE_COUNT 					= 12;
        
        public static final int PO_LINK_TASK_LOG_DB_INDEX_TOTAL_FILE_COUNT 					= 13;
        public static final int PO_LINK_TASK_LOG_DB_INDEX_TOTAL_ATTENDEE_COUNT 				= 14;
        
        public static final int PO_LINK_TASK_LOG_DB_INDEX_COMMENT 							= 15;
        
        
        public PoLinkTaskLogDBHelper(Context context) {
            super(context, PO_LINK_TASK_LOG_DB_NAME, null, PO_LINK_TASK_LOG_DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder createLogDataTableQuery = new StringBuilder();
            
            // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so ids keep growing
            // even after deleteAll.
            createLogDataTableQuery.append("CREATE TABLE ")
                    .append( PO_LINK_TASK_LOG_TABLE_NAME ).append("(")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_PKEY ).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_TYPE ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_TIME ).append(" INTEGER,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_DATA ).append(" TEXT,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_NAME ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_EMAIL ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_USER_ID ).append(" TEXT,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_TASK_ID ).append(" TEXT,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_FILE_NAME ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_NEW_FILE_NAME ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_FILE_COUNT 		).append(" INTEGER,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_NAME ).append(" TEXT,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_ATTENDEE_COUNT 		).append(" INTEGER,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_TOTAL_FILE_COUNT ).append(" INTEGER,")
                    .append( PO_LINK_TASK_LOG_DB_FIELD_TOTAL_ATTENDEE_COUNT ).append(" INTEGER,")
                    
                    .append( PO_LINK_TASK_LOG_DB_FIELD_COMMENT ).append(" TEXT")
                    
                    .append(");");
            
            db.execSQL(createLogDataTableQuery.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade drops the table, so all stored logs are lost and the table starts empty.
            db.execSQL("DROP TABLE IF EXISTS " + PO_LINK_TASK_LOG_TABLE_NAME );
            onCreate(db);
        }
    }//inner-class--------------------------------------------------------------------------------------------------------------------------------------------
}//class
