package com.privenex.service.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.privenex.common.polink.UIDeviceInfo;

/**
 * The views of one row of the login device list and the device it shows.
 */
public class DeviceViewHolder {
	public UIDeviceInfo mDevice;
	public View mView;
	public RelativeLayout mRlContainer;
	public CheckBox mCbCheck;
}
