/*
 * Runs the screen where the user invites people to a shared file, either as a new or extended
 * share or as a re-share of a file someone else owns. onCreate reads the caller and any pre-filled
 * invitees and takes the file item and re-share flag from the POShareMgr singleton. onCreateView
 * builds the form but keeps it hidden behind a progress indicator. onFragmentResume obtains cowork
 * info, which leads to initReShare and a team external-info request, and only
 * OnTeamPlanGetExternalInfo reveals the form. The menu action turns the email buttons into
 * attendees and sends one request, and every result path ends in processInvitationResult or
 * onResultFail. Shared state lives on POShareMgr (needUpdateCoworkInfo, the listeners,
 * mInvitationlist), so the order of registering and clearing it matters.
 */
package com.privenex.service.share.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.service.adapter.ContactSearchAdapter;
import com.privenex.service.component.EmailContainerLayout;
import com.privenex.service.data.UIShareSearchData;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Acts as the listener for team-plan, attendee and cowork results. The cowork listeners are set on
 * POShareMgr in onActivityCreated and removed in onDestroyView, and the team listener is set
 * whenever a team external-info request is sent.
 */
public class FmtPOShareInvitation extends FmtPOCloudShareBase implements ITeamPlanResultListener, POShareMgr.ICoworkAttendeeResultListener, POShareMgr.ICoworkResultListener {
    public static final String TAG = FmtPOShareInvitation.class.getSimpleName();

    public static final int MAX_FILE_NAME = 10;
    /**
     * Return codes of addEmailButton, alongside the codes that EmailContainerLayout.addEmailButton
     * returns. Callers treat 0 as a successful add. These two values are separate bits so that a
     * batch add can OR them together and test each one afterwards.
     */
    public static final int ADD_EVENT_OWNER_NOT_ADDED = 16;
    public static final int ADD_EVENT_ALREADY_SHARED = 32;

    /**
     * Simple class name of the opener. When it equals FmtPOShareMain's name, cowork info is read
     * from the manager's cache; otherwise it is requested from the server.
     */
    private String mCaller;
    /**
     * Users handed in through the arguments. They are pre-filled as email buttons only when the
     * opener is not FmtPOShareMain.
     */
    private ArrayList<PoCoworkUser> mInvitationList;

    private EmailContainerLayout mLlEmailContainer;
    private EditText mComment;

    private LinearLayout mCvSearchResult;
    private ArrayList<UIShareSearchData> mSearchResult;
    private ContactSearchAdapter mSearchAdapter;
    /**
     * Key of the most recent search start. onSearchFinish ignores results carrying any other key,
     * so a slow earlier search cannot overwrite newer results.
     */
    private String mCurrentSearchKey;

    private ImageButton mIbRecent;
    private CardView mCvMode;
    private RadioGroup mRgMode;

    private LinearLayout mReshareContainer;
    private TextView mReshareDescription;
    private TextView mInvitationDesc;

    private RelativeLayout mRootContainer;
    private RelativeLayout mRlModeReadOnly;

    private FmFileItem mFileItem;
    /**
     * Starts from the manager's value and may be recomputed in initReShare. It chooses between
     * requestReShare and requestCreateShare, and between the re-share toast and the detailed
     * toast.
     */
    private boolean isReShare;

    /**
     * Stays null until onFragmentResume or onResultCoworkInfo fills it. The form is revealed only
     * after the external-info request that follows that assignment, so user input normally arrives
     * after this is set.
     */
    private PoResultCoworkGet mCoworkInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Defaults to an empty string so the later mCaller.equals calls work even without
        // arguments or a caller key.
        mCaller = "";

        if(bundle != null) {
            mInvitationList = bundle.getParcelableArrayList("KEY_INVITATION_LIST");
            mCaller = bundle.getString("caller", "");
        }

        mFileItem = POShareMgr.getInstance().getFileItem();
        isReShare = POShareMgr.getInstance().isReShare();
        // Cleared on entry and set to true only after a successful invite or a failure on the
        // user's own file. onDestroyView reads it to log OK or Cancel.
        POShareMgr.getInstance().needUpdateCoworkInfo = false;

