package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;

/**
 * A grid of items; a tap sends the command bound to eUE_ItemSelected with the position.
 */
public class UiUnit_GridControl extends UiUnitView {

	public UiUnit_GridControl(Context a_oContext) {
		super(a_oContext);
		GridView oGrid = new GridView(a_oContext);
		oGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				fireEvent(EUnitEvent.eUE_ItemSelected, position);
			}
		});
		m_oNativeView = oGrid;
	}
}
