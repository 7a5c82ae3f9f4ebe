/*
 * Dialog for entering the selected column width; it reads the engine width on open and writes it
 * back on OK. The engine holds the width at one hundred times the shown value, so initLayout
 * divides by 100 and onOKButtonClick multiplies back and truncates. On non-phone layouts a custom
 * keypad is attached to whichever width field gains focus. On phone the keypad is hidden and the
 * width view is told not to use it.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiColumnWidthView;

public class UiColumnWidthDialogFragment extends UiCommonBaseDialogFragment implements UiColumnWidthView.ColumnWidthConfirmListener{
	public static String TAG = "UiColumnWidthDialogFragment";

	private UiColumnWidthView  mColumnWidthView;
	private UiKeyPadView mKeyPadView;
	
	/**
	 * Width read on open, in display units; used again when the field is empty or cannot be
	 * parsed.
	 */
	private float m_nColumnWidth;

	protected UxDocEditorBase 	m_oEditorBase;


	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.p7_column_width;
	}

	@Override
	protected void onOKButtonClick() 
	{
		float nColValue;

		// Empty text resends the width read on open, so 8.5 goes back as 850.
		if (mColumnWidthView.getEditText().getText().length() == 0) {
			nColValue = m_nColumnWidth;
		} else {
			// Float.parseFloat throws NumberFormatException on text such as "." or "-"; such text
			// keeps the width read when the dialog opened.
			try {
				nColValue = Float.parseFloat(mColumnWidthView.getEditText().getText().toString());
			} catch (NumberFormatException e) {
				nColValue = m_nColumnWidth;
			}
		}

		// Negative input leaves the width unchanged but still closes the dialog. A value such as
		// 12.345 becomes 1234.5 and is truncated to 1234.
		if (nColValue >= 0) {
			CoCoreFunctionInterface.getInstance().setColWidth((int) (nColValue * 100.0f), false);
		}
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {

	}

	@Override
	protected String getTitleString(Context context) {
		return context.getResources().getString(R.string.string_sheet_columnwidth);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		// An engine value of 850 is shown as 8.5.
		m_nColumnWidth = CoCoreFunctionInterface.getInstance().getSheetColWidth();
		m_nColumnWidth = m_nColumnWidth / 100.0f;
		
		m_oEditorBase = (UxDocEditorBase)UiNavigationController.getInstance().getActivity();

		TextView nameTextView = (TextView)mView.findViewById(R.id.name);
		nameTextView.setText(getString(R.string.string_sheet_sort_key_column));

		// The keypad is set up before the width view, because the view's focus callback hands its
		// edit field to mKeyPadView.
		initKeyPadView();
		initColumnWidthView();
	}


	private void initKeyPadView()
	{
		mKeyPadView = (UiKeyPadView)mView.findViewById(R.id.ui_keypad_view);
		if(RibbonProvider.isUiTypePhone())
		{
			mKeyPadView.setVisibility(View.GONE);
			return;
		}

		mKeyPadView.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
	}
	
	private void initColumnWidthView()
	{
		mColumnWidthView = new UiColumnWidthView(m_oEditorBase, m_nColumnWidth);
		mColumnWidthView.setColumnWidthConfirmListener(this);
		
		LinearLayout oContainer = (LinearLayout)mView.findViewById(R.id.container);
		oContainer.addView(mColumnWidthView);
		
		// The custom keypad is used only on layouts where the keypad view stays visible.
		if(RibbonProvider.isUiTypePhone())
			mColumnWidthView.setUseCustomKeypad(false);
		else
			mColumnWidthView.setUseCustomKeypad(true);
	}

	@Override
	public void OnColumnWidthConfirmStateChanged(boolean bPossible) {
		
	}

	@Override
	public void OnColumnWidthHasFocus(EditText editText) {
		mKeyPadView.setEditText(editText);
	}
	
    @Override
    protected boolean isShowAsActivityOnPhoneUI()
    {
        return true;
    }
}
