package com.privenex.office.uxcontrol.accessory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shortcut keys: a key with Ctrl, Alt or Shift (or a function key) goes to the editor's listener
 * with the modifier bits (1 Ctrl, 2 Alt, 4 Shift); a plain key is left to the views.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardHandlerTest {

	private int[] received;

	@Test
	public void shortcutKeysReachTheListenerWithTheirModifiers() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		KeyboardHandler handler = new KeyboardHandler(activity, new KeyboardHandler.OnShortcutKeyListener() {
			@Override
			public boolean onShortcutKeyClick(int action, int cmdKey, int keyCode) {
				received = new int[] {action, cmdKey, keyCode};
				return true;
			}
		});

		assertFalse(handler.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0)));
		assertNull(received);

		handler.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0,
				KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON));
		assertArrayEquals(new int[] {KeyEvent.ACTION_DOWN, 5, KeyEvent.KEYCODE_S}, received);

		handler.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F5, 0));
		assertArrayEquals(new int[] {KeyEvent.ACTION_UP, 0, KeyEvent.KEYCODE_F5}, received);
	}
}
