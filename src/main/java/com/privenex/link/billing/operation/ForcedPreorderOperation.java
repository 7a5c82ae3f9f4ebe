/*
 * Runs a purchase guarded by a service-side concurrency lock. It releases any existing lock, takes
 * a new one, asks the service for a preorder, has the market purchase the product with that
 * preorder, and registers the receipt with the service. Each step starts from the response to the
 * one before: service replies arrive in onServiceBillingResponse and market replies in
 * onMarketBillingResponse. Once a step ends the flow, its result is saved, the lock is released,
 * and the saved result is reported when that release succeeds. A failed lock is reported at once,
 * along with the holding device name and lock time.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketPurchaseResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceConcurrencyLockResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePreorderRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePreorderResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceReceiptRegisterRequest;

public class ForcedPreorderOperation extends BillingOperation
        implements MarketBillingInterface.MarketBillingListener, ServiceBillingInterface.ServiceBillingListener {

    private static final String TAG = "ForcedPreorderOperation";
    
    // field
    private ServiceBillingInterface mServiceBillingInterface;
    private MarketBillingInterface mMarketBillingInterface;

    /**
     * Becomes true once a result is waiting for the final release; it makes a successful
     * RELEASE_CONCURRENCY report mSavedResult instead of locking again.
     */
    private boolean mIsFinishingOperation;
    /**
     * The result reported after the final release; it stays null until some step ends the flow.
     */
    private BillingResult mSavedResult;

    private Product mProduct;
    private Payment mPayment;

    /**
     * Filled only from a failed LOCK_CONCURRENCY response, so the getters return null and 0 until
     * then.
     */
    private String mLockDeviceName;
    private long mTimeLocked;

    // constructor
    public ForcedPreorderOperation(ServiceBillingInterface linkInterface, MarketBillingInterface marketInterface, Product product) {
        super();
        mServiceBillingInterface = linkInterface;
        mMarketBillingInterface = marketInterface;
        mServiceBillingInterface.setListener(this);
        mMarketBillingInterface.setListener(this);
        mProduct = product;
        // Both start cleared so that the first successful release leads on to locking.
        mIsFinishingOperation = false;
        mSavedResult = null;
    }

    // getter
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

    /** Operate **********************************************************************************************/

    @Override
    public void operate() {
        // The flow begins with a release rather than a lock, which clears any lock left over from
        // earlier; a successful release then triggers lockConcurrency.
        releaseConcurrency();
    }

    private void lockConcurrency() {
        Billing.log(TAG, "[x1210x] lockConcurrency");
        ServiceBillingRequest request = new ServiceBillingRequest();
        request.requestId = ServiceBillingInterface.ServiceBillingRequestId.LOCK_CONCURRENCY;
        mServiceBillingInterface.sendRequest(request);
    }
    
    private void releaseConcurrency() {
        Billing.log(TAG, "[x1210x] releaseConcurrency");
        ServiceBillingRequest request = new ServiceBillingRequest();
        request.requestId = ServiceBillingInterface.ServiceBillingRequestId.RELEASE_CONCURRENCY;
        mServiceBillingInterface.sendRequest(request);
    }

    /** ServiceBillingListener / MarketBillingListener *******************************************************/

    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response) {
        Billing.log(TAG, "[x1210x] onServiceBillingResponse (" + response.requestId.toString() + ")(" + response.result.toString() + ")");
        if (response.result == BillingResult.SUCCESS) {
            switch (response.requestId) {
                case RELEASE_CONCURRENCY:
                    // RELEASE_CONCURRENCY success has two meanings: at the start it moves on to
                    // locking, and at the end it reports the saved result.
                    if (mIsFinishingOperation) {
                        this.getListener().onOperationResult(this, mSavedResult);
                    } else {
                        lockConcurrency();
                    }
                    break;
                case LOCK_CONCURRENCY:
                    ServicePreorderRequest preorderRequest = new ServicePreorderRequest();
                    // The price goes to the service as a float via amount.floatValue(), so an
                    // amount such as 1.99 is sent as the nearest float value.
                    preorderRequest.productType = mProduct.productType.toString();
                    preorderRequest.sku = mProduct.sku;
                    preorderRequest.price = mProduct.price.amount.floatValue();
                    preorderRequest.requestId = ServiceBillingRequestId.PREORDER;
                    mServiceBillingInterface.sendRequest(preorderRequest);
                    break;
                case PREORDER:
                    MarketPurchaseRequest purchaseRequest = new MarketPurchaseRequest();
                    // The preorder is written into the shared product object, so getProduct
                    // returns it with the preorder set from here on.
                    mProduct.preorder = ((ServicePreorderResponse)response).preorder;
                    purchaseRequest.product = mProduct;
                    purchaseRequest.requestId = MarketBillingRequestId.PURCHASE;
                    mMarketBillingInterface.sendRequest(purchaseRequest);
                    break;
                // Catches RECEIPT_REGISTER success as well as any other id. For example, a
                // successful receipt registration saves SUCCESS and releases, and when that
                // release succeeds the listener receives SUCCESS.
                default:
                    mSavedResult = response.result;
                    mIsFinishingOperation = true;
                    releaseConcurrency();
                    break;
            }
        } else {
            switch (response.requestId) {
                case LOCK_CONCURRENCY:
                    // The casts rely on a failed lock arriving as a
                    // ServiceConcurrencyLockResponse; the result is reported at once with no
                    // release, since this operation holds no lock.
                    mLockDeviceName = ((ServiceConcurrencyLockResponse)response).lockDeviceName;
                    mTimeLocked = ((ServiceConcurrencyLockResponse)response).timeLocked;
                    this.getListener().onOperationResult(this, response.result);
                    break;
                case PREORDER:
                    mSavedResult = response.result;
                    mIsFinishingOperation = true;
                    releaseConcurrency();
                    break;
                case RELEASE_CONCURRENCY:
                    // Only a failure of the opening release is reported here, and it ends the flow
                    // before any lock is requested.
                    if (!mIsFinishingOperation) {
                        this.getListener().onOperationResult(this, response.result);
                    }
                    break;
                // A failed receipt registration or other step saves its result and releases, so
                // the lock is freed before the failure is reported.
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
        Billing.log(TAG, "[x1210x] onMarketBillingResponse (" + response.requestId.toString() + ")(" + response.result.toString() + ")");
        switch (response.requestId) {
            case PURCHASE:
                if (response.result == BillingResult.SUCCESS) {
                    ServiceReceiptRegisterRequest request = new ServiceReceiptRegisterRequest();
                    // The payment is kept for getPayment, and its type, price (as a float),
                    // currency, receipt, signature and free-trial flag are copied into the
                    // receipt-register request.
                    mPayment = ((MarketPurchaseResponse)response).payment;

                    request.productType = mPayment.productType.toString();
                    request.price = mPayment.price.amount.floatValue();
                    request.currency = mPayment.price.currency;
                    request.receipt = mPayment.receipt;
                    request.signature = mPayment.signature;
                    request.requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
                    request.isFreeTrial = mPayment.isFreeTrial();

                    mServiceBillingInterface.sendRequest(request);
                } else {
                    // A failed purchase still goes through a release, so the lock taken earlier is
                    // freed before the failure is reported.
                    mIsFinishingOperation = true;
                    mSavedResult = response.result;
                    releaseConcurrency();
                }
                break;
            default:
                // Any other market response also ends the flow with its result after a release.
                mIsFinishingOperation = true;
                mSavedResult = response.result;
                releaseConcurrency();
                break;
        }
    }



}
