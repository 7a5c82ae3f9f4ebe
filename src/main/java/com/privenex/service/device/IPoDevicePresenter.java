package com.privenex.service.device;

import com.privenex.common.polink.UIDeviceInfo;

import java.util.ArrayList;

/**
 * Builds the list of connected devices and keeps the selection of those to disconnect.
 */
public interface IPoDevicePresenter {

	/**
	 * Told whether the selection is enough to disconnect, and how many devices are selected.
	 */
	interface DevicePresenterCallback {
		void onUpdateDeviceList(boolean isDisconnectUsable, int selectDeviceCount);

		void onCheckDevice(boolean isDisconnectUsable, int selectDeviceCount);
	}

	void setDevicePresenterCallback(DevicePresenterCallback callback);

	void updateDeviceListView(ArrayList<UIDeviceInfo> devices);

	ArrayList<String> getDisconnectDeviceIdList();

	ArrayList<UIDeviceInfo> getDisconnectDeviceInfoList();
}
