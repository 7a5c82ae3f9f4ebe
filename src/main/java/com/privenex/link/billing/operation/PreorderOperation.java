/*
 * Runs a preorder as a chain of asynchronous requests: it locks concurrency with the service,
 * sends the product's preorder request to the service, then sends a purchase to the market, and
 * finally releases the lock. operate() only starts the chain, and each later step is sent from the
 * listener callback that receives the previous step's response. Once the lock is granted, the
 * outcome of the purchase or of a failed step is stored in mSavedResult and handed to the
 * operation listener only after the release response arrives. A refused lock is reported at once,
 * with the lock holder's device name and time kept for the getters.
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
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceConcurrencyLockResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePreorderRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePreorderResponse;

public class PreorderOperation extends BillingOperation implements MarketBillingListener, ServiceBillingListener
{
    private static final String TAG = "PreorderOperation";
    private MarketBillingInterface mMarketBillingInterface;
    private ServiceBillingInterface mServiceBillingInterface;
    /**
     * Outcome waiting to be reported once RELEASE_CONCURRENCY answers; null until a step after the
     * lock sets it.
     */
    private BillingResult mSavedResult;
    /**
     * Filled only when the lock request fails, from the ServiceConcurrencyLockResponse, so the
     * name stays null and mTimeLocked stays 0 otherwise.
     */
    private String mLockDeviceName;
    private Product mProduct;
    /**
     * Set only when the market purchase succeeds; null before that and after any failure.
     */
    private Payment mPayment;
    private long mTimeLocked;
    
    public PreorderOperation(ServiceBillingInterface serviceBillingInterface, MarketBillingInterface marketBillingInterface, Product product)
    {
        mServiceBillingInterface = serviceBillingInterface;
        mMarketBillingInterface = marketBillingInterface;
        
        // Both interfaces call back into this object, which is how each response drives the next
        // step.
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
        // Returns right after sending the lock request; everything else happens in the response
        // callbacks.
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
        
        // The result picks the branch first and the request id picks the step, so the same id is
        // handled differently on success and on failure.
        if (response.result == BillingResult.SUCCESS)
        {
            switch (response.requestId)
            {
                case LOCK_CONCURRENCY:
                    ServicePreorderRequest preorderRequest = new ServicePreorderRequest();
                    // The service gets the product's type, sku and price, with the price sent as a
                    // float taken from the amount's floatValue.
                    preorderRequest.productType = mProduct.productType.toString();
                    preorderRequest.sku = mProduct.sku;
                    preorderRequest.price = mProduct.price.amount.floatValue();
                    preorderRequest.requestId = ServiceBillingRequestId.PREORDER;
                    mServiceBillingInterface.sendRequest(preorderRequest);
                    break;
                case PREORDER:
                    MarketPurchaseRequest purchaseRequest = new MarketPurchaseRequest();
                    mProduct.preorder = ((ServicePreorderResponse)response).preorder; // 갱신된 preorder 내용으로 변경
                    // The market purchase gets the product carrying the preorder data from the
                    // service, so the PREORDER response must be a ServicePreorderResponse for the
                    // cast above to work.
                    purchaseRequest.product = mProduct;
                    purchaseRequest.requestId = MarketBillingRequestId.PURCHASE;
                    mMarketBillingInterface.sendRequest(purchaseRequest);
                    break;
                case RELEASE_CONCURRENCY:
                    // Every path that got past the lock ends here, so mSavedResult holds the
                    // purchase result or the result of the step that failed.
                    getListener().onOperationResult(this, mSavedResult);
                    break;
                default:
                    // An unexpected successful id is turned into ERROR, but the lock is still
                    // released before the result is reported.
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
                    // A refused lock means nothing else was sent, so the result goes straight to
                    // the listener without a release; the casts expect a
                    // ServiceConcurrencyLockResponse for this id.
                    mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
                    mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
                    getListener().onOperationResult(this, response.result);
                    break;
                case PREORDER:
                    mSavedResult = response.result;
                    releaseConcurrency();
                    break;
                default:
                    // A failed RELEASE_CONCURRENCY also lands here, so it records ERROR and sends
                    // the release request again.
                    mSavedResult = BillingResult.ERROR;
                    releaseConcurrency();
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
                // Both outcomes release the lock and report the market's own result code after the
                // release; only success keeps the payment for getPayment.
                if (response.result == BillingResult.SUCCESS)
                {
                    mPayment = ((MarketPurchaseResponse)response).payment;
                    mSavedResult = response.result;
                    releaseConcurrency();
                }
                else
                {
                    mSavedResult = response.result;
                    releaseConcurrency();
                }
                break;
            default:
                mSavedResult = response.result;
                releaseConcurrency();
                    break;
        }
    }

}
