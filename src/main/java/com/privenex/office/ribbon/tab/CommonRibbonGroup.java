/*
 * Builds the ribbon groups for the context tabs used with a pen, image, shape, table, chart or
 * video selection, and with multi-selected or grouped objects. Each public getter wraps one group
 * in a new single-item list. Each private builder creates a RibbonGroup with an empty title and a
 * new FrameGroupDesk. It asks the shared unit factory for one unit per RibbonCommandEvent, adds
 * the units in display order with a size priority, and calls divideSection between clusters.
 * Several builders test the concrete editor activity type to add, drop or swap units for the word,
 * sheet or slide editors.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.resize.RibbonGroupResizeRuleSet;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.office.ribbon.function.RibbonSingleFunctionManager;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.word.UxWordEditorActivity;

import java.util.ArrayList;

/**
 * Keeps only the activity and the factory, both set in the constructor, so one instance can be
 * asked for any tab's group set repeatedly; every call builds a new RibbonGroup and a new list.
 */
public class CommonRibbonGroup implements CommonGroupMaker{
	
	/**
	 * Passed to every RibbonGroup and FrameGroupDesk, and also tested with instanceof inside the
	 * builders to pick editor-specific units, so its concrete type decides the contents of several
	 * groups.
	 */
	private Activity mActivity;
	/**
	 * Source of every unit in every group; createUnit is keyed by a RibbonCommandEvent constant.
	 */
	private UiMakeUnitFactory mFactory;
	
