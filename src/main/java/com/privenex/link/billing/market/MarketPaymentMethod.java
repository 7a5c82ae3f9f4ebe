/*
 * Base for concrete payment methods. It keeps the activity, request code and result listener
 * passed to the constructor, and leaves the request methods, icon and name to subclasses.
 * MarketBillingInterface lists these methods by name, icon and description and forwards requests
 * to the selected one.
 */
package com.privenex.link.billing.market;

import android.app.Activity;

abstract public class MarketPaymentMethod implements MarketPaymentInterface {

    /** Open/Close *******************************************************************************************/

    public MarketPaymentMethod(Activity activity, int activityRequestCode, MarketPaymentListener listener) {
        mActivity = activity;
        mActivityRequestCode = activityRequestCode;
        mListener = listener;
    }

    private Activity mActivity;
    private int mActivityRequestCode;

    protected Activity getActivity() {
        return mActivity;
    }

    protected int getActivityRequestCode() {
        return mActivityRequestCode;
    }

    private MarketPaymentListener mListener;

    protected MarketPaymentListener getListener() {
        return mListener;
    }

    /** MethodIcon *******************************************************************************************/

    abstract public int getIconResourceId();
    abstract public String getName();

    public String getMethodDescript() {
        // The default null is added as-is to
        // MarketBillingInterface.getPaymentMethodDescriptionList.
        return null;
    }

    public boolean isWebPayment() {
        return false;
    }

}
