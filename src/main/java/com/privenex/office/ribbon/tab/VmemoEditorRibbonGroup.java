/*
 * Builds the home tab for a UxVMemoEditorActivity as one frame-based ribbon group.
 * getHomeTabGroupSet wraps that group in a one-item list. getHomeGroup asks the shared unit
 * factory for each command unit and adds them in call order.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

import java.util.ArrayList;

public class VmemoEditorRibbonGroup implements VmemoEditorGroupMaker {
	
	private Activity mActivity;
	private UiMakeUnitFactory mFactory;
	
	public VmemoEditorRibbonGroup(Activity activity) {
		mActivity = activity;
		// The factory is fetched once per instance and reused for every unit this maker creates.
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}

	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));        
        return oRibbonGroupSet;
	}
	
	/**
	 * A new group is built on each call. Each divideSection starts a new section, giving four:
	 * document menu with play, text size, theme, then find with optional replace.
	 */
	private RibbonGroup getHomeGroup() {
        RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
        
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DOCUMENT_MENU, false), RibbonUnitPriority.NO_CHANGE);
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VMEMO_PLAY), RibbonUnitPriority.ICON_ONLY);
        homeGroup.divideSection();
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TXT_SIZE), RibbonUnitPriority.ICON_ONLY);
        homeGroup.divideSection();
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_THEME), RibbonUnitPriority.WITH_TEXT_LOW);
        homeGroup.divideSection();
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
        
        // The replace unit is added only when the activity reports itself editable, so a read-only
        // memo gets find without replace. The constructor's activity must be a
        // UxVMemoEditorActivity, or this cast throws ClassCastException.
        if( ((UxVMemoEditorActivity)mActivity).getEditable() ) {
        	homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_REPLACE), RibbonUnitPriority.ICON_ONLY);
        }
        
        return homeGroup;
	}
}
