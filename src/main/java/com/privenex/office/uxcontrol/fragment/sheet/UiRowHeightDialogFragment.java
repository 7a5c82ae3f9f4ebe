/*
 * Dialog that edits the sheet row height and writes the result to the core engine on OK.
 * initLayout reads the current height from the engine, dividing it by 100, then builds the keypad
 * and the row-height input view around that value. OK parses the entered text, scales it back by
 * 100 and sends it with setRowHeight. On phone UI the custom keypad is hidden and the input view
 * does not use it; otherwise the keypad gets a decimal-point button and is bound to the input
 * field when that field gains focus.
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
import com.privenex.office.uxcontrol.uicontrol.common.UiRowHeightView;

public class UiRowHeightDialogFragment extends UiCommonBaseDialogFragment implements UiRowHeightView.RowHeightConfirmListener {

    public static final String TAG = UiRowHeightDialogFragment.class.getSimpleName();

    private UiRowHeightView mRowHeightView;
    private UiKeyPadView mKeyPadView;

    /**
     * Height in display units: the engine value divided by 100, so 1500 becomes 15.0.
     */
    private float m_nRowHeight;

    protected UxDocEditorBase	m_oEditorBase;

    @Override
    protected int getDialogWidth() {
        return 360;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p7_column_width;
    }

    @Override
    protected void onOKButtonClick() {
        float nHeight;
        // An empty field keeps the height read when the dialog opened. A non-numeric entry is
        // ignored and the dialog closes.
        if(mRowHeightView.getEditText().getText().length() == 0){
            nHeight = m_nRowHeight;
        }else{
            try {
                nHeight= Float.parseFloat(mRowHeightView.getEditText().getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }

        // A negative entry is not sent but still closes the dialog. The value is scaled and
        // truncated to an int, so 15.257 becomes 1525.
        if(nHeight >= 0){
            CoCoreFunctionInterface.getInstance().setRowHeight((int)(nHeight*100), false);
        }
        this.dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getResources().getString(R.string.string_sheet_rowheight);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        // Must run before initRowHeightView, which passes this height to the input view as its
        // starting value.
        m_nRowHeight = CoCoreFunctionInterface.getInstance().getSheetRowHeight() / 100.0F;
        m_oEditorBase = (UxDocEditorBase) UiNavigationController.getInstance().getActivity();

        TextView oTxtName = (TextView) mView.findViewById(R.id.name);
        oTxtName.setText(getString(R.string.string_word_cellsplit_rows));

        initKeyPadView();
        initRowHeightView();
    }

    private void initKeyPadView()
    {
        mKeyPadView = (UiKeyPadView) mView.findViewById(R.id.ui_keypad_view);
        // Phones hide the keypad, and initRowHeightView turns off the custom keypad for the same
        // case, so the two settings stay in step.
        if(RibbonProvider.isUiTypePhone()) {
            mKeyPadView.setVisibility(View.GONE);
        }else{
            mKeyPadView.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
        }
    }

    private void initRowHeightView()
    {
        mRowHeightView = new UiRowHeightView(m_oEditorBase, m_nRowHeight);
        mRowHeightView.setRowHeightConfirmListener(this);

        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
        container.addView(mRowHeightView);
        if(RibbonProvider.isUiTypePhone()) {
            mRowHeightView.setUseCustomKeypad(false);
        }else{
            mRowHeightView.setUseCustomKeypad(true);
        }
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

    @Override
    public void OnRowHeightConfirmStateChanged(boolean bPossible) {
    }

    /**
     * On larger screens the keypad types into whichever row-height field currently has focus.
     */
    @Override
    public void OnRowHeightHasFocus(EditText editText) {
        mKeyPadView.setEditText(editText);
    }
}
