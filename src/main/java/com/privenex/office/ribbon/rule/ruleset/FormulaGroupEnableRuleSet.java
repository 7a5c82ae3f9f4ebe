/*
 * Builds the enable rules for the formula group's ribbon commands. The constructor passes the
 * activation manager to the superclass and then fills the inherited m_oEnableRuleMap, keyed by
 * RibbonCommandEvent, with one CommandEnabler per command. Each enabler pairs one of the static
 * four-column byte tables below with a null condition checker. Several commands share one table
 * array, and each still gets its own enabler object.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

public class FormulaGroupEnableRuleSet extends RibbonGroupEnableRuleSet {

	/**
	 * Each formula command is registered here at construction, so an instance is ready once built.
	 */
	public FormulaGroupEnableRuleSet(RibbonCommandActivationManager a_oCommandActivationManager) {
		super(a_oCommandActivationManager);
		// Runs after super returns, so the inherited m_oEnableRuleMap has been set up by the
		// superclass before it is filled.
		initEnableRuleMap();
	}
	
	/**
	 * Every table in this file has 26 rows of four bytes, and the first-column values appear in
	 * the same order in each table; the tables differ only in a few later columns.
	 */
	static final byte[][] mRecalcTable = {
		  { 0, 0, 0, 0 },
		  { 1, 0, 1, 0 },
		  { 2, 0, 0, 0 },
		  { 3, 0, 0, 0 },
		  { 4, 0, 0, 0 },
		  { 5, 0, 0, 0 },
		  { 14, 0, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 0, 0, 0 },
		  { 7, 0, 0, 0 },
		  { 8, 0, 0, 0 },
		  { 9, 0, 0, 0 },
		  { 10, 0, 0, 0 },
		  { 11, 0, 2, 0 },
		  { 12, 0, 2, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 0, 0, 0 },
		  { (byte)114, 0, 0, 0 },
		  { (byte)115, 0, 0, 0 },
		  { (byte)116, 0, 0, 0 },
		  { (byte)121, 0, 0, 0 },
		  { 19, 0, 0, 0 },
	};
	
	/**
	 * Matches mRecalcTable except in the rows keyed 11 and 12, which are all zero after the key
	 * here.
	 */
	static final byte[][] mAutoFuncTable = {
		  { 0, 0, 0, 0 },
		  { 1, 0, 1, 0 },
		  { 2, 0, 0, 0 },
		  { 3, 0, 0, 0 },
		  { 4, 0, 0, 0 },
		  { 5, 0, 0, 0 },
		  { 14, 0, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 0, 0, 0 },
		  { 7, 0, 0, 0 },
		  { 8, 0, 0, 0 },
		  { 9, 0, 0, 0 },
		  { 10, 0, 0, 0 },
		  { 11, 0, 0, 0 },
		  { 12, 0, 0, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 0, 0, 0 },
		  { (byte)114, 0, 0, 0 },
		  { (byte)115, 0, 0, 0 },
		  { (byte)116, 0, 0, 0 },
		  { (byte)121, 0, 0, 0 },
		  { 19, 0, 0, 0 },
	};
	
	/**
	 * Same as mAutoFuncTable except in the row keyed 1, whose third column is 2 instead of 1.
	 */
	static final byte[][] mFuncTable = {
		  { 0, 0, 0, 0 },
		  { 1, 0, 2, 0 },
		  { 2, 0, 0, 0 },
		  { 3, 0, 0, 0 },
		  { 4, 0, 0, 0 },
		  { 5, 0, 0, 0 },
		  { 14, 0, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 0, 0, 0 },
		  { 7, 0, 0, 0 },
		  { 8, 0, 0, 0 },
		  { 9, 0, 0, 0 },
		  { 10, 0, 0, 0 },
		  { 11, 0, 0, 0 },
		  { 12, 0, 0, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 0, 0, 0 },
		  { (byte)114, 0, 0, 0 },
		  { (byte)115, 0, 0, 0 },
		  { (byte)116, 0, 0, 0 },
		  { (byte)121, 0, 0, 0 },
		  { 19, 0, 0, 0 },
	};
	
	/**
	 * Same as mFuncTable except in the rows keyed 11 and 12, whose third column is 2.
	 */
	static final byte[][] mCalculateNowTable = {
		  { 0, 0, 0, 0 },
		  { 1, 0, 2, 0 },
		  { 2, 0, 0, 0 },
		  { 3, 0, 0, 0 },
		  { 4, 0, 0, 0 },
		  { 5, 0, 0, 0 },
		  { 14, 0, 0, 0 },
		  { 16, 0, 0, 0 },
		  { 6, 0, 0, 0 },
		  { 7, 0, 0, 0 },
		  { 8, 0, 0, 0 },
		  { 9, 0, 0, 0 },
		  { 10, 0, 0, 0 },
		  { 11, 0, 2, 0 },
		  { 12, 0, 2, 0 },
		  { 32, 0, 0, 0 },
		  { 48, 0, 0, 0 },
		  { 64, 0, 0, 0 },
		  { 80, 0, 0, 0 },
		  { 96, 0, 0, 0 },
		  { (byte)113, 0, 0, 0 },
		  { (byte)114, 0, 0, 0 },
		  { (byte)115, 0, 0, 0 },
		  { (byte)116, 0, 0, 0 },
		  { (byte)121, 0, 0, 0 },
		  { 19, 0, 0, 0 },
	};

	private void initEnableRuleMap() {
		
		// Both auto-sum commands use mAutoFuncTable; putting the same key a second time would
		// replace the earlier enabler.
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_AUTO_SUM_LIST, new CommandEnabler(mAutoFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_AUTO_SUM, new CommandEnabler(mAutoFuncTable, null));
		// The function-category commands and the average, count, max and min commands all share
		// mFuncTable.
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_RECENTLY_USED, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_FINANCIAL, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_LOGICAL, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_TEXT, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_DATE_AND_TIME, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_LOOKUP_REFERENCE, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_MORE_FUNCTIONS, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_AVERAGE, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_NUMBER_COUNT, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_MAX_VALUE, new CommandEnabler(mFuncTable, null));
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_MIN_VALUE, new CommandEnabler(mFuncTable, null));
		
		// Calculate-now is the only command in this group built on mCalculateNowTable.
		m_oEnableRuleMap.put(RibbonCommandEvent.FORMULA_CALCULATE_NOW, new CommandEnabler(mCalculateNowTable, null));
	}
}
