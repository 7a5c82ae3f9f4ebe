/*
 * Hosts the payment screen: a toolbar, a tab strip and a ViewPager whose pages are FmtPaymentBase
 * fragments, with one of three adapters chosen from the user's type. onCreateView hands the
 * fragment arguments to the presenter and builds the toolbar, pager and tabs. It then asks the
 * presenter for a start page, which comes back through onSetStartPage. Swipes and tab taps send
 * each page's status bar and action bar colors through the presenter, which blends them and calls
 * back onSetStatusBarColor and onSetActionBarColor. Product picks, restore requests and page
 * changes go to the hosting context, and a one-time restore tooltip is posted on a Handler.
 */
package com.privenex.service.setting.payment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.util.ActivityUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

/**
 * Serves as the presenter's view, as the payment listener of every page and as the toolbar menu
 * listener. The attaching context must implement FmtPaymentContainerListener, because each
 * callback to the host casts mContext to it and would throw ClassCastException otherwise.
 */
public class FmtPaymentContainer extends Fragment implements Toolbar.OnMenuItemClickListener, FmtPaymentBase.FmtPaymentListener, FmtPaymentContainerPresenter.FmtPaymentContainerView {

    /**
     * Set in onAttach, before onCreateView, so every later cast to FmtPaymentContainerListener
     * finds the host.
     */
    private Context mContext;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Toolbar mToolbar;
    private FragmentStatePagerAdapter mAdapter;
    private ActionMenuView mActionMenuView;
    private MaterialMenuDrawable mToolbarMenuIcon;
    private Handler mHandler = new Handler();
    /**
     * Holds whichever task is pending on mHandler: first the delayed tooltip post, then, once
     * showTooltip runs, the task that dismisses the popup. onDestroy can therefore cancel either
     * one.
     */
    private Runnable mRunnable;

    /**
     * Built at field initialization, so the presenter and its model exist before onCreateView
     * passes them the arguments.
     */
    private FmtPaymentContainerPresenter mPresenter = new FmtPaymentContainerPresenterImpl(this);

