/*
 * Callbacks a payment method uses to report results, each with a BillingResult;
 * MarketBillingInterface implements them by forwarding typed responses to its listener.
 */
package com.privenex.link.billing.market;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.util.List;

public interface MarketPaymentListener {
    void onConnect(BillingResult result);
    void onStockList(List<Product> stockList, BillingResult result);
    void onPaymentList(List<Payment> paymentList, BillingResult result);
    void onPurchase(Payment payment, BillingResult result);
}
