package com.privenex.office.uxcontrol.fragment.sheet.conditionalformat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;

/**
 * The presets of conditional formatting that the sheet editor applies to the selected cells
 * (UxSheetEditorActivity.onEditConditionalFormat): a list of them; a rule that compares with a
 * value asks for the value first.
 */
public class UiConditionalFormatPicker {

	/**
	 * Each preset as {rule type group, rule type}, in the order of the labels
	 * (R.array.sheet_conditional_format_presets).
	 */
	private static final int[][] PRESETS = {
		{1, 0}, {1, 1}, {1, 3}, {1, 6},
		{2, 7}, {2, 8}, {2, 9}, {2, 10},
		{5, 13}, {5, 14}, {5, 15}, {5, 16}, {5, 17}, {5, 18},
		{5, 19}, {5, 20}, {5, 21}, {5, 22}, {5, 23}, {5, 24},
		{3, 25}, {3, 26}, {3, 27}, {3, 28}, {3, 29}, {3, 30},
		{3, 31}, {3, 32}, {3, 33}, {3, 34}, {3, 35}, {3, 36},
		{4, 37}, {4, 48}, {4, 53},
		{6, 0}
	};

	/** The number of items or percent that the top and bottom rules take. */
	private static final String RANK = "10";

	public static void show(final UxSheetEditorActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.string_ribbon_unit_name_conditional_formatting)
				.setItems(R.array.sheet_conditional_format_presets, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int group = PRESETS[which][0];
						int type = PRESETS[which][1];
						if (group == 1 && type != 6)
							askValue(activity, activity.getResources().getStringArray(R.array.sheet_conditional_format_presets)[which], type);
						else
							activity.onEditConditionalFormat(new CFItem(group, type, group == 2 ? RANK : ""));
					}
				})
				.show();
	}

	/** Asks for the value that the cells are compared with. */
	private static void askValue(final UxSheetEditorActivity activity, String title, final int type) {
		final EditText value = new EditText(activity);
		value.setInputType(InputType.TYPE_CLASS_TEXT);
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setView(value)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.onEditConditionalFormat(new CFItem(1, type, value.getText().toString()));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
