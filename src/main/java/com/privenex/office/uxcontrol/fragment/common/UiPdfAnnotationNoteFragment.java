/*
 * Shows an annotation's note text in an editable dialog. The dialog is built by onCreateDialog
 * from the annotation given to the two-argument constructor. Pressing OK writes the edited text
 * into the annotation. It then sends the text, with the annotation's current colour, opacity and
 * fill colour, to the engine through the shared core interface.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.privenex.common.objects.Annotation;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.viewer.UxPdfViewerActivity;

/**
 * The note of a PDF annotation, shown for editing; OK stores the text in the annotation.
 */
public class UiPdfAnnotationNoteFragment extends DialogFragment {

	private UxPdfViewerActivity mActivity;
	private Annotation mAnnotation;

	/**
	 * A fragment rebuilt by the system through this empty constructor has no annotation.
	 * onCreateDialog handles that case.
	 */
	public UiPdfAnnotationNoteFragment() {
	}

	public UiPdfAnnotationNoteFragment(UxPdfViewerActivity activity, Annotation annotation) {
		mActivity = activity;
		mAnnotation = annotation;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Without an annotation there is nothing to edit, so the fragment dismisses itself. It
		// still returns an empty dialog because a Dialog must be returned.
		if (mAnnotation == null) {
			dismissAllowingStateLoss();
			return new AlertDialog.Builder(getActivity()).create();
		}
		final EditText edit = new EditText(getActivity());
		// The field starts with the annotation's current note text.
		edit.setText(mAnnotation.getText());
		return new AlertDialog.Builder(getActivity()).setView(edit)
				.setPositiveButton(R.string.string_common_button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = edit.getText().toString();
						// The object is updated before the engine, so both hold the same text.
						mAnnotation.setText(text);
						CoCoreFunctionInterface.getInstance().updateAnnotation(mAnnotation.getAnnotItem(), text, mAnnotation.getColor(),
								mAnnotation.getOpacity(), mAnnotation.getFillColor());
					}
				})
				.setNegativeButton(R.string.string_common_button_cancel, null).create();
	}
}
