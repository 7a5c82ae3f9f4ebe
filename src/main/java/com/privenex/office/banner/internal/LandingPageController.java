/*
 * Routes taps on an internal banner to the screen or action its landing page code selects. An
 * InternalBanner, passed to init before any other call, supplies the context for every launch, the
 * alarm banner notified on each landing, and closeBanner. goToLandingPage reads the code from the
 * OSSBannerListener's edit-banner data. It then starts an activity, opens a URL, or shows a dialog
 * whose button handler sends a mail request, starts a purchase screen and logs the choice. The
 * class also receives the banner's button callbacks and the mail request's HTTP results.
 */
package com.privenex.office.banner.internal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

/**
 * Serves both as the banner's button listener and as the mail result listener it registers on the
 * shared HTTP interface.
 */
class LandingPageController implements PoLinkHttpInterface.OnHttpSendMailResultListener, UiBanner.LandingPageListener {

    /**
     * Set by init; every method dereferences it, so calling any of them before init throws
     * NullPointerException.
     */
    private InternalBanner mBanner;

    void init(InternalBanner banner) {
        this.mBanner = banner;
    }

    /**
     * Assumes the banner's context is a UxOfficeBaseActivity; any other context makes this cast
     * throw ClassCastException.
     */
    private UxOfficeBaseActivity getActivity() {
        return (UxOfficeBaseActivity)mBanner.mContext;
    }

