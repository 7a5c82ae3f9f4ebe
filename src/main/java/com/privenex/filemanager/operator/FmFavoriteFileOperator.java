/*
 * Builds the favorites list by merging starred entries from the local database with starred cowork
 * files, filtering and normalizing each one before adding it to the adapter. `makeFileList`,
 * `updateList` and `onInitState` rebuild the list synchronously, and `updateList` and
 * `onInitState` report the result through `sendOperationEvent`. `mFavoriteFileAPI` handles refresh
 * and cancel, and `onResult` turns its failure codes into operation events.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.webstorage.thread.PropertyThread;

import java.util.ArrayList;

public class FmFavoriteFileOperator extends FmPOCloudFileOperator implements PropertyThread.OnPropertyDataListener
{
    public FmFavoriteFileOperator( Context context )
    {
        super( context );
        // A separate `FmFileListData` tagged with the `Favorite` mode keeps this operator's
        // adapter apart from other operators.
        mFileListData = new FmFileListData();
        mFileListData.mOperationMode = FmOperationMode.Favorite;
    }
    
    @Override
    public void release()
    {
        super.release();
    }

    @Override
    protected FmStorageType getStorageFileType()
    {
        return FmStorageType.FAVORITE;
    }

    @Override
    public int makeFileList( String a_strPath )
    {        
        mFileListData.m_oFileAdapter.clearList();
        return makeFavoriteFileList();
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
        // When favorites are not yet loaded, the list is also rebuilt at once from local data; 3
        // is returned either way.
        mFavoriteFileAPI.refresh();
        if( isFileDataLoaded() == false )
            updateList();
            
        return 3;
    }
    
    @Override
    public int setStarredTime(FmFileItem fileItem)
    {
        // A null item returns 10. Any other item returns 0 no matter how `setFavoriteUpdateTime`
        // turns out.
        if( fileItem == null )
            return 10; 
        
        ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
        fileList.add(fileItem);
        setFavoriteUpdateTime( fileItem );
        
        return 0;
    }
    
    /**
     * Items are appended without clearing the adapter, so callers clear it first, as
     * `makeFileList` and `updateList` do. A null database list returns 1 and adds nothing, even
     * when cowork has starred files.
     */
    public int makeFavoriteFileList()
    {
        int nRet = 0;
        
        PoLinkDBManager oDBMan = PoLinkDBManager.getInstance( m_oContext );
        PoLinkCoworkManager oCoworkMan = PoLinkCoworkManager.getInstance();
        
        ArrayList< FmFileItem > oTempFavoriteList = oDBMan.getStarredDataList();
        
        ArrayList< FmFileItem > oSharedFavoriteFiles = oCoworkMan.getCoworkStarredFiles( m_oContext );
        
        if( oTempFavoriteList != null )
        {
            // The shared starred files are appended to the list returned by the database, so one
            // loop filters both sources.
            oTempFavoriteList.addAll( oSharedFavoriteFiles );
            
            for( FmFileItem oFmFileItem : oTempFavoriteList )
            {
                // Only items with a positive starred time, not hidden, with a valid name and a
                // shown file type are kept.
                if( oFmFileItem.starredTime > 0L && oFmFileItem.hide == false 
                        && FmFileUtil.isAvailableFilename( oFmFileItem.m_strName ) == true
                        && FmFileUtil.isShownFileType( oFmFileItem.m_nExtType ) == true )
                {
                    if( TextUtils.isEmpty( oFmFileItem.ownerName ) )
                        oFmFileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
                    
                    oFmFileItem.mStorageType = getStorageFileType();
                    oFmFileItem.setExtType( oFmFileItem.m_strExt );
                    // The download state reflects the cache at build time and is not updated when
                    // the cache later changes.
                    oFmFileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo( oFmFileItem ).isFileCached();
                    
                    // 팀 폴더 경로는 원래 경로로 변환하고 참조 경로를 보관한다.
                    if( oFmFileItem.m_strPath.contains( "PATH://team/" ) )
                    {
                        oFmFileItem.referencePath = oFmFileItem.m_strPath;
                        oFmFileItem.m_strPath = PoLinkConvertUtils.convertTeamFolderPathToOrignalPath(m_oContext, oFmFileItem.referencePath);
                    }
                    
                    mFileListData.m_oFileAdapter.addList( oFmFileItem );
                }
            }
        }
        else
        {
            nRet = 1;
        }
            
        return nRet;
    }
    
    @Override
    protected void updateList()
    {
        mFileListData.m_oFileAdapter.clearList();
        int nRet = makeFavoriteFileList();
        // A successful build is reported as event 256; result 1 from a null database list is sent
        // unchanged.
        if( nRet == 0 )
            nRet = 256;
        
        sendOperationEvent( nRet, 0, null );
    }

    @Override
    public void onInitState(FmOperationApiType type)
    {
        // The async flag is cleared first, matching the other operators; this `updateList` itself
        // does not check that flag.
        FmFileOperatorStatus.clearAsyncOperation();
        FmFileOperatorStatus.DestroyListIterator();
        updateList();
    }
    
    @Override
    public void onResult(FmOperationApiType type, int a_nCallbackResult, int a_nOperationMode, int a_nErrorCode)
    {
        if( type != FmOperationApiType.Favorite )
            return ;
        
        // Success callbacks are ignored here, and unlike the cowork operator, failures do not
        // clear the async flag.
        if( a_nCallbackResult == 2 ) // 작업 실패
        {
            int nRet = -1;
            
            switch( a_nErrorCode )
            {
                // Error code 203 sends 5633 directly and leaves `nRet` at -1, so no 2097171 event
                // follows. Unlisted error codes send no event.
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
        }
    }
    
    @Override
    public boolean cancelAction()
    {
        mFavoriteFileAPI.cancel();
        return true;
    }
    
    @Override
    public boolean isExist( String a_oFileID )
    {
        // An item found by id counts as existing only while it is not hidden; a missing item
        // returns false.
        FmFileItem oFileItem = getFileItem( a_oFileID );
        if( oFileItem != null && oFileItem.hide == false)
            return true;
        
        return false;
    }

    @Override
    public boolean isFileDataLoaded()
    {
        return mFavoriteFileAPI.isFavoriteLoaded();
    }
}
