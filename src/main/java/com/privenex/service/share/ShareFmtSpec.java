/*
 * Carries one share page's spec across a Parcel. writeToParcel writes the tag, the type and the
 * bundle, and the Parcel constructor reads them back in that same order.
 */
package com.privenex.service.share;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the share screen's stack: its fragment tag, its FmtPOShare.ShareFragmentType
 * ordinal and the arguments it was opened with.
 */
public class ShareFmtSpec implements Parcelable {

    public String tag;
    public int fmtType;
    public Bundle arguments;

    public ShareFmtSpec(String tag, int fmtType, Bundle arguments) {
        this.tag = tag;
        this.fmtType = fmtType;
        this.arguments = arguments;
    }

    /**
     * Reads must follow writeToParcel's order exactly: string, then int, then bundle. Otherwise
     * every field after the mismatch reads garbage.
     */
    protected ShareFmtSpec(Parcel in) {
        this.tag = in.readString();
        this.fmtType = in.readInt();
        // This class's loader is handed to readBundle so that Parcelable values inside the
        // arguments can be unparcelled.
        this.arguments = in.readBundle(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<ShareFmtSpec> CREATOR = new Parcelable.Creator<ShareFmtSpec>() {
        public ShareFmtSpec createFromParcel(Parcel in) {
            return new ShareFmtSpec(in);
        }

        public ShareFmtSpec[] newArray(int size) {
            return new ShareFmtSpec[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(fmtType);
        dest.writeBundle(arguments);
    }
}
