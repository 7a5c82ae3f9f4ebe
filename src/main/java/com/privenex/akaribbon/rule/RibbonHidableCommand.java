/*
 * A RibbonCommand that can also say, per event, whether it should be hidden.
 */
package com.privenex.akaribbon.rule;

public interface RibbonHidableCommand extends RibbonCommand {
	
	boolean shouldBeHidden(RibbonCommandEvent evt);
}
