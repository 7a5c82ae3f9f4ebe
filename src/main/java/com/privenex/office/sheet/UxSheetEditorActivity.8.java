package com.privenex.office.sheet;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.common.UDM;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetFxBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetbar;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import java.util.Locale;

public class UxSheetEditorActivity extends UxDocEditorBase
		implements UDM.USER_DEFINE_MESSAGE,
		UxSurfaceView.OnSurfaceChangedListener,
		com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
		com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
		com.privenex.office.evengine.E.EV_SHEET_FORMAT,
		com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM {
	public boolean misShownAutoFilter;
	protected UiSheetBarInterface	m_oSheetbar;
	private UiRibbonSheetBarList	m_oEditModeSheetBarList;
	private UiSheetbar				m_oViewModeSheetBar;
	protected EditText 				mTextboxEditText;
	private UiAutoFilterDialogFragment   m_oAutoFilterDlg;
	private UiSheetFxBar mSheetFxBar;

	protected UiFormulaEditText m_etFormula = null; // 수식입력 field

	private UiMessageDialog		mCommentSearchFinishDialog;

	@Override
	public void showBookMarkPosition(int page) {
		int nIdx = m_oCoreInterface.getCurrentPageIndex();

		// Page 0, or the page already shown, does not move the view; it only reopens the zoom rate
		// display.
		if (page != 0 && nIdx != page) {
			super.showBookMarkPosition(page);
		}
		else
		{
			openZoomRate();
		}
	}

	@Override
	protected void hideFragment() {
		super.hideFragment();
	}

	@Override
	public int getScaleForNewDoc() {
		return 8300;
	}

	@Override
	protected void initRibbonTabNavigationBarEvent()
	{
		if (getViewMode() == 0) {
			phoneTabNavEventEditMode();
		} else {
			phoneTabNavEventViewMode();
		}

	}

	private void phoneTabNavEventEditMode()
	{
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionUndo();
			}
		},
				new RibbonProvider.OnUpdateNavigationBarStatusListener() {

					@Override
					public void onUpdateNavigationBarStatus(View view) {
						if (m_oCoreStatusHelper != null) {
							boolean bCanUndo = m_oCoreStatusHelper.canUndo();
							view.setEnabled(bCanUndo);
						}
					}
				}, false);

		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sheet list is closed before drawing mode toggles so the two do not stay open
				// together.
				if(m_oSheetbar.isShow() == true) {
					m_oSheetbar.showRibbon( false );
				}
				toggleDrawingOnOff();
			}
		},
		new RibbonProvider.OnUpdateNavigationBarStatusListener() {

			@Override
			public void onUpdateNavigationBarStatus(View view) {
				// The pen button follows the protection state of the current sheet and is disabled
				// while that sheet is protected.
				boolean isSheetProtected = m_oCoreInterface.isSheetProtected(m_oCoreInterface.getCurrentSheetIndex());
				view.setEnabled(!isSheetProtected);
			}
		});

		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_sheettab, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On phones, opening the sheet list while ribbon content is shown hides the ribbon
				// content first; closing the list leaves the ribbon as it is.
				if(mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()) {
					if(!m_oSheetbar.isShow()) {
						mRibbonProvider.getRibbonTabGroupManager().setRibbonContentShow(false);
					}
				}

				m_oSheetbar.showRibbon(!m_oSheetbar.isShow());

				DocumentLogManager.getInstance().recordClickEvent("SheetManager");
			}
		});
	}

	private void phoneTabNavEventViewMode() {
		mRibbonProvider.setOneButton(0, null);
		mRibbonProvider.setSecondButton(0, null);
		mRibbonProvider.setThirdButton(0, null);
	}

	/**
	 * Only phones swap the sheet bar; on tablets m_oSheetbar keeps whatever it held. View mode 1
	 * uses the standalone sheet bar and hides the ribbon list, edit mode uses the ribbon list and
	 * hides the standalone bar, so only one is visible at a time.
	 */
	private void updateSheetBarInterface() {
		if (!mIsTablet) {
			if(getViewMode() == 1) {
				m_oSheetbar = m_oViewModeSheetBar;
				m_oSheetbar.constructSheetbar ();
				m_oEditModeSheetBarList.showRibbon( false );
				m_oSheetbar.show (true);
				if(getRibbonProvider() != null) {
					getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible(View.VISIBLE);
				}
			} else {
				m_oSheetbar = m_oEditModeSheetBarList;

				m_oSheetbar.constructSheetbar ();
				m_oViewModeSheetBar.show(false);
				if(getRibbonProvider() != null) {
					getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible(View.GONE);
				}
			}
		}
	}

	public void initSheetFxBar() {
		mSheetFxBar = new UiSheetFxBar(this, m_oCoreInterface);
		mSheetFxBar.createView();
	}
	public void showSheetFxBarBtn(boolean bShow) {
		if (mSheetFxBar != null) {
			mSheetFxBar.show(bShow);
		}
	}

	public void inputFxChar(String inputFxChar) {
		String strText = m_etFormula.getText().toString();
		String strResult = inputFxChar;
		int idx = inputFxChar.length();

		if (strText != null && strText.length() > 0) {
			// The caret's end offset splits the current text, so the fragment is inserted at the
			// cursor; with no selection set this is whatever EditText reports, and an empty field
			// just takes the fragment as is.
			strResult = strText.substring(0, m_etFormula.getSelectionEnd()) + inputFxChar
					+ strText.substring(m_etFormula.getSelectionEnd());
		}

		m_etFormula.setText(strResult);
		m_etFormula.requestFocus();

		// The caret goes to the fragment's length only when the field holds nothing more than the
		// fragment; otherwise it jumps to the end of the whole text, not to the end of the
		// inserted piece. Example: text "=A1+" with caret at 4 and fragment "B2" gives "=A1+B2"
		// and the caret at 6, the end.
		if (m_etFormula.length() <= idx) {
			m_etFormula.setSelPosition(new int[] { idx, idx });
			m_etFormula.setSelection(idx);
		}else {
			m_etFormula.setSelection(m_etFormula.length());
		}

		m_oCoreInterface.sendSheetFocusEvent();
	}

	@Override
	public void onActionModeStarted (ActionMode mode)
	{
		super.onActionModeStarted(mode);

		if(getViewMode() == 0 && isFindActionMode() == true) {
			showFunctionbar(false);
		}

		// Ribbon action-mode handling is skipped while a cell or sheet text box is being edited,
		// and on phones while a memo is shown, so the ribbon is not rearranged under those
		// editors.
		if(mRibbonProvider != null && isEditingCell() == false && isEditingSheetTextBox() == false && isActionModeSendRibbon()) {
			mRibbonProvider.onActionModeStart();
		}
	}

	@Override
	public void onActionModeFinished (ActionMode mode)
	{
		super.onActionModeFinished(mode);

		if(getViewMode() == 0 && isEditingCell() == false) {
			showFunctionbar(true);
		}

		if(mRibbonProvider != null && isEditingCell() == false && isEditingSheetTextBox() == false && isActionModeSendRibbon()) {
			mRibbonProvider.onActionModeFinish();
		}
		// Action mode can hide the view-mode sheet bar, so it is shown again when action mode
		// ends.
		if(getViewMode() == 1 && m_oViewModeSheetBar != null && m_oViewModeSheetBar.isShow() == false) {
			m_oViewModeSheetBar.show(true);
		}
	}


	@Override
	protected boolean isActionModeSendRibbon() {
		// On phones a showing memo keeps action mode events from reaching the ribbon.
		return !(DeviceUtil.isPhone(this) && isMemoShowing());
	}
	@Override
	public void onRibbonContentShowHideChange(boolean isShow) {
		super.onRibbonContentShowHideChange(isShow);

		if( mIsPhone ) {
			if( getViewMode() == 0 ) {
				if( m_oEditModeSheetBarList != null && m_oEditModeSheetBarList.isShow() ) {
					m_oEditModeSheetBarList.showRibbon(false);
				}
			}
		}
	}

	// 시트모드 메모 검색 및 이동
	public void onCommentSearchFinish(boolean isNext) {
		// The dialog is built once and reused; its commands are reset on every call because the
		// search direction can change.
		if(mCommentSearchFinishDialog == null) {
			mCommentSearchFinishDialog = new UiMessageDialog(this, getResources().getString(R.string.string_review_memo), getResources().getString(R.string.string_editor_finish_review), UiEnum.EUnitStyle.eUS_Dialog2Button);
		}

		// The positive button restarts the memo search from the first memo when going forward, or
		// from the last when going backward; the negative button just ends the search.
		if(isNext)
			mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_First, 0);
		else
			mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Last, 0);

		mCommentSearchFinishDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Finish, 0);
		mCommentSearchFinishDialog.registerCommandListener(this);
		mCommentSearchFinishDialog.show(true);
	}

	public boolean isCommentSearchFinishDialogShowing() {
		return mCommentSearchFinishDialog != null ? mCommentSearchFinishDialog.isVisiable() : false;
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object ... a_aoArgs) {

		switch(a_eCommand) {

		case eUC_Sheet_Memo_Search_First:
			// With the memo already open it moves inside the memo; otherwise the core picks the
			// first or last comment before the memo opens.
			if(isMemoShowing()) {
				m_oMemo.moveSheetMoveFirst();
			} else {
				m_oCoreInterface.getFirstCommentText();
				showMemo();
			}
			break;

		case eUC_Sheet_Memo_Search_Last:
			if(isMemoShowing()) {
				m_oMemo.moveSheetMoveLast();
			} else {
				m_oCoreInterface.getLastCommentText();
				showMemo();
			}
			break;

		// Ending the search needs no action, but it must stay here so it does not fall through to
		// the base handler.
		case eUC_Sheet_Memo_Search_Finish:
			break;

		default:
			super.onCommand(a_oView, a_eCommand, a_aoArgs);
			break;
		}
	}

	@Override
	public void onCopyFailed(int nErrorCode) {
		// Error codes without a case, including success, show nothing.
		switch (nErrorCode)
		{
			case -39	: Toast.makeText(this, "EDIT_PIVOT_TABLE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;

			case -37	:
			case -36	:
			case -32	:
				Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_cell), Toast.LENGTH_SHORT).show(); break;
			case -35	: Toast.makeText(this, "MULTI_CUT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
			case -34	: Toast.makeText(this, "MAX_CELL_RANGE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
			case -33	:
				Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_different_shape_cell), Toast.LENGTH_SHORT).show(); break;
			case -16	: Toast.makeText(this, "UNSUPPORT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
		}
	}

	/**
	 * 시트 동작에 대한 이벤트
	 * @param oType UxGestureDetector lock Type
	 * @param bValue lock or unlock
	 */
	public void onSheetOperationHandler(int oType, int bValue) {
		switch(oType) {
		case 0:
		{
			UxGestureDetector oGesture  = getSurfaceView().getGestureDetector();
			// For gesture type 0, a value of 0 locks pinch scaling and 1 unlocks it; other values
			// and other types are ignored.
			if(bValue == 0) {
				oGesture.lockScaling();
			}
			else if(bValue == 1) {
				oGesture.unLockScaling();
			}
			break;
		}
		default: break;
		}
	}

	public void notifySheetProtectedChanged() {

		int sheetIndex = m_oCoreInterface.getCurrentSheetIndex();
		// Protecting the current sheet also closes any inline popup, since its edit actions no
		// longer apply; the toast quotes the sheet's name from the sheet bar.
		if(m_oCoreInterface.isCurrentSheetProtected()) {
			dismissInlinePopup();
			if(m_oSheetbar != null) {
				showToast("\"" + m_oSheetbar.getSheetItemString(sheetIndex) + "\" "
					+ getResources().getString(R.string.string_sheet_protect_toast),  Toast.LENGTH_LONG);
			}
		} else {
			if(m_oSheetbar != null) {
				showToast("\"" + m_oSheetbar.getSheetItemString(sheetIndex) + "\" "
					+ getResources().getString(R.string.string_sheet_unprotect_toast),  Toast.LENGTH_LONG);
			}
		}
	}
	@Override
	protected boolean isEnabledAutoSave() {
		// 피벗 테이블이 있는 문서는 자동 저장하지 않음
		if(IsPivotTableInDoc())	{
			CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - IsPivotTableInDoc() == true");
			return false;
		}
		return super.isEnabledAutoSave();
	}

	@Override
	public void updatePanelShadowVisible() {

		if( RibbonProvider.isUiTypePhone() ) {
			View view = (View) findViewById(R.id.panel_shadow_bottom);

			if( view != null ) {
				// The bottom shadow is shown with a memo, hidden while the view-mode sheet bar is
				// showing, and shown otherwise.
				if( isMemoShowing() ) {
					view.setVisibility(View.VISIBLE);
				} else if(m_oViewModeSheetBar != null && m_oViewModeSheetBar.isShow()) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public String OnGetShortDateFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        // The locale string such as "en_US" is lowercased before the match, so each table
	        // entry's locale key must be stored in lowercase for a hit; with no match the method
	        // returns null.
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatShortDate();
	            break;
	        }
	    }
		return formatString;
	}

	public String OnGetLongDateFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatLongDate();
	            break;
	        }
	    }
		return formatString;
	}

	public String OnGetTimeFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatLongTime();
	            break;
	        }
	    }
		return formatString;
	}

	public EV.LOCALE OnGetLocaleInfo()
	{
		// A fresh locale object is returned on every call; decimal and thousand separators are
		// overwritten only when the device locale matches a table entry, otherwise the defaults
		// from EV stay.
		EV.LOCALE locale = new EV().getLocale();

		String deviceFormat 	= Locale.getDefault().toString();

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	            locale.szDecimal = cell.getFormatDecimal();
	            locale.szThousand = cell.getFormatThousand();
	        	break;
	        }
	    }
		return locale;
	}

	public boolean isEditingSheetTextBox()
	{
		return mTextboxEditText != null && getCurrentFocusedEditText() == mTextboxEditText;
	}

	public boolean isHeyperLinkFunction()
	{
		boolean bRet = false;
		String strText = getCellInlineEditText().getText().toString();
		int start = strText.indexOf("=");
		int lastIndex = strText.indexOf("(");


		// The sum of the two indexOf results is positive whenever both characters are found,
		// except "=" at 0 and "(" at 0 together; it is also positive when one is missing (-1) and
		// the other sits past index 1. Example: "=HYPERLINK(" gives 0 + 10 = 10, and the text
		// between is "HYPERLINK".
		if((start + lastIndex) > 0){
			// Trimming happens after the indices were taken from the untrimmed text, so leading
			// spaces shift the substring bounds.
			strText = strText.trim();
			if(strText.substring(start + 1, lastIndex).equalsIgnoreCase("hyperlink"))
				bRet = true;
		}
		return bRet;
	}

	@Override
	protected void onActionBarMenuSelected(View view) {

		// While a cell is being edited, the action bar icon commits that edit instead of running
		// the base menu action.
		if( view == mActionBarIconlay &&
			isEditingCell() == true) {
			commitCellEditing(6);
		} else {
			super.onActionBarMenuSelected(view);
		}
	}

	public boolean isFilterTapped()
	{
		// The flag counts only once the auto filter dialog exists.
		return (m_oAutoFilterDlg == null) ? false : misShownAutoFilter;
	}

	public interface OnSetDataRangeListener {
		public void onSetDataRange(String strDataRef);
	}

	public interface OnRangeInputFieldTextListener {
		public static class RangeInputFieldData {
			public Object oViewTag;
			public Object oData;

			public RangeInputFieldData (Object oViewTag, Object oData) {
				this.oViewTag = oViewTag;
				this.oData = oData;
			}
		}

		public void OnSetRangeInputFieldText(final RangeInputFieldData oRangeInputData);
	}

	public class SheetFormulaErrInfoPopupWindow extends PopupWindow implements com.privenex.office.evengine.E.EV_SHEET_FORMULA_ERR_TYPE {

		private UxSheetEditorActivity mSheetActivity = null;
		private int nX = 0;
		private int nY = 0;
		TextView errPopup;

		/**
		 * The activity passed in must be a UxSheetEditorActivity or the cast fails; nX and nY are
		 * the screen position used when the popup is shown.
		 */
		public SheetFormulaErrInfoPopupWindow(Activity a_aActivity, int nX, int nY) {
			mSheetActivity = (UxSheetEditorActivity) a_aActivity;
			this.nX = nX;
			this.nY = nY;
			onCreate();
			onCreateView();
		}

		private void onCreate() {
			setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(mSheetActivity.getResources().getDrawable(R.drawable.transform_bg));
			setFocusable(true);
			setTouchable(true);
			// Focusable with outside touches enabled, so a tap outside the popup closes it.
			setOutsideTouchable(true);
		}

		private void onCreateView() {
			LayoutInflater oInflater = (LayoutInflater) mSheetActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View aView = oInflater.inflate(com.privenex.office.link.R.layout.sheet_formula_errinfo_popup, null);
			errPopup = (TextView)aView.findViewById(R.id.formulaerrinfopopup);
			setContentView(aView);
		}

		public void preShow() {
			errPopup.setSelected(false);
			setErrMsg();
		}

		public void setErrMsg() {
			int nType = m_oCoreInterface.getSheetCellInfo().oFormulaErrInfo.nErrorType;
			switch(nType){
			}
		}
		public void show() {
			preShow();
			// The error text is refreshed before each show, so the popup reflects the cell
			// selected at that moment.
			showAtLocation(mSheetActivity.getSurfaceView(), Gravity.NO_GRAVITY, nX, nY);
			update();
		}
		public void setLocationXY(int nX, int nY) {
			this.nX = nX;
			this.nY = nY;
		}
	}
}