        updatePageCreateLog("ShareSetting", "InviteUserMenu");   // Log 기록
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.act_po_share_create, container, false);

        mRootContainer = (RelativeLayout) localView.findViewById(R.id.rlRootContainer);

        mIbRecent = (ImageButton) localView.findViewById(R.id.ibRecent);

        mLlEmailContainer = (EmailContainerLayout) localView.findViewById(R.id.llShareEmailContainer);

        mCvMode = (CardView) localView.findViewById(R.id.cvSelectAuth);
        mRgMode = (RadioGroup) localView.findViewById(R.id.rgSelectAuth);

        mComment = (EditText) localView.findViewById(R.id.etShareComment);
        mCvSearchResult = (LinearLayout) localView.findViewById(R.id.cvSearchResult);
        mRlModeReadOnly = (RelativeLayout) localView.findViewById(R.id.rlAuthReadOnly);

        mReshareContainer = (LinearLayout) localView.findViewById(R.id.llInvitationReshareContainer);
        mReshareDescription = (TextView) localView.findViewById(R.id.tvInvitationReshare);
        mInvitationDesc = (TextView) localView.findViewById(R.id.tvinvitationDesc) ;

        ListView mLvSearchResult = (ListView) localView.findViewById(R.id.lvSearchResult);

        ImageButton mIbAddContact = (ImageButton)localView.findViewById(R.id.ibAddContacts);
        // Opens the ADD_CONTACT fragment through the share channel. The button itself is hidden
        // further down in this method.
        mIbAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.ADD_CONTACT, null, false);
            }
        });

        mIbRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the recent-invite mode. Selecting it shows the result panel and starts a
                // search. Deselecting it hides the panel only when no text is typed, so results
                // for typed text stay on screen.
                mIbRecent.setSelected(!mIbRecent.isSelected());

                if(mIbRecent.isSelected()) {
                    mCvSearchResult.setVisibility(View.VISIBLE);
                    mLlEmailContainer.startSearch();
                } else if(TextUtils.isEmpty(mLlEmailContainer.getSearchText())) {
                    mCvSearchResult.setVisibility(View.GONE);
                }
            }
        });

        mLlEmailContainer.setEmailContainerListener(mEmainContainerListener);

        // A LayoutTransition animates children that are added to or removed from the result panel.
        // It is set only when the device version check passes.
        if (DeviceUtil.checkEnableVersion(16)) {
            mCvSearchResult.setLayoutTransition(new LayoutTransition());
        }

        // Turns each pre-filled user into an email button with name, email and id, but only when
        // the list is non-empty and the opener is not the main share screen.
        if( !mCaller.equals(FmtPOShareMain.class.getSimpleName()) && mInvitationList != null && mInvitationList.size() > 0) {
            for (PoCoworkUser user : mInvitationList) {
                mLlEmailContainer.addEmailButton(user.name, user.email, user.id);
            }
        }

        // Choosing edit only shows a format hint toast. The checked id matters later, when
        // convertCoworkAttendeeList reads it to pick the authority.
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch(id) {
                    case R.id.rbShareEdit:
                        Toast.makeText(mActivity, getString(R.string.share_main_po_format_desc), Toast.LENGTH_SHORT).show();

                    case R.id.rbShareView:
                        break;
                }
            }
        });

        // The adapter is given this list object, and onSearchFinish clears and refills the same
        // list before calling notifyDataSetChanged.
        mSearchResult = new ArrayList<>();
        mSearchAdapter = new ContactSearchAdapter(getActivity(), mSearchResult);
        mSearchAdapter.setSearchAdapterListener(mSearchAdapterListener);
        // Seeds the adapter's network state. mNetworkStatusChangeListener keeps it current
        // afterwards.
        mSearchAdapter.setNetworkEnable(DeviceUtil.isNetworkEnable(getActivity()));

        mLvSearchResult.setAdapter(mSearchAdapter);
        mLvSearchResult.setOnItemClickListener(mSearchListener);

        mIbAddContact.setVisibility(View.GONE);

        // Non-PO-format files show a fixed read-only label. PO-format files show the selectable
        // mode card instead. initReShare may hide both.
        mRlModeReadOnly.setVisibility(View.VISIBLE);
        mCvMode.setVisibility(View.GONE);

        if( mFileItem.isPOFormatFileType() ) {
            mRlModeReadOnly.setVisibility(View.GONE);
            mCvMode.setVisibility(View.VISIBLE);
        }

        // Shows progress while cowork and team info load. The root container is hidden until
        // OnTeamPlanGetExternalInfo hides the progress and fades the form in.
        if(mShareChannel != null) {
            mShareChannel.getMenu().findItem(R.id.addUser).setVisible(true);
            mShareChannel.requestShowProgress();
        }

        mRootContainer.setVisibility(View.GONE);

        return localView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and removed in onDestroyView, so adapter updates stop once the view is
        // gone.
        CommonContext.addNetworkStatusListener(mNetworkStatusChangeListener);

        if(mShareChannel != null) {
            mShareChannel.requestEnableMenu(FmtPOShare.ShareFragmentType.INVITATION, true);
        }

        // The manager is a singleton shared by several screens. Result methods that check a caller
        // still filter on TAG, but other callbacks reach whichever listener was registered last.
        POShareMgr.getInstance().setCoworkListener(this);
        POShareMgr.getInstance().setCoworkAttendeeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        CommonContext.removeNetworkStatusListener(mNetworkStatusChangeListener);
        // Detaches this fragment from the manager and drops the manager's invitation list, so a
        // later screen does not see stale invitees.
        POShareMgr.getInstance().removeListener();

        POShareMgr.getInstance().mInvitationlist = null;

        if (POShareMgr.getInstance().needUpdateCoworkInfo == false) {
            recordClickEvent("Cancel"); // Log 기록
        } else {
            recordClickEvent("OK"); // Log 기록
        }
    }

    @Override
    public void onFragmentResume() {
        // Path for openers other than the main screen. If invitees were pre-filled, the toolbar,
        // the menu title and the re-share description are set up for accepting them. The cowork
        // info is then requested, and the answer arrives in onResultCoworkInfo.
        if(!mCaller.equals(FmtPOShareMain.class.getSimpleName())) {
            if( mInvitationList != null && mInvitationList.size() > 0 && mShareChannel != null ) {
                mShareChannel.requestUpdateToolbarTitle(getString(R.string.string_common_share));
                mShareChannel.getMenu().findItem(R.id.addUser).setTitle(getString(R.string.cm_btn_done));

                // The name is shortened to 13 characters by cutting the middle. For non-PO-format
                // files the extension is appended after shortening, so it is never cut; for
                // example a name "report" with extension "docx" becomes "report.docx".
                String fileName = StringUtil.getEllipsizedString(mFileItem.getFileName(), 13, TextUtils.TruncateAt.MIDDLE);

                if( !mFileItem.isPOFormatFileType() ) {
                    fileName += "." + mFileItem.getFileExtName();
                }

                mReshareContainer.setVisibility(View.VISIBLE);
                mReshareDescription.setText(getString(R.string.share_invitation_accept_auth_desc, fileName));

                mInvitationDesc.setText(getString(R.string.share_invitation_accept_auth_view));
            }

            POShareMgr.getInstance().requestGetCoworkInfo(TAG);

        } else {
            // Main-screen path: the manager already holds the share info. If it is missing, the
            // screen shows a wait message, closes, and returns before the recent list is loaded or
            // the page event is logged.
            mCoworkInfo = POShareMgr.getInstance().getShareInfo();

            if(mCoworkInfo == null) {
                Toast.makeText(getContext(), getString(R.string.string_filemanager_webstorage_wait), Toast.LENGTH_SHORT).show();
                mShareChannel.requestDismiss();
                return;
            }

            // Same sequence as onResultCoworkInfo: derive the re-share mode, then request team
            // external info, whose result reveals the form.
            initReShare();
            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this);
            PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(mFileItem.getFileId(), true);
        }

        // Reached on every path that does not return early, so the recent-invite suggestions are
        // loaded once per resume.
        mLlEmailContainer.loadRecentInviteList();

        recordPageEvent();	// Log 기록
    }

    /**
     * Decides whether this is a re-share. For a file that is shared with the user but not owned by
     * them, it counts as a re-share unless getMyAuthority returns 2, the value
     * convertCoworkAttendeeList uses for edit, in which case the user adds attendees directly. For
     * owned files the value from the manager stays unchanged.
     */
    private void initReShare() {
        if(mFileItem.isMyFile == false && mFileItem.shared) {
            isReShare = true;

            int nAuthority = POShareMgr.getInstance().getMyAuthority(mCoworkInfo);

            if (nAuthority == 2) {
                isReShare = false;
            }
        }

        // In re-share mode both authority controls are hidden, so mCvMode is GONE and
        // convertCoworkAttendeeList always assigns authority 1 to re-shared users.
        if(!isReShare) {
            mComment.setHint(getString(R.string.shareSendMsgHint));
        } else {
            mComment.setHint(getString(R.string.shareUserInvitationReshareSendMsgHint));

            mRlModeReadOnly.setVisibility(View.GONE);
            mCvMode.setVisibility(View.GONE);
        }

        // Re-share mode also shows the description with the shortened file name and retitles the
        // toolbar.
        if (isReShare && mShareChannel != null) {
            String fileName = StringUtil.getEllipsizedString(mFileItem.getFileName(), 13, TextUtils.TruncateAt.MIDDLE);

            if( !mFileItem.isPOFormatFileType() ) {
                fileName += "." + mFileItem.getFileExtName();
            }

            mReshareContainer.setVisibility(View.VISIBLE);
            mReshareDescription.setText(getString(R.string.shareReshareNewDescription, fileName));

            mShareChannel.requestUpdateToolbarTitle(getString(R.string.inviteUser));
        }
    }

    /**
     * Posts the focus and show-keyboard step with a 300 ms delay. It re-checks the activity and
     * whether the email field is enabled when the step runs, because either may have changed
     * during the delay.
     */
    private void showSoftKeyboard() {
        android.os.Handler mHandler = new android.os.Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mActivity != null && mLlEmailContainer.mEtEmail.isEnabled()) {
                    mLlEmailContainer.mEtEmail.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mLlEmailContainer.mEtEmail, 0x01);
                }
            }
        }, 300);
    }

    /**
     * Send action. After the service-connection check, a file shared with the user but not owned
     * by them with invalid cowork info means access was lost, so the screen shows a toast and goes
     * back. Otherwise any typed text is committed as a button first. If that fails but other
     * buttons exist, the text is dropped and sending continues. If no buttons remain, nothing is
     * sent.
     */
    @Override
    public void onClickMenuItem() {
        if(mShareChannel != null) {
            if( !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true) ) {
                return;
            }

            if(mFileItem.shared && mFileItem.isMyFile == false && !isValidCoworkInfo(mCoworkInfo)) {
                String str = getString(R.string.string_share_cancel_success) + " " + getString(R.string.string_not_access_file);
                Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                mShareChannel.requestBackPressed();

            } else {
                if(TextUtils.isEmpty(mLlEmailContainer.getSearchText()) == false) {
                    // Uses the local addEmailButton so that owner and existing-attendee checks run
                    // before the container's own checks.
                    int bRet = this.addEmailButton("", mLlEmailContainer.getSearchText(), "", true);

                    if(bRet == 0) {
                        mLlEmailContainer.setSearchText("");
                    } else {
                        int count = mLlEmailContainer.getEmailButtonCount();

                        if (count <= 0) {
                            return;
                        } else {
                            mLlEmailContainer.setSearchText("");
                        }
                    }
                }

                boolean bRequest;

                if (isReShare) {
                    bRequest = requestReShare();
                } else {
                    bRequest = requestCreateShare();
                }

                // Once a request has been sent, the menu and the input are disabled and progress
                // is shown, which blocks a second send. They are re-enabled only when every
                // invitee is denied or on result code 172.
                if(bRequest) {
                    mShareChannel.requestShowProgress();
                    mShareChannel.requestEnableMenu(FmtPOShare.ShareFragmentType.INVITATION, false);

                    mLlEmailContainer.setEnabled(false);
                    mLlEmailContainer.mEtEmail.setEnabled(false);
                }
            }
        }
    }

    /**
     * Returns false with a toast when no attendees were entered, and returns false silently when
     * the cowork info is not valid. Otherwise it sends the re-share with the comment and returns
     * true.
     */
    private boolean requestReShare() {
        ArrayList<PoCoworkAttendee> mAttendeeList = convertCoworkAttendeeList(mLlEmailContainer.getEmailButtonList());
        boolean bRet = false;

        if(mAttendeeList.size() == 0) {
            Toast.makeText(getActivity(), R.string.needToAddUser, Toast.LENGTH_SHORT).show();

        } else if(isValidCoworkInfo(mCoworkInfo)) {
            POShareMgr.getInstance().requestReShare(TAG, mAttendeeList, mComment.getText().toString());
            bRet = true;
        }

        return bRet;
    }

    /**
     * When a share already exists, the users are added as attendees. Otherwise a new cowork is
     * created for the file id. Both calls carry TAG so their results can be matched to this
     * screen.
     */
    public boolean requestCreateShare() {
        ArrayList<PoCoworkAttendee> mAttendeeList = convertCoworkAttendeeList(mLlEmailContainer.getEmailButtonList());
        boolean bRet = false;

        if(mAttendeeList.size() == 0) {
            Toast.makeText(getActivity(), R.string.needToAddUser, Toast.LENGTH_SHORT).show();

        } else {
            if(isValidCoworkInfo(mCoworkInfo)) {
                POShareMgr.getInstance().requestAddAttendee(TAG, mAttendeeList, mComment.getText().toString());
            } else  {
                POShareMgr.getInstance().requestCoworkCreate(TAG, mFileItem.getFileId(), mAttendeeList, 0, mComment.getText().toString(), false, false);
            }

            bRet = true;
        }

        return bRet;
    }

    /**
     * One authority value applies to every attendee. For example, a PO-format file with the mode
     * card visible and edit checked gives 2; with nothing checked, the id is not rbShareView, so
     * it also gives 2; a non-PO-format file, where the card is GONE, gives 1.
     */
    private ArrayList<PoCoworkAttendee> convertCoworkAttendeeList(ArrayList<EmailContainerLayout.EmailButtonItem> emailList) {
        ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<>();
        int auth;

        // 2: 편집 권한, 1: 읽기 권한
        if( mCvMode.getVisibility() != View.GONE && mRgMode.getCheckedRadioButtonId() != R.id.rbShareView ) {
            auth = 2;
        } else {
            auth = 1;
        }

        for (EmailContainerLayout.EmailButtonItem emailItem : emailList) {
            PoCoworkAttendee attendee = new PoCoworkAttendee();
            attendee.email = emailItem.email;
            attendee.userId = emailItem.userId;
            attendee.name = emailItem.name;
            attendee.authority = auth;

            attendeeList.add(attendee);
        }

        return attendeeList;
    }

    /**
     * Consumes back while a request is in progress so it cannot be abandoned halfway. Otherwise it
     * hides the keyboard and returns false so the caller handles back.
     */
    @Override
    public boolean onBackPressed() {
        boolean bRet = false;

        if(mShareChannel != null && mShareChannel.isProgressShown()) {
            bRet = true;

        } else {
            hideSoftKeyboard();
        }

        return bRet;
    }

    private String getDescription(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
        String strDesc;

        if(deniedList.size() > 0) {
            StringBuilder strDenied = new StringBuilder();

            for (PoCoworkAttendee attendee : deniedList) {
                strDenied.append(attendee.email).append(", ");
            }

            ArrayList<PoCoworkAttendee> realList = new ArrayList<>();
            for (PoCoworkAttendee attendee : attendeeList) {
                if(strDenied.toString().contains(attendee.email) == false) {
                    realList.add(attendee);
                }
            }

            String name = realList.get(0).name;

            if(TextUtils.isEmpty(name)) {
                name = realList.get(0).email.split("@")[0];
            }

            int size = attendeeList.size() - deniedList.size();

            if (size == 1) {
                strDesc = getString(R.string.share_invitation_desc, name);
            } else {
                strDesc = getString(R.string.share_invitation_desc2, name, size - 1);
            }

        } else {
            String name = attendeeList.get(0).name;

            if(TextUtils.isEmpty(name)) {
                name = attendeeList.get(0).email.split("@")[0];
            }

            if (attendeeList.size() == 1) {
                strDesc = getString(R.string.share_invitation_desc, name);
            } else {
                strDesc = getString(R.string.share_invitation_desc2, name, attendeeList.size() - 1);
            }
        }

        return strDesc;
    }

    /**
     * Ignores answers requested by other screens, because the manager is shared. The team listener
     * is set again before the request so the result comes back here.
     */
    @Override
    public void onResultCoworkInfo(PoResultCoworkGet coworkInfo, String caller) {
        if(TAG.equalsIgnoreCase(caller)) {
            mCoworkInfo = coworkInfo;
            initReShare();

            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this);
            PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(mFileItem.getFileId(), true);
        }
    }

    /**
     * Web-link creation, add-attendee and re-share results are all handled by
     * processInvitationResult.
     */
    @Override
    public void onResultCreateWebLink(int authority, ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
        processInvitationResult(attendeeList, deniedList);
    }

    @Override
    public void onResultAddAttendee(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
        processInvitationResult(attendeeList, deniedList);
    }

    @Override
    public void onResultReShare(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
        processInvitationResult(attendeeList, deniedList);
    }

    @Override
    public void onResultMultiWebLink(ArrayList<FmFileItem> fileList, ArrayList<FmFileItem> successList, int successCount) {

    }

    /**
     * When every invitee was denied, the screen stays open: it shows a toast with the count,
     * clears the buttons, re-enables input and menu, and refocuses the email field. Equal sizes
     * also cover an empty result with no denials.
     */
    private void processInvitationResult(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {

        if(mShareChannel.isProgressShown()) {
            mShareChannel.requestHideProgress();
        }

        if( attendeeList.size() == deniedList.size()) {
            Toast.makeText(getActivity(), getString(R.string.share_invitation_kt_desc_fail_kt_only, deniedList.size()), Toast.LENGTH_SHORT).show();

            mShareChannel.requestEnableMenu(FmtPOShare.ShareFragmentType.INVITATION, true);

            mLlEmailContainer.clearAllButton();
            mLlEmailContainer.setEnabled(true);
            mLlEmailContainer.mEtEmail.setEnabled(true);
            mLlEmailContainer.mEtEmail.requestFocus();

            showSoftKeyboard();

        } else {

            // For a partial denial, the normal message gets a suffix with the denied count, and
            // its wording depends on isKTServiceUser. A re-share always shows its fixed toast
            // instead.
            if(deniedList.size() > 0) {
                String strDesc = getDescription(attendeeList, deniedList);

                if( PoLinkUserInfo.getInstance().isKTServiceUser() ) {
                    strDesc += " " + getString(R.string.share_invitation_kt_desc_kt_only, deniedList.size());

                } else {
                    strDesc += " " + getString(R.string.share_invitation_orange_desc, deniedList.size());
                }

                if(isReShare) {
                    Toast.makeText(getActivity(), getString(R.string.share_invitation_reshare_toast), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), strDesc, Toast.LENGTH_SHORT).show();
                }

            } else {
                if(isReShare) {
                    Toast.makeText(getActivity(), getString(R.string.share_invitation_reshare_toast), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), getDescription(attendeeList, deniedList), Toast.LENGTH_SHORT).show();
                }
            }

            // Flags the share info for refresh, which also makes onDestroyView log OK, and sets
            // result 100 on the activity before closing.
            POShareMgr.getInstance().needUpdateCoworkInfo = true;
            getActivity().setResult(100);
            mShareChannel.requestDismiss();
        }
    }

    @Override
    public void onResultRemoveAttendee(ArrayList<PoCoworkAttendee> removedList, String userEmail) {

    }

    @Override
    public void onResultModifyAuthority() {

    }

    @Override
    public void onResultRecentInvite() {
        mLlEmailContainer.loadRecentInviteList();
    }

    /**
     * After a deletion the search runs again if the panel is open, so the removed entry disappears
     * from the visible results.
     */
    @Override
    public void onResultRecentInviteDelete() {
        mLlEmailContainer.loadRecentInviteList();

        if(mCvSearchResult.getVisibility() == View.VISIBLE) {
            mLlEmailContainer.startSearch();
        }
    }

    /**
     * Handles only requests tagged with TAG. Each result code maps to a message only for specific
     * request categories, and any other combination leaves the message empty.
     */
    @Override
    public void onResultFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if( isMyCallback(reqData, TAG) ) {
            String str = "";

            if (resData.getResult().resultCode == 10000 || resData.getResult().resultCode == 101) {
                if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE) {
                    str = getString(R.string.string_share_cancel_success) + " " + getString(R.string.string_not_access_file);
                }
            } else if (resData.getResult().resultCode == 209) {
                if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE) {
                    str = (getString(R.string.string_share_cancel_success));
                }

            } else if (resData.getResult().resultCode == 161 || resData.getResult().resultCode == 162) {
                // && binds tighter than ||, so this matches an add-attendee request or a create
                // request, both in the cowork category.
                if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE || reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE) {
                    str = (getString(R.string.shareInvitationTeamMemberInvalidate));
                }
            } else if (resData.getResult().resultCode == 172) {
                // Code 172 is handled like a full denial: the size of the request's
                // "attendanceList" parameter is shown, the form is reset and refocused, and the
                // method returns before the shared exit steps below.
                if (mShareChannel.isProgressShown()) {
                    mShareChannel.requestHideProgress();
                }

                ArrayList<PoCoworkAttendee> attendees = (ArrayList<PoCoworkAttendee>)reqData.getParam("attendanceList");
                Toast.makeText(getActivity(), getString(R.string.share_invitation_kt_desc_fail_kt_only, attendees.size()), Toast.LENGTH_SHORT).show();

                mShareChannel.requestEnableMenu(FmtPOShare.ShareFragmentType.INVITATION, true);

                mLlEmailContainer.clearAllButton();
                mLlEmailContainer.setEnabled(true);
                mLlEmailContainer.mEtEmail.setEnabled(true);
                mLlEmailContainer.mEtEmail.requestFocus();

                showSoftKeyboard();

                return;
            } else if (resData.getResult().resultCode == 2105) {
                // 팀스페이스 권한이 없습니다를 탄다.
                str = (getString(R.string.team_plan_not_external_file_permission));
            }

            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

            if (mShareChannel.isProgressShown()) {
                mShareChannel.requestHideProgress();
            }

            // For someone else's file the screen simply closes. For the user's own file the share
            // info is flagged for refresh, result 100 is set, and the screen goes back.
            if (mFileItem.isMyFile == false) {
                mShareChannel.requestDismiss();

            } else {
                POShareMgr.getInstance().needUpdateCoworkInfo = true;
                getActivity().setResult(100);
                mShareChannel.requestBackPressed();
            }
        }
    }

    @Override
    public void onHttpFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // Only for this screen's requests: hides progress, shows the no-connection toast through
        // the file-manager activity, and goes back.
        if(isMyCallback(reqData, TAG) && mShareChannel != null) {
            if(mShareChannel.isProgressShown()) {
                mShareChannel.requestHideProgress();
            }

            Activity activity = CommonContext.getFmActivity();
            Toast.makeText(activity,
                    activity.getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();

            mShareChannel.requestBackPressed();
        }
    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {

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

    /**
     * On resultCode 0, stores both teams' data on the container and closes the screen if the owner
     * team disallows external sharing. Otherwise it decides mLlEmailContainer.isLimited, which
     * this method only ever sets to true. The form is revealed here only if progress is still
     * showing, and the recent invites are requested afterwards.
     */
    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {
        if( aResultData.resultCode == 0 ) {
            mLlEmailContainer.mMyTeamMemberData = aResultData.externalInfo.mMyTeam;
            mLlEmailContainer.mOwnerTeamMemberData = aResultData.externalInfo.mFileOwnerTeam;

            // 파일 소유자 팀의 외부 공유 플래그가 false인 경우 외부 공유를 할 수 없으므로 return 한다.
            if( mLlEmailContainer.mOwnerTeamMemberData != null && mLlEmailContainer.mOwnerTeamMemberData.isExternalShared == false ) {
                if (mShareChannel != null && mShareChannel.isProgressShown()) {
                    mShareChannel.requestHideProgress();
                }

                Toast.makeText(getActivity(), getString(R.string.team_plan_not_external_file_permission), Toast.LENGTH_SHORT).show();
                mShareChannel.requestDismiss();

                return;
            }

            // B2B users: for a non-re-share with setShareDeniedReason 2, input is limited when the
            // user's team id differs from the owner's. Otherwise, with valid cowork info, it is
            // limited when reason 2 applies and the owner is in the user's team, or when reason is
            // 3.
            if(PoLinkUserInfo.getInstance().isB2BUser()) {
                if(isReShare == false && mCoworkInfo.work.setShareDeniedReason == 2) {
                    if(aResultData.externalInfo.mMyTeam.teamId != aResultData.externalInfo.mFileOwnerTeam.teamId) {
                        mLlEmailContainer.isLimited = true;
                    }

                } else if(isValidCoworkInfo(mCoworkInfo)) {
                    if ((aResultData.externalInfo.mMyTeam.strMemberEmailInfo.contains(mCoworkInfo.work.owner.email) == true &&
                         mCoworkInfo.work.setShareDeniedReason == 2) ||
                         mCoworkInfo.work.setShareDeniedReason == 3) {

                        mLlEmailContainer.isLimited = true;
                    }
                }

            } else {
                // Non-B2B users are limited only when re-sharing with setShareDeniedReason 3.
                if(isReShare && mCoworkInfo.work.setShareDeniedReason == 3) {
                    mLlEmailContainer.isLimited = true;
                }
            }

            // isKTServiceUser forces the limit regardless of the checks above.
            if(PoLinkUserInfo.getInstance().isKTServiceUser()) {
                mLlEmailContainer.isLimited = true;
            }

            if (mShareChannel != null && mShareChannel.isProgressShown()) {
                mShareChannel.requestHideProgress();

                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
                mRootContainer.setVisibility(View.VISIBLE);
                mRootContainer.startAnimation(fadeIn);
                showSoftKeyboard();
            }

            POShareMgr.getInstance().requestRecentInviteList(TAG);

        } else if( aResultData.resultCode == 119 ) {
            if (mShareChannel != null && mShareChannel.isProgressShown()) {
                mShareChannel.requestHideProgress();
            }

            Toast.makeText(getActivity(), getString(R.string.string_error_119), Toast.LENGTH_SHORT).show();
            mShareChannel.requestDismiss();

        } else if( aResultData.resultCode == 117 ) {
            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), aResultData.resultCode);
        }
    }

    /**
     * Any team-plan network failure hides progress, shows the no-connection toast and goes back.
     */
    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult) {
        if(mShareChannel != null && mShareChannel.isProgressShown()) {
            mShareChannel.requestHideProgress();
        }

        Toast.makeText(getActivity(), getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
        mShareChannel.requestBackPressed();
    }

    @Override
    public ShareFmtSpec getFragmentSpec() {
        // The spec carries TAG, the INVITATION ordinal and the original arguments.
        return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.INVITATION.ordinal(), getArguments());
    }

    /**
     * Moves focus to the comment field and hides the keyboard using that field's window token. It
     * does nothing once the fragment is detached.
     */
    private void hideSoftKeyboard() {
        if(mComment != null && !isDetached()) {
            mComment.requestFocus();
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs owner and existing-attendee checks against the cowork info before delegating, and
     * compares emails case-insensitively. The owner gives 16 and an existing attendee gives 32;
     * otherwise the container's code is returned. Batch adds pass isToastMsg as false so they can
     * show one summary toast instead.
     */
    public int addEmailButton(String name, String email, String userId, boolean isToastMsg) {
        int bRet;

        if (mCoworkInfo.work.owner != null && mCoworkInfo.work.owner.email.equalsIgnoreCase(email)) {
            if(isToastMsg) Toast.makeText(getActivity(), R.string.isHostAccount, Toast.LENGTH_SHORT).show();
            bRet = ADD_EVENT_OWNER_NOT_ADDED;

        } else if(mCoworkInfo.attendanceList != null && mCoworkInfo.attendanceList.size() > 0) {
            boolean bExist = false;

            for (PoCoworkAttendee attendee : mCoworkInfo.attendanceList) {
                if(attendee.email.equalsIgnoreCase(email)) {
                    bExist = true;
                    break;
                }
            }

            if(bExist) {
                if (isToastMsg) Toast.makeText(getActivity(), R.string.alreadyShareUser, Toast.LENGTH_SHORT).show();
                bRet = ADD_EVENT_ALREADY_SHARED;

            } else {
                bRet = mLlEmailContainer.addEmailButton(name, email, userId, isToastMsg);
            }

        } else {
            bRet = mLlEmailContainer.addEmailButton(name, email, userId, isToastMsg);
        }

        return bRet;
    }


    private ContactSearchAdapter.ContactSearchAdapterListener mSearchAdapterListener = new ContactSearchAdapter.ContactSearchAdapterListener() {
        @Override
        public void onClickDeleteInviteItem(UIShareSearchData searchItem) {
            // A recent entry is deleted by the invite id of its first item. The refreshed list
            // comes back through onResultRecentInviteDelete.
            POShareMgr.getInstance().requestRemoveInvite(TAG, searchItem.mRecentData.getInviteItem(0).idInvite);
        }

        @Override
        public void onClickDeleteInviteAll() {
            POShareMgr.getInstance().requestRemoveInviteAll(TAG);
        }
    };

    private AdapterView.OnItemClickListener mSearchListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes mSearchResult, the same list the adapter shows.
            UIShareSearchData contactItem = mSearchResult.get(position);
            int bRet;

            if(contactItem.mType == UIShareSearchData.TYPE.Contact) {
                bRet = addEmailButton(contactItem.mFriendData.name, contactItem.mFriendData.email, contactItem.mFriendData.userId, true);

                if(bRet == 0) {
                    mLlEmailContainer.setSearchText("");
                }

            } else if(contactItem.mType == UIShareSearchData.TYPE.Recent) {
                // Single recent entries and contacts behave alike: one add with its own toast, and
                // the search text is cleared on success.
                if(contactItem.mRecentData.isSingleData()) {
                    PoCoworkInvite invite = contactItem.mRecentData.getInviteItem(0);
                    bRet = addEmailButton(invite.name, invite.email, invite.idUser, true);

                    if(bRet == 0) {
                        mLlEmailContainer.setSearchText("");
                    }

                } else {
                    // A recent group is added member by member without toasts, and the failure
                    // bits are ORed together. For example, one existing attendee (32) and two
                    // already-entered emails (2) give 34, which selects the combined message. If
                    // any member was added, the text is cleared and no toast is shown.
                    int count = contactItem.mRecentData.getCount();
                    int resultFail = 0;
                    boolean bAdded = false;

                    for(int i = 0; i < count; i++) {
                        PoCoworkInvite invite = contactItem.mRecentData.getInviteItem(i);
                        int itemFail = addEmailButton(invite.name, invite.email, invite.idUser, false);

                        if(itemFail == 0) {
                            bAdded = true;
                        }

                        resultFail = resultFail | itemFail;
                    }

                    if(bAdded) {
                        mLlEmailContainer.setSearchText("");

                    } else {
                        int resId = 0;

                        // 2: 이미 입력된 이메일
                        if( (resultFail & 2) > 0 && (resultFail & ADD_EVENT_ALREADY_SHARED) > 0 ) {
                            resId = R.string.alreadyShareUserOrInputUser;

                        } else if( (resultFail & 2) > 0 ) {
                            resId = R.string.input_email_already_exist;

                        } else if( (resultFail & ADD_EVENT_ALREADY_SHARED) > 0 ) {
                            resId = R.string.alreadyShareUser;
                        }

                        if(resId != 0) {
                            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    };

    private EmailContainerLayout.EmailContainerListener mEmainContainerListener = new EmailContainerLayout.EmailContainerListener() {
        @Override
        public void onSearchStarted(String key) {
            // Stores the key before the search result arrives so that onSearchFinish can tell
            // stale results from current ones.
            mCurrentSearchKey = key;
            searchEventUpdate();
        }

        @Override
        public void onSearchFinish(String key, ArrayList<UIShareSearchData> result) {
            // Only results for the latest key replace the list. The panel visibility is recomputed
            // in either case.
            if(key.equals(mCurrentSearchKey)) {
                mSearchAdapter.setSearchKey(key);
                mSearchResult.clear();
                mSearchResult.addAll(result);
                mSearchAdapter.notifyDataSetChanged();
            }

            searchEventUpdate();

            // A recent-mode search with an empty key and no results means there are no recent
            // invites, so the screen says so and turns the toggle off.
            if(TextUtils.isEmpty(key) && result.size() == 0 && mIbRecent.isSelected()) {
                Toast.makeText(getActivity(), R.string.recentInvitationIsEmpty, Toast.LENGTH_SHORT).show();
                mIbRecent.setSelected(false);
            }
        }

        @Override
        public void onButtonSetChanged(EmailContainerLayout layout) {

        }

        @Override
        public boolean isValidUser(String email) {
            boolean bRet = true;

            if( mCoworkInfo.work.owner != null && mCoworkInfo.work.owner.email.equalsIgnoreCase(email) ) {
                Toast.makeText(getActivity(), R.string.isHostAccount, Toast.LENGTH_SHORT).show();
                bRet = false;

            } else if(mCoworkInfo.attendanceList != null && mCoworkInfo.attendanceList.size() > 0) {
                for (PoCoworkAttendee attendee : mCoworkInfo.attendanceList) {
                    if(attendee.email.equalsIgnoreCase(email)) {
                        if(email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                            Toast.makeText(getActivity(), R.string.input_email_invalid_ownser, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.alreadyShareUser, Toast.LENGTH_SHORT).show();
                        }

                        return false;
                    }
                }
            }

            return bRet;
        }

        // In recent mode the panel is visible exactly when there are results. Otherwise it also
        // needs a non-empty key. The recent toggle is disabled while any key is typed.
        private void searchEventUpdate() {
            if( mIbRecent.isSelected() ) {
                if(mSearchResult.size() > 0) {
                    mCvSearchResult.setVisibility(View.VISIBLE);
                } else {
                    mCvSearchResult.setVisibility(View.GONE);
                }

            } else {
                if(TextUtils.isEmpty(mCurrentSearchKey)) {
                    mCvSearchResult.setVisibility(View.GONE);
                } else {
                    if(mSearchResult.size() > 0) {
                        mCvSearchResult.setVisibility(View.VISIBLE);
                    } else {
                        mCvSearchResult.setVisibility(View.GONE);
                    }
                }
            }

            if(TextUtils.isEmpty(mCurrentSearchKey)) {
                mIbRecent.setEnabled(true);
            } else {
                mIbRecent.setEnabled(false);
            }
        }
    };

    private NetworkStatusReceiver.NetworkStatusListener mNetworkStatusChangeListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int a_nBeforeNetworkStatus, int a_nCurrentNetworkStatus) {
            // Skips the update once the activity is gone or the fragment is detached, because the
            // adapter belongs to this fragment's view.
            if( mActivity != null && !isDetached() ) {
                mSearchAdapter.setNetworkEnable(a_bNetWorkEnabled);
                mSearchAdapter.notifyDataSetChanged();
            }
        }
    };
}
