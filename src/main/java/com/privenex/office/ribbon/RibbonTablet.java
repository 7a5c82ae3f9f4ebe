/*
 * Lays out and animates the tablet ribbon for one document activity. initialize builds the tab
 * strip, the ribbon group layout with its command table and scroll indicators, then picks viewer
 * or editor mode. Later calls size the document area below the action toolbar, tab strip and
 * ribbon, either through layout margins or through ResizeMoveAnimation, and slide those bars and
 * the banner off or back on screen for full mode. Most shared state lives on the RibbonProvider
 * (ribbon mode, m_bIsModified, action mode, banner), which every method reads and writes.
 * initialize must run first, because m_oRibbonTabArea and the ribbon views are only looked up
 * there.
 */
package com.privenex.office.ribbon;

import android.animation.Animator;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.privenex.akaribbon.rule.OnRibbonTabStatusListener;
import com.privenex.akaribbon.rule.RibbonInterface;
import com.privenex.akaribbon.rule.RibbonKeyDirection;
import com.privenex.akaribbon.rule.ui.RibbonHorizontalScrollView;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.common.util.CMLog;
import com.privenex.office.animation.AnimationDelegate;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.command.CommandTableManager;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.service.anim.ResizeMoveAnimation;
import com.privenex.util.AppCompatUtils;

/**
 * Acts both as the tablet RibbonStrategy and as an Animator.AnimatorListener. Only the action
 * toolbar's property animations register this listener, so onAnimationStart and onAnimationEnd
 * fire once per full or normal transition, not once per animated view.
 */
public class RibbonTablet implements Animator.AnimatorListener, RibbonStrategy {

	// control
	private AppCompatActivity m_oActivity;
	/**
	 * Shared holder for the views and flags that this class and the rest of the ribbon code read
	 * and write.
	 */
	private RibbonProvider mRibbonProvider;
	/**
	 * Container of the tab strip. It is only assigned in initRibbonTabBar, and only when the
	 * provider has no tab group manager yet.
	 */
	private ViewGroup m_oRibbonTabArea;

	// doc type
	private int m_nDocType = 0;

	// current ribbon tab index
	private int mCurrentTabIndex;

	// constructor
	public RibbonTablet(RibbonProvider provider, AppCompatActivity activity, int docType) {
		CMLog.w("FULL_MODE","RibbonTablet - RibbonTablet()");
		// The constructor only stores references; no views are looked up until initialize runs.
		mRibbonProvider = provider;
		m_oActivity = activity;
		m_nDocType = docType;
	}

	@Override
	public void initialize() {
		CMLog.w("FULL_MODE","RibbonTablet - initialize()");
		// The order is required: the tab bar must exist before initRibbonLayout passes its tab
		// group to the ribbon interface, and the interface must be set before initViewMode updates
		// and selects tabs.
		initRibbonTabBar();
		initRibbonLayout();
		initViewMode();
	}

