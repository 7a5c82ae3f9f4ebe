/*
 * Keeps one shared instance that joins a market side and a service side for the current activity.
 * open stores both sides and the listener, opens each side, then runs a connect operation. Each
 * request method builds one operation over the stored sides and hands it to run, which makes this
 * object the operation's listener, shows progress and starts it. When an operation reports back,
 * onOperationResult hides progress and chooses the listener call from the operation's class and
 * result, with purchase and restore failures split further by two helpers. close drops both sides
 * and the listener, after which any result still arriving is ignored.
 */
package com.privenex.link.billing;

import android.app.Activity;
import android.content.Intent;

import com.privenex.ServiceConstants;
import com.privenex.link.billing.log.BillingLog;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.operation.BillingOperation;
import com.privenex.link.billing.operation.ConnectOperation;
import com.privenex.link.billing.operation.ForcedPurchaseOperation;
import com.privenex.link.billing.operation.ForcedRestoreMissingPurchaseOperation;
import com.privenex.link.billing.operation.HistoryListOperation;
import com.privenex.link.billing.operation.MissingPurchaseListOperation;
import com.privenex.link.billing.operation.PurchaseOperation;
import com.privenex.link.billing.operation.RestoreMissingPurchaseOperation;
import com.privenex.link.billing.operation.StockListOperation;
import com.privenex.link.billing.service.ServiceBillingInterface;

/**
 * The billing front: joins a market (where products are bought) with the service (which
 * registers receipts and knows the account), runs one operation at a time over the two and turns
 * each operation's result into a call of the screen's listener.
 */
public class Billing implements BillingInterface, BillingOperation.OperationListener {
    private static final String TAG = "Billing";

    /** The request code the market's activities answer with; the screen hands results for it back. */
    public static final int MARKET_REQUEST_CODE = 0;

    /**
     * Created on the first getInstance call and never replaced; open and close only reset its
     * fields.
     */
    private static Billing sInstance;

    /**
     * Set by open and cleared by close, so null before open and after close; request methods pass
     * them to new operations as they stand.
     */
    private ServiceBillingInterface mServiceBillingInterface;
    private MarketBillingInterface mMarketBillingInterface;
    private BillingListener mListener;

    /**
     * Synchronized so that two threads calling at once still share a single instance.
     */
    public static synchronized Billing getInstance() {
        if (sInstance == null) {
            sInstance = new Billing();
        }
        return sInstance;
    }

    public static void log(String tag, String msg) {
        BillingLog.d(tag, msg);
    }

    /**
     * Opens both sides for the activity and connects the market; the listener hears
     * onConnectService once it is connected.
     */
    public void open(Activity activity, String accessLog, ServiceBillingInterface serviceBillingInterface,
            MarketBillingInterface marketBillingInterface, BillingListener listener) {
        mServiceBillingInterface = serviceBillingInterface;
        mMarketBillingInterface = marketBillingInterface;
        // The listener is stored before run below, so the connect operation's progress call and
        // its result both reach it.
        mListener = listener;
        mServiceBillingInterface.open(activity, accessLog);
        mMarketBillingInterface.open(activity, MARKET_REQUEST_CODE);
        // Started only after both sides are open; success reaches the listener as
        // onConnectService, and any failure falls through to onError.
        run(new ConnectOperation(mServiceBillingInterface, mMarketBillingInterface));
    }

    /**
     * Each side is closed only if present, so calling this before open or twice just clears the
     * fields; clearing the listener makes onOperationResult drop later results.
     */
    public void close() {
        if (mMarketBillingInterface != null) {
            mMarketBillingInterface.close();
        }
        if (mServiceBillingInterface != null) {
            mServiceBillingInterface.close();
        }
        mMarketBillingInterface = null;
        mServiceBillingInterface = null;
        mListener = null;
    }

