/*
 * Builds the enable rules for five animation ribbon commands by mapping each command event to a
 * CommandEnabler that pairs one of three object-type tables with a single shared checker. The
 * constructor has to pass the manager to the superclass first, then create the checker, and only
 * then fill the map, because each enabler is given the checker reference at the moment it is
 * registered. The checker returns true only when the manager reports a non-zero object type.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

public class AnimationGroupEnableRuleSet extends RibbonGroupEnableRuleSet {

	SimpleConditionChecker mStateChecker;	
	
	// each row: selected object type, followed by its enable rules
	static final byte[][] mAnimationTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 5},
			{3, 0, 0, 5},
			{4, 0, 0, 5},
			{5, 0, 0, 5},
			{14, 0, 0, 5},
			{16, 0, 0, 5},
			{6, 0, 0, 5},
			{7, 0, 0, 5},
			{8, 0, 0, 5},
			{9, 0, 0, 5},
			{10, 0, 0, 5},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 0, 0, 0},
			{113, 0, 0, 5},
			{114, 0, 0, 5},
			{115, 0, 0, 5},
			{116, 0, 0, 5},
			{19, 1, 1, 1}
	};	
	
	/**
	 * Only the list command uses this table, and every row ends in 1. Its contents match
	 * mAnimationEffectOptionTable, but the two are separate arrays, so editing one leaves the
	 * other unchanged.
	 */
	static final byte[][] mAnimationManagementTable =	
	{
		{0, 0, 0, 1},
		{1, 0, 0, 1},
		{2, 0, 0, 1},
		{3, 0, 0, 1},
		{4, 0, 0, 1},
		{5, 0, 0, 1},
		{14, 0, 0, 1},
		{16, 0, 0, 1},
		{6, 0, 0, 1},
		{7, 0, 0, 1},
		{8, 0, 0, 1},
		{9, 0, 0, 1},
		{10, 0, 0, 1},
		{11, 0, 0, 1},
		{12, 0, 0, 1},
		{32, 0, 0, 1},
		{48, 0, 0, 1},
		{64, 0, 0, 1},
		{80, 0, 0, 1},
		{96, 0, 0, 1},
		{113, 0, 0, 1},
		{114, 0, 0, 1},
		{115, 0, 0, 1},
		{116, 0, 0, 1},
		{19, 1, 1, 1}
};	
	
	static final byte[][] mAnimationEffectOptionTable =
	{
		{0, 0, 0, 1},
		{1, 0, 0, 1},
		{2, 0, 0, 1},
		{3, 0, 0, 1},
		{4, 0, 0, 1},
		{5, 0, 0, 1},
		{14, 0, 0, 1},
		{16, 0, 0, 1},
		{6, 0, 0, 1},
		{7, 0, 0, 1},
		{8, 0, 0, 1},
		{9, 0, 0, 1},
		{10, 0, 0, 1},
		{11, 0, 0, 1},
		{12, 0, 0, 1},
		{32, 0, 0, 1},
		{48, 0, 0, 1},
		{64, 0, 0, 1},
		{80, 0, 0, 1},
		{96, 0, 0, 1},
		{113, 0, 0, 1},
		{114, 0, 0, 1},
		{115, 0, 0, 1},
		{116, 0, 0, 1},
		{19, 1, 1, 1}
};	
	
	
	public AnimationGroupEnableRuleSet( RibbonCommandActivationManager a_oManager  )
	{
		super( a_oManager );
		
		// This must run before initEnableRuleMap, because every enabler is built with the current
		// value of mStateChecker and would otherwise receive null.
		mStateChecker = new AnimationEnableChecker(m_oManager);
		
		initEnableRuleMap();
	}
	
	private void	initEnableRuleMap()
	{
		m_oEnableRuleMap.put( RibbonCommandEvent.ANIMATION_EFFECT, 		new CommandEnabler( mAnimationTable, mStateChecker ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.ANIMATION_EFFECT_OPTION,		new CommandEnabler( mAnimationEffectOptionTable, mStateChecker ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.ANIMATION_ADD,   	new CommandEnabler( mAnimationTable, mStateChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.ANIMATION_LIST,   new CommandEnabler( mAnimationManagementTable, mStateChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.ANIMATION_PREVIEW,   new CommandEnabler( mAnimationTable, mStateChecker  ) );		
	} 
	
	class AnimationEnableChecker extends SimpleConditionChecker
	{
		public AnimationEnableChecker(RibbonCommandActivationManager a_oManager) {
			super(a_oManager);
		}

		/**
		 * The result depends only on getObjType: it returns true for any non-zero object type and
		 * false for 0.
		 */
		@Override
		public boolean check() {
			
			// doc type checker
			if ( m_oManager.getDocType() == 3 )			
			{
			}		
			
			// selected graphic object checker
			return  m_oManager.getObjType() != 0;
		}
	}	
}
