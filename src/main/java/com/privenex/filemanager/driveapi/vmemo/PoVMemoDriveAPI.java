/*
 * Acts as the single entry point for voice memo work. It reads a memo's locally cached format file
 * through PoVMemoFormatExecutor to get its voice id, turns that id into cache paths, and hands
 * upload, download and status requests to PoVMemoHttpAPI. The HTTP layer reports back through this
 * object's callback methods. Each of those forwards the result to whichever of the three listener
 * kinds is set at that moment, and a result that arrives while no listener is set is dropped.
 * Status checks use one pending-file map that is filled by the request and emptied by the result.
 */
package com.privenex.filemanager.driveapi.vmemo;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.vmemo.format.PoVMemoFormatExecutor;
import com.privenex.filemanager.driveapi.vmemo.http.PoVMemoHttpAPI;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;

import java.util.HashMap;

public class PoVMemoDriveAPI implements PoVMemoHttpAPI.OnPoVMemoHttpCallBack{

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one HTTP
     * layer and one set of listeners.
     */
    private static volatile PoVMemoDriveAPI mPoVMemoDriveAPI;

    private PoVMemoFormatExecutor mPoVMemoFormatExecutor;
    private PoVMemoHttpAPI mPoVMemoHttpAPI;
    private OnPoVMemoStatusListener mOnPoVMemoListener;
    private OnPoVMemoDownloadListener mOnPoVMemoDownloadListener;
    private OnPoVMemoUploadListener mOnPoVMemoUploadListener;
    /**
     * Holds pending status checks keyed by file id, so a status result that carries only an id can
     * be reported with the full FmFileItem.
     */
    private HashMap<String, FmFileItem> mStatusCheckFiles = new HashMap<String, FmFileItem>();

    public static PoVMemoDriveAPI getInstance(){
        if(mPoVMemoDriveAPI == null){
            mPoVMemoDriveAPI = new PoVMemoDriveAPI();
        }
        return mPoVMemoDriveAPI;
    }

    private PoVMemoDriveAPI(){
        mPoVMemoFormatExecutor = new PoVMemoFormatExecutor();
        mPoVMemoHttpAPI = new PoVMemoHttpAPI();
        // This registration routes every HTTP result and progress update into the on... methods
        // below.
        mPoVMemoHttpAPI.setOnPoVMemoHttpCallBack(this);
    }

    public void setOnPoVMemoStatusListener(OnPoVMemoStatusListener callback) {
        mOnPoVMemoListener = callback;
    }

    public void setOnPoVMemoDownloadListener(OnPoVMemoDownloadListener callback){
        mOnPoVMemoDownloadListener = callback;
    }

    public void setOnPoVMemoUploadListener(OnPoVMemoUploadListener callback){
        mOnPoVMemoUploadListener = callback;
    }

    /**
     * Returns whatever the HTTP layer returns, which in the shown PoVMemoHttpAPI is always true,
     * so an upload failure shows up later in onVMemoUploadResult.
     */
    public boolean requestVoiceUpload(FmFileItem voiceFile) {
        return mPoVMemoHttpAPI.requestVoiceUpload(voiceFile);
    }

    /**
     * Returns false without sending a request when the format file can't yield a voice id (wrong
     * type, not cached, bad JSON or empty id). Otherwise it starts an asynchronous download and
     * returns true before the download finishes.
     */
    public boolean requestVMemoVoiceDownload(FmFileItem voiceMemoFormat) {
        PoVMemoFormatData voiceMemoData = new PoVMemoFormatData();
        PoVMemoResult result = mPoVMemoFormatExecutor.getVMemoFormatData(voiceMemoFormat, voiceMemoData);
        if(result != PoVMemoResult.SUCCESS){
            return false;
        }else{
            // For voice id "abc", the target is the voice cache folder for "abc" plus
            // "voice_seed.spx", the same path getVMemoTextVoicePath builds.
            String downloadPath = PoLinkFileCacheUtil.getVMemoVoiceCachePath(voiceMemoData.voiceId)
                    + "voice_seed.spx";
            mPoVMemoHttpAPI.reqeustVMemoVoiceDownload(voiceMemoFormat.m_strFileId, downloadPath);
            return true;
        }
    }