    @Override
    public boolean isSubscriptionExtensionSupported() {
        // Returns false without asking when no market is open.
        return mMarketBillingInterface != null && mMarketBillingInterface.isSubscriptionExtensionSupported();
    }

    /**
     * Requires an open market side; the index is passed through unchanged.
     */
    public void setPaymentMethod(int index) {
        mMarketBillingInterface.setPaymentMethod(index);
    }

    /**
     * The screen forwards every activity result here, and the market side decides whether the
     * request code is its own; after close it is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mMarketBillingInterface != null) {
            mMarketBillingInterface.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the smart, pro and remove-ads SKU prefixes to the operation; on success its list goes
     * to onStockList.
     */
    public void requestStockList() {
        run(new StockListOperation(mServiceBillingInterface, mMarketBillingInterface,
                ServiceConstants.SKU_PREFIX_SMART, ServiceConstants.SKU_PREFIX_PRO, ServiceConstants.SKU_PREFIX_REMOVE_ADS));
    }

    /**
     * Unlike the stock list, only the smart and pro prefixes are passed.
     */
    public void requestHistoryList() {
        run(new HistoryListOperation(mServiceBillingInterface, mMarketBillingInterface,
                ServiceConstants.SKU_PREFIX_SMART, ServiceConstants.SKU_PREFIX_PRO));
    }

    public void requestPurchase(Product product) {
        run(new PurchaseOperation(mServiceBillingInterface, mMarketBillingInterface, product));
    }

    /** Buys even while another device holds the purchase lock, taking the lock over. */
    public void requestForcedPurchase(Product product) {
        run(new ForcedPurchaseOperation(mServiceBillingInterface, mMarketBillingInterface, product));
    }

    /**
     * This list has its own success and failure callbacks rather than onError.
     */
    public void requestMissingPaymentList() {
        run(new MissingPurchaseListOperation(mServiceBillingInterface, mMarketBillingInterface));
    }

    public void requestRestoreMissingPayment(Payment payment) {
        // Restores use only the service side; no market call is involved.
        run(new RestoreMissingPurchaseOperation(mServiceBillingInterface, payment));
    }

    /** Restores even while another device holds the lock, taking the lock over. */
    public void requestForcedRestoreMissingPayment(Payment payment) {
        run(new ForcedRestoreMissingPurchaseOperation(mServiceBillingInterface, payment));
    }

    private void run(BillingOperation operation) {
        // Every request passes through here. The listener is set before operate so that a result
        // reported during operate, not only after it, still reaches onOperationResult.
        log(TAG, "[x1210x] run(" + operation.getClass().getSimpleName() + ")");
        operation.setListener(this);
        // Paired with onHideProgress in onOperationResult; skipped when no listener is set.
        if (mListener != null) {
            mListener.onShowProgress();
        }
        operation.operate();
    }

