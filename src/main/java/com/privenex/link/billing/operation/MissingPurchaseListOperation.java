/*
 * Finds the valid market payments that the service holds no receipt registration for. operate
 * fetches the product list from the service; its response triggers the market payment list, which
 * is filtered to VALID payments, given price and type from the products by sku, then checked one
 * payment at a time by order id. Each check is sent from the previous check's response, so
 * mCurrentPayment names the payment in flight and only one check is outstanding. Unregistered
 * payments collect in mMissingPaymentList and SUCCESS is reported once the queue is empty; any
 * failure ends the operation with its result.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Payment.PaymentState;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingListener;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPaymentListResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceProductListRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceProductListResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterCheckRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterResponse;

import java.util.ArrayList;
import java.util.List;

public class MissingPurchaseListOperation extends BillingOperation implements MarketBillingListener, ServiceBillingListener {
	private final static String TAG = "MissingPurchaseListOperation";
	private ServiceBillingInterface mServiceBillingInterface;
	private MarketBillingInterface mMarketBillingInterface;

	/**
	 * Queue of valid payments still to check; each check removes its head.
	 */
	private List<Payment> mMarketPaymentList;
	private Payment mCurrentPayment;
	private List<Payment> mMissingPaymentList;
	private List<Product> mProductList;
	
	/**
	 * Number of VALID market payments, taken before the checks empty the queue.
	 */
	private int mMarketValidPaymentCount;
	
	public int getMarketValidPaymentCount()
	{
		return mMarketValidPaymentCount;
	}

	public MissingPurchaseListOperation(ServiceBillingInterface serviceBillingInterface, MarketBillingInterface marketBillingInterface) {
		mServiceBillingInterface = serviceBillingInterface;
		mMarketBillingInterface = marketBillingInterface;
		mServiceBillingInterface.setListener(this);
		mMarketBillingInterface.setListener(this);
		// Created here and never reassigned, so getMissingPaymentList does not return null even
		// before the run or after a failure.
		mMissingPaymentList = new ArrayList<Payment>();
	}
	
	public List<Payment> getMissingPaymentList() {
		return mMissingPaymentList;
	}

	@Override
	public void operate() {
		ServiceProductListRequest request = new ServiceProductListRequest();
		request.requestId = ServiceBillingRequestId.PRODUCT_LIST;
		request.allList = true;
		mServiceBillingInterface.sendRequest(request);
	}

	/**
	 * Builds a new list of the VALID payments; the original list is left as it is.
	 */
	private List<Payment> getValidPaymentList(List<Payment> originalList) {
		List<Payment> temporaryList = new ArrayList<Payment>();
		for (Payment payment : originalList) {
			if (payment.state == PaymentState.VALID) {
				temporaryList.add(payment);
			}
		}
		return temporaryList;
	}

	/**
	 * Copies price and productType onto each payment from the product with the same sku; if
	 * several products share a sku the last one wins, and payments with no match keep their own
	 * values. Cost grows as payments times products.
	 */
	private void addProductInfoToPaymentList(List<Payment> paymentList, List<Product> stockList) {
		for (Payment payment : paymentList) {
			for (Product product : stockList) {
				if (payment.sku.equals(product.sku)) {
					payment.price = product.price;
					payment.productType = product.productType;
				}
			}
		}
	}

	// Checks the next market payment against the service; returns true when none are left.
	private boolean referReceiptRegister() {
		boolean completed = false;

		// Queue empty: the run is complete.
		if (mMarketPaymentList.isEmpty() == true) {
			// When the market supports payment confirmation the collected list is cleared, so the
			// operation completes with no missing payments.
			if (mMarketBillingInterface.isPaymentConfirmSupported() == true) {
				mMissingPaymentList.clear();
			}
			
			completed = true;
		} else {
			// Takes the head so each payment is checked once, in market order, and keeps it for
			// the response handler.
			mCurrentPayment = mMarketPaymentList.remove(0);

			ServiceReceiptRegisterCheckRequest request = new ServiceReceiptRegisterCheckRequest();
			request.requestId = ServiceBillingRequestId.RECEIPT_REGISTER_CHECK;
			request.orderId = mCurrentPayment.orderId;
			mServiceBillingInterface.sendRequest(request);
		}

		return completed;
	}

	@Override
	public void onServiceBillingResponse(ServiceBillingResponse response) {
		MarketBillingRequest request;

		if (response.result == BillingResult.SUCCESS) {
			switch (response.requestId) {
				case PRODUCT_LIST:
					// Products are stored before the market list is requested because
					// addProductInfoToPaymentList needs them when that list arrives.
					mProductList = ((ServiceProductListResponse) response).productList;

					request = new MarketBillingRequest();
					request.requestId = MarketBillingRequestId.PAYMENT_LIST;
					mMarketBillingInterface.sendRequest(request);
					break;

				case RECEIPT_REGISTER_CHECK:
					// register false means the service has no record of this order, so the payment
					// counts as missing.
					boolean register = ((ServiceReceiptRegisterResponse)response).register;
					if (register == false) {
						mMissingPaymentList.add(mCurrentPayment);
					}
					// Sends the next check, or reports success when the queue is empty.
					boolean completed = referReceiptRegister();
					if(completed == true){
						getListener().onOperationResult(this, BillingResult.SUCCESS);
					}
					break;
				// A successful response to any other request ends the operation with that result.
				default:
					getListener().onOperationResult(this, response.result);
					break;
			}
		} else {
			// Any failure ends the operation, including a failed check, which leaves the missing
			// list holding only the payments checked so far.
			switch (response.requestId) {
				case PRODUCT_LIST:
					getListener().onOperationResult(this, response.result);
					break;
				default:
					getListener().onOperationResult(this, response.result);
					break;
			}
		}
	}

	@Override
	public void onMarketBillingResponse(MarketBillingResponse response) {
		Billing.log(TAG, "[x1210x] onMarketBillingResponse(" +response.requestId.toString()+")");
		boolean completed;
		switch (response.requestId) {
			case PAYMENT_LIST:
				if (response.result == BillingResult.SUCCESS) {
					List<Payment> paymentList = ((MarketPaymentListResponse)response).paymentList;
					// Logs each market payment before filtering.
					for (int i=0; i < paymentList.size(); i++) {
						Payment payment = paymentList.get(i);
						Billing.log(TAG, "[x1210x] payment["+i+"] orderId = "+payment.orderId+", sku = "+payment.sku+", productType = "+payment.productType+", currency = "+payment.price.currency+", price = "+payment.price.amount+", state = "+payment.state);
					}
					mMarketPaymentList = getValidPaymentList(paymentList);
					// Example: five market payments of which three are VALID give a count of 3 and
					// three sequential checks; if one check answers register false, the missing
					// list ends with that one payment, unless the market supports confirmation.
					mMarketValidPaymentCount = mMarketPaymentList.size();
					// Product data is added before the checks start and only to the valid
					// payments.
					addProductInfoToPaymentList(mMarketPaymentList, mProductList);
					// With no valid payments this completes at once and success is reported
					// without any check.
					completed = referReceiptRegister();
					if(completed == true){
						getListener().onOperationResult(this, BillingResult.SUCCESS);
					}
					
				} else {
					getListener().onOperationResult(this, response.result);
				}
				break;
			// Any other market response ends the operation with its result.
			default:
				getListener().onOperationResult(this, response.result);
				break;
		}
	}
}
