/*
 * Uploads a local file in 5 MB chunks. performPartialUpload records the upload id on the event,
 * stores one chunk row per 5 MB in the event database and sends the first batch of chunk requests.
 * Each successful chunk result marks its row as uploaded and calls resumePartialUpload, which
 * sends more pending chunks or, once none are left, asks the server to finalize.
 * mRequestedChunkDataList tracks chunks in flight and limits concurrent requests to the
 * partial-upload thread-pool size; finalize clears it and cancel removes the event's chunks from
 * it.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultPartialUploadData;

import java.io.File;
import java.util.ArrayList;

public class PoPartialUploadTask {
    private static final String TAG = PoSyncLogUtils.makeLogTag(PoPartialUploadTask.class);

    PoLinkSyncEventDBManger mEventDBManger;
    Context mContext;

    /**
     * Chunks whose request has been sent but whose result has not been handled yet; contains and
     * remove on it go through PoChunkData.equals.
     */
    private ArrayList<PoChunkData> mRequestedChunkDataList = new ArrayList<>();

    public PoPartialUploadTask(Context oContext, PoLinkSyncEventDBManger oEventDBManger) {
        mContext = oContext;
        mEventDBManger = oEventDBManger;
    }

    public void performPartialUpload(PoLinkReservedSyncItem oUploadSyncItem, String strUploadId, String fileId, int revision) {

        String splitFilePath = oUploadSyncItem.eventTargetFile.getAbsolutePath();

        PoDriveSyncEvent updateSyncEvent = oUploadSyncItem.oSyncEvent;
        // The upload id is stored on the event and saved before any chunk rows exist, so the event
        // row carries the id that chunk rows and resumePartialUpload are keyed by.
        updateSyncEvent.uploadId = strUploadId;
        mEventDBManger.updateSyncEvent(updateSyncEvent);

        ArrayList<PoChunkData> chunkDatas = insertChunkData(splitFilePath, strUploadId, fileId, revision);
        requestPartialUpload(chunkDatas);
    }

    /**
     * Re-reads the chunk rows from the database. If none are still pending and rows exist, it
     * sends the finalize request with all rows; otherwise it sends more pending chunks. No rows at
     * all means nothing is sent.
     */
    public void resumePartialUpload(PoLinkReservedSyncItem currentUploadEvent, String strUploadId) {
        ArrayList<PoChunkData> shouldUploadChunkDatas = getShouldUploadChunkData(strUploadId);
        PoSyncLogUtils.LOGD(TAG, "resumePartialUpload uploadId : " + strUploadId + " shouldUploadChunk count : "+ shouldUploadChunkDatas.size());
        if(shouldUploadChunkDatas.size() == 0) {
            ArrayList<PoChunkData> chunkDatas = mEventDBManger.getPartialUploadChunkData(strUploadId);
            if(chunkDatas.size() > 0) {
                requestFinalizePartialUpload(currentUploadEvent, chunkDatas);
            }
        }
        else {
            requestPartialUpload(shouldUploadChunkDatas);
        }

    }

    /**
     * Only resultCode 0 is acted on; any other result leaves the rows and the in-flight list as
     * they are, and nothing further is sent.
     */
    public void handlePartialUploadResult(PoLinkReservedSyncItem currentUploadEvent, PoDriveResultPartialUploadData result) {
        if(result.resultCode == 0) {
            ArrayList<PoChunkData> chunkDatas = mEventDBManger.getPartialUploadChunkData(result.uploadId);
            for(PoChunkData chunkData : chunkDatas) {
                // Chunk indexes are 1-based, matching how insertChunkData numbers them.
                if(chunkData.chunkIndex == result.chunkIndex) {
                    chunkData.eTag = result.eTag;
                    chunkData.isChunkUploaded = true;
                    mEventDBManger.updateChunkInfo(chunkData);
                    mRequestedChunkDataList.remove(chunkData);
                }
            }
            // Called after the row update so the uploaded chunk is no longer counted as pending.
            resumePartialUpload(currentUploadEvent, result.uploadId);

        }

    }

    /**
     * Only clears the in-flight list; the uploaded file item is not read here.
     */
    public void handleFinalizePartialUploadResult(FmFileItem successUploadFile) {
        mRequestedChunkDataList.clear();
    }


    private ArrayList<PoChunkData> insertChunkData(String chunkPath, String uploadId, String fileId, int revision) {

        File chunkFile  = new File(chunkPath);
        long sourceSize = chunkFile.length(); // 청크 파일의 사이즈(바이트)
        // 5 MB per chunk
        int chunkCount = (int) (sourceSize / 5242880L);
        // Adds one chunk for any remainder. Example: 12582912 bytes gives 12582912 / 5242880 = 2,
        // with a remainder of 2097152, so 3 chunks. An empty file gives 0 chunks.
        chunkCount += (sourceSize%5242880L != 0 ? 1 : 0);

        int size = chunkCount;
        ArrayList<PoChunkData> chunkDatas = new ArrayList<>();

        for(int i=0; i< size; i++) {
            PoChunkData chunkData = new PoChunkData();
            chunkData.uploadId = uploadId;
            chunkData.fileId = fileId;
            chunkData.revision = revision;
            chunkData.chunkIndex = i+1;
            // Every chunk row stores the same full file path and differs only by chunkIndex.
            chunkData.chunkPath = chunkFile.getAbsolutePath();
            chunkData.isChunkUploaded = false;
            chunkData.eTag = "";
            PoSyncLogUtils.LOGD(TAG, "insertChunkInfo uploadId : " + uploadId + " chunkIndex : " + chunkData.chunkIndex + " chunkData.chunkPath : " + chunkData.chunkPath);

            chunkDatas.add(chunkData);
        }

        // Rows are saved before any request goes out, so a resume can find them by uploadId.
        mEventDBManger.insertChunkInfo(chunkDatas);

        return chunkDatas;
    }

    private ArrayList<PoChunkData> getShouldUploadChunkData(String uploadId) {
       ArrayList<PoChunkData> chunkDatas = mEventDBManger.getPartialUploadChunkData(uploadId);
       ArrayList<PoChunkData> shouldUploadChunkDatas = new ArrayList<>();
       for(PoChunkData chunkData : chunkDatas) {
           if(chunkData.isChunkUploaded == false) {
               shouldUploadChunkDatas.add(chunkData);
           }
       }
       return shouldUploadChunkDatas;
    }

    private void requestPartialUpload(ArrayList<PoChunkData> chunkDatas) {

        // Caps the batch at the smaller of the pending count and the thread-pool size.
        int availableRequestCount = (chunkDatas.size() > PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE ? PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE  : chunkDatas.size());
        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload availableRequestCount : " + availableRequestCount);
        // Subtracts the in-flight requests from the cap. For example, if the cap is 3, 10 chunks
        // are pending and 2 are in flight, only 1 new request is sent. A result of 0 or less sends
        // nothing.
        availableRequestCount -= mRequestedChunkDataList.size();
        for(PoChunkData chunkData : chunkDatas) {
            if(availableRequestCount <= 0)
                return;

            // Chunks already in flight are skipped and do not use up the remaining count.
            if(mRequestedChunkDataList.contains(chunkData)) {
            }
            else {
                PoRequestDrivePartialUploadData requestData = PoLinkConvertUtils.convertChunkDataToPartialUploadData(chunkData);
                PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUpload(requestData);

                mRequestedChunkDataList.add(chunkData);
                availableRequestCount--;
            }
        }

        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload requestUploadCount : " + mRequestedChunkDataList.size());
        PoSyncLogUtils.LOGD(TAG, "requestPartialUpload remind chunk count : " + chunkDatas);


    }

    /**
     * Sends one finalize request built from the event and every chunk row, including their eTags.
     */
    private void requestFinalizePartialUpload(PoLinkReservedSyncItem currentUploadEvent, ArrayList<PoChunkData> chunkDatas) {
        PoSyncLogUtils.LOGD(TAG, "requestFinalizePartialUpload");
        PoRequestFinalizePartialUploadData requestData = PoLinkConvertUtils.convertTOPoRequestFinalizePartialUploadData( currentUploadEvent, chunkDatas);
        PoLinkHttpInterface.getInstance().IHttpDriveFinalizePartialUpload(requestData);
    }

    /**
     * Does nothing for a null event, for a non-partial event, or when the event has no chunk list.
     * Otherwise it cancels on the server using the fileId and revision of the first chunk, deletes
     * the chunk rows by the event's uploadId, and drops those chunks from the in-flight list.
     */
    public void requestCancelPartialUpload(PoLinkReservedSyncItem event) {
        if( event == null )
            return;

        if(event.isPartialUploadEvent() && event.chunkDataList.size() != 0) {
            PoRequestDriveUploadData uploadRequestData = new PoRequestDriveUploadData();
            uploadRequestData.fileId = event.chunkDataList.get(0).fileId;
            uploadRequestData.revision = event.chunkDataList.get(0).revision;
            PoLinkHttpInterface.getInstance().IHttpDriveFileUploadCancel(uploadRequestData);

            mEventDBManger.deleteChunkInfo(event.oSyncEvent.uploadId);
            mRequestedChunkDataList.removeAll(event.chunkDataList);
        }

    }

}
