/*
 * Connects the view and the model. User actions and refreshes arrive through the interface
 * methods, and the model decides the user category and the tooltip stage. The result goes to
 * either the guest/basic or the smart/pro variant of each view method. The timing getters and
 * setters only forward to the view, which holds the login and tooltip times, and the model reads
 * and writes them through this presenter.
 */
package com.privenex.service.fragment;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;

public class FmtHomeNavigatorDeviceInfoPresenterImpl implements FmtHomeNavigatorDeviceInfoPresenter {

    private FmtHomeNavigatorDeviceInfoView mFmtHomeNavigatorDeviceInfoView;
    private FmtHomeNavigatorDeviceInfoModel mFmtHomeNavigatorDeviceInfoModel;

    public FmtHomeNavigatorDeviceInfoPresenterImpl(FmtHomeNavigatorDeviceInfoView fmtHomeNavigatorDeviceInfoView) {
        mFmtHomeNavigatorDeviceInfoView = fmtHomeNavigatorDeviceInfoView;
        // Passing this gives the model its route to the view's timing state.
        mFmtHomeNavigatorDeviceInfoModel = new FmtHomeNavigatorDeviceInfoModel(this);
    }

    @Override
    public void updateUI() {
        // Counts are passed raw from the user data, not the clamped values the model only logs.
        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();

        if (mFmtHomeNavigatorDeviceInfoModel.isGuestOrBasicUser()) {
            mFmtHomeNavigatorDeviceInfoView.updateGuestOrBasic(userData.pcDeviceCount, userData.mobileDeviceCount);
        } else {
            mFmtHomeNavigatorDeviceInfoView.updateSmartOrPro(userData.pcDeviceCount, userData.mobileDeviceCount);
        }
    }

    @Override
    public void onClickDeviceInfo() {
        // A direct click opens the popup with NONE and records no show time, so it does not
        // advance the first/second tooltip schedule.
        showTooltip(TooltipEventType.NONE);
    }

    @Override
    public void onNavigatiorOpened() {
        // The model call may store a show time, so repeated openings can give different results; a
        // FIRST_TIME result prevents another FIRST_TIME.
        TooltipEventType tooltipEventType = mFmtHomeNavigatorDeviceInfoModel.tooltipEventType();
        if (!tooltipEventType.equals(TooltipEventType.NONE)) {
            showTooltip(tooltipEventType);
        }
    }

    @Override
    public long getLoginTime() {
        return mFmtHomeNavigatorDeviceInfoView.getLoginTime();
    }

    @Override
    public long getFirstTooltipShowTime() {
        return mFmtHomeNavigatorDeviceInfoView.getFirstTooltipShowTime();
    }

    @Override
    public void setFirstTooltipShowTime(long firstTooltipShowTime) {
        mFmtHomeNavigatorDeviceInfoView.setFirstTooltipShowTime(firstTooltipShowTime);
    }

    @Override
    public long getSecondTooltipShowTime() {
        return mFmtHomeNavigatorDeviceInfoView.getSecondTooltipShowTime();
    }

    @Override
    public void setSecondTooltipShowTime(long secondTooltipShowTime) {
        mFmtHomeNavigatorDeviceInfoView.setSecondTooltipShowTime(secondTooltipShowTime);
    }

    @Override
    public boolean isProduction() {
        return mFmtHomeNavigatorDeviceInfoView.isProduction();
    }

    /**
     * Uses the same category test as updateUI, so the popup variant matches the layout already
     * shown.
     */
    private void showTooltip(TooltipEventType tooltipEventType) {
        if (mFmtHomeNavigatorDeviceInfoModel.isGuestOrBasicUser()) {
            mFmtHomeNavigatorDeviceInfoView.showPCInstallPopupWindowGuestOrBasic(tooltipEventType);
        } else {
            mFmtHomeNavigatorDeviceInfoView.showPCInstallPopupWindowSmartOrPro(tooltipEventType);
        }
    }
}
