/*
 * Binds one ribbon command to a view and routes the view's taps, keys and focus changes to the
 * unit. A tap or ENTER reaches requestExecute, which hands the unit to the executor set through
 * setRibbonCommandExecutor, or else calls executeCommand directly. executeCommand then updates the
 * checked look and informs the toggle listener. updateStatus copies the command's hidden, enabled
 * and checked state onto the view tree, while the display state, per-state icons and sizes drive
 * doLayout and the sizes a group layout asks for.
 */
package com.privenex.akaribbon.rule.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.akaribbon.R;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonCommandExecutor;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.akaribbon.rule.RibbonHidableCommand;
import com.privenex.akaribbon.rule.RibbonKeyDirection;
import com.privenex.akaribbon.rule.RibbonToggleStatusChangeListener;
import com.privenex.akaribbon.rule.RibbonUnitFocusOutListener;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.UnitDisplayState;
import com.privenex.akaribbon.rule.resize.Insets;

import java.util.EnumMap;

/**
 * One ribbon control on a button view (icon, label, optional check box and expand arrow). A tap
 * runs its command, through the ribbon's executor when it has one; updateStatus shows whether
 * the command is enabled, checked or hidden.
 */
public class RibbonUnit implements IRibbonUnit {

	public interface OnOtherUnitExecutedListener {
		void onOtherUnitExecuted(IRibbonUnit executedUnit);
	}

	public interface OnFocusChangeListener {
		boolean OnFocusChange(RibbonKeyDirection direction, boolean HasFocus);
	}

	public interface OnRibbonTabChangeListener {
		void onTabChanged();
	}

	public interface OnUpdateStatusListener {
		void onUpdateUnitStatus(IRibbonUnit unit);
	}

	/**
	 * Key handling of a unit: ENTER runs it, the arrow keys move the focus on or out of it.
	 */
	public static class OnKeyListener implements View.OnKeyListener {

		protected final IRibbonUnit mUnit;

