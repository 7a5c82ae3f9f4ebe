package com.privenex.office.sheet;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.privenex.common.UDM;
import com.privenex.common.UxPopupPositionHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.bookclip.BookClipHelper;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxSheetGestureDetector;
import com.privenex.office.gesture.UxSheetViewerGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.privenex.office.uxcontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiAutomaticFormulaDlgFragment;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import java.util.ArrayList;

public class UxSheetEditorActivity extends UxDocEditorBase
implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener
   		   , com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE, com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS
   		   , com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{
	
	protected UiSheetBarInterface 		m_oSheetbar;
	protected UxSheetCoreStatusHelper	m_oSheetCoreStatusHelper	= null;
	protected UiCoreEventListener		m_oEventListener			= null;

	protected ICoSheetEditorCB					m_oSheetCB 				= null;

	// Function Bar
	protected UiFormulaBar				m_oFormulaBar;
	
	
	protected EV.SHEET_CELL_INFO	m_oCellRangeInfo = null;
	EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;
	
    private int						m_nOrientationState = 0;
    private int						m_nBeforeOrientationState = 0;

    protected UiFormulaEditText 	m_etFormula = null;
	protected EditText 				m_etCell = null;
	
	private LinearLayout m_oCellLayout;
	
	private boolean m_bChangeChartDataRangeProcess;
   
	
	private int m_nOldActiveCellRangeRow1, m_nOldActiveCellRangeCol1, m_nOldActiveCellRangeRow2, m_nOldActiveCellRangeCol2;
	private Rect m_nOldActiveObjectRect;
    
    private int mAutoFilterHandleId;
    private UiAutoFilterDialogFragment m_oAutoFilterDlg;
    private UiDataValidationDiaogFragment m_oDataValidationDlg;
    private ArrayList<Integer> mLoadedSheetNumber;
    
	
	@Override
	public void sendDummyEvent() {
		toolbarDefocus();
		super.sendDummyEvent();
	}
	
	@Override
	public void toolbarDefocus() {		
		m_oSurfaceView.setFocusable( true );
	}
	
	@Override
	public void setGestureDetector(UxDocViewerBase.GestureStatus Mode) {	
		// Viewer, Editor and FreeDraw each get their own sheet detector; any other mode is handed
		// to the base class, which also does its own wiring, so the shared setGestureHandler call
		// below is skipped with return.
		switch (Mode) {
			case Viewer:		m_oGestureDetector = new UxSheetViewerGestureDetector(this,  m_oSurfaceView, mEvViewerObjectProc, this );		break;
			case Editor:		m_oGestureDetector = new UxSheetGestureDetector(this,  m_oSurfaceView, m_oEventListener, m_oCaretHandler, mEvObjectProc, this);		break;
			case FreeDraw:		m_oGestureDetector = new UxFreeDrawGestureDetector(this,  m_oSurfaceView, mEvViewerObjectProc, this );		break;
			default:			super.setGestureDetector(Mode);		return;
		}
		m_oSurfaceView.setGestureHandler( m_oGestureDetector );
	}

	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();
	}
	
	@Override
	protected void onLoadCompleteLegacyStep()
	{
		super.onLoadCompleteLegacyStep();
		initializeSheetEngine();
        // The status helper is built only once, here, as the sheet subtype;
        // m_oSheetCoreStatusHelper is the same object under its sheet type and stays null until
        // this point, so callers that run earlier must not use it.
        if( m_oCoreStatusHelper == null ) {
        	m_oCoreStatusHelper = new UxSheetCoreStatusHelper( this, m_oClipBoard, mEvObjectProc );
        	m_oSheetCoreStatusHelper = (UxSheetCoreStatusHelper)m_oCoreStatusHelper;
        }

		// Everything below runs only when the load reported no processing error; on error the
		// sheet bar, surface listener, cell info and autofilter bitmaps are left unset.
		if ( !m_bProcessingError )
		{
			// Sheet legacy에서도 new file에 대한 처리가 필요할 수 있다.
			if( isNewFile() ){
				new BookClipHelper().DeleteFile( m_strFilePath );
				m_oHandler.sendEmptyMessageDelayed(-1301 , 500);
			}
			if(isNewTemplateFile()){
				new BookClipHelper().DeleteFile( m_strFilePath );
				m_oHandler.sendEmptyMessageDelayed(-1301 , 500);
			}
			
			// View mode 1 hides the function bar and mode 0 shows it; any other mode leaves it as
			// it was.
			if(getViewMode() == 1){
				showFunctionbar(false);
			}else if(getViewMode() == 0){
				showFunctionbar(true);
			}
			
			if (m_oSheetbar != null) {
				m_oSheetbar.constructSheetbar();
			}
			
			m_oSurfaceView.setOnSurfaceChangedListener(this);
			
			// The cell info is cached here, before mLoadedSheetNumber is set up, and is fetched
			// again in isIncludeAutofilterInSelectedCellRange before each use.
			m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
			if(mLoadedSheetNumber == null)
				mLoadedSheetNumber = new ArrayList<Integer>();
			
			String bitmapPath[] = getBitmapPath();
			
			// This checks m_oCoreInterface for null, yet the getSheetCellInfo call above has
			// already dereferenced it.
			if(m_oCoreInterface != null)
				m_oCoreInterface.setAutofilterButtonConfigurationEx(bitmapPath);
		}
	}

	@Override
	protected void onLoadCompleteFinalStep()
	{
		super.onLoadCompleteFinalStep();
	}
	
	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		
		if (m_oSheetbar != null) {
			m_oSheetbar.constructSheetbar();
		}
		
		// The search runs only for a non-empty key and is posted 100 ms later, so it starts after
		// the load-complete work in this call has finished.
		if(m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0){
			
            Runnable findnext = new Runnable() {
            	@Override
            	public void run() {
                	m_oCoreInterface.sheetFindText(m_sOpenSearchKey, false, false, true, true);
                	startActionMode(mFindCallback);
                    mFindCallback.setFindText(m_sOpenSearchKey);
            	}
            };
            Handler handler = new Handler();
            handler.postDelayed(findnext, 100);
		}
		
		if(IsPivotTableInDoc() ) {
			showToast( getString(R.string.dm_cannot_modified_pivottable_sheet), Toast.LENGTH_SHORT);
		}
	}
	/**
	 * The list may be created here or in onLoadCompleteLegacyStep, whichever runs first. Sheet
	 * numbers are appended in arrival order and duplicates are kept.
	 */
	public void OnSheetPartialLoad (int sheetNumber) {
		if(mLoadedSheetNumber == null)
			mLoadedSheetNumber = new ArrayList<Integer>();
		mLoadedSheetNumber.add(sheetNumber);
	}
	
	public void onAutoFiltered(int a_nHandleId, int a_nCount, String[] a_szfilterObjArr, int a_nFocusedIndex, boolean[] a_baCheckedItemArr, int[] a_nCellPos) {
		// A new filter dialog is created only when none exists or the current one is hidden, so a
		// second call while it is visible is ignored, along with its handle id.
		if(m_oAutoFilterDlg == null || (m_oAutoFilterDlg != null && !m_oAutoFilterDlg.isVisible())){
			mAutoFilterHandleId = a_nHandleId;
			this.m_oAutoFilterDlg = new UiAutoFilterDialogFragment(this, a_nHandleId, a_nFocusedIndex, a_szfilterObjArr, a_baCheckedItemArr);
			// The popup anchor is set to the selected object's area before show(), so the dialog
			// is placed next to that object.
			UxPopupPositionHelper.getInstance().setSelectedObjectArea(getObjectHandler().getActuallObjectRect());
			m_oAutoFilterDlg.show();
		}
	}
	
	public void onDataValidation(String[] a_szfilterObjArr, int[] a_nCellPos, int a_Value2) {
		m_oDataValidationDlg = new UiDataValidationDiaogFragment(this, a_szfilterObjArr, a_Value2);
		m_oDataValidationDlg.show(getSupportFragmentManager(), "UiDataValidationDiaogFragment");
	}
	
	public void OnSheetDataValidationError()
	{
		String strMessage = getString(R.string.msg_data_valid_err_enter_default);
		
		Dialog dialog = DlgFactory.createDefaultDialog( this, 
				null, 
				0, 
				strMessage, 
				getString( R.string.cm_btn_yes), 
				getString( R.string.cm_btn_no), 
				null, 
				true,
				new DialogListener() {
			
			@Override
			public void onClickDialogItem(	boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
				// Yes sends 0 and No sends 1 to the engine; either way the data-valid state is
				// then cleared.
				if(bPositive){
					CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 0);
				}
				else{
					CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 1);	
				}
				setDataValid(false);
			}
		});
		dialog.show();

	}
	
	public void OnDisableAllMenu() {
	}

	public void OnEnableMenu() {
		int objecttype = mEvObjectProc.getObjectType();
		
		// The formula bar is enabled only when no cell is being edited, the object type is neither
		// 8 nor 5, the find bar is not shown and the drawing toolbar is hidden. Otherwise it is
		// left unchanged, not disabled.
		if(		!isEditingCell()
			&&	objecttype != 8
			&&	objecttype != 5
			&&	( mFindCallback == null || mFindCallback.isShow() == false )
			&&	isShowingDrawingToolbar() == false
		)
		{
			m_oFormulaBar.setEnable(true);
		}
	}
	
	public void onEnableEditPanel(boolean isEnable) {
		if(getViewMode() != 0){
		}
	}
	
	@Override
	public void OnProtectedMenu(boolean isProtected) {
		// Undo and redo are changed only in view mode 0. When not protected, they follow the
		// status helper's canUndo and canRedo; if the helper is null they keep their current
		// state.
		if (getViewMode() == 0) {
			if (menuUndo != null) {
				if (isProtected) 
					menuUndo.setEnabled(false);
				else {
					if (m_oCoreStatusHelper != null) {
						menuUndo.setEnabled(m_oCoreStatusHelper.canUndo());
					}
				}
			}
			
			if (menuRedo != null) {
				if (isProtected) 
					menuRedo.setEnabled(false);
				else {
					if (m_oCoreStatusHelper != null)
						menuRedo.setEnabled(m_oCoreStatusHelper.canRedo());
				}
			}
		}
		
		if(m_oFormulaBar != null){
			m_oFormulaBar.setEnable(isProtected ? false : true);
		}
		
		mRibbonProvider.updateRibbonUnitState();
	}
	
	@Override
	public void showAutomaticFormulaDlg() {
		UiAutomaticFormulaDlgFragment dlg = new UiAutomaticFormulaDlgFragment();
		dlg.setListener(new UiAutomaticFormulaDlgFragment.AutomaticFormulaListener() {
			@Override
			public void onAutomaticFormulaItemClick(int position) {
				// Negative positions are ignored; only indices of 0 or more reach the engine.
				if (position >=0) {
					m_oCoreInterface.setAutoFormula(position);
				}
			}
		});
		
		dlg.show(getFragmentManager(), "file_save");
	}
	
	public void CheckFunctionBar() {
		// Before load is complete the engine state is not read, so the bar is left untouched.
		if ( m_bLoadComplete == false) { return; }
		
		int objType = mEvObjectProc.getObjectType();
		boolean currentSheetProtected = m_oCoreInterface.isCurrentSheetProtected();
		// This uses the non-short-circuit &, so isCurrentSheetProtected has already been evaluated
		// either way. Protection, a password document or a pivot table disables the bar ahead of
		// every other branch.
		if((m_oCoreInterface.getSheetFormatInfo().bProtectionLocked == 1 & currentSheetProtected) || m_oCoreInterface.isPasswordDoc() || IsPivotTableInSheet())
			m_oFormulaBar.setEnable(false);
		else if ( m_etFormula.isFormulaBeingEditted() ) {
			// Inline cell editing Mode.
			m_oFormulaBar.toggleOkBtnCarriageReturnBtn();

		}
		else if(m_oFormulaBar != null && m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1 == -1 &&
				objType != 8 &&
				objType != 5 &&
				objType != 9 &&
				objType != 7 &&
				objType != 6 &&
				objType != 0
		){
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 8 ||
				objType == 5 || 
				objType == 9 || 
				objType == 7 ||
				objType == 6 )
		{
			m_oFormulaBar.setEnable(false);
			if(objType != 0)
			m_oFormulaBar.clearFxEdit();
		}
		else if ( objType == 12 || objType == 11)
		{
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 12
				&& Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol2
				- m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1) > 0 )
		{	
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 11
				&& Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow2
						- m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow1) > 0 )
		{	
			m_oFormulaBar.setEnable(false);
		}
		
		else if(m_bChangeChartDataRangeProcess) {
			showChartDataRangeBar(true);
		}
		else {
			// [Main cell] edit.
			m_oFormulaBar.setEnable(true);
			m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
		}
		
	
	}
	
	public void hideCellEditText() {

		if ( m_oCellLayout.getVisibility() != View.GONE ) {
			m_oCellLayout.setVisibility(View.GONE);
		}
	}
	
	public void OnSetFormulaFieldText(final String str, boolean bIsCurrentEditSheet)
	{
		if (m_etFormula != null) {
			runOnUiThread( new Runnable() {	@Override public void run() {
				final String CellText = str;

				// The empty string clears both fields. The length check further down is always
				// true at that point, so its else branch is never reached.
				if ( CellText.equals("") ) {
					m_etFormula.setText("");
					m_etCell.setText("");
				}
				else {
					try {
						if ( CellText.length() > 0 ) {
							
							if ( isEditingCell() )
							{
								// The edit mode is chosen before setText, based on the formula
								// field's current content: 16 when it holds a formula, 4
								// otherwise.
								if(m_etFormula.hasFormula()) {
									m_oSheetCoreStatusHelper.setEditMode(16);
								}
								else {
									m_oSheetCoreStatusHelper.setEditMode(4);
								}
							}
							
							// The text is flagged as engine input before setText, so text-change
							// handling can tell it apart from user typing.
							m_etFormula.onInputFromEngine(true);
							m_etFormula.setText(CellText);

							m_etCell.setText(CellText);
						}
						else {
							
							m_etFormula.removeTextChangeListener();
							m_etFormula.setText(""); 
							m_etFormula.resetTextChangeListener();
						}
					} catch ( Exception e ) {
						e.printStackTrace();
					}
				}
			}});
		}
	}
	
	
	public void OnSetFormulaFieldSelection(int nStartPos, int nEndPos)
	{
		if((m_oFormulaBar != null && m_etCell != null) && m_oSheetCoreStatusHelper != null){
		
			// Negative positions from the engine are clamped to 0. For example, (-1, 3) becomes
			// (0, 3).
			if(nStartPos<0){
				nStartPos = 0;
			}
			if(nEndPos<0){
				nEndPos = 0;
			}
			
			m_etFormula.setSelPosition(new int[] {nStartPos, nEndPos});
			
			try {
				if (m_etFormula.isFocused()
						&& (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula())) {
					m_etFormula.onSetEditSelection();
	
				}
	
			} catch (IllegalAccessError e) {
	
				// If the selection cannot be applied, the caret falls back to the start.
				m_etFormula.setSelPosition(new int[] { 0, 0 });
			}
		}
	}	
	
	
	public void OnSetFormulaSelectionEnabled(int nEnabled)
	{
	}
	
	public boolean isEditingCell() {
		return m_etFormula.isFocused();

	}

	@Override
	public void setEvListener() {
		// The sheet callback is registered in two of the listener slots; the others are null.
		m_oCoreInterface.setListener( m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null );
	}
	
	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
		if(m_nBeforeOrientationState != m_nOrientationState)
		{
			if ( m_etCell != null && m_etFormula != null ) {
				if ( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() ) {
					if ( m_oCellLayout.getVisibility() != View.GONE ) {
					}
				}
			}
		}
	}
	
	public boolean toggleInlineCellMode() {
		boolean bSuccess = false;

		if ( m_etFormula.isEnabled() == true) {
			m_etFormula.requestFocus();
			bSuccess = true;
		}
		return bSuccess;
	}
		
	public void sheetFilterCommand(int a_nHandleId, int indexedCell, boolean fixedItem, String[] commandString)
	{
		m_oCoreInterface.setSheetFilterCommand(a_nHandleId, indexedCell, fixedItem, commandString);
	}
	
	public void OnSheetAutoFilterContext(int[] a_aFilterRange, int[] a_aIndexRange, int[] a_aDataRange, int[] a_aStartRange) {
		// The context object is fetched once and then reused. Each array must hold at least 4
		// values in the order row1, col1, row2, col2.
		if ( m_sAutoFilterContext == null )
			m_sAutoFilterContext = m_oCoreInterface.getSheetAutoFilterContext();
		
		m_sAutoFilterContext.tFilterRange.nRow1 = a_aFilterRange[0];
		m_sAutoFilterContext.tFilterRange.nCol1 = a_aFilterRange[1];
		m_sAutoFilterContext.tFilterRange.nRow2 = a_aFilterRange[2];
		m_sAutoFilterContext.tFilterRange.nCol2 = a_aFilterRange[3];
		
		m_sAutoFilterContext.tIndexRange.nRow1 = a_aIndexRange[0];
		m_sAutoFilterContext.tIndexRange.nCol1 = a_aIndexRange[1];
		m_sAutoFilterContext.tIndexRange.nRow2 = a_aIndexRange[2];
		m_sAutoFilterContext.tIndexRange.nCol2 = a_aIndexRange[3];
		
		m_sAutoFilterContext.tDataRange.nRow1 = a_aDataRange[0];
		m_sAutoFilterContext.tDataRange.nCol1 = a_aDataRange[1];
		m_sAutoFilterContext.tDataRange.nRow2 = a_aDataRange[2];
		m_sAutoFilterContext.tDataRange.nCol2 = a_aDataRange[3];
		
		m_sAutoFilterContext.tStartRange.nRow1 = a_aStartRange[0];
		m_sAutoFilterContext.tStartRange.nCol1 = a_aStartRange[1];
		m_sAutoFilterContext.tStartRange.nRow2 = a_aStartRange[2];
		m_sAutoFilterContext.tStartRange.nCol2 = a_aStartRange[3];
	}
	
	public boolean isIncludeAutofilterInSelectedCellRange() {
		m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
		
		if ( m_oCellRangeInfo != null && m_sAutoFilterContext != null ) {
			// The result is true only when the selection lies fully inside the filter range, edges
			// included. With no cell info or no filter context yet, it is false.
			return m_oCellRangeInfo.tSelectedRange.nCol1 >= m_sAutoFilterContext.tFilterRange.nCol1 &&
					m_oCellRangeInfo.tSelectedRange.nCol2 <= m_sAutoFilterContext.tFilterRange.nCol2 &&
					m_oCellRangeInfo.tSelectedRange.nRow1 >= m_sAutoFilterContext.tFilterRange.nRow1 &&
					m_oCellRangeInfo.tSelectedRange.nRow2 <= m_sAutoFilterContext.tFilterRange.nRow2;
		}
		else
			return false;
	}
	
	public void setOldActiveObjectInfo(){
		// The row and column are reset to -1, but Row2 and Col2 keep their previous values and are
		// overwritten only for type 1.
		m_nOldActiveCellRangeCol1 = -1;
		m_nOldActiveCellRangeRow1 = -1;
		m_nOldActiveObjectRect.setEmpty();
		if(mEvObjectProc.getObjectType() == 1) {
			m_nOldActiveCellRangeRow1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1;
			m_nOldActiveCellRangeCol1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1;

			m_nOldActiveCellRangeRow2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2;
			m_nOldActiveCellRangeCol2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2;
		}
		else if(mEvObjectProc.getObjectType() == 196 || mEvObjectProc.getObjectType() == 8 || mEvObjectProc.getObjectType() == 5 || mEvObjectProc.getObjectType() == 6 || mEvObjectProc.getObjectType() == 9) {
			m_nOldActiveObjectRect = mEvObjectProc.getSelectionRect();
		}
	}
	
	public boolean isSelectActiveObject(){
		if(mEvObjectProc.getObjectType() == 1) {
			// A cell selection counts as unchanged only when all four corners of the active range
			// match the saved ones.
			return	(m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2 == m_nOldActiveCellRangeCol2	&&	m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2 == m_nOldActiveCellRangeRow2) &&
					(m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1 == m_nOldActiveCellRangeRow1 && m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1 == m_nOldActiveCellRangeCol1);
		}
		else if(mEvObjectProc.getObjectType() == 196 || mEvObjectProc.getObjectType() == 8  || mEvObjectProc.getObjectType() == 5 || mEvObjectProc.getObjectType() == 6 || mEvObjectProc.getObjectType() == 9) {
			return m_nOldActiveObjectRect.equals(mEvObjectProc.getSelectionRect());
		}
		else
			return false;
	}
	
	@Override
	public void showMemoInViewerMode(){
		if(isSelectActiveObject() && getbMemoText() && mEvObjectProc.getObjectType() == 1)
			showMemo();
			
	}
	
	@Override
	public void showHyperLinkInViewerMode(){
		runHyperlink();
	}
	
	@Override
	public void openObjectInlinePopup(boolean bFocusable) {
		// Inline cell editing 중인 경우 choose cell popup 표시 막음
		if ( !m_etFormula.isFormulaBeingEditted() && ( m_oAutoFilterDlg == null || (m_oAutoFilterDlg != null && !m_oAutoFilterDlg.isVisible() ) ) ) {
			super.openObjectInlinePopup(bFocusable);
		}
	}
	
}
