/*
 * Connects the shared-document HTTP API to the file operator interface. Each request method
 * registers this object as the shares-result listener on the singleton HTTP interface, then issues
 * its call and returns without waiting. A successful list result replaces the cached time-based
 * and group share lists and sets the loaded flag. An info result is cached for getSharesFileInfo.
 * Each callback then passes the outcome to every registered operation event listener.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory.IOperationEventListener;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpSharesResultListener;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDeleteData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDownloadData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesHideData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FmNewShareFileOperatorAPI implements IFmFileOperationAPI, OnHttpSharesResultListener
{
	/**
	 * Page size for the share list request, so refresh asks for at most 100 entries.
	 */
	private static final int MAX_SHARELIST_COUNT = 100;

	Context mContext;
	private final FmOperationApiType API_TYPE = FmOperationApiType.Share;
	/**
	 * Synchronized set of listeners that every callback iterates; adding the same listener twice
	 * registers it only once.
	 */
	private final Set<IOperationEventListener> mEventListeners = Collections.synchronizedSet( new HashSet<IOperationEventListener>());

	/**
	 * Entries from the last successful list response; the getters return these same instances, so
	 * callers see later refreshes in place.
	 */
	private final ArrayList<PoShareData> mTimeShares = new ArrayList<PoShareData>();
	private final ArrayList<PoMessagingGroupData> mGroupShares = new ArrayList<PoMessagingGroupData>();

	private PoResultSharesInfoData mShareInfo;

	/**
	 * Becomes true on the first successful list response and is never reset to false here.
	 */
	private boolean mIsShareListLoaded = false;
	/**
	 * Forwarded unchanged into the list request by refresh; it stays 0 until setOrderType is
	 * called.
	 */
	int mOrderType;

	public FmNewShareFileOperatorAPI(Context a_context)
	{
		mContext = a_context;
	}

	@Override
	public FmOperationApiType getOperationAPIType()
	{
		return FmOperationApiType.NewShare;
	}

	@Override
	public void addEventListener(IOperationEventListener a_eventListener)
	{
		 mEventListeners.add(a_eventListener);
	}

	@Override
	public void removeEventListener(IOperationEventListener a_eventListener)
	{
		 mEventListeners.remove(a_eventListener);
	}

	public ArrayList<PoShareData> getTimeShareList()
	{
		return mTimeShares;
	}

	public ArrayList<PoMessagingGroupData> getGroupShareList()
	{
		return mGroupShares;
	}

	public PoResultSharesInfoData getSharesFileInfo()
	{
		return mShareInfo;
	}
	
	public boolean isShareListLoaded()
	{
		return mIsShareListLoaded;
	}

	public void setOrderType(int type)
	{
		mOrderType = type;
	}

	@Override
	public boolean getFileList(String a_strfileId, boolean bRecrusive)
	{
		//예전에 쓰던 FILE과 관련된 명령어(getFileList)는 사용되지 않는다.
		return false;
	}

	@Override
	public boolean refresh()
	{
		// Always requests from pass key 1 with the current order type and returns true at once;
		// the outcome arrives later through OnHttpSharesList or OnHttpFail.
		int orderType = mOrderType;
		int passKey = 1;
		PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpShareList(orderType, passKey, MAX_SHARELIST_COUNT);
		return true;
	}

	@Override
	public int delete(List<FmFileItem> a_listDeletePath)
	{
		return 0;
	}

	public boolean downloadShareFile(FmFileItem a_oFileItem, String a_strDestPath)
	{
		Handler oHandler = FmFileOperatorStatus.getHandler();
		// When a status handler exists, it first gets message 19 carrying the item's absolute
		// path; the same handler, possibly null, is then passed to the download call.
		if(oHandler != null)
		{
			Message oMessage = Message.obtain();
			oMessage.what = 19;
			oMessage.obj = a_oFileItem.getAbsolutePath();
			oHandler.sendMessage(oMessage);
		}
		// With a file id the request uses share id 0 plus that id; without one it switches to the
		// item's share id and file id "0", so an item with an empty file id and shareId 42
		// downloads as (42, "0").
		long shareId = 0;
		String fileId = a_oFileItem.m_strFileId;
		if(TextUtils.isEmpty(a_oFileItem.m_strFileId))
		{
			shareId = a_oFileItem.shareId;
			fileId = "0";
		}
		PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpShareDownload(shareId, fileId, 0, 0, a_strDestPath, oHandler);
		return true;
	}

	@Override
	public void cancel()
	{
		PoLinkHttpInterface.getInstance().IHttpCancel();
	}

	public void getShareProperty(FmFileItem a_oFileItem)
	{
		long shareId = a_oFileItem.shareId;
		String fileId = a_oFileItem.m_strFileId;
		// A nonzero share id takes precedence: the file id is blanked so the request is keyed by
		// share id alone, while share id 0 sends only the file id.
		if(shareId != 0)
			fileId = "";
		PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpShareInfo(shareId, fileId);
	}

	public void setSharePropertyUpdate(FmFileItem a_oFileItem, boolean a_isPublic)
	{
		// The update is always keyed by the item's file id, with share id 0.
		long shareId = 0;
		String fileId = a_oFileItem.m_strFileId;

		PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpShareUpdate(shareId, fileId, a_isPublic);
	}

	public void setSharedDocumentHide(FmFileItem fileItem, boolean hide)
	{
		// The hide request takes a list of ids, so the single item's id is wrapped in one.
		ArrayList<String> fileIdList = new ArrayList<String>();
		fileIdList.add(fileItem.m_strFileId);
		PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpShareListHide(fileIdList, hide);
	}

	@Override
	public void OnHttpSharesList(PoResultSharesListData oResultSharesListData)
	{
		// Responses with a nonzero result code are dropped here: caches and the loaded flag stay
		// unchanged and no listener is notified.
		if(oResultSharesListData.resultCode == 0)
		{
			// A null list in an otherwise successful response keeps the previous entries instead
			// of clearing them.
			if (oResultSharesListData.shareList != null)
			{
				mTimeShares.clear();
				mTimeShares.addAll(oResultSharesListData.shareList);
			}
			
			if(oResultSharesListData.groupList != null)
			{
				mGroupShares.clear();
				mGroupShares.addAll(oResultSharesListData.groupList);
			}

			mIsShareListLoaded = true;
			for (IOperationEventListener eventListener : mEventListeners)
				eventListener.onUpdate(getOperationAPIType());
		}
	}

	@Override
	public void OnHttpSharesInfo(PoResultSharesInfoData oResultSharesInfoData)
	{
		// Stored before notifying so listeners can read it through getSharesFileInfo while
		// handling onResult with result 1 and mode 7.
		mShareInfo = oResultSharesInfoData;
		for (IOperationEventListener eventListener : mEventListeners)
			eventListener.onResult(getOperationAPIType(), 1, 7, 0);
	}

	@Override
	public void OnHttpSharesDelete(PoResultSharesDeleteData oResultSharesDeleteData){}

	@Override
	public void OnHttpSharesDownloadComplete(String destPath, PoResultSharesDownloadData oResultDownloadData)
	{
		for (IOperationEventListener eventListener : mEventListeners)
			eventListener.onDownload(getOperationAPIType(), destPath, oResultDownloadData);
	}

	@Override
	public void OnHttpSharesHide(PoResultSharesHideData oResultSharesHideData){}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int resultCode)
	{
		// Every failed request, whatever its kind, is reported the same way: result 2, mode 7 and
		// the server's result code.
		for (IOperationEventListener eventListener : mEventListeners)
			eventListener.onResult(getOperationAPIType(), 2, 7, resultCode);
	}

	public FmFileItem getFileItemWithFileId(String a_strFileId)
	{
		// A null id returns null without touching the database.
		if ( a_strFileId == null )
		{
			return null;
		}
		return PoLinkDBManager.getInstance(mContext).getPoDriveFile(a_strFileId);
	}
}
