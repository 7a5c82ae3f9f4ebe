/*
 * A plain holder of one product's fields, with no parsing. PoResultPaymentData keeps these in its
 * productList.
 */
package com.privenex.httpmodule.resultdata.payment;

/**
 * One product of payment/productinfolist; times are in seconds.
 */
public class PoProductInfoData {
	public String gateType;
	public String productType;
	public float price;
	public String currency;
	public String mid;
	public String calendarUnit;
	public int amount;
	public String level;
	public long timeStart;
	public long timeEnd;
	public boolean promotion;
	public String[] locales;
	public String testType;
	public int promotionPercent;
}
