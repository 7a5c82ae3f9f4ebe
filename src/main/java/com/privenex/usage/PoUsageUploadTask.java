/*
 * Sends stored usage records to the server in batches of at most 50 and removes each accepted
 * batch from the database. uploadUsage fills a queue and sends the first batch. The result
 * callback then deletes that batch's rows and sends the next one, so only one batch is in flight,
 * and mCurrentRequestUsageData marks it. Failures stop the chain and either clear the queue or
 * delete all stored rows.
 */
package com.privenex.usage;

import android.content.Context;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.usage.PoRequestUsageActionData;
import com.privenex.httpmodule.resultdata.Usage.PoResultAddUsageData;
import com.privenex.usage.data.PoUsageData;
import com.privenex.usage.data.PoUsageDataUtil;
import com.privenex.usage.database.PoUsageDBManager;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PoUsageUploadTask implements PoLinkHttpInterface.OnHttpAddUsageResultListener {
	
	private static final int UPLOAD_USAGE_DATA_LIMIT_COUNT = 50;
	
	private Queue<PoUsageData> mRequestUsageDataQueue = new LinkedList<PoUsageData>();
	/**
	 * Holds the batch awaiting a server reply; null means no batch is in flight.
	 */
	private List<PoUsageData> mCurrentRequestUsageData;
	
	private Context mContext;
	private PoUsageDBManager mDBManager;
	
	/**
	 * With this constructor mDBManager stays null, so accepted batches are not removed from any
	 * database.
	 */
	public PoUsageUploadTask(Context context) {
		mContext = context;
	}
	
	public PoUsageUploadTask(Context context, PoUsageDBManager dbManager) {
		mContext = context;
		mDBManager = dbManager;
	}
	
	public void uploadUsage(List<PoUsageData> usageData) {
		if (canUpload(usageData)) {
			// While a batch is in flight nothing is queued; the records stay in the database and go
			// with a later request.
			if (mCurrentRequestUsageData == null) {
				mRequestUsageDataQueue.addAll(usageData);
				requestUploadUsageInQueue();
			}
		}
	}
	
	private void requestUploadUsageInQueue() {
		if (mRequestUsageDataQueue != null && !mRequestUsageDataQueue.isEmpty()) {
			List<PoUsageData> requestUsageActionList = new ArrayList<PoUsageData>();
			// Takes up to 50 records per request. For example, 120 queued records go out as 50, 50
			// and 20 over three successive success callbacks.
			while (!mRequestUsageDataQueue.isEmpty() && requestUsageActionList.size() < UPLOAD_USAGE_DATA_LIMIT_COUNT) {
				requestUsageActionList.add(mRequestUsageDataQueue.poll());
			}
			ArrayList<PoRequestUsageActionData> oReqUsageData = new ArrayList<PoRequestUsageActionData>();
			for (PoUsageData data : requestUsageActionList) {
				oReqUsageData.add(PoUsageDataUtil.convertUsageActionData(data));
			}
			// Registers this task as the add-usage result listener on the shared HTTP interface
			// before each request.
			PoLinkHttpInterface.getInstance().setOnAddUsageResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpAddUsage(oReqUsageData);
			mCurrentRequestUsageData = requestUsageActionList;
		}
	}

	
	private boolean canUpload(List<PoUsageData> usageData) {
		if (usageData == null || usageData.size() == 0 ) {
			return false;
		}
		if (!DeviceUtil.isNetworkEnable(mContext)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void OnHttpAddUsageResult(PoResultAddUsageData oResultUsageData) {
		if (oResultUsageData.resultCode == 0) {
			if (mDBManager != null && mCurrentRequestUsageData != null) {
				ArrayList<Integer> usageDBKeyList = new ArrayList<Integer>();
				for (PoUsageData usageData : mCurrentRequestUsageData) {
					usageDBKeyList.add(usageData.getPKey());
				}
				// If removing by key fails, every stored record is deleted instead.
				boolean isSuccess = mDBManager.removeUsageDatas(usageDBKeyList);
				if (!isSuccess) {
					mDBManager.deleteUsageDataAll();
				}
			}
			// continue upload if there's more data.
			mCurrentRequestUsageData = null;
			requestUploadUsageInQueue();
		} else if (oResultUsageData.resultCode == 114) {
			PoLinkHttpInterface.getInstance().IHttpAccountLogout();
			mRequestUsageDataQueue.clear();
			mCurrentRequestUsageData = null;
		} else {
			// Any other result code deletes all stored rows. The queue is left as it is, and no
			// further batch is sent until uploadUsage runs again.
			if (mDBManager != null) {
				mDBManager.deleteUsageDataAll();
			}
			mCurrentRequestUsageData = null;
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		// A transport failure keeps the database rows and stops the chain; the queued records
		// are dropped and stay in the database.
		mRequestUsageDataQueue.clear();
		mCurrentRequestUsageData = null;
	}
	
}
