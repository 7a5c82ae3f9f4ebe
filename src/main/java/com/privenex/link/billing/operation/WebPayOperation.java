/*
 * Starts a web payment. It asks the service for a one-time login, then writes the returned
 * one-time login and completion URLs into the product and sends it to the market as a purchase
 * request. Only a successful CREATE_ONE_TIME_LOGIN response leads anywhere. The listener is told
 * SUCCESS as soon as the purchase request is sent, not when the purchase completes.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseRequest;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceCreateOneTimeLoginResponse;

public class WebPayOperation extends BillingOperation implements ServiceBillingListener {

    private MarketBillingInterface mMarketBillingInterface;
    private ServiceBillingInterface mServiceBillingInterface;
    private BillingResult mSavedResult;
    private Product mProduct;

    public WebPayOperation(ServiceBillingInterface linkInterface,
            MarketBillingInterface marketInterface, Product product) {
        mServiceBillingInterface = linkInterface;
        mMarketBillingInterface = marketInterface;
        // Only the service interface is given this operation as listener, so the market's answer
        // to the purchase request is not delivered here.
        mServiceBillingInterface.setListener(this);
        mProduct = product;
        mSavedResult = null;
    }

    @Override
    public void operate() {
        // A base request is enough, because the CREATE_ONE_TIME_LOGIN branch of sendRequest does
        // no cast.
        ServiceBillingRequest request = new ServiceBillingRequest();
        request.requestId = ServiceBillingRequestId.CREATE_ONE_TIME_LOGIN;
        mServiceBillingInterface.sendRequest(request);
    }

    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response) {
        if(response.result == BillingResult.SUCCESS && response.requestId.equals(ServiceBillingRequestId.CREATE_ONE_TIME_LOGIN)) {
            MarketPurchaseRequest purchaseRequest = new MarketPurchaseRequest();
            purchaseRequest.product = mProduct;
            // purchaseRequest.product is the same object as mProduct, so the caller's Product gets
            // both URLs written into it.
            purchaseRequest.product.completeURL = ((ServiceCreateOneTimeLoginResponse) response).completeURL;
            purchaseRequest.product.otlURL = ((ServiceCreateOneTimeLoginResponse) response).otlURL;
            purchaseRequest.requestId = MarketBillingRequestId.PURCHASE;
            mMarketBillingInterface.sendRequest(purchaseRequest);
            // The listener is checked for null before use, so the purchase request is still sent
            // when no listener is set.
            if(getListener() != null) {
                getListener().onOperationResult(this, BillingResult.SUCCESS);
            }
        }
    }

}
