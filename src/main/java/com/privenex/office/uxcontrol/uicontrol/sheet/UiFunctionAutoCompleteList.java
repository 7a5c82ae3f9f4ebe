/*
 * Matches a typed prefix against the function names in a string-array resource and shows the
 * matches in a popup under a given screen rectangle. createView must run before updateListData,
 * because it makes the adapter that updateListData notifies; show does nothing until then. Each
 * filter refills the one match list the adapter reads. A picked entry replaces the name before the
 * caret and closes the popup.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The list of functions whose names start with what is typed after '=', shown under the formula
 * field; picking one puts "NAME(" in place of the typed name.
 */
public class UiFunctionAutoCompleteList {

	private final UxSheetEditorActivity mActivity;
	private final String[] mFunctions;
	private final ArrayList<String> mMatches = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	private PopupWindow mPopup;
	/**
	 * Keeps the latest rectangle so show can place or move the popup without being passed it.
	 */
	private final Rect mAnchor = new Rect();

	public UiFunctionAutoCompleteList(UxSheetEditorActivity activity) {
		mActivity = activity;
		mFunctions = activity.getResources().getStringArray(R.array.function_all);
	}

	/** Builds the list for the field's screen rectangle and a typed name; true when anything matches. */
	public boolean createView(Rect anchor, String prefix) {
		// Each call makes a new adapter, list and popup over the same mMatches.
		mAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mMatches);
		ListView list = new ListView(mActivity);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				insertFunction(mMatches.get(position));
				show(false);
			}
		});
		mPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
				mActivity.getResources().getDimensionPixelSize(R.dimen.function_autocomplete_height));
		mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		return updateListData(anchor, prefix);
	}

	/** Filters the list again; true when anything matches. */
	public boolean updateListData(Rect anchor, String prefix) {
		mAnchor.set(anchor);
		mMatches.clear();
		// Both sides are lowercased with Locale.US, so matching does not change with the device
		// locale; a prefix "su" matches a name such as "SUM".
		String lower = prefix.toLowerCase(Locale.US);
		for (String function : mFunctions)
			if (function.toLowerCase(Locale.US).startsWith(lower))
				mMatches.add(function);
		mAdapter.notifyDataSetChanged();
		return !mMatches.isEmpty();
	}

	/** Replaces the name before the caret with "NAME(". */
	private void insertFunction(String name) {
		UiFormulaEditText edit = mActivity.getFormulaEditText();
		String text = edit.getText().toString();
		// Clamped because getSelectionEnd can be -1 when the field has no selection.
		int caret = Math.max(0, edit.getSelectionEnd());
		int start = caret;
		// Walks back over letters, digits and dots: in "=A1+su" with the caret at 6, start stops
		// at 4 on '+', and "su" becomes "SUM(" with the caret at 8.
		while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || text.charAt(start - 1) == '.'))
			start--;
		String inserted = name + "(";
		edit.getText().replace(start, caret, inserted);
		edit.setSelection(start + inserted.length());
	}

	public void show(boolean show) {
		if (mPopup == null)
			return;
		if (show) {
			// An open popup is only moved to the current anchor; -1 keeps its width and height.
			if (mPopup.isShowing())
				mPopup.update(mAnchor.left, mAnchor.bottom, -1, -1);
			else
				mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, mAnchor.left, mAnchor.bottom);
		} else if (mPopup.isShowing()) {
			mPopup.dismiss();
		}
	}

	public boolean isVisible() {
		return mPopup != null && mPopup.isShowing();
	}
}
