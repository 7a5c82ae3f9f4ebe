package com.privenex.akaribbon.rule;

import com.privenex.akaribbon.rule.resize.RibbonResizeRotationRuleSet;

import java.util.HashMap;

/**
 * A ribbon tab: its title, the group set it shows and, for a contextual tab, which group set it
 * shows for each kind of selected object.
 */
public class RibbonTab {

	public static class Builder {
		private final int mTitleResId;
		private boolean mContextual;
		private boolean mModal;

		public Builder(int titleResId) {
			mTitleResId = titleResId;
		}

		public Builder isContextual(boolean contextual) {
			mContextual = contextual;
			return this;
		}

		public Builder isModal(boolean modal) {
			mModal = modal;
			return this;
		}

		public RibbonTab build() {
			return new RibbonTab(mTitleResId, mContextual, mModal);
		}
	}

	private final int mTitleResId;
	private final boolean mContextual;
	private final boolean mModal;
	private String mDefaultGroupSet;
	private final HashMap<String, String> mAcceptableGroupSets = new HashMap<String, String>();
	private RibbonResizeRotationRuleSet mResizeRotationRule;

	private RibbonTab(int titleResId, boolean contextual, boolean modal) {
		mTitleResId = titleResId;
		mContextual = contextual;
		mModal = modal;
		mResizeRotationRule = new RibbonResizeRotationRuleSet(this);
	}

	public int getTitleResId() {
		return mTitleResId;
	}

	public boolean isContextual() {
		return mContextual;
	}

	public boolean isModal() {
		return mModal;
	}

	public void setDefaultGroupSet(String groupSetKey) {
		mDefaultGroupSet = groupSetKey;
	}

	/**
	 * Shows the group set groupSetKey while the ribbon's group status is contextKey.
	 */
	public void setAcceptableGroupSet(String contextKey, String groupSetKey) {
		mAcceptableGroupSets.put(contextKey, groupSetKey);
	}

	/**
	 * The group set for the ribbon's group status: the one accepted for it, else the default.
	 */
	public String getGroupSetKey(String contextKey) {
		String key = contextKey == null ? null : mAcceptableGroupSets.get(contextKey);
		return key != null ? key : mDefaultGroupSet;
	}

	public void setResizeRotationRule(RibbonResizeRotationRuleSet rule) {
		mResizeRotationRule = rule;
	}

	public RibbonResizeRotationRuleSet getResizeRotationRule() {
		return mResizeRotationRule;
	}
}
