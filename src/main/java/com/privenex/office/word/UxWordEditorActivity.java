/*
 * Word editing screen built on a shared edit base activity. It registers the word callback object
 * with the core, picks a gesture detector for the current edit state, and reads and writes view
 * settings in the DOC_VIEW_SETTING preferences. Loading runs in first, legacy, final and total
 * steps. Tracked-change markup is hidden in the legacy step and shown again in the final step.
 * After an existing document fully loads, initOpenMode applies the stored full-width, reflow and
 * zoom settings after a delay. saveDocSettingData writes the zoom back for the next open.
 */
package com.privenex.office.word;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxWordGestureDetector;
import com.privenex.office.gesture.UxWordViewerGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiWordFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;
import com.privenex.office.uxcontrol.uicontrol.common.UiTraceContentPanelFragment;
import com.privenex.office.uxcontrol.uicontrol.word.UiTrackingSettingDialog;

public class UxWordEditorActivity extends UxWordEditBaseActivity implements
		UxSurfaceView.OnSurfaceChangedListener {

	private final String LOG_CAT = "UxWordEditorActivity";
	
	protected UiTraceContentPanelFragment mTraceContentPanel;
	
	/**
	 * The same object is also stored in m_oEditorCB and passed to setListener. It is null until
	 * onCreate assigns it.
	 */
	private ICoWordEditorCB m_oWordCB = null;
	/**
	 * False until initOpenMode runs. While it is false, getCurrentViewMode reads the mode from
	 * preferences instead of asking the base class.
	 */
	private boolean			mIsInitOpenMode = false;

	@Override
	public Handler getHandler() {
		return m_oHandler;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		CoLog.d(LOG_CAT, "onCreate");
		// The doc type is set before super.onCreate, so the base setup already runs with it.
		setDocType(1);
		super.onCreate(savedInstanceState);

		// Edit symbols stay hidden when the key has never been saved.
		SharedPreferences pref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
		boolean status = pref.getBoolean("word_edit_symbol", false);
		mIsShowEditSymbol = status;
		
		mInlinePopup = new UiInlinePopup(this, mEvObjectProc);
		m_oWordCB = new ICoWordEditorCB(this, mEvObjectProc, m_oClipBoard);
		m_oEditorCB = m_oWordCB;

		// Word Find Call back 처리
		mFindCallback	= new UiWordFindCallback(this);
		
		// Resets the table defaults held by UiTableInfo.getInstance() each time this screen is
		// created: black border, width 25, line style 0.
		UiTableInfo oTableInfo = UiTableInfo.getInstance();
		oTableInfo.setBorderColor(Color.BLACK);
		oTableInfo.setBorderWidth(25);
		oTableInfo.setWordLineStyle(0);
	}
		
	@Override
	public Bitmap OnGetRulerbarBitmap(int nScrollOffset, int nZoomRate) {
		return super.OnGetRulerbarBitmap(nScrollOffset, nZoomRate);
	}
		
	@Override
	public boolean isPageLayoutMoe() {
		return super.isPageLayoutMoe();
	}

	@Override
	public void onHeaderFooterMode(boolean a_isHeaderFooterMode) {
		// Leaving header/footer mode does nothing extra here; only entering it with an active
		// image mask cancels the mask.
		if(a_isHeaderFooterMode && isImageMaskMode())
		{
			//기존 마스킹모드였다면 취소한다.
			cancelImageMaskMode();
		}
		super.onHeaderFooterMode(a_isHeaderFooterMode);
	}

	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();
		
		if( m_bLoadCompleted == false)
		{
		}
		
		// The status helper is built once, on the first load completion, and refreshed on every
		// call. The undo button and canEditProperty read from it.
		if (m_oCoreStatusHelper == null) {
			m_oCoreStatusHelper = new UxWordCoreStatusHelper(this, m_oClipBoard, mEvObjectProc);
		}

		m_oCoreStatusHelper.update();
	}

	@Override
	protected void onLoadCompleteLegacyStep() {
		super.onLoadCompleteLegacyStep();

		// trace tool에 의한 change control은 사용자에게 안보여줌.
		CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(false, 0);
		// Because the listener is registered here, onSurfaceChanged clamps the zoom only after the
		// legacy load step.
		m_oSurfaceView.setOnSurfaceChangedListener(this);
	}

	@Override
	protected void onLoadCompleteFinalStep() {
		super.onLoadCompleteFinalStep();
		
		// 로드가 완료된 시점 이후부터 사용자 변경목록을 보여준다.
		m_oCoreInterface.setTrackMarkupShowState(true, 0);
	}

	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		
		// 새 문서는 TextReflow나 FullWithView 적용 안한다.
		if( isNewFile() )
		{
			
		}
		else if( isNewTemplateFile() )
		{
			//신규 문서가 아닐 경우에만 Fit Width 적용
			fitWidthMode();
		}
		else
		{
			// For an existing document, the saved view settings are applied 500 ms later on the
			// surface view's queue, and then the ribbon is refreshed to match the new mode. A new
			// file keeps the default view, and a new template file is fit to width at once.
			m_oSurfaceView.postDelayed(new Runnable() {
				@Override
				public void run() {
					initOpenMode();
					mRibbonProvider.updateRibbonUnitState();
				}
			}, 500);
		}
	}

	protected void initOpenMode()
	{
		// Set first, so any getCurrentViewMode call from the setters below already gets the base
		// class result.
		mIsInitOpenMode = true;
		SharedPreferences pref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
		boolean bFullWidthMode = false;
		
		// Full width is set in both cases. Text reflow below is only ever turned on here, never
		// off.
		if(pref.getBoolean("word_full_with_view", bFullWidthMode))
		{
			setFullWidthView(true);
		}
		else
		{
			setFullWidthView(false);
		}
		
		if(pref.getBoolean("word_reflowtext", false))
		{
			setTextReflow(true);
			mCurrentViewMode = UxDocViewerBase.UI_VIEW_MODE.TEXT_REFLOW.ordinal();
			// On the onTotalLoadComplete path isNewFile is already false, so only the phone check
			// decides whether the toast shows.
			if( mIsPhone && isNewFile() == false )
				Toast.makeText(this, R.string.string_reflow_text_opened, Toast.LENGTH_SHORT).show();
		}
		// A stored rate of 0 means nothing was saved, and the view is fit to width. Any nonzero
		// rate is applied directly, and setScroll is then called with type 4 and zero offsets.
		int nPrevZoomRate = pref.getInt("word_zoom_rate", 0);
		if(nPrevZoomRate != 0)
		{
			// The flag is on only around the zoom and scroll calls and is cleared right after
			// them.
			setNotShowZoomRate(true);
			m_oCoreInterface.setZoom(nPrevZoomRate);
			m_oCoreInterface.setScroll(4, 0, 0, 0, 0);
			setNotShowZoomRate(false);
		}
		else
		{
			fitWidthMode();
		}
	}

	@Override
	protected int getCurrentViewMode() {
		int nCurrentViewMode;
		// New and template files always use the base class mode, whether or not initOpenMode has
		// run.
		if( isNewTemplateFile() || isNewFile() )
		{
			nCurrentViewMode = super.getCurrentViewMode();
		}
		else
		{
			// 최초 진입시에는 Document View setting sharedpreference를 참조하여 읽도록 한다.
			if( mIsInitOpenMode == false )
			{
				SharedPreferences pref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
				// Reflow wins over full width. With both keys true the mode is TEXT_REFLOW; with
				// neither it is NORMAL_VIEW.
				nCurrentViewMode = pref.getBoolean("word_reflowtext", false)?
						UxDocViewerBase.UI_VIEW_MODE.TEXT_REFLOW.ordinal()	: 
							(pref.getBoolean("word_full_with_view", false) ? UxDocViewerBase.UI_VIEW_MODE.FULL_WIDTH.ordinal() : UxDocViewerBase.UI_VIEW_MODE.NORMAL_VIEW.ordinal());
			}
			else
			{
				nCurrentViewMode = super.getCurrentViewMode();
			}
		}
		return nCurrentViewMode;
	}
	
	@Override
	public void setEvListener() {
		// The word callback fills both the second and third listener slots, and the last three are
		// null.
		m_oCoreInterface.setListener(m_oViewerCB, m_oWordCB, m_oWordCB, null, null, null);
	}

	@Override
	public void setGestureDetector(UxDocViewerBase.GestureStatus eStatus) {
		
		// Viewer and FreeDraw use the viewer object proc, and Editor uses the edit object proc and
		// caret handler. Any other status goes to the base class and returns early, so the surface
		// view is not rebound here.
		switch (eStatus) {
			case Viewer 	:
				m_oGestureDetector = new UxWordViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
				
				break;
			case Editor 	:
				m_oGestureDetector = new UxWordGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvObjectProc, this);
				break;
			case FreeDraw 	:
				m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
				
				break;
			default 		:
				super.setGestureDetector(eStatus);
				return;
		}
		
		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The orientation handler runs only when the orientation differs from the stored value.
		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		
		// The first configuration only records the locale. onChangeLocale runs on later calls
		// whose locale differs from the stored one.
		if( m_oLocaleType == null )
		{
			m_oLocaleType = newConfig.locale;	//최초 들어올 때는 default값과 같음
		}
		else if( newConfig.locale.equals(m_oLocaleType) == false )
		{
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
		}
		
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int a_nOrientation) {
		// In landscape, an open content panel is closed before the base class handles the
		// rotation.
		if (a_nOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (hasContentPanelView())
				hideContentPanelFragment();
		}
		
		super.onChangeOrientation(a_nOrientation);
	}

	@Override
	protected void onChangeLocale() {
	
		super.onChangeLocale();
	}

	private UiTraceContentPanelFragment getTraceContentPanel() {
		// Created on first request and kept until onDestroy clears it.
		if (mTraceContentPanel == null)
			mTraceContentPanel = new UiTraceContentPanelFragment();
		
		return mTraceContentPanel;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// contentPanel이 있다면 먼저 삭제해준다.
		if ( hasContentPanelView() ) {
			hideContentPanelFragment();
		}
		
		// Returns true no matter what the base handler returned.
		super.onOptionsItemSelected(item);
		
		return true;
	}

	@Override
	public void onDestroy() {
		mTraceContentPanel = null;
		
		super.onDestroy();
	}
	@Override
	public void onPause() {
		// The spell checker is paused before the base pause runs.
		mSpellChecker.onActivityPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showTraceSettingDialog() {
		UiTrackingSettingDialog dlgTrackingSetting = new UiTrackingSettingDialog(this);
		dlgTrackingSetting.show();
	}

	public void setTrackingReviewMode(int nReviewMode) {
		// Keeps the current track-mode state and changes only the review mode.
		m_oCoreInterface.setTrackChangesMode(m_oCoreInterface.isTrackMode(), nReviewMode);
	}

	@Override
	public void showMemo() {
		super.showMemo();

		// Both memo actions force tracked-change markup visible after the base call.
		m_oCoreInterface.setTrackMarkupShowState(true, 0);
	}

	@Override
	public void addMemo(){
		super.addMemo();

		m_oCoreInterface.setTrackMarkupShowState(true, 0);
	}

	@Override
	protected void initRibbonTabNavigationBarEvent() {
		// View mode 0 gets undo and drawing-pen buttons. Any other mode gets a mobile-view toggle
		// and find.
		if( getViewMode() == 0 )
		{
			phoneTabNavEventEditMode();
		}
		else
		{
			phoneTabNavEventViewMode();
		}
	}
	
	private void phoneTabNavEventEditMode()
	{
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionUndo();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			
			@Override
			public void onUpdateNavigationBarStatus(View view) {
				if( m_oCoreStatusHelper != null )
				{
					// Undo is enabled from the helper's state. Before the helper exists, the
					// button is left as it was.
					boolean bCanUndo = m_oCoreStatusHelper.canUndo();
					view.setEnabled(bCanUndo);
				}
			}
		}, false);
		
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_pen,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						toggleDrawingOnOff();
					}
				}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
					@Override
					public void onUpdateNavigationBarStatus(View view) {
						// 머리글/바닥글 편집 중이 아닐 때만 사용 가능
						int nHeaderFooterMode = getSurfaceView().getHedaerFooterEditMode();
						view.setEnabled(nHeaderFooterMode == 0);
					}
				});
	}
	
	private void phoneTabNavEventViewMode()
	{
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_mobileview_selector, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles mobile view, then refreshes the ribbon so the button's selected state
				// follows.
				setMobileViewMode(!isMobileViewMode());
				mRibbonProvider.updateRibbonUnitState();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			
			@Override
			public void onUpdateNavigationBarStatus(View view) {
				view.setSelected(isMobileViewMode());
			}
		}, true);
		
		// No status listener is given for find, unlike the other buttons.
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startFindMode(false);
			}
		}, null, true);
	}

	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
		// 최소배율 보다 낮은 상태로 열었을때 최소이하로 떨어지지 않도록 한다.
		if(m_oCoreInterface.getMinZoomRatio() > m_oCoreInterface.getCurrentZoomRatio() )
		{
			// Whenever the minimum ratio is above the current one, the zoom is raised to the
			// minimum whatever size the surface reports.
			m_oCoreInterface.setZoom(m_oCoreInterface.getMinZoomRatio());
		}
	}

	@Override
	protected void saveDocSettingData(String a_oFilePath) {
		SharedPreferences pref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
 		
		// In mobile view, the zoom recorded before entering it is saved if it is nonzero.
		// Otherwise the current zoom is saved, and initOpenMode restores it on the next open.
		if(CoCoreFunctionInterface.getInstance().isWordMobileViewMode() && mPrevMobileViewModeZoomRate != 0)
		{
			ed.putInt("word_zoom_rate", mPrevMobileViewModeZoomRate);
		}
		else
		{
			ed.putInt("word_zoom_rate", m_oCoreInterface.getCurrentZoomRatio());
		}
		// commit writes synchronously, so the value is stored before this method returns.
		ed.commit();
	}
	
}
