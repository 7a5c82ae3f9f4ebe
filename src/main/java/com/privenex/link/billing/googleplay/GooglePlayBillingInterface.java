/*
 * Plugs Google Play into the market billing interface. It reports the payment service as ready, a
 * public key as required and free trials as supported. open() registers a single GooglePlayPayment
 * and selects it, and later activity results are forwarded to that selected method.
 */
package com.privenex.link.billing.googleplay;

import android.app.Activity;
import android.content.Intent;

import com.privenex.link.billing.market.MarketBillingInterface;

public class GooglePlayBillingInterface extends MarketBillingInterface {

    @Override
    public boolean isPaymentServiceReady() {
        return true;
    }

    @Override
    public boolean isPublicKeyRequired() {
        return true;
    }

    @Override
    public boolean isFreeTrialSupported() {
        return true;
    }

    @Override
    public void open(Activity activity, int activityRequestCode) {
        super.open(activity, activityRequestCode);

        // Initialize GooglePlay Payment Method.
        GooglePlayPayment payment = new GooglePlayPayment(activity, activityRequestCode, this);

        // Add Payment Method
        addPaymentMethod(payment);

        // onActivityResult reads the selected method, so a method must be selected here before any
        // result arrives.
        setPaymentMethod(0);
    }

    @Override
    public void close() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getSelectedPaymentMethod().onActivityResult(requestCode, resultCode, data);
    }

}
