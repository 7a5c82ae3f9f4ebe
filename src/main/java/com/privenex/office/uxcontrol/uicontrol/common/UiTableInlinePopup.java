package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

/**
 * The buttons shown over selected table cells: merge the cells, give the rows the same height,
 * give the columns the same width. A button runs its command and closes the popup.
 */
public class UiTableInlinePopup {

	private final Activity mActivity;
	private final PopupWindow mPopup;

	public UiTableInlinePopup(Activity activity) {
		mActivity = activity;
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackground(new ColorDrawable(0xFFFFFFFF));
		addButton(row, R.drawable.p7_rb_btn_cellmerge, new Runnable() {
			@Override
			public void run() {
				CoCoreFunctionInterface.getInstance().mergeCells();
			}
		});
		addButton(row, R.drawable.p7_rb_btn_sameheight, new Runnable() {
			@Override
			public void run() {
				CoCoreFunctionInterface.getInstance().fitCellHeight();
			}
		});
		addButton(row, R.drawable.p7_rb_btn_samewidth, new Runnable() {
			@Override
			public void run() {
				CoCoreFunctionInterface.getInstance().fitCellWidth();
			}
		});
		row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mPopup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0));
	}

	private void addButton(LinearLayout row, int iconId, final Runnable command) {
		ImageButton button = new ImageButton(mActivity);
		button.setImageResource(iconId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				command.run();
				mPopup.dismiss();
			}
		});
		row.addView(button);
	}

	/**
	 * Shows the buttons centred above the selection from start to end (points in the parent view),
	 * or below it when there is no room above.
	 */
	public void showAtLocation(View parent, Point start, Point end) {
		View content = mPopup.getContentView();
		int width = content.getMeasuredWidth();
		int height = content.getMeasuredHeight();
		int[] origin = new int[2];
		parent.getLocationInWindow(origin);
		int x = origin[0] + (start.x + end.x) / 2 - width / 2;
		int top = Math.min(start.y, end.y);
		int y = origin[1] + (top >= height ? top - height : Math.max(start.y, end.y));
		mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
	}
}
