package com.privenex.service.device;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.service.device.data.PoUserDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Keeps the devices selected for disconnection against the user's device limits. The limit checks
 * of a subclass pre-select the devices beyond a limit and count them as the minimum to disconnect;
 * disconnecting is possible once each minimum is met. With separate mobile and PC limits the two
 * groups are checked apart ("split"), otherwise against the total limit.
 */
public abstract class PoDisconnectDeviceListMgr {

	protected final PoUserDeviceInfo mUserDeviceInfo;

	protected int mTotalDisconnectMin;
	protected int mMobileDisconnectMin;
	protected int mPcDisonnectMin;

	protected final ArrayList<String> mDisconnectMobileList = new ArrayList<>();
	protected final ArrayList<String> mDisconnectPcList = new ArrayList<>();
	protected final ArrayList<UIDeviceInfo> mDisconnectInfoList = new ArrayList<>();

	public PoDisconnectDeviceListMgr(PoUserDeviceInfo deviceInfo) {
		mUserDeviceInfo = deviceInfo;
	}

	public abstract void checkTotalDisconnectDevice(ArrayList<UIDeviceInfo> devices);

	public abstract void checkMobileDisconnectDeivce(ArrayList<UIDeviceInfo> devices);

	public abstract void checkPcDisconnectDevice(ArrayList<UIDeviceInfo> devices);

	public abstract void sortMobileList(ArrayList<UIDeviceInfo> devices);

	public abstract ArrayList<String> getSelectDeviceIdList();

	public abstract ArrayList<UIDeviceInfo> getSelectDeviceInfoList();

	public boolean isSplitDisconnect() {
		return !(mUserDeviceInfo.totalLimit == mUserDeviceInfo.mobileLimit && mUserDeviceInfo.totalLimit == mUserDeviceInfo.pcLimit);
	}

	public ArrayList<UIDeviceInfo> getMobileDeviceList(ArrayList<UIDeviceInfo> devices) {
		ArrayList<UIDeviceInfo> list = new ArrayList<>();
		for (UIDeviceInfo device : devices)
			if (device.isMobileType()) list.add(device);
		return list;
	}

	public ArrayList<UIDeviceInfo> getPcDeviceList(ArrayList<UIDeviceInfo> devices) {
		ArrayList<UIDeviceInfo> list = new ArrayList<>();
		for (UIDeviceInfo device : devices)
			if (!device.isMobileType()) list.add(device);
		return list;
	}

	/** Most recently used first, so the devices beyond a limit are the least recently used. */
	public void sortDeviceList(ArrayList<UIDeviceInfo> devices) {
		Collections.sort(devices, new Comparator<UIDeviceInfo>() {
			@Override
			public int compare(UIDeviceInfo lhs, UIDeviceInfo rhs) {
				return Long.compare(rhs.getLastAccessTime(), lhs.getLastAccessTime());
			}
		});
	}

	public void addDisonnectDeviceId(UIDeviceInfo device) {
		ArrayList<String> list = device.isMobileType() ? mDisconnectMobileList : mDisconnectPcList;
		if (!list.contains(device.getDeviceId())) {
			list.add(device.getDeviceId());
			mDisconnectInfoList.add(device);
		}
	}

	public void removeDeviceId(UIDeviceInfo device) {
		(device.isMobileType() ? mDisconnectMobileList : mDisconnectPcList).remove(device.getDeviceId());
		mDisconnectInfoList.remove(device);
	}

	public int getMobileSelectCount() {
		return mDisconnectMobileList.size();
	}

	public int getPcSelectCount() {
		return mDisconnectPcList.size();
	}

	public int getSelectDeviceCount() {
		return mDisconnectMobileList.size() + mDisconnectPcList.size();
	}

	public boolean isDisconnectState() {
		if (getSelectDeviceCount() == 0) return false;
		if (isSplitDisconnect())
			return getMobileSelectCount() >= mMobileDisconnectMin && getPcSelectCount() >= mPcDisonnectMin;
		return getSelectDeviceCount() >= mTotalDisconnectMin;
	}
}
