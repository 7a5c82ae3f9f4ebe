/*
 * Sets up the shared drawing-property panel to edit a selected PDF shape's line color and
 * thickness. Thickness runs from 1 to 12 and colors come from the font-color palette. Starting
 * values come from the selected annotation when the host is the PDF viewer activity, otherwise red
 * and 1.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.viewer.UiPanelDrawingProperty;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class UiPdfShapePropertyDialog extends UiPanelDrawingProperty {
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View mView = super.onCreateView(inflater, container);

        // Premium status is read once, when the view is created; without it the panel is turned
        // off through setEnable(false).
        isPriminum = ((UxOfficeBaseActivity)getActivity()).getServiceInterface().isPremiumService();
        if(isPriminum == false)
            setEnable(false);

		return mView;
	}

	/**
	 * These bounds become the panel's size range, so 12 is the thickest line it offers.
	 */
	private static final int SAHPE_SIZE_MIN = 1;
    private static final int SAHPE_SIZE_MAX = 12;

    @Override
    protected int getMinValue() {
        return SAHPE_SIZE_MIN;
    }

    @Override
    protected int getMaxValue() {
        return SAHPE_SIZE_MAX;
    }

    @Override
    protected String getTitleText() {
        return getActivity().getResources().getString(R.string.string_panel_format_thickness);
    }

    @Override
    protected int getInitColor() {
        if(getActivity() != null)
            if(getActivity() instanceof UxPdfViewerActivity)
                return ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getColor();
        return Color.RED;
    }

    @Override
    protected int getInitSize() {
        // The annotation's thickness is cast to int before it seeds the panel.
        if(getActivity() != null)
            if(getActivity() instanceof UxPdfViewerActivity)
                return (int)((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getThickness();
        return 1;
    }

    @Override
    protected void setColorUI(int nColor) {
        // A picked color is sent as the pen color together with the fixed arguments 0 and 100.
        mCoreInterface.setPenColor(nColor, 0, 100);
    }

    @Override
    protected void setSizeUI(float oldVal, float newVal) {
        // Only the new value matters; it is truncated to int, so 4.6 sets pen size 4.
        mCoreInterface.setPenSize((int) newVal);
    }

    @Override
    protected UDM.preferenceColor getInitColorPalatteType() {
        return UDM.preferenceColor.FONT_COLORS;
    }

    @Override
    protected int getInitColorFill() {
        return -2;
    }
}
