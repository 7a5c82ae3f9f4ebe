/*
 * Runs a supplied Runnable on an AsyncTask background thread and always returns true, so the
 * result carries no failure information.
 */
package com.privenex.filemanager.driveapi.sync.asynctask;

import android.os.AsyncTask;

public class PoSyncDriveAsyncTask  extends AsyncTask<Void, Void, Boolean>  {
    Runnable mAsyncRunnable;

    public PoSyncDriveAsyncTask(Runnable asyncRunnable) {
        mAsyncRunnable =  asyncRunnable;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        mAsyncRunnable.run();
        return true;
    }
}
