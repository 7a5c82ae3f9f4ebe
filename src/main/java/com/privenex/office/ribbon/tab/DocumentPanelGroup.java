/*
 * Builds the ribbon contents for the document tabs. Each public getter wraps one RibbonGroup in a
 * new single-item list of RibbonGroupSetItem. Each group comes from a private builder that asks
 * the shared unit factory for one unit per RibbonCommandEvent and adds it to the group in display
 * order. The Activity and the factory are captured once in the constructor and used by every
 * builder, so the Activity given there is the one all groups are built with. Builders call
 * divideSection between runs of related units, and pack small side-by-side commands into a
 * ContainerRibbonUnit that is then added as one unit.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

/**
 * Implements DocumentGroupMaker by answering each tab request with a list that holds exactly one
 * freshly built group; no group or list is cached between calls.
 */
public class DocumentPanelGroup implements DocumentGroupMaker {
    
    /**
     * Passed to every RibbonGroup and PanelGroupDesk created here, and used once to obtain the
     * factory.
     */
    private Activity mActivity;
    /**
     * Set only in the constructor; every builder turns command events into units through it.
     */
    private UiMakeUnitFactory mFactory;
    
    /**
     * Both fields are assigned here and nowhere else, so every getter depends on the Activity
     * given at construction.
     */
    public DocumentPanelGroup(Activity activity) {
        super();
        mActivity = activity;
        mFactory = UiMakeUnitFactory.getInstance(activity);
    }
    
