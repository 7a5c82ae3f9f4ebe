/*
 * Renders the navigator's device panel, showing PC and mobile usage in one of two layouts, plus an
 * anchored tooltip popup. A presenter created in onCreate decides what to show. It calls
 * updateGuestOrBasic or updateSmartOrPro, reads and writes tooltip times through the preference
 * accessors here, and requests the popup through the two showPCInstallPopupWindow variants. Icon
 * clicks are forwarded to the presenter. One popup is tracked in mPopupWindow and is dismissed
 * when tapped or when the navigator closes. A host-set listener receives PC-connect requests from
 * the popup.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.office.link.R;
import com.privenex.service.setting.ActPOSettingAccountDevice;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class FmtHomeNavigatorDeviceInfo extends FmtPoCloudLogBase implements FmtHomeNavigatorDeviceInfoPresenter.FmtHomeNavigatorDeviceInfoView {
    private static final String TAG = FmtHomeNavigatorDeviceInfo.class.getSimpleName();
    private FmtHomeNavigatorDeviceInfoPresenter mFmtHomeNavigatorDeviceInfoPresenter;

    /**
     * Only one of these two containers is visible at a time; each update method shows one and
     * hides the other.
     */
    private LinearLayout mLlDeviceGuestOrBasic;
    private LinearLayout mLlDeviceSmartOrPro;

    /**
     * Optional; when null, a popup tap neither opens device settings nor requests a PC connect,
     * and only dismisses and logs.
     */
    private FmtHomeNavigatorDeviceInfoListener mListener;

    private ImageView mIvGBMobileCurrent;
    private ImageView mIvGBMobileOhter;
    private ImageView mIvGBPC;
    private ImageView mIvSPMobile;
    private ImageView mIvSPPC;

    private TextView mTvSPMobile;
    private TextView mTvSPPC;

    public void setListener(FmtHomeNavigatorDeviceInfoListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFmtHomeNavigatorDeviceInfoPresenter = new FmtHomeNavigatorDeviceInfoPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_home_navigator_device_info, container);

        mLlDeviceGuestOrBasic = (LinearLayout) view.findViewById(R.id.llDeviceGuestOrBasic);
        mIvGBPC = (ImageView) view.findViewById(R.id.ivGBPC);
        mIvGBMobileOhter = (ImageView) view.findViewById(R.id.ivGBMobileOhter);
        mIvGBMobileCurrent = (ImageView) view.findViewById(R.id.ivGBMobileCurrent);

        mLlDeviceSmartOrPro = (LinearLayout) view.findViewById(R.id.llDeviceSmartOrPro);
        mTvSPPC = (TextView) view.findViewById(R.id.tvSPPC);
        mIvSPPC = (ImageView) view.findViewById(R.id.ivSPPC);
        mTvSPMobile = (TextView) view.findViewById(R.id.tvSPMobile);
        mIvSPMobile = (ImageView) view.findViewById(R.id.ivSPMobile);

        // All five icons share one handler, and which icon was tapped is not passed on to the
        // presenter.
        mIvGBPC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeviceInfo(v);
            }
        });

        mIvGBMobileOhter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeviceInfo(v);
            }
        });

        mIvGBMobileCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeviceInfo(v);
            }
        });

        mIvSPPC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeviceInfo(v);
            }
        });

        mIvSPMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeviceInfo(v);
            }
        });

        return view;
    }

    public void onClickDeviceInfo(View v) {
        mFmtHomeNavigatorDeviceInfoPresenter.onClickDeviceInfo();
    }

    private Drawable getPCDrawable(boolean activated) {
        return getResources().getDrawable(activated ? R.drawable.navi_ico_pc_n : R.drawable.navi_ico_pc_p);
    }

    private Drawable getMobileDrawable(boolean activated) {
        return getResources().getDrawable(activated ? R.drawable.navi_ico_mobile_n : R.drawable.navi_ico_mobile_p);
    }

    public void updateUI() {
        mFmtHomeNavigatorDeviceInfoPresenter.updateUI();
    }

    @Override
    public void onNavigatorOpened() {
        mFmtHomeNavigatorDeviceInfoPresenter.onNavigatiorOpened();

        // Logs the PC device count every time the navigator opens, after the presenter has handled
        // the event.
        PoKinesisLogUtil.recordDeviceInfoLog(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount);
    }

    @Override
    public void onNavigatorClosed() {
        // Closing the navigator dismisses any open tooltip so it is not left showing once the
        // panel is closed.
        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void updateGuestOrBasic(int pcDeviceCount, int mobileDeviceCount) {
        mLlDeviceGuestOrBasic.setVisibility(View.VISIBLE);
        mLlDeviceSmartOrPro.setVisibility(View.GONE);

        // The PC icon lights for any count above zero, but the second mobile icon only above one:
        // a count of 1 leaves it dimmed, while 2 lights it. The current-device icon is not changed
        // here.
        mIvGBPC.setImageDrawable(pcDeviceCount > 0 ? getPCDrawable(true) : getPCDrawable(false));
        mIvGBMobileOhter.setImageDrawable(mobileDeviceCount > 1 ? getMobileDrawable(true) : getMobileDrawable(false));
    }

    @Override
    public void updateSmartOrPro(int pcDeviceCount, int mobileDeviceCount) {
        mLlDeviceGuestOrBasic.setVisibility(View.GONE);
        mLlDeviceSmartOrPro.setVisibility(View.VISIBLE);

        // Zero counts are drawn at 30% opacity with the dimmed icon; for example, 0 PCs shows a
        // faded 0, while 3 shows a solid 3.
        mTvSPPC.setAlpha(pcDeviceCount > 0 ? 1f : 0.3f);
        mTvSPPC.setText(String.valueOf(pcDeviceCount));
        mIvSPPC.setImageDrawable(pcDeviceCount > 0 ? getPCDrawable(true) : getPCDrawable(false));

        mTvSPMobile.setAlpha(mobileDeviceCount > 0 ? 1f : 0.3f);
        mTvSPMobile.setText(String.valueOf(mobileDeviceCount));
        mIvSPMobile.setImageDrawable(mobileDeviceCount > 0 ? getMobileDrawable(true) : getMobileDrawable(false));
    }

    /**
     * These accessors all use the PO_TOOLTIP_PREF preference file and return 0 for a key that was
     * never written.
     */
    @Override
    public long getLoginTime() {
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "LOGIN_TIME", 0);
    }

    @Override
    public long getFirstTooltipShowTime() {
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "FIRST_TOOLTIP_SHOWTIME", 0);
    }

    @Override
    public void setFirstTooltipShowTime(long time) {
        PreferencesUtil.setAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "FIRST_TOOLTIP_SHOWTIME", time);
    }

    @Override
    public long getSecondTooltipShowTime() {
        return PreferencesUtil.getAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "SECOND_TOOLTIP_SHOWTIME", 0);
    }

    @Override
    public void setSecondTooltipShowTime(long time) {
        PreferencesUtil.setAppPreferencesLong(getActivity(), "PO_TOOLTIP_PREF", "SECOND_TOOLTIP_SHOWTIME", time);
    }

    @Override
    public boolean isProduction() {
        // True only when the configured server type equals the production server constant.
        return POCloudConfig.getServerType(getActivity()).equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER);
    }

    @Override
    public void showPCInstallPopupWindowGuestOrBasic(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
        // Anchors the tooltip on the PC icon of the layout in use, then logs the tooltip type. The
        // log is recorded even when a popup is already showing and nothing new is drawn.
        showPCInstallPopupWindow(mIvGBPC, type);
        PoKinesisLogUtil.recordDeviceInfoTooTipLog(type);
    }

    @Override
    public void showPCInstallPopupWindowSmartOrPro(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
        showPCInstallPopupWindow(mIvSPPC, type);
        PoKinesisLogUtil.recordDeviceInfoTooTipLog(type);
    }
    private PopupWindow mPopupWindow;

    /**
     * Builds and shows the tooltip unless one is already showing, in which case nothing happens.
     * The text depends on the type, and size and position come from measuring the content before
     * it is shown.
     */
    private void showPCInstallPopupWindow(View anchor, FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {

        if(!isShowPCInstallPopUp()) {
            LayoutInflater inflator = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = inflator.inflate(R.layout.pc_connect_popup, null);

            TextView tvPopupText = (TextView) popupView.findViewById(R.id.tvPopupText);
            ImageView arrow = (ImageView)popupView.findViewById(R.id.ivArrow);

            // With at least one PC, the device-count message is filled with deviceCount (the
            // total, not pcDeviceCount); otherwise the not-installed text is shown.
            if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE)) { // PC계정연동 정보 표시
                PoLinkUserInfoData userInfoData = PoLinkUserInfo.getInstance().getUserData();
                if(userInfoData.pcDeviceCount > 0){
                    tvPopupText.setText(getString(R.string.setting_accountinfo_use_device_count, userInfoData.deviceCount));
                } else {
                    tvPopupText.setText(R.string.tooltip_pc_office_not_install);
                }
            } else {
                // Starts with the zero-document text and switches to the count text only when
                // synced files exist, formatted for the default locale; for example, 1234 becomes
                // "1,234" in an English locale.
                if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.FIRST_TIME)) {
                    String title = getString(R.string.home_card_install_pc_edit_zero_doc);

                    int docCount = PoLinkDriveUtil.getSynchronizedFileCount(mActivity);
                    if (docCount > 0) {
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        String docCountString = numberFormat.format(docCount);
                        title = getString(R.string.home_card_install_pc_edit, docCountString);
                    }
                    tvPopupText.setText(title);
                } else if (type.equals(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.SECOND_TIME)) {
                    tvPopupText.setText(getString(R.string.home_card_install_cowork_edit2));
                }
            }

            // Measuring now makes the measured width and height usable for sizing and positioning
            // before the popup exists.
            popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-guest users with at least one PC go to the device settings screen.
                    // Guests and users with no PC ask the listener to start PC connection, tagged
                    // with the navigator-tip path.
                    if (mListener != null) {
                        PoLinkUserInfoData userInfo = PoLinkUserInfo.getInstance().getUserData();
                        if (!PoLinkUserInfo.getInstance().isGuestUser() && userInfo.pcDeviceCount != 0) {
                            Intent intent = new Intent(getContext(), ActPOSettingAccountDevice.class);
                            startActivity(intent);
                        } else {
                            if (mListener != null) {
                                mListener.onClickPcConnect("PATH_NAVI_TIP");
                            }
                        }
                    }

                    // Every tap closes the popup and logs the click, whichever branch ran.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }

                    PoKinesisLogUtil.recordDeviceInfoToolTipClick(type);
                }
            });

            // Anchor bounds in screen coordinates, used for the vertical offset and the arrow
            // position.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            Rect anchorRect = new Rect(location[0], location[1], location[0]
                    + anchor.getWidth(), location[1] + anchor.getHeight());

            // Width is the measured text width plus a fixed 68dp.
            int popupWindowWidth = tvPopupText.getMeasuredWidth() + (int) DeviceUtil.convertDpToPixel(68);

            mPopupWindow = new PopupWindow();
            mPopupWindow.setContentView(popupView);
            mPopupWindow.setWidth(popupWindowWidth);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // The right edge stays at 300dp from the left: x = 300dp minus the width, plus a raw
            // 40px on tablets. For example, if 300dp is 900px and the popup is 600px wide, x is
            // 300 on a phone and 340 on a tablet. The popup sits above the anchor by its measured
            // height plus 10px on tablets or 16px on phones.
            int xPos = (int)DeviceUtil.convertDpToPixel(300) - popupWindowWidth + (DeviceUtil.isTablet(getActivity()) ? 40 : 0);
            int yPos = anchorRect.top - popupView.getMeasuredHeight() - (DeviceUtil.isTablet(getActivity()) ? 10 : 16) ;

            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)arrow.getLayoutParams();

            // The arrow margin is relative to the popup's left edge, so subtracting xPos centres
            // the arrow over the anchor: anchor centre 500, arrow width 20 and xPos 300 give 190.
            param.leftMargin = (anchorRect.centerX() - (arrow.getMeasuredWidth() / 2) - xPos);

            // Outside taps close the popup; the transparent background adds no fill of its own
            // around the content.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    /**
     * Reports only whether the tracked popup is on screen; a dismissed popup that is still
     * referenced counts as not showing.
     */
    private boolean isShowPCInstallPopUp() {

        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * Implemented by the host to start PC connection; the argument is a source tag, which this
     * fragment always passes as "PATH_NAVI_TIP".
     */
    public interface FmtHomeNavigatorDeviceInfoListener {
        void onClickPcConnect(String path);
    }
}
