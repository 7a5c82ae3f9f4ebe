/*
 * Builds the ribbon content for each editor tab and for the contextual tabs shown for images,
 * shapes, tables and object selections. Every public get...GroupSet method returns a new list
 * holding exactly one RibbonGroupSetItem, which wraps one RibbonGroup made by the matching private
 * builder. Each builder creates an untitled group on a fresh FrameGroupDesk and asks the shared
 * UiMakeUnitFactory for one unit per RibbonCommandEvent. It adds those units in display order,
 * each with a RibbonUnitPriority, and calls divideSection between clusters. Some builders finish
 * by attaching a resize rule set made from the filled group. The activity and factory are fixed at
 * construction and shared by all builders; no group is cached, so each call builds new group
 * objects.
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
 * Implements HwpGroupMaker with one group per set. The contextual methods follow the same one-item
 * pattern as the fixed tabs, so a new tab needs a getter here plus a private builder below.
 */
public class HwpRibbonGroup implements HwpGroupMaker
{
	/**
	 * Context passed to every RibbonGroup and FrameGroupDesk the builders create; assigned once in
	 * the constructor and never replaced.
	 */
	private Activity mActivity;
	/**
	 * The only source of units in this class. It is obtained through getInstance with the same
	 * activity, and no builder constructs a unit itself.
	 */
	private UiMakeUnitFactory mFactory;
	
