package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;

/**
 * The formula bar above the sheet: the formula field, an OK button that commits the cell being
 * edited and a line-break button for plain text. It goes at the top of the document area.
 */
public class UiFormulaBar {

	private final UxSheetEditorActivity mActivity;
	private View mView;
	private UiFormulaEditText mEditText;
	private ImageButton mOkButton;
	private ImageButton mCarriageReturnButton;
	private UiFunctionsHelpPopup mFunctionHelpPopup;

	public UiFormulaBar(UxSheetEditorActivity activity) {
		mActivity = activity;
	}

	public void createView() {
		ViewGroup documentArea = (ViewGroup) mActivity.findViewById(R.id.frame_activity_word_editor);
		mView = LayoutInflater.from(mActivity).inflate(R.layout.frame_sheet_formula_bar, documentArea, false);
		documentArea.addView(mView, 0);
		mEditText = (UiFormulaEditText) mView.findViewById(R.id.formula_edit);
		mOkButton = (ImageButton) mView.findViewById(R.id.btn_formula_ok);
		mCarriageReturnButton = (ImageButton) mView.findViewById(R.id.btn_formula_carriage_return);
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				toggleOkBtnCarriageReturnBtn();
			}
		});
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.commitCellEditing(6);
			}
		});
		mCarriageReturnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int start = Math.max(0, mEditText.getSelectionStart());
				int end = Math.max(0, mEditText.getSelectionEnd());
				mEditText.getText().replace(Math.min(start, end), Math.max(start, end), "\n");
			}
		});
		mFunctionHelpPopup = new UiFunctionsHelpPopup(mActivity);
		onLocale();
		toggleOkBtnCarriageReturnBtn();
	}

	public UiFormulaEditText getFormulaEditText() {
		return mEditText;
	}

	public UiFunctionsHelpPopup getFuncntionHelpPopup() {
		return mFunctionHelpPopup;
	}

	public void showFormulaBar(boolean show) {
		mView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setEnable(boolean enable) {
		mEditText.setEnabled(enable);
		mOkButton.setEnabled(enable);
		mCarriageReturnButton.setEnabled(enable);
	}

	/**
	 * While a cell is edited the OK button shows, with the line-break button beside it unless the
	 * text is a formula; otherwise neither shows.
	 */
	public void toggleOkBtnCarriageReturnBtn() {
		boolean editing = mEditText.isFocused();
		mOkButton.setVisibility(editing ? View.VISIBLE : View.GONE);
		mCarriageReturnButton.setVisibility(editing && !mEditText.hasFormula() ? View.VISIBLE : View.GONE);
	}

	/** Empties the field without telling the engine. */
	public void clearFxEdit() {
		mEditText.removeTextChangeListener();
		mEditText.setText("");
		mEditText.resetTextChangeListener();
	}

	public void onLocale() {
		mEditText.setHint(R.string.string_sheet_formula_bar_hint);
		mOkButton.setContentDescription(mActivity.getString(android.R.string.ok));
		mCarriageReturnButton.setContentDescription(mActivity.getString(R.string.string_sheet_formula_bar_line_break));
	}
}
