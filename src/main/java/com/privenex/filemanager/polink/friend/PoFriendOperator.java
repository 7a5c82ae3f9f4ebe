/*
 * Keeps a local store of the user's friends in step with a server, and tells registered listeners
 * when each run starts and ends. A public entry point checks the shared PoFriendOperatorStatus,
 * marks the kind of run and sends a first request through PoFriendOperatorAPI. Each server reply
 * comes back to one of the On* callbacks, which caches the data and calls requestNext to pick the
 * next request. When the run is done, the merged list is written to the database on a worker
 * thread. mSyncOperatorHandler then ends the run and sends the finish callback. A new run can only
 * start after the status has been reset by finishOperation.
 */
package com.privenex.filemanager.polink.friend;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.filemanager.polink.database.PoLinkContactDBManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddByNumberData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAttributeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendChangedListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendDeleteLastSendTimeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendHideData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendRevisionData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendShowData;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Registers itself as the API callback before every request, so each server reply comes back into
 * this instance's On* methods.
 */
public class PoFriendOperator implements PoFriendOperatorAPI.PoFriendOperatorAPICallback
{
	/**
	 * Returned at once by the public request methods: 1 means a run was started, and negative
	 * values mean nothing was sent.
	 */
	public final static int REQ_RESULT_OK		   		= 1;
	public final static int REQ_FAIL_OPERATING			= -1;
	public final static int REQ_FAIL_NOT_SYNCED			= -2;
	public final static int REQ_FAIL					= -10;

	public final static int RESULT_OK					= 100;
	public final static int RESULT_FAIL_HTTP_ERROR		= 101;

	/**
	 * Passed to onFriendEventStart so listeners can tell a first full download, an incremental
	 * update and an address-book sync apart.
	 */
	public final static int EVENT_INITIALIZE			= 10;
	public final static int EVENT_UPDATE				= 11;
	public final static int EVENT_SYNCHRONIZE			= 12;

	/**
	 * Both are static, so the run status, with its request and response caches, is shared by every
	 * path into this class.
	 */
	private static PoFriendOperator mOperator			= null;
	private static PoFriendOperatorStatus mOperatorStatus = null;
	private PoFriendOperatorAPI mFriendOperator			  = null;

	/**
	 * Codes for messages posted from worker threads to mSyncOperatorHandler, so the results are
	 * handled on the handler's thread.
	 */
	private final static int SYNC_EVENT_FRIEND_LIST_LOADED  = 1000;
	private final static int SYNC_EVENT_FRIEND_LIST_LOAD_FAIL  = 1001;
	private final static int SYNC_EVENT_FINISH_CALLBACK  = 1002;

	protected Context mContext;
	private ArrayList<PoFriendOperatorCallback> mCallbacks;

	/**
	 * Builds the instance lazily on the first call. The field initializer of mSyncOperatorHandler
	 * uses new Handler() with no Looper, so that first call must come from a thread that has a
	 * Looper, such as the main thread.
	 */
	public static PoFriendOperator getInstance()
	{
		if (mOperator == null) {
			synchronized(PoFriendOperator.class) {
				mOperator = new PoFriendOperator();
			}
		}
		return mOperator;
	}

	/**
	 * The status object is only created if none exists yet. It throws NullPointerException when no
	 * application context is available.
	 */
	private PoFriendOperator()
	{
		if(mOperatorStatus == null){
			mOperatorStatus = new PoFriendOperatorStatus();
		}
		mContext = CommonContext.getApplicationContext();
		mFriendOperator = PoFriendOperatorAPI.getInstance();
		mCallbacks = new ArrayList<PoFriendOperatorCallback>();

		if(mContext == null)
		{
			throw new NullPointerException("PoFriendOperator create fail, Context is NULL");
		}
	}

	/**
	 * Uses equals to skip duplicates, so a listener registered twice is still only notified once
	 * per event.
	 */
	public void addPoFriendOperatorCallback(PoFriendOperatorCallback callback)
	{
		if(!mCallbacks.contains(callback)){
			mCallbacks.add(callback);
		}
	}

	public void removePoFriendOperatorCallback(PoFriendOperatorCallback callback)
	{
		if(mCallbacks.contains(callback)){
			mCallbacks.remove(callback);
		}
	}

