/*
 * Sets the line colour of the PDF annotation selected in the viewer activity. The annotation is
 * looked up on each call through the navigation controller's activity. onColorChanged writes the
 * new colour to the annotation object and the engine, then closes the popup. getColorFromEngine
 * reads the colour back from the same annotation, and 0 is used when there is none.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.office.viewer.UxPdfViewerActivity;

import java.util.ArrayList;

/**
 * The line colour of the selected PDF annotation.
 */
public class UiPDFAnnotationBorderColorPaletteFragment extends UiColorPaletteFragment {

	public static UiPDFAnnotationBorderColorPaletteFragment newInstance() {
		return new UiPDFAnnotationBorderColorPaletteFragment();
	}

	/**
	 * Yields null when the current activity is not the PDF viewer or nothing is selected.
	 */
	private static Annotation selectedAnnotation() {
		Activity activity = UiNavigationController.getInstance().getActivity();
		return activity instanceof UxPdfViewerActivity ? ((UxPdfViewerActivity) activity).getSelectedAnnotation() : null;
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		// Only a more-colours row is added here; the upper list is left to the base class.
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		Annotation annotation = selectedAnnotation();
		// With no annotation nothing is changed, but the popup is still dismissed.
		if (annotation != null) {
			// Setting the colour on the object keeps later reads, such as getColorFromEngine, in
			// step with the engine.
			annotation.setColor(argb);
			// The engine gets the new line colour together with the annotation's existing text,
			// opacity and fill colour, so those stay as they were.
			mCoreInterface.updateAnnotation(annotation.getAnnotItem(), annotation.getText(), argb, annotation.getOpacity(), annotation.getFillColor());
		}
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected int getColorFromEngine() {
		Annotation annotation = selectedAnnotation();
		return annotation != null ? annotation.getColor() : 0;
	}

	@Override
	public UDM.preferenceColor getPreferenceColor() {
		// Shares the shape line colour preference rather than the font one.
		return UDM.preferenceColor.SHAPE_LINE_COLORS;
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
		return true;
	}

}
