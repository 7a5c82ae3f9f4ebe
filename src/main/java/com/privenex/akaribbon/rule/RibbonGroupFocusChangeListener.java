/*
 * Moves focus on from a group's focused rect in a key direction and returns a boolean result.
 */
package com.privenex.akaribbon.rule;

import android.graphics.Rect;

public interface RibbonGroupFocusChangeListener {
	
	public boolean nextFocus(AbstractRibbonGroup<?> currentGroup, Rect focusedRect, RibbonKeyDirection direction);	
}
