/*
 * Forwards app events to the Facebook SDK's AppEventsLogger through reflection, so this class
 * compiles and loads whether or not that SDK class is present. A static block decides once, at
 * class load, whether logging is enabled, and every public method checks that flag first. logEvent
 * and logEventPurchase also require the production server. They then obtain a fresh logger through
 * getEventLogger, which first activates the app if no activation has succeeded yet. Reflective
 * failures in these methods are logged and swallowed.
 */
package com.privenex.statistics.facebook;

import android.content.Context;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class PoLinkFacebookEventLogger
{
	private static final String CLASS_NAME_EVENT_LOGGER = "com.facebook.AppEventsLogger";
	/**
	 * Ends up true only when the SDK class loads and the service type is neither CHINA nor AMAZON;
	 * once false, it stays false for the life of the process.
	 */
	private static boolean mIsEnable = true;

	static {

		try {
			// Only probes for the class and discards the result; a ClassNotFoundException falls
			// through to the catch that disables logging.
			Class.forName(CLASS_NAME_EVENT_LOGGER);
			mIsEnable = true;
			// china제거 반영 추가
			if(ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)
			|| ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON))
				mIsEnable = false;

		} catch (ClassNotFoundException e) {
			mIsEnable = false;
		}
		Log.i("KJS", "PoLinkFacebookEventLogger isEnable : " + mIsEnable);
	}

	private  static String FACEBOOK_TRACKING_APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Set only after activateApp returns without throwing, so a failed activation is retried on
	 * the next getEventLogger call.
	 */
	private static boolean mIsActivated = false;

	private static Context getContext() {
		return CommonContext.getApplicationContext();
	}

	/**
	 * Builds a new logger on every call, with no caching; it returns null when any reflective step
	 * throws, and callers then skip logging.
	 */
	private static Object getEventLogger()
	{
		if(!mIsActivated)
			logEventActivated();

		Object logger = null;
		try {
			Class<?> eventLogger = Class.forName(CLASS_NAME_EVENT_LOGGER);
			Method method = eventLogger.getDeclaredMethod("newLogger", Context.class, String.class);
			// The receiver is the Class object, which invoke ignores for a static method such as
			// newLogger.
			logger = method.invoke(eventLogger, getContext(), FACEBOOK_TRACKING_APP_ID);

		} catch (Exception e){
			Log.e("KJS", "[Exception] getEventLogger");
			e.printStackTrace();
		}
		return logger;
	}

	public static void logEventActivated()
	{
		if(mIsEnable == false)
			return;

		try {
			Class<?> eventLogger = Class.forName(CLASS_NAME_EVENT_LOGGER);
			Method method = eventLogger.getDeclaredMethod("activateApp", Context.class, String.class);
			method.invoke(eventLogger, getContext(), FACEBOOK_TRACKING_APP_ID);

			mIsActivated = true;

		} catch (Exception e){
			Log.e("KJS", "[Exception] logEventActivated");
			e.printStackTrace();
		}
	}

	public static void logEvent(final String strEventID) {
		try {
			// isProductionServer runs inside this try, so a NullPointerException from a null
			// server URL is logged here and the event is skipped.
			if(mIsEnable == false || !isProductionServer())
				return;

			Object logger = getEventLogger();
			if (logger != null) {
				Method method = logger.getClass().getDeclaredMethod("logEvent", String.class);
				method.invoke(logger, strEventID);
			}
		} catch (Exception e){
			Log.e("KJS", "[Exception] logEvent");
			e.printStackTrace();
		}
	}

	public static void logEventPurchase()
	{
		try {
			if(mIsEnable == false || !isProductionServer())
				return;

			Object logger = getEventLogger();
			if (logger != null) {
				Method method = logger.getClass().getDeclaredMethod("logPurchase", BigDecimal.class, Currency.class);
				// Reports a purchase of amount zero in the currency of the device's default
				// locale; Currency.getInstance throws IllegalArgumentException for a locale
				// without a supported country, and the catch below absorbs it.
				method.invoke(logger, BigDecimal.ZERO, Currency.getInstance(Locale.getDefault()));
			}
		} catch (Exception e) {
			Log.e("KJS", "[Exception] logEventPurchase");
			e.printStackTrace();
		}
	}

	private static boolean isProductionServer(){
		// Exact string equality: a server URL that differs only by a trailing slash counts as
		// non-production, and the event is dropped.
		return PoLinkHttpInterface.getInstance().getServerUrl().equals("https://www.app-server.example");
	}

	// Facebook에서 제공하는 이벤트 이름 및 파라미터 이름/값.
	public class PoLinkFacebookEventConstants{

		// Event name
		public static final String EVENT_NAME_ACTIVATED_APP 		= "fb_mobile_activate_app";
		public static final String EVENT_NAME_COMPLETED_REGISTRATION  = "fb_mobile_complete_registration";
		public static final String EVENT_NAME_VIEWED_CONTENT		= "fb_mobile_content_view";
		public static final String EVENT_NAME_SEARCHED			= "fb_mobile_search";
		public static final String EVENT_NAME_RATED			= "fb_mobile_rate";
		public static final String EVENT_NAME_COMPLETED_TUTORIAL		= "fb_mobile_tutorial_completion";
		public static final String EVENT_NAME_ADDED_TO_CART		= "fb_mobile_add_to_cart";
		public static final String EVENT_NAME_ADDED_TO_WISHLIST		= "fb_mobile_add_to_wishlist";
		public static final String EVENT_NAME_INITIATED_CHECKOUT		= "fb_mobile_initiated_checkout";
		public static final String EVENT_NAME_ADDED_PAYMENT_INFO		= "fb_mobile_add_payment_info";
		public static final String EVENT_NAME_PURCHASED			= "fb_mobile_purchase";
		public static final String EVENT_NAME_ACHIEVED_LEVEL		= "fb_mobile_level_achieved";
		public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT		= "fb_mobile_achievement_unlocked";
		public static final String EVENT_NAME_SPENT_CREDITS  		= "fb_mobile_spent_credits";


		// Event parameter name
		public static final String EVENT_PARAM_CONTENT_TYPE	   		 	= "fb_content_type";
		/**
		 * logEvent sends only an event name, so no method in this class attaches these parameter
		 * names.
		 */
		public static final String EVENT_PARAM_CONTENT_ID	    			= "fb_content_id";
		public static final String EVENT_PARAM_NUM_ITEMS 			 		= "fb_num_items";
		public static final String EVENT_PARAM_CURRENCY 	   	 		= "fb_currency";
		public static final String EVENT_PARAM_SEARCH_STRING	    		= "fb_search_string";
		public static final String EVENT_PARAM_REGISTRATION_METHOD	 	= "fb_registration_method";
		public static final String EVENT_PARAM_DESCRIPTION    	 		= "fb_description";
		public static final String EVENT_PARAM_LEVEL     		 			= "fb_level";
		public static final String EVENT_PARAM_PAYMENT_INFO_AVAILABLE	= "fb_payment_info_available";
		public static final String EVENT_PARAM_MAX_RATING_VALUE		= "fb_max_rating_value";
		public static final String EVENT_PARAM_SUCCESS			 		= "fb_success";


		// Event parameter value


		/** VALID VALUE for TRUE, FALSE boolean parameter (except for EVENT_PARAM_SUCCESS).
		 *   EVENT_PARAM_SUCCESS 이외의 TRUE, FALSE parameter value 의 유효한 값
		 */
		public static final String EVENT_PARAM_VALUE_YES        = "1";
		public static final String EVENT_PARAM_VALUE_NO         = "0";
	}
}