    /**
     * Runs the same checks as the voice download, but this request also sends the file's last
     * revision.
     */
    public boolean requestVMemoTextDownload(FmFileItem voiceMemoFormat) {
        PoVMemoFormatData voiceMemoData = new PoVMemoFormatData();
        PoVMemoResult result = mPoVMemoFormatExecutor.getVMemoFormatData(voiceMemoFormat, voiceMemoData);
        if(result != PoVMemoResult.SUCCESS){
            return false;
        }else{
            String downloadPath = PoLinkFileCacheUtil.getVMemoTextCachePath(voiceMemoData.voiceId)
                    + "text_seed.txt";
            mPoVMemoHttpAPI.requestVMemoTextDownload(voiceMemoFormat.m_strFileId, voiceMemoFormat.lastFileRevision, downloadPath);
            return true;
        }
    }


    /**
     * Each status check is remembered by its file id until its result arrives, so checks of
     * several memos may run at once.
     */
    public void requestGetVMemoStatus(FmFileItem vMemoFormat) {
        // A second check for the same id replaces the stored item, and the first result then
        // removes it, so the later result gets a null item.
        mStatusCheckFiles.put(vMemoFormat.m_strFileId, vMemoFormat);
        mPoVMemoHttpAPI.requestVMemoStatus(vMemoFormat.m_strFileId);
    }

    /**
     * Returns null for every failing PoVMemoResult, so callers can't tell which check failed.
     */
    public PoVMemoFormatData getPoVMemoData(FmFileItem voiceMemoFormat){
        PoVMemoFormatData voiceMemoData = new PoVMemoFormatData();
        PoVMemoResult result = mPoVMemoFormatExecutor.getVMemoFormatData(voiceMemoFormat, voiceMemoData);
        if(result != PoVMemoResult.SUCCESS){
            return null;
        }else{
            return voiceMemoData;
        }
    }

    /**
     * Rebuilds the path requestVMemoVoiceDownload writes to, so passing the voiceId from the
     * format data locates the downloaded voice file.
     */
    public String getVMemoTextVoicePath(String vMemoId){
        return PoLinkFileCacheUtil.getVMemoVoiceCachePath(vMemoId) + "voice_seed.spx";
    }

    /**
     * Matches the target path of requestVMemoTextDownload for the same voice id.
     */
    public String getVMemoTextCachePath(String voiceId){
        return PoLinkFileCacheUtil.getVMemoTextCachePath(voiceId) + "text_seed.txt";
    }



    @Override
    public void onVMemoDownloadResult(String downloadPath, boolean isTextDownload, IPoResultData resultData) {
        // Voice and text downloads share this one callback, and isTextDownload tells them apart.
        if(mOnPoVMemoDownloadListener != null){
            mOnPoVMemoDownloadListener.onVMemoDownloadResult(downloadPath, isTextDownload, resultData);
        }
    }

    @Override
    public void onVMemoDownloadProgress(String downloadPath, int progress) {
        if(mOnPoVMemoDownloadListener != null){
            // Progress is keyed by download path, the same path that was given when the download
            // was requested.
            mOnPoVMemoDownloadListener.onVMemoDownloadProgress(downloadPath, progress);
        }
    }

    @Override
    public void onVMemoUploadResult(boolean isSuccess, PoDriveResultSyncData.EventHandleResultResponse result, String successUniqueId) {
        if(mOnPoVMemoUploadListener != null){
            // successUniqueId is passed through unchanged from the HTTP layer's current upload id.
            mOnPoVMemoUploadListener.onVMemoUploadResult(isSuccess, result, successUniqueId);
        }
    }

    /**
     * The result's file is forgotten after its result, even when no listener is set, so a
     * repeated result reports a null item.
     */
    @Override
    public void onVMemoStatusResult(int status, String fileId) {
        FmFileItem checkFile = mStatusCheckFiles.remove(fileId);
        if (mOnPoVMemoListener != null) {
            mOnPoVMemoListener.onVMemoStatusResult(status, checkFile);
        }
    }

    /**
     * Receives the results and progress of both voice and text downloads.
     */
    public interface OnPoVMemoDownloadListener{
        void onVMemoDownloadResult(String downloadPath, boolean isTextDownload, IPoResultData resultData);
        void onVMemoDownloadProgress(String downloadPath, int progress);
    }

    public interface OnPoVMemoUploadListener{
        void onVMemoUploadResult(boolean isSuccess, PoDriveResultSyncData.EventHandleResultResponse result, String successUniqueId);
    }

    /**
     * The item is the one stored by requestGetVMemoStatus, or null if no pending entry matched the
     * id.
     */
    public interface OnPoVMemoStatusListener{
        void onVMemoStatusResult(int status, FmFileItem item);
    }
}
