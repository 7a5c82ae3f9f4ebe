/*
 * Carries out a purchase of one product as a chain of asynchronous requests, each sent from inside
 * the response callback of the step before it. The order is: release the service concurrency lock,
 * take it, buy the product from the market, register the receipt with the service, then confirm
 * the purchase on the market. A failure after the lock is taken saves its result, sets the
 * finishing flag and releases the lock, and the release callback then reports the saved result. A
 * refused lock keeps the holder's device name and lock time for the getters.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingListener;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseConfirmRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceConcurrencyLockResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterRequest;

public class ForcedPurchaseOperation extends BillingOperation implements MarketBillingListener, ServiceBillingInterface.ServiceBillingListener {
	private final static String TAG = "ForcedPurchaseOperation";
	private ServiceBillingInterface mServiceBillingInterface;
	private MarketBillingInterface mMarketBillingInterface;

	private Product mProduct;
	private Payment mPayment;
	private String mLockDeviceName;
	private long mTimeLocked;

	/**
	 * Tells the two releases apart: false for the opening release, whose success leads to taking
	 * the lock, true for the closing release, whose success reports mSavedResult.
	 */
	private boolean mIsFinishingOperation;
	/**
	 * Result of the step that ended the operation, held until the closing release answers.
	 */
	private BillingResult mSavedResult;

	public Product getProduct() {
		return mProduct;
	}

	public Payment getPayment() {
		return mPayment;
	}

	public String getLockDeviceName() {
		return mLockDeviceName;
	}

	public long getTimeLock() {
		return mTimeLocked;
	}

	/**
	 * Registers this object as listener on both interfaces so their responses drive the callbacks
	 * below; operate must be called afterwards to start the chain.
	 */
	public ForcedPurchaseOperation(ServiceBillingInterface serviceBillingInterface, MarketBillingInterface marketBillingInterface, Product product) {
		mServiceBillingInterface = serviceBillingInterface;
		mMarketBillingInterface = marketBillingInterface;
		mServiceBillingInterface.setListener(this);
		mMarketBillingInterface.setListener(this);
		mProduct = product;
		mIsFinishingOperation = false;
		mSavedResult = null;
	}

	// Release any existing lock first; the lock is taken once the release succeeds.
	@Override
	public void operate() {
		releaseConcurrency();
	}

	private void lockConcurrency() {
		Billing.log(TAG, "[x1210x] lockConcurrency");
		ServiceBillingRequest request = new ServiceBillingRequest();
		request.requestId = ServiceBillingRequestId.LOCK_CONCURRENCY;
		mServiceBillingInterface.sendRequest(request);
	}

	private void releaseConcurrency() {
		Billing.log(TAG, "[x1210x] releaseConcurrency");
		ServiceBillingRequest request = new ServiceBillingRequest();
		request.requestId = ServiceBillingRequestId.RELEASE_CONCURRENCY;
		mServiceBillingInterface.sendRequest(request);
	}

	@Override
	public void onServiceBillingResponse(ServiceBillingResponse response) {
		Billing.log(TAG, "[x1210x] onServiceBillingResponse (" + response.requestId.toString() +")" + "(" + response.result.toString() + ")");

		if (response.result == BillingResult.SUCCESS) {
			switch (response.requestId) {
				case RELEASE_CONCURRENCY:
					// Opening release done, so take the lock next.
					if (!mIsFinishingOperation) {
						lockConcurrency();
					} else {
						// Closing release done; report the result saved by the step that ended the
						// operation, not the SUCCESS of the release itself.
						getListener().onOperationResult(this, mSavedResult);
					}
					break;
				case LOCK_CONCURRENCY:
					// The market purchase starts only once the lock is held.
					MarketPurchaseRequest purchaseRequest = new MarketPurchaseRequest();
					purchaseRequest.product = mProduct;
					purchaseRequest.requestId = MarketBillingRequestId.PURCHASE;
					mMarketBillingInterface.sendRequest(purchaseRequest);
					break;
				case RECEIPT_REGISTER:
					MarketPurchaseConfirmRequest purchaseConfirmRequest = new MarketPurchaseConfirmRequest();
					// mPayment was set from the market purchase response before the receipt was
					// registered, so it is filled here.
					purchaseConfirmRequest.receipt = mPayment.receipt;
					purchaseConfirmRequest.confirm = true;
					purchaseConfirmRequest.requestId = MarketBillingRequestId.PURCHASE_CONFIRM;
					mMarketBillingInterface.sendRequest(purchaseConfirmRequest);
					// Success is reported as soon as the confirm request is sent; the confirm's
					// own response arrives later through onMarketBillingResponse.
					getListener().onOperationResult(this, BillingResult.SUCCESS);
					break;
				// A successful answer to any other request ends the operation through the closing
				// release, keeping that result.
				default:
					mSavedResult = response.result;
					mIsFinishingOperation = true;
					releaseConcurrency();
					break;
			}
		} else {
			switch (response.requestId) {
				case RELEASE_CONCURRENCY:
					// A failed opening release ends the operation at once with its own result.
					if (!mIsFinishingOperation) {
						getListener().onOperationResult(this, response.result);
					}
					break;
				case LOCK_CONCURRENCY:
					// A refused lock arrives as a ServiceConcurrencyLockResponse carrying the
					// holder's device name and lock time; no release is sent since the lock was
					// not taken.
					mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
					mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
					getListener().onOperationResult(this, response.result);
					break;
				case RECEIPT_REGISTER:
					// Receipt registration failed after the lock was taken, so the lock is
					// released first and the failure is reported from the release callback.
					mSavedResult = response.result;
					mIsFinishingOperation = true;
					releaseConcurrency();
					break;
				default:
					mSavedResult = response.result;
					mIsFinishingOperation = true;
					releaseConcurrency();
					break;
			}
		}
	}

	@Override
	public void onMarketBillingResponse(MarketBillingResponse response) {
		Billing.log(TAG, "onMarketBillingResponse (" + response.requestId.toString() +")" + "(" + response.result.toString() + ")");
		ServiceBillingRequest request;

		switch (response.requestId) {
			case PURCHASE:
				// Purchase succeeded: register its receipt with the service, taking type, price
				// and trial or subscription flags from the product and receipt and signature from
				// the market payment.
				if (response.result == BillingResult.SUCCESS) {
					// The variable has the base request type, so each field of the subtype needs a
					// cast.
					request = new ServiceReceiptRegisterRequest();
					// Kept for the later confirm step and for getPayment.
					mPayment = ((MarketPurchaseResponse)response).payment;
					((ServiceReceiptRegisterRequest)request).productType = mProduct.productType.toString();
					((ServiceReceiptRegisterRequest)request).price = mProduct.price.amount.floatValue();
					((ServiceReceiptRegisterRequest)request).currency = mProduct.price.currency;
					((ServiceReceiptRegisterRequest)request).receipt = mPayment.receipt;
					((ServiceReceiptRegisterRequest)request).signature = mPayment.signature;
					request.requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
					((ServiceReceiptRegisterRequest)request).isFreeTrial = mProduct.isFreeTrial();
					((ServiceReceiptRegisterRequest)request).isSubscription = mProduct.isSubscription();
					mServiceBillingInterface.sendRequest(request);
				} else {
					// Purchase failed while the lock is held: save the result and release; the
					// release callback reports it.
					mIsFinishingOperation = true;
					mSavedResult = response.result;
					releaseConcurrency();
				}
				break;
			// Any other market response ends the operation through the closing release with that
			// response's result.
			default:
				mIsFinishingOperation = true;
				mSavedResult = response.result;
				releaseConcurrency();
				break;
		}
	}
}
