/*
 * Lists the documents shared through cowork, opens and downloads them, and reports the outcomes of
 * background requests as events. The list is built from the shared files of `PoLinkCoworkManager`,
 * which are copied into the adapter of this operator's own `FmFileListData`. Refresh, cancel,
 * share-property and load-more requests go to `mCoworkFileAPI`, whose results come back through
 * `onResult` and are turned into operation events or share-property callbacks. The
 * asynchronous-operation flag in `FmFileOperatorStatus` is shared state. `nextDownload` sets it,
 * `updateList` does nothing while it is set, and cancel, init and failure results clear it.
 */
package com.privenex.filemanager.operator;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class FmCoworkShareFileOperator extends FmPOCloudFileOperator
{

    /**
     * Creates a separate `FmFileListData` tagged with the `CoworkShare` mode, so this operator's
     * adapter is not shared with other operators.
     */
    public FmCoworkShareFileOperator( Context a_oContext )
    {
        super( a_oContext );
        mFileListData = new FmFileListData();
        mFileListData.mOperationMode = FmOperationMode.CoworkShare;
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
    public int makeFileList( String a_strPath )
    {        
        // The path argument is ignored, so the adapter is always cleared and refilled with the
        // whole shared list.
        mFileListData.m_oFileAdapter.clearList();
        return makeShareFileList();
    }
    
    @Override
    public int updateFileList()
    {
        updateList();
        return 0;
    }

    @Override
    public int refresh()
    {        
        // Only starts the request and returns 3 at once; the list is rebuilt later through
        // `onInitState` or `onResult`.
        mCoworkFileAPI.refresh();
        return 3;
    }
    
    @Override
    public boolean cancelAction()
    {
        // Clearing the shared async flag lets the next `updateList` rebuild the list, and dropping
        // `mDownloadFileItem` forgets the pending download.
        mCoworkFileAPI.cancel();
        FmFileOperatorStatus.clearAsyncOperation();
        mDownloadFileItem = null;
        return true;
    }

    @Override
    public int onSelect( FmFileItem a_oFileItem )
    {        
        // The checks run in order. A name of 81 characters returns -18 even when its type is
        // unsupported (8), and only items that pass both checks are routed by ownership.
        if( a_oFileItem.getFileName().length() > 80 )
            return -18;

        if( FmFileUtil.isSupportFileType( a_oFileItem.m_nExtType ) == false )
            return 8;        
        
        return a_oFileItem.isMyFile
                ? onSelectMyFile(a_oFileItem)
                : onSelectSharedReceivedFile(a_oFileItem)
                ;
    }
    
    @Override
    protected int nextDownload( FmFileItem a_oDownFile, String a_strPath )
    {         
        // Marking the item as the running async operation makes `updateList` skip rebuilding until
        // the operation is cleared.
        FmFileOperatorStatus.setAsyncOperationFileItem( a_oDownFile );
        // A null path downloads into the item's cache file path; otherwise the file goes to the
        // given directory joined with the item's full file name.
        return processDownload( a_oDownFile, a_strPath == null ? PoLinkFileCacheUtil.getCacheFilePath( a_oDownFile )
                : FmFileUtil.addPathDelemeter( a_strPath ) + a_oDownFile.getFullFileName() );
    }

    /**
     * For a cached file, PO-format items open as a shortcut using `getCacheFilePath`, ext type 51
     * opens as a memo shortcut, and any other type runs from the absolute cache path. When the
     * file is not cached, the method returns 12 if the network is off and 20 otherwise, and starts
     * no download itself.
     */
    private int onSelectMyFile(FmFileItem a_oFileItem)
    {
        final PoCacheFileInfo oCacheInfo = PoLinkFileCacheUtil.getCacheFileInfo( a_oFileItem );
        return oCacheInfo.isFileCached()
                ? a_oFileItem.isPOFormatFileType()
                        ? executePoFormatShortCutFile(a_oFileItem, PoLinkFileCacheUtil.getCacheFilePath(a_oFileItem))
                        : a_oFileItem.m_nExtType == 51
                                ? executePoVMemoShortCutFile(a_oFileItem)
                                : executeFile(a_oFileItem, oCacheInfo.getAbsoluteCachePath())
                : DeviceUtil.isNetworkEnable( m_oContext ) == false
                        ? 12
                        : 20;
    }

    /**
     * Offline, a cached copy still opens and an uncached one returns 12. Online, an item whose
     * share is not validated returns 28 whether or not it is cached, and a validated but uncached
     * item returns 20.
     */
    private int onSelectSharedReceivedFile(FmFileItem a_oFileItem)
    {
        int nRet;
        final PoCacheFileInfo oCacheInfo = PoLinkFileCacheUtil.getCacheFileInfo( a_oFileItem );
      
        if( DeviceUtil.isNetworkEnable( m_oContext ) == false )
        {
            if( oCacheInfo.isFileCached() == false )
            {
                nRet = 12; 
            }
            else
            {
                if( a_oFileItem.isPOFormatFileType() )
                    nRet = executePoFormatShortCutFile( a_oFileItem, oCacheInfo.getAbsoluteCachePath() );                            
                else
                    nRet = executeFile( a_oFileItem, oCacheInfo.getAbsoluteCachePath() );
            }
        }
        else
        {
            // 네트웍 되는 경우
            if( a_oFileItem.isValidatedShareFile == false )
            {
                // invalidated share file.
                nRet = 28;
            }
            else
            {
                // validated share file.
                if( oCacheInfo.isFileCached() == false )
                {
                    nRet = 20;
                }
                else
                {
                    if( a_oFileItem.isPOFormatFileType() )
                        nRet = executePoFormatShortCutFile( a_oFileItem, oCacheInfo.getAbsoluteCachePath() );
                    else
                    {
                        nRet = executeFile( a_oFileItem, oCacheInfo.getAbsoluteCachePath() );
                        // The shared document is unhidden only after a non-PO file opens with
                        // result 0; the PO-format branch above does not do this.
                        if(nRet == 0)
                            setSharedDocumentHide( a_oFileItem, false );
                    }
                }
            }
        }
        return nRet;
    }

    // 공유 파일 목록을 가져와 어댑터에 채운다.
    private int makeShareFileList()
    {
        int nRet = 0;
        PoLinkCoworkManager oCoworkMan = PoLinkCoworkManager.getInstance();
        ArrayList< FmFileItem > oSharedFiles = oCoworkMan.getSharedFiles( m_oContext );
        if( oSharedFiles.size() > 0 )
        {
            mFileListData.m_oFileAdapter.getFileList().clear();
            mFileListData.m_oFileAdapter.getFileList().addAll( oSharedFiles );
        }
        else
        {
            if( DeviceUtil.isNetworkEnable( m_oContext ) == false )
                nRet = 12;
        }
        return nRet;
    }
    
    @Override
    protected void updateList()
    {
        // While a download or other async operation is marked, no rebuild happens and no event is
        // sent.
        if( FmFileOperatorStatus.getAsyncOperation() == false )
        {
            mFileListData.m_oFileAdapter.clearList();
            int nRet = makeShareFileList();
            // A successful build is reported as event 256 instead of 0; a failure code such as 12
            // is passed through unchanged.
            if( nRet == 0 )
                nRet = 256;
            sendOperationEvent( nRet, 0, null );
        }
    }
    
    @Override
    public int getShareProperty( FmFileItem a_oFileItem )
    {
        // A null item returns 1 without a request. Otherwise the property arrives later in
        // `onResult` with operation mode 7.
        if( a_oFileItem == null )
            return 1;
        
        mCoworkFileAPI.getCoworkProperty( a_oFileItem );
        return 3;
    }
    
    @Override
    public void onInitState(FmOperationApiType type)
    {
        // The async flag must be cleared before `updateList`, or `updateList` would return without
        // rebuilding.
        FmFileOperatorStatus.clearAsyncOperation();
        FmFileOperatorStatus.DestroyListIterator();
        updateList();
    }
    
    @Override
    public void onResult(FmOperationApiType type, int a_nCallbackResult, int a_nOperationMode, int a_nErrorCode)
    {
        if( type != FmOperationApiType.CoWorkShare )
            return ;
        
        // On success, mode 8 sends event 9 and mode 9 sends event 10, each with the API's load
        // count, and mode 55 sends event 11 with `TRUE`. Error code 1 with mode 55 sends event 11
        // with `FALSE`.
        if( a_nCallbackResult == 1 ) // 작업완료
        {
            if( a_nErrorCode == 0 )
            {
                if( a_nOperationMode == 8 )
                {
                    Integer nLoadCount = mCoworkFileAPI.getLoadCount();
                    sendOperationEvent( 9, 0, nLoadCount );
                }
                else if( a_nOperationMode == 9 )
                {
                    Integer nLoadCount = mCoworkFileAPI.getLoadCount();
                    sendOperationEvent( 10, 0, nLoadCount );
                }
                else if( a_nOperationMode == 55 )
                {
                    sendOperationEvent( 11, 0, Boolean.TRUE );
                }
            }
            else if( a_nErrorCode == 1 && a_nOperationMode == 55 )
            {
                sendOperationEvent( 11, 0, Boolean.FALSE );
            }
        }
        
        if( a_nCallbackResult == 2 ) // 작업 실패
        {
            int nRet = -1;
            
            // Error code 203 sends 5633 directly and leaves `nRet` at -1, so no 2097171 event
            // follows. For example, error code 1280 becomes a 2097171 event carrying -26. Unlisted
            // error codes send no event.
            switch( a_nErrorCode )
            {
                case 203 :
                    sendOperationEvent( 5633, 0, null );
                    break;
                case 768 :
                    nRet = -25;
                    break;
                case 1024 :
                    nRet = 12;
                    break;
                case 1280 :
                    nRet = -26;
                    break;
                case 1281 :
                    nRet = -27;
                    break;
                default :
                    break;
            }
            
            if( nRet != -1 && mOperationEventListener != null )
                sendOperationEvent( 2097171, nRet, null );
            
            // The async flag is cleared on every failure, including unmapped errors, so that later
            // `updateList` calls can rebuild the list.
            FmFileOperatorStatus.clearAsyncOperation();
            FmFileOperatorStatus.DestroyListIterator();
        }
        
        // Mode 7 is checked apart from the callback result, so the property listener hears about
        // both successes and failures.
        if( a_nOperationMode == 7 )
        {
            PoResultCoworkGet oResult = mCoworkFileAPI.getCoworkFileInfoResult();
            onShareProperty( oResult, a_nErrorCode );
        }
    }
    
    private void onShareProperty( PoResultCoworkGet a_oResult, int a_nErrorCode )
    {
        if( m_oSharePropertyListener != null )
        {
            ShareProperty oShareProperty = new ShareProperty();
            oShareProperty.operatorAdapterMode = getOperationMode();
            oShareProperty.coworkShareInfo = a_oResult;
                    
            // The listener receives the result's own `resultCode` when a result exists, and the
            // callback's error code when it does not.
            m_oSharePropertyListener.onSharePropertyUpdated( a_oResult != null ? a_oResult.resultCode : a_nErrorCode, oShareProperty );   
        }
    }
    
    // a_oFileItem가 내 파일이 아닐 경우에만 동작한다.
    public void setSharedDocumentHide( FmFileItem a_oFileItem, boolean a_bHide )
    {
        if( a_oFileItem.isMyFile )
            return ;
        
        mCoworkFileAPI.setCoworkDocumentHide( a_oFileItem, a_bHide );
    }
    
    @Override
    public void setCoworkReadLink( FmFileItem a_oFileItem )
    {
        // Read links are sent only for received shares; the user's own files are ignored.
        if( a_oFileItem.isShareReceivedFile() )
            mCoworkFileAPI.readLink( a_oFileItem.getFileId() );
    }

    @Override
    public FmFileItem getFileItemWithFileId( String a_strFileId )
    {
        // The lookup goes to the cowork API, not to the adapter list held here.
        return mCoworkFileAPI.getFileItemWithFileId( a_strFileId );
    }
    
    @Override
    public void requestLoadMore()
    {
        mCoworkFileAPI.loadMore();
    }
    
    @Override
    public void requestShareNeedUpdate()
    {
        mCoworkFileAPI.requestNeedUpdate();
    }
}
