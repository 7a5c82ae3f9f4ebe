package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.customwidget.PreImeEditText;

/**
 * The sheet's formula field: the text of the cell being edited. The engine reads the text and
 * selection back through the sheet callbacks, so a change typed here only tells the engine that
 * input changed (and keeps the inline cell box, the function list and the function help in step);
 * text the engine sets is marked first so it is not reported back.
 */
public class UiFormulaEditText extends PreImeEditText {

	/** Colours of the ranges a formula refers to, in order of reference, as the engine draws them. */
	private static final int[] FORMULA_RANGE_COLORS = {
			0xFF3C78D8, 0xFFE06666, 0xFF8E7CC3, 0xFF6AA84F, 0xFFE69138, 0xFF45818E, 0xFFC27BA0, 0xFFBF9000
	};

	private boolean mFormulaBeingEditted;
	private boolean mInputFromEngine;
	private int[] mSelPosition = {0, 0};

	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mInputFromEngine) {
				mInputFromEngine = false;
				return;
			}
			if (!isFocused())
				return;
			mFormulaBeingEditted = hasFormula();
			CoCoreFunctionInterface.getInstance().sheetCharInput();
			if (getContext() instanceof UxSheetEditorActivity) {
				UxSheetEditorActivity activity = (UxSheetEditorActivity) getContext();
				activity.moveCellInlineEdit();
				activity.makeFunctionAutoCompleteList();
				activity.makeFunctionHelpDlgList();
			}
		}
	};

	public UiFormulaEditText(Context context) {
		super(context);
		addTextChangedListener(mTextWatcher);
	}

	public UiFormulaEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(mTextWatcher);
	}

	public int[] getFormulaColorTable() {
		return FORMULA_RANGE_COLORS.clone();
	}

	/** Whether the text is a formula: it starts with '='. */
	public boolean hasFormula() {
		return length() > 0 && getText().charAt(0) == '=';
	}

	public boolean isFormulaBeingEditted() {
		return mFormulaBeingEditted;
	}

	public void setFormulaBeingEditted(boolean editted) {
		mFormulaBeingEditted = editted;
	}

	/** The caret: where typing goes in. */
	public int getCurrentInputPosition() {
		return getSelectionEnd();
	}

	/** The next text set comes from the engine and is not reported back to it. */
	public void onInputFromEngine(boolean fromEngine) {
		mInputFromEngine = fromEngine;
	}

	/** Keeps the selection the engine reports: { start, end }. */
	public void setSelPosition(int[] selection) {
		mSelPosition = new int[] {selection[0], selection[1]};
	}

	/** Applies the selection the engine reported, kept inside the text. */
	public void onSetEditSelection() {
		int start = Math.max(0, Math.min(mSelPosition[0], length()));
		int end = Math.max(0, Math.min(mSelPosition[1], length()));
		setSelection(Math.min(start, end), Math.max(start, end));
	}

	public void removeTextChangeListener() {
		removeTextChangedListener(mTextWatcher);
	}

	public void resetTextChangeListener() {
		removeTextChangedListener(mTextWatcher);
		addTextChangedListener(mTextWatcher);
	}
}
