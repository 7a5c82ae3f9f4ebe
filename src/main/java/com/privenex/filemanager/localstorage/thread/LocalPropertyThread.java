package com.privenex.filemanager.localstorage.thread;

import android.os.Handler;
import android.os.Looper;

import com.privenex.filemanager.FmFileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Counts the folders and files of the selected local items, with everything inside the selected
 * folders, and their total size. The result is told on the main thread.
 */
public class LocalPropertyThread extends Thread {

	public interface OnLocalPropertyDataListener {
		void setData(int folderCount, int fileCount, long totalSize);
	}

	private final ArrayList<FmFileItem> mFileItems;
	private final OnLocalPropertyDataListener mListener;
	private final Runnable mOnComplete;
	private volatile boolean mCanceled = false;

	private int mFolderCount;
	private int mFileCount;
	private long mTotalSize;

	/**
	 * @param onComplete run on the main thread after the listener got the result
	 */
	public LocalPropertyThread(ArrayList<FmFileItem> fileItems, OnLocalPropertyDataListener listener, Runnable onComplete) {
		mFileItems = new ArrayList<FmFileItem>(fileItems);
		mListener = listener;
		mOnComplete = onComplete;
	}

	public void cancel() {
		mCanceled = true;
	}

	@Override
	public void run() {
		for (FmFileItem item : mFileItems) {
			if (mCanceled) {
				return;
			}
			count(new File(item.getAbsolutePath()));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mCanceled) {
					return;
				}
				mListener.setData(mFolderCount, mFileCount, mTotalSize);
				if (mOnComplete != null) {
					mOnComplete.run();
				}
			}
		});
	}

	private void count(File file) {
		if (mCanceled) {
			return;
		}
		if (file.isDirectory()) {
			mFolderCount++;
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					count(child);
				}
			}
		} else if (file.exists()) {
			mFileCount++;
			mTotalSize += file.length();
		}
	}
}
