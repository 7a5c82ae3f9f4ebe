/*
 * Shows a panel for choosing a shape reflection preset: a one-row "no reflection" list above a
 * grid of preset images, with both views sending clicks to the same handler. onCreateView builds
 * both adapters and gets the core interface. onStart then reads the current reflection from the
 * core, checks the matching grid cell and records the preset in m_nCurrentPresetType. The
 * no-effect row reads that field to decide whether to show its done mark. A click on either view
 * sends a preset value to the core and closes the panel through the navigation controller.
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
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiReflectionEffectFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, E.EV_SHAPE_REFLECTION_PRESET {
    
    private GridView m_oReflectionGridView;
    private ListView m_oNoEffectListView;
    /**
     * Last preset read from the core. A value of 0 makes the no-effect row show its done mark, and
     * any other value hides it.
     */
    private int m_nCurrentPresetType = 0;
    
    private CoCoreFunctionInterface mCoreInterface;   

    public static UiReflectionEffectFragment newInstance()
    {
    	UiReflectionEffectFragment reflectionEffectFragment = new UiReflectionEffectFragment();
        
        return reflectionEffectFragment;
    }

    @Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = a_inflater.inflate(R.layout.frame_panel_effect_reflect_layout, container, false);		        
		
		this.m_oNoEffectListView = (ListView)view.findViewById(R.id.no_effect_listview);
		this.m_oNoEffectListView.setAdapter(new NoEffectListAdapter());
		this.m_oNoEffectListView.setOnItemClickListener(this);
	   
		this.m_oReflectionGridView = (GridView)view.findViewById(R.id.reflection_effect_gridview);
		ReflectionEffectGridAdapter oAdater = new ReflectionEffectGridAdapter(getActivity(), R.array.array_effect_reflection);
		this.m_oReflectionGridView.setAdapter(oAdater);
		this.m_oReflectionGridView.setOnItemClickListener(this);
		
		// refreshReflection and onItemClick both call through this field, so it must be set here
		// before either of them runs.
		this.mCoreInterface = CoCoreFunctionInterface.getInstance();	
	
		return view;
	}
    
    /**
     * Calls through mCoreInterface, so it must run after onCreateView, an order that onStart
     * gives. A null reflection or a preset of 1 leaves both the grid and m_nCurrentPresetType
     * unchanged.
     */
    private void refreshReflection() {
    	EV.SHAPE_REFLECTION pReflection = this.mCoreInterface.getShapeEffectReflection();
    	
    	if(pReflection != null) {
    		// grid positions start at preset 2
    		if(pReflection.nPreset >= 2) {
    			// Turns the preset into a grid position by subtracting 2, so preset 5 checks cell
    			// 3.
    			m_oReflectionGridView.setItemChecked(pReflection.nPreset-2, true);    			
    			m_nCurrentPresetType = pReflection.nPreset;
    		} else if(pReflection.nPreset == 0) {
    			m_nCurrentPresetType = 0;
    		}
    	}    	
    } 

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	
    	if(parent == this.m_oReflectionGridView) {    		    		    	    		
    		int nPreset = 101;
    		
    		switch (position) {
			case 0:
				nPreset = 113;
				break;
			case 1:
				nPreset = 114;
				break;
			case 2:
				nPreset = 115;
				break;
			case 3:
				nPreset = 116;
				break;	
			case 4:
				nPreset = 117;
				break;
			case 5:
				nPreset = 118;
				break;
			case 6:
				nPreset = 119;
				break;
			case 7:
				nPreset = 120;
				break;
			case 8:
				nPreset = 121;
				break;
			default:
				break;
			 }
    		
    		this.mCoreInterface.setShapeEffectReflection(nPreset, 0, true);
    	} else if(parent == this.m_oNoEffectListView){ 
    		// Unchecks every grid cell first, so no preset cell stays checked once no effect is
    		// chosen.
    		setClearCheck();
    		 this.mCoreInterface.setShapeEffectReflection(101, 0, true);
    	}
    	UiNavigationController.getInstance().dismiss();	
    }
    
    /**
     * Walks every cell counted by getCount and clears its checked state.
     */
    private void setClearCheck() {
    	for(int i = 0 ; i < m_oReflectionGridView.getCount(); i++) {    		
    		m_oReflectionGridView.setItemChecked(i, false);
    	}
    }
   
    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_panel_effect_reflect);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    
    /**
     * Grid adapter over the array resource passed to it. The entry at each position supplies that
     * cell's image.
     */
    private class ReflectionEffectGridAdapter extends RadioGridImageArrayAdaptor {

        public ReflectionEffectGridAdapter(Activity a_oActivity, int a_nArrayId) {
            super(a_oActivity, a_nArrayId, 3);            
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            CheckableLinearLayout view = (CheckableLinearLayout)convertView;
            if(view == null)
                view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
    		ImageView oView = (ImageView)view.findViewById(R.id.image);
    		oView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));
            setViewBackground(view, CommonControl.getCommonCheckBackground());
    		
            return view;
        }
    }
    
    /**
     * Adapter for the single "no reflection" row. getCount is fixed at 1 and getItem returns null,
     * so the row's only content is the icon and text set in the constructor.
     */
    private class NoEffectListAdapter extends BaseAdapter
    {
        private final int mDrawableId;
        private final int mTextId;
        
        public NoEffectListAdapter() {         
            this.mDrawableId = R.drawable.p7_rb_ico_effectnone;
            this.mTextId = R.string.string_panel_effect_no_reflection;            
        }
        
        @Override
        public int getCount() {            
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;            
            if(view == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                view = inflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
            }
            
            ImageView imageView = (ImageView)view.findViewById(R.id.image);
            imageView.setBackgroundResource(mDrawableId);            
            
            ImageView optionImageView = (ImageView)view.findViewById(R.id.option);
            // The done mark is shown only while m_nCurrentPresetType is 0: before any nonzero
            // preset has been read, or after refreshReflection read preset 0.
            if(m_nCurrentPresetType != 0) {
                optionImageView.setVisibility(View.GONE);
            } else {
                optionImageView.setBackgroundResource(R.drawable.p7_ed_btn_done);
            }
                 
            TextView textView = (TextView)view.findViewById(R.id.name);
            textView.setText(mTextId);
            
            return view;
        }
    }   
    
    @Override
    public void onStart() {
    	super.onStart();
    	
    	refreshReflection();
    }
       
}
