/*
 * Contract between the device-info view, its presenter and the model. The view renders device
 * counts and PC-install popups and stores the login and tooltip times. The presenter exposes the
 * same timing accessors, so the model can reach the view's state through it.
 */
package com.privenex.service.fragment;

public interface FmtHomeNavigatorDeviceInfoPresenter {
    interface FmtHomeNavigatorDeviceInfoView {
        void updateGuestOrBasic(int pcCount, int mobileCount);
        void updateSmartOrPro(int pcCount, int mobileCount);
        void showPCInstallPopupWindowGuestOrBasic(TooltipEventType tooltipEventType);
        void showPCInstallPopupWindowSmartOrPro(TooltipEventType tooltipEventType);

        long getLoginTime();
        long getFirstTooltipShowTime();
        void setFirstTooltipShowTime(long firstTooltipShowTime);
        long getSecondTooltipShowTime();
        void setSecondTooltipShowTime(long secondTooltipShowTime);
        boolean isProduction();
    }

    /**
     * FIRST_TIME and SECOND_TIME come from the model's timing rules; a device-info click passes
     * NONE and still opens a popup.
     */
    enum TooltipEventType {
        NONE,
        FIRST_TIME,
        SECOND_TIME
    }

    void updateUI();
    void onClickDeviceInfo();
    /**
     * Runs the model's tooltip rules, which may record a show time as a side effect.
     */
    void onNavigatiorOpened();

    long getLoginTime();
    long getFirstTooltipShowTime();
    void setFirstTooltipShowTime(long firstTooltipShowTime);
    long getSecondTooltipShowTime();
    void setSecondTooltipShowTime(long secondTooltipShowTime);
    boolean isProduction();
}