	@Override
	public void initLayoutMargin() {
		// Doc types 8, 32 and 33 leave the margins untouched. The same three types are skipped by
		// both document animations and by onOrientationChanged, and initViewMode hides their tab
		// strip.
		if (m_nDocType == 8
				|| m_nDocType == 32
				|| m_nDocType == 33) return;

		CMLog.i("FULL_MODE","RibbonTablet - initLayoutMargin()");
		// system ui height
		int statusbar_height = mRibbonProvider.getStatusBarHeight();
		int navigationbar_height = mRibbonProvider.getNavigationBarHeight();
		int action_bar_height = AppCompatUtils.getActionbarSize(m_oActivity);

		// action bar
		mRibbonProvider.m_oActionToolbar.bringToFront();
		// The toolbar grows by the status bar height and pads its content down by that amount, so
		// its background reaches the top edge while its items sit below the status bar.
		// setLayoutParams is called again so the height changed in place triggers a relayout.
		mRibbonProvider.m_oActionToolbar.getLayoutParams().height = AppCompatUtils.getActionbarSize(m_oActivity) + statusbar_height;
		mRibbonProvider.m_oActionToolbar.setPadding(0, statusbar_height, 0, 0);
		mRibbonProvider.m_oActionToolbar.setLayoutParams(mRibbonProvider.m_oActionToolbar.getLayoutParams());
		// recycler view.
		View recycler_view = m_oActivity.findViewById(R.id.recycler_view);
		// The list is padded by the status bar height plus a fixed dimension, so its first item
		// starts below the status bar.
		int inset = statusbar_height + (int) m_oActivity.getResources().getDimension(R.dimen.recyclerview_padding);
		recycler_view.setPadding(0, inset, 0, 0);

		// This background stays on while margins change and is cleared by the posted runnable or
		// by onChangeViewMode once the final params are applied.
		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(R.color.doc_bg_color);

		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();

		// Editor-style layout for view mode 0 and any doc type except 5. Example: tab 40, action
		// bar 56 and ribbon 100 give a topMargin of 196; if the user changed the mode and the doc
		// type is neither 2 nor 3, the tab height is dropped, giving 156. Unlike the other branch,
		// this one does not add the status bar height.
		if(getViewMode() == 0 && m_nDocType != 5){
			mRibbonProvider.setSystemUiVisibility(0);
			int ribbon_tab_height = (int)m_oActivity.getResources().getDimension(R.dimen.ribbon_tab_height);
			int ribbon_layout_height = (int)m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
			int ribbon_height = ribbon_tab_height+ action_bar_height + ribbon_layout_height;
			rlParams.topMargin = ribbon_height;
			if (mRibbonProvider.mChangedByUser && m_nDocType != 3 && m_nDocType != 2){
				rlParams.topMargin = rlParams.topMargin - ribbon_tab_height;
			}
			rlParams.bottomMargin = navigationbar_height;

		} else {
			// Viewer layout, also used for doc type 5. Doc type 5 keeps the tab strip height in
			// the margin. Other types hide the tab strip outright and keep the ribbon layout
			// visible and on top.
			mRibbonProvider.showSystemUI();
			int ribbon_tab_height = 0;

			if(m_nDocType == 5) {
				ribbon_tab_height = (int)m_oActivity.getResources().getDimension(R.dimen.ribbon_tab_height);
			} else {
				m_oRibbonTabArea.setVisibility(View.GONE); // animation효과를 뺀 리본탭탭 안보이게 하기
				mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
				mRibbonProvider.m_oRibbonLayout.bringToFront();
			}
			int ribbon_layout_height = (int)m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
			rlParams.bottomMargin = navigationbar_height;
			// Example: status bar 24, action bar 56, tab 0 and ribbon 100 give a topMargin of 180.
			rlParams.topMargin = statusbar_height + action_bar_height + ribbon_tab_height + ribbon_layout_height;
		}

		// rlParams is the document area's own LayoutParams object, changed in place. It is kept so
		// that a later runnable, here or in onChangeViewMode, applies the same values.
		rlFinalParams = rlParams;

		// When the user did not trigger the change, the params are applied on the next main-loop
		// pass. When the user did, onChangeViewMode applies rlFinalParams itself after a 1 ms
		// delay.
		if (!mRibbonProvider.mChangedByUser){
			Handler temp = new Handler();
			Runnable  run = new Runnable() {
				@Override
				public void run() {
					mRibbonProvider.m_oDocumentArea.setLayoutParams(rlFinalParams);
					mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
				}
			};
			temp.post(run);
		}
	}

	/*************************************************************************************
	 * Ribbon tab
	 ************************************************************************************/

	private void initRibbonTabBar() {
		CMLog.i("FULL_MODE","RibbonTablet - initRibbonTabBar()");
		// This guard creates the tab bar once per provider and routes its content show/hide events
		// to the provider.
		if (mRibbonProvider.m_oRibbonTabGroupManger == null) {
			m_oRibbonTabArea = (ViewGroup) m_oActivity.findViewById(R.id.ribbon_tab_area);
			mRibbonProvider.m_oRibbonTabGroupManger = new UiRibbonTabBar(m_oActivity);
			mRibbonProvider.m_oRibbonTabGroupManger.initRibbonTabHolder(m_oRibbonTabArea);
			mRibbonProvider.m_oRibbonTabGroupManger.setOnRibbonContentListener(mRibbonProvider);
		}
	}
	/*************************************************************************************
	 *
	 * 	Ribbon Group
	 *
	 ************************************************************************************/

