/*
 * Shows the signed-in user's message groups as a list and changes the header, rows and layouts to
 * match the account status: normal, unverified or guest. GroupUpdateTask reads the cached group
 * data in the background. On the UI thread it then calls updateGroupList, updatePOTGroupUnverified
 * or showUnverifiedView. The first two rebuild mListData, which may start with a button row whose
 * id is -1 or -2, refresh the shared adapter and let updateEmptyLayout choose between the list and
 * the empty layout. Server results and pushes come in through onGroupAPIRequestSuccess and
 * onGroupPushReceived, and most of them re-run the task and report the new-message count to the
 * listener. Taps and long-press menus open other screens by pushing a status code and a bundle
 * with the group id and name onto the container's back stack.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.adapter.FmtGroupListAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.guest.PoLinkGuestInduce;
import com.privenex.service.pref.MessagingPref;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Message-tab fragment that keeps mListData, the adapter and the visible layouts in step, and
 * routes every row action through getMessageContainerFragment().
 */
public class FmtMessageMainGroup extends FmtMessageBase {

    /**
     * The simple class name, also returned by getFragmentTag as this fragment's tag.
     */
    final public static String TAG = FmtMessageMainGroup.class.getSimpleName();
    public static final int REQ_GROUP_MENU = 100;

    /*************************************************************************
     * Member Variables
     *************************************************************************/

    // Layout
    View mView;
    /**
     * Top bar that starts group creation. It is shown to normal users when the list is empty or
     * while scrolling up, and hidden while scrolling down.
     */
    LinearLayout mLlAddGroup;
    /**
     * Banner for unverified users; updateUnverifiedBanner fills its summary and description texts.
     */
    LinearLayout mLlUnvefified;
    TextView mTvSummary;
    TextView mTvDesc;
    ListView mLvGroup;
    /**
     * Stub for the empty-state layout. It is inflated at most once, and the result is kept in
     * mRlGroupMessageEmpty.
     */
    ViewStub mStubEmpty;
    /**
     * Stays null until updateEmptyLayout inflates the stub, so every visibility change on it
     * checks for null first.
     */
    RelativeLayout mRlGroupMessageEmpty;
    /**
     * Full unverified layout that showUnverifiedView shows when an unverified user has no -2
     * group; the other update paths hide it.
     */
    RelativeLayout mRlUnverified;
    Button mBtnVerify;
    TextView mTvUnverifiedSummary;
    /**
     * Container of the list. Only setGuestLoginInduce(true) hides it, and updateCurrentScene uses
     * that state as its signal.
     */
    RelativeLayout mRlGroupList;
    PoLinkGuestInduce mGuestInduce;

    // Listener
    FmtMessageMainGroupListener mListener;

    // Data
    private ArrayList<UIGroupData> mListData;
    /**
     * Created on the first update and then reused; later updates only change mListData in place
     * and call notifyDataSetChanged.
     */
    private FmtGroupListAdapter mListAdapter;

