/*
 * Turns voice memo requests into calls on the shared PoLinkHttpInterface and turns its replies
 * into OnPoVMemoHttpCallBack calls. Before each request, this object registers itself as the
 * interface's voice memo listener, so replies return to the OnHttp... methods. Downloads also pass
 * mProgressHandler to receive progress messages. Status replies bring back the file id from the
 * request's JSON parameters, and download replies bring their target path with a voice/text flag.
 * Upload replies and upload failures both end by clearing the current upload id.
 */
package com.privenex.filemanager.driveapi.vmemo.http;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoStatusData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoTextDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceUploadData;

public class PoVMemoHttpAPI implements PoLinkHttpInterface.OnHttpVMemoListener{

    private OnPoVMemoHttpCallBack mOnPoVMemoHttpCallBack;
    /**
     * Passed back with each upload result and reset to null after each upload reply or upload
     * failure.
     */
    private String mCurrentUniqueId = null;

    public void setOnPoVMemoHttpCallBack(OnPoVMemoHttpCallBack callback){
        this.mOnPoVMemoHttpCallBack = callback;
    }

    public String getCurrntUploadId(){
        return mCurrentUniqueId;
    }

    public void reqeustVMemoVoiceDownload(String fileId, String downloadPath){
        // Registering on every request ensures replies to this call are delivered to this object.
        PoLinkHttpInterface.getInstance().setOnHttpVMemoListener(this);
        PoLinkHttpInterface.getInstance().IHttpVMemoVoiceDownload(downloadPath, fileId, mProgressHandler);
    }

    public void requestVMemoTextDownload(String fileId, int revision, String downloadPath){
        PoLinkHttpInterface.getInstance().setOnHttpVMemoListener(this);
        PoLinkHttpInterface.getInstance().IHttpVMemoTextDownload(downloadPath, fileId, revision, mProgressHandler);
    }


    public void requestVMemoStatus(String fileID){
        PoLinkHttpInterface.getInstance().setOnHttpVMemoListener(this);
        PoLinkHttpInterface.getInstance().IHttpVMemoStatus(fileID);
    }

    public boolean requestVoiceUpload(FmFileItem fileItem) {

        // The timestamp is divided by 1000 to turn milliseconds into seconds, so 5,500 becomes 5,
        // and the parent path gets a trailing delimiter added.
        PoCommonMultiPartUploadData uploadData = new PoCommonMultiPartUploadData
                                                    .Builder(fileItem.getAbsolutePath())
                                                    .setFileName(fileItem.getFileName())
                                                    .setLastModified((int)(fileItem.m_nUpdateTime / 1000))
                                                    .setParentPath(FmFileUtil.addPathDelemeter(fileItem.getPoDrivePath()))
                                                    .create();

        PoLinkHttpInterface.getInstance().setOnHttpVMemoListener(this);
        PoLinkHttpInterface.getInstance().IHttpVMemoVoiceUpload(uploadData, null);

        // Returns true once the request is handed off, and the outcome arrives through
        // OnHttpVMemoVoiceUpload or OnHttpFail.
        return true;
    }

    @Override
    public void OnHttpVMemoStatus(PoVMemoStatusData vmemoStatusData) {
        if(mOnPoVMemoHttpCallBack != null){
            // The file id is read back from the request's "fileId" parameter, which lets the drive
            // API match this reply to its pending item.
            mOnPoVMemoHttpCallBack.onVMemoStatusResult(vmemoStatusData.status, vmemoStatusData.requestData.JsonParam.optString("fileId"));
        }
    }

    @Override
    public void OnHttpVMemoVoiceDownload(PoVMemoVoiceDownloadData voiceDownloadData) {
        if(mOnPoVMemoHttpCallBack != null){
            // false marks a voice download, while the text handler below passes true.
            mOnPoVMemoHttpCallBack.onVMemoDownloadResult(voiceDownloadData.downloadPath,false, voiceDownloadData);
        }
    }

    @Override
    public void OnHttpVMemoTextDownload(PoVMemoTextDownloadData textDownloadData) {
        if(mOnPoVMemoHttpCallBack != null){
            mOnPoVMemoHttpCallBack.onVMemoDownloadResult(textDownloadData.downloadPath, true, textDownloadData);
        }
    }

    @Override
    public void OnHttpVMemoVoiceUpload(PoVMemoVoiceUploadData resultInfo) {
        if(mOnPoVMemoHttpCallBack != null){
            // Success means a result code of 0, and any other code is reported as failure along
            // with the server's result object.
            mOnPoVMemoHttpCallBack.onVMemoUploadResult(resultInfo.resultCode == 0, resultInfo.result, mCurrentUniqueId);
        }
        // Cleared after forwarding, so the next upload starts without an id.
        mCurrentUniqueId = null;
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {

        // Only upload failures produce a callback here, so failed downloads or status checks are
        // never reported to the drive API.
        switch (requestData.subCategoryCode){
            // voice upload request
            case 1:{
                if(mOnPoVMemoHttpCallBack != null){
                    mOnPoVMemoHttpCallBack.onVMemoUploadResult(false, null ,mCurrentUniqueId);
                }
                mCurrentUniqueId = null;
                break;
            }

        }

    }

    public interface OnPoVMemoHttpCallBack{
        void onVMemoStatusResult(int status, String fileId);
        void onVMemoDownloadResult(String downloadPath, boolean isTextDownload, IPoResultData urlData);
        void onVMemoDownloadProgress(String downloadPath, int progress);
        void onVMemoUploadResult(boolean isSuccess, PoDriveResultSyncData.EventHandleResultResponse result, String successUniqueId);
    }

    /**
     * 다운로드 진행상태 추출
     */
    Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // download progress
                case 18:{

                    // Progress comes in arg1 and the target path in obj, which lets a listener
                    // tell simultaneous downloads apart by path.
                    int progress = msg.arg1;
                    String downloadPath = (String)msg.obj;

                    if(mOnPoVMemoHttpCallBack != null){
                        mOnPoVMemoHttpCallBack.onVMemoDownloadProgress(downloadPath, progress);
                    }
                    break;
                }
            }
        }
    };
}
