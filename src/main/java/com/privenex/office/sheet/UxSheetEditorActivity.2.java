package com.privenex.office.sheet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.OnKeyPreImeListener;
import com.privenex.office.uxcontrol.customwidget.PreImeEditText;
import com.privenex.office.uxcontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.privenex.office.uxcontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetbar;
import com.privenex.office.uxcontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.privenex.util.EditorUtil;

/*
 * Sheet editor activity: engine message handling, the orientation, locale and
 * configuration callbacks, the function help popup, and the setup of the
 * sheet bar, formula bar, chart data range bar and sheet keypad.
 */
public class UxSheetEditorActivity extends UxDocEditorBase implements E.EV_AUTOFILTER_START_STATE
											, E.EV_SHEET_EDITOR_STATUS
											, E.EV_SHEET_FORMAT
											, E.EV_SHEET_INPUT_CONFIRM
											, UDM.USER_DEFINE_MESSAGE
											, UxSurfaceView.OnSurfaceChangedListener
{
	protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;

	// last orientation reported to onConfigurationChanged
	private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;

	protected UiFormulaBar m_oFormulaBar;
	protected UiSheetBarInterface m_oSheetbar;
	protected UiChartDataRangeBar m_oChartDataRangeBar;
	
	protected ImageView m_oSheetbarIndicator;

	protected OnKeyPreImeListener m_oOnKeyPreImeListener;

	protected UiFormulaEditText m_etFormula = null;
	protected EditText m_etCell = null;

	private UiSheetbar m_oViewModeSheetBar;
	private UiRibbonSheetBarList m_oEditModeSheetBarList;
	
	private UiAutoFilterDialogFragment m_oAutoFilterDlg;
	private UiDataValidationDiaogFragment m_oDataValidationDlg;
	private LinearLayout m_oCellLayout;

	private int m_nFormulaSheetIndex;
	private boolean m_bRenameSheetTab;
	private boolean m_bEditCellReady;

	// function name and format last shown in the function help popup
	private String m_strLastFuncName;
	private String m_strLastFuncFormat;

	public void makeFunctionHelpDlgList()
	{
		String strFuncName = m_etCell.getText().toString();
		int nTextSize = m_etCell.getText().length();
		int nFunctionEndPos = strFuncName.indexOf('(');
		
		// The cell text is assumed to start with "=name(" and the formula cursor to sit past the
		// first character; otherwise no help popup is drawn.
		if( nTextSize != -1 && nFunctionEndPos != -1 && m_etFormula.getCurrentInputPosition() >= 1 )
		{
			String strFunctionName = strFuncName.substring(0, nFunctionEndPos);
			
			if( strFunctionName != null && strFunctionName.length() != 0 && strFunctionName.charAt(0) == '=' )
			{
				// Drops the leading '=' so "=SUM(" yields "SUM", which is matched
				// case-insensitively against R.array.function_all.
				strFunctionName = strFuncName.substring(1, nFunctionEndPos);
				
				String strFinalFuncName;
				String strFinalFuncFormat;
				
				// The string arrays are searched only when the typed name differs from the one
				// last shown; a repeat reuses the cached name and format.
				if( m_strLastFuncName == null || !m_strLastFuncName.equalsIgnoreCase(strFunctionName) )
				{
					String[] arrFuncName = getResources().getStringArray(R.array.function_all);
					String[] arrFuncFormat = getResources().getStringArray(R.array.function_all_format);
					
					int nEqualIndex = -1;
					for( int nIndex = 0; nIndex < arrFuncName.length; nIndex++ )
					{
						if( arrFuncName[nIndex].equalsIgnoreCase(strFunctionName) )
						{
							nEqualIndex = nIndex;
							break;
						}
					}
					
					// An unknown function name leaves the popup and the cached name untouched.
					if( nEqualIndex == -1 )
						return;
					
					// function_all and function_all_format are read by the same index, so both
					// arrays must list the same functions in the same order.
					strFinalFuncName = arrFuncName[nEqualIndex];
					strFinalFuncFormat = arrFuncFormat[nEqualIndex];
				}
				else
				{
					strFinalFuncName = m_strLastFuncName;
					strFinalFuncFormat = m_strLastFuncFormat;
				}
				
				// count the argument separators between '(' and the cursor
				int nNumberOfCursors = 0;
				String strSubString;
				// A cursor before '(' or past the formula length gives an empty substring, so the
				// argument count stays 0 and the first argument is highlighted.
				if( m_etFormula.getCurrentInputPosition() < nFunctionEndPos )
					strSubString = strFuncName.substring(nFunctionEndPos, nFunctionEndPos);
				else if( m_etFormula.getCurrentInputPosition() <= m_etFormula.length() )
					strSubString = strFuncName.substring(nFunctionEndPos, m_etFormula.getCurrentInputPosition());
				else
					strSubString = strFuncName.substring(nFunctionEndPos, nFunctionEndPos);
				
				for( int i = 0; i < strSubString.length(); i++ )
				{
					if( strSubString.charAt(i) == ',' )
						nNumberOfCursors++;
				}
				
				// The popup is redrawn for a new function, or whenever the cursor sits past the
				// first argument; a known function with the cursor on its first argument keeps the
				// current popup.
				if( !strFinalFuncName.equalsIgnoreCase(m_strLastFuncName) || nNumberOfCursors > 0 )
				{
					// find the range of the current argument in the function format
					int nBeginPos = 0;
					int nEndPos = 0;
					char cEndChar1 = ',';
					char cEndChar2 = ')';
					char cBeginChar;
					int nCountToCompare;
					
					// With no separators the highlighted argument starts after the '(' of the
					// format; with n separators it starts after the n-th ',' of the format,
					// counting from 1 because nCountToCompare starts at 0.
					if( nNumberOfCursors == 0 )
					{
						cBeginChar = '(';
						nCountToCompare = -1;
					}
					else
					{
						cBeginChar = ',';
						nCountToCompare = 0;
					}
					
					int i1;
					for( i1 = 0; i1 < strFinalFuncFormat.length(); i1++ )
					{
						if( strFinalFuncFormat.charAt(i1) == cBeginChar )
						{
							nCountToCompare++;
							if( nCountToCompare == nNumberOfCursors )
							{
								nBeginPos = i1 + 1;
								break;
							}
						}
					}
					
					// If the format has fewer commas than the separators typed, nCountToCompare
					// stays below the count and nothing is drawn.
					if( nCountToCompare >= nNumberOfCursors )
					{
						for( i1 = nBeginPos; i1 < strFinalFuncFormat.length(); i1++ )
						{
							char cCurChar = strFinalFuncFormat.charAt(i1);
							if( cCurChar == cEndChar1 || cCurChar == cEndChar2 )
							{
								// nEndPos is inclusive: for format "SUM(a,b)" and one separator,
								// nBeginPos is 6 and nEndPos is 6, covering "b".
								nEndPos = i1 - 1;
								break;
							}
						}
						
						// The cache is updated only when a popup is actually drawn.
						m_strLastFuncName = strFinalFuncName;
						m_strLastFuncFormat = strFinalFuncFormat;
						m_oFormulaBar.getFuncntionHelpPopup().drawPopup(m_strLastFuncFormat, nBeginPos, nEndPos, 0);
					}
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {  
		Bundle oBundle = msg.getData();
		getResources().getString(R.string.string_progress_app_name_version);
		
		switch (msg.what)
		{
			case -1313 :
			{
				// Cell editing starts only when object type 1 is current, the cell is ready for
				// editing and no sheet tab is being renamed.
				if( m_oCoreInterface.getCurrentObjectType() == 1 && m_bEditCellReady && !m_bRenameSheetTab )
				{
					onStartCellEditing();
					
					if( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !getFormulaEditText().hasFormula() )
					{
						// put the cursor at the end of the text
						getFormulaEditText().setSelection(getFormulaEditText().length());
					}
				}
				break;
			}
			case -1304 :
				// Commits only while no gesture is in progress and the engine has not been closed,
				// so the engine is not called after shutdown.
				if( m_oGestureDetector.getGestureStatus() == 0 && !misEngineCloseCalled )
					onCommitAnythingToEngine();
				break;
			case -1303 :
				if( mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused() )
					showIme(true);
				break;
			case -1302 :
				super.handleMessage(msg);
				break;
			case -1301 :
				super.handleMessage(msg);
				break;
			case -1296 :
			case -1289 :
			case -316 :
			case -277 :
			case -271 :
			case -270 :
				break;
			case -1042 :
			{
				moveCellInlineEdit();
				break;
			}
			case -1031 :
			{
				commitCellEditing( 6 );
				break;
			}
			case -1030 :
			{
				CheckFunctionBar();
				break;
			}
			case -1028 :
				if( mProgressDialog != null && mProgressDialog.isShowing() )
				{
					mProgressDialog.dismiss();
					showToast(R.string.string_progress_recalculation_completed, 0);
				}
				break;
			case -1027 :
				// Unlike -1028, this does not check mProgressDialog for null.
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
				break;
			case -773 :
			case -772 :
			case -771 :
				super.handleMessage(msg);
				break;
			case -534 : 
			{
				m_etFormula.requestFocus();
				break;
			}
			case -533 :
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;
			case -521 :
				if( m_oFormulaBar != null )
					m_oFormulaBar.setEnable(false);
				break;
			case -520 :
				if( m_oFormulaBar != null && !m_oSheetCoreStatusHelper.isCurrentSheetProtected() )
					m_oFormulaBar.setEnable(true);
				break;
			case -518 :
			{
				int nEditMode = m_oSheetCoreStatusHelper.getEditMode();
				
				// Edit mode 1 hides the cell input layout and removes the function help popup.
				if( nEditMode == 1 ) 
				{
					m_oCellLayout.setVisibility(View.GONE);
					
					if( m_oFormulaBar.getFuncntionHelpPopup() != null )
					{
						m_oFormulaBar.getFuncntionHelpPopup().deleteView();
					}
				}
				
				// Rebuilds the sheet bar when the formula belongs to another sheet than the
				// selected tab.
				if( m_nFormulaSheetIndex != -1 && m_nFormulaSheetIndex != m_oSheetbar.getSelectedIndex() )
				{
					m_oSheetbar.constructSheetbar();
				}
				
				// In edit modes 4, 8 and 16 the active object keeps focus and no new sheet can be
				// added; mode 64 leaves the focus as it is.
				if( (nEditMode == 4) || (nEditMode == 8) || (nEditMode == 16) )
				{
					setFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(false);
				}
				else
				{
					if( nEditMode != 64 )
						releaseFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(true);
				}
				break;
			}
			case -517 :
			{
				onSheetProtectionChanged( msg.arg1 );
				break;
			}
			case -516 :
			{
				showIme(true, m_etFormula);
				
				int currentEditStatus = m_oSheetCoreStatusHelper.getEditMode();
				String currentText = null;
				// In edit mode 16 with a cell being edited, the existing text is kept so the
				// function is inserted into it; otherwise the formula box is cleared.
				if( currentEditStatus == 16 && isEditingCell() )
					currentText = m_etFormula.getText().toString();
				else
					m_etFormula.setText("");
				
				if( m_etFormula.isFormulaBeingEditted() )
					m_oCoreInterface.sheetCharInput();
				
				String szFuncName = oBundle.getString("szName");
				// The cursor target is the length of the name as received, taken before the name
				// is merged with the existing text.
				final int idx = szFuncName.length();
				m_oSheetCoreStatusHelper.setEditMode(16);
				
				if( currentText != null && currentText.length() > 0 )
				{
					// replace the current selection with the function name, without its first character
					szFuncName = currentText.substring(0, m_etFormula.getSelectionStart())
							+ szFuncName.substring(1, szFuncName.length())
							+ currentText.substring(m_etFormula.getSelectionEnd());
				}
				
				m_etFormula.setText(szFuncName);
				m_etFormula.requestFocus();
				m_oCoreInterface.sendSheetFocusEvent();
				// The selection is set in a posted runnable so it runs after setText and the focus
				// change have been processed.
				m_oHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							int index = idx;
							// If the text is no longer than the target index, the cursor goes to
							// that index; otherwise it goes to the end of the text.
							if( m_etFormula.length() <= index )
							{
								m_etFormula.setSelPosition(new int[] {index, index});
								m_etFormula.setSelection(index);
							}
							else
							{
								m_etFormula.setSelection(m_etFormula.length());
							}
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			}
			// formula edit text cursor position
			case -515 :
			{
				int nPos = oBundle.getInt("nPos", -1); 
				// setSelection only runs for a position inside the text, but setSelPosition is
				// stored even when nPos is -1.
				if( nPos >= 0 && m_etFormula.getText() != null && m_etFormula.getText().length() >= nPos )
					m_etFormula.setSelection( nPos );
				m_etFormula.setSelPosition(new int[] {nPos, nPos});
				
				break;
			}
			case -514 :
			{
				m_etFormula.requestFocus();
				break;
			}
			// formula edit text selection range
			case -513 :
			{
				if(oBundle != null)
				{
					int nStart = oBundle.getInt("nStart", -1);
					int nEnd = oBundle.getInt("nEnd", -1);
					
					// Negative or missing bounds are clamped to 0 before being stored.
					nStart = (nStart < 0) ? 0 : nStart;
					nEnd = (nEnd < 0) ? 0 : nEnd;
										
					m_etFormula.setSelPosition(new int[] {nStart, nEnd});
							
					try{
						if (m_etFormula.isFocused() || m_oSheetCoreStatusHelper.isSelectionFunctionMode())
							m_oHandler.post(new Runnable() {

								@Override
								public void run() {
									m_etFormula.onSetEditSelection();

								}
							});
					} catch(IllegalAccessError E)
					{
						m_etFormula.setSelPosition(new int[] {0, 0});						
					}
				}
				break;
			}
			case -512 :
			{
				if( oBundle != null && m_etFormula != null )
				{
					// Marks the text as coming from the engine before setText, so both the formula
					// bar and the cell editor show the same engine text.
					m_etFormula.onInputFromEngine(true);
					String CellText = oBundle.getString("CellString");
					// A missing cell string clears both editors.
					if( CellText == null )
					{
						m_etFormula.setText("");
						m_etCell.setText("");
						break;
					}
					m_etFormula.setText(CellText);
					m_etCell.setText(CellText);
				}
				break;
			}
			case -292 :
				super.handleMessage(msg);
				break;
			case -286 :
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;
			case -285 :
				super.handleMessage(msg);
				break;
			case -281 :
			{	
				super.handleMessage(msg);
				
				if( m_oSheetbar != null ) {
					m_oSheetbar.setSelectedSheet(m_oCoreInterface.getCurrentSheetIndex());						
				}
					
				// Unlike the line above, this is called without a null check on m_oSheetbar.
				m_oSheetbar.moveSheetbarScroll(m_oCoreInterface.getCurrentSheetIndex());
				
				syncPageIndex(m_oCoreInterface.getCurrentSheetIndex()+1);	
				// Sends -517 so protection state is re-evaluated for the newly selected sheet;
				// msg.arg1 is 0 there, which onSheetProtectionChanged ignores.
				m_oHandler.sendEmptyMessage(-517);
				break;
			}
			case -278 :
				super.handleMessage(msg);
				break;
			case -276 :
				super.handleMessage(msg);
				break;
			case -268 :
				super.handleMessage(msg);
				break;
			case -267 :
				showIme(true);
				break;
			case -266 :
			case -265 :
			case -264 :
			case -260 :
				super.handleMessage(msg);
				break;
			case -261 :
			{
				if( m_oSheetbar != null )
				{
					int nIndex = oBundle.getInt("nIndex");
					// The selected tab is not changed while the chart data range bar is shown.
					if( nIndex >= 0 && (m_oChartDataRangeBar == null || !m_oChartDataRangeBar.isShown()) )
						m_oSheetbar.setSelectedSheet(nIndex);
				}
				
				if( mProgressDialog != null && mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				
				setEngineInProgress(false);
				dismissInlinePopup();
				
				// protected sheet or pivot table: leave keypad, pen and drawing modes
				if( m_oCoreInterface.isCurrentSheetProtected() && (mFindCallback == null || !mFindCallback.isShow())
						|| IsPivotTableInSheet() )
				{
					hideSheetKeypad();
					
					UxGestureDetector oGesture = getSurfaceView().getGestureDetector();
					if( oGesture != null && oGesture instanceof UxFreeDrawGestureDetector
							&& ((UxFreeDrawGestureDetector) oGesture).getPenMode() != 0 )
					{
						((UxFreeDrawGestureDetector) oGesture).setPenMode(0, false);
					}
					
					if( isShowingDrawingToolbar() )
					{
						mDrawingToolbar.show(false);
						onStopDrawingMode();
					}
				}
				
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;
			}
			
			default:
			{
				super.handleMessage(msg );
				
				// Positive message codes are treated as string resource ids and shown as a toast.
				if( msg.what > 0 )
				{
					showToast(msg.what, 0);
				}

				break;
			}
		}
	}

	private void onSheetProtectionChanged( int resultCode )
	{
		// -5, -22 and -40 report a failed protection change; 1 means success and refreshes the
		// protected menu and sheet bar.
		switch( resultCode )
		{
			/* display error message */
			case -5:
			case -22:
			case -40:
				showToast(R.string.string_errmsg_change_protection_with_password, 0);
				break;
				
			/* change UI state */
			case 1:
			{
				if (m_oCoreInterface.isCurrentSheetProtected()) {
					OnProtectedMenu(true);
				} else {
					OnProtectedMenu(false);
				}
				if (m_oSheetbar != null)
					m_oSheetbar.constructSheetbar();
				break;
			}
			/* do nothing */
			default:
				break;
		}
	}

	@Override
	protected int getContexResID() {
		return 0;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Orientation handling runs only when the orientation actually changes.
		if( m_nOrientation != newConfig.orientation )
		{
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		
		// The first configuration only records the locale; later changes also update the menus,
		// bars and engine locale.
		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if (!newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
			m_oCoreInterface.setLocale(EditorUtil.getLocaleType(m_oLocaleType));
		}

		m_nOrientationState = newConfig.orientation;
		
		if( m_oSheetbar != null )
		{
			m_oSheetbar.dissmissPopupButton();
			if( m_oSheetbar.getHandler() != null ) 
				m_oSheetbar.getHandler().sendEmptyMessageDelayed(-532, 500L);
		}

		// The base class is called last, after the sheet-specific state has been updated.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		if (m_oAutoFilterDlg != null && m_oAutoFilterDlg.isVisible())
			m_oAutoFilterDlg.dismiss();
		if (m_oDataValidationDlg != null && m_oDataValidationDlg.isVisible())
			m_oDataValidationDlg.dismiss();
		
		if (getViewMode() == 0) {
			if (m_oEditModeSheetBarList != null)
				m_oEditModeSheetBarList.onChangeOrientation(orientation);
		}
		
		// show the memo again so it is laid out for the new orientation
		if (mIsPhone && isMemoShowing()) {
			boolean isEditing = m_oMemo.isEditing();
			m_oMemo.setMemo();
			m_oMemo.hide();
			m_oMemo.show(isEditing);
		}
			
		super.onChangeOrientation(orientation);
	}
	
	@Override
	protected void onChangeLocale() {
		invalidateOptionsMenu();
		
		if (m_oCoreStatusHelper != null)
			m_oCoreStatusHelper.update();
		
		if (m_oFormulaBar != null)
			m_oFormulaBar.onLocale();
		
		if (m_oSheetbar != null)
			m_oSheetbar.onLocale();		
		
		super.onChangeLocale();
	}
	
	@Override
	public void replaceGalleryImage()
	{	
		super.replaceGalleryImage();
	}
	
	private void initializeSheetEngine()
	{
		m_oCoreInterface.sheetDrawFormulaRange( true, false);
		m_oCoreInterface.sheetSetFormulaRangeColor(m_etFormula.getFormulaColorTable());
	}

	protected void initSheetBar() 
	{
		// Tablets use one persistent sheet bar with a tab indicator; phones place the view-mode
		// bar in the ribbon container.
		if( mIsTablet )
		{
			if( m_oSheetbar == null ) {
				m_oSheetbar = new UiSheetbar(this);
				m_oSheetbar.createView();
			}
			
			m_oSheetbar.show(true);
			
			ViewStub stub = (ViewStub) findViewById(R.id.stub_sheetbar_view_tab_indicator);
			if (stub != null)
				stub.inflate();
			
			m_oSheetbarIndicator = (ImageView) findViewById(R.id.sheetbar_view_tab_indicator);			
		}
		else
		{
			if (m_oViewModeSheetBar == null) {
				m_oViewModeSheetBar = new UiSheetbar(this);
				FrameLayout ribbonCustomContainer = mRibbonProvider.getRibbonTabGroupManager().getCustomContainerView();
				LayoutInflater.from(this).inflate(R.layout.layout_import_sheetbar_holder, ribbonCustomContainer);
				ribbonCustomContainer.findViewById(R.id.sheetbar_holder).setBackgroundResource(0);
				ribbonCustomContainer.findViewById(R.id.phone_right_divider).setVisibility(View.VISIBLE);
				m_oViewModeSheetBar.createView((LinearLayout)ribbonCustomContainer.findViewById(R.id.sheetbar_holder));
				mRibbonProvider.getRibbonTabGroupManager().setTopLineBackgroundColor(getResources().getColor(R.color.sheet_bar_top_line));
			}
			
			// A new edit-mode list is created on every call, while the view-mode bar is built only
			// once.
			this.m_oEditModeSheetBarList = new UiRibbonSheetBarList(this);
			
			// A new file starts with the edit-mode sheet list; an existing file uses the view-mode
			// bar.
			if ( isNewFile() )
				m_oSheetbar = m_oEditModeSheetBarList;
			else
				m_oSheetbar = m_oViewModeSheetBar;
		}
	}
	
	protected void initFormulaBar()
	{
		if (m_oFormulaBar == null) {
			m_oFormulaBar = new UiFormulaBar(this);
			m_oFormulaBar.createView();
		}
		
		showFunctionbar(false);
		
		// m_etFormula is set only here, so this must run before initializeSheetEngine and
		// initSheetKeypad use it.
		m_etFormula = m_oFormulaBar.getFormulaEditText();
	}
	
	protected void initChartDataRangeBar() 
	{
		if( m_oChartDataRangeBar == null )
		{
			m_oChartDataRangeBar = new UiChartDataRangeBar(this);
			
			m_oChartDataRangeBar.createView();
		}
	}

	protected void initSheetKeypad() 
	{
		m_etFormula.setOnKeyPreImeListener(m_oOnKeyPreImeListener);
		((PreImeEditText) m_etCell).setOnKeyPreImeListener(m_oOnKeyPreImeListener);
	}
}