	/**
	 * Both fields are set here and never reassigned, so the builders below can run in any order
	 * and any number of times after construction.
	 */
	public HwpRibbonGroup(Activity activity)
	{
		mActivity 	= activity;
		mFactory 	= UiMakeUnitFactory.getInstance(activity);
	}
	

	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet()
	{
		// Each tab getter allocates a new list and a new group on every call. A caller that needs
		// the same group object again must keep the returned list rather than call the getter
		// twice.
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getInsertGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getLayoutTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getLayoutGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getReviewGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getModalTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		// The modal tab is served by the header/footer editing group, not by a group of its own
		// name; that group's last unit is HEADER_FOOTER_CLOSE.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHeaderFooterGroup()));
		
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
		
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
		
		return oRibbonGroupSet;
	}
	
	
	// Contextual Tab
	@Override
	public ArrayList<RibbonGroupSetItem> getImageTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		// Contextual sets use the same single-item shape as the fixed tabs; only the builder
		// differs.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getImageGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getShapeGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getTableTabGroupSet()
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getTableGroup()));

		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		// Multi-object and grouped-object sets follow the same pattern; their two builders differ
		// only in the units they add.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getMultiObjectGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getGroupObjectGroup()));
		return oRibbonGroupSet;
	}
	
	/****************************************************
	 * common Group
	 ****************************************************/
	private RibbonGroup getHomeGroup()
	{
		// Six divideSection calls split the 21 home units into seven sections: face, size, eight
		// character-format units, six paragraph units, style, find/replace/move-to, and
		// text-to-speech.
		RibbonGroup homeGroup =  new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// FONT_FACE and FONT_SIZE each sit alone in a section, because a divideSection follows
		// each of them.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();

		// The next eight units, from FONT_BOLD to FONT_HIGHLIGHT, share one section with no
		// divider between them; the divider comes only after FONT_HIGHLIGHT.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SCRIPT_LIST), RibbonUnitPriority.ICON_ONLY);

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE), RibbonUnitPriority.ICON_ONLY);
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.ICON_ONLY);

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_HIGHLIGHT), RibbonUnitPriority.ICON_ONLY);

		homeGroup.divideSection();

		// Six paragraph units form the fourth section; TEXT_STYLE then stands alone between two
		// dividers.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE_OPTION), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_STYLE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		// Find, replace and move-to share one section; a final divider leaves TEXT_TO_SPEECH alone
		// at the end.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_REPLACE), RibbonUnitPriority.ICON_ONLY);
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.ICON_ONLY);
		
		homeGroup.divideSection();
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.ICON_ONLY);
		
		// Home is the only group given the mirror rule set; every other group that sets a rule set
		// uses the shrink variant. The call runs after the last unit, so the group passed in is
		// complete; new units belong above this line.
		homeGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetMirror( homeGroup ) );
		
		return homeGroup;
	}
	
	
	private RibbonGroup getInsertGroup()
	{
		// Seven divideSection calls split fifteen units into eight sections: page breaks,
		// table/gallery/picture/shape, hyperlink/bookmark, memo, notes, header/footer, textbox,
		// symbol.
		RibbonGroup insertGroup =  new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		insertGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.NEW_PAGE), RibbonUnitPriority.ICON_ONLY );
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DIVIDE_PAGE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();

		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();

		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_BOOKMARK), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();

		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();

		// Footnote and endnote use WITH_TEXT_MIDDLE, and header and footer use WITH_TEXT_LOW,
		// while the rest of this group is ICON_ONLY.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTNOTE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_ENDNOTE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		insertGroup.divideSection();

		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HEADER), RibbonUnitPriority.WITH_TEXT_LOW);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTER), RibbonUnitPriority.WITH_TEXT_LOW);
		insertGroup.divideSection();

		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TEXTBOX), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.ICON_ONLY);
		
		// Set last, after every unit and divider, as in the home group.
		insertGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(insertGroup) );
						
		return insertGroup;
	}
	
	/*Page Layout Tab */
	private RibbonGroup getLayoutGroup()
	{
		// Twelve units in two sections: six page-setup units, then six object-arrangement units.
		// The second six are the same commands in the same order that open the image and shape
		// groups.
		RibbonGroup layoutGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// Five page-setup units use WITH_TEXT_LOW; LAYOUT_PAGE_LAYOUT is the only one here with
		// WITH_TEXT_MIDDLE.
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION), RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_SIZE), RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_COLUMN), RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION), RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		
		layoutGroup.divideSection();
		
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT),  RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN),  RibbonUnitPriority.ICON_ONLY);
		
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP),  RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST),  RibbonUnitPriority.ICON_ONLY);
				
		layoutGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(layoutGroup) );
			
		return layoutGroup;
	}
	
	/* Modal Tab */

	private RibbonGroup getHeaderFooterGroup()
	{
		// Three sections: header and footer lists, then gallery and picture, then the close unit.
		RibbonGroup headerFooterGroup =  new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_LIST), RibbonUnitPriority.WITH_TEXT_LOW);
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FOOTER_LIST), RibbonUnitPriority.WITH_TEXT_LOW);
		
		headerFooterGroup.divideSection();
		
		// Gallery and picture are requested from the factory again rather than reusing the insert
		// group's units. Each group receives units only from its own createUnit calls.
		headerFooterGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.ICON_ONLY );
		headerFooterGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.ICON_ONLY );
		
		headerFooterGroup.divideSection();
		
		headerFooterGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_CLOSE), RibbonUnitPriority.ICON_ONLY );
	
		// Shrink rule set, attached after the last unit is added.
		headerFooterGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(headerFooterGroup) );
		
		return headerFooterGroup;
	}
	
	/*Review Tab */
	private RibbonGroup getReviewGroup()
	{
		// A spell-check unit alone in the first section, then six memo units in the second.
		RibbonGroup reviewGroup =  new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
        reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SPELL_CHECK), RibbonUnitPriority.ICON_ONLY);		
		reviewGroup.divideSection();
		
		// INSERT_MEMO also appears in the insert group; this is a separate createUnit call.
		reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.ICON_ONLY);
	    reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.ICON_ONLY);
		
		reviewGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(reviewGroup) );
		
		return reviewGroup;
	}
	
	/*View Tab */
	private RibbonGroup getViewGroup()
	{
		// Two toggle units in one section, then three plain units in a second, and finally a
		// shrink rule set.
		RibbonGroup viewGroup =  new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// Both toggle units are given the same "View mode" string. The view-mode home group adds
		// these two commands with plain addUnit and no string.
		viewGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_PRINT_LAYOUT), RibbonUnitPriority.WITH_TEXT_MIDDLE, "View mode" );
		viewGroup.addToggleUnit( mFactory.createUnit(RibbonCommandEvent.VIEW_WITHOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_MIDDLE, "View mode" );
										
		viewGroup.divideSection();

		// The three VIEW_ units after the divider use WITH_TEXT_LOW, one step below the toggles'
		// WITH_TEXT_MIDDLE.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW );
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_LOW );
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_LOW );
		
		viewGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup) );
		
		return viewGroup;
	}
	
	
	private RibbonGroup getViewModeHomeGroup()
	{
		// Built without any resize rule set, unlike the view group whose first units it repeats.
		// It has five sections, ending with find/move-to and text-to-speech.
		RibbonGroup viewGroup = new RibbonGroup( mActivity, "", new FrameGroupDesk( mActivity ) );
		
		// The only createUnit call here that passes a second argument, false, and the only unit in
		// the class added with RibbonUnitPriority.NO_CHANGE.
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.DOCUMENT_MENU, false ), RibbonUnitPriority.NO_CHANGE );
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.VIEW_PRINT_LAYOUT ), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.VIEW_WITHOUT_MARGIN ), RibbonUnitPriority.WITH_TEXT_MIDDLE );
		
		viewGroup.divideSection();
		
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.VIEW_DEFAULT ), RibbonUnitPriority.WITH_TEXT_LOW );
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.VIEW_ONE_PAGE ), RibbonUnitPriority.WITH_TEXT_LOW );
		viewGroup.addUnit( mFactory.createUnit( RibbonCommandEvent.VIEW_PAGE_WIDTH ), RibbonUnitPriority.WITH_TEXT_LOW );
		
		viewGroup.divideSection();
		// SHOW_MEMO is repeated from the review group, alone in its own section.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.ICON_ONLY);
		
		viewGroup.divideSection();
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.ICON_ONLY);
		
		viewGroup.divideSection();
		// TEXT_TO_SPEECH gets WITH_TEXT_HIGH here, but ICON_ONLY in the home group.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return viewGroup;
	}
	
	/*
	 * Context Tab Group
	 */
	private RibbonGroup getImageGroup()
	{
		// Four sections: seven arrangement units, picture replace, picture border, then crop and
		// size. It closes with a shrink rule set.
		RibbonGroup imageGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT),  RibbonUnitPriority.ICON_ONLY);
		
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP),  RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		// OBJECT_MULTI_SELECTION priority differs by group: WITH_TEXT_HIGH here, WITH_TEXT_MIDDLE
		// in the shape group, WITH_TEXT_LOW in the multi-object and grouped-object groups.
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		imageGroup.divideSection();

		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.REPLACE_PICTURE), RibbonUnitPriority.WITH_TEXT_LOW);
		imageGroup.divideSection();

		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.PICTURE_BORDER), RibbonUnitPriority.ICON_ONLY);
		imageGroup.divideSection();

		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.CROP), RibbonUnitPriority.ICON_ONLY);
		imageGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);
		
		imageGroup.setResizeRuleSet( RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(imageGroup) );
				
		return imageGroup;
	}
	
	private RibbonGroup getShapeGroup()
	{
		// Same seven arrangement units as the image group, followed by fill/border, shape/textbox
		// insertion, text formatting and size sections. No resize rule set is attached.
		RibbonGroup shapeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT),  RibbonUnitPriority.ICON_ONLY);
		
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN),  RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP),  RibbonUnitPriority.ICON_ONLY);
		
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST),  RibbonUnitPriority.ICON_ONLY);
		
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_MIDDLE);

		shapeGroup.divideSection();

		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SHAPE_FILL), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.SHAPE_BORDER), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();

		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();

		// FONT_COLOR appears here and in the home group, each from its own createUnit call. Here
		// it shares a section with the two object-text units.
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.ICON_ONLY);
		
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_DIRECTION), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		shapeGroup.divideSection();

		shapeGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.ICON_ONLY);
			
		return shapeGroup;
	}

	
	private RibbonGroup getTableGroup()
	{
		// Seven sections of ICON_ONLY units, except TABLE_BORDER_OPTION with WITH_TEXT_LOW. No
		// resize rule set is attached.
		RibbonGroup tableGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_SHADE), RibbonUnitPriority.ICON_ONLY);		
		tableGroup.divideSection();
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_DELETE), RibbonUnitPriority.ICON_ONLY);	
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_INSERT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_MERGE), RibbonUnitPriority.ICON_ONLY);	
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_SPLIT), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD), RibbonUnitPriority.ICON_ONLY);	
		tableGroup.divideSection();
		
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT), RibbonUnitPriority.ICON_ONLY);	
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH), RibbonUnitPriority.ICON_ONLY);
		tableGroup.divideSection();
		
		// OBJECT_SELECT is the last unit added; a divideSection follows it before return.
		tableGroup.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SELECT), RibbonUnitPriority.ICON_ONLY);	
		tableGroup.divideSection();
	
		return tableGroup;
	}
	
	private RibbonGroup getMultiObjectGroup() {
		// A single section with no divideSection and no resize rule set. It covers wrap, align,
		// group, rotate and multi-selection, without the bring-forward and send-backward lists.
		RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);
		
		return multiObjectTab;
	}
	
	private RibbonGroup getGroupObjectGroup() {
		// Compared with the multi-object group, this adds the bring-forward and send-backward
		// lists. It uses OBJECT_UNGROUP with WITH_TEXT_LOW where that group has OBJECT_GROUP with
		// ICON_ONLY. It also has one section and no rule set.
		RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_UNGROUP), RibbonUnitPriority.WITH_TEXT_LOW);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST), RibbonUnitPriority.ICON_ONLY);
		multiObjectTab.addUnit( mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);
		
		return multiObjectTab;
	}
}
