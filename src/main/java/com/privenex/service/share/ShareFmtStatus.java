/*
 * A Parcelable stack of fragment specs with an extra int, mCurrentFmt. add pushes a spec onto the
 * end and remove pops the last one. The lookups scan from the oldest entry and return the first
 * match by tag or by fmtType. Both lookups return the first match, so duplicates further up the
 * stack are never reached by them.
 */
package com.privenex.service.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShareFmtStatus implements Parcelable {

    /**
     * Ordered oldest to newest. The last element is the top of the stack, and both remove and the
     * manager's getLastFmtSpec rely on that.
     */
    public ArrayList<ShareFmtSpec> mFragmentList = new ArrayList<ShareFmtSpec>();
    public int mCurrentFmt = 0;

    public ShareFmtStatus() {
        this.mFragmentList = new ArrayList<ShareFmtSpec>();
    }

    public static final Parcelable.Creator<ShareFmtStatus> CREATOR = new Parcelable.Creator<ShareFmtStatus>() {
        public ShareFmtStatus createFromParcel(Parcel in) {
            return new ShareFmtStatus(in);
        }

        public ShareFmtStatus[] newArray(int size) {
            return new ShareFmtStatus[size];
        }
    };

    /**
     * The fields are read in the same order writeToParcel writes them, list first and then the
     * int. Swapping either side breaks restoring. readArrayList replaces the empty list that
     * this() created.
     */
    public ShareFmtStatus(Parcel in) {
        this();
        this.mFragmentList = in.readArrayList(ShareFmtSpec.class.getClassLoader());
        this.mCurrentFmt = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mFragmentList);
        dest.writeInt(mCurrentFmt);
    }

    public void add(ShareFmtSpec shareSpec) {
        this.mFragmentList.add(shareSpec);
    }

    public void remove() {
        // On an empty list this does nothing, so extra pops are harmless.
        if(this.mFragmentList.size() > 0)
            this.mFragmentList.remove(this.mFragmentList.size() - 1);
    }

    public boolean hasFmt(ShareFmtSpec aSpec) {
        boolean result = false;
        for(ShareFmtSpec spec : this.mFragmentList) {
            // The tag comparison is null-safe on both sides, but aSpec itself must not be null
            // because its tag is read.
            if(spec.tag == null ? aSpec.tag == null : spec.tag.equals(aSpec.tag)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns null when no spec has this fmtType.
     */
    public ShareFmtSpec getShareSpec(int aType) {
        ShareFmtSpec result = null;
        for(ShareFmtSpec spec : this.mFragmentList) {
            if(spec.fmtType == aType) {
                result = spec;
                break;
            }
        }
        return result;
    }

    public int getFragmentSize() {
        return this.mFragmentList.size();
    }

    public void clear() {
        if(this.mFragmentList.size() > 0)
            this.mFragmentList.clear();
    }
}
