/*
 * Registers the receipt of an existing Payment with the service, under the same concurrency lock
 * the other operations use, without a market step. operate() sends the lock request; a granted
 * lock triggers a receipt registration built entirely from the payment, and a successful
 * registration reports SUCCESS. Failures after the lock are stored in mSavedResult and reported
 * once the release response arrives. A refused lock is reported at once, with the lock holder's
 * device name and time kept for the getters.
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

public class RestoreMissingPurchaseOperation extends BillingOperation implements ServiceBillingListener
{
    private static final String TAG = "RestoreMissingPurchaseOperation";
    private ServiceBillingInterface mServiceBillingInterface;
    private BillingResult mSavedResult;
    private String mLockDeviceName;
    private Payment mPayment;
    private long mTimeLocked;
    
    /**
     * Only the service interface is needed because the payment already exists; all product details
     * come from it.
     */
    public RestoreMissingPurchaseOperation(ServiceBillingInterface serviceBillingInterface, Payment payment)
    {
        mServiceBillingInterface = serviceBillingInterface;
        
        mServiceBillingInterface.setListener(this);
        
        mPayment = payment;
        
        mSavedResult = null;
    }
    
    @Override
    public void operate()
    {
        lockConcurrency();
    }
    
    private void lockConcurrency()
    {
        Billing.log(TAG, "[x1210x] lockConcurrency");

        ServiceBillingRequest request = new ServiceBillingRequest();
        request.requestId = ServiceBillingRequestId.LOCK_CONCURRENCY;
        mServiceBillingInterface.sendRequest(request);
    }
    
    private void releaseConcurrency()
    {
        Billing.log(TAG, "[x1210x] releaseConcurrency");
        
        ServiceBillingRequest request = new ServiceBillingRequest();
        request.requestId = ServiceBillingRequestId.RELEASE_CONCURRENCY;
        mServiceBillingInterface.sendRequest(request);
    }
    
    public Payment getPayment()
    {
        return mPayment;
    }
    
    public String getLockDeviceName()
    {
        return mLockDeviceName;
    }
    
    public long getTimeLock()
    {
        return mTimeLocked;
    }

    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response)
    {
        Billing.log(TAG, "[x1210x] onServiceBillingResponse(" + response.requestId.toString() + ")");
        
        if (response.result == BillingResult.SUCCESS)
        {
            switch (response.requestId)
            {
                case LOCK_CONCURRENCY:
                    // Every registration field comes from the payment rather than a product, with
                    // the price sent as a float from the amount's floatValue.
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
                    // SUCCESS is reported as soon as the service accepts the registration.
                    getListener().onOperationResult(this, BillingResult.SUCCESS);
                    break;
                case RELEASE_CONCURRENCY:
                    // Reached only after a release that followed a failure, so mSavedResult
                    // carries that failure's result code.
                    getListener().onOperationResult(this, mSavedResult);
                    break;
                default:
                    // Unlike the other operations, this keeps response.result, which is SUCCESS
                    // here; for example, an unexpected successful id stores SUCCESS, sends a
                    // release, and the listener then receives SUCCESS.
                    mSavedResult = response.result;
                    releaseConcurrency();
                        break;
            }
        }
        else
        {
            switch (response.requestId)
            {
                case LOCK_CONCURRENCY:
                    // A refused lock is reported straight away without a release; the casts expect
                    // a ServiceConcurrencyLockResponse for this id.
                    mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
                    mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
                    getListener().onOperationResult(this, response.result);
                    break;
                case RECEIPT_REGISTER:
                    // A rejected registration passes on the service's own result code after the
                    // lock is released.
                    mSavedResult = response.result;
                    releaseConcurrency();
                    break;
                default:
                    // A failed release also lands here, storing its result and sending the release
                    // request again.
                    mSavedResult = response.result;
                    releaseConcurrency();
                    break;
            }
        }
    }
}
