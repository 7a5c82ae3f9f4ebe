package com.privenex;

public class ServiceConstants extends DefaultServiceConstants
{
	/**< 이용 상점에 따라 CUSTOMER 종류를 결정  */
	public static final Type type = Type.GLOBAL;

	/**< 구매 PRO  */
	public static final String SKU_PREFIX_PRO = "com.privenex.office.link.pro.";
	/**< 구매 Smart  */
	public static final String SKU_PREFIX_SMART = "com.privenex.office.link.smart.";

	/**
	 * Product id for the remove-ads purchase, unlike the PRO and Smart prefixes.
	 */
	public static final String SKU_PREFIX_REMOVE_ADS = "com.privenex.office.link.remove.ads";



	/**< 구글플레이 스토어의 접두  */
	public static final String MARKET_BASE_URL = "market://details?id=";

	/**
	 * Exposed only through getOsNamePrefix.
	 */
	private static final String OSNAME_PREFIX = "android";

	public static String getOsNamePrefix()
	{
		return OSNAME_PREFIX;
	}
	
}
