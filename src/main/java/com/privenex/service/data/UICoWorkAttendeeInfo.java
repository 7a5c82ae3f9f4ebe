package com.privenex.service.data;

/**
 * One attendee of a shared document as the file info panel lists it. isLimited marks an attendee
 * outside the owner's team when the share was restricted to team members.
 */
public class UICoWorkAttendeeInfo {
    public boolean isLimited;

    private String mWorkId;
    private String mName;
    private String mEmail;
    private String mUserId;
    private int mAuthority;
    private boolean mMember;
    private boolean mOwner;

    public String getWorkId() { return mWorkId; }
    public void setWorkId(String workId) { mWorkId = workId; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public String getEmail() { return mEmail; }
    public void setEmail(String email) { mEmail = email; }
    public String getUserId() { return mUserId; }
    public void setUserId(String userId) { mUserId = userId; }
    public int getAuthority() { return mAuthority; }
    public void setAuthority(int authority) { mAuthority = authority; }
    public boolean isMember() { return mMember; }
    public void setMember(boolean member) { mMember = member; }
    public boolean isOwner() { return mOwner; }
    public void setOwner(boolean owner) { mOwner = owner; }
}
