/*
 * Keeps the tab list, the index of the selected tab and the groups shown for that tab. Selecting a
 * tab or changing the group status rebuilds the content. The tab gives a group-set key for the
 * current status, the group set manager gives the groups for that key, and each group's view is
 * moved into the content row with this object as its command executor, then refreshed and fitted
 * to the width. Running a unit's command goes through execute(), which is refused while the lock
 * count is positive; afterwards it notifies every shown unit and refreshes them.
 */
package com.privenex.akaribbon.rule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.akaribbon.rule.ui.RibbonTabGroup;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.akaribbon.support.panelui.RibbonNavGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The tablet ribbon: the tabs in the tab strip and, for the selected tab, the groups of its group
 * set side by side. It runs the units' commands (unless execution is locked) and then refreshes
 * the state of every shown unit. When the groups do not fit, the tab's rotation rule shrinks them
 * one step at a time.
 */
public class RibbonInterface extends FrameLayout implements RibbonExternalInterface, RibbonCommandExecutor {

	/**
	 * One tab, with the key it is looked up by.
	 */
	private static class TabEntry {
		final String key;
		final RibbonTab tab;
		final String shortcut;

		TabEntry(String key, RibbonTab tab, String shortcut) {
			this.key = key;
			this.tab = tab;
			this.shortcut = shortcut;
		}
	}

	private final ArrayList<TabEntry> mTabs = new ArrayList<TabEntry>();
	private final RibbonTabGroupSetManager mGroupSetManager = new RibbonTabGroupSetManager();
	/**
	 * The groups currently in mContent. Status refreshes, locale and shortcut changes and
	 * execute() reach only these groups.
	 */
	private final ArrayList<RibbonGroupSetItem> mShownGroups = new ArrayList<RibbonGroupSetItem>();
	protected final LinearLayout mContent;
	private RibbonTabGroup mTabStrip;
	private OnRibbonTabStatusListener mStatusListener;
	/**
	 * -1 means no tab is selected; otherwise this is an index into mTabs and into the tab strip.
	 */
	private int mCurrentIndex = -1;
	private String mGroupStatus;
	private boolean mShortcutRevealed;
	/**
	 * Count of lockCommandExecution calls not yet matched by an unlock; commands run only while it
	 * is zero.
	 */
	private int mLockCount;

	public RibbonInterface(Context context) {
		this(context, null);
	}

