/*
 * Registers the pen and ink ribbon commands so that all ten map to enablers built from one shared
 * table and one shared header-footer mode checker. The checker field is set before
 * initEnableRuleMap runs, which is the order needed for the enablers to receive a non-null
 * checker.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.HeaderFooterModeChecker;

public class PenGroupEnableRuleSet extends RibbonGroupEnableRuleSet
{
    /**
     * Has 24 rows of four bytes, with the same first-column keys as the layout tables except that
     * no row starts with 19. Every command in this group reads these rows.
     */
    static final byte[][] mPenTable = {
            {0, 5, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1}, {3, 1, 1, 1},
            {4, 1, 1, 1}, {5, 1, 1, 1}, {14, 1, 1, 1}, {16, 1, 1, 1},
            {6, 1, 1, 1}, {7, 1, 1, 1}, {8, 1, 1, 1}, {9, 1, 1, 1},
            {10, 1, 1, 1}, {11, 1, 1, 1}, {12, 1, 1, 1}, {32, 1, 1, 1},
            {48, 1, 1, 1}, {64, 1, 1, 1}, {80, 1, 1, 1}, {96, 1, 1, 1},
            {113, 1, 1, 1}, {114, 1, 1, 1}, {115, 1, 1, 1}, {116, 1, 1, 1}
    };
    
    /**
     * Holds a HeaderFooterModeChecker typed as a SimpleConditionChecker, and that single instance
     * is shared by every pen enabler.
     */
    SimpleConditionChecker mHeaderFotterChecker;    

    
    public PenGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
        super(aManager);
        
        // Built from the constructor argument rather than from the inherited m_oManager field that
        // the layout rule set uses.
        mHeaderFotterChecker = new HeaderFooterModeChecker(aManager);
        
        initEnableRuleMap();        
    }
    
    private void initEnableRuleMap() {
  
        // Each command gets its own CommandEnabler, but all of them hold the same table and
        // checker, so changing either one affects the whole group.
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_PENCLE,       new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_INK,          new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_HIGHLIGHTER,  new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_RULER,        new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_ERASER,       new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_CLEAR_ALL,    new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_COLOR,                new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_THICKNESS,            new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_SHOW_HIDE,            new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PEN_INKMODE_LASSO,        new CommandEnabler(mPenTable, mHeaderFotterChecker) );
        
	}
}
