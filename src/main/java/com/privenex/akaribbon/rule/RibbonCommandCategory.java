/*
 * Command kinds, passed to RibbonCommand.execute and returned by getCommandCategory.
 */
package com.privenex.akaribbon.rule;

public enum RibbonCommandCategory {

	MENU,
	FUNCTION,
	EXPAND_MENU,
	GALLERY_MENU,
    MODAL_CLOSE,
}
