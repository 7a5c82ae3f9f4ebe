/*
 * Adapts the Cauly native ad SDK to POAdvertisementInterface. Construction fills mAdUnitIDMap for
 * nine placement types, all with the same string. requestADView checks that the requested type is
 * registered and turns the POAdvertisementInfo into a CaulyAdInfo through getCaulyAdInfo. It then
 * builds a CaulyNativeAdView with this object as its listener and starts the request. The SDK
 * answers through onReceiveNativeAd or onFailedToReceiveNativeAd, which pass the view, plus a
 * converted AdErrorResult on failure, to the registered result listener.
 */
package com.privenex.advertisement;

import android.content.Context;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.privenex.advertisement.info.POAdvertisementDefine.AdErrorResult;
import com.privenex.advertisement.info.POAdvertisementDefine.AdType;
import com.privenex.advertisement.info.POAdvertisementInfo;

public class POAdvertisementImpCAULY extends POAdvertisementInterface implements CaulyNativeAdViewListener
{
    /**
     * Package-private, so instances are made from inside this package; the super call registers
     * the ad types before this body runs.
     */
    POAdvertisementImpCAULY(Context context) {
        super(context);
    }

    @Override
    protected void registerADUnitId() {
        // Types left out here, such as NATIVE_SHARE_LIST or NATIVE_CLOSE_FRONT, get no entry, so
        // requestADView throws for them.
        mAdUnitIDMap.put(AdType.NATIVE_HOME_TOP, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_HOME_BOTTOM, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_LIST_TOP, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_LIST_BOTTOM, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_RECENT_LIST_TOP, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_RECENT_LIST_BOTTOM, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_EDITOR_ALLTIME, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_EDITOR_TASKKILL, "CAULY");
        mAdUnitIDMap.put(AdType.NATIVE_CLOSE_DIALOG, "CAULY");
    }

    @Override
    protected AdErrorResult convertAdResultCode(int errorCode) {
        // Any code not matched below stays UNKNOWN_ERROR, so 300 or -1 come back as UNKNOWN_ERROR,
        // while 200 maps to NO_FILLED_AD.
        AdErrorResult convertResult = AdErrorResult.UNKNOWN_ERROR;

        switch (errorCode) {
            case 0:
                convertResult = AdErrorResult.OK;
                break;
            case 100:
                convertResult = AdErrorResult.NON_CHARGEABLE_AD;
                break;
            case 200:
                convertResult = AdErrorResult.NO_FILLED_AD;
                break;
            case 400:
                convertResult = AdErrorResult.APP_CODE_INVAILID;
                break;
            case 500:
                convertResult = AdErrorResult.SERVER_ERROR;
                break;
            case -100:
                convertResult = AdErrorResult.SDK_ERROR;
                break;
            case -200:
                convertResult = AdErrorResult.NOT_ALLOWED_MINIMUM_INTERVAL;
                break;
        }

        return convertResult;
    }

    @Override
    public void requestADView(POAdvertisementInfo advertisementInfo) {
        // A missing entry throws before any ad info is built from a null value. This includes a
        // null ad type, because HashMap accepts a null key and returns null for it.
        if(mAdUnitIDMap.get(advertisementInfo.getAdType()) == null) {
            throw new IllegalStateException("AdUnitIDMap is not registered");
        }

        CaulyAdInfo adInfo = getCaulyAdInfo(advertisementInfo);
        // The view lives only in this local; the callbacks receive it back and hand it to
        // mADViewResultListener.
        CaulyNativeAdView nativeAdCauly = new CaulyNativeAdView(advertisementInfo.getContext());
        nativeAdCauly.setAdInfo(adInfo);
        nativeAdCauly.setAdViewListener(this);
        // The outcome is reported through the callbacks below, not returned from this method.
        nativeAdCauly.request();
    }

    private CaulyAdInfo getCaulyAdInfo(POAdvertisementInfo advertisementInfo) {

        CaulyAdInfo adInfo = null;
        // NATIVE_LIST_TOP is the only type built without a main image ID; NATIVE_HOME_TOP and the
        // default branch set the same five IDs.
        switch(advertisementInfo.getAdType()) {
            case NATIVE_HOME_TOP:
                // The string registered for the type goes to the builder. Each ID comes from
                // POAdvertisementInfo and is 0 if the caller never set it.
                adInfo = new CaulyNativeAdInfoBuilder(mAdUnitIDMap.get(advertisementInfo.getAdType()))
                        .layoutID(advertisementInfo.getLayoutID())
                        .iconImageID(advertisementInfo.getIconImageID())
                        .titleID(advertisementInfo.getTitleID())
                        .subtitleID(advertisementInfo.getSubtitleID())
                        .mainImageID(advertisementInfo.getMainImageID())
                        .build();
            break;
            case NATIVE_LIST_TOP:
                adInfo = new CaulyNativeAdInfoBuilder(mAdUnitIDMap.get(advertisementInfo.getAdType()))
                        .layoutID(advertisementInfo.getLayoutID())
                        .iconImageID(advertisementInfo.getIconImageID())
                        .titleID(advertisementInfo.getTitleID())
                        .subtitleID(advertisementInfo.getSubtitleID())
                        .build();
                break;
            default:
                adInfo = new CaulyNativeAdInfoBuilder(mAdUnitIDMap.get(advertisementInfo.getAdType()))
                        .layoutID(advertisementInfo.getLayoutID())
                        .iconImageID(advertisementInfo.getIconImageID())
                        .titleID(advertisementInfo.getTitleID())
                        .subtitleID(advertisementInfo.getSubtitleID())
                        .mainImageID(advertisementInfo.getMainImageID())
                        .build();
                break;
        }
        return adInfo;
    }

    @Override
    public void onReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, boolean isChargable) {
        // With no listener registered the loaded view is dropped; isChargable is not forwarded.
        if(mADViewResultListener != null) {
            mADViewResultListener.onSuccessLoadAd(caulyNativeAdView);
        }
    }

    @Override
    public void onFailedToReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, int errorCode, String errorMsg) {
        if(mADViewResultListener != null) {
            // errorMsg is not forwarded, and the int code is converted first, so 400 reaches the
            // listener as APP_CODE_INVAILID.
            mADViewResultListener.onFailLoadAd(caulyNativeAdView, convertAdResultCode(errorCode));
        }
    }
}
