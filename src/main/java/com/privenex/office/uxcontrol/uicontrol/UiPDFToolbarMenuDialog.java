/*
 * Shows a drop-down list of rows supplied by a subclass and closes it on request. `show()` builds
 * a new PopupWindow around the view from `onCreateView()`, which inflates the list layout. It adds
 * one CheckedTextView for each row of `getToolbarMenuList()`, checked by `isChecked()` at the same
 * index. The popup hangs below the anchor button, or is centred in the window when there is none.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.link.R;

/**
 * A drop-down list of PDF annotation tools under a toolbar button: each row has a title and an
 * icon and is checked when its tool is the current one.
 */
public abstract class UiPDFToolbarMenuDialog {

	protected final Activity mActivity;
	protected final int mSelectId;
	private final ImageButton mAnchor;
	private final int mWidth;
	private PopupWindow mPopup;

	public UiPDFToolbarMenuDialog(Activity a_oActivity, int a_nSelectId) {
		this(a_oActivity, a_nSelectId, null, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * `a_nWidth` becomes the popup width, either in pixels or a layout constant such as
	 * WRAP_CONTENT; a null anchor makes `show()` centre the popup.
	 */
	public UiPDFToolbarMenuDialog(Activity a_oActivity, int a_nSelectId, ImageButton a_oAnchor, int a_nWidth) {
		mActivity = a_oActivity;
		mSelectId = a_nSelectId;
		mAnchor = a_oAnchor;
		mWidth = a_nWidth;
	}

	/** Rows of {title string, icon drawable}. */
	protected abstract int[][] getToolbarMenuList();

	protected abstract boolean isChecked(int pos);

	protected View onCreateView() {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pdf_toolbar_menu_dialog, null, false);
		LinearLayout list = (LinearLayout) view.findViewById(R.id.pdf_toolbar_menu_list);
		int[][] rows = getToolbarMenuList();
		for (int i = 0; i < rows.length; i++) {
			CheckedTextView row = new CheckedTextView(mActivity);
			row.setText(rows[i][0]);
			row.setCompoundDrawablesWithIntrinsicBounds(rows[i][1], 0, 0, 0);
			// The check mark comes from the theme's single-choice indicator; it is looked up again
			// for each row and the TypedArray is recycled straight after.
			TypedArray mark = mActivity.obtainStyledAttributes(new int[] { android.R.attr.listChoiceIndicatorSingle });
			row.setCheckMarkDrawable(mark.getDrawable(0));
			mark.recycle();
			// The index `i` is both the row's place in the list and the argument to `isChecked`,
			// so the two abstract methods must agree on order.
			row.setChecked(isChecked(i));
			list.addView(row);
		}
		return view;
	}

	/**
	 * Shows the list under its toolbar button.
	 */
	public void show() {
		// Passing true makes the popup focusable, so it takes key input such as back while open.
		mPopup = new PopupWindow(onCreateView(), mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		if (mAnchor != null)
			mPopup.showAsDropDown(mAnchor);
		else
			mPopup.showAtLocation(mActivity.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing when `show()` was never called or the popup is already closed.
	 */
	public void dismiss() {
		if (mPopup != null && mPopup.isShowing())
			mPopup.dismiss();
	}
}
