/*
 * Runs the file-sharing flow: it remembers the file or files being shared, opens a wrapper
 * activity that hosts the share fragment, sends cowork requests through PoLinkCoworkManager and
 * hands the responses to one of two listener interfaces. Each requestShowShareDlg overload sets
 * mFileItem, mFileList and mUIListener before launching the screen. A successful cowork GET stores
 * its result in mCoworkInfo, which the attendee and re-share requests without an explicit work id
 * then read, so the GET must complete first. Responses return through the PoLinkCoworkCallback
 * methods registered in the constructor and are routed by API sub-category. Stateless helpers
 * classify file lists (own, shared, synced, PoDrive-stored) and attendee lists (authority,
 * membership).
 */
package com.privenex.service.share;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.office.link.R;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Each constructed instance registers itself as a cowork callback, so every cowork response from
 * PoLinkCoworkManager reaches onCoworkAPIRequestSuccess or onCoworkAPIRequestFail here, including
 * responses to requests made through other instances.
 */
public class POShareMgr implements PoLinkCoworkManager.PoLinkCoworkCallback{

    private final String TAG = POShareMgr.class.getSimpleName();

    /**
     * Bundle key for the fragment type, stored as its enum ordinal, so reordering the
     * ShareFragmentType constants changes what an already stored value maps back to.
     */
    public static final String KEY_FMT_TYPE = "KEY_SHARE_MODE";
    /**
     * Bundle key under which the primary FmFileItem is passed to the share screen as a Parcelable.
     */
    public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";
    /**
     * Public limit of 20 for how many files one multi-file share may include.
     */
    public static final int MULTI_SHARE_MAX_COUNT = 20;

    /**
     * Lazily created instance returned by getInstance.
     */
    private static POShareMgr shareMgr;
    /**
     * Receives the email-attach and save-to-drive choices; when null, requestEmailAttach and
     * requestSaveToPoDrive do nothing. Every requestShowShareDlg overload replaces it, and some
     * set it to null.
     */
    private DialogShareSelectListener mUIListener = null;

    /**
     * Activity that launched the share screen, recorded by startWrapperActivity only when its
     * network check passes; the showShareLinkAppList overloads without an Activity parameter use
     * it as the loader context.
     */
    private Activity mActivity;
    /**
     * Primary file of the current share session; requestGetCoworkInfo sends its id and isReShare
     * tests its ownership.
     */
    private FmFileItem mFileItem;
    /**
     * Last cowork GET result, or the value given to setShareInfo; requestAddAttendee,
     * requestReShare and the attendee overloads without a workId dereference it, so they throw
     * NullPointerException while it is null.
     */
    private PoResultCoworkGet mCoworkInfo = null;

    /**
     * Every file chosen for the current session; getFileList and the UI listener callbacks read
     * it.
     */
    private ArrayList<FmFileItem> mFileList;
    /**
     * Set only by the overload that takes an invitation list; the other overloads leave it as it
     * is, and the two-argument startWrapperActivity adds it to the bundle whenever it is
     * non-empty.
     */
    public ArrayList<PoCoworkUser> mInvitationlist;
    public boolean needUpdateCoworkInfo = false;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static POShareMgr getInstance() {
        if (shareMgr == null) {
            synchronized (POShareMgr.class) {
                shareMgr = new POShareMgr();
            }
        }
        return shareMgr;
    }

    /**
     * Starts with an empty list so getFileList works before any share screen has been shown.
     */
    public POShareMgr() {
        PoLinkCoworkManager.getInstance().addCallback(this);
        mFileList = new ArrayList<FmFileItem>();
    }

    /**
     * Receives the outcomes of the GET, CREATE, WEBLINK and RE_SHARE requests, both success and
     * failure.
     */
    public interface ICoworkResultListener {
        /**
         * previousPublicAuthority is the publicAuthority that was sent in the request, read back
         * from the request data rather than from the server.
         */
        public void onResultCreateWebLink(int previousPublicAuthority, ArrayList<PoCoworkAttendee> sharedUserList, ArrayList<PoCoworkAttendee> deniedList);
        /**
         * alreadyShared is the number of per-file results whose result code is 0, as computed by
         * getSuccessCount.
         */
        public void onResultMultiWebLink(ArrayList<FmFileItem> reqFiles,  ArrayList<FmFileItem> successFiles, int alreadyShared);

        public void onResultReShare(ArrayList<PoCoworkAttendee> sharedUserList, ArrayList<PoCoworkAttendee> deniedList);
        public void onResultCoworkInfo(PoResultCoworkGet coworkInfo, String caller);
        public void onResultFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
        public void onHttpFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
    }
    /**
     * Only one result listener is held at a time; setCoworkListener replaces any earlier one.
     */
    private ICoworkResultListener mCoworkResultListener;
    public void setCoworkListener(ICoworkResultListener listener){
        mCoworkResultListener = listener;
    }

