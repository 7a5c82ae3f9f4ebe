/*
 * Builds the ribbon content for the spreadsheet editor. Each public getter wraps one freshly built
 * RibbonGroup in a single-item list of RibbonGroupSetItem, with one list per tab plus a view-mode
 * home tab. The private builders each create a group with an empty title and a new FrameGroupDesk.
 * They add units from the shared UiMakeUnitFactory, each with a display priority, and call
 * divideSection between clusters. Each builder finishes by attaching a resize rule set derived
 * from the finished group. The Activity and factory are set once in the constructor and used by
 * every builder.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.resize.RibbonGroupResizeRuleSet;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

/**
 * Nothing is cached: each getter call runs its builder again, so repeated calls return new list
 * and group objects rather than the same instances.
 */
public class SheetRibbonGroup implements SheetGroupMaker {
	
	/**
	 * Context handed to every RibbonGroup and FrameGroupDesk this class constructs.
	 */
	private Activity mActivity = null;
	/**
	 * Single source of ribbon units; every addUnit call here takes its unit from this factory.
	 */
	private UiMakeUnitFactory mFactory = null;
	
	public SheetRibbonGroup(Activity activity) {

		mActivity = activity;
		// The factory is obtained through getInstance with the same activity, so both fields must
		// be set before any builder runs.
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}

	/**
	 * Returns a new mutable list whose only entry is the home group; the other tab getters follow
	 * the same one-group pattern.
	 */
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getHomeGroup()));
		
		return oRibbonGroupSet;
	}

	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getInsertGroup()));
		
		return oRibbonGroupSet;
	}

	public ArrayList<RibbonGroupSetItem> getFormulaTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getFormulasGroup()));
		
		return oRibbonGroupSet;
	}
	
	public ArrayList<RibbonGroupSetItem> getDataTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getDataGroup()));
		
		return oRibbonGroupSet;
	}
	
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getReviewGroup()));
		
		return oRibbonGroupSet;
	}
	
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getViewGroup()));
		
		return oRibbonGroupSet;
	}
	
	/**
	 * The read-only counterpart of the home tab, backed by getViewModeHomeGroup rather than
	 * getHomeGroup.
	 */
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add( new RibbonGroupSetItem( getViewModeHomeGroup()));
		
		return oRibbonGroupSet;
	}

	private RibbonGroup getHomeGroup() {

		// Every builder in this class constructs its group the same way, with an empty title
		// string and its own FrameGroupDesk.
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		// All home units use ICON_ONLY. Each divideSection closes the current cluster, so the 7
		// calls below split the 19 units into 8 sections, for example 8 formatting toggles between
		// the FONT_SIZE and alignment dividers.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_NAME), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SCRIPT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILL_COLOR), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_BORDER), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_MERGE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DISPLAY_FORMAT), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CONDITIONAL_FORMATTING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		// The last section has no trailing divideSection, so it is closed by the end of the group.
		// TEXT_FIND also appears in the view-mode home group and CELL_FILTER in the data group,
		// and each builder asks the factory for its own copy.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DELETE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_ALIGNMENT), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER), RibbonUnitPriority.ICON_ONLY);
		
		// The home group is the only one here given the mirror rule set; every other builder uses
		// the shrink rule set. The rule set takes the finished group as input, so it is attached
		// only after all units and sections are in place.
		homeGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetMirror(homeGroup));
		
		return homeGroup;
	}
	
	private RibbonGroup getInsertGroup() {

		RibbonGroup insertGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		// Four insert commands share the first section; the 3 dividers below leave hyperlink, text
		// box and symbol each in its own section.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TEXTBOX), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.ICON_ONLY);
		
		insertGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(insertGroup));
		
		return insertGroup;
	}
	
	private RibbonGroup getFormulasGroup() {
		
		RibbonGroup formulasGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// This is the only group using the WITH_TEXT_MIDDLE and WITH_TEXT_HIGH priorities.
		// Auto-sum and more-functions take MIDDLE, while the six function categories between them
		// and calculate-now take HIGH.
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_AUTO_SUM_LIST), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_RECENTLY_USED), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_FINANCIAL), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_LOGICAL), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_DATE_AND_TIME), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_LOOKUP_REFERENCE), RibbonUnitPriority.WITH_TEXT_HIGH);
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_MORE_FUNCTIONS), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		formulasGroup.divideSection();
		
		// Calculate-now is placed in a separate section after the function list.
		formulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_CALCULATE_NOW), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		formulasGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(formulasGroup));
		return formulasGroup;
	}
	
	private RibbonGroup getDataGroup() {
		
		RibbonGroup dataGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// The two direction-specific sort units are ICON_ONLY, and the three that follow use
		// WITH_TEXT_LOW. The group has no divideSection, so all five share one section.
		dataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DATA_SORT_ASCENT), RibbonUnitPriority.ICON_ONLY);
		dataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DATA_SORT_DESCENT), RibbonUnitPriority.ICON_ONLY);
		dataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DATA_SORT), RibbonUnitPriority.WITH_TEXT_LOW);
		dataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER), RibbonUnitPriority.WITH_TEXT_LOW);
		dataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER_CLEAR), RibbonUnitPriority.WITH_TEXT_LOW);
		
		dataGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(dataGroup));
		
		return dataGroup;
	}
	
	private RibbonGroup getReviewGroup() {
		
		RibbonGroup reviewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// The five memo commands form the first section and are ICON_ONLY.
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO_CURRENT), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.divideSection();
		
		// Sheet protection sits alone in the second section with WITH_TEXT_LOW.
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PROTECT_AND_UNPROTECT_SHEET), RibbonUnitPriority.WITH_TEXT_LOW);
		
		reviewGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(reviewGroup));
		
		return reviewGroup;
	}
	
	private RibbonGroup getViewGroup() {
		
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// VIEW_DEFAULT and freeze panes are split into two sections; getViewModeHomeGroup repeats
		// this pair.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.ICON_ONLY);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup));
		
		return viewGroup;
	}
	
	private RibbonGroup getViewModeHomeGroup() {
		
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// The only unit in this class made with the two-argument createUnit (passing false) and
		// the only one given NO_CHANGE priority. It is placed first, ahead of VIEW_DEFAULT in the
		// same section.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DOCUMENT_MENU, false), RibbonUnitPriority.NO_CHANGE);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.ICON_ONLY);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.divideSection();
		
		// Search is kept available in view mode as a third section.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		
		viewGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup));
		
		return viewGroup;
	}

}