	private void initRibbonLayout() {
		CMLog.i("FULL_MODE","RibbonTablet - initRibbonLayout()");
		// The shared view pool is filled with the activity's inflater if needed, and any views
		// still held are released before this ribbon builds its groups.
		if (RibbonViewPoolManager.isNeedPrePareViewPool()) {
			RibbonViewPoolManager.PrePareViewPool(m_oActivity.getLayoutInflater());
		}

		if (!RibbonViewPoolManager.isViewPoolReleased()) {
			RibbonViewPoolManager.releaseAllRibbonView();
		}

		// Create command table.
		CommandTableManager.init(m_nDocType);
		CommandTableManager.getInstance(m_oActivity).clearCommandHashMap();

		// The ribbon interface must be found before setModalTabListener and setRibbonTabGroup use
		// it.
		mRibbonProvider.m_oRibbonInterface = (RibbonInterface)m_oActivity.findViewById(R.id.ribbon_interface);

		mRibbonProvider.m_oRibbonLayout = (BaseRibbonLayout)m_oActivity.findViewById(R.id.base_ribbon);
		mRibbonProvider.m_oRibbonLayout.setModalTabListener(mRibbonProvider.m_oRibbonInterface, m_oActivity);
		// This cast relies on the tab group manager being the UiRibbonTabBar created in
		// initRibbonTabBar.
		mRibbonProvider.m_oRibbonInterface.setRibbonTabGroup(((UiRibbonTabBar)mRibbonProvider.m_oRibbonTabGroupManger).getRibbonTabGroup());
		mRibbonProvider.m_oRibbonLayout.bringToFront();

		mRibbonProvider.m_oRibbonInterface.setOnRibbonTabStatusListener(new OnRibbonTabStatusListener(){
			@Override
			public void onTabChanged(int tabIndex) {
				// The index is remembered so that showRibbonContentsAnimation can reselect the
				// same tab when the content slides back in.
				mCurrentTabIndex = tabIndex;
				// In editor mode, picking a tab while the ribbon content is hidden asks the tab
				// group manager to show the content again.
				if(mRibbonProvider.m_oRibbonLayout.getVisibility()!=View.VISIBLE && mRibbonProvider.m_oCurrentRibbonMode == RibbonProvider.RIBBON_MODE.EDITOR ){
					mRibbonProvider.m_oRibbonTabGroupManger.setRibbonContentShow(true);
				}
				mRibbonProvider.m_oRibbonLayout.notifyTabChanged();
				mRibbonProvider.setRibbonTapKinesisLog();
			}

			@Override
			public void onCurrentTabClick() {

			}

			@Override
			public void OnFocusOut(RibbonKeyDirection direction) {
				switch(direction)
				{
				default:
					break;
				}

			}

			@Override
			public void onShortCutRevealed(int tabIndex) {

			}
		});
		
		RibbonHorizontalScrollView horizontalScrollView = (RibbonHorizontalScrollView)m_oActivity.findViewById(R.id.ribbon_scrollview);
		final View leftMoreView = m_oActivity.findViewById(R.id.ribbon_more_left);
		final View rightMoreView = m_oActivity.findViewById(R.id.ribbon_more_right);
		// Scroll edge events show or hide the left and right "more" indicators. The visibility
		// checks skip redundant setVisibility calls.
		horizontalScrollView.setOnScrollStateChanged(new RibbonHorizontalScrollView.onScrollStateChangedListener() {

			@Override
			public void onScrollStateChanged(RibbonHorizontalScrollView.SCROLL_STATE state) {
				switch(state)
				{		
				case SCROLL_LEFT_START:
					if(leftMoreView.getVisibility() != View.VISIBLE)
						leftMoreView.setVisibility(View.VISIBLE);
					break;
				case SCROLL_LEFT_STOP:
					if(leftMoreView.getVisibility() != View.GONE)
						leftMoreView.setVisibility(View.GONE);
					break;
				case SCROLL_RIGHT_START:
					if(rightMoreView.getVisibility() != View.VISIBLE)
						rightMoreView.setVisibility(View.VISIBLE);
					break;
				case SCROLL_RIGHT_STOP:
					if(rightMoreView.getVisibility() != View.GONE)
						rightMoreView.setVisibility(View.GONE);
					break;
				default: break;
				}
			}
		});

		// Groups and the contextual ribbon are created only after the command table and the
		// interface wiring above are in place.
		mRibbonProvider.createRibbonGroup();
		mRibbonProvider.createContextualRibbon();

		if (m_nDocType != 8
				&& m_nDocType != 32
				&& m_nDocType != 33){
			// Every doc type except 8, 32 and 33 gets the tab group key map.
			mRibbonProvider.putRibbonTabGroupKeyMap();
		}

	}

	/*************************************************************************************
	 *
	 * 	Ribbon View Mode
	 *
	 ************************************************************************************/

