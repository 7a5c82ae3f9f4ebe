/*
 * Shows a panel for picking a shape's 3D rotation preset: a one-row "no effect" list above a grid
 * of preset images. Tapping a grid cell turns its position into an engine preset through
 * getPresetByIndex and sends it to the core interface. The no-effect row sends preset 0 and clears
 * the grid checks, and either tap closes the navigation popup. On each start, refresh3DRotation
 * reads the current preset back from the core and checks the matching cell using the reverse
 * mapping. onCreateView must run before onStart, since the refresh uses the views and the core
 * interface it sets up.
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

public class Ui3dRotationEffectFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, E.EV_SHAPE_3DROTATION_PRESET {
    private ListView m_oNoEffectListView;
    private GridView m_o3DGridView;

    /**
     * Holds the engine preset after refresh3DRotation but the tapped grid position after a grid
     * click. The no-effect row shows its check mark only while this value is 0.
     */
    private int m_nCurrentPreset = 0;

    private final int START_INDEX = 1;

    private CoCoreFunctionInterface mCoreInterface;
    
    public static Ui3dRotationEffectFragment newInstance() {
        Ui3dRotationEffectFragment Rotation3dEffectFragment = new Ui3dRotationEffectFragment();

        return Rotation3dEffectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        View oView = a_inflater.inflate(R.layout.frame_panel_listview_gridview, container, false);

        m_oNoEffectListView = (ListView)oView.findViewById(R.id.no_effect_listview);
        m_oNoEffectListView.setAdapter(new NoEffectListAdapter());
        m_oNoEffectListView.setOnItemClickListener(this);

        m_o3DGridView = (GridView)oView.findViewById(R.id.option_gridview);
        // The image array supplies one drawable per cell in grid order, which is the order
        // getPresetByIndex maps.
        ThreeDEffectGridAdapter oAdater = new ThreeDEffectGridAdapter(getActivity(), R.array.array_effect_3d_image);
        m_o3DGridView.setAdapter(oAdater);
        m_o3DGridView.setOnItemClickListener(this);

        mCoreInterface = CoCoreFunctionInterface.getInstance();
        
        return oView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if(parent == m_o3DGridView) {
            m_nCurrentPreset = position;
            // getPresetByIndex counts the cells from 1, one above the grid position
            mCoreInterface.setShapeEffect3DRotation(getPresetByIndex(m_nCurrentPreset + 1), true);
        } else if(parent == m_oNoEffectListView) {
            // Unchecks every cell so that no preset stays highlighted after the user chooses no
            // effect.
            setClearCheck();
            mCoreInterface.setShapeEffect3DRotation(0, true);
        }
        // Runs for any click, so the popup closes whatever was chosen.
        UiNavigationController.getInstance().dismiss();
    }
    
    private void setClearCheck() {
        for(int i = 0; i < m_o3DGridView.getCount(); i++) {
            m_o3DGridView.setItemChecked(i, false);
        }
    }

    private void refresh3DRotation() {
        // Returns early when the core reports no rotation, leaving the grid checks and
        // m_nCurrentPreset as they were.
        EV.SHAPE_3D_ROTATION p3DRotation = mCoreInterface.getShapeEffect3DRotation();

        if (p3DRotation == null)
            return;

        m_nCurrentPreset = p3DRotation.nPreset;
        
        int nIndex = -1;
        // Maps an engine preset to a grid position, the inverse of getPresetByIndex; for example,
        // preset 9 checks cell 0 and preset 8 checks cell 9. Presets 0, 1 and 12 to 27, and any
        // value without a case, have no cell and leave nIndex at -1.
        switch (m_nCurrentPreset) {
        case 0:
        case 1:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
            nIndex = -1;
            break;

        case 2:
            nIndex = 2;
            break;
		
        case 3:
            nIndex = 3;
            break;
		
        case 4:
            nIndex = 6;
            break;
		
        case 5:
            nIndex = 7;
            break;
		
        case 6:
            nIndex = 4;
            break;
		
        case 7:
            nIndex = 1;
            break;
		
        case 8:
            nIndex = 9;
            break;
		
        case 9:
            nIndex = 0;
            break;
		
        case 10:
            nIndex = 5;
            break;
		
        case 11:
            nIndex = 8;
            break;
		
        }

        // Only adds a check; cells checked earlier are not cleared here.
        if (nIndex > -1)
            m_o3DGridView.setItemChecked(nIndex, true);
    }
    
    /**
     * Maps grid position plus one (1 to 10) to the engine preset of that cell, the reverse of
     * refresh3DRotation's mapping (for example 1, the first cell, to preset 9); 0 for anything
     * else, the same value the no-effect row sends.
     */
    private int getPresetByIndex(int nIndex) {
        int nPreset = 0;
        switch(nIndex) {
        case 1:
            nPreset = 9;
            break;
        case 2:
            nPreset = 7;
            break;
        case 3:
            nPreset = 2;
            break;
        case 4:
            nPreset = 3;
            break;
        case 5:
            nPreset = 6;
            break;
        case 6:
            nPreset = 10;
            break;
        case 7:
            nPreset = 4;
            break;
        case 8:
            nPreset = 5;
            break;
        case 9:
            nPreset = 11;
            break;
        case 10:
            nPreset = 8;
            break;
        }
        
        return nPreset;
    }
    
    @Override
    public String getTitleString(Activity a_oActivity) {
        return a_oActivity.getResources().getString(R.string.string_panel_effect_3d);
    }
    
    /**
     * A single fixed row. getItem returns null because clicks are told apart by the parent view,
     * not by item data.
     */
    private class NoEffectListAdapter extends BaseAdapter {

        private final int mDrawableId = R.drawable.p7_rb_ico_effectnone;
        private final int mTextId = R.string.string_panel_effect_no_3d;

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
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
            }
            
            ImageView imageView = (ImageView) view.findViewById(com.facebook.R.id.image);
            imageView.setBackgroundResource(mDrawableId);
            ImageView optionImageView = (ImageView) view.findViewById(R.id.option);
            // Hiding uses GONE, so the option icon takes no space when another preset is current.
            if(m_nCurrentPreset == 0) {
                optionImageView.setBackgroundResource(R.drawable.p7_ed_btn_done);
            } else {
                optionImageView.setVisibility(View.GONE);
            }
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText(mTextId);
            
            return view;
        }
    }
    
    /**
     * Draws each cell from the parent adaptor's m_ResIDArray, built from the array id passed to
     * the constructor.
     */
    private class ThreeDEffectGridAdapter extends RadioGridImageArrayAdaptor {

        public ThreeDEffectGridAdapter(Activity a_oActivity, int a_nArrayId) {
            super(a_oActivity, a_nArrayId, 3);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckableLinearLayout view = (CheckableLinearLayout) convertView;
            if (view == null) {
                view = (CheckableLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
            }
            
            ImageView oView = (ImageView) view.findViewById(com.facebook.R.id.image);
            // A position with no resource gives id 0 from getResourceId.
            oView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));
            setViewBackground(view, CommonControl.getCommonCheckBackground());
            
            return view;
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the preset each time the panel starts, so the checked cell matches the shape
        // currently selected.
        refresh3DRotation();
    }
}
