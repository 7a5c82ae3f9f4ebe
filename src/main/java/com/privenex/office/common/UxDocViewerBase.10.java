package com.privenex.office.common;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.tutorial.TutorialView;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.DeviceUtil;

/**
 * Base for document viewer activities: decides when the action bar and ribbon may switch between
 * full and normal mode, and runs the first-run tutorial chain (Chrome Cast, document function,
 * edit mode change, favorite).
 */
public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener, 
		UDM.USER_DEFINE_MESSAGE,
		UxSdCardHandler,
		EvPrintHelper.OnPrintListener,
		EvScreenCaptureHelper.OnScreenCaptureListener,
		DialogShareSelectListener,
		OnGestureDetectEventListener,
		UxPageScroller.OnPageScrollListener,
		CommunicationMessage.CommunicationMessageListener,com.privenex.office.evengine.E.EV_EDITOR_TYPE,GestureStateTracer.GestureStateListener ,RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener
{	
	protected CommunicationMessage				mMessage;

	protected int m_nViewMode;
	protected int m_nStartViewMode;
	protected LinearLayout mActionBarIconlay;
	protected boolean misActionMode;

	//Fit 모드 액션바를 visible시켜야 하는 상태면 TRUE 전송
	public boolean actionbarShowHideAble(){
		boolean bAble = false;
		if(getViewMode() != 0 && !misActionMode) {

			if(mTutorialView != null && mTutorialView.isShown()){
				CMLog.e("FULL_VIEW_MODE", "mTutorialView show");
			}else if(getRibbonProvider() != null && getRibbonProvider().isRibbonAnimationPlaying()){
				CMLog.e("FULL_VIEW_MODE", "isRibbonAnimationPlaying");
			}else {
				bAble = true;
			}
		}
		return bAble;
	}

	/**
	 * eY1 > eY2 means the gesture moved up, which hides the ribbon into full mode. Moving down
	 * restores the ribbon only while the document is scrolled to the top (nCurPosY <= 0) and the
	 * ribbon is not in fit mode.
	 */
	public void actionbarShowHide(float eY1, float eY2){
		if(actionbarShowHideAble() == true) {
			EV.SCROLLINFO_EDITOR screenInfo = m_oCoreInterface.getScrollInfo();
			if(!misActionMode && getViewMode() != 0){
				if(eY1 > eY2 && !mRibbonProvider.isFullMode()){
					// Doc type 3 enters full mode only in continuous mode.
					if(getDocType() != 3 || m_oCoreInterface.isContinousMode()){
						setRibbonFullMode(true);
						if(getDocType() == 2)
							setFlingFlag(false);
					}
				}else if(eY1 < eY2 && mRibbonProvider.isFullMode() && screenInfo.nCurPosY <= 0 && !mRibbonProvider.isFitMode()){
					setRibbonFullMode(false);
					// On phones with doc type 5 the document Y is not reset when leaving full
					// mode.
					if(mIsTablet || m_nDocType != 5)
						mRibbonProvider.resetDocY(true);
				}else if(eY1 < eY2 && !mRibbonProvider.isFullMode() && screenInfo.nCurPosY <= 0 && !mRibbonProvider.isFitMode()){
					mRibbonProvider.resetDocY(true);
				}
			}
		}
	}
	
	/**
	 * Toggles the ribbon between full and normal mode, with the same guard as the gesture version.
	 */
	public void actionbarShowHide(){

		if(actionbarShowHideAble() == true){
			if(mRibbonProvider.isFullMode()){
				setRibbonFullMode(false);

			}else {
				setRibbonFullMode(true);
			}
		}
	}

	public boolean isModeChangeAvailable(){
		return true;
	}

	public boolean mScrollUp;

	/**
	 * Hides the bar only when it is showing and an upward scroll was recorded. mScrollUp is
	 * cleared afterwards so one scroll triggers at most one hide, but it stays set if the guard
	 * fails.
	 */
	public void scrollAfterActionbarhide(){
		if(actionbarShowHideAble() == true) {
			CMLog.e("FULL_VIEW_MODE", "scrollAfterActionbarhide, " + " mScrollUp = " + mScrollUp);
			if (getSupportActionBar().isShowing() && mScrollUp) {
				setRibbonFullMode(true);
				hideMenuInterface();
			}
			mScrollUp = false;
		}

	}

	/**
	 * The communication message follows the ribbon's full mode only while it is visible, and is
	 * updated before the ribbon.
	 */
	protected void setRibbonFullMode(boolean isFull){
		if(mMessage != null && mMessage.isVisible())
			mMessage.setRibbonFullMode(isFull);
		mRibbonProvider.setFullMode(isFull);
	}
	
	/**
	 * The database instance is created and released around the single update, so it is not held
	 * between saves.
	 */
	protected void updateDatabase()
	{
		MTPSyncManager.createDataBaseInstance(this);
		MTPSyncManager.updateFileCreated(m_strSavePath);
		MTPSyncManager.releaseDataBaseInstance();
	}
	
	public void changeScreen(int bLandScape, int width, int height)
	{
		CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height);
	}

	
	/*
	 * get method
	 */
	public RibbonProvider getRibbonProvider()
	{
		return mRibbonProvider;
	}
	private void initRibbonTabGroupManagerEvent(){
		initRibbonTabNavigationBarEvent();
	}
	
	
	/*
	 * TTS
	 */
	protected UiTextToSpeechPanel  		m_oTTSSelectPanel;	
	
	public boolean isTTSMode()
	{
		if(m_oTTSSelectPanel != null)
			return m_oTTSSelectPanel.isTTSMode();

		return false;
	}
	
	//TTS 모드시작
	public void onContextMenuTTSSelect()
	{
		if(!isReflowTextMode()){
			m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
		}

		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, true);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();
		getSurfaceView().requestLayout();
	}
	
	protected String m_strSavePath;
	protected CoCoreFunctionInterface		m_oCoreInterface;

	/**
	 * Called on rotation. A showing tutorial is hidden and mHidedForPivot is set. Only the Chrome
	 * Cast and favorite tutorials are shown again; the others stay hidden.
	 */
	protected void pivotTutorial() {
		if(mTutorialView != null && mTutorialType != ETutorialType.Unknown && mTutorialView.isShown()){
			mTutorialView.hide();
			mHidedForPivot = true;
			switch (mTutorialType) {
			case CHROME_CAST:
				showTutorialForChromeCast();
				break;
			case EDITOR_FAVORITE_GUIDE:
				showTutorialForFavorite();
				break;
			default:
				break;
			}
		}
	}

	protected TutorialSessionListener mTutorialListener;
	protected ETutorialType mTutorialType;
	protected TutorialView mTutorialView;
	protected boolean mHidedForPivot;
	
	/**
	 * Shows at most one tutorial, the first unseen one in this fixed order: Chrome Cast, document
	 * function, edit mode change, favorite. Nothing runs while the action bar is hidden. The
	 * listener is told only when a tutorial was actually posted.
	 */
	protected void startFirstTutorial() {

		CMLog.d("tutorial", "UxDocViewerBase - startFirstTutorial() - START");
		if(!getSupportActionBar().isShowing()){
			CMLog.e("tutorial", "UxDocViewerBase - startFirstTutorial() - getSupportActionBar().isShowing() : false");
		}else{
			boolean postedTutorial = false;
			if(!ETutorialType.CHROME_CAST.isTutorialShown()){//check for Chrome Cast
				postedTutorial = showTutorialForChromeCast();
			}else if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){//check for document function 
				postedTutorial = showTutorialDocumentFunction();
			}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){//check for edit mode change
				postedTutorial = showTutorialEditModeChange();
			}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){//check for favorite
				postedTutorial = showTutorialForFavorite();
			}
			
			// postedTutorial means a delayed show was scheduled, not that it appeared. The delayed
			// task can still fail and fall through to the next tutorial.
			if (mTutorialListener != null && postedTutorial) {
				mTutorialListener.willStartTutorialSession();
			}
		}
	}
	
	/**
	 * Both colors default to 0; subclasses override them to style the tutorial overlay.
	 */
	protected int getTutorialLineColor(){
		return 0;
	}
	
	protected int getTutorialBGColor(){
		return 0;
	}
	
	protected boolean isAllTutorialShown(){
		return ETutorialType.CHROME_CAST.isTutorialShown()
				&& ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()
				&& ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()
				&& ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown();
	}
	
	/**
	 * Returns false when the route button exists but is hidden, and falls through to the next
	 * tutorial at once. A null button still posts the task, which then takes the else branch and
	 * falls through with mTutorialType set to Unknown.
	 */
	protected boolean showTutorialForChromeCast() {
		CMLog.d("tutorial", "showTutorialForChromeCast() - START");
		boolean postedTutorial = true;
		final poMediaRouteButton mediaRouteButton = (poMediaRouteButton)mActionBarView.findViewById(R.id.media_route_menu_item);
		if(mediaRouteButton != null && !mediaRouteButton.isShown()){
			CMLog.e("tutorial", "showTutorialForChromeCast() - mediaRouteButton.isShown()  : [" + mediaRouteButton.isShown() + "]");
			exceptionChromeCastTutorial();
			postedTutorial = false;
		}else{
			// The 500 ms delay lets the action bar lay out, so the button has a real on-screen
			// rect.
			new Handler().postDelayed(new Runnable(){
				public void run(){
					TargetInfo targetInfo = TargetFactory.createViewTargetInfo(mediaRouteButton);
					if(mediaRouteButton != null && targetInfo != null){
						targetInfo.setIconId(R.drawable.cmd_navi_ico_chromecast_n);
						Rect rect = null;
						// The NullPointerException from getRect() is caught so that a button
						// without a usable rect falls through to the next tutorial instead of
						// crashing.
						try{
							rect = targetInfo.getRect();
						}catch(NullPointerException e){
							e.printStackTrace();
							CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo.getRect() - targetInfo.getRect()");
							exceptionChromeCastTutorial();
							return;
						}
						if(mediaRouteButton.isShown() && !rect.isEmpty()){
							mTutorialType = ETutorialType.CHROME_CAST;
							targetInfo.getPoint();
							int tutorialWidth;
							if(mIsTablet){
								tutorialWidth = (int)DeviceUtil.convertDpToPixel(360);
							}else{
								tutorialWidth = (int)DeviceUtil.convertDpToPixel(260);
							}
							// The text box is right-aligned with a 24 dp margin. For example, on a
							// 1080 px wide phone at density 3, 260 dp is 780 px and 24 dp is 72
							// px, so X is 1080 - 780 - 72 = 228. The box starts 56 dp below the
							// button.
							int tutorialTextX = DeviceUtil.getScreenSize(UxDocViewerBase.this, false).x - tutorialWidth - (int)DeviceUtil.convertDpToPixel(24);
							int tutorialTextY = rect.bottom + (int)DeviceUtil.convertDpToPixel(56);
							
							targetInfo.setAnimation(true);

							targetInfo.setBackground(getTutorialBGColor());
							targetInfo.setText(getString(R.string.tutorial_chromecast));
							targetInfo.setTextGravity(Gravity.RIGHT);
							targetInfo.setTextPosition(tutorialTextX, tutorialTextY);
							targetInfo.setTextViewWidth(tutorialWidth);
							targetInfo.setTextViewHeight(500);
							targetInfo.setTextLineColor(getTutorialLineColor());
							targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);
							
							TutorialView.Builder builder = new TutorialView.Builder(UxDocViewerBase.this);
							
							builder.addTargetInfo(targetInfo);
							builder.setOnHideListener(new TutorialView.OnHideListener() {
								
								@Override
								public void onTutorialWillHide(TutorialView tutorialView) {
								}
								
								@Override
								public void onTutorialDidHide() {
									// The tutorial is marked as seen only when it finishes hiding,
									// so one hidden by pivotTutorial can be shown again.
									ETutorialType.CHROME_CAST.setTutorialIsShown(true);
								}
							});
							mTutorialView = builder.show();
							mHidedForPivot = false;
						}else{
							CMLog.e("tutorial", "showTutorialForChromeCast() - rect.isEmpty() : [" + rect.isEmpty() + "]");
							exceptionChromeCastTutorial();
						}
					}else{
						mTutorialType = ETutorialType.Unknown;
						CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo : [" + targetInfo + "]");
						exceptionChromeCastTutorial();
					}
				}
			}
			, 500);
		}
		return postedTutorial;
	}
	
	protected boolean showTutorialForFavorite() {
		boolean postedTutorial = true;
		final ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

		// The favorite tooltip is skipped when the button is missing or hidden, or when the view
		// mode is 0.
		if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown()) || getViewMode() == 0){
			CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) 
					+ "]  getViewMode() : " + getViewMode());
			exceptionFavoriteTutorial();
			postedTutorial = false;
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
					int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);
					ViewGroup rootParent = mIsPhone ? (ViewGroup)findViewById(R.id.toolbar_area_parent) : (ViewGroup)findViewById(R.id.toolbar_area);
					String tooltipMsg = getResources().getString(R.string.starred_tutorial);
					UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
							favoriteButton,
							null,
							rootParent,
							Gravity.BOTTOM,
							2,
							tooltipMsg,
							colorWhite,
							colorDarkGrey,
							true,
							mIsPhone,
							0,
							getViewMode()==1);
					// Unlike Chrome Cast, the tooltip tutorials are marked as seen as soon as they
					// are shown.
					ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
					UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
						@Override
						public void onToolTipClosed() {
						}

						@Override
						public void onTooltipClicked() {
						}
					});

				}
			} ,500);
		}
		return postedTutorial;
	}

	private void actionbarShowHideByTutorial() {
		// Auto-toggles the bar only on phones, for doc types other than 3, when starting in view
		// mode 1, and when not just hidden by a rotation.
		boolean phoneNonDocFlag = mIsPhone && getDocType() != 3;
		if(getSupportActionBar().isShowing() && m_nStartViewMode == 1 && !mHidedForPivot && phoneNonDocFlag){
					new Handler().postDelayed(new Runnable(){
								public void run(){
										actionbarShowHide();
								}
							}, 500
					);
		}
	}

	/**
	 * On phones a hidden icon falls through to the next tutorial. A null icon, or the tablet
	 * layout, always posts the tooltip, so this returns true.
	 */
	protected boolean showTutorialDocumentFunction() {
		final View actionbarIcon ;
		if(mIsPhone) {
			actionbarIcon = mActionBarIcon;
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + mActionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		}else{
			actionbarIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
				int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				// 태블릿에서 뷰모드 시 tooltip 위치 보정.
				ViewGroup rootParent ;
				int mActionbarHeight = 0;
				if(mIsPhone){
					rootParent = (ViewGroup)findViewById(R.id.toolbar_area_parent);
				}else{
					rootParent = (ViewGroup)findViewById(R.id.toolbar_area);
					// On tablets the tooltip is offset by the ribbon height: the full ribbon
					// height when the view mode is nonzero and the doc type is not 5, otherwise
					// the tab height.
					if(m_nViewMode!=0 && getDocType() != 5) {
						mActionbarHeight = (int) getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
					}else{
						mActionbarHeight = (int)getResources().getDimension(R.dimen.ribbon_tab_height);
					}
				}

				String tooltipMsg = getResources().getString(R.string.document_fucntion_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
						actionbarIcon,
						null,
						rootParent,
						Gravity.BOTTOM,
						0,
						tooltipMsg,
						colorWhite,
						colorDarkGrey,
						true,
						mIsPhone,
						mActionbarHeight,
						getViewMode()==1);
				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onToolTipClosed() {
						mTutorialType = ETutorialType.Unknown;
					}

					@Override
					public void onTooltipClicked() {
					}
				});

			}
		}
				, 500);

		return true;
	}

	protected boolean showTutorialEditModeChange() {
		boolean postedTutorial = true;
		final TextView actionbarIcon = (TextView)mActionBarView.findViewById(R.id.change_edit_mode);
		// Skipped as well for read-only documents, where edit mode cannot be changed.
		if(actionbarIcon == null || (actionbarIcon != null &&!actionbarIcon.isShown()) ||
				getViewMode() == 0 || isReadOnly()){
			CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon null : [" + (actionbarIcon == null) 
					+ "] getViewMode() : " + getViewMode() + "isReadOnly " + isReadOnly());
			exceptionEditModeChangeTutorial();
			postedTutorial = false;
		}else{

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
					int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

					ViewGroup rootParent  = mIsPhone ? (ViewGroup)findViewById(R.id.toolbar_area_parent) : (ViewGroup)findViewById(R.id.toolbar_area);

					String tooltipMsg = getResources().getString(R.string.edit_mode_change_tooltip_msg);
					UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
							actionbarIcon,
							null,
							rootParent,
							Gravity.BOTTOM,
							1,
							tooltipMsg,
							colorWhite,
							colorDarkGrey,
							true,
							mIsPhone,
							0,
							getViewMode()==1);
					ETutorialType.EDITOR_EDIT_MODE_CHANGE.setTutorialIsShown(true);
					UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
						@Override
						public void onToolTipClosed() {
							mTutorialType = ETutorialType.Unknown;
						}

						@Override
						public void onTooltipClicked() {
						}
					});

				}
			}
					, 500
			);
		}
		return postedTutorial;
	}

	protected void actionbarWillHide(){
	}

	/**
	 * Fallback chain after Chrome Cast cannot be shown: try the next unseen tutorial in the usual
	 * order. When all are seen and the document started in view mode 1 with the bar showing,
	 * actionbarWillHide is called.
	 */
	private void exceptionChromeCastTutorial() {
		CMLog.d("tutorial", "exceptionChromeCastTutorial()");
		if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){
			showTutorialDocumentFunction();
		}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){
			showTutorialEditModeChange();
		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){
			showTutorialForFavorite();
		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1){
			actionbarWillHide();
		}
	}
	
	/**
	 * Same chain, starting after the document function tutorial.
	 */
	private void exceptionDocumentFunctionTutorial() {
		CMLog.d("tutorial", "exceptionDocumentFunction()");
		if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){
			showTutorialEditModeChange();
		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){
			showTutorialForFavorite();
		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1){
			actionbarWillHide();
		}
	}

}
