/*
 * Shows and hides the soft keyboard for whichever view has focus, in the dialog when one is set
 * and otherwise in the activity. showDelayedIme posts showForcedIme to run after 300 ms.
 * hideForcedIme removes that pending task before hiding, and onPause goes through hideForcedIme,
 * so a later hide cancels an earlier delayed show.
 */
package com.privenex.polarisoffice.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ImmManager {
	private final int DELAY_TIME = 300;
	
	private Activity mActivity;
	private InputMethodManager mInputMethodManager;
	private Handler mDelayHandler;
	private Runnable mDelayHandleTask;
	/**
	 * When non-null, focus is looked up in this dialog instead of the activity.
	 */
	private AlertDialog mDiaglog;
	private int mInputFlag;

	public ImmManager(Activity a_activity)	{
		mActivity = a_activity;
		init();
	}
	
	public ImmManager(Activity a_activity, AlertDialog a_dialog)	{
		mActivity = a_activity;
		mDiaglog = a_dialog;
		init();
	}
	
	private void init()	{
		mDelayHandler = new Handler();
		
		mDelayHandleTask = new Runnable() {
			@Override
			public void run() {
				showForcedIme();
			}
		};
		
		mInputMethodManager = (InputMethodManager)mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		
		mInputFlag =  InputMethodManager.SHOW_IMPLICIT;
	}
	
	public void onPause() {
		if(mDelayHandler.hasMessages(0)) {
			mDelayHandler.removeCallbacks(mDelayHandleTask);
		}
		hideForcedIme();
	}
	
	public void onResume() {
	}
	
	public void showForcedIme() {
		View view = null;
		
		if (mDiaglog == null) {
			view = mActivity.getCurrentFocus();			
		}else {
			view = mDiaglog.getCurrentFocus();
		}
		
		// With no focused view there is nothing to attach the keyboard to, so the call does
		// nothing.
		if(view != null) {
			mInputMethodManager.showSoftInput(view, mInputFlag);
		}
	}
	
	public void showDelayedIme()	{
		mDelayHandler.postDelayed(mDelayHandleTask, DELAY_TIME);
	}
	
	public void hideForcedIme() {
		View view = null;
		
		if (mDiaglog == null) {
			view = mActivity.getCurrentFocus();			
		}else {
			view = mDiaglog.getCurrentFocus();
		}
		
		mDelayHandler.removeCallbacks(mDelayHandleTask);
		
		if(view == null || view.getWindowToken() == null)
			return;
		
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public void resetImeParameter(Activity a_activity, AlertDialog a_dialog)	{
		mActivity = a_activity;
		mDiaglog = a_dialog;
	}

	/**
	 * Replaces only the activity; any dialog set earlier stays the source of focus.
	 */
	public void resetImeParameter(Activity a_activity)	{
		mActivity = a_activity;
	}
}
