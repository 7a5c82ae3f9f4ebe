package com.privenex.filemanager;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the local folder that is listed, so that a file created, deleted or moved there by
 * another app updates the list (on the main thread).
 */
public class FmLocalFileObserver {

	public interface IFileObservingListener {
		void onUpdateList();
	}

	private static final int WATCHED_EVENTS = FileObserver.CREATE | FileObserver.DELETE
			| FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CLOSE_WRITE;

	private final IFileObservingListener mListener;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private FileObserver mFileObserver;

	public FmLocalFileObserver(Context context, IFileObservingListener listener) {
		mListener = listener;
	}

	/**
	 * Watches this folder from now on, instead of the one watched before.
	 */
	public void createFileObserver(String path) {
		stopObserving();
		mFileObserver = new FileObserver(path, WATCHED_EVENTS) {
			@Override
			public void onEvent(int event, String name) {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						mListener.onUpdateList();
					}
				});
			}
		};
	}

	public void startObserving() {
		if (mFileObserver != null) {
			mFileObserver.startWatching();
		}
	}

	public void stopObserving() {
		if (mFileObserver != null) {
			mFileObserver.stopWatching();
		}
	}
}
