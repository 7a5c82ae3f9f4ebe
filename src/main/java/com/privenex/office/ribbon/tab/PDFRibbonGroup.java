/*
 * Builds the PDF ribbon content for a frame-style layout, with one group each for the home,
 * annotation and signature tabs. Each get*TabGroupSet method wraps a single group from its private
 * builder in a new list. Each builder makes a new group in a FrameGroupDesk, asks the unit factory
 * for one unit per command, and sets a display priority for each unit. The annotation builder also
 * marks six units as toggles under the key "annotation". It also attaches a tab-change listener
 * that leaves pen mode when the sticky note unit's command supports it.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class PDFRibbonGroup implements PDFGroupMaker {

	/**
	 * Used as the context for every group and desk built here; the factory is taken from it once,
	 * in the constructor.
	 */
	private Activity mActivity;
	private UiMakeUnitFactory mFactory;

	public PDFRibbonGroup( Activity activity  ) {
		mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance(mActivity);
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		// A new list and group are built per call, so repeated calls never share instances.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));

		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getAnnotationTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		// Like the home set, this holds exactly one group.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getAnnotationGroup()));

		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getSignatureTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

		// Holds only the signature group built below.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getSignatureGroup()));

		return oRibbonGroupSet;
	}

	private RibbonGroup getHomeGroup() {
		// Priorities vary by section: the three view-mode units use WITH_TEXT_MIDDLE, page fitting
		// uses WITH_TEXT_LOW, bookmark and annotation use WITH_TEXT_HIGH, and find, move and
		// speech are ICON_ONLY.
		RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk( mActivity ));
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEWMODE_STRAIGHT_VIEW), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_REFLOW_TEXT), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_FULL_MODE), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_BOOKMARK), RibbonUnitPriority.WITH_TEXT_HIGH );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PDF_ANNOTATION), RibbonUnitPriority.WITH_TEXT_HIGH );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.ICON_ONLY );

		return oRibbonGroup;
	}

	private RibbonGroup getAnnotationGroup() {
		RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk( mActivity ));
		// Declared final so the anonymous listener below can capture it and read its command when
		// the tab changes.
		final IRibbonUnit oAnnot = mFactory.createUnit(RibbonCommandEvent.ANNOTATION_STICKY_NOTE);
		oAnnot.setOnRibbonTabChangeListener(new RibbonUnit.OnRibbonTabChangeListener() {
			@Override
			public void onTabChanged() {
				// The unit's command may be another type. In that case a tab change does nothing,
				// and the cast below runs only after this check passes.
				if ( oAnnot.getRibbonCommand() instanceof RibbonPdfSingleFunctionManager)
				{
					((RibbonPdfSingleFunctionManager)oAnnot.getRibbonCommand()).releasePenMode();			
				}
			}
		});
		oRibbonGroup.addUnit( oAnnot, RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.divideSection();

		// This unit and five others (underline, strikeout, free draw, erase, lasso) are added as
		// toggles under the same "annotation" key. Square, oval, arrow and line go in through
		// plain addUnit.
		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_HIGHLIGHTER), RibbonUnitPriority.ICON_ONLY, "annotation" );
		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_UNDER_LINE), RibbonUnitPriority.ICON_ONLY, "annotation" );
		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_STRIKEOUT), RibbonUnitPriority.ICON_ONLY, "annotation" );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_SQUARE), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_OVAL), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_ARROW), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_LINE), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_FREE_DRAW), RibbonUnitPriority.ICON_ONLY, "annotation" );
		oRibbonGroup.divideSection();

		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_ERASE), RibbonUnitPriority.ICON_ONLY, "annotation" );
		// Clear all is the one unit in this group shown at WITH_TEXT_LOW; show/hide below is the
		// other labelled unit.
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_CLEAR_ALL), RibbonUnitPriority.WITH_TEXT_LOW );
		oRibbonGroup.divideSection();

		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANNOTATION_FILL), RibbonUnitPriority.ICON_ONLY);
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_BORDER), RibbonUnitPriority.ICON_ONLY );
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_SHOW_HIDE), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		oRibbonGroup.divideSection();
		// Lasso comes last, after the final divider, and joins the same "annotation" toggle key as
		// the drawing tools.
		oRibbonGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.ANNOTATION_LASSO), RibbonUnitPriority.ICON_ONLY, "annotation" );

		return oRibbonGroup;
	}

	private RibbonGroup getSignatureGroup() {
		// Unlike the annotation group, this one has no toggles and no listener. Only the list and
		// security preference units carry text; the rest are icon only.
		RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk( mActivity ));

		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SIGNATURE_NEW), RibbonUnitPriority.ICON_ONLY);
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SIGNATURE_LIST), RibbonUnitPriority.WITH_TEXT_LOW);
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SIGNATURE_DELETE), RibbonUnitPriority.ICON_ONLY );

		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SIGNATURE_COLOR), RibbonUnitPriority.ICON_ONLY);
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SIGNATURE_THICKNESS), RibbonUnitPriority.ICON_ONLY);
		oRibbonGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SIGNATURE_SECURITY_PREFERENCE), RibbonUnitPriority.WITH_TEXT_LOW);

        return oRibbonGroup;
	}
}
