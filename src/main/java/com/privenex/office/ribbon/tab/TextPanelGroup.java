/*
 * Builds the text editor's home tab as a panel: getHomeTabGroupSet wraps one new RibbonGroup, laid
 * out on a PanelGroupDesk, in a single-item list. The group has three sections with every unit at
 * WITH_TEXT_HIGH: font size, encoding and theme; a search unit; then text-to-speech. The search
 * unit depends on whether the activity, which must be a UxTextEditorActivity, reports itself
 * editable.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.texteditor.UxTextEditorActivity;

import java.util.ArrayList;

public class TextPanelGroup implements TextGroupMaker {

	private UiMakeUnitFactory mFactory;
	private Activity mActivity;
	
	public TextPanelGroup(Activity activity) {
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
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PANEL_TXT_ENCODING), RibbonUnitPriority.WITH_TEXT_HIGH);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_THEME), RibbonUnitPriority.WITH_TEXT_HIGH);
		homeGroup.divideSection();
		// Editable text gets the combined find-and-replace unit and read-only text gets find
		// alone, so the middle section holds one unit either way. Editability is read once per
		// build, so a later change shows only after the group is rebuilt.
		if(((UxTextEditorActivity)mActivity).getEditable()){
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE), RibbonUnitPriority.WITH_TEXT_HIGH);
		}else {
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_HIGH);
		}
		homeGroup.divideSection();
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return homeGroup;
	}
}
