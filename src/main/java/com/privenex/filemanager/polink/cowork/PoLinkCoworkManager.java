/*
 * Runs cowork API requests and turns cowork database rows into FmFileItem objects for file lists.
 * requestCoworkAPI appends a PoLinkCoworkAPITask to a waiting queue, and only one task runs at a
 * time. The task reports back through the PoLinkCoworkAPICallback methods. These forward each
 * event to every registered PoLinkCoworkCallback and then start the next queued task. The read
 * methods lock the class object, read rows from PoLinkCoWorkDBManager (and, for shared files, also
 * PoLinkDBManager), and build items whose timestamps are scaled by 1000 and whose download flag
 * comes from PoLinkFileCacheUtil.
 */
package com.privenex.filemanager.polink.cowork;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;

import java.util.ArrayList;

public class PoLinkCoworkManager implements PoLinkCoworkAPITask.PoLinkCoworkAPICallback {
	
	/**
	 * Lazily created shared instance returned by getInstance. The constructor is public, so other
	 * instances can still be made directly, each with its own queues and listener list.
	 */
	private static PoLinkCoworkManager mInstance = null;

	/**
	 * Upper bound on mActiveQueue. With a value of 1, requests run strictly one after another, in
	 * the order requestCoworkAPI received them.
	 */
	private static final int MAX_CONNECTION_ACTIVE_COUNT = 1;

