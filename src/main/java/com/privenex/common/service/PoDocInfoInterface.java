/*
 * Declares the contract for an open document's state: paths, file and editor ids, extension type,
 * size, modification and origin flags, setters, and a callback for a team properties result with
 * its result code.
 */
package com.privenex.common.service;

public interface PoDocInfoInterface {

	String getFilePath();
	String getCurrentPath();
	String getFileId();
	String getEditorId();
	int getDocExtensionType();
	long getDocSize();

	boolean isDocModified();
	boolean isExcuteByOtherApp();
	boolean isNewFile();
	boolean isNewTemplateFile();
	
	void setFileId(String fileId);
	void setFilePath(String a_sPath);
	void setCurrentPath(String a_sPath);
	void setExcuteByOtherApp(boolean a_bOtherApp);
	void setStarredTime( long a_lTime );

	void OnTeamPropertiesResult(boolean ret, boolean isDimDocServer, int resultCode);
}
