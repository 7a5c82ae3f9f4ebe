/*
 * Builds the home-screen device list as rows inside a given LinearLayout, grouped under a mobile
 * header and a PC header, where the user ticks devices to disconnect. Sorting, splitting by type,
 * pre-ticking devices beyond the user's limits and keeping the selection are all handed to a
 * PoHomeDisconnectDeviceListMgr created in the constructor. updateDeviceListView drives the build:
 * it prepares the lists, inflates headers and rows, then reports the selection through the
 * callback. After that, each checkbox change updates the manager and calls the callback again, and
 * callers read the final selection through the two getters.
 */
package com.privenex.service.device;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.office.link.R;
import com.privenex.service.device.data.PoUserDeviceInfo;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;

/**
 * 기기 목록 Presenter
 */
public class PoHomeDevicePresenter implements IPoDevicePresenter {

	private Activity mActivity;
	private LinearLayout mLlDevices;
	/**
	 * Holds the selection: rows are added to and removed from it as they are built and toggled,
	 * and its counts feed the headers and the callback.
	 */
	private PoDisconnectDeviceListMgr mDeviceListMgr;
	private DevicePresenterCallback mCallback;

	/**
	 * Set each time a section header is inflated so its text can be rewritten later; it stays null
	 * while the matching list is empty, which the update methods check.
	 */
	private TextView mTvMobileSection;
	private TextView mTvPcSection;

	public PoHomeDevicePresenter(Activity activity, LinearLayout llDevices, PoUserDeviceInfo userDeviceInfo) {
		this.mDeviceListMgr = new PoHomeDisconnectDeviceListMgr(userDeviceInfo);
		this.mActivity = activity;
		// updateDeviceListView only appends to this layout and never removes existing children.
		this.mLlDevices = llDevices;

	}

	@Override
	public void setDevicePresenterCallback(DevicePresenterCallback callback) {
		this.mCallback = callback;
	}

	@Override
	public void updateDeviceListView(ArrayList<UIDeviceInfo> devices) {

		ArrayList<UIDeviceInfo> mobileDeviceList = null;
		ArrayList<UIDeviceInfo> pcDeviceList = null;
		// Each type is sorted before it is ticked because the check methods tick by position, so
		// the order decides which devices past the mobile or PC limit are proposed. Ticking must
		// also come before addMobileList/addPcList, since rows read isChecked when they are built.
		if(mDeviceListMgr.isSplitDisconnect()) {	// mobile, pc 분리 해제 UI
			mobileDeviceList = mDeviceListMgr.getMobileDeviceList(devices);
			mDeviceListMgr.sortMobileList(mobileDeviceList);
			mDeviceListMgr.checkMobileDisconnectDeivce(mobileDeviceList);
			addMobileList(mobileDeviceList);

			pcDeviceList = mDeviceListMgr.getPcDeviceList(devices);
			mDeviceListMgr.sortDeviceList(pcDeviceList);
			mDeviceListMgr.checkPcDisconnectDevice(pcDeviceList);
			addPcList(pcDeviceList);
		} else {	// 통합 해제 UI
			// In combined mode one total limit covers all devices, so the whole list is sorted and
			// ticked first and only split by type afterwards for display.
			mDeviceListMgr.sortDeviceList(devices);
			mDeviceListMgr.checkTotalDisconnectDevice(devices);
			mobileDeviceList = mDeviceListMgr.getMobileDeviceList(devices);
			pcDeviceList = mDeviceListMgr.getPcDeviceList(devices);

			addMobileList(mobileDeviceList);
			addPcList(pcDeviceList);
		}

		// Replaces the header text, first filled with the manager's selected count, with the
		// number of devices in the section; for example, 3 mobile devices with 1 ticked shows 3.
		if(mobileDeviceList.size() > 0){
			updateMobileSectionText(mobileDeviceList.size());
		}

		if(pcDeviceList.size() > 0){
			updatePcSectionText(pcDeviceList.size());
		}

		// Reported once all rows exist, because building a ticked row registers it with the
		// manager and so changes both the disconnect state and the count.
		if(mCallback != null) {
			mCallback.onUpdateDeviceList(mDeviceListMgr.isDisconnectState(), mDeviceListMgr.getSelectDeviceCount());
		}
	}

	@Override
	public ArrayList<String> getDisconnectDeviceIdList() {
		return mDeviceListMgr.getSelectDeviceIdList();
	}

	@Override
	public ArrayList<UIDeviceInfo> getDisconnectDeviceInfoList() {
		return mDeviceListMgr.getSelectDeviceInfoList();
	}

	private void addMobileList(ArrayList<UIDeviceInfo> devices){
		if (devices == null || devices.isEmpty())
			return;
		addMobileSectionLayout();

		for (int idx = 0; idx < devices.size(); idx++) {
			UIDeviceInfo deviceInfo = devices.get(idx);
			addDeviceLayout(deviceInfo, deviceInfo.isChecked());
		}
	}

