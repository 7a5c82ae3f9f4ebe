package com.privenex.office.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FmFileUtil;

import java.io.File;

/**
 * The Class DocCopyThread.
 * @class DocCopyThread
 */
public class DocCopyThread extends AsyncTask<String, Void, String>
{
    /** The target save path and the source file path. */
    String targetSavePath, srcFilePath;
    
    /** The o handler. */
    Handler oHandler;
    
    /** The n ret. */
    int nRet;

    
	/**
	 * Instantiates a new doc copy thread.
	 * @param srcFilePath the source file path
	 * @param targetSavePath the target save path
	 * @param handler the handler notified when the copy ends
	 */
	public DocCopyThread(String srcFilePath, String targetSavePath, Handler handler) {
		this.targetSavePath = targetSavePath;
		this.srcFilePath = srcFilePath;
		oHandler = handler;
	}
	
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected String doInBackground(String... arrStr) 
    {
        // Both paths are only wrapped in File objects here; nothing touches the disk until the
        // copy, which runs off the UI thread.
        File srcFile = new File(srcFilePath);
        File dstFile = new File(targetSavePath);
        // Source and target are the same existing file: nothing to copy
        if(srcFilePath.equals(targetSavePath) && dstFile.exists() == true)
            nRet = 0;
        else
            nRet = FmFileUtil.copyFile(srcFile, dstFile, null);

        // The target path is returned whether or not the copy succeeded; the outcome travels in
        // nRet instead.
        return targetSavePath;
    }

    @Override
    protected void onPostExecute(String result) 
    {
        if ( oHandler != null )
        {
        	// Two messages are always sent in this order, -258 first and then -269 carrying the
        	// result; handlers may rely on that order.
        	oHandler.sendEmptyMessage(-258);
            
            Message msg = new Message();
            msg.what = -269;
            // Any nonzero copy result collapses to 1, so the receiver sees only 0 for success and
            // 1 for failure.
            msg.arg1 = (nRet == 0) ? 0 : 1;

            oHandler.sendMessage(msg);
        }
    }
}
