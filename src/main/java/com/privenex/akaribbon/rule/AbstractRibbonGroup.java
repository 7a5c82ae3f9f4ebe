package com.privenex.akaribbon.rule;

import android.app.Activity;
import android.view.View;

import com.privenex.akaribbon.rule.resize.RibbonGroupResizeRuleSet;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A titled group of ribbon units in sections. The desk (T) lays the units out into the group's
 * view; units added with a toggle key form a set in which one checked unit unchecks the others.
 */
public abstract class AbstractRibbonGroup<T> {

	protected final Activity mActivity;
	protected final String mTitle;
	protected final T mDesk;

	private final ArrayList<ArrayList<IRibbonUnit>> mSections = new ArrayList<ArrayList<IRibbonUnit>>();
	private final ArrayList<IRibbonUnit> mUnits = new ArrayList<IRibbonUnit>();
	private final ArrayList<RibbonUnitPriority> mPriorities = new ArrayList<RibbonUnitPriority>();
	private final HashMap<String, ArrayList<IRibbonUnit>> mToggleSets = new HashMap<String, ArrayList<IRibbonUnit>>();
	private RibbonGroupResizeRuleSet mResizeRuleSet;
	private View mView;

	protected AbstractRibbonGroup(Activity activity, String title, T desk) {
		mActivity = activity;
		mTitle = title;
		mDesk = desk;
		mSections.add(new ArrayList<IRibbonUnit>());
	}

	public String getTitle() {
		return mTitle;
	}

	public T getDesk() {
		return mDesk;
	}

	public void addUnit(IRibbonUnit unit, RibbonUnitPriority priority) {
		// A unit the factory could not make is left out.
		if (unit == null)
			return;
		mSections.get(mSections.size() - 1).add(unit);
		mUnits.add(unit);
		mPriorities.add(priority);
		unit.setPriority(priority);
		if (priority != RibbonUnitPriority.NO_CHANGE)
			unit.setDisplayState(priority.showsText() ? UnitDisplayState.FULL : UnitDisplayState.SHRINK);
		mView = null;
	}

	/**
	 * Adds a unit to the toggle set named by the key: when one unit of the set becomes checked,
	 * the others are unchecked.
	 */
	public void addToggleUnit(IRibbonUnit unit, RibbonUnitPriority priority, String toggleKey) {
		if (unit == null)
			return;
		addUnit(unit, priority);
		ArrayList<IRibbonUnit> set = mToggleSets.get(toggleKey);
		if (set == null) {
			set = new ArrayList<IRibbonUnit>();
			mToggleSets.put(toggleKey, set);
		}
		final ArrayList<IRibbonUnit> members = set;
		members.add(unit);
		unit.setToggleStatusChangeListener(new RibbonToggleStatusChangeListener() {
			@Override
			public void onToggleStatusChanged(IRibbonUnit changed, boolean checked) {
				if (!checked)
					return;
				for (IRibbonUnit other : members) {
					if (other != changed)
						other.setUncheckIfPossible();
				}
			}
		});
	}

	/**
	 * Starts a new section; the units added next are set apart from the ones before.
	 */
	public void divideSection() {
		if (!mSections.get(mSections.size() - 1).isEmpty())
			mSections.add(new ArrayList<IRibbonUnit>());
	}

	public ArrayList<ArrayList<IRibbonUnit>> getSections() {
		return mSections;
	}

	public int getUnitCount() {
		return mUnits.size();
	}

	public IRibbonUnit getUnit(int index) {
		return mUnits.get(index);
	}

	public RibbonUnitPriority getUnitPriority(int index) {
		return mPriorities.get(index);
	}

	public void setResizeRuleSet(RibbonGroupResizeRuleSet ruleSet) {
		mResizeRuleSet = ruleSet;
	}

	/**
	 * Gives up one step of room by the group's resize rule; false when it cannot.
	 */
	public boolean shrink() {
		return mResizeRuleSet != null && mResizeRuleSet.shrink();
	}

	/**
	 * Back to the full size, before the ribbon measures the tab again.
	 */
	public void resetSize() {
		if (mResizeRuleSet != null)
			mResizeRuleSet.reset();
	}

	/**
	 * The laid out view of the group, made by the desk on first use.
	 */
	public View getView() {
		if (mView == null)
			mView = buildView();
		return mView;
	}

	protected abstract View buildView();

	public void setRibbonCommandExecutor(RibbonCommandExecutor executor) {
		for (IRibbonUnit unit : mUnits)
			unit.setRibbonCommandExecutor(executor);
	}

	/**
	 * Asks every unit's command for its state and shows it.
	 */
	public void updateStatus() {
		for (IRibbonUnit unit : mUnits)
			updateUnitStatus(unit);
	}

	public static void updateUnitStatus(IRibbonUnit unit) {
		if (unit instanceof RibbonUnit)
			((RibbonUnit) unit).updateStatus();
		else if (unit instanceof ContainerRibbonUnit)
			((ContainerRibbonUnit) unit).updateStatus();
	}

	/**
	 * Tells the units that the ribbon left the tab showing this group.
	 */
	public void notifyTabChanged() {
		for (IRibbonUnit unit : mUnits) {
			if (unit instanceof RibbonUnit)
				((RibbonUnit) unit).notifyTabChanged();
			else if (unit instanceof ContainerRibbonUnit)
				((ContainerRibbonUnit) unit).notifyTabChanged();
		}
	}

	public void revealShortcut(boolean reveal) {
		for (IRibbonUnit unit : mUnits)
			unit.revealShortcut(reveal);
	}

	/**
	 * Re-reads the units' labels, after the language changed.
	 */
	public void notifyLocaleChanged() {
		for (IRibbonUnit unit : mUnits) {
			if (unit instanceof RibbonUnit)
				((RibbonUnit) unit).reloadText();
			else if (unit instanceof ContainerRibbonUnit)
				((ContainerRibbonUnit) unit).reloadText();
		}
	}
}
