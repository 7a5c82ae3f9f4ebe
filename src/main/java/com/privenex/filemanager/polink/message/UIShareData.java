/*
 * Holds one share record as plain mutable fields: the owner's identifiers and contact details, the
 * group it belongs to, when it was created, and the shared file's id, name, size, modification
 * time and revision. Every setter stores its argument as given with no checks, so unset numeric
 * fields read back as 0 and unset strings as null.
 */
package com.privenex.filemanager.polink.message;

public class UIShareData {

    private long mShareId;
    private String mOwnerId;
    private String mOwnerName;
    private String mOwnerEmail;
    private long mGroupId;

    /**
     * Times are stored as int, unlike the long share id, group id and file size, so a value passed
     * in must already fit in 32 bits.
     */
    private int mShareCreateTime;

    private String mFileId;
    private String mFileName;
    private long mFileSize;
    private int mFileLastModifiedTime;
    private int mFileLastRevision;

    public long getShareId() {
        return mShareId;
    }

    public void setShareId(long mShareId) {
        this.mShareId = mShareId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(String ownerId) {
        this.mOwnerId = ownerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public void setOwnerName(String mOwnerName) {
        this.mOwnerName = mOwnerName;
    }

    public String getOwnerEmail() {
        return mOwnerEmail;
    }

    public void setOwnerEmail(String mOwnerEmail) {
        this.mOwnerEmail = mOwnerEmail;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    public int getShareCreateTime() {
        return mShareCreateTime;
    }

    public void setShareCreateTime(int mShareCreateTime) {
        this.mShareCreateTime = mShareCreateTime;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        this.mFileId = fileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public int getFileLastRevision() {
        return mFileLastRevision;
    }

    /**
     * Revision and modification time are independent fields; nothing here keeps them consistent
     * with each other.
     */
    public void setFileLastRevision(int mFileLastRevision) {
        this.mFileLastRevision = mFileLastRevision;
    }

    public int getFileLastModifiedTime() {
        return mFileLastModifiedTime;
    }

    public void setFileLastModifiedTime(int mFileLastModifiedTime) {
        this.mFileLastModifiedTime = mFileLastModifiedTime;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }
}
