/*
 * Copies a single file to a destination with ExtStorageUtils.copyFileSaf on a background thread,
 * then posts the outcome to the caller's Handler on the UI thread; both paths come from the
 * constructor, not from execute().
 */
package com.privenex.office.saf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.filemanager.ExtStorageUtils;

import java.io.File;

public class SafCopyThread extends AsyncTask<String, Void, Boolean> {

    String srcFilePath;
    String targetSavePath;
    String toastPath;
    Handler oHandler;

    /**
     * The first argument becomes the copy source and the second the destination.
     */
    public SafCopyThread(String sCurrentDocPath, String sSrcFilePath, String sToastPath, Handler h) {
        targetSavePath = sSrcFilePath;
        srcFilePath = sCurrentDocPath;
        toastPath = sToastPath;
        oHandler = h;
    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        Boolean success = false;
        // A null or empty source fails without creating any File.
        if (TextUtils.isEmpty(srcFilePath)) {
            success = false;
        } else {
            File oSrcFile = new File(srcFilePath);
            File oDstFile = new File(targetSavePath);
            success = ExtStorageUtils.copyFileSaf(oSrcFile, oDstFile, null);
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (oHandler != null) {
            Message oMessage = new Message();
            if (toastPath != null) {
                oMessage.obj = toastPath;
                oMessage.what = -1555;
            } else {
                // Without a toast path, the handler receives two messages in order: this empty
                // one, then the result message.
                oHandler.sendEmptyMessage(-258);
                oMessage.what = -269;
            }

            // arg1 is 0 on success and 1 on failure.
            if (result) {
                oMessage.arg1 = 0;
            } else {
                oMessage.arg1 = 1;
            }
            oHandler.sendMessage(oMessage);
        }
    }
}
