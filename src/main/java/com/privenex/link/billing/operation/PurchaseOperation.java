/*
 * Runs a purchase as a chain of asynchronous requests: it locks concurrency with the service, buys
 * the product from the market, registers the market's receipt with the service, and then sends a
 * purchase confirmation to the market. operate() only sends the lock request, and each later step
 * is sent from the callback that handles the previous response. If a step fails after the lock,
 * its result is kept in mSavedResult and reported once the release response arrives. After a
 * successful registration, SUCCESS is reported directly.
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
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceConcurrencyLockResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterRequest;

public class PurchaseOperation extends BillingOperation implements MarketBillingListener, ServiceBillingListener
{
    private static final String TAG = "PurchaseOperation";
    private MarketBillingInterface mMarketBillingInterface;
    private ServiceBillingInterface mServiceBillingInterface;
    /**
     * Result waiting for the RELEASE_CONCURRENCY response; null until a failure after locking sets
     * it.
     */
    private BillingResult mSavedResult;
    private String mLockDeviceName;
    private Product mProduct;
    private Payment mPayment;
    private long mTimeLocked;
    /**
     * Copy of the receipt from the market payment, kept so the confirm request can be built once
     * the service's registration response arrives.
     */
    private String mReceipt;
    
    public PurchaseOperation(ServiceBillingInterface serviceBillingInterface, MarketBillingInterface marketBillingInterface, Product product)
    {
        mServiceBillingInterface = serviceBillingInterface;
        mMarketBillingInterface = marketBillingInterface;
        
        // Registering on both interfaces routes every response to this object, which drives the
        // next step.
        mServiceBillingInterface.setListener(this);
        mMarketBillingInterface.setListener(this);
        
        mProduct = product;
        
        mSavedResult = null;
    }
    
    public Product getProduct()
    {
        return mProduct;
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
    
    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response)
    {
        Billing.log(TAG, "[x1210x] onServiceBillingResponse (" + response.requestId.toString() + ")(" + response.result.toString() + ")");
        
        if (response.result == BillingResult.SUCCESS)
        {
            switch (response.requestId)
            {
                // After the lock is granted, the purchase goes straight to the market; unlike the
                // preorder flow, no service request comes first.
                case LOCK_CONCURRENCY:
                    MarketPurchaseRequest purchaseRequest = new MarketPurchaseRequest();
                    purchaseRequest.product = mProduct;
                    purchaseRequest.requestId = MarketBillingRequestId.PURCHASE;
                    mMarketBillingInterface.sendRequest(purchaseRequest);
                    break;
                case RECEIPT_REGISTER:
                    // Once the service accepts the receipt, the market purchase is confirmed with
                    // confirm set to true, and SUCCESS is reported right after sending without
                    // waiting for a market reply; a market reply to this request would take the
                    // default branch of onMarketBillingResponse.
                    MarketPurchaseConfirmRequest purchaseConfirmRequest = new MarketPurchaseConfirmRequest();
                    purchaseConfirmRequest.receipt = mReceipt;
                    purchaseConfirmRequest.confirm = true;
                    purchaseConfirmRequest.requestId = MarketBillingRequestId.PURCHASE_CONFIRM;
                    mMarketBillingInterface.sendRequest(purchaseConfirmRequest);
                    getListener().onOperationResult(this, BillingResult.SUCCESS);
                    break;
                case RELEASE_CONCURRENCY:
                    // Final report for flows that failed after locking, sent only after the
                    // service confirms the release.
                    getListener().onOperationResult(this, mSavedResult);
                    break;
                default:
                    mSavedResult = BillingResult.ERROR;
                    releaseConcurrency();
                        break;
            }
        }
        else
        {
            switch (response.requestId)
            {
                case LOCK_CONCURRENCY:
                    // A refused lock is reported at once with no release; the casts expect a
                    // ServiceConcurrencyLockResponse carrying the holder's device name and lock
                    // time.
                    mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
                    mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
                    getListener().onOperationResult(this, response.result);
                    break;
                case RECEIPT_REGISTER:
                    // A rejected registration keeps the service's own result code instead of ERROR
                    // and reports it after the release.
                    mSavedResult = response.result;
                    releaseConcurrency();
                    break;
                default:
                    // Any other failed id, including a failed release, only records ERROR here and
                    // sends nothing further.
                    mSavedResult = BillingResult.ERROR;
                    break;
            }
        }
    }

    @Override
    public void onMarketBillingResponse(MarketBillingResponse response)
    {
        Billing.log(TAG, "[x1210x] onMarketBillingResponse (" + response.requestId.toString() + ")(" + response.result.toString() + ")");
        
        switch (response.requestId)
        {
            case PURCHASE:
                if (response.result == BillingResult.SUCCESS)
                {
                    ServiceReceiptRegisterRequest request = new ServiceReceiptRegisterRequest();
                    // The payment must be stored before the request is built, because the receipt
                    // and signature are read from it; the product supplies the type, the price as
                    // a float, the currency and the free-trial and subscription flags.
                    mPayment = ((MarketPurchaseResponse)response).payment;
                    request.productType = mProduct.productType.toString();
                    request.price = mProduct.price.amount.floatValue();
                    request.currency = mProduct.price.currency;
                    request.receipt = mPayment.receipt;
                    mReceipt = request.receipt;
                    request.signature = mPayment.signature;
                    request.requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
                    request.isFreeTrial = mProduct.isFreeTrial();
                    request.isSubscription = mProduct.isSubscription();
                    mServiceBillingInterface.sendRequest(request);
                }
                else
                {
                    // On a market failure no receipt is registered; the lock is released and the
                    // market's result code reaches the listener afterwards.
                    mSavedResult = response.result;
                    releaseConcurrency();
                }
                break;
            default:
                // A market response for any other id becomes ERROR and releases the lock before it
                // is reported.
                mSavedResult = BillingResult.ERROR;
                releaseConcurrency();
                    break;
        }
    }

}
