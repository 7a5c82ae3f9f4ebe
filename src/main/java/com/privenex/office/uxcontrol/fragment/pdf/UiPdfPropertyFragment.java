/*
 * Stacks two property views, line then fill, in a vertical layout built in code, and returns it as
 * the panel's view. Each view comes from a new dialog object's createView, with the stacking
 * layout passed as parent. The fragment keeps no reference to either dialog.
 */
package com.privenex.office.uxcontrol.fragment.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiPdfShapeFillPropertyDialog;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiPdfShapePropertyDialog;

/**
 * The properties of a selected PDF shape annotation: its line (colour and thickness) and its fill.
 */
public class UiPdfPropertyFragment extends UiCommonBaseFragment {

	public static UiPdfPropertyFragment newInstance() {
		return new UiPdfPropertyFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout pages = new LinearLayout(getActivity());
		pages.setOrientation(LinearLayout.VERTICAL);
		pages.addView(new UiPdfShapePropertyDialog().createView(getActivity(), inflater, pages));
		pages.addView(new UiPdfShapeFillPropertyDialog().createView(getActivity(), inflater, pages));
		// Stored in mView as well as returned, as the other panels here do in onCreateView.
		mView = pages;
		return pages;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_format_thickness);
	}
}
