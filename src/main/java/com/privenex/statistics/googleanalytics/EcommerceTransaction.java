package com.privenex.statistics.googleanalytics;

/**
 * A purchase as analytics records it: the order and its totals.
 */
public class EcommerceTransaction {
    public String transactionId;
    public String affiliation;
    public double revenue;
    public double tax;
    public double shipping;
    public String currencyCode;
}
