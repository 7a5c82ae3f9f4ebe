/*
 * Groups several ribbon units into one horizontal row that the panel treats as a single unit. The
 * Builder sets each inner unit's priority and display state. The private constructor then moves
 * every unit's view into one LinearLayout that shares the row width equally. Calls that concern
 * all units (status updates, layout, shortcuts, executor and listener wiring, unchecking) go to
 * each inner unit in order, while the command, text, size and icon setters do nothing and the
 * command getters return null. The container's own priority, insets and custom-size flag are only
 * stored and returned.
 */
package com.privenex.akaribbon.support.panelui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.AbstractRibbonGroup;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonCommandExecutor;
import com.privenex.akaribbon.rule.RibbonToggleStatusChangeListener;
import com.privenex.akaribbon.rule.RibbonUnitFocusOutListener;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.UnitDisplayState;
import com.privenex.akaribbon.rule.resize.Insets;
import com.privenex.akaribbon.rule.ui.RibbonUnit;

import java.util.ArrayList;

/**
 * Several units in one row that the panel places as one unit; calls for the whole unit go to
 * each inner unit. The container has no command of its own.
 */
public class ContainerRibbonUnit implements IRibbonUnit {

	/**
	 * Collects units in the order they are added; build needs at least one earlier addUnit call
	 * with a non-null unit.
	 */
	public static class Builder {
		private final ArrayList<IRibbonUnit> mUnits = new ArrayList<IRibbonUnit>();

		/**
		 * Null units are skipped. A priority whose showsText() is true puts the unit in FULL
		 * state, otherwise SHRINK; these states stay because the container's setDisplayState
		 * ignores later changes.
		 */
		public Builder addUnit(IRibbonUnit unit, RibbonUnitPriority priority) {
			if (unit != null) {
				unit.setPriority(priority);
				unit.setDisplayState(priority.showsText() ? UnitDisplayState.FULL : UnitDisplayState.SHRINK);
				mUnits.add(unit);
			}
			return this;
		}

		public ContainerRibbonUnit build() {
			return new ContainerRibbonUnit(mUnits);
		}
	}

	private final ArrayList<IRibbonUnit> mUnits;
	private final LinearLayout mView;
	/**
	 * Stays HIDDEN until the panel calls setPriority.
	 */
	private RibbonUnitPriority mPriority = RibbonUnitPriority.HIDDEN;
	private Insets mInsets = new Insets(0, 0, 0, 0);
	private boolean mUseCustomSize;

