/*
 * Shows a one-row "no effect" list above a single-choice grid of preset icons, with the engine's
 * current preset checked. A tap goes through setPreset, then the ribbon is refreshed and the popup
 * closes. One listener serves both views and tells them apart by which AdapterView fired.
 * Subclasses reuse the same flow by replacing the icon array, the no-effect label and the
 * getCurrentPreset/setPreset pair.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

/**
 * The shadow of the selected shape: "no shadow" and a grid of presets, the current one checked.
 * A preset's engine value is its grid position plus 1 and "none" is 0 (assumed; the app does not
 * name the presets). Subclasses show another effect the same way.
 */
public class UiShadowEffectFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	private ListView mNoEffectList;
	private GridView mPresetGrid;

	public static UiShadowEffectFragment newInstance() {
		return new UiShadowEffectFragment();
	}

	/** The icons of the presets, in grid order. */
	protected int getPresetIconArray() {
		return R.array.array_effect_shadow;
	}

	protected int getNoEffectTitle() {
		return R.string.string_panel_effect_no_shadow;
	}

	protected int getCurrentPreset() {
		try {
			// If the engine returns no shadow info, the dereference throws and 0 comes back, so no
			// grid cell is checked.
			return mCoreInterface.getShapeEffectShadow().nPreset;
		} catch (NullPointerException e) {
			return 0;
		}
	}

	protected void setPreset(int preset) {
		mCoreInterface.setShapeEffectShadow(preset, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.frame_panel_listview_gridview, container, false);
		mNoEffectList = (ListView) mView.findViewById(R.id.no_effect_listview);
		mNoEffectList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[] {getString(getNoEffectTitle())}));
		mNoEffectList.setOnItemClickListener(this);
		mPresetGrid = (GridView) mView.findViewById(R.id.option_gridview);
		// Single choice makes setItemChecked mark one preset and clear any other.
		mPresetGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		mPresetGrid.setAdapter(new PresetAdapter(getActivity(), getPresetIconArray()));
		mPresetGrid.setOnItemClickListener(this);
		int preset = getCurrentPreset();
		// For example, preset 4 checks grid position 3. A value of 0, or one past the grid's item
		// count, checks nothing, so an out-of-range position is never checked.
		if (preset > 0 && preset <= mPresetGrid.getCount())
			mPresetGrid.setItemChecked(preset - 1, true);
		return mView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The no-effect list has one row, so any tap on it gives 0. A grid tap at position 2 gives
		// preset 3, the inverse of the check made in onCreateView.
		setPreset(parent == mPresetGrid ? position + 1 : 0);
		// The ribbon is refreshed before the popup is dismissed, so it reflects the preset just
		// set.
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_effect_shadow);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private class PresetAdapter extends RadioGridImageArrayAdaptor {

		PresetAdapter(Activity activity, int arrayId) {
			super(activity, arrayId, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as a CheckableLinearLayout, and a new one is inflated only
			// when none is passed in.
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			if (view == null)
				view = (CheckableLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
			((ImageView) view.findViewById(R.id.image)).setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));
			// The background is set on every bind, recycled or not, so reused cells also get the
			// checked background.
			setViewBackground(view, CommonControl.getCommonCheckBackground());
			return view;
		}
	}
}
