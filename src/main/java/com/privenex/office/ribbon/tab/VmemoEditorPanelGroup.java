/*
 * Builds a panel-style home tab on a PanelGroupDesk: getHomeTabGroupSet wraps one new RibbonGroup
 * in a single-item list. The group has two sections with every unit at WITH_TEXT_HIGH: font size
 * panel and theme, then one search unit. That unit is chosen by the editability of the activity,
 * which must be a UxVMemoEditorActivity or the cast throws.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

import java.util.ArrayList;

public class VmemoEditorPanelGroup implements VmemoEditorGroupMaker {

	private UiMakeUnitFactory mFactory;
	private Activity mActivity;
	
	public VmemoEditorPanelGroup(Activity activity) {
	    mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));
		return oRibbonGroupSet;
	}
	
	private RibbonGroup getHomeGroup() {
		PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity);
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", panelGroupDesk);
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE_PANEL), RibbonUnitPriority.WITH_TEXT_HIGH);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_THEME), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		
		homeGroup.divideSection();
		
		// Editable content gets find-and-replace and anything else gets find only. Unlike
		// TextPanelGroup, this group has no encoding unit, and no section or text-to-speech unit
		// follows the search unit.
		if(((UxVMemoEditorActivity)mActivity).getEditable()){
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE), RibbonUnitPriority.WITH_TEXT_HIGH);
		}else {
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_HIGH);
		}
		
		return homeGroup;
	}
}
