package com.privenex.link.billing.operation;

import com.privenex.link.billing.BillingResult;

/**
 * One billing task run as a chain of market and service requests; it ends by reporting a single
 * result to its listener.
 */
public abstract class BillingOperation {

    public interface OperationListener {
        void onOperationResult(BillingOperation operation, BillingResult result);
    }

    private OperationListener mListener;

    public void setListener(OperationListener listener) {
        mListener = listener;
    }

    public OperationListener getListener() {
        return mListener;
    }

    /** Sends the first request. */
    public abstract void operate();
}
