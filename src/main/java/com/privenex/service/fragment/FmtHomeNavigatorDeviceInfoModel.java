/*
 * Decides whether the current user is a guest or at level 1, 3 or 6, and which PC-install tooltip
 * stage applies when the navigator opens, using the shared user-info singleton. The presenter
 * passed in is the only source of the login time, the two tooltip show times and the production
 * flag. The model reads them through that presenter and writes a show time back through it when it
 * returns FIRST_TIME or SECOND_TIME. A show time of zero means that tooltip has not been shown
 * yet.
 */
package com.privenex.service.fragment;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;

public class FmtHomeNavigatorDeviceInfoModel {
    private static final String TAG = FmtHomeNavigatorDeviceInfoModel.class.getSimpleName();

    /**
     * Back-reference used both to read the timing state and to record new show times.
     */
    private FmtHomeNavigatorDeviceInfoPresenter mFmtHomeNavigatorDeviceInfoPresenter;

    public FmtHomeNavigatorDeviceInfoModel(FmtHomeNavigatorDeviceInfoPresenter presenter) {
        mFmtHomeNavigatorDeviceInfoPresenter = presenter;
    }

    /**
     * True when the user is a guest or the user level is 1, 3 or 6; the device counts are clamped
     * to zero only for the debug log and do not affect the result.
     */
    public boolean isGuestOrBasicUser() {
        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();

        int mobileDeviceCount = userData.mobileDeviceCount >= 0 ? userData.mobileDeviceCount : 0;
        int pcDeviceCount = userData.pcDeviceCount >= 0 ? userData.pcDeviceCount : 0;

        CoLog.d(TAG, "[x1210x] updateUI() mobileDeviceCount = " + mobileDeviceCount + "/" + userData.limitedMobileDeviceCount +
                ", pcDeviceCount = " + pcDeviceCount + "/" + userData.limitedPCDeviceCount);

        boolean result = false;
        if (PoLinkUserInfo.getInstance().isGuestUser() || userData.level == 1 || userData.level == 3 || userData.level == 6) {
            result = true;
        }
        return result;
    }

    public FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType tooltipEventType() {
        CoLog.d(TAG, "[x1210x] tooltipEventType() START ==============================");

        // Stays NONE when no branch matches, for example when the login is too recent or a PC is
        // already counted.
        FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE;

        long loginTime = mFmtHomeNavigatorDeviceInfoPresenter.getLoginTime();
        long firstTooltipShowTime = mFmtHomeNavigatorDeviceInfoPresenter.getFirstTooltipShowTime();
        long secondTooltipShowTime = mFmtHomeNavigatorDeviceInfoPresenter.getSecondTooltipShowTime();
        long currentTime = System.currentTimeMillis();
        boolean isProduction = mFmtHomeNavigatorDeviceInfoPresenter.isProduction();

        // Unlike isGuestOrBasicUser, these counts are not clamped, so a negative PC count fails
        // the == 0 test.
        int mobileDeviceCount = PoLinkUserInfo.getInstance().getUserData().mobileDeviceCount;
        int pcDeviceCount = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;

        CoLog.d(TAG, "[x1210x] tooltipEventType() currentTime = " + currentTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() loginTime = " + loginTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() firstTooltipShowTime = " + firstTooltipShowTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() secondTooltipShowTime = " + secondTooltipShowTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() mobileDeviceCount = " + mobileDeviceCount);
        CoLog.d(TAG, "[x1210x] tooltipEventType() pcDeviceCount = " + pcDeviceCount);

        // Delays: one hour / one week in production, one minute otherwise
        if ((currentTime - loginTime) > (isProduction ? 3600000 : 60000)
                && firstTooltipShowTime == 0 && secondTooltipShowTime == 0
                && mobileDeviceCount >= 2 && pcDeviceCount == 0) {
            // Example in production: a login 2 hours ago (7,200,000 > 3,600,000 ms), no tooltip
            // shown yet, 3 mobile devices and 0 PCs gives FIRST_TIME. Storing the current time
            // here stops this branch from matching again and starts the wait for the second
            // tooltip.
            mFmtHomeNavigatorDeviceInfoPresenter.setFirstTooltipShowTime(currentTime);
            CoLog.d(TAG, "[x1210x] tooltipEventType() Show tooltip first time.");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.FIRST_TIME;
        } else if (firstTooltipShowTime > 0 && (currentTime - firstTooltipShowTime) > (isProduction ? 604800000 : 60000)
                && secondTooltipShowTime == 0
                && mobileDeviceCount >= 2 && pcDeviceCount == 0) {
            // This branch needs the first show time to be recorded and more than 604,800,000 ms (7
            // days) in production, or 60,000 ms otherwise, to have passed since then, with the
            // same device condition. Recording this time sends later calls to the next branch.
            mFmtHomeNavigatorDeviceInfoPresenter.setSecondTooltipShowTime(currentTime);
            CoLog.d(TAG, "[x1210x] tooltipEventType() Show tooltip second time.");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.SECOND_TIME;
        } else if (secondTooltipShowTime > 0) {
            CoLog.d(TAG, "[x1210x] tooltipEventType() Don't show tooltip");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE;
        }

        CoLog.d(TAG, "[x1210x] tooltipEventType() END ==============================");

        return result;
    }
}
