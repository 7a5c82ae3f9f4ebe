/*
 * Builds the ribbon groups for a document editor's tabs. Each public getter wraps one newly built
 * RibbonGroup in a one-element list of RibbonGroupSetItem. Each private builder fills its group by
 * asking the shared unit factory for one unit per RibbonCommandEvent and adding it with a
 * RibbonUnitPriority. Inside a builder, divideSection calls split the added units into runs, and a
 * resize rule set is attached only after the last unit. Nothing is cached, so every getter call
 * builds new groups and desks and makes new unit requests, using the activity and factory held
 * since construction.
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
 * Its only state is the two fields set in the constructor. Every builder calls methods on
 * mFactory, so it must be non-null before any getter runs.
 */
public class DocumentRibbonGroup implements DocumentGroupMaker
{
	/**
	 * Passed to every RibbonGroup and FrameGroupDesk this class creates, and used once to look up
	 * mFactory.
	 */
	private Activity mActivity;
	/**
	 * Looked up once and reused by all seven group builders for every createUnit call.
	 */
	private UiMakeUnitFactory mFactory;
	
	public DocumentRibbonGroup(Activity activity) 
	{
		mActivity = activity;
		// Fetching the factory here rather than in each builder means all tabs built by this
		// object share the same reference.
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() 
	{		
		// Every tab getter has this shape. A new list holds exactly one item, which wraps a newly
		// built group, so a caller that changes the returned list does not affect later calls.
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
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() 
	{		
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getModalTabGroupSet() 
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		// The modal tab is filled with the header/footer group.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHeaderFooterGroup()));		
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() 
	{
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		// Backs the view-mode home tab with getViewModeHomeGroup, which repeats several commands
		// from the home, view and review groups.
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
		return oRibbonGroupSet;
	}	
	
	/**
	 * 홈 그룹.
	 * 
	 * @return 홈 그룹
	 */
	private RibbonGroup getHomeGroup() 
	{
		// Every builder passes an empty title and its own new FrameGroupDesk in the same way, so
		// no desk is shared between groups.
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// FONT_FACE and FONT_SIZE are each followed by divideSection, so each sits in a run of its
		// own. The six divideSection calls in this method give seven runs in all.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		// Eight font-formatting units share one run, from FONT_BOLD through FONT_HIGHLIGHT.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST),		RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT_LIST),		RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SCRIPT_LIST),			RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE),			RibbonUnitPriority.ICON_ONLY);	
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_HIGHLIGHT),			RibbonUnitPriority.ICON_ONLY);	
		
		homeGroup.divideSection();		
		
		// Six paragraph units form the next run, ended by the divideSection after
		// PARAGRAPH_FORMATTING_MARK.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING),			RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING),			RibbonUnitPriority.ICON_ONLY);	
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_LIST),		RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST),		RibbonUnitPriority.ICON_ONLY);	
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE),				RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK),	RibbonUnitPriority.ICON_ONLY);	
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_STYLE), 			RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		// Find, replace and move-to share a run. TEXT_FIND and MOVE_TO are requested again by
		// getViewModeHomeGroup.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), 			RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_REPLACE), 		RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), 				RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		// TEXT_TO_SPEECH is ICON_ONLY here but WITH_TEXT_HIGH in the view-mode home group.
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH),		RibbonUnitPriority.ICON_ONLY);

		// Home is the only group given the mirror rule set; every other builder uses
		// getRibbonGroupRuleSetShrink. The rule set receives the finished group, so this call
		// comes after the last addUnit.
		homeGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetMirror(homeGroup));
		
		return homeGroup;
	}
	
	/**
	 * 삽입 그룹.
	 * 
	 * @return 삽입 그룹
	 */
	private RibbonGroup getInsertGroup() 
	{
		RibbonGroup insertGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// The seven divideSection calls in this builder split the insert group into eight runs.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.NEW_PAGE), 		RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DIVIDE_PAGE), 	RibbonUnitPriority.ICON_ONLY);	
		
		insertGroup.divideSection();
		
		// Five object-insertion units share one run. INSERT_GALLERY and INSERT_PICTURE are also
		// requested by getHeaderFooterGroup.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), 		RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), 	RibbonUnitPriority.ICON_ONLY);	
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), 	RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), 		RibbonUnitPriority.ICON_ONLY);	
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), 		RibbonUnitPriority.ICON_ONLY);
		
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), 	RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_BOOKMARK), 	RibbonUnitPriority.ICON_ONLY);
		
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), 		RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		// The units around these are ICON_ONLY. Footnote and endnote use WITH_TEXT_MIDDLE, and the
		// header, footer and page-number run that follows uses WITH_TEXT_LOW.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTNOTE),	RibbonUnitPriority.WITH_TEXT_MIDDLE);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_ENDNOTE),		RibbonUnitPriority.WITH_TEXT_MIDDLE);
		insertGroup.divideSection();
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HEADER),		RibbonUnitPriority.WITH_TEXT_LOW);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTER),		RibbonUnitPriority.WITH_TEXT_LOW);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PAGE_NUMBER),	RibbonUnitPriority.WITH_TEXT_LOW);			
		insertGroup.divideSection();
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TEXTBOX),		RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL),		RibbonUnitPriority.ICON_ONLY);
		
		insertGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(insertGroup));
		
		return insertGroup;
	}

	/**
	 * 페이지 레이아웃 그룹.
	 * 
	 * @return 페이지 레이아웃 그룹
	 */
	private RibbonGroup getLayoutGroup() 
	{
		RibbonGroup layoutGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// Every page-setup unit in this run uses WITH_TEXT_LOW except LAYOUT_PAGE_LAYOUT, which
		// uses WITH_TEXT_MIDDLE. One divideSection separates them from the six object units.
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_MARGIN), 			RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION),	RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_SIZE), 			RibbonUnitPriority.WITH_TEXT_LOW);	
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_COLUMN), 			RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION),	RibbonUnitPriority.WITH_TEXT_LOW);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT),		RibbonUnitPriority.WITH_TEXT_MIDDLE);	
		layoutGroup.divideSection();
		
		// All six object-arrangement units are ICON_ONLY and share the group's second and last
		// run.
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), 			RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST),	RibbonUnitPriority.ICON_ONLY);	
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST),	RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), 				RibbonUnitPriority.ICON_ONLY);	
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), 				RibbonUnitPriority.ICON_ONLY);
		layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LIST), 		RibbonUnitPriority.ICON_ONLY);

		layoutGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(layoutGroup));
		
		return layoutGroup;
	}
	
	/**
	 * 머리말/꼬리말 (Modal Tab) 그룹.
	 * 
	 * @return 머리말/꼬리말 그룹
	 */
	private RibbonGroup getHeaderFooterGroup() {
		
		RibbonGroup headerFooterGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// INSERT_PAGE_NUMBER, INSERT_GALLERY and INSERT_PICTURE are also requested by
		// getInsertGroup. Each builder makes its own createUnit call for them.
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_LIST), 						RibbonUnitPriority.WITH_TEXT_LOW);
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FOOTER_LIST), 						RibbonUnitPriority.WITH_TEXT_LOW);	
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PAGE_NUMBER), 				RibbonUnitPriority.WITH_TEXT_LOW);
		headerFooterGroup.divideSection();
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), 					RibbonUnitPriority.ICON_ONLY);
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), 					RibbonUnitPriority.ICON_ONLY);	
		headerFooterGroup.divideSection();
		// HEADER_FOOTER_OPTION is the only WITH_TEXT_MIDDLE unit in this group and sits in a run
		// of its own.
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_OPTION), 		RibbonUnitPriority.WITH_TEXT_MIDDLE);
		headerFooterGroup.divideSection();
		// HEADER_FOOTER_CLOSE is added last, alone after the third divideSection, giving four
		// runs.
		headerFooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_CLOSE), 		RibbonUnitPriority.ICON_ONLY);

		headerFooterGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(headerFooterGroup));
		
		return headerFooterGroup;
	}
	
	/**
	 * 검토 그룹.
	 * 
	 * @return 검토 그룹
	 */
	private RibbonGroup getReviewGroup() 
	{
		RibbonGroup reviewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// SPELL_CHECK stands alone. The six memo units follow in one run, and INSERT_MEMO and
		// SHOW_MEMO also appear in other groups.
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SPELL_CHECK), 			RibbonUnitPriority.ICON_ONLY);
		
		reviewGroup.divideSection();
		
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), 			RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), 				RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO), 			RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), 			RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), 				RibbonUnitPriority.ICON_ONLY);
		reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), 				RibbonUnitPriority.ICON_ONLY);

		reviewGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(reviewGroup));
		
		return reviewGroup;
	}
	
	/**
	 * 화면보기 그룹.
	 * 
	 * @return 화면보기 그룹
	 */
	private RibbonGroup getViewGroup() 
	{
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// Three runs: the view-mode list; the three view units at WITH_TEXT_LOW; and VIEW_RULER at
		// WITH_TEXT_HIGH.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_MODE_LIST), 	RibbonUnitPriority.ICON_ONLY);
		
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), 			RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), 			RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), 			RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_RULER), 				RibbonUnitPriority.WITH_TEXT_HIGH);
		
		viewGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup));
		
		return viewGroup;
	}
	
	
