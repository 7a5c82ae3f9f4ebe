/*
 * Disables a ribbon command while the core reports crop mode, and otherwise defers to the
 * inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	ImageCroppingChecker
 *
 *****************************************************************************/
public class ImageCroppingChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public ImageCroppingChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {
	       
        // Crop mode wins over the base condition, because super.check() is not evaluated while
        // crop mode is on.
        if(mCoreInterface.getIsCropMode())
        	return false;
        
        return super.check();
	}
	
}
