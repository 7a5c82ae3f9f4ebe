/*
 * Login variant of the disconnect list manager. It ticks every device whose position is at or past
 * the total, mobile or PC limit, and counts each tick in the inherited minimum counters. Unlike
 * the home variant, it does not skip the requesting device and does not reorder the mobile list.
 */
package com.privenex.service.device;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.service.device.data.PoUserDeviceInfo;

import java.util.ArrayList;

public class PoLoginDisconnectDeviceListMgr extends PoDisconnectDeviceListMgr {

	public PoLoginDisconnectDeviceListMgr(PoUserDeviceInfo deviceInfo) {
		super(deviceInfo);
	}

	@Override
	public void checkTotalDisconnectDevice(ArrayList<UIDeviceInfo> devices) {

		// devices must not be null. A limit of 0 gives devMax -1, so every index is ticked; with
		// totalLimit 5 and 7 devices, indices 5 and 6 are ticked and mTotalDisconnectMin rises by
		// 2.
		int devMax = mUserDeviceInfo.totalLimit - 1;
		for (int i = 0; i < devices.size(); i++) {
			if (i > devMax) {
				UIDeviceInfo deviceInfo = devices.get(i);
				deviceInfo.setChecked(true);
				mTotalDisconnectMin++;
			}
		}
	}

	@Override
	public void checkMobileDisconnectDeivce(ArrayList<UIDeviceInfo> devices) {

		int devMax = mUserDeviceInfo.mobileLimit - 1;
		for (int i = 0; i < devices.size(); i++) {
			// Indexes above mobileLimit - 1 are marked. For example, with mobileLimit 3, index 3
			// and up are checked.
			if (i > devMax) {
				UIDeviceInfo deviceInfo = devices.get(i);
				deviceInfo.setChecked(true);
				mMobileDisconnectMin++;
			}
		}
	}

	@Override
	public void checkPcDisconnectDevice(ArrayList<UIDeviceInfo> devices) {

		// Same rule for PC: with pcLimit 1, every PC device after the first is ticked and counted
		// in mPcDisonnectMin.
		int devMax = mUserDeviceInfo.pcLimit - 1;
		for (int i = 0; i < devices.size(); i++) {
			if (i > devMax) {
				UIDeviceInfo deviceInfo = devices.get(i);
				deviceInfo.setChecked(true);
				mPcDisonnectMin++;
			}
		}
	}

	@Override
	public void sortMobileList(ArrayList<UIDeviceInfo> devices) {
		// do nothing
	}

	@Override
	public ArrayList<String> getSelectDeviceIdList() {

		// Builds a new list on each call, with mobile ids before PC ids.
		ArrayList<String> devices = new ArrayList<>();
		devices.addAll(mDisconnectMobileList);
		devices.addAll(mDisconnectPcList);

		return devices;
	}

	@Override
	public ArrayList<UIDeviceInfo> getSelectDeviceInfoList() {
		// Returns the inherited list itself rather than a copy.
		return mDisconnectInfoList;
	}
}
