/*
 * Fetches a file into its local cache path, choosing one of three backends by file type, and
 * reports progress, completion and failure through DownloadCallback. requestDownload first checks
 * for a cached copy, and only when none is found starts an asynchronous request; the results come
 * back through the listener methods of this class. The constructor registers this object with the
 * drive-sync, cowork-share and recent-file APIs, and release() removes it from those three. The
 * cowork API is also used for reading share links, with success reported through
 * CoworkReadLinkCallback, and the recent API for recording access times.
 */
package com.privenex.service.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.cowork.PoCoworkShareFileOperatorAPI;
import com.privenex.filemanager.driveapi.poforamt.PoFormatAPICallback;
import com.privenex.filemanager.driveapi.poforamt.PoFormatHttpAPI;
import com.privenex.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;

import java.util.ArrayList;
import java.util.List;

public class PoDivisionDownloadHelper implements FmOperationAPIFactory.IOperationEventListener, PoFormatAPICallback {

    /**
     * Return codes of requestDownload.
     */
    public static final int WILL_DOWNLOAD = 1;
    public static final int ALREADY_DOWNLOADED = 2;
    public static final int WRONG_FILE_FORMAT = 3;

    /**
     * Obtained from the factory and may be null; release(), requestReadLink, requestCoworkList and
     * setLastAccessTime use these without null checks, so they require the factory to have
     * returned an instance.
     */
    private PoDriveSyncAPI mDriveSyncApi = null;
    private PoCoworkShareFileOperatorAPI mCoworkFileAPI = null;
    private PoRecentFileOperatorAPI mRecentAPI = null; // 최근 열람 리스트 업데이트를 위해서
    private PoFormatHttpAPI mPoFormatAPI = null;
    private Context mContext;

    private DownloadCallback mDownloadCallback;
    private CoworkReadLinkCallback mCoworkReadLinkCallback;

    public interface DownloadCallback {
        void onDownloadComplete(String filePath);
        void onDownloadProgress(long progress, String filePath);
        void onDownloadFail(int resultCode);
    }

    public interface CoworkReadLinkCallback {
        void onReadLinkSuccess();
    }

    public PoDivisionDownloadHelper(Context context, DownloadCallback callback, CoworkReadLinkCallback linkCallback) {
        mContext = context;
        mDownloadCallback = callback;
        mCoworkReadLinkCallback = linkCallback;

        initializePoCloudAPI();
    }

    private void initializePoCloudAPI() {
        mDriveSyncApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);    //apitype을 잘 정의해야한다.
        if( mDriveSyncApi != null ) mDriveSyncApi.addEventListener(this);

        mCoworkFileAPI = (PoCoworkShareFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.CoWorkShare);
        if (mCoworkFileAPI != null) mCoworkFileAPI.addEventListener(this);

        mRecentAPI = (PoRecentFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.Recent);
        if( mRecentAPI != null )    mRecentAPI.addEventListener(this);

