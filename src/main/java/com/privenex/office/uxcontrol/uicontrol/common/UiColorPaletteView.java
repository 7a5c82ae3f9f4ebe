/*
 * Stacks two GridViews, recent colours above presets, sharing one click listener. The listener
 * reads the colour from the clicked grid's adapter and checks it. It clears the other grid, moves
 * the colour to the front of the recent list saved in SharedPreferences, and tells the listener.
 * `setPreferenceColors` loads the recents and sets the key; before it is called, clicks are not
 * remembered. `setSelectIfPossible` only changes check marks.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.privenex.common.UDM;

import java.util.ArrayList;

/**
 * A palette: a grid of preset colours and, above it, the colours last chosen for the palette's
 * kind (kept in the preferences). A chosen colour goes to the listener and to the front of the
 * recent colours.
 */
public class UiColorPaletteView extends LinearLayout {

	public interface OnColorChangedListener {
		void OnColorChanged(UiColorPaletteView view, int color);
	}

	/**
	 * The preferences file name; each palette kind is stored under its enum name as
	 * comma-separated hex values.
	 */
	private static final String PREFERENCES = "color_palette_recent";
	/**
	 * At most this many recent colours are kept.
	 */
	private static final int RECENT_COUNT = 10;
	/**
	 * 40 presets, which at the default 10 columns give four rows.
	 */
	private static final int[] PRESET_COLORS = {
		0xFFFFFFFF, 0xFF000000, 0xFFEEECE1, 0xFF1F497D, 0xFF4F81BD, 0xFFC0504D, 0xFF9BBB59, 0xFF8064A2, 0xFF4BACC6, 0xFFF79646,
		0xFFF2F2F2, 0xFF7F7F7F, 0xFFDDD9C3, 0xFFC6D9F0, 0xFFDBE5F1, 0xFFF2DCDB, 0xFFEBF1DD, 0xFFE5E0EC, 0xFFDBEEF3, 0xFFFDEADA,
		0xFFD8D8D8, 0xFF595959, 0xFFC4BD97, 0xFF8DB3E2, 0xFFB8CCE4, 0xFFE5B9B7, 0xFFD7E3BC, 0xFFCCC1D9, 0xFFB7DDE8, 0xFFFBD5B5,
		0xFFC00000, 0xFFFF0000, 0xFFFFC000, 0xFFFFFF00, 0xFF92D050, 0xFF00B050, 0xFF00B0F0, 0xFF0070C0, 0xFF002060, 0xFF7030A0,
	};

	private final GridView mRecentGrid;
	private final GridView mPresetGrid;
	private final ArrayList<Integer> mRecentColors = new ArrayList<Integer>();
	private OnColorChangedListener mListener;
	private UDM.preferenceColor mPreferenceType;
	/**
	 * Field initialisers run before the constructor body, so `newGrid` already sees 10 here.
	 */
	private int mColumnCount = 10;

	public UiColorPaletteView(Context context) {
		this(context, null);
	}

