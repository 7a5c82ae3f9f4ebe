package com.privenex.office.uxcontrol.uicontrol.common.memo;

import android.app.Dialog;
import android.content.Context;

/**
 * The phone dialog of a PDF annotation's note. The viewer declares one but never creates it, and
 * only asks whether it shows, hides it and passes it the back key.
 */
public class UiPdfAnnotationMemoDialog extends Dialog {

	public UiPdfAnnotationMemoDialog(Context context) {
		super(context);
	}
}
