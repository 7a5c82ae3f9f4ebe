/*
 * Forwards analytics calls through reflection to a separate implementation class, so the build
 * works without that class. A static block sets mIsEnable once. It is false for the China flavour
 * without even probing, false when the class is absent, and false for the CHINA and AMAZON service
 * types. Each public entry point either checks that flag or delegates to trackEvent. It then looks
 * up the implementation's method by exact signature and calls it as a static method; any
 * reflection failure is only printed.
 */
package com.privenex.statistics.googleanalytics;

import android.app.Activity;
import android.content.Intent;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.util.PoLinkServiceUtil;

import java.lang.reflect.Method;

public class PoLinkGoogleAnalytics
{
	private static final String CLASS_NAME_GOOGLEANALYTICS_IMPL = "com.privenex.statistics.googleanalytics.PoLinkGoogleAnalyticsImpl";
	private static boolean mIsEnable = true;

	static {
		try {
			// FlavourChina 의 경우 무조건 false.
			if(PoLinkServiceUtil.isFlavourChina()) {
				mIsEnable = false;
			} else {
				Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
				mIsEnable = true;
				if(ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)
				|| ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON))
					mIsEnable = false;
			}
		} catch (ClassNotFoundException e) {
			mIsEnable = false;
		}
	}

	/**
	 * Returns null when disabled, when the reflective call throws, or when the implementation
	 * itself returns null; callers must handle all three cases.
	 */
	public static PoRequestAccountRegistData.GACampaignParams getCampaignParams() {
		if(mIsEnable == false)
			return null;

		Object params = null;
		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("getCampaignParams");
			// Passing the Class object as the receiver works only because the target is static;
			// invoke ignores the receiver for static methods, whereas an instance method would
			// throw and end in the catch.
			params = method.invoke(loggerImpl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (PoRequestAccountRegistData.GACampaignParams)params;
	}

	public static void clearCampaignParams() {
		if(mIsEnable == false)
			return;

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("clearCampaignParams");
			method.invoke(loggerImpl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackCampaign(Intent intent)
	{
		if(mIsEnable == false)
		{
			return;
		}

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("trackCampaign", Intent.class);
			method.invoke(loggerImpl, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackActivityStart(Activity activity)
	{
		if(mIsEnable == false)
		{
			return;
		}

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("trackActivityStart", Activity.class);
			method.invoke(loggerImpl, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackActivityStop(Activity activity)
	{
		if(mIsEnable == false)
		{
			return;
		}

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("trackActivityStop", Activity.class);
			method.invoke(loggerImpl, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lookup uses Long.class, so the implementation must declare a boxed Long parameter; value
	 * may be null, as the NoValue variant passes.
	 */
	public static void trackEvent(String category, String action, String label, Long value)
	{
		if(mIsEnable == false)
		{
			return;
		}

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			Method method = loggerImpl.getDeclaredMethod("trackEvent", String.class, String.class, String.class, Long.class);
			method.invoke(loggerImpl, category, action, label, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackUiActionCategoryEvent(String action, String label, Long value)
	{
		trackEvent("UI_ACTION", action, label, value);
	}

	public static void trackUiActionCategoryButtonEvent(String label, Long value)
	{
		trackUiActionCategoryEvent("BUTTON_PRESS", label, value);
	}

	/**
	 * Example: trackUiActionCategoryButtonEventNoValue("save") becomes trackEvent("UI_ACTION",
	 * "BUTTON_PRESS", "save", null).
	 */
	public static void trackUiActionCategoryButtonEventNoValue(String label)
	{
		trackUiActionCategoryEvent("BUTTON_PRESS", label, null);
	}

	public static void trackPayment(EcommerceTransaction trans, EcommerceItem item)
	{
		if(mIsEnable == false)
			return;

		// Both parts are required; a null transaction or a null item sends nothing at all.
		if (trans == null || item == null) return;

		try {
			Class<?> loggerImpl = Class.forName(CLASS_NAME_GOOGLEANALYTICS_IMPL);
			// The transaction is sent before the item inside one try, so if the transaction lookup
			// or call throws, the item is never sent.
			Method method = loggerImpl.getDeclaredMethod("trackEcommerceTransaction", String.class, String.class, double.class, double.class, double.class, String.class);
			method.invoke(loggerImpl, trans.transactionId, trans.affiliation, trans.revenue, trans.tax, trans.shipping, trans.currencyCode);

			// Reuses method for the item call; the item carries its own transactionId, which is
			// not compared with trans.transactionId here.
			method = loggerImpl.getDeclaredMethod("trackEcommerceItem", String.class, String.class, String.class, String.class, double.class, long.class, String.class);
			method.invoke(loggerImpl, item.transactionId, item.name, item.sku, item.category, item.price, item.quantity, item.currencyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
