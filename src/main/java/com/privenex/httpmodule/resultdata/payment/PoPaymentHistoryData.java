/*
 * A plain holder with no parsing whose fields are set by whoever builds it. PoResultPaymentData
 * keeps a list of these.
 */
package com.privenex.httpmodule.resultdata.payment;

/**
 * One payment of payment/history/list; times are in seconds.
 */
public class PoPaymentHistoryData {
	public long id;
	public String gateType;
	public String productType;
	public long timePurchase;
	public long timeExpire;
	public long timeCancelled;
	public int tax;
	public String orderId;
	public String status;
	public String currency;
	public float price;
	public String receiptStatus;
	public int remainDay;
	public String usingProductType;
	public String usingGateType;
}
