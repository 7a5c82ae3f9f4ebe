/*
 * Builds the PDF ribbon content for a panel-style layout. Only the home tab gets a group; the
 * annotation and signature tab sets come back as empty lists. getHomeTabGroupSet wraps the one
 * group made by getHomeGroup. That method asks the unit factory for one unit per command and
 * places every unit at WITH_TEXT_LOW inside a PanelGroupDesk.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class PDFPanelGroup implements PDFGroupMaker {

	/**
	 * Kept so each call can build a group and desk for this activity; the factory is fetched from
	 * it once, in the constructor.
	 */
	private Activity mActivity;
	private UiMakeUnitFactory mFactory;

	public PDFPanelGroup( Activity activity  ) {
		mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance( mActivity);
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		// A new list and a new group are built on every call, so two calls never return the same
		// objects.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		oRibbonGroupSet.add( new RibbonGroupSetItem(getHomeGroup()));

		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getAnnotationTabGroupSet() {
		// Left empty, so this layout adds no annotation groups; callers get a list of size zero,
		// not null.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getSignatureTabGroupSet() {
		// Also empty: this layout has no signature groups.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		return oRibbonGroupSet;
	}

	private RibbonGroup getHomeGroup() {
		// The group title is the empty string. Units and divideSection calls are applied in the
		// order written, so that order sets the sequence of commands: view modes, page fitting,
		// annotation with show/hide, bookmark, find and move, then speech.
		RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk( mActivity ));
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEWMODE_STRAIGHT_VIEW), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_REFLOW_TEXT), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_FULL_MODE), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_ANNOTATION), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_SHOW_HIDE), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_BOOKMARK), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_LOW );

		return oRibbonGroup;
	}
}
