/*
 * Waits for the response to a cowork "get" request and hands the result to a PoCoworkListener. On
 * success or failure of that request it removes itself from the cowork manager's singleton, so it
 * handles one such response at most. Other request types, request starts and cancellations are
 * ignored and leave it registered.
 */
package com.privenex.service.launcher;

import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkCoworkCallbackImpl implements PoLinkCoworkManager.PoLinkCoworkCallback {

    public interface PoCoworkListener {
        void onShareFileItemEvent(final PoResultCoworkGet result);
    }

    private PoCoworkListener listener;

    public PoLinkCoworkCallbackImpl(PoCoworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {

    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // category 33 / sub category 4: cowork get request
        if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
            // The result is taken before notifying, and the callback is removed only after the
            // listener returns.
            final PoResultCoworkGet result = resData.getCoworkGet();

            if (listener != null) {
                listener.onShareFileItemEvent(result);
            }

            // Unregistering here makes the callback one-shot: a later cowork get response is not
            // delivered to this listener.
            PoLinkCoworkManager.getInstance().removeCallback(this);
        }
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        // A failed get unregisters the callback without notifying the listener, so the listener
        // hears of success only.
        if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
            PoLinkCoworkManager.getInstance().removeCallback(this);
        }
    }

    /**
     * A cancelled request leaves this callback registered.
     */
    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {

    }

}
