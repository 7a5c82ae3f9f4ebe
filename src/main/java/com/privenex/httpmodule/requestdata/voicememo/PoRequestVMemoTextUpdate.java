/*
 * Plain request payload naming a voice memo file by drive, file id, path, date and revision.
 */
package com.privenex.httpmodule.requestdata.voicememo;

public class PoRequestVMemoTextUpdate {
    public String driveId;
    public String fileId;
    public String filePath;
    public String date;
    public int fileRevision;
    public int lastModified;
}
