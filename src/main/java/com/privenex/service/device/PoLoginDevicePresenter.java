/*
 * Builds the login-time device list inside a given LinearLayout: a mobile header and rows, then a
 * PC header and rows, each row with a checkbox for choosing devices to disconnect. Sorting,
 * pre-ticking and the selection live in a PoLoginDisconnectDeviceListMgr. Each row keeps its
 * device, view, container and checkbox in a DeviceViewHolder, set as the tag of those views so the
 * listeners can reach them. updateDeviceListView registers pre-ticked devices and reports through
 * the callback, and later checkbox changes update the manager and call the callback again.
 */
package com.privenex.service.device;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.office.link.R;
import com.privenex.service.device.data.PoUserDeviceInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;

import java.util.ArrayList;

/**
 * 로그인 시 사용하는 기기 목록 Presenter
 */
public class PoLoginDevicePresenter implements IPoDevicePresenter {

	private Activity mActivity;
	private LinearLayout mLlDevices;
	private PoDisconnectDeviceListMgr mDeviceListMgr;
	private DevicePresenterCallback mCallback;

	private TextView mTvMobileSection;
	private TextView mTvPcSection;

	public PoLoginDevicePresenter(Activity activity, LinearLayout llDevices, PoUserDeviceInfo userDeviceInfo) {
		this.mDeviceListMgr = new PoLoginDisconnectDeviceListMgr(userDeviceInfo);
		this.mActivity = activity;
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
		// Unlike the home list, the whole list is sorted once before splitting and sortMobileList
		// is not used. Each part is then ticked by position against its own limit before the rows
		// are built.
		if(mDeviceListMgr.isSplitDisconnect()) {	// mobile, pc 분리 해제 UI
			mDeviceListMgr.sortDeviceList(devices);
			mobileDeviceList = mDeviceListMgr.getMobileDeviceList(devices);
			pcDeviceList = mDeviceListMgr.getPcDeviceList(devices);

			mDeviceListMgr.checkMobileDisconnectDeivce(mobileDeviceList);
			mDeviceListMgr.checkPcDisconnectDevice(pcDeviceList);

			addMobileList(mobileDeviceList);
			addPcList(pcDeviceList);
		} else {	// 통합 해제 UI
			mDeviceListMgr.sortDeviceList(devices);
			// One total limit applies here, so ticking happens on the full sorted list before it
			// is split for display.
			mDeviceListMgr.checkTotalDisconnectDevice(devices);
			mobileDeviceList = mDeviceListMgr.getMobileDeviceList(devices);
			pcDeviceList = mDeviceListMgr.getPcDeviceList(devices);

			addMobileList(mobileDeviceList);
			addPcList(pcDeviceList);
		}

		// Replaces each header's initial selected-count text with the number of devices in that
		// section.
		if(mobileDeviceList.size() > 0){
			updateMobileSectionText(mobileDeviceList.size());
		}

		if(pcDeviceList.size() > 0){
			updatePcSectionText(pcDeviceList.size());
		}

		// Reported after all rows exist, because building ticked rows has already registered them
		// with the manager.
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
		addDeviceList(devices);
	}

