/*
 * Edits the fill colour of the annotation the PDF viewer has selected. Reads and writes both go
 * through selectedAnnotation, which takes the current activity from the navigation controller. A
 * palette pick first updates the annotation object, then sends all its properties to the engine in
 * one updateAnnotation call. The popup closes whether or not an annotation was found.
 */
package com.privenex.office.uxcontrol.fragment.pdf;

import android.app.Activity;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.office.viewer.UxPdfViewerActivity;

import java.util.ArrayList;

/**
 * The fill colour of the selected PDF annotation (the sticky note's colour).
 */
public class UiPdfAnnotationFillColorPaletteFragment extends UiColorPaletteFragment {

	public static UiPdfAnnotationFillColorPaletteFragment newInstance() {
		return new UiPdfAnnotationFillColorPaletteFragment();
	}

	private Annotation selectedAnnotation() {
		Activity activity = UiNavigationController.getInstance().getActivity();
		// Returns null outside the PDF viewer, so a pick there changes nothing and the colour read
		// is 0.
		return activity instanceof UxPdfViewerActivity ? ((UxPdfViewerActivity) activity).getSelectedAnnotation() : null;
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		Annotation annotation = selectedAnnotation();
		if (annotation != null) {
			// The object is updated first so later getFillColor calls agree with the engine. The
			// other arguments resend the annotation's current text, colour and opacity as they
			// are.
			annotation.setFillColor(argb);
			mCoreInterface.updateAnnotation(annotation.getAnnotItem(), annotation.getText(), annotation.getColor(), annotation.getOpacity(), argb);
		}
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected int getColorFromEngine() {
		Annotation annotation = selectedAnnotation();
		return annotation != null ? annotation.getFillColor() : 0;
	}

	@Override
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.FILL_COLORS;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_font_color_picker);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public boolean doNotUseOpacityInColorPicker() {
		// The picker offers no opacity, and onColorChanged does not use its opacity argument.
		return true;
	}
}
