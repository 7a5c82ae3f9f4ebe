/*
 * Builds one file-open record from a file item, the signed-in user's level and where the file was
 * opened from, and hands it to an upload task. A single process-wide instance is created by
 * initialize, whose constructor builds the database manager and the upload task around the same
 * Context, so the upload task and deleteAllFileOpenReportingData work on the same store.
 * getInstance throws until initialize has run, so initialize must be called first.
 */
package com.privenex.fileopenReporting;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmStorageType;
import com.privenex.httpmodule.define.PoHttpEnum.FileOpenLevel;
import com.privenex.httpmodule.define.PoHttpEnum.FileOpenPosition;

import java.util.ArrayList;
import java.util.List;

public class FileOpenReportingManager {
    protected static FileOpenReportingManager sInstance = null;
    
    /**
     * Only the first call creates the instance. Later calls return that instance and ignore their
     * context argument.
     */
    public static FileOpenReportingManager initialize(Context context) {
        if ( sInstance == null ) {
            sInstance = new FileOpenReportingManager(context);
        }
        return sInstance;
    }
    
    protected Context mContext;
    private FileOpenReportingDBManager mDBManager;
    private FileOpenDataUploadTask mUploadTask;
    
    
    protected FileOpenReportingManager(Context context) {
        mContext = context;
        mDBManager = new FileOpenReportingDBManager(mContext);
        mUploadTask = new FileOpenDataUploadTask(mContext, mDBManager);
    }
    
    /**
     * Fails with IllegalStateException instead of creating an instance, so callers cannot get an
     * object whose database manager and upload task were never built.
     */
    public static FileOpenReportingManager getInstance() {
        
        if(sInstance == null) {
            throw new IllegalStateException("FileOpenReportingManager object not initialized ");
        }
        
        return sInstance;
    }
    
    public void uploadFileOpenSyncData() {
        
    }
    
    public void deleteAllFileOpenReportingData()  {
        mDBManager.deleteAll();
    }
    
    /**
     * When exOutsideOpen is true the position is OUTSIDE_APP whatever the storage type; otherwise
     * it comes from the item's storage type. fileItem must be non-null, since its fields are read
     * directly.
     */
    public void onFileOpenReporting(FmFileItem fileItem, boolean exOutsideOpen) {
        
        FileOpenLevel userLevel = checkUserLevel();
        FileOpenPosition viewPostion = null;
        if(exOutsideOpen) {
            viewPostion = FileOpenPosition.OUTSIDE_APP;
        }else {
            viewPostion = checkFileOpenPostion(fileItem.mStorageType);
        }
        
        FileOpenReportingData data = new FileOpenReportingData();
        data.fileId = fileItem.m_strFileId;
        data.ext = fileItem.m_strExt;
        data.size = fileItem.m_nSize;
        data.level = userLevel;
        data.position = viewPostion;
        
        // The record is wrapped in a list because uploadReportData takes a list, so each call
        // sends exactly one record.
        List<FileOpenReportingData> fileOpenReportList = new ArrayList<FileOpenReportingData>();
        fileOpenReportList.add(data);
        
        
        mUploadTask.uploadReportData(fileOpenReportList);
        
    }
    
    /**
     * Maps the numeric user level as 1 to FREE, 2 to PAID1 and 4 to B2B. A level of 0, 3 or any
     * other value stays UNSIGNED; for example, level 3 gives UNSIGNED. The user data returned by
     * PoLinkUserInfo must be non-null, or reading its level throws.
     */
    private FileOpenLevel checkUserLevel() {
        PoLinkUserInfoData userInfo = PoLinkUserInfo.getInstance().getUserData();
        FileOpenLevel userLevel = FileOpenLevel.UNSIGNED;
        switch (userInfo.level) {
        case 1:
            userLevel = FileOpenLevel.FREE;
            break;
        case 2:
            userLevel = FileOpenLevel.PAID1;
            break;
        case 4:
            userLevel = FileOpenLevel.B2B;
            break;
        case 0 :
        default:
            break;
        }
        return userLevel;
    }
    
    /**
     * Only POLINK, WEBSTORAGE, LOCAL and SHARE map to a named position, and any other storage type
     * gives UNKNOWN. A null storage type throws NullPointerException at the switch.
     */
    private FileOpenPosition checkFileOpenPostion(FmStorageType fileFmStorageType) {
        FileOpenPosition viewPostion = FileOpenPosition.UNKNOWN;
        switch (fileFmStorageType) {
        case POLINK:
            viewPostion = FileOpenPosition.MYDOC;
            break;
        case WEBSTORAGE:
            viewPostion = FileOpenPosition.OUTSIDE_CLOUD;
            break;
        case LOCAL:
            viewPostion = FileOpenPosition.DEVICE_LOCAL;
            break;
        case SHARE:
            viewPostion = FileOpenPosition.SHARE_DOC;
            break;
        default:
            break;
        }
        return viewPostion;
    }
    
}
