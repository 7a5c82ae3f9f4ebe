package com.privenex.akaribbon.rule.resize;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.UnitDisplayState;
import com.privenex.akaribbon.rule.ui.RibbonGroup;

/**
 * How a group gives up room when its tab does not fit: a shrinking group hides the labels of its
 * WITH_TEXT_LOW units first, then MIDDLE, then HIGH; a mirroring group keeps its layout.
 */
public class RibbonGroupResizeRuleSet {

	private static final RibbonUnitPriority[] SHRINK_ORDER = {
		RibbonUnitPriority.WITH_TEXT_LOW, RibbonUnitPriority.WITH_TEXT_MIDDLE, RibbonUnitPriority.WITH_TEXT_HIGH };

	private final RibbonGroup mGroup;
	private final boolean mShrinkable;
	private int mLevel;

	private RibbonGroupResizeRuleSet(RibbonGroup group, boolean shrinkable) {
		mGroup = group;
		mShrinkable = shrinkable;
	}

	public static RibbonGroupResizeRuleSet getRibbonGroupRuleSetMirror(RibbonGroup group) {
		return new RibbonGroupResizeRuleSet(group, false);
	}

	public static RibbonGroupResizeRuleSet getRibbonGroupRuleSetShrink(RibbonGroup group) {
		return new RibbonGroupResizeRuleSet(group, true);
	}

	public boolean canShrink() {
		return mShrinkable && mLevel < SHRINK_ORDER.length;
	}

	/**
	 * Takes the labels away from the units of the next priority; false when nothing is left.
	 */
	public boolean shrink() {
		if (!canShrink())
			return false;
		RibbonUnitPriority priority = SHRINK_ORDER[mLevel++];
		for (int i = 0; i < mGroup.getUnitCount(); i++) {
			if (mGroup.getUnitPriority(i) == priority)
				mGroup.getUnit(i).setDisplayState(UnitDisplayState.SHRINK);
		}
		return true;
	}

	/**
	 * Puts every unit back to the state its priority gives it.
	 */
	public void reset() {
		mLevel = 0;
		for (int i = 0; i < mGroup.getUnitCount(); i++) {
			IRibbonUnit unit = mGroup.getUnit(i);
			RibbonUnitPriority priority = mGroup.getUnitPriority(i);
			if (priority != RibbonUnitPriority.NO_CHANGE)
				unit.setDisplayState(priority.showsText() ? UnitDisplayState.FULL : UnitDisplayState.SHRINK);
		}
	}
}
