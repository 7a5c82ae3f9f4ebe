/*
 * Wraps a Spinner around either a given adapter or an ArrayAdapter built from a list and an item
 * layout, and reports each selection as eUE_ItemSelected with its position. The style is only
 * stored for getStyle.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;

import java.util.List;

/**
 * A spinner unit; choosing an item sends the command bound to eUE_ItemSelected with its position.
 */
public class UiUnit_Spinner extends UiUnitView {

	private final EUnitStyle m_eStyle;
	private final Spinner m_oSpinner;

	public UiUnit_Spinner(Context a_oContext, EUnitStyle a_eStyle, int a_nItemLayoutId, List<?> a_oItems) {
		// ArrayAdapter needs the item layout to be a TextView and shows each object's toString in
		// it.
		this(a_oContext, a_eStyle, new ArrayAdapter<Object>(a_oContext, a_nItemLayoutId, (List<Object>) a_oItems));
	}

	public UiUnit_Spinner(Context a_oContext, EUnitStyle a_eStyle, SpinnerAdapter a_oAdapter) {
		super(a_oContext);
		m_eStyle = a_eStyle;
		m_oSpinner = new Spinner(a_oContext);
		m_oSpinner.setAdapter(a_oAdapter);
		m_oSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner can call this for the initial selection once it is laid out, not only
				// for a user's choice.
				fireEvent(EUnitEvent.eUE_ItemSelected, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		m_oNativeView = m_oSpinner;
	}

	public EUnitStyle getStyle() {
		return m_eStyle;
	}
}
