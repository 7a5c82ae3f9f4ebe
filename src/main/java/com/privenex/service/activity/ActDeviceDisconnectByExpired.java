/*
 * Reads the limits, user level and current device list from the launching intent, then gives them
 * to a device presenter that draws the list into the layout. The presenter reports each selection
 * change through the two callbacks, which enable the disconnect button and put the selected count
 * on it. A press checks the connection and sends the selected device IDs. The reply either
 * refreshes the user info and closes the screen or shows a toast.
 */
package com.privenex.service.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.device.IPoDevicePresenter;
import com.privenex.service.device.PoHomeDevicePresenter;
import com.privenex.service.device.data.PoUserDeviceInfo;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

/**
 * Shown when a plan expired and the account has more devices than the new level allows: the
 * user picks the devices to disconnect, and the screen closes once they are disconnected. The
 * devices beyond the limit come pre-selected.
 */
public class ActDeviceDisconnectByExpired extends ActPoAppCompatBase implements IPoDevicePresenter.DevicePresenterCallback {

	private IPoDevicePresenter mPresenter;
	private Button mBtnDisconnect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_disconnect_by_expired);
		// With no extras, an empty bundle stands in, so every limit reads as 0 and the device list
		// as null instead of failing.
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		int limit = extras.getInt("KEY_DISCONNECT_DEVICE_LIMIT");
		int pcLimit = extras.getInt("KEY_DISCONNECT_PC_LIMIT");
		int mobileLimit = extras.getInt("KEY_DISCONNECT_MOBILE_LIMIT");
		int level = extras.getInt("KEY_DISCONNECT_USER_LEVEL");
		ArrayList<UIDeviceInfo> devices = extras.getParcelableArrayList("KEY_EXIST_DEVICELIST");

		((TextView) findViewById(R.id.tvDescription)).setText(getString(R.string.device_disconnect_by_expired_desc, limit));
		mBtnDisconnect = (Button) findViewById(R.id.btnDisconnect);
		mBtnDisconnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!PoLinkServiceUtil.checkServiceConnection(ActDeviceDisconnectByExpired.this, true, true))
					return;
				// The listener is attached right before each request, so the reply to this request
				// comes back to this screen.
				PoLinkHttpInterface.getInstance().setOnAccountResultListener(mResultListener);
				// mPresenter is read at click time, so it is already set by the end of onCreate.
				PoLinkHttpInterface.getInstance().IHttpAccountDisconnectExpirePay(mPresenter.getDisconnectDeviceIdList());
			}
		});

		mPresenter = new PoHomeDevicePresenter(this, (LinearLayout) findViewById(R.id.llDevices), new PoUserDeviceInfo(level, limit, mobileLimit, pcLimit));
		mPresenter.setDevicePresenterCallback(this);
		// A missing list becomes an empty one, so the presenter always gets a non-null list.
		mPresenter.updateDeviceListView(devices != null ? devices : new ArrayList<UIDeviceInfo>());
	}

	private final PoLinkHttpInterface.OnHttpAccountResultListener mResultListener = new IDeviceChecker() {
		@Override
		public void OnAccountResult(PoAccountResultData data) {
			// The same listener can receive replies to other account requests; only the disconnect
			// reply is handled here.
			if (!"disconnectbyexpiredpay".equals(data.requestSubCategory))
				return;
			if (data.resultCode == 0) {
				// The user info is requested again so the reduced device set is reloaded before
				// the screen closes.
				PoLinkUserInfo.getInstance().requestUserInfo();
				finish();
			} else {
				// The server's result code is placed into the failure message.
				Toast.makeText(ActDeviceDisconnectByExpired.this, getString(R.string.login_fail, data.resultCode), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void OnHttpFail(PoHttpRequestData requestData, int result, String message) {
			Toast.makeText(ActDeviceDisconnectByExpired.this, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
		}
	};

	private void updateButton(boolean isDisconnectUsable, int selectDeviceCount) {
		mBtnDisconnect.setEnabled(isDisconnectUsable);
		mBtnDisconnect.setText(getString(R.string.device_disconnect_button, selectDeviceCount));
	}

	@Override
	public void onUpdateDeviceList(boolean isDisconnectUsable, int selectDeviceCount) {
		updateButton(isDisconnectUsable, selectDeviceCount);
	}

	@Override
	public void onCheckDevice(boolean isDisconnectUsable, int selectDeviceCount) {
		updateButton(isDisconnectUsable, selectDeviceCount);
	}

	/** The devices are over the limit: leaving without disconnecting is not possible. */
	@Override
	public void onBackPressed() {
		// The whole task goes to the background and this screen is not finished, so it is still
		// there when the app comes back.
		moveTaskToBack(true);
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag lets this screen be shown again the next time it is needed.
		PoLinkUserInfo.setIsDisConnectDeviceShow(false);
		super.onDestroy();
	}
}
