/*
 * Runs one file operation on a background thread and posts its result back to a
 * FileAsyncControlHandler. run picks the FileManager call by operation code, then sends a message
 * whose what is the operation and whose arg1 is the result.
 */
package com.privenex.filemanager.async;

import android.os.Message;

import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.manager.FileManager;

public class FileAsyncController extends Thread 
{
	private int m_nOperation              				= -1;
    private FileAsyncControlHandler      m_oResultHandler 	= null;
	private FileListItem   m_oTargetItem              	= null;
	private boolean m_bOverwrite = false;

	public FileAsyncController(int operation, FileListItem targetItem, FileAsyncControlHandler resultHandler, boolean isOverwrite) 	
	{
		m_nOperation = operation;
		m_oTargetItem   = targetItem;
		m_oResultHandler = resultHandler;
		m_bOverwrite = isOverwrite;
	}
	
	/**
	 * Sets a static FileManager flag, so it affects FileManager as a whole rather than only this
	 * thread.
	 */
	public void Cancel()
	{
		FileManager.m_bCancel = true;
	}
	
	public void run()
	{
		// Stays -1 for a paste or move with no target item, and for any operation not listed, such
		// as 10.
		int fmResult = -1;
		
		Message msg = new Message();
		msg.what = m_nOperation;
		
		switch(m_nOperation)
		{
			case 0:
			case 1:
				if( m_oTargetItem != null )
					fmResult = FileManager.getInstance().paste(m_oResultHandler, m_oTargetItem, m_bOverwrite, m_nOperation);
				break;
			case 2:
				fmResult = FileManager.getInstance().delete(m_oResultHandler);			
				break;	
			case 20:
				fmResult = FileManager.getInstance().search(m_oResultHandler, m_oTargetItem);
				break;
		}
		
		if( m_oResultHandler != null )
		{
			msg.arg1 = fmResult;
			m_oResultHandler.sendMessage(msg);
		}
	}
}