	/**
	 * Setting the revision to -1 makes isInitialized false. The next updateFriendList is then a
	 * full initialization into a table that has just been emptied.
	 */
	public void accountLogout(){
		PoLinkContactDBManager.getInstance(mContext).deleteAll();
		PoFriendPref.updateCurrentRevision(mContext, -1);
		PoFriendPref.setShowSyncBanner(mContext, false);
		PoFriendPref.setInitialSyncComplete(mContext, false);
		PoFriendPref.clearAddressSyncTime(mContext);
	}

	/**
	 * A stored revision of 0 or more means at least one full download has finished. -1 means none
	 * has.
	 */
	public boolean isInitialized(){
		return (PoFriendPref.getCurrentRevision(mContext) > -1);
	}

	private void callbackStartEvent(int eventType)
	{
		for(PoFriendOperatorCallback callback : mCallbacks)
		{
			callback.onFriendEventStart(eventType);
		}
	}

	private void callbackFinishEvent()
	{
		for(PoFriendOperatorCallback callback : mCallbacks)
		{
			callback.onFriendEventFinish();
		}
	}

	private void callbackAddEvent(){
		for(PoFriendOperatorCallback callback : mCallbacks)
		{
			callback.onFriendAdd();
		}
	}

	/**
	 * Returns null, not an empty list, when no download has finished yet. This lets callers tell
	 * "never synced" apart from "synced with no friends".
	 */
	public synchronized ArrayList<UiPoLinkContactItem> loadFriendList()
	{
		ArrayList<UiPoLinkContactItem> uiFriendList = null;

		if(isInitialized() == false)
		{
			return null;
		}

		uiFriendList = new ArrayList<UiPoLinkContactItem>();

		ArrayList<PoFriendData> friendList = PoLinkContactDBManager.getInstance(mContext).getFriendList();

		if(friendList != null)
		{
			for(PoFriendData data : friendList)
			{
				UiPoLinkContactItem contactItem = new UiPoLinkContactItem(data);
				uiFriendList.add(contactItem);
			}
		}

		return uiFriendList;
	}

	/**
	 * Picks initialization when no revision is stored, and otherwise an incremental update. Both
	 * begin with the attribute request, and the reply arrives in OnFriendGetAttributes, which sets
	 * the limits and calls requestNext.
	 */
	public int updateFriendList()
	{
		if(!mOperatorStatus.isEnableOperation())
		{
			return REQ_FAIL_OPERATING;
		}

		int eventType = 0;

		if(!isInitialized())
		{
			eventType = EVENT_INITIALIZE;

			mOperatorStatus.startInitFriendOperation();
		}
		else
		{
			eventType = EVENT_UPDATE;

			mOperatorStatus.startUpdateFriendOperation();
		}

		mFriendOperator.setPoFriendOperatorAPICallback(this);
		mFriendOperator.requestFriendAttribute();

		callbackStartEvent(eventType);

		return REQ_RESULT_OK;
	}

