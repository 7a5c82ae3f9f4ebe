package com.privenex.filemanager.polink.message;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.privenex.CommonContext;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Process-wide manager for group and share API requests and for the messaging database. It runs
 * API tasks one at a time, hands their results to the one screen that set itself as callback, and
 * tells the new message count to every registered listener.
 */
public class PoLinkMessageManager implements PoLinkGroupAPITask.PoLinkGroupAPICallback {

	private static PoLinkMessageManager mInstance = null;

	private static final int MAX_CONNECTION_ACTIVE_COUNT = 1;

	public interface PoLinkMessageCallback {
		public void onGroupAPIRequestStart(PoLinkMessageReqData reqData);
		public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData);
		public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData);
		public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData);
	}

	public interface PoLinkNewMsgCountResult {
		public void onGroupNewMsgCount(int newMessageCount, int unreadCount);
	}

	private PoLinkMessageCallback mCallback;
	private final ArrayList<PoLinkNewMsgCountResult> mNewMsgCountCallback = new ArrayList<PoLinkNewMsgCountResult>();
	private final ArrayList<AsyncTask> mActiveQueue = new ArrayList<AsyncTask>();
	private final ArrayList<AsyncTask> mRequestQueue = new ArrayList<AsyncTask>();

	private final PoLinkMessageDBManager mDBManager = new PoLinkMessageDBManager();
	private final PoLinkMessageData mData;

	public static PoLinkMessageManager getInstance() {
		if (null == mInstance) {
			mInstance = new PoLinkMessageManager();
		}
		return mInstance;
	}

	/**
	 * Opens the messaging database using the application context, so CommonContext must already be
	 * initialised when the first instance is built.
	 */
	private PoLinkMessageManager() {
		mDBManager.initialize(CommonContext.getApplicationContext());
		mData = new PoLinkMessageData(mDBManager);
	}

	public PoLinkMessageData getData() {
		return mData;
	}

	public void setPoLinkMessageCallback(PoLinkMessageCallback callback) {
		mCallback = callback;
	}

	public void removePoLinkMessageCallback() {
		mCallback = null;
	}

	public void addPoLinkNewMsgCountCallback(PoLinkNewMsgCountResult callback) {
		synchronized (mNewMsgCountCallback) {
			if (callback != null && !mNewMsgCountCallback.contains(callback)) {
				mNewMsgCountCallback.add(callback);
			}
		}
	}

	public void removePoLinkNewMsgCountCallback(PoLinkNewMsgCountResult callback) {
		synchronized (mNewMsgCountCallback) {
			mNewMsgCountCallback.remove(callback);
		}
	}

	public void requestGroupAPI(PoLinkMessageReqData reqData) {
		PoLinkGroupAPITask task = new PoLinkGroupAPITask(reqData, this);
		mRequestQueue.add(task);

		// start right away only when no other task is running
		if (mActiveQueue.size() < MAX_CONNECTION_ACTIVE_COUNT) {
			requestNext();
		}
	}

	/**
	 * Asks the server for the new message count and the unread notice count; the answer goes to
	 * the new message count listeners.
	 */
	public void requestNewMessageCount() {
		requestGroupAPI(new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT));
	}

	/**
	 * The server told a new message count along with another answer; the unread notice count is
	 * the one the cowork data holds. The co-work task tells it from its worker thread, and the
	 * listeners show it in views: it is handed on on the main thread.
	 */
	public void sendNewMsgCount(final int newMessageCount) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sendNewMsgCount(newMessageCount, PoLinkCoworkManager.getInstance().getData().getUnreadCount());
			}
		});
	}

	private void sendNewMsgCount(int newMessageCount, int unreadCount) {
		PoLinkMessagePref.setNewMsgCount(newMessageCount);
		synchronized (mNewMsgCountCallback) {
			for (PoLinkNewMsgCountResult callback : new ArrayList<PoLinkNewMsgCountResult>(mNewMsgCountCallback)) {
				callback.onGroupNewMsgCount(newMessageCount, unreadCount);
			}
		}
	}

	private void requestNext() {
		if (!mRequestQueue.isEmpty()) {
			AsyncTask task = mRequestQueue.remove(0);
			mActiveQueue.add(task);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private void apiTaskDidFinish(AsyncTask task) {
		mActiveQueue.remove(task);
		requestNext();
	}

	@Override
	public void onGroupAPIRequestStart(PoLinkGroupAPITask task, PoLinkMessageReqData reqData) {
		if (mCallback != null) {
			mCallback.onGroupAPIRequestStart(reqData);
		}
	}

	@Override
	public void onGroupAPIRequestCanceled(PoLinkGroupAPITask task, PoLinkMessageReqData reqData) {
		if (mCallback != null) {
			mCallback.onGroupAPIRequestCanceled(reqData);
		}
		apiTaskDidFinish(task);
	}

	@Override
	public void onGroupAPIRequestSuccess(PoLinkGroupAPITask task, PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT && resData.getResult().resultCode == 0) {
			sendNewMsgCount(resData.getGroupNewMessageCountData().nmc, resData.getGroupNewMessageCountData().unc);
		}
		if (mCallback != null) {
			mCallback.onGroupAPIRequestSuccess(reqData, resData);
		}
		apiTaskDidFinish(task);
	}

	@Override
	public void onGroupAPIRequestFail(PoLinkGroupAPITask task, PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		if (mCallback != null) {
			mCallback.onGroupAPIRequestFail(reqData, resData);
		}
		apiTaskDidFinish(task);
	}
}
