/*
 * Slide show ribbon group rule set that adds no enable rules, because its constructor calls an
 * initEnableRuleMap that puts nothing into m_oEnableRuleMap.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

public class SlideShowGroupEnableRuleSet extends RibbonGroupEnableRuleSet {
    
    public SlideShowGroupEnableRuleSet(RibbonCommandActivationManager aManager) {
        super(aManager);
        
        initEnableRuleMap();        
    }
    
    /**
     * Slide show commands would be registered here with m_oEnableRuleMap.put, as the other group
     * rule sets do.
     */
    private void initEnableRuleMap() {
    }
}
