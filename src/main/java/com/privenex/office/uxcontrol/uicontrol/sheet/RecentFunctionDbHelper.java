/*
 * Keeps a small SQLite table of recently used functions, keyed by a unique name and capped at
 * twenty rows. Each public method closes the handle left in m_oDb by the previous call, opens a
 * fresh readable or writable one, does its work and closes it again. getFunctionListCursor is the
 * exception: it leaves the handle open behind the cursor it returns, so that cursor is usable only
 * until the next call into this helper. New entries go through InsertFavorite, which rewrites an
 * existing name in place or evicts one row when the table is full.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentFunctionDbHelper extends SQLiteOpenHelper
{
    private static final String LOG_TAG = "RecentFunctionDbHelper.java";
    
    /**
     * Row cap of twenty; once the table holds this many rows, InsertFavorite deletes one before
     * adding a new name.
     */
    private static int MAX_NUM_OF_RECENT = 0x14;
    
    private static final String DATABASE_NAME = "recent_function_db.db";
    private static final String TABLE_NAME = "recent_function_table";
    
    /* Table Columns */
    public interface Columns
    {
        public static final String ID = "_id";
        public static final String FUNC_NAME = "name";
        public static final String FUNC_FORMAT = "format";
        public static final String FUNC_DESCRIPTION = "description";
    }

    private SQLiteDatabase m_oDb = null;
    
    public RecentFunctionDbHelper(Context a_oContext, SQLiteDatabase.CursorFactory a_oCursorFactory, int a_nVersion)
    {
        super(a_oContext, DATABASE_NAME, a_oCursorFactory, a_nVersion);
    }

    @Override
    public void onCreate( SQLiteDatabase a_oDb )
    {   
        // Both name and format are UNIQUE, so a new name whose format string already belongs to
        // another row breaks the constraint; the NOT NULL description is filled with an empty
        // string by the writers.
        a_oDb.execSQL( "CREATE TABLE " + TABLE_NAME + " (" + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Columns.FUNC_NAME + " TEXT UNIQUE NOT NULL, " + Columns.FUNC_FORMAT + " TEXT UNIQUE NOT NULL, " + Columns.FUNC_DESCRIPTION + " TEXT NOT NULL " + ");" );
    }


    @Override
    public void onUpgrade( SQLiteDatabase a_oDb, int a_nOldVersion, int a_nNewVersion ) 
    {
        // Upgrading drops the table and recreates it empty, so all stored recent entries are lost.
        if ( a_nNewVersion > a_nOldVersion )
        {
            a_oDb.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME );
            onCreate( a_oDb );
        }
    }
    
    public boolean IsExist(String a_strFuncName)
    {
        int nNumberOfRows = 0;
        
        if( m_oDb != null && m_oDb.isOpen() )
        {
            m_oDb.close();
        }

        m_oDb = this.getReadableDatabase();
        
        // Because names are UNIQUE the count is 0 or 1, so the result is true only when a row with
        // exactly this name exists.
        Cursor cursor = m_oDb.query( TABLE_NAME, null, Columns.FUNC_NAME + " = ?", new String[] { a_strFuncName }, null, null, null);
        nNumberOfRows = cursor.getCount();
        cursor.close();
        
        m_oDb.close();

        if( nNumberOfRows > 0 )
            return true;
        else
            return false;
    }

    public void InsertFavorite(String a_strFuncName, String a_strFuncFormat, String a_strFuncDescription)
    {
        if( m_oDb != null && m_oDb.isOpen() )
        {
            m_oDb.close();
        }

        m_oDb = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        Cursor cursor;

        values.put( Columns.FUNC_NAME, a_strFuncName );
        values.put( Columns.FUNC_FORMAT, a_strFuncFormat );
        // The description argument is not written; both the update and insert paths store an empty
        // string.
        values.put( Columns.FUNC_DESCRIPTION, "" );

        cursor = m_oDb.query( TABLE_NAME, null, Columns.FUNC_NAME + " = ?", new String[] { a_strFuncName }, null, null, null );

        if( cursor != null ) {
           
            // A matching name is rewritten in place, so re-adding an existing function keeps its
            // _id and changes only its format.
            if( cursor.getCount() > 0 ) {
                m_oDb.update( TABLE_NAME, values, Columns.FUNC_NAME + " = ?", new String[] { a_strFuncName } );
            }
            else { // INSERT NEW DB!!

                cursor.close();
                
                // Remove the oldest entry when the list is full
                cursor = m_oDb.query( TABLE_NAME, new String[] { Columns.ID, Columns.FUNC_NAME }, null, null, null, null, null );
                // With twenty rows, one row is deleted and the new one inserted, leaving twenty;
                // the deleted row is the first one this unordered query returns, removed by its
                // name.
                if (cursor != null && cursor.getCount() >= MAX_NUM_OF_RECENT)
                {
                    if (cursor.moveToFirst())
                    {
                        int index = cursor.getColumnIndex(Columns.FUNC_NAME);

                        String strDelete = cursor.getString(index);
                        m_oDb.delete(TABLE_NAME, Columns.FUNC_NAME + " = ?", new String[] { strDelete });                            
                    }
                }
                m_oDb.insert( TABLE_NAME, null, values );
            }

            if( cursor != null ) {
                cursor.close();
            }
        }        
        
        m_oDb.close();
    }

    public int updateFavorite( String a_strFuncName, String a_strFuncFormat, String a_strFuncDescription )
    {
        if( m_oDb != null && m_oDb.isOpen() )
        {
            m_oDb.close();
        }

        m_oDb = this.getWritableDatabase();
        
        int nRet = 0;
        ContentValues values = new ContentValues();

        values.put( Columns.FUNC_NAME, a_strFuncName );
        values.put( Columns.FUNC_FORMAT, a_strFuncFormat );
        values.put( Columns.FUNC_DESCRIPTION, "" );

        // Returns the number of rows changed: 0 when no row has this name (nothing is inserted),
        // otherwise 1.
        nRet = m_oDb.update( TABLE_NAME, values, Columns.FUNC_NAME + " = ?", new String[] { a_strFuncName } );
        
        m_oDb.close();
        
        return nRet;
    }    
    
    public Cursor getFunctionListCursor()
    {
        if( m_oDb != null && m_oDb.isOpen() )
        {
            m_oDb.close();
        }

        Cursor cursor;
        m_oDb = this.getReadableDatabase();
        
        String strColumns[] = {
                          Columns.ID,
                          Columns.FUNC_NAME,
                          Columns.FUNC_FORMAT,
                          Columns.FUNC_DESCRIPTION
                      };

        cursor = m_oDb.query( TABLE_NAME, strColumns, null, null, null, null, null );
        // Moves to the first row so callers can read it at once; on an empty table the move fails
        // and getCount is 0.
        cursor.moveToFirst();

        return cursor;
    }
}