    /**
     * Used by the plain upgrade and more buttons; it always sends entry page 2, the same value the
     * code-7 path sends, and the result returns to the activity under REQ_UPGRADE_ACCOUNT.
     */
    private void goToUpgradeAccount() {
        Intent mainIntent = new Intent(mBanner.mContext, ActPOSettingUpgradeAccount.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ENTRY_PAGE", 2);
        mainIntent.putExtras(bundle);
        getActivity().startActivityForResult(mainIntent , UiEnum.ACTIVITY_REQUEST.REQ_UPGRADE_ACCOUNT);
    }

    private void goToUpgradeAccount(final int landingPage) {
        Intent mainIntent = new Intent(mBanner.mContext, ActPOSettingUpgradeAccount.class);
        Bundle bundle = new Bundle();
        // Code 26 maps to entry page 1 and code 7 to entry page 2; any other code leaves the
        // bundle empty, so no KEY_ENTRY_PAGE extra is sent.
        if(landingPage == 26){
            bundle.putInt("KEY_ENTRY_PAGE", 1);
        } else if (landingPage == 7) {
            bundle.putInt("KEY_ENTRY_PAGE", 2);
        }
        mainIntent.putExtras(bundle);
        getActivity().startActivityForResult(mainIntent , UiEnum.ACTIVITY_REQUEST.REQ_UPGRADE_ACCOUNT);
    }

    private void goNetworkSetting() {
        try {
            // Opens the system Wi-Fi settings; on a device with no activity for that action the
            // ActivityNotFoundException is caught, so the tap does nothing.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            getActivity().startActivity(intent);
        }catch (ActivityNotFoundException e) { }
    }

    /**
     * Only reached from the code-10 branch, which is taken only when goToLandingPage found the
     * edit-banner data non-null.
     */
    private void goToUrl() {
        PoLinkServiceUtil.openUrlInExternalBrowser(OSSBannerListener.getInstance().getEditBannerDTO().getUrl(), true);
    }

    protected void goToLandingPage() {
        // -1 stands for absent edit-banner data and matches no branch below, so such a tap only
        // notifies the alarm banner and logs.
        int landingPage = -1;
        if (OSSBannerListener.getInstance().getEditBannerDTO() != null)
            landingPage = OSSBannerListener.getInstance().getEditBannerDTO().getLandingPage();

        // Runs before the code is checked, so it fires on every tap, including codes no branch
        // handles.
        mBanner.mAlramBanner.onExecutedLandingPage();
        CMLog.d("OSS_BANNER", "LandingPageController - onPCInstallBannerClicked() - landingPage : [" + landingPage + "]");
        // Only code 9 closes the banner here; codes 20 and 21 close it inside the dialog handler,
        // and the upgrade and URL codes leave it open.
        if (landingPage == 9) {
            Intent intent = new Intent(mBanner.mContext, ActPOSInduce.class);
            intent.putExtra("KEY_ENTRY_PATH", "PATH_PC_INSTALL_BANNER");
            getActivity().startActivity(intent);
            mBanner.closeBanner();
        }
        else if(landingPage == 20) {
            showPCInstallDialog(landingPage);
        }
        else if(landingPage == 21) {
            showPCInstallDialog(landingPage);
        }
        else if (landingPage == 26) {
            goToUpgradeAccount(landingPage);
        }
        else if(landingPage == 7) {
            goToUpgradeAccount(landingPage);
        }
        else if(landingPage == 10) {
            goToUrl();
        }
    }

    private void showPCInstallDialog(final int landingPage) {
        CMLog.d("OSS_BANNER", "LandingPageController - showPCInstallDialog()");

        String title = null;
        String msg = mBanner.mContext.getString(R.string.pc_install_dialog_message);
        String positive = mBanner.mContext.getString(R.string.pc_install_dialog_positive_btn_msg);
        String negative = mBanner.mContext.getString(R.string.pc_install_dialog_negative_btn_msg);
        // The handler is told which button was pressed and branches on the landing code captured
        // from the caller, so one dialog serves both codes 20 and 21.
        Dialog dlg = DlgFactory.createCustomDialog(mBanner.mContext, title, R.drawable.pop_special_ico_star, msg, positive, negative, null, true, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositiveButton, boolean bNegativeButton, boolean bNeutralButton, int nReservedValue) {

//              PC Office 설치파일 Email 전송
                if (landingPage == 20) {
                    // For code 20 with a network, the banner closes whatever button was pressed;
                    // without one, a positive tap only shows an error toast and leaves the banner
                    // open, while a negative tap closes it.
                    if (DeviceUtil.isNetworkEnable(mBanner.mContext) ==true) {
                        mBanner.closeBanner();
                        if (bPositiveButton ==true) {
                            // Registering this object before sending routes the mail result and
                            // any failure to the two callbacks below; the toast naming the user's
                            // email shows right after the request is sent, without waiting for a
                            // result.
                            PoLinkHttpInterface.getInstance().setOnHttpSendMailResultListener(LandingPageController.this);
                            PoLinkHttpInterface.getInstance().IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType.BANNER1);
                            String msg = mBanner.mContext.getString(R.string.pc_install_toast, PoLinkUserInfo.getInstance().getUserEmail());
                            Toast.makeText(mBanner.mContext, msg,Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (bPositiveButton ==true) {
                            Toast.makeText(mBanner.mContext, mBanner.mContext.getString(R.string.string_err_network_connect), Toast.LENGTH_LONG).show();
                        } else if (bNegativeButton ==true) {
                            mBanner.closeBanner();
                        }
                    }
                } else if (landingPage == 21) {
                    // For code 21 the banner closes on either button, and only a positive tap
                    // starts the purchase screen, with a popup entry path distinct from code 9's.
                    mBanner.closeBanner();
                    if (bPositiveButton ==true) {
                        // 구매하기 클릭하여 ActPOS 화면 호출
                        Intent intent = new Intent(mBanner.mContext, ActPOSInduce.class);
                        intent.putExtra("KEY_ENTRY_PATH", "PATH_PC_INSTALL_BANNER_POPUP");
                        getActivity().startActivity(intent);
                    }
                }

                // Runs after the code-specific branches for both landing codes; a tap that is
                // neither positive nor negative records no action.
                if(bPositiveButton){
                    DocumentLogManager.getInstance().recordDlgActionEvent("InstallPCOffice", "InstallPCOffice", "OK");
                }else if(bNegativeButton){
                    DocumentLogManager.getInstance().recordDlgActionEvent("InstallPCOffice", "InstallPCOffice", "Later");
                }
            }
        });
        dlg.show();
        // The popup event is logged once the dialog is shown; the dismiss listener attached next
        // records the page log whenever the dialog closes.
        DocumentLogManager.getInstance().recordDlgPopUpEvent("InstallPCOffice", "InstallPCOffice");

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPageLog();
            }
        });
    }


    @Override // LandingPageListener
    public void onAskButtonClicked() {
        // Customer support opens only when the service connection check passes; the two flags are
        // passed to it unchanged.
        if (PoLinkServiceUtil.checkServiceConnection(getActivity(), true, false)) {
            PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
        }
    }

    @Override // LandingPageListener
    public void onUpgradeButtonClicked() {
        goToUpgradeAccount();
    }

    @Override // LandingPageListener
    public void onNetworkSettingButtonClicked() {
        goNetworkSetting();
    }

    @Override // LandingPageListener
    public void onMoreButtonClicked() {
        goToUpgradeAccount();
    }

    /**
     * The banner body and the OSS button both end in goToLandingPage, the body through
     * onOSSBannerClicked.
     */
    @Override // LandingPageListener
    public void onBannerBodyClicked() {
        onOSSBannerClicked();
    }

    @Override // LandingPageListener
    public void onOSSButtonClicked() {
        goToLandingPage();
    }

    private void onOSSBannerClicked() {
        goToLandingPage();
    }

    @Override
    public void OnHttpSendMailResult(PoResultSendMailData oResultData) {
        if (oResultData.resultCode == 0) {
            // Email 전송 후 따로 처리 없음
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        // Logs the category and subcategory codes of whichever failed request is handed to this
        // listener.
        CMLog.e("NPC-10667", "LandingPageController - OnHttpFail() - categoryCode : [" + requestData.categoryCode + "], subCategoryCode : [" + requestData.subCategoryCode + "]");
        if (requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDMAIL &&
                requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PC_OFFIE) {
        }
    }

}
