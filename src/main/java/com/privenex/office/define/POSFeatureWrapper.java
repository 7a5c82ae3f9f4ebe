package com.privenex.office.define;

import android.os.Build;
import android.view.View;

/**
 * Platform features that only some devices offer, behind one object: handwriting input on a
 * text view (the platform's stylus handwriting where the system has it) and a hardware
 * clipboard key (none on this platform, so -1, which no key event carries).
 */
public class POSFeatureWrapper {
	private static POSFeatureWrapper sInstance;

	public static synchronized POSFeatureWrapper getInstance() {
		if (sInstance == null)
			sInstance = new POSFeatureWrapper();
		return sInstance;
	}

	private POSFeatureWrapper() {
	}

	public void turnOnWritingBuddy(View view) {
		if (view != null && Build.VERSION.SDK_INT >= 33)
			view.setAutoHandwritingEnabled(true);
	}

	public void turnOffWritingBuddy(View view) {
		if (view != null && Build.VERSION.SDK_INT >= 33)
			view.setAutoHandwritingEnabled(false);
	}

	public int getClipboardKeyCode() {
		return -1;
	}
}