    @Override
    public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
        // A new list is made on each call, so a caller that changes the returned list does not
        // affect later calls; it always holds one item.
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));
        return oRibbonGroupSet;
    }
    
    @Override
    public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {
        // Same single-item pattern as the home tab, wrapping the insert group.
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

    @Override
    public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
        return oRibbonGroupSet;
    }    
    
    @Override
    public ArrayList<RibbonGroupSetItem> getModalTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        // The modal tab is filled with the header and footer group, built by getHeaderFooterGroup.
        oRibbonGroupSet.add(new RibbonGroupSetItem(getHeaderFooterGroup()));
        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        // Used for the home tab in view mode; its group holds view, memo, find, move-to and speech
        // units, with none of the font or paragraph editing units of the home group.
        oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
        return oRibbonGroupSet;
    }

    /**
     * 홈탭  Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */    
    private RibbonGroup getHomeGroup(){
        
        // Each group gets its own new PanelGroupDesk, so no desk is shared between groups or
        // between calls.
        RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));
        
        // Reused for three containers below; each container is added to the group before the
        // variable is reassigned, so moving an assignment ahead of the previous addUnit would drop
        // that container.
        IRibbonUnit containerUnit;
        
        // Font face and font size open the group at ICON_ONLY priority, ahead of the first
        // container.
        IRibbonUnit fontNameUnit = mFactory.createUnit(RibbonCommandEvent.FONT_FACE);
        homeGroup.addUnit(fontNameUnit, RibbonUnitPriority.ICON_ONLY); 
        IRibbonUnit fontSizePopupUnit = mFactory.createUnit(RibbonCommandEvent.FONT_SIZE_PANEL);
        homeGroup.addUnit(fontSizePopupUnit, RibbonUnitPriority.ICON_ONLY);

        // Font Bold, Italic, Strikeout, Double Strikeout, Superscript, Subscript
        containerUnit = new ContainerRibbonUnit.Builder()
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD),         RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC),       RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT),    RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUPERSCRIPT),  RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUBSCRIPT),    RibbonUnitPriority.ICON_ONLY)
            .build();
        // The six style commands reach the group as one container unit added at HIDDEN priority,
        // while each member inside carries ICON_ONLY; the group receives a single unit here, not
        // six.
        homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // Font Underline List
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST),  RibbonUnitPriority.WITH_TEXT_HIGH);
        // Font Change Case
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE),     RibbonUnitPriority.WITH_TEXT_HIGH);
        // Font Color Popup
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR),           RibbonUnitPriority.WITH_TEXT_HIGH);
        // Font Highlight Color Popup
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_HIGHLIGHT),       RibbonUnitPriority.WITH_TEXT_HIGH);

        // Ends the font section; every unit added after this call falls into the paragraph
        // section.
        homeGroup.divideSection();
        
        // Paragraph Bulleting Popup
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING),  RibbonUnitPriority.WITH_TEXT_HIGH);
        // Paragraph Numbering Popup
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING),  RibbonUnitPriority.WITH_TEXT_HIGH);
        // Paragraph Indent Decrease, Indent Increase
        containerUnit = new ContainerRibbonUnit.Builder()
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT),  RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT),  RibbonUnitPriority.ICON_ONLY)
            .build();
        // The two indent commands are added as one container, between numbering and the indent
        // option unit.
        homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // Paragraph Indent Option Popup
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION),  RibbonUnitPriority.WITH_TEXT_HIGH);
        // Paragraph Left, Center, Right, Justify
        containerUnit = new ContainerRibbonUnit.Builder()
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT),             RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER),           RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT),            RibbonUnitPriority.ICON_ONLY)
            .addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY),          RibbonUnitPriority.ICON_ONLY)
            .build();
        // The four alignment commands are packed together the same way, so they reach the group as
        // one unit at HIDDEN priority.
        homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // Space setting
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Paragraph 기호 보기/감추기
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        // Paragraph style gets a section of its own, between the paragraph section and find and
        // replace.
        homeGroup.divideSection();
        
        // Paragraph Style
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_STYLE), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Find and replace and move-to share the next section.
        homeGroup.divideSection();
        
        // Text Find and Replace
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE),  RibbonUnitPriority.WITH_TEXT_HIGH);
        // Move to
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO),  RibbonUnitPriority.WITH_TEXT_HIGH);

        // Text to speech is alone in the last section of the home group.
        homeGroup.divideSection();
        // Text To Speech
        homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH),  RibbonUnitPriority.WITH_TEXT_HIGH);

        return homeGroup;    
     }    
    
    /**
     * insert탭  Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */     
    private RibbonGroup getInsertGroup(){
        // Built like the home group but with every unit added directly at WITH_TEXT_HIGH; no
        // containers are used here.
        RibbonGroup insertGroup =  new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));
        
        // New Page
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.NEW_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Divide Page
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DIVIDE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // The insert group ends up with eight sections: page breaks, objects, links, memo, notes,
        // header and footer with page number, the text box, and symbol; moving a divideSection
        // call shifts units into a neighbouring section.
        insertGroup.divideSection();

        // Insert Table
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Insert Gallery
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Insert Picture
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Insert Shape
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Insert Chart
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), RibbonUnitPriority.WITH_TEXT_HIGH);
        insertGroup.divideSection();
        
        // Hyperlink
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Bookmark
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_BOOKMARK), RibbonUnitPriority.WITH_TEXT_HIGH);
        insertGroup.divideSection();

        // Memo
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        insertGroup.divideSection();

        // Footnote
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTNOTE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Endnote
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_ENDNOTE), RibbonUnitPriority.WITH_TEXT_HIGH);
        insertGroup.divideSection();
        
        // Header
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HEADER), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Footer
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_FOOTER), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Page Number
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PAGE_NUMBER), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Closes the header, footer and page number section, so the text box unit sits alone in
        // the next one.
        insertGroup.divideSection();

       // 가로글상자 
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX), RibbonUnitPriority.WITH_TEXT_HIGH);
        insertGroup.divideSection();
        
        // Symbol
        insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Symbol is the only unit after the last divideSection, so it forms the final section.
        return insertGroup;
    }    

    /**
     * layout탭 Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */     
    private RibbonGroup getLayoutGroup(){
        
        // The layout group has no divideSection calls, so all six units share one section.
        RibbonGroup layoutGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));
        
        // Margin
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH);
        // PageDirection
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Size
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Column
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_COLUMN), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        // Text direction and page layout follow the four page setup units in that same section.
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);  
        layoutGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH);  
 
        return layoutGroup;    
     }   
    
    /**
     * Modal 탭 Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */     
    private RibbonGroup getHeaderFooterGroup(){
          // Same construction as the other builders; this group is the content returned for the
          // modal tab.
          RibbonGroup headerfooterGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));
          
           // Header & Footer Close
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_CLOSE), RibbonUnitPriority.WITH_TEXT_HIGH);
            // The close unit comes first and sits alone in its section, ahead of the header,
            // footer and page number lists.
            headerfooterGroup.divideSection();

            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_LIST), RibbonUnitPriority.WITH_TEXT_HIGH);
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FOOTER_LIST), RibbonUnitPriority.WITH_TEXT_HIGH);
            // INSERT_PAGE_NUMBER is also requested in the insert group; each builder asks the
            // factory separately, once per call.
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PAGE_NUMBER), RibbonUnitPriority.WITH_TEXT_HIGH);

            // Header & Footer Gallery, Picture
            headerfooterGroup.divideSection();
            // Gallery and picture repeat the insert group's commands, in a section of their own
            // here.
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.WITH_TEXT_HIGH);
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.WITH_TEXT_HIGH);

            // Header & Footer Option
            headerfooterGroup.divideSection();
            // The option unit is last, after its own divideSection.
            headerfooterGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.HEADER_FOOTER_OPTION), RibbonUnitPriority.WITH_TEXT_HIGH);

            return headerfooterGroup;    
        }
    
    
    /**
     * review탭 Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */     
    private RibbonGroup getReviewGroup(){
        // Spell check sits alone in the first section; all memo commands follow in the second.
        RibbonGroup reviewGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));

        // Spell check
        reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SPELL_CHECK), RibbonUnitPriority.WITH_TEXT_HIGH);
        reviewGroup.divideSection();

        // Insert Memo
        reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Edit Memo
        reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Delete Memo
        reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Declared here because the review group uses a container for the previous and next memo
        // commands only.
        IRibbonUnit containerUnit;

        // Move to Pre,Next Memo
        containerUnit = new ContainerRibbonUnit.Builder()
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), RibbonUnitPriority.ICON_ONLY)
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), RibbonUnitPriority.ICON_ONLY)
                    .build();
        // Previous and next memo reach the group as one container at HIDDEN priority, with each
        // member inside at ICON_ONLY.
        reviewGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // Show Memo
        reviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        // SHOW_MEMO ends the memo section; the review group has no further divideSection call.
        return reviewGroup;    
    }   
    
    /**
     * view탭 Group을 생성하는 Private 함수
     * @return 생성된 Group (RibbonGroup)
     */      
    private RibbonGroup getViewGroup(){
        // Built with toggle units first, then plain units, in three sections.
        RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity ));

        // PrintLayout
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PRINT_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        // The three view-mode toggles here, and the three in the view-mode home group, all pass
        // the same "View mode" string, so changing it in one call leaves it differing from the
        // others.
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_REFLOW_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_WITHOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");

        // Default, one page and page width come after the toggles and are added as plain units,
        // not toggles.
        viewGroup.divideSection();
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_HIGH);
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_HIGH);

        viewGroup.divideSection();
        // The ruler unit is alone in the last section of the view group.
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_RULER), RibbonUnitPriority.WITH_TEXT_HIGH);
        
        return viewGroup;    
     }
    
    /**
     * 보기 모드 Home탭 Group을 생성하는 Private 함수
     * 
     * @return 생성된 Group (RibbonGroup)
     */     
    private RibbonGroup getViewModeHomeGroup(){
        // The desk is held in a local before being passed in, unlike the other builders; the group
        // is still given its own new desk.
        PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity );
        
        RibbonGroup viewGroup = new RibbonGroup(mActivity, "", panelGroupDesk);

        // PrintLayout
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PRINT_LAYOUT), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_REFLOW_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");
        viewGroup.addToggleUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_WITHOUT_MARGIN), RibbonUnitPriority.WITH_TEXT_HIGH, "View mode");

        viewGroup.divideSection();
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_HIGH);
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_ONE_PAGE), RibbonUnitPriority.WITH_TEXT_HIGH);
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_PAGE_WIDTH), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Show memo takes the place of the ruler from the view group, in its own section.
        viewGroup.divideSection();
        // Show Memo
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHOW_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Find and move-to share a section; this group uses TEXT_FIND where the home group uses
        // TEXT_FIND_AND_REPLACE.
        viewGroup.divideSection();

        // Text Find
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Go To Move
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Text to speech closes the group in its own section, as in the edit-mode home group.
        viewGroup.divideSection();
        
        // Text To Speech
        viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_TO_SPEECH), RibbonUnitPriority.WITH_TEXT_HIGH);

        return viewGroup;    
     }    
    
}
