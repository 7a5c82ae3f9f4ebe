/*
 * Loads a native list ad for one file-browser show location and keeps refreshing it. The ad group
 * for that location picks the vendor interface and, through its scenario, the ad type. Without a
 * group, no request is ever made. Each request clears the held view and registers this loader for
 * results. Success stores and forwards the view and schedules a full-interval refresh. No-fill and
 * network errors schedule a half-interval retry. Each OnTick issues the next request.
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

public class PoFileBrowserADViewLoader extends PoADViewLoader {

	public final static String TAG = PoFileBrowserADViewLoader.class.getSimpleName();

	public PoFileBrowserADViewLoader(Context cotext, PoAdvertisementGroupInfo.PoAdShowLocation showLocation) {
		super(cotext, showLocation);
	}

	protected void createADInterface() {
		// When the location has no group, the factory is still asked for an UNKNOWN-vendor
		// interface, and requestADView then skips every request.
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
			PoAdLogUtils.makeToast(mContext, TAG, "" + mAdGroupInfo.showLocation.toString() + ": Ad Request.");
			// The view is cleared first, so getAdView returns null while a request is pending and
			// after any failure, until a later success.
			mLoadAdView = null;
			POAdvertisementInfo adInfo = new POAdvertisementInfo.Builder(mContext, getAdType())
														.setLayoutID(R.layout.ad_list_item)
														.settitleID(R.id.tvBtitle)
														.setsubtitleID(R.id.tvBsubhead)
														.seticonImageID(R.id.ivIcon)
														.setAdCloseID(R.id.ibAdClose)
														.create();

			// This loader registers itself before every request, so its callbacks receive the
			// result.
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
			// Scenarios not listed here leave the type as NONE, which is still passed to the
			// builder.
			switch(mAdGroupInfo.scenarioId) {
			case My_Polaris_Drive_List_4:
				type = POAdvertisementDefine.AdType.NATIVE_LIST_TOP;
				break;
			case My_Polaris_Drive_List_10:
				type = POAdvertisementDefine.AdType.NATIVE_LIST_BOTTOM;
				break;
			case Recent_Document_List_4:
				type = POAdvertisementDefine.AdType.NATIVE_RECENT_LIST_TOP;
				break;
			case Recent_Document_List_10:
				type = POAdvertisementDefine.AdType.NATIVE_RECENT_LIST_BOTTOM;
				break;
			case Share_Document_List_4:
				type = POAdvertisementDefine.AdType.NATIVE_SHARE_LIST;
				break;
			case Favorite_Document_List_4:
				type = POAdvertisementDefine.AdType.NATIVE_FAVORITE_LIST;
				break;
			case Cloud_Document_List_4:
				type = POAdvertisementDefine.AdType.NATIVE_CLOUD_LIST;
				break;
			case Local_Document_List_4:
				type =POAdvertisementDefine.AdType.NATIVE_LOCAL_LIST;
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
			// This forwards the held view, not the callback's view argument. After requestADView
			// cleared it, that view is null.
			mAdViewLoadListener.onFailLoadAd(mLoadAdView, errorResult);
		}
		// Any other error schedules nothing, so the refresh cycle stops until requestADView is
		// called again.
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

	@Override
	public void onAdClosed() {
		PoAdLogUtils.LOGD(TAG, "onAdClosed");
		if(null != mAdViewLoadListener) {
			mAdViewLoadListener.onAdClosed();
		}
	}

	@Override
	public void OnTick() {
		PoAdLogUtils.LOGD(TAG, "Refresh Start");
		PoHomeLogMgr.getInstance().recordADRequestLog(true);
		requestADView();
	}

}
