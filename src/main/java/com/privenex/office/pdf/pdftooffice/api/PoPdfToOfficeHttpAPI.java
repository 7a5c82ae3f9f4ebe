/*
 * Sends a PDF-to-Office conversion request through the shared PoLinkHttpInterface instance and
 * passes its answer to one registered OnPdfToOfficeHttpCallBack. Each request first installs this
 * object as the interface's listener, so the result and failure calls arrive here.
 */
package com.privenex.office.pdf.pdftooffice.api;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.pdf.PoPdfToOfficeResult;

public class PoPdfToOfficeHttpAPI implements PoLinkHttpInterface.OnHttpPdfToOfficeListener {

    private OnPdfToOfficeHttpCallBack mHttpCallBack = null;

    public interface OnPdfToOfficeHttpCallBack {
        public void onPdfToOfficeResult(boolean isSuccess, String convertID, String message);
        public void OnPdfToOfficeHttpFail(int nResult);
    }

    public void setOnPdfToOfficeHttpCallBack(OnPdfToOfficeHttpCallBack httpCallBack) {
        mHttpCallBack = httpCallBack;
    }

    public void requestPdfToOffice(String fileId, String fileName, String ext) {
        // The listener is registered before the call so the answer has somewhere to go. The
        // interface takes ext, fileName and fileId in that order.
        PoLinkHttpInterface.getInstance().setOnHttpPdfToOfficeListener(this);
        PoLinkHttpInterface.getInstance().IHttpPdfConvertToOffice(ext, fileName, fileId);
    }

    @Override
    public void OnHttpPdfConvertResult(PoPdfToOfficeResult statusData) {
        // Only resultCode 0 counts as success. With no callback set, the result is dropped.
        if(mHttpCallBack != null) mHttpCallBack.onPdfToOfficeResult(statusData.resultCode == 0, statusData.convertId, statusData.Detail);
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
        if(mHttpCallBack != null) mHttpCallBack.OnPdfToOfficeHttpFail(errorCode);
    }
}
