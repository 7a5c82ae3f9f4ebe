/*
 * Runs on the Handler's thread and turns each Message into a call on one optional
 * OnServiceResultListener. msg.what is passed on unchanged as the operation code. For the three
 * upload-completion codes, it first updates the shared PoDocInfoInterface so the open document
 * points at its new path or ID. If no listener is set, those document updates still happen and
 * nothing is notified.
 */
package com.privenex.common.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;

public class PoServiceProgressHandler extends Handler {

	Context m_oContext;
	PoDocInfoInterface m_oDocInfo;
	OnServiceResultListener m_oOnServiceResultListener;
	/**
	 * When true, POLINK_UPLOAD_CACHE_OK messages are dropped without any update or callback.
	 */
	boolean mIsPoFormat = false;
	
	public PoServiceProgressHandler(Context a_oContext, PoDocInfoInterface a_oDocInfo, boolean isPoFormat)
	{
		m_oContext = a_oContext;
		m_oDocInfo = a_oDocInfo;
		mIsPoFormat = isPoFormat;
	}
	
	public void setOnServiceResultListener(OnServiceResultListener a_oonServiceResultListener)
	{
		m_oOnServiceResultListener = a_oonServiceResultListener;
	}
	
	public interface OnServiceResultListener
	{
		public void onServiceResult(int operation, Object... args);
	}

	@Override
	public void handleMessage(Message msg)
	{
		int nOperation = msg.what;
		switch(nOperation)
		{
		// Progress message: arg1 carries the progress and obj an optional file name. The listener
		// gets (operation, fileOrNull, progress), so the name comes first and may be null.
		case 18:
			{
				int nProgress = msg.arg1;
				String strFile = null;
				if(msg.obj != null)
					strFile = (String)msg.obj;
	
				if(m_oOnServiceResultListener != null) {
					m_oOnServiceResultListener.onServiceResult(nOperation, strFile, nProgress);
				}
			}
			break;
			
		case FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_OK:
			// A null or empty path leaves the current path unchanged, but the listener is still
			// told.
			String path = (String)msg.obj;
			if(!TextUtils.isEmpty(path)) {
				m_oDocInfo.setCurrentPath(path);
			}
			if(m_oOnServiceResultListener != null) {
				m_oOnServiceResultListener.onServiceResult(nOperation);
			}
			break;
			
		// Moves the open document to the cached copy only when the uploaded file matches it. For
		// example, an uploaded "a.docx" of 2048 bytes matches a local "a.docx" of 2048 bytes. A
		// different name or size means no change and no callback.
		case FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_OK:
			if(mIsPoFormat == false)
			{
				Bundle oData = msg.getData();
				final String strFilePath = m_oDocInfo.getFilePath();
				final long nFileSize = oData.getLong("filesize");
				final String strFileId = oData.getString("fileId");
				String fileName = oData.getString("fileName");
				if(fileName.equals(FmFileUtil.getFileName(m_oDocInfo.getFilePath())) && nFileSize == FmFileUtil.getFileSize(strFilePath))
				{
					m_oDocInfo.setFilePath(oData.getString("cachePath"));
					m_oDocInfo.setFileId(strFileId);
				
					if(m_oOnServiceResultListener != null) {
						m_oOnServiceResultListener.onServiceResult(nOperation);
					}
				}
			}
			break;
			
		case FmFileDefine.FileOperation.POLINK_UPLOAD_FILE_OK:
			{
				Bundle oData = msg.getData();
				String preFileId = oData.getString("preFileId");
				String fileId = oData.getString("fileId");
				// The ID is replaced only if this document still has the ID the upload started
				// from. An upload of some other file then cannot retarget this document, and the
				// listener fires only on a match.
				if((m_oDocInfo.getFileId() != null) &&  (m_oDocInfo.getFileId().equals(preFileId))){
					m_oDocInfo.setFileId(fileId);
					if(m_oOnServiceResultListener != null) {
						m_oOnServiceResultListener.onServiceResult(nOperation);
					}		
				}
			}	
			break;
			
		// Same payload handling as case 18.
		case 120:
			{
				int nProgress = msg.arg1;
				String strFile = null;
				if(msg.obj != null)
					strFile = (String)msg.obj;
	
				if(m_oOnServiceResultListener != null) {
					m_oOnServiceResultListener.onServiceResult(nOperation, strFile, nProgress);
				}
			}
			break;
			
		default :
			// Every other code is forwarded with no extra arguments.
			if(m_oOnServiceResultListener != null) {
				m_oOnServiceResultListener.onServiceResult(nOperation);
			}
			break;
		}
	}
	
}
