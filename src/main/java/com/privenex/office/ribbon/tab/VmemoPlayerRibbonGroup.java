/*
 * Builds the home tab for the player variant: one frame-based ribbon group holding a single
 * VMEMO_PLAY unit at ICON_ONLY priority, which getHomeTabGroupSet wraps in a one-item list.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class VmemoPlayerRibbonGroup implements VmemoPlayerGroupMaker {
	
	private Activity mActivity;
	private UiMakeUnitFactory mFactory;
	
	/**
	 * The activity is kept for building groups, and the factory is looked up from it once and
	 * reused.
	 */
	public VmemoPlayerRibbonGroup(Activity activity) {
		mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}

	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));        
        return oRibbonGroupSet;
	}
	
	/**
	 * Unlike the editor group, this one has no document menu, text units or section dividers. The
	 * returned list therefore always holds exactly one group with one unit.
	 */
	private RibbonGroup getHomeGroup() {
        RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
        
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VMEMO_PLAY), RibbonUnitPriority.ICON_ONLY);
        
        return homeGroup;
	}
	
}
