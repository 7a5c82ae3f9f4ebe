/*
 * Caches the first edit-banner record from an HTTP response in a lazily created singleton and
 * tells one UI listener whether loading worked. UiExpandedBanner reads the cached record through
 * getEditBannerDTO for its button label. resetEditBannerDTO clears it, after which hasBannerData
 * returns false.
 */
package com.privenex.office.banner.internal.oss;

import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultEditBannerList;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;

public class OSSBannerListener implements PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener {
    private static OSSBannerListener mInstance;
    private PoResultInAppMediaEditBannerResponseDTO mEditBannerDTO;
    private OnOSSBannerResultListener mListener;

    private OSSBannerListener() {

    }

    /**
     * Synchronized, so two threads calling this first cannot create two instances.
     */
    public static synchronized OSSBannerListener getInstance() {
        if(mInstance == null) {
            mInstance = new OSSBannerListener();
        }

        return mInstance;
    }

    /**
     * Only one listener is kept and a new one replaces the last; null is allowed because every
     * callback checks for it.
     */
    public void setUIListener(OnOSSBannerResultListener listener) {
        mListener = listener;
    }

    public interface OnOSSBannerResultListener {
        void OnOSSBannerSucceed();
        void OnOSSBannerFailed();
    }

    public PoResultInAppMediaEditBannerResponseDTO getEditBannerDTO() {
        return mEditBannerDTO;
    }

    public void resetEditBannerDTO() {
        mEditBannerDTO = null;
    }

    public boolean hasBannerData() {
        return mEditBannerDTO != null;
    }

    @Override
    public void OnHttpGetEditBannerList(PoResultEditBannerList poResultData) {
        final String tag = "OSS_BANNER";

        String resultMsg = "";

        if(poResultData != null) resultMsg = poResultData.resultMsg;
        CMLog.e(tag, "OSSBannerListener - OnHttpGetEditBannerList() - resultMsg : [" + resultMsg + "]");

        // A null result, a null list or an empty list counts as failure and leaves any earlier
        // cached record in place; only element 0 is kept.
        if(poResultData != null && poResultData.mEditBannerDTO != null && poResultData.mEditBannerDTO.isEmpty() == false) {
            mEditBannerDTO = poResultData.mEditBannerDTO.get(0);
            if(mListener != null) mListener.OnOSSBannerSucceed();
        } else {
            if(mListener != null) mListener.OnOSSBannerFailed();
        }
    }

    @Override
    public synchronized void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        final String tag = "OSS_BANNER";

        CMLog.e(tag, "OSSBannerListener - OnHttpFail()");
        if(mListener != null) mListener.OnOSSBannerFailed();
    }
}
