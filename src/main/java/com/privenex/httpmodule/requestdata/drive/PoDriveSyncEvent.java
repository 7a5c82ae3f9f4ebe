package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;

/**
 * One drive sync event, used both for a request and for the server's answer.
 */
public class PoDriveSyncEvent {

    /**
     * Add 요청하는 파일이 Direct Upload 요청 데이터인지 일반 데이터인지 구분하기 위해 사용함
     */
    public boolean isDirectUpload = false;
    
    /**
     * Tells a direct upload from an ordinary add, as the field comment says.
     */
    public boolean isDirectUpload()
    {
        return isDirectUpload;
    }
    
    public boolean isConflictUpload;
    public boolean isConflictUpload() { return isConflictUpload; }

    /**
     * Event Type ( Request )
     */
    public int pKey = -1;
    /**
     * Every String defaults to empty, so equals on these fields is safe without a null check.
     */
    public String eventId = "";
    public PoHttpEnum.FileEventType eventType = PoHttpEnum.FileEventType.NONE;
    public String fileId = "";
    public String copiedFileId = "";
    public String copiedFileIdByMove = "";
    public String parentId = "";
    public String name = "";
    public long size;
    public String path = "";
    /**
     * Compared with the exact text "true"; any other value, including "TRUE", counts as false.
     */
    public String modified = "false";       //Add, Update 요청사항
    public int lastModified;
    public PoHttpEnum.Pinup pinup = PoHttpEnum.Pinup.NONE;
    public PoHttpEnum.Hide hide = PoHttpEnum.Hide.NONE;
    public PoHttpEnum.WebLink webLink = PoHttpEnum.WebLink.NONE;
    public PoHttpEnum.FileType fileType = PoHttpEnum.FileType.ALL;
    public PoHttpEnum.Share share = PoHttpEnum.Share.NONE;
    public String inflowRoute = "";
    public boolean modifyingOriginContent;

    /** Use Move event
     *  Old file id(move전 folderB에 있던 파일)
     */
    public String sourceId = "";

    /** Without sync file id(폴더만 복사시 복사 하위 파일)
     *  Without sync file id(폴더만 복사 타입)
     */
    public String unSyncFileId = "";

    public String md5 = "";

    public long updateSize;
    public boolean needUpdatePush;
    public int fileRevision;

    // Chunk 정보..
    public String taskId = "";
    public String uploadId = "";

    /**
     * Event Type ( Response )
     */
    public int pinuptime;
    public boolean recursive;
    public boolean partial;
    public int revision;
    public int lastAccessTime;


    
    /**
     * True for every FILEADD and only for an UPDATE whose modified is "true"; an UPDATE holding
     * only metadata changes returns false.
     */
    public boolean isFileUploadEvent()
    {
        if( eventType == PoHttpEnum.FileEventType.FILEADD || ( eventType == PoHttpEnum.FileEventType.UPDATE && modified.equals("true")))
            return true;
        
        return false;
    }
    
    /**
     * Narrower than isFileUploadEvent: FILEADD returns false here, so only changed content counts.
     */
    public boolean isFileUpdateEvent()
    {
        if( eventType == PoHttpEnum.FileEventType.UPDATE && modified.equals("true"))
            return true;
        
        return false;
    }
    
    /**
     * 이벤트 정보시 이전 파일 정보에 대한 참조 정보..
     */
    public String referenceId = "";


}
