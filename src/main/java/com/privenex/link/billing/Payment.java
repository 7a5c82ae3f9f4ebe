package com.privenex.link.billing;

/**
 * A purchase made at a market, or a purchase the service has on record.
 */
public class Payment {

    public enum PaymentState {
        /** Bought and in force. */
        VALID,
        /** Canceled or refunded. */
        INVALID,
    }

    public String sku;
    public String orderId;
    public String title;
    public String description;
    public Price price;
    public Product.ProductType productType;
    public String gateType;
    /** The market's receipt (Base64) and its signature, which the service checks. */
    public String receipt;
    public String signature;
    public long timePurchase;
    public PaymentState state;

    public boolean isSubscription() {
        return productType != null && productType != Product.ProductType.MANAGED_ITEM_AD_FREE;
    }

    /** A subscription that cost nothing to start. */
    public boolean isFreeTrial() {
        return isSubscription() && price != null && price.amount != null && price.amount.signum() == 0;
    }
}
