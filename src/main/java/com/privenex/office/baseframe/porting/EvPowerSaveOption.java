/*
 * Offers resume and pause hooks for a power-saving option; both hooks have empty bodies and change
 * no settings.
 */
package com.privenex.office.baseframe.porting;

import android.content.Context;

public class EvPowerSaveOption {
	static final String TAG = "EvPowerSaveOption";
	static final String KEY_MAXIMUM_POWER_SAVING_MODE = "maximum_power_saving";

	public void setPowerSaveOnResume(Context context)
	{
	}
	
	public void setPowerRestoreOnPause(Context context)
	{
	}
}
