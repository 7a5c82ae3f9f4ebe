package com.privenex.link.billing;

/**
 * What the service side may ask of billing about the market in use.
 */
public interface BillingInterface {
    boolean isSubscriptionExtensionSupported();
}
