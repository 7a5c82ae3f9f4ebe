package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * A row of text buttons shown over an item (a sheet tab, a slide thumbnail), with a "more"
 * button that opens the remaining buttons as a list. A click reports the item index, the
 * position of the button in its row or list and that row's or list's menu ids, then hides the
 * popup.
 */
public class UiInlinePopupButton {

	/** Where the row goes: above the item, or beside it on its right. */
	public enum Align {
		TOP, RIGHT
	}

	public interface IUiInlinePopupButtonClickListener {
		boolean onClick(int itemIndex, int buttonIndex, ArrayList<Integer> listMenuId);
	}

	private final Builder mBuilder;
	private LinearLayout mRowView;
	private PopupWindow mPopup;
	private PopupWindow mMorePopup;

	private UiInlinePopupButton(Builder builder) {
		mBuilder = builder;
	}

	public static class Builder {
		private final Activity mActivity;
		private final int mLayoutId;
		private final View mAnchor;
		private ArrayList<Integer> mButtons = new ArrayList<Integer>();
		private ArrayList<Integer> mMoreButtons = new ArrayList<Integer>();
		private ArrayList<Integer> mContentDescriptions;
		private ArrayList<Integer> mMenuIds;
		private ArrayList<Integer> mMoreMenuIds;
		private int mIndex;
		private int mX;
		private int mY;
		private Rect mFixedRect;
		private Align mAlign = Align.TOP;
		private IUiInlinePopupButtonClickListener mListener;

		public Builder(Activity activity, int layoutId, View anchor) {
			mActivity = activity;
			mLayoutId = layoutId;
			mAnchor = anchor;
		}

		/** The string ids of the buttons of the row. */
		public Builder button(ArrayList<Integer> stringIds) {
			mButtons = stringIds;
			return this;
		}

		/** The string ids of the buttons behind "more"; none means no "more" button. */
		public Builder morebutton(ArrayList<Integer> stringIds) {
			mMoreButtons = stringIds;
			return this;
		}

		/** The string ids of the row buttons' content descriptions, in row order. */
		public Builder setContentDescription(ArrayList<Integer> stringIds) {
			mContentDescriptions = stringIds;
			return this;
		}

		public Builder index(int itemIndex) {
			mIndex = itemIndex;
			return this;
		}

		/** Screen position of the popup when no fixed rectangle is given. */
		public Builder position(int x, int y) {
			mX = x;
			mY = y;
			return this;
		}

		public Builder registerListener(IUiInlinePopupButtonClickListener listener) {
			mListener = listener;
			return this;
		}

		/** The item's rectangle in screen coordinates; the popup is placed against it. */
		public Builder fixedRect(Rect rect) {
			mFixedRect = new Rect(rect);
			return this;
		}

		public Builder setMenuIdList(ArrayList<Integer> menuIds) {
			mMenuIds = menuIds;
			return this;
		}

		public Builder setMoreMenuIdList(ArrayList<Integer> menuIds) {
			mMoreMenuIds = menuIds;
			return this;
		}

		public Builder align(Align align) {
			mAlign = align;
			return this;
		}

		public UiInlinePopupButton build() {
			return new UiInlinePopupButton(this);
		}
	}

	private Button newButton(int stringId, final int position, final ArrayList<Integer> menuIds) {
		Button button = new Button(mBuilder.mActivity);
		button.setText(stringId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
				if (mBuilder.mListener != null)
					mBuilder.mListener.onClick(mBuilder.mIndex, position, menuIds);
			}
		});
		return button;
	}

	public void create() {
		Activity activity = mBuilder.mActivity;
		mRowView = (LinearLayout) LayoutInflater.from(activity).inflate(mBuilder.mLayoutId, null);
		mRowView.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < mBuilder.mButtons.size(); i++) {
			Button button = newButton(mBuilder.mButtons.get(i), i, mBuilder.mMenuIds);
			if (mBuilder.mContentDescriptions != null && i < mBuilder.mContentDescriptions.size())
				button.setContentDescription(activity.getString(mBuilder.mContentDescriptions.get(i)));
			mRowView.addView(button);
		}
		if (mBuilder.mMoreButtons != null && !mBuilder.mMoreButtons.isEmpty()) {
			Button more = new Button(activity);
			more.setText(R.string.string_contextmenu_object_more);
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMore(v);
				}
			});
			mRowView.addView(more);
		}
		mRowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mPopup = new PopupWindow(mRowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0));
	}

	private void showMore(View moreButton) {
		LinearLayout list = new LinearLayout(mBuilder.mActivity);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackground(new ColorDrawable(0xFFFFFFFF));
		for (int i = 0; i < mBuilder.mMoreButtons.size(); i++)
			list.addView(newButton(mBuilder.mMoreButtons.get(i), i, mBuilder.mMoreMenuIds));
		mMorePopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mMorePopup.setOutsideTouchable(true);
		mMorePopup.setBackgroundDrawable(new ColorDrawable(0));
		mMorePopup.showAsDropDown(moreButton);
	}

	public void show() {
		if (mPopup == null)
			create();
		int x = mBuilder.mX;
		int y = mBuilder.mY;
		Rect rect = mBuilder.mFixedRect;
		if (rect != null) {
			if (mBuilder.mAlign == Align.TOP) {
				x = rect.centerX() - mRowView.getMeasuredWidth() / 2;
				y = rect.top - mRowView.getMeasuredHeight();
			} else {
				x = rect.right;
				y = rect.top;
			}
		}
		mPopup.showAtLocation(mBuilder.mAnchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
	}

	public boolean isShowing() {
		return mPopup != null && mPopup.isShowing();
	}

	public void hide() {
		if (mMorePopup != null && mMorePopup.isShowing())
			mMorePopup.dismiss();
		if (mPopup != null && mPopup.isShowing())
			mPopup.dismiss();
	}
}
