package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * Shows a memo's text read-only (the word editor's view mode).
 */
public class UiMemoDialog {

	private final Activity mActivity;
	private AlertDialog mDialog;

	public UiMemoDialog(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Shows the memo. A positive width or height sizes the window, and a position other than 0, 0
	 * puts its top left corner there; otherwise the dialog is centred at its own size.
	 */
	public void create(String memo, int x, int y, int width, int height) {
		TextView text = new TextView(mActivity);
		text.setText(memo);
		int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.memo_dialog_padding);
		text.setPadding(padding, padding, padding, padding);
		text.setTextIsSelectable(true);
		ScrollView scroll = new ScrollView(mActivity);
		scroll.addView(text);

		mDialog = new AlertDialog.Builder(mActivity)
				.setTitle(R.string.string_review_memo)
				.setView(scroll)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		mDialog.show();

		Window window = mDialog.getWindow();
		if (window == null)
			return;
		WindowManager.LayoutParams params = window.getAttributes();
		if (width > 0)
			params.width = width;
		if (height > 0)
			params.height = height;
		if (x != 0 || y != 0) {
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.x = x;
			params.y = y;
		}
		window.setAttributes(params);
	}
}
