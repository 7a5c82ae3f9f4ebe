/*
 * Runs the slide document editor: it opens the document, keeps the slide thumbnail panels and the
 * slide note in step with the engine, and starts slide show and preview activities and handles
 * what they return. Two thumbnail panels share one page-item list: a vertical list used in
 * landscape and a horizontal strip used in portrait, each created lazily and chosen by the current
 * orientation. Engine and UI events reach handleMessage as integer codes; thumbnail refreshes are
 * queued there with a 500 ms delay and collapsed so only the last one runs. Flags such as
 * mNeedRestorePanel, mHidedByIME and misHPanelShown carry panel visibility across IME,
 * action-mode, rotation and note changes so the panel can be reopened later. mLastViewedSlidePage
 * is saved with the instance state and read again at total load completion and when a slide show
 * starts.
 */
package com.privenex.office.slide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TabHost;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.common.objects.ShapeDrawingView;
import com.privenex.common.service.DocSettingData;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnScrollListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxSlideGestureDetector;
import com.privenex.office.gesture.UxSlideViewerGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.Words;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.privenex.office.uxcontrol.fragment.common.UiInsertChartFragment;
import com.privenex.office.uxcontrol.fragment.common.UiInsertTableFragment;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiWordFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiDataSheetActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideCreateDialog;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideHorizontalThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideNote;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanelBase;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 *         SlideEditorActivity Editor 전담 Activity
 * 
 */

public class UxSlideEditorActivity extends UxDocEditorBase implements View.OnFocusChangeListener, UDM.USER_DEFINE_MESSAGE, OnScrollListener, UxSurfaceView.OnSurfaceChangedListener,
		com.privenex.office.evengine.E.EV_VIEW_MODE, UiSlideNote.UiSlideNodeListener, UiSlideThumbnailPanelBase.OnSlideThumbnailPanelListener {

	/**
	 * Selectors for playSlideShow: FIRST starts the show at page 1 through
	 * onLaunchSlideShow(false, true), and CURRENT starts it at the engine's current page. Any
	 * other value starts nothing.
	 */
	public static final int CURRENT = 1;
	public static final int FIRST = 0;

	private static final String LOG_CAT_TAG = "UxSlideEditorActivity";

	/**
	 * Broadcast actions compared against in mBroadcastReceiver; each one updates one of the
	 * external display resolution fields.
	 */
	private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
	private static final String ACTION_WIFI_DISPLAY = "android.intent.action.WIFI_DISPLAY";

	// 내부 Listener
	private ICoSlideEditorCB m_oSlideCB = null;

	/**
	 * Created in onCreate only when the launch intent carries "widget_open" = true, and shown
	 * straight away with this activity as its command listener.
	 */
	private UiSlideCreateDialog m_widgetDialog;

	private int mCurrentOrient;

	// thumbnail panel
	private boolean mIsPausedByOnBackPressed = false;
	private final boolean mIsPausedByDontSave = false;

	/**
	 * Landscape panel, built by getOrCreateSlideThumbnailPanel(true). It is set to a non-vertical
	 * direction even though it is the vertical panel. finish() finalizes it and sets it back to
	 * null.
	 */
	private UiSlideThumbnailPanel mSlideVPanel;
	/**
	 * Portrait panel, built by getOrCreateSlideThumbnailPanel(false). Both panels get the same
	 * m_oItems list, so page items added for one are seen by the other.
	 */
	private UiSlideHorizontalThumbnailPanel mSlideHPanel;

	// slide notes
	private UiSlideNote mSlideNote;

	/**
	 * Set to 4 when an HDMI_PLUGGED broadcast reports state true and 0 otherwise.
	 * mWIFIDisplayResolution holds a row index into ExternalDisplayResolution, where 0 means none.
	 */
	private int mHDMIResolution = 0;
	private int mWIFIDisplayResolution = 0;

	// add for video play
	EvVideoPlayerHelper m_oEvVideoPlayerHelper = null;
	
	private boolean mIsZoomInit = false;

	// add for NotAllow Inline Popup
	private boolean mNotAllowInlinePopup = false;
	private int mBackupCurrentPage = 0;
	private int mAdvTime = 0;

	private final int mPortraitDisplayWidth = 600;

	private final int mCurrentThumbnailIndex = 0;
	/**
	 * Set by onImageMaskMode when it hides a visible panel; doneImageMaskMode shows the panel
	 * again and clears the flag, so a panel that was already hidden stays hidden.
	 */
	private boolean m_bSavedVisbleState = false;
	/**
	 * Chooses the CURRENT or FIRST extra when the dual-monitor command starts a slide show. It is
	 * written by playSlideShow and by the pending-slide-show branch of onTotalLoadComplete.
	 */
	private boolean m_bSlideShowCurrent = false; // current Or First

	/**
	 * Zoom ratio read from the engine once total loading completes.
	 */
	public int mCurrentZoomRatio = 0;
	/**
	 * Set to true by message -788 and not reset anywhere in this class.
	 */
	private boolean misZoomChangedByUser = false;
	/**
	 * Starts true, so the first showSlideThumbnailPanelWithOrientation opens the full panel
	 * instead of just its holder button. IME changes, action mode, rotation and the user show/hide
	 * setters update it afterwards.
	 */
	private boolean mNeedRestorePanel = true;// thumbnail_panel state
	
	boolean mResizedScreen = false;
	
	/**
	 * Snapshot taken by checkPanelShown. On a phone it lets landscape note mode and
	 * OnCloseSlideNote reopen a horizontal panel that was open before the note hid it.
	 */
	private boolean misHPanelShown = false;
	/**
	 * Set when a phone in note mode rotates to portrait while the vertical panel is visible.
	 * OnCloseSlideNote uses it to show the panel again and then clears it.
	 */
	private boolean misVPanelClosedByOrientation = false;
	private boolean misHPanelShownByUser = false;
	private boolean misVPanelShownByUser = false;
	/**
	 * User preference passed to prepareSlideThumbnailPanelWithOrientation. It also forces the full
	 * panel (not just the button) in showSlideThumbnailPanelWithOrientation and updateSlidePanel.
	 */
	private boolean misShowThmbnailPanel = true;
	/**
	 * Set by playSlideShow when it closes a visible note before the show. The slide show result
	 * handler reopens the note and clears the flag.
	 */
	private boolean misSlideNotedClosedByShow = false;
	
	public UxSlideEditorActivity() {
		super();
	}

	/**
	 * Returns m_oHandler, the handler this class queues its own codes on (-267, -271, -789, -790).
	 * handleMessage also has cases for those codes.
	 */
	public Handler getHandler() {
		return m_oHandler;
	}

	/**
	 * Single page-item list shared by both thumbnail panels through setItems.
	 */
	ArrayList<UiSlideThumbnailPanelBase.PageItem> m_oItems = new ArrayList<UiSlideThumbnailPanelBase.PageItem>();
	
	// Ctrl+Tab 포커스 이동 그룹
	final int[] m_arrAreaGroup = new int[] { 
			R.id.holder_panel_common_left, 
			R.id.holder_panel_common_bottom, 
			R.id.holder_layout_word_document_view,
			R.id.holder_button_thumbnailview_handle_holder,
			R.id.frame_slide_slidenoteview,
			com.privenex.akaribbon.R.id.panel
	};

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// Set before super.onCreate so the base class's creation already sees document type 3. The
		// -261 handler checks for the same value before moving the panel selection.
		setDocType(3);

		super.onCreate(savedInstanceState);

		// Built after super.onCreate because it takes mEvObjectProc as read after base creation.
		mInlinePopup = new UiInlinePopup(this, mEvObjectProc);

		// The same callback object serves as the generic editor callback, and setEvListener
		// registers it in two of the engine listener slots.
		m_oSlideCB = new ICoSlideEditorCB(this, mEvObjectProc, m_oClipBoard);
		m_oEditorCB = m_oSlideCB;

		m_oSurfaceView.setOnFocusChangeListener(this);
		m_oSurfaceView.setObjectHandler(mEvObjectProc);
		m_oSurfaceView.setOnCreateContextMenuListener(this);
		// Opening is deferred until the surface view reports it is ready, rather than happening
		// inside onCreate.
		m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
			@Override
			public void onReadyToOpenDocument() {
				openDocument(false);
			}
		});

		// View mode 1 selects the viewer object processor and any other mode selects the editor
		// one. changeEditViewMode and onLoadCompleteLegacyStep repeat this choice so the helper
		// follows the mode.
		if( m_oEvVideoPlayerHelper == null ) {
			m_oEvVideoPlayerHelper = new EvVideoPlayerHelper( this, getViewMode() == 1 ? mEvViewerObjectProc : mEvObjectProc );
		}

		// Ctrl+Tab 포커스 이동 그룹 설정
		setCtrlTabGroups(m_arrAreaGroup);
		// Ctrl+Tab 에 의해 포커스 이동시
		m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {

			@Override
			public void onCtrlTabFocus(final int focusGroupId, final View focusedChild) {
				// For the ribbon group, focus goes to the tab content of the TabHost inside the
				// panel. The null check covers a panel that has no tabhost view.
				if( focusGroupId == com.privenex.akaribbon.R.id.panel ) {
					View child = UxSlideEditorActivity.this.findViewById(focusGroupId).findViewById(R.id.tabhost);
					if(child != null){
					TabHost th = (TabHost) child;
					View tw = th.getTabContentView();
					tw.requestFocus();
				}
				} else if( focusGroupId == R.id.holder_panel_common_bottom
						&& getViewMode() == 1 && UxSlideEditorActivity.this.isHorizontalSlidePanelVisible() ) {
					// 가로모드에서 하단 패널을 오픈하면, focus 처리
					mSlideHPanel.getListControl().getNativeView().setFocusable(true);
					mSlideHPanel.getListControl().getNativeView().requestFocus();
				}
			}
		});
		if (this.getIntent().getBooleanExtra("widget_open", false)) {
			m_widgetDialog = new UiSlideCreateDialog(this);

			m_widgetDialog.registerCommandListener(this);
			m_widgetDialog.show(true);
		}
		
		mCurrentOrient = this.getResources().getConfiguration().orientation;
		mFindCallback = new UiWordFindCallback(this);

		// Table 생성시 기본 정보를 설정한다.
		UiTableInfo tableInfo = UiTableInfo.getInstance();
		// These defaults go to the shared UiTableInfo singleton on every editor creation, so
		// tables inserted later start from a black border, width 25 and line style 0.
		tableInfo.setBorderColor(Color.BLACK);	// Table 테두리 색상을 검정색으로 설정한다.
		tableInfo.setBorderWidth(25);						// Table 테두리 두께를 설정한다.
		tableInfo.setSlideLineStyle(0);

		// Restores the page saved by onSaveInstanceState. restoreLastViewedPage moves to it after
		// total load, and onLaunchSlideShow uses it once as the start page.
		if (savedInstanceState != null){
			mLastViewedSlidePage = savedInstanceState.getInt("slide_current_page");
			CMLog.i("PERMISSION", "UxSlideEditorActivity - onCreate() - mLastViewedSlidePage : [" + mLastViewedSlidePage + "]");
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		CMLog.i("PERMISSION", "UxSlideEditorActivity - onSaveInstanceState() - m_oCoreInterface.getCurrentPageIndex() : [" + m_oCoreInterface.getCurrentPageIndex() + "]");
		// Stores the engine's 1-based current page under the key that onCreate reads back.
		outState.putInt("slide_current_page", m_oCoreInterface.getCurrentPageIndex());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		showTitleProgress(false);
		super.onResume();

		// After 500 ms, queues -267 to refocus and maybe show the IME. This is skipped when the
		// find bar is showing or the view mode is 1 (viewer).
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					if( (mFindCallback == null || !mFindCallback.isShow()) && getViewMode() != 1 )
						m_oHandler.sendEmptyMessage(-267);
			}
		}, 500);

		// The note gets resume handling only while it is visible; onPause mirrors this check.
		if (mSlideNote != null && mSlideNote.isNoteVisible()) {
			mSlideNote.onResume();
		}

	}

	@Override
	protected void onActionBarMenuSelected(View v)
	{
		// 현재까지 입력한 text save
		if (mActionBarIconlay == v && mSlideNote != null && mSlideNote.isNoteVisible()) {
			mSlideNote.saveCurrentSlideNote();
		}
		super.onActionBarMenuSelected(v);
	}
	
	
