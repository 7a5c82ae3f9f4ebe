/*
 * Common contract for the file-operation objects the factory caches: listener registration,
 * listing by file id, refresh, deleting a list of items, cancelling, and reporting which API type
 * an object serves.
 */
package com.privenex.filemanager.driveapi;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.FmOperationApiType;

import java.util.List;

public interface IFmFileOperationAPI {
	
	void addEventListener(FmOperationAPIFactory.IOperationEventListener a_oListener);
	
	void removeEventListener(FmOperationAPIFactory.IOperationEventListener a_oListener);
	
	boolean getFileList(String a_strfileId, boolean bRecrusive);
	
	boolean refresh();
	
	int delete(List<FmFileItem> a_listDeletePath);
	
	void cancel();
	
	FmOperationApiType getOperationAPIType();
}
