/*
 * Shares one preload-status record across the app and passes server results on to registered
 * listeners. requestPreloadInfo registers this object with the HTTP interface and starts the
 * request. A result with code 0 updates and persists the record, and every result or failure is
 * then forwarded to each listener. The record is loaded from preferences when this instance is
 * created, so before any response the getters return the last saved state.
 */
package com.privenex.common.polink;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;

import java.util.Vector;

public class PoLinkPreloadInfo implements PoLinkHttpInterface.OnHttpPreloadInfoListener {
    private static PoLinkPreloadInfo mPreloadInfo = null;

    private final PoLinkPreloadInfoData mPreloadInfoData = new PoLinkPreloadInfoData();

    private Vector<PreloadInfoListener> mListener = new Vector<PreloadInfoListener>();

    public static PoLinkPreloadInfo getInstance() {
        if (mPreloadInfo == null) {
            synchronized (PoLinkPreloadInfo.class) {
                if (mPreloadInfo == null) {
                    mPreloadInfo = new PoLinkPreloadInfo();
                }
            }
        }
        return mPreloadInfo;
    }

    /**
     * Returns false and adds nothing when the listener is already registered, so one object is not
     * notified twice for the same result.
     */
    public boolean addLinkPreloadInfoListener(PreloadInfoListener listener) {
        boolean ret = false;

        if ((mListener != null) && !mListener.contains(listener)) {
            ret = mListener.add(listener);
        }
        return ret;
    }

    /**
     * Returns false for null or for a listener that was never added.
     */
    public boolean removeLinkPreloadInfoListener(PreloadInfoListener listener) {
        if (listener != null && mListener.contains(listener)) {
            mListener.remove(listener);
            return true;
        }

        return false;
    }

    public void requestPreloadInfo() {
        PoLinkHttpInterface linkHttpInterface = PoLinkHttpInterface.getInstance();
        linkHttpInterface.setOnHttpPreloadInfoListener(this);
        linkHttpInterface.IHttpPaymentPreloadInfo();
    }

    public void resetPreloadInfoData() {
        mPreloadInfoData.resetPreloadInfo();
    }

    public PoLinkPreloadInfoData getPreloadInfoData() {
        return mPreloadInfoData;
    }

    /**
     * True only when the stored type and level equal the names of the matching enum constants and
     * the coupon flag is set. After resetPreloadInfoData both strings are empty, so this returns
     * false.
     */
    public boolean isAcerSmartUser() {
        return mPreloadInfoData.preloadType.equals(PoPaymentPreloadInfoData.PoPreloadType.ACER.toString()) &&
                mPreloadInfoData.preloadLevel.equals(PoPaymentPreloadInfoData.PoPreloadLevel.SMART.toString()) &&
                mPreloadInfoData.isCoupon;
    }

    @Override
    public void OnPaymentPreloadInfo(PoPaymentPreloadInfoData oPreloadData) {
        // A non-zero result code leaves the stored record unchanged, yet the listeners below still
        // receive the raw result and must check its code themselves.
        if (oPreloadData.resultCode == 0) {
            mPreloadInfoData.updatePreloadInfo(oPreloadData);
        }

        if (mListener != null) {
            // Listeners are notified from a copy, so a listener may be added or removed during a
            // callback.
            for (PreloadInfoListener listener : new Vector<PreloadInfoListener>(mListener)) {
                listener.OnPaymentPreloadInfo(oPreloadData);
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        if (mListener != null) {
            for (PreloadInfoListener listener : new Vector<PreloadInfoListener>(mListener)) {
                listener.OnHttpFail(requestData, httpResult);
            }
        }
    }

    public interface PreloadInfoListener extends PoLinkHttpInterface.OnHttpPaymentResultListener
    {
        void OnPaymentPreloadInfo(PoPaymentPreloadInfoData oPreloadData);
        @Override
        void OnHttpFail(PoHttpRequestData requestData, int httpResult);
    }
}
