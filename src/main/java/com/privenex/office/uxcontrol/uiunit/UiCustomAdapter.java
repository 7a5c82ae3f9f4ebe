/*
 * Supplies item views for a list or grid by inflating one item layout and reusing any view the
 * host hands back, on top of ArrayAdapter's storage of the items. Each constructor or setOwner
 * overload fills exactly one of the three owner fields, picked by the argument's static type. The
 * other two fields are left unchanged, which means null on a fresh adapter.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class UiCustomAdapter<T> extends ArrayAdapter<T> {
	
	protected UiUnit_ListControl m_oOwner;
	protected UiUnit_DndListControlBase m_oDndOwner;
	protected UiUnit_GridControl m_oGridOwner;
	/**
	 * Stored separately because getView inflates this id itself; the same id is also passed on to
	 * ArrayAdapter.
	 */
	protected int m_nItemViewResourceId;

	public UiCustomAdapter(Context a_oContext, int a_nItemViewResourceId, List<T> a_oItemList, UiUnit_ListControl a_oOwner)	{
		super(a_oContext, a_nItemViewResourceId, a_oItemList);
		m_nItemViewResourceId = a_nItemViewResourceId;
		m_oOwner = a_oOwner;
	}
	
	public UiCustomAdapter(Context a_oContext, int a_nItemViewResourceId, List<T> a_oItemList, UiUnit_DndListControlBase a_oOwner)	{
		super(a_oContext, a_nItemViewResourceId, a_oItemList);
		m_nItemViewResourceId = a_nItemViewResourceId;
		m_oDndOwner = a_oOwner;
	}

	public UiCustomAdapter(Context a_oContext, int a_nItemViewResourceId, List<T> a_oItemList, UiUnit_GridControl a_oOwner)	{
		super(a_oContext, a_nItemViewResourceId, a_oItemList);
		m_nItemViewResourceId = a_nItemViewResourceId;
		m_oGridOwner = a_oOwner;
	}

	public void setOwner(UiUnit_ListControl a_oOwner){
		m_oOwner = a_oOwner;
	}
	
	public void setOwner(UiUnit_DndListControlBase a_oOwner){
		m_oDndOwner = a_oOwner;
	}
	
	public void setOwner(UiUnit_GridControl a_oOwner){
		m_oGridOwner = a_oOwner;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        if (currentView == null) {
            LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot false applies the parent's layout params without adding the view, since
            // the AdapterView adds it itself. No item data is bound here, so the view keeps its
            // layout's defaults.
            currentView = li.inflate(m_nItemViewResourceId, parent, false);
        }

    	return currentView;
	}
	
}
