/*
 * Hosts the messaging tab screen: a ViewPager of notice, group and contact pages (only group and
 * contact when isOrangeProUser() is true) kept in step with a MessageTabbarContainer and an
 * underline indicator. onCreateView inflates and colours the views. onActivityCreated then builds
 * tabs and adapter, restores the tab saved in the MessageStatus entry for status 100, and opens a
 * requested group. Group, cowork and push callbacks and fragment results are forwarded to every
 * page the adapter returns, and page listener callbacks update the tab badges. Which layout is in
 * use decides the index mapping everywhere.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.component.MessageTabbarContainer;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.setting.ActPOSettingAddressBook;
import com.privenex.util.ViewUtils;
import com.viewpagerindicator.UnderlinePageIndicator;

public class FmtMessageMain extends FmtMessageBase implements FmtMessageMainGroup.FmtMessageMainGroupListener, FmtMessageMainNotice.FmtMessageMainNoticeListener, FmtMessageMainPeople.FmtMessageMainPeopleListener {

    public static final String COLOR_THEME = "color_theme";
    /**
     * Passed to setOffscreenPageLimit; with at most three pages, a limit of 2 keeps every page
     * alive whichever one is shown.
     */
    public static final int MAX_MESSAGE_VIEW_COUNT = 2;
    public static final String TAG = FmtMessageMain.class.getSimpleName();

    ViewPager mVpPager;
    MessageTabbarContainer mTcTabbar;
    UnderlinePageIndicator mIndicator;
    RelativeLayout mRlTabContainer;

    View mView;

    /**
     * Key under which MessageStatus holds this screen's launch arguments, read by updateLayout and
     * openTargetGroup.
     */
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

        // Inflated with a null root, so the container's layout params are not applied to the root
        // view.
        mView = inflater.inflate(R.layout.fmt_message_main, null);
        mVpPager = (ViewPager)mView.findViewById(R.id.pager);
        mRlTabContainer = (RelativeLayout)mView.findViewById(R.id.rlTabContainer);
        mTcTabbar = (MessageTabbarContainer) mView.findViewById(R.id.tabbarContainer);
        mIndicator = (UnderlinePageIndicator) mView.findViewById(R.id.indicator);

        // Also called from onConfigurationChanged so the tab container follows orientation
        // changes.
        resizeTitle(mRlTabContainer);

        // The underline colour depends on the hosting activity type; see getSelectedTabColor.
        mIndicator.setSelectedColor(getSelectedTabColor(getActivity()));
        ViewUtils.setBackgroundColor(mIndicator, getBackgroundColor(getActivity()));

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLayout must run first because ViewPager.setCurrentItem does nothing without an
        // adapter, so updateLayout's tab selection would be lost.
        initLayout();
        updateLayout();

        // Runs after the starting tab is set, and again after each successful group API request.
        openTargetGroup();

        updatePageCreateLog("Cowork", null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        resizeTitle(mRlTabContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Tab indices must equal adapter positions: in the isOrangeProUser() layout tab 0 is groups
     * and 1 is contacts, otherwise 0 is notice, 1 groups, 2 contacts.
     */
    private void initLayout() {
        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
            mTcTabbar.addTab(0, R.drawable.tab_ico_group);
            mTcTabbar.addTab(1, R.drawable.tab_ico_contact);
        } else {
            mTcTabbar.addTab(0, R.drawable.tab_ico_noti);
            mTcTabbar.addTab(1, R.drawable.tab_ico_group);
            mTcTabbar.addTab(2, R.drawable.tab_ico_contact);
        }

        mTcTabbar.setOnTabbarListener(new MessageTabbarContainer.OnTabbarListener()
        {
            @Override
            public void onTabLongPressed(int currentTabIndex)
            {
            }

            @Override
            public void onTabChanged(int currentTabIndex)
            {
                // A tab tap moves the pager, and the pager's page callback then sets the tab bar,
                // so either side keeps the two in sync.
                mVpPager.setCurrentItem(currentTabIndex);
            }

            @Override
            public void onTabReselected(int currentTabIndex)
            {
            }
        });

        // The adapter must match the tab set added above, or tab indices and page positions
        // diverge.
        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
            mVpPager.setAdapter( new OrangeDMFIMessagePagerAdapter(getChildFragmentManager()) );
        } else {
            mVpPager.setAdapter( new MessagePagerAdapter(getChildFragmentManager()) );
        }
        mVpPager.setOffscreenPageLimit(MAX_MESSAGE_VIEW_COUNT);
        // Page events arrive through the indicator, which setViewPager below attaches to the
        // pager.
        mIndicator.setOnPageChangeListener( new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected( int position )
            {
                // Dismisses any keyboard left open by the page being left.
                hideSoftKeyboard (getActivity());
                mTcTabbar.setCurrentItem(position);

                FragmentPagerAdapter oAdapter = null;
                oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
                // getItem returns the cached instance for that position, so the selected page's
                // own fragment is notified.
                FmtMessageBase oCurrentFragment = (FmtMessageBase) oAdapter.getItem(mVpPager.getCurrentItem());
                oCurrentFragment.onPageSelected( position );

                // Offset 0 snaps the tab bar to the page; this and the scroll tracking below run
                // only on Jelly Bean and later.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mTcTabbar.setCurrentPosition(position, 0);

                // The same position names a different page per layout, e.g. position 1 is
                // GroupList with three tabs but ContactList otherwise.
                if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
                    if (position == 0)
                        recordPageEvent("Notice");
                    else if (position == 1)
                        recordPageEvent("GroupList");
                    else if (position == 2)
                        recordPageEvent("ContactList");
                } else {
                    if (position == 0)
                        recordPageEvent("GroupList");
                    else if (position == 1)
                        recordPageEvent("ContactList");
                }
            }

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mTcTabbar.setCurrentPosition( position, positionOffset );
            }

            @Override
            public void onPageScrollStateChanged( int state )
            {
                mTcTabbar.setPageScrollState( state );
            }
        });
        // With fading off the underline stays visible at all times.
        mIndicator.setViewPager( mVpPager );
        mIndicator.setFades(false);
    }

    /**
     * Picks the starting tab from KEY_MODE in this screen's MessageStatus arguments. With no entry
     * nothing changes, and with no bundle or key tab 0 is used. Tab bar and pager are both set
     * directly so they agree before any page callback fires.
     */
    private void updateLayout() {
        FragmentSpec message = MessageStatus.getInstance().findMessageStatus(getStatus());
        if (null != message)
        {
            int selectedId = 0;
            Bundle data = message.getArgument();
            if (null != data)
            {
                selectedId =  data.getInt("KEY_MODE", 0);
            }
            mTcTabbar.setCurrentItem(selectedId);
            mVpPager.setCurrentItem( selectedId );
        }
    }

    /**
     * Returns true only when the input method manager reports it hid the window; returns false
     * with no focused view or window token, or if any exception is thrown.
     */
    public boolean hideSoftKeyboard (Activity aActivity) {
        try {
            InputMethodManager oInputMethodManager = (InputMethodManager)aActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if( oInputMethodManager != null && aActivity.getCurrentFocus() != null && aActivity.getCurrentFocus().getWindowToken() != null) {
                return oInputMethodManager.hideSoftInputFromWindow(aActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e){

        }
        return false;
    }

    /**
     * Opens the group detail named by KEY_OPEN_GROUP_ID when it is positive or -2 and the message
     * manager has data for it: -2 pushes status 105, a positive id pushes 101. The notification
     * with that id cast to int is cancelled and the key reset to -1, so later calls do not reopen
     * it. If the group data is not loaded yet the key stays, so a later call after a group API
     * success can still open it.
     */
    private void openTargetGroup() {
        FragmentSpec message = MessageStatus.getInstance().findMessageStatus(getStatus());
        if (null != message)
        {
            Bundle bundle = message.getArgument();
            if (null != bundle)
            {
                // getLong yields 0 for a missing key, which fails the check below.
                long groupId = bundle.getLong("KEY_OPEN_GROUP_ID");
                if(groupId > 0 || groupId == -2L) {
                    // Open Message Detail
                    UIGroupData uiGroupData = PoLinkMessageManager.getInstance().getData().getGroupData(groupId);
                    if(uiGroupData != null) {
                        Bundle data = new Bundle();
                        data.putLong("KEY_GROUP_ID", uiGroupData.getGroupId());
                        data.putString("KEY_GROUP_NAME", uiGroupData.getGroupTitle());
                        data.putInt("KEY_GROUP_LAST_MID", uiGroupData.getLastMessageData().getId());
                        if( groupId == -2L ) {
                            getMessageContainerFragment().pushBackStack(105, data);
                        } else {
                            getMessageContainerFragment().pushBackStack(101, data);
                        }

                        // Cancel Push
                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel((int) groupId);

                        // Clear Open ID
                        bundle.putLong("KEY_OPEN_GROUP_ID", -1L);
                    }
                }
            }
        }
    }

    /**
     * Every page receives the result, not only the visible one. The current page's analytics event
     * is then recorded again, using the same layout-dependent mapping as onPageSelected.
     */
    @Override
    public void OnFragmentResult(int requestStatus, int resultCode, Bundle data)
    {
        super.OnFragmentResult(requestStatus, resultCode, data);

        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.OnFragmentResult(requestStatus, resultCode, data);
            }
        }

        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
            if (getCurrentIndex() == 0)
                recordPageEvent("GroupList");
            else if (getCurrentIndex() == 1)
                recordPageEvent("ContactList");
        } else {
            if (getCurrentIndex() == 0)
                recordPageEvent("Notice");
            else if (getCurrentIndex() == 1)
                recordPageEvent("GroupList");
            else if (getCurrentIndex() == 2)
                recordPageEvent("ContactList");
        }
    }

    @Override
    public void onClickAddGroup() {
        // The group list is page 0 in the Pro layout and page 1 in the three-tab layout.
        if( mVpPager != null )
            mVpPager.setCurrentItem(PoLinkUserInfo.getInstance().isOrangeProUser() ? 0 : 1);
    }

    /**
     * Started without a request code, so no result comes back to onActivityResult.
     */
    @Override
    public void onClickAddPeople() {
        Intent intent = new Intent( getActivity(), ActPOSettingAddressBook.class );
        getActivity().startActivity(intent);
    }

    /**
     * Tab 0 is the notice tab only in the three-tab layout, the only adapter that creates the
     * notice page.
     */
    @Override
    public void onNoticeUnreadCount(int unreadCount) {
        mTcTabbar.setCount(0, unreadCount);
    }

    /**
     * The group tab is index 0 in the isOrangeProUser() layout and 1 otherwise.
     */
    @Override
    public void onNewMessageCount(int unreadCount) {
        if(PoLinkUserInfo.getInstance().isOrangeProUser())
            mTcTabbar.setCount(0, unreadCount);
        else
            mTcTabbar.setCount(1, unreadCount);
    }

    /**
     * Three-page adapter used when isOrangeProUser() is false. Fragments are cached in mItems by
     * position, so repeated getItem calls, including this class's forwarding loops, reach the same
     * instance each time.
     */
    public class MessagePagerAdapter extends FragmentPagerAdapter {
        SparseArray<Fragment> mItems = new SparseArray<Fragment>();

        public MessagePagerAdapter( FragmentManager fm )
        {
            super( fm );
        }

        @Override
        public Fragment getItem( int position )
        {
            Fragment oFragment = mItems.get(position);

            if(oFragment == null) {
                if( position == 0 )
                    oFragment = new FmtMessageMainNotice ();
                else if( position == 1 )
                    oFragment = new FmtMessageMainGroup();
                else if( position == 2 )
                    oFragment = new FmtMessageMainPeople();

                // Each new page is given this screen's own arguments bundle.
                oFragment.setArguments(FmtMessageMain.this.getArguments());
                mItems.put(position, oFragment);
            }

            // The listener is set on every call, including for cached instances, so this screen
            // always receives the page's callbacks.
            if( position == 0)
                ((FmtMessageMainNotice)oFragment).setMessageMainNoticeListener(FmtMessageMain.this);
            else if( position == 1 )
                ((FmtMessageMainGroup)oFragment).setMessageMainGroupListener(FmtMessageMain.this);
            else if( position == 2 )
                ((FmtMessageMainPeople)oFragment).setMessageMainPeopleListener(FmtMessageMain.this);

            return oFragment;
        }

        @Override
        public int getCount()
        {
            return 3;
        }
    }

    /**
     * Two-page adapter used when isOrangeProUser() is true, with groups at 0 and contacts at 1.
     * Caching and listener handling match MessagePagerAdapter.
     */
    public class OrangeDMFIMessagePagerAdapter extends FragmentPagerAdapter {
        SparseArray<Fragment> mItems = new SparseArray<Fragment>();

        public OrangeDMFIMessagePagerAdapter( FragmentManager fm )
        {
            super( fm );
        }

        @Override
        public Fragment getItem( int position )
        {
            Fragment oFragment = mItems.get(position);

            if(oFragment == null) {
                if( position == 0 )
                    oFragment = new FmtMessageMainGroup();
                else if( position == 1 )
                    oFragment = new FmtMessageMainPeople();

                oFragment.setArguments(FmtMessageMain.this.getArguments());
                mItems.put(position, oFragment);
            }

            if( position == 0 )
                ((FmtMessageMainGroup)oFragment).setMessageMainGroupListener(FmtMessageMain.this);
            else if( position == 1 )
                ((FmtMessageMainPeople)oFragment).setMessageMainPeopleListener(FmtMessageMain.this);

            return oFragment;
        }

        @Override
        public int getCount()
        {
            return 2;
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

    /**
     * Returns 0 before the pager exists, which maps to the first page in either layout.
     */
    public int getCurrentIndex() {
        return mVpPager != null ? mVpPager.getCurrentItem() : 0;
    }

    /**
     * This and the group and cowork callbacks below forward to every page by index; getItem
     * creates and caches any page not built yet.
     */
    @Override
    public void onGroupAPIRequestStart(PoLinkMessageReqData requestData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onGroupAPIRequestStart(requestData);
            }
        }
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData requestData, PoLinkMessageResData resData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onGroupAPIRequestSuccess(requestData, resData);
            }
        }

        // Rerun after new data arrives, so a launch-requested group whose data was missing earlier
        // can now open.
        openTargetGroup();
    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData requestData, PoLinkMessageResData resData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onGroupAPIRequestFail(requestData, resData);
            }
        }
    }

    @Override
    public void onGroupAPIRequestCanceled(PoLinkMessageReqData requestData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onGroupAPIRequestCanceled(requestData);
            }
        }
    }

    @Override
    public void onGroupPushReceived(PoLinkHttpPushData pushData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onGroupPushReceived(pushData);
            }
        }
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData requestData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onCoworkAPIRequestStart(requestData);
            }
        }
    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData requestData, PoLinkCoworkResData resData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onCoworkAPIRequestSuccess(requestData, resData);
            }
        }
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData requestData, PoLinkCoworkResData resData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onCoworkAPIRequestFail(requestData, resData);
            }
        }
    }

    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData requestData)
    {
        if( mVpPager != null )
        {
            FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
            for( int i = 0; i < oAdapter.getCount(); i++ )
            {
                FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(i);
                fragment.onCoworkAPIRequestCanceled(requestData);
            }
        }
    }

    /**
     * Blue by default; sheet editor, slide editor and PDF viewer hosts get green, orange and red.
     */
    public int getSelectedTabColor(Activity activity) {
        int selectedTabColor = getResources().getColor(R.color.talk_plus_focus_blue);
        if(activity instanceof UxSheetEditorActivity) {
            selectedTabColor = getResources().getColor(R.color.talk_plus_focus_green);
        } else if(activity instanceof UxSlideEditorActivity) {
            selectedTabColor = getResources().getColor(R.color.talk_plus_focus_orange);
        } else if(activity instanceof UxPdfViewerActivity) {
            selectedTabColor = getResources().getColor(R.color.talk_plus_focus_red);
        }

        return selectedTabColor;
    }

    /**
     * Only the page at the pager's current item is refreshed, unlike the broadcast callbacks
     * above.
     */
    @Override
    public void updateCurrentScene() {
        super.updateCurrentScene();

        FragmentPagerAdapter oAdapter = (FragmentPagerAdapter)mVpPager.getAdapter();
        FmtMessageBase fragment = (FmtMessageBase) oAdapter.getItem(mVpPager.getCurrentItem());
        fragment.updateCurrentScene();
    }
}