        // Created directly rather than by the factory, so it is never null; its callback sends
        // PO-format results to the OnPODocument methods below.
        mPoFormatAPI = new PoFormatHttpAPI(mContext);
        mPoFormatAPI.registPoFormatAPICallback(this);
    }


    public void release() {
        mDriveSyncApi.removeEventListener(this);
        mCoworkFileAPI.removeEventListener(this);
        mRecentAPI.removeEventListener(this);
    }

    /**
     * Returns WRONG_FILE_FORMAT for a null or unsynced item before any lookup, ALREADY_DOWNLOADED
     * when a cached copy exists, and otherwise WILL_DOWNLOAD once the request is issued; the
     * outcome then arrives later through onDownload, OnPODocumentDownloadResult or OnHttpFail.
     */
    public int requestDownload(FmFileItem downloadItem) {
        if(downloadItem == null || downloadItem.isUnSyncFileItem())
            return WRONG_FILE_FORMAT;

        PoCacheFileInfo cacheInfo = PoLinkFileCacheUtil.getCacheFileInfo(downloadItem);
        String cachePath = cacheInfo.getAbsoluteCachePath();
        // The cache path is converted from the PO-format name to the original format name, so the
        // existence check and the download both use the converted path.
        cachePath = PoLinkConvertUtils.convertPoFormatToOriginFormat(cachePath);

        // The check is made with the item's size as well as the path.
        if (FmFileUtil.isExist(cachePath, downloadItem.getSize())) {
            return ALREADY_DOWNLOADED;
        } else {
            String tmpPath = cachePath;

            // PO format is checked first, so a shared file in PO format still goes through the
            // format API; only other shared files use the cowork API, and the rest use drive sync.
            if (downloadItem.isPOFormatFileType())
                mPoFormatAPI.reqeustDownloadPOFormatLastSeed(downloadItem.getFileId(), tmpPath);
            else if (downloadItem.isShareReceivedFile())
                mCoworkFileAPI.downloadShareFile(downloadItem, tmpPath);
            else
                mDriveSyncApi.download(downloadItem, tmpPath);
        }

        return WILL_DOWNLOAD;
    }

    /**
     * Cancels only drive-sync transfers; cowork and PO-format downloads are not affected.
     */
    public void cancelDownload() {
        if( mDriveSyncApi != null )
            mDriveSyncApi.cancel();
    }

    /**
     * A null or empty link id is ignored; success is reported through onResult.
     */
    public void requestReadLink(String linkId) {
        if (!TextUtils.isEmpty(linkId))
            mCoworkFileAPI.readLink(linkId);
    }

    public void requestCoworkList() {
        mCoworkFileAPI.refresh();
    }

    /**
     * The recent API takes a list, so the single item is wrapped in one.
     */
    public void setLastAccessTime(FmFileItem fileItem) {
        List<FmFileItem> oRecentList = new ArrayList<FmFileItem>();
        oRecentList.add(fileItem);
        mRecentAPI.setLastAccessTime(oRecentList);
    }

    @Override
    public void onUpdate(FmOperationApiType apiType) {

    }

    @Override
    public void onInitState(FmOperationApiType apiType) {

    }

    @Override
    public void onDownload(FmOperationApiType apiType, String a_strPath, IPoResultData resultData) {
        if (mDownloadCallback != null) {
            // A resultCode of 0 is success; any other code is passed to onDownloadFail. resultData
            // must be non-null.
            if (resultData.resultCode == 0)
                mDownloadCallback.onDownloadComplete(a_strPath);
            else
                mDownloadCallback.onDownloadFail(resultData.resultCode);
        }
    }

    @Override
    public void onDownloadProgress(FmOperationApiType apiType, String a_strPath, long progress) {
        if (mDownloadCallback != null)
            mDownloadCallback.onDownloadProgress(progress, a_strPath);
    }

    @Override
    public void onExceedCapacityStatusChanged(boolean abExceedCapacity) {

    }

    @Override
    public void onFolderStatusChanged(FmFolderStatusData folderStatusData, FmFileItem newFolder) {

    }

    @Override
    public void onDriveCapacityChanged() {

    }

    @Override
    public void onCoworkDeleteResult(PoResultCoworkDelete oResult) {

    }

    @Override
    public void onCoworkHideResult(PoResultCoworkHide oResult) {

    }



    @Override
    public void onContentUsageExceedStatusChanged(boolean exceedUsage) {

    }

    @Override
    public void onContentUsageChanged() {

    }

    @Override
    public void onResult(FmOperationApiType apiType, int a_nCallbackResult, int a_nOperationMode, int a_nErrorCode) {
        // 1: success, 57: cowork read-link operation
        if (a_nCallbackResult == 1 && a_nOperationMode == 57) {
            // Every other result is dropped, so a failed read link reaches no callback.
            if (mCoworkReadLinkCallback != null)
                mCoworkReadLinkCallback.onReadLinkSuccess();
        }
    }

    @Override
    public void OnPODocumentRevisionResult(PoPODRevisionHistoryResult resultData) {

    }

    @Override
    public void OnPODocumentLastSeedId(PoPODLastSeedIdResult resultData) {

    }

    @Override
    public void OnPODocumentDownloadResult(PoPODocumentDownloadResult resultData) {
        if (mDownloadCallback != null) {
            if (resultData.resultCode == 0)
                mDownloadCallback.onDownloadComplete(resultData.downloadPath);
            else
                mDownloadCallback.onDownloadFail(resultData.resultCode);
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        // The HTTP result code is passed through the same onDownloadFail as API result codes, so a
        // caller receives both kinds in one method.
        if (mDownloadCallback != null)
            mDownloadCallback.onDownloadFail(httpResult);
    }

    @Override
    public void OnPoDocumentDownloadProgress(String a_strPath, long progress) {
        // Progress from PO-format downloads goes to the same progress callback as drive-sync
        // progress.
        if (mDownloadCallback != null)
            mDownloadCallback.onDownloadProgress(progress, a_strPath);
    }

}