	private void initViewMode() {
		CMLog.i("FULL_MODE","RibbonTablet - initViewMode()");
		// View mode 1 maps to VIEWER and any other value to EDITOR. The tabs are rebuilt only when
		// that target differs from the provider's current mode; otherwise only unit states are
		// refreshed.
		if (mRibbonProvider.m_oCurrentRibbonMode != (getViewMode() == 1 ? RibbonProvider.RIBBON_MODE.VIEWER : RibbonProvider.RIBBON_MODE.EDITOR)) {
			// Doc type 5 always takes the editor path and keeps its tab strip, even in view mode
			// 1.
			if(getViewMode() == 1 && m_nDocType != 5 ){
				m_oRibbonTabArea.setVisibility(View.GONE);
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.VIEWER;
			}
			else {
				m_oRibbonTabArea.setVisibility(View.VISIBLE);
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.EDITOR;
			}

			mRibbonProvider.updateRibbonTab();
			mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
			// Group layout measurement is prepared once; later calls see isPrepareGroupsetMeasure
			// as true and skip it.
			if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure()) {
				mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
			}
			// After a rebuild the first tab is selected.
			mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);
		} else {
			mRibbonProvider.updateRibbonUnitState();
		}

		if (m_nDocType == 8
				|| m_nDocType == 32
				|| m_nDocType == 33){
			// This runs last, so it overrides the VISIBLE set in the editor branch for these three
			// doc types.
			m_oRibbonTabArea.setVisibility(View.GONE);
		}
	}

	/*************************************************************************************
	 *
	 * 	Full Open & Close Ribbon Layout Animation
	 *
	 ************************************************************************************/

	@Override
	public void setFullMode(boolean isFullMode) {
		CMLog.i("FULL_MODE","RibbonTablet - setFullMode() - isFullMode : [" + isFullMode + "]");
		if(isFullMode){
			// The document area is expanded to fill the screen only if it is not already expanded.
			// ribbonDocumentFullAnimation sets m_bIsModified, and ribbonDocumentNormalAnimation
			// clears it.
			if(!mRibbonProvider.m_bIsModified) ribbonDocumentFullAnimation();
			ribbonFullModeAnimation();
		}else{
			ribbonNormalModeAnimation();
		}
	}

	private void ribbonNormalModeAnimation() {
		CMLog.d("FULL_MODE","RibbonTablet - ribbonNormalModeAnimation()");

		// Target offset for the banner. Example: with doc type 5, tab strip 40, toolbar 56 and a
		// shown ribbon of 100, and not in fit mode, the banner slides to 196.
		int banner_margin = 0;

		mRibbonProvider.m_oActionToolbar.bringToFront();
		mRibbonProvider.m_oRibbonLayout.bringToFront();

		// The toolbar and ribbon run with the same 600 ms duration and 200 ms delay so they move
		// together. Only the toolbar carries this listener.
		mRibbonProvider.m_oActionToolbar.animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(200).setListener(this).start();
		mRibbonProvider.m_oRibbonLayout.animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(200).start();

		if(m_nDocType == 5){
			m_oRibbonTabArea.bringToFront();
			m_oRibbonTabArea.animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(200).start();
			banner_margin = m_oRibbonTabArea.getHeight();
		}

		if(!mRibbonProvider.isFitMode()){
			banner_margin += mRibbonProvider.m_oActionToolbar.getHeight();
			if(mRibbonProvider.m_oRibbonLayout.isShown()) banner_margin += mRibbonProvider.m_oRibbonLayout.getHeight();
		}

		if(mRibbonProvider.getBanner() != null){
			// The banner slides down starting 100 ms in, and BannerManager is told about normal
			// mode 300 ms after the request.
			mRibbonProvider.getBanner().animate().setDuration(600).translationY(banner_margin).setInterpolator(new AccelerateInterpolator(2)).setStartDelay(100).start();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					BannerManager.getIntance().onNormalMode(m_nDocType == 5);
				}
			},300);

		}
	}

	private void ribbonFullModeAnimation() {
		CMLog.e("FULL_MODE","RibbonTablet - ribbonNormalModeAnimation()");
		if(mRibbonProvider.m_bIsDocYModified) mRibbonProvider.resetDocY(false);
		// Translating each view by minus its bottom coordinate moves its bottom edge to the
		// parent's top, so the view ends fully above the screen.
		mRibbonProvider.m_oActionToolbar.animate().setDuration(600).translationY(-mRibbonProvider.m_oActionToolbar.getBottom()).setInterpolator(new AccelerateInterpolator(2)).setStartDelay(200).setListener(this).start();
		mRibbonProvider.m_oRibbonLayout.animate().setDuration(600).translationY(-mRibbonProvider.m_oRibbonLayout.getBottom()).setInterpolator(new AccelerateInterpolator(2)).setStartDelay(200).start();

		// The tab strip only slides out for doc type 5 in view mode 0; in other cases it is not
		// moved here.
		if (getViewMode() == 0 && m_nDocType == 5){
			m_oRibbonTabArea.animate().setDuration(600).translationY(-m_oRibbonTabArea.getBottom()).setInterpolator(new AccelerateInterpolator(2)).setStartDelay(200).start();
		}

		if(mRibbonProvider.getBanner() != null){
			// In full mode BannerManager is notified at once, while normal mode notifies it after
			// a 300 ms delay.
			mRibbonProvider.getBanner().animate().setDuration(600).translationY(-mRibbonProvider.getBanner().getBottom()).setInterpolator(new AccelerateInterpolator(2)).setStartDelay(100).start();
			BannerManager.getIntance().onFullMode();
		}
	}

	/*************************************************************************************
	 *
	 * 	Fit to View Ribbon Document
	 *
	 ************************************************************************************/

	@Override
	public void setFitViewMode() {
		CMLog.i("FULL_MODE","RibbonTablet - setFitViewMode()");
		// Any vertical offset of the document is reset before the area is resized to fit between
		// the bars.
		if(mRibbonProvider.m_bIsDocYModified) mRibbonProvider.resetDocY(false);
		ribbonDocumentNormalAnimation();
	}

	private void ribbonDocumentNormalAnimation() {

		if (m_nDocType == 8
				|| m_nDocType == 32
				|| m_nDocType == 33) return;

		CMLog.d("FULL_MODE","RibbonTablet - ribbonDocumentNormalAnimation()");
		// The background covers the surface while the resize animation runs.
		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(R.color.doc_bg_color);

		mRibbonProvider.m_oActionToolbar.bringToFront();
		mRibbonProvider.m_oRibbonLayout.bringToFront();
		m_oRibbonTabArea.bringToFront();

		// Example: toolbar 56 plus ribbon 100 gives 156; in view mode 0 the tab height of 40 makes
		// it 196. In action mode the value is replaced by the toolbar height alone.
		int toTop = mRibbonProvider.m_oActionToolbar.getHeight() + mRibbonProvider.m_oRibbonLayout.getHeight();
		if(getViewMode() == 0) {
			if(!mRibbonProvider.m_bActionMode) m_oRibbonTabArea.setVisibility(View.VISIBLE);
			toTop += (int) m_oActivity.getResources().getDimension(R.dimen.ribbon_tab_height);
		}else{
			m_oRibbonTabArea.setVisibility(View.GONE);
			if(!mRibbonProvider.m_bActionMode) {
				mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
			}
		}

		if(mRibbonProvider.m_bActionMode) toTop = mRibbonProvider.m_oActionToolbar.getHeight();
		// The banner is reset to 0 only when its integer translation exactly equals the computed
		// top, as left by ribbonNormalModeAnimation for the same bar heights.
		if(mRibbonProvider.getBanner() != null && (int)mRibbonProvider.getBanner().getTranslationY() == toTop) mRibbonProvider.getBanner().animate().translationY(0).start();

		// The document area is animated to toTop with the navigation bar height, the same offsets
		// that initLayoutMargin uses as margins; ribbonDocumentFullAnimation passes all zeros
		// instead.
		ResizeMoveAnimation resizFitAni = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView,0,toTop,0,mRibbonProvider.getNavigationBarHeight());
		mRibbonProvider.m_oDocumentArea.startAnimation(resizFitAni);
		// Clearing the flag lets setFullMode and the show/hide animations resize the document
		// again.
		mRibbonProvider.m_bIsModified = false;
	}

	private void ribbonDocumentFullAnimation() {

		if (m_nDocType == 8
				|| m_nDocType == 32
				|| m_nDocType == 33) return;

		CMLog.e("FULL_MODE","RibbonTablet - ribbonDocumentFullAnimation()");
		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(R.color.doc_bg_color);

		mRibbonProvider.m_oActionToolbar.bringToFront();
		mRibbonProvider.m_oRibbonLayout.bringToFront();
		
		ResizeMoveAnimation resizFitAni = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView,0,0,0,0);
		mRibbonProvider.m_oDocumentArea.startAnimation(resizFitAni);
		// Marks the document as full-screen, so that showing or hiding the ribbon only shifts the
		// banner instead of resizing the area.
		mRibbonProvider.m_bIsModified = true;
	}

	private int getViewMode() {
		// View mode 0 is treated as editor layout and 1 as viewer layout throughout this class.
		return mRibbonProvider.getViewMode();
	}

	/**
	 * Margins computed by the last initLayoutMargin call, applied later by posted runnables.
	 */
	private RelativeLayout.LayoutParams rlFinalParams;

	@Override
	public void onChangeViewMode(boolean changedByUser) {
		CMLog.v("FULL_MODE","RibbonTablet - onChangeViewMode() - changedByUser : [" + changedByUser + "]");
		// Doc type 5 never enters this branch, and its mode is handled in the else branch instead.
		if (mRibbonProvider.m_oCurrentRibbonMode != (getViewMode() == 1 ? RibbonProvider.RIBBON_MODE.VIEWER : RibbonProvider.RIBBON_MODE.EDITOR) && m_nDocType != 5) {
			// Switching to the viewer only changes the mode here; the tab strip is hidden by
			// initLayoutMargin's viewer branch.
			if (getViewMode() == 1 && m_nDocType != 5) {
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.VIEWER;
			} else {
				// Switching to the editor shows the tab strip and the ribbon contents, resets the
				// document's offset and clears the expanded flag, so later animations resize
				// normally.
				m_oRibbonTabArea.setVisibility(View.VISIBLE);
				m_oRibbonTabArea.bringToFront();
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.EDITOR;
				mRibbonProvider.showRibbonContents(true);
				mRibbonProvider.resetDocY(false);
				mRibbonProvider.m_bIsModified = false;
			}

			mRibbonProvider.updateRibbonTab();
			mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
			if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure()) {
				mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
			}

			mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);

			// For a user-triggered change, the margins saved by initLayoutMargin are applied 1 ms
			// later; this matches initLayoutMargin skipping its own post in that case.
			if (mRibbonProvider.mChangedByUser){
				Handler temp = new Handler();
				Runnable  run = new Runnable() {
					@Override
					public void run() {
						mRibbonProvider.m_oDocumentArea.setLayoutParams(rlFinalParams);
						mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
					}
				};
				temp.postDelayed(run,1);
			}
			
		}else{
			// Doc type 5 rebuilds its editor tabs on every call, since it stays in editor mode in
			// both view modes.
			if(m_nDocType == 5){
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.EDITOR;
				m_oRibbonTabArea.bringToFront();
				mRibbonProvider.m_oRibbonLayout.bringToFront();
				
				mRibbonProvider.updateRibbonTab();
				mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
				if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure()) {
					mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
				}
				mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);
			}
			mRibbonProvider.updateRibbonUnitState();
		}

	}

	/*************************************************************************************
	 *
	 * 	Show Ribbon Layout & Hide
	 *
	 ************************************************************************************/

	@Override
	public void onRibbonContentShowHide(boolean isShow) {
		CMLog.v("FULL_MODE","RibbonTablet - onRibbonContentShowHide() - isShow : [" + isShow + "]");
		// Show and hide requests are ignored while the ribbon is in viewer mode.
		if (mRibbonProvider.m_oCurrentRibbonMode == RibbonProvider.RIBBON_MODE.EDITOR) {
			if (isShow) {
				showRibbonContentsAnimation();
			} else {
				hideRibbonContentsAnimation();
			}
		}
	}




	private void showRibbonContentsAnimation() {
		CMLog.d("FULL_MODE","RibbonTablet - showRibbonContentsAnimation()");
		// The surface is made transparent during the slide and reset to no background when the
		// animation ends.
		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(android.R.color.transparent);
		AnimationDelegate.animationDownShow(mRibbonProvider.m_oRibbonLayout, AnimationDelegate.ANIMATE_DURATION.MEDIUM, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mRibbonProvider.m_bAnimationPlaying = true;
				mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);

				// Reselects the last tab from onTabChanged so the content matches the tab strip.
				mRibbonProvider.m_oRibbonInterface.selectRibbonTab(mCurrentTabIndex);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mRibbonProvider.m_oRibbonLayout.clearAnimation();
				mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
				mRibbonProvider.m_bAnimationPlaying = false;
				mRibbonProvider.updateRibbonUnitState();
				// If not expanded, the document resizes below toolbar, ribbon and tab strip once
				// the ribbon is in place. If expanded and the doc type is 5, the banner shifts
				// down by the ribbon height instead, for example from 196 to 296 with a 100
				// ribbon.
				if(!mRibbonProvider.m_bIsModified) {
					ResizeMoveAnimation resizFitAni = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView,0,mRibbonProvider.m_oActionToolbar.getHeight() + mRibbonProvider.m_oRibbonLayout.getHeight() + m_oRibbonTabArea.getHeight(),0,mRibbonProvider.getNavigationBarHeight());
					mRibbonProvider.m_oDocumentArea.startAnimation(resizFitAni);
				}else{
					if(m_nDocType == 5 && mRibbonProvider.getBanner() != null){
						float curr_margin = mRibbonProvider.getBanner().getTranslationY();
						curr_margin += mRibbonProvider.m_oRibbonLayout.getHeight();
						mRibbonProvider.getBanner().animate().translationY(curr_margin).start();
					}
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
	}

	private void hideRibbonContentsAnimation() {
		CMLog.e("FULL_MODE","RibbonTablet - hideRibbonContentsAnimation()");
		// The z-order puts the toolbar on top, then the tab strip, so the ribbon slides up behind
		// both.
		mRibbonProvider.m_oRibbonLayout.bringToFront();
		m_oRibbonTabArea.bringToFront();
		mRibbonProvider.m_oActionToolbar.bringToFront();

		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(android.R.color.transparent);
		AnimationDelegate.animationUpHide(mRibbonProvider.m_oRibbonLayout, AnimationDelegate.ANIMATE_DURATION.MEDIUM, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mRibbonProvider.m_bAnimationPlaying = true;
				// The ribbon is set GONE and the document resize starts at animation start, so the
				// document moves up to toolbar plus tab strip height while the ribbon slides away.
				// An expanded doc type 5 moves the banner up by the ribbon height instead.
				mRibbonProvider.m_oRibbonLayout.setVisibility(View.GONE);

				if(!mRibbonProvider.m_bIsModified) {
					ResizeMoveAnimation resizFitAni = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView,0,mRibbonProvider.m_oActionToolbar.getHeight() + m_oRibbonTabArea.getHeight(),0,mRibbonProvider.getNavigationBarHeight());
					mRibbonProvider.m_oDocumentArea.startAnimation(resizFitAni);
				}else{
					if(m_nDocType == 5 && mRibbonProvider.getBanner() != null){
						float curr_margin = mRibbonProvider.getBanner().getTranslationY();
						curr_margin -= mRibbonProvider.m_oRibbonLayout.getHeight();
						mRibbonProvider.getBanner().animate().translationY(curr_margin).start();
					}
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
				// Once hidden, no tab stays checked; the next tab pick reopens the content through
				// onTabChanged.
				mRibbonProvider.m_oRibbonInterface.uncheckedRibbonTab();
				mRibbonProvider.m_oRibbonLayout.clearAnimation();
				mRibbonProvider.m_bAnimationPlaying = false;

			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
	}

	/*************************************************************************************
	 *
	 * 	Action Mode
	 *
	 ************************************************************************************/

	@Override
	public void onActionModeStart() {
		CMLog.v("FULL_MODE","RibbonTablet - onActionModeStart()");
		// Action mode hides the ribbon, and in view mode 0 the tab strip too; the resize then uses
		// only the toolbar height.
		mRibbonProvider.m_oRibbonLayout.setVisibility(View.GONE);
		if(getViewMode() == 0) m_oRibbonTabArea.setVisibility(View.GONE);
		ribbonDocumentNormalAnimation();
	}

	@Override
	public void onActionModeFinish() {
		CMLog.v("FULL_MODE","RibbonTablet - onActionModeFinish()");
		// The ribbon returns only if the tab group manager still marks its content as shown.
		if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow()) mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
		if(getViewMode() == 0) m_oRibbonTabArea.setVisibility(View.VISIBLE);
		ribbonDocumentNormalAnimation();
	}




	@Override
	public void onAnimationStart(Animator animation) {
		// mDuringModeChange stays true from the start of the toolbar slide until its end, covering
		// the whole full or normal transition.
		mRibbonProvider.mDuringModeChange = true;

		// The provider's full-mode flag is read here, so system UI hides when entering full mode
		// and shows when leaving it.
		if(mRibbonProvider.isFullMode()){
			mRibbonProvider.hideSystemUI();
		}else{
			mRibbonProvider.showSystemUI();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// When leaving full mode in fit mode, the document is resized again once the bars have
		// slid back.
		if(!mRibbonProvider.isFullMode() && mRibbonProvider.isFitMode()){ ribbonDocumentNormalAnimation(); }
		CMLog.e("FULL_MODE","RibbonTablet - THIS - onAnimationEnd()");

		mRibbonProvider.mDuringModeChange = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) { }

	@Override
	public void onAnimationRepeat(Animator animation)  { }

	/*************************************************************************************
	 *
	 *		Orientation Changed
	 *
	 ************************************************************************************/

	@Override
	public void onOrientationChanged(int orientation) {

		if (m_nDocType == 8
				|| m_nDocType == 32
				|| m_nDocType == 33) return;
		CMLog.v("FULL_MODE","RibbonTablet - onOrientationChanged() - orientation : [" + orientation + "]");
		// In editor layout the margin is the action bar height, plus the tab strip unless in
		// action mode, plus the ribbon if its content is shown. Example: 56 + 40 + 100 = 196; the
		// status bar is not included here.
		if(getViewMode() == 0 && m_nDocType != 5){
			mRibbonProvider.m_oActionToolbar.bringToFront();
			mRibbonProvider.m_oRibbonLayout.bringToFront();

			RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
			rlParams.topMargin = AppCompatUtils.getActionbarSize(m_oActivity);
			rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();
			m_oRibbonTabArea.bringToFront();
			if(!mRibbonProvider.m_bActionMode)rlParams.topMargin += m_oRibbonTabArea.getHeight();
			if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() && !mRibbonProvider.m_bActionMode) rlParams.topMargin += mRibbonProvider.m_oRibbonLayout.getHeight();
			mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
		}
		else{
			// Set Action Bar Height & Padding
			mRibbonProvider.m_oActionToolbar.getLayoutParams().height = AppCompatUtils.getActionbarSize(m_oActivity)
					+ mRibbonProvider.getStatusBarHeight();
			mRibbonProvider
					.m_oActionToolbar
					.setPadding(
							0,
							mRibbonProvider.getStatusBarHeight(),
							0,
							0);
			mRibbonProvider.m_oActionToolbar.setLayoutParams(mRibbonProvider.m_oActionToolbar.getLayoutParams());

			//Full Mode
			if(mRibbonProvider.isFullMode()) {
				// In full mode the toolbar is kept off screen by translating it by its new height.
				mRibbonProvider.m_oActionToolbar.animate().translationY(-mRibbonProvider.m_oActionToolbar.getLayoutParams().height).start();
			}

			// Document height ( adjustment. )
			if(!mRibbonProvider.isFullMode() && !mRibbonProvider.m_bIsModified) {
				// When not full and not expanded, the margins are recomputed. Example: status bar
				// 24 + action bar 56 = 80, plus tab 40 in view mode 0 and ribbon 100 gives 220; in
				// action mode it stays 80.
				RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea
						.getLayoutParams();
				rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();
				rlParams.topMargin = mRibbonProvider.getStatusBarHeight()
						+ AppCompatUtils.getActionbarSize(m_oActivity);
				if (!mRibbonProvider.m_bActionMode) {
					int nTopParam = rlParams.topMargin;
					nTopParam += getViewMode() == 0
							? (int) m_oActivity.getResources()
							.getDimension(R.dimen.ribbon_tab_height) : 0;
					nTopParam += (int) m_oActivity
							.getResources()
							.getDimension(
									com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
					rlParams.topMargin = nTopParam;
				}
				mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
			}
			// Action Bar bring to front.
			mRibbonProvider.m_oActionToolbar.bringToFront();
		}
	}

	/*************************************************************************************
	 *
	 * 	Show Soft Keyboard
	 *
	 ************************************************************************************/

	@Override
	public void onSoftKeyboardLayoutChange(boolean isKeyboardShow) {		
	}

	@Override
	public void onKeyboardHideUpdate() {
	}


	@Override
	public boolean onBackPressCheck() {
		CMLog.v("FULL_MODE","RibbonTablet - onBackPressCheck()");
		// Back handling is delegated entirely to the navigation controller, and its result is
		// returned unchanged.
		return UiNavigationController.getInstance().onBackButtonPressed();
	}

	/*************************************************************************************
	 *
	 *		Ribbon Layout Height
	 *
	 ************************************************************************************/

	int getTabletRibbonHeight() {
		// For doc type 5, a GONE ribbon's height is cancelled out, so the result is the tab strip
		// height alone, for example 40, or 140 with a visible ribbon of 100. Other doc types
		// return the ribbon height regardless of its visibility.
		int height = mRibbonProvider.m_oRibbonLayout.getHeight();
		if(m_nDocType == 5){
			if(mRibbonProvider.m_oRibbonLayout.getVisibility() == View.GONE) height -= mRibbonProvider.m_oRibbonLayout.getHeight();
			height += m_oRibbonTabArea.getHeight();
		}
		return height;
	}

}
