/*
 * Holds the five string fields of a voice memo format file's JSON object, each filled through its
 * own setter; voiceId is the only field that can be read back here.
 */
package com.privenex.filemanager.driveapi.vmemo.format;

/**
 * The JSON object of a voice memo format file.
 */
public class PoVMemoFormatObject {

    /**
     * Each field stays null until its setter is called.
     */
    private String voiceId;
    private String fileId;
    private String serverInfo;
    private String voiceExt;
    private String md5;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setVoiceExt(String voiceExt) {
        this.voiceExt = voiceExt;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }
}
