/*
 * Registers the receipt of a payment already made on the market with the service, under the
 * service concurrency lock. The chain runs: release the lock, take it, then send a receipt
 * registration built only from the given payment. Success of the registration is reported
 * directly; its failure saves the result, sets the finishing flag and releases the lock, whose
 * callback then reports it. A refused lock keeps the holder's device name and lock time for the
 * getters.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceConcurrencyLockResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterRequest;

public class ForcedRestoreMissingPurchaseOperation extends BillingOperation implements ServiceBillingListener {
	private final static String TAG = "ForcedRestoreMissingPurchaseOperation";
	private ServiceBillingInterface mServiceBillingInterface;

	private BillingResult mResult;
	private Payment mPayment;
	private String mLockDeviceName;
	private long mTimeLocked;

	private boolean mIsFinishingOperation;
	private BillingResult mSavedResult;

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
	 * The payment's productType and price are dereferenced when the lock is taken, so both must be
	 * set; MissingPurchaseListOperation copies them onto its payments from the product list.
	 */
	public ForcedRestoreMissingPurchaseOperation(ServiceBillingInterface serviceBillingInterface, Payment payment) {
		mServiceBillingInterface = serviceBillingInterface;
		mServiceBillingInterface.setListener(this);
		mPayment = payment;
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
		Billing.log(TAG, "[x1210x] onServiceBillingResponse(" + response.requestId.toString() + ")");

		if (response.result == BillingResult.SUCCESS) {
			switch (response.requestId) {
				case RELEASE_CONCURRENCY:
					// Opening release done, so take the lock; on the closing path report the saved
					// result instead.
					if (!mIsFinishingOperation) {
						lockConcurrency();
					} else {
						getListener().onOperationResult(this, mSavedResult);
					}
					break;
				case LOCK_CONCURRENCY:
					// Lock held: register the receipt, with type, price, trial and subscription
					// flags read from the payment itself rather than from a product.
					ServiceReceiptRegisterRequest request = new ServiceReceiptRegisterRequest();
					request.productType = mPayment.productType.toString();
					request.price = mPayment.price.amount.floatValue();
					request.currency = mPayment.price.currency;
					request.receipt = mPayment.receipt;
					request.signature = mPayment.signature;
					request.requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
					request.isFreeTrial = mPayment.isFreeTrial();
					request.isSubscription = mPayment.isSubscription();
					mServiceBillingInterface.sendRequest(request);
					break;
				case RECEIPT_REGISTER:
					// Registration done: report success straight away.
					getListener().onOperationResult(this, BillingResult.SUCCESS);
					break;
				default:
					mSavedResult = response.result;
					mIsFinishingOperation = true;
					releaseConcurrency();
					break;
			}
		} else {
			switch (response.requestId) {
				case RELEASE_CONCURRENCY:
					// A failed opening release ends the operation with its own result.
					if (!mIsFinishingOperation) {
						getListener().onOperationResult(this, response.result);
					}
					break;
				case LOCK_CONCURRENCY:
					// A refused lock carries the holder's device name and lock time; nothing is
					// released since no lock was taken.
					mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
					mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
					getListener().onOperationResult(this, response.result);
					break;
				case RECEIPT_REGISTER:
					// Registration failed while the lock is held: release it, and the release
					// callback reports the saved result.
					mSavedResult = response.result;
					mIsFinishingOperation = true;
					releaseConcurrency();
					break;
				default:
					mResult = response.result;
					releaseConcurrency();
					break;
			}
		}
	}
}
