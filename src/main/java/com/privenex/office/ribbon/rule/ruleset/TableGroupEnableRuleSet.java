/*
 * Registers enable rules for the table commands in the map inherited from
 * RibbonGroupEnableRuleSet. Each rule pairs the same static state table with a checker: eleven
 * commands share one TableDrawedtablechecker, while cell merging gets its own
 * MultiCellMarkingCheck. The constructor fills the map once, so the rules exist as soon as the set
 * is built.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.MultiCellMarkingCheck;
import com.privenex.office.ribbon.rule.checker.TableDrawedtablechecker;

/**
 * Table commands: on a table (object type 4) the checkers decide, and a multiple selection (113)
 * disables them. Merging cells needs more than one marked cell.
 */
public class TableGroupEnableRuleSet extends RibbonGroupEnableRuleSet {

	/**
	 * Each row starts with an object type followed by three state columns. Type 4 requires
	 * UNIT_ENGINE_STATE_REQUIRED in all three columns; the row for 113 holds zeros. The array is
	 * static, so every instance and all twelve enablers read these same rows, and one edit changes
	 * all of them.
	 */
	private static final byte[][] mTableTable = {
			{4, UNIT_ENGINE_STATE_REQUIRED, UNIT_ENGINE_STATE_REQUIRED, UNIT_ENGINE_STATE_REQUIRED},
			{113, 0, 0, 0}
	};

	public TableGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
		super(aManager);
		// initEnableRuleMap reads m_oManager to build the checkers, so it is called only after
		// super(aManager) has run.
		initEnableRuleMap();
	}

	private void initEnableRuleMap() {
		// One checker instance is reused by the eleven commands below, so any state it keeps is
		// shared among them.
		SimpleConditionChecker oTableChecker = new TableDrawedtablechecker(m_oManager);
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_STYLE_OPTION,		new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_STYLE,			new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_SHADE,			new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_BORDER_OPTION,	new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_BORDER,			new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_DELETE,			new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_INSERT,			new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_CELL_SPLIT,		new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT,	new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH,	new CommandEnabler(mTableTable, oTableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD,	new CommandEnabler(mTableTable, oTableChecker));
		// Only merging swaps the checker: it keeps mTableTable but asks MultiCellMarkingCheck,
		// while TABLE_CELL_SPLIT above stays on the shared table checker.
		m_oEnableRuleMap.put(RibbonCommandEvent.TABLE_CELL_MERGE,		new CommandEnabler(mTableTable, new MultiCellMarkingCheck(m_oManager)));
	}
}
