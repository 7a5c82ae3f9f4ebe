/*
 * Drawer fragment that hosts child fragments for user info, device info, a banner, the storage
 * list and sync state, all declared in its layout. It registers itself as listener on four of them
 * and relays their clicks to the one FmtHomeNavigatorListener set by the host. It binds to the UI
 * controller once the activity exists, requests account info on a fresh start, and refreshes the
 * children on resume and when the drawer opens or closes. Opening the drawer also subscribes to
 * the PoLinkProductInfo singleton, and the subscription is dropped after the product-info callback
 * refreshes the banner.
 */
package com.privenex.service.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.inf.UIHomeControllerChannel;

public class FmtHomeNavigator extends FmtPoCloudLogBase implements PoLinkProductInfo.PoLinkProductInfoListener, FmtHomeNavigatorDeviceInfo.FmtHomeNavigatorDeviceInfoListener, FmtHomeNavigatorStorageList.FmtHomeNavigatorStorageListListener, FmtHomeNavigatorSync.FmtHomeNavigatorSyncListener, FmtHomeNavigatorUserInfo.FmtHomeNavigatorUserInfoListener {

    public static final String TAG = FmtHomeNavigator.class.getSimpleName();
    /**
     * Key under which isProfileDetail is kept in the activity's saved state.
     */
    public static final String KEY_PROFILE_IS_DETAIL ="KEY_PROFILE_IS_DETAIL";
    private FmtHomeNavigatorUserInfo mFmtUserInfo;
    private FmtHomeNavigatorDeviceInfo mFmtDeviceInfo;
    private FmtHomeNavigatorBanner mFmtBanner;
    private View mDividerIfBannerNotShow;
    private FmtHomeNavigatorStorageList mFmtStorageList;
    private FmtHomeNavigatorSync mFmtSync;
    private FmtHomeNavigatorListener mListener;
    
    /**
     * Restored from the activity's saved state on recreation and written back in
     * onActivitySavedInstanceState.
     */
    private boolean isProfileDetail = false;

    public interface FmtHomeNavigatorListener{
        public void onClickStorage (EStorageType storageType, Account account, boolean isRegist );
        public void onClickHomeScreen();
        public void onClickAddCloud();
        public void onClickCategory();
        public void onClickLoginInduce();
        public void onClickSynchronize();
        public void onClickSetting();
        public void onClickPcConnect(String pcName);
    }
    
    public void setFmtHomeNavigatorListener(FmtHomeNavigatorListener listener) {
        mListener = listener;
    }
    
    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        
        // Clears the shared product-info list each time this fragment is created, before any
        // request made when the drawer opens.
        PoLinkProductInfo.getInstance().clearProductInfoList();
        
