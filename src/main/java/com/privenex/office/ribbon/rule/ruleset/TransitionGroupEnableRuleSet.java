/*
 * Registers one enable rule for each of the five slide transition commands. All five share the
 * static mTransitionTable and a single EditableDocChecker built in initEnableRuleMap, which the
 * constructor calls right after passing the manager to the superclass.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.EditableDocChecker;

/**
 * Slide transition commands: for every object type of a slide document they need a document
 * that is not password protected.
 */
public class TransitionGroupEnableRuleSet extends RibbonGroupEnableRuleSet {

	/**
	 * Twenty-five rows, each an object type followed by the same values 1, 1, 5, so every listed
	 * type gets an identical rule. Rows are not in numeric order; 14 and 16 come before 6.
	 */
	private static final byte[][] mTransitionTable = {
			{0, 1, 1, 5}, {1, 1, 1, 5}, {2, 1, 1, 5}, {3, 1, 1, 5},
			{4, 1, 1, 5}, {5, 1, 1, 5}, {14, 1, 1, 5}, {16, 1, 1, 5},
			{6, 1, 1, 5}, {7, 1, 1, 5}, {8, 1, 1, 5}, {9, 1, 1, 5},
			{10, 1, 1, 5}, {11, 1, 1, 5}, {12, 1, 1, 5}, {32, 1, 1, 5},
			{48, 1, 1, 5}, {64, 1, 1, 5}, {80, 1, 1, 5}, {96, 1, 1, 5},
			{113, 1, 1, 5}, {114, 1, 1, 5}, {115, 1, 1, 5}, {116, 1, 1, 5},
			{19, 1, 1, 5}
	};

	public TransitionGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
		super(aManager);
		initEnableRuleMap();
	}

	private void initEnableRuleMap() {
		// Shared by all five enablers; since table and checker are the same objects, the rules
		// differ only in their command key.
		SimpleConditionChecker oEditableChecker = new EditableDocChecker(m_oManager);
		m_oEnableRuleMap.put(RibbonCommandEvent.TRANSITION_PREVIEW,			new CommandEnabler(mTransitionTable, oEditableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TRANSITION_EFFECT,			new CommandEnabler(mTransitionTable, oEditableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TRANSITION_EFFECT_OPTION,	new CommandEnabler(mTransitionTable, oEditableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TRANSITION_ALL_APPLY,		new CommandEnabler(mTransitionTable, oEditableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.TRANSITION_TIMING,			new CommandEnabler(mTransitionTable, oEditableChecker));
	}
}