	private ContainerRibbonUnit(ArrayList<IRibbonUnit> units) {
		mUnits = units;
		// The row view takes its context from the first unit's view, so an empty list makes get(0)
		// throw IndexOutOfBoundsException.
		mView = new LinearLayout(units.get(0).getView().getContext());
		mView.setOrientation(LinearLayout.HORIZONTAL);
		mView.setGravity(Gravity.CENTER_VERTICAL);
		for (IRibbonUnit unit : units) {
			View child = unit.getView();
			// A view can have only one parent, so it is taken out of any earlier parent before
			// being added here.
			if (child.getParent() instanceof ViewGroup)
				((ViewGroup) child.getParent()).removeView(child);
			// Width 0 with weight 1 gives each unit an equal share of the row: three units in a
			// 300-pixel row get 100 pixels each.
			mView.addView(child, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Status comes from the shared group helper applied to each inner unit, while
	 * hasToBeNotifiedUpdateStatus returns false for the container itself.
	 */
	public void updateStatus() {
		for (IRibbonUnit unit : mUnits)
			AbstractRibbonGroup.updateUnitStatus(unit);
	}

	public void notifyTabChanged() {
		for (IRibbonUnit unit : mUnits) {
			// Only RibbonUnit instances can take these notifications; other IRibbonUnit types are
			// passed over.
			if (unit instanceof RibbonUnit)
				((RibbonUnit) unit).notifyTabChanged();
		}
	}

	public void reloadText() {
		for (IRibbonUnit unit : mUnits) {
			if (unit instanceof RibbonUnit)
				((RibbonUnit) unit).reloadText();
		}
	}

	@Override
	public void setCommand(RibbonCommand command, RibbonCommandEvent event) {
	}

	@Override
	public void setCommand(RibbonCommand command, RibbonCommandEvent event, String shortcut) {
	}

	@Override
	public void setTextWithResId(int resourceId) {
	}

	@Override
	public void revealShortcut(boolean reveal) {
		for (IRibbonUnit unit : mUnits)
			unit.revealShortcut(reveal);
	}

	@Override
	public void setRibbonCommandExecutor(RibbonCommandExecutor executor) {
		for (IRibbonUnit unit : mUnits)
			unit.setRibbonCommandExecutor(executor);
	}

	@Override
	public int getWidth() {
		return mView.getWidth();
	}

	/**
	 * In every display state the row asks for the full width and its content's height, given as
	 * layout param constants rather than pixel sizes.
	 */
	@Override
	public int getWidth(UnitDisplayState state) {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public int getHeight() {
		return mView.getHeight();
	}

	@Override
	public int getHeight(UnitDisplayState state) {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public Insets getInsets() {
		return mInsets;
	}

	@Override
	public void setInsets(int left, int top, int right, int bottom) {
		mInsets = new Insets(left, top, right, bottom);
	}

	/**
	 * Only the row view is placed; the LinearLayout then positions the inner views itself.
	 */
	@Override
	public void setUnitRect(int left, int top, int right, int bottom) {
		mView.layout(left, top, right, bottom);
	}

	@Override
	public String getShortcut() {
		return null;
	}

	@Override
	public void runShortcut() {
	}

	@Override
	public void doLayout() {
		for (IRibbonUnit unit : mUnits)
			unit.doLayout();
	}

	@Override
	public void setUseCustomSize(boolean useCustomSize) {
		mUseCustomSize = useCustomSize;
	}

	@Override
	public boolean getUseCustomSize() {
		return mUseCustomSize;
	}

	@Override
	public void show() {
		mView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		mView.setVisibility(View.GONE);
	}

	@Override
	public boolean hasToBeNotifiedUpdateStatus() {
		return false;
	}

	/**
	 * Always FULL, whatever states the inner units are in.
	 */
	@Override
	public UnitDisplayState getDisplayState() {
		return UnitDisplayState.FULL;
	}

	/**
	 * The inner units keep the states their own priorities gave them.
	 */
	@Override
	public void setDisplayState(UnitDisplayState displayState) {
	}

	@Override
	public void setDisplayStateSize(UnitDisplayState displayState, int width, int height) {
	}

	@Override
	public void setDisplayStateIcon(UnitDisplayState displayState, int layoutResourceId) {
	}

	@Override
	public void setPriority(RibbonUnitPriority priority) {
		mPriority = priority;
	}

	@Override
	public RibbonUnitPriority getPriority() {
		return mPriority;
	}

	@Override
	public void setShortcutView(FrameLayout shortcutView) {
	}

	@Override
	public void setToggleStatusChangeListener(RibbonToggleStatusChangeListener listener) {
		for (IRibbonUnit unit : mUnits)
			unit.setToggleStatusChangeListener(listener);
	}

	@Override
	public View getView() {
		return mView;
	}

	@Override
	public void setFocusOutListener(RibbonUnitFocusOutListener listener) {
		for (IRibbonUnit unit : mUnits)
			unit.setFocusOutListener(listener);
	}

	@Override
	public void getUnitViewLocation(int[] location) {
		mView.getLocationInWindow(location);
	}

	@Override
	public void setOnOtherUnitExecutedListener(RibbonUnit.OnOtherUnitExecutedListener listener) {
	}

	@Override
	public void setOnFocusChangeListener(RibbonUnit.OnFocusChangeListener listener) {
	}

	@Override
	public void setOnRibbonTabChangeListener(RibbonUnit.OnRibbonTabChangeListener listener) {
	}

	@Override
	public void setOnUpdateUnitStatusListener(RibbonUnit.OnUpdateStatusListener listener) {
	}

	@Override
	public void buildUnitView() {
		for (IRibbonUnit unit : mUnits)
			unit.buildUnitView();
	}

	@Override
	public void setDefaultWidthOption(int widthOption) {
	}

	@Override
	public void setUncheckIfPossible() {
		for (IRibbonUnit unit : mUnits)
			unit.setUncheckIfPossible();
	}

	@Override
	public void requestExecute() {
	}

	@Override
	public RibbonCommandEvent getRibbonCommandEvent() {
		return null;
	}

	@Override
	public RibbonCommand getRibbonCommand() {
		return null;
	}
}