    /**
     * Stays null for isOrangeProUser, where no menu is inflated; setMenuItemRestoreEnabled checks
     * for that.
     */
    private MenuItem mMenuItemRestore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_setting_payment_container, container, false);

        // Arguments reach the model before initUI, so the adapters built in initViewPager read
        // the passed user level; the start page is applied afterwards, once the adapter is
        // attached.
        mPresenter.setArguments(getArguments());
        initUI(view);

        mPresenter.setStartPage();

        // Restore tooltip popup, shown only once
        boolean popupShow = PreferencesUtil.getAppPreferencesBool(getActivity(), "PO_TOOLTIP_PREF", "RESTORE_POPUP_SHOW", false);
        // The flag is written inside showTooltip, so once the popup has been shown this check
        // fails on later visits. The 500 ms delay matters because showTooltip reads the toolbar's
        // measured size and screen location, which exist only after layout.
        if (!popupShow && !PoLinkServiceUtil.isFlavourChina()) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    showTooltip();
                }
            };
            mHandler.postDelayed(mRunnable, 500);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the listener casts in onSelectProductType, onMenuItemClick and
        // setPageSelected.
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever task is pending: the 500 ms tooltip post or the auto-dismiss task.
        if(mRunnable != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private void initUI(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // Order matters: initTabLayout reads mAdapter, which only initViewPager creates.
        initToolbar();
        initViewPager();
        initTabLayout();
    }

    private void initToolbar() {
        mToolbarMenuIcon = new MaterialMenuDrawable(getContext(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        mToolbarMenuIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
        mToolbar.setNavigationIcon(mToolbarMenuIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow icon acts as back, handing the press to the activity.
                getActivity().onBackPressed();
            }
        });
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        mToolbar.setTitle(R.string.app_name);

        if ( ! PoLinkUserInfo.getInstance().isOrangeProUser() ) {
            mToolbar.inflateMenu(R.menu.act_payment);
            mToolbar.setOnMenuItemClickListener(this);
            // Kept so the host can switch restore on or off through setMenuItemRestoreEnabled.
            mMenuItemRestore = mToolbar.getMenu().findItem(R.id.restorePayment);
        }

        // The action menu view anchors the restore tooltip popup
        for(int i = 0; i < mToolbar.getChildCount(); i ++) {
            // With no menu inflated, no child may match, leaving mActionMenuView null, and
            // showTooltip then returns without showing anything.
            if (mToolbar.getChildAt(i) instanceof ActionMenuView) {
                mActionMenuView = (ActionMenuView) mToolbar.getChildAt(i);
            }
        }
    }

    private void initViewPager() {

        // Level 11 comes from the presenter, so it reflects a passed KEY_USERLEVEL; with no
        // arguments bundle the model's level stays 0. This test runs first, so a user matching
        // both it and isOrangeProUser gets the single AMEA page.
        boolean isOrange = ( PoLinkUserInfo.getInstance().isOrangeFreeUser() ||
                             PoLinkUserInfo.getInstance().isOrangePremiumUser() ||
                             (mPresenter.getUserLevel() == 11) );

        boolean isOrangePro = PoLinkUserInfo.getInstance().isOrangeProUser();


        if ( isOrange ) {
            mAdapter = new PaymentAMEAViewPagerAdapter(getChildFragmentManager());
        } else if ( isOrangePro ) {
            mAdapter = new PaymentDMFIViewPagerAdapter(getChildFragmentManager());
        } else {
            mAdapter = new PaymentViewPagerAdapter(getChildFragmentManager());
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initTabLayout() {
        // The AMEA and DMFI adapters each return 1, so those users see one page and no tabs; only
        // PaymentViewPagerAdapter's three pages get a tab strip.
        if (mAdapter.getCount() == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setupWithViewPager(mViewPager);
            // Tab taps go through setPageSelected, the same path as swipes, before the pager is
            // moved.
            mTabLayout.setOnTabSelectedListener(mTabSelectedListener);
        }
    }

    @Override
    public void onSetStartPage(int page) {
        // page is a PaymentViewPagerAdapter position; ViewPager clamps it to the attached
        // adapter's range, so on single-page adapters any value lands on page 0.
        mViewPager.setCurrentItem(page);
    }

    @Override
    public void onSetStatusBarColor(@ColorInt int color) {
        // Tinting the status bar needs Lollipop or later; on older devices only the toolbar and
        // tabs are recolored.
        if (DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
            ActivityUtil.updateStatusBarColor(getActivity(), color);
        }
    }

    @Override
    public void onSetActionBarColor(@ColorInt int color) {
        // The toolbar and tab strip always receive the same color.
        mToolbar.setBackgroundColor(color);
        mTabLayout.setBackgroundColor(color);
    }

    public void showProgress() {
        // Sets PaymentInfo's shared loaded flag to true and lets every page redraw from it;
        // hideProgress clears the flag the same way.
        PaymentInfo.getInstance().setLoaded(true);
        updatePayLayout();
    }

    public void hideProgress() {
        PaymentInfo.getInstance().setLoaded(false);
        updatePayLayout();
    }

    public void updatePayLayout() {
        // Calls updateUI on every page position. getItem builds and caches any page not yet
        // created, so after this call all of the adapter's pages exist in its mItems.
        for(int i = 0; i < mViewPager.getAdapter().getCount(); i ++) {
            FmtPaymentBase fragment = (FmtPaymentBase) mAdapter.getItem(i);

            fragment.updateUI();
        }
    }

    @Override
    public void onSelectProductType(PaymentInfo.Type type) {
        FmtPaymentContainerListener listener  = (FmtPaymentContainerListener)mContext;
        listener.onSelectProductType(type);
    }

    public void removeArgsUserLevel() {
        // Walks all pages the same way as updatePayLayout, creating any that do not exist yet.
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            FmtPaymentBase fragment = (FmtPaymentBase) mAdapter.getItem(i);
            fragment.removeArgsUserLevel();
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();

        // Only the restore item is consumed; any other id returns false.
        if (id == R.id.restorePayment) {
            FmtPaymentContainerListener listener  = (FmtPaymentContainerListener)mContext;
            listener.onSelectRequestMissingPaymentList();
            ret = true;
        }
        return ret;
    }

    /**
     * Restore 메뉴 활성화 / 비활성화
     *
     * @param enabled
     */
    public void setMenuItemRestoreEnabled(boolean enabled) {
        if( mMenuItemRestore != null )
            mMenuItemRestore.setEnabled(enabled);
    }

    /**
     * Shared by swipe and tab selection: applies the selected page's colors without blending,
     * refreshes every page, then tells the host the new position.
     */
    private void setPageSelected(int position) {
        FmtPaymentBase fragment = (FmtPaymentBase) mAdapter.getItem(position);
        mPresenter.onPageSelected(fragment.getStatusbarColor(), fragment.getActionbarColor());

        updatePayLayout();

        FmtPaymentContainerListener listener = (FmtPaymentContainerListener)mContext;
        listener.onPageSelected(position);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Blending needs the page to the right, so nothing is blended on the last page, nor on
            // single-page adapters where count − 1 is 0. With three pages, dragging from page 0
            // toward page 1 at positionOffset 0.5 mixes the colors of pages 0 and 1 half and half.
            if (position < mAdapter.getCount() - 1) {
                FmtPaymentBase fragment1 = (FmtPaymentBase) mAdapter.getItem(position);
                FmtPaymentBase fragment2 = (FmtPaymentBase) mAdapter.getItem(position + 1);
                mPresenter.onPageScrolled(fragment1.getStatusbarColor(), fragment2.getStatusbarColor(), fragment1.getActionbarColor(), fragment2.getActionbarColor(),  positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            setPageSelected(position);
            // Keeps the tab strip on the page swiped to.
            mTabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setPageSelected(tab.getPosition());
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Three-page adapter for users matched by neither the AMEA nor the DMFI test. Its position
     * constants also serve the model when it picks a start page.
     */
    class PaymentViewPagerAdapter extends FragmentStatePagerAdapter {

        public static final int COUNT_PAGE_NORMAL = 3;

        public static final int PAGE_POSITION_AD_FREE = 0;
        public static final int PAGE_POSITION_SMART = 1;
        public static final int PAGE_POSITION_PRO = 2;

        /**
         * Caches one fragment per position, so getItem hands the same instance both to the pager
         * and to the direct getItem calls in this class.
         */
        SparseArray<Fragment> mItems = new SparseArray<>();

        public PaymentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return COUNT_PAGE_NORMAL;
        }

        @Override
        public Fragment getItem(int position) {

            // The cache is checked first. A new page gets the current user level as KEY_USERLEVEL
            // and this container as its payment listener before it is stored.
            Fragment fragment = mItems.get(position);
            if (fragment == null) {
                if (position == PAGE_POSITION_AD_FREE) {
                    fragment = new FmtPaymentAdFree();
                } else if (position == PAGE_POSITION_SMART) {
                    fragment = new FmtPaymentSmart();
                } else if (position == PAGE_POSITION_PRO) {
                    fragment = new FmtPaymentPro();
                }

                Bundle bundle = new Bundle();
                bundle.putInt("KEY_USERLEVEL", mPresenter.getUserLevel());
                fragment.setArguments(bundle);

                ((FmtPaymentBase) fragment).setPaymentListener(FmtPaymentContainer.this);
                mItems.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == PAGE_POSITION_AD_FREE) {
                return getString(R.string.ad_free_title);
            } else if (position == PAGE_POSITION_SMART) {
                return getString(R.string.payment_smart);
            } else if (position == PAGE_POSITION_PRO) {
                return getString(R.string.payment_pro);
            }
            // Reached only for positions outside 0 to 2, which fall back to the superclass title.
            return super.getPageTitle(position);
        }
    }

    /**
     * Single page showing FmtPaymentOrangeAMEA. Being one page, it hides the tabs and never blends
     * colors while scrolling.
     */
    class PaymentAMEAViewPagerAdapter extends FragmentStatePagerAdapter {

        public static final int COUNT_PAGE_ORANGE_AMEA = 1;

        SparseArray<Fragment> mItems = new SparseArray<>();

        public PaymentAMEAViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return COUNT_PAGE_ORANGE_AMEA;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = mItems.get(position);
            if (fragment == null) {
                fragment = new FmtPaymentOrangeAMEA();

                Bundle bundle = new Bundle();
                bundle.putInt("KEY_USERLEVEL", mPresenter.getUserLevel());
                fragment.setArguments(bundle);

                ((FmtPaymentBase) fragment).setPaymentListener(FmtPaymentContainer.this);
                mItems.put(position, fragment);
            }
            return fragment;
        }
    }

    /**
     * Single page showing FmtPaymentOrangeDMFI, used for isOrangeProUser, whose toolbar also has
     * no restore item.
     */
    class PaymentDMFIViewPagerAdapter extends FragmentStatePagerAdapter {

        public static final int COUNT_PAGE_ORANGE_DMFI = 1;

        SparseArray<Fragment> mItems = new SparseArray<>();

        public PaymentDMFIViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return COUNT_PAGE_ORANGE_DMFI;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = mItems.get(position);
            if (fragment == null) {
                fragment = new FmtPaymentOrangeDMFI();

                Bundle bundle = new Bundle();
                bundle.putInt("KEY_USERLEVEL", mPresenter.getUserLevel());
                fragment.setArguments(bundle);

                ((FmtPaymentBase) fragment).setPaymentListener(FmtPaymentContainer.this);
                mItems.put(position, fragment);
            }
            return fragment;
        }
    }

    /**
     * Restore tooltip popup
     */
    private void showTooltip() {
        // Returns before the preference is written, so a missing menu view leaves the tooltip to
        // be tried again on a later visit.
        if (mActionMenuView == null) {
            return;
        }
        // 팝업 노출 여부 저장
        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_TOOLTIP_PREF", "RESTORE_POPUP_SHOW", true);

        // 팝업 생성
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.payment_restore_popup, null);
        TextView view = (TextView)popupView.findViewById(R.id.tvPopupText);
        ImageView ivArrow = (ImageView)popupView.findViewById(R.id.ivArrow);
        // The popup is 235 dp wide, and the same width is used below to place it against the right
        // screen edge.
        int width = (int)DeviceUtil.convertDpToPixel(235);
        final PopupWindow popup = new PopupWindow(getActivity());
        popup.setContentView(popupView);
        popup.setWidth(width);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 위치 계산
        int[] outLocation = new int[2];
        mActionMenuView.getLocationOnScreen(outLocation);
        int[] outLocation2 = new int[2];
        mToolbar.getLocationOnScreen(outLocation2);
        Rect mainRect = new Rect(outLocation[0], outLocation[1], outLocation[0] + mActionMenuView.getMeasuredWidth(), outLocation[1] + mActionMenuView.getMeasuredHeight());
        Rect mainRect2 = new Rect(outLocation2[0], outLocation2[1], outLocation2[0] + mToolbar.getMeasuredWidth(), outLocation2[1] + mToolbar.getMeasuredHeight());
        Point p = new Point(); // Display Size
        getActivity().getWindowManager().getDefaultDisplay().getSize(p);
        // The popup is right-aligned to the screen, and its top sits 7 dp above the toolbar's
        // bottom edge. From the two rects, only the menu's centre x and the toolbar's bottom are
        // used.
        int popupX = p.x - width;
        int popupY = mainRect2.bottom - (int)DeviceUtil.convertDpToPixel(7);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)ivArrow.getLayoutParams();
        // Puts the arrow under the centre of the action menu, measured from the right edge. With a
        // 1080 px screen, a menu centre at x 1000 and 3 px per dp: 1080 − 1000 − 36/2 − 6 = 56 px.
        param.rightMargin = p.x - mainRect.centerX() - (int)DeviceUtil.convertDpToPixel(12)/2 - (int)DeviceUtil.convertDpToPixel(2);
        ivArrow.setLayoutParams(param);
        popup.showAtLocation(mActionMenuView, Gravity.NO_GRAVITY, popupX, popupY);

        // Reassigning mRunnable replaces the finished tooltip post with this dismiss task, so
        // onDestroy now cancels the dismissal; otherwise the popup closes by itself after 5
        // seconds.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (popup != null && popup.isShowing())
                    popup.dismiss();
            }
        };
        mHandler.postDelayed(mRunnable, 5000);

    }

    /**
     * Implemented by the hosting context, which receives product picks, restore requests and page
     * changes.
     */
    public interface FmtPaymentContainerListener {
        void onSelectProductType(PaymentInfo.Type type);
        void onSelectRequestMissingPaymentList();
        void onPageSelected(int position);
    }
}
