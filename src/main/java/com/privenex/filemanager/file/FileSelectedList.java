/*
 * Collects the FileListItems picked for a copy or cut, together with the login ID and password for
 * the web site they belong to. The copy mode and the cut flag are linked: setMode derives the cut
 * flag, while setCut can override it afterwards. The list's type and path are read from the first
 * item only. Both search-based removals scan in order and drop just the first match.
 */
package com.privenex.filemanager.file;

import java.util.ArrayList;
import java.util.List;

public class FileSelectedList
{
	private List<FileListItem>	m_oItemList	= null;

	// for login web site
	private String	m_strID		= "";
	private String	m_strPW		= "";
	private int m_nCopyMode;
	private boolean m_bIsCut;
	
	public FileSelectedList( )
	{
		m_oItemList	= new ArrayList<FileListItem>( );
		m_nCopyMode = 0;
		m_bIsCut = false;
	}
	
	/**
	 * The copy mode stays at its default of 0 here.
	 */
	public FileSelectedList( boolean aIsCut )
	{
		m_oItemList	= new ArrayList<FileListItem>( );
		m_bIsCut = aIsCut;
	}
	
	/**
	 * Only mode 1 clears the cut flag; any other mode, including 0, sets it. So setMode(0) differs
	 * from the fresh state, where the mode is 0 and cut is false.
	 */
	public void setMode( int nMode ) { m_nCopyMode = nMode; 
	if( m_nCopyMode == 1 )
	{
		m_bIsCut =  false;
	}
	else
	{
		m_bIsCut = true;
	}
	
	}
	public int getMode() { return m_nCopyMode; };
	
	/**
	 * Returns -1 when the list is empty.
	 */
	public int getType()
	{
		if( m_oItemList.isEmpty() == false )
		{
			return m_oItemList.get(0).type;
		}
		return -1;
	}
	
	public String getPath()
	{
		if( m_oItemList.isEmpty() == false )
		{
			return m_oItemList.get(0).path;
		}
		return "";
	}
	
	public void setCut( boolean aIsCut ) { m_bIsCut = aIsCut;}
	public boolean isCut() { return m_bIsCut; }
	public void setUserInfo( String nID, String nPW )
	{
		m_strID = nID;
		m_strPW = nPW;
	}
	public String getId() { return m_strID; }
	public String getPassword() { return m_strPW; }
	
	public void add( FileListItem nItem )
	{
		m_oItemList.add( nItem );
	}

	public FileListItem get( int nIndex )
	{
		// An out-of-range index returns null instead of throwing; remove(int) follows the same
		// rule.
		if( m_oItemList.size() > nIndex && nIndex >= 0 )
		{
			return m_oItemList.get( nIndex );
		}
		
		return null;
	}
	
	public FileListItem remove( int nIndex )
	{
		if( m_oItemList.size() > nIndex && nIndex >= 0 )
		{
			return m_oItemList.remove( nIndex );
		}
		
		return null;
	}
	
	public FileListItem remove( FileListItem aItem )
	{
		FileListItem oItem = null;
		
		// The scan stops at the first item that equal() matches, so any duplicates of it remain in
		// the list.
		for( int i=0 ; i<m_oItemList.size() ; i++ )
		{
			FileListItem oSubItem = null;
			oSubItem = get( i );
			if( oSubItem == null )
			{
				break;
			}
			
			if( oSubItem.equal( aItem ) == true )
			{
				oItem = remove( i );
				break;
			}
		}
		
		return oItem;
	}
	
	public FileListItem remove( int aType, String aPath )
	{
		FileListItem oItem = null;
		
		for( int i=0 ; i<m_oItemList.size() ; i++ )
		{
			FileListItem oSubItem = null;
			oSubItem = get( i );
			if( oSubItem == null )
			{
				break;
			}
			
			if( oSubItem.equal( aType, aPath ) == true )
			{
				oItem = remove( i );
				break;
			}
		}
		return oItem;
	}
	
	public int size()
	{
		return m_oItemList.size();
	}
	
	public void clear()
	{
		// The mode and the cut flag are reset, but the stored ID and password are kept.
		m_oItemList.clear();
		m_nCopyMode = 0;
		m_bIsCut = false;
	}
}