        // Reads the activity's saved state rather than this fragment's own bundle, which
        // onActivityCreated checks separately.
        mRecreate = (mActivitySavedInstanceState != null) && mActivitySavedInstanceState.getBoolean( "KEY_RECREATE" );
        if( mRecreate ) {
            isProfileDetail = mActivitySavedInstanceState.getBoolean(KEY_PROFILE_IS_DETAIL, false);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_home_navigator, null);
        // The children are looked up by id in the child fragment manager and cast to their
        // concrete types. The banner is the only one given no listener, so its clicks never reach
        // this class.
        mFmtUserInfo = (FmtHomeNavigatorUserInfo ) getChildFragmentManager().findFragmentById( R.id.fmt_home_navigator_user_info );
        mFmtUserInfo.setListener( this );
        mFmtDeviceInfo = (FmtHomeNavigatorDeviceInfo) getChildFragmentManager().findFragmentById( R.id.fmt_home_navigator_device_info );
        mFmtDeviceInfo.setListener( this );
        mFmtBanner = (FmtHomeNavigatorBanner) getChildFragmentManager().findFragmentById( R.id.fmt_home_navigator_banner );
        mDividerIfBannerNotShow = view.findViewById( R.id.dividerIfBannerNotShow );
        mFmtStorageList = (FmtHomeNavigatorStorageList) getChildFragmentManager().findFragmentById( R.id.fmt_home_navigator_storage_list );
        mFmtStorageList.setListener(this);
        mFmtSync = (FmtHomeNavigatorSync) getChildFragmentManager().findFragmentById( R.id.fmt_home_navigator_sync );
        mFmtSync.setListener(this);
        
        
        return view;
    }
    
    @Override
    public void onActivityCreated ( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        mUIController = onFragmentBinded( TAG, this );
        // Runs after binding so the storage list reflects the current selection.
        updateStorageSelectState ();
        
        
        if (mFmtSync != null) {
            mFmtSync.checkSyncStatusArea();
        }
        
        // On a fresh start account info is requested from the controller; on recreation only the
        // notice flag is refreshed.
        boolean bRecreate =  (savedInstanceState != null) && savedInstanceState.getBoolean("KEY_RECREATE");
        if (bRecreate == false) {
            ((UIHomeControllerChannel)mUIController).requestPoAccountInfo();
        }else {
            updateNewNoticeFlag();
        }
        
        // The banner is refreshed here only when the activity carried saved state; otherwise it
        // refreshes on drawer open or on product info.
        if( mActivitySavedInstanceState != null ) {
            if( mFmtBanner != null ) {
                mFmtBanner.updateUI();
            }
            
        }
    }
    
    @Override
    public void onActivitySavedInstanceState(Bundle outState) {
        outState.putBoolean( KEY_PROFILE_IS_DETAIL, isProfileDetail );
    }
    
    @Override
    public boolean onBackPressed () {
       // Never consumes the back press.
       return false;
    }
    
    @Override
    public void onDestroy () {
        onFragmentUnbinded ( TAG, this );
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The storage list is redrawn only while the fragment is visible, but its connection check
        // runs on every resume.
        if(isVisible()) {
            if(mFmtStorageList != null) {
                mFmtStorageList.updateUI();
            }
        }
        
        if(mFmtStorageList != null) {
            mFmtStorageList.checkConnect();
        }
        
        initUserInfoData();
    }
    
    @Override
    public void onClickStorage( EStorageType storageType, Account account, boolean isSelect) {
        if(mListener != null)
            mListener.onClickStorage(  storageType, account, isSelect );
    }
    
    @Override
    public void onClickHomeScreen() {
        if(mListener != null)
            mListener.onClickHomeScreen();
    }
    
    @Override
    public void onClickAddCloud() {
        if(mListener != null)
            mListener.onClickAddCloud();
    }
    
    /**
     * Refreshes, in order, the profile, portrait, banner visibility, device info and sync info. It
     * runs on every resume and when the drawer opens while navigation is shown.
     */
    private void initUserInfoData() {
        setUserInfoProfile();
        setUserInfoPortrait();
        updateInduceLevelBanner();
        setDeviceInfo();
        setSyncInfo();
    }
    
    /**
     * The banner is shown for user levels 1, 3 and 6, or for a coupon user who is not a B2B user,
     * and the divider takes the opposite visibility. For example, a level 2 coupon user who is not
     * B2B gets the banner with the divider gone. A level 2 B2B user gets the divider instead.
     */
    public void updateInduceLevelBanner() {
        int inducelevel = PoLinkUserInfo.getInstance().getUserData().level;
        
        boolean isShowBanner = inducelevel == 1
                || inducelevel == 6 ||
                inducelevel == 3
                || (PoLinkUserInfo.getInstance().isCouponUser() && !PoLinkUserInfo.getInstance().isB2BUser());
        
        if(mFmtBanner != null) {
            if(isShowBanner) {
                mFmtBanner.show();
            } else {
                mFmtBanner.hide();
            }
        }
        if(mDividerIfBannerNotShow != null) {
            mDividerIfBannerNotShow.setVisibility(isShowBanner?View.GONE:View.VISIBLE);
        }
    }
    
    public void updateStorageList ( ) {
        if(mFmtStorageList != null)
            mFmtStorageList.updateUI();
    }
    
    public void updateStorageSelectState () {
        if(mFmtStorageList != null)
            mFmtStorageList.updateSelectState();
    }
    
    /**
     * The account request and full refresh run only when the controller reports the navigation as
     * shown. The notice flag, banner refresh, listener registration and product-info request run
     * on every opening.
     */
    @Override
    public void onNavigatorOpened()
    {
        super.onNavigatorOpened(  );
        
        if(((UIHomeControllerChannel)mUIController).isNavigationShow() ) {
            ((UIHomeControllerChannel)mUIController).requestPoAccountInfo();
            if(mFmtStorageList != null) {
                mFmtStorageList.updateUI();
            }
            initUserInfoData();
            
        }
        updateNewNoticeFlag();
        if(mFmtBanner != null) {
            mFmtBanner.updateUI();
        }
        
        PoLinkProductInfo.getInstance().addLinkPromotionInfoListener( this );
        PoLinkProductInfo.getInstance().requestProductInfo();
    }
    
    public void updateNewNoticeFlag() {
        if(mFmtUserInfo != null) {
            mFmtUserInfo.updateNewNoticeFlag();
        }
    }
    
    @Override
    public void onNavigatorClosed() {
        super.onNavigatorClosed();
        CoLog.d(TAG, "onNavigatorClosed()");
        if(mFmtDeviceInfo != null) {
            mFmtDeviceInfo.onNavigatorClosed();
        }
        if(mFmtStorageList != null) {
            mFmtStorageList.updateUI();
        }
    }

    @Override
    public void onPushReceived(PoLinkHttpPushData pushData) {
        
    }
    
    
    /**
     * False when there is no banner fragment.
     */
    public boolean ismIsNaviBadge() {
        return mFmtBanner != null ? mFmtBanner.isShowBadge() : false;
    }
    
    /**
     * Empty string when there is no banner fragment.
     */
    public String getmStrNaviBannerTitle() {
        return mFmtBanner != null ? mFmtBanner.getTitle() : "";
    }
    
    /**
     * Unregisters after the first callback, so each drawer opening pairs one registration with at
     * most one banner refresh from here.
     */
    @Override
    public void onPaymentProductInfo() {
        if(mFmtBanner != null) {
            mFmtBanner.updateUI();
        }
        PoLinkProductInfo.getInstance().removeLinkProductInfoListener( this );
    }
    
    
    public void checkSyncStatusArea(){
        if(mFmtSync != null){
            mFmtSync.checkSyncStatusArea();
        }
    }
    
    public void StopSyncProgressArea(){
        if(mFmtSync != null){
            mFmtSync.StopSyncProgressArea();
        }
    }
    
    public void setUserInfoProfile() {
        if(mFmtUserInfo != null) {
            mFmtUserInfo.setUserInfoProfile();
        }
    }

    public void setUserInfoPortrait() {
        if(mFmtUserInfo != null) {
            mFmtUserInfo.setUserInfoPortrait();
        }
    }
    
    public void setDeviceInfo() {
        if (mFmtDeviceInfo != null) {
            mFmtDeviceInfo.updateUI();
        }
        
    }
    
    public void setSyncInfo(){
        if(mFmtSync != null) {
            mFmtSync.setSyncInfo();
        }
    }
    
    @Override
    public void onClickSetting() {
        if(mListener != null) {
            mListener.onClickSetting();
        }
    }
    
    /**
     * The only relay that records a click event before forwarding.
     */
    @Override
    public void onClickInduceLogin() {
        recordClickEvent( "Menu", null, "LeftMenu.Login" );
        if(mListener != null) {
            mListener.onClickLoginInduce();
        }
    }
    
    @Override
    public void onClickPcConnect(String pcName) {
        if(mListener != null) {
            mListener.onClickPcConnect(pcName);
        }
    }

    @Override
    public void onClickSynchronize() {
        if(mListener != null) {
            mListener.onClickSynchronize();
        }
    }
}
