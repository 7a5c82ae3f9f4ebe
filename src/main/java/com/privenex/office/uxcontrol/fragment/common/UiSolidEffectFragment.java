/*
 * Offers a single "no 3D effect" row and a grid of bevel presets, writes the choice to the
 * engine's 3D-format setting, then closes the popup. onStart reads the current bevel type back
 * from the engine to check the matching grid item and to set the field the no-effect row uses to
 * decide whether to show its done mark. Grid positions are offset by START_INDEX from engine
 * values, and engine value 0 means no bevel.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiSolidEffectFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {
	
    public static UiSolidEffectFragment newInstance(){
        return new UiSolidEffectFragment();
    }
	private ListView		m_oNoEffectListView;
	private GridView		m_oBevelGridView;
	/**
	 * Grid position of the selected bevel, or -1 when the engine reports none; it stays 0 until
	 * refresh3DFormat runs.
	 */
	private int				m_nCurrentPreset 	= 0;
	/**
	 * Offset between 0-based grid positions and engine bevel values, which keep 0 for no bevel.
	 */
	final private int 		START_INDEX 		= 1;
	private CoCoreFunctionInterface mCoreInterface;

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = a_inflater.inflate(R.layout.frame_panel_effect_solid_layout, container, false);
		
		m_oNoEffectListView	= (ListView)rootView.findViewById(R.id.no_effect_listview);
		m_oNoEffectListView.setAdapter(new NoEffectListAdapter());
		m_oNoEffectListView.setOnItemClickListener(this);
		
		
		SolidEffectGridAdapter oSolidAdater = new SolidEffectGridAdapter(getActivity(), R.array.array_effect_solid_image);
		m_oBevelGridView = (GridView)rootView.findViewById(R.id.solid_effect_gridview);
		m_oBevelGridView.setAdapter(oSolidAdater);
		m_oBevelGridView.setOnItemClickListener(this);
		// The engine is first queried in onStart through refresh3DFormat, which runs after this
		// method has set the field.
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{	
		// Both views share this listener, so the parent tells them apart. Example: tapping grid
		// position 4 sends 4 + 1 = 5.
		if ( parent == m_oBevelGridView ) {
			m_nCurrentPreset = position;
			mCoreInterface.setShapeEffect3DFormat(110, m_nCurrentPreset + START_INDEX ,true);
		} else if ( parent == m_oNoEffectListView ) {
			// Unchecks every grid item before sending 0, so no bevel stays highlighted.
			setClearCheck();
			mCoreInterface.setShapeEffect3DFormat(110, 0 ,true);
		}

		// fragment 닫기
		UiNavigationController.getInstance().dismiss();
	}
	
	private void setClearCheck() {
		for ( int i = 0; i < m_oBevelGridView.getCount(); i++ ) {
			m_oBevelGridView.setItemChecked(i, false);
		}
	}
	
	/**
	 * One-row adapter for the no-effect entry; getItem returns null because the row carries no
	 * data.
	 */
	private class NoEffectListAdapter extends BaseAdapter {
		private final int mDrawableId = R.drawable.p7_rb_ico_effectnone;
		private final int mTextId = R.string.string_panel_effect_no_solid;
		
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position)	{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View layout = convertView;
			if ( layout == null ) {	
				layout = LayoutInflater.from(getActivity())
						.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
			} 
			
			ImageView imageView = (ImageView)layout.findViewById(R.id.image);
			imageView.setBackgroundResource(mDrawableId);
			
			ImageView optionImageView = (ImageView)layout.findViewById(R.id.option);
			// The done mark is set only when refresh3DFormat found no bevel (-1); any grid
			// position hides it.
			if ( m_nCurrentPreset != -1 )
				optionImageView.setVisibility(View.GONE);
			else optionImageView.setImageResource(R.drawable.p7_ed_btn_done);
			
			TextView textView = (TextView)layout.findViewById(R.id.name);
			textView.setText(mTextId);
			
			return layout;
		}
	}
	
	/**
	 * Passes the image array id and 3 to the base adapter, then reads each item's drawable from
	 * the base's m_ResIDArray, using 0 when an entry has no resource id.
	 */
	private class SolidEffectGridAdapter extends RadioGridImageArrayAdaptor
	{
		public SolidEffectGridAdapter(Activity a_oActivity, int a_nArrayId)	{
			super(a_oActivity, a_nArrayId, 3);
		}
		 		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {						
			CheckableLinearLayout layout = (CheckableLinearLayout) convertView;
			
			if( layout == null )  {
				layout = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
				
			}
			
			ImageView oView = (ImageView)layout.findViewById(R.id.image);
			oView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(),m_ResIDArray.getResourceId(position, 0)));
					
			setViewBackground(layout, CommonControl.getCommonCheckBackground());
			
			return layout;
		}
	}
	
	/**
	 * Maps the engine's bevel type to a grid position: 0 gives -1 with no item checked, and 5
	 * checks position 4. A null format leaves the field and the checks as they were.
	 */
	private void refresh3DFormat() {
		EV.SHAPE_3D_FORMAT shape3dformat = mCoreInterface.getShapeEffect3DFormat();  
		if ( shape3dformat != null ) {
			if ( shape3dformat.nBevelTopType == 0 ) {
				m_nCurrentPreset = -1;
			} else {
				m_nCurrentPreset = shape3dformat.nBevelTopType - START_INDEX;
				m_oBevelGridView.setItemChecked(m_nCurrentPreset, true);
			}
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getResources().getString(R.string.string_panel_effect_solid);
	}
	
    @Override
    public void onStart() {
        super.onStart();
        // 현재 3D 서식 값을 읽어와서 선택 상태를 갱신한다.
        refresh3DFormat();
    }
}
