/*
 * Registers enable rules for the page layout ribbon commands by mapping each command event to a
 * CommandEnabler that pairs one of three static byte tables with a condition checker. The
 * constructor first builds two composite checkers on the manager inherited from the base class,
 * and then fills the inherited m_oEnableRuleMap, so both checkers exist before any enabler takes
 * them. Margin, size, page direction and page layout share one table and the header-footer
 * checker, column has its own table with that same checker, and text direction has its own table
 * and a three-part checker.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.CaretEnabledChecker;
import com.privenex.office.ribbon.rule.checker.HeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.TextWrapInlineWithLineChecker;

public class LayoutGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
    
    /**
     * Each row holds four bytes, and the first byte is different in every row. The table has 25
     * rows and is shared by four commands, so an edit here changes all four at once.
     */
    static final byte[][] mLayoutMarginSizeOrientationTable = {
            {0, 5, 0, 0}, {1, 0, 2, 0}, {2, 1, 0, 0}, {3, 5, 0, 0},
            {4, 1, 0, 0}, {5, 5, 1, 0}, {14, 5, 1, 0}, {16, 0, 0, 0},
            {6, 5, 1, 0}, {7, 5, 1, 0}, {8, 1, 1, 0}, {9, 1, 1, 0},
            {10, 1, 1, 0}, {11, 0, 2, 0}, {12, 0, 2, 0}, {32, 0, 0, 0},
            {48, 0, 0, 0}, {64, 0, 0, 0}, {80, 0, 0, 0}, {96, 0, 0, 0},
            {113, 1, 1, 0}, {114, 1, 1, 0}, {115, 1, 1, 0}, {116, 1, 1, 0},
            {19, 1, 1, 1}
    };

    /**
     * Uses the same 25 first-column keys in the same order as the margin table, and only the other
     * three bytes differ. Only the column command uses it.
     */
    static final byte[][] mLayoutColumnTable = {
            {0, 5, 1, 0}, {1, 0, 1, 0}, {2, 1, 1, 0}, {3, 5, 1, 0},
            {4, 1, 1, 0}, {5, 5, 1, 0}, {14, 5, 1, 0}, {16, 0, 0, 0},
            {6, 5, 1, 0}, {7, 5, 1, 0}, {8, 5, 1, 0}, {9, 0, 1, 0},
            {10, 0, 1, 0}, {11, 0, 1, 0}, {12, 0, 1, 0}, {32, 0, 1, 0},
            {48, 0, 1, 0}, {64, 0, 1, 0}, {80, 0, 1, 0}, {96, 0, 1, 0},
            {113, 0, 1, 0}, {114, 0, 1, 0}, {115, 0, 1, 0}, {116, 0, 1, 0},
            {19, 1, 1, 1}
    };
              
    /**
     * Keyed by the same 25 first-column values, and used only with the text direction checker.
     */
    static final byte[][] mLayoutTextDirectionTable = {
            {0, 5, 1, 1}, {1, 0, 1, 1}, {2, 1, 1, 1}, {3, 1, 1, 1},
            {4, 1, 1, 1}, {5, 0, 1, 0}, {14, 0, 1, 0}, {16, 0, 0, 0},
            {6, 1, 1, 1}, {7, 1, 1, 1}, {8, 5, 1, 0}, {9, 0, 1, 0},
            {10, 0, 1, 0}, {11, 0, 1, 0}, {12, 0, 1, 0}, {32, 0, 1, 0},
            {48, 0, 1, 0}, {64, 0, 1, 0}, {80, 0, 1, 0}, {96, 0, 1, 0},
            {113, 0, 1, 0}, {114, 0, 1, 0}, {115, 0, 1, 0}, {116, 0, 1, 0},
            {19, 1, 1, 1}
    };
    
    /**
     * Holds just the header-footer mode checker, and one instance is shared by five enablers.
     */
    ComplexConditionChecker mLayoutChangeMultiChecker;
    /**
     * Combines three checkers and feeds only the text direction enabler.
     */
    ComplexConditionChecker mTextDirectionMultiChecker;
    
    public LayoutGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
        super(aManager);
        
        mLayoutChangeMultiChecker = new ComplexConditionChecker(m_oManager);
        mLayoutChangeMultiChecker.addChecker(new HeaderFooterModeChecker(m_oManager));
        
        mTextDirectionMultiChecker = new ComplexConditionChecker(m_oManager);
        mTextDirectionMultiChecker.addChecker(new TextWrapInlineWithLineChecker(m_oManager));
        mTextDirectionMultiChecker.addChecker(new CaretEnabledChecker(m_oManager));
        mTextDirectionMultiChecker.addChecker(new HeaderFooterModeChecker(m_oManager));
        
        // Must come last, because each enabler takes the checker fields as they are at that
        // moment; a call placed before the assignments above would hand them null.
        initEnableRuleMap();
    }

    private void initEnableRuleMap() {              
          
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_MARGIN,              new CommandEnabler(mLayoutMarginSizeOrientationTable, mLayoutChangeMultiChecker) );  
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_SIZE,                new CommandEnabler(mLayoutMarginSizeOrientationTable, mLayoutChangeMultiChecker) );  
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION,      new CommandEnabler(mLayoutMarginSizeOrientationTable, mLayoutChangeMultiChecker) );  
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_COLUMN,              new CommandEnabler(mLayoutColumnTable,                mLayoutChangeMultiChecker) );  
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION,      new CommandEnabler(mLayoutTextDirectionTable,         mTextDirectionMultiChecker) );      // TextWrapInline, TextCaret
        m_oEnableRuleMap.put(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT,         new CommandEnabler(mLayoutMarginSizeOrientationTable, mLayoutChangeMultiChecker) );
    }
}
