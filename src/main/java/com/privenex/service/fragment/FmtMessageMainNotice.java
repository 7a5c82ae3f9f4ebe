/*
 * Shows the collaboration notice list inside the messaging container and turns a tapped notice
 * into the right screen, dialog or browser view. The list comes from the shared PoLinkCoWorkData
 * held by PoLinkCoworkManager: server pages are requested, answers arrive in the cowork callbacks,
 * and CoWorkNoticeUpdateTask copies the cached history into the presenter and adapter. A tap
 * disables the list, stores the notice id in mSelectedIdNotice and starts a check request; the
 * success, failure or team-plan callback then reads that id back to decide what to show. Team-plan
 * lookups park the cowork result in PoLinkTeamOperator.object, which each handler resets
 * afterwards. Guest users see a login prompt instead of the list.
 */
package com.privenex.service.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.PoCoWorkPref;
import com.privenex.filemanager.polink.cowork.PoLinkCoWorkData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PushServiceDefine;
import com.privenex.service.adapter.FmtNoticeListAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.guest.PoLinkGuestInduce;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.util.FileUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class FmtMessageMainNotice extends FmtMessageBase implements PoLinkUserInfo.PoLinkUserInfoListener , ITeamPlanResultListener, PoLinkCoworkManager.PoLinkCoworkCallback, FmtMessageMainNoticePresenter.FmtMessageMainNoticeView {
    public static final String TAG = FmtMessageMainNotice.class.getSimpleName();
    /**
     * Page size for notice list requests. A page that comes back exactly this full makes the next
     * page load. For example, page 1 with 100 items requests page 2, and page 2 with 37 items
     * stops paging, refreshes the screen and asks for the unread count.
     */
    public static final int MAX_NOTICE_LIST_COUNT = 100;

    private RelativeLayout mRlList;
    private RelativeLayout mRlEmpty;
    private RelativeLayout mRlUnverified;
    private RelativeLayout mRlLoading;
    private ListView mLvNoticeList;
    private Button mBtnVerify;
    private PoLinkGuestInduce mGuestInduce;
    private Dialog mNotVerifyDialog;

    private FmtNoticeListAdapter mAdapter;
    /**
     * Id of the notice whose tap is still being resolved. The item click sets it, and the
     * asynchronous handlers look the history up by it. When it is null, the cowork-get,
     * comment-valid and 209 handlers ignore their responses.
     */
    private String mSelectedIdNotice;
    /**
     * File picked for an ADDCOMMENT notice, kept until the one-time login URL arrives in
     * OnAccountCreateOneTimeLogin, which uses it and clears it.
     */
    private FmFileItem mFileItem;
    /**
     * Receiver of unread notice and new message counts; every use checks for null, so leaving it
     * unset is allowed.
     */
    private FmtMessageMainNoticeListener mListener;

    /**
     * Created in onCreate, so update(), list handling and validity checks need onCreate to have
     * run first.
     */
    private FmtMessageMainNoticePresenter mPresenter;

    @Override
    public int getStatus() {
        // Fixed value 100, the same number handed to the guest prompt's setMessageState.
        return 100;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public void setMessageMainNoticeListener(FmtMessageMainNoticeListener listener) {
        mListener = listener;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means the layout root's own layout_* attributes are not
        // applied here; the container that adds the view decides its sizing.
        View view = inflater.inflate(R.layout.message_fragment_notice_list_layout, null);

        mRlList = (RelativeLayout) view.findViewById(R.id.rlNoticeList);
        mRlEmpty = (RelativeLayout) view.findViewById(R.id.rlNoticeEmpty);
        mRlUnverified = (RelativeLayout) view.findViewById(R.id.rlUnverified);
        mRlLoading = (RelativeLayout) view.findViewById(R.id.rlNoticeLoading);
        mLvNoticeList = (ListView) view.findViewById(R.id.lvNoticeList);
        mBtnVerify = (Button) view.findViewById(R.id.btnVerify);
        mGuestInduce = (PoLinkGuestInduce) view.findViewById(R.id.guestLoginInduce);

        // The click listener is a field set up at construction, so it already exists when the view
        // is built.
        mLvNoticeList.setOnItemClickListener(mItemClickListener);
        mBtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnVerify(v);
            }
        });

        // The optional color_theme argument, matched case-insensitively, sets the verify button's
        // background and text colour for each host editor. A missing or unknown value leaves the
        // button as the layout defines it.
        if ( getArguments() != null) {
            String color_theme = getArguments().getString("color_theme", null);
            if ( color_theme != null && color_theme.equalsIgnoreCase("SHEET")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_green));
            } else if ( color_theme != null && color_theme.equalsIgnoreCase("SLIDE")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_yellow));
            } else if ( color_theme != null && color_theme.equalsIgnoreCase("PDF")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_red));
            } else if ( color_theme != null && color_theme.equalsIgnoreCase("EDITOR_DEFAULT")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_blue));
            }
        }
        return view;
    }

    public void onClickBtnVerify(View v) {
        // Opens the verification-mail dialog at once. showNotVerifiedDialog instead sends the mail
        // first and shows this dialog only after the server confirms.
        DlgFactory.createVerifyMailDialog(getActivity()).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is given this fragment as its view and receives its calls back through it.
        mPresenter = new FmtMessageMainNoticePresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here for account results and removed in onDestroy, so resend-mail and
        // one-time-login answers reach this fragment while it lives.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);

        // A guest has no notices to load, so only the login prompt is shown and no request is
        // made.
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            setGuestLoginInduce(true);
        } else {
            update();
        }

        // mRecreate comes from the base class. The page-create log and page event are recorded
        // only for a fresh creation, not when the fragment is rebuilt.
        if(!mRecreate) {
            updatePageCreateLog("Cowork", "Notice");
            recordPageEvent();
        }
    }

    private void update() {
        // All refresh logic sits in the presenter; this wrapper lets updateCurrentScene trigger it
        // too.
        mPresenter.update();
    }

    @Override
    public void onUpdate(PoLinkCoWorkData data) {
        // Cached history is shown at once, before any server round trip, so the list is not blank
        // while new pages load.
        if (data.getHistoryList().size() > 0) {
            new CoWorkNoticeUpdateTask().execute();
        }
        if (mListener != null) {
            mListener.onNoticeUnreadCount(data.getUnreadCount());
        }
        // Index 0 is the notice tab. Only when it is the current tab are notices marked read and a
        // fresh load from page 1 started. The spinner appears only when nothing is cached to show
        // meanwhile.
        if (getMessageCurrentIndex() == 0) {
            // 컨테이너에서 선택된 탭이 Notice 이면 모두 읽음여부를 남겨주는 처리를 해준다.
            setReadMarkAll();
            requestNoticeList(1, MAX_NOTICE_LIST_COUNT, 0, 0);
            if (data.getHistoryList().size() == 0) {
                showLoading();
            }
            requestNoticeUnreadCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Marking read runs before the listeners are removed, so the read state is recorded even
        // when the user leaves without switching tabs.
        setReadMarkAll();
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        PoMessagingContainerFragment container = getMessageContainerFragment();
        if (container != null) {
            // The container fragment, not this one, is removed as the cowork manager callback.
            PoLinkCoworkManager.getInstance().removeCallback(container);
        }
    }

    // 마지막으로 읽은 알림까지 모두 읽음 처리한다
    private void setReadMarkAll() {
        // Takes the last-read notice id from preferences. The server is told only when that id is
        // not blank, but the local read marks, the recomputed unread count and the list-updated
        // signal always run.
        PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();

        String lastNoticeId = PoCoWorkPref.getNoticeLastReadId();
        if (lastNoticeId != null && !lastNoticeId.trim().isEmpty()) {
            requestNoticeReadMarkAll(lastNoticeId);
        }
        data.updateHistoryReadMarkAll(lastNoticeId);
        data.setUnreadCount(data.selectUnreadCount());
        sendNoticeListUpdated();
    }

    // 미인증 계정 다이얼로그 표시
    private void showNotVerifiedDialog() {
        // Kept in a field so the button listener can reach and hide the same dialog.
        mNotVerifyDialog = DlgFactory.createNotVerifyDialog(getActivity(),new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative,
                                          boolean bNeutral, int position) {
                // Only the positive button resends the mail. The resend result then reaches
                // OnAccountResult, because this fragment is passed as the receiver.
                if (bPositive)
                    PoLinkServiceUtil.sendVerifyMail(getActivity(), FmtMessageMainNotice.this);

                // Runs for every button, so any choice closes the dialog.
                mNotVerifyDialog.hide();
            }
        });

        mNotVerifyDialog.show();
    }

    private void showNotExternalFilePermissionDialog(){
        Dialog dlg = DlgFactory.createDefaultDialog(getActivity(), null, 0,
                getResources().getString(R.string.team_plan_not_external_file_permission),
                getActivity().getString(android.R.string.ok),
                null, null, false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative,
                                                  boolean bNeutral, int position) {
                        // The single OK button ends the pending tap, so the next tap is not taken
                        // for this one.
                        mSelectedIdNotice = null;
                    }
                });

        dlg.show();
    }

    private void showReshareConfirmedDialog(final ArrayList<FmFileItem> fileList) {
        Dialog dlg = DlgFactory.createDefaultDialog(getActivity(), null, 0,
                getResources().getString(R.string.alreadyConfirmed), getActivity().getString(android.R.string.ok),
                getActivity().getString(R.string.attendeeDetail), null, false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative,
                                                  boolean bNeutral, int position) {
                        // The negative button, labelled with the attendee-detail text, opens the
                        // share info screen for the file. Either button clears the pending tap.
                        if (bNegative) {
                            showAttendeeActivity(fileList);
                        }
                        mSelectedIdNotice = null;
                    }
                });

        dlg.show();
    }

    private void showInvalidNoticeDialog(final UIHistory history) {
        // A DELETEFILE notice gets the not-accessible message. Every other type, and a null
        // history, gets the generic invalid-notice text.
        int res = R.string.noticeInvalidNotice;
        if (history != null && history.getType().equals("DELETEFILE")) {
            res = R.string.noticeNotAccessibleNotice;
        }
        Dialog dlg = DlgFactory.createDefaultDialog(getActivity(), null, 0,
                getResources().getString(res), getActivity().getString(R.string.delete),
                getActivity().getString(R.string.cancel), null, false, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative,
                                                  boolean bNeutral, int position) {
                        if (bPositive) {
                            recordClickEvent("Cowork", "NoticeDeleteDoc", "Delete");
                            // mSelectedIdNotice is read here before the next line clears it;
                            // reversing the two lines would send a null id to the clear request.
                            requestNoticeClear(mSelectedIdNotice);
                        } else {
                            recordClickEvent("Cowork", "NoticeDeleteDoc", "Cancel");
                        }
                        mSelectedIdNotice = null;
                    }
                });
        // Dismissing the dialog logs the return to the page view.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                recordPageEvent();
            }
        });
        dlg.show();
        recordDlgPopUpEvent("Cowork", "NoticeDeleteDoc");
    }

    private void showB2BInvalidNoticeDialog() {
        // The caller clears mSelectedIdNotice right after showing this dialog, so the id is saved
        // now. The neutral delete button swaps it back in only while requestDeleteNotice reads the
        // field, then restores the value that was there.
        final String noticeId = mSelectedIdNotice;
        DlgFactory.createDefaultDialog(getActivity(), getActivity().getString(R.string.noAuthority),
                0, getActivity().getString(R.string.requestAuthorityB2B),
                null, getActivity().getString(R.string.confirm), getActivity().getString(R.string.deleteNotice), true, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if (bNeutral) {
                            String prevIdNotice = mSelectedIdNotice;
                            mSelectedIdNotice = noticeId;
                            requestDeleteNotice();
                            mSelectedIdNotice = prevIdNotice;
                        }
                    }
                }).show();
    }

    /**
     * The presenter turns the cowork result into a file item for the authority-request dialog. The
     * listener only forwards show and click events to the logging helpers below.
     */
    private void showB2BNoPermissionDialog(PoResultCoworkGet result) {
        DlgFactory.createRequestShareAuthorityDialogFromNotice(getActivity(),
                mPresenter.convertCoworkGetToFmFileItem(getContext(), result), mSelectedIdNotice, new DlgReqAuthority.ReqAtuhorListener() {
                    @Override
                    public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow) {
                        recordReqAuthorityDlgShow(state, isShow);
                    }

                    @Override
                    public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isPositive, boolean isNeutral, boolean isCancel) {
                        recordReqAuthorityDlgClick(state, isPositive, isNeutral, isCancel);
                    }
                }).show(getFragmentManager(), null);
    }

    private void onValidNoticeSelected(PoResultCoworkGet result) {
        // Relies on mSelectedIdNotice still being set; coworkGetRequestSuccess clears it only
        // after this returns.
        UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
        if (history != null) {
            // A cached revision of 0 is filled from the server's file info, so later opens use a
            // real revision.
            if (history.getFileInfo().getRevisionFile() == 0) {
                history.getFileInfo().setRevisionFile(result.work.fileInfo.revisionFile);
            }
            PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;

            // Membership notices are marked read first. If the signed-in user owns the file, the
            // attendee screen opens from the local drive record. Otherwise a normal user opens the
            // notice through the container and an unverified user gets the verify prompt. Any
            // other status does nothing.
            if (history.getType().equals("CREATE") || history.getType().equals("ADDATTENDEE") ||
                    history.getType().equals("MODIFYAUTHORITY") || history.getType().equals("DELETEATTENDEE")) {
                if (!history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                boolean isMyFile = history.getFileInfo().getOwnerId().equals(PoLinkUserInfo.getInstance().getUserData().userId);
                if (isMyFile) {
                    FmFileItem item = PoLinkDBManager.getInstance(getActivity()).getPoDriveFile(history.getFileInfo().getId());
                    ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
                    fileList.add(item);
                    showAttendeeActivity(fileList);
                } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                    sendNoticeItemClicked(history);
                } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showNotVerifiedDialog();
                }
            } else if (history.getType().equals("DELETE") || history.getType().equals("DELETEFILE")) {
                if (!history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.noticeCannotAccess), Toast.LENGTH_SHORT).show();
                } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showNotVerifiedDialog();
                }
            } else if (history.getType().equals("ADDCOMMENT")) {
                // Not marked read here; the comment-valid success path already did that. A normal
                // user, or a work whose publicAuthority is 1 or 2 (even for an unverified user,
                // since this test comes first), opens the file in a browser. The file is stored
                // and a one-time login is requested, which finishes in
                // OnAccountCreateOneTimeLogin.
                if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL || result.work.publicAuthority == 1 || result.work.publicAuthority == 2) {
                    mFileItem = new FmFileItem();
                    mFileItem.m_strFileId = history.getFileInfo().getId();
                    mFileItem.setName(history.getFileInfo().getName());
                    PoLinkUserInfo.getInstance().requestCreateOneTimeLogin();
                } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showNotVerifiedDialog();
                }
            } else if (history.getType().equals("REQUESTRESHARE")) {
                recordClickEvent(mLogData.getDocPage(), "Notice", "InviteUser");
                if (!history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
                FmFileItem item = PoLinkDBManager.getInstance(getActivity()).getPoDriveFile(history.getFileInfo().getId());

                // The drive database may not hold the file yet, so the user gets the
                // sync-in-progress toast and nothing opens.
                if(item == null) {
                    Toast.makeText(mActivity, getString(R.string.message_sync_process), Toast.LENGTH_LONG).show();
                } else {
                    fileList.add(item);
                    // The presenter compares the notice with the server's attendance list. An
                    // already confirmed reshare shows the confirmation dialog; otherwise the
                    // invitation screen opens with the presenter's preset invitees.
                    if (mPresenter.isReshareConfirmed(history, result.attendanceList)) {
                        showReshareConfirmedDialog(fileList);
                    } else {
                        showShareActivity(fileList, mPresenter.getReshareAttendeeList(history, result.attendanceList), false);
                    }
                }
            } else if (history.getType().equals("ACHIEVEVIEWCOUNT")) {
                // View-count milestones follow the same read-then-open path as membership notices,
                // without the owner check.
                if (!history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                    sendNoticeItemClicked(history);
                } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showNotVerifiedDialog();
                }
            }
        }
    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // A transport success can still carry a nonzero result code. Only 0 counts as success;
        // anything else goes to the failure handler.
        if (resData.getResult().resultCode == 0) {
            coworkAPIRequestSuccess(reqData, resData);
        } else {
            coworkAPIRequestFail(reqData, resData);
        }
    }

    public void coworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK) {
            coworkAPICoworkRequestSuccess(reqData, resData);
        } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT) {
            // Second step of an ADDCOMMENT tap. Once the comment is valid the notice is marked
            // read and a cowork get is sent for its file, so the tap finishes in
            // coworkGetRequestSuccess.
            if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT && mSelectedIdNotice != null) {
                UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
                if (history != null && !history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                if (history != null) {
                    requestCoworkGet(history.getFileInfo().getId(), history.getWorkId());
                }
            }
        }
    }

    public void coworkAPICoworkRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // Sub-categories not listed here are ignored.
        if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
            coworkGetRequestSuccess(reqData, resData);
        } else if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST) {
            coworkNoticListRequestSuccess(reqData, resData);
        } else if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT) {
            coworkNoticeUnReadCountRequestSuccess(reqData, resData);
        } else if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR) {
            coworkNoticeClearRequestSuccess(reqData, resData);
        } else if (reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK) {
            coworkNoticeReadMarkRequestSuccess(reqData, resData);
        }
    }

    public void coworkGetRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // Acts only on a pending tap, and re-enables the list that the tap disabled.
        if (mSelectedIdNotice != null) {
            mLvNoticeList.setEnabled(true);
            UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
            PoResultCoworkGet result = resData.getCoworkGet();

            // With valid share info and a nonzero denied reason, the result is stored in
            // PoLinkTeamOperator and the external team info is fetched. The tap stays pending and
            // is settled in OnTeamPlanGetExternalInfo.
            if(POShareMgr.getInstance().isValidCoworkInfo(result) && result.work.setShareDeniedReason != 0) {
                PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this, result);
                PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(result.work.fileInfo.id, false);
            } else if (mPresenter.isValidNotice(result, history)) {
                onValidNoticeSelected(result);
                // Cleared after handling so later responses for this tap are ignored.
                mSelectedIdNotice = null;
            } else if (history != null) {
                if (!history.getReadNotice()) {
                    requestNoticeReadMark(mSelectedIdNotice);
                }
                PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
                if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showNotVerifiedDialog();
                } else {
                    if(result.work != null) {
                        // Reasons 2 and 4 get the external-permission dialog, whose OK clears the
                        // tap. Any other nonzero reason fetches team info, settled in
                        // OnTeamPlanGetTeamInfo. A zero reason or a null work falls through to the
                        // authority request dialog.
                        if(result.work.setShareDeniedReason == 2 || result.work.setShareDeniedReason == 4) {
                            // 외부 공개가 안된 파일을 Noti받아서 누르기전에 처리해야할 다이얼로그
                            showNotExternalFilePermissionDialog();
                            return;
                        } else if (!(result.work.setShareDeniedReason == 0)) {
                            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this, result);
                            PoLinkTeamOperator.getInstance().requestGetTeamInfo(false);
                            return;
                        }
                    }
                    showB2BNoPermissionDialog(result);
                }
            }
        }
    }

    public void coworkNoticListRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        PoResultCoworkNoticeList result = resData.getCoworkNoticeList();

        // Each full page chains the next one. Only the last, short page refreshes the screen and
        // asks for the unread count. The spinner is hidden after every page.
        if (result.historyList.size() == MAX_NOTICE_LIST_COUNT) {
            requestNoticeList(result.page + 1, MAX_NOTICE_LIST_COUNT, 0, 0);
        } else {
            if (isVisible()) {
                new CoWorkNoticeUpdateTask().execute();
            }
            requestNoticeUnreadCount();
        }
        hideLoading();
    }

    /**
     * Both counts come from the managers' cached data, not from resData.
     */
    public void coworkNoticeUnReadCountRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if (mListener != null) {
            mListener.onNoticeUnreadCount(PoLinkCoworkManager.getInstance().getData().getUnreadCount());
            mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
        }
        if (isVisible()) {
            new CoWorkNoticeUpdateTask().execute();
        }
    }

    public void coworkNoticeClearRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // Each NOTICE_CLEAR request has to carry both parameters. Unboxing a missing isClearAll
        // would throw, and with isClearAll false a missing list would throw in the loop.
        // requestDeleteNotice builds one with a single id.
        boolean isClearAll = (boolean) reqData.getParam("isClearAll");
        ArrayList<String> listNoticeId = (ArrayList<String>) reqData.getParam("listNoticeId");

        if (isClearAll) {
            PoLinkCoworkManager.getInstance().getData().clearHistories();
        } else {
            for (String noticeId : listNoticeId) {
                PoLinkCoworkManager.getInstance().getData().deleteHistory(noticeId);
            }
        }
        if (isVisible()) {
            new CoWorkNoticeUpdateTask().execute();
        }
        requestNoticeUnreadCount();
    }

    public void coworkNoticeReadMarkRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // With isReadAll the first id is used as the marker up to which everything counts as read,
        // so the list must then hold at least one id.
        boolean isReadAll = (boolean) reqData.getParam("isReadAll");
        ArrayList<String> idList = (ArrayList<String>) reqData.getParam("idList");

        if (isReadAll) {
            PoLinkCoworkManager.getInstance().getData().updateHistoryReadMarkAll(idList.get(0));
        } else {
            for (String id : idList) {
                PoLinkCoworkManager.getInstance().getData().updateHistoryReadMark(id, true);
            }
        }
        if (isVisible()) {
            new CoWorkNoticeUpdateTask().execute();
        }
        requestNoticeUnreadCount();
    }

    public void coworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // Result 209 on a pending tap's comment-valid or cowork get shows the invalid-notice
        // dialog, which offers deletion. Result 20001 only hides the spinner. Other codes change
        // nothing here.
        if (resData.getResult().resultCode == 209) {
            if ((reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT ||
                    reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) &&
                    mSelectedIdNotice != null) {
                UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
                mLvNoticeList.setEnabled(true);
                showInvalidNoticeDialog(history);
            }
        } else if(resData.getResult().resultCode == 20001) {
            hideLoading();
        }
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // A network failure on the cowork get or the comment-valid request abandons the tap: the
        // list is re-enabled and the selection cleared so the next tap starts fresh.
        if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET ||
                reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT) {
            mLvNoticeList.setEnabled(true);
            mSelectedIdNotice = null;
            Toast.makeText(getActivity(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
        } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST) {
            hideLoading();
        }
    }

    private void updateHistoryList(@NonNull ArrayList<UIHistory> historyList) {
        // Switches from any empty, unverified or guest state to the list before the data changes.
        mLvNoticeList.setVisibility(View.VISIBLE);
        mRlEmpty.setVisibility(View.GONE);
        mRlUnverified.setVisibility(View.GONE);
        mGuestInduce.setVisibility(View.GONE);

        mPresenter.updateHistoryList(historyList);

        // The adapter is built once, on the first non-empty refresh, over the presenter's list.
        // Later refreshes only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new FmtNoticeListAdapter(getActivity(), R.layout.message_noticelist_layout_item, mPresenter.getHistoryList());
            mLvNoticeList.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        sendNoticeListUpdated();
    }

    /**
     * A normal user sees the empty panel and an unverified user sees the verify panel. Any other
     * status leaves both panels as they were.
     */
    private void showEmptyView() {
        mLvNoticeList.setVisibility(View.GONE);
        mGuestInduce.setVisibility(View.GONE);
        PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
        if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRlUnverified.setVisibility(View.GONE);
        } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
            mRlEmpty.setVisibility(View.GONE);
            mRlUnverified.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {
    }

    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {
        // Success of the resend started from showNotVerifiedDialog; the dialog tells the user the
        // mail went out.
        if (oAccountResultData.requestSubCategory.equals("resendverifymail") &&
                oAccountResultData.resultCode == 0) {
            DlgFactory.createVerifyMailDialog(getActivity()).show();
        }
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
        // Puts the file's web link in a target query after the one-time login URL: for a login URL
        // L and link V the browser opens "L?target=V". Clearing mFileItem stops a later login
        // result from opening the same file again.
        if (mFileItem != null) {
            String viewUrl = PoLinkFileUtil.getFileWeblinkUrl(mFileItem, true);
            String targetUrl = String.format("%s?target=%s", a_strLoginUrl, viewUrl);
            PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
            mFileItem = null;
        }
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {

    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page changes can arrive after the fragment has left its activity, so those calls are
        // dropped.
        if(getActivity() == null || isDetached()) {
            return;
        }
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            setGuestLoginInduce(true);
        } else {
            // Hides the guest prompt, marks notices read and reloads from page 1. The spinner
            // appears only when nothing is cached.
            setGuestLoginInduce(false);
            setReadMarkAll();
            requestNoticeList(1, MAX_NOTICE_LIST_COUNT, 0, 0);
            PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();
            if (data.getHistoryList().size() == 0) {
                showLoading();
            }
        }
    }

    @Override
    public void onGroupPushReceived(PoLinkHttpPushData pushData) {
        // Sync pushes, pushes whose type starts with COWORK (matched case-sensitively, unlike the
        // other two) and team-folder creation reload the list from page 1.
        if (pushData.pushType.equalsIgnoreCase("sync") || pushData.pushType.startsWith("COWORK")
                || pushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.CREATE_TEAMFOLDER.toString())) {
            requestNoticeList(1,MAX_NOTICE_LIST_COUNT,0,0);

            PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();
            if (data.getHistoryList().size() == 0) {
                showLoading();
            }
        }
    }

    private void showShareActivity(ArrayList<FmFileItem> filelist, ArrayList<PoCoworkUser> invitationlist, boolean isLinkShare) {
        // Opens the share dialog in invitation mode with the given invitees; the link-share flag
        // plays no part here.
        POShareMgr.getInstance().requestShowShareDlg(getActivity(), FmtPOShare.ShareFragmentType.INVITATION, filelist, invitationlist);
    }

    private void showAttendeeActivity(ArrayList<FmFileItem> filelist) {
        // Only the first file is used, so the list must not be empty.
        POShareMgr.getInstance().requestShowShareDlg(getActivity(), FmtPOShare.ShareFragmentType.SHARE_INFO, filelist.get(0));
    }

    private void showLoading() {
        // Panels change only while the fragment is visible; hidden or detached fragments keep
        // their state.
        if (isVisible()) {
            mRlEmpty.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.VISIBLE);
            mGuestInduce.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (isVisible()) {
            mRlLoading.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list stays disabled until a response handler re-enables it, so a second tap
            // cannot overwrite mSelectedIdNotice mid-request.
            mLvNoticeList.setEnabled(false);

            UIHistory history = mPresenter.getHistoryList().get(position);
            mSelectedIdNotice = history.getIdNotice();
            // ADDCOMMENT checks the comment first. Team-folder and memo-convert notices are
            // checked against the local drive only, and PDF conversions against their stored
            // result. Every other type asks the server for the cowork info.
            if (history.getType().equals("ADDCOMMENT")) {
                requestCoworkCommentValid(history.getIdComment());
            } else if ( history.getType().equals("CREATETEAMFOLDER") || history.getType().equals("ENDVMEMOCONVERT") ) {
                mLvNoticeList.setEnabled(true);

                FmFileItem fileItem = FileUtil.convertShareDataToFileItem(history);
                FmFileItem item = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, fileItem.getFileId());

                // A file missing from the local drive, or marked hidden, is treated as an invalid
                // notice.
                if (item != null && !item.hide) {
                    sendNoticeItemClicked(history);
                } else {
                    showInvalidNoticeDialog(history);
                }
            } else if ( history.getType().equals("ENDPDFCONVERT") ) {
                mLvNoticeList.setEnabled(true);

                // A failed conversion shows its file name and target format. OK removes the notice
                // on the server, using the id that this tap stored.
                if(history.getPdfConvertInfo().getResult().equals("SUCCESS")) {
                    sendNoticeItemClicked(history);
                } else {
                    Dialog dialog = DlgFactory.createDefaultDialog(	getContext(), null,	0,
                            getString(R.string.noticeCompletePDFtoOfficeFailedPopup,
                                    history.getPdfConvertInfo().getPdfName(),
                                    PoLinkConvertUtils.pdfExtToFormat(getContext(),history.getPdfConvertInfo().getExt())),
                            getString(R.string.cm_btn_ok), null, null, false,
                            new DialogListener() {

                                @Override
                                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                                    requestNoticeClear(mSelectedIdNotice);
                                    PoHomeLogMgr.getInstance().recordConversionCancelPopUpClick();
                                }
                            });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            recordPageEvent();
                        }
                    });
                    dialog.show();
                    PoHomeLogMgr.getInstance().recordConversionCancelPopupShow();
                }
            } else {
                requestCoworkGet(history.getFileInfo().getId(), history.getWorkId());
            }
        }
    };


    public interface FmtMessageMainNoticeListener {
        public void onNoticeUnreadCount(int count);
        public void onNewMessageCount(int count);
    }

    /**
     * Gets the shared cached history off the main thread and applies it on the main thread. The
     * result is dropped if the fragment is no longer visible, and an empty list shows the empty
     * view.
     */
    public class CoWorkNoticeUpdateTask extends AsyncTask<Object, Object, ArrayList<UIHistory>> {

        @Override
        protected ArrayList<UIHistory> doInBackground(Object... params) {
            PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();

            return data.getHistoryList();
        }

        @Override
        protected void onPostExecute(ArrayList<UIHistory> result) {
            if (isVisible()) {
                if (result.size() > 0) {
                    updateHistoryList(result);
                } else {
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Builds a single-id clear request. Its success path removes that history locally, refreshes
     * the list and the unread count.
     */
    private void requestDeleteNotice() {
        PoLinkCoworkReqData requestData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR);
        ArrayList<String> idList = new ArrayList<String>();
        idList.add(mSelectedIdNotice);
        requestData.addParam("listNoticeId", idList);
        requestData.addParam("isClearAll", false);
        PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);
    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {
        // Acts only when the operator still holds the cowork result stored from
        // coworkGetRequestSuccess; results meant for other screens are skipped.
        if(PoLinkTeamOperator.getInstance().object != null && PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet) {
            PoResultCoworkGet coworkGetResult = (PoResultCoworkGet) PoLinkTeamOperator.getInstance().object;

            String memberData = aResultData.teamInfo.strMemberEmailInfo;
            UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
            // Reason 0 means the file can open. If the notice sender's email does not occur in the
            // member text (a substring test) and the reason is not 1, the B2B no-authority dialog
            // shows. Any other case with a history gets the invalid-notice dialog.
            if (coworkGetResult.work.setShareDeniedReason == 0) {
                onValidNoticeSelected(coworkGetResult);
            } else if (history != null && memberData != null && !memberData.contains(history.getUser().getEmail()) && coworkGetResult.work.setShareDeniedReason != 1) {
                showB2BInvalidNoticeDialog();
            } else if (history != null) {
                showInvalidNoticeDialog(history);
            }

            // The tap and the operator state are reset whatever branch ran above, so a stale
            // cowork result cannot reach a later request.
            mSelectedIdNotice = null;
            // 사용 후 꼭 null이 되어야한다.
            PoLinkTeamOperator.getInstance().object = null;
            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
        }
    }

    @Override
    public void OnTeamPlanGetMyAuthInfoResult(int aAuthLevel) {

    }

    @Override
    public void OnTeamPlanGetFileShareLevel(int aFileShareLevel) {

    }

    @Override
    public void OnTeamPlanSSOConnectionID(String metadataId) {

    }

    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {
        // Missing team data on either side, or different team ids when the owner's team does not
        // share externally, gives the B2B no-authority dialog. Otherwise a REQUESTRESHARE with
        // reason 2 or 4 gets the permission dialog, and everything else opens as a valid notice.
        if( PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet) {
            PoResultCoworkGet result = (PoResultCoworkGet)PoLinkTeamOperator.getInstance().object;
            PoResultTeamInfoVo mMyTeamMemberData = aResultData.externalInfo.mMyTeam;
            PoResultTeamInfoVo mOwnerTeamMemberData = aResultData.externalInfo.mFileOwnerTeam;

            // 1. B2B계정정보가 없는경우
            if( mMyTeamMemberData == null || mOwnerTeamMemberData == null) {
                showB2BInvalidNoticeDialog();
            }
            // 2. 내 팀 정보와 파일 팀 정보가 다르고 외부 공유가 아닌 경우
            else if ( mMyTeamMemberData.teamId != mOwnerTeamMemberData.teamId && !mOwnerTeamMemberData.isExternalShared ) {
                showB2BInvalidNoticeDialog();
            } else {
                if( result.work.setShareDeniedReason != 0 ) {
                    UIHistory history = PoLinkCoworkManager.getInstance().getData().getHistory(mSelectedIdNotice);
                    if (history != null && history.getType().equals("REQUESTRESHARE") &&
                            (result.work.setShareDeniedReason == 4 || result.work.setShareDeniedReason == 2) ) {
                        showNotExternalFilePermissionDialog();
                    } else {
                        onValidNoticeSelected(result);
                    }
                } else {
                    onValidNoticeSelected(result);
                }
            }

            mSelectedIdNotice = null;
            // 사용 후 꼭 null이 되어야한다.
            PoLinkTeamOperator.getInstance().object = null;
            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
        }
    }

    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult) {
        // Only the operator state is reset on HTTP failure; the selected notice is left as it was.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    public void recordReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow)
    {
        // Showing the dialog logs a popup event; closing it logs a return to the page under the
        // same title.
        if(isShow){
            recordDlgPopUpEvent("Cowork", getReqAuthorityEventTitle(state));
        } else {
            recordPageEvent(getReqAuthorityEventTitle(state));
        }
    }

    public void recordReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state,boolean isPositive, boolean isNeutral, boolean isCancel)
    {
        String strTitle = getReqAuthorityEventTitle(state);
        String strLabel = null;
        // The label comes from the first flag that is true; if none is, the label is null.
        if(isPositive){
            strLabel = "Request";
        } else if(isNeutral) {
            strLabel = "Delete";
        } else if(isCancel) {
            strLabel = "Cancel";
        }
        recordClickEvent("Cowork", strTitle, strLabel);
    }

    public String getReqAuthorityEventTitle(DlgReqAuthority.ReqAtuhorState state) {
        String title = null;
        // States without a case here give a null title.
        switch (state) {
            case NOTICE_REQUEST :
                title = "NoticeRequestRole1";
                break;
            case NOTICE_REQUEST_REDEMAND :
                title = "NoticeRequestRole4";
                break;
            case NOTICE_REQUEST_TALK_PLUS :
                title = "NoticeRequestRole2";
                break;
            case NOTICE_DELETE :
                title = "NoticeDeleteDoc";
                break;
            default : break;
        }
        return title;
    }

    private void setGuestLoginInduce(boolean show) {
        // The login prompt replaces the whole list area, and its button starts the guest account
        // swap.
        if(show) {
            mRlList.setVisibility(View.GONE);
            mGuestInduce.setVisibility(View.VISIBLE);
            mGuestInduce.setMessageState(100);
            mGuestInduce.setLoginButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startSwapGuestLogin();
                }
            });
        } else {
            mRlList.setVisibility(View.VISIBLE);
            mGuestInduce.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCurrentScene() {
        super.updateCurrentScene();
        // A hidden list area means the guest prompt was showing. The list is restored, the data
        // refreshed, and onPageSelected rerun for tab 0, which brings the prompt back if the user
        // is still a guest.
        if(mRlList.getVisibility() == View.GONE) {
            setGuestLoginInduce(false);
            update();
            onPageSelected(0);
        }
    }
}