	/**
	 * Listener contract for UI code. The onCoworkAPITask* methods below turn each task event into
	 * one call of the matching method on every listener in mCallback.
	 */
	public interface PoLinkCoworkCallback {
		public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData);
		public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
		public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
		public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData);
	}
	
	/**
	 * Lock that guards mCallback. It is held while events are sent out, so listeners are called
	 * with it held, and a removal started from another thread waits until a dispatch loop ends.
	 */
	private final Object mCallbackSynchronize = new Object();
	/**
	 * Registered listeners with no duplicates and no nulls. addCallback rejects both, and the send
	 * methods still skip null entries.
	 */
	private ArrayList<PoLinkCoworkCallback> mCallback;
	/**
	 * Tasks that have been started and have not yet reported success, failure or cancellation. Its
	 * size is what isActiveOperation and requestCoworkAPI check.
	 */
	private ArrayList<AsyncTask> mActiveQueue;
	/**
	 * Tasks waiting to start, in FIFO order. requestNext always takes index 0.
	 */
	private ArrayList<AsyncTask> mRequestQueue;

	/**
	 * Source of the user's own shared files, which getSharedFiles lists before the cowork work
	 * rows.
	 */
	private PoLinkDBManager poLinkDBManager;

	/**
	 * Cowork database access behind every getter below and behind coworkData. free() releases it
	 * and sets it to null.
	 */
	private PoLinkCoWorkDBManager coworkDbManager = new PoLinkCoWorkDBManager();
	
	private PoLinkCoWorkData coworkData;

	public static PoLinkCoworkManager getInstance() {
		if(null == mInstance) {
			mInstance = new PoLinkCoworkManager();
		}
		return mInstance;
	}

	/**
	 * The database manager is initialized before PoLinkCoWorkData is built on top of it. Both use
	 * the application context, not a caller's context, so the instance does not hold on to an
	 * Activity.
	 */
	public PoLinkCoworkManager() {
		coworkDbManager.initialize(CommonContext.getApplicationContext());
		coworkData = new PoLinkCoWorkData(coworkDbManager);
		mCallback = new ArrayList<PoLinkCoworkCallback>();
		mActiveQueue = new ArrayList<AsyncTask>();
		mRequestQueue = new ArrayList<AsyncTask>();
		poLinkDBManager = PoLinkDBManager.getInstance(CommonContext.getApplicationContext());
	}
	
	public PoLinkCoWorkData getData() {
		return coworkData;
	}
	
	/**
	 * Releases the cowork database and drops the reference. The getters below and getData's
	 * backing object all read through coworkDbManager, so this belongs at the end of the manager's
	 * use.
	 */
	public void free() {
		coworkDbManager.free();
		coworkDbManager = null;
	}
	
	/**
	 * Duplicate or null callbacks are ignored, so registering the same listener twice still gives
	 * it one call per event.
	 */
	public void addCallback(final PoLinkCoworkCallback callback) {
		
		// The register runs on the calling thread, so the callback is added before this call
		// returns and receives every event sent afterwards.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (mCallbackSynchronize) {
					if( callback != null && !mCallback.contains(callback) ) {
						mCallback.add(callback);
					}
				}
			}
		});
		thread.run();
	}
	
	/**
	 * Unlike addCallback, this starts a new thread. The removal happens asynchronously after the
	 * call returns, so the listener may still get events already being sent out. Removing a
	 * listener that was never added has no effect.
	 */
	public void removeCallback(final PoLinkCoworkCallback callback) {
		
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (mCallbackSynchronize) {
					mCallback.remove(callback);
				}
			}
		});
		thread.start();
	}

	/**
	 * Only the message data held in coworkData is reset. Queued or running tasks and registered
	 * listeners are left as they are.
	 */
	public void accountLogout() {
		coworkData.resetMessageData();
	}
		
	/**
	 * Example: requests A, B and C arrive while idle. A is started at once, and B and C wait in
	 * mRequestQueue. When A reports back, apiTaskDidFinish starts B, and later C.
	 */
	public void requestCoworkAPI(PoLinkCoworkReqData reqData) {
		PoLinkCoworkAPITask task = new PoLinkCoworkAPITask(reqData, this);
		mRequestQueue.add(task);

		// start right away only when no other task is running
		if (mActiveQueue.size() < MAX_CONNECTION_ACTIVE_COUNT) {
			requestNext();
		}
	}

	/**
	 * The task is moved to mActiveQueue before it is executed, so isActiveOperation is already
	 * true by the time the task's first callback arrives. THREAD_POOL_EXECUTOR is a parallel pool,
	 * so the one-at-a-time limit comes from this queue logic, not from the executor.
	 */
	private void requestNext() {
		if (!mRequestQueue.isEmpty()) {
			AsyncTask task = mRequestQueue.get(0);
			mRequestQueue.remove(0);
			mActiveQueue.add(task);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Called once for each finished task, from success, failure and cancel alike. Skipping it
	 * would leave the task counted as active, and every later request would stay queued.
	 */
	private void apiTaskDidFinish(AsyncTask task) {
		mActiveQueue.remove(task);
		requestNext();
	}

	/**
	 * True from the moment a task is started until its finishing callback has notified listeners
	 * and removed it.
	 */
	public boolean isActiveOperation() {
		return mActiveQueue.size() > 0;
	}
	
	private void sendCoworkAPIReqStart(PoLinkCoworkReqData reqData) {
		
		synchronized (mCallbackSynchronize){
			for(PoLinkCoworkCallback callback : mCallback){
				if (callback != null){
					callback.onCoworkAPIRequestStart(reqData);
				}
			}			
		}
	}

	private void sendCoworkAPIReqSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {

		synchronized (mCallbackSynchronize) {
			for(PoLinkCoworkCallback callback : mCallback){
				if (callback != null){
					callback.onCoworkAPIRequestSuccess(reqData, resData);
				}
			}
		}
	}
	
	private void sendCoworkAPIReqFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {

		synchronized (mCallbackSynchronize){
			for(PoLinkCoworkCallback callback : mCallback){
				if (callback != null) {
					callback.onCoworkAPIRequestFail(reqData, resData);
				}
			}
		}
	}
	
	private void sendCoworkAPIReqCanceled(PoLinkCoworkReqData reqData) {
		synchronized (mCallbackSynchronize){
			for(PoLinkCoworkCallback callback : mCallback){
				if(callback != null){
					callback.onCoworkAPIRequestCanceled(reqData);
				}
			}
		}
	}

	/**
	 * Combines two sources. First come the user's own shared files, cloned from PoLinkDBManager
	 * and given the current user's full name as owner. Then come cowork works owned by someone
	 * else. Both parts keep only items whose extension type FmFileUtil.isShownFileType accepts.
	 * The context parameter is not used.
	 */
	@NonNull
	public ArrayList<FmFileItem> getSharedFiles(@NonNull Context context) {
		synchronized (PoLinkCoworkManager.class) {
			ArrayList<FmFileItem> coWorkFileList = new ArrayList<>();
			ArrayList<FmFileItem> SharedOwnFileList = poLinkDBManager.getSharedOwnFiles();
			for (FmFileItem ownSharedFile : SharedOwnFileList) {
				FmFileItem fileItem = ownSharedFile.clone();
				fileItem.m_nExtType = FmFileUtil.getExtType(ownSharedFile.getFullFileName());
				fileItem.setExtType(ownSharedFile.m_strExt);
				fileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
				fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(ownSharedFile).isFileCached();
				if (TextUtils.isEmpty(fileItem.ownerName)) {
					fileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
				}
				if (FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
					coWorkFileList.add(fileItem);
				}
			}

			// A work row is kept only when the user email is non-empty, differs from the row's
			// owner email, and the row has a non-blank fileId. Works owned by the user therefore
			// come only from the first list, and no work rows are listed while the user email is
			// empty.
			ArrayList<TGetWork> workList = coworkDbManager.getWorkList();
			for (TGetWork getWork : workList) {

				if (!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserEmail())
						&& !PoLinkUserInfo.getInstance().getUserEmail().equals(getWork.ownerEmail) && getWork.fileId != null && !getWork.fileId.trim().isEmpty()) {
					FmFileItem fileItem = new FmFileItem();
					fileItem.m_bIsFolder = false;
					fileItem.isMyFile = PoLinkUserInfo.getInstance().getUserEmail().equals(getWork.ownerEmail);
					fileItem.m_strFileId = getWork.fileId;
					fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(getWork.fileName);
					fileItem.m_strExt = FmFileUtil.getFileExtString(getWork.fileName);
					fileItem.m_nSize = getWork.fileSize;
					fileItem.lastRevision = getWork.fileRevision;
					fileItem.lastFileRevision = getWork.fileRevisionFile;
					// The long literal 1000l makes the multiplication run in long arithmetic. If
					// the source field is an int, a value above 2,147,483 is therefore widened
					// instead of wrapping, e.g. 3,000,000 gives 3,000,000,000.
					fileItem.m_nUpdateTime = getWork.fileLastModified * 1000l;
					fileItem.m_strAccountId = getWork.ownerId;
					fileItem.mStorageType = FmStorageType.NEW_SHARE;
					fileItem.shared = true;
					// getWork.id is the String work id (getSharedFileInfo calls trim on it).
					// Long.valueOf parses it, e.g. "42" becomes 42, and a non-numeric id throws
					// NumberFormatException.
					fileItem.shareId = Long.valueOf(getWork.id);
					fileItem.shareCreateItem = getWork.createdTime * 1000l;
					fileItem.shareUpdateItem = getWork.updateTime * 1000l;
					fileItem.ownerName = getWork.ownerName;
					// The extension type is computed from the full name rebuilt from m_strName and
					// m_strExt. It must be set before the isShownFileType filter below reads it.
					fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
					fileItem.setExtType(fileItem.m_strExt);
					fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
					fileItem.starredTime = getWork.starredTime;
					if (FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
						coWorkFileList.add(fileItem);
					}
				}
			}
			return coWorkFileList;
		}
	}

	/**
	 * Returns the database's work count directly, not the size of getSharedFiles. The result
	 * therefore does not go through that method's owner, file-id and type filters, and it leaves
	 * out the user's own shared files from PoLinkDBManager.
	 */
	@NonNull
	public int getSharedFileCount(@NonNull Context context) {
		synchronized (PoLinkCoworkManager.class) {

			return coworkDbManager.getWorkListCount();
		}
	}

	/**
	 * Builds items from cowork recent rows, skipping those owned by the current user or with a
	 * blank fileId and keeping only shown file types. isMyFile is fixed to false because of the
	 * owner check, and lastAccessTime is copied only here.
	 */
	@NonNull
	public ArrayList<FmFileItem> getCoworkRecentFiles(@NonNull Context context) {
		synchronized (PoLinkCoworkManager.class) {
			ArrayList<FmFileItem> coworkRecentFiles = new ArrayList<>();
			ArrayList<TRecent> coworkRecents = coworkDbManager.getCoWorkRecentList();
			for (TRecent recent : coworkRecents) {
				// The current user's email is the receiver of equals here. Unlike getSharedFiles,
				// this method has no empty-email check before the comparison.
				if (!PoLinkUserInfo.getInstance().getUserEmail().equals(recent.ownerEmail) && recent.fileId != null && !recent.fileId.trim().isEmpty()) {

					FmFileItem fileItem = new FmFileItem();
					fileItem.m_bIsFolder = false;
					fileItem.isMyFile = false;
					fileItem.m_strFileId = recent.fileId;
					fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(recent.fileName);
					fileItem.m_strExt = FmFileUtil.getFileExtString(recent.fileName);
					fileItem.m_nSize = recent.fileSize;
					fileItem.lastRevision = recent.fileRevision;
					fileItem.lastFileRevision = recent.fileRevisionFile;
					fileItem.m_nUpdateTime = recent.fileLastModified * 1000l;
					fileItem.m_strAccountId = recent.ownerId;
					fileItem.mStorageType = FmStorageType.NEW_SHARE;
					fileItem.shared = true;
					fileItem.shareId = Long.valueOf(recent.id);
					fileItem.shareCreateItem = recent.createdTime * 1000l;
					fileItem.shareUpdateItem = recent.updateTime * 1000l;
					fileItem.ownerName = recent.ownerName;
					fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
					fileItem.setExtType(fileItem.m_strExt);
					fileItem.lastAccessTime = recent.lastAccessTime;
					fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
					fileItem.starredTime = recent.starredTime;
					if (FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
						coworkRecentFiles.add(fileItem);
					}
				}
			}
			return coworkRecentFiles;
		}
	}

	/**
	 * Same filtering and mapping as getCoworkRecentFiles, but it reads the starred list and copies
	 * no last-access time.
	 */
	@NonNull
	public ArrayList<FmFileItem> getCoworkStarredFiles(@NonNull Context context) {
		synchronized (PoLinkCoworkManager.class) {
			ArrayList<FmFileItem> coworkStarredFiles = new ArrayList<>();
			ArrayList<TStarred> coworkStarreds = coworkDbManager.getCoWorkStarredList();
			for (TStarred recent : coworkStarreds) {
				if (!PoLinkUserInfo.getInstance().getUserEmail().equals(recent.ownerEmail) && recent.fileId != null && !recent.fileId.trim().isEmpty()) {
					FmFileItem fileItem = new FmFileItem();
					fileItem.m_bIsFolder = false;
					fileItem.isMyFile = false;
					fileItem.m_strFileId = recent.fileId;
					fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(recent.fileName);
					fileItem.m_strExt = FmFileUtil.getFileExtString(recent.fileName);
					fileItem.m_nSize = recent.fileSize;
					fileItem.lastRevision = recent.fileRevision;
					fileItem.lastFileRevision = recent.fileRevisionFile;
					fileItem.m_nUpdateTime = recent.fileLastModified * 1000l;
					fileItem.m_strAccountId = recent.ownerId;
					fileItem.mStorageType = FmStorageType.NEW_SHARE;
					fileItem.shared = true;
					fileItem.shareId = Long.valueOf(recent.id);
					fileItem.shareCreateItem = recent.createdTime * 1000l;
					fileItem.shareUpdateItem = recent.updateTime * 1000l;
					fileItem.ownerName = recent.ownerName;
					fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
					fileItem.setExtType(fileItem.m_strExt);
					fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
					fileItem.starredTime = recent.starredTime;
					if (FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
						coworkStarredFiles.add(fileItem);
					}
				}
			}
			return coworkStarredFiles;
		}
	}

	/**
	 * Same as getCoworkStarredFiles but reads the should-sync starred rows and also copies
	 * shouldSyncStarredTime onto each item. Callers comparing the two lists can tell pending
	 * starred changes apart by that field.
	 */
	@NonNull
	public ArrayList<FmFileItem> getShouldSyncCoworkStarredFiles(@NonNull Context context) {
		synchronized (PoLinkCoworkManager.class) {
			ArrayList<FmFileItem> coworkStarredFiles = new ArrayList<>();
			ArrayList<TStarred> coworkStarreds = coworkDbManager.getShouldSyncCoWorkStarredList();
			for (TStarred recent : coworkStarreds) {
				if (!PoLinkUserInfo.getInstance().getUserEmail().equals(recent.ownerEmail) && recent.fileId != null && !recent.fileId.trim().isEmpty()) {
					FmFileItem fileItem = new FmFileItem();
					fileItem.m_bIsFolder = false;
					fileItem.isMyFile = false;
					fileItem.m_strFileId = recent.fileId;
					fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(recent.fileName);
					fileItem.m_strExt = FmFileUtil.getFileExtString(recent.fileName);
					fileItem.m_nSize = recent.fileSize;
					fileItem.lastRevision = recent.fileRevision;
					fileItem.lastFileRevision = recent.fileRevisionFile;
					fileItem.m_nUpdateTime = recent.fileLastModified * 1000l;
					fileItem.m_strAccountId = recent.ownerId;
					fileItem.mStorageType = FmStorageType.NEW_SHARE;
					fileItem.shared = true;
					fileItem.shareId = Long.valueOf(recent.id);
					fileItem.shareCreateItem = recent.createdTime * 1000l;
					fileItem.shareUpdateItem = recent.updateTime * 1000l;
					fileItem.ownerName = recent.ownerName;
					fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
					fileItem.setExtType(fileItem.m_strExt);
					fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
					fileItem.starredTime = recent.starredTime;
					fileItem.shouldSyncStarredTime = recent.shouldSyncStarredTime;
					if (FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
						coworkStarredFiles.add(fileItem);
					}
				}
			}
			return coworkStarredFiles;
		}
	}

	/**
	 * Returns null when the database has no row for fileId or the row's fileId is blank. Unlike
	 * the list methods, it applies no owner or file-type filter, and isMyFile reflects whether the
	 * current user owns the work.
	 */
	public FmFileItem getCoworkFileInfo(@NonNull Context context, String fileId) {
		synchronized (PoLinkCoworkManager.class) {
			TGetWork getWork = coworkDbManager.getWorkFileInfo(fileId);
			FmFileItem fileItem = null;
			if(getWork == null) {
				fileItem = null;
			} else if (getWork.fileId != null && !getWork.fileId.trim().isEmpty()) {
				fileItem = new FmFileItem();
				fileItem.m_bIsFolder = false;
				fileItem.isMyFile = PoLinkUserInfo.getInstance().getUserEmail().equals(getWork.ownerEmail);
				fileItem.m_strFileId = getWork.fileId;
				fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(getWork.fileName);
				fileItem.m_strExt = FmFileUtil.getFileExtString(getWork.fileName);
				fileItem.m_nSize = getWork.fileSize;
				fileItem.lastRevision = getWork.fileRevision;
				fileItem.lastFileRevision = getWork.fileRevisionFile;
				fileItem.m_nUpdateTime = getWork.fileLastModified * 1000l;
				fileItem.m_strAccountId = getWork.ownerId;
				fileItem.mStorageType = FmStorageType.NEW_SHARE;
				fileItem.shared = true;
				fileItem.shareId = Long.valueOf(getWork.id);
				fileItem.shareCreateItem = getWork.createdTime * 1000l;
				fileItem.shareUpdateItem = getWork.updateTime * 1000l;
				fileItem.ownerName = getWork.ownerName;
				fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
				fileItem.setExtType(fileItem.m_strExt);
				fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
				fileItem.starredTime = getWork.starredTime;
			}
			return fileItem;
		}
	}

	/**
	 * Returns null, not an empty list, when the database gives no result. Here m_strFileId comes
	 * from the file id and shareId from the work id. No file-type filter is applied.
	 */
	public ArrayList<FmFileItem> getSharedFileInfo(@NonNull Context context, String[] keyWords) {
		// Rows are kept when their work id is non-blank, not their fileId, since the work id is
		// what Long.valueOf parses into shareId below.
		synchronized (PoLinkCoworkManager.class) {
			ArrayList<FmFileItem> sharedFiles = new ArrayList<>();
			ArrayList<TGetWork> shareInfoList = coworkDbManager.getSharedInfo(keyWords);
			if(shareInfoList == null) {
				sharedFiles = null;
			} else {
				for (TGetWork fileInfo : shareInfoList) {
					if (fileInfo.id != null && !fileInfo.id.trim().isEmpty()) {
						FmFileItem fileItem = new FmFileItem();
						fileItem.m_bIsFolder = false;
						fileItem.isMyFile = PoLinkUserInfo.getInstance().getUserEmail().equals(fileInfo.ownerEmail);
						fileItem.m_strFileId = fileInfo.fileId;
						fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(fileInfo.fileName);
						fileItem.m_strExt = FmFileUtil.getFileExtString(fileInfo.fileName);
						fileItem.m_nSize = fileInfo.fileSize;
						fileItem.lastRevision = fileInfo.fileRevision;
						fileItem.lastFileRevision = fileInfo.fileRevisionFile;
						fileItem.m_nUpdateTime = fileInfo.fileLastModified * 1000l;
						fileItem.m_strAccountId = fileInfo.ownerId;
						fileItem.mStorageType = FmStorageType.NEW_SHARE;
						fileItem.shared = true;
						fileItem.shareId = Long.valueOf(fileInfo.id);
						fileItem.shareCreateItem = fileInfo.createdTime * 1000l;
						fileItem.shareUpdateItem = fileInfo.updateTime * 1000l;
						fileItem.ownerName = fileInfo.ownerName;
						fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
						fileItem.setExtType(fileItem.m_strExt);
						fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();
						fileItem.starredTime = fileInfo.starredTime;
						sharedFiles.add(fileItem);
					}
				}
			}

			return sharedFiles;
		}
	}

	/**
	 * Passes the database value through under the same class lock as the other readers, so it does
	 * not overlap a list being built on another thread.
	 */
	public int getSharedCreateTime(String fileId) {
		synchronized (PoLinkCoworkManager.class) {

			int createTime = coworkDbManager.getSharedCreateTime(fileId);

			return createTime;
		}
	}
	
	/**
	 * Forwarded as is. The task stays in mActiveQueue until one of the finishing callbacks
	 * arrives.
	 */
	@Override
	public void onCoworkAPITaskStart(PoLinkCoworkAPITask task, PoLinkCoworkReqData reqData) {
		
		sendCoworkAPIReqStart(reqData);
	}

	/**
	 * Listeners are notified before the task is removed from the active queue. During
	 * onCoworkAPIRequestSuccess, isActiveOperation is still true, and the next queued task starts
	 * only after every listener has returned.
	 */
	@Override
	public void onCoworkAPITaskSuccess(PoLinkCoworkAPITask task, PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		
		sendCoworkAPIReqSuccess(reqData, resData);
		apiTaskDidFinish(task);
	}

	/**
	 * Same order as success: listeners first, then the queue moves on, so a failure does not stop
	 * the queued requests behind it.
	 */
	@Override
	public void onCoworkAPITaskFail(PoLinkCoworkAPITask task, PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		
		sendCoworkAPIReqFail(reqData, resData);
		apiTaskDidFinish(task);
	}

	/**
	 * A cancelled task also frees its slot. Otherwise the queue would stall behind it.
	 */
	@Override
	public void onCoworkAPITaskCanceled(PoLinkCoworkAPITask task, PoLinkCoworkReqData reqData) {
		
		sendCoworkAPIReqCanceled(reqData);
		apiTaskDidFinish(task);
	}
	
	/**
	 * Debug dump of coworkData's works to logcat under tag "scv", numbered from 1. It calls
	 * getOwner() and getFile() on every work, so each work needs both.
	 */
	public void printWorks() {
		ArrayList<UIWork> works = coworkData.getWorkList();
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- WORK START =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
		int i = 0;
		
		for( UIWork work : works) {
			i++;
			Log.d("scv", "[x1210x] work index=" + i + " id=" + work.getId() + ", ct=" + work.getCreateTime() + ", ut=" + work.getUpdateTime()
					+ ", ac=" + work.getAttendeeCount() + ", pa=" + work.getPublicAuthority() + ", cm=" + work.isCustomMode() 
					+ ", owner id=" + work.getOwner().getId() + ", name=" + work.getOwner().getName() + ", email=" + work.getOwner().getEmail()
					+ ", file id=" + work.getFile().getId() + ", name=" + work.getFile().getName() + ", size=" + work.getFile().getSize()
					+ ", lm=" + work.getFile().getLastModified() + ", rev=" + work.getFile().getRevision() + ", cw=" + work.getFile().getCountWebView()
					+ ", cc=" + work.getFile().getCountComment()  + ", oi=" + work.getFile().getOriginalId());
		}
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- WORK END =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}
	
	/**
	 * Debug dump of every user in coworkData, one log line per user between start and end markers.
	 */
	public void printUsers() {
		ArrayList<UIUser> users = coworkData.getUserList();
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- USER START =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
		for ( UIUser user : users ) {
			Log.d("scv", "[x1210x] user id=" + user.getId() + ", name=" + user.getName() + ", email=" + user.getEmail());
		}
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- USER END =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}
	
	/**
	 * Debug dump of the file list in coworkData with size, revision, view and comment counts and
	 * original id.
	 */
	public void printFiles() {
		ArrayList<UIFileInfo> files = coworkData.getFileList();
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- FILE START =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
		for( UIFileInfo file : files) {
			Log.d("scv", "[x1210x] file id=" + file.getId() + ", name=" + file.getName() + ", size=" + file.getSize() 
					+ ", lastModified=" + file.getLastModified() + ", rev=" + file.getRevision() + ", cw=" + file.getCountWebView()
					+ ", cc=" + file.getCountComment() + ", oi=" + file.getOriginalId());
		}
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- FILE END =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}
	
	/**
	 * Debug dump of each history entry followed by its attendees, whose index starts at 0, unlike
	 * the work index in printWorks. Each entry needs a non-null user and file info for the dump to
	 * finish.
	 */
	public void printHistories() {
		ArrayList<UIHistory> histories = coworkData.getHistoryList();
		
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- HISTORY START =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
		for( UIHistory history : histories ) {
			Log.d("scv", "[x1210x] history id=" + history.getIdNotice() + ", type=" + history.getType() + ", time=" + history.getTime() + ", read=" + history.getReadNotice() + ", comment=" +history.getComment() 
					+ ", user id=" + history.getUser().getId() + ", name=" + history.getUser().getName() + ", email=" + history.getUser().getEmail() 
					+ ", file id=" + history.getFileInfo().getId() + ", name=" + history.getFileInfo().getName() + ", size=" + history.getFileInfo().getSize() 
					+ ", lastModified=" + history.getFileInfo().getLastModified() + ", rev=" + history.getFileInfo().getRevision() + ", cw=" + history.getFileInfo().getCountWebView() 
					+ ", cc=" + history.getFileInfo().getCountComment() + ", oi=" + history.getFileInfo().getOriginalId());
			
			for( int i = 0; i < history.getAttendanceCount(); i++ ) {
				Log.d("scv", "[x1210x] attendee index=" + i + ", id=" + history.getAttendance(i).getName() + ", email=" + history.getAttendance(i).getEmail());
			}
		}
			
		Log.d("scv", "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- HISTORY END =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}
	
}
