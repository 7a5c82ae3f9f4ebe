package com.privenex.office.uxcontrol.accessory;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A hardware keyboard for the editors: it keeps the state of Ctrl and Shift for the gesture
 * detectors, moves the focus among the activity's groups on Ctrl+Tab, and hands keys with Ctrl,
 * Alt or Shift, and F1 to F12, to the shortcut listener.
 */
public class KeyboardHandler {

	public interface OnCtrlTabFocusListener {
		void onCtrlTabFocus(int focusGroupId, View focusedChild);
	}

	public interface OnShortcutKeyListener {
		boolean onShortcutKeyClick(int action, int cmdKey, int keyCode);
	}

	private static boolean sCtrlPressed;
	private static boolean sShiftPressed;

	private final Activity mActivity;
	private final OnShortcutKeyListener mShortcutListener;
	private OnCtrlTabFocusListener mCtrlTabFocusListener;
	private int[] mCtrlTabGroups = new int[0];

	public KeyboardHandler(Activity activity, OnShortcutKeyListener listener) {
		mActivity = activity;
		mShortcutListener = listener;
	}

	public void setOnCtrlTabFocusListener(OnCtrlTabFocusListener listener) {
		mCtrlTabFocusListener = listener;
	}

	/**
	 * The views, in Ctrl+Tab order, among which the focus moves.
	 */
	public void setCtrlTabGroups(int[] viewIds) {
		mCtrlTabGroups = viewIds == null ? new int[0] : viewIds;
	}

	/**
	 * Takes a key event of the activity first; returns true when it was used.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		sCtrlPressed = event.isCtrlPressed();
		sShiftPressed = event.isShiftPressed();
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_TAB && event.isCtrlPressed()) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				moveCtrlTabFocus();
			return true;
		}
		int cmdKey = (event.isCtrlPressed() ? 1 : 0) | (event.isAltPressed() ? 2 : 0) | (event.isShiftPressed() ? 4 : 0);
		boolean functionKey = keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12;
		if ((cmdKey != 0 || functionKey) && !KeyEvent.isModifierKey(keyCode) && mShortcutListener != null)
			return mShortcutListener.onShortcutKeyClick(event.getAction(), cmdKey, keyCode);
		return false;
	}

	/**
	 * Moves the focus to the next group after the one that holds it and tells the listener.
	 */
	private void moveCtrlTabFocus() {
		if (mCtrlTabGroups.length == 0)
			return;
		int current = -1;
		View focused = mActivity.getCurrentFocus();
		for (int i = 0; i < mCtrlTabGroups.length && focused != null; i++) {
			View group = mActivity.findViewById(mCtrlTabGroups[i]);
			if (group != null && isInside(focused, group)) {
				current = i;
				break;
			}
		}
		for (int step = 1; step <= mCtrlTabGroups.length; step++) {
			int index = (current + step) % mCtrlTabGroups.length;
			View group = mActivity.findViewById(mCtrlTabGroups[index]);
			if (group != null && group.isShown()) {
				group.requestFocus();
				if (mCtrlTabFocusListener != null)
					mCtrlTabFocusListener.onCtrlTabFocus(mCtrlTabGroups[index], mActivity.getCurrentFocus());
				return;
			}
		}
	}

	private static boolean isInside(View view, View group) {
		for (ViewParent p = view == group ? null : view.getParent(); ; p = p.getParent()) {
			if (view == group || p == group)
				return true;
			if (!(p instanceof View))
				return false;
		}
	}

	public static boolean isCtrlPressed() {
		return sCtrlPressed;
	}

	public static boolean isShiftPressed() {
		return sShiftPressed;
	}

	/**
	 * The name of a key code without its prefix, e.g. "A" or "ENTER".
	 */
	public static String KeycodeToChar(int keyCode) {
		String name = KeyEvent.keyCodeToString(keyCode);
		return name.startsWith("KEYCODE_") ? name.substring("KEYCODE_".length()) : name;
	}
}
