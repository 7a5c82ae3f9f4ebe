package com.privenex.common.tooltip;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The one tooltip of the editors: a bubble of text above or below a button. A tap on it tells
 * the listener it was clicked; a touch elsewhere closes it.
 */
public class UiTooltipHelper {

	public interface TooltipListener {
		void onTooltipClicked();
		void onToolTipClosed();
	}

	private static TooltipListener sListener;
	private static PopupWindow sPopup;
	private static View sAnchor;
	private static int sGravity;
	private static int sAlignMode;
	private static int sMargin;

	public static void setListener(TooltipListener listener) {
		sListener = listener;
	}

	public static boolean isShowToolTop() {
		return sPopup != null && sPopup.isShowing();
	}

	/**
	 * Shows the text next to the anchor.
	 *
	 * @param gravity   Gravity.BOTTOM to show it below the anchor, Gravity.TOP above
	 * @param alignMode 0 centred on the anchor, 1 its left edge on the anchor's, 2 its right edge
	 *                  on the anchor's
	 * @param margin    the gap between the anchor and the bubble, in pixels
	 */
	public static void showToolTipView(Activity activity, View anchor, View wallView, ViewGroup container, int gravity, int alignMode,
									   String text, int textColor, int backgroundColor, boolean isTutorial, boolean isPhone, int margin, boolean isViewMode) {
		hide(false);
		if (activity == null || anchor == null || activity.isFinishing())
			return;
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
		TextView bubble = new TextView(activity);
		bubble.setText(text);
		bubble.setTextColor(textColor);
		bubble.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(backgroundColor);
		background.setCornerRadius(pad / 2f);
		bubble.setBackground(background);
		bubble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TooltipListener listener = sListener;
				hide(false);
				if (listener != null)
					listener.onTooltipClicked();
			}
		});
		int maxWidth = (container != null && container.getWidth() > 0 ? container.getWidth() : activity.getWindow().getDecorView().getWidth()) - 2 * pad;
		if (maxWidth > 0)
			bubble.setMaxWidth(maxWidth);
		sPopup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sAnchor = anchor;
		sGravity = gravity;
		sAlignMode = alignMode;
		sMargin = margin;
		Point position = position(bubble);
		sPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, position.x, position.y);
	}

	private static class Point {
		int x, y;
	}

	private static Point position(View bubble) {
		bubble.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int[] location = new int[2];
		sAnchor.getLocationInWindow(location);
		Point p = new Point();
		int width = bubble.getMeasuredWidth();
		if (sAlignMode == 1)
			p.x = location[0];
		else if (sAlignMode == 2)
			p.x = location[0] + sAnchor.getWidth() - width;
		else
			p.x = location[0] + (sAnchor.getWidth() - width) / 2;
		p.x = Math.max(0, p.x);
		if ((sGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP)
			p.y = location[1] - bubble.getMeasuredHeight() - sMargin;
		else
			p.y = location[1] + sAnchor.getHeight() + sMargin;
		return p;
	}

	/**
	 * Moves the showing tooltip back next to its anchor, after a layout change.
	 */
	public static void repositionToolTip() {
		if (!isShowToolTop())
			return;
		Point p = position(sPopup.getContentView());
		sPopup.update(p.x, p.y, -1, -1);
	}

	/**
	 * Closes the tooltip unless the point (window coordinates) lies on it; (0, 0) always closes it.
	 */
	public static void hideToolTip(int x, int y) {
		if (!isShowToolTop())
			return;
		if (x != 0 || y != 0) {
			View content = sPopup.getContentView();
			int[] location = new int[2];
			content.getLocationInWindow(location);
			Rect bounds = new Rect(location[0], location[1], location[0] + content.getWidth(), location[1] + content.getHeight());
			if (bounds.contains(x, y))
				return;
		}
		hide(true);
	}

	private static void hide(boolean notify) {
		if (sPopup == null)
			return;
		PopupWindow popup = sPopup;
		sPopup = null;
		sAnchor = null;
		if (popup.isShowing())
			popup.dismiss();
		if (notify && sListener != null)
			sListener.onToolTipClosed();
	}
}
