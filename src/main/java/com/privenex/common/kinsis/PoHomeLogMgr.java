/*
 * Builds analytics event records for the file browser, its dialogs, home cards, snackbars and ads,
 * and hands each one as JSON to PoKinesisManager.getInstance().recordKinesisLog. One shared
 * record, mLogData, holds the current page, title and document code id. initFileBrowserDocTitle
 * and recordPageEvent(String) write that record, and most other methods copy its page, title or
 * code id into a fresh record, so the title set last decides what later click and ad logs carry.
 * In-page ad logs also map that title to an ad show location and attach the matching group info,
 * while exit-popup logs always use the EXIT location. Labels come from switch or if-chains, and a
 * case with no mapping yields null, which some callers skip and others send as is.
 */
package com.privenex.common.kinsis;

import android.text.TextUtils;

import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.kinsis.data.PoKinesisLogGenerator;
import com.privenex.common.log.PdfConvertLog;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.service.card.data.POCardInAppMediaData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.card.event.ECardAction;
import com.privenex.service.dialog.DlgReqAuthority;

public class PoHomeLogMgr {
    /**
     * Holds the instance created by getInstance. recordNaviStorageClick, recordReqAuthorityDlgShow
     * and recordReqAuthorityDlgClick call back through getInstance rather than this, so they
     * always act on the instance stored here.
     */
    public static PoHomeLogMgr mLogMgr = null;
    /**
     * Shared record with the current page, title and document code id. initFileBrowserDocTitle and
     * recordPageEvent(String) write it; click, payment and ad methods read it, and
     * getCurrentAdShowLocation maps its title to an ad location. Setting the title first is what
     * makes later logs carry the right screen.
     */
    PoKinesisLogData mLogData = new PoKinesisLogData();
    /**
     * Supplies the base records for ad page views, ad system events, clicks and exit-popup events;
     * each method then stamps page, title, label and group info onto the record it returns.
     */
    PoKinesisLogGenerator mGenerator = new PoKinesisLogGenerator();
    /**
     * Receives the six conversion popup calls at the end of the class, forwarded unchanged.
     */
    PdfConvertLog mPdfConvertLog = new PdfConvertLog();


    /**
     * Creates the instance on first use, checking the field a second time inside the class lock so
     * two threads arriving together construct only one.
     */
    public static PoHomeLogMgr getInstance(){
        if (mLogMgr == null){
            synchronized (PoHomeLogMgr.class) {
                if (mLogMgr == null) {
                    mLogMgr = new PoHomeLogMgr();
                }
            }
        }
        return mLogMgr;
    }

    public PoHomeLogMgr() {
        if (mLogData  == null){
            initFileBrowserLog();
        }
    }




    /**
     * Replaces the shared record with a new one whose page is FileBrowser, dropping any title and
     * code id held before.
     */
    private void initFileBrowserLog() {
        mLogData = new PoKinesisLogData();
        mLogData.setDocPage("FileBrowser");
    }

    /**
     * Marks the shared record as a page view ("p") on page FileBrowser and sets its title from the
     * storage type; for example Favorite gives ImportantDocument and Box gives BoxNet through
     * getCloudStorageLogName. getCurrentAdShowLocation later reads this title, so it decides the
     * ad group attached to ad logs. A constant with no case leaves the title null, and a null type
     * makes the switch throw NullPointerException.
     */
    public void initFileBrowserDocTitle(EStorageType defaultType) {
        mLogData.setTrackingType("p");
        mLogData.setDocPage("FileBrowser");
        String doctitle = null;

        switch (defaultType){
            case Home: doctitle = "Home"; break;
            case FileBrowser: doctitle = "MyPolarisDrive"; break;
            // CoworkShare falls through to NewShare, so both share screens log the same title.
            case CoworkShare:
            case NewShare: doctitle = "ShareDocument"; break;
            case Favorite: doctitle = "ImportantDocument"; break;
            case Recent: doctitle = "RecentDocument"; break;
            case SDCard: doctitle = "InternalStorage"; break;
            case USB: doctitle = "USB"; break;
            case ExtSdcard: doctitle = "ExternalSDCard"; break;

            // All cloud constants go to one lookup; Frontia and Vdisk have no case in
            // getCloudStorageLogName, so they get a null title.
            case GoogleDrive:
            case DropBox:
            case Box:
            case ucloud:
            case WebDAV:
            case OneDrive:
            case SugarSync:
            case Frontia:
            case Vdisk:
            case AmazonCloud: doctitle = getCloudStorageLogName(defaultType); break;

        }

        mLogData.setDocTitle(doctitle);
    }

