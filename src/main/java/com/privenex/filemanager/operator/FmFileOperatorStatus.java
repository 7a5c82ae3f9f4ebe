/*
 * Static, process-wide state for a single asynchronous file operation, plus upload info, a
 * new-file name, a Handler, a progress size and a registry of live operators. setAsyncOperation
 * claims the one slot and refuses while it is held, and clearAsyncOperation frees it.
 * CreateListIterator, hasListIteratorNext, advanceIterator and getCurrentIteratorNode walk the
 * stored item list in that order, counting successes until DestroyListIterator ends the walk.
 * Freeing the slot and dropping the iterator are separate calls, and FmFileOperator makes both.
 */
package com.privenex.filemanager.operator;

import android.os.Handler;

import com.privenex.filemanager.FmFileItem;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FmFileOperatorStatus{

	/**
	 * True from a successful setAsyncOperation until clearAsyncOperation, and only one operation
	 * can hold the slot.
	 */
	private static boolean m_bAsyncOperation = false;
	private static UiEnum.EUnitCommand m_nAsyncOperationCommand;
	private static FmFileItem m_oAsyncOperationFileItem;
	private static FmFileOperator m_oTargetOperator;
	private static int m_nErrorCode;
	private static String m_strTargetPathName;
	
	private static List<FmFileItem> m_listAsyncOperationName;
	private static int m_nSuccessItemCount;
	private static int m_nTotalItemCount;
	private static Iterator<FmFileItem> m_oListIterator;
	private static Iterator m_oSubListIterator;
	private static FmFileItem m_strCurrentIteratorNode;

	//UploadInfo//
	private static ArrayList<FmFileItem> m_oUploadList = new ArrayList<FmFileItem>();
	private static String m_strUploadDestPath;
	//UploadInfo//

	//For Create File//
	private static String m_strNewFileName;
	//For Create File//

	private static Handler m_oHandler;

	private static long m_nProgressSize = 0; // for download progress
	
	public static boolean getAsyncOperation() {
		return m_bAsyncOperation;
	}
	
	public static UiEnum.EUnitCommand getAsyncOperationCommand() {
		return m_nAsyncOperationCommand;
	}
	
	public static FmFileItem getAsyncOperationFileItem() {
		// Returns null whenever no operation is active, even if a file item was set earlier.
		return m_bAsyncOperation == false ? null : m_oAsyncOperationFileItem;
	}
	
	public static FmFileOperator getAsyncTargetOperator() {
		return m_oTargetOperator;
	}
	
	public static void setAsyncTargetOperator(FmFileOperator a_oTargetOperator) {
		m_oTargetOperator = a_oTargetOperator;
	}
	
	public static void setAsyncOperationFileItem(FmFileItem a_oAsyncOperationFileItem) {
		m_oAsyncOperationFileItem = a_oAsyncOperationFileItem;
	}
	
	public static void setTargetPathName(String aTargetPathName){
		m_strTargetPathName = aTargetPathName;		
	}
	
	public static String getTargetPathName(){
		return m_strTargetPathName;		
	}
	
	public static Iterator<FmFileItem> getListIterator(){
		return m_oListIterator;	
	}

	/**
	 * When an operation is active, returns false and changes nothing. Otherwise records the
	 * target, command, file item and list, resets the error code to 1 and the progress to 0, and
	 * returns true. The origin operator argument is not stored.
	 */
	public static boolean setAsyncOperation( FmFileOperator a_oOriginOperator,
			FmFileOperator a_oTargetOperator, 
			UiEnum.EUnitCommand a_eCommand,
			FmFileItem a_oFileItem,
			List<FmFileItem> a_listOperationName ) {
		if( m_bAsyncOperation ) {
			return false;
		} else {
			
			m_bAsyncOperation = true;
			m_oTargetOperator = a_oTargetOperator;
			m_nAsyncOperationCommand = a_eCommand;
			m_oAsyncOperationFileItem = a_oFileItem;
			m_listAsyncOperationName = a_listOperationName;
			m_nErrorCode = 1;
			m_nProgressSize = 0;
			return true;
		}
	}

	public static Iterator<FmFileItem> CreateListIterator(){
		Iterator<FmFileItem> oiListIterator = null;
		
		// A null or empty list returns null and leaves any earlier iterator and counts in place.
		if(m_listAsyncOperationName != null && 0 < m_listAsyncOperationName.size()){				
			m_oListIterator = m_listAsyncOperationName.iterator();
			m_oSubListIterator = m_listAsyncOperationName.iterator();
			// Counts restart with each new walk, so a three-item list gives total 3 and success 0.
			m_nSuccessItemCount = 0;
			m_nTotalItemCount = m_listAsyncOperationName.size();
			
			oiListIterator = m_oListIterator;
		}
		
		return oiListIterator;
	}
	
	/**
	 * add does not check for duplicates, so one operator can be registered twice, and each remove
	 * takes out one occurrence.
	 */
	private static List<FmFileOperator> sFileOperatorList = new ArrayList<FmFileOperator>();

	public static void addRefFileOperator(FmFileOperator a_oTargetOperator) {
		sFileOperatorList.add(a_oTargetOperator);
	}

	public static void removeRefFileOperator(FmFileOperator a_oTargetOperator) {
		if(sFileOperatorList.contains(a_oTargetOperator))
			sFileOperatorList.remove(a_oTargetOperator);
	}

	public static Iterator<FmFileOperator> getRefFileOperatorIterator(){
		return sFileOperatorList.iterator();	
	}
	
	public static boolean hasListIteratorNext(){
		if( m_oListIterator != null )
			return m_oListIterator.hasNext();
		else
			return false;					
	}

	public static void advanceIterator(){
		if(m_oListIterator != null)
			m_strCurrentIteratorNode = m_oListIterator.next();
	}
	
	/**
	 * The last node stays set after DestroyListIterator and clearAsyncOperation, since neither
	 * resets it.
	 */
	public static FmFileItem getCurrentIteratorNode(){
		if(m_strCurrentIteratorNode != null)		
			return m_strCurrentIteratorNode;		
		else
			return null;
	}

	public static void DestroyListIterator(){
		if(m_oListIterator != null)
			m_oListIterator = null;
		
		if(m_oSubListIterator != null)
			m_oSubListIterator = null;
		
		// The total count is left as is here, and only clearAsyncOperation zeroes it.
		m_nSuccessItemCount = 0;
	}
	
	public static void increaseSuccessCount(){
		// Counts only while a walk is active, and getSuccessCount reports 0 once the iterator is
		// destroyed.
		if(m_oListIterator != null)
			m_nSuccessItemCount++;
	}
	
	public static int getSuccessCount() {
		if(m_oListIterator != null)
			 return m_nSuccessItemCount;
		
		return 0;
	}	
	
	public static int getTotalCount() {
		return m_nTotalItemCount;
	}	

	/**
	 * Leaves the iterator, target operator, target path, upload info and Handler untouched.
	 */
	public static void clearAsyncOperation() {
		m_bAsyncOperation = false;
		m_nAsyncOperationCommand = UiEnum.EUnitCommand.eUC_None;
		m_oAsyncOperationFileItem = null;
		m_listAsyncOperationName = null;
		m_nErrorCode = 1;
		m_nProgressSize = 0;
		m_nTotalItemCount = 0;
	}	

	public static void setErrorCode(int a_nErrorCode) {
		m_nErrorCode = a_nErrorCode;
	}

	public static int getErrorCode() {
		return m_nErrorCode;
	}
	
	// For Create File//
	public static void setNewFileName(String a_strFileName) {
		m_strNewFileName = a_strFileName;
	}
	
	public static String getNewFileName() {
		return m_strNewFileName;
	}
	//For Create File//

	//For Upload//
	public static void setUploadInfo(List<FmFileItem> a_olistSelectedFiles, String strUploadDestPath){
		// Clears before copying, so passing the list returned by getUploadFileList would empty it.
		m_oUploadList.clear();
		m_oUploadList.addAll(a_olistSelectedFiles);
		m_strUploadDestPath = strUploadDestPath;
		
	}
	
	public static ArrayList<FmFileItem> getUploadFileList(){	
		// Returns the live static list, so callers that change it change the stored upload info.
		return m_oUploadList;
	}
	
	public static void clearUploadInfo(){
		m_oUploadList.clear();		
		m_strUploadDestPath = null;
	}

	public static String getUploadDestPath(){
		return m_strUploadDestPath;
	}
	//For Upload//
	
	public static void setHandler(Handler a_oHandler) {
		m_oHandler = a_oHandler;
	}

	public static Handler getHandler() {
		return m_oHandler;
	}

	public static void setProgressSize(long a_nProgressSize) {
		m_nProgressSize = a_nProgressSize;
	}
	public static long getProgressSize() {
		return m_nProgressSize;
	}

}
