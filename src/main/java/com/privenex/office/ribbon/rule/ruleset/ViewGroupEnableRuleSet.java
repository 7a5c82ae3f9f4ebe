package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/**
 * View commands have no rule, so every one of them stays enabled; the commands themselves refuse
 * what a view mode does not allow.
 */
public class ViewGroupEnableRuleSet extends RibbonGroupEnableRuleSet {

	public ViewGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
		super(aManager);
	}
}
