/*
 * Stores the ribbon's group sets by key, each with an optional title resource, and tracks whether
 * their group views have been built since the last change. Adding a set or clearing the manager
 * resets that mark, so a caller that checks isPrepareGroupsetMeasure knows to run the preparation
 * again before measuring.
 */
package com.privenex.akaribbon.rule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The group sets of the ribbon by key, with their titles.
 */
public class RibbonTabGroupSetManager {

	private final HashMap<String, ArrayList<RibbonGroupSetItem>> mGroupSets = new HashMap<String, ArrayList<RibbonGroupSetItem>>();
	/**
	 * Only sets added with a title get an entry here, so getTitleResId returns 0 for untitled sets
	 * and unknown keys alike.
	 */
	private final HashMap<String, Integer> mTitles = new HashMap<String, Integer>();
	private boolean mPrepared;

	public void addGroupSet(String key, ArrayList<RibbonGroupSetItem> groupSet) {
		mGroupSets.put(key, groupSet);
		mPrepared = false;
	}

	public void addGroupSet(String key, ArrayList<RibbonGroupSetItem> groupSet, int titleResId) {
		addGroupSet(key, groupSet);
		mTitles.put(key, titleResId);
	}

	public ArrayList<RibbonGroupSetItem> getGroupSet(String key) {
		// A null key returns null without a map lookup.
		return key == null ? null : mGroupSets.get(key);
	}

	public int getTitleResId(String key) {
		Integer title = mTitles.get(key);
		return title == null ? 0 : title;
	}

	public void clear() {
		mGroupSets.clear();
		mTitles.clear();
		mPrepared = false;
	}

	public boolean isPrepareGroupsetMeasure() {
		return mPrepared;
	}

	/**
	 * Builds the views of every group set once, and hands the ribbon's executor to their units.
	 */
	public void prepareGroupLayoutMearsure(RibbonExternalInterface ribbon) {
		for (ArrayList<RibbonGroupSetItem> set : mGroupSets.values()) {
			for (RibbonGroupSetItem item : set) {
				AbstractRibbonGroup<?> group = item.getRibbonGroup();
				if (group == null)
					continue;
				// The executor is passed on only when the ribbon object also implements
				// RibbonCommandExecutor; otherwise each group keeps whatever executor it already
				// had.
				if (ribbon instanceof RibbonCommandExecutor)
					group.setRibbonCommandExecutor((RibbonCommandExecutor) ribbon);
				// The returned view is dropped; the call is made only for its effect on the group.
				group.getView();
			}
		}
		mPrepared = true;
	}
}
