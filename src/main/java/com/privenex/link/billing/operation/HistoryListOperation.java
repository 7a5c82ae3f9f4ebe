/*
 * Asks the service for the payment history in a single PAYMENT_LIST request and keeps the returned
 * list for getHistoryList. The market interface and the sku prefixes are stored at construction,
 * but only the service response ends the operation, since the market callback does nothing.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingListener;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePaymentListResponse;

import java.util.List;

public class HistoryListOperation extends BillingOperation implements MarketBillingListener, ServiceBillingListener {
	private final ServiceBillingInterface mServiceBillingInterface;
	private final MarketBillingInterface mMarketBillingInterface;

	private List<Payment> mPaymentList;

	private String mSkuPrefixSmart;
	private String mSkuPrefixPro;

	/**
	 * Null until a successful PAYMENT_LIST response arrives; after a failure it stays unset.
	 */
	public List<Payment> getHistoryList() {
		return mPaymentList;
	}

	public HistoryListOperation(ServiceBillingInterface serviceBillingInterface, MarketBillingInterface marketBillingInterface, String skuPrefixSmart, String skuPrefixPro) {
		mServiceBillingInterface = serviceBillingInterface;
		// Registering on both interfaces routes their responses here, though only service
		// responses are acted on.
		mServiceBillingInterface.setListener(this);
		mMarketBillingInterface = marketBillingInterface;
		mMarketBillingInterface.setListener(this);
		mSkuPrefixSmart = skuPrefixSmart;
		mSkuPrefixPro = skuPrefixPro;
	}

	@Override
	public void operate() {
		ServiceBillingRequest request = new ServiceBillingRequest();
		request.requestId = ServiceBillingRequestId.PAYMENT_LIST;
		mServiceBillingInterface.sendRequest(request);
	}


	@Override
	public void onMarketBillingResponse(MarketBillingResponse response) {
	}

	@Override
	public void onServiceBillingResponse(ServiceBillingResponse response) {
		if (response.result == BillingResult.SUCCESS) {
			switch (response.requestId) {
				case PAYMENT_LIST:
					// The cast assumes the service answers PAYMENT_LIST with a
					// ServicePaymentListResponse.
					mPaymentList = ((ServicePaymentListResponse)response).paymentList;
					getListener().onOperationResult(this, response.result);
					break;
				// A successful response to any other request is ignored and reports nothing.
				default:
					break;
			}
		} else {
			// Every failure is reported, whatever request it answers.
			getListener().onOperationResult(this, response.result);
		}
	}
}
