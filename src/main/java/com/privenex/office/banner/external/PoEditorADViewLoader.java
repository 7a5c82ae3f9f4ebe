/*
 * Specializes the shared ad loader for the editor location. createADInterface picks a vendor
 * interface from the editor ad group, and requestADView builds a phone or tablet native layout
 * request. The result callbacks forward to the registered load listener and restart the refresh
 * timer: with true after a success, and with false only for no-fill and network errors. Other
 * errors leave the timer stopped. Scheduler ticks are passed on to the schedule listener.
 */
package com.privenex.office.banner.external;

import android.content.Context;
import android.view.View;

import com.privenex.advertisement.POADInterfaceFactory;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.PoAdLogUtils;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.info.POAdvertisementInfo;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.link.R;
import com.privenex.service.advertisement.PoADViewLoader;
import com.privenex.util.DeviceUtil;

public class PoEditorADViewLoader extends PoADViewLoader {

    public PoEditorADViewLoader(Context context, PoAdvertisementGroupInfo.PoAdShowLocation location) {
        super(context, location);
    }

    @Override
    protected void createADInterface() {
        // Looked up again on each call. With no editor group, an UNKNOWN vendor interface is
        // created and requestADView then does nothing, because mAdGroupInfo stays null.
        mAdGroupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
        if (null == mAdGroupInfo) {
            mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementDefine.AdVendor.UNKNOWN);
        } else {
            mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementGroupUtil.convertAdvenderType(mAdGroupInfo.vendorType));
        }
    }

    @Override
    public void requestADView() {
        if(mAdGroupInfo != null){
            PoAdLogUtils.makeToast(mContext, TAG, mAdGroupInfo.showLocation.toString() + ": Ad Request.");
            OSSBannerListener.getInstance().setUIListener(null);
            // The previous view and the scheduler are reset before every request.
            mLoadAdView = null;
            initScheduler();

            int layoutID = R.layout.editor_advertisement_banner_phone;
            if (!DeviceUtil.isPhone(mContext)) {
                layoutID = R.layout.editor_advertisement_banner_tablet;
            }

            POAdvertisementInfo adInfo = new POAdvertisementInfo.Builder(mContext, getAdType())
                    .setLayoutID(layoutID)
                    .settitleID(R.id.title_text)
                    .setsubtitleID(R.id.description_text)
                    .create();

            // Results come back to this loader's onSuccessLoadAd and onFailLoadAd, which forward
            // them on.
            mADInterface.registerAdViewLoadResultListener(this);
            mADInterface.requestADView(adInfo);
        }
    }


    @Override
    protected POAdvertisementDefine.AdType getAdType() {

        if(mAdGroupInfo == null) {
            return POAdvertisementDefine.AdType.NONE;
        }

        PoAdLogUtils.LOGD(TAG, "getAdType(): " + mAdGroupInfo.scenarioId.toString());
        // Only the two editor scenarios map to native editor ad types; every other scenario gets
        // NONE.
        switch (mAdGroupInfo.scenarioId) {
            case Editor:
                return POAdvertisementDefine.AdType.NATIVE_EDITOR_ALLTIME;
            case Editor_Task_Kill:
                return POAdvertisementDefine.AdType.NATIVE_EDITOR_TASKKILL;
            default:
                return POAdvertisementDefine.AdType.NONE;
        }
    }

    @Override
    public void onSuccessLoadAd(View adView) {
        PoAdLogUtils.LOGD(TAG, "onSuccessLoadAd");
        mLoadAdView = adView;
        if (mAdViewLoadListener != null) {
            mAdViewLoadListener.onSuccessLoadAd(mLoadAdView);
        }
        startRefresh(true);
    }

    @Override
    public void onFailLoadAd(View adView, POAdvertisementDefine.AdErrorResult errCode) {
        PoAdLogUtils.LOGD(TAG, "onFailLoadAd");
        if (mAdViewLoadListener != null) {
            // Passes mLoadAdView, which is cleared at each request, rather than the view given to
            // this callback.
            mAdViewLoadListener.onFailLoadAd(mLoadAdView, errCode);
        }
        if (errCode == POAdvertisementDefine.AdErrorResult.NO_FILLED_AD || errCode == POAdvertisementDefine.AdErrorResult.NETWORK_ERROR) {
            startRefresh(false);
        }
    }

    @Override
    public void onAdClicked() {
        PoAdLogUtils.LOGD(TAG, "onAdClicked");
        if (mAdViewLoadListener != null) {
            mAdViewLoadListener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // nothing
    }

    @Override
    public void OnTick() {
        PoAdLogUtils.LOGD(TAG, "Refresh Start");
        if (mAdScheduleListener != null) {
            mAdScheduleListener.OnTick();
        }
    }
}