	public RibbonInterface(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContent = new LinearLayout(context);
		// wrapContent may be overridden to put the row in another container. It is called from
		// this constructor, so an override runs before the subclass's own fields are initialised.
		addView(wrapContent(mContent), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets up the content that holds the groups and returns the view to add.
	 */
	protected View wrapContent(LinearLayout content) {
		content.setOrientation(LinearLayout.HORIZONTAL);
		return content;
	}

	protected ViewGroup.LayoutParams groupParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	protected void setTabStrip(RibbonTabGroup strip) {
		mTabStrip = strip;
		if (strip == null)
			return;
		// The strip is rebuilt from mTabs, so its positions match the tab indexes used everywhere
		// else in this class.
		strip.removeAllViews();
		for (TabEntry entry : mTabs)
			strip.addTab(getContext().getText(entry.tab.getTitleResId()));
		strip.checkTab(mCurrentIndex);
		strip.setOnTabClickListener(new RibbonTabGroup.OnTabClickListener() {
			@Override
			public void onTabClick(int index) {
				// A click on the tab that is already selected is reported to the listener and
				// still reselects it, which rebuilds the groups.
				if (index == mCurrentIndex && mStatusListener != null)
					mStatusListener.onCurrentTabClick();
				selectRibbonTab(index);
			}
		});
	}

	@Override
	public String getCurrentTabKey() {
		// null when no tab is selected.
		return mCurrentIndex >= 0 && mCurrentIndex < mTabs.size() ? mTabs.get(mCurrentIndex).key : null;
	}

	@Override
	public void setRibbonTabGroup(RibbonTabGroup ribbonTabGroup) {
		setTabStrip(ribbonTabGroup);
	}

	@Override
	public void setRibbonNavGroup(RibbonNavGroup ribbonNavGroup) {
		setTabStrip(ribbonNavGroup);
	}

	@Override
	public void updateRibbonStatus() {
		for (RibbonGroupSetItem item : mShownGroups)
			item.getRibbonGroup().updateStatus();
	}

	/**
	 * Sets the ribbon's group status (the kind of selected object); a tab that accepts a group
	 * set for it shows that set.
	 */
	@Override
	public void updateRibbonGroupStatus(String groupKey) {
		mGroupStatus = groupKey;
		// With no tab selected the status is only stored, and it applies on the next selection.
		if (mCurrentIndex >= 0)
			showGroups();
	}

	@Override
	public void selectRibbonTab(int targetIndex) {
		if (targetIndex < 0 || targetIndex >= mTabs.size())
			return;
		// The units of the outgoing tab are told before its groups are replaced; reselecting the
		// same tab skips this.
		if (targetIndex != mCurrentIndex) {
			for (RibbonGroupSetItem item : mShownGroups)
				item.getRibbonGroup().notifyTabChanged();
		}
		mCurrentIndex = targetIndex;
		if (mTabStrip != null)
			mTabStrip.checkTab(targetIndex);
		showGroups();
		if (mStatusListener != null)
			mStatusListener.onTabChanged(targetIndex);
	}

	@Override
	public void selectRibbonTabByTabKey(String tabKey) {
		int index = indexOf(tabKey);
		if (index >= 0)
			selectRibbonTab(index);
	}

	private int indexOf(String tabKey) {
		for (int i = 0; i < mTabs.size(); i++) {
			// Returns the first tab with an equal key, or -1 when there is none.
			if (mTabs.get(i).key.equals(tabKey))
				return i;
		}
		return -1;
	}

	private void showGroups() {
		mContent.removeAllViews();
		mShownGroups.clear();
		if (mCurrentIndex < 0)
			return;
		RibbonTab tab = mTabs.get(mCurrentIndex).tab;
		// The tab picks its group set for the current status; when there is no set for that key,
		// the content stays empty.
		ArrayList<RibbonGroupSetItem> set = mGroupSetManager.getGroupSet(tab.getGroupSetKey(mGroupStatus));
		if (set == null)
			return;
		for (RibbonGroupSetItem item : set) {
			AbstractRibbonGroup<?> group = item.getRibbonGroup();
			if (group == null)
				continue;
			group.setRibbonCommandExecutor(this);
			View view = group.getView();
			// A group caches its view, so the view may still sit in a row from an earlier build;
			// it is detached before being added again.
			if (view.getParent() instanceof ViewGroup)
				((ViewGroup) view.getParent()).removeView(view);
			mContent.addView(view, groupParams());
			group.revealShortcut(mShortcutRevealed);
			mShownGroups.add(item);
		}
		// Refreshes the new groups' state, then fits them to the width.
		updateRibbonStatus();
		restructure();
	}

	@Override
	public void revealShortcut(boolean reveal) {
		mShortcutRevealed = reveal;
		for (RibbonGroupSetItem item : mShownGroups)
			item.getRibbonGroup().revealShortcut(reveal);
		if (mStatusListener != null)
			mStatusListener.onShortCutRevealed(reveal ? View.VISIBLE : View.GONE);
	}

	@Override
	public void uncheckedRibbonTab() {
		if (mTabStrip != null)
			mTabStrip.checkTab(-1);
	}

	@Override
	public boolean isShortcutRevealed() {
		return mShortcutRevealed;
	}

	@Override
	public void addRibbonTab(RibbonTab tab, String tabKey) {
		addTab(tab, tabKey, null);
	}

	@Override
	public void addRibbonTabContextual(RibbonTab tab, String tabKey, String contextKey) {
		addTab(tab, tabKey, contextKey);
	}

	/**
	 * The third argument is the tab's shortcut letters.
	 */
	@Override
	public void addRibbonTab(RibbonTab tab, String tabKey, String title) {
		addTab(tab, tabKey, title);
	}

	private void addTab(RibbonTab tab, String tabKey, String shortcut) {
		// Adding an existing key replaces that tab: the old entry is removed, with the selection
		// adjusted, and the new tab goes to the end.
		if (hasRibbonTab(tabKey))
			removeRibbonTab(tabKey);
		mTabs.add(new TabEntry(tabKey, tab, shortcut));
		if (mTabStrip != null)
			mTabStrip.addTab(getContext().getText(tab.getTitleResId()));
	}

	@Override
	public void removeRibbonTab(String tabKey) {
		int index = indexOf(tabKey);
		if (index < 0)
			return;
		mTabs.remove(index);
		if (mTabStrip != null)
			mTabStrip.removeTab(index);
		// Removing the selected tab selects the tab now at the same position, or the last one;
		// e.g. removing index 2 of 3 tabs selects min(2, 1) = 1. mCurrentIndex is cleared first,
		// so selectRibbonTab treats this as a change and notifies the old groups.
		if (index == mCurrentIndex) {
			mCurrentIndex = -1;
			if (!mTabs.isEmpty())
				selectRibbonTab(Math.min(index, mTabs.size() - 1));
			else
				showGroups();
		} else if (index < mCurrentIndex) {
			// A removal before the selection shifts it down, so it still points at the same tab.
			mCurrentIndex--;
		}
	}

	@Override
	public void clearAllRibbonTabs() {
		mTabs.clear();
		mCurrentIndex = -1;
		if (mTabStrip != null)
			mTabStrip.removeAllViews();
		showGroups();
	}

	@Override
	public boolean hasRibbonTab(String tabKey) {
		return indexOf(tabKey) >= 0;
	}

	@Override
	public RibbonTabGroupSetManager getRibbonTabGroupSetManager() {
		return mGroupSetManager;
	}

	@Override
	public void setOnRibbonTabStatusListener(OnRibbonTabStatusListener listener) {
		mStatusListener = listener;
	}

	/**
	 * Fits the shown groups into the ribbon's width: back to full size, then shrunk by the tab's
	 * rotation rule until they fit or none can shrink.
	 */
	@Override
	public void restructure() {
		// The width is taken from the parent view when there is one, otherwise from this view.
		// Before layout it is 0 and nothing is done; onSizeChanged calls this again once a width
		// exists.
		View frame = getParent() instanceof View ? (View) getParent() : this;
		int available = frame.getWidth();
		if (available <= 0 || mCurrentIndex < 0)
			return;
		for (RibbonGroupSetItem item : mShownGroups)
			item.getRibbonGroup().resetSize();
		RibbonTab tab = mTabs.get(mCurrentIndex).tab;
		// Each pass asks the rotation rule to shrink one more step and then measures again. The
		// loop ends as soon as the row fits or the rule returns false.
		while (measureContentWidth() > available && tab.getResizeRotationRule().shrinkNext(mShownGroups)) {
		}
	}

	private int measureContentWidth() {
		// UNSPECIFIED specs measure the row at its natural width, not clamped to the available
		// one, so the comparison sees the real overflow.
		mContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return mContent.getMeasuredWidth();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only width changes matter. restructure is posted so that it runs after the current
		// layout pass has applied the new size.
		if (w != oldw) {
			post(new Runnable() {
				@Override
				public void run() {
					restructure();
				}
			});
		}
	}

	@Override
	public void lockCommandExecution() {
		mLockCount++;
	}

	@Override
	public void unlockCommandExecution() {
		// Extra unlocks are ignored, so the count never goes below zero.
		if (mLockCount > 0)
			mLockCount--;
	}

	@Override
	public void notifyLocaleChanged(Locale locale, String languageName) {
		// The tab titles are re-read from their resources in the new locale.
		for (int i = 0; i < mTabs.size() && mTabStrip != null; i++)
			mTabStrip.setTabTitle(i, getContext().getText(mTabs.get(i).tab.getTitleResId()));
		for (RibbonGroupSetItem item : mShownGroups)
			item.getRibbonGroup().notifyLocaleChanged();
	}

	@Override
	public boolean isModal() {
		return mCurrentIndex >= 0 && mTabs.get(mCurrentIndex).tab.isModal();
	}

	/**
	 * Closes the shown modal tab.
	 */
	@Override
	public void onClose() {
		// Only a modal tab is removed, and the selection then moves as removeRibbonTab moves it.
		if (isModal())
			removeRibbonTab(getCurrentTabKey());
	}

	@Override
	public boolean onTabFocusChanged(RibbonKeyDirection direction) {
		if (mStatusListener != null)
			mStatusListener.OnFocusOut(direction);
		// True only when a listener was there to take the focus change.
		return mStatusListener != null;
	}

	@Override
	public boolean execute(IRibbonUnit unit) {
		// Returns false without running anything while locked, or when the unit is not a
		// RibbonUnit.
		if (mLockCount > 0 || !(unit instanceof RibbonUnit))
			return false;
		// Every unit of every shown group, including the one that ran, is told which unit
		// executed, and then all of them are refreshed through OnRibbonUnitFired.
		boolean result = ((RibbonUnit) unit).executeCommand();
		for (RibbonGroupSetItem item : mShownGroups) {
			AbstractRibbonGroup<?> group = item.getRibbonGroup();
			for (int i = 0; i < group.getUnitCount(); i++) {
				if (group.getUnit(i) instanceof RibbonUnit)
					((RibbonUnit) group.getUnit(i)).notifyOtherUnitExecuted(unit);
			}
		}
		OnRibbonUnitFired();
		return result;
	}

	@Override
	public void showDescription(IRibbonUnit unit, String title, String description) {
		// Shows the description when there is one, otherwise the title.
		Toast.makeText(getContext(), description == null ? title : description, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void hideDescription(IRibbonUnit unit) {
	}

	/**
	 * After a unit ran, every shown unit shows its command's new state.
	 */
	@Override
	public void OnRibbonUnitFired() {
		updateRibbonStatus();
	}
}
