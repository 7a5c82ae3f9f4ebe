package com.privenex.link.billing;

import java.util.List;

/**
 * The screen's side of Billing: each request ends in one of these calls.
 */
public interface BillingListener {
    /** The market is connected; products can be listed. */
    void onConnectService();

    /** Bought at the market and registered with the service. */
    void onPurchase(Payment payment);

    /** Bought at the market, but the service did not register it: it is left to restore. */
    void onInterceptPurchase(Payment payment);

    /** Another device holds the purchase lock. */
    void onBlockPurchase(Product product, String lockDeviceName, long timeLocked);

    void onStockList(List<Product> stockList);

    void onHistoryList(List<Payment> historyList);

    /** Another device holds the lock, so the payment was not restored. */
    void onBlockRestore(Payment payment, String lockDeviceName, long timeLocked);

    void onRestoreMissingPayment(Payment payment);

    /** The service already has the payment on record. */
    void onInterceptRestoreMissingPayment(Payment payment);

    /** Market payments the service has no record of, and how many valid payments the market has. */
    void onMissingPaymentList(List<Payment> paymentList, int marketPaymentCount);

    void onMissingPaymentListFailed(BillingResult result);

    /** The device has no account for the market. */
    void onAccountNotExist();

    void onError(BillingResult result);

    void onShowProgress();

    void onHideProgress();
}