    // Listener
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The action runs only when checkServiceConnection returns true; otherwise the click
            // does nothing.
            if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
                if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
                    //임시계정일 경우에는 계정변경화면으로,
                    Intent intent = new Intent(getActivity(), ActPOSettingAccountChangeEmail.class);
                    getActivity().startActivity(intent);
                }
                else{
                    // KEY_MODE 0 with screen 104 matches what the -1 row does in
                    // mItemClickListener, so the bar and the row open the same screen.
                    Bundle data = new Bundle();
                    data.putInt("KEY_MODE", 0);
                    getMessageContainerFragment().pushBackStack(104, data);
                }
            }
        }
    };

    /**
     * Row 0 is handled as the button row: -1 opens group creation, -2 sends a verification mail,
     * and any other id at position 0 does nothing. Rows from position 1 on open that group's
     * conversation.
     */
    private ListView.OnItemClickListener mItemClickListener = new ListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            final UIGroupData groupItem = mListData.get(position);

            if(position == 0) {

                if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {

                    // 1. 그룹 추가 버튼
                    if(groupItem.getGroupId() == -1L) {
                        Bundle data = new Bundle();
                        data.putInt("KEY_MODE", 0);
                        getMessageContainerFragment().pushBackStack(104, data);

                    } else if(groupItem.getGroupId() == -2L) {

                        // 2. POT button: send verification mail
                        PoLinkServiceUtil.sendVerifyMail(getActivity(), FmtMessageMainGroup.this);
                    }
                }

            } else {

                Bundle param = new Bundle();
                param.putLong("KEY_GROUP_ID", groupItem.getGroupId());
                param.putString("KEY_GROUP_NAME", groupItem.getGroupTitle());
                // getLastMessageData() is dereferenced here without a check, so each real group
                // row needs last-message data.
                param.putInt("KEY_GROUP_LAST_MID", groupItem.getLastMessageData().getId());

                // The -2 group opens screen 105 and every other group opens 101, both with the
                // same bundle.
                if(groupItem.getGroupId() == -2L) {
                    getMessageContainerFragment().pushBackStack(105, param);
                } else {
                    getMessageContainerFragment().pushBackStack(101, param);
                }

                // Notification Clear
                NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the status-bar notification whose id is the group id narrowed to int;
                // for example, group 42 clears notification 42.
                notificationManager.cancel((int) groupItem.getGroupId());

                sendGroupItemClicked(groupItem);
            }
        }
    };

    /**
     * A long press opens a three-item menu. For the -2 group it offers info, share list and leave;
     * for other real groups it offers info, rename and leave; the -1 row gets no menu. Returning
     * true consumes the press, so no ordinary click follows.
     */
    private ListView.OnItemLongClickListener mItemLongClickListener = new ListView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            final UIGroupData groupItem = mListData.get(position);

            if(groupItem.getGroupId() == -2L) {
                DlgFactory.createPOTGroupMenu(getActivity(), groupItem.getGroupTitle(), new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if(position == 0) {
                            groupItemShowGroupInfo(groupItem);
                        } else if(position == 1) {
                            groupItemShowShareList(groupItem);
                        } else if(position == 2) {
                            groupItemLeave(groupItem);
                        }
                    }
                }).show();
            } else if(groupItem.getGroupId() != -1L) {

                DlgFactory.createCoWorkGroupMenu(getActivity(), groupItem.getGroupTitle(), new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if(position == 0) {
                            groupItemShowGroupInfo(groupItem);
                        } else if(position == 1) {
                            groupItemRename(groupItem);
                        } else if(position == 2) {
                            groupItemLeave(groupItem);
                        }
                    }
                }).show();
            }

            return true;
        }
    };

    /**
     * Last estimated scroll offset in pixels; each onScroll compares against it to tell the scroll
     * direction.
     */
    private int mScrollY = 0;
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // estimate the scroll offset from the first visible child
            View firstChild = mLvGroup.getChildAt(0);
            // With no children, as in an empty list, nothing is computed and mScrollY keeps its
            // value.
            if (firstChild != null) {
                // The estimate treats every row above as having the height of the first visible
                // child. For example, position 3 with height 100 and top -40 gives 40 + 300 = 340.
                int scrollY = (-firstChild.getTop() + mLvGroup.getFirstVisiblePosition() * firstChild.getHeight());
                // scrolled toward the top
                if (scrollY < mScrollY) {
                    // Scrolling up restores the header using the same status rules as
                    // updateGroupList; any other status leaves the header unchanged.
                    PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
                    if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                        mLlAddGroup.setVisibility(View.VISIBLE);
                        mLlUnvefified.setVisibility(View.GONE);
                    } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                        mLlAddGroup.setVisibility(View.GONE);
                        mLlUnvefified.setVisibility(View.VISIBLE);
                        updateUnverifiedBanner();
                    }
                // scrolled toward the bottom
                } else if (scrollY > mScrollY) {
                    // Scrolling down only hides the add bar; the unverified banner keeps its
                    // current visibility.
                    mLlAddGroup.setVisibility(View.GONE);
                }

                // The offset is stored even when it is equal, so the next call compares against
                // the latest position.
                mScrollY = scrollY;
            }
        }
    };

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public int getStatus() {
        // Status code of this screen; it is also passed to sendUpdatedStatus after a successful
        // leave or rename.
        return 100;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /*************************************************************************
     * Public Methods
     *************************************************************************/

    public void setMessageMainGroupListener(FmtMessageMainGroupListener listener) {
        mListener = listener;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the root's XML layout params are not applied until
        // the caller attaches the view.
        mView = inflater.inflate(R.layout.message_fragment_group_list_layout, null);
        mRlGroupList = (RelativeLayout)mView.findViewById(R.id.rlGrouplist);
        mLlAddGroup = (LinearLayout)mView.findViewById(R.id.llAddGroup);
        mLlUnvefified = (LinearLayout)mView.findViewById(R.id.llUnverified);
        mTvSummary = (TextView)mView.findViewById(R.id.tvSummary);
        mTvDesc = (TextView)mView.findViewById(R.id.tvDesc);
        mLvGroup = (ListView)mView.findViewById(R.id.lvGrouplist);
        mStubEmpty = (ViewStub)mView.findViewById(R.id.stubEmpty);
        mRlUnverified = (RelativeLayout)mView.findViewById(R.id.rlUnverified);
        mBtnVerify = (Button)mView.findViewById(R.id.btnVerify);
        mTvUnverifiedSummary = (TextView)mView.findViewById(R.id.tvUnverifiedSummary);
        mGuestInduce = (PoLinkGuestInduce)mView.findViewById(R.id.guestLoginInduce);
        
        // apply the verify button color of the given theme
        Bundle  bundle = getArguments();
        if(null != bundle)
        {
        	// The "color_theme" value picks the verify button's text color and is compared
        	// ignoring case. A missing bundle, a missing key or any other value keeps the layout's
        	// default styling.
        	final String themeColor = bundle.getString("color_theme",null);
        	
        	if(null != themeColor){
	        	if(themeColor.equalsIgnoreCase("SHEET")) {

	                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
	                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_green));
	        		
	        	}else if (themeColor.equalsIgnoreCase("SLIDE")) {
	        		
	                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
	                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_yellow));
	                
	        	}else if (themeColor.equalsIgnoreCase("PDF")){
	        		
	                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
	                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_red));
	        		
	        	}else if(themeColor.equalsIgnoreCase("EDITOR_DEFAULT"))
	        	{

	                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
	                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_blue));
	        	}
        	}
        }

        // Listeners are attached only after all views are found, because the click and scroll
        // handlers use mLlAddGroup, mLvGroup and the banner views.
        mLlAddGroup.setOnClickListener(mOnClickListener);
        mLvGroup.setOnItemClickListener(mItemClickListener);
        mLvGroup.setOnItemLongClickListener(mItemLongClickListener);
        mLvGroup.setOnScrollListener(mOnScrollListener);

        // The verify button in the full unverified layout sends the same mail as tapping the -2
        // row.
        mBtnVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // send verification mail
                PoLinkServiceUtil.sendVerifyMail(getActivity(), FmtMessageMainGroup.this);
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the cached group list at once; if the server fetch below succeeds, the list is
        // reloaded again.
        new GroupUpdateTask().execute();
        if(mListener != null) {
            mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
        }

        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
        }
        // The server list is requested only when this page is the current one: index 0 for
        // isOrangeProUser users and index 1 for all others.
        if ((PoLinkUserInfo.getInstance().isOrangeProUser() == false && getMessageCurrentIndex() == 1)
                || (PoLinkUserInfo.getInstance().isOrangeProUser() && getMessageCurrentIndex() == 0)) {
            //그룹 리스트를 서버에서 가져오도록 함.
            requestGroupList();
        }

        // log the page only when not recreated
        if(mRecreate == false) {
            updatePageCreateLog("Cowork", "GroupList");
        }
    }

    /*************************************************************************
     * Private Methods
     *************************************************************************/

    private void updateEmptyLayout() {

        // The guest prompt is always hidden here; onPageSelected calls setGuestLoginInduce when a
        // guest needs it.
        mGuestInduce.setVisibility(View.GONE);

        // More than one row means at least one real group after the leading button row. For
        // example, a normal user with no groups has only [-1], which is size 1, so the empty
        // branch runs.
        if(mListData != null && mListData.size() > 1) {

            // View Gone
            mLlAddGroup.setVisibility(View.GONE);
            if(mRlGroupMessageEmpty != null) {
                mRlGroupMessageEmpty.setVisibility(View.GONE);
            }

            // View Visible
            mLvGroup.setVisibility(View.VISIBLE);
            mRlUnverified.setVisibility(View.GONE);

        } else {

            PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
            if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                mLlAddGroup.setVisibility(View.VISIBLE);
                mLlUnvefified.setVisibility(View.GONE);

            } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                mLlAddGroup.setVisibility(View.GONE);
                // Scans mListData for a -2 row to decide whether the unverified banner is shown.
                boolean hasPOT = false;
                for(UIGroupData group : mListData) {
                    if(group.getGroupId() == -2L) {
                        hasPOT = true;
                        break;
                    }
                }
                if(hasPOT) {
                    mLlUnvefified.setVisibility(View.VISIBLE);
                } else {
                    mLlUnvefified.setVisibility(View.GONE);
                }
                updateUnverifiedBanner();
            }

            // ViewStub.inflate can be called only once, so after the first time the inflated
            // layout is kept and only made visible again.
            if(mRlGroupMessageEmpty != null) {
                mRlGroupMessageEmpty.setVisibility(View.VISIBLE);
            } else {
                mRlGroupMessageEmpty = (RelativeLayout)mStubEmpty.inflate();
            }

            // View Gone
            mLvGroup.setVisibility(View.GONE);
            mRlUnverified.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the summary with the number of rows in mListData, or zero when it is null. The
     * description is built as HTML: the status text in white, the verify label underlined in light
     * blue, then an inline image.
     */
    private void updateUnverifiedBanner() {
        int count = 0;
        if(mListData != null) {
            count = mListData.size();
        }
        mTvSummary.setText(getString(R.string.unverifiedGroupExist, count));

        String text;
        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
            text = getContext().getResources().getString(R.string.DMFI_orange_unverifiedDesc);
        } else {
            text = getContext().getResources().getString(R.string.unverifiedDesc);
        }
        String verify = getResources().getString(R.string.userstate_unverified_btn);
        // Resolves the inline image; only the source "icon" yields the arrow drawable, and any
        // other source returns null.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                Drawable drawable = null;
                if (source.equals("icon")) {
                    drawable = getResources().getDrawable(R.drawable.btn_arrow_n);
                    // Bounds must be set before Html lays out the image span, because a drawable
                    // with empty bounds would take no space.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        };
        text = "<font color='#ffffff'>" + text + "</font>";
        verify = "<font color='#5ac3ff'><u>" + verify + "</u></font>";
        // The single space separates the status text from the verify link.
        Spanned htmlText = Html.fromHtml(text + " " + verify + "<img src='icon'>", imageGetter, null);
        mTvDesc.setText(htmlText);
    }

    /**
     * Sets the header for the account status, shows the list, and rebuilds mListData as an
     * optional button row followed by groupList. updateEmptyLayout runs afterwards and may
     * override the visibility set here, for example by showing the empty layout when only the
     * button row exists.
     */
    public void updateGroupList(ArrayList<UIGroupData> groupList) {

        PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
        if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
            mLlAddGroup.setVisibility(View.VISIBLE);
            mLlUnvefified.setVisibility(View.GONE);
        } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
            mLlAddGroup.setVisibility(View.GONE);
            mLlUnvefified.setVisibility(View.VISIBLE);
            updateUnverifiedBanner();
        }

        if(mRlGroupMessageEmpty != null) {
            mRlGroupMessageEmpty.setVisibility(View.GONE);
        }
        mLvGroup.setVisibility(View.VISIBLE);
        mRlUnverified.setVisibility(View.GONE);
        mGuestInduce.setVisibility(View.GONE);

        if(mListData == null) {
            mListData = new ArrayList<UIGroupData>();
        }
        mListData.clear();
        // Normal users always get the -1 row first, which is the create row that position 0 in
        // mItemClickListener expects.
        if((userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL)) {

            // Add 'Group Create' button.
            UIGroupData groupAdd = new UIGroupData(-1L);
            mListData.add(groupAdd);

        } else if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {

            // Unverified users get the -2 row only when groupList contains a -2 group; otherwise
            // no button row is added.
            boolean hasPOT = false;
            for(UIGroupData group : groupList) {
                if(group.getGroupId() == -2L) {
                    hasPOT = true;
                    break;
                }
            }
            if(hasPOT) {
                // Add 'POT' button.
                UIGroupData poTGroup = new UIGroupData(-2L);
                mListData.add(poTGroup);
            }
        }

        // Groups are appended in the order groupList gives them, and groupList itself is left
        // unchanged.
        mListData.addAll(groupList);
        updateEmptyLayout();

        // The adapter is built around mListData itself, so clearing and refilling that same list
        // is what notifyDataSetChanged shows.
        if(mListAdapter == null) {
            mListAdapter = new FmtGroupListAdapter(getActivity(), R.layout.message_grouplist_layout_item, mListData);
            mListAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
            mLvGroup.setAdapter(mListAdapter);
        }

        mListAdapter.notifyDataSetChanged();

        sendGroupListUpdated();
    }

    /**
     * Unverified path when the data holds a -2 group: the list becomes exactly two rows, the -2
     * button row and the real -2 group, and all other groups are dropped. groupList must contain a
     * -2 entry, which onPostExecute checks before calling; otherwise the row added below would be
     * null.
     */
    public void updatePOTGroupUnverified(ArrayList<UIGroupData> groupList) {
        if(mListData == null) {
            mListData = new ArrayList<UIGroupData>();
        }
        mListData.clear();

        // Add 'POT' button.
        UIGroupData poTGroup = new UIGroupData(-2L);
        mListData.add(poTGroup);

        UIGroupData POTgroup = null;
        for(UIGroupData group : groupList) {
            if(group.getGroupId() == -2L) {
                POTgroup = group;
                break;
            }
        }

        mListData.add(POTgroup);

        if(mListAdapter == null) {
            mListAdapter = new FmtGroupListAdapter(getActivity(), R.layout.message_grouplist_layout_item, mListData);
            mListAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
            mLvGroup.setAdapter(mListAdapter);
        }

        mListAdapter.notifyDataSetChanged();
        // Two rows make the size greater than 1, so updateEmptyLayout shows the list.
        updateEmptyLayout();
        sendGroupListUpdated();
    }

    /**
     * Replaces the list area with the full unverified layout. The summary shows result.size()
     * groups, or the not-exist text when result is empty.
     */
    private void showUnverifiedView(ArrayList<UIGroupData> result) {
        mLlAddGroup.setVisibility(View.GONE);
        mLvGroup.setVisibility(View.GONE);
        mGuestInduce.setVisibility(View.GONE);
        if(mRlGroupMessageEmpty != null) {
            mRlGroupMessageEmpty.setVisibility(View.GONE);
        }
        mRlUnverified.setVisibility(View.VISIBLE);

        if(result.size() > 0) {
            mTvUnverifiedSummary.setText(getString(R.string.unverifiedGroupExist, result.size()));
        } else {
            mTvUnverifiedSummary.setText(getString(R.string.unverifiedGroupNotExist));
        }
    }

    /**
     * Opens info screen 102 with the group name and id; groupItemShowShareList opens the same
     * screen with KEY_GROUP_INFO_MODE set to 1.
     */
    private void groupItemShowGroupInfo(final UIGroupData groupItem) {

        Bundle data = new Bundle();
        data.putString("KEY_GROUP_NAME", groupItem.getGroupTitle());
        data.putLong("KEY_GROUP_ID", groupItem.getGroupId());
        getMessageContainerFragment().pushBackStack(102, data);
    }

    private void groupItemShowShareList(final UIGroupData groupItem) {

        Bundle data = new Bundle();
        data.putString("KEY_GROUP_NAME", groupItem.getGroupTitle());
        data.putLong("KEY_GROUP_ID", groupItem.getGroupId());
        data.putInt("KEY_GROUP_INFO_MODE", 1);
        getMessageContainerFragment().pushBackStack(102, data);
    }

    private void groupItemRename(final UIGroupData groupItem) {
        showGroupRenameDlg(groupItem);
    }

    /**
     * Leaving skips the confirmation once the user has chosen "do not show again" in
     * showGroupLeaveDlg.
     */
    private void groupItemLeave(final UIGroupData groupItem) {

        if(MessagingPref.isGroupLeaveNotShowAgain(getActivity())) {
            requestGroupLeave(groupItem.getGroupId());
        } else {
            showGroupLeaveDlg(groupItem);
        }
    }

    @Override
    public void OnFragmentResult(int requestStatus, int resultCode, Bundle data) {
        super.OnFragmentResult(requestStatus, resultCode, data);

            // Only status 104 is handled specially, and a non-OK result for it does nothing. Any
            // other request status reloads the cached list, fetches from the server and reports
            // the count.
            if(requestStatus == 104) {

                if(resultCode == Activity.RESULT_OK) {
                    // Each selected user adds one name to the title. The name is used unless it is
                    // empty or the literal text "null", in which case the email is used. For
                    // example, names alpha and beta build "alpha, beta, ", which is trimmed to
                    // "alpha, beta".
                    ArrayList<PoResultTaskListData.TaskListDataUser> a_selectTaskDataUser = data.getParcelableArrayList("KEY_ADDRESS_RESULT_DATA");
                    long groupId = -1L;
                    String groupTitle = "";
                    ArrayList<String> userIdList = new ArrayList<String>();
                    ArrayList<String> userNameList = new ArrayList<String>();
                    ArrayList<String> userEmailList = new ArrayList<String>();
                    for(int i = 0; i < a_selectTaskDataUser.size(); i++) {
                        PoResultTaskListData.TaskListDataUser user = a_selectTaskDataUser.get(i);
                        String userId = user.userId;
                        String userName = user.name;
                        String userEmail = user.email;
                        if(userName.equals("null") | TextUtils.isEmpty(userName)) {
                            groupTitle = groupTitle + userEmail + ", ";
                        } else {
                            groupTitle = groupTitle + userName + ", ";
                        }

                        userIdList.add(userId);
                        userNameList.add(userName);
                        userEmailList.add(userEmail);
                    }
                    if(groupTitle.endsWith(", ")) {
                        groupTitle = groupTitle.substring(0, groupTitle.length() - 2);
                    }

                    // Titles are capped at 50 characters, the same limit the rename dialog
                    // enforces.
                    if(groupTitle.length() > 50) {
                        groupTitle = groupTitle.substring(0, 50);
                    }
                    // The bundle carries id -1 and three parallel lists, with the same index per
                    // user, to the next screen.
                    Bundle param = new Bundle();
                    param.putLong("KEY_GROUP_ID", groupId);
                    param.putString("KEY_GROUP_NAME", groupTitle);
                    param.putStringArrayList("KEY_GROUP_CREATE_USER_ID", userIdList);
                    param.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", userEmailList);
                    param.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", userNameList);


                    if(groupId == -2L) {
                        getMessageContainerFragment().pushBackStack(105, param);
                    } else {
                        getMessageContainerFragment().pushBackStack(101, param);
                    }
                }

            }else {
                new GroupUpdateTask().execute();

                requestGroupList();

                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }
            }
    }

    /**
     * The rename dialog is prefilled with the current title. OK with more than 50 characters shows
     * a toast and sends nothing, exactly 50 is accepted, and cancel does nothing.
     */
    private void showGroupRenameDlg(final UIGroupData groupItem) {

        DlgFactory.createGroupRenameDialog(getActivity(), getActivity().getResources().getString(R.string.string_group_rename),
                getActivity().getResources().getString(R.string.cm_btn_ok),
                getActivity().getResources().getString(R.string.cm_btn_cancel), groupItem.getGroupTitle(), new InputDialogListener() {
                    @Override
                    public void onInputResult(boolean bPositive, boolean bNegative, String value) {

                        if(bPositive) {

                            if(value.length() > 50) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.group_name_exceed), Toast.LENGTH_SHORT).show();
                            } else {
                                requestGroupRename(groupItem.getGroupId(), value);
                            }
                        }
                    }
                }).show();
    }

    private void showGroupLeaveDlg(final UIGroupData groupItem) {

        int msg = R.string.cowork_group_leave_message;

        DlgFactory.createDefaultDialog(getActivity(), null, 0, getActivity().getString(msg),
                getActivity().getString(R.string.cm_btn_yes),
                getActivity().getString(R.string.cm_btn_no),
                getActivity().getString(R.string.doNotShowAgain),
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {

                        // Yes and the neutral "do not show again" button both leave the group.
                        // Neutral also stores the preference, so groupItemLeave skips this dialog
                        // next time.
                        if(bPositive || bNeutral) {

                            requestGroupLeave(groupItem.getGroupId());

                            if(bNeutral) {
                                MessagingPref.setNotShowGroupLeave(getActivity(), true);
                            }
                        }
                    }
                }).show();
    }

    /**
     * With show true, it hides the empty stub and the list container and shows the prompt in state
     * 102, with a login button that calls startSwapGuestLogin. With show false, it restores the
     * container and hides the prompt without fetching anything.
     */
    private void setGuestLoginInduce(boolean show) {

        if(show) {
            mStubEmpty.setVisibility(View.GONE);
            mRlGroupList.setVisibility(View.GONE);
            mGuestInduce.setVisibility(View.VISIBLE);
            mGuestInduce.setMessageState(102);
            mGuestInduce.setLoginButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startSwapGuestLogin();
                }
            });
        } else {
            mRlGroupList.setVisibility(View.VISIBLE);
            mGuestInduce.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCurrentScene() {
        super.updateCurrentScene();

        // Only setGuestLoginInduce(true) hides mRlGroupList, so GONE here means the guest prompt
        // is showing.
        if(mRlGroupList.getVisibility() == View.GONE) {
            // change layout from guest to user
            setGuestLoginInduce(false);
            requestGroupList();
        }
    }

    /*************************************************************************
     * Notify Methods
     *************************************************************************/

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
    	
    	// Result code 0 counts as success and is dispatched by the request's sub-category; any
    	// other code goes to the error branch below.
    	if(resData.getResult().resultCode == 0) 
    	{
    		if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE) 
            {
                long groupId = resData.getGroupLeaveData().groupId;
                PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;

                // remove the left group from the list
                if (userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                    if(mListData != null) {
                        for(UIGroupData groupData : mListData) {
                            if(groupData.getGroupId() == groupId) {
                                mListData.remove(groupData);
                                mListAdapter.notifyDataSetChanged();
                                updateEmptyLayout();
                                break;
                            }
                        }
                    }
                } else if(userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    new GroupUpdateTask().execute();
                }

                // After a leave, the status is reported and the count is refreshed from the server
                // for every user status.
                sendUpdatedStatus(getStatus());
                requestNewMessageCount();
            }
            else
    		if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME) {
                // Rename, list and message-list successes all reload the cached data and report
                // the count; only rename also reports the status.
                new GroupUpdateTask().execute();

                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }

                sendUpdatedStatus(getStatus());
            }
            else
            if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST)
            {
                new GroupUpdateTask().execute();

                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }
            }
            else
            if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST)
            {
                new GroupUpdateTask().execute();

                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }
            }
            else
            if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT)
            {

            }
    	}
    	else
        {
            // For a failed leave, only code 900 is handled: a group-not-exist toast, a reload, the
            // count and a server count request. Other leave failures are ignored.
            if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE) {
                if(resData.getResult().resultCode == 900) {
                    // group does not exist
                    if (getActivity() != null) {
                        String msg = getActivity().getString(R.string.group_no_exist);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        new GroupUpdateTask().execute();
                        if(mListener != null) {
                            mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                        }
                    }
                    requestNewMessageCount();
                }
            } else if(resData.getResult().resultCode == 161) {
                String msg = getActivity().getString(R.string.string_team_share_warning);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Reads the group list from PoLinkMessageManager off the UI thread and applies it to the views
     * on the UI thread.
     */
    public class GroupUpdateTask extends AsyncTask<Object, Object, ArrayList<UIGroupData>> {
        @Override
        protected ArrayList<UIGroupData> doInBackground(Object... params) {
            PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
            return data.getGroupList();
        }

        @Override
        protected void onPostExecute(ArrayList<UIGroupData> result) {
            // Results that arrive while the fragment is not visible are dropped without touching
            // any views.
            if(!FmtMessageMainGroup.this.isVisible()) {
            	return;
            }
            PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
            // Normal users go to updateGroupList. Unverified users get the two-row POT list when
            // result has a -2 group, or the full unverified layout otherwise. Any other status
            // changes nothing.
            if(userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                updateGroupList(result);
            } else if(userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
            	
                boolean hasPOT = false;
                for(UIGroupData group : result) {
                    if(group.getGroupId() == -2L) {
                        hasPOT = true;
                        break;
                    }
                }

                if(hasPOT) {
                	updatePOTGroupUnverified(result);
                }else{
                	showUnverifiedView(result);
                }
            }
        }
    }

    @Override
    public void onGroupPushReceived(PoLinkHttpPushData pushData) {
    	
        // Push types are compared ignoring case, and MESSAGE only triggers a server fetch.
        // GROUPRENAME and GROUPLEAVE update the cache only for a group already known, then reload
        // and report the count. GROUPLEAVE also fetches from the server even when the group is
        // unknown.
        if(pushData.pushType.equalsIgnoreCase("MESSAGE")) {
            requestGroupList();
            
        } else if(pushData.pushType.equalsIgnoreCase("GROUPRENAME")) {
            PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
            if(data.getGroupData(pushData.groupid) != null) {
                data.updateGroupName(pushData.groupid, pushData.GroupName);
                new GroupUpdateTask().execute();
                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }
            }
        } else if(pushData.pushType.equalsIgnoreCase("GROUPLEAVE")) {

            PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
            if(data.getGroupData(pushData.groupid) != null) {
                data.updateGroupLeave(pushData.groupid);
                new GroupUpdateTask().execute();
                if(mListener != null) {
                    mListener.onNewMessageCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount());
                }
            }

            requestGroupList();
        }
    }
    
    /**************************************************************
     * OnAccount interface
     **************************************************************/
    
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
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // check for safe state
        if (getActivity() == null || isDetached() == true) {
            return;
        }

        // Clears the stored search-add-friend entry each time this page is selected.
        PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());

        // Guests get the login prompt and no fetch; other users get the list restored and fetched
        // from the server.
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            setGuestLoginInduce(true);
        } else {
            setGuestLoginInduce(false);
            requestGroupList();
        }
    }

    /*************************************************************************
     * Callback Interface
     *************************************************************************/

    public interface FmtMessageMainGroupListener {

        public void onClickAddGroup();
        public void onNewMessageCount(int newMessageCount);
    }
}
