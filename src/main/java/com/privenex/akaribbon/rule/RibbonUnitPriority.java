package com.privenex.akaribbon.rule;

/**
 * How a unit shows in its group: ICON_ONLY and HIDDEN show no label (HIDDEN is for containers
 * that add no label of their own), the WITH_TEXT priorities show the label and lose it in the
 * order LOW, MIDDLE, HIGH when a shrinking group runs out of room; NO_CHANGE keeps the unit as it
 * is.
 */
public enum RibbonUnitPriority {
	HIDDEN,
	ICON_ONLY,
	WITH_TEXT_LOW,
	WITH_TEXT_MIDDLE,
	WITH_TEXT_HIGH,
	NO_CHANGE;

	public boolean showsText() {
		return this == WITH_TEXT_LOW || this == WITH_TEXT_MIDDLE || this == WITH_TEXT_HIGH;
	}
}
