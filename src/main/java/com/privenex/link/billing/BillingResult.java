package com.privenex.link.billing;

/**
 * Outcome of a billing request, whether the market, the service or the operation itself decided it.
 */
public enum BillingResult {
    SUCCESS,
    ERROR,
    USER_CANCELED,
    ALREADY_PURCHASED,
    SERVICE_NOT_READY,
    SERVICE_NOT_CONNECTED,
    NETWORK_ERROR,
    MARKET_SERVER_ERROR,
    LINK_SERVER_ERROR,
    PAYMENT_CANCELED,
    PAYMENT_BLOCKED,
    DUPLICATE_PAYMENT,
    SUBSCRIPTION_EXPIRED,
    INVALID_RECEIPT,
    INVALID_REQUEST,
    NOT_EXIST_PAYMENT_HISTORY,
}
