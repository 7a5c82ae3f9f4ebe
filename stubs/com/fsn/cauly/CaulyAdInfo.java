/*
 * Stand-in for the Cauly ad SDK (not served by a registry; the ad service is not rebuilt): what an
 * ad request asks for, the app code and the views of a native ad's layout.
 */
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;
    final int layoutId;
    final int iconImageId;
    final int titleId;
    final int subtitleId;
    final int mainImageId;

    CaulyAdInfo(String appCode, int layoutId, int iconImageId, int titleId, int subtitleId, int mainImageId) {
        this.appCode = appCode;
        this.layoutId = layoutId;
        this.iconImageId = iconImageId;
        this.titleId = titleId;
        this.subtitleId = subtitleId;
        this.mainImageId = mainImageId;
    }
}