    /**
     * Maps a cloud constant to its log name and returns null for any constant without a case.
     * These names must match the cloud list in getCurrentAdShowLocation for those screens to
     * resolve to the CLOUD ad location.
     */
    public String getCloudStorageLogName(EStorageType storageType) {
        String storage = null;

        switch (storageType){
            case GoogleDrive : storage = "GoogleDrive";break;
            case DropBox : storage = "DropBox";break;
            case Box : storage = "BoxNet";break;
            case ucloud : storage = "uCloud";break;
            case WebDAV : storage = "WebDAV";break;
            case OneDrive : storage = "OneDrive";break;
            case SugarSync : storage = "SugarSync";break;
            case AmazonCloud : storage = "AmazonCloudDrive";break;
        }

        return storage;
    }

    // 1. Pop-up show
    public PoKinesisLogData recordPopUpShowLog(String docPage , String docTitle) {
        // Builds a standalone popup-show record from the given page and title, sends it and
        // returns it; the shared record is neither read nor changed.
        PoKinesisLogData popupLog = new PoKinesisLogData();

        popupLog.makePopUpShowLog(docPage, docTitle);

        PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());

        return popupLog;
    }

    // 2. pop-up action
    public void recordPopUpActionLog(String docPage, String docTitle, String eventLabel){
        // Sends a popup event with the given label; unlike the payment and click methods it copies
        // no document code id from the shared record.
        PoKinesisLogData popupLog = new PoKinesisLogData();

        popupLog.makePopupEvent(docPage, docTitle, eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
    }

    public void recordPopUpActionLog(String docPage, String docTitle, String eventLabel, String field, boolean value){
        PoKinesisLogData popupLog = new PoKinesisLogData();

        popupLog.makePopupEvent(docPage, docTitle, eventLabel);
        // Passes the extra field and flag to makeCustomLog before serializing, so they go out in
        // the same record as the popup event.
        popupLog.makeCustomLog(field, value);

        PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
    }

    /**
     * Payment event tagged with the page, title and code id currently in the shared record, so the
     * screen must have been set through initFileBrowserDocTitle or recordPageEvent(String)
     * beforehand.
     */
    public void recordPaymentEventLog(String eventLabel) {
        PoKinesisLogData paymentLog = new PoKinesisLogData();

        paymentLog.setDocCodeID(mLogData.getDocCodeID());
        paymentLog.makePaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(paymentLog.makeKinesisLogJson());
    }
    /**
     * Same as the one-argument form, but page and title come from the caller; only the code id is
     * taken from the shared record.
     */
    public void recordPaymentEventLog(String docPage, String docTitle, String eventLabel) {
        PoKinesisLogData paymentLog = new PoKinesisLogData();

        paymentLog.setDocCodeID(mLogData.getDocCodeID());
        paymentLog.makePaymentEvent(docPage, docTitle, eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(paymentLog.makeKinesisLogJson());
    }

    /**
     * Sends a fresh page record built from the shared page and title, leaving the shared record
     * untouched.
     */
    public void recordPageEvent(){
        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());

        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());

    }
    /**
     * Overwrites the shared title and sends the shared record itself, so the new title stays for
     * later click, payment and ad logs and getCurrentAdShowLocation resolves the ad location from
     * it.
     */
    public void recordPageEvent(String docTitle){
        mLogData.setDocTitle(docTitle);
        PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
    }


    // 6. Action event
    public void recordClickEvent(String eventLabel){
        // Click on the current screen: code id, page and title all come from the shared record,
        // then updateClickEvent adds the label.
        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.setDocCodeID(mLogData.getDocCodeID());
        logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
        logdata.updateClickEvent(eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
    }

    /**
     * Overrides only the title; page and code id still come from the shared record.
     */
    public void recordClickEvent(String docTitle,String eventLabel){
        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.setDocCodeID(mLogData.getDocCodeID());
        logdata.updatePageCreateLog(mLogData.getDocPage(), docTitle);
        logdata.updateClickEvent(eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
    }
    /**
     * Page and title both come from the caller and only the code id is shared;
     * recordReqAuthorityDlgClick uses this form with page FileBrowser.
     */
    public void recordClickEvent(String docPage, String docTitle,String eventLabel){
        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.setDocCodeID(mLogData.getDocCodeID());
        logdata.updatePageCreateLog(docPage, docTitle);
        logdata.updateClickEvent(eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
    }


    /**
     * Maps six file commands to click labels, for example RENAME gives Rename and SET_FAVORITE
     * gives MarkStar, and logs them through recordClickEvent with the shared page and title.
     */
    public void recordFileOperationLog(EFileCommand cmd){

        String eventLabel = null;

        switch (cmd) {
            case SHARE:
                eventLabel = "Share";
                break;
            case MOVE:
                eventLabel = "Move";
                break;
            case COPY:
                eventLabel = "Copy";
                break;
            case DELETE:
                eventLabel = "Delete";
                break;
            case SET_FAVORITE:
                eventLabel = "MarkStar";
                break;
            case RENAME:
                eventLabel = "Rename";
                break;

            // Any other command leaves the label null, and the isEmpty check below then sends
            // nothing.
            default:
                break;
        }

        if (!TextUtils.isEmpty(eventLabel)) {
            recordClickEvent(eventLabel);
        }
    }

    //스낵바가 나오면 이벤트를 보낸다.
    public void recordSnackBarLog(String docPage,String docTitle){
        // Logs a System/SnackBar event on the given page and title; recordSnackBarActionLog
        // records the click as a separate ux/cl event.
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("System");
        logData.setEventAction("SnackBar");
        logData.setDocPage(docPage);
        logData.setDocTitle(docTitle);

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
    //스낵바 클릭 로그를 기록한다.
    public void recordSnackBarActionLog(String docPage,String docTitle,String eventLabel){
        // Uses the same ux/cl category and action as the home card clicks, with the caller's
        // label.
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("ux");
        logData.setEventAction("cl");
        logData.setDocPage(docPage);
        logData.setDocTitle(docTitle);
        logData.setEventLabel(eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Looks up the left-menu label, for example SDCard gives LeftMenu.DeviceStorage and OneDrive
     * gives LeftMenu.Cloud.OneDrive, and logs it as a click on the current screen. The label is
     * not checked for empty before recordClickEvent.
     */
    public void recordNaviStorageClick(EStorageType storageType) {
        String eventLabel = PoHomeLogMgr.getInstance().getNaviStorageLogName(storageType);
        recordClickEvent(eventLabel);

    }

    /**
     * Covers the same storage cases as initFileBrowserDocTitle with a LeftMenu. prefix, but some
     * names differ: SDCard is DeviceStorage here and InternalStorage there, ExtSdcard is SDCard
     * here and ExternalSDCard there. Returns null for unlisted constants.
     */
    private String getNaviStorageLogName(EStorageType storageType) {
        String storage = null;

        switch (storageType){
            case Home: storage = "LeftMenu.Home"; break;
            case FileBrowser: storage = "LeftMenu.MyPolarisDrive"; break;
            case CoworkShare:
            case NewShare: storage = "LeftMenu.ShareDocument"; break;
            case Favorite: storage = "LeftMenu.ImportantDocument"; break;
            case Recent: storage = "LeftMenu.RecentDocument"; break;
            case SDCard: storage = "LeftMenu.DeviceStorage"; break;
            case USB: storage = "LeftMenu.USB"; break;
            case ExtSdcard: storage = "LeftMenu.SDCard"; break;

            case GoogleDrive:
            case DropBox:
            case Box:
            case ucloud:
            case WebDAV:
            case OneDrive:
            case SugarSync:
            case Frontia:
            case Vdisk:
            case AmazonCloud: storage = getNaviCloudStorageLogName(storageType); break;
        }

        return storage;
    }

    /**
     * Starts from LeftMenu.Cloud. and appends the cloud name; a constant without a case, such as
     * Frontia or Vdisk, returns the prefix alone instead of null.
     */
    private String getNaviCloudStorageLogName(EStorageType storageType) {
        String storage = "LeftMenu.Cloud.";

        switch (storageType){
            case GoogleDrive : storage += "GoogleDrive";break;
            case DropBox : storage += "DropBox";break;
            case Box : storage += "BoxNet";break;
            case ucloud : storage += "uCloud";break;
            case WebDAV : storage += "WebDAV";break;
            case OneDrive : storage += "OneDrive";break;
            case SugarSync : storage += "SugarSync";break;
            case AmazonCloud : storage += "AmazonCloudDrive";break;
        }

        return storage;
    }

    /**
     * Shown: sends a popup-show record on FileBrowser titled by the dialog state. Hidden: re-sends
     * the shared record with the title it already holds, logging the underlying page again without
     * changing shared state.
     */
    public void recordReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state , boolean isShow) {
        if (isShow) {
            PoHomeLogMgr.getInstance().recordPopUpShowLog("FileBrowser", getReqAuthorityEventTitle(state));
        } else {
            PoHomeLogMgr.getInstance().recordPageEvent(mLogData.getDocTitle());

        }
    }

    /**
     * The first true flag wins, in the order positive, neutral, cancel; with all three false the
     * click is still sent, with a null label.
     */
    public void recordReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean positive, boolean neutral, boolean cancel) {
        String title = getReqAuthorityEventTitle(state);
        String label = null;

        if (positive) {
            label = "Request";
        } else if (neutral) {
            label = "Delete";
        } else if (cancel) {
            label = "Cancel";
        }

        PoHomeLogMgr.getInstance().recordClickEvent("FileBrowser", title, label);
    }

    /**
     * Maps the four request dialog states to titles; any other state yields null, which
     * recordPopUpShowLog and recordClickEvent pass on unchecked.
     */
    public String getReqAuthorityEventTitle(DlgReqAuthority.ReqAtuhorState state) {
        String title = null;

        switch (state) {
            case NOTICE_REQUEST:
                title = "NoticeRequestRole1";
                break;
            case NOTICE_REQUEST_REDEMAND:
                title = "NoticeRequestRole4";
                break;
            case NOTICE_REQUEST_TALK_PLUS:
                title = "NoticeRequestRole2";
                break;
            case NOTICE_DELETE :
                title = "NoticeDeleteDoc";
                break;
        }

        return title;
    }


    //사용자 상태 홈 카드 로그
    public void recordHomeCardLog(POCardUserStatusData statusData){
        // Logs a System/Tip event for a user-status card on FileBrowser/Home; null data or a
        // status without a tip name sends nothing.
        if (statusData != null) {
            String cardTitle = getHomeCardLogName(statusData);
            if (!TextUtils.isEmpty(cardTitle)) {
                PoKinesisLogData  logData = new PoKinesisLogData();
                logData.setTrackingType("e");
                logData.setDocPage("FileBrowser");
                logData.setDocTitle("Home");
                logData.setEventCategory("System");
                logData.setEventAction("Tip");
                logData.setEventLabel(cardTitle);
                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        }
    }
    /**
     * Tests the status against groups of constants in order and returns the first match, for
     * example any of the three overcapacity statuses gives Tip.2. A status in no group yields
     * null.
     */
    private String getHomeCardLogName(POCardUserStatusData statusData) {

        String cardTitle = null;
        POCardUserStatusData.PoLinkUserStatus status = statusData.getUserStatus();
        if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_BASIC
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_LG) {
            cardTitle = "Tip.2";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN) {
            cardTitle = "Tip.1";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_SMART) {
            cardTitle = "Tip.12";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_PRO) {
            cardTitle = "Tip.11";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED) {
            cardTitle = "Tip.8";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_HAS_NO_PASSWORD) {
            cardTitle = "Tip.9";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PREMIUM
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PRO) {
            cardTitle = "Tip.5";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED) {
            cardTitle = "Tip.6";
        }

        return cardTitle;
    }

    /**
     * Body taps, expand and collapse log the card label from getHomeCardClickLogName; every other
     * action goes to recordHomeCardButtonClickLog. cardData and action must be non-null, because
     * the label lookup reads cardData's status before action.equals is called.
     */
    public void recordHomeCardSelectLog(POCardUserStatusData cardData ,ECardAction action) {
        String eventLabel = getHomeCardClickLogName(cardData);

        if (action.equals(ECardAction.CardBaseViewClicked)
                || action.equals(ECardAction.CardViewExpanded)
                || action.equals(ECardAction.CardViewCollapsed)) {
            if (!TextUtils.isEmpty(eventLabel)) {
                PoKinesisLogData  logData = new PoKinesisLogData();
                logData.setTrackingType("e");
                logData.setDocPage("FileBrowser");
                logData.setDocTitle("Home");
                logData.setEventCategory("ux");
                logData.setEventAction("cl");
                logData.setEventLabel(eventLabel);

                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        } else {
            recordHomeCardButtonClickLog(cardData, action);
        }

    }

    /**
     * Logs a card button press as ux/cl on FileBrowser/Home and sends nothing when
     * getHomeCardPaymentButtonClickLog finds no label for the status and action.
     */
    public void recordHomeCardButtonClickLog(POCardUserStatusData cardData ,ECardAction action) {
        String eventLabel = getHomeCardPaymentButtonClickLog(cardData, action);
        if (!TextUtils.isEmpty(eventLabel)) {
            PoKinesisLogData  logData = new PoKinesisLogData();
            logData.setTrackingType("e");
            logData.setDocPage("FileBrowser");
            logData.setDocTitle("Home");
            logData.setEventCategory("ux");
            logData.setEventAction("cl");
            logData.setEventLabel(eventLabel);

            PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
        }
    }

    /**
     * Same mapping as getHomeCardLogName except the two upgraded-account statuses, which get a
     * .Payment suffix (Tip.12.Payment, Tip.11.Payment), so their click labels differ from their
     * display labels.
     */
    private String getHomeCardClickLogName(POCardUserStatusData statusData) {

        String cardTitle = null;
        POCardUserStatusData.PoLinkUserStatus status = statusData.getUserStatus();

        if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_BASIC
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_LG) {

            cardTitle = "Tip.2";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN) {

            cardTitle = "Tip.1";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_SMART) {

            cardTitle = "Tip.12.Payment";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_PRO) {

            cardTitle = "Tip.11.Payment";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED) {

            cardTitle = "Tip.8";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_HAS_NO_PASSWORD) {

            cardTitle = "Tip.9";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PREMIUM
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PRO) {

            cardTitle = "Tip.5";

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED) {

            cardTitle = "Tip.6";
        }

        return cardTitle;
    }

    /**
     * Only three status groups yield a label: expired statuses give Tip.5.Payment and before-ended
     * statuses Tip.6.Payment, both only for Action1BtnClicked, while overcapacity statuses give
     * Tip.2.Payment for any action. Everything else returns null.
     */
    private String getHomeCardPaymentButtonClickLog(POCardUserStatusData statusData ,ECardAction action) {

        String cardTitle = null;
        POCardUserStatusData.PoLinkUserStatus status = statusData.getUserStatus();

        if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PREMIUM
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PRO) {

            if (action.equals(ECardAction.Action1BtnClicked)) {
                cardTitle = "Tip.5.Payment";
            }

        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_BASIC
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_SMART
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_LG) {
            // No action check in this branch, so any button action routed here from
            // recordHomeCardSelectLog gives Tip.2.Payment.
            cardTitle = "Tip.2.Payment";
        } else if (status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED
                || status == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED)

            if (action.equals(ECardAction.Action1BtnClicked)) {
                // Reached only when the else-if above matched, since without braces the inner if
                // is that branch's whole body.
                cardTitle = "Tip.6.Payment";
            }

        return cardTitle;
    }


    //InAppMedia 카드(네이버 등)
    public void recordInAppMediaHomeCardLog(POCardInAppMediaData inAppMediaData) {
        // Logs a System/Card event for an in-app media card on FileBrowser/Home; null data or a
        // status without a card name sends nothing.
        if (inAppMediaData != null) {
            String cardTitle = getInAppMediaHomeCardLogName(inAppMediaData);
            if (!TextUtils.isEmpty(cardTitle)) {
                PoKinesisLogData logData = new PoKinesisLogData();
                logData.setTrackingType("e");
                logData.setDocPage("FileBrowser");
                logData.setDocTitle("Home");
                logData.setEventCategory("System");
                logData.setEventAction("Card");
                logData.setEventLabel(cardTitle);
                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        }
    }

    /**
     * Logs the tap through recordClickEvent, so it carries the shared page and title rather than
     * the fixed FileBrowser/Home of the display log; the label is not checked for empty.
     */
    public void recordInAppMediaHomeCardClickLog(POCardInAppMediaData inAppMediaData ) {

        if (inAppMediaData != null) {
            String cardTitle = getInAppMediaHomeCardClickLogName(inAppMediaData);
            recordClickEvent(cardTitle);
        }

    }

    /**
     * PROMOTION gives Card.15 and each install status its own card number; a null status makes the
     * switch throw NullPointerException.
     */
    private String getInAppMediaHomeCardLogName(POCardInAppMediaData inAppMediaData) {

        String cardTitle = null;
        POCardInAppMediaData.PoInAppMediaStatus status = inAppMediaData.getStatus();

        switch (status) {
            case PROMOTION: cardTitle = "Card.15"; break;
            case INSTALL_NAVER: cardTitle = "Card.7"; break;
            case INSTALL_HWP_FREE: cardTitle = "Card.8"; break;
            case INSTALL_40MGLOBAL_USERS: cardTitle = "Card.9"; break;
            case INSTALL_PC_EDIT: cardTitle = "Card.10"; break;
            case INSTALL_COWORK_EDIT: cardTitle = "Card.11"; break;
        }

        return cardTitle;
    }

    /**
     * Differs from getInAppMediaHomeCardLogName only for PROMOTION and INSTALL_40MGLOBAL_USERS,
     * which get a .Payment suffix on click.
     */
    private String getInAppMediaHomeCardClickLogName(POCardInAppMediaData inAppMediaData) {

        String cardTitle = null;
        POCardInAppMediaData.PoInAppMediaStatus status = inAppMediaData.getStatus();

        switch (status) {
            case PROMOTION: cardTitle = "Card.15.Payment"; break;
            case INSTALL_NAVER: cardTitle = "Card.7"; break;
            case INSTALL_HWP_FREE: cardTitle = "Card.8"; break;
            case INSTALL_40MGLOBAL_USERS: cardTitle = "Card.9.Payment"; break;
            case INSTALL_PC_EDIT: cardTitle = "Card.10"; break;
            case INSTALL_COWORK_EDIT: cardTitle = "Card.11"; break;
        }

        return cardTitle;
    }

    //동기화 미연결(아마존 카드)
    public void recordAmazonTipCard() {
        // Fixed System/Tip event labelled Tip.10 on FileBrowser/Home; reads no input or shared
        // state.
        PoKinesisLogData  logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage("FileBrowser");
        logData.setDocTitle("Home");
        logData.setEventCategory("System");
        logData.setEventAction("Tip");
        logData.setEventLabel("Tip.10");
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * First button logs Tip.10.Regist and second Tip.10.Connect, as clicks on the shared page and
     * title; any other action logs nothing.
     */
    public void recordAmazonCardClickLog(ECardAction action ) {

        if (action.equals(ECardAction.Action1BtnClicked)) {
            recordClickEvent("Tip.10.Regist");
        } else if (action.equals(ECardAction.Action2BtnClicked)) {
            recordClickEvent("Tip.10.Connect");
        }
    }

    //네트워크 미연결 카드
    public void recordNetOffCard() {
        // Same shape as the Tip.10 card log, with label Tip.7.
        PoKinesisLogData  logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage("FileBrowser");
        logData.setDocTitle("Home");
        logData.setEventCategory("System");
        logData.setEventAction("Tip");
        logData.setEventLabel("Tip.7");
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    //PC 설치 페이지의 btoa 파라미터 생성
    public String getPcInstallPageParm(POCardInAppMediaData cardData) {
        // Builds a pipe-separated list of key:value pairs and returns its Base64 form. For
        // INSTALL_PC_EDIT and user id u1 the text before encoding ends with
        // cobj_entry:homecard_10|cobj_osType:android|cobj_clientType:PO5|uid:u1.
        StringBuilder parm = new StringBuilder();
        parm.append("t:p|dp:Install|cobj_event:homecard|");

        parm.append("cobj_entry:homecard_");
        String cardNum = null;
        // Only the five install statuses set a card number; a null status makes the switch throw
        // NullPointerException.
        switch (cardData.getStatus()) {
            case INSTALL_NAVER: cardNum = "7"; break;
            case INSTALL_HWP_FREE: cardNum = "8"; break;
            case INSTALL_40MGLOBAL_USERS: cardNum = "9"; break;
            case INSTALL_PC_EDIT: cardNum = "10"; break;
            case INSTALL_COWORK_EDIT: cardNum = "11"; break;
        }
        parm.append(cardNum);
        parm.append("|cobj_osType:android|cobj_clientType:PO5|");

        // PoLinkUserInfo must already hold user data, since userId is read from it with no null
        // check.
        parm.append("uid:").append(PoLinkUserInfo.getInstance().getUserData().userId);

        // getBytes without a charset uses the platform default, which on Android is UTF-8.
        return PoEncoder.getBase64encode(parm.toString().getBytes());
    }

    //광고 PV 로그
    public void recordADPageViewLog(boolean isAduser, PoAdvertisementGroupInfo groupInfo){
        // Starts from the generator's page-view base and stamps the shared page and title. Ad
        // users get label AD plus group info when supplied; others get PV, and groupInfo is then
        // ignored even if non-null.
        PoKinesisLogData logData = mGenerator.getAdViewLogParm();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());

        //Label -> AD or PV
        if(isAduser){
            logData.setEventLabel("AD");
            if(groupInfo != null){
                logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
            }
        }else {
            logData.setEventLabel("PV");
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("recordADPageViewLog ");
    }

    //AD의 생성, 갱신 Request의 Action Log
    public void recordADRequestLog(boolean isRefresh){
        // Logs an ad create or refresh request. The group comes from getAdGroupInfo, so it depends
        // on the title last stored in the shared record, and it is attached only when non-null.
        PoKinesisLogData logData = mGenerator.getADSystemLogParm();
        PoAdvertisementGroupInfo groupInfo = getAdGroupInfo();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());

        if(isRefresh) {
            logData.setEventLabel("AD.RefreshRequest");
        }else {
            logData.setEventLabel("AD.CreateRequest");
        }

        if(groupInfo != null) {
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("ad request log isRefresh  = " + isRefresh);
    }

    /**
     * Success gives AD.Response.OK; failure appends errorData.toString(), so errorData must be
     * non-null whenever Success is false, and it is not read on success.
     */
    public void recordADReponseLog(boolean Success, POAdvertisementDefine.AdErrorResult errorData){
        PoKinesisLogData logData = mGenerator.getADSystemLogParm();
        PoAdvertisementGroupInfo groupInfo = getAdGroupInfo();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());

        if(Success){
            logData.setEventLabel("AD.Response.OK");
        }else {
            logData.setEventLabel("AD.Response."+errorData.toString());
        }

        if(groupInfo != null){
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }


        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());


        LogToast.Toast("recordADReponseLog  = ");
    }

    /**
     * Like recordADReponseLog, but success appends Valid or InValid with no separator, giving
     * AD.Response.OKValid or AD.Response.OKInValid.
     */
    public void recordFileBrowserADReponseLog(boolean Success, boolean isValid, POAdvertisementDefine.AdErrorResult errorData){
        PoKinesisLogData logData = mGenerator.getADSystemLogParm();
        PoAdvertisementGroupInfo groupInfo = getAdGroupInfo();


        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());

        if(Success){
            logData.setEventLabel("AD.Response.OK"+(isValid ? "Valid" : "InValid"));
        }else {
            logData.setEventLabel("AD.Response."+errorData.toString());
        }

        if(groupInfo != null){
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }


        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());


        LogToast.Toast("recordFileBrowserADReponseLog  = ");
    }



    /**
     * Logs an ad info update result on page ADInfoUpdate with action Update over the system base
     * record; no title is set from the shared record and no group info is attached.
     */
    public void recordADInfoUpdateADReponseLog(boolean Success, boolean isValid, POAdvertisementDefine.AdErrorResult errorData ){
        PoKinesisLogData logData = mGenerator.getADSystemLogParm();


        logData.setDocPage("ADInfoUpdate");
        logData.setEventAction("Update");
        logData.setEventLabel(Success ? "Update.Ok" : "Update.Fail");


        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());


        LogToast.Toast("recordADInfoUpdateADReponseLog  = ");
    }


    /**
     * Logs an ad tap as AD.Run on the shared page and title, with group info only when the caller
     * passes it.
     */
    public void recordADClickLog(PoAdvertisementGroupInfo groupInfo){
        PoKinesisLogData logData = mGenerator.getClickLogParm();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());
        logData.setEventLabel("AD.Run");

        if(groupInfo != null) {
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("recordADClickLog  = ");
    }

    /**
     * Same as recordADClickLog with label AD.Close.
     */
    public void recordADCloseLog(PoAdvertisementGroupInfo groupInfo){
        PoKinesisLogData logData = mGenerator.getClickLogParm();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());
        logData.setEventLabel("AD.Close");

        if(groupInfo != null) {
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

    }

    //Popup PV Log 보낸다
    public void recordExitPopupPvLog(PoAdvertisementGroupInfo groupInfo){
        // The exit-popup base record takes the shared page and title; the caller's group info is
        // attached when non-null, the same way as for in-page ads.
        PoKinesisLogData logData = mGenerator.getExitLogParm(mLogData.getDocPage(), mLogData.getDocTitle());
        logData.setEventLabel("AD");

        if(groupInfo != null){
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }


        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());



        LogToast.Toast("recordExitPopupPvLog");
    }

    //종료 팝업 AD의 request Log를 보낸다.
    public void recordExitPopupRequestLog(boolean isRefresh){
        // Unlike recordADRequestLog, the group is always the one for the EXIT location, whatever
        // title the shared record holds.
        PoKinesisLogData logData = mGenerator.getExitRequestParm(mLogData.getDocPage(), mLogData.getDocTitle());

        if(isRefresh) {
            logData.setEventLabel("AD.RefreshRequest");
        }else {
            logData.setEventLabel("AD.CreateRequest");
        }

        PoAdvertisementGroupInfo groupInfo =  POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT);

        if(groupInfo != null) {
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("recordExitPopupRequestLog ");
    }


    //Popup의 Response Log를 보낸다.
    public void recordExitPopupReponseLog(boolean Success, POAdvertisementDefine.AdErrorResult errorData){

        // Reuses the exit request base for the response, so both carry whatever getExitRequestParm
        // sets; failure needs non-null errorData, as in recordADReponseLog.
        PoKinesisLogData logData = mGenerator.getExitRequestParm(mLogData.getDocPage(), mLogData.getDocTitle());
        PoAdvertisementGroupInfo groupInfo =  POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT);

        if(Success){
            logData.setEventLabel("AD.Response.OK");
        }else {
            logData.setEventLabel("AD.Response."+errorData.toString());
        }

        if(groupInfo != null){
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("recordExitPopupReponseLog");
    }

    //Pop Click Log를 보낸다.
    public void recordExitPopupClickLog(boolean isClose){
        // isClose selects Close, otherwise AD.Run; the group is again the EXIT one.
        PoKinesisLogData logData = mGenerator.getExitClickLogParm(mLogData.getDocPage(), mLogData.getDocTitle());

        PoAdvertisementGroupInfo groupInfo =  POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT);
        if(isClose){
            logData.setEventLabel("Close");
        }else {
            logData.setEventLabel("AD.Run");
        }

        if(groupInfo != null){
            logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
        }

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

        LogToast.Toast("recordADReponseLog");
    }

    //현재 AD의 그룹 정보를 가져온다.
    private PoAdvertisementGroupInfo getAdGroupInfo() {
        // Resolves the ad group for the screen named by the shared title via
        // getCurrentAdShowLocation.
        PoAdvertisementGroupInfo.PoAdShowLocation location = getCurrentAdShowLocation();
        return   POAdvertisementGroupUtil.getADGroupByLocaltion(location);
    }

    // 현재 AD의 Locaiton 정보를 가져온다.
    private PoAdvertisementGroupInfo.PoAdShowLocation getCurrentAdShowLocation() {
        PoAdvertisementGroupInfo.PoAdShowLocation location = null;

        // Reads the title set by initFileBrowserDocTitle or recordPageEvent(String). A null title,
        // or a title outside these lists, gives a null location.
        if(mLogData.getDocTitle() == null){
            return location;
        }

        // The first three checks are separate ifs and the rest form an else-if chain; the titles
        // are distinct strings, so at most one assignment happens. They match what
        // initFileBrowserDocTitle stores, for example Box stores BoxNet, which lands in CLOUD.
        if(mLogData.getDocTitle().equals("MyPolarisDrive")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.MY_POLARIS_DRIVE;
        }

        if(mLogData.getDocTitle().equals("RecentDocument")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.RECENT;
        }

        if(mLogData.getDocTitle().equals("ShareDocument")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.SHARE;
        }

        if(mLogData.getDocTitle().equals("ImportantDocument")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.FAVORITE;
        }else if(mLogData.getDocTitle().equals("InternalStorage")
                || mLogData.getDocTitle().equals("ExternalSDCard")
                || mLogData.getDocTitle().equals("USB")
                ){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.LOCAL;
        }else if(mLogData.getDocTitle().equals("GoogleDrive")
                || mLogData.getDocTitle().equals("OneDrive")
                || mLogData.getDocTitle().equals("DropBox")
                || mLogData.getDocTitle().equals("SugarSync")
                || mLogData.getDocTitle().equals("WebDAV")
                || mLogData.getDocTitle().equals("uCloud")
                || mLogData.getDocTitle().equals("BoxNet")
                || mLogData.getDocTitle().equals("AmazonCloudDrive")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.CLOUD;
        }else if(mLogData.getDocTitle().equals("Home")){
            location = PoAdvertisementGroupInfo.PoAdShowLocation.HOME;
        }

        return location;
    }

    //AD삭제
    public void recordADDelete() {
        // Sends a System/Cell event labelled Cell.1 on the shared page and title.
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());
        logData.setTrackingType("e");
        logData.setEventCategory("System");
        logData.setEventAction("Cell");
        logData.setEventLabel("Cell.1");

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * close gives Cell.1.Close, otherwise Cell.1.Payment, both sent as ux/cl clicks on the shared
     * page and title.
     */
    public void recordADDeleteClick(boolean close) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setDocPage(mLogData.getDocPage());
        logData.setDocTitle(mLogData.getDocTitle());
        logData.setTrackingType("e");
        logData.setEventCategory("ux");
        logData.setEventAction("cl");

        if(close){
            logData.setEventLabel("Cell.1.Close");
        } else {
            logData.setEventLabel("Cell.1.Payment");
        }



        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

    }

    //크롬캐스트 로깅.
    public void recordChromcast() {
        // Sends a page record with page CromCast and a null title, independent of the shared
        // record.
        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.updatePageCreateLog("CromCast", null);
        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
    }


    /**
     * Forwards to mPdfConvertLog; this and the five methods below add no logic of their own.
     */
    public void recordConversionComplatePopUpShow() {
        mPdfConvertLog.recordConversionComplatePopUpShow();
    }

    public void recordConversionFailPopUpShow() {
        mPdfConvertLog.recordConversionFailPopUpShow();
    }

    public void recordConversionComplatePopUpClick(boolean positive) {
        mPdfConvertLog.recordConversionComplatePopUpClick(positive);
    }

    public void recordConversionFailPopUpClick(boolean positive) {
        mPdfConvertLog.recordConversionFailPopUpClick(positive);
    }

    public void recordConversionCancelPopupShow() {
        mPdfConvertLog.recordConversionCancelPopupShow();
    }

    public void recordConversionCancelPopUpClick() {
        mPdfConvertLog.recordConversionCancelPopUpClick();
    }
}
