/*
 * Stores and reads groups, messages, attendees, shared-file records and a per-group cached input
 * text in a SQLite database. It runs SQL strings built by PoLinkMessageDBQuery and turns result
 * rows into TGroupInfo, TMessageInfo, TAttendeeInfo, TShareInfo and TGroupCacheInfo objects.
 * initialize must run first so that getDB can open the writable database lazily through the
 * helper. Most public methods follow the same cycle: take the instance lock, call getDB, run one
 * statement or a transaction, map rows through the private cursor readers, then call free in a
 * finally block so the connection is closed again. Errors are printed and swallowed, so callers
 * learn of failure only through null, default or partial return values.
 */
package com.privenex.filemanager.polink.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class PoLinkMessageDBManager implements IMessageTable
{
	/**
	 * Shared connection handle, opened on demand by getDB and reset to null by free, so it is
	 * normally null between calls that end with free.
	 */
	SQLiteDatabase mDB;	
	/**
	 * Created by initialize; getDB dereferences it, so calling getDB before initialize throws
	 * NullPointerException.
	 */
	PoLinkMessageDBHelper mDBHelper;
	
	/**
	 * Guards only the opening and closing of mDB in getDB and free; the public query methods
	 * additionally lock on the instance itself through synchronized.
	 */
	private final Object mDBSyncObj = new Object();

	/**
	 * Must run before any database method; it only builds the helper and does not open the
	 * database.
	 */
	public void initialize(Context _context)
	{
		mDBHelper = new PoLinkMessageDBHelper(_context);
	}
	
	/**
	 * Opens the writable database on first use after construction or after free, and returns the
	 * cached handle on later calls. For example, the two getDB calls inside getGroupAttendeeList
	 * return the same object because no free runs between them.
	 */
	public SQLiteDatabase getDB()
	{
		synchronized(mDBSyncObj)
		{
			if(mDB == null)
			    mDB = mDBHelper.getWritableDatabase();
		}
		
		return mDB;
	}
	
	/**
	 * Closes the connection and swallows any exception from doing so, so a failed close never
	 * reaches the calling method.
	 */
	public void free() 
	{
		synchronized(mDBSyncObj)
		{
			try
			{
				if(mDB != null)
				{
					// Ends a transaction a caller left open; endTransaction commits only if
					// setTransactionSuccessful was called, otherwise it rolls the work back.
					if(mDB.inTransaction())
						mDB.endTransaction();
					
					if(mDB.isOpen())
						mDB.close();
				}
			}
			catch(Exception _e)	{	}
			finally
			{
				// Inside finally, so mDB is cleared even when endTransaction or close throws and
				// the next getDB opens a fresh connection.
				mDB = null;
			}
		}
	}

	/**
	 * Reads only group columns from the current row, so the same mapper serves both queries that
	 * join in message columns and queries that do not, such as findGroupInfo.
	 */
	private TGroupInfo getGroupInfo(TCursor cursor)
	{
		TGroupInfo groupRec = new TGroupInfo();
		
		groupRec.id 	= cursor.getLong( "GROUP_ID" );
		groupRec.nmc 	= cursor.getInt( "NEW_MESSAGE_COUNT" );
		groupRec.gn 	= cursor.getString( "GROUP_NAME" );
		groupRec.ac 	= cursor.getInt( "ATTENDEE_COUNT" );
		groupRec.mid 	= cursor.getInt( "LAST_MSG_ID" );
		
		return groupRec;
	}
	
	/**
	 * Expects a row that carries both group and message columns; the message part is built from
	 * the same row and stored in lm, so GROUP_ID feeds both the group id and the message gid.
	 */
	private TGroupInfo getGroupInfoWithMessage(TCursor cursor)
	{
		TGroupInfo groupRec = getGroupInfo(cursor);
		groupRec.lm 	= getMessageInfo(cursor);
		
		return groupRec;
	}
	
	/**
	 * Maps one message row by column name, including ten system message data columns.
	 */
	private TMessageInfo getMessageInfo(TCursor cursor)
	{
		TMessageInfo messageRec = new TMessageInfo();
		
		messageRec.id				= cursor.getInt( "MESSAGE_ID" );
		messageRec.gid				= cursor.getInt( "GROUP_ID" );
		messageRec.t				= cursor.getInt( "MESSAGE_TYPE" );
		messageRec.d				= cursor.getString( "DATA" );
		messageRec.eid				= cursor.getString( "EDITOR_ID" );
		messageRec.en				= cursor.getString( "EDITOR_NAME" );
		messageRec.ti 				= cursor.getInt( "TIME" );
		// STATUS must hold the exact name of a MESSAGE_STATUS constant; a null or unknown string
		// makes Enum.valueOf throw, which aborts the whole read and lands in the calling method's
		// catch block.
		messageRec.status			= TMessageInfo.MESSAGE_STATUS.valueOf( cursor.getString ( "STATUS" ) );
		messageRec.sm_t				= cursor.getInt( "SYSTEM_MESSAGE_TYPE" );
		messageRec.sm_aid 			= cursor.getString( "SYSTEM_MESSAGE_ACTOR_ID" );
		messageRec.sm_an 			= cursor.getString( "SYSTEM_MESSAGE_ACTOR_NAME" );
		messageRec.sm_ae 			= cursor.getString( "SYSTEM_MESSAGE_ACTOR_EMAIL" );
		messageRec.sm_data1		 	= cursor.getString( "SYSTEM_MESSAGE_DATA_1" );
		messageRec.sm_data2 		= cursor.getString( "SYSTEM_MESSAGE_DATA_2" );
		messageRec.sm_data3 		= cursor.getString( "SYSTEM_MESSAGE_DATA_3" );
		messageRec.sm_data4 		= cursor.getString( "SYSTEM_MESSAGE_DATA_4" );
		messageRec.sm_data5 		= cursor.getString( "SYSTEM_MESSAGE_DATA_5" );
		messageRec.sm_data6 		= cursor.getString( "SYSTEM_MESSAGE_DATA_6" );
		messageRec.sm_data7 		= cursor.getString( "SYSTEM_MESSAGE_DATA_7" );
		messageRec.sm_data8 		= cursor.getString( "SYSTEM_MESSAGE_DATA_8" );
		messageRec.sm_data9 		= cursor.getString( "SYSTEM_MESSAGE_DATA_9" );
		messageRec.sm_data10 		= cursor.getString( "SYSTEM_MESSAGE_DATA_10" );
		
		return messageRec;
	}
	
	private TAttendeeInfo getAttendeeInfo(TCursor cursor)
	{
		TAttendeeInfo addressInfo = new TAttendeeInfo();
		
		addressInfo.id 	= cursor.getLong( "ATTENDEE_ID" );
		addressInfo.an 	= cursor.getString( "ATTENDEE_NAME" );		
		addressInfo.e 	= cursor.getString( "EMAIL" );
		addressInfo.it 	= cursor.getInt( "LAST_INVITE_SEND_TIME" );
		// Stored as an integer flag: 1 or any other positive value becomes true, while 0 or a
		// negative value becomes false.
		addressInfo.af 	= cursor.getInt( "ADD_FRIEND" ) > 0;
		addressInfo.gid = cursor.getInt( "GROUP_ID" );

		return addressInfo;
	}	
	
	/**
	 * Owner and group columns are read under SHARE_-prefixed names, while file columns use FILE_
	 * names.
	 */
	private TShareInfo getShareInfo(TCursor cursor)
	{
		TShareInfo shareInfo = new TShareInfo();
		
		shareInfo.shareId 				= cursor.getLong( "SHARE_ID" );
		shareInfo.ownerId 				= cursor.getString( "SHARE_OWNER_ID" );
		shareInfo.ownerName 			= cursor.getString( "SHARE_OWNER_NAME" );
		shareInfo.ownerEmail 			= cursor.getString( "SHARE_OWNER_EMAIL" );
		shareInfo.groupId 				= cursor.getLong( "SHARE_GROUP_ID" );
		shareInfo.shareCreateTime 		= cursor.getInt( "SHARE_CREATE_TIME" );
		shareInfo.fileId 				= cursor.getString( "FILE_ID" );
		shareInfo.fileName 				= cursor.getString( "FILE_NAME" );
		shareInfo.fileLastRevision 		= cursor.getInt( "FILE_LAST_REVISION" );
		shareInfo.fileLastModifiedTime 	= cursor.getInt( "FILE_LAST_MODIFIED_TIME" );
		shareInfo.fileSize 				= cursor.getLong( "FILE_SIZE" );
		
		return shareInfo;
	}
	
	/**
	 * Reads only the group id and the cached input text from a message cache row.
	 */
	private TGroupCacheInfo getMessageCacheInfo(TCursor cursor)
	{
		TGroupCacheInfo cacheInfo = new TGroupCacheInfo();
		
		cacheInfo.groupId 				= cursor.getLong( "GROUP_ID" );
		cacheInfo.lastInputMessage 		= cursor.getString( "LAST_INPUT_MESSAGE_DATA" );

		return cacheInfo;
	}
	
	/**
	 * Runs four table-wide deletes in one transaction. If any statement throws,
	 * setTransactionSuccessful is skipped and endTransaction rolls every delete back, so the
	 * tables are either all cleared or all left untouched. Share records are not among the tables
	 * deleted here, whereas removeGroupAllData also removes a group's share list.
	 */
	public synchronized void clearAllData() 
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.deleteGroupListQuery();
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteAttendee();
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteMessage();
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteMessageCache();
			db.execSQL(query);
			
			// Marks the work for commit; the commit itself happens in endTransaction in the
			// finally block.
			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// db stays null only if getDB itself threw; in that case no transaction was begun and
			// there is nothing to end.
			if(db != null)
				db.endTransaction();
			// Placed after endTransaction so that the transaction is finished before the
			// connection closes.
			free();
		}
	}

	/**
	 * Returns null when the query yields no rows, and otherwise a list of every group with its
	 * last message. If reading fails part-way, the rows already read are returned.
	 */
	public synchronized ArrayList< TGroupInfo > getGroupList() 
	{
		String query = PoLinkMessageDBQuery.selectGroupListQuery();
    	Cursor cursor = null;
    	ArrayList< TGroupInfo > groupList = new ArrayList<TGroupInfo>();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();	
    		cursor = db.rawQuery(query, null);
			// The return null in the else branch still passes through finally, so the cursor is
			// closed and the connection freed before the caller sees null.
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				// The loop keeps mapping rows while moveFirst and then moveNext report that a row
				// is available.
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
				{
					TGroupInfo item = getGroupInfoWithMessage(tcursor);
					groupList.add(item);
				}

				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			// The isClosed check skips a cursor that is already closed, and still closes it on the
			// exception path.
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
		
		return groupList;
	}

	/**
	 * Has three outcomes: null when no row is found, a group built from the first row, or an empty
	 * TGroupInfo with default fields when an exception is caught, because groupInfo starts as a
	 * new object rather than null.
	 */
	public synchronized TGroupInfo getLastGroup()
	{
		String query = PoLinkMessageDBQuery.selectlastGroupQuery();
    	Cursor cursor = null;
    	// Non-null default, so callers cannot tell a failed read from a group whose fields all
    	// hold defaults.
    	TGroupInfo groupInfo = new TGroupInfo();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db =getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				if(tcursor.moveFirst())
					groupInfo = getGroupInfoWithMessage(tcursor);
					
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
		
		return groupInfo;
    } 
	
	/**
	 * Returns the first matching row's group with its last message attached, or null when nothing
	 * matches or reading fails.
	 */
	public synchronized TGroupInfo getGroupInfo(long groupId)
    {
		String query = PoLinkMessageDBQuery.selectGroupInfoQuery(groupId);
    	Cursor cursor = null;
    	TGroupInfo groupInfo = null;
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				groupInfo = getGroupInfoWithMessage(tcursor);
				
				tcursor.close();
			}
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return groupInfo;
    }
	
	/**
	 * Looks up a group by one of its attendees' ids. Unlike getGroupInfo(long), it uses the plain
	 * mapper, so lm on the returned group is not filled in.
	 */
	public synchronized TGroupInfo findGroupInfo(long attendeeId)
	{
		String query = PoLinkMessageDBQuery.selectGroupWithAttendeeIdQuery(attendeeId);
    	Cursor cursor = null;
    	TGroupInfo groupInfo = null;
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				groupInfo = getGroupInfo(tcursor);
				
				tcursor.close();
			}
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
		
		return groupInfo;
	}
	
	/**
	 * Same lookup as the overload above but keyed by attendee email; if several rows match, only
	 * the first is used.
	 */
	public synchronized TGroupInfo findGroupInfo(String email)
	{
		String query = PoLinkMessageDBQuery.selectGroupWithAttendeeEmailQuery(email);
    	Cursor cursor = null;
    	TGroupInfo groupInfo = null;
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();	
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				groupInfo = getGroupInfo(tcursor);
					
				tcursor.close();
			}
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
		
		return groupInfo;
	}

	/**
	 * Returns the int in the first column of the first row, 0 when the query yields no row, or -1
	 * when an exception is caught. The finally block closes the cursor and frees the connection
	 * even after the early returns.
	 */
	public synchronized int getGroupNewMessageCount() 
	{
		String query = PoLinkMessageDBQuery.GroupNewMessageSumQuery();
	    Cursor cursor = null;
	    SQLiteDatabase db = null;
	    
	    try 
	    {	
	    	db = getDB();	
	    	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				
				return cursor.getInt(0);
			}
			
			return 0;
		}
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
		}
	    finally
	    {
	    	if(cursor != null ) 
	    		cursor.close();
	    	
	    	free();
	    }
	    
	    return -1;
	}
	
	/**
	 * Runs one insert without an explicit transaction, so SQLite commits it on its own; failures
	 * are printed and ignored.
	 */
	public synchronized void saveGroupInfo(TGroupInfo groupRec)
	{
		String query = PoLinkMessageDBQuery.insertGroupQuery(groupRec);
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.execSQL(query);
		}
		catch(Exception _e)
		{			
			_e.printStackTrace();
		}
		finally
		{
			free();
		}
	}
	
	/**
	 * Deletes the group row, its messages, attendees, share list and cached input in one
	 * transaction, so a failure in any step leaves all five tables as they were.
	 */
	public synchronized void removeGroupAllData(long gid)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.deleteGroupQuery(gid);
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteGroupMessage(gid);
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteGroupAttendee(gid);
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteGroupShareList(gid);
			db.execSQL(query);
			
			query = PoLinkMessageDBQuery.deleteMessageCache(gid);
			db.execSQL(query);
			
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{		
			_e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Runs a single update statement built from gid and name, with no transaction.
	 */
	public synchronized void updateGroupName(long gid, String name)
	{
		String query = PoLinkMessageDBQuery.updateGroupNameQuery(gid, name);
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.execSQL(query);
		}
		catch(Exception _e)
		{			
			_e.printStackTrace();
		}
		finally
		{
			free();
		}
	}
	
	/**
	 * Runs a single update built from gid and mid; as with the other single-statement writes, a
	 * failure is only printed.
	 */
	public synchronized void updateGroupLastMessage(long gid, int mid)
	{
		String query = PoLinkMessageDBQuery.updateGroupLastMessageIdQuery(gid, mid);
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.execSQL(query);
		}
		catch(Exception _e)
		{			
			_e.printStackTrace();
		}
		finally
		{
			free();
		}
	}
	
	/**
	 * Passes messageCount to the query builder and runs the resulting statement once.
	 */
	public synchronized void updateGroupNewMessageCount(long gid, int messageCount)
	{
		String query = PoLinkMessageDBQuery.updateGroupNewMessageIdQuery(gid, messageCount);
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.execSQL(query);
		}
		catch(Exception _e)
		{			
			_e.printStackTrace();
		}
		finally
		{
			free();
		}
	}
	
	/**
	 * groupList and messageList are paired by index, so the message at position i is inserted
	 * right after group i. messageList therefore needs at least as many entries as groupList; a
	 * shorter list throws IndexOutOfBoundsException, which is caught and rolls back every insert.
	 * For example, two groups and one message insert group 0 and message 0, then fail on index 1,
	 * leaving nothing saved.
	 */
	public synchronized void saveGroupListData(ArrayList<TGroupInfo> groupList, ArrayList<TMessageInfo> messageList, ArrayList<TAttendeeInfo> addressList)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
			int size = groupList.size();
		    for(int i = 0; i < size;i++)
		    {
		    	TGroupInfo groupRec = groupList.get(i);
		    	TMessageInfo lastMsgRec = messageList.get(i);
		    	query = PoLinkMessageDBQuery.insertGroupQuery(groupRec);
		    	db.execSQL(query);
		    	
		    	query = PoLinkMessageDBQuery.insertMessageQuery(lastMsgRec);
		    	db.execSQL(query);
		    }
		    
		    // The attendee list is optional: null skips attendee inserts, while groups and
		    // messages are still committed.
		    if(addressList != null)
		    {
			    for(TAttendeeInfo rec : addressList )
			    {
			    	query = PoLinkMessageDBQuery.insertAttendeeQuery(rec);
			    	db.execSQL(query);
			    }
		    }
		    
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{		
			_e.printStackTrace();
		}
		finally
		{
			
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Builds one list from two queries: rows from the NotLinkUser query come first, then rows from
	 * the LinkUser query are appended. When neither query returns rows, the result is an empty
	 * list rather than null.
	 */
	public synchronized ArrayList<TAttendeeInfo> getGroupAttendeeList(long gid)
    {
		Cursor cursor = null;
    	ArrayList<TAttendeeInfo> addressInfoList = new ArrayList<TAttendeeInfo>();
    	SQLiteDatabase db = null;
    	
    	try
    	{
    		String query = PoLinkMessageDBQuery.selectGroupAttendeeListNotLinkUserQuery(gid);
    		db = getDB();	
        	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
					addressInfoList.add(getAttendeeInfo(tcursor));

				tcursor.close();
			}
			
			query = PoLinkMessageDBQuery.selectGroupAttendeeListLinkUserQuery(gid);
    		// getDB returns the same open handle here, because free has not run since the first
    		// query.
    		db = getDB();	
        	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
					addressInfoList.add(getAttendeeInfo(tcursor));

				tcursor.close();
			}
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();
			
			free();
		}
    	
    	return addressInfoList;
    }

	/**
	 * Returns the first attendee row for the given group and attendee ids, or null when none
	 * matches or reading fails.
	 */
	public synchronized TAttendeeInfo getAttendeeInfo(long gid, long aid)
    {
		String query = PoLinkMessageDBQuery.selectGroupAttendeeQuery(gid, aid);
		Cursor cursor = null;
    	TAttendeeInfo addressInfo = null;
    	SQLiteDatabase db = null;
    	
    	try
    	{
    		db = getDB();	
        	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				addressInfo = getAttendeeInfo(tcursor);

				tcursor.close();
			}
    	}
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
    	
    	return addressInfo;
    }
	
	/**
	 * Removes every attendee of one group inside a transaction; if the delete throws, nothing is
	 * removed.
	 */
	public synchronized void clearGroupAttendeeList(long gid)
	{
		String query = "";
		SQLiteDatabase db = null;

		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.deleteGroupAttendee(gid);
			db.execSQL(query);

			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Inserts the attendees in one transaction, so an exception on any record discards every
	 * record of this call. A null list throws inside the try and is only printed.
	 */
	public synchronized void saveGroupAttendeeListData(ArrayList<TAttendeeInfo> addressList)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
			int size = addressList.size();
		    for(int i = 0; i < size;i++)
		    {
		    	TAttendeeInfo addressRec = addressList.get(i);
		    	query = PoLinkMessageDBQuery.insertAttendeeQuery(addressRec);
		    	db.execSQL(query);
		    }
		    
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{
			_e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}

	/**
	 * Writes a single record with the same insert builder used for whole lists; whether an
	 * existing row is replaced depends on the SQL that PoLinkMessageDBQuery produces.
	 */
	public synchronized void updateGroupAttendeeData(TAttendeeInfo addressInfo)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
		    query = PoLinkMessageDBQuery.insertAttendeeQuery(addressInfo);
		    db.execSQL(query);
		    
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{
			_e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Public overload keyed by message id. It hands row mapping to the private
	 * getMessageInfo(TCursor) and returns null when no row matches or mapping fails, for example
	 * on an unknown STATUS value.
	 */
	public synchronized TMessageInfo getMessageInfo(int messageId)
	{
		String query = PoLinkMessageDBQuery.selectMessageInfoQuery(messageId);
		Cursor cursor = null;
    	TMessageInfo MessageInfo = null;
    	SQLiteDatabase db = null;
    	
    	try
    	{
    		db = getDB();	
        	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				MessageInfo = getMessageInfo(tcursor);
				
				tcursor.close();
			}
			
    	}
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
    	
    	return MessageInfo;
    }
	
	/**
	 * Runs the insert directly, without a transaction, and prints any failure.
	 */
	public synchronized void saveLastGroupMessage(TMessageInfo message)
	{
		String query = PoLinkMessageDBQuery.insertMessageQuery(message);
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.execSQL(query);
		}
		catch(Exception _e)
		{
			_e.printStackTrace();
		}
	}
	
	/**
	 * Deletes all messages of the group in a transaction; gid is an int here, while most other
	 * group methods take a long.
	 */
	public synchronized void clearGroupMessageList(int gid)
	{
		String query = "";
		SQLiteDatabase db = null;

		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.deleteGroupMessage(gid);
			db.execSQL(query);

			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Deletes only the message identified by mid within group gid, inside a transaction.
	 */
	public synchronized void deleteGroupMessage(long gid, int mid)
	{
		String query = "";
		SQLiteDatabase db = null;

		try
		{
			db = getDB();
			db.beginTransaction();

			query = PoLinkMessageDBQuery.deleteGroupMessage(gid, mid);
			db.execSQL(query);

			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * All-or-nothing batch insert: an exception on any message rolls back the whole list.
	 */
	public synchronized void saveGroupMessageListData(ArrayList<TMessageInfo> messageList)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
			int size = messageList.size();
		    for(int i = 0; i < size;i++)
		    {
		    	TMessageInfo MessageRec = messageList.get(i);
		    	query = PoLinkMessageDBQuery.insertMessageQuery(MessageRec);
		    	db.execSQL(query);
		    }
		    
			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Inserts a single message inside its own transaction, in the same way as
	 * saveGroupMessageListData with a one-element list.
	 */
	public synchronized void addGroupMessageData(TMessageInfo MessageRec)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.insertMessageQuery(MessageRec);
			db.execSQL(query);
			
			db.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Returns every message row of the group in the order the query yields them, or null when
	 * there are none. A failure while reading returns the messages read so far.
	 */
	public synchronized ArrayList<TMessageInfo> getGroupMessageList(long GroupId)
	{
		String query = PoLinkMessageDBQuery.GroupMessageListQuery(GroupId);
    	Cursor cursor = null;
    	ArrayList<TMessageInfo> MessageList = new ArrayList<TMessageInfo>();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
				{
					TMessageInfo item = getMessageInfo(tcursor);
					MessageList.add(item);
				}
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return MessageList;
	}
	
	/**
	 * Passes lastmsg and fristmsg to the query builder to select the rows; the return rules match
	 * those of the single-argument overload.
	 */
	public synchronized ArrayList<TMessageInfo> getGroupMessageList(long GroupId , int lastmsg, int fristmsg)
	{
		String query = PoLinkMessageDBQuery.GroupMessageListQuery(GroupId, lastmsg, fristmsg);
    	Cursor cursor = null;
    	ArrayList<TMessageInfo> MessageList = new ArrayList<TMessageInfo>();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
				{
					TMessageInfo item = getMessageInfo(tcursor);
					MessageList.add(item);
				}
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return MessageList;
	}		
	
	/**
	 * Same read and return rules as getGroupMessageList, applied to the rows selected by the
	 * invalid-list query.
	 */
	public synchronized ArrayList<TMessageInfo> getGroupMessageInvalidList(long GroupId)
	{
		String query = PoLinkMessageDBQuery.GroupMessageInvalidListQuery(GroupId);
    	Cursor cursor = null;
    	ArrayList<TMessageInfo> MessageList = new ArrayList<TMessageInfo>();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
				{
					TMessageInfo item = getMessageInfo(tcursor);
					MessageList.add(item);
				}
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return MessageList;
	}
	
	/**
	 * Returns null when no row exists and the mapped first row otherwise. If an exception is
	 * caught, it returns a default TMessageInfo, because lastmessage starts as a new object.
	 */
	public synchronized TMessageInfo getGroupLastMessage(long GroupId)
	{
		String query = PoLinkMessageDBQuery.GroupLastMessageQuery(GroupId);
    	Cursor cursor = null;
    	TMessageInfo lastmessage = new TMessageInfo();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				lastmessage = getMessageInfo(tcursor);
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return lastmessage;
	}
	
	/**
	 * Same three outcomes as getGroupLastMessage, for the message with the given id in the group.
	 */
	public synchronized TMessageInfo getGroupMessage(long GroupId , int Messageid)
	{
		String query = PoLinkMessageDBQuery.GroupMessageQuery(GroupId,Messageid);
    	Cursor cursor = null;
    	TMessageInfo message = new TMessageInfo();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				message = getMessageInfo(tcursor);
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();	
		}
		
		return message;
	}
	
	/**
	 * Returns the first column of the first row, 0 when no row comes back, or -1 on an exception.
	 */
	public synchronized int getGroupMessageCount(long GroupId)
	{
		String query = PoLinkMessageDBQuery.GroupMessageCountQuery(GroupId);
    	Cursor cursor = null;
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
			    int count = cursor.getInt(0);
			    // Closed before returning; the finally block checks isClosed, so the cursor is not
			    // closed twice.
			    cursor.close();
			    return count;
			}
		} 
    	catch (Exception ex) 
    	{
    		ex.printStackTrace();
			return -1;
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
    	
    	return 0;
	}
	
	/**
	 * Returns null for a group without share rows; otherwise it returns every row mapped through
	 * getShareInfo, or a partial list if reading fails.
	 */
	public synchronized ArrayList<TShareInfo> getGroupShareList(long groupId)
    {
		String query = PoLinkMessageDBQuery.selectGroupShareListQuery(groupId);
		Cursor cursor = null;
    	ArrayList<TShareInfo> shareList = new ArrayList<TShareInfo>();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();	
        	cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				
				for(boolean result = tcursor.moveFirst(); result; result = tcursor.moveNext())
				{
					shareList.add(getShareInfo(tcursor));
				}
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception ex) 
    	{
    		ex.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
    	
    	return shareList;
    	
    }
	
	/**
	 * Inserts all shares in one transaction, so a failure on any record discards the whole batch.
	 */
	public synchronized void saveGroupShareList(ArrayList<TShareInfo> shareList)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
		    db = getDB();
			db.beginTransaction();
			
			int size = shareList.size();
		    for(int i = 0; i < size; i++) {
		    	TShareInfo share = shareList.get(i);
		    	query = PoLinkMessageDBQuery.insertGroupShareQuery(share);
		    	db.execSQL(query);
		    }
		    
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{	
			_e.printStackTrace();
		}
		finally
		{			
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Deletes one group's share list in a transaction; removeGroupAllData runs the same delete as
	 * one of its steps.
	 */
	public synchronized void clearGroupShareList(long groupId)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.deleteGroupShareList(groupId);
			db.execSQL(query);
			
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{		
			_e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Writes cacheInfo through insertMessageCacheQuery inside a transaction; a failure leaves the
	 * cache table unchanged.
	 */
	public synchronized void updateGroupCacheData(TGroupCacheInfo cacheInfo)
	{
		String query = "";
		SQLiteDatabase db = null;
		
		try
		{
			db = getDB();
			db.beginTransaction();
			
			query = PoLinkMessageDBQuery.insertMessageCacheQuery(cacheInfo);
			db.execSQL(query);
			
			db.setTransactionSuccessful();
		}
		catch(Exception _e)
		{		
			_e.printStackTrace();
		}
		finally
		{
			if(db != null)
				db.endTransaction();
			free();
		}
	}
	
	/**
	 * Returns null when no cache row exists for gid and the mapped first row when one does. If an
	 * exception is caught, it returns an empty TGroupCacheInfo.
	 */
	public synchronized TGroupCacheInfo getGroupCacheData(long gid)
	{
		String query = PoLinkMessageDBQuery.selectMessageCacheQuery(gid);
    	Cursor cursor = null;
    	TGroupCacheInfo messageCacheInfo = new TGroupCacheInfo();
    	SQLiteDatabase db = null;
    	
    	try 
    	{	
    		db = getDB();	
    		cursor = db.rawQuery(query, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				TCursor tcursor = new TCursor(cursor);
				tcursor.moveFirst();
				messageCacheInfo = getMessageCacheInfo(tcursor);
				tcursor.close();
			}
			else
				return null;
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed() ) 		
				cursor.close();	
			
			free();
		}
		
		return messageCacheInfo;
	}
}