    /**
     * Receives the outcomes of the add-attendee, delete-attendee, modify-authority and
     * recent-invite requests.
     */
    public interface ICoworkAttendeeResultListener {
        /**
         * removedList and userEmail are echoed from the request parameters, not taken from the
         * response.
         */
        public void onResultRemoveAttendee(ArrayList<PoCoworkAttendee> removedList, String userEmail);
        public void onResultAddAttendee(ArrayList<PoCoworkAttendee> sharedUserList, ArrayList<PoCoworkAttendee> deniedList);
        public void onResultModifyAuthority();

        public void onResultRecentInvite();
        public void onResultRecentInviteDelete();

        public void onResultFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
        public void onHttpFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
    }
    /**
     * Only one attendee listener is held at a time; setCoworkAttendeeListener replaces any earlier
     * one.
     */
    private ICoworkAttendeeResultListener mCoworkAttendeeListener;
    public void setCoworkAttendeeListener(ICoworkAttendeeResultListener listener){
        mCoworkAttendeeListener = listener;
    }

    /**
     * After this call, every dispatch branch finds a null listener, so responses that arrive later
     * are dropped without notice.
     */
    public void removeListener() {
        mCoworkResultListener = null;
        mCoworkAttendeeListener = null;
    }

    /**
     * The single-item overloads wrap the item in a new one-element list, so mFileList and
     * mFileItem always refer to the same file.
     */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, FmFileItem fileItem) {
        mFileItem = fileItem;
        mFileList = new ArrayList<FmFileItem>();
        mFileList.add(mFileItem);
        // Without a UI listener, the email-attach and save-to-drive choices of this session have
        // no effect.
        mUIListener = null;
        startWrapperActivity(activity, type);
    }

    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, FmFileItem fileItem, DialogShareSelectListener uiListener) {
        mFileItem = fileItem;
        mFileList = new ArrayList<FmFileItem>();
        mFileList.add(mFileItem);
        mUIListener = uiListener;
        startWrapperActivity(activity, type);
    }

    /**
     * The list overloads keep the caller's list itself rather than a copy, so later changes the
     * caller makes to it are seen through mFileList.
     */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> fileList) {
        mFileList = fileList;
        // The first list element becomes the primary file; an empty list makes get(0) throw
        // IndexOutOfBoundsException before anything is launched.
        mFileItem = mFileList.get(0);
        mUIListener = null;
        startWrapperActivity(activity, type);
    }

    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> fileList, DialogShareSelectListener uiListener) {
        mFileList = fileList;
        mFileItem = mFileList.get(0);
        mUIListener = uiListener;
        startWrapperActivity(activity, type);
    }

    /**
     * Same as the list overload above, but the screen can be opened for a result with the given
     * request code.
     */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> fileList, DialogShareSelectListener uiListener, boolean isStartActivityForResult, int requestCode) {
        mFileList = fileList;
        mFileItem = mFileList.get(0);
        mUIListener = uiListener;
        startWrapperActivity(activity, type, isStartActivityForResult, requestCode);
    }

    /**
     * Single-item form of the for-result launch; the result goes back to the activity.
     */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, FmFileItem fileItem, DialogShareSelectListener uiListener, boolean isStartActivityForResult, int requestCode) {
        mFileItem = fileItem;
        mFileList = new ArrayList<FmFileItem>();
        mFileList.add(mFileItem);
        mUIListener = uiListener;
        startWrapperActivity(activity, type, isStartActivityForResult, requestCode);
    }

    /**
     * For-result launch through a Fragment, so the result is delivered to that fragment's
     * onActivityResult instead of the activity's.
     */
    public void requestShowShareDlg(Activity activity, Fragment fragment, FmtPOShare.ShareFragmentType type, FmFileItem fileItem, DialogShareSelectListener uiListener, boolean isStartActivityForResult, int requestCode) {
        /* init variable */
        mFileItem = fileItem;
        mFileList = new ArrayList<FmFileItem>();
        mFileList.add(mFileItem);
        mUIListener = uiListener;
        /* start activity */
        startWrapperActivity(activity, fragment, type, isStartActivityForResult, requestCode);
    }

    /**
     * The only overload that sets mInvitationlist; the invitation list reaches the screen under
     * "KEY_INVITATION_LIST" when it is non-empty.
     */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> list, ArrayList<PoCoworkUser> invitationlist) {
        mFileList = list;
        mFileItem = mFileList.get(0);
        mInvitationlist = invitationlist;
        mUIListener = null;

        startWrapperActivity(activity, type);
    }

    /**
     * The MAIN type opens even when offline; any other type needs a network, and otherwise only a
     * toast is shown and mActivity keeps its previous value.
     */
    private void startWrapperActivity(Activity activity, FmtPOShare.ShareFragmentType type) {
        if (type != FmtPOShare.ShareFragmentType.MAIN && !DeviceUtil.isNetworkEnable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILE_ITEM, mFileItem);
        // The type travels as its ordinal number, matching how KEY_FMT_TYPE is defined.
        bundle.putInt(KEY_FMT_TYPE, type.ordinal());
        // An empty or null invitation list is left out of the bundle entirely rather than sent
        // empty.
        if (mInvitationlist != null && mInvitationlist.size() > 0) {
            bundle.putParcelableArrayList("KEY_INVITATION_LIST", mInvitationlist);
        }
        // The wrapper mode value depends only on whether the device is a tablet.
        ActPOWrapper.Builder data = new ActPOWrapper.Builder(activity, 1)
                .setMode(DeviceUtil.isTablet(activity) ? 1 : 3)
                .setFragmentBundle(bundle);
        Intent filterIntent = data.createIntent();

        activity.startActivity(filterIntent);
        // mActivity is recorded only after startActivity has been called, so it always names the
        // activity that opened the screen.
        mActivity = activity;
    }

    /**
     * Variant that can launch for a result; unlike the two-argument form it never adds the
     * invitation list to the bundle.
     */
    private void startWrapperActivity(Activity activity, FmtPOShare.ShareFragmentType type, boolean isStartActivityForResult, int requestCode) {
        if (type != FmtPOShare.ShareFragmentType.MAIN && !DeviceUtil.isNetworkEnable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILE_ITEM, mFileItem);
        bundle.putInt(KEY_FMT_TYPE, type.ordinal());
        ActPOWrapper.Builder data = new ActPOWrapper.Builder(activity, 1)
                .setMode(DeviceUtil.isTablet(activity) ? 1 : 3)
                .setFragmentBundle(bundle);
        Intent filterIntent = data.createIntent();

        // Here mActivity is recorded before the launch, so it is already set while either branch
        // runs.
        mActivity = activity;
        // With isStartActivityForResult false, requestCode is ignored and a plain launch is used.
        if(isStartActivityForResult) {
            activity.startActivityForResult(filterIntent, requestCode);
        } else {
            activity.startActivity(filterIntent);

        }

    }

    /**
     * Fragment-based variant; the activity still supplies the context for the network check, the
     * toast and the intent builder.
     */
    private void startWrapperActivity(Activity activity, Fragment fragment, FmtPOShare.ShareFragmentType type, boolean isStartActivityForResult, int requestCode) {
        if (type != FmtPOShare.ShareFragmentType.MAIN && !DeviceUtil.isNetworkEnable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILE_ITEM, mFileItem);
        bundle.putInt(KEY_FMT_TYPE, type.ordinal());
        ActPOWrapper.Builder data = new ActPOWrapper.Builder(activity, 1)
                .setMode(DeviceUtil.isTablet(activity) ? 1 : 3)
                .setFragmentBundle(bundle);
        Intent filterIntent = data.createIntent();

        mActivity = activity;
        if(isStartActivityForResult) {
            bundle.putString("caller", FmtFileInfo.class.getSimpleName());
            // Launching from the fragment routes the result to the fragment rather than to the
            // hosting activity.
            fragment.startActivityForResult(filterIntent, requestCode);
        } else {
            activity.startActivity(filterIntent);

        }

    }

    /**
     * Sends the id of mFileItem, so a file must first be set through requestShowShareDlg or
     * setFileItem. The caller tag travels with the request and returns in onResultCoworkInfo,
     * letting the listener tell which screen asked; a successful response also replaces
     * mCoworkInfo.
     */
    public void requestGetCoworkInfo(String caller) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
        requestData.addParam("fileId", mFileItem.getFileId());
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Creates or updates a public web link for one file; the publicAuthority sent here is what the
     * success handler later reports back as previousPublicAuthority.
     */
    public void requestCoworkWebLink(String caller, String fileId, int authority, boolean isCustomMode, boolean removeAllUser) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK);
        reqData.addParam("fileId", fileId);
        reqData.addParam("publicAuthority", authority);
        reqData.addParam("isCustomMode", false);
        reqData.addParam("removeAllUser", removeAllUser);
        reqData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Multi-file web-link request. Only files the user owns go into "fileIds", while the whole
     * list is kept as "fileList" so the success handler can map per-file results back to items;
     * for example, three files of which two are owned send two ids but keep all three items.
     */
    public void requestCoworkWebLink(String caller, ArrayList<FmFileItem> fileList, int authority, boolean removeAllUser) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK);
        reqData.addParam("publicAuthority", authority);
        reqData.addParam("isCustomMode", false);
        reqData.addParam("removeAllUser", removeAllUser);

        ArrayList<String> strFileIds = new ArrayList<String>();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isMyFile) {
                strFileIds.add(fileList.get(i).getFileId());
            }
        }
        reqData.addParam("fileIds", strFileIds);
        reqData.addParam("caller", caller);
        reqData.addParam("fileList", fileList);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * The attendee list and publicAuthority sent here are read back on success and passed to
     * onResultCreateWebLink together with the server's denied list.
     */
    public void requestCoworkCreate(String caller, String fileId, ArrayList<PoCoworkAttendee> sharedUserList, int authority, String message, boolean isCustomMode, boolean removeAllUser) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE);
        reqData.addParam("fileId", fileId);
        reqData.addParam("attendanceList", sharedUserList);
        reqData.addParam("publicAuthority", authority);
        reqData.addParam("isCustomMode", true);
        reqData.addParam("removeAllUser", removeAllUser);
        reqData.addParam("message", message);
        reqData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Adds attendees to the work held in mCoworkInfo, reusing its current public authority.
     */
    public void requestAddAttendee(String caller, ArrayList<PoCoworkAttendee> sharedUserList, String message) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE);
        reqData.addParam("id", mCoworkInfo.work.id);
        reqData.addParam("publicAuthority", mCoworkInfo.work.publicAuthority);
        reqData.addParam("attendanceList", sharedUserList);
        reqData.addParam("message", message);
        reqData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Removes attendees from the work in mCoworkInfo; the list and the email are both echoed to
     * onResultRemoveAttendee on success.
     */
    public void requestRemoveAttendee(String caller, ArrayList<PoCoworkAttendee> attendeelist, String email) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE);
        requestData.addParam("id", mCoworkInfo.work.id);
        requestData.addParam("attendanceList", attendeelist);
        requestData.addParam("userEmail", email);	// <-- 지울 attendee user-email
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Same as the overload above, but takes the work id explicitly, so it works without a prior
     * GET.
     */
    public void requestRemoveAttendee(String caller, String workId, ArrayList<PoCoworkAttendee> attendeelist, String email) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE);
        requestData.addParam("id", workId);
        requestData.addParam("attendanceList", attendeelist);
        requestData.addParam("userEmail", email);	// <-- 지울 attendee user-email
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Changes attendee authorities on the work in mCoworkInfo; success only triggers
     * onResultModifyAuthority with no arguments.
     */
    public void requestModifyAttendeeAuthority(String caller, ArrayList<PoCoworkAttendee> attendeeList) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY);
        requestData.addParam("id", mCoworkInfo.work.id);
        requestData.addParam("attendanceList", attendeeList);
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Explicit-work-id form of the authority change, usable without mCoworkInfo.
     */
    public void requestModifyAttendeeAuthority(String caller, String workId, ArrayList<PoCoworkAttendee> attendeeList) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY);
        requestData.addParam("id", workId);
        requestData.addParam("attendanceList", attendeeList);
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Re-shares the work in mCoworkInfo; unlike the attendee requests it sends the id under
     * "workId" instead of "id".
     */
    public void requestReShare(String caller, ArrayList<PoCoworkAttendee> sharedUserList, String message) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE);
        reqData.addParam("workId", mCoworkInfo.work.id);
        reqData.addParam("attendanceList", sharedUserList);
        reqData.addParam("message", message);
        reqData.addParam("caller", caller);
        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Success only calls onResultRecentInvite with no arguments.
     */
    public void requestRecentInviteList(String caller) {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE);
        requestData.addParam("caller", caller);

        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    /**
     * Deletes one recent-invite entry by id with delete type "GROUP"; success triggers
     * onResultRecentInviteDelete.
     */
    public void requestRemoveInvite(String caller, String idInvite) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE);
        reqData.addParam("deleteType", "GROUP");
        reqData.addParam("idDelete", idInvite);
        reqData.addParam("caller", caller);
        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Deletes every recent-invite entry with delete type "ALL", so no id is sent.
     */
    public void requestRemoveInviteAll(String caller) {
        PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE);
        reqData.addParam("deleteType", "ALL");
        reqData.addParam("caller", caller);
        PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
    }

    /**
     * Hands the whole file list to the UI listener and logs the "AttachTo" page event; with no
     * listener, neither happens.
     */
    public void requestEmailAttach() {
        if(mUIListener != null) {
            mUIListener.onClickShareItem(DialogShareSelectListener.SHARETYPE.MAILATTACH, mFileList);
            PoKinesisLogData logData = new PoKinesisLogData();
            logData.updatePageCreateLog("ShareSetting", "AttachTo");
            PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
        }
    }

    /**
     * Hands the whole file list to the UI listener for saving to the drive; with no listener,
     * nothing happens.
     */
    public void requestSaveToPoDrive() {
        if(mUIListener != null) {
            mUIListener.onClickShareItem(DialogShareSelectListener.SHARETYPE.SAVETOPODRIVE, mFileList);
        }
    }

    /**
     * Logs a "LinkSend" page view, builds the link object and loads the share targets on
     * AsyncTask's thread pool, so several loaders can run at once. Each click on a target logs a
     * click event that copies the page, title and code id of the page-view log.
     */
    public void showShareLinkAppList(Activity activity, FmFileItem fileItem, POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback listener, int authority) {
        PoKinesisLogData appListlogData = new PoKinesisLogData();
        appListlogData.updatePageCreateLog("ShareSetting", "LinkSend");
        PoKinesisManager.getInstance().recordKinesisLog(appListlogData.makeKinesisLogJson());

        ShareWebLinkObject webLinkObject = makeShareWebLinkObject(fileItem, authority);

        // The click callback captures appListlogData so that every click log is tied to the page
        // view recorded above.
        POShareLinkActionItemLoader task = new POShareLinkActionItemLoader(activity, webLinkObject, false, listener, new POShareLinkActionItemLoader.POShareLinkActionItemClickCallback() {
            @Override
            public void onActionItemClick(String type) {
                PoKinesisLogData logData = new PoKinesisLogData();
                logData.updatePageCreateLog(appListlogData.getDocPage(), appListlogData.getDocTitle());
                logData.setDocCodeID(appListlogData.getDocCodeID());
                logData.updateClickEvent(type);

                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses mActivity as the loader context, so a share screen must have been launched through
     * startWrapperActivity first.
     */
    public void showShareLinkAppList(FmFileItem fileItem, POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback listener, int authority) {
        PoKinesisLogData appListlogData = new PoKinesisLogData();
        appListlogData.updatePageCreateLog("ShareSetting", "LinkSend");
        PoKinesisManager.getInstance().recordKinesisLog(appListlogData.makeKinesisLogJson());

        ShareWebLinkObject webLinkObject = makeShareWebLinkObject(fileItem, authority);

        POShareLinkActionItemLoader task = new POShareLinkActionItemLoader(mActivity, webLinkObject, false, listener, new POShareLinkActionItemLoader.POShareLinkActionItemClickCallback() {
            @Override
            public void onActionItemClick(String type) {
                PoKinesisLogData logData = new PoKinesisLogData();
                logData.updatePageCreateLog(appListlogData.getDocPage(), appListlogData.getDocID());
                logData.setDocCodeID(appListlogData.getDocCodeID());
                logData.updateClickEvent(type);

                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @NonNull
    private ShareWebLinkObject makeShareWebLinkObject(FmFileItem fileItem, int authority) {
        String weblink = PoLinkFileUtil.getFileWeblinkUrl(fileItem, false);
        String fileName = fileItem.m_strName + '.' + fileItem.m_strExt;
        if(fileItem.isPOFormatFileType()) {
            fileName = fileItem.m_strName;
        }
        return new ShareWebLinkObject(fileName, weblink, fileItem.getFileId(), authority);
    }

    /**
     * With more than one file, each object gets the name and extension as separate values; a
     * single file gets a joined name by the same rule as makeShareWebLinkObject. Every object here
     * is built with the authority value 1.
     */
    public void showShareLinkAppList(ArrayList<FmFileItem> fileItem, POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback listener, int authority) {
        PoKinesisLogData appListlogData = new PoKinesisLogData();
        appListlogData.updatePageCreateLog("ShareSetting", "LinkSend");
        PoKinesisManager.getInstance().recordKinesisLog(appListlogData.makeKinesisLogJson());

        ArrayList<ShareWebLinkObject> webLinkList = new ArrayList<ShareWebLinkObject>();
        if (fileItem.size() > 1) {
            for (FmFileItem fi : fileItem) {
                String weblink = PoLinkFileUtil.getFileWeblinkUrl(fi, false);
                webLinkList.add(new ShareWebLinkObject(fi.m_strName, fi.m_strExt, weblink, fi.getFileId(), 1));
            }
        } else {
            // An empty list reaches this branch, and get(0) throws IndexOutOfBoundsException.
            FmFileItem fi = fileItem.get(0);
            String weblink = PoLinkFileUtil.getFileWeblinkUrl(fi, false);
            String fileName = fi.m_strName + '.' + fi.m_strExt;
            if(fi.isPOFormatFileType()) {
                fileName = fi.m_strName;
            }
            webLinkList.add(new ShareWebLinkObject(fileName, weblink, fi.getFileId(), 1));
        }

        // Loads the targets for all links at once, with mActivity as context.
        POShareLinkActionItemLoader task = new POShareLinkActionItemLoader(mActivity, webLinkList, false, listener, new POShareLinkActionItemLoader.POShareLinkActionItemClickCallback() {
            @Override
            public void onActionItemClick(String type) {
                PoKinesisLogData logData = new PoKinesisLogData();
                logData.updatePageCreateLog(appListlogData.getDocPage(), appListlogData.getDocID());
                logData.setDocCodeID(appListlogData.getDocCodeID());
                logData.updateClickEvent(type);

                PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns mCoworkInfo, or null when no GET has completed and setShareInfo has not been called.
     */
    public PoResultCoworkGet getShareInfo(){
        if(mCoworkInfo != null)
            return mCoworkInfo;
        return null;
    }

    /**
     * Lets other code install cowork info, for example to run the attendee requests without
     * sending a GET first.
     */
    public void setShareInfo(PoResultCoworkGet mShareInfo){
        mCoworkInfo = mShareInfo;
    }

    /**
     * Falls back to the first list entry when the primary file was never set or was cleared
     * through setFileItem(null).
     */
    public FmFileItem getFileItem() {
        if(mFileItem != null)
            return mFileItem;
        else if(mFileList != null && mFileList.size() > 0)
            return mFileList.get(0);

        return null;
    }

    public void setFileItem(FmFileItem fileItem){
        mFileItem = fileItem;
    }

    /**
     * Returns a new list so callers can add or remove entries without changing the session list;
     * the items themselves are the same objects.
     */
    public ArrayList<FmFileItem> getFileList() {
        ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
        list.addAll(mFileList);
        return list;
    }

    /**
     * Returns the authority of the first attendee whose email matches the signed-in user, ignoring
     * case, or 0 when the user is not listed; for example, attendees a@x with 2 and me@x with 1
     * give 1 for me@x.
     */
    public int getMyAuthority(PoResultCoworkGet coworkInfo){
        int authority = 0;
        for(PoCoworkAttendee user : coworkInfo.attendanceList) {
            if(user.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                authority = user.authority;
                break;
            }
        }

        return authority;
    }

    /**
     * Counts attendees whose authority is not 0, so attendees with authority 0 are left out;
     * authorities 2, 0 and 1 give 2. A null result counts as 0.
     */
    public int getAttendeeCount(PoResultCoworkGet coworkInfo) {
        int count = 0;
        if (coworkInfo == null) {
            return 0;
        }

        for(PoCoworkAttendee attendeeUser : coworkInfo.attendanceList) {
            if(attendeeUser.authority != 0 ) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same count over a plain list; this overload has no null guard.
     */
    public int getAttendeeCount(ArrayList<PoCoworkAttendee> attendeeList) {
        int count = 0;
        for(PoCoworkAttendee attendeeUser : attendeeList) {
            if(attendeeUser.authority != 0 ) {
                count++;
            }
        }
        return count;
    }

    /**
     * A re-share means the primary file exists and belongs to someone else.
     */
    public boolean isReShare(){
        return mFileItem != null && !mFileItem.isMyFile;
    }

    /**
     * Valid means a work object exists with a non-empty id.
     */
    public boolean isValidCoworkInfo(PoResultCoworkGet coworkInfo) {
        return coworkInfo != null && coworkInfo.work != null && !TextUtils.isEmpty(coworkInfo.work.id);
    }

    /**
     * Membership test by email, ignoring case, against the signed-in user.
     */
    public boolean isAttendee(PoResultCoworkGet coworkInfo) {
        boolean attender = false;
        for (PoCoworkAttendee user : coworkInfo.attendanceList) {
            if (user.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                attender = true;
                break;
            }
        }
        return attender;
    }

    /**
     * Without a work id the user is never valid. When public authority is 0 and there are
     * attendees, only a listed user is valid; in every other case the user is valid, for example
     * any user when public authority is non-zero.
     */
    public boolean isShareValidUser(PoResultCoworkGet coworkInfo) {
        boolean ret = true;
        String myEmail = PoLinkUserInfo.getInstance().getUserEmail();
        PoCoworkWork coworkWork = coworkInfo.work;
        if(coworkWork == null || TextUtils.isEmpty(coworkWork.id)) {
            return false;
        }
        // without public access the user has to be one of the attendees
        if(coworkWork.publicAuthority == 0 && coworkInfo.attendanceList.size() > 0) {
            ret = false;
            for (PoCoworkAttendee coworkUser : coworkInfo.attendanceList) {
                if (myEmail.equalsIgnoreCase(coworkUser.email)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * An empty list counts as all unsynced.
     */
    public boolean isAllUnSyncItem(ArrayList<FmFileItem> FileList) {
        boolean allUnSync = true;
        for(FmFileItem fi : FileList){
            if(!fi.isUnSyncFileItem()){
                allUnSync = false;
                break;
            }
        }
        return allUnSync;
    }

    /**
     * True when no item is stored on PoDrive; an empty list also gives true.
     */
    public boolean isAllExStorageDoc(ArrayList<FmFileItem> fileList) {
        boolean allStorage = true;
        for(FmFileItem fi : fileList){
            if(fi.mStorageType.isPoDriveType()) {
                allStorage = false;
                break;
            }
        }
        return allStorage;
    }

    /**
     * Each item counts at most once: unsynced items first, then synced items outside PoDrive.
     * Sharing is enabled only when at least one synced PoDrive item remains, which matches
     * getSharableItemCount being above 0. Example: three items, one unsynced and one external,
     * give 2 < 3, so true; an empty list gives 0 >= 0, so false.
     */
    public boolean isEnableShare(ArrayList<FmFileItem> mFileItemList) {
        int unSyncCount = 0, externalStorageCount = 0;

        for(FmFileItem fi : mFileItemList){
            if(fi.isUnSyncFileItem()) {
                unSyncCount++;
            }
            else if(!fi.mStorageType.isPoDriveType()){
                externalStorageCount++;
            }
        }
        if((externalStorageCount + unSyncCount) >= mFileItemList.size()){
            return false;
        }

        return true;
    }

    /**
     * True only when every item is synced and on PoDrive, which equals getSharableItemCount
     * matching the list size; the loop does not stop early, and an empty list gives true.
     */
    public boolean isAllEnableShare(ArrayList<FmFileItem> mFileItemList) {
        boolean isAllEnableShare = true;

        for(FmFileItem fi : mFileItemList){
            if(fi.isUnSyncFileItem() || !fi.mStorageType.isPoDriveType()) {
                isAllEnableShare = false;
            }
        }

        return isAllEnableShare;
    }

    /**
     * An empty list counts as all own files.
     */
    public boolean isAllMyFile(ArrayList<FmFileItem> FileList) {
        boolean isMyFileAll = true;
        for(FmFileItem fi : FileList){
            if(!fi.isMyFile) {
                // not all own files once one belongs to someone else
                isMyFileAll = false;
                break;
            }
        }
        return isMyFileAll;
    }

    /**
     * An empty list counts as all shared files, so it passes both this check and isAllMyFile.
     */
    public boolean isAllSharedFile(ArrayList<FmFileItem> FileList) {
        boolean IsAllSharedFile = true;
        for(FmFileItem fi : FileList){
            if(fi.isMyFile) {
                // not all shared files once one is an own file
                IsAllSharedFile = false;
                break;
            }
        }
        return IsAllSharedFile;
    }

    /**
     * Only own files are checked; files of others are ignored, so a list holding only others'
     * files gives true.
     */
    public boolean isAllAlreadyShared(ArrayList<FmFileItem> fileList) {
        // 모든 파일이 이미 공유 상태인지 확인
        for(FmFileItem fi : fileList){
            if(fi.isMyFile && !fi.shared) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the files owned by someone else, in list order.
     */
    public ArrayList<FmFileItem> getSharedFileList(ArrayList<FmFileItem> mFileItemList) {
        ArrayList<FmFileItem> sharedList = new ArrayList<FmFileItem>();

        for(FmFileItem fi : mFileItemList){
            if(!fi.isMyFile) {
                sharedList.add(fi);
            }
        }
        return sharedList;
    }

    public int getSharableItemCount(ArrayList<FmFileItem> mFileItemList) {
        return getSharableList(mFileItemList).size();
    }

    /**
     * Sharable means synced and stored on PoDrive, the same rule that isEnableShare and
     * isAllEnableShare apply.
     */
    public ArrayList<FmFileItem> getSharableList(ArrayList<FmFileItem> mFileItemList) {
        ArrayList<FmFileItem> shareable = new ArrayList<FmFileItem>();

        for(FmFileItem fi : mFileItemList) {
            if (!fi.isUnSyncFileItem() && fi.mStorageType.isPoDriveType()) {
                shareable.add(fi);
            }
        }
        return shareable;
    }

    /**
     * Nothing is done when a request starts.
     */
    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {

    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        ArrayList<PoCoworkAttendee> deniedList;
        if(resData.getResult().resultCode == 0) {	// 성공일 경우
            if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
                mCoworkInfo = resData.getCoworkGet();

                if (mCoworkResultListener != null) {
                    String caller = (String) reqData.getParam("caller");
                    mCoworkResultListener.onResultCoworkInfo(mCoworkInfo, caller);
                }
            } else if ((reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE)
                    || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK)) {
                if (mCoworkResultListener != null) {
                    if(reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE) {
                        // The int cast unboxes the publicAuthority parameter, which both the
                        // CREATE and WEBLINK builders set.
                        int previousAuth = (int) reqData.getParam("publicAuthority");
                        ArrayList<PoCoworkAttendee> sharedList = (ArrayList<PoCoworkAttendee>) reqData.getParam("attendanceList");
                        deniedList = resData.getCoworkCreate().deniedList;
                        mCoworkResultListener.onResultCreateWebLink(previousAuth, sharedList, deniedList);
                    }
                    else if(resData.getCoworkWebLink().multiResultList != null && resData.getCoworkWebLink().multiResultList.size() > 0) {
                            ArrayList<FmFileItem> reqFiles = (ArrayList<FmFileItem>) reqData.getParam("fileList");
                            ArrayList<FmFileItem> successFiles = getSuccessList(reqData, resData);
                            int alreadyShared = getSuccessCount(resData);
                            mCoworkResultListener.onResultMultiWebLink(reqFiles, successFiles, alreadyShared);
                    }
                    else {
                        // Single-file web link: the denied list passed on is always a new empty
                        // list, and the shown web-link builders set no attendanceList parameter.
                        int previousAuth = (int) reqData.getParam("publicAuthority");
                        ArrayList<PoCoworkAttendee> sharedList = (ArrayList<PoCoworkAttendee>) reqData.getParam("attendanceList");
                        mCoworkResultListener.onResultCreateWebLink(previousAuth, sharedList, new ArrayList<PoCoworkAttendee>());
                    }
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE) {
                if (mCoworkResultListener != null) {
                    ArrayList<PoCoworkAttendee> sharedUserList = (ArrayList<PoCoworkAttendee>) reqData.getParam("attendanceList");
                    deniedList = resData.getCoworkReShare().deniedList;
                    mCoworkResultListener.onResultReShare(sharedUserList, deniedList);
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE) {
                if (mCoworkAttendeeListener != null) {
                    // The added attendees reported back are those sent in the request, with the
                    // server's denied list alongside.
                    ArrayList<PoCoworkAttendee> list = (ArrayList<PoCoworkAttendee>) reqData.getParam("attendanceList");
                    deniedList = resData.getCoworkAddAttendee().deniedList;
                    mCoworkAttendeeListener.onResultAddAttendee(list, deniedList);
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE) {
                if (mCoworkAttendeeListener != null) {
                    mCoworkAttendeeListener.onResultRecentInvite();
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE) {
                if (mCoworkAttendeeListener != null) {
                    mCoworkAttendeeListener.onResultRecentInviteDelete();
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY) {
                if (mCoworkAttendeeListener != null) {
                    mCoworkAttendeeListener.onResultModifyAuthority();
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE) {
                if (mCoworkAttendeeListener != null) {
                    // The email and removed list are read from the request, as set by
                    // requestRemoveAttendee.
                    String email = (String) reqData.getParam("userEmail");
                    ArrayList<PoCoworkAttendee> removedList = (ArrayList<PoCoworkAttendee>) reqData.getParam("attendanceList");
                    mCoworkAttendeeListener.onResultRemoveAttendee(removedList, email);
                }
            }
        }
        else {
            // Failure codes are forwarded only for the listed sub-categories: GET, WEBLINK,
            // RE_SHARE and CREATE go to the result listener, and MODIFY_AUTHORITY, DELETE_ATTENDEE
            // and ADD_ATTEDNEE go to the attendee listener. A failed recent-invite request reaches
            // neither listener.
            if ((reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET)
                    || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK)
                    || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE)
                    || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE)) {
                if (mCoworkResultListener != null) {
                    mCoworkResultListener.onResultFail(reqData, resData);
                }
            } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY
                    || reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE
                    || reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE) {
                if (mCoworkAttendeeListener != null) {
                    mCoworkAttendeeListener.onResultFail(reqData, resData);
                }
            }
        }
    }

    /**
     * Counts per-file results with code 0; codes 0, 0 and a non-zero code give 2.
     */
    private int getSuccessCount(PoLinkCoworkResData resData) {
        int shared = 0;
        for(PoResultCoworkWebLink.CoworkMultiWeblinkServiceResult result : resData.getCoworkWebLink().multiResultList){
            if(result.resultCode == 0) {
                shared++;
            }
        }
        return shared;
    }

    /**
     * Maps each result with code 0 back to the requested item by file id, keeping the server's
     * order; an id not found in the request adds a null entry.
     */
    private ArrayList<FmFileItem> getSuccessList(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        ArrayList<FmFileItem> successList = new ArrayList<FmFileItem>();
        for(PoResultCoworkWebLink.CoworkMultiWeblinkServiceResult result : resData.getCoworkWebLink().multiResultList){
            if(result.resultCode == 0) {
                successList.add(getFileItemById(reqData, result.fileId));
            }
        }
        return successList;
    }

    /**
     * Linear search of the "fileList" request parameter; returns the first item whose id matches,
     * or null.
     */
    private FmFileItem getFileItemById(PoLinkCoworkReqData reqData, String fileId) {
        FmFileItem file = null;
        ArrayList<FmFileItem> allFileList = (ArrayList<FmFileItem>) reqData.getParam("fileList");
        for(FmFileItem item : allFileList) {
            if(item.getFileId().equals(fileId)) {
                file = item;
                break;
            }
        }
        return file;
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if(mCoworkResultListener != null)
            mCoworkResultListener.onHttpFail(reqData, resData);

        if(mCoworkAttendeeListener != null)
            mCoworkAttendeeListener.onHttpFail(reqData, resData);
    }

    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {

    }

    /**
     * Prefers the PoDrive record from the local database for the file id and marks it shared;
     * otherwise builds an item from the response's file info. The share id and owner fields are
     * then set in both cases.
     */
    public FmFileItem convertCoworkGetToFmFileItem(Activity activity, PoResultCoworkGet result) {
        FmFileItem fileItem;

        PoCoworkWork work = result.work;
        PoLinkDBManager webManager = PoLinkDBManager.getInstance(activity);

        fileItem = webManager.getPoDriveFile(work.fileInfo.id);

        if (fileItem != null) {
            fileItem.shared = true;
        } else {
            fileItem = new FmFileItem();
            fileItem.m_bIsFolder = false;
            fileItem.shared = true;
            fileItem.m_strFileId = work.fileInfo.id;
            fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
            fileItem.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
            fileItem.m_nSize = work.fileInfo.size;
            fileItem.lastRevision = work.fileInfo.revision;
            fileItem.lastFileRevision = work.fileInfo.revisionFile;
            // The response time is multiplied by 1000 into milliseconds, for example 1200 becoming
            // 1200000; the L suffix makes the product a long.
            fileItem.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
            fileItem.setExtType(fileItem.m_strExt);
        }

        // The work id must be numeric, since Long.parseLong throws NumberFormatException
        // otherwise.
        if (work.id != null && !TextUtils.isEmpty(work.id))
            fileItem.shareId = Long.parseLong(work.id);

        if (work.owner != null) {
            String email = work.owner.email;
            // Ownership compares the owner email with the signed-in user's email case-sensitively,
            // unlike the case-insensitive checks in getMyAuthority and isAttendee.
            fileItem.isMyFile = email.equals(PoLinkUserInfo.getInstance().getUserEmail());
            fileItem.m_strAccountId = work.owner.id;
            fileItem.ownerName = work.owner.name;
        } else {
            // Without owner data, the file is treated as someone else's, with an empty owner name
            // and account id.
            fileItem.isMyFile = false;
            fileItem.ownerName = "";
            fileItem.m_strAccountId = "";
        }

        return fileItem;
    }

}
