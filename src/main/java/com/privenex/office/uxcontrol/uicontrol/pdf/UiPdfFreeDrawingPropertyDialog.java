/*
 * Tailors the drawing property panel to the PDF free-drawing pen. It sets a thickness range of 1
 * to 12 and takes its initial color and thickness from the PDF viewer's selected annotation, with
 * red and 1 as defaults. Color and size changes are sent to the core. For non-premium users the
 * whole panel is disabled once the base view is built.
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

public class UiPdfFreeDrawingPropertyDialog extends UiPanelDrawingProperty {

	private static final int DRWAING_SIZE_MIN = 1;
	private static final int DRWAING_SIZE_MAX = 12;


	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container ) {
		View view  = super.onCreateView(inflater, container);
		// The check runs after super.onCreateView so that setEnable acts on views that already
		// exist.
		isPriminum = ((UxOfficeBaseActivity)getActivity()).getServiceInterface().isPremiumService();
		if( !isPriminum ) {
			setEnable(false);
		}
		return view;
	}

	@Override
	protected int getMinValue(){
		return DRWAING_SIZE_MIN;
	}


	@Override
	protected int getMaxValue(){
		return DRWAING_SIZE_MAX;
	}

	@Override
	protected String getTitleText(){
		return getActivity().getResources().getString(R.string.string_panel_format_thickness);
	}

	@Override
	protected int getInitColor(){

		// Each guard must hold before the annotation is used: the activity exists, it is the PDF
		// viewer, and an annotation is selected.
		if( getActivity() != null && getActivity() instanceof UxPdfViewerActivity && ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation() != null ) {
			return ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getColor();
		}else{
			return Color.RED;
		}
	}

	@Override
	protected int getInitSize(){

		if( getActivity() != null && getActivity() instanceof UxPdfViewerActivity && ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation() != null ) {
			// The float thickness is truncated, so 2.7 starts the slider at 2.
			return (int)((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getThickness();
		}else{
		return DRWAING_SIZE_MIN;
		}
	}

	@Override
	protected void setColorUI( int nColor ){
		// A color change is sent only while an annotation is selected and keeps that annotation's
		// opacity; otherwise it is dropped.
		if( getActivity() != null && getActivity() instanceof UxPdfViewerActivity && ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation() != null )
			mCoreInterface.setPDFPenColor(nColor, ((UxPdfViewerActivity)getActivity()).getSelectedAnnotation().getOpacity());
	}

	@Override
	protected void setSizeUI( float oldVal  , float newVal ) {
		// The old value is ignored and the new size is truncated, so 5.9 becomes 5.
		mCoreInterface.setPenSize((int)newVal);
	}

	@Override
	protected UDM.preferenceColor getInitColorPalatteType(){
		return UDM.preferenceColor.FONT_COLORS;
	}

	@Override
	protected int getInitColorFill(){
		return -2;
	}
}
