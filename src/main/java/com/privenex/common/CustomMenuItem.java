/*
 * Replaces a menu item's action view with a 48dp frame that holds the item's icon and a red oval
 * count badge at its top end corner. An action view takes the clicks, so the frame passes them on
 * to the activity's onOptionsItemSelected with the item. setBadgeCount updates the badge's text
 * and visibility.
 */
package com.privenex.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An action bar item that shows a count badge over its icon; a click on it goes to the
 * activity's onOptionsItemSelected as a click on the item would.
 */
public class CustomMenuItem {

	private final MenuItem mMenuItem;
	private final TextView mBadge;

	public CustomMenuItem(final Activity activity, MenuItem menuItem) {
		mMenuItem = menuItem;
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
		FrameLayout frame = new FrameLayout(activity);
		ImageView icon = new ImageView(activity);
		icon.setImageDrawable(menuItem.getIcon());
		icon.setScaleType(ImageView.ScaleType.CENTER);
		frame.addView(icon, new FrameLayout.LayoutParams(size, size));
		mBadge = new TextView(activity);
		mBadge.setTextColor(Color.WHITE);
		mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		mBadge.setGravity(Gravity.CENTER);
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		background.setColor(Color.RED);
		mBadge.setBackground(background);
		// The badge is a third of the frame (16dp high), and the same minimum width keeps a
		// one-digit badge round.
		int badge = size / 3;
		mBadge.setMinWidth(badge);
		frame.addView(mBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, badge, Gravity.TOP | Gravity.END));
		frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onOptionsItemSelected(mMenuItem);
			}
		});
		menuItem.setActionView(frame);
		// The badge starts hidden, since a count of 0 hides it.
		setBadgeCount(0);
	}

	public MenuItem getMenuItem() {
		return mMenuItem;
	}

	public void setVisible(boolean visible) {
		mMenuItem.setVisible(visible);
	}

	/**
	 * Shows the count on the badge; 0 hides the badge.
	 */
	public void setBadgeCount(int count) {
		// Counts above 99 read "99+", and zero or negative counts hide the badge.
		mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
		mBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