		public OnKeyListener(IRibbonUnit unit) {
			mUnit = unit;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key down is handled, so the matching key up does not run the unit or move the
			// focus a second time.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return false;
			RibbonKeyDirection direction;
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				mUnit.requestExecute();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				direction = RibbonKeyDirection.LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				direction = RibbonKeyDirection.RIGHT;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				direction = RibbonKeyDirection.UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				direction = RibbonKeyDirection.DOWN;
				break;
			default:
				return false;
			}
			// Focus can move only for a RibbonUnit, because moveFocusOut has package access; for
			// any other IRibbonUnit the arrow key is reported as not handled.
			return mUnit instanceof RibbonUnit && ((RibbonUnit) mUnit).moveFocusOut(direction);
		}
	}

	protected final Activity mActivity;
	protected final View mView;
	protected final TextView mTextView;
	protected final ImageView mIconView;

	private RibbonCommand mCommand;
	private RibbonCommandEvent mEvent;
	private String mShortcut;
	private FrameLayout mShortcutView;
	private RibbonCommandExecutor mExecutor;
	private int mTextResId;
	private UnitDisplayState mDisplayState = UnitDisplayState.FULL;
	/**
	 * Holds a width and height for each display state, set by setDisplayStateSize. A state with no
	 * entry falls back to mDefaultWidthOption for width and WRAP_CONTENT for height.
	 */
	private final EnumMap<UnitDisplayState, int[]> mSizes = new EnumMap<UnitDisplayState, int[]>(UnitDisplayState.class);
	/**
	 * Holds an icon resource for each display state; doLayout applies it whenever the state
	 * changes.
	 */
	private final EnumMap<UnitDisplayState, Integer> mIcons = new EnumMap<UnitDisplayState, Integer>(UnitDisplayState.class);
	private RibbonUnitPriority mPriority = RibbonUnitPriority.NO_CHANGE;
	/**
	 * Starts at zero so that getInsets never returns null here and adds no margin until insets are
	 * set.
	 */
	private Insets mInsets = new Insets(0, 0, 0, 0);
	private boolean mUseCustomSize;
	private int mDefaultWidthOption = ViewGroup.LayoutParams.WRAP_CONTENT;
	private RibbonToggleStatusChangeListener mToggleListener;
	private RibbonUnitFocusOutListener mFocusOutListener;
	private OnOtherUnitExecutedListener mOtherUnitExecutedListener;
	private OnFocusChangeListener mFocusChangeListener;
	private OnRibbonTabChangeListener mTabChangeListener;
	private OnUpdateStatusListener mUpdateStatusListener;

	public RibbonUnit(Activity activity, View view) {
		mActivity = activity;
		mView = view;
		// Either lookup is null when the layout has no view with that id, and the methods below
		// check for this before use.
		mTextView = (TextView) view.findViewById(R.id.text);
		mIconView = (ImageView) view.findViewById(R.id.icon);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestExecute();
			}
		});
		view.setOnKeyListener(new OnKeyListener(this));
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (mFocusChangeListener != null)
					mFocusChangeListener.OnFocusChange(null, hasFocus);
			}
		});
	}

	@Override
	public void setCommand(RibbonCommand command, RibbonCommandEvent event) {
		mCommand = command;
		mEvent = event;
		// A command that implements RibbonDataAccessExtension is given the label view to fill as
		// soon as it is bound.
		if (command instanceof RibbonDataAccessExtension && mTextView != null)
			((RibbonDataAccessExtension) command).sendData(event, mTextView);
	}

	@Override
	public void setCommand(RibbonCommand command, RibbonCommandEvent event, String shortcut) {
		setCommand(command, event);
		mShortcut = shortcut;
	}

	@Override
	public void setTextWithResId(int resourceId) {
		mTextResId = resourceId;
		reloadText();
	}

	/**
	 * Reads the label again from its resource, after the language changed.
	 */
	public void reloadText() {
		// 0 means no label resource was given, so a label set some other way is left alone.
		// doLayout still runs, because label visibility depends on the text.
		if (mTextView != null && mTextResId != 0)
			mTextView.setText(mTextResId);
		doLayout();
	}

	@Override
	public void revealShortcut(boolean reveal) {
		if (mShortcutView == null)
			return;
		// The shortcut label is created on the first reveal only; later calls find a child already
		// there and do not add another.
		if (mShortcutView.getChildCount() == 0 && mShortcut != null) {
			TextView label = new TextView(mActivity);
			label.setText(mShortcut);
			mShortcutView.addView(label);
		}
		// Without a shortcut the holder stays hidden even when asked to reveal it.
		mShortcutView.setVisibility(reveal && mShortcut != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setRibbonCommandExecutor(RibbonCommandExecutor executor) {
		mExecutor = executor;
	}

	@Override
	public int getWidth() {
		return mView.getWidth();
	}

	@Override
	public int getWidth(UnitDisplayState state) {
		int[] size = mSizes.get(state);
		// Index 0 holds the width and index 1 the height. For example, after
		// setDisplayStateSize(SHRINK, 48, 64), getWidth(SHRINK) returns 48, while getWidth(FULL)
		// returns the default width option if FULL has no size.
		return size != null ? size[0] : mDefaultWidthOption;
	}

	@Override
	public int getHeight() {
		return mView.getHeight();
	}

	@Override
	public int getHeight(UnitDisplayState state) {
		int[] size = mSizes.get(state);
		return size != null ? size[1] : ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public Insets getInsets() {
		return mInsets;
	}

	@Override
	public void setInsets(int left, int top, int right, int bottom) {
		mInsets = new Insets(left, top, right, bottom);
	}

	@Override
	public void setUnitRect(int left, int top, int right, int bottom) {
		mView.layout(left, top, right, bottom);
	}

	@Override
	public String getShortcut() {
		return mShortcut;
	}

	@Override
	public void runShortcut() {
		requestExecute();
	}

	/**
	 * Shows the label in the FULL state and hides it in SHRINK, with the state's icon if one was
	 * given.
	 */
	@Override
	public void doLayout() {
		if (mTextView != null) {
			// A FULL unit with an empty label still hides its label view, so no blank space is
			// left beside the icon.
			boolean showText = mDisplayState == UnitDisplayState.FULL && mTextView.getText().length() > 0;
			mTextView.setVisibility(showText ? View.VISIBLE : View.GONE);
		}
		Integer icon = mIcons.get(mDisplayState);
		// When the current state has no icon of its own, the icon last shown stays.
		if (icon != null && mIconView != null)
			mIconView.setImageResource(icon);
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

	/**
	 * Whether the unit wants status updates while it is not shown.
	 */
	@Override
	public boolean hasToBeNotifiedUpdateStatus() {
		// Returning false means updateStatus stops after the hide or show step when the unit is
		// not visible; a subclass can override this.
		return false;
	}

	@Override
	public UnitDisplayState getDisplayState() {
		return mDisplayState;
	}

	@Override
	public void setDisplayState(UnitDisplayState displayState) {
		mDisplayState = displayState;
		// doLayout runs here, so a state change updates the label visibility and the icon at once.
		doLayout();
	}

	@Override
	public void setDisplayStateSize(UnitDisplayState displayState, int width, int height) {
		mSizes.put(displayState, new int[] { width, height });
	}

	@Override
	public void setDisplayStateIcon(UnitDisplayState displayState, int layoutResourceId) {
		mIcons.put(displayState, layoutResourceId);
		doLayout();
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
		mShortcutView = shortcutView;
	}

	@Override
	public void setToggleStatusChangeListener(RibbonToggleStatusChangeListener listener) {
		mToggleListener = listener;
	}

	@Override
	public View getView() {
		return mView;
	}

	@Override
	public void setFocusOutListener(RibbonUnitFocusOutListener listener) {
		mFocusOutListener = listener;
	}

	boolean moveFocusOut(RibbonKeyDirection direction) {
		// A focus change listener that returns true takes the move; only otherwise is the focus
		// out listener asked.
		if (mFocusChangeListener != null && mFocusChangeListener.OnFocusChange(direction, false))
			return true;
		return mFocusOutListener != null && mFocusOutListener.onFocusOut(this, direction);
	}

	@Override
	public void getUnitViewLocation(int[] location) {
		mView.getLocationInWindow(location);
	}

	@Override
	public void setOnOtherUnitExecutedListener(OnOtherUnitExecutedListener listener) {
		mOtherUnitExecutedListener = listener;
	}

	/**
	 * Told by the ribbon that another unit ran its command.
	 */
	public void notifyOtherUnitExecuted(IRibbonUnit executedUnit) {
		// The unit that ran is skipped, so it never hears about its own execution.
		if (mOtherUnitExecutedListener != null && executedUnit != this)
			mOtherUnitExecutedListener.onOtherUnitExecuted(executedUnit);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		mFocusChangeListener = listener;
	}

	@Override
	public void setOnRibbonTabChangeListener(OnRibbonTabChangeListener listener) {
		mTabChangeListener = listener;
	}

	public void notifyTabChanged() {
		if (mTabChangeListener != null)
			mTabChangeListener.onTabChanged();
	}

	@Override
	public void setOnUpdateUnitStatusListener(OnUpdateStatusListener listener) {
		mUpdateStatusListener = listener;
	}

	@Override
	public void buildUnitView() {
		doLayout();
	}

	@Override
	public void setDefaultWidthOption(int widthOption) {
		mDefaultWidthOption = widthOption;
	}

	@Override
	public void setUncheckIfPossible() {
		setCheckedState(false);
	}

	/**
	 * Runs the unit: through the ribbon's executor when it has one, else at once. A disabled unit
	 * does nothing.
	 */
	@Override
	public void requestExecute() {
		// Taps, ENTER and shortcuts all pass through this check. Because updateStatus disables the
		// view, a command reported as disabled cannot be run.
		if (mCommand == null || !mView.isEnabled())
			return;
		// The executor receives the unit itself rather than the command; without an executor the
		// command runs at once.
		if (mExecutor != null)
			mExecutor.execute(this);
		else
			executeCommand();
	}

	/**
	 * Runs the command with this unit as its argument; a checked toggle unit then unchecks the
	 * rest of its set.
	 */
	public boolean executeCommand() {
		if (mCommand == null)
			return false;
		// The category is looked up from the event on every call and passed to the command
		// together with the event and this unit.
		boolean result = mCommand.execute(mCommand.getCommandCategory(mEvent), mEvent, this);
		if (mToggleListener != null) {
			// The checked state is read back from the command after it has run, not flipped
			// locally, so the view follows the command's own state.
			boolean checked = mCommand.isChecked(mEvent);
			setCheckedState(checked);
			mToggleListener.onToggleStatusChanged(this, checked);
		}
		return result;
	}

	/**
	 * Shows the command's state: hidden, enabled and checked.
	 */
	public void updateStatus() {
		if (mCommand == null)
			return;
		if (mCommand instanceof RibbonHidableCommand) {
			// For a hidable command, visibility is decided first, and the visibility check below
			// depends on that result.
			if (((RibbonHidableCommand) mCommand).shouldBeHidden(mEvent))
				hide();
			else
				show();
		}
		// A unit that is not visible skips the enabled and checked updates unless
		// hasToBeNotifiedUpdateStatus returns true.
		if (mView.getVisibility() != View.VISIBLE && !hasToBeNotifiedUpdateStatus())
			return;
		// Enabled is applied to the whole view tree, so the icon, label and check box change
		// together, and requestExecute's isEnabled check sees the same value.
		setEnabledTree(mView, mCommand.isEnable(mEvent));
		setCheckedState(mCommand.isChecked(mEvent));
		if (mUpdateStatusListener != null)
			mUpdateStatusListener.onUpdateUnitStatus(this);
	}

	private static void setEnabledTree(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				setEnabledTree(group.getChildAt(i), enabled);
		}
	}

	protected void setCheckedState(boolean checked) {
		// Both the root view and any child with id pi_unit_check are set, so either a checkable
		// root such as CheckableRelativeLayout or a separate check box shows the state; a missing
		// child fails the instanceof test and is skipped.
		if (mView instanceof Checkable)
			((Checkable) mView).setChecked(checked);
		View check = mView.findViewById(R.id.pi_unit_check);
		if (check instanceof Checkable)
			((Checkable) check).setChecked(checked);
	}

	@Override
	public RibbonCommandEvent getRibbonCommandEvent() {
		return mEvent;
	}

	@Override
	public RibbonCommand getRibbonCommand() {
		return mCommand;
	}
}
