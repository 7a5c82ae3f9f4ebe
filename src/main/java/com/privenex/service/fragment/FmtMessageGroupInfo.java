/*
 * Shows a chat group's details: a title bar with a back arrow and the group name, an attendee
 * page, an optional shared-document page in a ViewPager, and a leave button. Its input arguments
 * come from the shared MessageStatus registry under this fragment's status. They are read in
 * onCreate and written back to the same FragmentSpec in onSaveInstanceState, so the tab, name and
 * rename flag survive recreation. Group API results and pushes are first forwarded to both child
 * pages, then handled here for renames, leaving and vanished groups. The child pages report list
 * sizes and creator lists back through their listener interfaces, and these drive the tab labels
 * and the auto-built title.
 */
package com.privenex.service.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.pref.MessagingPref;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.ViewUtils;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Acts as the click handler for the title and tab buttons, as the message-manager callback, and as
 * the listener for both child pages; the inner adapter creates the pages lazily and wires each one
 * back to this instance.
 */
public class FmtMessageGroupInfo extends FmtMessageBase implements View.OnClickListener, PoLinkMessageManager.PoLinkMessageCallback,
                                                                    FmtMessageGroupInfoAttendee.FmtMessageGroupInfoAttendeeListener, FmtMessageGroupInfoShareDoc.FmtMessageGroupInfoShareDocListener{

    /**
     * Together with the next two constants, passed to MaterialMenuDrawable in onCreateView to
     * build the back-arrow icon.
     */
    public static final int DEFAULT_PRESSED_DURATION = 400;
    public static final int DEFAULT_TRANSFORM_DURATION = 800;
    public static final int DEFAULT_SCALE = 1;
    /**
     * Holds the most recent leave-confirmation dialog built by showGroupLeaveDlg.
     */
    Dialog dialog;
    public static final String TAG = FmtMessageGroupInfo.class.getSimpleName();

    private RelativeLayout mRlTitle;
    private RelativeLayout mRlContainer;
    private ImageButton mIbBack;
    private Button mBtnGroupName;

    private LinearLayout mLlBottom;
    private Button mBtnGroupExit;

    /**
     * Read from the arguments, this id picks the behaviour. With -2 the tab bar and share-doc page
     * are shown and the title is not clickable. With -1 renames stay local and back returns the
     * creator lists. Any other id sends renames to the server.
     */
    private long mGroupId;
    private String mGroupName;
    /**
     * Set once the user renames locally, or restored from the arguments; while true,
     * onCreateUserListUpdated stops rebuilding the title from creator names.
     */
    private boolean mGroupNameModified = false;
    private LinearLayout mLlGroupInfoTitle;
    private Button mBtnAttendee;
    private Button mBtnShareDoc;
    private ViewPager mVpPager;
    private View mView;

    public class GroupInfoPagerAdapter extends FragmentPagerAdapter {

        private static final int MAX_GROUP_INFO_COUNT = 2;
        /**
         * Caches each page per position so that this class's later getItem calls, from the page
         * listener and the forwarding methods, reach the same instance instead of building a new
         * one.
         */
        SparseArray<Fragment> mItems = new SparseArray<Fragment>();

        public GroupInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mItems.get(position);
            if(fragment == null) {
                // Only positions 0 (attendees) and 1 (shared documents) are built.
                if(position == 0) {
                    fragment = new FmtMessageGroupInfoAttendee();
                } else if(position == 1) {
                    fragment = new FmtMessageGroupInfoShareDoc();
                }
                mItems.put(position, fragment);
            }
            // The listener is set on every call, not only on creation, so a cached page always
            // reports to this fragment.
            if(position == 0) {
                ((FmtMessageGroupInfoAttendee)fragment)
                        .setFmtMessageGroupInfoAttendeeListener(FmtMessageGroupInfo.this);
            } else  {
                ((FmtMessageGroupInfoShareDoc)fragment)
                        .setFmtMessageGroupInfoShareDocListener(FmtMessageGroupInfo.this);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // only group id -2 shows the shared document tab
            if(mGroupId != -2L) {
                // For any id other than -2 the pager holds only the attendee page, and initLayout
                // also hides the tab bar, so position 1 cannot be reached by swiping.
                return 1;
            } else {
                return MAX_GROUP_INFO_COUNT;
            }
        }
    }

    private ArrayList<String> mCreateUserIdList;
    private ArrayList<String> mCreateUserNameList;
    private ArrayList<String> mCreateUserEmailList;

    @Override
    public int getStatus() {
        // Key used for every MessageStatus lookup here and for sendUpdatedStatus.
        return 102;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = null;
        // Arguments come from the MessageStatus registry, not from getArguments(). If there is no
        // spec or no bundle, the fields keep their defaults: id 0, a null name and null creator
        // lists.
        FragmentSpec oFragmentSpec = MessageStatus.getInstance().findMessageStatus( this.getStatus() );
        if ( oFragmentSpec != null)  data = oFragmentSpec.getArgument();

        if ( data != null ) {
            mGroupId = data.getLong( "KEY_GROUP_ID" );
            mGroupName = data.getString( "KEY_GROUP_NAME" );
            // Defaults to false, so an unrenamed group lets the child page's creator list set the
            // title.
            mGroupNameModified = data.getBoolean("KEY_CHAT_CREATE_GROUP_RENAMED", false);
            mCreateUserIdList = data.getStringArrayList("KEY_GROUP_CREATE_USER_ID");
            mCreateUserNameList = data.getStringArrayList("KEY_GROUP_CREATE_USER_NAME");
            mCreateUserEmailList = data.getStringArrayList("KEY_GROUP_CREATE_USER_EMAIL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        mView = inflater.inflate(R.layout.message_fragment_group_info_layout, null);

        mRlTitle = (RelativeLayout)mView.findViewById( R.id.rlTitle );
        mIbBack = (ImageButton)mView.findViewById( R.id.ibBack );
        mBtnGroupName = (Button)mView.findViewById( R.id.btnGroupName );

        mLlBottom = (LinearLayout)mView.findViewById( R.id.llBottom );
        mBtnGroupExit = (Button)mView.findViewById( R.id.btnExit );

        mRlContainer = (RelativeLayout)mView.findViewById( R.id.rlContent );
        mLlGroupInfoTitle = (LinearLayout)mView.findViewById( R.id.llGroupInfoTitle );
        mBtnAttendee = (Button) mView.findViewById(R.id.btnAttendee);
        mBtnShareDoc = (Button) mView.findViewById(R.id.btnShareDoc);
        mVpPager = (ViewPager) mView.findViewById(R.id.vpPager);

        // The drawable is fixed in the arrow state and only serves as the back icon.
        MaterialMenuDrawable oDrawable = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, DEFAULT_SCALE, DEFAULT_TRANSFORM_DURATION, DEFAULT_PRESSED_DURATION);
        oDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
        mIbBack.setImageDrawable(oDrawable);

        // Repeated in onConfigurationChanged so the title bar adapts after rotation.
        resizeTitle( mRlTitle );
        ViewUtils.setBackgroundColor(mRlTitle, getBackgroundColor(getActivity()));
        ViewUtils.setBackgroundColor(mBtnGroupName, getBackgroundAccentColor(getActivity()));

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLayout must run first, because updateLayout calls setCurrentItem and that needs the
        // adapter installed there.
        initLayout();
        updateLayout();

        // mRecreate comes from the base class; the page log and event are recorded only on a fresh
        // creation, not after recreation.
        if(!mRecreate) {
            updatePageCreateLog("Cowork", "GroupAttendee");
            recordPageEvent();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged( newConfig );
        resizeTitle( mRlTitle );
    }

    private void initLayout() {
        // 제목
        mBtnGroupName.setText( mGroupName );

        // Default tab selection; updateLayout overrides it whenever a FragmentSpec exists.
        mBtnAttendee.setSelected(true);
        mBtnShareDoc.setSelected(false);

        if(mGroupId != -2L) {
            mLlGroupInfoTitle.setVisibility(View.GONE);
        }

        mVpPager.setAdapter(new GroupInfoPagerAdapter(getChildFragmentManager()));
        mVpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab buttons in step with swipes, not only with button clicks.
                mBtnAttendee.setSelected(position == 0);
                mBtnShareDoc.setSelected(position == 1);

                FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
                // getItem returns the cached page from mItems, so the live fragment is notified.
                // For example, swiping to page 1 calls onPageSelected(1) on the share-doc page.
                FmtMessageBase oCurrentFragment = (FmtMessageBase) oAdapter.getItem(mVpPager.getCurrentItem());
                oCurrentFragment.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //버튼 리스너 등록
        mIbBack.setOnClickListener(this);
        // Renaming is offered only for groups other than -2.
        if(mGroupId != -2L) {
            mBtnGroupName.setOnClickListener(this);
        }
        mBtnAttendee.setOnClickListener(this);
        mBtnShareDoc.setOnClickListener(this);
        mBtnGroupExit.setOnClickListener(this);
    }

    private void updateLayout() {
        FragmentSpec oFragmentSpec = MessageStatus.getInstance().findMessageStatus(this.getStatus());
        if ( oFragmentSpec != null) {
            Bundle data = oFragmentSpec.getArgument();
            int mode = 0;
            if(data != null) {
                // Mode 0 opens the attendee page and 1 the share-doc page. For example, if the
                // user is on shared documents during rotation, updateFragmentStatus saves 1 and
                // the new view opens at page 1.
                mode = data.getInt("KEY_GROUP_INFO_MODE", 0);
            }

            mBtnAttendee.setSelected(mode == 0);
            mBtnShareDoc.setSelected(mode == 1);
            mVpPager.setCurrentItem(mode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs before super so the registry holds the current tab and name before the state is
        // saved.
        updateFragmentStatus();
        super.onSaveInstanceState(outState);
    }

    private void updateFragmentStatus() {
        FragmentSpec oFragmentSpec = MessageStatus.getInstance().findMessageStatus(this.getStatus());
        if ( oFragmentSpec != null) {
            Bundle data = oFragmentSpec.getArgument();
            if(data == null) {
                // A missing bundle is replaced by a new one, and setArgument below stores it in
                // the spec.
                data = new Bundle();
            }

            // Falls back to page 0 if the view was never created.
            data.putInt("KEY_GROUP_INFO_MODE", mVpPager != null ? mVpPager.getCurrentItem() : 0);
            data.putString("KEY_GROUP_NAME", mGroupName);
            data.putBoolean("KEY_CHAT_CREATE_GROUP_RENAMED", mGroupNameModified);
            oFragmentSpec.setArgument(data);
        }
    }

    @Override
    public void onClick( View v ) {
        if(v.equals( mIbBack )) {
            // For group -1 the creator lists and the possibly renamed name go back to the caller
            // as result -2 before the pop. Other ids just pop.
            if(mGroupId == -1) {
                Bundle data = new Bundle();
                data.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", mCreateUserEmailList);
                data.putStringArrayList("KEY_GROUP_CREATE_USER_ID", mCreateUserIdList);
                data.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", mCreateUserNameList);
                data.putString("KEY_GROUP_NAME", mGroupName);
                data.putBoolean("KEY_CHAT_CREATE_GROUP_RENAMED", mGroupNameModified);
                setResult(-2, data);
            }
            getMessageContainerFragment().popBackStack();

        } else if(v.equals( mBtnGroupName )) {
            showGroupRenameDlg(mGroupId, mBtnGroupName.getText().toString());
        } else if(v.equals( mBtnGroupExit )) {
            // Nothing happens without a service connection; the call itself handles any user
            // feedback.
            if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
                if(MessagingPref.isGroupLeaveNotShowAgain(getActivity()) == true) {
                    // The button stays disabled until onGroupAPIRequestSuccess or
                    // onGroupAPIRequestFail re-enables it, so one tap sends one leave request.
                    mBtnGroupExit.setEnabled(false);
                    requestGroupLeave(mGroupId);
                } else {
                    showGroupLeaveDlg(mGroupId);
                }
            }
        } else if(v.equals( mBtnAttendee )) {
            mBtnAttendee.setSelected( true );
            mBtnShareDoc.setSelected( false );

            // setCurrentItem also fires onPageSelected, which sets the same selection again and
            // notifies the page.
            mVpPager.setCurrentItem(0);
        } else if(v.equals( mBtnShareDoc )) {
            mBtnAttendee.setSelected( false );
            mBtnShareDoc.setSelected( true );
            mVpPager.setCurrentItem(1);
        }
    }

    /**
     * Shows an input dialog seeded with the current label. A positive answer longer than 50
     * characters only shows a toast, and the name is unchanged.
     */
    private void showGroupRenameDlg(final long groupId, final String GroupName) {
            DlgFactory.createGroupRenameDialog(getActivity(), getActivity().getResources()
                    .getString(R.string.string_group_rename),
                    getActivity().getResources().getString(R.string.cm_btn_ok),
                    getActivity().getResources().getString(R.string.cm_btn_cancel),
                    GroupName, new InputDialogListener() {
                @Override
                public void onInputResult(boolean bPositive, boolean bNegative, String strValue) {
                    if (bPositive == true) {
                        if (strValue.length() > 50) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.group_name_exceed), Toast.LENGTH_SHORT).show();
                        } else if (mGroupId == -1L) {
                            mGroupName = strValue;
                            mGroupNameModified = true;
                            mBtnGroupName.setText(mGroupName);
                        } else {
                            // For a stored group the label changes only when the rename success
                            // callback arrives.
                            requestGroupRename(groupId, strValue);
                        }
                    }
                }
            }).show();


    }

    private void showGroupLeaveDlg(final long groupId) {
        int nResMessage;

        nResMessage = R.string.cowork_group_leave_message;

        // Yes/No dialog with a third "do not show again" button; that neutral button both leaves
        // the group and saves the preference that skips this dialog next time.
        dialog = DlgFactory.createDefaultDialog(getActivity(), null, 0, getActivity().getString(nResMessage)
                , getActivity().getString(R.string.cm_btn_yes), getActivity().getString(R.string.cm_btn_no), getActivity().getString(R.string.doNotShowAgain), true
                , new DialogListener() {
                    @Override
                    public void onClickDialogItem( boolean bPositive, boolean bNegative, boolean bNeutral, int viewId ) {
                        if(bPositive || bNeutral) {
                            mBtnGroupExit.setEnabled(false);
                            requestGroupLeave(groupId);
                            if(bNeutral) {
                                MessagingPref.setNotShowGroupLeave(getActivity(), true);
                            }
                        }
                    }
                });
        // The window type is changed before show(), so it takes effect when the window is added.
        dialog.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_TOAST;
        dialog.show();
    }

    @Override
    public void OnFragmentResult(int targetId, int resultId, Bundle bundle) {
        // The attendee page always receives the result first, whatever the target or the group id.
        super.OnFragmentResult(targetId, resultId, bundle);

        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.OnFragmentResult(targetId, resultId, bundle);
        }

        // For target 104 with result -1 on a group other than -1, the selected users are turned
        // into attendee data and sent as an add request; for group -1 only the attendee page
        // handles them.
        if (targetId == 104) {
            if(resultId == -1) {
                if(mGroupId != -1L) {
                    // 그룹 정보에서 Attendee 가져오기
                    ArrayList<PoResultTaskListData.TaskListDataUser> a_selectTaskDataUer = bundle.getParcelableArrayList("KEY_ADDRESS_RESULT_DATA");
                    ArrayList<PoMessagingAttendeeData> oMessagingAttendeeDataList = new ArrayList<PoMessagingAttendeeData>();

                    // Each selected task user becomes one attendee entry, and the list keeps the
                    // selection order.
                    for (PoResultTaskListData.TaskListDataUser oTaskUser : a_selectTaskDataUer) {
                        oMessagingAttendeeDataList.add(PoLinkConvertUtils.convertTaskUserDatatoMessageAttendeeData(oTaskUser));
                    }

                    requestGroupAttendeeAdd(mGroupId, oMessagingAttendeeDataList);
                }
            }
        }
    }

    @Override
    public void updateCurrentScene() {
        super.updateCurrentScene();

        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            // Both pages are refreshed. Calling getItem(1) builds and caches the share-doc page
            // even when the pager shows only one page.
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.updateCurrentScene();

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.updateCurrentScene();
        }
    }

    @Override
    public void onAttendeeListUpdated(int listSize) {
        // Ignored while this fragment is not visible, so the label keeps its last text until the
        // next update.
        if(isVisible()) {
            updateTabButtonText(mBtnAttendee, R.string.group_info_attendee, listSize);
        }
    }

    @Override
    public void onShareDocListUpdated(int listSize) {
        if(isVisible()) {
            updateTabButtonText(mBtnShareDoc, R.string.shareList, listSize);
        }
    }

    /**
     * Appends the count and colours it. For example, a label "Attendees" with count 3 gives
     * "Attendees 3", where the span runs from the first "3" to the end. A count of zero or less
     * shows the bare label.
     */
    private void updateTabButtonText (Button button, int stringId, int count) {
        if(count > 0) {
            String titleString = getActivity().getString(stringId) + " "+ count;
            Spannable spanText = new SpannableString(titleString);
            spanText.setSpan(new ForegroundColorSpan(Color.rgb(29, 127, 249)), titleString.indexOf(""+count), titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spanText);
        } else {
            String titleString = getActivity().getString(stringId);
            button.setText(titleString);
        }
    }

    @Override
    public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.onGroupAPIRequestStart(reqData);

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.onGroupAPIRequestStart(reqData);
        }
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.onGroupAPIRequestSuccess(reqData, resData);

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.onGroupAPIRequestSuccess(reqData, resData);
        }
        if ( resData.getResult().resultCode != 0 ) {
            // Code 900 for this group's "id" parameter shows a toast, returns -100 and pops. Code
            // 161 only warns, and other nonzero codes are ignored.
            if(resData.getResult().resultCode == 900) {
                long groupId = (long)reqData.getParam("id");
                if(groupId == mGroupId) {
                    String message = getActivity().getString(R.string.group_no_exist);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    setResult(-100);
                    getMessageContainerFragment().popBackStack();
                }
            } else if(resData.getResult().resultCode == 161) {
                String message = getActivity().getString(R.string.string_team_share_warning);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The new name is read from the request's "gn" parameter, because the response is only
        // used for its group id. sendUpdatedStatus runs even when another group was renamed.
        if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME) {
            long groupId = resData.getGroupRenameData().groupId;
            if(groupId == mGroupId) {
                mGroupName = (String) reqData.getParam("gn");
                mGroupId = groupId;
                mBtnGroupName.setText(mGroupName);
            }
            sendUpdatedStatus(getStatus());
        } else if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE) {
            // Re-enabled before the id check, so the button recovers even if the response names
            // another group.
            mBtnGroupExit.setEnabled(true);
            long groupId = resData.getGroupLeaveData().groupId;
            if(groupId == mGroupId) {
                setResult(-100);
                getMessageContainerFragment().popBackStack();
            }
        }

    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.onGroupAPIRequestFail(reqData, resData);

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.onGroupAPIRequestFail(reqData, resData);
        }

        if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE ) {
            mBtnGroupExit.setEnabled(true);
        }
    }

    @Override
    public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.onGroupAPIRequestCanceled(reqData);

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.onGroupAPIRequestCanceled(reqData);
        }
    }

    @Override
    public void onGroupPushReceived(PoLinkHttpPushData oPushData) {
        if(mVpPager != null) {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter) mVpPager.getAdapter();
            FmtMessageBase attendeeFragment = (FmtMessageBase) oAdapter.getItem(0);
            attendeeFragment.onGroupPushReceived(oPushData);

            FmtMessageBase shareDocFragment = (FmtMessageBase) oAdapter.getItem(1);
            shareDocFragment.onGroupPushReceived(oPushData);
        }
        if(oPushData.pushType.equalsIgnoreCase("MESSAGE")) {
            requestGroupList();
        } else if(oPushData.pushType.equalsIgnoreCase("GROUPRENAME")) {
            long groupId = oPushData.groupid;

            if(groupId == mGroupId) {
                // The new title is read from the message manager's cached group data, not from the
                // push itself.
                PoLinkMessageData oMessageData = PoLinkMessageManager.getInstance().getData();
                UIGroupData uiData = oMessageData.getGroupData(groupId);
                mGroupName = uiData.getGroupTitle();

                mGroupId = groupId;
                mBtnGroupName.setText(mGroupName);
            }
        } else if(oPushData.pushType.equalsIgnoreCase("GROUPLEAVE")) {
            long groupId = oPushData.groupid;

            // 지금 대상의 그룹
            if(groupId == mGroupId && getActivity() != null) {
                String message = getActivity().getString(R.string.group_no_exist_exit);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                setResult(-100);
                getMessageContainerFragment().popBackStack();
            }
        }
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {

    }

    @Override
    public void onCreateUserListUpdated(ArrayList<String> idList, ArrayList<String> nameList, ArrayList<String> emailList) {
        mCreateUserIdList = idList;
        mCreateUserNameList = nameList;
        mCreateUserEmailList = emailList;

        if(!mGroupNameModified) {
            String groupTitle = "";
            // Loops over the id list's size and reads the name and email lists at the same index.
            // An empty name, or the literal text "null", falls back to the email. For example,
            // names A and "null" with emails a and b give "A, b".
            for(int i=0;i<mCreateUserIdList.size();i++) {
                String userName = mCreateUserNameList.get(i);
                String userEmail = mCreateUserEmailList.get(i);

                if(userName.equals("null") || TextUtils.isEmpty(userName)) {
                    groupTitle += (userEmail + ", ");
                } else {
                    groupTitle += (userName + ", ");
                }
            }

            // Removes the trailing separator left by the last entry; an empty list gives an empty
            // title.
            if(groupTitle.endsWith(", ")) {
                groupTitle = groupTitle.substring(0, groupTitle.length() - 2);
            }

            // Cut to 50 characters, the same limit the rename dialog enforces.
            if(groupTitle.length() > 50) {
                groupTitle = groupTitle.substring(0, 50);
            }

            mGroupName = groupTitle;
            mBtnGroupName.setText(groupTitle);
        }
    }
}
