/*
 * Plain data holder for one shared work: its id, update and create times, owner, file, attendee
 * count and sharing state.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkWork {
    public static final int PUBLIC_AUTHORITY_NOT_SHARED = 0;
    public static final int PUBLIC_AUTHORITY_SHARED_READ = 1;
    public static final int PUBLIC_AUTHORITY_SHARED_WRITE = 2;

    public String id;
    public int updateTime;
    public int createTime;
    public boolean isCustomMode;
    public PoCoworkUser owner;
    public PoCoworkFileInfo fileInfo;
    public int attendeeCount;
    public boolean isShared;
    /**
     * Holds a code named by the PUBLIC_AUTHORITY_ constants: 0 means not shared, 1 means shared
     * for reading and 2 means shared for writing.
     */
    public int publicAuthority;
    public int setShareDeniedReason;
}
