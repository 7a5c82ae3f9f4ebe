/*
 * Holds one ad request: its context, its placement type and the IDs of the layout and views an ad
 * uses. Instances are made only through Builder, whose inner Params collects values until create()
 * copies them into a new object. No setter exists after that, so the values are fixed, and any ID
 * never set stays 0. The CAULY provider reads the context and type plus the layout, icon, title,
 * subtitle and main image IDs.
 */
package com.privenex.advertisement.info;

import android.content.Context;

import com.privenex.advertisement.info.POAdvertisementDefine.AdType;

public class POAdvertisementInfo
{
    private Context mContext;
    private AdType  mAdType;

    /**
     * Layout and view IDs for the ad; 0 means the builder never set them.
     */
    private int mLayoutID;
    private int mIconImageID;
    private int mTitleID;
    private int mSubtitleID;
    private int mMainImageID;
    private int mCallToActionBtnID;
    private int mInstallStarsID;
    private int mBodyTextID;
    private int mStoreID;
    private int mMultiImageID;
    private int mADCloseID;

    public static class Builder {

        private class Params {
            Context context;
            AdType  adType;

            int layoutID;
            int iconImageID;
            int titleID;
            int subtitleID;
            int mainImageID;
            int callToActionBtnID;
            int installStarsID;
            int bodyTextID;
            int storeID;
            int multiImageID;
            int adCloseID;
        }

        /**
         * Each builder has one Params. Because create() copies it rather than sharing it, a
         * builder can make several infos, and later setter calls leave already created ones
         * unchanged.
         */
        private Params P = new Params();

        /**
         * Context and type are required up front but not checked. A null type reaches the
         * provider's map lookup, where the CAULY provider throws IllegalStateException.
         */
        public Builder(Context context, AdType adType) {
            P.context = context;
            P.adType = adType;
        }

        /**
         * Each setter overwrites the previous value, accepts any int and returns this for
         * chaining, as in new Builder(ctx, type).setLayoutID(a).settitleID(b).create().
         */
        public Builder setLayoutID(int layoutID) {
            P.layoutID = layoutID;
            return this;
        }

        public Builder seticonImageID(int iconImageID) {
            P.iconImageID = iconImageID;
            return this;
        }

        public Builder settitleID(int titleID) {
            P.titleID = titleID;
            return this;
        }

        public Builder setsubtitleID(int subtitleID) {
            P.subtitleID = subtitleID;
            return this;
        }

        public Builder setmainImageID(int mainImageID) {
            P.mainImageID = mainImageID;
            return this;
        }

        public Builder setcallToActionBtnID(int callToActionBtnID) {
            P.callToActionBtnID = callToActionBtnID;
            return this;
        }

        public Builder setinstallStarsID(int installStarsID) {
            P.installStarsID = installStarsID;
            return this;
        }

        public Builder setbodyTextID(int bodyTextID) {
            P.bodyTextID = bodyTextID;
            return this;
        }

        public Builder setStoreID(int storeID) {
            P.storeID = storeID;
            return this;
        }

        /**
         * Stores into multiImageID, which is read back through getMultiImageHolderID.
         */
        public Builder setMultiImageHolderID(int multiImageID) {
            P.multiImageID = multiImageID;
            return this;
        }

        public Builder setAdCloseID(int adCloseID) {
            P.adCloseID = adCloseID;
            return this;
        }

        /**
         * Copies all thirteen fields; any ID whose setter was not called is copied as the int
         * default 0.
         */
        public POAdvertisementInfo create() {
            POAdvertisementInfo createADInfo = new POAdvertisementInfo();

            createADInfo.mContext = P.context;
            createADInfo.mAdType = P.adType;
            createADInfo.mIconImageID = P.iconImageID;
            createADInfo.mLayoutID = P.layoutID;
            createADInfo.mMainImageID = P.mainImageID;
            createADInfo.mSubtitleID = P.subtitleID;
            createADInfo.mTitleID = P.titleID;
            createADInfo.mCallToActionBtnID = P.callToActionBtnID;
            createADInfo.mInstallStarsID = P.installStarsID;
            createADInfo.mBodyTextID = P.bodyTextID;
            createADInfo.mStoreID = P.storeID;
            createADInfo.mMultiImageID = P.multiImageID;
            createADInfo.mADCloseID = P.adCloseID;

            return createADInfo;
        }
    }

    /**
     * The CAULY provider creates its native ad view with this context.
     */
    public Context getContext() {
        return this.mContext;
    }

    /**
     * Serves as the key into the provider's ad unit map and picks the builder branch in
     * getCaulyAdInfo.
     */
    public AdType getAdType() {
        return this.mAdType;
    }

    public int getLayoutID() {
        return this.mLayoutID;
    }

    public int getIconImageID() {
        return this.mIconImageID;
    }

    public int getTitleID() {
        return this.mTitleID;
    }

    public int getSubtitleID () {
        return this.mSubtitleID;
    }

    public int getMainImageID () {
        return this.mMainImageID;
    }

    public int getCallToActionBtnID() {
        return this.mCallToActionBtnID;
    }

    public int getInstallStarsID() {
        return this.mInstallStarsID;
    }

    public int getBodyTextID() {
        return this.mBodyTextID;
    }

    public int getStoreID() {
        return this.mStoreID;
    }

    public int getMultiImageHolderID() {
        return this.mMultiImageID;
    }

    public int getADCloseID() {
        return this.mADCloseID;
    }

    // Instances are created through Builder
    private POAdvertisementInfo() {
    }
}