	/**
	 * CommonRibbonGroup Constructor
	 * @param oActivity
	 */
	public CommonRibbonGroup(Activity oActivity) {
		mActivity = oActivity;
		// The factory is looked up once here with the same activity, and all builders reuse it
		// rather than fetching it per group.
		mFactory = UiMakeUnitFactory.getInstance(mActivity);
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getPenTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getPenTabGroupSet() {
		
		// A new list is made on each call, so a caller that edits the returned list does not
		// change what later calls return.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getPenGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getImageTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getImageTabGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getImageGroup()));
		
		return oRibbonGroupSet;
	}

	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getShapeTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getShapeGroup()));
		
		return oRibbonGroupSet;
	}

	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getTableTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getTableTabGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getTableGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getChartTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getChartTabGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getChartGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getMultiObjectGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getMultiObjectGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getGroupObjectGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet() {
		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getGroupObjectGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getVideoTabGroupSet()
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getVideoTabGroupSet() {

		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getVideoGroup()));
		
		return oRibbonGroupSet;
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.office.ribbon.tab.CommonGroupMaker#getTabGroupSet()
	 */
	@Deprecated
	@Override
	public ArrayList<RibbonGroupSetItem> getTabGroupSet() {
		
		// Still part of the interface contract but deprecated; it wraps the placeholder group that
		// holds only a wrap-text unit.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		
		oRibbonGroupSet.add(new RibbonGroupSetItem(getDummyGroup()));
		
		return oRibbonGroupSet;
	}
	
	/**
	 * Lays out four sections: ink tools (pen, highlighter, ruler and eraser toggles plus a
	 * clear-all button), color and thickness, show/hide, and lasso on its own at the end. No
	 * resize rule set is applied to this group.
	 */
	private RibbonGroup getPenGroup() {

		RibbonGroup penGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity) );
		
		// Declared final because the anonymous tab-change listener below captures it.
		final IRibbonUnit oPen = mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_PENCLE);
		// Only the pen unit gets this listener. When the ribbon tab changes, it ends pen mode
		// through the unit's command, and the other ink units rely on that single hook.
		oPen.setOnRibbonTabChangeListener(new RibbonUnit.OnRibbonTabChangeListener() {
			@Override
			public void onTabChanged() {
				// The instanceof test guards the cast. If the command is another type, or is null,
				// the test is false and nothing happens, so no exception is thrown here.
				if(oPen.getRibbonCommand() instanceof RibbonSingleFunctionManager){
					RibbonSingleFunctionManager manager = (RibbonSingleFunctionManager) oPen.getRibbonCommand();
					manager.finishPenMode();
				}
			}
		});
		// All five toggle units, including lasso in the last section, pass the same "ink" string
		// to addToggleUnit, so they share that tag even though lasso sits in a different section.
		penGroup.addToggleUnit(oPen, RibbonUnitPriority.ICON_ONLY, "ink");
		penGroup.addToggleUnit(mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_HIGHLIGHTER), RibbonUnitPriority.ICON_ONLY, "ink");
		penGroup.addToggleUnit(mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_RULER), RibbonUnitPriority.ICON_ONLY, "ink");
		penGroup.addToggleUnit(mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_ERASER), RibbonUnitPriority.ICON_ONLY, "ink");
		// Clear-all is added with addUnit rather than addToggleUnit, so it carries no "ink" tag,
		// and it uses a text priority unlike the icon-only ink tools.
		penGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_CLEAR_ALL), RibbonUnitPriority.WITH_TEXT_LOW);
		penGroup.divideSection();
		
		penGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PEN_COLOR),  RibbonUnitPriority.ICON_ONLY);
		penGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PEN_THICKNESS), RibbonUnitPriority.ICON_ONLY);
		penGroup.divideSection();
		
		penGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PEN_SHOW_HIDE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		penGroup.divideSection();
		
		penGroup.addToggleUnit(mFactory.createUnit( RibbonCommandEvent.PEN_INKMODE_LASSO), RibbonUnitPriority.ICON_ONLY, "ink");
		
		return penGroup;
	}
	
	/**
	 * Lays out arrangement units, picture adjustments, picture styles, and crop with size, in four
	 * sections; the first section grows by one unit in the word editor.
	 */
	private RibbonGroup getImageGroup() {
		
		RibbonGroup imageGroup = new RibbonGroup(mActivity,"", new FrameGroupDesk(mActivity));

		// Wrap text exists only for the word editor. In sheet or slide editors, the group starts
		// directly with bring forward.
		if (mActivity instanceof UxWordEditorActivity) {
			imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		}
		
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		// Multi-selection is the only unit in the arrangement section that shows text, at high
		// priority.
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		imageGroup.divideSection();
		
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.BRIGHTNESS_AND_CONSTRAST), RibbonUnitPriority.WITH_TEXT_LOW);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.REPLACE_PICTURE), RibbonUnitPriority.WITH_TEXT_LOW);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.RESET_PICUTRE), RibbonUnitPriority.WITH_TEXT_LOW);
		imageGroup.divideSection();

		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PICTURE_STYLES),  RibbonUnitPriority.WITH_TEXT_MIDDLE);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PICTURE_BORDER),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.PICTURE_EFFECTS),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.divideSection();

		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.CROP), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);
		
		// The image, shape and deprecated dummy groups get this shrink rule set. The pen, video,
		// table, chart, multi-object and group-object groups set none.
		imageGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(imageGroup));
		
		return imageGroup;
	}
	
	/**
	 * Uses the same arrangement units as the image group, but has no wrap text and no rotate list
	 * and makes no activity-type check, so every editor gets the same layout. It ends with play in
	 * its own section after size.
	 */
	private RibbonGroup getVideoGroup() {
		
		RibbonGroup videoGroup = new RibbonGroup(mActivity,"", new FrameGroupDesk(mActivity));

		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.ICON_ONLY);
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		videoGroup.divideSection();
		
		// Video border and effects take the place of the picture border and effects that the image
		// group uses.
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.VIDEO_BORDER),  RibbonUnitPriority.ICON_ONLY);
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.VIDEO_EFFECTS),  RibbonUnitPriority.ICON_ONLY);
		videoGroup.divideSection();

		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);
		videoGroup.divideSection();
		
		videoGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.VIDEO_PLAY), RibbonUnitPriority.ICON_ONLY);
		
		return videoGroup;
	}
	
	/**
	 * Lays out arrangement, shape styling, insert and replace, text formatting, and size, in five
	 * sections; the wrap-text and text-direction units depend on the editor type.
	 */
	private RibbonGroup getShapeGroup() {
		RibbonGroup shapeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		if (mActivity instanceof UxWordEditorActivity) {
			shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		}
		
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		// Here multi-selection uses middle priority, whereas the image, video and chart groups
		// give it high priority.
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		shapeGroup.divideSection();

		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.SHAPE_STYLE), RibbonUnitPriority.WITH_TEXT_LOW);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.SHAPE_FILL),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.SHAPE_BORDER),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.SHAPE_EFFECT), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();
		
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.SHAPE_REPLACE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();
		
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.ICON_ONLY);
		// Text direction is left out in the sheet editor, so there the text section holds only
		// font color and text align. Every other activity type gets all three units.
		if(!(mActivity instanceof UxSheetEditorActivity))
			shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_TEXT_DIRECTION), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();
		
		shapeGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);
		
		// The shrink rule set is built from the finished group and attached as the last step
		// before returning.
		RibbonGroupResizeRuleSet oRibbonGroupResizeRuleSet = RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(shapeGroup);
		shapeGroup.setResizeRuleSet(oRibbonGroupResizeRuleSet);

		return shapeGroup;
	}
	
	/**
	 * Lays out style, border, insert/delete and merge/split, then an optional slide-only
	 * arrangement section, text align, distribute, and select. Unlike the other builders, it
	 * closes with a divideSection after its last unit.
	 */
	private RibbonGroup getTableGroup() {

		RibbonGroup tableGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_STYLE_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_STYLE), RibbonUnitPriority.WITH_TEXT_LOW);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_SHADE), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();

		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_BORDER), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_DELETE), RibbonUnitPriority.ICON_ONLY);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_INSERT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();

		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_CELL_MERGE), RibbonUnitPriority.ICON_ONLY);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_CELL_SPLIT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		// Only the slide editor gets the arrangement section. In word and sheet, cell split is
		// followed directly by the text-align section.
		if( mActivity instanceof UxSlideEditorActivity )
		{
			tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
			tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
			tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
			tableGroup.divideSection();
		}
		
		// The word editor gets its own table text-align command. Every other activity type,
		// including sheet and slide, falls to OBJECT_TEXT_ALIGN, so the section always holds
		// exactly one align unit.
		if( mActivity instanceof UxWordEditorActivity )
		{
			tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD), RibbonUnitPriority.ICON_ONLY);
		}
		else
		{
			tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		}
		tableGroup.divideSection();
				
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();

		tableGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SELECT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();

		return tableGroup;
	}
	
	/**
	 * Lays out arrangement, element add, style, row/column and data editing, change type, border
	 * option, and size, in seven sections; wrap text and the edit-data command depend on the
	 * editor type.
	 */
	private RibbonGroup getChartGroup() {

		RibbonGroup chartTab = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		if (mActivity instanceof UxWordEditorActivity) {
			chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		}
		
		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		chartTab.divideSection();

		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_ELEMENT_ADD), RibbonUnitPriority.WITH_TEXT_LOW);
		chartTab.divideSection();

		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_STYLE), RibbonUnitPriority.WITH_TEXT_LOW);
		chartTab.divideSection();

		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_CONVERT_ROWCOL), RibbonUnitPriority.WITH_TEXT_MIDDLE);

		// The sheet editor uses a sheet-specific edit-data command and every other activity type
		// uses the generic one. Either way it shares a section with convert row/column, and the
		// divider follows this branch.
		if (mActivity instanceof UxSheetEditorActivity) {
			chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_SHEET_EDIT_DATA), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		} else {
			chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_EDIT_DATA), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		}

		chartTab.divideSection();

		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_CHANGE_TYPE), RibbonUnitPriority.ICON_ONLY);
		chartTab.divideSection();

		// Border option is the only unit in its section and shows text at high priority.
		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.CHART_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		chartTab.divideSection();

		chartTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);

		return chartTab;
	}
	
	/**
	 * Forms a single section with no divideSection and no resize rule. It has no bring-forward or
	 * send-backward units, but keeps group and rotate for the selected objects.
	 */
	private RibbonGroup getMultiObjectGroup() {

		RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		if (mActivity instanceof UxWordEditorActivity) {
			multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		}

		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		// Multi-selection here uses low priority rather than the high or middle priority used in
		// the single-object groups.
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);

		return multiObjectTab;
	}
	
	/**
	 * Mirrors the multi-object group but adds bring forward and send backward, and offers ungroup
	 * (with text) in place of group. It is still one section with no resize rule.
	 */
	private RibbonGroup getGroupObjectGroup() {
		
		RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));

		if (mActivity instanceof UxWordEditorActivity) {
			multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		}

		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		// Ungroup sits between align and rotate, where the multi-object group places its group
		// unit.
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_UNGROUP), RibbonUnitPriority.WITH_TEXT_LOW);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);

		return multiObjectTab;
	}
	
	/**
	 * Holds only wrap text, added without any activity-type check, so even sheet and slide editors
	 * get it. It is reached only through the deprecated getTabGroupSet.
	 */
	@Deprecated
	private RibbonGroup getDummyGroup() {

		RibbonGroup imageGroup = new RibbonGroup(mActivity,"", new FrameGroupDesk(mActivity));

		imageGroup.addUnit(mFactory.createUnit( RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);

		// The same shrink rule set as the image and shape groups is applied to this single-unit
		// group.
		RibbonGroupResizeRuleSet oRibbonGroupResizeRuleSet = RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(imageGroup);
		imageGroup.setResizeRuleSet(oRibbonGroupResizeRuleSet);
		
		return imageGroup;
	}

}
