/*
 * Runs the file-manager view of shared files. It builds the list from share data loaded by
 * mCoworkFileAPI, either as one time-ordered list or group by group. Opening or downloading an
 * item first checks the local cache. When the network is up and the item is not yet validated, a
 * share-property request is sent, and onResult continues the flow once the reply arrives. From
 * there, onShareProertyForDownload either opens the cached copy or starts a download, and
 * onDownload reports the finished download. The fields m_oShareInfoForDownloadFileItem and
 * mDownloadFileItem carry the pending item between these callbacks.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.poforamt.PoFormatExecutor;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.webstorage.thread.PropertyThread;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.service.search.db.PoLinkSearchManager;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class FmNewShareFileOperator extends FmPOCloudFileOperator implements PropertyThread.OnPropertyDataListener
{
	//===========================================================
	//Constant
	//===========================================================
	private static final int SORT_BY_TIME		= 0;
	/**
	 * SORT_BY_GROUP is the default, and makeShareFileList treats every value other than
	 * SORT_BY_TIME as the grouped layout.
	 */
	private static final int SORT_BY_GROUP		= 1;
	
	//===========================================================
	//Member Variable
	//===========================================================
	// File Sortering
	private int									mOrder					= SORT_BY_GROUP;
	
	/**
	 * Created once in the constructor; creatFileOperatorAPI hands back this same instance on later
	 * calls.
	 */
	private FmNewShareFileOperatorAPI 			mCoworkFileAPI 			= null;
	/**
	 * When non-null, the next share-property reply is for opening or downloading this clone rather
	 * than for display. onShareProertyForDownload clears it, and so does cancelAction.
	 */
	private FmFileItem							m_oShareInfoForDownloadFileItem	= null;
	
	/**
	 * The item whose download is in flight. onDownload does nothing while this is null.
	 */
	private FmFileItem							mDownloadFileItem		= null;

	//===========================================================
	//Constructor
	//===========================================================	
	public FmNewShareFileOperator(Context a_oContext)
	{
		super(a_oContext);

		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = FmOperationMode.NewShare;
		// mCoworkFileAPI is still null at this point, so the call builds a new API, registers this
		// operator as its listener and sets up mPoFormatExecutor.
		mCoworkFileAPI = this.creatFileOperatorAPI(this);
	}

	//===========================================================
	//Part Of Component Life Cycle
	//===========================================================	
	public FmNewShareFileOperatorAPI creatFileOperatorAPI(FmOperationAPIFactory.IOperationEventListener a_oWebEventListener)
	{
		FmNewShareFileOperatorAPI oShareFileAPI;
		// Reusing the existing API means a repeated call neither registers the listener again nor
		// replaces mPoFormatExecutor.
		if(mCoworkFileAPI != null)
		{
			oShareFileAPI = mCoworkFileAPI;
		}
		else
		{
			oShareFileAPI = (FmNewShareFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.Share);
			oShareFileAPI.addEventListener(a_oWebEventListener);
			mPoFormatExecutor = new PoFormatExecutor(m_oContext);
			mPoFormatExecutor.setPoFormatEventListner(this);
			// The order is fixed at creation; sort() only stores a new one, and refresh() pushes
			// it to the API.
			oShareFileAPI.setOrderType(mOrder);
		}		
		return oShareFileAPI;
	}

	@Override
	public void release()
	{
		super.release();
	}	
	
	@Override
	protected FmStorageType getStorageFileType()
	{
		return FmStorageType.NEW_SHARE;
	}	

	@Override
	public int makeFileList(String a_strPath)
	{
		// The path is ignored; the list always comes from the share data already loaded.
		int nRet = makeShareFileList();

		return nRet;
	}

	@Override
	public int updateFileList()
	{
		// updateList sends its own result event, so the caller always gets 0.
		updateList();
		return 0;
	}	
	
	@Override
	public int refresh()
	{
		// Pushes any order set through sort() since the last refresh before reloading.
		mCoworkFileAPI.setOrderType(mOrder);
		mCoworkFileAPI.refresh();
		return 3;
	}	
	
	@Override
	public boolean cancelAction()
	{
		mCoworkFileAPI.cancel();
		FmFileOperatorStatus.clearAsyncOperation();
		// Marks the pending clone as unvalidated and then drops both pending items, so a late
		// property reply or download callback finds nothing to act on.
		if(m_oShareInfoForDownloadFileItem != null)
			m_oShareInfoForDownloadFileItem.isValidatedShareFile	= false;
		m_oShareInfoForDownloadFileItem			= null;
		mDownloadFileItem		= null;
		return true;
	}	
	
	@Override
	public int onSelect(FmFileItem a_oFileItem)
	{
		int nResult = 0;

        // Unsupported types return 8 before any network or cache check.
        if (FmFileUtil.isSupportFileType(a_oFileItem.m_nExtType) == false)
            return 8;

		// isMyFile is set in makeShareFileList, true only when the share's owner is the current
		// user and the drive database holds the file.
		if(a_oFileItem.isMyFile)
			nResult = onSelectMyFile(a_oFileItem);
		else
			nResult = onSelectSharedFile(a_oFileItem);
		
		return nResult;
	}

	private int onSelectMyFile(FmFileItem a_oFileItem)
	{
		int nResult = 0;
		
		PoLinkDBManager webManager	= PoLinkDBManager.getInstance(m_oContext);
		// The drive database record is preferred, with the list item as the fallback, and the
		// validated flag is copied onto it because the branch below reads it from that record.
		FmFileItem oFileItem		= webManager.getPoDriveFile(a_oFileItem.m_strFileId);
		
		if(oFileItem == null)
			oFileItem = a_oFileItem;
		
		oFileItem.isValidatedShareFile	= a_oFileItem.isValidatedShareFile;
		oFileItem.getAbsolutePath();
		a_oFileItem.setName(oFileItem.getFullFileName());
		
		PoCacheFileInfo poCacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(a_oFileItem);
		
		// Offline, or once already validated, only the cached copy can be opened and an uncached
		// file gives 12. Online and cached, a property request is sent and 18 is returned, with
		// onResult finishing the open. Online and uncached gives 20 with no request.
		if(DeviceUtil.isNetworkEnable(m_oContext) == false || oFileItem.isValidatedShareFile == true)
		{
			a_oFileItem.setName(a_oFileItem.getFullFileName(), FmFileUtil.getExtString(a_oFileItem.getFileExtType()));
			if(poCacheFileInfo.isFileCached())
				if(a_oFileItem.isPOFormatFileType())
					nResult = executePoFormatShortCutFile(a_oFileItem, PoLinkFileCacheUtil.getCacheFilePath(a_oFileItem));
				else
					nResult = executeFile(a_oFileItem, poCacheFileInfo.getAbsoluteCachePath());
			else
				nResult = 12;

		}
		else if(poCacheFileInfo.isFileCached())
		{
			// The clone keeps the item for the property reply, and its being non-null routes that
			// reply to onShareProertyForDownload.
			m_oShareInfoForDownloadFileItem	= a_oFileItem.clone();			
			getShareProperty(a_oFileItem);
			nResult = 18;
		}
		else
			nResult = 20;
		
		return nResult;
	}

	private int onSelectSharedFile(FmFileItem a_oFileItem)
	{
		int nResult = 0;
		
		a_oFileItem.getAbsolutePath();
		
		// Same three-way choice as for own files, keyed on the list item itself. Here event 256 is
		// sent and the async operation cleared before the file is executed.
		if(DeviceUtil.isNetworkEnable(m_oContext) == false || a_oFileItem.isValidatedShareFile == true)
		{
			a_oFileItem.setName(a_oFileItem.getFullFileName(), FmFileUtil.getExtString(a_oFileItem.getFileExtType()));
			if(PoLinkFileCacheUtil.getCacheFileInfo(a_oFileItem).isFileCached())
			{
				if(mOperationEventListener != null)
					sendOperationEvent(256, 0, null);
				
				FmFileOperatorStatus.clearAsyncOperation();
				
				if(a_oFileItem.isPOFormatFileType())
					nResult = executePoFormatShortCutFile(a_oFileItem, PoLinkFileCacheUtil.getCacheFilePath(a_oFileItem));
				else
				{
					// Only a successful open of a file that is not in PO format calls
					// setSharedDocumentHide with false.
					nResult = executeFile(a_oFileItem, PoLinkFileCacheUtil.getCacheFilePath(a_oFileItem));

					// OfficeDocHide
					if(nResult == 0)
						this.setSharedDocumentHide(a_oFileItem, false);
				}
			}
			else
				nResult = 12;			

		}
		else if(PoLinkFileCacheUtil.getCacheFileInfo(a_oFileItem).isFileCached())
		{
			m_oShareInfoForDownloadFileItem	= a_oFileItem.clone();			
			getShareProperty(a_oFileItem);
			nResult = 18;
		}
		else
			nResult = 20;
		
		return nResult;
	}	
	
	@Override
	public int executePoFormatShortCutFile(FmFileItem a_oFileItem)
	{
		// Uses the item's own cache path as the shortcut file location.
		String strFilePath = PoLinkFileCacheUtil.getCacheFilePath(a_oFileItem);
		
		return executePoFormatShortCutFile(a_oFileItem, strFilePath);
	}
	
	@Override
	public int download(ArrayList<FmFileItem> a_oSrcItemList, String a_strDestPath)
	{
		int nResult = 0;
		 
		// Needs the network; offline returns 12 before the list is inspected.
		if(DeviceUtil.isNetworkEnable(m_oContext) == false)
			return 12;
		
		// Only a single item is accepted; two or more return 8.
		if( a_oSrcItemList.size() == 1 )
		{
			FmFileItem oDownloadItem = a_oSrcItemList.get(0);
			String strFileName =  FmFileUtil.getFileName(oDownloadItem.getFileName());
			// A name over 80 characters is refused with -18.
			if (strFileName.toString().length() > 80)
	            return -18;
						
			// The download does not start here. The operation is registered and the share property
			// requested, then onShareProertyForDownload starts the transfer after the reply, and
			// 13 is returned meanwhile.
			FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, oDownloadItem, null);
			m_oShareInfoForDownloadFileItem			= oDownloadItem.clone();
			getShareProperty(oDownloadItem);			
			nResult = 13;
		}
		else
			nResult = 8;
		return nResult;
	}
	
	/**
	 * Also replaces m_oContext with the given context. A null item is reported as a NewShare
	 * failure with error 0, which onResult matches to no code, so only the status is cleared and
	 * no error event is sent.
	 */
	private int downloadMyFilebyThread(Context a_oContext, FmFileItem a_FileItem, String a_strDestPath)
	{
		int nResult = 1;

		m_oContext = a_oContext;
		
		if( a_FileItem == null )
		{
			onResult(FmOperationApiType.NewShare , 2, 12, 0);
		}
		else
		{
			FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, a_FileItem, null);

			// The cache path is built from the file id, its lastRevision and a_strDestPath.
			String strTargetPath = PoLinkFileCacheUtil.getCacheFilePath(a_FileItem.m_strFileId, a_FileItem.lastRevision, a_strDestPath);
			mDownloadFileItem = a_FileItem;
			// Own files download through mDriveSyncApi; the result becomes 13 only when download
			// returns true, otherwise it stays 1.
			if(mDriveSyncApi.download(a_FileItem, strTargetPath) == true)
				nResult = 13;
		}
		return nResult;
	}


	private int downloadSharedFilebyThread(Context a_oContext, FmFileItem a_FileItem, String a_strDestPath)
	{
		int nResult = 1;

		m_oContext = a_oContext;
		
		if( a_FileItem == null )
		{
			onResult(FmOperationApiType.NewShare , 2, 12, 0);
		}
		else
		{
			FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, a_FileItem, null);
			
			String strTargetPath = PoLinkFileCacheUtil.getCacheFilePath(a_FileItem);
			mDownloadFileItem = a_FileItem;
			// Shared files from others download through the share API to the item's cache path.
			if(mCoworkFileAPI.downloadShareFile(a_FileItem, strTargetPath) == true)
				nResult = 13;
		}
		return nResult;
	}
	

	@Override
	public int executePoFormatSeedFile(FmFileItem a_oFileItem)
	{
		int nResult = 0;

		executeFile(a_oFileItem, mPoFormatExecutor.getSeedFilePath());
		nResult = 1;

		return nResult;
	}	
	
	/**
	 * Returns 3 and leaves the adapter list untouched until the share list has loaded; returns 0
	 * once it is built.
	 */
	private int makeShareFileList()
	{
		ArrayList<FmFileItem> oShareFileList;
		int nResult = 0;
		
		if(mCoworkFileAPI.isShareListLoaded() == true)
		{
			if(mOrder == SORT_BY_TIME)
			{
				// Time order gives one flat list, and an empty or null share list empties the
				// view.
				ArrayList<PoShareData> oShareList = mCoworkFileAPI.getTimeShareList();
				if(oShareList == null || oShareList.size() == 0)
					mFileListData.m_oFileAdapter.getFileList().clear();
				else
				{
					oShareFileList = makeShareFileList(oShareList, null);
					mFileListData.m_oFileAdapter.getFileList().clear();
					mFileListData.m_oFileAdapter.getFileList().addAll(oShareFileList);
				}
			}
			else
			{
				// Group order clears once, then appends each group's items in group order,
				// skipping groups with no shares.
				mFileListData.m_oFileAdapter.getFileList().clear();
				ArrayList<PoMessagingGroupData> oGroupList = mCoworkFileAPI.getGroupShareList();
				if(oGroupList != null && oGroupList.size() != 0)
				{
					for(PoMessagingGroupData groupData : oGroupList)
					{
						ArrayList<PoShareData> oShareList = groupData.shareList;
						if(oShareList != null && oShareList.size() != 0)
						{
							oShareFileList = makeShareFileList(oShareList, groupData);
							mFileListData.m_oFileAdapter.getFileList().addAll(oShareFileList);								
						}					
					}
				}
			}
		}
		else
			nResult = 3;			

		return nResult;
	}
	
	private ArrayList<FmFileItem> makeShareFileList(ArrayList<PoShareData> a_oShareList, PoMessagingGroupData a_oGroupData)
	{
		// Returns null on empty input; both callers check for this before calling.
		if(a_oShareList == null || a_oShareList.size() == 0)
			return null;
		
        // Shares owned by this user are looked up in the drive database so they carry the local
        // file record.
        String strUser = PoLinkUserInfo.getInstance().getUserData().userId;
        ArrayList<FmFileItem>	fileList = new ArrayList<FmFileItem>();
		for(PoShareData shareData : a_oShareList)
		{	
			PoLinkDBManager webManager	= PoLinkDBManager.getInstance(m_oContext);
			FmFileItem oFileItem		= null;
			
			// An own share that the database lacks falls into the else branch and is built as a
			// file shared by others, with isMyFile false.
			if(shareData.owner != null && shareData.owner.id.equals(strUser))
				oFileItem	= webManager.getPoDriveFile(shareData.fileData.fileId);
			
			if(oFileItem != null)
			{
				oFileItem.mStorageType = getStorageFileType();
				oFileItem.shared = true;
				oFileItem.isMyFile = true;
			}
			else
			{
				oFileItem = new FmFileItem();
		        oFileItem.m_bIsFolder = false;
		        oFileItem.shared = true;
		        oFileItem.isMyFile = false;
		        oFileItem.mStorageType = getStorageFileType();
		        
				oFileItem.m_strFileId =	shareData.fileData.fileId;
		        oFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(shareData.fileData.fileName);
		        oFileItem.m_strExt = FmFileUtil.getFileExtString(shareData.fileData.fileName);
		        oFileItem.m_nSize =	shareData.fileData.fileSize;
		        oFileItem.lastRevision = shareData.fileData.lastRevision;
		        // Both times are scaled by 1000L, which keeps the product in long arithmetic; for
		        // example, 1500 becomes 1500000.
		        oFileItem.m_nUpdateTime =shareData.fileData.lastModifiedTime*1000L;
		        oFileItem.m_strAccountId = shareData.owner != null ? shareData.owner.id : null;
        	}
        	// The extension type is set for both branches because the filter below reads
        	// m_nExtType.
        	oFileItem.setExtType(oFileItem.m_strExt);
			oFileItem.shareId			= shareData.shareId;
			// A share with a null owner gets no owner name.
			oFileItem.ownerName			= shareData.owner != null ? shareData.owner.attendeeName : null;
			oFileItem.shareCreateItem	= shareData.shareTime*1000L;
			// isDownload records cache state when the list is built and is not updated later.
			oFileItem.isDownload		= PoLinkFileCacheUtil.getCacheFileInfo(oFileItem).isFileCached();
			
			// Hidden types are dropped after all fields are set, so only shown items reach the
			// search index below.
			if( FmFileUtil.isShownFileType(oFileItem.m_nExtType) )
				fileList.add(oFileItem);
		}
		PoLinkSearchManager.getInstance().insertSearchSharedItem(fileList);
		return fileList;
	}
	
	@Override
	protected void updateList()
	{
		int nRet, nResult;
		
		// The adapter is cleared first, so a list that has not loaded yet shows empty while event
		// 3 is sent. A successful build sends event 256 instead of 0.
		mFileListData.m_oFileAdapter.clearList();
		
		nRet = makeShareFileList();
		
		if(nRet == 0)
			nResult = 256; 
		else
			nResult = nRet;
		
		sendOperationEvent(nResult, 0, null);
	}
	
	/**
	 * A null list gives "". One attendee gives the empty-group resource string, two give the other
	 * attendee's name or else email, and more give the others' names joined by ", ". For example,
	 * attendees [me, A, B] give "A, B". The result is cut to 50 characters.
	 */
	public String makeShareGroupNameFromAttendeeList(ArrayList<PoMessagingAttendeeData> a_pAttendeeList)
	{
		String strGroupName				= "";
		ArrayList<PoMessagingAttendeeData> oAttendeeList	= a_pAttendeeList;
		int MAX_GROUP_NAME_LENGTH				= 50;
		
		if(oAttendeeList == null)
			strGroupName = "";
		else
		{
			String strUser		= PoLinkUserInfo.getInstance().getUserData().userId;
			int attendeeSize	= oAttendeeList.size();
			if(attendeeSize == 1)
				strGroupName = CommonContext.getApplicationContext().getString(R.string.group_attendee_empty_group_name);
			else if(attendeeSize == 2)
			{
				for(int i = 0 ; i < attendeeSize; i++)
				{
					PoMessagingAttendeeData oAttendeeData = oAttendeeList.get(i);
					// If neither of the two attendees is the current user, the later one's name
					// wins.
					if(!oAttendeeData.id.equals(strUser))
					{
						if(oAttendeeData.attendeeName != null && oAttendeeData.attendeeName.length() > 0)
							strGroupName = oAttendeeData.attendeeName;
						else
							strGroupName = oAttendeeData.email;
					}
				}
			}
			else
			{
				for(int i = 0 ; i < attendeeSize; i++)
				{
					PoMessagingAttendeeData oAttendeeData = oAttendeeList.get(i);
					if(!oAttendeeData.id.equals(strUser))
					{
						strGroupName += oAttendeeData.attendeeName != null && oAttendeeData.attendeeName.length() > 0 ? oAttendeeData.attendeeName : oAttendeeData.email;
						// The separator follows each non-user attendee except the last index. When
						// the user is last, as in [A, B, me], this leaves "A, B, ", and the
						// trailing separator is trimmed below.
						if( i < (attendeeSize-1) )
							strGroupName += ", ";
					}					
				}
			}

			if(strGroupName.endsWith(", "))
				strGroupName = strGroupName.substring(0, strGroupName.length() - 2);
			
			if(strGroupName.length() > MAX_GROUP_NAME_LENGTH)
				strGroupName = strGroupName.substring(0, MAX_GROUP_NAME_LENGTH);
		}
		
		return strGroupName;
	}
	@Override
	public void setData(int folderCount, int fileCount, long totalSize)
	{}

	private boolean isSharePropertyForDownload()
	{
		return (m_oShareInfoForDownloadFileItem != null);
	}
	
	@Override
	public int setShareInfoUpdate(FmFileItem a_oFileItem, boolean isRenew)
	{
		int nResult = 0;
		// Only items that are shared and owned by the user may update share info; all others
		// return 1.
		if(a_oFileItem == null || a_oFileItem.shared == false || a_oFileItem.isMyFile == false)
			return 1;
		mCoworkFileAPI.setSharePropertyUpdate(a_oFileItem, isRenew);
		return nResult;
	}	
	
	@Override
	public int sort(int a_nSortType, boolean a_bAscending)
	{
		// Only stores the order. It reaches the API on the next refresh(), and a_bAscending is not
		// consulted.
		mOrder = a_nSortType;

		return 0;
	}	
	
	@Override
	public void onInitState(FmOperationApiType a_eApiType)
	{
		// Resets the shared operation status and iterator before rebuilding and announcing the
		// list.
		FmFileOperatorStatus.clearAsyncOperation();
		FmFileOperatorStatus.DestroyListIterator();
		updateList();
	}	
	
	@Override
	public int getShareProperty(FmFileItem a_oFileItem)
	{
		int nResult = 0;
		
		// A null item returns 1. Otherwise 3 is returned and the reply arrives through onResult
		// with operation mode 7.
		if(a_oFileItem == null)
			return 1;
		
		mCoworkFileAPI.getShareProperty(a_oFileItem);
		nResult = 3;
		
		return nResult;
	}
	
	@Override
	public int onSelectFolder(String a_strPath)
	{		
		return super.onSelectFolder(a_strPath);
	}
	
	@Override
	public void onResult(FmOperationApiType a_eApiType, int a_nCallbackResult, int a_nOperationMode,	int a_nErrorCode)
	{
		// Callbacks from other API types are ignored.
		if (a_eApiType == FmOperationApiType.NewShare)
			{
				// A failure maps the error code, for example 1024 to 12, and sends it with event
				// 2097171. Code 203 sends event 5633 instead, and unlisted codes send nothing. The
				// status is always cleared.
				if(a_nCallbackResult == 2)
				{
					int nResult = -1;
					switch(a_nErrorCode)
					{
						case 203:
							sendOperationEvent(5633, 0, null);
							break;
						case 768: 
							nResult = -25;
							break;
						case 1024: 
							nResult = 12;
							break;
						case 1280: 
							nResult = -26;
							break;
						case 1281:
							nResult = -27;
							break;
						default:
							break;
					}
					if(nResult != -1 && mOperationEventListener != null)
					{
						sendOperationEvent(2097171, nResult, null);
					}
					FmFileOperatorStatus.clearAsyncOperation();
					FmFileOperatorStatus.DestroyListIterator();
				}
				
				// Mode 7 carries the shares-info result, read back through getSharesFileInfo.
				if(a_nOperationMode == 7)
				{
					if(a_nCallbackResult == 1)
					{
						PoResultSharesInfoData oResultData = mCoworkFileAPI.getSharesFileInfo();
						// Result codes 500 and 200 end the flow with events 17 and 10. Any other
						// code continues, but onShareProperty forwards only 0.
						if(oResultData.resultCode == 500)
						{
							FmFileOperatorStatus.clearAsyncOperation();
							if(mOperationEventListener != null)
								sendOperationEvent(17, 0, null);
							return;
						}
						else
						{
							if(oResultData.resultCode == 200)
							{
								FmFileOperatorStatus.clearAsyncOperation();
								if(mOperationEventListener != null)
									sendOperationEvent(10, 0, null);

								return;
							}
						}

						// A pending download clone decides whether the reply opens or downloads
						// the file, or is handed to the property listener.
						if(isSharePropertyForDownload())
							onShareProertyForDownload(oResultData);
						else
							onShareProperty(oResultData);
					} 
					else if(a_nCallbackResult == 2) 
					{
						// A failed property request reaches the listener with its error code and
						// no data.
						if(m_oSharePropertyListener != null) 
						{
							m_oSharePropertyListener.onSharePropertyUpdated(a_nErrorCode, null);
						}
					}
				}
			}
	}

	private void onShareProertyForDownload(PoResultSharesInfoData oResultData)
	{
		if(m_oShareInfoForDownloadFileItem != null)
		{
			// The clone is marked validated and takes the server's file size before the cache
			// check.
			m_oShareInfoForDownloadFileItem.isValidatedShareFile	= true;
			m_oShareInfoForDownloadFileItem.m_nSize					= oResultData.shareData.fileData.fileSize;
			
			if(m_oShareInfoForDownloadFileItem.isMyFile == true)
			{
				PoLinkDBManager webManager	= PoLinkDBManager.getInstance(m_oContext);
				FmFileItem oFileItem		= webManager.getPoDriveFile(m_oShareInfoForDownloadFileItem.m_strFileId);
				
				if(oFileItem == null)
					oFileItem = m_oShareInfoForDownloadFileItem;
				
				// The destination comes from the database record when there is one, otherwise from
				// the clone.
				String strDestPath = oFileItem.getAbsolutePath();
	
				PoCacheFileInfo poCacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(oFileItem);

				// A cached own file opens without a revision check: the status is cleared and
				// events 256 and 2228224 are sent with the record.
				if(poCacheFileInfo.isFileCached() == true)
				{
					FmFileOperatorStatus.clearAsyncOperation();
					FmFileOperatorStatus.DestroyListIterator();
					oFileItem.isValidatedShareFile = true;
					sendOperationEvent(256, 0, null);
					sendOperationEvent(2228224, 0, oFileItem);
				}
				else
					downloadMyFilebyThread(m_oContext, m_oShareInfoForDownloadFileItem, strDestPath);
			}
			else
			{
				int nNewRevision = oResultData.shareData.fileData.lastRevision;
				String strDestPath = m_oShareInfoForDownloadFileItem.getAbsolutePath();
				
				PoCacheFileInfo poCacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(m_oShareInfoForDownloadFileItem);
				// A shared file is reused only when cached and its revision matches the server's.
				// For example, a local revision 3 against server revision 4 downloads again.
				if(poCacheFileInfo.isFileCached() == true && m_oShareInfoForDownloadFileItem.lastRevision == nNewRevision)
				{
					FmFileOperatorStatus.clearAsyncOperation();
					FmFileOperatorStatus.DestroyListIterator();
					
					sendOperationEvent(256, 0, null);
					sendOperationEvent(2228224, 0, m_oShareInfoForDownloadFileItem);
				}
				else
					downloadSharedFilebyThread(m_oContext, m_oShareInfoForDownloadFileItem, strDestPath);
			}
			
			// Cleared in either branch, so the next property reply goes to onShareProperty.
			m_oShareInfoForDownloadFileItem = null;
		}		
	}
	
	private void onShareProperty(PoResultSharesInfoData oResultData)
	{
		// Only result code 0 with a registered listener is forwarded, tagged with the current
		// operation mode.
		if(oResultData.resultCode == 0 && m_oSharePropertyListener != null)
		{
			ShareProperty poShareProperty	= new ShareProperty();
			poShareProperty.operatorAdapterMode		= getOperationMode();
			poShareProperty.linkShareProperty	= oResultData;
			m_oSharePropertyListener.onSharePropertyUpdated(0, poShareProperty);
		}
	}
	@Override
	public void onDownload(FmOperationApiType a_eApiType, String a_strPath, IPoResultData a_oResultData)
	{
		if(mDownloadFileItem != null)
		{
			FmFileOperatorStatus.clearAsyncOperation();
			FmFileOperatorStatus.DestroyListIterator();
			
			// Codes 500 and 200 send events 17 and 10 and return before mDownloadFileItem is
			// reset. A null path sends nothing further once the status is cleared.
			if(a_oResultData != null)
			{
				Log.i("FmShare", "FmNewShareFileOperator, onDownload() , resultCode : " + a_oResultData.resultCode);
				if(a_oResultData.resultCode == 500)
				{
					sendOperationEvent(17, 0, null);					
					return;
				}
				else
				if(a_oResultData.resultCode == 200)
				{
					sendOperationEvent(10, 0, null);
					return;
				}
			}

			
			if(a_strPath != null)
			{
				// Success sends 256, then 2228224 with the downloaded item, and releases it.
				sendOperationEvent(256, 0, null);
				sendOperationEvent(2228224, 0, mDownloadFileItem);
				mDownloadFileItem = null;
			}
		}		
	}	
	
	public void setSharedDocumentHide(FmFileItem a_oFileItem, boolean bIsHide)
	{
		// Own files are left alone; only shares from others are passed to the API.
		if( !a_oFileItem.isMyFile )
		{
			ArrayList<String> fileIdList = new ArrayList<String>();
			fileIdList.add(a_oFileItem.m_strFileId);
			mCoworkFileAPI.setSharedDocumentHide(a_oFileItem, bIsHide);
		}
	}
	
	@Override
	public FmFileItem getFileItemWithFileId(String strFileId) 
	{
		// The lookup is answered by the share API.
		return mCoworkFileAPI.getFileItemWithFileId(strFileId);
	}
	
}