	public UiColorPaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mRecentGrid = newGrid(context);
		mPresetGrid = newGrid(context);
		addView(mRecentGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(mPresetGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mPresetGrid.setAdapter(new ColorAdapter(PRESET_COLORS));
		// The recent grid stays hidden until `setPreferenceColors` finds stored colours.
		mRecentGrid.setVisibility(GONE);
		AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reading from the clicked grid's own adapter lets one listener serve both grids.
				int color = ((ColorAdapter) parent.getAdapter()).mColors[position];
				((GridView) parent).setItemChecked(position, true);
				(parent == mPresetGrid ? mRecentGrid : mPresetGrid).clearChoices();
				rememberColor(color);
				if (mListener != null)
					mListener.OnColorChanged(UiColorPaletteView.this, color);
			}
		};
		mRecentGrid.setOnItemClickListener(click);
		mPresetGrid.setOnItemClickListener(click);
	}

	private GridView newGrid(Context context) {
		GridView grid = new GridView(context);
		grid.setNumColumns(mColumnCount);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		return grid;
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	public GridView getGridPreset() {
		return mPresetGrid;
	}

	public void setColorColumnCount(int count) {
		mColumnCount = count;
		mPresetGrid.setNumColumns(count);
		mRecentGrid.setNumColumns(count);
	}

	/**
	 * Checks the colour in the grids when it is there, without telling the listener.
	 */
	public void setSelectIfPossible(int color) {
		mPresetGrid.clearChoices();
		mRecentGrid.clearChoices();
		// Presets are searched first, so a colour present in both grids is checked only among the
		// presets.
		for (int i = 0; i < PRESET_COLORS.length; i++) {
			if (PRESET_COLORS[i] == color) {
				mPresetGrid.setItemChecked(i, true);
				return;
			}
		}
		int recent = mRecentColors.indexOf(color);
		if (recent >= 0)
			mRecentGrid.setItemChecked(recent, true);
	}

	public void setColorWithoutCallBack(int color) {
		setSelectIfPossible(color);
	}

	/**
	 * Shows the colours last chosen for this kind of palette; with clearSelection their check
	 * mark is cleared.
	 */
	public void setPreferenceColors(UDM.preferenceColor type, boolean clearSelection) {
		mPreferenceType = type;
		mRecentColors.clear();
		// With nothing stored the default gives `[""]` from `split`, which the length test skips,
		// leaving no recents.
		String stored = getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(type.name(), "");
		for (String value : stored.split(",")) {
			if (value.length() > 0)
				mRecentColors.add((int) Long.parseLong(value, 16));
		}
		int[] colors = new int[mRecentColors.size()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = mRecentColors.get(i);
		mRecentGrid.setAdapter(new ColorAdapter(colors));
		// The recent grid is visible only when at least one colour was loaded.
		mRecentGrid.setVisibility(colors.length > 0 ? VISIBLE : GONE);
		if (clearSelection)
			mRecentGrid.clearChoices();
	}

	private void rememberColor(int color) {
		if (mPreferenceType == null)
			return;
		// Removing by Integer value, not index, moves a repeat to the front: [A,B,C] after
		// choosing B becomes [B,A,C].
		mRecentColors.remove(Integer.valueOf(color));
		mRecentColors.add(0, color);
		// Trims from the end, dropping the oldest colours past ten.
		while (mRecentColors.size() > RECENT_COUNT)
			mRecentColors.remove(mRecentColors.size() - 1);
		StringBuilder stored = new StringBuilder();
		for (int value : mRecentColors) {
			if (stored.length() > 0)
				stored.append(',');
			// `toHexString` writes unpadded lowercase, such as "ff1f497d"; `setPreferenceColors`
			// parses it back with base 16.
			stored.append(Integer.toHexString(value));
		}
		SharedPreferences.Editor editor = getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		// `apply` saves in the background without waiting.
		editor.putString(mPreferenceType.name(), stored.toString()).apply();
	}

	private class ColorAdapter extends BaseAdapter {
		final int[] mColors;

		ColorAdapter(int[] colors) {
			mColors = colors;
		}

		@Override
		public int getCount() {
			return mColors.length;
		}

		@Override
		public Object getItem(int position) {
			return mColors[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled swatch views are reused and only recoloured.
			View swatch = convertView;
			if (swatch == null) {
				swatch = new View(getContext());
				// Each swatch is 32 dp tall and fills its column's width.
				int size = (int) (32 * getResources().getDisplayMetrics().density);
				swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			}
			swatch.setBackgroundColor(mColors[position]);
			// The description drops alpha and is unpadded: 0xFF1F497D gives "#1f497d", while
			// 0xFF000000 gives "#0".
			swatch.setContentDescription("#" + Integer.toHexString(mColors[position] & 0xFFFFFF));
			return swatch;
		}
	}

}
