/*
 * Builds the rows of the invitation search list through four factory methods, one per row kind;
 * the private constructor forces callers to use them. Header rows carry no data, a Contact row
 * sets only mFriendData and a Recent row sets only mRecentData, so a reader picks the field by
 * mType.
 */
package com.privenex.service.data;

import com.privenex.httpmodule.requestdata.friend.PoFriendData;

/**
 * One row of the invitation search: a header, a contact (mFriendData) or a recent invitation
 * (mRecentData).
 */
public class UIShareSearchData {

    public enum TYPE {
        ContactHeader,
        Contact,
        RecentHeader,
        Recent
    }

    /**
     * Tells which of the two data fields is set; the other stays null.
     */
    public TYPE mType;
    public PoFriendData mFriendData;
    public UIRecentData mRecentData;

    private UIShareSearchData(TYPE type) {
        mType = type;
    }

    public static UIShareSearchData createSearchHeaderData() {
        return new UIShareSearchData(TYPE.ContactHeader);
    }

    public static UIShareSearchData createSearchData(PoFriendData friendData) {
        UIShareSearchData data = new UIShareSearchData(TYPE.Contact);
        data.mFriendData = friendData;
        return data;
    }

    public static UIShareSearchData createRecentHeaderData() {
        return new UIShareSearchData(TYPE.RecentHeader);
    }

    public static UIShareSearchData createRecentData(UIRecentData recentData) {
        UIShareSearchData data = new UIShareSearchData(TYPE.Recent);
        data.mRecentData = recentData;
        return data;
    }
}
