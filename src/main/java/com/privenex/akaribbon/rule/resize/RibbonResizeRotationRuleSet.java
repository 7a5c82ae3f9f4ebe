package com.privenex.akaribbon.rule.resize;

import com.privenex.akaribbon.rule.AbstractRibbonGroup;
import com.privenex.akaribbon.rule.RibbonGroupPriority;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonTab;

import java.util.List;

/**
 * The order in which the groups of a tab shrink when the tab does not fit: by default from the
 * last group to the first.
 */
public class RibbonResizeRotationRuleSet {

	protected final RibbonTab mTab;

	public RibbonResizeRotationRuleSet(RibbonTab tab) {
		mTab = tab;
	}

	/**
	 * Shrinks one group one step; false when no group can shrink any more.
	 */
	public boolean shrinkNext(List<RibbonGroupSetItem> groups) {
		for (int i = groups.size() - 1; i >= 0; i--) {
			if (shrinkGroup(groups.get(i)))
				return true;
		}
		return false;
	}

	protected static boolean shrinkGroup(RibbonGroupSetItem item) {
		AbstractRibbonGroup<?> group = item.getRibbonGroup();
		return group != null && group.shrink();
	}

	/**
	 * Groups of the lowest priority shrink first (THEREST, then SECONDNEXTPLAN, SECONDPLAN and
	 * ABOVEALL), each priority from the last group to the first.
	 */
	public static class SequencingAfterPriority extends RibbonResizeRotationRuleSet {

		public SequencingAfterPriority(RibbonTab tab) {
			super(tab);
		}

		@Override
		public boolean shrinkNext(List<RibbonGroupSetItem> groups) {
			RibbonGroupPriority[] order = RibbonGroupPriority.values();
			for (int p = order.length - 1; p >= 0; p--) {
				for (int i = groups.size() - 1; i >= 0; i--) {
					RibbonGroupSetItem item = groups.get(i);
					if (item.getRibbonGroupPriority() == order[p] && shrinkGroup(item))
						return true;
				}
			}
			return false;
		}
	}
}