/**************************************************************************
 * Slide Thumbnail Panel ************************************************** start
 **************************************************************************/
	private UiSlideThumbnailPanelBase getOrCreateSlideThumbnailPanel(boolean vertical) {
		// Landscape (vertical == true) uses the list panel and portrait uses the strip. The list
		// control is initialized here only once loading has completed; otherwise
		// onLoadCompleteLegacyStep calls updateInitListControl later.
		UiSlideThumbnailPanelBase ret = null;
		if (vertical) {
			if (mSlideVPanel == null) {
				mSlideVPanel = new UiSlideThumbnailPanel(this);
				mSlideVPanel.setVerticalDirection(false);
				mSlideVPanel.setItems(m_oItems);
				mSlideVPanel.createView();
				mSlideVPanel.setInteractionListener(this);
				if (m_bLoadCompleted) {
					mSlideVPanel.initListControl();
				}
			}
			ret = mSlideVPanel;
		} else {
			if (mSlideHPanel == null) {
				mSlideHPanel = new UiSlideHorizontalThumbnailPanel(this);
				mSlideHPanel.setVerticalDirection(true);
				mSlideHPanel.setItems(m_oItems);
				mSlideHPanel.createView();
				mSlideHPanel.setInteractionListener(this);
				if (m_bLoadCompleted) {
					mSlideHPanel.initListControl();
				}
			}
			ret = mSlideHPanel;
		}
		return ret;
	}

	/**
	 * Orientation에 따라 panel선택
	 */
	public UiSlideThumbnailPanelBase getSlideThumbnailPanel() {
		// Returns the panel for the current orientation without creating it, so the result may be
		// null.
		return (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? mSlideVPanel : mSlideHPanel);
	}

	/**
	 * Creates the panel for the current orientation if needed, then shows or hides it. On a phone
	 * the call is skipped while ribbon contents are showing, because those contents take the
	 * panel's place.
	 */
	public void prepareSlideThumbnailPanelWithOrientation( boolean show) {
		boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		UiSlideThumbnailPanelBase slideThumbnailPanel = getOrCreateSlideThumbnailPanel(landscape);
		boolean b = mIsPhone && mRibbonProvider.isShowRibbonContents();
		if (b == true) {
			// phone ribbon mode에서는 contents가 보여지므로 panel 보여주지 않는다.
		} else {
			slideThumbnailPanel.showPanelOnly(show);
		}
	}

	/**
	 * Hides both panels first, using the NoThread variant. On a phone that has finished loading,
	 * it returns early in portrait while ribbon content is shown. Otherwise it shows the full
	 * panel or only its holder button. After layout it refreshes items, adds a slide if insert is
	 * true and no insert dialog is open, and selects the current page.
	 */
	public void showSlideThumbnailPanelWithOrientation(final boolean insert) {
		hideSlideThumbnailPanelNoThread();
		if( mIsPhone
				&& m_bLoadCompleted
				&& mRibbonProvider != null
				){
			if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
					mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()) {
				return;
			}
		}

		boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		final UiSlideThumbnailPanelBase p = getOrCreateSlideThumbnailPanel(landscape);
		if (mIsPhone && isShowSlideNote() == true) {
			// phone 노트모드에서는 패널을 보여주지 않는다.
		} else {
			if(mNeedRestorePanel || misShowThmbnailPanel){
				p.showPanelOnly(true);
			} else {
				p.showButtonOnly();
			}
		}
		
		// On a phone with the note visible, the horizontal strip is hidden even if it was just
		// shown above.
		if( mIsPhone && mSlideNote != null && mSlideNote.isNoteVisible()){
			mSlideHPanel.show(false);
		}


		// Deferred with post so the panel view is laid out before items and thumbnails are
		// refreshed.
		p.getNativeView().post(new Runnable() {
			@Override
			public void run() {
				p.updateItemsAndThumbnails();
				if (insert && !p.isVisibleSlideInsertDialog()) {
					p.addSlide();
				}
				
				if(m_bLoadComplete == true){
					p.getNativeView().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The engine page index is 1-based and the panel is 0-based, so engine
							// page 3 selects panel row 2. The extra 10 ms delay lets
							// updateItemsAndThumbnails finish first.
							int index = m_oCoreInterface.getCurrentPageIndex() - 1;// 슬라이드 인덱스는 0부터 시작.
							p.setCurrentPage(index, true);
						}
					}, 10);				
				}
			}
		});

	}

	/**
	 * Hides the format panel and the panel itself on whichever orientation panels exist. Panels
	 * that were never created are skipped.
	 */
	public void hideSlideThumbnailPanel() {
		if (mSlideVPanel != null) {
			mSlideVPanel.hideFormatPanel();
			mSlideVPanel.showPanelOnly(false);
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();
			mSlideHPanel.showPanelOnly(false);
		}
	}

	public void hideSlideThumbnailPanelNoThread() {
		if (mSlideVPanel != null) {
			mSlideVPanel.hideFormatPanel();
			mSlideVPanel.showPanelOnlyNoThread(false);
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();
			mSlideHPanel.showPanelOnlyNoThread(false);
		}
	}
	
	/**
	 * Note mode on a phone hides only the horizontal strip; the landscape list is left as it is.
	 */
	public void hideThumbnailPanelbySlideNote(){
		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();
			mSlideHPanel.show(false);
		}
	}
	
	public void showThumbnailpanelbySlideNote(){
		if (mSlideHPanel != null) {
			mSlideHPanel.show(true);
		}
	}

	/**
	 * Showing needs single slide mode, hides the portrait holder button and creates the landscape
	 * panel if needed. Hiding does nothing when the panel does not exist. The two holder methods
	 * call each other only with false, which never calls back, so there is no loop.
	 */
	private void showVerticalSlideHolderButton(boolean show) {
		if (show) {
			// 싱글 슬라이드 모드에서만 표출.
			boolean isSingleSlideMode = CoCoreFunctionInterface.getInstance().isSingleSlideMode();
			if (!isSingleSlideMode) {
				return;
			}
			showHorizontalSlideHolderButton(false);
			if (mSlideVPanel == null) {
				getOrCreateSlideThumbnailPanel(true);
			}
		} else if (mSlideVPanel == null) {
			return;
		}
		mSlideVPanel.showHolderButton(show);
	}

	private void showHorizontalSlideHolderButton(boolean show) {
		if (show) {
			// 싱글 슬라이드 모드에서만 표출.
			boolean isSingleSlideMode = CoCoreFunctionInterface.getInstance().isSingleSlideMode();
			if (!isSingleSlideMode) {
				return;
			}
			
			showVerticalSlideHolderButton(false);
			if (mSlideHPanel == null) {
				getOrCreateSlideThumbnailPanel(false);
			}
		} else if (mSlideHPanel == null) {
			return;
		}
		// On a phone with the note visible, a request to show is dropped, but a request to hide is
		// still applied.
		if (!mIsPhone || !isShowSlideNote() || !show) {
			mSlideHPanel.showHolderButton(show);
		}
	}

	/**
	 * Records whether the horizontal strip is visible now, for later note and rotation handling.
	 */
	public void checkPanelShown() {
		misHPanelShown = (mSlideHPanel != null && mSlideHPanel.isVisible());
	}

