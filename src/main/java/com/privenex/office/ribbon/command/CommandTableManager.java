/*
 * Keeps one process-wide map from each ribbon command event to its CommandItem, built from an item
 * list chosen by document type. init(docType) has to run first: it picks the list, empties the map
 * and records the type. getInstance throws IllegalStateException until a list exists, and it fills
 * the map lazily whenever the map is empty. All state is static, so the single instance only gives
 * getItem access to the shared map.
 */
package com.privenex.office.ribbon.command;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandEvent;

import java.util.LinkedHashMap;

public class CommandTableManager {
	
	private static	CommandTableManager 					m_oCommandTable			= new CommandTableManager();
	private static 	CommandItemList							m_oCommandItemList;
	private static 	LinkedHashMap<RibbonCommandEvent, CommandItem> 	m_CommandHashMap;
	private static 	int 									mDocType 				= 0;	// doctype으로 commandItem ui를 구성한다.

	/**
	 * Runs once, while m_oCommandTable is initialised statically, and creates the map that every
	 * static method relies on.
	 */
	private CommandTableManager() {
		m_CommandHashMap = new LinkedHashMap<RibbonCommandEvent, CommandItem>();
	}
	
	@Deprecated
	public static void init(){
		m_oCommandItemList = new CommandItemList();
	}
	
	public static void init( int docType ){
		
		// Types 1 and 6 share one list class. An unlisted type keeps whatever list was set before,
		// but the map is still cleared and mDocType is still replaced, so the next getInstance
		// rebuilds from the old list with the new type.
		switch (docType)
		{
			case 1:
				m_oCommandItemList = new CommandItemListWordHwp();
				break;
			case 3:
				m_oCommandItemList = new CommandItemListSlide();
				break;
			case 2:
				m_oCommandItemList = new CommandItemListSheet();
				break;
			case 5:
				m_oCommandItemList = new CommandItemListPdf();
				break;
			case 8:
				m_oCommandItemList = new CommandItemListText();
				break;
			case 6:
				m_oCommandItemList = new CommandItemListWordHwp();
				break;				
			case 33:
				m_oCommandItemList = new CommandItemListVmemoEditor();				
				break;
			case 32:
				m_oCommandItemList = new CommandItemListVmemoPlayer();
				break;
			default:
				break;
		}
		m_CommandHashMap.clear();
		mDocType = docType;
	}
	
	/**
	 * Returns true once a list has been set, that is when init has already run.
	 */
	public static boolean isInitialized(){
		if( m_oCommandItemList != null )
			return true;
		return false;
	}
	
	
	public static CommandTableManager getInstance(Context oContext){
		if( m_oCommandItemList == null )
			throw new IllegalStateException();
		
		// If the list returns an empty array, the map stays empty and the rebuild runs again on
		// every call.
		if(m_CommandHashMap.isEmpty())
			putItems();
		return m_oCommandTable;
	}
	
	private static void putItems(){
		CommandItem[] oCommandList = m_oCommandItemList.getCommandItemArray(mDocType);
		CommandItem oItem;
		m_CommandHashMap.clear();
		for( int i = 0; i < oCommandList.length; i++ ){
			oItem = oCommandList[i];
			// If two items share an event, the later item replaces the earlier one, and the key
			// keeps its first insertion position in the LinkedHashMap.
			m_CommandHashMap.put(oItem.getoEvent(), oItem);
		}
	}
		
	public CommandItem getItem(RibbonCommandEvent oEventKey) {
		return m_CommandHashMap.get(oEventKey);
	}	
	
	/**
	 * After clearing, the next getInstance rebuilds the map from the current list.
	 */
	public void clearCommandHashMap() {
		if(m_CommandHashMap != null)
			m_CommandHashMap.clear();
	}
}
