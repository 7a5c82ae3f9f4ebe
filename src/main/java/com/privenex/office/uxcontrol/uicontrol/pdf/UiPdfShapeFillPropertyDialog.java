/*
 * Sets up the shared drawing-property panel to edit the fill color of the selected PDF annotation.
 * Picked colors go to the core as the fill color, the palette is the fill-color set, and the size
 * range is 0 to 0 with size changes ignored.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.viewer.UiPanelDrawingProperty;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class UiPdfShapeFillPropertyDialog extends UiPanelDrawingProperty {
    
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
    
    @Override
    protected int getMinValue() {
        return 0;
    }

    @Override
    protected int getMaxValue() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return getActivity().getResources().getString(R.string.string_panel_format_fill);
    }

    @Override
    protected int getInitColor() {
        return -2;
    }

    @Override
    protected int getInitSize() {
        return -2;
    }

    @Override
    protected void setColorUI(int nColor) {
        // The picked color is handed straight to the core as the fill color.
        mCoreInterface.setFillColor(nColor);
    }

    @Override
    protected void setSizeUI(float oldVal, float newVal) {
    }

    @Override
    protected UDM.preferenceColor getInitColorPalatteType() {
        return UDM.preferenceColor.FILL_COLORS;
    }

    @Override
    protected int getInitColorFill() {
        // The starting fill is read from the selected annotation only when the host is the PDF
        // viewer activity; any other host, or no activity, gives 0.
        if(getActivity() != null)
            if(getActivity() instanceof UxPdfViewerActivity)
                return ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getFillColor();
        return 0;
    }
}