/**************************************************************************
 * Slide Thumbnail Panel ************************************************** end
 **************************************************************************/
	public void syncPageIndex(int a_nIndex) {
		// Passes the page index to the viewer callback, which updates its own current page.
		m_oViewerCB.changeCurrentPageIndex(a_nIndex);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		this.getSharedPreferences("DOC_VIEW_SETTING", 0);

		// Each request case below finishes by falling through to super.onActivityResult, so the
		// base class also sees every result.
		switch (requestCode)
		{
		case UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SLIDESHOW:
		{
			// Reopens the note that playSlideShow closed before starting the show.
			if( misSlideNotedClosedByShow == true ) {
				if( mSlideNote != null ) {
					mSlideNote.showSlideNote();
					misSlideNotedClosedByShow = false;
				}
			}

			// For result 10482, the start page is kept in mLastViewedSlidePage and
			// mIsPendingSlideShow is set. onTotalLoadComplete then starts the show again from that
			// page. A missing extra leaves the last page unchanged.
			if (resultCode == 10482) {
				mIsPendingSlideShow = true;
				
				int currentPage = -1;
				if(data != null){
					currentPage = data.getIntExtra("slide_show_current_page", -1);
					if(currentPage != -1){
						mLastViewedSlidePage = currentPage;
					}
				}
				CMLog.e("PERMISSION", "UxSlideEditorActivity - onActivityResult() - resultCode : [" + resultCode + "], currentPage : [" + currentPage + "]");
			} else if (resultCode == Activity.RESULT_OK) {
				finish();
			} else if (resultCode == 92) {
				// Result 92 casts the document. The PO format path is used instead of
				// m_strFilePath when the service data marks the file as PO format.
				String filePath = getServiceData().isPoFormatFile() ?  getServiceData().getPoFormatPath() : m_strFilePath;
				FmFileItem file = FmFileUtil.makeFileItem( new File(filePath), getFileId(), getServiceData().getTaskId() );
				file.mStorageType = FmStorageType.POLINK;
				PoChromeCastReflectionAPI.launchChromeCast(file);
			} else {
				// Any other result puts back the engine listeners and gesture detector, syncs the
				// viewer page, selects the 0-based panel row and refreshes the caret.
				setEvListener();
				updateGestureDetectorByViewMode();
				
				syncPageIndex(m_oCoreInterface.getCurrentPageIndex());
				UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
				if (p != null) {
					p.setCurrentPage(m_oCoreInterface.getCurrentPageIndex() - 1,false);
				}
				m_oCaretHandler.updateCaret();
			}

			// Re-applied after every slide show result, since single slide mode depends on the
			// view mode and the stored preference.
			setSingleSlideMode();

			// The show can ask to continue in pen mode. The visible panel is fully refreshed
			// because pen strokes may have changed the slides.
			if (data != null && data.getBooleanExtra("penshow", false)) {
				showPenDraw(true);
				if( getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible()) {
					getSlideThumbnailPanel().refreshAll();
				}
			} 
			
			// Resets the slide show pen to size 0, red and opacity 100, so the next show starts
			// from these values.
			CoCoreFunctionInterface.getInstance().setSlideShowPenSize(0);
			CoCoreFunctionInterface.getInstance().setSlideShowPenColor(Color.RED);
			CoCoreFunctionInterface.getInstance().setSlideShowOpacity(100);

			// If the action bar is hidden, the editor was in full screen, so the system UI is
			// hidden again.
			if( !getSupportActionBar().isShowing() ) {
				mRibbonProvider.hideSystemUI();
			}

			// After 500 ms, the drawing toolbar's main button is updated to the current pen
			// setting, if the toolbar is showing.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//현재 pen setting 값에 따라 drawingPanel main button color 변경
					if (mDrawingToolbar != null && mDrawingToolbar.isShowing()) {
						((UiDrawingToolbar)mDrawingToolbar).setSelctedChanged(0);
					}
				}
			}, 500);

			mRibbonProvider.updateRibbonUnitState();
		}
			break;

		// Back from preview, the listeners are registered again and the engine is told the 0-based
		// display page. changeScreen gets 1 for landscape or 0 for portrait, plus the surface
		// size.
		case UiEnum.ACTIVITY_REQUEST.RESULT_SLIDE_PREVIEW_ACTIVITY:{
			setEvListener();
			UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();

			if (p != null && p.isVisible()) {
				p.setCurrentPage(m_oCoreInterface.getCurrentPageIndex() - 1,false);
			}
			
			m_oCoreInterface.setDisplayPage(m_oCoreInterface.getCurrentPageIndex() - 1);
			m_oCoreInterface.changeScreen((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight());

			if (m_oCoreInterface.isSingleSlideMode()) {
				setSingleSlideMode();
			}

			mRibbonProvider.updateRibbonUnitState();
			break;
		}
		// Request 60 applies the returned "color" extra, default TRANSPARENT, to every existing
		// panel. A null intent leaves the panels as they are.
		case 60 :
			if (data == null) {
				break;
			}
			if( mSlideVPanel != null ){
				mSlideVPanel.setSlideBackgroundColor(data.getIntExtra("color", Color.TRANSPARENT));
			}
			if( mSlideHPanel != null ){
				mSlideHPanel.setSlideBackgroundColor(data.getIntExtra("color", Color.TRANSPARENT));
			}
		break;

		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getContexResID() {
		return 0;
	}

	@Override
	public void handleMessage(Message msg) {
		// p is the panel for the current orientation and may be null; each case checks it before
		// use.
		Bundle oBundle = msg.getData();
		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();

		switch (msg.what) {
		// The page number is copied into groupId before the spell checker gets the words.
		case -1320: {
			final Words word = (Words) msg.obj;
			word.groupId = word.pageNumber;
			mSpellChecker.request(word);
		}
		break;
		case -1316:
			didOpenSlidePanel();
			break;
		// Skipped once the engine close has been requested.
		case -1304:
			if(!misEngineCloseCalled)
				onCommitAnythingToEngine();
			break;
		case -1303:
			// search view에서 입력창에 포커스가 있으면 ime 띄움
			if (mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused()) {
				showIme(true);
			}
			break;
		// On tablets this hides the panel; on phones the message is ignored.
		case -1297:
			if( !mIsPhone && p != null )
				p.show(false);
			break;
		// These codes are consumed here and, unlike the default branch, not passed to
		// super.handleMessage.
		case -790:
		case -789:
		case -316:
			break;
		case -788:
			misZoomChangedByUser = true;
			break;
		case -785:
			// Master-page thumbnail: index 1 is skipped while the file info fragment is open. A
			// null bitmap asks the panel to regenerate the thumbnail. A bitmap with no panel only
			// clears the title progress.
			int nMasterPageIndex = oBundle.getInt("StartPageIndex");
			Bitmap oMasterBitmap = (Bitmap) oBundle.getParcelable("Thumbnail");
			if (getFragmentManager().findFragmentByTag("UiFileInfoFragment") != null && nMasterPageIndex == 1) {
			} else {
				if (oMasterBitmap == null && p != null) {
					p.updateMasterThumbnail(nMasterPageIndex);
				} else {
					if (p != null) {
						p.setMasterThumbnailImage(nMasterPageIndex, oMasterBitmap);
					} else {
						showTitleProgress(false);
					}
				}
			}
			break;
		// The engine hide state is read with the 1-based index, and the panel is updated at row
		// index - 1.
		case -775:
			if (p != null && p.isVisible()) {
				int nStartPageIndex = oBundle.getInt("nIndex");
				int nIndexInPanel = nStartPageIndex - 1;
				boolean isHidden = m_oCoreInterface.isSlideHide(nStartPageIndex);
				p.updateHideData(nIndexInPanel, isHidden);
			}
			break;
		// With a visible panel, any queued -261 is removed before the panel takes the message, so
		// an older current-page change cannot run after it. Without a panel the base class handles
		// the message. The note is reloaded in both cases.
		case -773:
		case -772:
		case -771:
			if (p != null && p.isVisible()) {
				m_oHandler.removeMessages(-261);
				p.sendMessage(msg);
			} else {
				super.handleMessage(msg);
			}
			if (mSlideNote != null) {
				//현재 슬라이드 노트 다시 설정
				mSlideNote.reLoadSlidenote();
			}
			break;
		case -769:
			if (mSlideNote != null) {
				//현재 슬라이드 노트 다시 설정
				mSlideNote.reLoadSlidenote();
			}
			break;
		// Hide-state change from the engine: PageNum is 1-based, so PageNum 4 updates row 3 on
		// both panels.
		case -295:
			int pagenum = oBundle.getInt("PageNum") - 1;
			boolean isHide = oBundle.getBoolean("isHideSlide");
			if (mSlideVPanel != null) {
				mSlideVPanel.updateHideData(pagenum, isHide);
			}
			if (mSlideHPanel != null) {
				mSlideHPanel.updateHideData(pagenum, isHide);
			}
			break;
			
		// Indices are changed to 0-based. With no bitmap, each row in the range is regenerated;
		// for example, Start 3 and End 5 update rows 2, 3 and 4. With a bitmap, only the start row
		// gets it, and its transition icon follows the engine's effect type for that page. Row 0
		// is skipped while the file info fragment is open.
		case -271:
			int nStartPageIndex = oBundle.getInt("StartPageIndex") - 1;
			int nEndPageIndex = oBundle.getInt("EndPageIndex") - 1;
			Bitmap oBitmap = (Bitmap) oBundle.getParcelable("Thumbnail");
			CoLog.d("", "DEBUG_-_- MSG_THUMBNAIL_UPDATE pos:"+nStartPageIndex+" oBitmap:"+(oBitmap != null));
			// File Info 의 image 로 들어왔을 경우에는 pass 한다.
			if (getFragmentManager().findFragmentByTag("UiFileInfoFragment") != null && nStartPageIndex == 0) {

			} else {
				if (p != null && oBitmap == null) {
					for (int i = nStartPageIndex; i <= nEndPageIndex; i++)
						p.updateThumbnail(i);
				} else if (p != null && oBitmap != null) {
					p.setThumbnailImage(nStartPageIndex, oBitmap);

					int transitionType = m_oCoreInterface.getSlideShowEffect(nStartPageIndex + 1).nEffectType;
					showTransitionIcon(nStartPageIndex + 1, transitionType != 0);
				} else {
					showTitleProgress(false);
				}
			}

			if (p != null && p.isVisible()) {
				p.updateThumbnailsNeeded();
			}
			break;

		case -270:
			if(p != null && p.isVisible()){
				p.updateItems();
			}
			break;

		// If the note has focus, its editor gets the IME. Otherwise the surface takes focus and
		// the IME opens only when the caret update succeeds.
		case -267:
			if (mSlideNote != null && mSlideNote.isNoteVisible() && mSlideNote.isFocused()) {
				EditorUtil.showIme(this, mSlideNote.getSlideNoteEdit());
			} else {
				m_oSurfaceView.requestFocus();
				boolean bResult = m_oCaretHandler.updateCaret();
				if (bResult)
					showIme(true);

				if (!m_oSurfaceView.isInTouchMode() && !m_oSurfaceView.isFocused()) {
					m_oSurfaceView.requestFocus();
				}
			}
			break;

		// Page change: nIndex is passed to the panel unchanged. Before the note reloads for the
		// new page, edit mode saves the text typed on the old page.
		case -261:
		{
			int nIndex = oBundle.getInt("nIndex");
			if (getDocType() == 3 && p != null && p.isVisible()) {
				p.setCurrentPage(nIndex, false);
			}
			if (mSlideNote != null) {
				if (mSlideNote.isNoteVisible() && getIsEditMode()) {
					mSlideNote.saveCurrentSlideNote();
				}
				mSlideNote.reLoadSlidenote();
			}

			mRibbonProvider.updateRibbonUnitState();
		}
			break;

		// Unhandled codes go to the base class. Positive codes are also passed to showToast.
		default:
			super.handleMessage(msg);
			if (msg.what > 0) {
				showToast(msg.what, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	/**
	 * Refreshes status, then, if the current page changed, queues one thumbnail update for that
	 * page 500 ms later. The removeMessages call drops every pending -271 first, so a burst of
	 * commits produces one refresh.
	 */
	public void onCommitAnythingToEngine()
	{
		if( m_oCoreStatusHelper != null )
			m_oCoreStatusHelper.update();

		// 변경된 페이지의 썸네일 갱신을 요청한다.
		if( m_oCoreInterface.isPageModified( m_oCoreInterface.getCurrentPageIndex() ) ) {
			final int pageIndex = m_oCoreInterface.getCurrentPageIndex();
			m_oHandler.removeMessages( -271 );
			Message msg = m_oHandler.obtainMessage();
			msg.what = -271;
			Bundle oBundle = new Bundle();
			oBundle.putInt( "StartPageIndex", pageIndex );
			oBundle.putInt( "EndPageIndex", pageIndex );
			oBundle.putParcelable( "Thumbnail", null );
			msg.setData( oBundle );
			m_oHandler.sendMessageDelayed( msg, 500 );
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Rotation handling runs only when the orientation really changes. The first locale is
		// only recorded, and later different locales trigger onChangeLocale.
		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			
			onChangeOrientation(m_nOrientation);
		}

		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if (!newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
		}
		super.onConfigurationChanged(newConfig);
	}
	
	/***
	 * Thumbnail Panel 표시 상황에 따른 동작 로직 변경 
	 */
	@Override
	protected void onChangeOrientation(int orientation) {
		// Any playing or paused video view is removed before the layout changes.
		if (getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING) {
			removeVideoView();
		}
		
		// Landscape: an open strip is replaced by the list panel, keeping whether its insert
		// dialog was open. Otherwise only the holder button is shown, as single slide mode allows.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (isHorizontalSlidePanelVisible()) {
				boolean visibleInsert = mSlideHPanel.isVisibleSlideInsertDialog();
				showSlideThumbnailPanelWithOrientation(visibleInsert);
			} else {
				if(!isVerticalSlidePanelVisible() && !mIsTablet && mSlideNote != null && mSlideNote.isNoteVisible() == false){
					showVerticalSlideHolderButton(true);	
				}else{
					boolean isSingleSlideMode = CoCoreFunctionInterface.getInstance().isSingleSlideMode();
					showVerticalSlideHolderButton(isSingleSlideMode);
				}
			}

			//Slide Note mode
			if ( mIsPhone && mSlideNote != null && mSlideNote.isNoteVisible()) {
				if ( misHPanelShown == true ) {
					if (mSlideVPanel == null) {
						showSlideThumbnailPanelWithOrientation(false);
					} else {
						mSlideVPanel.show(true);
						mSlideHPanel.updateAddButtonLayout();
						showVerticalSlideHolderButton(true);
					}
				}else{
					showVerticalSlideHolderButton(true);
				}
			}
		} else {
			// Portrait: an open list panel is replaced by the strip. If a phone note is showing,
			// misVPanelClosedByOrientation is set so OnCloseSlideNote can reopen the panel.
			if (isVerticalSlidePanelVisible()) {
				boolean visibleInsert = mSlideVPanel.isVisibleSlideInsertDialog();
				showSlideThumbnailPanelWithOrientation(visibleInsert);
				
				if (mIsPhone && mSlideNote != null && mSlideNote.isNoteVisible()) {
					misVPanelClosedByOrientation = true;
				}
			} else {
						if (isHorizontalSlidePanelVisible() == false
						&& mIsPhone
						&& mSlideNote != null && mSlideNote.isNoteVisible() == false
						&& (mIsTablet || !mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow())
						){
					showHorizontalSlideHolderButton(true);	
				} else {
					boolean isSingleSlideMode = CoCoreFunctionInterface.getInstance().isSingleSlideMode();
					showHorizontalSlideHolderButton(isSingleSlideMode);
				}
			}
		}

		// A visible note is laid out again for the new orientation, and the ribbon layout is
		// hidden while it shows.
		if (mSlideNote != null && mSlideNote.isNoteVisible()) {
			mSlideNote.changeOrientation();

			getRibbonProvider().showLayout(false);
		}

		// On phones this records whether the new orientation's panel is visible; the call creates
		// that panel if it does not exist yet.
		if (mIsPhone) {
			boolean v = (orientation == Configuration.ORIENTATION_LANDSCAPE);
			mNeedRestorePanel = getOrCreateSlideThumbnailPanel(v).isVisible();
		}

		super.onChangeOrientation(orientation);
	}

	@Override
	protected void onChangeLocale() {
		// Rebuilds the options menu and status. On tablets a visible panel is recreated for the
		// new language. Message -293 goes to the surface view and the note refreshes its text.
		invalidateOptionsMenu();

		if (m_oCoreStatusHelper != null) {
			m_oCoreStatusHelper.update();
		}

		if (mIsTablet) {
			UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
			if (p != null && p.isVisible()) {
				p.createView();
				p.onLocaleChanged();
			}
		}
		m_oSurfaceView.mHandler.sendEmptyMessage(-293);

		// slidenote locale 바뀔때 view 갱신
		if (mSlideNote != null) {
			mSlideNote.onLocaleChange();
		}
		super.onChangeLocale();
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {

		// No options menu is shown until loading completes.
		if (!m_bLoadComplete)
			return false;

		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onActionModeStarted(ActionMode mode) {
		// On phones, panel visibility is saved when action mode starts. onActionModeFinished uses
		// it to reopen the panel 500 ms after the mode ends, then clears the flag.
		if (mIsPhone) {
			mNeedRestorePanel = (getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible());
		}

		super.onActionModeStarted(mode);
	}
	
	@Override
	public void onActionModeFinished(ActionMode mode) {
		if (mNeedRestorePanel) {
			mNeedRestorePanel = false;
			
			final UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
			if (p != null && p.getNativeView() != null) {
				p.getNativeView().postDelayed(new Runnable() {
					public void run() {
						p.setOpenOrClose(true);
					}
				}, 500);
			}
		}

		super.onActionModeFinished(mode);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem a_menuItem) {
		// Every options item is consumed here without calling the base class.
		return true;
	}

	@Override
	public void changeEditViewMode(int EV_VIEW_MODE, int EV_EDITOR_TYPE) {
		// After the mode switch, the panel's add button layout is refreshed, and the note updates
		// its enabled state and closes. The video helper is rewired to the processor for the new
		// mode, and single slide mode is applied again.
		super.changeEditViewMode(EV_VIEW_MODE, EV_EDITOR_TYPE);
		
		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
		if (p != null && p.isVisible()) {
			p.updateAddButtonLayout();
		}

		if(mSlideNote != null){
			mSlideNote.updateEnable();
			mSlideNote.closeSlideNote();
		}
		// send handler to changed ObjectProc(view/edit mode)
		if( m_oEvVideoPlayerHelper != null ) {
			m_oEvVideoPlayerHelper.setObjectHandler(getViewMode() == 1 ? mEvViewerObjectProc : mEvObjectProc);
		} else {
			m_oEvVideoPlayerHelper = new EvVideoPlayerHelper( this, getViewMode() == 1 ? mEvViewerObjectProc : mEvObjectProc );
		}

		setSingleSlideMode();
	}
	@Override
	public void runHyperlink() {
		// Link type 11 shows a not-supported toast. Types 5 to 9 move inside the document with
		// fixed movePage codes; only type 9 also passes the target page. Other types with a
		// non-empty address open it as an intent: type 2 views, 3 sends and 13 dials. Any other
		// type returns without launching.
		EV.HYPER_LINK_EDITOR oInfo = getHyperLinkInfo();
		if( oInfo != null ) {
			if (oInfo.nLinkType == 11) {
				showToast(R.string.string_office_notsupport_file_hyperlink, Toast.LENGTH_SHORT);
			} else {
				switch (oInfo.nLinkType) {
					case 5:
						m_oCoreInterface.movePage(0);
						break;
					case 6:
						m_oCoreInterface.movePage(5);
						break;
					case 7:
						m_oCoreInterface.movePage(3);
						break;
					case 8:
						m_oCoreInterface.movePage(1);
						break;
					case 9:
						m_oCoreInterface.movePage(6, oInfo.nPageNum);
						break;

					default:
						if (oInfo.szHyperLink != null && !oInfo.szHyperLink.isEmpty()) {
							String szHyperlink = oInfo.szHyperLink.toLowerCase();
							Intent intent = new Intent();
							intent.setData(Uri.parse(oInfo.szHyperLink));

							switch (oInfo.nLinkType) {
								case 2:
									intent.setAction(Intent.ACTION_VIEW);
									break;
								case 3:
									intent.setAction(Intent.ACTION_SENDTO);
									break;
								case 13:
									intent.setAction(Intent.ACTION_DIAL);
									break;
								default:
									return;
							}
							// A failure to start the activity, such as no app handling the intent,
							// is caught and only printed.
							try {
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
				}
			}
		}
	}

	@Override
	public void onPause() {
		// Closes the menu, removes any video view and pauses a visible note before the base class
		// pauses.
		if (m_oMenu != null) {
			m_oMenu.close();
		}

		if (this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING) {
			removeVideoView();
		}

		if (mSlideNote != null && mSlideNote.isNoteVisible())
			mSlideNote.onPause();

		super.onPause();
	}

/**************************************************************************
 * Slide Notes ************************************************************ start
 **************************************************************************/
	public void initSlideNote() {
		// Replaces any earlier note with a new one: the listener and view are set up, it is made
		// editable and the current slide's text is loaded. onLoadCompleteLegacyStep calls this
		// after a load without processing errors.
		mSlideNote = new UiSlideNote(this, m_oCoreInterface);
		mSlideNote.setListener(this);
		mSlideNote.createView();
		mSlideNote.show(true);
		mSlideNote.setSlidenoteEditable(true);
		mSlideNote.reLoadSlidenote();
	}

	public UiSlideNote getSlideNote() {
		return mSlideNote;
	}

	/**
	 * False while no note has been created yet.
	 */
	public boolean isShowSlideNote() {
		return mSlideNote == null ? false : mSlideNote.isNoteVisible();
	}

	/**
	 * When the note opens, a visible phone strip and any inline popup are hidden, and crop mode
	 * ends.
	 */
	@Override
	public void OnOpenSlideNote() {
		if (isHorizontalSlidePanelVisible() && mIsPhone) {
			hideThumbnailPanelbySlideNote();
		}
		if (mInlinePopup != null && mInlinePopup.isShow()) {
			mInlinePopup.hide();
		}
		m_oCoreInterface.stopCropMode();
	}

	@Override
	public void OnCloseSlideNote() {
		if (mIsPhone) {
			// On phones, the holder button comes back in single slide mode when in landscape or
			// when no ribbon content is shown.
			if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					|| !mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow())
					&& CoCoreFunctionInterface.getInstance().isSingleSlideMode() && getSlideThumbnailPanel() != null) {
				getSlideThumbnailPanel().showHolderButton(true);
			}
			// The panel reopens in portrait with no ribbon content, but only if it was open before
			// the note or was closed by rotation. Both flags are then cleared so the panel is not
			// reopened twice.
			if (!mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& (misHPanelShown || misVPanelClosedByOrientation)) {
				if (getSlideThumbnailPanel() != null) {
					getSlideThumbnailPanel().show(true);
				}
				if (mSlideHPanel != null) {
					mSlideHPanel.updateAddButtonLayout();
				}
				misHPanelShown = false;
				misVPanelClosedByOrientation = false;
			}
		}
		mRibbonProvider.updateRibbonUnitState();
	}

	@Override
	public boolean OnProcessCommonShortcutKey(View view, int action, int cmdkey, int subkey, boolean bByEditable) {
		return processCommonShortcutKey(view, action, cmdkey, subkey, bByEditable);
	}

	@Override
	public boolean getProtected() {
		return m_bPassword;
	}

	@Override
	public boolean getIsEditMode() {
		// View mode 0 is edit mode; other parts of this class treat mode 1 as the viewer.
		return getViewMode() == 0;
	}


/**************************************************************************
 * Slide Notes ************************************************************ end
 **************************************************************************/
	@Override
	public void onBackPressed() {
		mIsPausedByOnBackPressed = true;
		
		if(!m_bBackpressLock) {
			if (mOpenFailed)
				super.onBackPressed();
			else
				if (m_bLoadComplete) {
					if( mDrawingToolbar != null ) {
						ShapeDrawingView sdv = mDrawingToolbar.getShapeDrawingView();
						if( sdv != null && sdv.isShowSuggestPopup() ) {
							sdv.dismissPopup();
							return;
						}
					}

					if (isInlinePopupShowing()) {
						dismissInlinePopup();
					} else if (isShowingDrawingToolbar()) {
						toggleDrawingOnOff();
					} else {
						if (mSlideNote != null && mSlideNote.isNoteVisible())
							mSlideNote.show(true);
						else if (getFragmentManager().getBackStackEntryCount() > 0)
							getFragmentManager().popBackStack();
						else if (mMessage != null && mMessage.isVisible()) // 메모.
							super.onBackPressed();
						else if( m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible() ) {
							m_oTTSSelectPanel.show(false);
							invalidateOptionsMenu();
						} else if (isMemoShowing()) {
							hideMemo();
						} else {
							if(mRibbonProvider == null || !mRibbonProvider.onBackPressCheck()){// ribbon view Layout

								// 확대모드이면 확대모드를 해제한다. 
								if (getSupportActionBar().isShowing() == false) {
									if(mIsPhone && findViewById(R.id.panel_layout).getVisibility() == View.GONE && mRibbonProvider.isShowRibbonContents()){
										setRibbonFullMode(false);
										notifyIntoFullMode(false);
								} else if(mIsPhone){
										actionbarShowHide();
								} else {
									setRibbonFullMode(false);
									showMenuInterface();
								}

							} else if (m_oCoreInterface.getIsCropMode()) {
								finishImageMaskMode();

							} else if (!showCloseConfirm()) {
									// Leaving a new or template file resets the file option. A web
									// file is also deleted from disk unless its path is under the
									// PO link local folder.
									switch (m_nFileOption) {
									case OPTION_NEW_FILE:
									case OPTION_NEW_TEMPLATE_FILE:
										m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
										break;

									case OPTION_WEB_FILE:
										m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
										if( m_strFilePath.contains(FmFileDefine.PO_LINK_LOCAL_PATH) == false){
											FmFileUtil.deleteFile(m_strFilePath);
										}
										break;
								default:
									break;
								}
								super.onBackPressed();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		// The base class handles the command first. The dual-monitor command sends an empty press
		// event and starts the slide show from the current or first page with the current zoom
		// ratio. The layout command takes the layout and master indexes from the first two
		// arguments and changes the layout only if it differs.
		super.onCommand(a_oView, a_eCommand, a_aoArgs);
		switch (a_eCommand) {
		case eUC_DualMonitor_Primary:
			m_oCoreInterface.sendEmptyPressEvent();
			Intent buttonIntent = new Intent(this, UxSlideShowActivity.class);
			if (m_bSlideShowCurrent)
				buttonIntent.putExtra(UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_CURRENT);
			else
				buttonIntent.putExtra(UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_FIRST);
			buttonIntent.putExtra( "ZOOMRATIO", m_oCoreInterface.getCurrentZoomRatio() );
			this.startActivityForResult(buttonIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SLIDESHOW);

			break;
		case eUC_File_PptTypeIndex:
			int selectedLayout = (Integer) a_aoArgs[0];
			int selectedMasterLayout = (Integer) a_aoArgs[1];
			if (m_oCoreInterface.getLayoutSlide() != selectedLayout)
			{
				m_oCoreInterface.changeSlideLayout(selectedLayout, selectedMasterLayout);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The video list is cleared and dropped before the base class is destroyed.
		if (mVideoList != null) {
			mVideoList.clear();
			mVideoList = null;
		}

		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus changes of the surface view count. Losing focus stops the caret timer,
		// gaining it refreshes the caret, and both end any action mode.
		if (m_oSurfaceView != null && v == m_oSurfaceView) {
			if (!hasFocus) {
				m_oCaretHandler.setTimerOff();
				finishActionMode();
			} else {
				m_oCaretHandler.updateCaret();
				finishActionMode();
			}
		}
	}

	@Override
	public void requestSave() {
		super.requestSave();
	}
	
	public void saveSlideNote(){
		// The note is saved only in edit mode; in view mode the text is left as it is.
		if (mSlideNote != null && getIsEditMode()) {
			mSlideNote.saveCurrentSlideNote();// 현재까지 입력한 text save
		}
	}

	@Override
	public boolean processShortcutKey(View view, int action, int cmdkey, int subkey) {
		boolean result = true;
		switch (subkey) {
		case 135:
			if (action == KeyEvent.ACTION_DOWN) {
				Intent buttonIntent = new Intent(this, UxSlideShowActivity.class);
				if (cmdkey == 4)
					buttonIntent.putExtra(UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_CURRENT);
				else
					buttonIntent.putExtra(UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_FIRST);
				this.startActivityForResult(buttonIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SLIDESHOW);
			}
			break;
		case 41:
			if (cmdkey == 1) {
				if( mSlideVPanel != null )
					mSlideVPanel.addSlide();
				break;
			}
			result = super.processShortcutKey(view, action, cmdkey, subkey);
			break;
		default:
			result = super.processShortcutKey(view, action, cmdkey, subkey);
			break;
		}
		return result;
	}

	@Override
	public boolean processCommonShortcutKey(View view, int action, int cmdkey, int subkey, boolean bByEditable) {
		boolean result = true;
		switch (subkey) {
		case 4:
			if(action == KeyEvent.ACTION_UP){
				boolean isRibbonContentShow = mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow();
				if( (mHidedByIME || mNeedRestorePanel) && mSlideNote != null && mSlideNote.isNoteVisible() == false && !isRibbonContentShow){
					final UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
					if( p != null && p.isVisible() == false){
						p.getNativeView().postDelayed(new Runnable() {
							public void run() {
								p.showPanel2();
								p.showButtonOnly();
							}
	
						}, 500);
					}
	
					mHidedByIME = false;
				}
			}
			break;
		// Subkey 140 with cmdkey 4 opens the object inline popup on key up. Both key down and key
		// up return true without calling the base class.
		case 140 :
				if (cmdkey == 4 ) {
					if(action == KeyEvent.ACTION_UP){
						updateEnabledObjectInlinePopupButtons();

						UxDocEditorBase.ObjectInlinePopupController opc = getObjectInlinePopupController();
						opc.show(false, true);
					}
					return result;
				}
			break;
		default:
			break;
		}
		result = super.processCommonShortcutKey(view, action, cmdkey, subkey, bByEditable);
		return result;
	}
	
	@Override
	public void sendDummyEvent(){
		// The surface is made focusable again before the base class sends its dummy event.
		toolbarDefocus();
		super.sendDummyEvent();
	}
	
	@Override
	public void toolbarDefocus(){
		m_oSurfaceView.setFocusable(true);
	}
	

	@Override
	public void setGestureDetector(UxDocViewerBase.GestureStatus gestureStatus) {
		switch (gestureStatus) {
		case Viewer:
			m_oGestureDetector = new UxSlideViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
			m_oGestureDetector.setScrollListener(this);
			break;
		case Editor:
			m_oGestureDetector = new UxSlideGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvObjectProc, getDocType(), this);
			break;
		case FreeDraw:
			m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
			break;
		default:
			super.setGestureDetector(gestureStatus);
			return;
		}
		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}

	@Override
	public void onImageMaskMode() {
		super.onImageMaskMode();
		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
		if (p != null && p.isVisible()) {
			m_bSavedVisbleState = true;
			p.show(false);
		}
	}

	@Override
	public void finishImageMaskMode() {
		super.finishImageMaskMode();

		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
		// finishImageMaskMode only refreshes items; unlike doneImageMaskMode, it does not show the
		// hidden panel again.
		if (p != null && p.isVisible())
			p.updateItems();
	}

	@Override
	public void doneImageMaskMode() {
		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();

		if (p != null) {
			if (m_bSavedVisbleState) {
				p.show(true);
				m_bSavedVisbleState = false;
			}
			p.updateItems();
		}
	}

	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();

		mRibbonProvider.updateRibbonUnitState();
		
		if(m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0) {
			Runnable findnext = new Runnable(){
				@Override
				public void run() {
					m_oCoreInterface.sheetFindText(m_sOpenSearchKey, false, false, true, false);
					UxSlideEditorActivity.this.startActionMode(mFindCallback);
					mFindCallback.setFindText(m_sOpenSearchKey);	
				}};
				m_oCoreInterface.setNextRunOnTimerStop(findnext);	
		}

		mCurrentZoomRatio = m_oCoreInterface.getCurrentZoomRatio();

		CMLog.d("PERMISSION", "UxSlideEditorActivity - onTotalLoadComplete() - mLastViewedSlidePage : [" + mLastViewedSlidePage + "]");
		restoreLastViewedPage();

		if(mIsPendingSlideShow){
			mIsPendingSlideShow = false;
			
			// The show starts at mLastViewedSlidePage anyway, because onLaunchSlideShow gives it
			// priority. This flag only records whether that page is 1.
			if(mLastViewedSlidePage == 1){
				m_bSlideShowCurrent = true;
			} else {
				m_bSlideShowCurrent = false;
			}

			onLaunchSlideShow(false, false);
		}

		fitWidthMode();
	}

	@Override
	protected void restoreLastViewedPage(){
		// -1 means no page to restore. Code 6 with a page number is the same jump used for
		// hyperlink type 9.
		if(mLastViewedSlidePage != -1){
			m_oCoreInterface.movePage(6, mLastViewedSlidePage);
			
		}
	}
	@Override
	protected void onLoadCompleteFirstStep(){
		super.onLoadCompleteFirstStep();
		showIme(false);
	}

	@Override
	protected void onLoadCompleteLegacyStep() {
		super.onLoadCompleteLegacyStep();
		// The status helper is created only once. With no processing error, a visible panel is
		// fully refreshed, a hidden one just initializes its list, surface listeners and video
		// routing are set, the smart guide preference (default true) is applied and the note is
		// created.
		final SharedPreferences settings = this.getSharedPreferences( "DOC_VIEW_SETTING", 0 );

		if ( m_oCoreStatusHelper == null )
		{
			m_oCoreStatusHelper = new UxSlideCoreStatusHelper( this, m_oClipBoard, mEvObjectProc );
		}

		m_oCoreStatusHelper.update();

		if ( m_bProcessingError == false )
		{
			UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
			if (p != null && p.isVisible()) {
				p.refreshAll();
			} else if(p != null){
				p.updateInitListControl();
			}
			
			// Load후에 아래의 설정들을 해준다.
			m_oSurfaceView.setOnSurfaceChangedListener( this );
			m_oEvVideoPlayerHelper.setObjectHandler( getViewMode() == 1 ? mEvViewerObjectProc : mEvObjectProc );
			m_oCoreInterface.setSmartGuide( settings.getBoolean( "slide_smart_guide", true ) );
			initSlideNote();
		}
	}



	@Override
	public void onChartEditMode() {
		// Phones edit chart data in a separate activity. Tablets show a dialog, and 3 s after it
		// appears they check that object type 8 is still selected; if not, they close the dialog
		// and show a toast.
		if (mIsPhone) {
			Intent intent = new Intent(this, UiDataSheetActivity.class);
			intent.putExtra("doctype", getDocType());
			startActivity(intent);
		} else {
			final UiChartDataSheetDialogFragment dataSheetFragment = UiChartDataSheetDialogFragment.getInstance(mEvObjectProc);
			dataSheetFragment.show();
			dataSheetFragment.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface arg0) {
					m_oHandler.postDelayed(new Runnable() {
						public void run() {							
							// 차트가 선택되어 있지 않으면 datasheet를 닫는다.
							if (8 != mEvObjectProc.getObjectType()) {
								if(dataSheetFragment != null)
									dataSheetFragment.dismiss();	
								showToast(R.string.string_chart_unselected, Toast.LENGTH_SHORT);						
							}
					    }}, 3000);
				}
			});
		}
	}

	@Override
	public void setEvListener() {
		// The viewer callback and the slide callback, which is used in two slots, are registered,
		// and the other slots get null. The slide show and preview result handlers call this
		// again.
		m_oCoreInterface.setListener( m_oViewerCB, m_oSlideCB, null, m_oSlideCB, null, null );
	}

	@Override
	public void onDraw(Canvas canvas, Bitmap content) {
		// 변경된 페이지의 썸네일 갱신을 요청한다.
		if( m_oCoreInterface.isPageModified( m_oCoreInterface.getCurrentPageIndex() ) ) {
			final int pageIndex = m_oCoreInterface.getCurrentPageIndex();
			m_oHandler.removeMessages( -271 );
			Message msg = m_oHandler.obtainMessage();
			msg.what = -271;
			Bundle oBundle = new Bundle();
			oBundle.putInt( "StartPageIndex", pageIndex );
			oBundle.putInt( "EndPageIndex", pageIndex );
			oBundle.putParcelable( "Thumbnail", null );
			msg.setData( oBundle );
			m_oHandler.sendMessageDelayed( msg, 500 );
		}
	}

	@Override
	public void insertVerticalTextBox() {
		// true selects vertical text. After inserting, the surface takes focus, -267 is queued 500
		// ms later so the IME can open for the new box, and the ribbon lets the next IME appear.
		m_oCoreInterface.insertTextbox(true, true);
		requestFocusToSurfaceView();
		m_oHandler.sendEmptyMessageDelayed(-267, 500);
		getRibbonProvider().setNextImeAllow(true);
		setCurrentObjectItem();
	}

	@Override
	public void insertHorizontalTextBox() {
		m_oCoreInterface.insertTextbox(false, true);
		requestFocusToSurfaceView();
		m_oHandler.sendEmptyMessageDelayed(-267, 500);
		getRibbonProvider().setNextImeAllow(true);
		setCurrentObjectItem();
	}

	/**************************************************************************
	 * 이미지/동영상 갤러리
	 **************************************************************************/
	@Override
	public void replaceGalleryImage() {
		super.replaceGalleryImage();
	}

	@Override
	public void replaceGalleryVideo() {
		super.replaceGalleryVideo();
	}

	@Override
	public void replaceTable() {
		// After the base class runs, a new table insert fragment is shown.
		super.replaceTable();
		final UiInsertTableFragment insertTableFragment = new UiInsertTableFragment();
		insertTableFragment.show();
	}
	
	@Override
	public void replaceChart() {
		super.replaceChart();
		final UiInsertChartFragment instertChartFragment = new UiInsertChartFragment();
		UiNavigationController.getInstance().show(instertChartFragment);
	}
	
	@Override
	protected boolean isAutoSaveIgnoreStatus(ComponentName topActivity) {
		// Auto-save is skipped while this class's slide show or preview activity is on top; other
		// activities are left to the base class.
		return (topActivity.getClassName().equals(UxSlideShowActivity.class.getName()) || topActivity.getClassName().equals(UxSlidePreViewActivity.class.getName())) ? true : super
				.isAutoSaveIgnoreStatus(topActivity);
	}

	/**
	 * True after the IME closed the panel. The next IME hide or the subkey 4 handler use it to
	 * reopen the panel. didOpenSlidePanel clears it.
	 */
	private boolean mHidedByIME = false;// phone을 위한... 처리

	private void checkPanelVisibleByIME( boolean showIME )
	{
		// skip all checking when tablet landscape mode
		if ( mIsTablet && m_nOrientation == Configuration.ORIENTATION_LANDSCAPE ) return;

		UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
		if( p != null ) {
			// Records visibility before any change. An IME opening over a visible panel closes it
			// and marks it as closed by the IME. An IME closing reopens only a panel that the IME
			// closed.
			mNeedRestorePanel = p.isVisible();
			/** Hiding Thumnail panel by IME */
			if( showIME && p.isVisible() ) {
				p.setOpenOrClose(false);
				mHidedByIME = true;
			}
			/** Restoring Thumnail panel */
			else if( !showIME && !p.isVisible() && mHidedByIME ) {
				p.showPanel2();
				p.showButtonOnly();
				mNeedRestorePanel = true;
			}
		}

		// IME hide시에는 mHidedByIME를 바로 초기화 해줌
		if( !showIME ){
			// Cleared on every hide, even when no panel exists, so an old flag cannot reopen the
			// panel later.
			mHidedByIME = false;
		}
	}

	/**
	 * openslidepanel을 통한 ime down될때 mHidedByIME를 초기화한다.
	 */
	private void didOpenSlidePanel() {
		// Calls the base showIme directly, skipping checkPanelVisibleByIME, so closing the IME
		// here does not reopen the panel.
		super.showIme(false);
		mHidedByIME = false;
	}

	@Override
	public void showIme(boolean a_bShow) {
		// Panel visibility is adjusted before the base class changes the IME.
		checkPanelVisibleByIME( a_bShow );
		super.showIme( a_bShow );
	}

	@Override
	public void onObjectTypeChanged(int a_nNewObjType) {
		// For type 0, the caret is refreshed in edit mode and the IME follows whether the caret is
		// enabled. For type 3, the IME opens only when either status bit is set and bCaret is 2.
		// For other types, the IME closes unless bCaret is 1.
		super.onObjectTypeChanged(a_nNewObjType);
		if (a_nNewObjType == 0)// check caret script
		{
			if (m_oCaretHandler != null && getViewMode() == 0) {
				m_oCaretHandler.updateCaret();
			}
			showIme(getCaretTask().isCaretEnable());
		}else if (a_nNewObjType == 3) {
			final EV.BWP_OP_INFO bwpInfo = m_oCoreInterface.getBWPInfo();
			if ((bwpInfo.nStatusOP & 0x4000000) == 0x4000000 ||
					(bwpInfo.nStatusOP & 0x8000000) == 0x8000000) {
				if (m_oCoreInterface.getCaretInfo().bCaret == 2)
					showIme(true);
			}
		} else if (m_oCoreInterface.getCaretInfo().bCaret != 1)
		{
			showIme(false);
		}

	}

	/**
	 * Applied to each panel that exists, so both orientations stay in the same layout mode.
	 */
	public void setThumnailLayoutMode(boolean bUse, BaseAdapter a_adpater) {
		if (mSlideVPanel != null) {
			mSlideVPanel.setThumnailLayoutMode(bUse, a_adpater);
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.setThumnailLayoutMode(bUse, a_adpater);
		}
	}

	public void setThumnailLayoutMode(boolean bUse) {
		if (mSlideVPanel != null) {
			mSlideVPanel.setThumnailLayoutMode(bUse);
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.setThumnailLayoutMode(bUse);
		}
	}

	/**
	 * update panel visibility when open,close message fragment
	 */
	@Override
	public void openMessageFragment() {
		
		
		super.openMessageFragment();
		
		// On phones, panel visibility is written to "slide_show_thumbnail" and the panel is
		// hidden. OnClosedMessageFragment reads that value back.
		if(mIsPhone){
			final SharedPreferences settings = this.getSharedPreferences( "DOC_VIEW_SETTING", 0 );
			final SharedPreferences.Editor e = settings.edit();
			boolean isPanelVisible = (getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible());
			e.putBoolean("slide_show_thumbnail", isPanelVisible); // for recover panel visible state when close message fragment
			e.commit();
			
			if(isPanelVisible){
				getSlideThumbnailPanel().show(false);
			}
		}
	}

	@Override
	public void OnClosedMessageFragment() {
		super.OnClosedMessageFragment();
		
		if (mIsPhone) {
			final SharedPreferences settings = this.getSharedPreferences("DOC_VIEW_SETTING", 0);
			UiSlideThumbnailPanelBase p = getSlideThumbnailPanel();
			// The panel for the current orientation is created if needed. It is then shown as
			// stored, and shown by default when nothing was stored.
			if(p == null ){
				boolean isLandScape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
				if (isLandScape) {
					p = getOrCreateSlideThumbnailPanel(true);
				} else {
					p = getOrCreateSlideThumbnailPanel(false);
				}
			}
			
			p.show(settings.getBoolean("slide_show_thumbnail", true));
		}
	}

	@Override
	protected void actionUndo() {
		// Ignored during action mode or while the engine is busy. Otherwise the note is saved, the
		// IME closed, the engine marked busy and any video removed before undo. Transition icons
		// are then rebuilt because undo may change slide effects.
		if(isActionModeEnabled() || isEngineInProgress())
			return;
		
		if (mSlideNote != null && mSlideNote.isNoteVisible()) {
			mSlideNote.saveCurrentSlideNote();// 현재까지 입력한 text save
		}

		showIme( false );
		setEngineInProgress(true);
		
		if (getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ) {
			removeVideoView();
		}
		m_oCoreInterface.unDo();
		updateTransitionIcon();
	}
	
	@Override
	protected void actionRedo() {
		if(isActionModeEnabled() || isEngineInProgress())
			return;
		
		// Same preparation as undo, but the busy flag and the engine call are left to the base
		// class.
		if (mSlideNote != null && mSlideNote.isNoteVisible()) {
			mSlideNote.saveCurrentSlideNote();// 현재까지 입력한 text save
		}
		showIme(false);
		
		super.actionRedo();
		updateTransitionIcon();
	}

	@Override
	protected int getTutorialLineColor() {
		return TargetInfo.TEXT_LINE_COLOR_ORANGE;
	}

	@Override
	protected int getTutorialBGColor() {
		return TargetInfo.TARGET_BG_ORANGE;
	}
	
	@Override
	protected void hideFragment(){
		super.hideFragment();
	}
	
	@Override
	public boolean onNavigationItemSelected(View view, int position){
		// A visible note is passed show(true) before the base class handles the navigation item.
		if( mSlideNote != null && mSlideNote.isNoteVisible())
			mSlideNote.show(true);
		return super.onNavigationItemSelected(view, position);
	}

	@Override
	public void checkPanel() {
	}

	@Override
	protected void initRibbonTabNavigationBarEvent() {
		// View mode 0 (edit) gets the undo, pen and note buttons; other modes get slide show, note
		// and find.
		if(getViewMode() == 0){
			phoneTabNavEventEditMode();
		}else{
			phoneTabNavEventViewMode();
		}
	}

	private void phoneTabNavEventEditMode(){
		// 0 first button Image 설정
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionUndo();
			}
		}, 
		new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(final View view) {
				if( m_oCoreStatusHelper != null ) {
					boolean bCanUndo = m_oCoreStatusHelper.canUndo();
					view.setEnabled(bCanUndo);
				}
			}
		}, false);

		// 1_second button Image
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDrawingOnOff();
			}
		});


		// 2_third button Image
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_slidenote, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mSlideNote == null)
					return;
				if(mSlideNote.isNoteVisible() == false)
					mSlideNote.showSlideNote();
				else
					mSlideNote.closeSlideNote();
			}
		});
	}

	private void phoneTabNavEventViewMode(){
		// 0 first button Image 설정
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_slideshow, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSlideShow(FIRST);
					}
		}, null, true);

		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_slidenote, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( getSlideNote() != null ) {
					if(getSlideNote().isNoteVisible() )
						getSlideNote().closeSlideNote();
					else
						getSlideNote().showSlideNote();
				}
			}
		}, null, true);

		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFindMode(false);
			}
		}, null, true);
		
		
	}
	
	/**
	 * index is the 1-based page number, as used by updateTransitionIcon and the -271 handler. It
	 * is forwarded to each panel that exists.
	 */
	public void showTransitionIcon(int index, boolean isUsed) {
		if (mSlideVPanel != null) {
			mSlideVPanel.showTransitionIcon(index, isUsed);
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.showTransitionIcon(index, isUsed);
		}
	}
	
	private void updateTransitionIcon(){
		// For each page, the engine's effect is read with the 1-based page number, and a non-zero
		// effect type shows the icon. A 3-page deck queries pages 1, 2 and 3.
		for(int i = 0; i < m_oCoreInterface.getPageCount(); i++){
			int transitionType = m_oCoreInterface.getSlideShowEffect(i + 1).nEffectType;
			showTransitionIcon(i + 1, transitionType != 0);
		}
	}

	public void OnStartSlideShowActivity(){
		
	}

	@Override
	public void onGestureRelease() {
		// Only the current page is scheduled again for spell checking.
		int page = m_oCoreInterface.getCurrentPageIndex();
		mSpellChecker.reschedule(page, page);
	}
	
	@Override
	public void willShowThumbnailPanelMenuPopup(UiSlideThumbnailPanelBase panel) {
		// Opening one panel's menu closes the other panel's menu and any inline popup, so only one
		// popup is open.
		dismissInlinePopup();
		
		UiSlideThumbnailPanelBase other = null;
		if (mSlideVPanel == panel) 
			other = mSlideHPanel;
		
		if (mSlideHPanel == panel)
			other = mSlideVPanel;
		
		if (other != null)
			other.hideMenuPopup();
	}

	@Override
	public void onClickStartSlideShow() {
		// Crop mode and drawing stop before the show; onStopDrawing also shows the note again.
		m_oCoreInterface.stopCropMode();
		onStopDrawing();
	}

	@Override
	protected void OnStartDrawing() {
		// The note is hidden while drawing, and onStopDrawing and onDrawingToolbarDismiss show it
		// again.
		if( mSlideNote != null )
			mSlideNote.show(false);
		super.OnStartDrawing();
	}

	@Override
	protected void onStopDrawing() {
		if( mSlideNote != null )
			mSlideNote.show(true);
		super.onStopDrawing();
	}

	@Override
	protected void onDrawingToolbarDismiss()
	{
		if( mSlideNote != null )
			mSlideNote.show(true);
	}

	@Override
	public void onUnRegisterDoublePageMode() {} //not support double page

	@Override
	public void openObjectInlinePopup(boolean bFocusable){
		// Blocked while the options menu is visible. In edit mode, selecting object type 8 first
		// shows a hint toast.
		if(!mNotAllowInlinePopup) {
			int nObjectBasetype = mEvObjectProc.getObjectType();
			// 편집모드에서 차트 선택 시 안내 toast
			if (8 == nObjectBasetype && getViewMode() == 0) {
				Toast.makeText(this, R.string.string_slide_chart_double_tab, Toast.LENGTH_SHORT).show();
			}
			super.openObjectInlinePopup(bFocusable);
		}
	}

	@Override
	public void showHyperLinkInViewerMode() {
		runHyperlink();
	}

	@Override
	public String getCurrentVideoPath(){
		return (m_oEvVideoPlayerHelper == null) ? null : m_oEvVideoPlayerHelper.getCurrentVideoFilePath();
	}

	@Override
	protected void onChangeZoomMode(boolean bFileSetZoom){
		// For guide files, or when the file sets the zoom, portrait uses fit width and landscape
		// uses fit page.
		if( isGuideFile() || bFileSetZoom){
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				fitWidthMode();
			else
				fitPageMode();
		}
	}

	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
	
	}

	@Override
	public boolean playVideo(int x, int y, EvObjectProc evObjectProc, Rect rect, String path)
	{
		CMLog.d("SlideDebug", "playVideo() - x : [" + x + "], y : ["+y+"]");
		// The helper is created lazily with the caller's processor. If playback starts, the inline
		// popup is hidden and the ribbon state is refreshed. The helper's success flag is returned
		// unchanged.
		if( m_oEvVideoPlayerHelper == null ) {
			m_oEvVideoPlayerHelper = new EvVideoPlayerHelper( this, evObjectProc );
		}
		m_oEvVideoPlayerHelper.setOpenFilePath( m_strFilePath);
		boolean bSucess = m_oEvVideoPlayerHelper.playVideo( x, y, rect, path );

		if (getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING) {
			mInlinePopup.hide();
			getRibbonProvider().updateRibbonUnitState();
		}

		return bSucess;
	}

	@Override
	public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus() {
		// Reports not playing while no helper exists.
		return (m_oEvVideoPlayerHelper == null) ? EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING : m_oEvVideoPlayerHelper.getPlayVideoStatus();
	}

	@Override
	public boolean pausePlayVideo(int x, int y) {
		boolean bSucess = false;

		if( m_oEvVideoPlayerHelper != null ) {
			bSucess =  m_oEvVideoPlayerHelper.pauseVideoView(x, y);
			getRibbonProvider().updateRibbonUnitState();
		}
		
		return bSucess;
	}

	@Override
	public void removeVideoView() {
		 if( m_oEvVideoPlayerHelper != null ) {
			m_oEvVideoPlayerHelper.removeVideoView();
			
			if (getRibbonProvider() != null) {
				getRibbonProvider().updateRibbonUnitState();
			}
		}
	}

	@Override
	public boolean resumeVideo(int x, int y) {
		boolean bSucess = false;

		if( m_oEvVideoPlayerHelper != null ) {
			bSucess = m_oEvVideoPlayerHelper.resumeVideo(x, y);

			if (getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING) {
				mInlinePopup.hide();
				getRibbonProvider().updateRibbonUnitState();
			}
		}

		return bSucess;
	}

	/**
	 * Inline popups are blocked while the menu is open and allowed again when it closes or the
	 * panel closes.
	 */
	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {
		if( isVisible ) {
			mNotAllowInlinePopup = true;
		} else {
			mNotAllowInlinePopup = false;
		}

		super.onMenuVisibilityChanged(isVisible);
	}

	@Override
	public void onPanelClosed( int featureId, Menu menu ) {
		mNotAllowInlinePopup = false;
		super.onPanelClosed( featureId, menu );
	}

	@Override
	public void updatePanelShadowVisible(){
		// On phone UI the bottom shadow is hidden while the strip is visible and shown otherwise.
		if (RibbonProvider.isUiTypePhone()) {
			View view = findViewById(R.id.panel_shadow_bottom); 
			if (view != null) {
				if (isHorizontalSlidePanelVisible()) { 
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void notifyWillPageMove() {
		// Video views are removed before a page move.
		if (getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING) {
			removeVideoView();
		}
	}

	@Override
	public void savingCloseAfterCreateThumbnail() {
		// Closes only when the save was started as save-then-close.
		if(m_eSavingType == UxOfficeBaseActivity.SAVETYPE.SavingThenClose){// 종료
			finish();
		}
	}

/***************************************************************************************************
 * 										UI 제공용 
 **************************************************************************************************/
	public boolean isVerticalSlidePanelVisible(){
		return mSlideVPanel == null ? false : mSlideVPanel.isVisible();
	}
	
	public boolean isHorizontalSlidePanelVisible(){
		return mSlideHPanel == null ? false : mSlideHPanel.isVisible();
	}
	
	public int getVerticalSlidePanelWidth(){
		// 0 when the landscape panel is missing or hidden.
		return isVerticalSlidePanelVisible() == false ? 0 : mSlideVPanel.getNativeView().getWidth();
	}

	@Override
	public void finish() {
		// Panels are finalized and set to null before the activity finishes.
		if (mSlideVPanel != null) {
			mSlideVPanel.ThumbnailFinalize();
			mSlideVPanel = null;
		}
		if (mSlideHPanel != null) {
			mSlideHPanel.ThumbnailFinalize();
			mSlideHPanel = null;
		}
		super.finish();
	}

	@Override
	public void showBanner() {
		// The banner is suppressed while the note is visible.
		if(mSlideNote != null && mSlideNote.isNoteVisible()) {
			CMLog.e("BANNER", "UxSlideEditorActivity - mSlideNote VISIBLE");
		}
		else {
			super.showBanner();
		}
	}

	// {해상도 bit mask, width, height}
	public final static int ExternalDisplayResolution[][] = {
		{0, 0, 0},
		{1 , 640, 480}, 
		{2 , 720, 480},
		{4 , 720, 576},
		{8 , 1280, 720},
		{16 , 1920, 1080},
		{32 , 800, 600},
		{64 , 1024, 768},
		{128 , 1152, 864},
		{256 , 1280, 768},
		{512 , 1280, 800},
		{1024 , 1360, 768},
		{2048 , 1366, 768},
		{4096 , 1280, 1024},
		{8192 , 1400, 1050},
		{16384 , 1400, 900},
		{32768 , 1600, 900},
		{65536 , 1600, 1200},
		{131072 , 1680, 1024},
		{262144 , 1680, 1050},
		{524288 , 1920, 1200},
		{1048576, 800, 480},
		{2097152, 854, 480},
		{4194304, 864, 480},
		{8388608, 640, 360}
	};
	
	/** Plays the current slide's transition and animations in UxSlidePreViewActivity; the result comes back as request 13. */
	public void startPreviewActivity() {
		Intent intent = new Intent(this, UxSlidePreViewActivity.class);
		// The engine page index is 1-based, unlike the panel row index.
		intent.putExtra("START_PAGE_NUM", m_oCoreInterface.getCurrentPageIndex());
		intent.putExtra("ORIENTATION", getResources().getConfiguration().orientation);
		startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.RESULT_SLIDE_PREVIEW_ACTIVITY);
	}

	/**
	 * With a visible note, the note is saved in edit mode and closed, marked for reopening, and
	 * the show starts after 110 ms; without a note it starts at once.
	 */
	public void playSlideShow(int what) {
		if( mSlideNote != null && mSlideNote.isNoteVisible() )
		{
			if( getIsEditMode() )
				mSlideNote.saveCurrentSlideNote();
			mSlideNote.closeSlideNote();
			misSlideNotedClosedByShow = true;

			m_oHandler.postDelayed( new Runnable() {
				@Override
				public void run() {
					switch (what) {
						case FIRST:
							m_bSlideShowCurrent = false;
							onLaunchSlideShow(false, true); // open sync slideshow
							break;
						case CURRENT:
							m_bSlideShowCurrent = true;
							onLaunchSlideShow(false, false); // open sync slideshow
							break;
					}
				}
			},110);
		}
		else{
			switch (what) {
			case FIRST:
				m_bSlideShowCurrent = false;
				onLaunchSlideShow(false, true); // open sync slideshow
				break;
			case CURRENT:
				m_bSlideShowCurrent = true;
				onLaunchSlideShow(false, false); // open sync slideshow 
				break;
			}
		}
	}
	
	
	/**
	 * Multi-selection ends and fit-screen zoom is applied. The start page is 1 or the current
	 * page. A saved mLastViewedSlidePage overrides both once and is then reset to -1. New and
	 * template files use the default file name.
	 */
	private void onLaunchSlideShow(boolean a_bBroadcastMode, boolean a_bStartFirst) {
		if( getObjectHandler().isMultiselectionMode())
			finishMultiSelectionMode();
		
		fitScreenMode();
		EV.SLIDE_SHOW_SETTING slideShowSetting = m_oCoreInterface.getSlideShowSetting();
		if (a_bStartFirst)
			slideShowSetting.nStartPage = 1;
		else
			slideShowSetting.nStartPage = m_oCoreInterface.getCurrentPageIndex();

		if(mLastViewedSlidePage != -1){
			slideShowSetting.nStartPage = mLastViewedSlidePage;
			mLastViewedSlidePage = -1;
			
		}
		
		CMLog.e("PERMISSION", "UxSlideEditorActivity - onLaunchSlideShow() - slideShowSetting.nStartPage : [" + slideShowSetting.nStartPage + "]");
		
		Intent oIntent = new Intent( this, UxSlideShowActivity.class );
		oIntent.putExtra( "ZOOMRATIO", m_oCoreInterface.getCurrentZoomRatio() );
		oIntent.putExtra("file_type", m_nDocExtensionType);
		oIntent.putExtra("isPoFormatFile", getServiceData().isPoFormatFile());
		oIntent.putExtra("start_page", slideShowSetting.nStartPage);
		oIntent.putExtra("file_id", getServiceData().getFileId());
		if (!isNewFile() && !isNewTemplateFile()) {
			String fileName = FmFileUtil.getFileName(m_strFilePath);
			
			oIntent.putExtra("file_name", fileName);
		}
		else {
			oIntent.putExtra("file_name", getResources().getString(R.string.cm_default_file_name_ppt));
		}
		startActivityForResult(oIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SLIDESHOW);
	}
	
	private boolean mIsPendingSlideShow = false;
	
	/**
	 * Records the index as last accessed and adds an entry only when no entry has this index. A
	 * second call with index 2 and a different path is ignored.
	 */
	public void addVideoList(int Index, String VideoPath, Rect VideoRect)
	{
		mLastAccessIndex = Index;
		if (!mVideoList.isEmpty()) {
			int maxCnt = mVideoList.size();
			boolean isDataExsit = false;
			for (int i = 0; i < maxCnt; i++) {
				VideoList video = mVideoList.get(i);
				if (video.getIndex() == Index) {
					isDataExsit = true;
					break;
				}
			}
			if (!isDataExsit) {
				mVideoList.add(new VideoList(Index, VideoPath, VideoRect));
			}
		} else {
			mVideoList.add(new VideoList(Index, VideoPath, VideoRect));
		}
	}
	
	/**
	 * Holds the position of a single video, separate from the list entries.
	 */
	public void setVideoXY(int x, int y){
		mVideoX = x;
		mVideoY = y;
	}
	
	public int getVideoX(){
		return mVideoX;
	}
	
	public int getVideoY(){
		return mVideoY;
	}
	
	public void setVideoRect(Rect rect) {
		mVideoRect = rect;
	}
	
	public void setVideoPath(String path) {
		mVideoPath = path;
	}
	
	public Rect getVideoRect(){
		return mVideoRect;
	}
	
	public String getVideoPath() {
		return mVideoPath;
	}
	
	public ArrayList<VideoList> getVideoList() {
		return mVideoList;
	}
	
	/**
	 * Mutable record of one video: its index, file path and rectangle.
	 */
	public class VideoList {
		private int mVideoIndex;
		private Rect mVideoRect;
		private String mVideoPath;
		
		public VideoList(int index, String path, Rect rect)
		{
			mVideoIndex = index;
			mVideoPath = path;
			mVideoRect = rect;
		}
		
		public void setIndex(int index){
			mVideoIndex = index;
		}
		
		public void setPath(String path) {
			mVideoPath = path;
		}
		
		public void setRect(Rect rect) {
			mVideoRect = rect;
		}
		
		public int getIndex(){
			return mVideoIndex;
		}
		
		public String getVideoPath() {
			return mVideoPath;
		}
		
		public Rect getVideoRect() {
			return mVideoRect;
		}
		
	}
	
	//add for ribbon contents hide show change
	@Override
	public void onRibbonContentShowHideChange(boolean isShow) {
		if (getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING) {
			removeVideoView();
		}
	}
	
	@Override
	public boolean actionbarShowHideAble() {
		// slide note mode일때 full screen mode 로 해제 안되게끔..
		if(getViewMode() == 1 && getSlideNote() != null && getSlideNote().isNoteVisible())
			return false;
		else
			return super.actionbarShowHideAble();
	}

	@Override
	protected void saveDocSettingData(String fileId) {
		// Only the read position is saved for the file; other document settings stay at
		// DocSettingData defaults.
		DocSettingData docData = new DocSettingData();
		docData.setReadPosition(getReadPosition());
		this.getServiceInterface().setDocSettingData(fileId, docData);
	}

	public void setThumbnailPanelShowFalg(boolean isShow){
		misShowThmbnailPanel = isShow;
	}
	
	/**
	 * Hiding clears misHPanelShown and showing requests a panel restore. setVPanelShowByUser has
	 * the same effects.
	 */
	public void setHPanelShowByUser(boolean show) {
		misHPanelShownByUser = show;
		if(!show){
			misHPanelShown = false;
		} else {
			mNeedRestorePanel = true;
		}
	}

	public void setVPanelShowByUser(boolean show) {
		misVPanelShownByUser = show;
		if(show){
			mNeedRestorePanel = true;
		} else {
			misHPanelShown = false;
		}
	}

	/**
	 * Edit mode always uses single slide mode. View mode reads "slide_single_slide", which
	 * defaults to false on phones and true on other devices.
	 */
	public void setSingleSlideMode(){
		//preferences에 기반하여 Thumbnail Open/Close함.
		if(getIsEditMode()){
			//edit mode 의 경우에는 무조건 true
			m_oCoreInterface.setSingleSlideMode(true);
			updateThumbnalPanelShow(true);
		}  else {
			final SharedPreferences settings = this.getSharedPreferences("DOC_VIEW_SETTING", 0);
			// 설정값이 없으면 phone이 아닌 경우 single slide 적용
			boolean isSingleMode = settings.getBoolean("slide_single_slide", mIsPhone ? false : true);
			m_oCoreInterface.setSingleSlideMode(isSingleMode);
			updateThumbnalPanelShow(isSingleMode);
		}
	}
	
	/**
	 * Single slide mode prepares the panel for the current orientation, selects the 1-based engine
	 * page minus one and shows the holder button unless phone ribbon contents are showing. Other
	 * modes hide both panels.
	 */
	public void updateThumbnalPanelShow(boolean bSingleSlideMode) {
		if (bSingleSlideMode) {
			prepareSlideThumbnailPanelWithOrientation(misShowThmbnailPanel);
			// The panel exists here because prepareSlideThumbnailPanelWithOrientation has just
			// created the one for the current orientation.
			int page = CoCoreFunctionInterface.getInstance().getCurrentPageIndex() - 1;
			getSlideThumbnailPanel().setCurrentPage(page, false);
			boolean isRibbonPanelShow = mIsPhone && mRibbonProvider.isShowRibbonContents();	
			if(!isRibbonPanelShow){
				getSlideThumbnailPanel().showHolderButton(true);
			}
		} else {
			hideSlideThumbnailPanel();
		}
	} 

	/**
	 * Only a visible panel is refreshed.
	 */
	public void refreshAllThumbnails() {
		if (getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible()) {
			getSlideThumbnailPanel().refreshAll();
		}
	}

	/**
	 * Inserted page numbers go only to a visible panel.
	 */
	public void OnPptSlideexInsert(int[] nPageList) {
		if( getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible()) {
			getSlideThumbnailPanel().OnPptSlideexInsert(nPageList);
		}
	}

	/******************************************************************************************************
	 *IOnScrollListener Implement 
	 ******************************************************************************************************/
	@Override
	public void onScrollEnd() {
		// Called when a scroll ends; the engine redraws the view.
		m_oCoreInterface.reDraw();
		CMLog.e("SlideDebug", "UxSlideEditorActivity - onScrollEnd()");
	}
	
 	public enum ActionMenuType {
 		SAVE,
		UNDO,
		REDO,
		SLIDESHOW,
		INSERT,
		EDIT
 	}

 	
 	/**
 	 * full ribbon mode 진입/해제를 handler로 알린다.
 	 */
	@Override
	public void notifyIntoFullMode(boolean fullmode) {
		// -789 and -790 are consumed by handleMessage without any action in this class.
		if (fullmode) {
			this.m_oHandler.sendEmptyMessage(-789);
		} else {
			this.m_oHandler.sendEmptyMessage(-790);
		}
	}
	

	/**
	 * ribbon panel hide, show에 따른 size change 메시지
	 */
	@Override
	public void changeScreen(int bLandScape, int width, int height) {
		// When the engine zoom mode is VIEW_FIT_TO_ORIGIN, zoom flag 1 is passed, otherwise 0.
		// Before total load, the delayed path passes 0 whatever the zoom mode.
		boolean isChangeZoomByUser = false;
		int zoomFlag = 0;

		if(m_oCoreInterface.getZoomViewMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN){
			isChangeZoomByUser = true;
		}	
		
		if(!isTotalLoadCompleted()){
			delayChangeScreen(bLandScape, width, height, 0);
		} else {
			zoomFlag = isChangeZoomByUser ? 1 : 0;
			CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height, zoomFlag);
		}
	}
	
	/**
	 * Posts itself again every 300 ms, with no limit on the number of tries, until total load
	 * completes, then applies the screen change once.
	 */
	private void delayChangeScreen(final int bLandScape, final int width, final int height, final int a_nZoom){
		if(!isTotalLoadCompleted()){
			new Handler().postDelayed( new Runnable() {
				@Override
				public void run() {
					delayChangeScreen(bLandScape, width, height, a_nZoom);
				}
			}, 300);// 300ms delay
		} else {
			CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height, a_nZoom);
		}
	}
	
	/**
	 * true hides both panels after 100 ms. false works only in single slide mode with a panel
	 * present: it opens the panel after 100 ms if the preference allows, shows it again when the
	 * holder is closed and always shows the holder button.
	 */
	public void updateSlidePanel(boolean isPhonePanelShow){
		if(isPhonePanelShow){
			if (getSlideThumbnailPanel() != null) {
				new Handler().postDelayed( new Runnable() {
					@Override
					public void run() {
						hideSlideThumbnailPanel();
					}
				}, 100);
			}
		} else {
			boolean isSingleSlideMode = CoCoreFunctionInterface.getInstance().isSingleSlideMode();
			if (getSlideThumbnailPanel() != null && isSingleSlideMode) {
				if(misShowThmbnailPanel){
					new Handler().postDelayed( new Runnable() {
						@Override
						public void run() {
							if (getSlideThumbnailPanel() != null) {
								getSlideThumbnailPanel().setOpenOrClose(true);
							}
						}
					}, 100);
				}
				if(getSlideThumbnailPanel().isThumbnailHolderButtonOpen() == false){
					showSlideThumbnailPanelWithOrientation(false);
				} 
					getSlideThumbnailPanel().showHolderButton(true);
			}
		}
	}
	
	@Override
	public void setbHyperLink() {
		// A link in use sets m_bHyperLink, and auto links also set m_bAutoHyperLink. Types 1 and 5
		// to 10 count as bookmarks. Without a link, both general flags are cleared.
		EV.HYPER_LINK_EDITOR hyperlinkInfo = m_oCoreInterface.getHyperLinkInfo();
		if(hyperlinkInfo != null && hyperlinkInfo.bUse){
			if( hyperlinkInfo.bAutoHyper){
				m_bAutoHyperLink  = true;	
			}
			m_bHyperLink = true;
			if(hyperlinkInfo.nLinkType == 1||
					hyperlinkInfo.nLinkType == 5||
					hyperlinkInfo.nLinkType == 6||
					hyperlinkInfo.nLinkType == 7||
					hyperlinkInfo.nLinkType == 8||
					hyperlinkInfo.nLinkType == 9||
					hyperlinkInfo.nLinkType == 10){
				m_bBookMarkHyperLink = true;	
			}
			setHyperLinkInInfo(hyperlinkInfo);			
		}else{
			m_bHyperLink = false;
			m_bAutoHyperLink  = false;
		}
	}
	
	@Override
	public void OnPageMove( int nErrorCodeTrencated ) {
		// Video state is reset before a page move, because list entries belong to the page being
		// left.
		mLastAccessIndex = -1;
		if(mVideoList != null) {
			mVideoList.clear();
		}
		super.OnPageMove( nErrorCodeTrencated );
	}

	/**
	 * HDMI state true sets 4 and anything else 0. For WiFi display, state 1 picks the supported
	 * row with the largest width, breaking ties by height. Mask 24 picks row 5 (1920x1080) over
	 * row 4. Mask 768 picks row 10 over row 9 by height. A missing mask, -1, allows every row and
	 * picks row 20. State 0 resets to 0.
	 */
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (ACTION_HDMI_PLUGGED.equals(action)) {
				final boolean state = intent.getBooleanExtra("state", false);
				if (state == true) {
					mHDMIResolution = 4;
				} else {
					mHDMIResolution = 0;
				}
			}
			else if (ACTION_WIFI_DISPLAY.equals(action))
			{
				int state = intent.getIntExtra("state", -1);
				if(state == 1)
				{
					// bit 단위의 mask에서 지원되는 가장 큰 해상도를 찾는다.
					mWIFIDisplayResolution = 0;
					int resBitMask = intent.getIntExtra("resBitMask", -1);
					for(int i=1; i<ExternalDisplayResolution.length; i++) {
						if ((ExternalDisplayResolution[i][0] & resBitMask) == 0) continue;

						// width와 height가 현재 보다 크면 반영 같으면 pass
						if(ExternalDisplayResolution[ mWIFIDisplayResolution ][1] < ExternalDisplayResolution[ i ][1]) {
							mWIFIDisplayResolution = i;
						}
						else if(ExternalDisplayResolution[mWIFIDisplayResolution][1] == ExternalDisplayResolution[i][1]) {
							if( ExternalDisplayResolution[mWIFIDisplayResolution][2] < ExternalDisplayResolution[i][2]) {
								mWIFIDisplayResolution = i;
							}
						}
					}
					Toast.makeText(context, "WIFI Display connected", Toast.LENGTH_SHORT).show();					
				}
				else if(state == 0)
				{
					mWIFIDisplayResolution = 0;
					Toast.makeText(context, "WIFI Display disconnected", Toast.LENGTH_SHORT).show();					
				}
			}
		}

	};

	private int mVideoX;
	private int mVideoY;
	private Rect mVideoRect;
	private String mVideoPath;
	
	/**
	 * -1 means no saved page. onCreate, a slide show result or onLaunchSlideShow set it.
	 */
	private int mLastViewedSlidePage = -1;
	/**
	 * Index from the last addVideoList; OnPageMove resets it to -1.
	 */
	private int mLastAccessIndex = -1;
	/**
	 * Video entries for the current page, unique by index; cleared on page move and set to null in
	 * onDestroy.
	 */
	private ArrayList<VideoList> mVideoList = new ArrayList<UxSlideEditorActivity.VideoList>();
}
