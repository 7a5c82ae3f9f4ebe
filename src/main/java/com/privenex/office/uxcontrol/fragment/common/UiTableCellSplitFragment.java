/*
 * Dialog that asks how many rows and columns to split the selected table cells into, and passes
 * those numbers to the core engine on OK. The two number fields share one SplitTextWatcher. After
 * each edit it recomputes the limit for the focused field from the selected-cell count and the
 * other field, clamps the text between 1 and that limit, and enables OK only when selected cells
 * times rows times columns is from 1 to 50. m_oCurrentEdit tracks the focused field and drives
 * both the limit and the on-screen keypad, so initLayout sets it before any text change arrives.
 * On phones the system numeric keyboard is used; otherwise the fields take no IME input and the
 * built-in keypad writes into them.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.EditorUtil;

public class UiTableCellSplitFragment extends UiCommonBaseDialogFragment implements View.OnFocusChangeListener {
	public static final String Tag = "UiTableCellSplitFragment";

	private CoCoreFunctionInterface		m_oCoreInterface;
	protected UxDocEditorBase	m_oEditorBase;
	private UiKeyPadView m_oKeyPad;
	private EditText	m_oCurrentEdit;

	private EditText		m_oEditColumn;
	private EditText		m_oEditRow;
	/**
	 * Loaded from resources on the first text event and stays 0 until then.
	 */
	private int m_nMaxEditTextLength = 0;
	/**
	 * Number of cells the engine reports the split will apply to; updatePositiveButton and
	 * updateMaxData both scale by it.
	 */
	private int m_nselectCell = 0;

	private RelativeLayout 	m_oKeyPadHolder;
	/**
	 * Limit for the focused field; updateMaxData rebuilds it from SPLIT_MAX_CELL on every call, so
	 * the value never accumulates across edits.
	 */
	private int n_MaxData = 50;
	private final int SPLIT_MAX_CELL = 50;
	private final int m_nMinEditTextLength = 1;

	public UiTableCellSplitFragment() {
	}

	public static UiTableCellSplitFragment newInstance() {
		return new UiTableCellSplitFragment();
	}

	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.p7_dialog_split;
	}

	@Override
	protected void onOKButtonClick() {
		// An empty field is sent to the engine as 0.
		int nRow = 0;
		int nColumn = 0;
		if ( m_oEditRow.getText().length() != 0) {
			nRow = Integer.parseInt(m_oEditRow.getText().toString());
		}
		if ( m_oEditColumn.getText().length() != 0) {
			nColumn = Integer.parseInt(m_oEditColumn.getText().toString());
		}
		m_oCoreInterface.separateCell(nRow, nColumn);

		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString( Context context ) {
		return context.getString( R.string.string_word_cellsplit );
	}

	/**
	 * Activity로 생성 되도록 하는 메소드를 구현한다.
     */
	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}

	@Override
	protected void initLayout(Dialog dialog) {
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		UxDocEditorBase pApp = (UxDocEditorBase) UiNavigationController.getInstance().getActivity();
		m_oEditorBase = pApp;
		// This count must be set before any text change, since updateMaxData divides by it.
		m_nselectCell = m_oCoreInterface.getApplyCellCount();

		m_oEditColumn = (EditText)mView.findViewById(R.id.edittext_column);
		m_oEditRow = (EditText)mView.findViewById(R.id.edittext_row);

		if(RibbonProvider.isUiTypePhone()){
			m_oEditColumn.setCursorVisible(true);
			m_oEditRow.setCursorVisible(true);
			m_oEditColumn.setInputType(InputType.TYPE_CLASS_NUMBER);
			m_oEditRow.setInputType(InputType.TYPE_CLASS_NUMBER);
		}else{
			m_oEditColumn.setCursorVisible(false);
			m_oEditRow.setCursorVisible(false);
			// TYPE_NULL keeps the system keyboard closed, so only the keypad view edits the
			// fields.
			m_oEditColumn.setInputType(InputType.TYPE_NULL);
			m_oEditRow.setInputType(InputType.TYPE_NULL);
		}
		m_oEditColumn.addTextChangedListener(new SplitTextWatcher());
		m_oEditColumn.setOnFocusChangeListener(this);
		m_oEditRow.addTextChangedListener(new SplitTextWatcher());
		m_oEditRow.setOnFocusChangeListener(this);
		// 초기 selected with cursor
		m_oEditColumn.setSelection(0, m_oEditColumn.getText().length());			// Selected Text
		// The column field starts focused and fully selected, so the first key press replaces its
		// value.
		m_oCurrentEdit = m_oEditColumn;

		m_oKeyPadHolder = (RelativeLayout)mView.findViewById(R.id.ui_keypad_view_holder);

		if( EditorUtil.isAccessoryKeyboardState(getActivity())){
			// With an accessory keyboard attached, the on-screen keypad area is hidden.
			m_oKeyPadHolder.setVisibility(View.GONE);
		}

		m_oKeyPad = (UiKeyPadView)mView.findViewById(R.id.ui_keypad_view);

		if(RibbonProvider.isUiTypePhone()){
			m_oKeyPad.setVisibility(View.GONE);
		}else{
			// The keypad initially targets the column field, matching m_oCurrentEdit.
			m_oKeyPad.setEditText(m_oEditColumn);
			m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
		}
	}

	/**
	 * Both branches replace the whole text with nEditLength. Changing the Editable from
	 * afterTextChanged runs the watcher again with the new value. The select-all is posted so it
	 * runs after the current edit finishes, letting the next key press overwrite the value.
	 */
	private void editTextUpdate(Editable s, int nEditLength){
		int nSplitCell = Integer.parseInt(s.toString());

		if(nSplitCell == 0){
			s.replace(0, s.length(), Integer.toString(nEditLength));
		}else{
			s.replace(0, s.length(), Integer.toString(nEditLength));
		}
		m_oCurrentEdit.post(new Runnable() {
			@Override
			public void run() {
				m_oCurrentEdit.selectAll();
			}
		});
	}

	private void updatePositiveButton() {
		int nRow=0, nColumn=0;
		if ( m_oEditRow.getText().length() != 0) {
			nRow = Integer.parseInt(m_oEditRow.getText().toString());
		}
		if ( m_oEditColumn.getText().length() != 0)  {
			nColumn = Integer.parseInt(m_oEditColumn.getText().toString());
		}
		// For example, 2 selected cells with 5 rows and 5 columns gives 50, which enables OK; 6
		// columns gives 60, which disables it. Any empty field yields 0, which also disables OK.
		int nApplyCell = m_nselectCell * nRow * nColumn;
		if (nApplyCell > SPLIT_MAX_CELL || nApplyCell == 0) {		// upper than 50
			setPositiveButtonEnable(false);
		}else {
			setPositiveButtonEnable(true);
		}
	}

	private void updateMaxData(){
		// selected Column  == 5   ,  n_MaxData = 10
		if (m_nselectCell == 0 ) {
			n_MaxData = 1;
		}
		else {
			// For example, 5 selected cells give a limit of 10. More than 50 selected cells would
			// give 0, so the limit is raised to 1 below.
			n_MaxData = SPLIT_MAX_CELL/m_nselectCell;
			if (m_nselectCell > SPLIT_MAX_CELL) { // selected Column > MaxData
				n_MaxData = 1;
			}
			else if (m_oEditColumn.getText().toString().equals("") && m_oEditRow.getText().toString().equals("")) {

			}
			else if (m_oEditColumn.getText().toString().equals("") || m_oEditRow.getText().toString().equals(""))  {
				// When only one field is filled and the focused field is the empty one, the limit
				// is divided by the other field's value; for example, a limit of 10 with 2 rows
				// gives a column limit of 5.
				if( m_oCurrentEdit.getText().toString().equals("")) { // if current EditText has no value
					if( m_oEditColumn.getText().toString().equals("") ) { // if (this == Row)
						n_MaxData /= Integer.parseInt(m_oEditRow.getText().toString());  // MaxData /= Rowdata
					} else {
						n_MaxData /= Integer.parseInt(m_oEditColumn.getText().toString());  // MaxData /= Columndata
					}
				}
			}
			else { // if Both EditText has data
				int nRowData, nColumnData, nCurrentData;
				nRowData = Integer.parseInt(m_oEditRow.getText().toString());
				nColumnData = Integer.parseInt(m_oEditColumn.getText().toString());
				nCurrentData = Integer.parseInt(m_oCurrentEdit.getText().toString());
				// If either field is 0, a zero row count becomes 1 and the column count is set to
				// 1.
				if (nRowData*nColumnData == 0 ) // 앞의 값이 0일때
				{
					if (nRowData == 0 ) nRowData = 1;
					nColumnData = 1;
				}

				if (nCurrentData == 0) nCurrentData = 1;
				// Integer arithmetic: with a start of 10, rows 2, columns 3 and the focused column
				// at 3, the divisor is 2*3/3 = 2, giving a limit of 5, so 5 cells × 2 rows × 5
				// columns reaches exactly 50.
				n_MaxData /= (nRowData*nColumnData/nCurrentData);
			}
		}
	}

	private void changeCurrentEdit( EditText a_oEdit ) {
		// Selects all only when focus moves to a different field, so typing replaces that field's
		// value; the keypad is retargeted either way.
		if( m_oCurrentEdit != a_oEdit ) {
			a_oEdit.selectAll();
		}
		m_oCurrentEdit = a_oEdit;
		m_oKeyPad.setEditText(a_oEdit);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		changeCurrentEdit((EditText) view);
	}

	class SplitTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			if (m_nMaxEditTextLength == 0 ){
				// Read lazily because the activity's resources are needed.
				m_nMaxEditTextLength = getActivity().getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}

			if(m_oCurrentEdit.getText().toString() != null && m_oCurrentEdit.getText().toString().length() == 0) {
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Emptying a field makes the product 0, which disables OK, and refreshes the limit
			// without clamping, so a field may stay empty.
			if(s == null || s.length() == 0){
				updatePositiveButton();				// split button update
				updateMaxData();					//  edittext가 비었을 때 변동하는 n_MaxData
				return;
			}

			if (m_nMaxEditTextLength == 0 ){
				m_nMaxEditTextLength = getActivity().getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}

			String szStr = s.toString();
			try {
				int nSplitCell = Integer.parseInt(szStr);
				// The limit is computed before the comparison so it reflects the other field's
				// current value.
				updateMaxData();

				if(nSplitCell > n_MaxData){
					// A value above the limit triggers a toast and is replaced with the limit, and
					// the watcher then re-runs on the new text.
					EditorUtil.popupInputLimitationToast(getActivity(), m_nMinEditTextLength, n_MaxData);
					editTextUpdate(s, n_MaxData);
				}

				// Values below 1, and any text starting with '0', become 1; for example, "05"
				// parses as 5 but is replaced by 1.
				if(nSplitCell < m_nMinEditTextLength || s.toString().charAt(0) == '0'){
					editTextUpdate(s, m_nMinEditTextLength);
					EditorUtil.popupInputLimitationToast(getActivity(), m_nMinEditTextLength, n_MaxData);
				}

			} catch (NumberFormatException e) {
				// Text that does not parse, such as a number too large for an int, becomes "0",
				// and the watcher pass this triggers then raises it to 1.
				s.clear();
				s.append("0");

				m_oCurrentEdit.post(new Runnable() {
					@Override
					public void run() {
						m_oCurrentEdit.selectAll();
					}
				});
			}
			// Runs last, so it sees any replacement made above.
			updatePositiveButton();				// split button update
		}
		
	}
}
