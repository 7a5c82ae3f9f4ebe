/*
 * Provides the brightness and contrast popup for a selected image, with three number pickers and a
 * one-row reset list. onCreateView only inflates the layout, looks up the views and fills the
 * reset list. onStart sets the range, step and formatting of each picker, registers this fragment
 * as listener, hides the opacity row and then calls onRefresh to load the image's current values
 * from the core engine. onRefresh raises m_bUpdateUI while it sets picker values, so onValueChange
 * ignores those changes made by code. A user edit in onValueChange, or a tap on the reset row,
 * fetches the current image properties, changes them and sends brightness and contrast back to the
 * engine through setImgEffect.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

import java.util.ArrayList;

public class UiImageAdjustFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiHorizontalNumberPicker.OnValueChangeListener
{
	private View 						mView;
	private UiHorizontalNumberPicker 	m_oBrightnessNumberPicker = null;
	private UiHorizontalNumberPicker 	m_oContrastNumberPicker = null;
	private UiHorizontalNumberPicker	m_oOpacityNumberPicker = null;
	private LinearLayout				m_oOpacityLayout = null;
	private ListView					m_listViewReset = null;
	
	/**
	 * True only while onRefresh pushes engine values into the pickers; both listeners check it so
	 * that loading values is not sent back to the engine as a user edit.
	 */
	private boolean m_bUpdateUI			 	= false;
	
	/**
	 * String ids for the reset list rows; with a single entry every tap on the list is the reset,
	 * which is why onItemClick does not look at position.
	 */
	private int[] list = new int[]{
			R.string.string_panel_format_reset 
	};
	
	@Override
	public String getTitleString( Activity activity )
	{
		return activity.getString(R.string.string_ribbon_unit_name_brightness_and_constrast);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Nullable	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate( R.layout.frame_page_word_property_format_adjust, container, false);
						
		m_oBrightnessNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_brightness);			
		m_oContrastNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_contrast);		
		m_oOpacityNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_opacity);
		m_oOpacityLayout = (LinearLayout)mView.findViewById(R.id.layout_opacity);
		
		m_listViewReset = (ListView)mView.findViewById(R.id.reset_listview);
		
		ArrayList<String> resetList = new ArrayList<String>();
		// Resolves each id to display text through the inflated view's context.
		for( int i = 0 ; i < list.length ; i++ ) {
			resetList.add(mView.getContext().getString(list[i]));
		}
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mView.getContext(), R.layout.center_textview_list_item, resetList);
	 	m_listViewReset.setAdapter(adapter);

		return mView;			
	}		
	
	@Override
	public void onStart()
	{
		super.onStart();
				
		// Shows the float picker value as a whole number by truncating toward zero, so 35.7 shows
		// as 35 and -12.9 as -12; the % unit is set on each picker separately.
		final UiHorizontalNumberPicker.Formatter percentageFormatter = new UiHorizontalNumberPicker.Formatter() 
		{
            public String format(float value) 
            {
            	return Integer.toString((int) value);
            }
        };
        
		// Brightness and contrast both span -100 to 100 in steps of 10, and the range and step are
		// set before UpdateValues is called.
		m_oBrightnessNumberPicker.setUnit("%");
		m_oBrightnessNumberPicker.setMinValue(-100.0F);
		m_oBrightnessNumberPicker.setMaxValue(100.0F);
		m_oBrightnessNumberPicker.setVariationValue(10);
		m_oBrightnessNumberPicker.UpdateValues();
		m_oBrightnessNumberPicker.setFormatter(percentageFormatter);
		m_oBrightnessNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Minus);
		
		m_oContrastNumberPicker.setUnit("%");
		m_oContrastNumberPicker.setMinValue(-100.0F);
		m_oContrastNumberPicker.setMaxValue(100.0F);
		m_oContrastNumberPicker.setVariationValue(10);
		m_oContrastNumberPicker.UpdateValues();
		m_oContrastNumberPicker.setFormatter(percentageFormatter);
		m_oContrastNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Minus);
		
		m_oOpacityNumberPicker.setUnit("%");
		// Opacity spans 0 to 100 and gets no universal button, unlike the signed brightness and
		// contrast pickers.
		m_oOpacityNumberPicker.setMinValue(0.0F);
		m_oOpacityNumberPicker.setMaxValue(100.0F);
		m_oOpacityNumberPicker.setVariationValue(10);
		m_oOpacityNumberPicker.UpdateValues();
		m_oOpacityNumberPicker.setFormatter(percentageFormatter);
		m_oOpacityNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
											
		m_oBrightnessNumberPicker.setUseCustomKeypadDialogForTablet(false);
		m_oContrastNumberPicker.setUseCustomKeypadDialogForTablet(false);
		m_oOpacityNumberPicker.setUseCustomKeypadDialogForTablet(false);
	
		m_oBrightnessNumberPicker.setOnValueChangedListener(this);
		m_oContrastNumberPicker.setOnValueChangedListener(this);
		m_oOpacityNumberPicker.setOnValueChangedListener(this);

		m_listViewReset.setOnItemClickListener(this);
		
		// The opacity row is hidden, yet its picker is still configured above and refreshed by
		// onRefresh.
		m_oOpacityLayout.setVisibility(View.GONE);
		
		// Runs after the listeners are attached, so it is the m_bUpdateUI guard that keeps this
		// first load from being sent to the engine.
		onRefresh();
	}	

	/**
	 * Reads the engine's current image properties and mirrors brightness, contrast and
	 * transparency into the pickers; onDocumentObjectChangedToSameType also calls it.
	 */
	public void onRefresh()
	{
		m_bUpdateUI = true;
				
		EV.BWP_GRAP_ATTR_INFO oInfo = CoCoreFunctionInterface.getInstance().getImageProperty();				
	
		m_oBrightnessNumberPicker.setValue(oInfo.nBright);
		m_oContrastNumberPicker.setValue(oInfo.nContrast);
		m_oOpacityNumberPicker.setValue(oInfo.nTransparency);
		
		m_bUpdateUI = false;
	}	
	
	@Override
	public void onDocumentObjectChangedToSameType()
	{
		onRefresh();
	}

	//////////////////////////////////////////////////////////////////////////////	
	//// java : implementation of 'interface OnValueChangeListener'
	//////////////////////////////////////////////////////////////////////////////		
	@Override
	public void onValueChange(View picker, float oldVal, float newVal) 
	{
		// Ignores changes triggered by onRefresh setting values.
		if(m_bUpdateUI)
			return;					
		
		// Starts from the engine's current properties so the value not being edited is kept;
		// moving brightness to 30 while contrast is 10 sends 30 and 10.
		EV.BWP_GRAP_ATTR_INFO oInfo = CoCoreFunctionInterface.getInstance().getImageProperty();
		if(picker.getId() == R.id.np_brightness){
			oInfo.nBright = (int)newVal;			
		}
		else if(picker.getId() == R.id.np_contrast){
			oInfo.nContrast = (int)newVal;			
		}
		else if(picker.getId() == R.id.np_opacity){
			oInfo.nTransparency = (int)newVal;				
		}

		CoCoreFunctionInterface.getInstance().setImgEffect(oInfo.nBright, oInfo.nContrast, false, true);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Same guard as onValueChange, so a click during onRefresh does nothing.
		if(m_bUpdateUI)
			return;
	
		EV.BWP_GRAP_ATTR_INFO oInfo = CoCoreFunctionInterface.getInstance().getImageProperty();
		// Zeroes the fetched values, then moves each shown picker back to 0 before the engine is
		// called with the reset values.
		oInfo.nBright = 0;
		oInfo.nContrast = 0;
		oInfo.nTransparency = 0;	
		
		m_oBrightnessNumberPicker.setValue(0.0F);
		m_oBrightnessNumberPicker.changeCurrent(100);
		
		m_oContrastNumberPicker.setValue(0.0F);
		m_oContrastNumberPicker.changeCurrent(100);
		
		if (m_oOpacityNumberPicker.isEnabled()) {
			m_oOpacityNumberPicker.setValue(0.0F);
			m_oOpacityNumberPicker.changeCurrent(100);
		}
		
		// Sends brightness 0 and contrast 0; the third argument is true here, while onValueChange
		// passes false.
		CoCoreFunctionInterface.getInstance().setImgEffect(oInfo.nBright, oInfo.nContrast, true, true);
	}
}
