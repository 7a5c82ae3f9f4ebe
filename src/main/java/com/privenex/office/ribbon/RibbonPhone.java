/*
 * Positions the phone ribbon for an editor activity: the bottom ribbon panel, the top action
 * toolbar and the document area around them. initialize() must run first. It creates the tab
 * navigation bar and a layout listener on the content view, builds the panel and command table,
 * then syncs the ribbon mode with the provider's view mode. After that, full/normal mode, ribbon
 * show/hide, action mode, orientation and soft-keyboard events each move the panel, toolbar and
 * document area. They do this with property animations, ResizeMoveAnimation and layout-param
 * edits. Most state lives in RibbonProvider flags such as m_bAnimationPlaying, m_bIsModified and
 * m_bShowLayoutAvliable, which several callbacks read and write in turn.
 */
package com.privenex.office.ribbon;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.privenex.akaribbon.rule.OnRibbonTabStatusListener;
import com.privenex.akaribbon.rule.RibbonKeyDirection;
import com.privenex.akaribbon.support.panelui.RibbonPanelInterface;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.common.util.CMLog;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.command.CommandTableManager;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.service.anim.ResizeMoveAnimation;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;

/**
 * Also the Animator listener for the panel's own translation in full/normal mode changes, so
 * onAnimationStart and onAnimationEnd below run for those transitions and switch system UI and the
 * show/hide control.
 */
public class RibbonPhone implements Animator.AnimatorListener, RibbonStrategy {
	private RibbonProvider mRibbonProvider;
	private AppCompatActivity m_oActivity;
	private int m_nDocType;
	private ViewGroup m_oPanelNavigationBarArea;
	private ImageButton m_oPanelNavigationBarSmall;
	/**
	 * Set when the small navigation button is tapped. When the keyboard later hides it makes the
	 * ribbon content show at once instead of animating, and showPanelContents' caller clears it
	 * again.
	 */
	boolean m_bPanelSmallButtonClick = false;
	private View m_oPanelArea;
	/**
	 * Bottom of the last visible display frame seen by the layout listener. Keyboard checks run
	 * only when this value changes, not on every layout pass.
	 */
	private int mSaveVisibleHeight;
	/**
	 * Largest content bottom captured so far. A visible frame bottom below this minus the native
	 * navigation bar height counts as keyboard shown: content 2000, nav bar 100, frame bottom 1200
	 * gives 1200 < 1900, so shown.
	 */
	private int mSaveContentHeight;

	/**
	 * Only stores references; no view is looked up until initialize() runs.
	 */
	public RibbonPhone(RibbonProvider ribbonProvider, AppCompatActivity activity, int docType) {
		mRibbonProvider = ribbonProvider;
		m_oActivity = activity;
		m_nDocType = docType;
	}

	@Override
	public void initialize() {
		// The order matters. initPanelLayout casts m_oRibbonTabGroupManger and reads its nav
		// group, and initViewMode uses m_oRibbonInterface, which initPanelLayout assigns.
		initRibbonTabNavigationBar();
		initPanelLayout();
		initViewMode();
	}

