/*
 * Builds the home screen's two-width drawer. createLayout picks the main fragment by the current
 * storage type, prepares its start state, and hands it to a SlidingPane together with a full
 * navigator fragment and a mini one. The pane's slide, open and close events are forwarded to the
 * DrawerListener given to setDrawerListener. createLayout must run first, because every other
 * method except setDrawerListener uses the SlidingPane it creates.
 */
package com.privenex.service.mgr;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.office.link.minidrawer.SlidingPane;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.util.DeviceUtil;

public class ActNHomeDrawerMgr {
	/**
	 * Drawer widths in dp for the mini and the full navigator, which createLayout converts to
	 * pixels with DeviceUtil.
	 */
	private final static int MIN_DRAWER_WIDTH = 56;
	private final static int MAX_DRAWER_WIDTH = 320;
	
	private final AppCompatActivity mActivity;
	private final UIHomeControllerChannel mUIController;
	
	SlidingPane mSlidingPaneHelper;
	/**
	 * Read at each pane event, so it can be set before or after createLayout, and events are
	 * dropped while it is null.
	 */
	DrawerLayout.DrawerListener mDrawerListener;
	
	public ActNHomeDrawerMgr( AppCompatActivity activity, UIHomeControllerChannel controller ) {
		mActivity = activity;
		mUIController = controller;
	}

	public void createLayout( View rootView, Bundle savedInstanceState, UIOuterAppData outerAppData, boolean isChangeTheme ) {
		FmtHomeNavigator fmtDrawer = new FmtHomeNavigator();
		FmtHomeNavigatorMini fmtDrawerMini = new FmtHomeNavigatorMini();
		
		FmtPOCloudBase fmtMain;
		String mainTag;
		EStorageType storageType = mUIController.getUIStatus().getStorageType();
		// Only the Home storage type gets the home screen, and every other type opens the file
		// browser.
		if( storageType == EStorageType.Home ) {
			fmtMain = new FmtHomeScreen();
			mainTag = FmtHomeScreen.TAG;
		}
		else {
			fmtMain = new FmtHomeFileBrowser();
			mainTag = FmtHomeFileBrowser.TAG;
		}

		// After a theme change both the drawer and the main fragment restore from the saved
		// bundle; on a first start only the main fragment gets a freshly built bundle.
		if( isChangeTheme ) {					// activity recreated.
			fmtDrawer.OnRestoreActivitySavedInstanceState( savedInstanceState );
			fmtMain.OnRestoreActivitySavedInstanceState( savedInstanceState );
		} else {								// first create activity.
			// The registration flag is carried over from a saved bundle and is false when there is
			// none, while the initial-fragment flag is always true on this path.
			boolean isAppRegist = savedInstanceState != null && savedInstanceState.getBoolean( "KEY_REGIST_FROM_APP" );
			
			Bundle bundle = new Bundle();
			bundle.putBoolean( "KEY_REGIST_FROM_APP", isAppRegist );
			bundle.putBoolean( "KEY_INITIAL_FRAGMENT", true );

			// Outer app data is passed on only when it is present and its action is non-zero.
			if( outerAppData != null && outerAppData.getAction() != 0 )
				bundle.putParcelable( "KEY_OUTER_APP_DATA", outerAppData );

			fmtMain.OnRestoreActivitySavedInstanceState( bundle );
		}

		int MIN_PANE_DRAWER_WIDTH = (int) DeviceUtil.convertDpToPixel( MIN_DRAWER_WIDTH );
		int MAX_PANE_DRAWER_WIDTH = (int) DeviceUtil.convertDpToPixel( MAX_DRAWER_WIDTH );
		
		// The builder also gets the saved state so the pane can restore itself, and the pane
		// background is a light grey of 245 on each channel.
		mSlidingPaneHelper = new SlidingPane.Builder()
		.withContentFragment( fmtMain, rootView, mainTag )
		.withDefaultFragment( fmtDrawer, MAX_PANE_DRAWER_WIDTH, FmtHomeNavigator.TAG )
		.withMiniFragment( fmtDrawerMini, MIN_PANE_DRAWER_WIDTH, FmtHomeNavigatorMini.TAG )
		.withSavedInstanceState(savedInstanceState)
		.setPaneBackgroundColor(Color.rgb(245, 245, 245))
		.build( mActivity );
		
		//	slide listener 등록.
		mSlidingPaneHelper.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener()
		{
			@Override
			public void onPanelSlide(View panel, float slideOffset) 
			{
				if (mDrawerListener != null)
					mDrawerListener.onDrawerSlide(panel, slideOffset);				
			}

			@Override
			public void onPanelOpened(View panel) 
			{
				if (mDrawerListener != null)
					mDrawerListener.onDrawerOpened(panel);
			}

			@Override
			public void onPanelClosed(View panel) 
			{
				if (mDrawerListener != null)
					mDrawerListener.onDrawerClosed(panel);
			}
		});
	}
	
	public void setDrawerListener(DrawerLayout.DrawerListener listener)
	{
		mDrawerListener = listener;
	}
	
	/**
	 * Like the getters and drawer calls below, needs createLayout to have run, since
	 * mSlidingPaneHelper is null until then.
	 */
	public void onSaveInstanceState( Bundle outState ) {
		mSlidingPaneHelper.onSaveInstanceState(outState);
	}
	
	public int getContentLayoutId() {
		return mSlidingPaneHelper.getContentLayoutId();
	}
	
	public int getDefaultLayoutId() {
		return mSlidingPaneHelper.getDefaultLayoutId();
	}
	
	public int getMiniLayoutId() {
		return mSlidingPaneHelper.getMiniLayoutId();
	}
	
	public boolean isDrawerOpened() {
		return mSlidingPaneHelper.isDrawerOpened();
	}

	public void openDrawer() {
		mSlidingPaneHelper.openDrawer();
	}
	
	public void closeDrawer() {
		mSlidingPaneHelper.closeDrawer();
	}

}
