/*
 * Base class for ad providers. The constructor stores the context and calls the subclass's
 * registerADUnitId to fill mAdUnitIDMap. A caller then sets one AdViewLoadResultListener and calls
 * requestADView, and the subclass reports the loaded view or a converted error to that listener.
 */
package com.privenex.advertisement;

import android.content.Context;
import android.view.View;

import com.privenex.advertisement.info.POAdvertisementDefine.AdErrorResult;
import com.privenex.advertisement.info.POAdvertisementDefine.AdType;
import com.privenex.advertisement.info.POAdvertisementInfo;

import java.util.HashMap;

public abstract class POAdvertisementInterface
{
    protected Context mContext;
    /**
     * This field initializer runs before the constructor body, so the map exists when
     * registerADUnitId is called from there.
     */
    protected HashMap<AdType, String> mAdUnitIDMap = new HashMap<>();
    protected AdViewLoadResultListener mADViewResultListener;

    POAdvertisementInterface(Context context) {
        mContext = context;
        // Runs the override before the subclass's own field initializers and constructor body, so
        // overrides may rely only on fields of this class.
        registerADUnitId();
    }

    public void registerAdViewLoadResultListener(AdViewLoadResultListener listener) {
        // Replaces any earlier listener; setting null stops delivery where implementations check
        // for null.
        this.mADViewResultListener = listener;
    }

    protected abstract void registerADUnitId();

    protected abstract AdErrorResult convertAdResultCode(int errorCode);

    public abstract void requestADView(POAdvertisementInfo advertisementInfo);

    public interface AdViewLoadResultListener {
        public void onSuccessLoadAd(View v);
        public void onFailLoadAd(View v, AdErrorResult errResult);
        public void onAdClicked();
        public void onAdClosed();
    }

}
