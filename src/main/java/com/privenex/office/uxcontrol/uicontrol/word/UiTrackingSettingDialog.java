package com.privenex.office.uxcontrol.uicontrol.word;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.word.UxWordEditorActivity;

/**
 * The track-changes settings of a word document: which marks are shown (memos, insertions and
 * deletions), applied when a box is ticked.
 */
public class UiTrackingSettingDialog {

	/** Markup types of the engine, in the order of the boxes. */
	private static final int MARKUP_MEMO = 0, MARKUP_INSERT_DELETE = 1;

	private final UxWordEditorActivity mActivity;

	public UiTrackingSettingDialog(UxWordEditorActivity activity) {
		mActivity = activity;
	}

	public void show() {
		final CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
		CharSequence[] items = { mActivity.getText(R.string.word_trace_settings_memo), mActivity.getText(R.string.word_trace_settings_add_and_delete) };
		boolean[] checked = { core.getTrackMarkupShowState(MARKUP_MEMO), core.getTrackMarkupShowState(MARKUP_INSERT_DELETE) };
		new AlertDialog.Builder(mActivity).setTitle(R.string.string_trace_settings)
				.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						core.setTrackMarkupShowState(isChecked, which == 0 ? MARKUP_MEMO : MARKUP_INSERT_DELETE);
					}
				})
				.setPositiveButton(R.string.string_common_button_ok, null).show();
	}
}
