/*
 * Registers the shape commands for fill, replace, text direction and text alignment, each with a
 * CommandEnabler built from one of two private byte tables and no condition checker. With no
 * checker fields to prepare, the constructor calls initEnableRuleMap straight after the superclass
 * constructor.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

public class ShapeGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
    
    /**
     * Has 25 rows of four bytes, and every row is 1, 1, 1 after the key except the rows keyed 16,
     * 9 and 115. Fill, replace and text align share it.
     */
    private static final byte[][] mShapeInsertReplaceTable = {
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1}, {3, 1, 1, 1},
            {4, 1, 1, 1}, {5, 1, 1, 1}, {14, 1, 1, 1}, {16, 0, 0, 1},
            {6, 1, 1, 1}, {7, 1, 1, 1}, {8, 1, 1, 1}, {9, 0, 0, 0},
            {10, 1, 1, 1}, {11, 1, 1, 1}, {12, 1, 1, 1}, {32, 1, 1, 1},
            {48, 1, 1, 1}, {64, 1, 1, 1}, {80, 1, 1, 1}, {96, 1, 1, 1},
            {113, 1, 1, 1}, {114, 1, 1, 1}, {115, 0, 0, 0}, {116, 1, 1, 1},
            {19, 1, 1, 1}
    };
    
    /**
     * Matches mShapeInsertReplaceTable except that the row keyed 96 is all zeros and there is no
     * row keyed 19.
     */
    private static final byte[][] mShapeTextDirectionTable = {
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1}, {3, 1, 1, 1},
            {4, 1, 1, 1}, {5, 1, 1, 1}, {14, 1, 1, 1}, {16, 0, 0, 1},
            {6, 1, 1, 1}, {7, 1, 1, 1}, {8, 1, 1, 1}, {9, 0, 0, 0},
            {10, 1, 1, 1}, {11, 1, 1, 1}, {12, 1, 1, 1}, {32, 1, 1, 1},
            {48, 1, 1, 1}, {64, 1, 1, 1}, {80, 1, 1, 1}, {96, 0, 0, 0},
            {113, 1, 1, 1}, {114, 1, 1, 1}, {115, 0, 0, 0}, {116, 1, 1, 1}
    };
    
    
    
    public ShapeGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
        super(aManager);       
        initEnableRuleMap();
    }
    
    private void initEnableRuleMap() {
        // Null is passed in place of a checker for all four commands, so only the table is
        // supplied.
        m_oEnableRuleMap.put(RibbonCommandEvent.SHAPE_FILL,             new CommandEnabler(mShapeInsertReplaceTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHAPE_REPLACE,			new CommandEnabler(mShapeInsertReplaceTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.OBJECT_TEXT_DIRECTION,	new CommandEnabler(mShapeTextDirectionTable, null) );
        m_oEnableRuleMap.put(RibbonCommandEvent.OBJECT_TEXT_ALIGN,		new CommandEnabler(mShapeInsertReplaceTable, null) );       
    }
}