	@Override
	public void initLayoutMargin() {
		// Doc types 8, 32 and 33 skip all margin setup here, as they also skip the document resize
		// animations below.
		if( m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33 ) {
			return;
		}

		CMLog.i("FULL_MODE", "RibbonPhone - initLayoutMargin()");

		// A user-driven change raises the document area first; the toolbar and panel are raised
		// above it afterwards.
		if(mRibbonProvider.mChangedByUser){
			mRibbonProvider.m_oDocumentArea.bringToFront();
		}

		int nStatusbar = mRibbonProvider.getStatusBarHeight();
		final int nNavigationBarHeight = mRibbonProvider.getNavigationBarHeight();
		int nActionbar = AppCompatUtils.getActionbarSize(m_oActivity);

		// set toolbar layout margin

		mRibbonProvider.m_oActionToolbar.bringToFront();
		// The toolbar grows by the status bar height and is padded at the top by the same amount,
		// so its content sits below the status bar while it draws behind it.
		mRibbonProvider.m_oActionToolbar.getLayoutParams().height = AppCompatUtils.getActionbarSize(m_oActivity) + nStatusbar;
		mRibbonProvider.m_oActionToolbar.setPadding(0, nStatusbar, 0, 0);
		mRibbonProvider.m_oActionToolbar.setLayoutParams(mRibbonProvider.m_oActionToolbar.getLayoutParams());
		View rootLayout = m_oActivity.findViewById(R.id.recycler_view);
		// The recycler view's top padding is its dimension plus the status bar height, matching
		// the taller toolbar.
		int nPadding = (int) m_oActivity.getResources().getDimension(R.dimen.recyclerview_padding) + nStatusbar;
		rootLayout.setPadding(0, nPadding, 0, 0);
		// This background covers the surface while the document area moves; the posted runnable
		// below clears it once the new params are applied.
		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(R.color.doc_bg_color);

		// set panel layout margin

		// get document area layout param
		final RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();

		// View mode 0 (excluding doc type 5) clears system UI flags and insets by the action bar
		// and panel nav bar only. Otherwise status and navigation bar heights are added: status
		// 24, action bar 56, navigation bar 48 and panel bar 48 give top 80 and bottom 96.
		if (getViewMode() == 0 && m_nDocType != 5) {
			mRibbonProvider.setSystemUiVisibility(0);

			rlParams.topMargin = nActionbar;
			rlParams.bottomMargin = (int) m_oActivity.getResources().getDimension(R.dimen.panel_navigation_bar_height);
		} else {
			mRibbonProvider.showSystemUI();

			rlParams.topMargin = nStatusbar + nActionbar;
			rlParams.bottomMargin = (int) m_oActivity.getResources().getDimension(R.dimen.panel_navigation_bar_height)
					+ nNavigationBarHeight;
		}

		// For doc type 3 in landscape, the left holder panel is pushed below the status bar and
		// action bar so the toolbar does not cover it.
		if( m_nDocType == 3 && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			View oHThumbnailPanel = m_oActivity.findViewById(R.id.holder_panel_common_left);
			RelativeLayout.LayoutParams  lparam = (RelativeLayout.LayoutParams)oHThumbnailPanel.getLayoutParams();
			lparam.setMargins(0, nStatusbar + nActionbar, 0, 0);
			oHThumbnailPanel.setLayoutParams(lparam);
		}

		// Deferred to the next message-loop pass, so the panel padding and the document margins
		// are applied together after the current layout work. The covering background is dropped
		// at the same time.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				m_oPanelArea.setPadding(0, 0, 0, nNavigationBarHeight);			// set padding only
				mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
				mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
			}
		});
	}

	/**
	 * Returns early once the manager exists, so a second call does not register the click and
	 * layout listeners again.
	 */
	private void initRibbonTabNavigationBar() {
		if(mRibbonProvider.m_oRibbonTabGroupManger != null) {
			return;
		}

		m_oPanelNavigationBarArea = (ViewGroup) m_oActivity.findViewById(R.id.panel_nav_area);
		mRibbonProvider.m_oRibbonTabGroupManger = new UiRibbonTabNavigationBar(m_oActivity);
		mRibbonProvider.m_oRibbonTabGroupManger.initRibbonTabHolder(m_oPanelNavigationBarArea);
		mRibbonProvider.m_oRibbonTabGroupManger.setOnRibbonContentListener(mRibbonProvider);

		m_oPanelNavigationBarSmall = (ImageButton) m_oActivity.findViewById(R.id.panel_small_navigation);
		// Marks the tap, then dismisses input for the current activity; the first matching
		// instanceof branch wins. The sheet editor commits cell editing with argument 6 instead of
		// hiding the IME.
		m_oPanelNavigationBarSmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_bPanelSmallButtonClick = true;
				if(m_oActivity instanceof UxSheetEditorActivity)
					((UxSheetEditorActivity)m_oActivity).commitCellEditing(6);
				else if( m_oActivity instanceof UxDocEditorBase ) {
					((UxDocEditorBase)m_oActivity).showIme(false);
				} else if (m_oActivity instanceof UxTextEditorActivity) {
					((UxTextEditorActivity)m_oActivity).hideSoftKeyboard();
				} else if (m_oActivity instanceof UxVMemoEditorActivity) {
					((UxVMemoEditorActivity)m_oActivity).hideSoftKeyboard();
				}
			}
		});

		// Runs on every layout of the content view and infers keyboard visibility from the
		// window's visible frame.
		mRibbonProvider.m_oOnLayoutChangeListener = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Layout passes where the decor view's shape disagrees with the configured
				// orientation happen mid-rotation, and they are ignored.
				int nDisplayRealWidth = m_oActivity.getWindow().getDecorView().getWidth();
				int nDisplayRealHeight = m_oActivity.getWindow().getDecorView().getHeight();
				int nCheckOrientation = ( nDisplayRealWidth > nDisplayRealHeight ) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT ;
				if( m_oActivity.getResources().getConfiguration().orientation == nCheckOrientation )
				{
					// A width change is taken as a rotation or resize. The content height is
					// recaptured as the larger of bottom and decor height minus the native nav
					// bar: decor 2000, nav 100, bottom 1950 gives 1950.
					if( right != oldRight ) { // try capture content height
						int nContentHeight = nDisplayRealHeight -mRibbonProvider.getNativeNaviBarHeight();
						if( nContentHeight < bottom ) {
							mSaveContentHeight = bottom;
						} else {
							mSaveContentHeight = nContentHeight;
						}

						// Keyboard state is re-evaluated 300 ms later, after the new layout
						// settles, rather than from this transient pass.
						v.postDelayed(new Runnable() {
							@Override
							public void run() {
								onKeyboardHideUpdate();
							}
						}, 300L);
				} else {
						// With the width unchanged, the saved content height only grows, so a
						// keyboard-shrunk bottom never lowers the threshold.
						if( mSaveContentHeight < bottom )
							mSaveContentHeight = bottom;

						Rect displayFrame = new Rect();
						v.getWindowVisibleDisplayFrame(displayFrame);
						// Recording the frame bottom here means each distinct frame height
						// triggers at most one keyboard layout change.
						if (displayFrame.bottom != mSaveVisibleHeight) {
							mSaveVisibleHeight = displayFrame.bottom;

							// During action mode the panel is hidden by showLayout(false), so
							// keyboard changes are left alone.
							if(!mRibbonProvider.m_bActionMode) {
								if (displayFrame.bottom < mSaveContentHeight - mRibbonProvider.getNativeNaviBarHeight()) {
									onKeyboardChangeLayout(true);
								} else {
									onKeyboardChangeLayout(false);
								}

								// Posted so the relayout request happens after the current layout
								// callback, which picks up the margin changes made by
								// onKeyboardChangeLayout.
								final View contentView = m_oActivity.findViewById(android.R.id.content);
								contentView.post(new Runnable() {
									@Override
									public void run() {
										m_oActivity.findViewById(android.R.id.content).requestLayout();
									}
								});
							}
						}
					}
				}
			}
		};

		m_oActivity.findViewById(android.R.id.content).addOnLayoutChangeListener(mRibbonProvider.m_oOnLayoutChangeListener);
	}

	/**
	 * Prepares the shared ribbon view pool if needed and releases views still held from a previous
	 * use before new ribbon groups are built.
	 */
	private void initPanelLayout() {
		if(RibbonViewPoolManager.isNeedPrePareViewPool())
			RibbonViewPoolManager.PrePareViewPool(m_oActivity.getLayoutInflater());
		if (!RibbonViewPoolManager.isViewPoolReleased())
			RibbonViewPoolManager.releaseAllRibbonView();

		// command table setting
		CommandTableManager.init(m_nDocType);
		CommandTableManager.getInstance(m_oActivity).clearCommandHashMap();

		m_oPanelArea = m_oActivity.findViewById(R.id.panel_layout);
		m_oPanelArea.bringToFront();

		mRibbonProvider.m_oRibbonInterface = (RibbonPanelInterface) m_oActivity.findViewById(R.id.panel_interface);
		mRibbonProvider.m_oRibbonLayout = (BaseRibbonLayout) m_oActivity.findViewById(R.id.base_panel);
		// Needs m_oRibbonInterface assigned on the line above; both views come from the activity's
		// current layout.
		mRibbonProvider.m_oRibbonLayout.setModalTabListener(mRibbonProvider.m_oRibbonInterface, m_oActivity);

		// Doc type 32 alone gets a translucent show/hide checkbox drawable and a fixed background
		// colour on the navigation bar's parent.
		if(m_nDocType == 32) {
			((UiRibbonTabNavigationBar)mRibbonProvider.m_oRibbonTabGroupManger).getShowHideCheckBox().setButtonDrawable(R.drawable.translucent);
			RelativeLayout parent = ((UiRibbonTabNavigationBar)mRibbonProvider.m_oRibbonTabGroupManger).getFuckingParent();
			parent.setBackgroundColor(Color.parseColor("#eceef0"));
		}

		// Links the panel to the navigation bar's group so tab selection in either stays in step;
		// this relies on the manager created in initRibbonTabNavigationBar.
		mRibbonProvider.m_oRibbonInterface.setRibbonNavGroup(((UiRibbonTabNavigationBar) mRibbonProvider.m_oRibbonTabGroupManger).getNavGroup());
		mRibbonProvider.m_oRibbonInterface.setOnRibbonTabStatusListener(new OnRibbonTabStatusListener() {

			@Override
			public void onTabChanged(int tabIndex) {
				// Only a visible ribbon layout is told about the tab change. Open navigation
				// popups are dismissed and the tap is logged either way.
				if (mRibbonProvider.m_oRibbonLayout.getVisibility() == View.VISIBLE) {
					mRibbonProvider.m_oRibbonLayout.notifyTabChanged();
				}
				UiNavigationController.getInstance().dismiss();

				mRibbonProvider.setRibbonTapKinesisLog();
			}

			@Override
			public void OnFocusOut(RibbonKeyDirection dir) {
				switch (dir) {
				default:
					break;
				}
			}

			@Override
			public void onCurrentTabClick(){}

			@Override
			public void onShortCutRevealed(int tabIndex){}
		});

		// Groups, contextual ribbons and key maps are built before the layout is hidden, so the
		// ribbon starts collapsed but ready. onRibbonContentShowHide or showLayout reveal it
		// later.
		mRibbonProvider.createRibbonGroup();
		mRibbonProvider.createContextualRibbon();
		mRibbonProvider.putRibbonTabGroupKeyMap();

		mRibbonProvider.m_oRibbonLayout.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the tabs only when the stored ribbon mode differs from the one implied by the view
	 * mode (1 means VIEWER, anything else EDITOR); otherwise only unit states are refreshed.
	 */
	private void initViewMode() {
		// view mode change
		if(mRibbonProvider.m_oCurrentRibbonMode != (getViewMode() == 1 ? RibbonProvider.RIBBON_MODE.VIEWER : RibbonProvider.RIBBON_MODE.EDITOR)){
			// The navigation tabs are enabled only outside viewer mode. Doc types 5, 8, 32 and 33
			// keep their tab view and stored mode untouched, but still get the rebuild below.
			if(	m_nDocType != 5 && m_nDocType != 8 && m_nDocType != 32 && m_nDocType != 33) {
				mRibbonProvider.enableNavigationTabView(getViewMode() != 1);
				// In viewer mode a visible small navigation button is swapped back for the full
				// tab bar, and the ribbon layout visibility follows the content-shown flag.
				if(getViewMode() == 1 && m_oPanelNavigationBarSmall != null && m_oPanelNavigationBarSmall.getVisibility() != View.GONE) {
					m_oPanelNavigationBarSmall.setVisibility(View.GONE);
					mRibbonProvider.m_oRibbonTabGroupManger.setRibbonTabVisible(View.VISIBLE);
					mRibbonProvider.setRibbonLayoutVisibility(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() ? View.VISIBLE : View.GONE);
				}
				if( getViewMode() == 1 )
					mRibbonProvider.m_oCurrentRibbonMode =  RibbonProvider.RIBBON_MODE.VIEWER;
				else
					mRibbonProvider.m_oCurrentRibbonMode =  RibbonProvider.RIBBON_MODE.EDITOR;
			}
			mRibbonProvider.updateRibbonTab();
			// Refreshes group status, measures group layouts once, then selects the first tab.
			mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
			if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure())
				mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
			mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);
		}else{
			mRibbonProvider.updateRibbonUnitState();
		}
	}

	@Override
	public void setFullMode(boolean bFull) {
		// Requests during a running panel animation are dropped. Show/hide is disabled here and
		// re-enabled in onAnimationEnd.
		if(mRibbonProvider.m_bAnimationPlaying) {
			return;
		}

		mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(false);
		if( bFull ) {
			// The document is resized to full only if it is not already in that state, since
			// panelDocumentFullAnimation sets m_bIsModified.
			if(!mRibbonProvider.m_bIsModified )
				panelDocumentFullAnimation();
			panelFullModeAnimation();
		} else {
			panelNormalModeAnimation();
		}
	}

	/**
	 * Slides the toolbar and panel back to their resting positions over 600 ms. The panel's
	 * animation reports to this class, which shows system UI at its start and may restore the
	 * document area at its end.
	 */
	private void panelNormalModeAnimation() {
		View oToolbarArea = m_oActivity.findViewById(R.id.toolbar_area);
		oToolbarArea.bringToFront();
		mRibbonProvider.m_oActionToolbar.bringToFront();

		//===========================================
		// action toolbar & panel animation
		//===========================================
		mRibbonProvider.m_oActionToolbar.animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
		m_oPanelArea.animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(this).start();

		// Outside fit mode the banner settles just below the toolbar (translation equal to its
		// height); in fit mode it returns to 0.
		if(mRibbonProvider.getBanner() != null)  {
			if(!mRibbonProvider.isFitMode())
				mRibbonProvider.getBanner().animate().setDuration(600).translationY(mRibbonProvider.m_oActionToolbar.getHeight()).setInterpolator(new DecelerateInterpolator(2)).start();
			else
				mRibbonProvider.getBanner().animate().setDuration(600).translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
			BannerManager.getIntance().onNormalMode(m_nDocType == 5);
		}

		// 150 ms later: for doc type 3 in landscape the left panel margin is restored below the
		// bars, and for doc type 1 the toolbar is raised again after the other views changed
		// order.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if( m_nDocType == 3 && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					View oHThumbnailPanel = m_oActivity.findViewById(R.id.holder_panel_common_left);
					RelativeLayout.LayoutParams  lparam = (RelativeLayout.LayoutParams)oHThumbnailPanel.getLayoutParams();
					lparam.setMargins(0, mRibbonProvider.getStatusBarHeight() + AppCompatUtils.getActionbarSize(m_oActivity), 0, 0);
					oHThumbnailPanel.setLayoutParams(lparam);
				} else if (m_nDocType == 1){
					mRibbonProvider.m_oActionToolbar.bringToFront();
				}
			}
		}, 150L);
	}

	private void panelFullModeAnimation() {
		// Open navigation popups are closed before hiding the chrome, and a shifted document Y is
		// reset without animation.
		UiNavigationController.getInstance().onBackButtonPressed();

		if( mRibbonProvider.m_bIsDocYModified )
			mRibbonProvider.resetDocY(false);

		//=================================
		// animation
		//=================================
		mRibbonProvider.m_oActionToolbar.animate().setDuration(600).translationY(-mRibbonProvider.m_oActionToolbar.getBottom()).setInterpolator(new AccelerateInterpolator(2)).setListener(mRibbonProvider.mAnimatorListener).start();
		m_oPanelArea.animate().setDuration(600).translationY(m_oPanelArea.getHeight() + mRibbonProvider.getNavigationBarHeight()).setInterpolator(new AccelerateInterpolator(2)).setListener(this).start();

		if(mRibbonProvider.getBanner() != null)  {
			mRibbonProvider.getBanner().animate().setDuration(600).translationY(-mRibbonProvider.getBanner().getBottom()).setInterpolator(new AccelerateInterpolator(2)).start();
			BannerManager.getIntance().onFullMode();
		}

		// The left panel margin is cleared 150 ms in, for doc type 3 in landscape, so slides use
		// the freed top space.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if( m_nDocType == 3 && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					View oHThumbnailPanel = m_oActivity.findViewById(R.id.holder_panel_common_left);
					RelativeLayout.LayoutParams  lparam = (RelativeLayout.LayoutParams)oHThumbnailPanel.getLayoutParams();
					lparam.setMargins(0, 0, 0, 0);
					oHThumbnailPanel.setLayoutParams(lparam);
				}
			}
		}, 150L);
	}

	@Override
	public void setFitViewMode() {
		panelDocumentNormalAnimation();
	}

	/**
	 * Animates the document area from nFromY to nToY. These start as toolbar-plus-status-bar
	 * height (56 + 24 = 80) and 0, and are adjusted by view mode, orientation and whether ribbon
	 * content is shown.
	 */
	void panelDocumentNormalAnimation() {
		if( m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33 ) {
			return;
		}

		mRibbonProvider.m_oActionToolbar.bringToFront();
		m_oPanelArea.bringToFront();
		int nFromY = AppCompatUtils.getActionbarSize(m_oActivity) + mRibbonProvider.getStatusBarHeight();
		int nToY = 0;
		// Viewer: nToY is the panel nav area height plus the navigation bar (48 + 48 = 96).
		// Showing content in landscape keeps only the status bar for nFromY, since the action bar
		// is hidden there.
		if( getViewMode() == 1 ) {
			nToY = m_oPanelNavigationBarArea.getHeight() + mRibbonProvider.getNavigationBarHeight();
			if( mRibbonProvider.isShowRibbonContents() && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
				nFromY =  mRibbonProvider.getStatusBarHeight();
		} else { // editing view
			nToY = m_oPanelNavigationBarArea.getHeight();
			// Editor in landscape with content shown: the document spans from the top (nFromY 0)
			// down to the ribbon layout's height.
			if( mRibbonProvider.isShowRibbonContents() && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
				nToY = mRibbonProvider.m_oRibbonLayout.getHeight();
				nFromY = 0;
			}
			if( m_nDocType == 5 &&  mRibbonProvider.m_bIsModified && !mRibbonProvider.isShowRibbonContents()) {
				nToY = mRibbonProvider.getNavigationBarHeight();
			}
		}

		// The resize is skipped when the document Y was already modified, except for doc type 5
		// coming back from the full state. m_bIsModified is cleared in every case.
		if( !mRibbonProvider.m_bIsDocYModified || (m_nDocType == 5 && mRibbonProvider.m_bIsModified)) {
			// resize animation for document y
			ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView, 0, nFromY, 0, nToY );
			mRibbonProvider.m_oDocumentArea.startAnimation(resizeAnimation);
		}

		mRibbonProvider.m_bIsModified = false;
	}

	private void panelDocumentFullAnimation() {
		if( m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33 ) {
			return;
		}

		mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(R.color.doc_bg_color);
		mRibbonProvider.m_oActionToolbar.bringToFront();
		m_oPanelArea.bringToFront();
		// resize animation for document y
		ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation(mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView, 0, 0, 0, 0 );
		mRibbonProvider.m_oDocumentArea.startAnimation(resizeAnimation);
		mRibbonProvider.m_bIsModified = true;
	}

	@Override
	public void onChangeViewMode(boolean changedByUser) {
		CMLog.d("FULL_MODE", "RibbonPhone - onChangeViewMode() - changedByUser : ["+changedByUser+"]");

		// Rebuilds the ribbon when the stored mode no longer matches the view mode, for every doc
		// type but 5. Doc type 5 takes the else branch and is forced into EDITOR mode with a full
		// rebuild.
		if(mRibbonProvider.m_oCurrentRibbonMode != (getViewMode() == 1 ? RibbonProvider.RIBBON_MODE.VIEWER : RibbonProvider.RIBBON_MODE.EDITOR) &&
				m_nDocType != 5) {

			if(m_nDocType != 5 && m_nDocType != 8  && m_nDocType != 32 && m_nDocType != 33) {
				mRibbonProvider.enableNavigationTabView(getViewMode() != 1);
				if(getViewMode() == 1 && m_oPanelNavigationBarSmall != null && m_oPanelNavigationBarSmall.getVisibility() != View.GONE) {
					m_oPanelNavigationBarSmall.setVisibility(View.GONE);
					mRibbonProvider.m_oRibbonTabGroupManger.setRibbonTabVisible(View.VISIBLE);
					mRibbonProvider.setRibbonLayoutVisibility(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() ? View.VISIBLE : View.GONE);
				}
				if( getViewMode() == 1 )
					mRibbonProvider.m_oCurrentRibbonMode =  RibbonProvider.RIBBON_MODE.VIEWER;
				else {
					mRibbonProvider.m_oCurrentRibbonMode =  RibbonProvider.RIBBON_MODE.EDITOR;
					// EditView로 전환되면서 무조건 docY 위치원복
					mRibbonProvider.m_bIsModified = false;
					// On entering editor mode the full-state flag is cleared before resetDocY.
					mRibbonProvider.resetDocY(false);
				}
			}

			mRibbonProvider.updateRibbonTab();
			mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
			if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure())
				mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
			mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);

			// After a user-driven change the panel is raised 100 ms later, above views reordered
			// by the rebuild.
			if( mRibbonProvider.mChangedByUser ) {
				new Handler().postDelayed( new Runnable() {
					@Override
					public void run() {
						m_oPanelArea.bringToFront();
					}
				}, 100L );
			}

		}else{
		if( m_nDocType == 5 ) {
				mRibbonProvider.m_oCurrentRibbonMode = RibbonProvider.RIBBON_MODE.EDITOR;
				mRibbonProvider.updateRibbonTab();
				mRibbonProvider.m_oRibbonInterface.updateRibbonGroupStatus("riibon_tab_default_group_set");
				if(!mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().isPrepareGroupsetMeasure())
					mRibbonProvider.m_oRibbonInterface.getRibbonTabGroupSetManager().prepareGroupLayoutMearsure(mRibbonProvider.m_oRibbonInterface);
				mRibbonProvider.m_oRibbonInterface.selectRibbonTab(0);
			}

			// Runs for both doc type 5 and an unchanged mode, so unit enable states follow the
			// current document.
			mRibbonProvider.updateRibbonUnitState();
		}
	}

	@Override
	public void onRibbonContentShowHide(boolean bShow) {
		// False during action mode and after showLayout(false), so show/hide requests are ignored
		// then.
		if(!mRibbonProvider.m_bShowLayoutAvliable) {
			return;
		}
		// In landscape the action bar is hidden while ribbon content shows, leaving vertical room;
		// it returns when content hides.
		if( m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (bShow) {
				m_oActivity.getSupportActionBar().hide();
			} else {
				m_oActivity.getSupportActionBar().show();
			}
		}

		if( m_oActivity instanceof UxSlideEditorActivity ) {
			((UxSlideEditorActivity)m_oActivity).updateSlidePanel(bShow);
		}

		if( bShow && mRibbonProvider.m_oRibbonLayout.getVisibility() != View.VISIBLE) {
			// Showing after a small-button tap skips animation, since the keyboard just went away;
			// the flag is consumed here.
			if( m_bPanelSmallButtonClick ) {
				showPanelContents();
				m_bPanelSmallButtonClick = false;
			} else {
				// Outside view mode 0, or for doc type 5, the panel slides in with its own
				// animation, which also resizes the document.
				if(getViewMode() != 0 || m_nDocType == 5) {
					showPanelContentsAnimation();
				} else {
					// View mode 0: the document shrinks to end above the ribbon; nToY = bar height
					// + content height + shadow, e.g. 48 + 200 + 4 = 252, starting at 0 in
					// landscape.
					int nHeight = (int) m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
					int nContentHeight = (int) m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_phone_layout_height) ;
					View oShadow = m_oActivity.findViewById(R.id.panel_shadow_bottom);
					int nFromY = AppCompatUtils.getActionbarSize(m_oActivity);
					if(m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						nFromY = 0;
					int nToY = nHeight + nContentHeight + oShadow.getHeight();
					// resize animation for document y
					ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation( mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView ,0, nFromY, 0, nToY );
					mRibbonProvider.m_oDocumentArea.startAnimation(resizeAnimation);
					showPanelContents();
				}
			}
		} else if( !bShow && mRibbonProvider.m_oRibbonLayout.getVisibility() != View.GONE){
				hidePanelContentsAnimation();
		}
	}

	private void showPanelContents() {
		mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
		// Unit states are refreshed 50 ms after the layout becomes visible, once its views exist
		// on screen.
		mRibbonProvider.m_oRibbonLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRibbonProvider.updateRibbonUnitState();
			}
		}, 50L);
		// set document area margin;
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
		// Only the navigation bar height is kept as bottom margin here.
		rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();

		// In landscape editor mode with the action bar hidden, the document may start at the very
		// top.
		if( m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
				getViewMode() == 0 && m_oActivity.getSupportActionBar().isShowing() == false ){
			rlParams.topMargin = 0;
		}

		mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
	}

	private void showPanelContentsAnimation() {
		CMLog.d("panel_dbg","showPanelContentsAnimation()");

		if(mRibbonProvider.getBanner()!= null)  {
			mRibbonProvider.getBanner().animate().setDuration(0).translationY(0);
		}

		// Show/hide stays disabled and the playing flag stays set until onAnimationEnd, so back
		// presses and full-mode requests wait.
		mRibbonProvider.m_bAnimationPlaying = true;
		mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(false);
		mRibbonProvider.updateRibbonUnitState(true);

		Animation oInAnimation = AnimationUtils.loadAnimation(m_oActivity, R.anim.panel_incoming_animation);
		// Fill-after keeps the panel at the animation's final frame when it ends.
		oInAnimation.setFillAfter(true);
		oInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				CMLog.i("panel_dbg","showPanelContentsAnimation() - onAnimationStart()");
				// For doc types 8, 32 and 33 the panel is hidden 250 ms into the animation and
				// made visible again at its end.
				if(m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							m_oPanelArea.setVisibility(View.GONE);
						}
					}, 250L);

				}
				mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
				// The document resize starts with the panel animation so both move together.
				panelDocumentNormalAnimation();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mRibbonProvider.m_bAnimationPlaying = false;
				mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(true);
				if(m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33) {
					m_oPanelArea.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		m_oPanelArea.startAnimation(oInAnimation);
	}

	private void hidePanelContentsAnimation() {
		CMLog.e("panel_dbg","hidePanelContentsAnimation()");

		// The banner jumps back to zero translation before the panel leaves.
		if(mRibbonProvider.getBanner()!= null)  {
			mRibbonProvider.getBanner().animate().setDuration(0).translationY(0);
		}

		mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(false);
		mRibbonProvider.m_bAnimationPlaying = true;

		// The out animation also fills after, holding the panel in its hidden position until
		// clearAnimation below.
		Animation oOutAnimation = AnimationUtils.loadAnimation(m_oActivity, R.anim.panel_outcoming_animation);
		oOutAnimation.setFillAfter(true);
		oOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				CMLog.w("panel_dbg","hidePanelContentsAnimation() - onAnimationStart()");
				if(m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33  ) {
				    m_oPanelArea.setVisibility(View.GONE);
				}
				panelDocumentNormalAnimation();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After a 50 ms delay the layout is set GONE and the fill-after transform is
				// cleared, so later animations start from the real position. Only then are
				// show/hide and the playing flag released.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						CMLog.w("panel_dbg","hidePanelContentsAnimation() - onAnimationEnd()");
						mRibbonProvider.m_oRibbonLayout.setVisibility(View.GONE);
						m_oPanelArea.clearAnimation();
						if(m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33  ) {
							m_oPanelArea.setVisibility(View.VISIBLE);
						}
						mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(true);
						mRibbonProvider.m_bAnimationPlaying = false;
					}
				}, 50L);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		m_oPanelArea.startAnimation(oOutAnimation);
	}

	/**
	 * Shows or hides the whole panel (nav bar plus ribbon). true marks the layout available for
	 * onRibbonContentShowHide and keyboard handling; returns true in both branches.
	 */
	boolean showLayout(boolean flag) {
		if(flag) {
			m_oPanelNavigationBarArea.setVisibility(View.VISIBLE);
			// In viewer mode (excluding doc type 5) the content is restored only if its flag is
			// set. The editor branch also hides the landscape action bar and zeroes the document's
			// top margin.
			if(getViewMode() == 1 && m_nDocType != 5) {
				if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow())
					mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
			} else {
				if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() && (getViewMode() == 0 || m_nDocType == 5)) {
					mRibbonProvider.m_oRibbonLayout.setVisibility(View.VISIBLE);
					if( m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						m_oActivity.getSupportActionBar().hide();
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
						rlParams.topMargin = 0;
					}
				}
			}
			// For doc type 3 in portrait single-slide mode, the document is resized between the
			// toolbar height (plus indicator height in view mode 0) and nav bar + ribbon + shadow.
			if( m_nDocType == 3 &&  m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				final View oToolbarArea = m_oActivity.findViewById(R.id.toolbar_area);
				int nToolbarHeight = oToolbarArea.getHeight();
				if(CoCoreFunctionInterface.getInstance().isSingleSlideMode()) {
					int nHeight = (int) m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
					if(getViewMode() == 0)
						nToolbarHeight += DeviceUtil.getIndicatorHeight(m_oActivity);
					View oShadow = m_oActivity.findViewById(R.id.panel_shadow_bottom);
					// resize animation for document y
					ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation( mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView ,0, nToolbarHeight, 0, mRibbonProvider.getNavigationBarHeight()+nHeight + oShadow.getHeight() );
					mRibbonProvider.m_oDocumentArea.startAnimation(resizeAnimation);
				}
			}
			mRibbonProvider.m_bShowLayoutAvliable = true;
		}else{
			m_oPanelNavigationBarArea.setVisibility(View.GONE);
			mRibbonProvider.m_oRibbonLayout.setVisibility(View.GONE);
			mRibbonProvider.m_bShowLayoutAvliable = false;
			// Unless the document is already full-size or the doc type is 8, 32 or 33, hiding the
			// panel lets the document reach the navigation bar, starting below the toolbar only
			// when the action bar shows.
			if(!mRibbonProvider.m_bIsModified && m_nDocType != 8 && m_nDocType != 32 && m_nDocType != 33) {
				final View oToolbarArea = m_oActivity.findViewById(R.id.toolbar_area);
				int nHeight = 0;
				if (m_oActivity.getSupportActionBar().isShowing()) nHeight = oToolbarArea.getHeight();
				// The cast is reached only for doc type 3 because of short-circuit evaluation.
				// With a slide note and a zero-height toolbar area, the action toolbar height is
				// used instead.
				if( m_nDocType == 3 && mRibbonProvider.isShowRibbonContents()
						&& ((UxSlideEditorActivity)m_oActivity).isShowSlideNote()
						&& oToolbarArea.getHeight() == 0
						&& m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
				{
					nHeight += mRibbonProvider.m_oActionToolbar.getHeight();
				}

				// resize animation for document y
				ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation( mRibbonProvider.m_oDocumentArea, mRibbonProvider.m_oDocumentSurfaceView ,0, nHeight, 0, mRibbonProvider.getNavigationBarHeight() );
				mRibbonProvider.m_oDocumentArea.startAnimation(resizeAnimation);
			}
		}
		return true;
	}

	@Override
	public void onActionModeStart() {
		// Hiding through the provider also clears m_bShowLayoutAvliable, so keyboard and ribbon
		// toggles pause for the action mode.
		mRibbonProvider.showLayout(false);
	}

	@Override
	public void onActionModeFinish() {
		// Restored 300 ms after action mode ends, once the action mode bar has gone.
		mRibbonProvider.m_oRibbonLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRibbonProvider.showLayout(true);
			}
		}, 300L);
	}

	@Override
	public void onAnimationStart(Animator animation) {

		// Marks a mode change in progress and matches system UI to the target mode.
		mRibbonProvider.mDuringModeChange = true;

		if(mRibbonProvider.isFullMode()) {
			mRibbonProvider.hideSystemUI();
		}else {
			mRibbonProvider.showSystemUI();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// When leaving full mode in fit mode with the document still full-size, its area is
		// restored after the panel arrives.
		if(!mRibbonProvider.isFullMode() && mRibbonProvider.isFitMode() && mRibbonProvider.m_bIsModified) {
			panelDocumentNormalAnimation();
		}

		mRibbonProvider.m_oRibbonTabGroupManger.setShowHideEnable(true);
		CMLog.e("FULL_MODE", "RibbonPhone - THIS - onAnimationEnd()");
		mRibbonProvider.mDuringModeChange = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onOrientationChanged(int configOrientation) {

		// Each rotation resets the ribbon content height to the phone dimension. nPanelAreasHeight
		// then totals bar + content + shadow, e.g. 48 + 200 + 4 = 252.
		int nContentHeight = (int) m_oActivity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_phone_layout_height);
		if(mRibbonProvider.m_oRibbonLayout != null) {
			setRibbonContentHeight(nContentHeight);
		}

		View oShadow = m_oActivity.findViewById(R.id.panel_shadow_bottom);
		int nPanelAreasHeight = m_oPanelNavigationBarArea.getHeight() + nContentHeight + oShadow.getHeight();

		//actionbar control
		if(mRibbonProvider.m_oRibbonTabGroupManger != null) {
			if (configOrientation == Configuration.ORIENTATION_LANDSCAPE &&
					mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() &&
					!mRibbonProvider.m_bActionMode )
			{
				// In landscape with content shown the action bar hides, except for doc type 3
				// while the slide note is shown; otherwise it is shown.
				if( m_nDocType != 3 ||  !((UxSlideEditorActivity) m_oActivity).isShowSlideNote() )
				{
					m_oActivity.getSupportActionBar().hide();
				}
			} else {
				m_oActivity.getSupportActionBar().show();
			}
		}

		if( m_nDocType != 8 && m_nDocType != 32 && m_nDocType != 33 ) {
			// View mode 0 (excluding doc type 5): top margin is the action bar and bottom is the
			// navigation bar, plus the panel when it is fully present.
			if( getViewMode() == 0 && m_nDocType != 5 ) {
				mRibbonProvider.m_oActionToolbar.bringToFront();
				mRibbonProvider.m_oRibbonLayout.bringToFront();

				RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
				rlParams.topMargin = AppCompatUtils.getActionbarSize(m_oActivity);
				rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();
				// Keyboard hidden, small button not showing and layout available: with nav bar 48,
				// the bottom is 48 + 252 = 300 with content, or 48 + 52 = 100 without.
				if (!misShowKeyboard && m_oPanelNavigationBarSmall.getVisibility() != View.VISIBLE && mRibbonProvider.m_bShowLayoutAvliable) {
					if( mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() )
						rlParams.bottomMargin += nPanelAreasHeight;
					else
						rlParams.bottomMargin += (nPanelAreasHeight - nContentHeight);
				}
				if( configOrientation == Configuration.ORIENTATION_LANDSCAPE &&
						mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() &&
						!mRibbonProvider.m_bActionMode )
				{
					rlParams.topMargin = 0;
				}

				// Action mode hides the panel, so only the navigation bar is reserved.
				if( mRibbonProvider.m_bActionMode ) {
					rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();
				}

				// set root area layout margin(action bar, contents layout)
				mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);

			} else {
				// The toolbar is re-fitted for the status bar height after the rotation.
				mRibbonProvider.m_oActionToolbar.getLayoutParams().height = AppCompatUtils.getActionbarSize(m_oActivity) + mRibbonProvider.getStatusBarHeight();
				mRibbonProvider.m_oActionToolbar.setPadding(0, mRibbonProvider.getStatusBarHeight(), 0, 0);
				mRibbonProvider.m_oActionToolbar.setLayoutParams(mRibbonProvider.m_oActionToolbar.getLayoutParams());

				// In full mode the panel and toolbar are pushed off screen again using the new
				// sizes, since earlier translations used the old dimensions.
				if(mRibbonProvider.isFullMode()) {
					m_oPanelArea.animate().translationY(nPanelAreasHeight).start();
					mRibbonProvider.m_oActionToolbar.animate().translationY(-mRibbonProvider.m_oActionToolbar.getLayoutParams().height).start();
				}

				if(!mRibbonProvider.isFullMode()) {
					mRibbonProvider.showSystemUI();
				}else {
					mRibbonProvider.hideSystemUI();
				}
				m_oPanelArea.setPadding(0, 0, 0, mRibbonProvider.getNavigationBarHeight());		// set padding only

				// Margins are recomputed only for normal mode with the document not in its
				// full-size state.
				if (!mRibbonProvider.isFullMode() && !mRibbonProvider.m_bIsModified) {
					m_oActivity.findViewById(R.id.holder_panel_common_left);
					RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
					rlParams.topMargin = mRibbonProvider.getStatusBarHeight() + AppCompatUtils.getActionbarSize(m_oActivity);
					if( m_nDocType == 5 && ((UxPdfViewerActivity)m_oActivity).isPdfViewToolbar() ) { // PDF viewerbar가 나와있는 경우, NavigationBar영역만큼 bottom margin을 남겨둔다.
						rlParams.bottomMargin =  mRibbonProvider.getNavigationBarHeight();
					} else {
						rlParams.bottomMargin = (int) m_oActivity.getResources().getDimension(R.dimen.panel_navigation_bar_height) + mRibbonProvider.getNavigationBarHeight();
						// In landscape with content shown the action bar is hidden, so the top
						// keeps only the status bar and the bottom reserves the whole panel.
						if( configOrientation == Configuration.ORIENTATION_LANDSCAPE &&
								mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() &&
								!mRibbonProvider.m_bActionMode )
						{
							rlParams.topMargin = mRibbonProvider.getStatusBarHeight();
							rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight() + nPanelAreasHeight;
						}
						if( mRibbonProvider.m_bActionMode ) {
							rlParams.bottomMargin = mRibbonProvider.getNavigationBarHeight();
						}
					}

					mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
				}

				mRibbonProvider.m_oActionToolbar.bringToFront();
			}

			if ( m_nDocType == 3 && m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				View oHThumbnailPanel = m_oActivity.findViewById(R.id.holder_panel_common_left);
				RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) oHThumbnailPanel.getLayoutParams();
				// The left panel loses its top margin only in full mode outside continuous mode;
				// otherwise it sits below the status and action bars.
				if(mRibbonProvider.isFullMode() && !CoCoreFunctionInterface.getInstance().isContinousMode())		// single 일때만.
					lparam.setMargins(0, 0, 0, 0);
				else
					lparam.setMargins(0, mRibbonProvider.getStatusBarHeight() + AppCompatUtils.getActionbarSize(m_oActivity), 0, 0);
				oHThumbnailPanel.setLayoutParams(lparam);
			}
		}
	}

	/**
	 * Last keyboard state passed to onKeyboardChangeLayout, recorded even when that call returns
	 * early; onOrientationChanged reads it.
	 */
	private boolean misShowKeyboard = false;
	@Override
	public void onSoftKeyboardLayoutChange(boolean show) {
		if (show) {
			// The next IME request is blocked before the layout collapses for the keyboard.
			mRibbonProvider.m_bNextImeAllow = false;
			onKeyboardChangeLayout(true);
		}
		else {
			onKeyboardChangeLayout(false);
		}
	}

	@Override
	public void onKeyboardHideUpdate() {
		// Re-checks keyboard visibility from the current frame using the saved content height.
		// Applies to the editor or doc type 5, outside action mode.
		if( (mRibbonProvider.getViewMode() != 1 || m_nDocType == 5) && !mRibbonProvider.m_bActionMode ) {
			final View v = m_oActivity.findViewById(android.R.id.content);
			Rect displayFrame = new Rect();
			v.getWindowVisibleDisplayFrame(displayFrame);
			if(displayFrame.bottom < mSaveContentHeight-mRibbonProvider.getNativeNaviBarHeight()) {
				onKeyboardChangeLayout(true);
			} else {
				onKeyboardChangeLayout(false);
			}
		}
	}

	private void onKeyboardChangeLayout(boolean show) {
		// Stored first, so the state is remembered even when the layout is unavailable.
		misShowKeyboard = show;
		// action mode일 때, m_bShowLayoutAvliable이 false가 되있다.
		if( !mRibbonProvider.m_bShowLayoutAvliable)
			return;

		if(show) {
			// Already collapsed to the small button, so repeated show events change nothing.
			if (m_oPanelNavigationBarSmall.getVisibility() == View.VISIBLE ) {
				return;
			}

			// Popups close and the ribbon and nav area give way to the small button. The document
			// bottom margin shrinks to the button's height.
			UiNavigationController.getInstance().dismiss(false);
			mRibbonProvider.setRibbonLayoutVisibility(View.GONE);
			m_oPanelNavigationBarSmall.setVisibility(View.VISIBLE);
			m_oPanelNavigationBarArea.setVisibility(View.GONE);

			if( m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33 ) {
				return;
			}

			RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
			rlParams.bottomMargin = m_oPanelNavigationBarSmall.getHeight();
			mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);

			// Word doc types 1 and 6 also bump the editor's fixed-screen-position counter.
			if((m_nDocType == 1 || m_nDocType == 6) && m_oActivity instanceof UxWordEditBaseActivity) {
				((UxWordEditBaseActivity) m_oActivity).changeScreenFixedPosCountUp();
			}

		} else {
			// Only acts if the small button is showing, so repeated hide events do nothing.
			if(m_oPanelNavigationBarSmall.getVisibility() == View.GONE) {
				return;
			}

			m_oPanelNavigationBarSmall.setVisibility(View.GONE);
			m_oPanelNavigationBarArea.setVisibility(View.VISIBLE);
			// After a small-button tap the content is shown directly if already flagged; otherwise
			// only its flag is set.
			if (m_bPanelSmallButtonClick) {
				if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow())
					mRibbonProvider.onRibbonContentShowHide(true);
				else
					mRibbonProvider.m_oRibbonTabGroupManger.setRibbonContentShow(true);
			}
			else {
				// Without a tap, content that was flagged is re-shown. Doc type 2 first sets the
				// tap flag, so showing takes the instant path.
				if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow()) {
					if(m_nDocType == 2)
						m_bPanelSmallButtonClick = true;
					mRibbonProvider.onRibbonContentShowHide(true);
				}
			}

			if( m_nDocType == 8 || m_nDocType == 32 || m_nDocType == 33 ) {
				return;
			}

			// The nav-bar-height margin is applied only when no ribbon content is shown, since the
			// show path sets its own margins.
			RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRibbonProvider.m_oDocumentArea.getLayoutParams();
			rlParams.bottomMargin = m_oPanelNavigationBarArea.getHeight();
			if(!mRibbonProvider.isShowRibbonContents())
				mRibbonProvider.m_oDocumentArea.setLayoutParams(rlParams);
		}

		if(mRibbonProvider.m_oDocumentSurfaceView != null) mRibbonProvider.m_oDocumentSurfaceView.setBackgroundResource(0);
	}

	@Override
	public boolean onBackPressCheck()
	{
		boolean isCancelShowLayout = false;
		// The navigation controller gets the back press first; a closed popup alone consumes it.
		boolean bPopupHasClosed = UiNavigationController.getInstance().onBackButtonPressed();

		// Applies in editor mode, or in viewer mode while the action bar shows, or in landscape
		// with it hidden and content shown.
		if( getViewMode() == 0 ||
				(	getViewMode() == 1 &&
						(m_oActivity.getSupportActionBar().isShowing()
								|| (m_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !m_oActivity.getSupportActionBar().isShowing() && mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow())))
				) {
			// With content shown, no popup closed, the layout available and normal mode: a running
			// animation consumes the press unchanged, a GONE panel passes it on, and otherwise the
			// content is hidden.
			if(mRibbonProvider.m_oRibbonTabGroupManger.isRibbonContentShow() && !bPopupHasClosed && mRibbonProvider.isShowLayoutAvaliable() && !mRibbonProvider.isFullMode())
			{
				if(mRibbonProvider.isRibbonAnimationPlaying()) {
					isCancelShowLayout = true;
				} else if(m_oPanelArea.getVisibility() == View.GONE)
					isCancelShowLayout = false;
				else
				{
					mRibbonProvider.m_oRibbonTabGroupManger.setRibbonContentShow(false);
					isCancelShowLayout = true;
				}
			}
		}

		return isCancelShowLayout || bPopupHasClosed;
	}

	/**
	 * Replaces the ribbon layout's height and asks for a relayout so the new value takes effect.
	 */
	private void setRibbonContentHeight(int height){
		mRibbonProvider.m_oRibbonLayout.getLayoutParams().height = height;
		mRibbonProvider.m_oRibbonLayout.requestLayout();
	}

	/**
	 * Reads the provider's value on each call; 1 means viewer here.
	 */
	private int getViewMode() {
		return mRibbonProvider.getViewMode();
	}
}
