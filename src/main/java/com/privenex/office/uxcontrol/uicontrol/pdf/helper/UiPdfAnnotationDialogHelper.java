package com.privenex.office.uxcontrol.uicontrol.pdf.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.objects.Annotation;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiAnnotationDialogLayout;

import java.util.ArrayList;

/**
 * The open note popups of PDF annotations over the viewer. Removing a popup hands its text to the
 * dismiss listener when the user changed it. One helper lives at a time; finish() lets it go.
 */
public class UiPdfAnnotationDialogHelper {

	public interface OnDismissPopup {
		void onDismissPopup(Annotation item, String text);
	}

	private static UiPdfAnnotationDialogHelper sCurrent;

	private final Activity mActivity;
	private final OnDismissPopup mDismissListener;
	private final ArrayList<UiAnnotationDialogLayout> mPopups = new ArrayList<UiAnnotationDialogLayout>();

	public UiPdfAnnotationDialogHelper(Activity activity, OnDismissPopup listener) {
		mActivity = activity;
		mDismissListener = listener;
		sCurrent = this;
	}

	public static boolean isFinish() {
		return sCurrent == null;
	}

	public static void finish() {
		if (sCurrent != null)
			sCurrent.removeAllAnnotationPopup();
		sCurrent = null;
	}

	/** Opens an annotation's note popup over the document, or brings its open one to the front. */
	public void showAnnotationPopup(Annotation annotation) {
		for (UiAnnotationDialogLayout popup : mPopups) {
			if (popup.getAnnotation() == annotation) {
				mPopups.remove(popup);
				mPopups.add(popup);
				popup.bringToFront();
				return;
			}
		}
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		UiAnnotationDialogLayout popup = (UiAnnotationDialogLayout) LayoutInflater.from(mActivity)
				.inflate(R.layout.pdf_annotation_dialog, content, false);
		popup.setContentsView(annotation);
		content.addView(popup);
		mPopups.add(popup);
	}

	/** The popup opened or raised last, or null. */
	public UiAnnotationDialogLayout getCurrentPopup() {
		return mPopups.isEmpty() ? null : mPopups.get(mPopups.size() - 1);
	}

	public boolean isShowing() {
		for (UiAnnotationDialogLayout popup : mPopups)
			if (popup.getVisibility() == View.VISIBLE)
				return true;
		return false;
	}

	/** Shows or hides the open popups; hiding hands their text to the listener when asked. */
	public void show(boolean show, boolean handText) {
		for (UiAnnotationDialogLayout popup : mPopups) {
			if (!show && handText)
				notifyText(popup);
			popup.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** Hands a popup's text to the listener when the user changed it. */
	private void notifyText(UiAnnotationDialogLayout popup) {
		String text = popup.getAnnotationText();
		if (text != null && mDismissListener != null)
			mDismissListener.onDismissPopup(popup.getAnnotation(), text);
	}

	private void removePopup(UiAnnotationDialogLayout popup) {
		notifyText(popup);
		ViewGroup parent = (ViewGroup) popup.getParent();
		if (parent != null)
			parent.removeView(popup);
	}

	public void removeAnnotationPopup(Annotation annotation) {
		for (int i = mPopups.size() - 1; i >= 0; i--) {
			if (mPopups.get(i).getAnnotation() == annotation)
				removePopup(mPopups.remove(i));
		}
	}

	public void removeAllAnnotationPopup() {
		while (!mPopups.isEmpty())
			removePopup(mPopups.remove(mPopups.size() - 1));
	}
}
