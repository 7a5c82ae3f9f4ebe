package com.privenex.office.sheet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.common.CoNotification;
import com.privenex.common.UDM;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.tutorial.target.TargetInfo;
import java.util.ArrayList;

/*
 * Activity that drives spreadsheet editing: cell-editing flow, formula bar handling,
 * pivot table and chart notices, range input callbacks, and lifecycle and touch hooks.
 */
public class UxSheetEditorActivity extends UxDocEditorBase implements 	UDM.USER_DEFINE_MESSAGE,
																		UxSurfaceView.OnSurfaceChangedListener,
																		com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
																		com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
																		com.privenex.office.evengine.E.EV_SHEET_FORMAT,
																		com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM{	
	
	protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
	
	protected ICoSheetEditorCB m_oSheetCB = null;
	
	protected EV.SHEET_FORMAT_INFO m_oCellFormatInfo = null;
	
	private int m_nBeforeOrientationState = Configuration.ORIENTATION_UNDEFINED;
	
	protected UiFormulaEditText m_etFormula = null;
	protected EditText m_etCell = null;
	private int m_nFormulaSheetIndex;
	
	private boolean m_bExistPivotTableInCurrentSheet;
	private boolean m_bExistPivotTableInDocument;
	private int m_nPivotSheetIndex;
	private int m_nAutoFilterStart;
	
	/* Formula Bar */
	protected UiSheetBarInterface m_oSheetbar;
	protected EditText mTextboxEditText;	// Shape에서 Edit Textbox사용
	protected UiFormulaBar m_oFormulaBar;
	private LinearLayout m_oCellLayout;

	private boolean m_bChartLogYAxis;
	OnSetDataRangeListener mOnSetDataRangeListener;
	private OnRangeInputFieldTextListener	mRangeInputFieldTextListener;
	private final OnRangeInputFieldTextListener.RangeInputFieldData	m_oRangeInputFieldData;
	private boolean mFocusActiveObject;
	/* sheet Loading progress */
	private ArrayList<Integer> mLoadedSheetNumber;
	
	private boolean	mbTextboxSelectionActionMode;
	private boolean m_bProgressFlicking;

	private SheetFormulaErrInfoPopupWindow mFEPopup;

	public void updateSheetbar()
	{
		if( m_oSheetbar != null && m_oSheetbar.getHandler() != null){
			// Removing a pending message 0 before sending a new one collapses a burst of calls
			// into a single sheet bar refresh.
			if ( m_oSheetbar.getHandler().hasMessages( 0 ) ){
				m_oSheetbar.getHandler().removeMessages( 0 );
			}

			m_oSheetbar.getHandler().sendEmptyMessage( 0 );
		}
	}

	/**
	 * Commits the cell edit and hides the soft keyboard. nConfirm is passed through unchanged to
	 * the engine as the input-confirm code.
	 */
	public void commitCellEditing(final int nConfirm) {
		commitCellEditing(nConfirm, true);
	}
	
	public void commitCellEditing(final int nConfirm, boolean bHideIme) {
		// A value of zero or more means a formula started on another sheet. The sheet bar is moved
		// back to that sheet and the index is reset to -1 so this happens once per commit.
		if( m_nFormulaSheetIndex >= 0){
			// The sheet bar is a view, so its selection change is posted to the UI thread. The
			// index is cleared right after posting, so the runnable reads the field after it is
			// already -1 unless it runs first.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_oSheetbar.setSelectedSheet(m_nFormulaSheetIndex);
					if (m_oSheetbar.getNativeView() != null){
						m_oSheetbar.getNativeView().invalidate();
					}
				}
			});
			m_nFormulaSheetIndex = -1;
		}
		
		// The engine must receive the confirm before the formula bar and edit mode are reset,
		// because those resets describe the state after the commit.
		m_oCoreInterface.sendSheetInputField(nConfirm);
			
		m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
		m_etFormula.setFormulaBeingEditted(false);
		
		if ( m_oSheetCoreStatusHelper != null ){
			m_oSheetCoreStatusHelper.setEditMode( 1 );
		}
		
		// The inline cell editor is hidden and focus goes back to the surface view, so later
		// keystrokes no longer reach the cell editor.
		m_oCellLayout.setVisibility( View.GONE );
		m_oSurfaceView.requestFocus();
		if(bHideIme) {
			hideSheetKeypad();
		}else {
			// The keyboard is kept up only while another cell is still being edited. Otherwise
			// message -1313 is sent to the handler after a 200 ms delay.
			if( !isEditingCell() ) {
				m_oHandler.sendEmptyMessageDelayed(-1313, 200);
			}
		}
	}
	
	/**
	 * Cell editing is refused on a protected sheet with a locked cell, or on a sheet with a pivot
	 * table. In either case the keyboard is hidden and a toast explains why.
	 */
	public void onStartCellEditing() {
		CoLog.d("UxSheetEditorActivity", "onStartCellEditing()");
		boolean currentSheetProtected = m_oCoreInterface.isCurrentSheetProtected();
		// A non-short-circuit & is used, so getSheetFormatInfo() is always called even when the
		// sheet is not protected.
		if ( (m_oCoreInterface.getSheetFormatInfo().bProtectionLocked == 1 & currentSheetProtected) )
		{
			showIme( false );
			showToast( getString( R.string.string_errmsg_cannot_modified_protect_sheet ), Toast.LENGTH_SHORT );
		}
		else if( IsPivotTableInSheet() )
		{
			showIme( false );
			showToast( getString(R.string.dm_cannot_modified_pivottable_sheet) , Toast.LENGTH_SHORT);
		}
		else
		{
			EvObjectProc.OBJECT_INFO oCellInfo = getObjectHandler().getObjectInfo();
			// Editing starts only when the selected object is a cell (type 1) and its range
			// touches the surface bounds on at least one side. The checks are joined with OR, not
			// AND.
			if( oCellInfo != null && oCellInfo.mObjectType == 1 &&
				(oCellInfo.startRangePoint.x >= getSurfaceView().getLeft() ||
				oCellInfo.startRangePoint.y >= getSurfaceView().getTop() ||
				oCellInfo.endRangePoint.x <= getSurfaceView().getRight() ||
				oCellInfo.endRangePoint.y <= getSurfaceView().getBottom()) )
			{
				// The flag makes the next changeScreen keep the active cell in view when the
				// keyboard resizes the screen.
				setFocusActiveObject();
				// Edit mode 16 is set when the cell may not be edited, for example during formula
				// range selection, find, sheet rename, protection or when a pivot table is
				// present.
				if ( !canEditCell() ){
					m_oSheetCoreStatusHelper.setEditMode( 16 );
				}

				makeCellEdit( true );
				moveCellInlineEdit();
				
				m_oCoreInterface.sendSheetFocusEvent();
			}
		}
	}
	
	/**
	 * All five conditions must hold. Any one of them makes the cell read-only for inline editing.
	 */
	protected boolean canEditCell(){
		return !m_oSheetCoreStatusHelper.isSelectionFunctionMode()
				&& !mFindeStatus
				&& !m_oSheetbar.isRenameMode()
				&& !m_oCoreInterface.isCurrentSheetProtected() 
				&& !IsPivotTableInSheet();
	}
	

	public void setFocusActiveObject() {
		mFocusActiveObject = true;
	}
	
	public void releaseFocusActiveObject() {
		mFocusActiveObject = false;
	}
	
	@Override
	public void changeScreen(int bLandScape, int width, int height) {
		// The focus flag applies to a single screen change only, and it is cleared after the
		// engine call.
		int isFocusInActiveCell = mFocusActiveObject?1:0;
		int isFixedZoom = 1;
		int isFixedView = 0;
		CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height, isFocusInActiveCell, isFixedZoom, isFixedView);
		mFocusActiveObject = false;
	}

	@Override
	public void OnChangedMessageScreen() {
	}                                          
	                                               
	@Override                                     
	public void OnClosedMessageFragment() {          
		super.OnClosedMessageFragment();
	}
	
	@Override
	protected void onChangeZoomMode(boolean bFileSetZoom) {
		// The zoom is applied after a 1 ms post, so it runs after the current layout pass. Values
		// are in engine units: phones use 8000 for new files and 3000 otherwise.
		if(mIsPhone) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if( isNewFile() ){
						m_oCoreInterface.setZoom(8000);						
					}else{														
						m_oCoreInterface.setZoom(3000);
					}
				}
			}, 1);
		}else {
			// On tablets, 5000 is used unless the file is a guide file or sets its own zoom. New
			// template files always get 5000. The other cases use 10000.
			if ( ( !isGuideFile() && !bFileSetZoom ) || isNewTemplateFile() ) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_oCoreInterface.setZoom(5000);
					}
				}, 1);
			} else{			
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_oCoreInterface.setZoom(10000);
					}
				}, 1);
			}
		}		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent a_event) {
		CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent");
		int action = a_event.getAction();
		
		// Only the first finger going down is checked. Moves and multi-touch pass straight through
		// to the superclass.
		if ( (action == MotionEvent.ACTION_DOWN) && a_event.getPointerCount() == 1 ){
			
			// Base type 2 with a focused textbox editor means a shape's text is being edited.
			if(mEvObjectProc != null && mEvObjectProc.getObjectBaseType() == 2){
				if( mTextboxEditText.isFocused() ) {
					Rect oRect = mEvObjectProc.getSelectionRect();
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::Rect:" + oRect.toShortString());
					setFocusActiveObject();
					int[] location = new int[2];
					m_oSurfaceView.getLocationInWindow(location);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::getLocationInWindow::X=" + location[0] + ",Y=" + location[1]);
					// Raw screen coordinates are converted into surface-view coordinates so they
					// can be compared with the selection rect. For example, raw (500, 900) with
					// the surface at (0, 200) gives (500, 700).
					int touchX = (int)(a_event.getRawX() - location[0]);
					int touchY = (int)(a_event.getRawY() - location[1]);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchX:" + touchX);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchY:" + touchY);
					// A tap outside the textbox closes it, unless a text selection action mode is
					// open.
					if( !oRect.contains(touchX, touchY) ) {
						CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::SheetTextboxHide");
						if(!mbTextboxSelectionActionMode) {
							SheetTextboxHide();
						}
					}
				}
			}
		}
		
		return super.dispatchTouchEvent(a_event);
	}

	public int getPrevOrientationStatus(){
		return m_nBeforeOrientationState;
	}
	
	/**
	 * 특정 Cell Editing 시 발생할 수 있는 Error MSG Dialog 출력용 <br>
	 * 예) 필터된 Cell에 셀삽입 Error Dialog 출력.
	 * @param a_nEventType
	 */
	public void CreateCellEventDialog( int a_nEventType ){
		// Only the insert-cell and delete-cell events show a dialog. Any other event type is
		// ignored.
		if ( a_nEventType == R.string.string_sheet_subtoolbar_cell_insert_cell ){
			CoNotification.Error( UxSheetEditorActivity.this, a_nEventType, R.string.string_sheet_error_msg_insert_cell_including_filter);
		}else if ( a_nEventType == R.string.string_contextmenu_object_delete_cell ){
			CoNotification.Error( UxSheetEditorActivity.this, a_nEventType, R.string.string_sheet_error_msg_delete_cell_including_filter );
		}
	}
	
	public void setOnFlickingStatus( boolean a_bProgress ){
		m_bProgressFlicking = a_bProgress;
	}
	
	public boolean getFlickingStatus(){
		return m_bProgressFlicking;
	}
	
	public void callOnFlickingEnd(){
		m_oSheetCB.OnFlickingEnd( );
	}
	
	public void checkRestoreEditStatus(){
		if ( m_etFormula.isFocused() ){
			showSheetKeypad();
		}
	}
	
	/** Refreshes the cached cell format info from the engine. */
	public EV.SHEET_FORMAT_INFO updateCellFormatInfo() {
		m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();
		return m_oCellFormatInfo;
	}
	
	@Override
	public void insertMedia(Uri a_uri) {
		if ( isImageMaskMode() ){
			m_oCoreInterface.setApplyCrop();
			doneImageMaskMode();
		}
		super.insertMedia(a_uri);
	}
	
	@Override
	public void setInsertShapeMode(int shape_id) {
		if( isImageMaskMode() ){
			m_oCoreInterface.setApplyCrop();
			doneImageMaskMode();
		}
		super.setInsertShapeMode(shape_id);
	}
	
	/** 
	 * 현재 Sheet에서 선택영역이 하나인지 또는 뭉친 행렬이 하나인지 판단하는 함수.
	 * @return - 하나면 true이고 그 이상은 false이다.
	 */
	public boolean IsSingleCell() {
		boolean	result = false;
		EV.SHEET_CELL_INFO tData = m_oCoreInterface.getSheetCellInfo();
		
		// nCol1 == -1 means there is no selection, and the result is false.
		if(tData.tSelectedRange.nCol1 != -1) {
			// A 1x1 selection counts as single. For example, rows 3..3 and cols 2..2 give
			// differences of 0.
			if( tData.tSelectedRange.nRow2 - tData.tSelectedRange.nRow1 == 0  && 
		    	tData.tSelectedRange.nCol2 - tData.tSelectedRange.nCol1 == 0) {
				result = true;
		    }
			else if(tData.tActiveRange.nRow1 == tData.tSelectedRange.nRow1 && 
					tData.tActiveRange.nRow2 == tData.tSelectedRange.nRow2 &&
					tData.tActiveRange.nCol1 == tData.tSelectedRange.nCol1 &&
					tData.tActiveRange.nCol2 == tData.tSelectedRange.nCol2 ) {
				result = true;
	    	}
		}
	  
		return result;
	}
	
	
	// Find Action Mode 를 사용하는 Find Toolbar에서 수행될때만 필요한 Callback.
	public boolean isFindActionMode(){
		// This returns false when no find callback exists. isFindReplaceActionMode does not make
		// this check and needs a non-null callback.
		return mFindCallback != null ? mFindCallback.isShow() : false;
	}

	public boolean isFindReplaceActionMode() {
		return mFindCallback.isShow();
	}

	@Override
	public void onImageMaskMode() {
		super.onImageMaskMode();
	}
	
	@Override
	public void doneImageMaskMode() {
	}
	
	@Override
	public boolean onNavigationItemSelected(View view, int position) {
		
		// A pending cell edit is committed with code 6 before switching sheets. On a protected
		// sheet no commit is sent.
		if ( !m_oCoreInterface.isCurrentSheetProtected() ){
			commitCellEditing(6);
		}
		return super.onNavigationItemSelected(view, position);
	}
	
	
	public void OnSheetSort(int result){
		switch ( result ) {
			// Only result -6 is reported to the user. All other sort results are silent.
			case -6:
			{
				showToast(getResources().getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT);
			}
			break;
				
			default:
				break;
		}
	}
	
	public void OnDrawBitmap(int a_nCallId, int a_bShowAutomap, int a_nUpdateActionType, int RectFlag, int[] RectArray ) {
		m_oViewerCB.OnDrawBitmap(a_nCallId, a_bShowAutomap, a_nUpdateActionType, RectFlag, RectArray);
	}

	public void showFormulaErrInfoPopup(Activity aActivity, int x, int y) {
		if(mFEPopup == null){
			mFEPopup = new SheetFormulaErrInfoPopupWindow(aActivity, x, y);
		}else{
			mFEPopup.setLocationXY(x, y);
		}
		
		// Each call toggles the popup. A second call at any position dismisses it, and the object
		// is reused with its location updated.
		if(mFEPopup.isShowing()){
			mFEPopup.dismiss();
		}else{
			mFEPopup.show();
		}
	}

	@Override 
	public void savingCloseAfterCreateThumbnail() {	
		if(m_eSavingType == UxOfficeBaseActivity.SAVETYPE.SavingThenClose){
			finish();
		}
	}
	
	public void OnChartModifyInfo(int a_nType, int nStatus ) {
		// -1 and -5 always show a toast. -2 shows one only when the logarithmic Y axis option was
		// set through setChartLogYAxis.
		if( nStatus == -1) {
			showToast(getResources().getString(R.string.toastpopup_fail_insert_chart_surface), Toast.LENGTH_SHORT);
		}else if(nStatus == -2 && m_bChartLogYAxis ) {
			showToast(getResources().getString(R.string.toastpopup_chart_logY_axis), Toast.LENGTH_SHORT);
		}else if( nStatus == -5) {
			showToast(getResources().getString(R.string.unable_inser_chart_area_type), Toast.LENGTH_SHORT);
		}
	}
	
	public void setChartLogYAxis ( boolean check ) { 
		m_bChartLogYAxis = check;
	}
	
	/** Whether the progress dialog is currently showing. **/
	public boolean isShowProgress() {
		return mProgressDialog.isShowing();
	}

	public void OnSheetPivotTableInDocument(boolean bExistPivotTableInDocument, boolean bExistPivotTableInCurrentSheet) {
		m_bExistPivotTableInDocument = bExistPivotTableInDocument;
		m_bExistPivotTableInCurrentSheet = bExistPivotTableInCurrentSheet;
		// The pivot sheet index is taken from the current sheet at the time of the callback.
		m_nPivotSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
		
		if ( m_bExistPivotTableInCurrentSheet ){
			hideSheetKeypad();
		}

		// The sheet bar is rebuilt through the handler so it can show the new pivot state.
		m_oHandler.post( new Runnable() {
			@Override
			public void run() {
				if (m_oSheetbar != null) {
					m_oSheetbar.constructSheetbar();
				}
			}
		} );
	}
	
	
	public boolean IsPivotTableInDoc(){
		return m_bExistPivotTableInDocument;
	}
	
	public boolean IsPivotTableInSheet(){
		return m_bExistPivotTableInCurrentSheet;
	}
	
	public int getPivotTableSheetIndex(){
		return m_nPivotSheetIndex;
	}
	
	public int getAutoFilterStartState(){
		return m_nAutoFilterStart;
	}
	
	@Override
	protected boolean isEnableFunctionItem(UxOfficeBaseActivity.FUNCTION function){
		boolean result = false;
		
		switch (function) {
		case SAVE:
			// Save and Save As are disabled whenever the document contains a pivot table.
			if(IsPivotTableInDoc()){
				result = false;
			}else{
				result = super.isEnableFunctionItem(function);
			}
			break;
		case SAVE_AS:
			if(IsPivotTableInDoc()){
				result = false;
			}else{
				result = super.isEnableFunctionItem(function);
			}
			break;
		case PRINT:
			// Print is enabled only when IsEmptyDocument returns a non-zero value.
			if ( m_oCoreInterface.IsEmptyDocument() != 0 ){ 
				result = true;
			}
			break;
		default:
			result = super.isEnableFunctionItem(function);
			break;
		}
		
		return result;
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
		     
		super.onWindowFocusChanged(hasFocus);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 110:
			if(resultCode == RESULT_OK){
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The keyboard is shown 500 ms after the returning activity, so the
						// formula field can take focus first.
						showIme(true, m_etFormula);
					}
				}, 500);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	public void onSheetGoToCell(int eEV_SHEET_EDITOR_RESULT) {
		int result = 0;

		switch (eEV_SHEET_EDITOR_RESULT) {
		case 0:
			result = R.string.string_common_msg_dialog_message_error;
			break;
		default:
			break;
		}

		if (result != 0)
			Toast.makeText(this, getText(result), Toast.LENGTH_SHORT).show();
	}

	/* For Range Help */
	public interface OnSetDataRangeListener {
		public void onSetDataRange(String szRange);
	}
	
	/* For Format Chart */
	public interface OnRangeInputFieldTextListener {
		public void OnSetRangeInputFieldText(RangeInputFieldData data);

		class RangeInputFieldData {
			public Object oViewTag;
			public Object oData;

			public RangeInputFieldData(Object oViewTag, Object oData) {
				this.oViewTag = oViewTag;
				this.oData = oData;
			}
		}
	}
	
	public void onSetDataRange(String szRange) {
		if (mOnSetDataRangeListener != null) {
			mOnSetDataRangeListener.onSetDataRange(szRange);
		}
	}

	public void setDataRangeListener(OnSetDataRangeListener listener) {
		mOnSetDataRangeListener = listener;
	}
	
	public void setOnRangeInputFieldTextListener( OnRangeInputFieldTextListener oListener, Object oViewTag )
	{
		mRangeInputFieldTextListener							= oListener;
		// The data object is reused for every callback. The view tag is kept and oData is reset
		// until text arrives.
		m_oRangeInputFieldData.oViewTag					= oViewTag;
		m_oRangeInputFieldData.oData					= null;
	}
	
	/* For Format Chart */
	public void OnSetRangeInputFieldText( String strText )
	{
		// Without a listener, range input mode is ended instead of the text being forwarded.
		if( mRangeInputFieldTextListener != null )
		{
			m_oRangeInputFieldData.oData	= strText;
			
			mRangeInputFieldTextListener.OnSetRangeInputFieldText( m_oRangeInputFieldData );
			return;
		}

		m_oCoreInterface.setSheetRangeInputMode( false );
	}
	
	public EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
		return null;
	}
	
	public void OnSheetSetHyperLinkResult(int nResult){
		switch (nResult) {
		case 0:
			break;
		}
	}

	public UiSheetBarInterface getSheetBar(){
		return m_oSheetbar;
	}
	
	@Override
	public void openMessageFragment() {
		super.openMessageFragment();
	}
	
	@Override
	protected void actionUndo() {
		if ( !isActionModeEnabled() && !isEngineInProgress() ){
			// An open formula edit or function range selection is released before undo or redo, so
			// the engine does not apply the undo to a half-entered cell.
			if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null &&((m_etFormula.isFocused()) || (m_oSheetCoreStatusHelper.isSelectionFunctionMode()))) {
				releaseCellEditing();
			}
			super.actionUndo();
		}
	}
	
	@Override
	protected void actionRedo() {
		if(!isActionModeEnabled() && !isEngineInProgress()){
			if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null && ((m_etFormula.isFocused()) || (m_oSheetCoreStatusHelper.isSelectionFunctionMode()))) {
				releaseCellEditing();
			}
			super.actionRedo();
		}
	}

	@Override
	public int getReadPosition() {
		// The sheet index starts at 0, but the read position starts at 1.
		return m_oCoreInterface.getCurrentSheetIndex() + 1;
	}
	
	@Override
	protected int getTutorialLineColor() {
		return TargetInfo.TEXT_LINE_COLOR_GREEN;
	}
	
	@Override
	protected int getTutorialBGColor() {
		return TargetInfo.TARGET_BG_GREEN;
	}
	
	@Override
	public boolean isModeChangeAvailable() {
		// sheet 인경우 백그라운드 로딩 과정 한번 더 체크해야함
		if ( !m_bTotalLoadCompleted ){
			ArrayList<Integer> sheetList = mLoadedSheetNumber;
			for ( int number : sheetList ){
				if ( m_oCoreInterface.getCurrentSheetIndex() + 1 != number ){
					continue;
				}
				return true;
			}
			CMLog.e("sheetdev", "isModeChangeAvailable() FALSE sheetList : [" + sheetList + "]");
			CMLog.e("sheetdev", "isModeChangeAvailable() FALSE  current : [" + (m_oCoreInterface.getCurrentSheetIndex() + 1) + "]");
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public void hideMenuInterface() {
		super.hideMenuInterface();
		if(m_oSheetbar != null) {
			m_oSheetbar.show(false);
		}
	}
	
	@Override
	public void showMenuInterface() {
		super.showMenuInterface();
		if(m_oSheetbar != null) {
			m_oSheetbar.show(true);
		}
	}

	@Override
	protected void moveBookmarkPage(int page) {
		super.moveBookmarkPage(page);
		if(m_oSheetbar != null) {
			// Bookmark pages start at 1, while sheet bar positions start at 0.
			m_oSheetbar.moveSheetbarScroll(page -1);
		}
		
		// The zoom rate display opens 300 ms later, after the page move has been applied.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openZoomRate();
			}
		}, 300);
	}
	
} // end of class
