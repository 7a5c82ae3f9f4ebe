/*
 * Lets the user enter four page margins in the localized length unit and hands them back,
 * converted with EditorUtil's twip conversions, either to a page layout dialog or to a command
 * listener. The factories store the incoming values in the arguments bundle. initLayout sets up
 * four number pickers, and init then converts the bundle values into the display unit and loads
 * them into the pickers. On OK the values are converted back and checked by the core engine, then
 * either delivered or rejected with a toast. mNeedMarginFix is cleared only on acceptance, and it
 * decides whether the replaced positive-button handler in onStart closes the dialog.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.word.UiPageLayoutDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

public class UiCustomMarginDialogFragment extends UiCommonBaseDialogFragment {
	
	public static final String TAG = "Custom Margin";

	/**
	 * When set, it receives confirmed margins, and cancel just dismisses the dialog. When null,
	 * m_oListener gets both outcomes as commands.
	 */
	private UiPageLayoutDialogFragment caller;
	
	UiHorizontalNumberPicker m_oPickerTop = null;
	UiHorizontalNumberPicker m_oPickerBottom = null;
	UiHorizontalNumberPicker m_oPickerLeft = null;
	UiHorizontalNumberPicker m_oPickerRight = null;

	UiUnitView.OnCommandListener m_oListener = null;
	
	private AlertDialog mDialog = null;
	
	/**
	 * Stays true until the core accepts the margins and is never set back. While it is true, the
	 * OK handler installed in onStart keeps the dialog open.
	 */
	private boolean mNeedMarginFix = true;

	/**
	 * Variant without a caller, so the creator must also call setListener, because OK and Cancel
	 * then go to m_oListener. The values are stored under the keys init reads back, in the unit
	 * init converts from.
	 */
	public static UiCustomMarginDialogFragment newInstance(float nLeft, float nTop, float nRight, float nBottom){
		Bundle bundle = new Bundle();
		bundle.putFloat("nLeft", nLeft);
		bundle.putFloat("nTop", nTop);
		bundle.putFloat("nRight", nRight);
		bundle.putFloat("nBottom", nBottom);
		
		UiCustomMarginDialogFragment dialog = new UiCustomMarginDialogFragment();
		dialog.setArguments(bundle);
		return dialog;
	}
	
	/**
	 * Builds the same bundle as the other factory, but the caller is kept only in a field, not in
	 * the arguments.
	 */
	public static UiCustomMarginDialogFragment newInstance(UiPageLayoutDialogFragment caller, float nLeft, float nTop, float nRight, float nBottom){
		Bundle bundle = new Bundle();
		bundle.putFloat("nLeft", nLeft);
		bundle.putFloat("nTop", nTop);
		bundle.putFloat("nRight", nRight);
		bundle.putFloat("nBottom", nBottom);
		
		UiCustomMarginDialogFragment dialog = new UiCustomMarginDialogFragment();
		dialog.caller = caller;
        dialog.setArguments(bundle);
        return dialog;
	}

	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.p7_dialog_custom_margin;
	}

	@Override
	protected void onOKButtonClick() {
		int nErrMargin;
		float fLeft, fTop, fRight, fBottom;
		
        // This unit check must match the one in init, so that each picker value is converted back
        // with the inverse of the conversion used to load it.
        if (EditorUtil.getLocalizedUnit(getContext()) == EditorUtil.LENGTH_UNIT.inch) {
			fLeft = EditorUtil.convertInchToTwip(m_oPickerLeft.getValue());
			fTop = EditorUtil.convertInchToTwip(m_oPickerTop.getValue());
			fRight = EditorUtil.convertInchToTwip(m_oPickerRight.getValue());
			fBottom = EditorUtil.convertInchToTwip(m_oPickerBottom.getValue());
		} else {
			fLeft = EditorUtil.convertCmToTwip(m_oPickerLeft.getValue());
			fTop = EditorUtil.convertCmToTwip(m_oPickerTop.getValue());
			fRight = EditorUtil.convertCmToTwip(m_oPickerRight.getValue());
			fBottom = EditorUtil.convertCmToTwip(m_oPickerBottom.getValue());
		}

		// Arguments go in top, left, bottom, right order, not the picker order used above, and the
		// int casts drop any fraction. A result of 0 accepts the margins, while 1 and 2 select the
		// height and width overflow messages.
		nErrMargin = CoCoreFunctionInterface.getInstance().isSetMagineEnable((int)fTop, (int)fLeft, (int)fBottom, (int)fRight);
		// A result other than 0, 1 or 2 shows nothing and leaves mNeedMarginFix true, so the
		// dialog stays open.
		switch(nErrMargin){
		case 0:
			if(caller != null) {
				caller.onCustomMarginDialogConfirmed(fLeft, fTop, fRight, fBottom);
			} else {
				m_oListener.onCommand(null, UiEnum.EUnitCommand.eUC_Custom_Margin, fLeft, fTop, fRight, fBottom);
			}
			// Cleared only after delivery, so the onStart handler dismisses the dialog only for
			// accepted margins.
			mNeedMarginFix = false;
			break;
		case 1:
			Toast.makeText(getActivity(), this.getString(R.string.paper_layout_margine_height_over), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(getActivity(), this.getString(R.string.paper_layout_margine_width_over), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onCancelButtonClick() {
		// Without a caller, only the cancel command is sent, and this method does not call
		// dismiss.
		if(caller != null) {
			dismiss();
		} else {
			m_oListener.onCommand(null, UiEnum.EUnitCommand.eUC_Custom_Margin_Cancel);
		}
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.dialog_custom_margin);
	}

	@Override
	protected void initLayout(Dialog dialog) {
	    // Kept so that onStart can reach the positive button after the dialog is shown.
	    mDialog = (AlertDialog) dialog;
	    /*
	     * Localization
	     */
		String strUnit = EditorUtil.getLocalizedUnit(getContext()).toString();
		((TextView) mView.findViewById(R.id.margin_top)).setText(getResources().getString(R.string.dialog_page_layout_margin_top, strUnit));
		((TextView) mView.findViewById(R.id.margin_left)).setText(getResources().getString(R.string.dialog_page_layout_margin_left, strUnit));
		((TextView) mView.findViewById(R.id.margin_bottom)).setText(getResources().getString(R.string.dialog_page_layout_margin_bottom, strUnit));
		((TextView) mView.findViewById(R.id.margin_right)).setText(getResources().getString(R.string.dialog_page_layout_margin_right, strUnit));
		
        m_oPickerTop = (UiHorizontalNumberPicker) mView.findViewById(R.id.picker_top);
        m_oPickerBottom = (UiHorizontalNumberPicker) mView.findViewById(R.id.picker_bottom);
        m_oPickerLeft = (UiHorizontalNumberPicker) mView.findViewById(R.id.picker_left);
        m_oPickerRight = (UiHorizontalNumberPicker) mView.findViewById(R.id.picker_right);

        // Left and right cannot go below 0, while top and bottom accept values down to the
        // negative bound from getTopBottomMaringMin. All four pickers share the upper bound from
        // getMarginMax.
        m_oPickerTop.setMinValue(getTopBottomMaringMin());
        m_oPickerTop.setMaxValue(getMarginMax());
        m_oPickerBottom.setMinValue(getTopBottomMaringMin());
        m_oPickerBottom.setMaxValue(getMarginMax());
        m_oPickerLeft.setMinValue(getLeftRightMaringMin());
        m_oPickerLeft.setMaxValue(getMarginMax());
        m_oPickerRight.setMinValue(getLeftRightMaringMin());
        m_oPickerRight.setMaxValue(getMarginMax());
        m_oPickerLeft.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
        m_oPickerRight.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
        m_oPickerTop.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.MinusPoint);
        m_oPickerBottom.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.MinusPoint);
        // A step of 0.01 moves each value in hundredths of the display unit.
        m_oPickerTop.setStep(0.01F);
        m_oPickerBottom.setStep(0.01F);
        m_oPickerLeft.setStep(0.01F);
        m_oPickerRight.setStep(0.01F);
        m_oPickerTop.setMaxPointValue(2);
        m_oPickerBottom.setMaxPointValue(2);
        m_oPickerLeft.setMaxPointValue(2);
        m_oPickerRight.setMaxPointValue(2);
		
        // Shows the raw float, so for example 2.5f is displayed as "2.5". The unit label is set
        // separately below.
        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                return Float.toString(value);
            }
        };
        m_oPickerTop.setFormatter(oFormatter);
        m_oPickerBottom.setFormatter(oFormatter);
        m_oPickerLeft.setFormatter(oFormatter);
        m_oPickerRight.setFormatter(oFormatter);
        
        m_oPickerTop.setUnit(strUnit);
        m_oPickerBottom.setUnit(strUnit);
        m_oPickerLeft.setUnit(strUnit);
        m_oPickerRight.setUnit(strUnit);
        
        m_oPickerTop.setFocusable(true);
        m_oPickerBottom.setFocusable(true);
        m_oPickerLeft.setFocusable(true);
        m_oPickerRight.setFocusable(true);
        
        m_oPickerTop.UpdateValues();
        m_oPickerBottom.UpdateValues();
        m_oPickerLeft.UpdateValues();
        m_oPickerRight.UpdateValues();
        

		// Must come last, because it writes values into the pickers looked up above, which are
		// still null before this method runs.
		init();
	}
	
	/**
	 * In cm mode the bound is the literal 55.87. In inch mode the same length is converted, so
	 * both units cover the same physical range.
	 */
	private float getMarginMax() {
		if (EditorUtil.getLocalizedUnit(getContext()) == EditorUtil.LENGTH_UNIT.inch) {
			return EditorUtil.convertCmToInch(55.87f);
		} else {
			return 55.87f;
		}
	}
	
	private float getLeftRightMaringMin() {
		if (EditorUtil.getLocalizedUnit(getContext()) == EditorUtil.LENGTH_UNIT.inch) {
			return EditorUtil.convertCmToInch(0f);
		} else {
			return 0f;
		}
	}
	
	/**
	 * Same magnitude as getMarginMax but negative, converted the same way in inch mode.
	 */
	private float getTopBottomMaringMin() {
		if (EditorUtil.getLocalizedUnit(getContext()) == EditorUtil.LENGTH_UNIT.inch) {
			return EditorUtil.convertCmToInch(-55.87f);
		} else {
			return -55.87f;
		}
	}
	
	/**
	 * Required when the dialog was built without a caller, since OK then sends eUC_Custom_Margin
	 * and Cancel sends eUC_Custom_Margin_Cancel through this listener.
	 */
	public void setListener(UiUnitView.OnCommandListener a_oListener)
	{
		m_oListener = a_oListener;
	}
	
	/**
	 * Reads the bundle written by newInstance, converts each value from twips to the display unit
	 * and loads the pickers. It therefore needs initLayout to have found the pickers first. It
	 * also chooses the keypad mode by device type.
	 */
	public void init()
	{	
		Bundle bundle = getArguments();
		float nLeft 	= bundle.getFloat("nLeft");
		float nRight 	= bundle.getFloat("nRight");
		float nTop 	= bundle.getFloat("nTop");
		float nBottom 	= bundle.getFloat("nBottom");
		
		if (EditorUtil.getLocalizedUnit(getContext()) == EditorUtil.LENGTH_UNIT.inch) {
			nLeft = EditorUtil.convertTwipToInch(nLeft);
			nTop = EditorUtil.convertTwipToInch(nTop);
			nRight = EditorUtil.convertTwipToInch(nRight);
			nBottom = EditorUtil.convertTwipToInch(nBottom);
		} else {
			nLeft = EditorUtil.convertTwipToCm(nLeft);
			nTop = EditorUtil.convertTwipToCm(nTop);
			nRight = EditorUtil.convertTwipToCm(nRight);
			nBottom = EditorUtil.convertTwipToCm(nBottom);
		}
		
		m_oPickerLeft.setValue(nLeft);
		m_oPickerTop.setValue(nTop);
		m_oPickerRight.setValue(nRight);
		m_oPickerBottom.setValue(nBottom);
		
		// The device type is checked against the navigation controller's activity, not this
		// fragment's. Phones turn the phone custom keypad off, and other devices turn the tablet
		// keypad on.
		if(DeviceUtil.isPhone(UiNavigationController.getInstance().getActivity())){
		    m_oPickerLeft.setUseCustomKeypadDialogForPhone(false);
		    m_oPickerTop.setUseCustomKeypadDialogForPhone(false);
		    m_oPickerRight.setUseCustomKeypadDialogForPhone(false);
		    m_oPickerBottom.setUseCustomKeypadDialogForPhone(false);
		} else {
		    m_oPickerLeft.setUseCustomKeypadDialogForTablet(true);
		    m_oPickerTop.setUseCustomKeypadDialogForTablet(true);
		    m_oPickerRight.setUseCustomKeypadDialogForTablet(true);
		    m_oPickerBottom.setUseCustomKeypadDialogForTablet(true);
		}
	}
	
	@Override
	protected boolean isShowAsActivityOnPhoneUI(){
		return true;
	}
	
	/**
	 * Reports the pending state: true until an OK is accepted, false afterward.
	 */
	@Override
	public boolean doenButtonClickNotFinish(){
	    return mNeedMarginFix;
	}
	
	/**
	 * super.onStart shows the dialog, so the positive button exists only after that call.
	 * Replacing its listener stops AlertDialog's automatic dismiss on click, which lets rejected
	 * margins keep the dialog open.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    if (mDialog != null) {
	        final Button posi = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	        posi.setOnClickListener(new View.OnClickListener() { 
	            @Override
	            public void onClick(View v) {
	                onOKButtonClick();
	                // Dismisses only when onOKButtonClick reached the accepted case. After a toast
	                // or an unknown result, the user can correct the values.
	                if (mNeedMarginFix == false) {
	                    mDialog.dismiss();
	                }
	            }
	        });
	    }
	}
}
