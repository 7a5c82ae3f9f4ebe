/*
 * Handles cloud-drive file operations for the file manager: opening, uploading, renaming, copying,
 * moving, deleting, downloading and sorting. The constructor gets the sync, recent, cowork-share
 * and favorite APIs and the shared voice-memo API, and registers this object as their event
 * listener. Each request is sent to one of those APIs and returns an integer status code, while
 * the real outcome arrives later through the callbacks. File and folder lookups split a path into
 * parent and name and query PoLinkDBManager. mDownloadFileItem and mHideShareFileList carry the
 * request in flight between a call and its callback. Downloads go through a list iterator kept in
 * FmFileOperatorStatus: download() starts the first item and each successful onDownload starts the
 * next.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.cowork.PoCoworkShareFileOperatorAPI;
import com.privenex.filemanager.driveapi.favorite.PoFavoriteFileOperatorAPI;
import com.privenex.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoFormatData;
import com.privenex.filemanager.driveapi.vmemo.format.PoVMemoStatus;
import com.privenex.filemanager.webstorage.thread.PropertyThread;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FmPOCloudFileOperator
 * 파일매니저 오퍼레이터중 PO클라우드 오퍼레이션을 담당하는 추상개체<br>
 * 리스트, 최근문서, 공유, 즐겨찾기 데이터를 관리하는 API를 가진다.
 */
public abstract class FmPOCloudFileOperator extends FmFileOperator implements PoVMemoDriveAPI.OnPoVMemoDownloadListener, PoVMemoDriveAPI.OnPoVMemoStatusListener, PropertyThread.OnPropertyDataListener {

    // 리스트, 최근문서, 공유, 즐겨찾기 Sync 관리 API
    protected PoDriveSyncAPI mDriveSyncApi = null;
    /**
     * The recent, cowork and favorite APIs below are filled and registered by initializePoCloudAPI
     * and unregistered and cleared by release.
     */
    protected PoRecentFileOperatorAPI mRecentFileAPI = null;
    protected PoCoworkShareFileOperatorAPI mCoworkFileAPI = null;
    protected PoFavoriteFileOperatorAPI mFavoriteFileAPI = null;
    /**
     * Taken from PoVMemoDriveAPI.getInstance and also handed to the sync API during
     * initialization.
     */
    protected PoVMemoDriveAPI mPoVMemoDriveAPI = null;
    
    protected OnSharePropertyListener m_oSharePropertyListener = null;
    
    protected OnUploadStatusListener mUploadStatusListener = null;
    protected OnFolderStatusListener mFolderStatusListener = null;

    /**
     * Holds the received-share items split off by the latest deleteFile call, and
     * onCoworkHideResult reads it when the hide response comes back. Each deleteFile replaces the
     * list, so a second delete before that response replaces the list the callback will act on.
     */
    protected ArrayList<FmFileItem> mHideShareFileList = null;
    /**
     * The item whose download is in flight. onDownload and onDownloadProgress ignore callbacks
     * while it is null, and every onDownload outcome clears it.
     */
    protected FmFileItem mDownloadFileItem = null;
    
    /**
     * initializePoCloudAPI reads m_oContext, so it runs after the super constructor.
     */
    public FmPOCloudFileOperator(Context context) {
        super(context);
        initializePoCloudAPI();
    }

    /**
     * @brief 리소스 해제
     */
    @Override
    public void release() {
    	// No field is null-checked here, so release expects every API set up by
    	// initializePoCloudAPI to be present. After it runs, any method that touches these APIs
    	// throws a NullPointerException.
    	mDriveSyncApi.removeEventListener(this);
    	mDriveSyncApi = null;

    	mRecentFileAPI.removeEventListener(this);
    	mRecentFileAPI = null;

    	mCoworkFileAPI.removeEventListener(this);
    	mCoworkFileAPI = null;

        mFavoriteFileAPI.removeEventListener(this);
        mFavoriteFileAPI = null;

    	// Only the reference to the shared voice-memo instance is dropped, and no listener is
    	// removed from it.
    	mPoVMemoDriveAPI = null;
    }
    
    /**
     * @brief PoCloudAPI 생성 및 설정 <br> 
     * 리스트, 최근문서, 공유, 즐겨찾기 Sync 관리 API 들을 생성하며, 각 API들의 리스너를 본 객체로 설정함
     */
    private void initializePoCloudAPI() {
        // Each API comes from the factory by its FmOperationApiType and is cast to its concrete
        // class. This object is registered only when the lookup returns non-null.
        mDriveSyncApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.PoLink);
        if (mDriveSyncApi != null) {
        	mDriveSyncApi.addEventListener(this);
        }
        
        mRecentFileAPI =  (PoRecentFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.Recent);
        if (mRecentFileAPI != null) {
        	mRecentFileAPI.addEventListener(this);
        }
        
        mCoworkFileAPI =  (PoCoworkShareFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.CoWorkShare);
        if (mCoworkFileAPI != null) {
        	mCoworkFileAPI.addEventListener(this);
        }

        mFavoriteFileAPI = (PoFavoriteFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.Favorite);
        if (mFavoriteFileAPI != null) {
            mFavoriteFileAPI.addEventListener(this);
        }

