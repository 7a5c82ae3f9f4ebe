/*
 * Registers enable rules for the header and footer list commands. Each rule pairs a byte table
 * with one shared composite checker. The constructor builds that checker from the activation
 * manager before it fills the map, because each CommandEnabler stores the field's value at
 * creation. Built in the other order, both enablers would hold null. The composite checker is an
 * inner class that adds two header/footer-mode sub-checkers.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.ImageObjectHeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.TextCaretHeaderFooterModeChecker;

public class HeaderFooterGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
	/**
	 * Created once in the constructor and given to both the header and the footer enabler.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oHeaderFooterGroupEnableChecker;

	public HeaderFooterGroupEnableRuleSet(RibbonCommandActivationManager a_oCommandActivationManager) {
		super(a_oCommandActivationManager);
		// Must come before initEnableRuleMap, which reads this field.
		m_oHeaderFooterGroupEnableChecker = new HeaderFooterGroupEnableChecker(a_oCommandActivationManager);
		initEnableRuleMap();
	}
	
	/**
	 * Has 25 rows of four bytes, with no row keyed 121 as in the formula tables; the row keyed 19
	 * is the only one with non-zero values in all of its later columns.
	 */
	static final byte[][] mHeaderFooterTable = {
		  { 0, 5, 0, 0 },
		  { 1, 0, 0, 0 },
		  { 2, 5, 0, 0 },
		  { 3, 5, 0, 0 },
		  { 4, 5, 0, 0 },
		  { 5, 5, 0, 0 },
		  { 14, 5, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 5, 0, 0 },
		  { 7, 5, 0, 0 },
		  { 8, 5, 0, 0 },
		  { 9, 5, 0, 0 },
		  { 10, 5, 0, 0 },
		  { 11, 0, 0, 0 },
		  { 12, 0, 0, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 5, 0, 0},
		  { (byte)114, 5, 0, 0},
		  { (byte)115, 5, 0, 0},
		  { (byte)116, 5, 0, 0},
		  { 19, 1, 1, 1 },
	};
	
	/**
	 * Holds the same rows as mHeaderFooterTable, row for row.
	 */
	static final byte[][] mHeaderFooterPageNumberTable = {
		  { 0, 5, 0, 0 },
		  { 1, 0, 0, 0 },
		  { 2, 5, 0, 0 },
		  { 3, 5, 0, 0 },
		  { 4, 5, 0, 0 },
		  { 5, 5, 0, 0 },
		  { 14, 5, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 5, 0, 0 },
		  { 7, 5, 0, 0 },
		  { 8, 5, 0, 0 },
		  { 9, 5, 0, 0 },
		  { 10, 5, 0, 0 },
		  { 11, 0, 0, 0 },
		  { 12, 0, 0, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 5, 0, 0},
		  { (byte)114, 5, 0, 0},
		  { (byte)115, 5, 0, 0},
		  { (byte)116, 5, 0, 0},
		  { 19, 1, 1, 1 },
	};

	private void initEnableRuleMap() {
		// Header and footer share this table and the same checker instance.
		m_oEnableRuleMap.put(RibbonCommandEvent.HEADER_LIST, new CommandEnabler(mHeaderFooterTable, m_oHeaderFooterGroupEnableChecker));
		m_oEnableRuleMap.put(RibbonCommandEvent.FOOTER_LIST, new CommandEnabler(mHeaderFooterTable, m_oHeaderFooterGroupEnableChecker));
	}
	
	/**
	 * A non-static inner class, so each instance belongs to the enclosing rule set. It is built
	 * from the same manager the outer constructor receives.
	 */
	private class HeaderFooterGroupEnableChecker extends ComplexConditionChecker {
		public HeaderFooterGroupEnableChecker(RibbonCommandActivationManager a_oManager) {
			super(a_oManager);
			// The two sub-checkers are added in this order, text-caret mode first and then
			// image-object mode.
			addChecker(new TextCaretHeaderFooterModeChecker(a_oManager));
			addChecker(new ImageObjectHeaderFooterModeChecker(a_oManager));
		}
	}
}
