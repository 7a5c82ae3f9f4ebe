/*
 * Builds warning dialogs for usage limits or banner descriptions through DlgFactory, and routes
 * the positive button to an upgrade, support or Wi-Fi settings screen. Both show overloads follow
 * the same order: log the show, create the dialog, show it, then attach a dismiss listener that
 * logs a page event. Each log goes to one of three sinks chosen by the activity's type:
 * DocumentLogManager for a UxOfficeLogBase, the FmtPOMNewDoc fragment of an ActPOWrapper, or
 * PoHomeLogMgr otherwise. Dialog titles and event labels come from the user's usage-reset and
 * content-usage state.
 */
package com.privenex.office.banner.internal.usage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.material.fragment.FmtPOMNewDoc;
import com.privenex.office.banner.internal.BannerBuilder;
import com.privenex.office.common.UxOfficeLogBase;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UsageDialog {
    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private UsageDialog() { }

    /**
     * Picks the message from network and reset state first, then from user level. Offline with the
     * reset time passed gets its own message and only a close button. Levels 1 and 6, 3, and 8
     * each get a message filled with the days left until reset, plus an upgrade button. Any other
     * level leaves the message empty and positive null.
     */
    public static void show(final Activity activity, boolean forExport) {
        boolean isOnLine = DeviceUtil.isNetworkEnable(activity);

        int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
        PoLinkUserInfo.getInstance().getUsageData();

        boolean isMissedResetTime = PoLinkUserInfo.getInstance().isOverUsageResetTime();

        // title stays null in both overloads, so the dialog is created without a title.
        String title = null;
        String message = "";
        String positive = null;
        String negative = activity.getString(R.string.close);

        if ( isMissedResetTime && !isOnLine ) {
            // 오프라인 상태이고 리셋일이 지났을 때.
            message = activity.getString(R.string.usage_dialog_missed_reset_and_exceed);
        } else if ( userLevel == 1 || userLevel == 6 ) {
            // 베이직 등급
            message = activity.getString(R.string.usage_dialog_exceed_baisc, PoLinkUserInfo.getInstance().getRemainUsageResetDay());
            positive = activity.getString(R.string.banner_upgrade_button);
        } else if ( userLevel == 3 ) {
            // LG 등급
            message = activity.getString(R.string.usage_dialog_exceed_lg, PoLinkUserInfo.getInstance().getRemainUsageResetDay());
            positive = activity.getString(R.string.banner_upgrade_button);
        } else if ( userLevel == 8 ) {
            // 스마트오피스 등급
            message = activity.getString(R.string.usage_dialog_exceed_smart, PoLinkUserInfo.getInstance().getRemainUsageResetDay());
            positive = activity.getString(R.string.banner_upgrade_button);
        }

        logDlgShow(activity);
        final Dialog dlg = DlgFactory.createCustomDialog(activity, title, R.drawable.popup_ico_warning, message, positive, negative, null, false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int clickedButton) {
                if ( bPositive ) {
                    // The upgrade runs before the log, and logPostiveButton still runs after
                    // goToUpgradeAccount returns early with its offline toast.
                    goToUpgradeAccount(activity);

                    logPostiveButton(activity);

                } else if ( bNegative ) {
                    logNegativeButton(activity, isOnLine);
                }
            }
        });

        dlg.show();
        // Attached after show; it still fires because dismissal happens later, on any close path
        // including the buttons.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                logDismiss(activity);
            }
        });
    }

    /**
     * Shows a banner's description with a positive button labelled for its function type; types
     * other than the four listed leave positive null.
     */
    public static void show(final Activity activity, String description, final BannerBuilder.FUNCTION_TYPE functionType) {
        String title = null;
        String message = description;
        String positive = null;
        String negative = activity.getString(R.string.close);

        switch( functionType ) {
            case UPGRADE:
                positive = activity.getString(R.string.banner_upgrade_button);
                break;
            case ASK:
                positive = activity.getString(R.string.banner_ask_button);
                break;
            case NETWORK_SETTING:
                positive = activity.getString(R.string.banner_network_setting_button);
                break;
            case MORE:
                positive = activity.getString(R.string.banner_more_button);
                break;
        }

        // Strips tags so the markup shows as plain text: "<b>Limit</b> reached<br/>" becomes
        // "Limit reached". Only letter-only tag and attribute names match, so a tag such as <h1>
        // is left in.
        message = message.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");

        logDlgShow(activity);
        final Dialog dlg = DlgFactory.createCustomDialog(activity, title, R.drawable.popup_ico_warning, message, positive, negative, null, false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int clickedButton) {
                if ( bPositive ) {
                    switch( functionType ) {
                        case UPGRADE:
                            goToUpgradeAccount(activity);
                            break;
                        case ASK:
                            goToAsk(activity);
                            break;
                        case NETWORK_SETTING:
                            goNetworkSetting(activity);
                            break;
                        // MORE opens the same upgrade route as UPGRADE.
                        case MORE:
                            goToUpgradeAccount(activity);
                            break;
                    }

                    logPostiveButton(activity);

                } else if ( bNegative ) {
                    // Network state is read at click time here; the first overload instead passes
                    // the value it read when the dialog was built.
                    logNegativeButton(activity, DeviceUtil.isNetworkEnable(activity));
                }
            }
        });

        dlg.show();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                logDismiss(activity);
            }
        });
    }

    /**
     * Three routes, checked in order. A smart-service user without a coupon gets a pricing page in
     * the external browser after a one-time login. A user for whom isOrangeFreeUser is true gets
     * requestOrangeCategoryPage. Everyone else opens ActPOSettingUpgradeAccount.
     */
    private static void goToUpgradeAccount(Activity activity) {
        if( PoLinkUserInfo.getInstance().isSmartServiceUser() && PoLinkUserInfo.getInstance().isCouponUser() == false ) {
            // Offline, the one-time login cannot be requested, so only a toast is shown.
            if ( !DeviceUtil.isNetworkEnable(activity) ) {
                Toast.makeText(activity, activity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }

            // The listener is set before requestOneTimeLogin so the login URL callback is not
            // missed; the mail and failure callbacks do nothing.
            PoLinkAccountHttpOperator.getInstance().setPoLinkAccountHttpListener(new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
                @Override
                public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
                    String targetUrl = null;
                    try {
                        // The path is URL-encoded, so the login URL gets ?target=%2Fpro-pricing
                        // appended.
                        targetUrl = a_strLoginUrl + "?target=" + URLEncoder.encode("/pro-pricing", "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
                }

                @Override
                public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {
                }

                @Override
                public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {
                }
            });

            PoLinkAccountHttpOperator.getInstance().requestOneTimeLogin();
        } else if( PoLinkUserInfo.getInstance().isOrangeFreeUser() ) {
            PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
        } else {
            Intent intent = new Intent(activity, ActPOSettingUpgradeAccount.class);
            Bundle data = new Bundle();
            data.putInt("KEY_ENTRY_PAGE", 2);
            intent.putExtras(data);
            // Opens the upgrade screen at entry page 2 and uses REQ_UPGRADE_ACCOUNT. The calling
            // activity gets the result back.
            activity.startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.REQ_UPGRADE_ACCOUNT);
        }
    }

    private static void goToAsk(Activity activity) {
        // Customer support opens only when checkServiceConnection passes.
        if(PoLinkServiceUtil.checkServiceConnection(activity, true, false)) {
            PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
        }
    }

    private static void goNetworkSetting(Activity activity) {
        // If no activity handles Wi-Fi settings, the ActivityNotFoundException is caught and the
        // click has no effect.
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {

        }
    }

    private static void logDlgShow(Activity activity) {
        if (  activity instanceof  UxOfficeLogBase) {
            DocumentLogManager.getInstance().recordDlgPopUpEvent("NewUpgradeInfo", getLogDlgTitleName(activity));

        } else if (activity instanceof ActPOWrapper) {
            ActPOWrapper wrapper = (ActPOWrapper)activity;
            // The wrapper's fragment at index 2 is cast to FmtPOMNewDoc; the positive-button and
            // dismiss logs use the same lookup.
            FmtPOMNewDoc fmtNewDoc = (FmtPOMNewDoc) wrapper.getFragment(2);
            fmtNewDoc.recordDlgPopUpEvent("NewUpgradeInfo", getLogDlgTitleName(activity));

        } else{
            PoHomeLogMgr.getInstance().recordPopUpShowLog("NewUpgradeInfo", getLogDlgTitleName(activity));
        }
    }

    private static void logPostiveButton(Activity activity) {
        String dlgTitle = getLogDlgTitleName(activity);
        String eventLabel = getLogEventLabelName(activity);

        if (  activity instanceof  UxOfficeLogBase) {
            DocumentLogManager.getInstance().getLogData();
            DocumentLogManager.getInstance().recordPaymentEvent("NewUpgradeInfo", dlgTitle,eventLabel);

        } else if (activity instanceof ActPOWrapper) {
            ActPOWrapper wrapper = (ActPOWrapper)activity;
            FmtPOMNewDoc fmtNewDoc = (FmtPOMNewDoc) wrapper.getFragment(2);
            fmtNewDoc.getLogData();
            fmtNewDoc.recordPaymentEvent("NewUpgradeInfo", dlgTitle,eventLabel);

        } else{
            PoHomeLogMgr.getInstance().recordPaymentEventLog("NewUpgradeInfo", dlgTitle, eventLabel);
        }
    }

    private static void logNegativeButton(Activity activity, boolean isOnLine) {
        getLogDlgTitleName(activity);
    }

    /**
     * Records a page event from the dismiss listener, with the same choice of sink as logDlgShow.
     */
    private static void logDismiss(Activity activity) {
        if (  activity instanceof  UxOfficeLogBase) {
            UxOfficeLogBase logBase = (UxOfficeLogBase)activity;
            logBase.recordPageEvent();

        } else if (activity instanceof ActPOWrapper) {
            ActPOWrapper wrapper = (ActPOWrapper)activity;
            FmtPOMNewDoc fmtNewDoc = (FmtPOMNewDoc) wrapper.getFragment(2);
            fmtNewDoc.recordPageEvent();

        } else{
            PoHomeLogMgr.getInstance().recordPageEvent();
        }
    }

    /**
     * Example: past the reset time with content usage exceeded gives
     * "CapacityOver.Offline.TimeOver.UsageOver". Before the reset time, the name depends only on
     * whether the activity is a UxOfficeLogBase.
     */
    private static String getLogDlgTitleName(Activity activity) {
        String dlgTitle;

        if ( PoLinkUserInfo.getInstance().isOverUsageResetTime() == false ) {
            dlgTitle =  (activity instanceof  UxOfficeLogBase) ? "CapacityOver.ChangeEditMode.Us" :"CapacityOver.NewDoc.UsageOver";
        } else if( PoLinkUserInfo.getInstance().isContentUsageExceed() ) {
            dlgTitle = "CapacityOver.Offline.TimeOver.UsageOver";
        } else {
            dlgTitle = "CapacityOver.Offline.TimeOver";
        }

        return dlgTitle;
    }

    /**
     * Uses the same two checks as getLogDlgTitleName, so the title and label come from the same
     * state.
     */
    private static String getLogEventLabelName(Activity activity) {
        String eventLabel;

        if ( PoLinkUserInfo.getInstance().isOverUsageResetTime() == false ) {
            eventLabel = (activity instanceof  UxOfficeLogBase) ? "ChangeEditMode.UsageOver.Payment" : "NewDoc.UsageOver.Payment";
        } else if( PoLinkUserInfo.getInstance().isContentUsageExceed() ) {
            eventLabel = "Offline.TimeOver.Payment";
        } else {
            eventLabel = "Offline.TimeOver.UsageOver.Payment";
        }

        return eventLabel;
    }

}
