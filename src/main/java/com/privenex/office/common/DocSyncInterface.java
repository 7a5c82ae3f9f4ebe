package com.privenex.office.common;

/**
 * 
 * @brief 문서 타입관련 기능 Interface
 * 
 */
public interface DocSyncInterface {
	
	/** Get doc Extension type
	 * @return Extension type		
	 */
	int getDocExtensionType();

	/** Get file full path
	 * @return 파일 full path		
	 */
	String getFilePath();
	
	/** 
	 *  save doc to po link server
	 */
	void SyncFileLocalToPoLink();
	
	/**
	 * Tells whether this document is synced through the link server.
	 */
	boolean isPoLinkSyncFile();
	
	/**
	 *  get fileID
	 *  @return 파일아이디 
	 */
	String getFileId();

	/**
	 * 
	 *  포링크 업로드 시작.
	 *  @param fileId 파일아이디
	 * @param uploadPath 업로드받을 서버 주소
	 *  
	 */
	void startPoLinkUpload(String fileId ,String uploadPath);
	
	/**
	 * Sets the local path used when an upload is saved.
	 */
	void setUploadSavePath(String savePath);


}
