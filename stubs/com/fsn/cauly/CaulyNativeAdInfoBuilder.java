/*
 * Stand-in for the Cauly ad SDK (not served by a registry): builds the request of a native ad.
 */
package com.fsn.cauly;

public class CaulyNativeAdInfoBuilder {
    private final String appCode;
    private int layoutId;
    private int iconImageId;
    private int titleId;
    private int subtitleId;
    private int mainImageId;

    public CaulyNativeAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyNativeAdInfoBuilder layoutID(int id) {
        layoutId = id;
        return this;
    }

    public CaulyNativeAdInfoBuilder iconImageID(int id) {
        iconImageId = id;
        return this;
    }

    public CaulyNativeAdInfoBuilder titleID(int id) {
        titleId = id;
        return this;
    }

    public CaulyNativeAdInfoBuilder subtitleID(int id) {
        subtitleId = id;
        return this;
    }

    public CaulyNativeAdInfoBuilder mainImageID(int id) {
        mainImageId = id;
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(appCode, layoutId, iconImageId, titleId, subtitleId, mainImageId);
    }
}
