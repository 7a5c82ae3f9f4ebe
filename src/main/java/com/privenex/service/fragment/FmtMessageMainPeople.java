/*
 * Shows the signed-in user's friend list as one page of the messaging screen. It adds a search box
 * that filters the list and an add-by-email row, and it can switch to an unverified-account view
 * or a guest login prompt. PeopleUpdateTask loads contacts from PoFriendOperator off the main
 * thread, and updateContactList rebuilds mData (header rows plus visible contacts) for the shared
 * FmtPeopleListAdapter; search rebuilds that same mData from the cached mContactList. The fragment
 * registers as a PoFriendOperator callback once its activity is created and unregisters in
 * onDestroy, and each finished friend operation reloads the list and clears the search. Tapping a
 * contact opens a chat through the container fragment's back stack, and a long press offers to
 * hide that friend.
 */
package com.privenex.service.fragment;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FmtPeopleListAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.guest.PoLinkGuestInduce;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

/**
 * Implements the friend operator callback so that add, hide, sync and update results come back
 * through onFriendEventFinish, which reloads the list; the account-result callbacks are accepted
 * but do nothing here.
 */
public class FmtMessageMainPeople extends FmtMessageBase implements PoFriendOperator.PoFriendOperatorCallback {

    public static final int REQ_PEOPLE_MENU = 100;

    public static final String TAG = FmtMessageMainPeople.class.getSimpleName();

    /**
     * Optional host hook used only by the add-people row; while it is null, tapping that row does
     * nothing.
     */
    FmtMessageMainPeopleListener mListener;

    public void setMessageMainPeopleListener(FmtMessageMainPeopleListener listener) {
        mListener = listener;
    }

    View mView;

    LinearLayout mLlAddSyncSearch;

    LinearLayout mLlAddPeople;

    LinearLayout mLlSync;
    RelativeLayout mRlSync;
    TextView mTvSync;
    ImageButton mIbSyncCancel;

    RelativeLayout mRlList;
    /**
     * The empty-state layout stays a ViewStub until a normal account first has no contacts to
     * show; mRlEmpty is null until updatePeopleListEmpty inflates it, which is why every use of
     * mRlEmpty is null-checked.
     */
    ViewStub mStubEmpty;
    RelativeLayout mRlEmpty;
    RelativeLayout mRlUnverified;
    ImageView mIvPeopleEmpty;
    TextView mTvPeopleEmpty;
    ImageView mIvArrow;
    Button mBtnVerify;

    ListView mLvPeopleList;

    EditText mEtSearch;
    ImageButton mIbSearchClear;
    ImageView mIvSearchNormal;
    ImageView mIvSearchFocused;
    LinearLayout mLlSearchAdd;
    RelativeLayout mRlLoading;
    RelativeLayout mTvSearchResultTitle;
    TextView mTvNoSearchResult;

    /**
     * Created lazily by whichever of search or updateContactList runs first and bound to the mData
     * instance; both methods refill that same list in place with clear and add, so the adapter
     * keeps seeing current rows after notifyDataSetChanged.
     */
    FmtPeopleListAdapter mAdapter;

    /**
     * mData is what the ListView shows, including header and action rows; mContactList holds the
     * last full friend list loaded, which search filters and resetSearch redisplays without a new
     * load.
     */
    ArrayList<UiPoLinkContactItem> mData;
    ArrayList<UiPoLinkContactItem> mContactList;

    PoLinkGuestInduce mGuestInduce;

    private int mScrollY = 0;

