/*
 * Supplies the home tab as one ribbon group whose desk is a PanelGroupDesk rather than a
 * FrameGroupDesk, wrapped in a one-item list.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class VmemoPlayerPanelGroup implements VmemoPlayerGroupMaker {
	
	private Activity mActivity;
	private UiMakeUnitFactory mFactory;
	
	public VmemoPlayerPanelGroup(Activity activity) {
		mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}

	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem( getHomeGroup() ));		
        return oRibbonGroupSet;
	}
	
	/**
	 * No command units are added here. A fresh desk and an empty-titled group are built on every
	 * call, so callers get a new instance each time.
	 */
	private RibbonGroup getHomeGroup() {
        PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity);
	    return new RibbonGroup(mActivity, "", panelGroupDesk);
	}
	
}
