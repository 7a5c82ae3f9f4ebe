/*
 * Assembles the ribbon panels for each editing context (home, insert, layout, review,
 * header/footer, view, view-only home, image, shape, table and multi-object selections) by asking
 * a shared unit factory for one unit per RibbonCommandEvent and placing it in a RibbonGroup. Each
 * public getter calls one private builder, which creates a fresh RibbonGroup backed by a new
 * PanelGroupDesk, adds units in display order with a RibbonUnitPriority, and calls divideSection
 * between runs of related commands. Some commands are bundled first into a ContainerRibbonUnit,
 * whose children are ICON_ONLY and which is then added to the group as one unit. The activity and
 * the factory are the only state, set once in the constructor and read by every builder.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;
import android.widget.TextView;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class HwpPanelGroup implements HwpGroupMaker {

	/**
	 * Context for every RibbonGroup and PanelGroupDesk built here. It is also the argument used to
	 * obtain the unit factory.
	 */
	private Activity mActivity;

	/**
	 * Source of every IRibbonUnit placed in the panels. It is looked up once and reused across all
	 * builders, so each builder relies on it being non-null after construction.
	 */
	private UiMakeUnitFactory mFactory;

	public HwpPanelGroup(Activity activity) {
		mActivity = activity;
		// Obtained through getInstance rather than constructed, so any state the factory keeps is
		// shared with other callers that pass an activity. This class only reads from it through
		// createUnit.
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}
	
	/**
	 * Each getter follows the same pattern: a new list holding exactly one RibbonGroupSetItem that
	 * wraps a freshly built group. Calling a getter twice therefore builds two separate groups and
	 * two separate desks rather than returning a cached one.
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getInsertGroup()));
		return oRibbonGroupSet;
	}

	
	@Override
	public ArrayList<RibbonGroupSetItem> getLayoutTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getLayoutGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getReviewGroup()));
		return oRibbonGroupSet;
	}

	/**
	 * The modal set is the header/footer panel built by getHeaderFooterGroup.
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getModalTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHeaderFooterGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
		return oRibbonGroupSet;
	}

	/**
	 * The view-mode home set uses its own builder, which mixes view controls with memo, find and
	 * speech commands and omits every font and paragraph command.
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
		return oRibbonGroupSet;
	}
	
	
	@Override
	public ArrayList<RibbonGroupSetItem> getImageTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getImageGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getShapeGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getTableTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getTableGroup()));
		return oRibbonGroupSet;
	}
	
	/**
	 * The multi-object and group-object sets differ mainly in that the first offers OBJECT_GROUP
	 * and the second OBJECT_UNGROUP. Only the group-object panel also carries the layer container.
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getMultiObjectGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getGroupObjectGroup()));
		return oRibbonGroupSet;
	}
	
	
	/**
	 * Builds the home panel in five sections: font, paragraph, styles, editing and text-to-speech.
	 * Sections are separated by the divideSection calls, so moving a unit across one of those
	 * calls moves it into a different section.
	 */
	private RibbonGroup getHomeGroup() {
		
		// The group title is an empty string and the desk is a new default PanelGroupDesk. The
		// builders that follow use the same construction, except getViewModeHomeGroup, which
		// changes the desk's padding first.
		RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

	//
	// Font Group
	//
		
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);
		// Font face and font size are added straight to the group at ICON_ONLY instead of going
		// through a container like the style buttons below.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE_PANEL), RibbonUnitPriority.ICON_ONLY);
		
		// The six character-style toggles (bold, italic, strikeout, double strikeout, superscript,
		// subscript) are bundled into one container. Each child is created by the factory and
		// given ICON_ONLY inside the container.
		IRibbonUnit oContainer_Font_Style = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUPERSCRIPT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUBSCRIPT), RibbonUnitPriority.ICON_ONLY)
			.build();
		// The container itself is added at HIDDEN while its children keep ICON_ONLY. The same
		// split of priorities is used for every ContainerRibbonUnit in this class.
		oRibbonGroup.addUnit(oContainer_Font_Style, RibbonUnitPriority.HIDDEN);
		
		// The remaining font commands are single units at WITH_TEXT_HIGH, placed after the style
		// container within the same section.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_HIGHLIGHT), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Paragraph Group
	//
		
		
		oRibbonGroup.divideSection();
		
		// These are the first units of the paragraph section, which starts at the divideSection
		// call just above.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		// Decrease and increase indent form a two-button container. The separate indent-option
		// unit follows as its own labeled unit.
		IRibbonUnit oContainer_Paragraph_Indent = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT), RibbonUnitPriority.ICON_ONLY)
			.build();
		oRibbonGroup.addUnit(oContainer_Paragraph_Indent, RibbonUnitPriority.HIDDEN);
		
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		// The four alignment buttons are bundled in left, center, right, justify order. That is
		// the order in which they are added to the container.
		IRibbonUnit oContainer_Paragraph_Alignment = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY), RibbonUnitPriority.ICON_ONLY)
			.build();
		oRibbonGroup.addUnit(oContainer_Paragraph_Alignment, RibbonUnitPriority.HIDDEN);
		// Paragraph spacing and the formatting-mark toggle close the paragraph section, since the
		// next statement is a divideSection call.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK), RibbonUnitPriority.WITH_TEXT_HIGH);
			
	//
	// Styles Group
	//
		oRibbonGroup.divideSection();
		
		// The styles section holds a single unit.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_STYLE), RibbonUnitPriority.WITH_TEXT_HIGH);
		
	//
	// Editing Group
	//
		oRibbonGroup.divideSection();
		
		// The editing section uses the find-and-replace command. The view-mode home panel uses
		// TEXT_FIND in its place.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.WITH_TEXT_HIGH);
		
	//
	// TTS Tab
	//
		oRibbonGroup.divideSection();
		// Text-to-speech is the final section here and also in getViewModeHomeGroup.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return oRibbonGroup;
	}
    
	/**
	 * Builds the insert panel in eight sections: page, table/image/shape, link, memo, note,
	 * header/footer, text box and symbol. Every unit is a single factory unit; no containers are
	 * used.
	 */
	private RibbonGroup getInsertGroup() {
		
        RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// New Page/Divide Page Group
	//        
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.NEW_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DIVIDE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Table/Image/Shape Group
	//
        oRibbonGroup.divideSection();
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Link Group
	//
        oRibbonGroup.divideSection();
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_BOOKMARK), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Comment Group
	//
        oRibbonGroup.divideSection();
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Note Group
	//
        oRibbonGroup.divideSection();
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTNOTE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_ENDNOTE), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Header/Footer Group
	//
        oRibbonGroup.divideSection();
        
        // Header and footer are the only insert units added at WITH_TEXT_LOW; all other insert
        // units use WITH_TEXT_HIGH.
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HEADER), RibbonUnitPriority.WITH_TEXT_LOW);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTER), RibbonUnitPriority.WITH_TEXT_LOW);

	//
	// Text Group
	//
        oRibbonGroup.divideSection();

        // The text-box section holds a single horizontal text box command.
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Symbols Group
	//
        oRibbonGroup.divideSection();
        
        // The symbol command is the last section of the insert panel.
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.WITH_TEXT_HIGH);
      
		return oRibbonGroup;
	}
    	
	/**
	 * The layout panel has no divideSection call, so all six page-setup units sit in one section
	 * in the order added.
	 */
	private RibbonGroup getLayoutGroup() {
		
        RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// Page Layout Group
	//        
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_COLUMN), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return oRibbonGroup;
	}
	
	/**
	 * Builds the review panel with a proofing section and a memo section. INSERT_MEMO appears here
	 * and also in the insert panel; each call to createUnit supplies the unit for its own group.
	 */
	private RibbonGroup getReviewGroup() {
		
        RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// Proofing Group
	//
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SPELL_CHECK), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Memo
	//
        oRibbonGroup.divideSection();
        
        // Insert, edit and delete memo come before the previous/next navigation container and
        // before the show-memo toggle.
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

        
        // Previous and next memo navigation share one container, following the same container
        // pattern used elsewhere in this class.
        IRibbonUnit movePerviousNextController = new ContainerRibbonUnit.Builder()
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), RibbonUnitPriority.ICON_ONLY)
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), RibbonUnitPriority.ICON_ONLY)
    	.build();
		oRibbonGroup.addUnit(movePerviousNextController, RibbonUnitPriority.HIDDEN);
        
        oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

		return oRibbonGroup;
	}
	
	/**
	 * Builds the panel returned by getModalTabGroupSet, with a close section first and then
	 * header/footer choices and image insertion.
	 */
	private RibbonGroup getHeaderFooterGroup() {
		
		RibbonGroup headerfooterGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
	//
	// Close Group
	//		
		headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_CLOSE) , RibbonUnitPriority.WITH_TEXT_HIGH);
	//
	// Header/Footer Group
	//
		headerfooterGroup.divideSection();
		// The header and footer lists occupy their own section between close and insert.
		headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_LIST) , RibbonUnitPriority.WITH_TEXT_HIGH);
		headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FOOTER_LIST) , RibbonUnitPriority.WITH_TEXT_HIGH);
	//
	// Insert Group
	//
		headerfooterGroup.divideSection();
		// Gallery and picture insertion reuse the same commands as the insert panel, so any change
		// to how the factory builds those units affects both panels.
		headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY) , RibbonUnitPriority.WITH_TEXT_HIGH);
		headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE) , RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return headerfooterGroup;
	}
	
	/**
	 * Builds the view panel with two view-mode toggles in one section and three zoom-style units
	 * in the next.
	 */
	private RibbonGroup getViewGroup() {
		
        RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// View mode Group
	//
		
		oRibbonGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PRINT_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH,"View mode" );
		// Both toggle units pass the identical third argument "View mode". getViewModeHomeGroup
		// repeats the same pair with the same string, so the two builders must be changed together
		// to stay consistent.
		oRibbonGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_WITHOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        oRibbonGroup.divideSection();
        
		// These three units are added with addUnit, not addToggleUnit, so they carry no group
		// string.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return oRibbonGroup;
	}
	
	/**
	 * Builds the view-mode home panel: the same view toggles and view units as getViewGroup,
	 * followed by memo display, find, move-to and text-to-speech, each in its own section.
	 */
	private RibbonGroup getViewModeHomeGroup() {
		
		PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity);
		// Vertical padding is set to zero before the desk is handed to the RibbonGroup. This is
		// the only builder that changes the desk.
		panelGroupDesk.setVerticalPadding(0);
		
        RibbonGroup oRibbonGroup = new RibbonGroup(mActivity, "", panelGroupDesk);
        
	//
	// View mode Group
	//
		
		oRibbonGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PRINT_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH,"View mode" );
		oRibbonGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_WITHOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        oRibbonGroup.divideSection();
        
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_HIGH);
	//
	// Memo
	//
		oRibbonGroup.divideSection();
		// Only SHOW_MEMO is offered here; the insert, edit and delete memo commands from the
		// review panel are absent.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Editing	
	//
		oRibbonGroup.divideSection();
		
		// TEXT_FIND replaces the home panel's TEXT_FIND_AND_REPLACE.
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_HIGH);
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.WITH_TEXT_HIGH);
		
	//
	// TTS Tab
	//
		oRibbonGroup.divideSection();
		oRibbonGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return oRibbonGroup;     
	}
	
	/**
	 * Builds the image panel. Wrap, layer, align, group, rotate and multi-selection share the
	 * first section because no divideSection call separates them. Border and size then follow as
	 * two more sections.
	 */
	private RibbonGroup getImageGroup() {
		
        RibbonGroup imageGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// Wrap Text Group
	//
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Layer Group
	//
        IRibbonUnit layerController = new ContainerRibbonUnit.Builder()
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
        	.build();
        // The four layer-order commands (very front, forward, backward, very last) form one
        // container added at HIDDEN.
        imageGroup.addUnit(layerController, RibbonUnitPriority.HIDDEN);
        
	//
	// Align Group
	//
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);
        // OBJECT_GROUP sits right after align, in the same section as the layer and rotate
        // containers.
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        
	//
	// Arrange Group
	//
	
        IRibbonUnit rotateController = new ContainerRibbonUnit.Builder()
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
	    	.build();
        // Rotate right 90, rotate left 90 and other rotation form a three-button container. The
        // same three-item block is repeated in the shape, multi-object and group-object panels.
        imageGroup.addUnit(rotateController, RibbonUnitPriority.HIDDEN);
        
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);

	//
	// Border Group
	//
        imageGroup.divideSection();
        // PICTURE_BORDER is specific to the image panel; the shape panel uses SHAPE_FILL and
        // SHAPE_BORDER instead.
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PICTURE_BORDER), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Size Group
	//
        imageGroup.divideSection();
        // The size section pairs cropping with the object size dialog. Cropping appears only in
        // the image panel.
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CROP), RibbonUnitPriority.WITH_TEXT_HIGH);
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return imageGroup;
	}
	
	/**
	 * Builds the shape panel. Its first section matches the image panel's first section exactly,
	 * then style, shape, text and size sections follow.
	 */
	private RibbonGroup getShapeGroup() {
		
        RibbonGroup shapeGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// Wrap Text Group
	//
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Layer Group
	//
        IRibbonUnit layerController = new ContainerRibbonUnit.Builder()
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
        	.build();
        shapeGroup.addUnit(layerController, RibbonUnitPriority.HIDDEN);
        
	//
	// Align Group
	//
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        
	//
	// Arrange Group
	//
	
        IRibbonUnit rotateController = new ContainerRibbonUnit.Builder()
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
	    	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
	    	.build();
        shapeGroup.addUnit(rotateController, RibbonUnitPriority.HIDDEN);
        
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        
		//
		// Style Group
		//
        shapeGroup.divideSection();
        // The style section holds fill and border for the shape.
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_FILL), RibbonUnitPriority.WITH_TEXT_HIGH);
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_BORDER), RibbonUnitPriority.WITH_TEXT_HIGH);

		//
		// Shape Group
		//
        shapeGroup.divideSection();
        // The INSERT_SHAPE unit is kept in a local so its label can be changed before it is added
        // to the group.
        IRibbonUnit shape = mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE);
        // Looks up the child with id R.id.text in the unit's view and casts it to TextView. This
        // requires that view to exist at this point and to hold a TextView with that id; otherwise
        // the lookup returns null or the cast throws.
        TextView text = (TextView) shape.getView().findViewById(R.id.text);
        // Replaces the label with the string_panel_style_shape resource, so in this panel the
        // insert-shape unit shows a different caption than in the insert panel.
        text.setText(R.string.string_panel_style_shape);
        shapeGroup.addUnit(shape, RibbonUnitPriority.WITH_TEXT_HIGH);
		
		//
		// Text Group
		//
        shapeGroup.divideSection();
        // FONT_COLOR is reused from the home panel, here for text inside a shape, alongside text
        // direction and text alignment.
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);
        
		//
		// Size Group
		//
        shapeGroup.divideSection();
        // The size section ends the shape panel with a single unit.
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);
        
		return shapeGroup;
	}
	
	
	/**
	 * Builds the table panel in seven sections: fill, border, cell insert/delete, merge/split,
	 * text alignment, distribution and selection. Single units here use WITH_TEXT_LOW rather than
	 * WITH_TEXT_HIGH.
	 */
	private RibbonGroup getTableGroup() {
		
        RibbonGroup tableGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        
	//
	// Fill Group
	//        
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_SHADE), RibbonUnitPriority.WITH_TEXT_LOW);
        
	//
	// Border Group
	//
        tableGroup.divideSection();
        // The border option and the border unit are both in the border section, added in that
        // order.
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
        
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER), RibbonUnitPriority.WITH_TEXT_LOW);
        
	//
	// Cell Group
	//        
        tableGroup.divideSection();
        // Delete comes before insert in this cell section.
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DELETE), RibbonUnitPriority.WITH_TEXT_LOW);
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_INSERT), RibbonUnitPriority.WITH_TEXT_LOW);
        
	//
	// Cell Merge Group
	//        
        tableGroup.divideSection();
        
        // Merge and split form a two-button container that fills its section alone.
        IRibbonUnit mergeller = new ContainerRibbonUnit.Builder()
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_MERGE), RibbonUnitPriority.ICON_ONLY)
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_SPLIT), RibbonUnitPriority.ICON_ONLY)
    	.build();
        tableGroup.addUnit(mergeller, RibbonUnitPriority.HIDDEN);
        
	//
	// Text Align Group
	//        
        tableGroup.divideSection();
        // Text alignment uses the TABLE_TEXT_ALIGN_WORD command as a single unit.
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD), RibbonUnitPriority.WITH_TEXT_LOW);

	//
	// Cell Align Group
	//
        tableGroup.divideSection();
        
        // Distributing row heights and column widths form a two-button container that fills its
        // section alone.
        IRibbonUnit orderller = new ContainerRibbonUnit.Builder()
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT), RibbonUnitPriority.ICON_ONLY)
    	.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH), RibbonUnitPriority.ICON_ONLY)
    	.build();
        tableGroup.addUnit(orderller, RibbonUnitPriority.HIDDEN);
        
		//
		// Select Group
		//        
        tableGroup.divideSection();
        
        // OBJECT_SELECT is the table panel's last unit, in its own section.
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SELECT), RibbonUnitPriority.WITH_TEXT_LOW);
		return tableGroup;
	}
	
	/**
	 * Builds the panel for a multi-object selection. It has no divideSection call, so every unit
	 * shares one section, and it has no layer container.
	 */
	private RibbonGroup getMultiObjectGroup() {
		
		RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		//
		// Wrap Text Group
		//
		multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		
		//
		// Align Group
		//
		multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);
		// OBJECT_GROUP is offered here; getGroupObjectGroup offers OBJECT_UNGROUP in the matching
		// position.
		multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		
		//
		// Rotate Group
		//
        IRibbonUnit rotateController = new ContainerRibbonUnit.Builder()
    		.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
        	.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
        	.build();
		// The rotate container keeps the same three commands, in the same order, as in the image
		// and shape panels.
		multiObjectTab.addUnit(rotateController, RibbonUnitPriority.HIDDEN);
		
		multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        
		return multiObjectTab;
	}
	
	/**
	 * Builds the panel for a grouped object. It matches the multi-object panel, plus the layer
	 * container and with ungroup in place of group, and it also has no divideSection call.
	 */
	private RibbonGroup getGroupObjectGroup() {

		RibbonGroup groupObjectTab = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		//
		// Wrap Text Group
		//
		groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
		
	//
	// Layer Group
	//
		IRibbonUnit layerController = new ContainerRibbonUnit.Builder()
       		.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
			.build();
		groupObjectTab.addUnit(layerController, RibbonUnitPriority.HIDDEN);
        
	//
	// Align Group
	//
		groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);

		// OBJECT_UNGROUP takes the slot that OBJECT_GROUP holds in the image, shape and
		// multi-object panels.
		groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_UNGROUP), RibbonUnitPriority.WITH_TEXT_HIGH);
        
	//
	// Arrange Group
	//
		IRibbonUnit rotateController = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
			.build();
		groupObjectTab.addUnit(rotateController, RibbonUnitPriority.HIDDEN);
		// Multi-selection is the last unit, as in the image, shape and multi-object panels.
		groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return groupObjectTab;
	}

}