    @Override
    public int getStatus() {
        return 100;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means layout parameters on the layout's root element are
        // not resolved against the container.
        mView = inflater.inflate(R.layout.message_fragment_people_list_layout, null);

        mLlAddSyncSearch = (LinearLayout) mView.findViewById(R.id.llAddSyncSearch);

        mLlAddPeople = (LinearLayout) mView.findViewById(R.id.llAddPeople);

        mLlSync = (LinearLayout) mView.findViewById(R.id.llSync);
        mRlSync = (RelativeLayout) mView.findViewById(R.id.rlSync);
        mTvSync = (TextView) mView.findViewById(R.id.tvSync);
        mIbSyncCancel = (ImageButton) mView.findViewById(R.id.ibSyncCancel);

        mTvNoSearchResult = (TextView) mView.findViewById(R.id.tvNoSearchResult);

        mRlList = (RelativeLayout) mView.findViewById(R.id.rlPeopleList);
        mStubEmpty = (ViewStub) mView.findViewById(R.id.stubEmpty);
        mRlUnverified = (RelativeLayout) mView.findViewById(R.id.rlUnverified);
        mIvPeopleEmpty = (ImageView) mView.findViewById(R.id.ivPeopleEmpty);
        mTvPeopleEmpty = (TextView) mView.findViewById(R.id.tvPeopleEmpty);
        mIvArrow = (ImageView) mView.findViewById(R.id.ivArrow);
        mRlLoading = (RelativeLayout) mView.findViewById(R.id.rlPeopleLoading);

        mLvPeopleList = (ListView) mView.findViewById(R.id.lvPeoplelist);

        mEtSearch = (EditText) mView.findViewById(R.id.etSearch);
        mIbSearchClear = (ImageButton) mView.findViewById(R.id.ibSearchClear);
        mIvSearchNormal = (ImageView) mView.findViewById(R.id.ivSearchNormal);
        mIvSearchFocused = (ImageView) mView.findViewById(R.id.ivSearchFocused);
        mLlSearchAdd = (LinearLayout) mView.findViewById(R.id.llSearchAdd);
        mTvSearchResultTitle = (RelativeLayout) mView.findViewById(R.id.tvSearchResultSubTitle);
        mBtnVerify = (Button) mView.findViewById(R.id.btnVerify);
        mGuestInduce = (PoLinkGuestInduce) mView.findViewById(R.id.guestLoginInduce);


        // Layout Theme Apply
        if (getArguments() != null) {
            // Only the verify button's look depends on the color_theme argument, compared
            // case-insensitively; a missing argument or any other value keeps the layout's default
            // styling.
            String color_theme = getArguments().getString("color_theme", null);
            if (color_theme != null && color_theme.equalsIgnoreCase("SHEET")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_green));
            } else if (color_theme != null && color_theme.equalsIgnoreCase("SLIDE")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_yellow));
            } else if (color_theme != null && color_theme.equalsIgnoreCase("PDF")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_red));
            } else if (color_theme != null && color_theme.equalsIgnoreCase("EDITOR_DEFAULT")) {
                mBtnVerify.setBackgroundResource(R.drawable.p7_ed_btn_white);
                mBtnVerify.setTextColor(getResources().getColorStateList(R.color.btn_unverified_blue));
            }
        }

        // Animated layout changes are installed only when the device passes the Jelly Bean version
        // check, so showing and hiding the top rows and list parts animates there.
        if (DeviceUtil.checkEnableVersion(android.os.Build.VERSION_CODES.JELLY_BEAN)) {
            mRlList.setLayoutTransition(new LayoutTransition());
            mLlAddSyncSearch.setLayoutTransition(new LayoutTransition());
            mLlAddPeople.setLayoutTransition(new LayoutTransition());
        }

        // One shared click listener dispatches on view id for these four views.
        mLlAddPeople.setOnClickListener(mOnClickListener);
        mRlSync.setOnClickListener(mOnClickListener);
        mIbSyncCancel.setOnClickListener(mOnClickListener);
        mLlSearchAdd.setOnClickListener(mOnClickListener);
        mLvPeopleList.setOnItemClickListener(mItemClickListener);
        mLvPeopleList.setOnItemLongClickListener(mItemLongClickListener);
        mLvPeopleList.setOnScrollListener(mScrollListener);

        mIbSearchClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clearing the text fires the TextWatcher, whose search() sees an empty key and
                // falls through to resetSearch, so the full list comes back.
                mEtSearch.getText().clear();
                hideKeypad();

            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field rather than s; an empty key shows the plain search icon
                // and hides the clear button, any text does the reverse, and every keystroke
                // reruns the search, so filtering is live.
                String searchKey = mEtSearch.getText().toString();
                mIbSearchClear.setVisibility(searchKey.equals("") ? View.GONE : View.VISIBLE);
                mIvSearchNormal.setVisibility(searchKey.equals("") ? View.VISIBLE : View.INVISIBLE);
                mIvSearchFocused.setVisibility(searchKey.equals("") ? View.INVISIBLE : View.VISIBLE);

                search();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 키패드 검색 버튼이 클릭되었을 때 액션
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard the same way hideKeypad does, then forces a friend sync;
                    // any exception is swallowed and the action is still reported as handled by
                    // returning true.
                    try{
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null) {
                            if(getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null)
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        // 강제 동기화
                        PoFriendOperator.getInstance().syncFriendList();
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }
        });

        mBtnVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends the account verification mail, passing this fragment along to
                // PoLinkServiceUtil.
                PoLinkServiceUtil.sendVerifyMail(getActivity(),FmtMessageMainPeople.this);

            }
        });

        // Html.fromHtml lets the string resource carry markup for the sync banner text.
        mTvSync.setText(Html.fromHtml(getResources().getString(R.string.people_list_add_people)));

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration comes before the first load so that friend operations finishing from here
        // on reach onFriendEventFinish and reload the list.
        PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);

        // 화면 초기화를 위해 동기화 전, [People] 탭을 먼저 로드
        new PeopleUpdateTask().execute();

        // With auto-import on, a server update is requested only when the current message index is
        // 2 for non-Pro users or 1 for Pro users.
        if (PoFriendPref.isAutoImport(getActivity())) {
            if( ((!PoLinkUserInfo.getInstance().isOrangeProUser() && getMessageCurrentIndex() == 2) ||
                    (PoLinkUserInfo.getInstance().isOrangeProUser() && getMessageCurrentIndex() == 1))) {
                PoFriendOperator.getInstance().updateFriendList();
            }
        }

        // The page-creation log is written only when the inherited mRecreate flag is false.
        if (!mRecreate) {
            this.updatePageCreateLog("Cowork", "ContactList");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so the operator stops calling back into this
        // fragment.
        PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
        super.onDestroy();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llAddPeople:
                    if (mListener != null)
                        mListener.onClickAddPeople();
                    break;
                case R.id.rlSync:
                    createAddressDlg();
                    break;
                case R.id.ibSyncCancel:
                    // Dismissing the sync banner stores true through setShowSyncBanner, swaps the
                    // banner for the add-people row, and refreshes the adapter so the rows redraw.
                    PoFriendPref.setShowSyncBanner(getActivity(), true);
                    mLlSync.setVisibility(View.GONE);
                    mLlAddPeople.setVisibility(View.VISIBLE);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    break;
                case R.id.llSearchAdd:
                    onClickSearchAdd(v);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The row is read through the adapter, so position indexes mData including its header
            // rows; rows with status 5 or 6 ignore taps, as the comment below notes.
            final UiPoLinkContactItem contactItem = mAdapter.getItem(position);
            if (contactItem.getStatus() == 5
                    || contactItem.getStatus() == 6) {
                // 타이틀 항목은 클릭 이벤트 없음
            } else if (contactItem.getStatus() == 7) {
                // Status 7 rows are added only by search, for a valid email that is neither a
                // friend nor the user's own, so tapping one adds the typed address exactly as the
                // add row does.
                onClickSearchAdd(view);
            } else {
                // If an existing chat group already has this email as an attendee, the user must
                // confirm first; the dialog names the contact by user name or falls back to the
                // email, and only the positive button continues to goChatting.
                UIGroupData findGroupData = PoLinkMessageManager.getInstance().getData().findGroupDataWithAttendee(contactItem.getEmail());
                if(findGroupData != null) {
                    DlgFactory.createDefaultDialog(getActivity(), null, 0
                            , String.format(getActivity().getString(R.string.chat_create_exist), TextUtils.isEmpty(contactItem.getUserName()) ? contactItem.getEmail() : contactItem.getUserName())
                            , getActivity().getString(R.string.cm_btn_ok), getActivity().getString(R.string.cm_btn_cancel), null, true, new DialogListener() {

                                @Override
                                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                                    if (bPositive) {
                                        goChatting(contactItem);
                                    }
                                }
                            }).show();
                } else {
                    goChatting(contactItem);
                }
            }
        }
    };

    private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // The menu title is the user name, falling back to the email; only its first entry
            // (position 0) acts, hiding this one contact through a one-element list, and returning
            // true consumes the long press so no item click follows.
            final UiPoLinkContactItem contactItem = mAdapter.getItem(position);
            DlgFactory.createPeopleMenu(getActivity()
                    , TextUtils.isEmpty(contactItem.getUserName()) ? contactItem.getEmail() : contactItem.getUserName()
                    , new DialogListener() {

                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                            // 첫 번째 메뉴: 친구 숨기기
                            if (position == 0) {
                                ArrayList<UiPoLinkContactItem> hideList = new ArrayList<UiPoLinkContactItem>();
                                hideList.add(contactItem);
                                PoFriendOperator.getInstance().requestHideFriendList(hideList);
                            }
                        }
                    }).show();
            return true;
        }
    };


    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // While the list scrolls, both top rows are hidden; once idle, the add-people row
            // returns unless a non-blank search is active, and with isShowSyncBanner fixed at
            // false the sync banner stays hidden.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                boolean isShowSyncBanner = false;
                boolean isInSearch = mEtSearch.getText().toString() != null && !mEtSearch.getText().toString().trim().equals("");
                mLlAddPeople.setVisibility(!isShowSyncBanner && !isInSearch ? View.VISIBLE : View.GONE);
                mLlSync.setVisibility(isShowSyncBanner && !isInSearch ? View.VISIBLE : View.GONE);
            } else {
                mLlAddPeople.setVisibility(View.GONE);
                mLlSync.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

        }
    };

    // 검색어로 친구 목록을 필터링
    private void search() {
        // Builds the rows from mContactList, not from a fresh load: a status 6 row first, then a
        // status 7 add row for a new valid email, then a status 8 row and the matches if any. For
        // example, typing kim with two matching visible friends gives four rows: 6, 8 and the two
        // contacts.
        String searchKey = mEtSearch.getText().toString();

        if (searchKey != null && !searchKey.trim().equals("")) {
            ArrayList<UiPoLinkContactItem> searchList = getSearchContactList(mContactList, searchKey);
            if (mData == null)
                mData = new ArrayList<UiPoLinkContactItem>();
            // Clearing the existing list rather than allocating a new one keeps the adapter bound
            // to the same mData instance.
            mData.clear();

            mData.add(new UiPoLinkContactItem(new PoFriendData(), 6));

            mLlSync.setVisibility(View.GONE);
            mLlAddPeople.setVisibility(View.GONE);
            mGuestInduce.setVisibility(View.GONE);

            // Patterns.EMAIL_ADDRESS checks the raw, untrimmed key; the user's own address or a
            // hidden friend's address only produces a toast, and the search still continues.
            boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(searchKey).matches();

            if (isValidEmail) {
                if (isMyEmail(searchKey)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.people_list_my_email), Toast.LENGTH_SHORT).show();
                } else if (isHiddenFriend(searchKey)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.input_email_already_exist_as_hidden), Toast.LENGTH_SHORT).show();
                }
            }

            // Because isFriend also matches hidden entries, a hidden friend's address gets the
            // toast above and no add row.
            if (isValidEmail && !isFriend(searchKey) && !isMyEmail(searchKey)) {
                mData.add(new UiPoLinkContactItem(new PoFriendData(), 7));
                mLlSearchAdd.setVisibility(View.VISIBLE);
            } else {
                mLlSearchAdd.setVisibility(View.GONE);
            }

            // With no matches, the no-result text appears only for a key that is not an email; for
            // a valid email, the add row or the toast takes its place.
            if (searchList.size() == 0) {
                if (isValidEmail) {
                    mTvSearchResultTitle.setVisibility(View.GONE);
                    mTvNoSearchResult.setVisibility(View.GONE);
                } else {
                    mTvSearchResultTitle.setVisibility(View.GONE);
                    mTvNoSearchResult.setVisibility(View.VISIBLE);
                }
            } else {
                // The status 8 row and the result title view appear only when at least one contact
                // matched.
                mData.add(new UiPoLinkContactItem(new PoFriendData(), 8));
                mTvSearchResultTitle.setVisibility(View.VISIBLE);
                mTvNoSearchResult.setVisibility(View.GONE);
            }
            mData.addAll(searchList);

            if (mAdapter == null) {
                mAdapter = new FmtPeopleListAdapter(getActivity(), 0, mData);
                mLvPeopleList.setAdapter(mAdapter);
            }
            // The adapter receives the key along with the rows so it can render them against the
            // current search.
            mAdapter.setSearchKey(searchKey);
            mAdapter.notifyDataSetChanged();
        } else {
            resetSearch();
        }
    }

    /**
     * Compares case-insensitively with the trimmed input, over every entry in mContactList, hidden
     * ones included; returns false before any list has loaded.
     */
    private boolean isFriend(String email) {
        if (mContactList == null)
            return false;

        for (UiPoLinkContactItem tmp : mContactList) {
            if (tmp.getEmail().equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isFriend, but counts only entries whose isShow is false.
     */
    private boolean isHiddenFriend(String email) {
        if (mContactList == null)
            return false;

        for (UiPoLinkContactItem tmp : mContactList) {
            if (tmp.isShow() == false && tmp.getEmail().equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the untrimmed input case-insensitively with the current user's email from
     * PoLinkUserInfo.
     */
    private boolean isMyEmail(String email) {
        String myEmail = PoLinkUserInfo.getInstance().getUserData().getEmail();
        if (myEmail.equalsIgnoreCase(email))
            return true;
        return false;
    }

    /**
     * Case-insensitive substring match on name first and then email, over visible contacts only,
     * keeping input order; the email test is an else branch, so a contact matching both is added
     * once. The key is not trimmed here, and a null or empty list yields an empty result.
     */
    public ArrayList<UiPoLinkContactItem> getSearchContactList(ArrayList<UiPoLinkContactItem> contactList, String searchKey) {
        ArrayList<UiPoLinkContactItem> rusltList = new ArrayList<UiPoLinkContactItem>();

        if (contactList == null || contactList.size() == 0) {
            return rusltList;
        }
        for (UiPoLinkContactItem oContact : contactList) {
            PoFriendData oFriendData = oContact.mFriendData;
            if (oFriendData.isShow) {
                if (oFriendData.name != null && oFriendData.name.toLowerCase().contains(searchKey.toLowerCase()))
                    rusltList.add(oContact);
                else if (oFriendData.email != null && oFriendData.email.toLowerCase().contains(searchKey.toLowerCase())) {
                    rusltList.add(oContact);
                }
            }
        }
        return rusltList;
    }

    /**
     * Restores the full list from the cached mContactList when there is one, otherwise starts a
     * background load; then hides every search-only view and shows the add-people row.
     */
    private void resetSearch() {
        if (mContactList != null) {
            updateContactList(mContactList);
        } else {
            new PeopleUpdateTask().execute();
        }

        boolean showSyncBanner = false;
        mLlAddPeople.setVisibility(!showSyncBanner ? View.VISIBLE : View.GONE);
        mLlSync.setVisibility(!showSyncBanner ? View.GONE : View.VISIBLE);
        mTvNoSearchResult.setVisibility(View.GONE);
        mLlSearchAdd.setVisibility(View.GONE);
        mTvSearchResultTitle.setVisibility(View.GONE);
        mGuestInduce.setVisibility(View.GONE);
    }

    /**
     * Packs one contact into single-element lists for a new chat. The user id is set only when
     * isPolarisUser is true and is null otherwise, and the group name falls back to the email when
     * the user name is empty or the literal text null. The group id -1 and the bundle go to the
     * container's back stack with code 101.
     */
    private void goChatting(UiPoLinkContactItem contactItem) {
        hideKeypad();

        long groupId = -1;
        String groupTitle = contactItem.getUserName();
        String userId = contactItem.isPolarisUser() ? contactItem.mFriendData.userId : null;
        String userName = contactItem.mFriendData.name;
        String userEmail = contactItem.getEmail();

        if (groupTitle.equals("null") || TextUtils.isEmpty(groupTitle))
            groupTitle = userEmail;

        ArrayList<String> userIdList = new ArrayList<String>();
        userIdList.add(userId);
        ArrayList<String> userNameList = new ArrayList<String>();
        userNameList.add(userName);
        ArrayList<String> userEmailList = new ArrayList<String>();
        userEmailList.add(userEmail);

        Bundle data = new Bundle();
        data.putLong("KEY_GROUP_ID", groupId);
        data.putString("KEY_GROUP_NAME", groupTitle);
        data.putStringArrayList("KEY_GROUP_CREATE_USER_ID", userIdList);
        data.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", userEmailList);
        data.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", userNameList);
        getMessageContainerFragment().pushBackStack(101, data);
    }

    private boolean checkPermission() {

        // Returns what PermissionManager reports for READ_CONTACTS; if the user grants it later,
        // the result callback calls createAddressDlg again so the flow resumes.
        boolean bResult = PermissionManager.getInstance().requestPermission(null, getActivity(), Manifest.permission.READ_CONTACTS, new PermissionManager.PermissionInterface() {

            @Override
            public void onPermissionsResult(PermissionInfo oInfo) {

                if (oInfo.result == PackageManager.PERMISSION_GRANTED) {
                    createAddressDlg();
                }

            }

            @Override
            public void onPermissionDlgShow(PermissionInfo oInfo, int requestCode) {

            }

            @Override
            public void onPermissionDlgHide(PermissionInfo oInfo, int requestCode, boolean bAllow) {

            }

            @Override
            public void onDontRedmand(PermissionInfo oInfo, int requestCode) {
            }

            @Override
            public void onShowSettingMenu(PermissionInfo oInfo) {

            }

            @Override
            public String getPermissionCustomDlgStr(PermissionInfo oInfo, boolean bRedemand) {

                // The prompt text switches to the re-ask string when bRedemand is true.
                int nResID = R.string.permission_request_acounts;

                if (bRedemand)
                    nResID = R.string.permission_request_acounts_redemand;

                return FmtMessageMainPeople.this.getString(nResID);
            }
        });

        return bResult;
    }

    /**
     * Opens only when checkPermission returns true, and a positive answer forces a friend sync.
     * Any button press logs a popup event, cancelling logs a page event, and opening logs the
     * ContactAdd page; the dialog width comes from a dimension resource and is applied after
     * show().
     */
    private void createAddressDlg() {

        if (checkPermission()) {
            Dialog dialog = DlgFactory.createAddressCollectInfoDialog(getActivity(), new DialogListener() {

                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                    if (bPositive) {
                        // 강제 동기화
                        PoFriendOperator.getInstance().syncFriendList();
                    }

                    recordPopupEvent(mLogData.getDocPage(), mLogData.getDocTitle(), "Device");
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    recordPageEvent();
                }
            });
            dialog.show();
            dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_address_collect_info_dlg_width), ViewGroup.LayoutParams.WRAP_CONTENT);

            recordPageEvent("ContactAdd");
        }
    }

    private void onClickSearchAdd(View v) {

        // Does nothing unless checkServiceConnection passes. The trimmed text is saved as a
        // pending search-added friend before the add request, so the next updateContactList puts
        // that contact first with status 3; clearing the field then resets the list through the
        // TextWatcher.
        if (PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);

            String email = mEtSearch.getText().toString().trim();
            PoFriendPref.addSearchAddFriend(getActivity(), email);
            PoFriendOperator.getInstance().requestAddFriendByEmail(email);
            mEtSearch.getText().clear();
            hideKeypad();
        }
    }

    /**
     * doInBackground loads friends off the main thread; onPreExecute runs on the main thread first
     * and refreshes the empty-state views from the current mData.
     */
    private class PeopleUpdateTask extends AsyncTask<Object, Object, ArrayList<UiPoLinkContactItem>> {

        @Override
        protected ArrayList<UiPoLinkContactItem> doInBackground(Object... params) {
            return PoFriendOperator.getInstance().loadFriendList();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            updatePeopleListEmpty();
        }

        @Override
        protected void onPostExecute(ArrayList<UiPoLinkContactItem> result) {
            // Results are applied only while the fragment is visible: a normal account gets the
            // list, an unverified one the verify view, and any other status changes nothing.
            if (isVisible()) {
                PoAccountResultUserInfoData.PoAccountUserStatus oUserState = PoLinkUserInfo.getInstance().getUserData().userStatus;
                if(oUserState == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                    updateContactList(result);
                } else if(oUserState == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                    showUnverifiedView();
                }
            }
        }
    }

    /**
     * Counts entries in mContactList whose isShow is true; the count is zero before any list has
     * loaded.
     */
    private int getContactAvailableCount() {
        int count = 0;
        if (mContactList == null)
            return count;

        for (UiPoLinkContactItem tmp : mContactList) {
            if (tmp.isShow())
                count++;
        }

        return count;
    }

    /**
     * Counts rows of mData whose status is not 5 to 8, so header and action rows don't count as
     * content. With at least one such row, the list shows; with none, the list hides, a normal
     * account gets the empty layout and an unverified account gets the verify view.
     */
    public void updatePeopleListEmpty() {
        int count = 0;
        if (mData != null) {
            for (UiPoLinkContactItem tmp : mData) {
                switch (tmp.mStatus) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        count++;
                        break;
                }
            }
        }

        if (mRlList != null)
            mRlList.setVisibility(View.VISIBLE);

        // With bShowSyncBanner fixed at false, this always shows the add-people row and hides the
        // sync banner.
        boolean bShowSyncBanner = false;
        if (mLlAddPeople != null)
            mLlAddPeople.setVisibility(!bShowSyncBanner ? View.VISIBLE : View.GONE);
        if (mLlSync != null)
            mLlSync.setVisibility(!bShowSyncBanner ? View.GONE : View.VISIBLE);

        if (count > 0) {
            if (mLvPeopleList != null)
                mLvPeopleList.setVisibility(View.VISIBLE);
            if (mRlEmpty != null)
                mRlEmpty.setVisibility(View.GONE);
        } else {
            if (mLvPeopleList != null)
                mLvPeopleList.setVisibility(View.GONE);

            PoAccountResultUserInfoData.PoAccountUserStatus oUserState = PoLinkUserInfo.getInstance().getUserData().userStatus;
            if(oUserState == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
                if (mRlEmpty != null) {
                    mRlEmpty.setVisibility(View.VISIBLE);
                } else {
                    // The first empty case inflates the stub, which is then visible by default;
                    // later calls just toggle the kept mRlEmpty.
                    mRlEmpty = (RelativeLayout) mStubEmpty.inflate();
                }
                mRlUnverified.setVisibility(View.GONE);
            } else if(oUserState == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
                if (mRlEmpty != null)
                    mRlEmpty.setVisibility(View.GONE);
                mRlUnverified.setVisibility(View.VISIBLE);
            }
        }

        if (mLlSearchAdd != null)
            mLlSearchAdd.setVisibility(View.GONE);
        if (mTvNoSearchResult != null)
            mTvNoSearchResult.setVisibility(View.GONE);
    }

    /**
     * The views are reset before the null check, so a null list or a missing activity still hides
     * the empty, unverified and guest views. The method then caches the list and rebuilds mData in
     * order: pending search-added friends, the other visible contacts, and finally the status 5
     * and 6 rows on top.
     */
    private void updateContactList(ArrayList<UiPoLinkContactItem> contactList) {
        mLvPeopleList.setVisibility(View.VISIBLE);
        mLlAddSyncSearch.setVisibility(View.VISIBLE);


        mGuestInduce.setVisibility(View.GONE);
        if (mRlEmpty != null)
            mRlEmpty.setVisibility(View.GONE);
        mRlUnverified.setVisibility(View.GONE);

        if (contactList == null || getActivity() == null)
            return;

        mContactList = contactList;

        if (mData == null) {
            mData = new ArrayList<UiPoLinkContactItem>();
        }
        mData.clear();

        ArrayList<String> PendingFriendList = PoFriendPref.getSearchAddFriend(getActivity());

        // 업데이트 시 검색친구 우선 표시
        for(String email : PendingFriendList) {
            // Each pending match is inserted at index 0, so later pending emails end up above
            // earlier ones. For example, pending [a, b] with friends a, b and c gives 5, 6, b, a,
            // c.
            for(UiPoLinkContactItem tmp : contactList) {
                // Matching here is exact and case-sensitive, unlike isFriend.
                if (tmp.isShow() && email.equals(tmp.getEmail())) {
                    tmp.mStatus = 3;
                    mData.add(0, tmp);
                }
            }
        }

        for(UiPoLinkContactItem tmp : contactList) {
            if (tmp.isShow() && PendingFriendList != null && !PendingFriendList.contains(tmp.getEmail())) {
                // Resetting to status 0 drops any status 3 left on this item from an earlier
                // rebuild.
                tmp.mStatus = 0;
                mData.add(tmp);
            }
        }

        mData.add(0, new UiPoLinkContactItem(new PoFriendData(), 6));
        mData.add(0, new UiPoLinkContactItem(new PoFriendData(), 5));

        if (mData.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new FmtPeopleListAdapter(getActivity(), 0, mData);
                mLvPeopleList.setAdapter(mAdapter);
            }
            mAdapter.setSearchKey("");
            mAdapter.notifyDataSetChanged();
        }
        updatePeopleListEmpty();
    }

    /**
     * Hides the list and the search bar and shows the verify view; setGuestLoginInduce(false) then
     * makes the list container visible and hides the guest prompt.
     */
    private void showUnverifiedView() {
        mRlList.setVisibility(View.VISIBLE);
        mLvPeopleList.setVisibility(View.GONE);
        mLlAddSyncSearch.setVisibility(View.GONE);
        if (mRlEmpty != null)
            mRlEmpty.setVisibility(View.GONE);
        mRlUnverified.setVisibility(View.VISIBLE);
        mGuestInduce.setVisibility(View.GONE);

        setGuestLoginInduce(false);
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the activity; nothing happens
     * without an activity or a focused view, and exceptions are swallowed.
     */
    public void hideKeypad() {

        if (getActivity() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Guest users get the login prompt in place of the list; others re-register the callback,
     * request a server update and clear the search, which through the TextWatcher resets to the
     * full list.
     */
    @Override
    public void onPageSelected(int nPosition) {
        if(getActivity() == null || isDetached())
            return;

        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            setGuestLoginInduce(true);
        } else {
            setGuestLoginInduce(false);

            PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
            PoFriendOperator.getInstance().updateFriendList();

            if (mEtSearch != null)
                mEtSearch.setText("");
        }
    }

    @Override
    public void onFriendEventStart(int eventType) {
    }

    @Override
    public void onFriendEventFinish() {
        // Every finished friend operation reloads from PoFriendOperator, and clearing the field
        // also runs resetSearch through the TextWatcher.
        new PeopleUpdateTask().execute();

        // 업데이트시 기존에 검색하였던 리스트 AddFriendByEmail에 의해 추가된 경우로 검색어 초기화.
        if (mEtSearch != null)
            mEtSearch.getText().clear();
    }

    @Override
    public void onFriendAdd() {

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

    /**
     * true hides the list container, shows the guest prompt with state 104 and wires its login
     * button to startSwapGuestLogin; false only reverses the two visibilities.
     */
    private void setGuestLoginInduce(boolean bVisibility) {
        if(bVisibility == true) {
            mRlList.setVisibility(View.GONE);
            mGuestInduce.setVisibility(View.VISIBLE);
            mGuestInduce.setMessageState(104);

            mGuestInduce.setLoginButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSwapGuestLogin();
                }
            });
        } else {
            mRlList.setVisibility(View.VISIBLE);
            mGuestInduce.setVisibility(View.GONE);
        }
    }

    /**
     * Because only setGuestLoginInduce(true) hides the list container in this class, a GONE
     * container is taken to mean the guest prompt was up. The list is restored, the callback is
     * removed and added again, an update is requested, and the search is cleared.
     */
    @Override
    public void updateCurrentScene(){
        super.updateCurrentScene();
        if(mRlList.getVisibility() == View.GONE) {
            setGuestLoginInduce(false);

            PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
            PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
            PoFriendOperator.getInstance().updateFriendList();

            if (mEtSearch != null)
                mEtSearch.setText("");
        }
    }

    /**
     * Implemented by the host to handle the add-people row; attach it with
     * setMessageMainPeopleListener.
     */
    public interface FmtMessageMainPeopleListener {
        public abstract void onClickAddPeople();
    }


}
