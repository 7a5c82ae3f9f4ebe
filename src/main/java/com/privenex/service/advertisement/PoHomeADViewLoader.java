/*
 * Loads the native ad for the home screen, always at the HOME show location, and refreshes it with
 * the same success and retry timing as the list loader. Unlike that loader, it keeps the previous
 * ad view when a new request starts, so getAdView keeps returning the last successful ad. Close
 * events are not forwarded.
 */
package com.privenex.service.advertisement;

import android.content.Context;
import android.view.View;

import com.privenex.advertisement.POADInterfaceFactory;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.PoAdLogUtils;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.info.POAdvertisementInfo;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.office.link.R;

public class PoHomeADViewLoader extends PoADViewLoader {

	public final static String TAG = PoHomeADViewLoader.class.getSimpleName();

	public PoHomeADViewLoader(Context context) {
		super(context, PoAdvertisementGroupInfo.PoAdShowLocation.HOME);
	}

	@Override
	protected void createADInterface() {
		mAdGroupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(mShowLocation);
		if(null == mAdGroupInfo) {
			mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementDefine.AdVendor.UNKNOWN);
		} else {
			mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementGroupUtil.convertAdvenderType(mAdGroupInfo.vendorType));
		}
	}

	@Override
	public void requestADView() {
		if(null != mAdGroupInfo) {
			// mLoadAdView is left as it was here, so a failed refresh forwards the last successful
			// view, or null if none has loaded.
			PoAdLogUtils.makeToast(mContext, TAG, "" + mAdGroupInfo.showLocation.toString() + ": Ad Request.");
			// This layout binds a main image and sets no close-button id.
			POAdvertisementInfo adInfo = new POAdvertisementInfo.Builder(mContext, getAdType())
														.setLayoutID(R.layout.advertisement_content)
														.seticonImageID(R.id.ivIcon)
														.settitleID(R.id.tvBtitle)
														.setsubtitleID(R.id.tvBsubhead)
														.setmainImageID(R.id.ad_image)
														.create();
			mADInterface.registerAdViewLoadResultListener(this);
			mADInterface.requestADView(adInfo);
		}
	}

	@Override
	protected POAdvertisementDefine.AdType getAdType() {
		POAdvertisementDefine.AdType type = POAdvertisementDefine.AdType.NONE;;
		if(null == mAdGroupInfo) {
			type = POAdvertisementDefine.AdType.NONE;
		} else {
			PoAdLogUtils.LOGD(TAG, "getAdType(): " + mAdGroupInfo.scenarioId.toString());
			// Only the two home card scenarios map to ad types. Any other scenario yields NONE.
			switch(mAdGroupInfo.scenarioId) {
			case Home_Card_TOP:
				type = POAdvertisementDefine.AdType.NATIVE_HOME_TOP;
				break;
			case Home_Card_BOTTOM:
				type = POAdvertisementDefine.AdType.NATIVE_HOME_BOTTOM;
				break;
			default:
				break;
			}
		}
		return type;
	}

	@Override
	public void onSuccessLoadAd(View view) {
		PoAdLogUtils.LOGD(TAG, "onSuccessLoadAd");
		mLoadAdView = view;
		if(null != mAdViewLoadListener) {
			mAdViewLoadListener.onSuccessLoadAd(mLoadAdView);
		}
		startRefresh(true);
	}

	@Override
	public void onFailLoadAd(View view, POAdvertisementDefine.AdErrorResult errorResult) {
		PoAdLogUtils.LOGD(TAG, "onFailLoadAd");
		if(null != mAdViewLoadListener) {
			mAdViewLoadListener.onFailLoadAd(mLoadAdView, errorResult);
		}
		// Only no-fill and network errors retry, at half the autoRefresh interval. Other errors
		// end the refresh cycle.
		if(POAdvertisementDefine.AdErrorResult.NO_FILLED_AD == errorResult ||
			POAdvertisementDefine.AdErrorResult.NETWORK_ERROR == errorResult) {
			startRefresh(false);
		}
	}

	@Override
	public void onAdClicked() {
		PoAdLogUtils.LOGD(TAG, "onAdClicked");
		if(null != mAdViewLoadListener) {
			mAdViewLoadListener.onAdClicked();
		}
	}

	/**
	 * Close events are dropped, so mAdViewLoadListener never receives onAdClosed from this loader.
	 */
	@Override
	public void onAdClosed() {
	}

	@Override
	public void OnTick() {
		PoAdLogUtils.LOGD(TAG, "Refresh Start");
		PoHomeLogMgr.getInstance().recordADRequestLog(true);
		requestADView();
	}
}
