/*
 * Operator for co-work shared documents, built on the singleton PoLinkHttpInterface. Each request
 * first sets this object as the cowork result listener, so the server's answer arrives in one of
 * the callbacks below, which forward it to the registered listeners. The list is paged: refresh
 * asks for page 1 and loadMore asks for the page after the last one received. OnHttpCoworkList
 * writes each page to the PoLinkCoworkManager data and adds it to mShareList. The mIsInRefresh
 * flag blocks overlapping refreshes and is cleared by list results or a list failure. Download
 * progress reaches listeners through a Handler message with what 18.
 */
package com.privenex.filemanager.driveapi.cowork;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReadLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoCoworkShareFileOperatorAPI implements IFmFileOperationAPI, PoLinkHttpInterface.OnHttpCoworkResultListener {

	private static final String TAG = PoCoworkShareFileOperatorAPI.class.getSimpleName(); 
    /**
     * Page size used by both refresh and loadMore.
     */
    private static final int MAX_SHARELIST_COUNT 	= 50;
	Context mContext;
	private Handler mProgressHandler;
	
	/**
	 * Page number of the last list result received, -1 until the first one arrives.
	 */
	private int mPage 	= -1;
	/**
	 * Number of items in the last page received, -1 until then.
	 */
	private int mLoadCount = -1;
	/**
	 * Last result of getCoworkProperty, set in OnHttpCoworkGet and returned by
	 * getCoworkFileInfoResult.
	 */
	private PoResultCoworkGet mShareInfo;
	
	/**
	 * Being a set, a listener added twice is kept only once and is notified once per event.
	 */
	private final Set<FmOperationAPIFactory.IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<FmOperationAPIFactory.IOperationEventListener>());
	/**
	 * Work items gathered across pages. It is emptied when page 1 arrives and appended for later
	 * pages.
	 */
	private final ArrayList<PoCoworkWork> mShareList = new ArrayList<PoCoworkWork>();
	
	public PoCoworkShareFileOperatorAPI(Context a_context) {
		this.mContext = a_context;
		// A null context falls back to the application context, so network checks and database
		// lookups still have one.
		if (this.mContext == null) {
		    this.mContext = CommonContext.getApplicationContext();
		}
		
		// This Handler is passed to IHttpCoworkDownloadFile. A message with what 18 carries the
		// progress in arg1 and the file path in obj; arg1 is widened to long for
		// onDownloadProgress.
		mProgressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				switch( msg.what )
				{
					// download progress
					case 18 :
						
						int progress = msg.arg1;
						String downloadPath = (String)msg.obj;
						
						for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
							listener.onDownloadProgress(getOperationAPIType(), downloadPath, progress);
						
						break;
				}
			}
		};
	}
	
	public int getLoadCount() {
		return mLoadCount;
	}
	
	public FmOperationApiType getOperationAPIType(){
		return FmOperationApiType.CoWorkShare;
	}
	
	
	public void addEventListener(FmOperationAPIFactory.IOperationEventListener a_oListener)
	{
		mEventListeners.add(a_oListener);
	}
	
	public void removeEventListener(FmOperationAPIFactory.IOperationEventListener a_oListener)
	{
		mEventListeners.remove(a_oListener);
	}
	
	
	
	public PoResultCoworkGet getCoworkFileInfoResult()
	{
		return mShareInfo;
	}
	
	
	/**
	 * Set just before refresh sends its list request. It is cleared when OnHttpCoworkList gets an
	 * error code, a null list or a normal page, and when OnHttpFail reports a list failure.
	 */
	private boolean mIsInRefresh = false;
	public boolean refresh() {
		// With no network, no request is sent and listeners get onUpdate at once.
		if (DeviceUtil.isNetworkEnable(mContext)) {
			// While a refresh is pending, further calls send nothing but still return true.
			if (!mIsInRefresh) {
				// First page of 50 items, notice times of 0, sort by "TIME" and notice view on.
				// loadMore sends the same values for later pages.
				final int a_sPage = 1;
				final int a_sCount = MAX_SHARELIST_COUNT;
				final int a_sNoticeEarlyTime = 0;
				final int a_sNoticeLateTime = 0;
				final String a_sSort = "TIME";
				final boolean a_bNoticeView = true;
				
				mIsInRefresh = true;
				PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);	
				PoLinkHttpInterface.getInstance().IHttpCoworkList(a_sPage, a_sCount, a_sNoticeEarlyTime, a_sNoticeLateTime, a_sSort, a_bNoticeView);
			}
		} else {
			for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
				listener.onUpdate(getOperationAPIType());
		}
		
		// Returns true in every case, so the result does not tell whether a request was sent.
		return true;
	}
	
	public boolean getFileList(String a_strfileId,boolean bRecrusive)
	{
		return false;	// cowork에선 사용되지 않는다
	}
	
	public int delete(List<FmFileItem> a_listDeletePath)
	{
		return 0;	// cowork에선 사용되지 않는다
	}
	
	
	/**
	 * The numeric shareId is sent as a string with both long arguments at 0L. Completion arrives
	 * in OnHttpCoworkDownloadComplete and progress through mProgressHandler.
	 */
	public void downloadShareFile(FmFileItem a_oFileItem, String destPath)
	{
		String fileId = a_oFileItem.m_strFileId;
		String shareId = String.valueOf( a_oFileItem.shareId );
		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkDownloadFile(shareId, fileId, 0L, 0L, destPath, mProgressHandler);
	}
	
	public void downloadShareFile(String a_strShareId, String a_strFileId, String destPath)
	{
		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkDownloadFile(a_strShareId, a_strFileId, 0L, 0L, destPath, mProgressHandler);
	}
	
	public void cancel()
	{
		PoLinkHttpInterface.getInstance().IHttpCancel();
	}
	
	/**
	 * Looks up by file id alone with an empty work id. Success comes back through OnHttpCoworkGet
	 * and failure through OnHttpFail, both with category 7.
	 */
	public void getCoworkProperty(FmFileItem a_oFileItem)
	{
		String fileId = a_oFileItem.m_strFileId;
		String workId = "";
		
		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkGet(fileId,workId);
	}
	
	/**
	 * The answer is reported to listeners as onResult with category 57.
	 */
	public void readLink(String a_strWorkId)
	{
		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkReadLink(a_strWorkId);
	}
	
	/**
	 * Sends one share id per item in a single delete request. The result reaches listeners through
	 * onCoworkDeleteResult.
	 */
	public void setCoworkDocumentDelete(List<FmFileItem> coworkDelete)
	{
		ArrayList<String>  shareIdList = new ArrayList<String>();
		
		for(FmFileItem a_fileItem : coworkDelete)
			shareIdList.add(String.valueOf(a_fileItem.shareId ));

		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkDelete(shareIdList);
	}

	public void setCoworkDocumentHide(List<FmFileItem> coworkHide, boolean isHide)
	{
		ArrayList<String>  shareIdList = new ArrayList<String>();
		
		for(FmFileItem a_fileItem : coworkHide)
			shareIdList.add(String.valueOf(a_fileItem.shareId ));

		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		// The hide flag is sent as isHide holds.
		PoLinkHttpInterface.getInstance().IHttpCoworkHide(shareIdList, isHide);
	}

	public void setCoworkDocumentHide(FmFileItem a_oFileItem, boolean a_isHide)
	{
		ArrayList<String>  shareIdList = new ArrayList<String>();
			shareIdList.add(String.valueOf(a_oFileItem.shareId));
			
			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkHide(shareIdList, a_isHide);
	}
	
	/**
	 * Asks for the page after mPage with the same size and sort as refresh, and leaves
	 * mIsInRefresh untouched. Because that page is not 1, its items are appended to mShareList.
	 */
	public void loadMore() {
		final int page = mPage + 1;
		PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpCoworkList(page, MAX_SHARELIST_COUNT, 0, 0, "TIME", true);
	}
	
	/**
	 * Asks for a single item of page 1. OnHttpCoworkList sees a count of 1 and handles the answer
	 * as the unread check, leaving the list alone.
	 */
	public void requestNeedUpdate(){
        PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(PoCoworkShareFileOperatorAPI.this);  
        PoLinkHttpInterface.getInstance().IHttpCoworkList(1, 1, 0, 0, "TIME", true);
	}
	
    public FmFileItem getFileItemWithFileId( String a_strFileId )
    {
        // A null id returns null without touching the database.
        if( a_strFileId == null )
            return  null;
        
        return PoLinkDBManager.getInstance(mContext).getPoDriveFile( a_strFileId );
    }
    
	/**
	 * Required by the listener interface. Create results, like those of the other empty callbacks
	 * below, are dropped here.
	 */
	@Override
	public void OnHttpCoworkCreate(PoResultCoworkCreate oResult) 
	{
	
	}
	
	@Override
	public void OnHttpCoworkDelete(PoResultCoworkDelete oResult) 
	{
		for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			listener.onCoworkDeleteResult(oResult);
	}
	
	@Override
	public void OnHttpCoworkList(PoResultCoworkList oResult) {
		
		// On a non-zero result code mIsInRefresh is cleared so later refresh calls can run.
		if(oResult.resultCode != 0) {
			mIsInRefresh = false;
			return;
		}
		
		
		if(oResult.workList == null) {
			mIsInRefresh = false;
			return;
		}
		
		// 미확인 공유문서 개수 요청용
		int count = oResult.requestData.JsonParam.optInt("count");
		if (count == 1) {
			int unReadCount = 0;
			
			// If the answer does not hold exactly one item, no listener is told, but the method
			// still returns here.
			if (oResult.workList != null && oResult.workList.size() == 1) {
				int oldLastUpdateDTime = PoLinkCoworkManager.getInstance().getData().getLastUpdateTime();
				int latestUpdateTime = oResult.workList.get(0).updateTime;
				
				// unReadCount is 1 when the stored last update time is before the newest
				// item's time, and 0 otherwise. Listeners get it as result code with category 55.
				if(oldLastUpdateDTime < latestUpdateTime) { // 최신정보가 더 크게 오면 새로운 정보가 있다
					// For example, a stored time of 100 and a newest item time of 120 give 1, so
					// listeners get onResult(type, 1, 55, 1).
					unReadCount = 1; // 미확인 공유문서 카운트를 위한 임의의 값
				}
				for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
					listener.onResult(getOperationAPIType(), 1 ,55, unReadCount);
			}
			return;
		}
		
		
		CoLog.d(TAG, "-----------------------------------CoWork DB START ----------------------------");
		long startime = System.currentTimeMillis();
		
		// Page 1 starts the in-memory list over; any other page is appended after what is already
		// held.
		if (oResult.page == 1) {
			mShareList.clear();
		}

		// The stored data is updated with the page first. The in-memory list, count and page
		// number are set only after that.
		PoLinkCoworkManager.getInstance ().getData().updateCoWorkList(oResult.page, oResult.workList);
		PoLinkCoworkManager.getInstance ().getData().shrinkCoworkStarred();
		
		CoLog.d(TAG, "-----------------------------------CoWork DB FINISH ----------------------------");
		long endtime = System.currentTimeMillis();
		CoLog.d(TAG, "CoWork DB TIME: :" + (endtime - startime));
		
		mShareList.addAll(oResult.workList);		
		// For example, page 1 with 50 items followed by page 2 with 12 leaves mLoadCount 12, mPage
		// 2 and 62 items in mShareList.
		mLoadCount = oResult.workList.size();
		mPage = oResult.page;
		
		
		// A copy: a listener told may set up an operator, which adds itself as a listener
		for(FmOperationAPIFactory.IOperationEventListener listener : new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners))
			listener.onUpdate(getOperationAPIType());
		// Cleared only after every listener has been told, so a refresh called from within
		// onUpdate is ignored.
		mIsInRefresh = false;
	}
	
	@Override
	public void OnHttpCoworkGet(PoResultCoworkGet oResult) 
	{
		// Stored before notifying, so listeners can read it through getCoworkFileInfoResult while
		// handling onResult.
		mShareInfo = oResult;
		for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			listener.onResult(getOperationAPIType(),1 ,7, 0);
	}
	
	@Override
	public void OnHttpCoworkAddAttendee(PoResultCoworkAddAttendee oResult) 
	{
	
	}
	
	@Override
	public void OnHttpCoworkDeleteAttendee(
			PoResultCoworkDeleteAttendee oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkCopyFile(PoResultCoworkCopyFile oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkRecentAttendee(PoResultCoworkRecentAttendee oResult) 
	{
	}
	
	@Override
	public void OnHttpCoworkModifyAuthority(
			PoResultCoworkModifyAuthority oResult) 
	{
	}
	
	/**
	 * The hide result goes to listeners unchanged; the request sent either hide or unhide as the
	 * caller chose.
	 */
	@Override
	public void OnHttpCoworkHide(PoResultCoworkHide oResult) {
		for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			listener.onCoworkHideResult(oResult);
	}
	
	@Override
	public void OnHttpCoworkCreatePOFile(PoResultCoworkCreatePOFile oResult) {
	}
	
	@Override
	public void OnHttpCoworkDeletePOFile(PoResultCoworkDeletePOFile oResult) 
	{
	}
	
	
	@Override
	public void OnHttpCoworkNoticeList(PoResultCoworkNoticeList oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkNoticeClear(PoResultCoworkNoticeClear oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkDownloadComplete(String a_strPath, PoResultCoworkDownload oResult) 
	{
		// Passes the path the file was written to along with the result.
		for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			listener.onDownload(getOperationAPIType(), a_strPath, oResult);
	}
	
	@Override
	public void OnHttpCoworkNoticeReadMark(PoResultCoworkNoticeReadMark oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkNoticeUnreadCount(PoResultCoworkNoticeUnreadCount oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkRefusePush(PoResultCoworkRefusePush oResult) {
	
	}
	
	@Override
	public void OnHttpCoworkWebLink(PoResultCoworkWebLink oResult) {

	}
	
	@Override
	public void OnHttpCoworkReShare(PoResultCoworkReShare oResult) {

	}
	
	@Override
	public void OnHttpCoworkRecentInvite(PoResultCoworkRecentInvite oResult) {

	}
	
	@Override
	public void OnHttpCoworkRecentInviteDelete(PoResultCoworkRecentInviteDelete oResult) {

	}
	
	@Override
	public void OnHttpCoworkReadLink(PoResultCoworkReadLink oResult) 
	{
		for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
			listener.onResult(getOperationAPIType(), 1 ,57, 0);
	}

	
	/**
	 * A failed list request clears the refresh guard but is not reported to listeners. A failed
	 * property lookup is reported as request code 2, category 7, with the error code as the result
	 * code. Other failures are dropped.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData request, int errorcode) 
	{
		// cowork list request failed
		if(request.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && request.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_LIST) {
			mIsInRefresh = false;
		}
		// cowork get request failed
		if(request.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && request.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET)
		{
			for(FmOperationAPIFactory.IOperationEventListener listener : mEventListeners)
				listener.onResult(getOperationAPIType(), 2 ,7, errorcode);
		}
	}
	
}