	/**
	 * Needs a finished initial download. The device contacts are read on a background thread, and
	 * the result or failure is posted to mSyncOperatorHandler, which goes on to the attribute
	 * request.
	 */
	public int syncFriendList()
	{
		if(!mOperatorStatus.isEnableOperation())
		{
			return REQ_FAIL_OPERATING;
		}

		if(!isInitialized())
		{
			return REQ_FAIL_NOT_SYNCED;
		}

		mOperatorStatus.startSyncFriendOperation();

		int eventType = EVENT_SYNCHRONIZE;
		callbackStartEvent(eventType);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				ExecutorService executor = Executors.newFixedThreadPool(1);
				Callable<ArrayList<PoFriendData>> callable = new PoFriendReqDataCallback();
				Future<ArrayList<PoFriendData>> future = executor.submit(callable);
				try {
					// Any exception thrown inside makeFriendData arrives here through future.get
					// and is reported as SYNC_EVENT_FRIEND_LIST_LOAD_FAIL.
					ArrayList<PoFriendData> reqData = future.get();
					Message msg = mSyncOperatorHandler.obtainMessage();
					msg.what = SYNC_EVENT_FRIEND_LIST_LOADED;
					msg.obj = reqData;
					mSyncOperatorHandler.sendMessage(msg);
				} catch (Exception e) {
					Message msg = mSyncOperatorHandler.obtainMessage();
					msg.what = SYNC_EVENT_FRIEND_LIST_LOAD_FAIL;
					mSyncOperatorHandler.sendMessage(msg);
				}
			}
		});
		thread.start();

		return REQ_RESULT_OK;
	}

	/**
	 * Sends a one-entry add request right away under the SyncFriend status, using the email as
	 * both name and address. The reply is handled in OnFriendAddResult, which then continues
	 * through requestNext.
	 */
	public int requestAddFriendByEmail(String email){

		if(!mOperatorStatus.isEnableOperation())
		{
			return REQ_FAIL_OPERATING;
		}

		if(!isInitialized())
		{
			return REQ_FAIL_NOT_SYNCED;
		}

		mOperatorStatus.startSyncFriendOperation();

		int localRevision = PoFriendPref.getCurrentRevision(mContext);

		PoFriendData data = new PoFriendData();
		data.name = email;
		data.email = email;

		ArrayList<PoFriendData> dataList = new ArrayList<PoFriendData>();
		dataList.add(data);

		mFriendOperator.setPoFriendOperatorAPICallback(this);
		mFriendOperator.requestAddFriendList(localRevision, dataList);

		callbackStartEvent(EVENT_SYNCHRONIZE);

		return REQ_RESULT_OK;
	}

	/**
	 * Unlike the hide request, a null or empty list returns REQ_FAIL without changing the status.
	 */
	public int requestShowFriendList(ArrayList<UiPoLinkContactItem> contactList)
	{
		if(!mOperatorStatus.isEnableOperation())
		{
			return REQ_FAIL_OPERATING;
		}

		if(!isInitialized())
		{
			return REQ_FAIL_NOT_SYNCED;
		}

		if(contactList == null || contactList.size() == 0)
		{
			return REQ_FAIL;
		}

		mOperatorStatus.startUpdateFriendOperation();

		int localRevision = PoFriendPref.getCurrentRevision(mContext);

		mFriendOperator.setPoFriendOperatorAPICallback(this);
		mFriendOperator.requestShowFriendList(localRevision, contactList);

		callbackStartEvent(EVENT_UPDATE);

		return REQ_RESULT_OK;
	}

	public int requestHideFriendList(ArrayList<UiPoLinkContactItem> contactList)
	{
		if(!mOperatorStatus.isEnableOperation())
		{
			return REQ_FAIL_OPERATING;
		}

		if(!isInitialized())
		{
			return REQ_FAIL_NOT_SYNCED;
		}

		mOperatorStatus.startUpdateFriendOperation();

		int localRevision = PoFriendPref.getCurrentRevision(mContext);

		mFriendOperator.setPoFriendOperatorAPICallback(this);
		mFriendOperator.requestHideFriendList(localRevision, contactList);

		callbackStartEvent(EVENT_UPDATE);

		return REQ_RESULT_OK;
	}

	/**
	 * Handles the worker-thread results on the thread whose Looper was current when the singleton
	 * was built.
	 */
	private Handler mSyncOperatorHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == SYNC_EVENT_FRIEND_LIST_LOADED)
			{
				ArrayList<PoFriendData> reqFriendData = (ArrayList<PoFriendData>)msg.obj;

				// The loaded contacts go into the request cache, which requestNext's SyncFriend
				// branch then sends in batches.
				mOperatorStatus.getReqCacheData().mFriendList.addAll(reqFriendData);

				mFriendOperator.setPoFriendOperatorAPICallback(PoFriendOperator.this);
				mFriendOperator.requestFriendAttribute();

				PoFriendPref.setInitialSyncComplete(mContext, true);
			}
			else if(msg.what == SYNC_EVENT_FRIEND_LIST_LOAD_FAIL)
			{
				//TODO 디비 읽기 실패 콜백 생각해야함.
				callbackFinishEvent();

				mOperatorStatus.finishOperation();
			}
			else if(msg.what == SYNC_EVENT_FINISH_CALLBACK)
			{
				mOperatorStatus.finishOperation();

				callbackFinishEvent();
			}
		}
	};

	/**
	 * Chooses the next step from the current run type and the cached server data. Each On* success
	 * callback ends by calling it, so the run moves forward one reply at a time until a database
	 * write or finish.
	 */
	private void requestNext()
	{
		PoFriendOperatorStatus.OperatorStatus currentStatus = mOperatorStatus.getCurrentOperation();
		PoFriendOperatorStatus.PoFriendOperatorReqCacheData reqData = mOperatorStatus.getReqCacheData();
		PoFriendOperatorStatus.PoFriendOperatorResCacheData resData = mOperatorStatus.getResCacheData();

		switch(currentStatus)
		{
			case initFriend:
			{
				// Until a last revision has been cached for this run, the server is first asked
				// for its latest revision and total count.
				if(resData.mLastRevision > -1)
				{
					int lastRevision = resData.mLastRevision;
					int totalCount = resData.mLastFriendCount;

					// With a page size of 50 and a total of 120, page 2 gives 100 > 120, which is
					// false, so page 3 is requested. Then 150 > 120 is true, so the revision is
					// stored and the pages are written.
					if(reqData.mPage * PoFriendOperatorStatus.MAX_COUNT_PER_PAGE > totalCount)
					{
						PoFriendPref.updateCurrentRevision(mContext, lastRevision);
						PoFriendPref.updateAddressSyncTime(mContext);
						// true empties the table first, because an initialization replaces the
						// whole list.
						updateFriendList(resData.mFriendList, true);
					}
					else
					{
						reqData.mPage++;

						mFriendOperator.setPoFriendOperatorAPICallback(this);
						mFriendOperator.requestGetFriendList(lastRevision, reqData.mPage, PoFriendOperatorStatus.MAX_COUNT_PER_PAGE);
					}
				}
				else
				{
					mFriendOperator.setPoFriendOperatorAPICallback(this);
					mFriendOperator.requestGetLastRevision();
				}
			}
			break;

			case updateFriend:
			{
				if(resData.mLastRevision > -1)
				{
					int lastRevision = resData.mLastRevision;
					int localRevision = PoFriendPref.getCurrentRevision(mContext);

					if(lastRevision > localRevision)
					{
						int revisionDiff = lastRevision - localRevision;
						// With a local revision of 10, a server revision of 25 and a limit of 10,
						// the gap of 15 is too large. The revision is reset to -1 and
						// updateFriendList starts over as an initialization. finishOperation runs
						// first so that this new run is allowed to start.
						if(revisionDiff > PoFriendOperatorStatus.MAX_REVISION_DIFFERENCE)
						{
							mOperatorStatus.finishOperation();

							PoFriendPref.updateCurrentRevision(mContext, -1);
							PoFriendPref.clearAddressSyncTime(mContext);

							this.updateFriendList();
						}
						else
						{
							mFriendOperator.setPoFriendOperatorAPICallback(this);
							mFriendOperator.requestChangeList(localRevision);
						}
					}
					else
					{
						// The server has nothing newer. Changes collected by
						// OnFriendChangedListResult, which has already stored the new revision,
						// are written now.
						PoFriendPref.updateAddressSyncTime(mContext);

						if(resData.mFriendList != null && resData.mFriendList.size() > 0)
						{
							updateFriendList(resData.mFriendList, false);
						}
						else
						{
							mOperatorStatus.finishOperation();

							callbackFinishEvent();
						}
					}
				}
				else
				{
					mFriendOperator.setPoFriendOperatorAPICallback(this);
					mFriendOperator.requestGetLastRevision();
				}
			}
			break;

			case SyncFriend:
			{
				ArrayList<PoFriendData> friendList = reqData.mFriendList;
				ArrayList<PoFriendData> reqFriendList = new ArrayList<PoFriendData>();

				// mAddCount counts the batches already accepted. With 25 contacts and a batch size
				// of 10, batches cover indices 0–9, 10–19 and 20–24. The fourth pass starts at 30,
				// finds nothing and ends the sync.
				int index = reqData.mAddCount * PoFriendOperatorStatus.MAX_COUNT_PER_UPDATE_REQUEST;
				int reqSize = friendList.size();

				for(int i=index; i<reqSize; i++)
				{
					if(i >= 0 && i < friendList.size()) {
						PoFriendData friendData = friendList.get(i);
						reqFriendList.add(friendData);

						if (reqFriendList.size() == PoFriendOperatorStatus.MAX_COUNT_PER_UPDATE_REQUEST) {
							break;
						}
					}
				}

				if(reqFriendList.size() > 0)
				{
					// Uses the revision from the latest add reply if there is one, and otherwise
					// the stored revision.
					int lastRevision = resData.mLastRevision > -1 ? resData.mLastRevision : PoFriendPref.getCurrentRevision(mContext);

					mFriendOperator.setPoFriendOperatorAPICallback(this);
					mFriendOperator.requestAddFriendList(lastRevision, reqFriendList);

				}
				else
				{
					// All batches have been sent, so the revision from the last add reply becomes
					// the local revision.
					if(resData.mLastRevision > -1) {
						PoFriendPref.updateCurrentRevision(mContext, resData.mLastRevision);
					}

					if(resData.mFriendList != null && resData.mFriendList.size() > 0)
					{
						updateFriendList(resData.mFriendList, false);
					}
					else
					{
						mOperatorStatus.finishOperation();

						PoFriendPref.updateAddressSyncTime(mContext);
						PoFriendPref.setInitialSyncComplete(mContext, true);

						callbackFinishEvent();
					}
				}
			}
			break;
		}
	}

	/**
	 * The database write runs off the calling thread. SYNC_EVENT_FINISH_CALLBACK is only posted
	 * after updateContactsList returns, so the finish callback comes after the data is stored.
	 */
	private void updateFriendList(final ArrayList<PoFriendData> friendList, final boolean bClearTable)
	{
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				Context appContext = CommonContext.getApplicationContext();
				if(bClearTable)
				{
					PoLinkContactDBManager.getInstance(appContext).deleteAll();
				}

				Log.d("FriendDB", "[DB][Friend] writeFriendList Start");
				PoLinkContactDBManager.getInstance(appContext).updateContactsList(friendList);
				Log.d("FriendDB", "[DB][Friend] writeFriendList Finish");

				Message message = mSyncOperatorHandler.obtainMessage();
				message.what = SYNC_EVENT_FINISH_CALLBACK;
				mSyncOperatorHandler.sendMessage(message);
			}
		});

		thread.start();
	}

	/**
	 * Collects the device's contacts for syncFriendList. Each contact with one or more addresses
	 * that pass isAddPossible becomes one PoFriendData, so a contact with two accepted addresses
	 * gives two entries.
	 */
	public class PoFriendReqDataCallback implements Callable<ArrayList<PoFriendData>>
	{
		public ArrayList<PoFriendData> call() throws Exception {
			return makeFriendData();
		}

		private ArrayList<PoFriendData> makeFriendData() throws Exception
		{
			ArrayList<PoFriendData> friendList = new ArrayList<PoFriendData>();

			Context appContext = CommonContext.getApplicationContext();
			ContentResolver cr = appContext.getContentResolver();
			Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

			try
			{
				int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					String id = cursor.getString(idIndex);
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// Sends one extra query for each contact to fetch the email rows that match
					// its id.
					Cursor emailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id},  null);
					emailCur.moveToFirst();

					while (!emailCur.isAfterLast()) {
						String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

						if(isAddPossible(email))
						{
							PoFriendData friendData = new PoFriendData();
							friendData.name = name;
							friendData.email = email;
							friendData.lastSendTime = 0;
							friendData.isShow = true;
							friendList.add(friendData);
						}

						emailCur.moveToNext();
					}

					emailCur.close();
					cursor.moveToNext();
				}
			}
			catch (Exception e) {
				// Rethrows so that future.get fails and the handler gets
				// SYNC_EVENT_FRIEND_LIST_LOAD_FAIL. The finally block still closes the main
				// cursor.
				throw new Exception(e);
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}

			return friendList;
		}

		/**
		 * For an address that differs from the signed-in user's own, rejects it when it is already
		 * in the local store or when StringUtil says it is not a valid email.
		 */
		private boolean isAddPossible(String email)
		{
			boolean isPossible = true;

			if(!PoLinkUserInfo.getInstance().getUserData().getEmail().equals(email))
			{
				boolean isExist = PoLinkContactDBManager.getInstance(CommonContext.getApplicationContext()).isExistLocalData(email);
				boolean isValid = StringUtil.isValidEmail(email);
				if(isExist || !isValid)
				{
					isPossible = false;
				}
			}

			return isPossible;
		}
	}

	@Override
	public void OnFriendResult(PoResultFriendData oResultFriendData) {

	}

	/**
	 * Stores the server's batch size, revision-gap limit and page size before requestNext runs. On
	 * an error code the run ends without calling requestNext.
	 */
	@Override
	public void OnFriendGetAttributes(PoResultFriendAttributeData oResultFriendData) {
		if(oResultFriendData.resultCode == 0)
		{
			int maxCountPerUpdateReq = oResultFriendData.maxCountPerUpdateRequest;
			int maxRevisionDiff = oResultFriendData.maxRevisionDifference;
			int maxCountPerPage = oResultFriendData.maxCountPerPage;

			mOperatorStatus.setAttributes(maxCountPerUpdateReq, maxRevisionDiff, maxCountPerPage);

			requestNext();
		}
		else
		{
			// On an attribute error the operation ends and listeners get a finish callback.
			mOperatorStatus.finishOperation();

			callbackFinishEvent();

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * On success, only a SyncFriend run continues. It keeps the returned entries, counts the batch
	 * as sent and records the new revision before requestNext sends the next batch.
	 */
	@Override
	public void OnFriendAddResult(PoResultFriendAddData oResultFriendData) {
		if(oResultFriendData.resultCode == 0)
		{
			PoFriendOperatorStatus.OperatorStatus status = mOperatorStatus.getCurrentOperation();

			switch(status)
			{
				case SyncFriend:
				{
					if(oResultFriendData.list != null && oResultFriendData.list.size() > 0)
					{
						mOperatorStatus.getResCacheData().mFriendList.addAll(oResultFriendData.list);
					}

					mOperatorStatus.getReqCacheData().mAddCount++;
					mOperatorStatus.getResCacheData().mLastRevision = oResultFriendData.lastRevision;

					this.requestNext();
				}
				break;

				default:
				{

				}
			}

		}
		else
		{
			mOperatorStatus.finishOperation();

			// onFriendAdd is only fired here, on failure, and always before onFriendEventFinish.
			callbackAddEvent();
			callbackFinishEvent();

			// On a 403 result the local revision is dropped and a full initialization is started.
			if(oResultFriendData.resultCode == 403)
			{
				PoFriendPref.updateCurrentRevision(mContext, -1);
				PoFriendPref.clearAddressSyncTime(mContext);

				updateFriendList();
			}

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * Only failures are handled. A 403 result resets the revision and restarts with an
	 * initialization, the same as the other callbacks.
	 */
	@Override
	public void OnFriendAddPhoneResult(PoResultFriendAddByNumberData oResultFriendData) {
		if(oResultFriendData.resultCode != 0)
		{
			mOperatorStatus.finishOperation();

			if(oResultFriendData.resultCode == 403)
			{
				PoFriendPref.updateCurrentRevision(mContext, -1);
				PoFriendPref.clearAddressSyncTime(mContext);

				updateFriendList();
			}

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * A successful hide during an update run ends that run and at once starts a new
	 * updateFriendList, so the change is pulled back as an incremental update.
	 */
	@Override
	public void OnFriendHideResult(PoResultFriendHideData oResultFriendData) {
		if(oResultFriendData.resultCode == 0)
		{
			PoFriendOperatorStatus.OperatorStatus status = mOperatorStatus.getCurrentOperation();

			switch(status)
			{
				case updateFriend:
				{
					mOperatorStatus.finishOperation();

					updateFriendList();
				}
				break;

				default:
				{

				}
			}

		}
		else
		{
			mOperatorStatus.finishOperation();

			if(oResultFriendData.resultCode == 403)
			{
				PoFriendPref.updateCurrentRevision(mContext, -1);
				PoFriendPref.clearAddressSyncTime(mContext);

				updateFriendList();
			}

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * Same flow as hide. On a failure other than 403, only the status is reset.
	 */
	@Override
	public void OnFriendShowResult(PoResultFriendShowData oResultFriendData) {
		if(oResultFriendData.resultCode == 0)
		{
			PoFriendOperatorStatus.OperatorStatus status = mOperatorStatus.getCurrentOperation();

			switch(status)
			{
				case updateFriend:
				{
					mOperatorStatus.finishOperation();

					updateFriendList();
				}
				break;

				default:
				{

				}
			}

		}
		else
		{
			mOperatorStatus.finishOperation();

			if(oResultFriendData.resultCode == 403)
			{
				PoFriendPref.updateCurrentRevision(mContext, -1);
				PoFriendPref.clearAddressSyncTime(mContext);

				updateFriendList();
			}
		}
	}

	@Override
	public void OnFriendDeleteLastSendTimeResult(PoResultFriendDeleteLastSendTimeData oResultFriendData) {
		if(oResultFriendData.resultCode != 0)
		{
			mOperatorStatus.finishOperation();

			if(oResultFriendData.resultCode == 403)
			{
				PoFriendPref.updateCurrentRevision(mContext, -1);
				PoFriendPref.clearAddressSyncTime(mContext);

				updateFriendList();
			}

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * During initialization or update, caches the server's latest revision and friend count, then
	 * requestNext decides between paging, a change list or finishing.
	 */
	@Override
	public void OnFriendRevisionResult(PoResultFriendRevisionData oResultFriendData) {

		if(oResultFriendData.resultCode == 0)
		{
			PoFriendOperatorStatus.OperatorStatus status = mOperatorStatus.getCurrentOperation();

			switch(status)
			{
				case initFriend:
				{
					mOperatorStatus.getResCacheData().mLastRevision = oResultFriendData.lastRevision;
					mOperatorStatus.getResCacheData().mLastFriendCount = oResultFriendData.totalCount;

					//no friend
					if(oResultFriendData.totalCount == 0)
					{

					}

					requestNext();
				}
				break;

				case updateFriend:
				{
					mOperatorStatus.getResCacheData().mLastRevision = oResultFriendData.lastRevision;
					mOperatorStatus.getResCacheData().mLastFriendCount = oResultFriendData.totalCount;

					requestNext();
				}
				break;

				default:
				{

				}
			}
		}
		else
		{
			mOperatorStatus.finishOperation();

			callbackFinishEvent();

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * Appends the page to the response cache. requestNext then compares the page number with the
	 * total to decide whether to ask for more.
	 */
	@Override
	public void OnFriendListResult(PoResultFriendListData oResultFriendData) {

		if(oResultFriendData.resultCode == 0)
		{
			if(oResultFriendData.list != null && oResultFriendData.list.size() > 0)
			{
				mOperatorStatus.getResCacheData().mFriendList.addAll(oResultFriendData.list);
			}

			requestNext();
		}
		else
		{
			mOperatorStatus.finishOperation();

			callbackFinishEvent();

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * Stores the server revision locally before calling requestNext. That makes lastRevision no
	 * greater than the local value, so the next step writes the collected changes instead of
	 * asking again.
	 */
	@Override
	public void OnFriendChangedListResult(PoResultFriendChangedListData oResultFriendData) {

		if(oResultFriendData.resultCode == 0)
		{
			PoFriendOperatorStatus.OperatorStatus status = mOperatorStatus.getCurrentOperation();

			switch(status)
			{
				case updateFriend:
				{
					if(oResultFriendData.resultList != null && oResultFriendData.resultList.size() > 0)
					{
						mOperatorStatus.getResCacheData().mFriendList.addAll(oResultFriendData.resultList);
					}

					int revision = oResultFriendData.revision;
					PoFriendPref.updateCurrentRevision(mContext, revision);

					requestNext();
				}
				break;

				default:
				{

				}
			}
		}
		else
		{
			mOperatorStatus.finishOperation();

			callbackFinishEvent();

			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultFriendData.resultCode);
		}
	}

	/**
	 * Any transport failure ends the current run and notifies listeners, whichever request failed.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		mOperatorStatus.finishOperation();

		callbackFinishEvent();
	}

	public interface PoFriendOperatorListener
	{
		public void onFriendlistLoaded();
	}

	/**
	 * Each started run is paired with one onFriendEventStart and, on the paths that end it, one
	 * onFriendEventFinish.
	 */
	public interface PoFriendOperatorCallback
	{
		public void onFriendEventStart(int eventType);
		public void onFriendEventFinish();
		public void onFriendAdd();
	}
}
