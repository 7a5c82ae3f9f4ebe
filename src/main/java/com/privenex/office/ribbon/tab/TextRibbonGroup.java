/*
 * Builds the text editor's home tab as a ribbon on a FrameGroupDesk; getHomeTabGroupSet returns a
 * new single-item list around one freshly built group. The group spreads the document menu with
 * text size, then encoding, theme, find with optional replace, and text-to-speech across five
 * sections. It casts the activity to UxTextEditorActivity to decide whether replace appears.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.texteditor.UxTextEditorActivity;

import java.util.ArrayList;

public class TextRibbonGroup implements TextGroupMaker {

	private UiMakeUnitFactory mFactory;
	private Activity mActivity;
	
	public TextRibbonGroup(Activity activity) {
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
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// Created through the two-argument createUnit with false and given NO_CHANGE priority,
		// matching the document menu in the slide view-mode home group.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DOCUMENT_MENU, false), RibbonUnitPriority.NO_CHANGE);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TXT_SIZE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TXT_ENCODING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_THEME), RibbonUnitPriority.WITH_TEXT_LOW);
		homeGroup.divideSection();
		
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
	
		// Replace joins find only when the text is editable; otherwise find sits alone in its
		// section, unlike the panel variant, which swaps find for a combined unit.
		if(((UxTextEditorActivity)mActivity).getEditable()){
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_REPLACE), RibbonUnitPriority.ICON_ONLY);
		}
		homeGroup.divideSection();
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_MIDDLE);

		return homeGroup;
	}
}
