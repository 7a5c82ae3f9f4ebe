/*
 * Word-document editing screen built on the shared document editor. onCreate wires the surface
 * view, the ruler, the bookmark manager, the right-hand panel and the Ctrl+Tab focus groups, and
 * registers this activity as the engine's mobile-view listener. Engine and UI events arrive in
 * handleMessage, which handles spell-check requests, memo refresh, IME display, speech text and
 * bookmark refresh itself and passes the other codes to the parent. The back key walks a fixed
 * priority chain of open panels and modes before the document closes. For mobile view, the engine
 * first gets a buffer from GetBitmapForMobileViewMode, draws into it, and then
 * OnDrawBitmapForMobileViewMode plays the slide animation picked by mPageMoveDirection, which the
 * page-bitmap requests set beforehand.
 */
package com.privenex.office.word;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.bookclip.BookClipHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.Words;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.customwidget.RulerView;
import com.privenex.office.uxcontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.uxcontrol.uicontrol.common.UiDataSheetActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiMemoDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiViewerThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uicontrol.word.UiWordBookmarkManager;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.io.File;

/**
 * Abstract, and it implements focus, tutorial-session, mobile-view and command listener roles so
 * the activity itself can be passed as the callback, as onCreate and startFirstTutorial do.
 */
public abstract class UxWordEditBaseActivity extends UxDocEditorBase implements
View.OnFocusChangeListener, UDM.USER_DEFINE_MESSAGE, UxDocViewerBase.TutorialSessionListener,
E.EV_EDIT_CURSOR_MODE, E.EV_VIEW_MODE, EvListener.MobileViewListener, UiUnitView.OnCommandListener {

	private final String LOG_CAT = "UxWordEditBaseActivity";
	
	public enum ActionMenuType
	{
		SAVE,
		UNDO,
		REDO,
		INSERT,
		EDIT
	}
	
	/** PageLayout정보 */
	private WordPageLayoutInfo mWordPageInfo;
	
	/** PageLayout모드 */
	private boolean mIsPageLayoutMode;
	/** PageLayout 컬럼 */
	private int mPageColumns;
	
	boolean m_bChangeViewmodeWithRefolwText = false;
	private final UiViewerThumbnailPanel m_oThumbnailPanel = null;
	
	
	/** Edit Symbol 표시 유무 */
	protected boolean mIsShowEditSymbol = false;
	
	/**
	 * Null when the layout has no ruler view; every ruler method below checks for null before
	 * using it.
	 */
	public RulerView mRulerView = null;
	/**
	 * Toggled by onNomarginMode; while true, onShowRulerBar will not show a hidden ruler.
	 */
	private boolean	mbNoMargin = false;
	
    /** 현재 메모가 추가되었는지 유무(view모드에서) */
    protected boolean m_bIsMemoAdded = false;

	/** 현재 메모가 보여지고 있는지 유무 */
    protected boolean m_bIsShowMemo = false;
    
    private UiWordBookmarkManager mBookmarkManager;
    
    protected int mZoomCountForTutorial = 0;

 	/** 모바일뷰 페이지 이동 효과 관련 변수 */
 	protected Bitmap mBitmap;
 	/**
 	 * Holds a PageMoveDirection value. It is set before a page bitmap is requested and read once
 	 * drawing finishes to choose the animation.
 	 */
 	protected int mPageMoveDirection = 0;
 	/**
 	 * True from animation start to animation end; while set, a new page image is swapped in
 	 * without starting a second animation.
 	 */
 	private boolean mAnimationLock = false;
 	/**
 	 * Zoom ratio captured by setMobileViewMode when mobile view is switched on.
 	 */
 	protected int mPrevMobileViewModeZoomRate = 0;
 	
 	public UxWordEditBaseActivity()
 	{
 		super();
 	}
 	
 	/**
 	 * Exposes the inherited handler so other components can post the message codes that
 	 * handleMessage processes.
 	 */
 	public Handler getHandler()
 	{
 		return m_oHandler;
 	}
 	
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first)
	{
		CMLog.d("devtag", "onApplyThemeResource() - resid : [" + resid + "]");
		
		super.onApplyThemeResource(theme, resid, first);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		CMLog.d(LOG_CAT, "onCreate");
		// The parent's setup runs first; every step below uses inherited members such as the
		// surface view, the keyboard handler and the core interface.
		super.onCreate(savedInstanceState);

		// 2. Listener, Handler 등록
		m_oSurfaceView.setOnFocusChangeListener(this);
		m_oSurfaceView.setObjectHandler(mEvObjectProc);
		m_oSurfaceView.setOnCreateContextMenuListener(this);
		// Opening is deferred until the surface view reports it is ready, and then uses the
		// current edit-symbol setting.
		m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener()
		{
			@Override
			public void onReadyToOpenDocument()
			{
				openDocument(mIsShowEditSymbol);
			}
		});
		
		// 2.1 Ruler 초기화
		ViewStub stub = (ViewStub) findViewById(R.id.stub_ruler_container);
		// An inflated ViewStub removes itself from the hierarchy, so the null check lets this step
		// pass when the stub is absent or already inflated.
		if (stub != null)
		{
			stub.inflate();
		}

		mRulerView = (RulerView) findViewById(R.id.ruler_view);
		if (mRulerView != null)
			mRulerView.Init(this, m_oSurfaceView);
		
		// 3-2. BookmarkManager.
	    mBookmarkManager = new UiWordBookmarkManager(getFragmentManager(), this);
	    mBookmarkManager.setDocType(getDocType());
	    
		// 3. 오른쪽 인라인
		ViewStub oRightPanel = (ViewStub)findViewById(R.id.stub_holder_panel_common_right);
		if(oRightPanel != null)
			oRightPanel.inflate();
		
		// Assumed to exist after the stub above is inflated. It stacks vertically in portrait and
		// horizontally in landscape, and onChangeOrientation repeats this after each rotation.
		LinearLayout oCommonRightPanel = (LinearLayout)findViewById(R.id.holder_panel_common_right);
		if (m_nOrientation == Configuration.ORIENTATION_PORTRAIT)
			oCommonRightPanel.setOrientation(LinearLayout.VERTICAL);
		else
			oCommonRightPanel.setOrientation(LinearLayout.HORIZONTAL);
		
		// 4. CTRL + TAB
		setCtrlTabGroups(new int[] {
			R.id.holder_panel_common_left,
			R.id.holder_layout_word_document_view,
			R.id.holder_frame_panel_word_bookmark
		});
		
		// For the bookmark group, the name field gets focus only in view mode 0. For the document
		// group, the surface gets focus and the caret is redrawn at its current position.
		m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener()
		{
			@Override
			public void onCtrlTabFocus(int focusGroupId, View focusedChild)
			{
				if (focusGroupId == R.id.holder_frame_panel_word_bookmark) //bookmark
				{
					View groupView = findViewById(focusGroupId);
						
					if( mBookmarkManager != null && getViewMode() == 0)
					{
						View child = groupView.findViewById(R.id.edit_common_bookmarkname);
						if (child != null)
							child.requestFocus();
					}
				}
				else if (focusGroupId == R.id.holder_layout_word_document_view) //document view
				{
					m_oSurfaceView.requestFocus();
					m_oCaretHandler.updateCaret();
				}
			}
		});

		// 5. MobileView 뷰 모드 처리
		m_oCoreInterface.setMobileViewListener(this);
	}

	@Override
	protected int getContexResID() {
		return 0;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// 로드가 끝나기 전에는 메뉴를 준비하지 않는다.
		if (!m_bLoadComplete)
			return false;
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onMenuVisibilityChanged(boolean isVisible)
	{
		// When the menu opens, a visible bookmark panel is closed and the keyboard hidden so
		// neither overlaps the menu.
		if (isVisible)
		{
			if (mBookmarkManager != null && mBookmarkManager.isVisible())
			{
				showBookmark(false);
			}
									
			showIme(false);
		}
		
		super.onMenuVisibilityChanged(isVisible);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Consumes every menu selection without acting on it.
		return true;
	}
	
	/**
	 * Empty hook, called before undo and redo so a subclass can commit pending memo text first.
	 */
	public void memoCommitText()
	{

	}

	/**
	 * Outside reflow mode the zoom is set to fit width first. A caret state of 2 makes the engine
	 * mark with arguments 4 and 0 before a new speech panel is shown and initialized.
	 */
	public void startTTS() {
		if (isReflowTextMode()) {
		} else {
			m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
		}

		int caretMode = m_oCoreInterface.getCaretInfo().bCaret;

		if (2 == caretMode) {
			m_oCoreInterface.caretMark(4,0);
		}
		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, false);
		m_oTTSSelectPanel.show( true );
		m_oTTSSelectPanel.initialize();
	}
	
 	/**
 	 * After the reference note is set, the caret is redrawn and the surface's editable buffer
 	 * cleared before it takes focus again.
 	 */
 	private void SetRefNote(int nType)
 	{
 		m_oCoreInterface.setRefNote(nType);
 		m_oCaretHandler.updateCaret();
 		m_oSurfaceView.clearEditable();
 		m_oSurfaceView.requestFocus();
 	}
 	
	@Override
	public void onPause()
	{
		CMLog.d("UxWordEditBaseActivity", "onPause");
		// Closes an open options menu so it does not stay up across the pause.
		if (m_oMenu != null)
			m_oMenu.close();
		
		super.onPause();
	}
	
	@Override
	public void onBackPressed()
	{		
		// Each check handles one layer and returns, so one back press removes only the top-most UI
		// state. The order is: drawer, failed open, lock, unfinished load, content panel, inline
		// popup, drawing toolbar, fragment back stack, message, speech panel, bookmark panel,
		// memo, ribbon, full-screen state, crop mode, and finally closing.
		if (closeDocumentDrawer())
		{
			return;
		}
		
		// A document that failed to open leaves at once, before the lock and load checks could
		// swallow the key.
		if (mOpenFailed)
		{
			super.onBackPressed();
			return;
		}
		
		if (m_bBackpressLock == true)
			return ;
		
		if (m_bLoadComplete == false)
			return ;
		
		if (hasContentPanelView())
		{
			hideContentPanelFragment();
			return;
		}
		
		if (isInlinePopupShowing())
		{
			dismissInlinePopup();
        	return;
		}
		
		if( isShowingDrawingToolbar() ) {
			toggleDrawingOnOff();
			return;
		}
		
		if (getFragmentManager().getBackStackEntryCount() > 0)
		{
			getFragmentManager().popBackStack();
			return ;
		}
		
		if (mMessage != null && mMessage.isVisible())
		{
			super.onBackPressed();
			return ;
		}
		
    	if (m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible())
    	{
 			m_oTTSSelectPanel.finalize();
 			m_oTTSSelectPanel.show( false );
    		
    		invalidateOptionsMenu();
    		
    		return ;
    	}
    	
    	if(m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible())
    	{
    		m_oTTSSelectPanel.show( false );
    		invalidateOptionsMenu();
    		return ;
    	}
    	
		if (mBookmarkManager != null && mBookmarkManager.isVisible())
		{
			mBookmarkManager.close();
			return ;
		}
    	
		if(isMemoShowing())
		{
			if (mIsPhone)
			{
				onMemoBackpressedForPhone();
			}
			else
				hideMemo();
			return ;
		}
    	
		if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck())
			return ;
		
		// With the action bar hidden, back first restores the interface. A phone whose panel is
		// gone while ribbon contents show leaves ribbon full mode; any other phone toggles the
		// action bar; a tablet leaves ribbon full mode and shows the menu.
		if (!getSupportActionBar().isShowing())
		{
			if (mIsPhone && findViewById(R.id.panel_layout).getVisibility() == View.GONE && mRibbonProvider.isShowRibbonContents())
			{
				setRibbonFullMode(false);
				notifyIntoFullMode(false);
				return ;
			}
			if (mIsPhone)
				actionbarShowHide();
        	else
        	{
        		setRibbonFullMode(false);
        		showMenuInterface();
        	}
		}
		else if (m_oCoreInterface.getIsCropMode())
		{
			finishImageMaskMode();
		}
		else if (showCloseConfirm() == false)
		{
			switch(m_nFileOption)
			{
				case OPTION_NEW_FILE:
				case OPTION_NEW_TEMPLATE_FILE:
					m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
					break;
				case OPTION_WEB_FILE:
					m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
					if (!m_strFilePath.contains(FmFileDefine.PO_LINK_LOCAL_PATH))
						FmFileUtil.deleteFile(m_strFilePath);
					break;
				default:
					break;
			}
			super.onBackPressed();
		}
	}
	
	@Override
	protected void OnTextToSpeachString(String strTTS)
	{
		if (m_oTTSSelectPanel != null)
			m_oTTSSelectPanel.speechString(strTTS);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {		
		// Only the surface view's focus matters. Losing focus clears caret info, stops the caret
		// timer and ends action mode. Gaining focus does the same when an object (type not 0) is
		// selected, so no text caret is kept while an object is selected.
		if(m_oSurfaceView == null)
		{
			return ;
		}
		
		if(v != m_oSurfaceView)
		{
			return ;
		}
		
		if(!hasFocus)
		{
			mEvObjectProc.setCaretInfo(null);
    		m_oCaretHandler.setTimerOff();
    		finishActionMode();
		}
		else
		{
    		if(mEvObjectProc.getObjectType() != 0)
    		{
    			mEvObjectProc.setCaretInfo(null);
        		m_oCaretHandler.setTimerOff();
        		finishActionMode();
    		}    		
		}
	}
	
	@Override
	public void sendDummyEvent()
	{
		// The surface is made focusable again before the parent sends its dummy event.
		toolbarDefocus();
		super.sendDummyEvent();
	}
	
	@Override
	public void toolbarDefocus()
	{
		m_oSurfaceView.setFocusable(true);
	}

	public void OnWordMemoViewMode(String strMemo, int nExistDirection)
	{
		UiMemoDialog oUiMemoDialog = new UiMemoDialog(this);
		oUiMemoDialog.create(strMemo, 0, 0, 0, 0);
	}

	@Override
	protected void onLoadCompleteLegacyStep()
	{
		// The object type is reset to 0 before the parent's load steps. For new or template files
		// without a processing error, BookClipHelper.DeleteFile is called on the file path. A new
		// file with no accessory keyboard posts -267 after 500 ms, which handleMessage turns into
		// showing the keyboard when text input is possible.
		m_oCoreInterface.setCurrentObjectType(0);
		super.onLoadCompleteLegacyStep();
		
		if (!m_bProcessingError && (isNewFile() || isNewTemplateFile()))
		{
			new BookClipHelper().DeleteFile(m_strFilePath);
			// 새 문서이고 보조 키보드가 없으면 잠시 뒤 IME 표시
			if (isNewFile() && !EditorUtil.isAccessoryKeyboardState(this))
				m_oHandler.sendEmptyMessageDelayed(-267, 500);
		}
	}

	@Override
	public void openObjectInlinePopup(final boolean bFocusable, boolean bPosition)
	{
		// Type 8 in view mode 0 shows a toast without stopping here. No popup opens in speech
		// mode, and view mode 1 uses the parent's popup. Otherwise the five enable states are
		// applied and the selected object type is mapped to a popup kind.
		int nObjectBasetype = mEvObjectProc.getObjectType();
		if (8 == nObjectBasetype && getViewMode() == 0)
			Toast.makeText(this, R.string.string_slide_chart_double_tab, Toast.LENGTH_SHORT).show();
		
		if (isTTSMode())
			return;
		
		if (m_nViewMode == 1)
		{
			super.openObjectInlinePopup(bFocusable, bPosition);
			return;
		}
		
		updateEnabledObjectInlinePopupButtons();
		mInlinePopup.enableObjectState(0, m_bMemoText);
		mInlinePopup.enableObjectState(4, m_bAddMemoText);
		mInlinePopup.enableObjectState(1, m_bHyperLink);
		mInlinePopup.enableObjectState(2, m_bPhoneNumber);
		mInlinePopup.enableObjectState(5, m_bChangeCase);
		
		int selectedObjectType = mEvObjectProc.getObjectType();
		int inlineType;
		switch (selectedObjectType)
		{
			// With an enabled caret this is the text-cursor popup. Without a caret, document type
			// 3 gets the NONE popup and any other document type shows nothing.
			case 0:
				if (m_oCaretHandler.isCaretEnable())
				{
					m_oCoreInterface.getCaretBeforeString(1);
					m_oCoreInterface.getCaretAfterString(1);
					inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
					break;
				}
				if (getDocType() == 3)
				{
					inlineType = UiInlineFunction.InlineType.NONE.ordinal();
					break;
				}
				return;
			case 1:
				inlineType = UiInlineFunction.InlineType.SHEET_CELL.ordinal();
				break;
			case 2:
				inlineType = UiInlineFunction.InlineType.TABLE_CELL.ordinal();
				break;
			case 3:
				inlineType = UiInlineFunction.InlineType.TEXT_BLOCK.ordinal();
				break;
			case 4:
				inlineType = UiInlineFunction.InlineType.TABLE.ordinal();
				break;
			case 5:
				inlineType = UiInlineFunction.InlineType.IMAGE.ordinal();
				break;
			// Types 6 and 7 use the text-frame popup only while a caret is active and the
			// clipboard holds text; otherwise they use the shape popup.
			case 6:
			case 7:
				if (m_oCaretHandler.isCaretEnable() && getClipboardManager().hasText())
				{
					inlineType = UiInlineFunction.InlineType.TEXT_FRAME.ordinal();
					break;
				}
				inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
				break;
			case 8:
				inlineType = UiInlineFunction.InlineType.CHART.ordinal();
				break;
			case 9:
			case 96:
				inlineType = UiInlineFunction.InlineType.LINE.ordinal();
				break;
			// A group that includes an object of type 8 gets the group-with-chart popup instead of
			// the plain group popup.
			case 10:
				inlineType = UiInlineFunction.InlineType.GROUP.ordinal();
				if (mEvObjectProc.isIncludedObjectType(8))
					inlineType = UiInlineFunction.InlineType.GROUP_WITH_CHART.ordinal();
				break;
			case 11:
				inlineType = UiInlineFunction.InlineType.SHEET_ROW.ordinal();
				break;
			case 12:
				inlineType = UiInlineFunction.InlineType.SHEET_COLUMN.ordinal();
				break;
			case 15:
			case 196:
				inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
				break;
			case 16:
				inlineType = UiInlineFunction.InlineType.VIDEO.ordinal();
				break;
			case 19:
				inlineType = UiInlineFunction.InlineType.PEN_DRAW.ordinal();
				break;
			case 113:
			case 121:
				inlineType = UiInlineFunction.InlineType.MULTI.ordinal();
				break;
			// Object types not listed here open no popup.
			default:
				return;
		}
		
		// Nothing is shown when create fails. Showing is posted 100 ms later on a new handler, and
		// the indicator stops being forced visible.
		if (mInlinePopup.create(inlineType))
		{
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mInlinePopup.show(bFocusable);
				}
			}, 100);
			
			if (m_oIndicator != null)
				m_oIndicator.alwaysShow(false);
		}
	}

	@Override
	public void runHyperlink()
	{
		// Returns without action when there is no link info or the link text is empty. Type 11 is
		// refused with a toast.
		EV.HYPER_LINK_EDITOR oInfo = getHyperLinkInfo();
		if (oInfo == null)
			return;
		
		if (oInfo.nLinkType == 11)
		{
			showToast(R.string.string_office_notsupport_file_hyperlink, Toast.LENGTH_SHORT);
			return;
		}
		
		if (oInfo.szHyperLink == null || oInfo.szHyperLink.isEmpty())
			return;
		
		oInfo.szHyperLink.toLowerCase();
		Intent intent = new Intent();
		intent.setData(Uri.parse(oInfo.szHyperLink));
		switch (oInfo.nLinkType)
		{
			// In-document targets go to the engine. A leading '#' is stripped, so "#Intro" becomes
			// "Intro" and the cursor is shown; text without '#' is passed as is and the cursor is
			// left alone.
			case 1:		// 문서 내 책갈피
				if (oInfo.szHyperLink.startsWith("#"))
				{
					m_oCoreInterface.applyBookClip(oInfo.szHyperLink.substring(1, oInfo.szHyperLink.length()));
					showCursor();
					return;
				}
				m_oCoreInterface.applyBookClip(oInfo.szHyperLink);
				return;
			// Types 2, 3 and 13 become view, send-to and dial intents on the parsed URI; any other
			// type does nothing.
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
		
		try
		{
			// Exceptions such as no app handling the intent are caught and only printed, so the
			// editor keeps running.
			startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// OPM handler 
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void handleMessage(final Message msg)
	{
		// Internal codes are negative. Those listed are handled here or forwarded to the parent
		// explicitly. Unlisted codes go to the parent, and a positive what is then passed to
		// showToast the same way string resource IDs are passed elsewhere.
		Bundle oBundle = msg.getData();
		switch (msg.what)
		{
			case -1320:		// 맞춤법 검사 요청
			{
				// The word's groupId is set from the engine's ordinate for it before the spell
				// checker receives it.
				Words word = (Words)msg.obj;
				int ordinate = m_oCoreInterface.getWordsOrdinate(word);
				word.groupId = ordinate;
				
				mSpellChecker.request(word);		
				break;
			}
			
	 		case -1312:		// 메모 갱신
	 			refreshMemoData();
	 		break;
	 		
	 		case -1304:
	 			// Skipped once the engine close has been called.
	 			if(misEngineCloseCalled == false)
	 				onCommitAnythingToEngine();
	 		break;
	 		
			case -1303:
				// The keyboard is reopened for the find field only while the find bar is shown and
				// its edit text has focus.
				if (mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused())
					showIme(true, mFindCallback.getFindEditText());
				break;
				
			case -1302:
				super.handleMessage(msg);
				break;
				
			case -1301:
				super.handleMessage(msg);
				// After the parent handles it, a dummy event is sent when the surface view exists.
				if (m_oSurfaceView != null)
					sendDummyEvent();
				break;
				
			// Deliberately swallowed here: these two codes never reach the parent.
			case -1288:
			case -285:
				break;
				
			case -1048:
				showBookmark(true);break;
			case -1047:
				showBookmark(true);break;
				
			// TTS Speak String
			case -1040:
				// Speech text comes from the "TTS_String" bundle key and is spoken only while the
				// speech panel is visible.
				if (m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible())
				{
					String szTTS = oBundle.getString("TTS_String");
					m_oTTSSelectPanel.speechString(szTTS);
				}
				break;
				
			case -773:
			case -772:
			case -771:
				super.handleMessage(msg);
				break;
				
			case -292:
				super.handleMessage(msg);
				break;
				
			case -287:
				// Refreshes the bookmark list only while the panel is visible.
				if (mBookmarkManager != null && mBookmarkManager.isVisible())
					mBookmarkManager.updateBookmarkItem();
				break;
				
			case -281:
			case -266:
			case -265:
			case -264:
			case -260:
				super.handleMessage(msg);
				break;
				
			case -278:
				super.handleMessage(msg);
				break;				
			case -277:
				super.handleMessage(msg);
				break;
			case -276:
				super.handleMessage(msg);
				break;
				
			case -271:		// 썸네일
				// Stores the page thumbnail from "StartPageIndex" and "Thumbnail" when the
				// thumbnail panel is visible; otherwise it only hides the title progress.
				if (m_oThumbnailPanel != null && m_oThumbnailPanel.isVisible()) {
					int nPageIndex = oBundle.getInt("StartPageIndex");
					Bitmap oBitmap = (Bitmap)oBundle.getParcelable("Thumbnail");
					m_oThumbnailPanel.setThumbnailImage(nPageIndex, oBitmap);
				}
				else {							
					showTitleProgress(false);
				}
			break;		
				
			case -268:
				super.handleMessage(msg);
				break;
				
			case -267:		// IME 표시
				if (m_oCoreInterface.isPossibleInputText())
					showIme(true);
				break;
			
			// -2 and -1 switch the spell checker on and off, setting its active flag before start
			// and after stop.
			case -2:
				mSpellChecker.setActive(true);
				mSpellChecker.start();
				break;
			case -1:
				mSpellChecker.setActive(false);
				mSpellChecker.stop();
				break;				
            default:
            	super.handleMessage(msg);
            	if(msg.what > 0){
            		showToast(msg.what, Toast.LENGTH_SHORT);
            	}
			break;
		}
	}
	
	
    public void refreshMemoData() {}
    
    /** Memo를 추가하거나 , Memo Popup을 닫으려 할 때 */
    public void activateCurrentMemo() {}
	
	public void onCommitAnythingToEngine()
	{
		m_oCoreStatusHelper.update();
	}
	
	@Override
	public void onTotalLoadComplete()
	{
		super.onTotalLoadComplete();
		
		// When the document was opened with a search key, find mode starts, and 100 ms later the
		// key is filled in and the first match searched.
		if(m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0)
		{			
			startActionMode(mFindCallback);	
			Runnable findnext = new Runnable()
			{
				@Override
				public void run()
				{
					mFindCallback.setFindText(m_sOpenSearchKey);
					mFindCallback.findNext();
				}
			};		
			new Handler().postDelayed(findnext, 100);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Override method 
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{	
	
		super.onConfigurationChanged(newConfig);	
	}	

	@Override
	protected void onChangeOrientation(int orientation)
	{
		LinearLayout oCommonRightPanel = (LinearLayout)findViewById(R.id.holder_panel_common_right);

		if( m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible() )
			m_oTTSSelectPanel.changeOrientation();
		
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
			oCommonRightPanel.setOrientation(LinearLayout.VERTICAL);
		else
			oCommonRightPanel.setOrientation(LinearLayout.HORIZONTAL);	
		
		super.onChangeOrientation(orientation);
	}
	
	@Override
	protected void onChangeLocale()
	{
		// Menus, status, and any visible bookmark and speech panels are refreshed so their text
		// follows the new locale, and then the parent runs.
		invalidateOptionsMenu();
		
		if(m_oCoreStatusHelper != null)
			m_oCoreStatusHelper.update();
		
		if (mBookmarkManager != null && mBookmarkManager.isVisible()){
			mBookmarkManager.onLocale();
		}

	    if(m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible())
	    	m_oTTSSelectPanel.onLocale();
	    super.onChangeLocale();
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////	////////
	// Activity result
	///////////////////////////////////////////////////////////////////////////////////////////	////////

	@Override
	protected void onActivityResult(int a_requestCode, int a_resultCode, Intent a_data) 
	{
		// Request code 17 is the page-layout screen. RESULT_OK clears the layout info and turns
		// layout mode off. Any other result that carries data stores the info and the column count
		// (1 when absent) and turns layout mode on; with no data nothing changes.
		super.onActivityResult(a_requestCode, a_resultCode, a_data);
		
		switch (a_requestCode) 
    	{
	    	case 17:		// PageLayout
				if(a_resultCode == RESULT_OK)
				{
					mWordPageInfo = null;
					mIsPageLayoutMode = false;
				}
				else
				{
					if(a_data != null)
					{
						mWordPageInfo = (WordPageLayoutInfo) a_data.getParcelableExtra(UiEnum.ACTIVITY_EXTRATYPE.PAGE_LAYOUT_INFO);
						mPageColumns = a_data.getIntExtra(UiEnum.ACTIVITY_EXTRATYPE.PAGE_LAYOUT_INFO_COLUMNS, 1);
						mIsPageLayoutMode = true;
					}
				}
				break;
			default:
				break;
    	}
	}
	
	/**
	 * Reports the flag set by onActivityResult.
	 */
	public boolean isPageLayoutMoe()
	{
		return mIsPageLayoutMode;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////	////////////
	// View mode / Edit mode
	//////////////////////////////////////////////////////////////////////////////////////////	/////////////
	@Override
	public void changeEditViewMode(int EV_VIEW_MODE, int EV_EDITOR_TYPE)
	{
		// After the parent switches mode, the bookmark panel and edit symbols follow the new mode,
		// the caret is redrawn in mode 0, and mobile view is left.
		super.changeEditViewMode(EV_VIEW_MODE, EV_EDITOR_TYPE);
		
		if(mBookmarkManager != null)
		{
			mBookmarkManager.modeChange(EV_VIEW_MODE);
		}
		
		checkEditSymbol(EV_VIEW_MODE);
		
		if(m_oCaretHandler != null && getViewMode() == 0)
			m_oCaretHandler.updateCaret();
		
		if(isMobileViewMode())
    	{
    		setMobileViewMode(false);
    	}
		
		// isRulerMode runs first and itself shows the ruler when the preference is on. In mode 0
		// this call therefore turns the ruler on, and in mode 1 the ruler is shown and then
		// hidden.
		if(isRulerMode() && getViewMode() == 1)
		{
			hideRulerBar();
		}
	}
	
	
	public boolean IsHeaderFooterMode()
	{
		return false;
	}
	
	@Override
	public void replaceGalleryImage() {
		super.replaceGalleryImage();
	}

	/**
	 * The surface's header/footer state is synced from the engine before the ribbon's modal tab is
	 * updated.
	 */
	public void onHeaderFooterMode(boolean a_isHeaderFooterMode)
	{
		changeBodyHeaderFooter();
		mRibbonProvider.updateModalTab(RibbonProvider.MODAL_TYPE.WORD_HEADERFOOTER, a_isHeaderFooterMode);
	}

		
	public void changeBodyHeaderFooter()
	{
		// The two header/footer status bits are tested in order, so when both are set the first
		// wins. With neither set the surface gets 0 and the ribbon unit state is refreshed.
		EV.BWP_OP_INFO info = m_oCoreInterface.getBWPInfo();
		if ((info.nStatusOP & 0x04000000) == 0x04000000)
			m_oSurfaceView.setHedaerFooterEditMode(0x04000000);
		
		else if ((info.nStatusOP & 0x08000000) == 0x08000000)
			m_oSurfaceView.setHedaerFooterEditMode(0x08000000);
		
		else
		{
			m_oSurfaceView.setHedaerFooterEditMode(0);
			mRibbonProvider.updateRibbonUnitState();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Life cycle 
	///////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (!m_bLoadComplete && isNewTemplateFile()) {
		}
	}
	
	@Override
	public void showHyperLinkInViewerMode() {
		runHyperlink();
	}

	@Override
	protected void onChangeZoomMode(boolean bFileSetZoom)
	{
		// The zoom changes only for a guide file or a file-set zoom: landscape fits width,
		// anything else fits the page.
		if (isGuideFile() || bFileSetZoom == true)
		{
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				fitWidthMode();
			else
				fitPageMode();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// interface call back function 
	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onImageMaskMode() {
		super.onImageMaskMode();
	}

	@Override
	public void doneImageMaskMode() {
	}

	@Override
	public void setbAddMemoText() {
		
		// Mirrors the engine's canMemoInsert answer, used for the add-memo popup state.
		if (m_oCoreInterface.canMemoInsert())
			m_bAddMemoText = true;
		else
			m_bAddMemoText = false;
	}

	@Override
	public void savingCloseAfterCreateThumbnail()
	{
		// Finishes the activity only when the save was started as save-then-close.
		if (m_eSavingType == UxOfficeBaseActivity.SAVETYPE.SavingThenClose)
			finish();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// E.V call back function 
	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onObjectTypeChanged(int a_nNewObjType)
	{
		// Type 0 redraws the caret in view mode 0 and shows the keyboard exactly when the caret is
		// enabled. Type 3 shows it only while header or footer editing is on and the caret state
		// is 2. Other types hide it unless the caret state is 1.
		super.onObjectTypeChanged(a_nNewObjType);
		
		if(a_nNewObjType == 0)
		{
			if(m_oCaretHandler != null && getViewMode() == 0)
				m_oCaretHandler.updateCaret();
			
			showIme(getCaretTask().isCaretEnable());
		}
		else if(a_nNewObjType == 3)
		{
			EV.BWP_OP_INFO bwpInfo = m_oCoreInterface.getBWPInfo();	
			// 머리글/바닥글 편집 중인지
			boolean flag = (bwpInfo.nStatusOP & 0x04000000) == 0x04000000
					|| (bwpInfo.nStatusOP & 0x08000000) == 0x08000000;
			
			if(flag && m_oCoreInterface.getCaretInfo().bCaret == 2)
				showIme(true);			
		}
		else
		{
			if(m_oCoreInterface.getCaretInfo().bCaret != 1)
				showIme(false);
		}
	}
	
    /**
     * Reads "word_ruler" from the "DOC_VIEW_SETTING" preferences, default false. Documents of
     * extension type 3 never count. As a side effect, a hidden ruler is shown whenever the result
     * is true.
     */
    private boolean isRulerMode()
	{
		boolean result = false;

		boolean bIsRulermode = getSharedPreferences("DOC_VIEW_SETTING", 0).getBoolean("word_ruler", false);

		if((m_oCoreInterface.getDocumentExtType() != 3) && bIsRulermode )
		{
			if(!isShowRulerBar())
				showRulerBar();
			
			result = true;			
		}
		return result;
	}

	@Override
	protected void actionUndo()
    {		
    	// Ignored during action mode or engine work. A visible bookmark panel is closed, the
    	// keyboard hidden and memo text committed before the parent undoes.
    	if(isActionModeEnabled() || isEngineInProgress())
    		return;
    	
		if (mBookmarkManager != null && mBookmarkManager.isVisible())
		{
			showBookmark(false);
		}    	
    	EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
    	memoCommitText();
    	super.actionUndo();
    }
    
	@Override
    protected void actionRedo()
    {
    	// Same guards and preparation as actionUndo, before the parent redoes.
    	if(isActionModeEnabled() || isEngineInProgress())
    		return;
    	
		if (mBookmarkManager != null && mBookmarkManager.isVisible())
		{
			showBookmark(false);
		} 		
    	EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
    	memoCommitText();
    	super.actionRedo();       
    }
    
    public boolean isShowEditSymbol()
	{
		return mIsShowEditSymbol;
	}
	
	/**
	 * Stores the choice so view-mode changes and document reopening keep it, and applies it to the
	 * engine now.
	 */
	public void showEditSymbol(boolean bIsEnable)
	{
		mIsShowEditSymbol = bIsEnable;
		m_oCoreInterface.showEditSymbol(bIsEnable);
	}
	
	/**
	 * Mode 1 hides symbols in the engine but keeps mIsShowEditSymbol, so returning to mode 0
	 * restores the stored choice.
	 */
	public void checkEditSymbol( int VIEW_MODE )
	{
		if( VIEW_MODE == 1 )
		{
			if (mIsShowEditSymbol)
				m_oCoreInterface.showEditSymbol( false );
		}
		
		else if( VIEW_MODE == 0 )
			m_oCoreInterface.showEditSymbol( mIsShowEditSymbol );		
	}
	
	@Override
	protected int getTutorialLineColor()
	{
		return TargetInfo.TEXT_LINE_COLOR_BLUE;
	}
	
	@Override
	protected int getTutorialBGColor()
	{
		return TargetInfo.TARGET_BG_BLUE;
	}
	
	/**
	 * getRealMetrics needs API 17. ppi is diagonal pixels over diagonal inches. For 1080x1920 at
	 * xdpi = ydpi = 440 it comes to 440, so screen size 2 gives 12000; at 270 it would give 11000.
	 * Size 4 gives 9000 and size 3 and other sizes give 10000.
	 */
	@Override
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected int getScaleForNewDoc()
	{
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getRealMetrics( displaymetrics );

		int realWidth = displaymetrics.widthPixels;
		int realHeight = displaymetrics.heightPixels;

		double diagonalPixel = Math.sqrt(Math.pow(realWidth, 2) + Math.pow(realHeight, 2));
		double garoInch = realWidth / displaymetrics.xdpi;	    
		double seroInch = realHeight / displaymetrics.ydpi;
		double diagolInch = Math.sqrt(Math.pow(garoInch, 2) + Math.pow(seroInch, 2));  
		double ppi = diagonalPixel / diagolInch;
   
		int screenSize = DeviceUtil.getScreenSize(this);
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		
		// 화면 크기와 ppi에 따라 새 문서의 배율을 정한다.
		if (screenSize == 4)
			return 9000;
		else if (screenSize == 3)
			return 10000;
		else if (screenSize == 2)
		{
			if (ppi < 250)
				return 10000;
			else if (ppi < 300)
				return 11000;
			else
				return 12000;
		}
		else
			return 10000;
	}
	
	@Override
	protected void startFirstTutorial()
	{
		// The listener is registered before the parent starts the tutorial so the session
		// callbacks reach this activity.
		setTutorialSessionListener(this);
		
		super.startFirstTutorial();
	}

	@Override
	public void willStartTutorialSession()
	{
		// For new files the keyboard is hidden during a tutorial and shown again in
		// didEndTutorialSession.
		if (isNewFile())
		{
			showIme(false);
		}
	}
	
	@Override
	public void didEndTutorialSession()
	{
		if (isNewFile())
		{
			showIme(true);
		}
	}
	
    @Override
	public void onGestureRelease()
    {
    	// Spell checking is rescheduled for the visible vertical range; nY 1200 with nHeight 800
    	// checks 1200 to 2000.
    	EV.SCREEN_INFO info = m_oCoreInterface.getScreenInfo();
    	mSpellChecker.reschedule(info.nY, info.nY + info.nHeight);
    	
    	super.onGestureRelease();
    }
    
    @Override
	public void onPageScrollFinished()
    {
    	EV.SCREEN_INFO info = m_oCoreInterface.getScreenInfo();
    	mSpellChecker.reschedule(info.nY, info.nY + info.nHeight);
    	
    	super.onPageScrollFinished();
    }
    
    /**
     * Each successful IME change adds to mChangeScreenViewPosCount. While it is positive,
     * changeScreen passes fixedView 0 and uses up one count; at 0 it passes 1. Two IME changes
     * make the next two calls use 0 and the third use 1.
     */
    @Override
	public void changeScreen(int bLandScape, int width, int height)
    {
    	int fixedView;
		if (mChangeScreenViewPosCount > 0)
	    {
			fixedView = 0;
	    }
	    else
	    	fixedView = 1;
		
		if (mChangeScreenViewPosCount > 0)
		{
			mChangeScreenViewPosCount--;
		}
    	
		// Fit-to-origin zoom or a new file passes 1 as the fourth engine argument; otherwise 0 is
		// passed.
		if (m_oCoreInterface.getZoomViewMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN || isNewFile())
	        m_oCoreInterface.changeScreen(bLandScape, width, height, 1, fixedView);
	    else
	        m_oCoreInterface.changeScreen(bLandScape, width, height, 0, fixedView);
    }
    
	@Override
	protected void showImeChangeSuccess()
	{
		changeScreenFixedPosCountUp();
	}
	
	private int mChangeScreenViewPosCount = 0;
	
	public void changeScreenFixedPosCountUp()
	{
		mChangeScreenViewPosCount++;
	}
	
	/**
	 * Always true on non-phones; on a phone only while no memo is showing.
	 */
	@Override
	protected boolean isActionModeSendRibbon() {
		if (!DeviceUtil.isPhone(this))
			return true;
		else
		{
			if (!isMemoShowing())
				return true;
		}
		return false;
	}
	
	
	/**
	 * Values sent to the engine as the page-move direction and switched on when drawing finishes.
	 */
	protected interface PageMoveDirection{
		int PREV = -1;
		int NEXT = 1;
		int CURRENT = 0;
	}
	
	/**
	 * 모바일뷰 관련
	 */

	public void getPrevPageBitmap() {
		CMLog.d("devtag", "UxWordEditBaseActivity - getPrevPageBitmap()");
		mPageMoveDirection = PageMoveDirection.PREV;
		m_oCoreInterface.getNextBitmapForMobileView(mPageMoveDirection);
	}
	
	public void getNextPageBitmap() {
		CMLog.d("devtag", "UxWordEditBaseActivity - getNextPageBitmap()");
		mPageMoveDirection = PageMoveDirection.NEXT;
		m_oCoreInterface.getNextBitmapForMobileView(mPageMoveDirection);
	}
	
	protected void showPrevPage()
	{
		CMLog.i("devtag", "UxWordEditBaseActivity - showPrevPage()");
		// At start the animation sends an empty press to the engine, shows the overlay and sets
		// the lock; at end it hides the overlay and clears the lock.
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.animation_mobile_view);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mobileview_prev_page);    
        anim.setAnimationListener(new Animation.AnimationListener()
        {			
		    public void onAnimationStart(Animation animation)
		    {
		    	m_oCoreInterface.sendEmptyPressEvent();
		        contentLayout.setVisibility(View.VISIBLE);
		        mAnimationLock = true;
		    }
		    
		    public void onAnimationRepeat(Animation animation) 
		    {
		    }
		    
		    public void onAnimationEnd(Animation animation) 
		    {
		    	contentLayout.setVisibility(View.GONE);
		    	mAnimationLock = false;
		    }
		});
 
        // Earlier page views are removed and a new ImageView is added on every page move. The animation
        // only starts when no other one is running; otherwise the view is added with no animation.
        contentLayout.removeAllViews();
        ImageView ivPage = new ImageView(this);
        ivPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ivPage.setImageBitmap(mBitmap);
 
        contentLayout.addView(ivPage);
        if(!mAnimationLock)
        	contentLayout.startAnimation(anim);
	}
	
	/**
	 * Same as showPrevPage except that animation start also moves the engine caret with arguments
	 * 7 and 0.
	 */
	protected void showNextPage()
	{
		CMLog.i("devtag", "UxWordEditBaseActivity - showNextPage()");
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.animation_mobile_view);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.mobileview_next_page);    
		anim.setAnimationListener(new Animation.AnimationListener() {			
		    public void onAnimationStart(Animation animation) 
		    { 
		    	m_oCoreInterface.sendEmptyPressEvent();
		    	m_oCoreInterface.caretMove( 7, 0 );
		        contentLayout.setVisibility(View.VISIBLE);
		        mAnimationLock = true;
		    }
		    
		    public void onAnimationRepeat(Animation animation) 
		    {
		    }
		    
		    public void onAnimationEnd(Animation animation) 
		    {
		    	contentLayout.setVisibility(View.GONE);
		    	mAnimationLock = false;
		    }
		});
 
        contentLayout.removeAllViews();
        ImageView ivPage = new ImageView(this);
        ivPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ivPage.setImageBitmap(mBitmap);
 
        contentLayout.addView(ivPage);
        if(!mAnimationLock)
        	contentLayout.startAnimation(anim);
	}	
	
	
	/**
	 * Synchronized so concurrent requests do not swap mBitmap under each other. A non-positive
	 * size returns null and keeps the old bitmap. Otherwise the old one is recycled first, and an
	 * RGB_565 1080x1920 buffer takes 4,147,200 bytes. On OutOfMemoryError null is returned and no
	 * bitmap is kept.
	 */
	@Override
	public synchronized Bitmap GetBitmapForMobileViewMode(int nWidth, int nHeight)
	{
		CMLog.e("devtag", "UxWordEditBaseActivity - GetBitmapForMobileViewMode() - nWidth : [" + nWidth + "], nHeight : [" + nHeight + "]");
		
		if(nWidth <= 0 || nHeight <= 0)
			return null;

		if(mBitmap != null)
		{
			mBitmap.recycle();
			mBitmap = null;
		}

		try
		{
			mBitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
		}
		catch( OutOfMemoryError e)
		{
			mBitmap = null;
			CMLog.e("devtag", "UxWordEditBaseActivity - GetBitmapForMobileViewMode() - error : [" + e + "]");
		}
		
		return mBitmap;
	}

	
	/**
	 * The animation runs 100 ms later on the activity handler; CURRENT redraws with no animation.
	 */
	@Override
	public void OnDrawBitmapForMobileViewMode()
	{
		CMLog.i("devtag", "UxWordEditBaseActivity - OnDrawBitmapForMobileViewMode()");
		
		// 잠시 뒤 이동 방향에 맞는 페이지 전환 효과를 보여준다.
		m_oHandler.postDelayed(new Runnable()
		{
		    public void run() 
		    {
		    	switch(mPageMoveDirection)
		    	{
		    		case PageMoveDirection.CURRENT:
		    			break;
		    		case PageMoveDirection.PREV:
		    			showPrevPage();
		    			break;
		    		case PageMoveDirection.NEXT:
		    			showNextPage();
		    			break;
		    	}
		    }
		}, 100);
	}

	/**
	 * After the parent switches mode, the engine's active memo is set to -1.
	 */
	@Override
	public void changeEditViewMode(int EV_VIEW_MODE)
	{
		super.changeEditViewMode(EV_VIEW_MODE);
		m_oCoreInterface.setMemoActivated(-1);
		if (mRibbonProvider != null){//뷰 모드 전환 시 리본 상태 갱신
			mRibbonProvider.updateRibbonUnitState();
		}
	}
	
	/**
	 * Runs at most once per activity because of misAlreadyReopened. With saved state and an
	 * existing auto-save file, the document reopens from the auto-save path as a restore, and the
	 * original path comes from "restore_original_path". The saved state is cleared whether or not
	 * the file exists.
	 */
	@Override
	protected void resumeOpenDocument()
	{
		CMLog.e("PERMISSION", "UxWordEditBaseActivity - resumeOpenDocument() - misAlreadyReopened : [" + misAlreadyReopened + "]");
		if(!misAlreadyReopened)
		{
			CMLog.v("PERMISSION", "UxWordEditBaseActivity - prepareReopenDocument() - m_strFilePath : [" + m_strFilePath + "]");
			if( mSavedInstanceState != null )
			{
				String autoSavePath = getAutoSavePath();
				CMLog.v("PERMISSION", "UxWordEditBaseActivity - prepareReopenDocument() - getAutoSavePath()) : [" + autoSavePath + "]");
				File autoRestoreFile = new File(autoSavePath);
				if(autoRestoreFile.exists())
				{
					CMLog.v("PERMISSION", "UxWordEditBaseActivity - prepareReopenDocument() - autoRestoreFile.exists()");
					m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_RESTORE_FILE;
					m_strFilePath = autoSavePath;
					m_szAutoSavePath = autoSavePath;
					m_strRestoreOriginalFilePath = mSavedInstanceState.getString( "restore_original_path", null );
					CMLog.v("PERMISSION", "UxWordEditBaseActivity - prepareReopenDocument() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
					CMLog.v("PERMISSION", "UxWordEditBaseActivity - prepareReopenDocument() - m_strRestoreOriginalFilePath : [" + m_strRestoreOriginalFilePath + "]");
				}
				mSavedInstanceState = null;
			}
			showLoadingProgress();
		    openDocument(mIsShowEditSymbol); 
		    misAlreadyReopened = true;
		}
	}
	
	@Override
	public void setMobileViewMode(boolean a_fEnable)
	{
		if( a_fEnable)
		{
			mPrevMobileViewModeZoomRate = m_oCoreInterface.getCurrentZoomRatio();
		}
		super.setMobileViewMode(a_fEnable);
	}
	
	@Override
	public void showBanner()
	{
		if (isShowRulerBar())	//  word의 ruler 모드에서는 배너 안뜸.	
			return;	

		super.showBanner();
	}

	/**
	 * Relies on the manager created in onCreate.
	 */
	public void showBookmark(boolean a_isShow)
	{
		mBookmarkManager.showBookmark(a_isShow);
	}
	
	/**
	 * Toggles the ruler. A shown ruler is hidden and false returned; a hidden ruler is shown and
	 * true returned, unless no-margin mode is on, where nothing changes and false is returned.
	 */
	private boolean onShowRulerBar()
	{
		if (mRulerView == null)
			return false;
		
		boolean result = false;
		
		if (mRulerView.isShown())
		{
			mRulerView.hide();
			mRulerView.setRulerMode(false);
		}
		else if (!mbNoMargin) {
			mRulerView.show();
			mRulerView.setRulerMode(true);

			result = true;
		}
		
		return result;
	}

	/**
	 * Does nothing when there is no ruler or it is already shown, so repeated calls have no
	 * effect.
	 */
	public void showRulerBar()
	{
		if (mRulerView == null || mRulerView.isShown())
			return;
		
		mRulerView.show();
		mRulerView.setRulerMode(true);
	}

	@Override
	public void hideRulerBar()
	{
		if (mRulerView == null || !mRulerView.isShown())
			return;
	
		mRulerView.hide();
		mRulerView.setRulerMode(false);
	}
	
	public boolean isShowRulerBar()
	{
		return mRulerView == null ? false : mRulerView.isShown();
	}
	
	/**
	 * 0 without a ruler; a view that has not been laid out also reports height 0.
	 */
	public int getRulerBarHeight()
	{
		return mRulerView == null ? 0 : mRulerView.getHeight();
	}
	
	/**
	 * Each call flips no-margin mode in this class and in the engine. When the ruler is in ruler
	 * mode it is hidden on entering and shown on leaving, and its ruler-mode flag is left alone so
	 * leaving restores it.
	 */
	private void onNomarginMode()
	{
		mbNoMargin = !mbNoMargin;
		if (mRulerView != null)
		{
			if (mRulerView.isRulerMode())
			{
				if (mbNoMargin)
					mRulerView.hide();
				else
					mRulerView.show();
			}
		}
		m_oCoreInterface.setNoMarginViewMode();
	}		

	/**
	 * Engine updates reach the ruler only while it is shown.
	 */
	@Override
	public void onUpdateRuler() {
		if(mRulerView != null && mRulerView.isShown())
			mRulerView.updateFromEngine();
	}
	
	public Bitmap OnGetRulerbarBitmap(int width, int height)
	{
		return mRulerView != null ? mRulerView.OnGetRulerbarBitmap(width, height) : null;
	}

	/**
	 * Phones open the data-sheet activity with the document type. Larger screens show a dialog,
	 * and 3 seconds after it appears the dialog is dismissed with a toast if the selected object
	 * is no longer type 8.
	 */
	@Override
	public void onChartEditMode() {
		if(mIsPhone){
			Intent oIntent = new Intent(this, UiDataSheetActivity.class);
			oIntent.putExtra("doctype", getDocType());
			startActivity(oIntent);
		}else{
			final UiChartDataSheetDialogFragment dataSheetFragment =  UiChartDataSheetDialogFragment.getInstance(mEvObjectProc);
			dataSheetFragment.show();
			dataSheetFragment.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					m_oHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (8 != mEvObjectProc.getObjectType()){
								if (dataSheetFragment != null)
									dataSheetFragment.dismiss();
								showToast(R.string.string_chart_unselected, Toast.LENGTH_SHORT);
							}
						}
					}, 3000);
				}
			});
		}	
	}

	/**
	 * Page mode 8 becomes 9; any other mode is left as is.
	 */
	@Override
	public void onUnRegisterDoublePageMode() {
		if (getPageMode() == 8)
			setPageMode(9);
	}
	
	/**
	 * The keyboard is requested through -267 after 500 ms, so it appears only if the engine then
	 * accepts text input.
	 */
	@Override
	public void insertVerticalTextBox() {
		m_oCoreInterface.insertTextbox(true, true);
		m_oSurfaceView.requestFocus();
		m_oHandler.sendEmptyMessageDelayed(-267, 500);
		setCurrentObjectItem();
	}
	
	/**
	 * Unlike the vertical case, the keyboard is shown after 500 ms with no input check, and the
	 * ribbon is told to allow the next keyboard show.
	 */
	@Override
	public void insertHorizontalTextBox() {
		m_oCoreInterface.insertTextbox(false, true);
		m_oSurfaceView.requestFocus();
		m_oHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showIme(true);
			}
		}, 500);
		getRibbonProvider().setNextImeAllow(true);
		setCurrentObjectItem();
	}
	
	/**
	 * Each concrete editor must supply its own engine listener setup.
	 */
	@Override
	public abstract void setEvListener();	
}