        mPoVMemoDriveAPI = PoVMemoDriveAPI.getInstance();
        // mDriveSyncApi is used here without a null check, so construction needs the PoLink lookup
        // to succeed.
        mDriveSyncApi.setVMemoDriveAPI(mPoVMemoDriveAPI);
    }
    
    @Override
    public void setSharePropertyListener(OnSharePropertyListener a_oSharePropertyListener) {
        m_oSharePropertyListener = a_oSharePropertyListener;
    }
    
    @Override
    public void setFolderStatusListener(OnFolderStatusListener onFolderStatusListener) {
        mFolderStatusListener = onFolderStatusListener;
    }
    
    /**
     * @brief 파일 선택시 각 타입에 맞는 처리를 실행
     */
    @Override
    public int onSelect(FmFileItem fileItem) {
        // Folders go to onSelectFolder. Files pass three checks in order before the cache decides
        // how to open them: a 2003-format file that is currently uploading returns 14, a name over
        // 80 characters returns -18, and an unsupported extension type returns 8.
        if(fileItem.m_bIsFolder == true) {
            return onSelectFolder(fileItem);
        } else {
            PoCacheFileInfo cacheFileInfo = null;

            // 업로드 중인 파일이 2003 형식(ppt, xls, doc 등)인 경우 오픈하지 않고 에러를 리턴함
            if(mDriveSyncApi.getCurrentUploadItem() != null && 
                    mDriveSyncApi.getCurrentUploadItem().getFileId().equals(fileItem.getFileId()) ) 
            {
                // The block needs both a file-id match with the current upload item and a
                // 2003-format type. Any other type of the uploading file falls through to the
                // checks below.
                if(FmFileUtil.is2003FormatDocumentsType(fileItem.getFileExtType()) == true) 
                {
                    return 14;
                } 
            }
            
            String fileName = fileItem.getFileName();
            // For example, an 81-character name returns -18 before the cache is consulted.
            if(fileName.length() > 80) {
                return -18;
            }
            
            if(FmFileUtil.isSupportFileType(fileItem.m_nExtType) == false) {
                return 8;
            } 
            
            // A cached copy is opened locally. Otherwise executeNotCachedFile only returns a code
            // for what must happen next and opens nothing.
            cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileItem);
            return cacheFileInfo.isFileCached() ? executeCacheFile(fileItem , cacheFileInfo) :  executeNotCachedFile(fileItem);
        }            
    }
    
    /**
     * @brief 파일 선택시 캐시된 타입일 경우 처리
     * */
    private int executeCacheFile(FmFileItem fileItem , PoCacheFileInfo cacheFileInfo) {
        // nResult stays 0 for the zip branch, which only sends an event. The other branches return
        // the result of the open they delegate to.
        int nResult;
        nResult = 0;
        // Event 256 is sent and the async operation state cleared before any branch runs, so each
        // cached open starts with no pending operation.
        sendOperationEvent(256, 0, null);
        FmFileOperatorStatus.clearAsyncOperation();
        // Type 23 gets its path rewritten to the cache directory with a trailing slash and is sent
        // back as event 2. Type 51 goes to executePoVMemoShortCutFile, which may return a download
        // or status-check code instead of opening.
        if (fileItem.getFileExtType() == 23) {
            // zip 파일은 캐시 경로를 대상 path로 넣어줌
            fileItem.m_strPath = FmFileUtil.getPathWithSlash(cacheFileInfo.getAbsoluteCachePath());
            sendOperationEvent(2, 0 , fileItem);
        } else if(fileItem.isPOFormatFileType() == true) {
            // PO-format shortcuts are opened with the cache file path, not the absolute cache path
            // used by the final branch.
            nResult = executePoFormatShortCutFile(fileItem, PoLinkFileCacheUtil.getCacheFilePath(fileItem));
        } else if(fileItem.m_nExtType == 51) {

            // 1. vmemo check
            nResult = executePoVMemoShortCutFile(fileItem);
            
        } else  {
            // 2. 일반 cache Open
            nResult = executeFile(fileItem, cacheFileInfo.getAbsoluteCachePath());
        }
        return nResult;
    }    
    
    /**
     * @brief 파일 선택시 캐시되지 않은 파일 일경우 처리
     * */
    private int executeNotCachedFile(FmFileItem fileItem) {
        // The checks run in order and the first match wins: no network gives 12, an unsynchronized
        // item gives 23 or 14, a received share that is not validated gives 28, and 20 covers
        // everything else.
        int nResult;
        // 3. 일반 sync Open
        
        // Network check
        if(DeviceUtil.isNetworkEnable(m_oContext) == false) {
            nResult = 12;
            
        } else if(fileItem.isSynchronized == false) {
            // An empty id skips the parse and gives 14. A non-empty id must be numeric or
            // Long.parseLong throws NumberFormatException. For example, id "42" gives 23 and id
            // "-1" gives 14.
            if(TextUtils.isEmpty(fileItem.m_strFileId) == false && Long.parseLong(fileItem.m_strFileId) >= 0) {
                nResult = 23;
            } else {
                nResult = 14;
            }
            
        } else if(fileItem.shared && !fileItem.isMyFile && !fileItem.isValidatedShareFile) {
            nResult = 28;
            
        } else {
            nResult = 20;
        }
        
        return nResult;
    }
    
    /**
     * @brief make file list
     * @param a_strPath 현재 경로
     * @return 항상 0
     */
    @Override
    public int makeFileList(String a_strPath) {
        return 0;
    }

        
    @Override
    public int upload(ArrayList<FmFileItem> uploadList, String destPath) {
        // 기본 예외처리
        if(destPath == null || destPath.length() == 0 || destPath.equals("PATH://")) {
            return 1;
        }
        
        // background 업로드를 위함.
        ArrayList<FmFileItem> itemArray = new ArrayList<FmFileItem>();
        for(FmFileItem oSrcItem : uploadList) {
            // 존재여부 체크
            if(FmFileUtil.isExist(oSrcItem.getAbsolutePath()) == false) {
                return 10;
            }
            
            // 이름 제한(80자) 고려해서 처리
            if(oSrcItem.getFileName().length() > 80) {
                return 6;
            }
            
            // Clones of the sources form itemArray, which is either stored for later or queued.
            itemArray.add(oSrcItem.clone());
        }
        
        // makeFolderIfNotExist returns true only when it had to request the destination folder. If
        // that folder still cannot be found, the items and path are stored in FmFileOperatorStatus
        // and 3 is returned without queueing. Otherwise any stored upload info is cleared.
        boolean bFolderCreate = makeFolderIfNotExist(FmFileUtil.getRidOfLastPathSeperator(destPath));
        
        if(bFolderCreate && isExist(FmFileUtil.getRidOfLastPathSeperator(destPath), true) == false) {
            FmFileOperatorStatus.setUploadInfo(itemArray, destPath);
            return 3;
            
        } else {
            FmFileOperatorStatus.clearUploadInfo();
        }
        
        // sync Wrapper 호출 - 업로드 큐를 통한 백그라운드 처리
        FmFileItem item = getFolderItem( FmFileUtil.addPathDelemeter(destPath) );
        // 16 only means the sync API accepted the items into its queue, and the transfer completes
        // later.
        boolean bRet = mDriveSyncApi.upload( item, itemArray );
        return ( bRet ? 16 : 1 ); // 큐에 담기 성공시 완료처리함 (실제 완료는 pending상태)
    } 
    
    @Override
    public int update(ArrayList<FmFileItem> update, String destPath) {
        // Unlike upload, there is no validation or folder creation. The items are copied into a
        // new list and passed with the destination folder item, and 3 is returned whatever the
        // sync API does.
        FmFileItem pItem = getFolderItem( FmFileUtil.addPathDelemeter(destPath) );
        
        ArrayList<FmFileItem> itemArray = new ArrayList<FmFileItem>();
        itemArray.addAll(update);
        mDriveSyncApi.update(pItem, itemArray);
        return 3;
    }
    
    /**
     * 새폴더를 생성한다.
     * @brief make new folder (AsyncOperation Type)
     * @param targetPath 폴더를 만들 경로
     * @param a_strNewFolderName 새로 만들 폴더명
     * @return 1 : incorrect path 또는 대상 경로 생성 중, 26: invalid folder name, 9: 이미 존재, 10: 대상 경로 정보 없음
     */
    @Override
    public int makeNewFolder(String targetPath, String a_strNewFolderName) {
        int nReturn;
        // A "/" after the first character returns 1. A leading dot or a name FmFileUtil rejects
        // returns 26.
        if(a_strNewFolderName.indexOf("/") > 0) {
            nReturn = 1;
            
        } 
	    // 숨김 폴더 및 정책정의된 특수문자 체크
	    else if (a_strNewFolderName.indexOf(".") == 0 || FmFileUtil.isAvailableFilename(a_strNewFolderName) == false) {
	        nReturn = 26;
	        
	    } else {
            // 폴더는 오버라이트 처리가 되지 않아야 함
            boolean bExist = isExist(FmFileUtil.addPathDelemeter(targetPath) + a_strNewFolderName, true);
                
            // Existing folders are never overwritten: a match returns 9 before any request is
            // sent.
            if(bExist) {
                nReturn = 9;
                
            } else {
                // 대상 경로가 없으면 먼저 생성 요청
                boolean bFolderCreate = makeFolderIfNotExist(FmFileUtil.getRidOfLastPathSeperator(targetPath));
                // false means either the parent already exists or it could not be requested, so
                // the parent is looked up again. A null item returns 10, and otherwise the sync
                // API's own result is returned.
                if(bFolderCreate == false) {
                    FmFileItem item = getFolderItem( FmFileUtil.addPathDelemeter(targetPath) );
                                    
                    // item 획득 오류시
                    if(item == null) {
                        nReturn = 10;
                                
                    } else {
                        nReturn = mDriveSyncApi.makeNewFolder( item, a_strNewFolderName, true );
                    }
                            
                } else {
                    // If the target path had to be requested first, it does not exist yet, so 1
                    // is returned and no folder is made.
                    nReturn = 1;
                }
            }
        }
        
        return nReturn;
    }
    
    /**
     * 타겟파일명을 수정한다.
     * @brief rename a file name (AsyncOperation Type)
     * @param renameTargetItem 이름을 바꿀 타겟 파일
     * @param changeName 변경될 파일명
     * @return 이름변경 호출한 후 결과값을 리턴.
     */
    @Override
    public int rename(FmFileItem renameTargetItem, String changeName) {
        int nReturn;
        // The checks run in order: a "/" in the current full name or the new name gives 1, a
        // leading dot or a rejected name gives 26, and a new name over 80 characters gives -18.
        if(renameTargetItem.getFullFileName().indexOf("/") > 0) {
            nReturn = 1;
            
        } else if(changeName.indexOf("/") > 0) {
            nReturn = 1;
            
        } else if (changeName.indexOf(".") == 0 || FmFileUtil.isAvailableFilename(changeName) == false) {
            // 유효한 파일명이 아닌 경우 예외 처리
            nReturn = 26;
            
        } else {
            // 이름 제한(80자) 고려해서 처리
            if(changeName.length() > 80) {
                nReturn = -18;
                
            } else {
                // 타입을 붙여줌.
                String strPureTargetFileName = changeName;
                // A file keeps its extension. With extension name docx and a new name of draft,
                // the existence check and the rename both use draft.docx, so callers pass the name
                // without its extension.
                if(renameTargetItem.m_bIsFolder == false && renameTargetItem.getFileExtName() != null) {
                    strPureTargetFileName = changeName + "." + renameTargetItem.getFileExtName();
                }
                boolean bExist = isExist(FmFileUtil.addPathDelemeter(renameTargetItem.m_strPath) + strPureTargetFileName, renameTargetItem.m_bIsFolder);
                if(bExist) {
                    nReturn = 9;
                } else {
                    // 공유폴더는 Inbox 이름으로 변경 불가
                    boolean isVirtualInboxFolder = renameTargetItem.isSharedFolder() && changeName.toLowerCase().equals( "Inbox".toLowerCase() );
                    
                    // The Inbox comparison ignores case, so a shared folder renamed to INBOX or
                    // inbox also returns 25.
                    if(isVirtualInboxFolder == true) {
                        nReturn = 25;
                    } else {
                        
                        // 타입을 붙여줌.
                        changeName = strPureTargetFileName;
                        // 3 is returned right after the request, without checking the sync API's
                        // rename.
                        mDriveSyncApi.rename(renameTargetItem,changeName);
                        nReturn = 3;
                    }
                }
            }
        }
        return nReturn;
    }
    
    /**
     * 복사하기
     */
    @Override
    public int copy(ArrayList<FmFileItem> copyList, String parentPath) {
        // The destination folder item is resolved from the parent path, and the sync API's copy
        // result is returned as is.
        FmFileItem item = getFolderItem( FmFileUtil.addPathDelemeter(parentPath) );
        return mDriveSyncApi.copy(item, copyList);
    }
    
    /**
     * 이동하기
     */
    @Override
    public int move(ArrayList<FmFileItem> moveList, String parentPath) {
        // Resolves the destination the same way as copy and returns the sync API's move result.
        FmFileItem item = getFolderItem( FmFileUtil.addPathDelemeter(parentPath) );
        return mDriveSyncApi.move(item, moveList);
    }
    
    /**
     * 여러개파일 삭제
     */
    @Override
    public int deleteFile(final List<FmFileItem> a_oFileDeleteList) {
        // 공유받은 파일은 hide api 를 통해 삭제하고, 나머지만 삭제 api를 호출함
        mHideShareFileList = new ArrayList<>();
        // The list is split so received shares go to the cowork hide request and own items to the
        // sync API's delete. The hide response is handled by onCoworkHideResult.
        ArrayList<FmFileItem> ownFileList = new ArrayList<>();

        for (FmFileItem fileItem : a_oFileDeleteList) {
            if (fileItem.isShareReceivedFile() == true) {
                mHideShareFileList.add(fileItem);
            } else {
                ownFileList.add(fileItem);
            }
        }

        // Each request is sent only when its part of the list is non-empty. Neither result is
        // checked, unlike the single-item overload.
        if(ownFileList.size() > 0) {
            mDriveSyncApi.delete(ownFileList);
        }
        if(mHideShareFileList.size() > 0) {
            mCoworkFileAPI.setCoworkDocumentHide(mHideShareFileList, true);
        }
        return 3; // 큐에 담기면 완료 리턴함
    }
    
    /**
     * 하나의 파일 삭제
     */
    @Override
    public int deleteFile(final FmFileItem a_oDeleteFile) {
        int nResult = 1;
        // Own files return the sync API's delete result. A received share is hidden and returns 3
        // at once.
        List<FmFileItem> oDeleteList = new ArrayList<FmFileItem>();
        
        mHideShareFileList = new ArrayList<>();
        if(a_oDeleteFile.isShareReceivedFile() == true ) {
            mHideShareFileList.add(a_oDeleteFile);
        } else {
            oDeleteList.add(a_oDeleteFile);
        }

        if(oDeleteList.size() > 0) {
            nResult = mDriveSyncApi.delete(oDeleteList);
        } else { 
            // Hide 대상만 전달되었다면 hide 를 처리하고 바로 완료 값을 준다.
            if(mHideShareFileList.size() > 0) {
                mCoworkFileAPI.setCoworkDocumentHide(mHideShareFileList, true);
                nResult = 3;
            }
        }
        return nResult;
    }
    
    /**
     * 다운로드
     */
    @Override
    public int download(ArrayList<FmFileItem> a_oSourceFileList, String a_strTargetPath) {
        int nResult;

        //Network 체크
        if(DeviceUtil.isNetworkEnable(m_oContext) == false) {
            // No network returns 12, and any name over 80 characters returns -18, before any
            // operation state is set.
            nResult = 12;
            
        } else {
            // 다운로드 작업 수행 이전에 80자 이상의 폴더나 파일이 포함되어 있는지 사전 검사하도록 한다.
            for(FmFileItem downloadItem : a_oSourceFileList) {
                String itemName = FmFileUtil.getFileName(downloadItem.getFileName());
                if(itemName.length() > 80) {
                    return -18;
                }
            }
            
            // Copy 리스트를 가지고 있어야 한다.
            ArrayList<FmFileItem> oCloneList = (ArrayList<FmFileItem>) a_oSourceFileList.clone();
            
            // The cloned list becomes the async operation, and the iterator over it drives the
            // sequence. Only the first item starts here, and onDownload starts each next one with
            // the stored target path.
            FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, null, oCloneList);
            
            FmFileOperatorStatus.setTargetPathName(a_strTargetPath);
            Iterator<FmFileItem> oListIterator = FmFileOperatorStatus.CreateListIterator();
            
            if(oListIterator != null && oListIterator.hasNext()) {
                nResult = nextDownload(oListIterator.next(), a_strTargetPath);
                
            } else {
                // An empty source list leaves the operation registered but returns 1.
                nResult = 1;
            }
        }
        return nResult;
    }
    
    @Override
    public void setLastAccessTime(FmFileItem oFileItem) {
        // Wraps the single item for the recent-files API. executeFile and
        // executePoVMemoShortCutFile call this after a successful open.
        List<FmFileItem> oRecentList = new ArrayList<FmFileItem>();
        oRecentList.add(oFileItem);
        mRecentFileAPI.setLastAccessTime(oRecentList);
    }

    @Override
    public int setFavoriteUpdateTime(FmFileItem oFileItem) {
        // Wraps the single item for the favorite API and returns that API's result.
        List<FmFileItem> oFavoriteList = new ArrayList<FmFileItem>();
        oFavoriteList.add(oFileItem);
        return mFavoriteFileAPI.setFavoriteUpdateTime(oFavoriteList);
    }

    /**
     * 소팅하기
     */
    @Override
    public int sort(int sortType, boolean bAscending) {
        int nRet;
        
        // Returns 1 without re-sorting when the field and direction already match the adapter's,
        // and returns 0 after applying and sorting otherwise.
        if(mFileListData.m_oFileAdapter.getSortField() == sortType 
                && mFileListData.m_oFileAdapter.getIsAscending() == bAscending) {
            nRet = 1;
            
        } else {
            // The field and direction are both set before sortFileList runs, so the sort uses the
            // new values.
            mFileListData.m_oFileAdapter.setSortField(sortType);
            if(bAscending) {
                mFileListData.m_oFileAdapter.setAscending();
                
            } else {
                mFileListData.m_oFileAdapter.setDescending();
            }
            mFileListData.m_oFileAdapter.sortFileList();
            nRet = 0;
        }
        
        return nRet;
    }
    
    @Override
    public void setData(int folderCount, int fileCount, long totalSize) {
        // Forwards the counts with true as the fourth argument, and does nothing when no property
        // listener is set.
        if(m_oPropertyListener != null) {
            m_oPropertyListener.setData(folderCount, fileCount, totalSize, true);
        }
    }
    
    /**
     * @brief 파일존재 여부 체크
     */
    @Override
    public boolean isExist(String fileName) {
        FmFileItem fileItem = getFileItem(fileName);
        // An item flagged hide counts as absent.
        return (fileItem != null && !fileItem.hide ? true : false);
    }
    
    /**
     * @brief 파일존재 여부 체크
     */
    @Override
    public boolean isExist(String fileName, boolean isFolder) {
        FmFileItem fileItem = null;
        // Folders are looked up by path with a trailing delimiter. For a file lookup, a folder at
        // that path returns false.
        if(isFolder) {
            fileItem = getFolderItem(FmFileUtil.addPathDelemeter(fileName));
        } else {
            fileItem = getFileItem(fileName);
            if(fileItem != null && fileItem.isFolder()) {
                return false;
            }
        }
        return (fileItem != null && !fileItem.hide ? true : false);
    }
    
    /**
     * 파일 실행 처리
     */
    @Override
    protected int executeFile(FmFileItem fileItem, String filePath) {
    	// The current path falls back to the item's own path when the list has none. The category
    	// comes from getStorageFileType, unlike the voice-memo open, which always uses POLINK.
    	final FmFileExecutor.Builder builder = new FmFileExecutor.Builder(m_oContext, filePath, fileItem.m_nExtType)
                .setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(m_oContext, fileItem.getAbsolutePath()))
                .setTaskID            (fileItem.taskId)
                .setFileId               (fileItem.m_strFileId)
                .setisMyFile           (fileItem.isMyFile)
                .setShareId            (fileItem.shareId)
                .setShared             (fileItem.shared)
                .setOwnerName       (fileItem.ownerName)
                .setUpdateTime      (fileItem.m_nUpdateTime)
                .setStarredTime       (fileItem.starredTime)
                .setCurrentPath       (TextUtils.isEmpty(mFileListData.getCurrentPath()) ? fileItem.getPath() : mFileListData.getCurrentPath())
                .setOpenCategoryType(getStorageFileType())
                .setisSharedFolderChildItem(fileItem.isSharedFolderChildItem())
                .setIsFileCached(fileItem.isDownload);
    	
        // PO-format shortcuts also carry the cache file path.
        if(fileItem.isPOFormatFileType() == true) {
            builder.setPoFormatShortcutFilePath(PoLinkFileCacheUtil.getCacheFilePath(fileItem));
        }
        
    	FmFileExecutor executor = builder.create();
    	
        int nRet = executor.excute();
        // Only a result of 0 resets the read position to -1, re-enables view-count updates and
        // records the access time.
        if(nRet == 0) {
            fileItem.docSettingData.setReadPosition(-1);
            fileItem.ignoreUpdatingViewCount = false;
            setLastAccessTime(fileItem);
        }
        return nRet;
    }
    
    /**
     * @brief 파일경로를 입력받아 파일정보를 리턴
     * @param filePath 파일 경로
     */
    @Override
    public FmFileItem getFileItem(String filePath) {
        PoLinkDBManager webManager = PoLinkDBManager.getInstance(m_oContext);
        
        String parentPath = FmFileUtil.getPath(filePath);
        if (parentPath == null || parentPath.length() == 0){
            parentPath = "PATH://";
        }
        
        parentPath = FmFileUtil.addPathDelemeter(parentPath);
        
        String childPath = FmFileUtil.getFileNameFromPath(filePath);        
        String exe = FmFileUtil.getFileExtString(filePath);
        return webManager.getPoDriveFilesbyExt(parentPath, childPath, exe);
    }
    
    /**
     * @brief PoFormatShortCut 실행
     */
    @Override
    public int executePoFormatShortCutFile(FmFileItem fileItem) {
        // Delegates to the two-argument overload with the item's cache file path.
        return executePoFormatShortCutFile(fileItem, PoLinkFileCacheUtil.getCacheFilePath(fileItem));
    }
    
  /**
   * @brief 폴더경로를 입력받아 폴더정보를 리턴
   * @param FolderPath 폴더 경로
   */
  @Override
  public FmFileItem getFolderItem(String FolderPath) {
      PoLinkDBManager webManager = PoLinkDBManager.getInstance(m_oContext);

      String parentPath = FmFileUtil.getPath(FolderPath);
      String childPath = "";
      if (parentPath == null || parentPath.length() == 0){
          parentPath = "PATH://";
      }
      else
      {
          childPath = FmFileUtil.getFileNameWithPathFromPath(parentPath);
          
          parentPath = FmFileUtil.getPathWithSlash(parentPath);
          if (parentPath == null || parentPath.length() == 0){
              parentPath = "PATH://";
          }
      }
      
      parentPath = FmFileUtil.addPathDelemeter(parentPath);
      
      FmFileItem fileItem = webManager.getPoDriveFolder(parentPath, childPath);
      if ( fileItem == null ) {
          fileItem = null;
      } else {
          // A shared folder gets the path and name of the item its referenceId points to, when
          // that item is in the database.
          if ( fileItem.isSharedFolder() ) {
              FmFileItem referItem = webManager.getPoDriveFile(fileItem.referenceId);
              if(referItem != null) {
                  fileItem.referencePath = referItem.m_strPath;
                  fileItem.referenceName = referItem.m_strName;
              }
          }
          
          if(("PATH://drive/").equals(FmFileUtil.addPathDelemeter(fileItem.getAbsolutePath()))) {
              fileItem.m_bisRoot = true;
          }
      }
      return fileItem;
  }
  
    /**
     * 설정한 리스트를 기반으로 대기하고 있는 파일을 다운로드한다.
     * @param downloadFile
     * @param downloadPath
     * @return processDownload 결과값
     */
    protected int nextDownload(FmFileItem downloadFile, String downloadPath) {
        // The item becomes the current async item before its target is chosen.
        FmFileOperatorStatus.setAsyncOperationFileItem(downloadFile);
        String strTargetPath = null;
                
        // A null download path means the item's cache file path. Otherwise the target is the
        // folder plus the full file name, so folder /sdcard/Download and file a.docx give
        // /sdcard/Download/a.docx.
        if(downloadPath == null) {
            strTargetPath = PoLinkFileCacheUtil.getCacheFilePath(downloadFile);
            
        } else {
            strTargetPath = FmFileUtil.addPathDelemeter(downloadPath) + downloadFile.getFullFileName();
        }
        return processDownload(downloadFile, strTargetPath);
    }
    
    /**
     * 다운로드를 수행한다.
     * @param downloadItem
     * @param targetPath
     * @return 1 : INVALID_PARAM, 13 : 다운로드 요청됨
     */
    protected int processDownload(FmFileItem downloadItem, String targetPath) {
        int nResult;
        
        // A null item reports a failure through onResult with the PoLink type and returns 1.
        if(downloadItem == null) {
            onResult(FmOperationApiType.PoLink, 2, 12, 0);
            nResult = 1;
            
        } else {
            String strTargetPath = targetPath;
            if(strTargetPath.contains("PATH://")) {
                strTargetPath = PoLinkFileCacheUtil.getCacheFilePath( downloadItem );
            }
            
            // Set before the request so the completion and progress callbacks, which ignore events
            // while it is null, accept this transfer.
            mDownloadFileItem = downloadItem;
            
            // Received shares are fetched through the cowork API and everything else through the
            // sync API. 13 is returned once the request is sent.
            if(mDownloadFileItem.isShareReceivedFile() == true) {
                mCoworkFileAPI.downloadShareFile(mDownloadFileItem, strTargetPath);
            } else {
                mDriveSyncApi.download(downloadItem, strTargetPath);
            }
            
            nResult = 13;
        }
        return nResult;
    }
    
    /**
     * 특정경로명을 체크하여 존재하지 않으면 폴더 경로를 생성한다. - for 업로드...
     * @param a_strPath 체크해 보고 없으면 만들려하는 폴더경로.
     * @return 폴더 생성을 요청했으면 true, 이미 존재하거나 생성할 수 없으면 false
     */
    protected boolean makeFolderIfNotExist(String a_strPath) {
        boolean bRet;
        if(a_strPath.equals("PATH://") || a_strPath.equals("/")) {
            bRet = false;
            
        } else {
            boolean isExist = false;
            FmFileItem folderItem = getFolderItem(FmFileUtil.addPathDelemeter(a_strPath));
            
            // A hidden folder counts as missing and is requested again.
            isExist = (folderItem != null && folderItem.hide == false) ?  true : false;
                    
            if(isExist == false) {
                String strParentPath = FmFileUtil.getPathWithSlash(a_strPath);
                String strNewFolderName = FmFileUtil.getFileName(a_strPath);
                
                                
                FmFileItem folderCheck = getFolderItem( FmFileUtil.addPathDelemeter(strParentPath) );
                // A missing or hidden parent is requested first by recursion, which walks up until
                // it meets an existing folder or the root. The parent is then looked up again.
                if(folderCheck == null || folderCheck.hide ) {
                    makeFolderIfNotExist(FmFileUtil.getRidOfLastPathSeperator(strParentPath));
                    folderCheck = getFolderItem( FmFileUtil.addPathDelemeter(strParentPath) );       //재 취득
                }
                
                // If the parent still cannot be found, false is returned and nothing is requested
                // at this level.
                if(folderCheck == null) {
                    bRet = false;
                } else {
                    // true means a request was sent, not that the folder exists yet.
                    mDriveSyncApi.makeNewFolder(folderCheck, strNewFolderName, false);
                    bRet = true;
                }
            } else {
                bRet = false;
            }
        }
        return bRet;
    }
    
    
    /**
     * @brief 
     * voice 캐시파일이 있으면 voice 캐시파일을 사용하여 executor 호출
     * @param fileItem vmemo 파일
     * @return 실행 결과 또는 필요한 다운로드/상태확인 결과값
     */
    protected int executePoVMemoShortCutFile(FmFileItem fileItem)
    {
        // nRet stays 1 when the voice-memo API has no data for the item.
        int nRet = 1;
        
    	PoVMemoFormatData vMemo = mPoVMemoDriveAPI.getPoVMemoData(fileItem);
    	if(vMemo != null) {
    		// The checks run in order. With no voice cache, the result is 35 with a network and 12
    		// without. With no text cache, the result is 36 when the status is UnChecked and a
    		// network is up, and 34 when the status is Complete. Any other case opens the voice
    		// file.
    		if(vMemo.voiceCacheFilePath == null) {
    			// voice 캐시파일이 없으면 다운로드 필요
    			if(DeviceUtil.isNetworkEnable(m_oContext)) {
    				nRet = 35;
    			} else {
    				nRet = 12;
    			}
    		} else if(vMemo.textCacheFilePath == null && fileItem.poVMemoStatus == PoVMemoStatus.UnChecked
    				&& DeviceUtil.isNetworkEnable(m_oContext)) {
    			// convert text 상태 확인 필요
    			nRet = 36;
    		} else if(fileItem.poVMemoStatus == PoVMemoStatus.Complete && vMemo.textCacheFilePath == null) {
    			// convert text 다운로드 필요
    			nRet = 34;
    		} else {
    			final FmFileExecutor.Builder builder = new FmFileExecutor.Builder(m_oContext, vMemo.voiceCacheFilePath, fileItem.m_nExtType)
                        .setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(m_oContext, fileItem.getAbsolutePath()))
                        .setTaskID            (fileItem.taskId)
                        .setFileId               (fileItem.m_strFileId)
                        .setisMyFile           (fileItem.isMyFile)
                        .setShareId            (fileItem.shareId)
                        .setShared             (fileItem.shared)
                        .setOwnerName       (fileItem.ownerName)
                        .setUpdateTime      (fileItem.m_nUpdateTime)
                        .setStarredTime       (fileItem.starredTime)
                        .setCurrentPath       (mFileListData.getCurrentPath()) 
                        .setOpenCategoryType(FmStorageType.POLINK)
                        .setisSharedFolderChildItem(fileItem.isSharedFolderChildItem())
                        .setIsFileCached(fileItem.isDownload);  
    			
    			// nRet is still 1 on arrival, so setIsVMemoConvertText gets true exactly when the
    			// text cache path is non-empty. A null or empty path sets nRet to 0 and gives
    			// false.
    			if(TextUtils.isEmpty(vMemo.textCacheFilePath)) {
    				nRet = 0;
    			}
    			FmFileExecutor executor = builder.setIsVMemoConvertText(nRet != 0)
    					.setVMemoConvertTextFilePath(vMemo.textCacheFilePath)
    					.create();
    			// The executor's result replaces nRet, and only 0 records the access time.
    			nRet = executor.excute();
    			if( nRet == 0 ){
    				setLastAccessTime(fileItem);
    			}
    		}
    	}
        
        return nRet;
    }
    
    @Override
    public int downloadPoVMemoSeedFile(FmFileItem requestDownloadItem, boolean isTextRequest)
    {
    	// This object is registered first so results reach onVMemoDownloadResult.
    	mPoVMemoDriveAPI.setOnPoVMemoDownloadListener(this);
    	
    	// isTextRequest chooses the text or voice request. When the API accepts it, the single
    	// item becomes the async operation and mDownloadFileItem so onDownload will handle it, and
    	// 13 is returned. A refused request returns 1 and sets no state.
    	if(isTextRequest == true) {
    		if(mPoVMemoDriveAPI.requestVMemoTextDownload(requestDownloadItem)) {
    	        ArrayList<FmFileItem> oCloneList = new ArrayList<FmFileItem>();
    	        oCloneList.add(requestDownloadItem);
    	        
                FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, null, oCloneList);
                mDownloadFileItem = requestDownloadItem;
                return 13;
    		}
    	} else {
    		if(mPoVMemoDriveAPI.requestVMemoVoiceDownload(requestDownloadItem)) {
    	        ArrayList<FmFileItem> oCloneList = new ArrayList<FmFileItem>();
    	        oCloneList.add(requestDownloadItem);
    	        
                FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, null, oCloneList);
                mDownloadFileItem = requestDownloadItem;
                return 13;
    		}
    	}	
    	
    	return 1;
    }
    
    @Override
    public int checkVMemoConvertText(FmFileItem requestDownloadItem)
    {
    	// The status comes back later through onVMemoStatusResult, while 3 is returned at once.
    	mPoVMemoDriveAPI.setOnPoVMemoStatusListener(this);
    	mPoVMemoDriveAPI.requestGetVMemoStatus(requestDownloadItem);
    	
    	return 3;
    }
    
    /**
     * @brief 다운로드완료 콜백
     * @param a_oRes 다운로드 결과 데이터
     */
    @Override
    public void onDownload(FmOperationApiType etype, String a_strPath, IPoResultData a_oRes) {
        // Callbacks with no download in flight are ignored. A null result skips the code check and
        // is handled as a success.
        if (mDownloadFileItem != null) {
            if (a_oRes != null) {
                // Codes 116, 200 and 500 send their own events and drop the current item but keep
                // the async operation and iterator. Code 768 and any unlisted code also clear the
                // operation and destroy the iterator, which ends the batch.
                switch (a_oRes.resultCode) {
                    case 0: break;  // 다운로드 성공이라고 보고 기존 다운로드 처리로 간다
                    case 116:
                        sendOperationEvent(27, 0, null);
                        mDownloadFileItem = null;
                        return;

                    case 200:
                        sendOperationEvent(10, 0, null);
                        mDownloadFileItem = null;
                        return;

                    case 500:
                        sendOperationEvent(17, 0, null);
                        mDownloadFileItem = null;
                        return;

                    case 768:
                        sendOperationEvent(-25, 0, null);
                        FmFileOperatorStatus.clearAsyncOperation();
                        FmFileOperatorStatus.DestroyListIterator();
                        mDownloadFileItem = null;
                        return;

                    default:
                        sendOperationEvent(-32, 0, null);
                        FmFileOperatorStatus.clearAsyncOperation();
                        FmFileOperatorStatus.DestroyListIterator();
                        mDownloadFileItem = null;
                        return;
                }
            }
            // The item is cloned and the field cleared before the next download starts, because
            // processDownload sets mDownloadFileItem to the next item.
            FmFileItem deliverItem = mDownloadFileItem.clone();
            mDownloadFileItem = null;
            
            // The success count goes up for this item. Then either the next item starts with the
            // target path stored by download(), or at the end of the list the operation state is
            // cleared.
            Iterator<FmFileItem> oListIterator = FmFileOperatorStatus.getListIterator();
            FmFileOperatorStatus.increaseSuccessCount();

            if(oListIterator != null && oListIterator.hasNext() == true) {
                nextDownload(oListIterator.next(), FmFileOperatorStatus.getTargetPathName());    
                
            } else {
                FmFileOperatorStatus.clearAsyncOperation();
                FmFileOperatorStatus.DestroyListIterator();
            }
            
            // 선택된 아이템에 대한 다운로드가 끝났다는 것을 알림
            sendOperationEvent(256, 0, null);
            // Events 256 and 2228224 are sent after the next download has been requested, and they
            // carry the clone of the finished item.
            sendOperationEvent(2228224, 0, deliverItem);
        }
    }
    
    /**
     * @brief 다운로드 % 콜백
     * @param percentage 진행률
     */
    @Override
    public void onDownloadProgress(FmOperationApiType apiType, String a_strPath, long percentage) {
        // Progress is sent as event 2097186 with the percentage narrowed to int, only while a
        // download is tracked.
        if (mDownloadFileItem != null) {
            sendOperationEvent(2097186, (int) percentage, a_strPath);
        }
    }
    
    /**
     * @brief API 업데이트 콜백 (Sync change 등등)
     */
    @Override
    public void onUpdate(FmOperationApiType apiType) {
        // Sync, cowork and favorite updates always refresh the list. Recent updates refresh only
        // while the operator is in Recent mode.
        switch(apiType) {
            case PoLink:
                updateList();
                break;
            case Recent:
                if(getOperationMode() == FmOperationMode.Recent) {
                    updateList();
                }
                break;
            case CoWorkShare:
                updateList();
                break;
            case Favorite: {
                    updateList();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onContentUsageExceedStatusChanged(boolean exceed) {
        // 아무 처리도 하지 않는다.
    }
    
    /**
     * Subclasses rebuild their list here. onUpdate is the only caller in this class.
     */
    protected abstract void updateList();
    
    @Override
    public void onContentUsageChanged() {
        // 아무 처리도 하지 않는다.
    }
    
    /*------------------------------------------------ Cowork(Share) Property ------------------------------------------------*/
    
    /**
     * 공유 속성 정보 획득
     */
    @Override
    public int getShareProperty(FmFileItem a_oFileItem) {
        // A null item returns 1. Otherwise the cowork property request is sent and 3 is returned.
        int nRet = 1;
        
        if(a_oFileItem != null) {
            nRet = 3;
            mCoworkFileAPI.getCoworkProperty(a_oFileItem);
        }
        
        return nRet;
    }
    
    /**
     * 공유받은 파일 숨김 결과 - 서버 리스폰스 이벤트 콜백
     */
    @Override
    public void onCoworkHideResult(PoResultCoworkHide oResult) {
        // Acts only on a successful response while a hide list from deleteFile is pending.
        // Otherwise the list is kept as it is.
        if( oResult.resultCode == 0
                && mHideShareFileList != null && mHideShareFileList.size() > 0 )
        {
            if(mOperationEventListener != null) {
                // The listener gets event 8 with the hidden items before their caches are removed.
                mOperationEventListener.onEvent(getOperationMode(), 8, 0, mHideShareFileList);
            }

            // 숨긴 파일의 공유 캐시파일 삭제
            for(FmFileItem item : mHideShareFileList) {
                // The share cache path is built with lastFileRevision first. If that file does not
                // exist, it is rebuilt with lastRevision, and the chosen path is deleted either
                // way.
                String originPath = PoLinkFileCacheUtil.getShareCacheFilePath( item.m_strFileId, item.lastFileRevision, item.getAbsolutePath());
                
                boolean bFileExist = FmFileUtil.isExist(originPath);
                if(bFileExist == false) {
                    originPath = PoLinkFileCacheUtil.getShareCacheFilePath( item.m_strFileId, item.lastRevision, item.getAbsolutePath());
                }
                
                FmFileUtil.deleteFile( originPath );
            }            
            // The list is cleared so a repeated response does nothing, and then the cowork list is
            // refreshed.
            mHideShareFileList = null;
            
            // Cowork 리스트 Refresh 요청
            mCoworkFileAPI.refresh();
        }
    }

    /**
     * VMemo 상태 조회 - 서버 리스폰스 이벤트 콜백
     */
    @Override
    public void onVMemoStatusResult(int result, FmFileItem checkVMemoFile) {
        // -1 is forwarded with the item left untouched. A null item with any other result sends
        // nothing.
        if(result == -1) {
        	sendOperationEvent(2097193, result, checkVMemoFile);
        } else if(checkVMemoFile != null) {
        	// result is used as an ordinal of PoVMemoStatus, so it must be within that enum's
        	// range or values() indexing throws.
        	checkVMemoFile.poVMemoStatus = PoVMemoStatus.values()[result];
        	sendOperationEvent(2097193, result, checkVMemoFile);
        }
    }

	@Override
	public void onVMemoDownloadResult(String downloadPath, boolean isTextRequest, IPoResultData oRes) {
		// Voice-memo downloads reuse the generic handler with a null API type. The
		// mDownloadFileItem set in downloadPoVMemoSeedFile lets them through.
		onDownload(null, downloadPath, oRes);
	}

	@Override
	public void onVMemoDownloadProgress(String downloadPath, int percent) {
		// Voice-memo progress likewise goes through onDownloadProgress and is dropped while no
		// download is tracked.
		onDownloadProgress(null, downloadPath, percent);
	}
}
