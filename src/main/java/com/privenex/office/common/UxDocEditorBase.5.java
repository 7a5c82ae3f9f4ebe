package com.privenex.office.common;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;
import com.privenex.common.CoNotification;
import com.privenex.common.UDM;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

public abstract class UxDocEditorBase extends UxDocViewerBase implements //
	UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener,
	com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE, com.privenex.office.evengine.E.EV_PEN_MODE, UiFileSaveDialogFragment.OnSavePathDialogListener,
	UiUnitView.OnCommandListener
{

	boolean mChangedByUser;

	private String m_strOverwritePath = "";

	/* Cell, Row, Column Paste(Format) */
	private boolean m_bCanPasteCell = false;
	private boolean m_bCanPasteFormatCell = false;

	/* PopupMenu 관련 */
	public boolean m_bIsMemoText = false;
	public boolean m_bIsHyperlink = false;
	public boolean m_bIsPhoneNumber = false;
	public int m_nSelectedObjectType = -1;
	public int m_nPopupSelectType = -1;

	protected EvEditorObjectProc	mEvObjectProc;
	protected EvCaretTask			m_oCaretHandler;
	protected DocSelectObcjectItem	mSelectObjectItem;

	protected UiPopupIndicator m_oIndicator = null;

	public void finishActionMode() {}
	public boolean isActionModeEnabled() { return false; }
	public void finishActionModeInCropping() {}

	@Override
	protected void onStopDrawing()
	{
		if ( isShowingDrawingToolbar() )
		{
			showDrawingToolbar( false );
			// These flags are only set when the toolbar was showing, so later code can tell that
			// it was hidden by stopping the drawing.
			mBannerWillbeShown = true;
			mDrawingToolbarWillbeHide = true;
		}

		onStopDrawingMode();
	}

	private void showDrawingToolbar( final boolean bShow )
	{
		// The document background stays set until the posted toolbar change has run.
		getSurfaceView().setBackgroundResource( R.color.doc_bg_color );

		if ( bShow )
		{
			// new Handler() binds to the calling thread's looper, so this method must be called
			// from a thread that has one, normally the UI thread.
			new Handler().post( new Runnable()
			{
				@Override
				public void run()
				{

					showPenDraw( true );

					mDrawingToolbar.show( true );

					getSurfaceView().setBackgroundResource( 0 );
				}
			} );
		}
		else
		{
			new Handler().post( new Runnable()
			{
				@Override
				public void run()
				{
					mDrawingToolbar.show( false );
					getSurfaceView().setBackgroundResource( 0 );
				}
			} );
		}
	}

	/********************************************************************
	 * 기능 : 편집 뷰 모드로 변경한다.<br>
	 * 파라미터 : EV_VIEW_MODE : 원하는 편집 뷰 모드를 전달한다.<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void changeEditViewMode(int EV_VIEW_MODE) {
		changeEditViewMode(EV_VIEW_MODE, getDocExtensionType());

		adaptChangedActionbar();

		// New documents and new templates are recorded as such with the mode change.
		boolean isModifyNewFile = (isNewFile() || isNewTemplateFile()) ? true : false;
        recordViewModeChange(EV_VIEW_MODE, isModifyNewFile);
	}

	/********************************************************************
	 * 기능 : 편집 뷰 모드로 변경한다.<br>
	 * 파라미터 : EV_VIEW_MODE : 원하는 편집 뷰 모드를 전달한다.<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void changeEditViewMode( int EV_VIEW_MODE, int EV_EDITOR_TYPE )
	{
		if ( isMemoShowing() )
		{
			saveAndhideMemo();
		}

		// m_nViewMode is set before getViewMode() is read and before the core is told, so both see
		// the new mode. Mode 1 also hides the IME.
		m_nViewMode = EV_VIEW_MODE;

		if ( getViewMode() == 1 )
			showIme( false );

		// The surface size is read here before the null check further down, so m_oSurfaceView must
		// already exist.
		m_oCoreInterface.changeMode( EV_VIEW_MODE, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight(), true, true, true );

		if ( EV_VIEW_MODE == 0 )
		{
			CoCoreFunctionInterface.getInstance().setPenMode( 0, false );

			setGestureDetector( GestureStatus.Editor );

			// Edit mode (0) turns the pen off and installs the editor object handler. Every other
			// mode stops cropping and installs the viewer handler.
			if ( m_oSurfaceView != null && mEvObjectProc != null )
			{
				mEvObjectProc.initialize();
				m_oSurfaceView.setObjectHandler( mEvObjectProc );
			}

			// edit 모드에서는 액션바가 무조건 보여야함.
			if ( !getSupportActionBar().isShowing() )
				getSupportActionBar().show();
		}
		else
		{
			m_oCoreInterface.stopCropMode();

			setGestureDetector( GestureStatus.Viewer );

			if ( m_oSurfaceView != null && mEvViewerObjectProc != null )
			{
				mEvViewerObjectProc.initialize();
				m_oSurfaceView.setObjectHandler( mEvViewerObjectProc );
			}

			// hided selection for dictionary
			hideDictionaryView();
		}



		// Selections are released after the mode switch, so no object stays selected across modes.
		m_oCoreInterface.releaseAllSelectedObject();
		setEvListener();
		mRibbonProvider.onChangeViewMode(mChangedByUser);
		// The user flag is consumed by the ribbon and then reset, so only the next change that
		// sets it counts as user-made.
		mChangedByUser = false;

		if ( mIsPhone )
			initRibbonTabNavigationBarEvent();

		if ( mMessage.isVisible() )
		{
			mMessage.changeViewMode( isViewMode() );
		}

	}

	/********************************************************************
	 * 기능 : Popup Menu 및 OLE Object을 위한 변수를 원래값으로 초기화 함..<br>
	 * 파라미터 : 없음<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void clearObjectInlinePopupInfo()
	{
		m_bIsMemoText						= false;
		m_bIsHyperlink						= false;
		m_bIsPhoneNumber					= false;
		m_nSelectedObjectType				= -1;
		m_nPopupSelectType					= -1;
	}

	@Override
	public void setbMemoText() {
		EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo();
		// The memo state is reset first, so it stays false and -1 when track markup is hidden or
		// no memo is under the caret.
		m_bMemoText = false;
		m_nMemoID = -1;
		if ( m_oCoreInterface.getTrackMarkupShowState(0) )
		{
		    int memoID = m_oCoreInterface.getMemoIdByPoint( oInfo.nX, oInfo.nY );
			if ( memoID != -1 )
				m_bMemoText = true;
			m_nMemoID = memoID;
		}
	}
	@Override
	public void setbMemoTextByPoint( int x, int y )
	{
		m_bMemoText = false;
		m_nMemoID = -1;
		if ( m_oCoreInterface.getTrackMarkupShowState(0) )
		{
			int memoID = m_oCoreInterface.getMemoIdByPoint( x, y );
			if ( memoID != -1 )
				m_bMemoText = true;
			m_nMemoID = memoID;
		}
	}

	@Override
	public void setbAddMemoText()
	{
		m_bAddMemoText = true;
	}

	@Override
	public void setbChangeCase()
	{
		String selectedString = m_oCoreInterface.getSelectedString();
		if ( selectedString != null )
		{
			int languagetype = getLanguageType( selectedString );
			// 35: no letters, 19: three-byte characters
			if ( languagetype == 35 || languagetype == 19 ) {
				m_bChangeCase = false;
				return;
			}
		}
		m_bChangeCase = true;
	}

	/**
	 * Returns 35, 7, 19 or -1 from the filtered text; str must be non-null, because replaceAll is
	 * called on it directly.
	 */
	public int getLanguageType( String str )
	{
		// Digits, whitespace and ASCII punctuation are stripped first, so "12, 34." leaves an
		// empty string and is treated as having no letters.
		String strFilter = str.replaceAll( "\\p{Digit}|\\p{Space}|\\p{Punct}", "" );

		if ( strFilter.length() == 0 )
			return 35;

		if ( ( strFilter.getBytes().length == strFilter.length() ) )
			return 7;

		if ( strFilter.getBytes().length == ( strFilter.length() * 3 ) )
			return 19;

		return -1;
	}

	@Override
	public void setbHyperLink()
	{
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo();
		if ( pHyperLinkEditor == null || !pHyperLinkEditor.bUse || pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
		{
			m_bHyperLink = false;
			m_bAutoHyperLink = false;
			return;
		}
		// Auto and bookmark flags are only ever set here, never cleared, so they may keep a value
		// from an earlier link. The early return clears only the auto flag.
		if ( pHyperLinkEditor.bAutoHyper )
		{
			m_bAutoHyperLink = true;
		}

		if ( pHyperLinkEditor.nLinkType == 1 )
		{
			m_bBookMarkHyperLink = true;
		}

		m_bHyperLink = true;
		setHyperLinkInInfo( pHyperLinkEditor );
	}

	@Override
	public void setbHyperLinkByPoint( int x, int y )
	{
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo( x, y );
		if ( pHyperLinkEditor == null || !pHyperLinkEditor.bUse || pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
		{
			m_bHyperLink = false;
			m_bAutoHyperLink = false;
			return;
		}
		if ( pHyperLinkEditor.bAutoHyper )
		{
			m_bAutoHyperLink = true;
		}

		if ( pHyperLinkEditor.nLinkType == 1 )
		{
			m_bBookMarkHyperLink = true;
		}

		m_bHyperLink = true;
		setHyperLinkInInfo( pHyperLinkEditor );
	}

	@Override
	public void setbPhoneNumber()
	{
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo();
		// The tel: check decides the result whenever a link string exists; null link info, an
		// unused link or an empty string leave it false.
		if ( pHyperLinkEditor == null )
			m_bPhoneNumber = false;
		if ( pHyperLinkEditor != null )
		{
			if ( !pHyperLinkEditor.bUse )
				m_bPhoneNumber = false;
			if ( pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
				m_bPhoneNumber = false;
			if ( pHyperLinkEditor.szHyperLink != null )
			{
				m_bPhoneNumber = pHyperLinkEditor.szHyperLink.contains( "tel:" );
			}
		}
	}

	public void setbCanPasteCell( boolean bCan )
	{
		m_bCanPasteCell = bCan;
	}

	public void setbCanPasteFormatCell( boolean bCan )
	{
		m_bCanPasteFormatCell = bCan;
	}

	public boolean getbCanPasteCell()
	{
		return m_bCanPasteCell;
	}

	public boolean getbCanPasteFormatCell()
	{
		return m_bCanPasteFormatCell;
	}

	@Override
	public void openObjectInlinePopup( boolean bFocusable )
	{
		openObjectInlinePopup( bFocusable, false );
	}

	@Override
	public void openObjectInlinePopup( boolean bFocusable, boolean bPosition )
	{
		// Nothing opens in TTS mode or while inline toasts are skipped.
		if ( isTTSMode() )
		{
			return;
		}

		if ( isSkipInlineToast() )
		{
			return;
		}

		// In view mode (1) the viewer's popup is used; the object type mapping below applies only
		// to editing.
		if ( m_nViewMode == 1 )
		{
			super.openObjectInlinePopup( bFocusable, bPosition );
		}
		else
		{
			{
				// 현재 Object 정보 가져오기.!!
				setCurrentObjectItem();
				// 현재까지 enable/disable 되어진 button을 active상태로 변경하기.!!
				updateEnabledObjectInlinePopupButtons();
				// Determine Memo/Hyperlink/Phone Number status.!!
				mInlinePopup.enableObjectState( 0, m_bMemoText );
				mInlinePopup.enableObjectState( 4, m_bAddMemoText );
				mInlinePopup.enableObjectState( 1, m_bHyperLink );
				mInlinePopup.enableObjectState( 2, m_bPhoneNumber );
				mInlinePopup.enableObjectState( 5, m_bChangeCase );

				int inlineType = -1;
				switch ( mEvObjectProc.getObjectType() )
				{
					case 0:
					{
						if ( m_oCaretHandler.isCaretEnable() )
						{
							{
								// Both calls run for their effect on the core; their results are
								// not used.
								m_oCoreInterface.getCaretBeforeString(1);

								m_oCoreInterface.getCaretAfterString(1);
							}
							inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
						}
						else
						{
							// A bare selection with no caret shows an empty popup only for doc
							// type 3; for the other types no popup is shown.
							if ( getDocType() == 3 )
								inlineType = UiInlineFunction.InlineType.NONE.ordinal();
							else
								return;
						}
					}
					break;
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
					case 27:
						if ( m_oCaretHandler.isCaretEnable() )
							inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.TABLE.ordinal();
						break;
					case 5:
					case 25:
						inlineType = UiInlineFunction.InlineType.IMAGE.ordinal();
						break;
					case 6:
					case 7:
						if ( m_oCaretHandler.isCaretEnable() && getClipboardManager().hasText() )
							inlineType = UiInlineFunction.InlineType.TEXT_FRAME.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
						break;
					case 8:
						inlineType = UiInlineFunction.InlineType.CHART.ordinal();
						break;
					case 9:
					case 96:
						inlineType = UiInlineFunction.InlineType.LINE.ordinal();
						break;
					case 10:
						inlineType = UiInlineFunction.InlineType.GROUP.ordinal();
						// When rotation is disabled the group gets the GROUP_WITH_CHART popup
						// instead.
						if ( !mEvObjectProc.getIsRotateEnable() )
							inlineType = UiInlineFunction.InlineType.GROUP_WITH_CHART.ordinal();
						break;
					case 11:
						inlineType = UiInlineFunction.InlineType.SHEET_ROW.ordinal();
						break;
					case 12:
						inlineType = UiInlineFunction.InlineType.SHEET_COLUMN.ordinal();
						break;
					case 14:
						// Type 14 shows a toast and opens no popup.
						showToast( getString( R.string.string_sheet_not_support_ole_object ), Toast.LENGTH_SHORT );
						return;
					case 15:
					case 17:
					case 18:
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
					case 196:
						inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
						break;
					case 197:
						if ( mEvObjectProc.getObjectBaseType() == 5 )
							inlineType = UiInlineFunction.InlineType.SMARTART_CHILD.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.SMARTART.ordinal();
						break;
					// Unmapped types open no popup.
					default:
						return;
				}

				if ( mInlinePopup.create( inlineType ) )
				{
					mInlinePopup.show( bFocusable );
					if(m_oIndicator != null){
						m_oIndicator.alwaysShow(false);
					}
				}

			}
		}
	}

		@Override
		public void onCreateContextMenu( ContextMenu menu, View v , ContextMenu.ContextMenuInfo menuInfo )
		{
			setCurrentObjectItem();
	
			int iObjcetType = mSelectObjectItem.getCurrentObjcetType();
	
			// These types always reopen the popup. Other types toggle it: a showing popup is
			// hidden; otherwise it opens only for the same object, or for a caret of type 0.
			switch ( iObjcetType )
			{
			case 2:
			case 3:
			case 4:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:
			case 120:
			case 121:
			case 196:
				{
					openObjectInlinePopup( false );
				}
				break;
			default:
				{
					if ( mInlinePopup.isShow() )
					{
						mInlinePopup.hide();
					}
					else
					{
						if ( mSelectObjectItem.isEqualObjectType() )
						{
							if ( !mSelectObjectItem.isEqaulObject() && iObjcetType != 0 )
							{
								mInlinePopup.hide();
							}
							else
							{
								openObjectInlinePopup( false );
							}
						}
						else
						{
							mInlinePopup.hide();
						}
					}
				}
				break;
			}
		}

		public void setCurrentObjectItem()
		{
			// When the activity is finishing, no item is created and nothing is recorded; callers
			// that then read mSelectObjectItem would get null.
			if ( mSelectObjectItem == null )
			{
				if ( isFinishing() )
					return;
	
				mSelectObjectItem = DocSelectObcjectItem.getInstance();
			}

			int objectType = m_oCoreInterface.getCurrentObjectType();
			mSelectObjectItem.setObjcetType( objectType );
	
			switch ( objectType )
			{
			case 0:
				{
					EV.CARET_INFO oCaretInfo = m_oCoreInterface.getCaretInfo();
					// Caret position is recorded only while the caret is shown; otherwise the
					// earlier caret info stays.
					if ( oCaretInfo.bCaret == 1 )
					{
						mSelectObjectItem.setCaretInfo( oCaretInfo.nX, oCaretInfo.nY, oCaretInfo.nFrameType );
					}
				}
				break;
			default:
	
				mSelectObjectItem.setObjectRectInfo( mEvObjectProc.getActuallObjectRect() );

				break;
			}
		}

	public void setSavePath(String a_strNewPath)
	{
		m_strSavePath = a_strNewPath;
	}

	 @Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
	{
		switch (a_eCommand)
		{
			case eUC_Doc_Close_Save_Confirm:
			{
				// Direct saving needs an existing, writable, non-temporary file that is not a
				// guide, template or format document and that the service allows; otherwise the
				// user picks a path in the save dialog.
				if (!isGuideFile() && !isNewFile() && !isReadOnly() && !isNewTemplateFile() && !isZipTempFile() && !FmFileUtil.isFormatDocumentsType(m_strFilePath) && getServiceInterface().isEnableDirectSaving()) {
					if (m_oCoreInterface != null) {
						// Protect된 문서에 대한 직접 저장은 존재할 수 없음
						if (mProtectedDoc) {
							// A protected document is never saved in place; it always goes through
							// save-as.
							doSaveAs();
						} else {
							if (getServiceData().isSharedMyFile()) {
								m_eSavingType = SAVETYPE.SavingUploadAndClose;
								onSharedFileSave();
							} else {
								m_eSavingType = SAVETYPE.SavingThenClose;
								requestSave();
							}

						}

					}
					// A SavingThenUpload set before the close prompt is turned into
					// SavingUploadAndClose, so the document still closes once the upload is done.
					if (m_eSavingType == SAVETYPE.SavingThenUpload)
						m_eSavingType = SAVETYPE.SavingUploadAndClose;
				} else {
					showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
					m_eSavingType = SAVETYPE.SavingThenClose;
				}
			}
			break;
			case eUC_Doc_Close_Save_No:
			{
				// Discarding changes also deletes the auto-saved copy so it is not offered again.
				deleteAutoSavedFile();
				finish();
			}
			break;
			case eUC_Doc_Close_Save_Cancel:
			{
				m_eSavingType = SAVETYPE.None;
			}
			break;

			case eUC_Doc_Edit_Send_Save_Confirm:
			{
				m_eSavingType = SAVETYPE.SavingThenSend;
				showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			}
			break;

			case eUC_Doc_Edit_Print_Save_Confirm:
			{
				m_eSavingType = SAVETYPE.SavingThenPrint;
				showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			}
			break;
			case eUC_Save_to_2003_format_Confirm: {
				String szTmpFilePath;
				String szExt;

				szExt = FmFileUtil.getFileExtString(m_strFilePath);
				// A four-letter extension is cut by its last char to build the sibling path.
				// Example: "a.docx" becomes "a.doc". If that file exists, the user must confirm an
				// overwrite first.
				if(szExt.length() == 4) {
					szTmpFilePath = m_strFilePath.substring(0,m_strFilePath.length()-1);
					if(FmFileUtil.isExist(szTmpFilePath)) {
						CoNotification.Confirm(this , this,R.string.string_common_contextmenu_saveas,R.string.string_common_filesave_overwrite, UiEnum.EUnitCommand.eUC_File_SaveAsOverwite );
						// The path is kept here because the eUC_File_SaveAsOverwite branch reads
						// it once the confirmation arrives.
						m_strOverwritePath = szTmpFilePath;
						return;
					}
				}
				setSavePath(m_strFilePath);
				showSaveProgressBar(-272);
				saveDocument(this, m_strFilePath);
				break;
			}

			case eUC_File_SaveAsOverwite:
			{
				setSavePath(m_strOverwritePath);
				showSaveProgressBar(-272);
				saveDocument(this, m_strOverwritePath);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onResultSharedFileSaveDialog(boolean result) {

		// With unsaved changes the upload waits for the save, and the saving type makes the close
		// follow. With none, the upload starts now and the editor closes at once.
		if (isModified()) {
			if (result)
				setNeedUpdatePush();
			requestSave();
			m_eSavingType = SAVETYPE.SavingUploadAndClose;
		} else {
			// 앱 종료
			deleteAutoSavedFile();
			if (result){
				setNeedUpdatePush();
				getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
			}
			finish();
		}
	}
}