	private void addPcList(ArrayList<UIDeviceInfo> devices){
		if (devices == null || devices.isEmpty())
			return;
		addPCSectionLayout();
		for (int idx = 0; idx < devices.size(); idx++) {
			UIDeviceInfo deviceInfo = devices.get(idx);
			addDeviceLayout(deviceInfo, deviceInfo.isChecked());
		}
	}

	private void addMobileSectionLayout(){
		View sectionLayout = mActivity.getLayoutInflater().inflate(R.layout.list_item_device_section, null);
		mTvMobileSection = (TextView)sectionLayout.findViewById(R.id.tvSectionTitle);
		mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getMobileSelectCount()));

		mLlDevices.addView(sectionLayout);
	}

	private void addPCSectionLayout(){
		View sectionLayout = mActivity.getLayoutInflater().inflate(R.layout.list_item_device_section, null);
		mTvPcSection = (TextView)sectionLayout.findViewById(R.id.tvSectionTitle);
		mTvPcSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getPcSelectCount()));

		mLlDevices.addView(sectionLayout);
	}

	private void updateMobileSectionText(int count){
		if(mTvMobileSection != null){
			mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, count));
		}
	}

	private void updatePcSectionText(int count){
		if(mTvPcSection != null){
			mTvPcSection.setText(mActivity.getString(R.string.device_section_pc, count));
		}
	}


	/**
	 * Inflates one row and wires it up. The container and the checkbox both carry the device as
	 * their tag, so the listeners read the device from the view that was touched.
	 */
	private void addDeviceLayout(UIDeviceInfo deviceInfo, boolean checked) {
		View deviceLayout = mActivity.getLayoutInflater().inflate(R.layout.list_item_device_disconnect_by_expired, null);
		final RelativeLayout rlContainer = (RelativeLayout) deviceLayout.findViewById(R.id.rlContainer);
		ImageView ivDeviceIcon = (ImageView) deviceLayout.findViewById(R.id.ivDeviceIcon);
		TextView tvDeviceName = (TextView) deviceLayout.findViewById(R.id.tvDeviceName);
		TextView tvConnectTime = (TextView) deviceLayout.findViewById(R.id.tvConnectTime);
		final CheckBox cbDeviceCheck = (CheckBox) deviceLayout.findViewById(R.id.cbDeviceCheck);

		rlContainer.setTag(deviceInfo);
		cbDeviceCheck.setTag(deviceInfo);
		cbDeviceCheck.setFocusable(false);

		ivDeviceIcon.setImageResource(PoLinkServiceUtil.getDeviceImage(deviceInfo.getDeviceType()));
		tvDeviceName.setText(deviceInfo.getDeviceName());
		// The requester row shows a fixed label instead of a time and has no visible checkbox.
		if(deviceInfo.isRequester()) {
			tvConnectTime.setText(R.string.disconnect_device_device_requester);
			cbDeviceCheck.setVisibility(View.GONE);
		} else {
			// The 1000L literal makes the product long; 1,700,000,000 becomes 1,700,000,000,000,
			// which would overflow an int.
			tvConnectTime.setText(StringUtil.convertSystemFormat(deviceInfo.getLastAccessTime()*1000L));
		}


		// This runs before the checkbox listener is attached below, so setChecked here does not
		// run onCheckedChanged and no onCheckDevice fires while the list is built.
		if(checked){
			mDeviceListMgr.addDisonnectDeviceId(deviceInfo);
			cbDeviceCheck.setChecked(checked);
			rlContainer.setSelected(checked);
		}

		cbDeviceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIDeviceInfo deviceInfo = (UIDeviceInfo)buttonView.getTag();
				if(deviceInfo.isRequester()) {
					return;
				}
				// The manager and the device's own flag are updated together, so both agree on
				// which devices are ticked.
				if(isChecked) {
					mDeviceListMgr.addDisonnectDeviceId(deviceInfo);
					deviceInfo.setChecked(true);
				} else {
					mDeviceListMgr.removeDeviceId(deviceInfo);
					deviceInfo.setChecked(false);
				}

				rlContainer.setSelected(isChecked);
				if(mCallback != null) {
					mCallback.onCheckDevice(mDeviceListMgr.isDisconnectState(), mDeviceListMgr.getSelectDeviceCount());
				}
			}
		});

		rlContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIDeviceInfo deviceInfo = (UIDeviceInfo)v.getTag();
				if(deviceInfo.isRequester()) {
					return;
				}

				// Only the device flag is flipped here. setChecked on the checkbox then fires
				// onCheckedChanged, which updates the manager, the highlight and the callback, but
				// only if the box's value actually changes.
				if(!deviceInfo.isChecked()){
					deviceInfo.setChecked(true);
				} else {
					deviceInfo.setChecked(false);
				}

				cbDeviceCheck.setChecked(deviceInfo.isChecked());
			}
		});

		mLlDevices.addView(deviceLayout);

	}
}
