package com.privenex.statistics.googleanalytics;

/**
 * One product of a purchase as analytics records it, tied to its order by transactionId.
 */
public class EcommerceItem {
    public String transactionId;
    public String name;
    public String sku;
    public String category;
    public double price;
    public long quantity;
    public String currencyCode;
}
