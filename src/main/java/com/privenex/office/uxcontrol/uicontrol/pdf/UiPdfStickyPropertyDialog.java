/*
 * Sets up the shared drawing-property panel for a sticky-note annotation, where only color is
 * edited. It has no title and a 0-to-0 size range, and size changes are ignored. A picked color is
 * written straight back into the selected annotation through the core.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.uxcontrol.uicontrol.viewer.UiPanelDrawingProperty;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class UiPdfStickyPropertyDialog extends UiPanelDrawingProperty {
    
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
        return null;
    }

    @Override
    protected int getInitColor() {
        // The starting color is the annotation's own when the host is the PDF viewer activity,
        // otherwise yellow.
        if(getActivity() != null)
            if(getActivity() instanceof UxPdfViewerActivity)
                return ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getColor();
        return Color.YELLOW;
    }

    @Override
    protected int getInitSize() {
        return -2;
    }

    @Override
    protected void setColorUI(int nColor) {
        Annotation mAnnotation = null;
        if(getActivity() != null)
            if(getActivity() instanceof UxPdfViewerActivity)
                mAnnotation = ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation();
        
        // With no selected annotation, or another host activity, the pick is dropped. Otherwise
        // the annotation is updated with its item, text and opacity unchanged and the chosen color
        // passed in both color positions.
        if(mAnnotation != null)
        {
            mCoreInterface.updateAnnotation(mAnnotation.getAnnotItem(), mAnnotation.getText(), nColor, mAnnotation.getOpacity(), nColor);
        }
    }

    @Override
    protected void setSizeUI(float oldVal, float newVal) {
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
