/*
 * Registers the memo commands of the review ribbon group, pairing each command event with one of
 * four static byte tables and a checker built from private composite classes. The constructor
 * creates five checkers, calls setUnProtedted(true) on the previous/next and show checkers only,
 * and then fills m_oEnableRuleMap, so every enabler gets a checker that is already built. The two
 * delete commands reuse the previous/next table but use different checkers: plain delete uses a
 * memo-exist check, while deleting the current memo reuses the edit checker.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.HeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.ImageObjectHeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.MemoAddChecker;
import com.privenex.office.ribbon.rule.checker.MemoEditChecker;
import com.privenex.office.ribbon.rule.checker.MemoExistChecker;
import com.privenex.office.ribbon.rule.checker.SheetCellNotInEditModeChecker;
import com.privenex.office.ribbon.rule.checker.SheetbarNotRenameModeChecker;
import com.privenex.office.ribbon.rule.checker.TextCaretHeaderFooterModeChecker;

public class ReviewGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
    
    /**
     * Has 26 rows of four bytes. Besides the first-column keys used by the layout tables, it has a
     * row keyed 121. Only the insert command uses it.
     */
    static final byte[][] mMemoAddTable = {
            {0, 5, 0, 5}, {1, 5, 5, 0}, {2, 5, 0, 5}, {3, 5, 0, 5},
            {4, 5, 0, 5}, {5, 5, 0, 5}, {14, 0, 0, 0}, {16, 0, 0, 5},
            {6, 5, 0, 5}, {7, 5, 0, 5}, {8, 5, 0, 5}, {9, 5, 0, 5},
            {10, 5, 0, 5}, {11, 0, 5, 0}, {12, 0, 5, 0}, {32, 0, 0, 0},
            {48, 0, 0, 0}, {64, 0, 0, 0}, {80, 0, 0, 0}, {96, 5, 0, 0},
            {113, 5, 0, 5}, {114, 5, 0, 5}, {115, 5, 0, 5}, {116, 5, 0, 5},
            {121, 0, 0, 0}, {19, 0, 0, 0}
    };
    /**
     * Matches mMemoEditTable row for row. It backs previous, next and both delete commands, so a
     * change here reaches all four.
     */
    static final byte[][] mMemoPrevNextTable = {
            {0, 5, 0, 0}, {1, 0, 5, 0}, {2, 5, 0, 5}, {3, 5, 0, 5},
            {4, 5, 0, 5}, {5, 0, 5, 5}, {14, 0, 5, 5}, {16, 0, 0, 5},
            {6, 5, 5, 5}, {7, 5, 5, 5}, {8, 5, 5, 5}, {9, 5, 5, 5},
            {10, 5, 5, 5}, {11, 0, 5, 0}, {12, 0, 5, 0}, {32, 0, 0, 0},
            {48, 0, 0, 0}, {64, 0, 0, 0}, {80, 0, 0, 0}, {96, 0, 0, 0},
            {113, 5, 5, 5}, {114, 5, 5, 5}, {115, 5, 5, 5}, {116, 5, 5, 5},
            {121, 0, 0, 0}, {19, 0, 0, 0}
    };   
    
    /**
     * Because it is a separate array, the edit command's values can change without touching the
     * navigation and delete commands, even though the contents are now identical.
     */
    static final byte[][] mMemoEditTable = {
            {0, 5, 0, 0}, {1, 0, 5, 0}, {2, 5, 0, 5}, {3, 5, 0, 5},
            {4, 5, 0, 5}, {5, 0, 5, 5}, {14, 0, 5, 5}, {16, 0, 0, 5},
            {6, 5, 5, 5}, {7, 5, 5, 5}, {8, 5, 5, 5}, {9, 5, 5, 5},
            {10, 5, 5, 5}, {11, 0, 5, 0}, {12, 0, 5, 0}, {32, 0, 0, 0},
            {48, 0, 0, 0}, {64, 0, 0, 0}, {80, 0, 0, 0}, {96, 0, 0, 0},
            {113, 5, 5, 5}, {114, 5, 5, 5}, {115, 5, 5, 5}, {116, 5, 5, 5},
            {121, 0, 0, 0}, {19, 0, 0, 0}
    };
    
    /**
     * Used only by the show command.
     */
    static final byte[][] mMemoShowTable = {
            {0, 5, 0, 5}, {1, 0, 5, 0}, {2, 5, 0, 5}, {3, 5, 0, 5},
            {4, 5, 0, 5}, {5, 5, 0, 5}, {14, 0, 0, 0}, {16, 0, 0, 5},
            {6, 5, 0, 5}, {7, 5, 0, 5}, {8, 5, 0, 5}, {9, 5, 0, 5},
            {10, 5, 0, 5}, {11, 0, 0, 0}, {12, 0, 0, 0}, {32, 0, 0, 0},
            {48, 0, 0, 0}, {64, 0, 0, 0}, {80, 0, 0, 0}, {96, 0, 0, 0},
            {113, 5, 0, 5}, {114, 5, 0, 5}, {115, 5, 0, 5}, {116, 5, 0, 5},
            {121, 0, 0, 0}, {19, 0, 0, 0}
    };
    
    /**
     * Each of these fields is typed SimpleConditionChecker but holds a ComplexConditionChecker
     * subclass, so composite checkers are assignable to that type.
     */
    SimpleConditionChecker mMemoAddChecker;
    SimpleConditionChecker mMemoPrevNextChecker;
    SimpleConditionChecker mMemoShowChecker;
    SimpleConditionChecker mMemoEditChecker;
    SimpleConditionChecker mMemoDeleteChecker;
    
    public ReviewGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
        super(aManager);
        
        mMemoAddChecker     = new MemoAddCheckerEx(aManager);
        mMemoPrevNextChecker= new MemoPrevNextCheckerEx(aManager);
        mMemoPrevNextChecker.setUnProtedted(true);
        
        mMemoShowChecker    = new MemoShowChecker(aManager);
        mMemoShowChecker.setUnProtedted(true);
        
        // Unlike the previous/next and show checkers, the edit and delete checkers do not get
        // setUnProtedted(true).
        mMemoEditChecker    = new MemoEditCheckerEx(aManager);
        mMemoDeleteChecker  = new MemoDeleteCheckerEx(aManager);
        initEnableRuleMap();        
    }
    
    private void initEnableRuleMap() {
  
        m_oEnableRuleMap.put(RibbonCommandEvent.INSERT_MEMO,                new CommandEnabler(mMemoAddTable, mMemoAddChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.PREVIOUS_MEMO,              new CommandEnabler(mMemoPrevNextTable, mMemoPrevNextChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.NEXT_MEMO,                  new CommandEnabler(mMemoPrevNextTable, mMemoPrevNextChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.EDIT_MEMO,                  new CommandEnabler(mMemoEditTable, mMemoEditChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.DELETE_MEMO,  	            new CommandEnabler(mMemoPrevNextTable, mMemoDeleteChecker) );
        // Reuses the edit checker instance rather than mMemoDeleteChecker, so any change to
        // MemoEditCheckerEx affects this command too.
        m_oEnableRuleMap.put(RibbonCommandEvent.DELETE_MEMO_CURRENT,        new CommandEnabler(mMemoPrevNextTable, mMemoEditChecker) );
        m_oEnableRuleMap.put(RibbonCommandEvent.SHOW_MEMO,                  new CommandEnabler(mMemoShowTable, mMemoShowChecker) );
        
    }
    
    /**
     * Combines the memo-add check with three header-footer related checks, which makes it the
     * composite here with the most parts, four in all.
     */
    private class MemoAddCheckerEx extends ComplexConditionChecker {
        public MemoAddCheckerEx(RibbonCommandActivationManager aManager) {
            super(aManager);
            addChecker(new MemoAddChecker(aManager));
            addChecker(new TextCaretHeaderFooterModeChecker(aManager));
            addChecker(new ImageObjectHeaderFooterModeChecker(aManager));
            addChecker(new HeaderFooterModeChecker(aManager));
        }
    }
    
    /**
     * Holds only a MemoExistChecker. MemoDeleteCheckerEx has the same single part but is a
     * separate class and instance.
     */
    private class MemoPrevNextCheckerEx extends ComplexConditionChecker {
        public MemoPrevNextCheckerEx(RibbonCommandActivationManager aManager) {
            super(aManager);
            addChecker(new MemoExistChecker(aManager));
        }
    }
    
    private class MemoEditCheckerEx extends ComplexConditionChecker {
        public MemoEditCheckerEx(RibbonCommandActivationManager aManager) {
            super(aManager);
            addChecker(new MemoEditChecker(aManager));
        }
    }
    
    /**
     * Adds the sheetbar and sheet cell state checks to the memo-exist check, and only the show
     * command uses it.
     */
    private class MemoShowChecker extends ComplexConditionChecker {
        public MemoShowChecker(RibbonCommandActivationManager aManager) {
            super(aManager);
            addChecker(new MemoExistChecker(aManager));
            addChecker(new SheetbarNotRenameModeChecker(aManager));
            addChecker(new SheetCellNotInEditModeChecker(aManager));
        }
    }
    
    /**
     * Has the same single MemoExistChecker part as MemoPrevNextCheckerEx, and is wired only to
     * DELETE_MEMO.
     */
    private class MemoDeleteCheckerEx extends ComplexConditionChecker {
        public MemoDeleteCheckerEx(RibbonCommandActivationManager aManager) {
            super(aManager);
            addChecker(new MemoExistChecker(aManager));
        }
    }
}
