/*
 * Stand-in for the floating action button library's menu (the app used a changed copy of it that
 * cannot be had): a main "add" button that opens and closes its action buttons in a line in the set
 * direction, the last one added nearest to it, each with its title as a label beside it (left of
 * it in a column, above it in a row), and tells a listener when it opens or closes.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.office.link.R;

public class FloatingActionsMenu extends ViewGroup {

	public static final int EXPAND_UP = 0;
	public static final int EXPAND_DOWN = 1;
	public static final int EXPAND_LEFT = 2;
	public static final int EXPAND_RIGHT = 3;

	public interface OnFloatingActionsMenuUpdateListener {
		void onMenuExpanded();
		void onMenuCollapsed();
	}

	private final FloatingActionButton mAddButton;
	private final int mSpacing;
	private int mExpandDirection = EXPAND_UP;
	private boolean mExpanded;
	private OnFloatingActionsMenuUpdateListener mListener;
	/** The measured thickness of the buttons' line, without the labels beside it. */
	private int mButtonsAcross;

	public FloatingActionsMenu(Context context) {
		this(context, null);
	}

	public FloatingActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpacing = Math.round(12 * getResources().getDisplayMetrics().density);
		mAddButton = new FloatingActionButton(context);
		mAddButton.setId(R.id.fab_expand_menu_button);
		mAddButton.setColorNormal(0xFFE53935);
		mAddButton.setColorPressed(0xFFB71C1C);
		mAddButton.setImageResource(android.R.drawable.ic_input_add);
		mAddButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		addView(mAddButton);
	}

	public void addButton(FloatingActionButton button) {
		button.setVisibility(mExpanded ? VISIBLE : GONE);
		addView(button);
		if (button.getTitle() != null) {
			TextView label = new TextView(getContext());
			int padding = Math.round(6 * getResources().getDisplayMetrics().density);
			label.setPadding(2 * padding, padding, 2 * padding, padding);
			label.setTextColor(0xFFFFFFFF);
			GradientDrawable background = new GradientDrawable();
			background.setColor(0xCC000000);
			background.setCornerRadius(padding);
			label.setBackground(background);
			label.setText(button.getTitle());
			label.setVisibility(button.getVisibility());
			button.mLabel = label;
			addView(label);
		}
	}

	public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
		mListener = listener;
	}

	public void setExpandDirection(int direction) {
		mExpandDirection = direction;
		requestLayout();
	}

	public boolean expandsHorizontally() {
		return mExpandDirection == EXPAND_LEFT || mExpandDirection == EXPAND_RIGHT;
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	public void expand() {
		setExpanded(true);
	}

	public void collapse() {
		setExpanded(false);
	}

	public void toggle() {
		setExpanded(!mExpanded);
	}

	private void setExpanded(boolean expanded) {
		if (mExpanded == expanded)
			return;
		mExpanded = expanded;
		for (int i = 1; i < getChildCount(); i++)
			getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
		if (mListener != null) {
			if (expanded)
				mListener.onMenuExpanded();
			else
				mListener.onMenuCollapsed();
		}
	}

	/** The add button's bounds in window coordinates. */
	public Rect getAddButtonRect() {
		int[] xy = new int[2];
		mAddButton.getLocationInWindow(xy);
		return new Rect(xy[0], xy[1], xy[0] + mAddButton.getWidth(), xy[1] + mAddButton.getHeight());
	}

	/** The height of the menu opened upwards or downwards with the given number of action buttons. */
	public int getCalculatedHeight(int visibleButtonCount) {
		int height = mAddButton.getDiameter();
		for (int i = getChildCount() - 1; i > 0 && visibleButtonCount > 0; i--)
			if (getChildAt(i) instanceof FloatingActionButton) {
				height += mSpacing + ((FloatingActionButton) getChildAt(i)).getDiameter();
				visibleButtonCount--;
			}
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		boolean horizontal = expandsHorizontally();
		int along = 0, across = 0, label = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			if (!(child instanceof FloatingActionButton)) {
				label = Math.max(label, mSpacing + (horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth()));
				continue;
			}
			along += (i > 0 ? mSpacing : 0) + (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight());
			across = Math.max(across, horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth());
		}
		mButtonsAcross = across;
		across += label;
		setMeasuredDimension(resolveSize(horizontal ? along : across, widthMeasureSpec),
				resolveSize(horizontal ? across : along, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l, height = b - t;
		boolean horizontal = expandsHorizontally();
		boolean fromEnd = mExpandDirection == EXPAND_UP || mExpandDirection == EXPAND_LEFT;
		int pos = fromEnd ? (horizontal ? width : height) : 0;
		// the buttons' line at the end away from the labels, centred across it
		int line = (horizontal ? height : width) - mButtonsAcross / 2;
		// the add button first, then the action buttons from the last added outwards
		for (int n = 0; n < getChildCount(); n++) {
			View child = getChildAt(n == 0 ? 0 : getChildCount() - n);
			if (child.getVisibility() == GONE || !(child instanceof FloatingActionButton))
				continue;
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			int start = fromEnd ? pos - (horizontal ? w : h) : pos;
			pos = fromEnd ? start - mSpacing : start + (horizontal ? w : h) + mSpacing;
			if (horizontal)
				child.layout(start, line - h / 2, start + w, line - h / 2 + h);
			else
				child.layout(line - w / 2, start, line - w / 2 + w, start + h);
			TextView label = ((FloatingActionButton) child).mLabel;
			if (label != null && label.getVisibility() != GONE) {
				int lw = label.getMeasuredWidth(), lh = label.getMeasuredHeight();
				int x = horizontal ? child.getLeft() + (w - lw) / 2 : child.getLeft() - mSpacing - lw;
				int y = horizontal ? child.getTop() - mSpacing - lh : child.getTop() + (h - lh) / 2;
				label.layout(x, y, x + lw, y + lh);
			}
		}
	}
}
