package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiColorPickerDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.ColorPickerListener;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

/**
 * Base of the colour drop-downs: a list of items above a colour palette and a list below it.
 * An item opens its fragment, the "more colours" item opens the colour picker, and any other item
 * goes to onUpperListViewItemSelected or onBottomListViewItemSelected; a colour picked in the
 * palette or the picker goes to onColorChanged.
 */
public class UiColorPaletteFragment extends UiCommonBaseFragment {

	public enum ColorPaletteListItemType {
		None,
		TransparentColor,
		MoreColor,
		AutoColor,
	}

	/**
	 * One item of the lists: a title, an icon, and the fragment it opens or its kind.
	 */
	public static class ColorPaletteListItem {
		public final int mTitleResId;
		public final int mIconResId;
		public final UiCommonBaseFragment mFragment;
		public final ColorPaletteListItemType mType;

		public ColorPaletteListItem(int titleResId, int iconResId, UiCommonBaseFragment fragment) {
			this(titleResId, iconResId, fragment, ColorPaletteListItemType.None);
		}

		public ColorPaletteListItem(int titleResId, int iconResId, UiCommonBaseFragment fragment, ColorPaletteListItemType type) {
			mTitleResId = titleResId;
			mIconResId = iconResId;
			mFragment = fragment;
			mType = type;
		}
	}

	private Activity mActivity;
	private UiColorPaletteView mPaletteView;

	public UiColorPaletteFragment() {
	}

	/**
	 * For a palette whose view is built outside a fragment transaction.
	 */
	public UiColorPaletteFragment(Activity activity) {
		mActivity = activity;
	}


	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
	}

	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
	}

	/**
	 * A colour was picked; opacity is 0 to 255.
	 */
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
	}

	protected void onUpperListViewItemSelected(View itemView, int itemIndex) {
	}

	protected void onBottomListViewItemSelected(View itemView, int itemIndex) {
	}

	/** The colour the document has now, checked in the palette. */
	protected int getColorFromEngine() {
		return 0;
	}

	protected int getOpacityFromEngine() {
		return 255;
	}

	/** The kind of recent colours the palette shows. */
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.FONT_COLORS;
	}

	/** The value that stands for "no colour". */
	protected int getTransparentColorValue() {
		return 0;
	}

	/** Whether the document's colour is "no colour". */
	protected boolean isCheckedTransparentColor() {
		return getColorFromEngine() == getTransparentColorValue();
	}

	public boolean doNotUseOpacityInColorPicker() {
		return false;
	}

	/** The number of colours in a palette row. */
	protected int setNumColumns() {
		return 10;
	}

	/**
	 * Shows the colour on the colour bar of the ribbon unit that opened the palette.
	 */
	protected void setColorBarBackground(int color) {
		if (mRibbonUnit == null)
			return;
		View bar = mRibbonUnit.getView().findViewById(R.id.colorbar);
		if (bar != null)
			bar.setBackgroundColor(color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frame_common_color_palette, container, false);
		ArrayList<ColorPaletteListItem> upper = new ArrayList<ColorPaletteListItem>();
		ArrayList<ColorPaletteListItem> bottom = new ArrayList<ColorPaletteListItem>();
		setUpperListViewItems(upper);
		setBottomListViewItems(bottom);
		fillList(inflater, (LinearLayout) root.findViewById(R.id.palette_upper_list), upper, true);
		fillList(inflater, (LinearLayout) root.findViewById(R.id.palette_bottom_list), bottom, false);

		mPaletteView = (UiColorPaletteView) root.findViewById(R.id.palette_view);
		mPaletteView.setColorColumnCount(setNumColumns());
		mPaletteView.setPreferenceColors(getPreferenceColor(), true);
		if (!isCheckedTransparentColor())
			mPaletteView.setSelectIfPossible(getColorFromEngine());
		mPaletteView.setOnColorChangedListener(new UiColorPaletteView.OnColorChangedListener() {
			@Override
			public void OnColorChanged(UiColorPaletteView view, int color) {
				onColorChanged(view, color, 255);
			}
		});
		mView = root;
		return root;
	}

	private void fillList(LayoutInflater inflater, LinearLayout list, ArrayList<ColorPaletteListItem> items, final boolean upper) {
		for (int i = 0; i < items.size(); i++) {
			final ColorPaletteListItem item = items.get(i);
			final int index = i;
			View row = inflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, list, false);
			((TextView) row.findViewById(R.id.name)).setText(item.mTitleResId);
			ImageView image = (ImageView) row.findViewById(R.id.image);
			if (item.mIconResId > 0)
				image.setImageResource(item.mIconResId);
			else
				image.setVisibility(View.GONE);
			View option = row.findViewById(R.id.option);
			if (option != null)
				option.setVisibility(item.mType == ColorPaletteListItemType.TransparentColor && isCheckedTransparentColor() ? View.VISIBLE : View.INVISIBLE);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.mFragment != null)
						UiNavigationController.getInstance().show(item.mFragment);
					else if (item.mType == ColorPaletteListItemType.MoreColor)
						showColorPicker();
					else if (upper)
						onUpperListViewItemSelected(v, index);
					else
						onBottomListViewItemSelected(v, index);
				}
			});
			list.addView(row);
		}
	}

	private void showColorPicker() {
		final UiColorPickerDialogFragment picker = UiColorPickerDialogFragment.newInstance(getColorFromEngine(), getOpacityFromEngine());
		picker.setOnColorChangeListener(new ColorPickerListener() {
			@Override
			public boolean isUseAlpha() {
				return !doNotUseOpacityInColorPicker();
			}

			@Override
			public void onColorChanged(int color, int alpha) {
				UiColorPaletteFragment.this.onColorChanged(mPaletteView, color, alpha);
			}
		});
		picker.show();
	}
}
