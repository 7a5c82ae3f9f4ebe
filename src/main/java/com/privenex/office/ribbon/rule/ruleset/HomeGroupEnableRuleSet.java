/*
 * Builds the Home ribbon's enable rules by registering, for each command event, a CommandEnabler
 * that pairs one of the static byte tables below with a condition checker or null, stored in the
 * inherited m_oEnableRuleMap. The constructor hands the manager to the superclass and then fills
 * the map. Java runs the field initializers that create the checkers between those two steps, so
 * every checker exists before an enabler captures it. Commands of one ribbon group mostly share a
 * table, and the Font, Paragraph and Styles entries share a single FontTextWrapChecker instance.
 * How a table row and a checker become an enabled state is decided by CommandEnabler and the base
 * rule set, not here.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.CaretDisabledChecker;
import com.privenex.office.ribbon.rule.checker.NoneObjectTextWrapChecker;
import com.privenex.office.ribbon.rule.checker.SheetCellCountChecker;
import com.privenex.office.ribbon.rule.checker.TextWrapInlineWithLineChecker;

public class HomeGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
    /**
     * Rows of four bytes passed unchanged to CommandEnabler for CELL_NAME, CELL_BORDER,
     * CELL_MERGE, CELL_WRAP_TEXT, CELL_DISPLAY_FORMAT and CONDITIONAL_FORMATTING. This class never
     * reads the values itself, so their meaning lies in CommandEnabler. Like mCellTable, it has no
     * row beginning with 25, while most other tables here have one.
     */
    static final byte [][] mSheetHomeUnitTable = {
        {0,0,2,0},
        {1,0,2,0},
        {2,0,2,0},
        {3,0,2,0},
        {4,0,0,0},
        {5,0,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,0,0,0},
        {7,0,0,0},
        {8,0,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,0},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,0},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Shared by CELL_ALIGNMENT, CELL_FILTER, CELL_DELETE and CELL_DATA_SORT. Among these, only
     * CELL_DELETE pairs it with a checker (mAutoFilterChecker), so a change to any row here
     * affects all four commands.
     */
    static final byte [][] mEditFilterTable = {
        {0,0,0,0},
        {1,0,2,0},
        {2,0,0,0},
        {3,0,0,0},
        {4,0,0,0},
        {5,0,0,0},
        {25,0,0,0},
        {14,0,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,0,0,0},
        {7,0,0,0},
        {8,0,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,0},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,0},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };

    /**
     * Used only by TEXT_FIND, TEXT_REPLACE and TEXT_FIND_AND_REPLACE, each with a null checker.
     * Unlike most other tables, it has no row beginning with 117.
     */
    static final byte [][] mEditFindTable = {
        {0,1,1,1},
        {1,0,5,0},
        {2,1,0,1},
        {3,1,0,1},
        {4,1,0,1},
        {5,1,1,1},
        {25,1,1,1},
        {14,1,1,1},
        {16,0,0,1},
        {6,1,5,1},
        {7,1,5,1},
        {8,1,1,1},
        {9,1,1,1},
        {10,0,0,1},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,1,1,1},
        {114,1,1,1},
        {120,0,0,0},
        {115,1,1,1},
        {116,1,1,1},
        {121,1,1,1},
        {19,1,1,1}
    };
    
    /**
     * Used only by TEXT_STYLE. Apart from the first column, its rows are nonzero only in the
     * second column, for example {0,5,0,0} and {2,1,0,0}; the third and fourth columns are zero
     * throughout.
     */
    static final byte [][] mStyleGalleryTable = {
        {0,5,0,0},
        {1,0,0,0},
        {2,1,0,0},
        {3,1,0,0},
        {4,1,0,0},
        {5,5,0,0},
        {25,5,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,1,0,0},
        {7,1,0,0},
        {8,5,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,0,0},
        {12,0,0,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,0},
        {115,0,0,0},
        {120,0,0,0},
        {116,0,0,0},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Used only by the two Cells-group commands, together with mUnprotectChecker. Apart from the
     * first column, it is nonzero only in the third column, in the rows beginning 1, 11 and 12
     * (each holding 5).
     */
    static final byte [][] mCellTable = {
        {0,0,0,0},
        {1,0,5,0},
        {2,0,0,0},
        {3,0,0,0},
        {4,0,0,0},
        {5,0,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,0,0,0},
        {7,0,0,0},
        {8,0,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,5,0},
        {12,0,5,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,0},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,0},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    
    /**
     * Used only by FONT_FACE and FONT_SIZE. It matches mFontTable row for row except for the row
     * beginning with 8, which here is {8,1,1,1} and there is {8,5,0,0}. That one row is the only
     * point where these two commands differ from the other font commands.
     */
    static final byte [][] mFontFaceSizeTable = {
        {0,5,0,5},
        {1,0,2,0},
        {2,1,0,1},
        {3,1,0,1},
        {4,1,0,1},
        {5,0,0,0},
        {25,0,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,1,2,1},
        {7,1,2,1},
        {8,1,1,1},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,1,0,1},
        {120,0,0,0},
        {115,0,0,0},
        {116,1,0,1},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Shared by FONT_SIZE_PANEL, the bold, italic, underline, strikeout, script, case and colour
     * commands, the Font Layout commands and CELL_FILL_COLOR. All of them are paired with
     * mFontTextWrapChecker, so editing a row changes every one of them at once.
     */
    static final byte [][] mFontTable = {
        {0,5,0,5},
        {1,0,2,0},
        {2,1,0,1},
        {3,1,0,1},
        {4,1,0,1},
        {5,0,0,0},
        {25,0,0,0},
        {14,0,0,0},
        {16,0,0,0},
        {6,1,2,1},
        {7,1,2,1},
        {8,5,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,1,0,1},
        {120,0,0,0},
        {115,0,0,0},
        {116,1,0,1},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Both PARAGRAPH_BULLETING and PARAGRAPH_NUMBERING are built from this same array, so editing
     * a row here changes both commands together.
     */
    static final byte [][] mParagraphBulletNumberingTable = {
        {0,5,0,5},
        {1,0,0,1},
        {2,1,0,1},
        {3,1,0,1},
        {4,1,0,1},
        {5,6,0,0},
        {25,6,0,0},
        {14,6,0,0},
        {16,0,0,0},
        {6,1,0,1},
        {7,1,0,3},
        {8,6,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,0,0},
        {12,0,0,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,1},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,0},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Shared by PARAGRAPH_INDENT_LIST, PARAGRAPH_DECREASE_INDENT, PARAGRAPH_INCREASE_INDENT and
     * PARAGRAPH_INDENT_OPTION.
     */
    static final byte [][] mParagraphIndentTable = {
        {0,5,0,5},
        {1,0,1,0},
        {2,0,0,0},
        {3,1,0,1},
        {4,0,0,0},
        {5,6,0,0},
        {25,6,0,0},
        {14,6,0,0},
        {16,0,0,0},
        {6,1,0,5},
        {7,1,0,1},
        {8,6,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,1,0},
        {12,0,1,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,1},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,1},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    /**
     * Shared by the document and sheet alignment commands, PARAGRAPH_ALIGNMENT_LIST,
     * PARAGRAPH_SPACE and PARAGRAPH_SPACE_PHONE. It differs from mParagraphIndentTable in several
     * rows, such as the one beginning with 6: {6,1,2,1} here and {6,1,0,5} there.
     */
    static final byte [][] mParagraphAlignTable = {
        {0,5,0,5},
        {1,0,1,0},
        {2,1,0,1},
        {3,1,0,1},
        {4,1,0,1},
        {5,6,0,0},
        {25,6,0,0},
        {14,6,0,0},
        {16,0,0,0},
        {6,1,2,1},
        {7,1,2,1},
        {8,6,0,0},
        {9,0,0,0},
        {10,0,0,0},
        {11,0,2,0},
        {12,0,2,0},
        {32,0,0,0},
        {48,0,0,0},
        {64,0,0,0},
        {80,0,0,0},
        {96,0,0,0},
        {113,0,0,0},
        {114,0,0,1},
        {120,0,0,0},
        {115,0,0,0},
        {116,0,0,1},
        {117,0,0,0},
        {121,0,0,0},
        {19,0,0,0}
    };
    
    // #########################################################
    // Condition Checker
    // #########################################################
    SimpleConditionChecker mAutoFilterChecker = new SimpleConditionChecker(m_oManager) {
        @Override
        public boolean check() {
            // Consults the inherited check() only while mCoreInterface reports the sheet filter as
            // enabled. When that flag is false, the result is false no matter what super.check()
            // would return. This checker is handed only to CELL_DELETE.
            return mCoreInterface.getIsSheetFilterEnable() ? super.check() : false;
        }
    };
    
    /**
     * Declared as a SimpleConditionChecker but built as the inner FontTextWrapChecker. This one
     * instance is passed to every Font, Font Layout, Paragraph and Styles enabler, so any state it
     * keeps is seen by all of them.
     */
    SimpleConditionChecker mFontTextWrapChecker = new FontTextWrapChecker(m_oManager);
    /**
     * A plain SimpleConditionChecker with no override. Only the two Cells-group enablers use it.
     */
    SimpleConditionChecker mUnprotectChecker = new SimpleConditionChecker(m_oManager);
    
    
    public HomeGroupEnableRuleSet(RibbonCommandActivationManager a_oManager) {
        super(a_oManager);
        
        // Java has already run super(a_oManager) and then this class's field initializers by the
        // time this line executes. Because of that order, the three checker fields are built
        // before initEnableRuleMap hands them to the enablers.
        initEnableRuleMap();
    }
    
    /**
     * Creates a new CommandEnabler for each command, so no enabler object is shared between
     * commands, although tables and checkers are. Each command key appears once in this method.
     */
    private void initEnableRuleMap() {
        // [Font] group
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_FACE, new CommandEnabler(mFontFaceSizeTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_SIZE, new CommandEnabler(mFontFaceSizeTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_SIZE_PANEL, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_BOLD, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_ITALIC, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_UNDERLINE_LIST, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_STRIKEOUT_LIST, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_SCRIPT_LIST, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_CHANGE_CASE, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_COLOR, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_HIGHLIGHT, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_FILL_COLOR, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        
        // [Paragraph] group
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_BULLETING, new CommandEnabler(mParagraphBulletNumberingTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_NUMBERING, new CommandEnabler(mParagraphBulletNumberingTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_INDENT_LIST, new CommandEnabler(mParagraphIndentTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_TOP, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_MIDDLE, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_BOTTOM, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_SPACE, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        
        // [Cells] group
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_INSERT_AND_DELETE_LIST, new CommandEnabler(mCellTable, mUnprotectChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_FORMAT_LIST, new CommandEnabler(mCellTable, mUnprotectChecker) );
        
        // [Styles] group
        m_oEnableRuleMap.put(RibbonCommandEvent.TEXT_STYLE, new CommandEnabler(mStyleGalleryTable, mFontTextWrapChecker) );
        
        // [EditingFind\Replace] group
        m_oEnableRuleMap.put(RibbonCommandEvent.TEXT_FIND, new CommandEnabler(mEditFindTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.TEXT_REPLACE, new CommandEnabler(mEditFindTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.TEXT_FIND_AND_REPLACE, new CommandEnabler(mEditFindTable, null) );
        // CELL_ALIGNMENT and CELL_FILTER are registered here with mEditFilterTable and a null
        // checker, not with mParagraphAlignTable.
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_ALIGNMENT, new CommandEnabler(mEditFilterTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_FILTER, new CommandEnabler(mEditFilterTable, null) );
        // This is the only entry given mAutoFilterChecker, which makes CELL_DELETE the one command
        // here tied to the sheet filter flag.
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_DELETE, new CommandEnabler(mEditFilterTable, mAutoFilterChecker) );
        
        // [Sheet] [CellStyle] group
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_NAME, new CommandEnabler(mSheetHomeUnitTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_BORDER, new CommandEnabler(mSheetHomeUnitTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_MERGE, new CommandEnabler(mSheetHomeUnitTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_WRAP_TEXT, new CommandEnabler(mSheetHomeUnitTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_DISPLAY_FORMAT, new CommandEnabler(mSheetHomeUnitTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.CONDITIONAL_FORMATTING, new CommandEnabler(mSheetHomeUnitTable, null) );
        
        // [Font Layout] group
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_UNDERLINE, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_DOUBLE_UNDERLINE, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_STRIKEOUT, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_SUPERSCRIPT, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.FONT_SUBSCRIPT, new CommandEnabler(mFontTable, mFontTextWrapChecker) );
        
        // PARAGRAPH...
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT, new CommandEnabler(mParagraphIndentTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT, new CommandEnabler(mParagraphIndentTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION, new CommandEnabler(mParagraphIndentTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_LEFT, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_RIGHT, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_CENTER, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_TOP, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_MIDDLE, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_BOTTOM, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE, new CommandEnabler(mParagraphAlignTable, mFontTextWrapChecker) );
        
        // Sort
        m_oEnableRuleMap.put(RibbonCommandEvent.CELL_DATA_SORT, new CommandEnabler(mEditFilterTable, null) );
        
    }
    
    // #########################################################
    // Custom Checker
    // #########################################################
    private class SortChecker extends ComplexConditionChecker {
        /**
         * Adds a SheetCellCountChecker and then a CaretDisabledChecker to the composite, in that
         * order. ComplexConditionChecker decides how their two results are combined.
         */
        public SortChecker(RibbonCommandActivationManager a_oManager) {
            super(a_oManager);
            
            addChecker( new SheetCellCountChecker(a_oManager) );
            addChecker( new CaretDisabledChecker(a_oManager) ); 
        }
    }
    
    private class FontTextWrapChecker extends ComplexConditionChecker {
        /**
         * Adds a TextWrapInlineWithLineChecker and then a NoneObjectTextWrapChecker, in that
         * order. This is the composite behind mFontTextWrapChecker, and it is created inside a
         * field initializer, so the enclosing rule set already exists when it is built.
         */
        public FontTextWrapChecker(RibbonCommandActivationManager a_oManager) {
            super(a_oManager);
            
            addChecker( new TextWrapInlineWithLineChecker(a_oManager) );
            addChecker( new NoneObjectTextWrapChecker(a_oManager) );
        }
    }

}
