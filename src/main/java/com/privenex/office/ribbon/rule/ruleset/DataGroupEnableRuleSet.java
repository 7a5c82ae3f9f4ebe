/*
 * Enables the ascending sort, descending sort and filter-clear commands from object-type tables
 * alone, passing null instead of a condition checker. Ascending and descending sort share one
 * table, so editing a row changes both commands.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

public class DataGroupEnableRuleSet extends RibbonGroupEnableRuleSet
{

	// each row: selected object type, followed by its enable rules
	static final byte[][] mFormulaSortAscentTable =
	{		{0, 0, 2, 0},
			{1, 0, 2, 0},
			{2, 0, 2, 0},
			{3, 0, 2, 0},
			{4, 0, 0, 0},
			{5, 0, 0, 0},
			{14, 0, 0, 0},
			{16, 0, 0, 0},
			{6, 0, 0, 0},
			{7, 0, 0, 0},
			{8, 0, 0, 0},
			{9, 0, 0, 0},
			{10, 0, 0, 0},
			{11, 0, 2, 0},
			{12, 0, 2, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 0, 0, 0},
			{113, 0, 0, 0},
			{114, 0, 0, 0},
			{115, 0, 0, 0},
			{116, 0, 0, 0},
			{19, 0, 0, 0}
	};	
	
	/**
	 * This table has 27 rows, adding types 117 and 121, which the sort table lacks. The third
	 * column holds 2 only for types 1, 11 and 12.
	 */
	static final byte[][] mDataFilterTable =
	{		{0, 0, 0, 0},
			{1, 0, 2, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 0},
			{5, 0, 0, 0},
			{14, 0, 0, 0},
			{16, 0, 0, 0},
			{6, 0, 0, 0},
			{7, 0, 0, 0},
			{8, 0, 0, 0},
			{9, 0, 0, 0},
			{10, 0, 0, 0},
			{11, 0, 2, 0},
			{12, 0, 2, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 0, 0, 0},
			{113, 0, 0, 0},
			{114, 0, 0, 0},
			{115, 0, 0, 0},
			{116, 0, 0, 0},
			{117, 0, 0, 0},
			{121, 0, 0, 0},
			{19, 0, 0, 0}
	};	
	
		
		public DataGroupEnableRuleSet( RibbonCommandActivationManager a_oManager  )
		{
			super( a_oManager );
			
			// This class has no checker fields to create, so the map is filled as soon as the
			// superclass constructor returns.
			initEnableRuleMap();
		}
		
		private void	initEnableRuleMap()
		{
			m_oEnableRuleMap.put( RibbonCommandEvent.DATA_SORT_ASCENT,   new CommandEnabler( mFormulaSortAscentTable, null  ) );
			m_oEnableRuleMap.put( RibbonCommandEvent.DATA_SORT_DESCENT,   new CommandEnabler( mFormulaSortAscentTable, null  ) );		
			m_oEnableRuleMap.put( RibbonCommandEvent.CELL_FILTER_CLEAR,   new CommandEnabler( mDataFilterTable, null  ) );
		} 
}
