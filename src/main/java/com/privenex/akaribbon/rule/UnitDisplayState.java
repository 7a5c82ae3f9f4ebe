package com.privenex.akaribbon.rule;

/**
 * FULL shows icon and label, SHRINK the icon only.
 */
public enum UnitDisplayState {
	FULL,
	SHRINK,
}