    @Override
    public void onOperationResult(BillingOperation operation, BillingResult result) {
        log(TAG, "[x1210x] onOperationResult(" + operation.getClass().getSimpleName() + ", " + result + ")");
        // Read once into a local, so the callbacks below keep going to the same listener even if
        // one of them calls close.
        BillingListener listener = mListener;
        if (listener == null) {
            return;
        }
        // Progress is hidden before any other callback, for every result.
        listener.onHideProgress();

        // Checked first because the missing-payment list reports failure through
        // onMissingPaymentListFailed, not the purchase, restore or generic paths.
        if (operation instanceof MissingPurchaseListOperation) {
            MissingPurchaseListOperation missing = (MissingPurchaseListOperation) operation;
            if (result == BillingResult.SUCCESS) {
                listener.onMissingPaymentList(missing.getMissingPaymentList(), missing.getMarketValidPaymentCount());
            } else {
                listener.onMissingPaymentListFailed(result);
            }
        } else if (result == BillingResult.SUCCESS) {
            // Each operation class this object starts has a branch here; any other class would get
            // only onHideProgress.
            if (operation instanceof ConnectOperation) {
                listener.onConnectService();
            } else if (operation instanceof StockListOperation) {
                listener.onStockList(((StockListOperation) operation).getStockList());
            } else if (operation instanceof HistoryListOperation) {
                listener.onHistoryList(((HistoryListOperation) operation).getHistoryList());
            } else if (operation instanceof PurchaseOperation) {
                // Normal and forced purchases end in the same onPurchase callback.
                listener.onPurchase(((PurchaseOperation) operation).getPayment());
            } else if (operation instanceof ForcedPurchaseOperation) {
                listener.onPurchase(((ForcedPurchaseOperation) operation).getPayment());
            } else if (operation instanceof RestoreMissingPurchaseOperation) {
                listener.onRestoreMissingPayment(((RestoreMissingPurchaseOperation) operation).getPayment());
            } else if (operation instanceof ForcedRestoreMissingPurchaseOperation) {
                listener.onRestoreMissingPayment(((ForcedRestoreMissingPurchaseOperation) operation).getPayment());
            }
        } else if (operation instanceof PurchaseOperation) {
            // Failed purchases and restores are split further by the helpers below. Example: a
            // PurchaseOperation failing with PAYMENT_BLOCKED ends in onBlockPurchase with the lock
            // holder's device name and lock time.
            PurchaseOperation purchase = (PurchaseOperation) operation;
            onPurchaseFailed(listener, result, purchase.getProduct(), purchase.getPayment(),
                    purchase.getLockDeviceName(), purchase.getTimeLock());
        } else if (operation instanceof ForcedPurchaseOperation) {
            ForcedPurchaseOperation purchase = (ForcedPurchaseOperation) operation;
            onPurchaseFailed(listener, result, purchase.getProduct(), purchase.getPayment(),
                    purchase.getLockDeviceName(), purchase.getTimeLock());
        } else if (operation instanceof RestoreMissingPurchaseOperation) {
            RestoreMissingPurchaseOperation restore = (RestoreMissingPurchaseOperation) operation;
            onRestoreFailed(listener, result, restore.getPayment(), restore.getLockDeviceName(), restore.getTimeLock());
        } else if (operation instanceof ForcedRestoreMissingPurchaseOperation) {
            ForcedRestoreMissingPurchaseOperation restore = (ForcedRestoreMissingPurchaseOperation) operation;
            onRestoreFailed(listener, result, restore.getPayment(), restore.getLockDeviceName(), restore.getTimeLock());
        } else {
            // Failures of connect, stock list and history list all end here.
            listener.onError(result);
        }
    }

    /**
     * A held lock blocks the purchase; a payment the market took but the service did not register
     * is left to restore; anything else is an error.
     */
    private void onPurchaseFailed(BillingListener listener, BillingResult result, Product product, Payment payment,
            String lockDeviceName, long timeLocked) {
        // The result is checked before the payment, so PAYMENT_BLOCKED goes to onBlockPurchase
        // even when a payment is present.
        if (result == BillingResult.PAYMENT_BLOCKED) {
            listener.onBlockPurchase(product, lockDeviceName, timeLocked);
        } else if (payment != null) {
            listener.onInterceptPurchase(payment);
        } else {
            listener.onError(result);
        }
    }

    /**
     * Unlike purchases, restores are told apart by result code alone; the payment is passed along
     * as given.
     */
    private void onRestoreFailed(BillingListener listener, BillingResult result, Payment payment,
            String lockDeviceName, long timeLocked) {
        if (result == BillingResult.PAYMENT_BLOCKED) {
            listener.onBlockRestore(payment, lockDeviceName, timeLocked);
        } else if (result == BillingResult.DUPLICATE_PAYMENT) {
            // DUPLICATE_PAYMENT is the only non-blocking failure that does not end in onError.
            listener.onInterceptRestoreMissingPayment(payment);
        } else {
            listener.onError(result);
        }
    }
}
