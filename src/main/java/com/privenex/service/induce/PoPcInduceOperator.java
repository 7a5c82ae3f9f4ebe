/*
 * Carries out the network requests behind the PC install prompts and turns their results into
 * calls on a PcInudceOPCallback. Each request method first registers this object as a listener on
 * a shared singleton and then fires the request. Answers arrive through the listener overrides
 * below, which forward the few cases this flow uses and leave the rest empty. Sending the install
 * mail is throttled by a timestamp read from app preferences. sendLink builds a share list for the
 * install link in the background, and finish removes the user-info listener added by
 * requestUserInfo.
 */
package com.privenex.service.induce;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.filemanager.polink.thread.PoPcLinkActionItemLoader;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.office.link.R;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PoPcInduceOperator implements
        PoLinkUserInfo.PoLinkUserInfoListener,
        PoLinkHttpInterface.OnHttpAccountResultListener,
        PoLinkHttpInterface.OnHttpSendMailResultListener {

    /**
     * Used to read the mail-throttle timestamp from preferences.
     */
    Context mContext;
    /**
     * Owner told of mail, user-info and security-key outcomes; the forwarding overrides call it
     * without a null check.
     */
    PcInudceOPCallback mCallback;

    public PoPcInduceOperator(Context context, PcInudceOPCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * 메일 보내기
     */
    public void requestPcInstallSendMail(String strSendMailType)
    {
        // A stored value of 0 means no send has been recorded, so the mail goes out at once;
        // otherwise isSendMailTime decides. When neither holds, nothing is requested and the
        // callback hears nothing.
        long prevSendMailTime = PreferencesUtil.getAppPreferencesLong(mContext,"PoLink_COMMON_pref", "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL", 0);

        Calendar prevCal = new GregorianCalendar();
        prevCal.setTimeInMillis(prevSendMailTime);
        prevCal.add(Calendar.DATE, 1);

        Calendar currentCal = new GregorianCalendar();
        currentCal.setTimeInMillis(System.currentTimeMillis());

        // 처음이거나 24시간이 지나면 전송
        if(prevSendMailTime == 0 || isSendMailTime())
        {
            PoHTTPDefine.SendEmailPcInstallType sendEmailType = null;
            // An empty or null path maps to NORMAL. Each listed path string maps to one
            // SendEmailPcInstallType, e.g. PATH_PUSH becomes PUSH and PATH_PC_INSTALL_BANNER_POPUP
            // becomes BANNER3.
            if(!TextUtils.isEmpty(strSendMailType))
            {
                switch (strSendMailType) {
                    case "NORMAL":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.NORMAL;
                        break;
                    case "POPUP":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.POPUP;
                        break;
                    case "PATH_HOME_CARD":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.HOMECARD;
                        break;
                    case "PATH_NAVI_TIP":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.NAVDRAWTOOLTIP;
                        break;
                    case "PATH_OVER_FLOW_MENU":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.OVERFLOWMENU;
                        break;
                    case "PATH_PUSH":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.PUSH;
                        break;
                    case "PATH_PC_INSTALL_BANNER":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.BANNER2;
                        break;
                    case "PATH_PC_INSTALL_BANNER_POPUP":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.BANNER3;
                        break;
                    case "PATH_DEEP_LINK":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.DEEPLINK;
                        break;
                    case "PATH_SHARE_TOOL_TIP":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.SHARETIP;
                        break;
                    case "PATH_NAVER_CARD":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.CARD7;
                        break;
                    case "PATH_HWP_CARD":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.CARD8;
                        break;
                    case "PATH_MGLOBAL_CARD":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.CARD9;
                        break;
                    case "PATH_PC_EDIT":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.CARD10;
                        break;
                    case "PATH_COWORK_EDIT":
                        sendEmailType = PoHTTPDefine.SendEmailPcInstallType.CARD11;
                        break;
                }
            }
            else
            {
                sendEmailType = PoHTTPDefine.SendEmailPcInstallType.NORMAL;
            }

            // The listener is set before the request so that OnHttpSendMailResult reaches this
            // operator.
            PoLinkHttpInterface.getInstance().setOnHttpSendMailResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpSendMailPcOfficeDownload(sendEmailType);
        }
    }

    /**
     * Adds one calendar day to the stored send time and returns true only when now is strictly
     * later. For example, a send stored at 09:30 allows the next one only after 09:30 the
     * following day. Adding Calendar.DATE keeps the same clock time across a daylight-saving
     * change rather than adding exactly 24 hours.
     */
    private boolean isSendMailTime()
    {
        long prevSendMailTime = PreferencesUtil.getAppPreferencesLong(mContext,"PoLink_COMMON_pref", "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL", 0);

        Calendar prevCal = new GregorianCalendar();
        prevCal.setTimeInMillis(prevSendMailTime);
        prevCal.add(Calendar.DATE, 1);

        Calendar currentCal = new GregorianCalendar();
        currentCal.setTimeInMillis(System.currentTimeMillis());

        return  currentCal.after(prevCal);
    }

    /**
     * PC 설치 링크를 공유 앱 목록으로 보낸다.
     */
    public void sendLink(Activity activity, POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback callback)
    {
        String strInstallLink;
        // China builds use a different string resource for the install link.
        if(PoLinkServiceUtil.isFlavourChina()){
            strInstallLink = activity.getString(R.string.pc_install_induce_china_only);
        }else{
            strInstallLink = activity.getString(R.string.po_install_induce_link);
        }

        // Only the link text is filled in; the other constructor arguments are null or zero.
        ShareWebLinkObject linkObj = new ShareWebLinkObject(null ,strInstallLink, null, 0);
        // Runs on the thread-pool executor, so it can run alongside other AsyncTasks instead of
        // queuing on the serial default. App choices reach the caller through callback; the click
        // callback here does nothing.
        new PoPcLinkActionItemLoader(activity, linkObj,false, callback,
                new POShareLinkActionItemLoader.POShareLinkActionItemClickCallback() {

                    @Override
                    public void onActionItemClick(String selectAppName)
                    {
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The result returns through OnAccountResultSecurityKeyGenerate or, on failure, OnHttpFail.
     */
    public void requestSecurityKey(){
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountSecurityKeyGenerate();
    }

    /**
     * This stays a PoLinkUserInfo listener until finish removes it.
     */
    public void requestUserInfo(){
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        PoLinkUserInfo.getInstance().requestUserInfo();
    }

    public void finish(){
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData prevUserinfo, PoLinkUserInfoData currentUserinfo) {

    }

    @Override
    public void OnHttpSendMailResult(PoResultSendMailData oResultData) {
        // Result code 0 counts as success; any other code is reported as failure.
        if(0 == oResultData.resultCode)
            mCallback.OnSendMailSuccess();
        else
            mCallback.OnSendMailFail();
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData,int httpResult) {

        // Failures are routed by the request's subcategory code: one code reports a security-key
        // failure, another a user-info failure, and any other failing request is not passed to the
        // callback.
        if(requestData.subCategoryCode == 10036){
            mCallback.OnSecurityKeyResultFail();
        }else if(requestData.subCategoryCode == 14){
            mCallback.OnUserinfoReusltFail();
        }
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
        mCallback.OnUserinfoResultSuccess(oAccountResultUserInfoData);
    }

    /**
     * Empty overrides such as this one ignore account results this flow does not use.
     */
    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}
    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {}
    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {}
    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {}
    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {}

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
        // Hands over the generated key and its remaining time as the account result holds them.
        mCallback.OnSecurityKeyResultSuccess(oAccountResultData.securityKey,oAccountResultData.securityKeyRemainTime);

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean isSameUserPassword) {

    }
    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {

    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int resultCode, String responseBody) {
        // The response body is dropped, and routing uses the same subcategory checks as the
        // two-argument overload.
        this.OnHttpFail(requestData,resultCode);
    }

    /**
     * Success and failure pairs for the mail, user-info and security-key requests, called from the
     * listener overrides above.
     */
    public interface PcInudceOPCallback {
        void OnSendMailSuccess();
        void OnSendMailFail();
        void OnUserinfoResultSuccess(PoAccountResultUserInfoData oAccountResultUserInfoData);
        void OnUserinfoReusltFail();
        void OnSecurityKeyResultSuccess(String key,long remaintime);
        void OnSecurityKeyResultFail();
    }
}
