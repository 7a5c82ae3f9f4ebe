package com.privenex.httpmodule.http.monitor;

import android.os.Handler;
import android.os.Looper;

import com.privenex.httpmodule.define.PoServerResponseCode;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.status.PoResultStatusData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's service status (normal, maintenance scheduled or in progress). Once started it
 * asks status/1/get right away and again at each interval while the application is in the
 * foreground. While maintenance is in progress the client operator answers requests locally with
 * the last status instead of sending them.
 */
public class PoLinkHttpServiceStatusMonitor implements PoLinkHttpInterface.OnHttpStatusResultListener {

	/** When set, IHttpStatusGet asks the test status server instead of the configured one. */
	public static boolean SERVICE_STATUS_MONITOR_FOR_TEST = false;

	private static final long MONITOR_INTERVAL = 5 * 60 * 1000;

	/**
	 * The last status the server reported; statusCode starts as NORMAL_SERVICE_STATUS.
	 */
	public static class PoLinkServiceStatusInfo {
		public int statusCode = PoServerResponseCode.NORMAL_SERVICE_STATUS;
		public long startTime;
		public long endTime;

		/** The status as a server answer, with the status code as its resultCode. */
		public JSONObject toJSONObject() {
			JSONObject json = new JSONObject();
			try {
				json.put("resultCode", statusCode);
				json.put("startTime", startTime);
				json.put("endTime", endTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}

	private final PoLinkServiceStatusInfo mStatusInfo = new PoLinkServiceStatusInfo();
	private Handler mHandler;
	private boolean mIsMonitoring = false;
	private boolean mIsForeground = true;

	private final Runnable mCheckRunnable = new Runnable() {
		@Override
		public void run() {
			if (!mIsMonitoring)
				return;
			if (mIsForeground)
				requestStatus();
			mHandler.postDelayed(this, MONITOR_INTERVAL);
		}
	};

	private void requestStatus() {
		PoLinkHttpInterface.getInstance().setOnStatusResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpStatusGet();
	}

	public synchronized void startMonitor() {
		if (mHandler == null)
			mHandler = new Handler(Looper.getMainLooper());
		mIsMonitoring = true;
		mHandler.removeCallbacks(mCheckRunnable);
		mHandler.post(mCheckRunnable);
	}

	public synchronized void stopMonitor() {
		mIsMonitoring = false;
		if (mHandler != null)
			mHandler.removeCallbacks(mCheckRunnable);
	}

	/**
	 * Coming back to the foreground checks at once rather than waiting for the next interval.
	 */
	public synchronized void setIsApplicationForeground(boolean isForeground) {
		boolean cameForward = isForeground && !mIsForeground;
		mIsForeground = isForeground;
		if (cameForward && mIsMonitoring)
			requestStatus();
	}

	/**
	 * True while a maintenance is in progress or the server reports its temporary error state.
	 */
	public boolean getIsServiceOnManagement() {
		int code = mStatusInfo.statusCode;
		return code == PoServerResponseCode.IN_PROGRESS_REGULAR_MAINTENANCE
				|| code == PoServerResponseCode.IN_PROGRESS_TEMPORARY_MAINTENANCE
				|| code == PoServerResponseCode.TEMPORARY_ERROR_STATUS_BEFORE_SETTING_MAINTENANCE;
	}

	public PoLinkServiceStatusInfo getServiceStatusInfo() {
		return mStatusInfo;
	}

	@Override
	public void OnStatusResult(PoResultStatusData data) {
		mStatusInfo.statusCode = data.resultCode;
		mStatusInfo.startTime = data.startTime;
		mStatusInfo.endTime = data.endTime;
	}

	/**
	 * A failed status request keeps the last known status.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode) {
	}
}
