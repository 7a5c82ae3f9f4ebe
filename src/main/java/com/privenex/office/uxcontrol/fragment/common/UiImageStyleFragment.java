/*
 * Shows a grid of image-style thumbnails, applies the tapped style to the current shape image,
 * then closes the popup. onCreateView inflates the layout and finds the grid. onStart attaches the
 * click listener and an adapter built from the thumbnail array. onResume loads a matching array of
 * engine style indexes. A tap at position p sends the p-th style index to the engine, so both
 * resource arrays must list their entries in the same order.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiImageStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	private View mRootView = null;
	private GridView m_oGridStyle = null;
	/**
	 * Engine style index for each grid position, filled in onResume. It stays null until then, so
	 * onItemClick depends on the fragment having resumed before any tap.
	 */
	private int [] m_oStyleIndexes = null; 

	public UiImageStyleFragment() {

	}
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_word_style);
	}
	
	@Nullable	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mRootView = inflater.inflate( R.layout.po7_frame_page_property_style_image, container, false);
		m_oGridStyle = (GridView) mRootView.findViewById(R.id.style_grid);
		
		return mRootView;
	}
	@Override
	public void onStart() {
		super.onStart();
		m_oGridStyle.setOnItemClickListener(this);
		// Each start creates a new adapter, which reloads the thumbnail ids from resources.
		m_oGridStyle.setAdapter(new StyleGridAdapter(R.array.style_image));
	}
	@Override
	public void onResume() {
		super.onResume();
		
		CoCoreFunctionInterface.getInstance().getShapeImageStyle(2);
		TypedArray typeArray = getActivity().getResources().obtainTypedArray(R.array.style_image_index);
		m_oStyleIndexes = new int[typeArray.length()];
		// An entry that is not an integer reads as 0, through the getInt default.
		for(int i = 0; i < typeArray.length() ; i++) {
			m_oStyleIndexes[i] = typeArray.getInt(i, 0);
		}
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent evt) {
		// Doc 2003문서 처리
		if(CoCoreFunctionInterface.getInstance().isDocType2003())
			return false;
		else
			return super.isEnable(evt);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// The position indexes m_oStyleIndexes directly. If style_image has more entries than
		// style_image_index, a tap past the end throws ArrayIndexOutOfBoundsException. The value 6
		// and the true flag are passed on to the engine unchanged.
		CoCoreFunctionInterface.getInstance().setShapeImageStyle(m_oStyleIndexes[position],6, true);
		UiNavigationController.getInstance().dismiss();			
	}

	/**
	 * Adapter over thumbnail drawable ids; each item's resource id serves as both the item and its
	 * row id.
	 */
	private class StyleGridAdapter extends BaseAdapter {
		
		int [] m_nResourceIds = null;
		
		public StyleGridAdapter(int arrayResId) {
			
			TypedArray typeArray = getActivity().getResources().obtainTypedArray(arrayResId);
			m_nResourceIds = new int[typeArray.length()];
			for(int i = 0 ; i < typeArray.length() ; i++) {
				// An entry that is not a resource falls back to the transparent color id, so every
				// cell still gets an id to draw.
				m_nResourceIds[i] = typeArray.getResourceId(i, android.R.color.transparent);
			}
		}
		
		@Override
		public int getCount() {
			return m_nResourceIds.length;
		}
		@Override
		public Integer getItem(int position) {
			return m_nResourceIds[position];			
		}
		@Override
		public long getItemId(int positon) {
			return m_nResourceIds[positon];
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout item = (CheckableLinearLayout)convertView;
			// A convertView handed back by the grid is reused, and a new cell is inflated only
			// when there is none. Because of the cast, convertView must be a
			// CheckableLinearLayout.
			if(item == null) {
				item = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.panel_shape_style_gridview_item, parent, false);
			}
			
			ImageView oImageView = (ImageView)item.findViewById(R.id.image);
			if(oImageView != null) {
				oImageView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_nResourceIds[position]));
			}
			
			setViewBackground(oImageView, CommonControl.getCommonCheckBackground());
			
			return item;
		}
	}

	
}
