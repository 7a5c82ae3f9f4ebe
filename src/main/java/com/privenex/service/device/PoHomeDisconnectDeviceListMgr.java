/*
 * Home-screen variant of the disconnect list manager. It ticks devices past the user's total,
 * mobile or PC limit, leaving the requesting device unticked, and moves the requester to the top
 * of the mobile list. Each tick also raises the matching inherited minimum counter by one.
 */
package com.privenex.service.device;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.service.device.data.PoUserDeviceInfo;

import java.util.ArrayList;

public class PoHomeDisconnectDeviceListMgr extends PoDisconnectDeviceListMgr {

	public PoHomeDisconnectDeviceListMgr(PoUserDeviceInfo deviceInfo) {
		super(deviceInfo);
	}

	@Override
	public void checkTotalDisconnectDevice(ArrayList<UIDeviceInfo> devices) {

		if (devices == null || devices.isEmpty()) {
			return;
		}

		for (int idx = 0; idx < devices.size(); idx++) {
			UIDeviceInfo deviceInfo = devices.get(idx);
			// idx > limit - 1 means idx >= limit. With totalLimit 2 and five devices, indices 2, 3
			// and 4 are ticked and mTotalDisconnectMin grows by 3; a requester at such an index is
			// neither ticked nor counted.
			if (idx > mUserDeviceInfo.totalLimit - 1 && !deviceInfo.isRequester()) {
				deviceInfo.setChecked(true);
				mTotalDisconnectMin++;
			}
		}
	}

	@Override
	public void checkMobileDisconnectDeivce(ArrayList<UIDeviceInfo> devices) {
		if (devices == null || devices.isEmpty()) {
			return;
		}

		for (int idx = 0; idx < devices.size(); idx++) {
			UIDeviceInfo deviceInfo = devices.get(idx);

			if (idx > mUserDeviceInfo.mobileLimit - 1 && !deviceInfo.isRequester()) {
				deviceInfo.setChecked(true);
				mMobileDisconnectMin++;
			}
		}
	}

	@Override
	public void checkPcDisconnectDevice(ArrayList<UIDeviceInfo> devices) {
		if (devices == null || devices.isEmpty()) {
			return;
		}

		for (int idx = 0; idx < devices.size(); idx++) {
			UIDeviceInfo deviceInfo = devices.get(idx);

			if (idx > mUserDeviceInfo.pcLimit - 1 && !deviceInfo.isRequester()) {
				deviceInfo.setChecked(true);
				mPcDisonnectMin++;
			}
		}
	}

	@Override
	public void sortMobileList(ArrayList<UIDeviceInfo> srcList) {
		// Works on a copy so the first requester found can be pulled out and the rest sorted, then
		// refills srcList in place because the caller keeps using the same list object. With no
		// requester, the list is simply sorted.
		ArrayList<UIDeviceInfo> devices = (ArrayList<UIDeviceInfo>) srcList.clone();
		UIDeviceInfo requester = null;
		for (UIDeviceInfo deviceInfo : devices) {
			if (deviceInfo.isRequester()) {
				requester = deviceInfo;
				break;
			}
		}

		devices.remove(requester);

		sortDeviceList(devices);
		srcList.clear();
		if (requester != null) {
			srcList.add(requester);
		}
		srcList.addAll(devices);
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
		// Returns the inherited list itself, not a copy, so a caller's changes reach the manager.
		return mDisconnectInfoList;
	}
}
