/*
 * Chooses the table border pen style from a single-choice grid of the cell border style icons.
 * Each grid position is the style number. The current style is read from the UiTableInfo singleton
 * to check a cell. A click stores the position back there and closes the popup. The engine is not
 * called here.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;

/**
 * The line style of the pen that draws table borders: a grid of the cell border styles, whose
 * position is the style kept in UiTableInfo.
 */
public class UiPenStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	public static UiPenStyleFragment newInstance() {
		return new UiPenStyleFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
		GridView grid = (GridView) mView.findViewById(R.id.fragment_gridview);
		// Single choice gives exactly one checked cell at a time.
		grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		grid.setAdapter(new StyleAdapter(getActivity()));
		grid.setOnItemClickListener(this);
		int style = UiTableInfo.getInstance().getTableLineStyle();
		// The stored style is checked only when it is a valid position. For example, -1 or a value
		// at or past the item count leaves every cell unchecked.
		if (style >= 0 && style < grid.getCount())
			grid.setItemChecked(style, true);
		return mView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is stored as the style.
		UiTableInfo.getInstance().setWordLineStyle(position);
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.common_pen_style);
	}

	/**
	 * Turns each entry of the pen style resource array into a checkable image cell.
	 */
	private class StyleAdapter extends RadioGridImageArrayAdaptor {

		StyleAdapter(Activity activity) {
			// The pen style icons come from this resource array.
			super(activity, R.array.style_cell_border_penstyle, 1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			// A recycled view is reused; otherwise a new grid item is inflated.
			if (view == null)
				view = (CheckableLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
			((ImageView) view.findViewById(R.id.image)).setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));
			// The common check background shows which cell is checked.
			setViewBackground(view, CommonControl.getCommonCheckBackground());
			return view;
		}
	}
}
