package com.privenex.office.uxcontrol.customwidget;

import android.view.KeyEvent;

/**
 * Sees a key before the input method does; true when it was used.
 */
public interface OnKeyPreImeListener {

	boolean onKeyPreIme(int keyCode, KeyEvent event);
}