	private void addMobileSectionLayout(){
		View sectionLayout = mActivity.getLayoutInflater().inflate(R.layout.login_device_section, null);
		mTvMobileSection = (TextView)sectionLayout.findViewById(R.id.tvSectionTitle);
		mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getMobileSelectCount()));

		mLlDevices.addView(sectionLayout);
	}


	private void updateMobileSectionText(int count){
		if(mTvMobileSection != null){
			mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, count));
		}
	}

	private void addPcList(ArrayList<UIDeviceInfo> devices){
		if (devices == null || devices.isEmpty())
			return;
		addPCSectionLayout();
		addDeviceList(devices);
	}

	private void addPCSectionLayout(){
		View sectionLayout = mActivity.getLayoutInflater().inflate(R.layout.login_device_section, null);
		mTvPcSection = (TextView)sectionLayout.findViewById(R.id.tvSectionTitle);
		mTvPcSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getPcSelectCount()));
		// Moves the PC header down by 50 passed through DeviceUtil.convertDpToPixel and cast to
		// int. The cast requires the title's layout params to be LinearLayout.LayoutParams, and
		// that same params object is then set on the section root.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvPcSection.getLayoutParams();
		params.topMargin = (int)DeviceUtil.convertDpToPixel(50);
		sectionLayout.setLayoutParams(params);

		mLlDevices.addView(sectionLayout);
	}

	private void updatePcSectionText(int count){
		if(mTvPcSection != null){
			mTvPcSection.setText(mActivity.getString(R.string.device_section_pc, count));
		}
	}

	private void addDeviceList(ArrayList<UIDeviceInfo> deviceList) {

		if (deviceList == null || deviceList.size() == 0) {
			return;
		}

		// Rows are appended to mLlDevices in list order; the holder is used here only to reach the
		// row view.
		DeviceViewHolder newViewHolder = null;
		int deviceCount = deviceList.size();
		for (int i = 0; i < deviceCount; i++) {
			newViewHolder = makeDeviceHolder(deviceList.get(i), deviceList.get(i).isChecked());
			mLlDevices.addView(newViewHolder.mView);
		}
	}

	private DeviceViewHolder makeDeviceHolder(UIDeviceInfo deviceInfo, boolean checked) {

		// The holder is set as the tag of the root, the container and the checkbox, so any of them
		// leads back to the same device and views.
		DeviceViewHolder holder = new DeviceViewHolder();
		View deviceLayout = mActivity.getLayoutInflater().inflate(R.layout.list_item_disconnect_device, null);
		TextView tvDeviceName = (TextView) deviceLayout.findViewById(R.id.tvName);
		RelativeLayout rlContainer = (RelativeLayout) deviceLayout.findViewById(R.id.rlContainer);
		CheckBox cbCheck = (CheckBox)deviceLayout.findViewById(R.id.cbCheck);

		holder.mDevice = deviceInfo;
		holder.mView = deviceLayout;
		holder.mRlContainer = rlContainer;
		holder.mCbCheck = cbCheck;

		tvDeviceName.setText(deviceInfo.getDeviceName());
		FontUtils.setRobotoFont(mActivity, tvDeviceName, FontUtils.RobotoFontType.LIGHT);
		deviceLayout.setTag(holder);
		rlContainer.setTag(holder);
		cbCheck.setTag(holder);


		// A requester row is forced unchecked, hides its checkbox and has its container disabled;
		// both listeners below also skip it, so it never joins the selection.
		if(deviceInfo.isRequester()) {
			cbCheck.setChecked(false);
			cbCheck.setVisibility(View.GONE);
			rlContainer.setEnabled(false);
		} else {
			// This is set before the listener is attached, so no onCheckDevice fires during the
			// build.
			cbCheck.setChecked(checked);
		}

		// Registration reads the device's own flag, set earlier by the check methods, rather than
		// the checkbox state.
		if(deviceInfo.isChecked()){
			mDeviceListMgr.addDisonnectDeviceId(deviceInfo);
		}

		rlContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A row click only flips the checkbox; the checkbox listener then updates the
				// manager, the highlight and the callback.
				DeviceViewHolder viewHolder = (DeviceViewHolder) view.getTag();
				if (!viewHolder.mDevice.isRequester()) {
					viewHolder.mCbCheck.setChecked(!viewHolder.mCbCheck.isChecked());
				}
			}
		});

		cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DeviceViewHolder viewHolder = (DeviceViewHolder) buttonView.getTag();
				if (!viewHolder.mDevice.isRequester()) {
					// Only the row highlight and the manager's selection change here; the device's
					// own checked flag is left as it was.
					viewHolder.mRlContainer.setSelected(isChecked);

					if (isChecked) {
						mDeviceListMgr.addDisonnectDeviceId(viewHolder.mDevice);
					} else {
						mDeviceListMgr.removeDeviceId(viewHolder.mDevice);
					}

					if (mCallback != null) {
						mCallback.onCheckDevice(mDeviceListMgr.isDisconnectState(), mDeviceListMgr.getSelectDeviceCount());
					}
				}

			}
		});

		return holder;
	}
}
