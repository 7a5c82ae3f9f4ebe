/*
 * Base class for loaders that request an ad view for one show location and request it again on a
 * timer. The constructor creates a PoScheduler, registers this loader as its listener and then
 * calls the subclass's createADInterface. Subclasses implement requestADView and the load
 * callbacks, and call startRefresh after each load to schedule the next OnTick.
 */
package com.privenex.service.advertisement;

import android.content.Context;
import android.view.View;

import com.privenex.advertisement.POAdvertisementInterface;
import com.privenex.advertisement.PoAdLogUtils;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.service.schedule.PoScheduler;

public abstract class PoADViewLoader implements POAdvertisementInterface.AdViewLoadResultListener, PoScheduler.PoScheduleListener{

	public static final String TAG = PoADViewLoader.class.getSimpleName();

	protected Context mContext;
	protected View mLoadAdView;

	protected PoAdvertisementGroupInfo.PoAdShowLocation mShowLocation;
	protected PoAdvertisementGroupInfo mAdGroupInfo;
	protected POAdvertisementInterface mADInterface;
	protected EStorageType mStorageType = EStorageType.FileBrowser;
	protected PoScheduler mScheduler;

	protected POAdvertisementInterface.AdViewLoadResultListener mAdViewLoadListener;
	protected PoScheduler.PoScheduleListener mAdScheduleListener;

	public PoADViewLoader(Context context, PoAdvertisementGroupInfo.PoAdShowLocation showLocation) {
		mContext = context;
		mShowLocation = showLocation;
		mScheduler = new PoScheduler();
		// createADInterface runs here, before any subclass constructor body, so implementations
		// may rely only on fields the base has already set, such as mContext and mShowLocation.
		initScheduler();
		createADInterface();
	}

	public void setAdViewLoadListener( POAdvertisementInterface.AdViewLoadResultListener listener){
		mAdViewLoadListener = listener;
	}

	public void setAdScheduleListener(PoScheduler.PoScheduleListener listener) {
		mAdScheduleListener = listener;
	}

	public View getAdView(){
		return mLoadAdView;
	}

	public void initScheduler() {
		mScheduler.setListener(this);
	}

	/**
	 * Along with cancelling the pending schedule, this undoes the registration made by
	 * initScheduler.
	 */
	public void cancelRefresh() {
		if(null != mScheduler) {
			PoAdLogUtils.LOGD(TAG, "CancelRefresh");
			mScheduler.cancel();
			mScheduler.removeListener();
		}
	}

	public void startRefresh(boolean isSuccess) {
		if (mAdGroupInfo != null) {
			// 정상적으로 Load한 경우 autoRefresh 시간만큼, 실패해서 Load한 경우에는 autoRefresh 시간의 절반.
			int refreshTime = mAdGroupInfo.autoRefresh * 1000;
			if(!isSuccess) {
				refreshTime = (refreshTime / 2);
			}
			// An autoRefresh of 30 becomes 30000 on success and 15000 on failure. Zero or a
			// negative value schedules nothing.
			if(refreshTime > 0) {
				PoAdLogUtils.LOGD(TAG, "RefreshTime:" + refreshTime);
				mScheduler.startSchedule(refreshTime, false);
			}
		}
	}

	protected abstract void createADInterface();
	public abstract void requestADView();
	protected abstract POAdvertisementDefine.AdType getAdType();

}
