/*
 * Keeps display and list settings in one private SharedPreferences file behind a lazily created
 * singleton. setPivotLock stores the lock flag with a requested-orientation value derived from the
 * current rotation. While locked, onChangeOrientation feeds that value to setRequestedOrientation,
 * and getOrientation maps it back to a portrait or landscape configuration value. Pivot lock
 * counts only on models where CMModelDefine.isSupportPivotLock() is true. Sort field and smart
 * share size are plain stored integers defaulting to 0 and -1.
 */
package com.privenex.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;

import com.privenex.common.define.CMModelDefine;

public class RuntimeConfig {
	private static final String 	PREFERENCE_FILE_NAME		= "polaris:preferences";
	private static final String 	PREFERENCE_ORIENTATION		= "key_orientation";
	private static final String 	PREFERENCE_PIVOT_LOCK		= "key_pivot_lock";
	private static final String 	PREFERENCE_SORT_FIELD		= "key_sort_field";
	private static final String 	PREFERENCE_SMARTSHARE_SIZE	= "key_smartshare_size";
	
	/**
	 * Created on the first getInstance call and kept in this static field afterwards.
	 */
	private static RuntimeConfig instance = null;
	
	private RuntimeConfig(){}
	
	public static RuntimeConfig getInstance(){
		if(instance == null){
			instance = new RuntimeConfig();
		}
		
		return instance;
	}
	
	public void initializeSetting(Context context){
		// Removing both keys makes isPivotLock false and getOrientation fall back to the current
		// configuration until setPivotLock runs again.
		Editor editor = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0).edit();
		editor.remove(PREFERENCE_PIVOT_LOCK);
		editor.remove(PREFERENCE_ORIENTATION);
		editor.commit();
	}
	
	/**
	 * Combines display rotation with configuration orientation to get a value for
	 * setRequestedOrientation. Example: ROTATION_90 with a landscape configuration gives
	 * SCREEN_ORIENTATION_LANDSCAPE, and ROTATION_0 with a landscape configuration also gives
	 * landscape. ROTATION_180 and ROTATION_270 yield the literal 8 or 9, and a rotation matching
	 * no case returns -1.
	 */
	public int getRequestedOrientationForsetRequestedOrientation(Activity activity){
		int orientation = activity.getResources().getConfiguration().orientation;
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int requested = -1;
		
		switch(rotation){
			case Surface.ROTATION_0:
				if(orientation == Configuration.ORIENTATION_PORTRAIT){
					requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}else{
					requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				}
				break;
			case Surface.ROTATION_90:
				if(orientation == Configuration.ORIENTATION_LANDSCAPE){
					requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				}else{
					requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
				break;
			case Surface.ROTATION_180:
				if(orientation == Configuration.ORIENTATION_PORTRAIT){
					requested = 9;
				}else{
					requested = 8;
				}
				break;
			case Surface.ROTATION_270:
				if(orientation == Configuration.ORIENTATION_LANDSCAPE){
					requested = 8;
				}else{
					requested = 9;
				}
				break;
		}
		return requested;
	}
	
	// isLock == true ? Rotation with current screen orientation ( do not change )
	public void setPivotLock(Activity activity, boolean isLock) {
		int nOrientation = getRequestedOrientationForsetRequestedOrientation(activity);	
		
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
		Editor editor = preferences.edit();
		// The orientation is saved even when unlocking, but onChangeOrientation and getOrientation
		// read it only while the flag is true.
		editor.putBoolean(PREFERENCE_PIVOT_LOCK, isLock);			
		editor.putInt(PREFERENCE_ORIENTATION, nOrientation);		
		editor.commit();	
	}
	
	public boolean isPivotLock(Context context) {
		boolean isPivotLockSetting = false;
		// When the model check fails, the stored flag is never read and the result is false.
		if(CMModelDefine.isSupportPivotLock())
			isPivotLockSetting = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0).getBoolean(PREFERENCE_PIVOT_LOCK, false);
				
		return isPivotLockSetting;
	}
	
	public int getOrientation(Context context) {
		
		// Stored value is a requested-orientation code, while the value returned is a
		// Configuration orientation.
		int orientation = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0).getInt(PREFERENCE_ORIENTATION, 0);
		int nScreenSize = context.getResources().getConfiguration().orientation;
		
		// Locked: landscape or reverse landscape gives ORIENTATION_LANDSCAPE, portrait or reverse
		// portrait gives ORIENTATION_PORTRAIT, and any other stored value keeps the current
		// configuration orientation.
		if( isPivotLock(context) ) {
			switch( orientation ) {
			// 1. Landscape mode
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				nScreenSize = Configuration.ORIENTATION_LANDSCAPE;
				break;
				
			// 2. Portrait mode
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				nScreenSize = Configuration.ORIENTATION_PORTRAIT;
				break;
			}
		}
		
		return nScreenSize;
	}
	
	public void setSortField(Context context, int nField) {
		
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
		Editor editor = preferences.edit();
		editor.putInt(PREFERENCE_SORT_FIELD, nField);			
		editor.commit();
	}
	
	public int getSortField(Context context)	{
		return context.getSharedPreferences(PREFERENCE_FILE_NAME, 0).getInt(PREFERENCE_SORT_FIELD, 0);
	}
	
	public void onChangeOrientation(Activity activity) {
		// Stays -1 when unlocked, and that -1 is what setRequestedOrientation receives.
		int nOrientation = -1;
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
		if(isPivotLock(activity)) {
			nOrientation = preferences.getInt(PREFERENCE_ORIENTATION, 0);
		}

		activity.setRequestedOrientation(nOrientation);
	}
	
	// Smart Share
	public void setSmartShare(Activity activity, int nSize) {
	
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
		Editor editor = preferences.edit();
		editor.putInt(PREFERENCE_SMARTSHARE_SIZE, nSize);			
		editor.commit();
	}
	
	public int getSmartShare(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
		
		// Gives -1 until setSmartShare has stored a size.
		return preferences.getInt(PREFERENCE_SMARTSHARE_SIZE, -1);
	}
	
	// Not supported
	public void setSmartShareResolution(Context context, int mode) {
	}
	
	// Not supported
	public int getSmartShareResolution(Context context) {
		return 0;
	}
	
	public boolean isUserRegistrationDone(Context a_context)	{
		// Returns false for any context.
		return false;
	}
}
