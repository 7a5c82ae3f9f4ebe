package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.viewer.UxPdfViewerActivity;

/**
 * Inline popup buttons of the PDF viewer: the viewer column of the tables; a hyperlink can be run
 * only when one is selected.
 */
public class UiPdfInlineButton extends UiInlineButton {

	public UiPdfInlineButton(UxPdfViewerActivity a_activity, View.OnClickListener a_listener) {
		super(a_activity, a_listener);
	}

	@Override
	protected int convertDocType() {
		return UiInlineFunction.DocInlineType.VIEWER;
	}

	@Override
	protected boolean checkEnable(int a_functionType) {
		return true;
	}

	@Override
	protected boolean checkVisiable(int a_functionType) {
		return true;
	}

	@Override
	protected boolean isEnableFunction(int a_functionType) {
		if (UiInlineFunction.FunctionType.values()[a_functionType] == UiInlineFunction.FunctionType.RUN_HYPERLINK)
			return ((UxPdfViewerActivity) mActivity).getbHyperLink();
		return true;
	}
}