/***************************************************************************************************
 * 
 * View Mode Ribbon 
 * 
 ***************************************************************************************************/	

	/**
	 * 홈 그룹.
	 * 
	 * @return 홈 그룹
	 */
	private RibbonGroup getViewModeHomeGroup() 
	{
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		
		// DOCUMENT_MENU is the only unit created through the two-argument createUnit overload,
		// here passed false. It is also the only unit added with NO_CHANGE priority.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DOCUMENT_MENU, false), 	
																						RibbonUnitPriority.NO_CHANGE);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_MODE_LIST), 		RibbonUnitPriority.ICON_ONLY);	
		viewGroup.divideSection();
		
		// This run of three view units matches the one in getViewGroup, with the same priorities.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), 		RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), 		RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), 		RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.divideSection();
		
		// SHOW_MEMO comes from the review group, and TEXT_FIND and MOVE_TO come from the home
		// group. TEXT_REPLACE from home is left out.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), 			RibbonUnitPriority.ICON_ONLY);
		viewGroup.divideSection();
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), 			RibbonUnitPriority.ICON_ONLY);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), 				RibbonUnitPriority.ICON_ONLY);
		viewGroup.divideSection();	
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH),		RibbonUnitPriority.WITH_TEXT_HIGH);

		// Like every group except home, this one gets the shrink rule set, attached after its five
		// runs are filled.
		viewGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup));
		
		return viewGroup;
	}

}
