/*
 * Holds the product list last returned by the server and answers whether a promotion is active
 * now, and until when. requestProductInfo goes through an operator that was handed this object's
 * HTTP callback. When a successful product-list response arrives, the callback stores its list and
 * notifies registered listeners, which can then call isPromotionAvailable or getPromotionDate. The
 * callback and the listener add and remove methods lock mSyncObject, and all times in the product
 * records are Unix seconds.
 */
package com.privenex.common.polink;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.link.billing.Product;
import com.privenex.office.link.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkProductInfo 
{
	private static final String TAG = PoLinkProductInfo.class.getSimpleName();
	
	//local debugging
	private final static boolean 	_LOCAL_DEBUGGING_ = false;
	
	/**
	 * Lock shared by the response callback and listener registration, so swapping the list and
	 * changing the listeners never interleave.
	 */
	private static final Object mSyncObject = new Object();
	/**
	 * Null until the first successful response; after that it is the response's own list object.
	 */
	private ArrayList<PoProductInfoData> mProductInfoList;

	/**
	 * Built eagerly when the class loads, so getInstance needs no lock.
	 */
	private static PoLinkProductInfo mPoLinkProductInfo = new PoLinkProductInfo();
	private PoLinkProductInfoOperator mOperator = null;
	private Vector<PoLinkProductInfoListener> mListeners;	
	
	public static PoLinkProductInfo getInstance()
	{
		return mPoLinkProductInfo;
	}
	
	private PoLinkProductInfo()
	{
		// mListener is already set here, because instance field initializers run before the
		// constructor body even though that field is declared further down.
		mOperator = new PoLinkProductInfoOperator(mListener);
		mListeners = new Vector<PoLinkProductInfo.PoLinkProductInfoListener>();
	}

	public void requestProductInfo()
	{
		if( mOperator != null )
		{
			mOperator.requestProductInfo();
		}
	}
	
	private PoLinkHttpInterface.OnHttpPaymentResultListener mListener = new PoLinkHttpInterface.OnHttpPaymentResultListener()
	{
		@Override
		public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResult) {
		}

		@Override
		public void OnPaymentResult(PoResultPaymentData oResultPaymentData) {
			synchronized (mSyncObject)
			{
				// sub category 4 is the product info request
				if( oResultPaymentData.resultCode == 0 && oResultPaymentData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRODUCT_INFO_LIST )
				{
					// Any other sub-category or a non-zero code leaves the previous list and
					// notifies no one. Failures reach OnHttpFail below, which does nothing, so
					// listeners get no call then either.
					mProductInfoList = oResultPaymentData.productList;

					if (_LOCAL_DEBUGGING_)
					{
						// Test Code
						PoProductInfoData sm = makeTest( Product.ProductType.SUBSCRIPTION_SMART_MONTHLY);
						PoProductInfoData sy = makeTest( Product.ProductType.SUBSCRIPTION_SMART_YEARLY);
						PoProductInfoData pm = makeTest( Product.ProductType.SUBSCRIPTION_PRO_MONTHLY);
						PoProductInfoData py = makeTest( Product.ProductType.SUBSCRIPTION_PRO_YEARLY);

						mProductInfoList.add(sm);
						mProductInfoList.add(sy);
						mProductInfoList.add(pm);
						mProductInfoList.add(py);
					}

					for( PoProductInfoData data : mProductInfoList )
						CoLog.d(TAG, "[x1210x] OnPaymentResult()  productType = " + data.productType	+ ", mid = " + data.mid + ", locale = " + data.locales);

					// Iterates over a copy so a listener may register or unregister inside its
					// callback. The lock is held throughout, so listeners run while holding
					// mSyncObject.
					for( PoLinkProductInfoListener listener : new Vector<PoLinkProductInfoListener>(mListeners) )
					{
						listener.onPaymentProductInfo();
					}
				}
			}
		}
		
		@Override
		public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		}

	};

	private PoProductInfoData makeTest( Product.ProductType testType )
	{
		PoProductInfoData promotionProduct = new PoProductInfoData();
		promotionProduct.mid = "com.privenex.office.link.remove.ads";
		promotionProduct.price = 2000;
		promotionProduct.promotion = true;
		promotionProduct.timeStart = (System.currentTimeMillis() / 1000) - 100000000;
		promotionProduct.timeEnd = (System.currentTimeMillis() / 1000) + 100000000;

		if( testType.equals(Product.ProductType.SUBSCRIPTION_SMART_MONTHLY) )
		{
			promotionProduct.level = "SMART";
			promotionProduct.productType = "SMART_1MONTH";
		}
		else if( testType.equals(Product.ProductType.SUBSCRIPTION_SMART_YEARLY) )
		{
			promotionProduct.level = "SMART";
			promotionProduct.productType = "SMART_1YEAR";
		}
		else if( testType.equals(Product.ProductType.SUBSCRIPTION_PRO_MONTHLY) )
		{
			promotionProduct.level = "PRO";
			promotionProduct.productType = "PROFESSIONAL_1MONTH";
		}
		else if( testType.equals(Product.ProductType.SUBSCRIPTION_PRO_YEARLY) )
		{
			promotionProduct.level = "PRO";
			promotionProduct.productType = "PROFESSIONAL_1YEAR";
		}

		return promotionProduct;
	}
	
	/**
	 * Returns false when the listener is already present, so duplicates are never added.
	 */
	public boolean addLinkPromotionInfoListener( PoLinkProductInfoListener listener )
	{
		synchronized (mSyncObject) 
		{
			if( mListeners == null )
			{
				return false;
			}
			
			if( mListeners.contains(listener) )
			{
				return false;
			}
			
			return mListeners.add(listener);
		}
	}
	
	public boolean removeLinkProductInfoListener( PoLinkProductInfoListener listener )
	{
		synchronized (mSyncObject) 
		{
			if( listener != null && mListeners.contains(listener) )
			{
				mListeners.remove(listener);
				return true;
			}

			return false;
		}
	}
	
	/**
	 * Empties the stored list in place; because it is the response's own list, anyone holding that
	 * object sees it empty too.
	 */
	public void clearProductInfoList()
	{
		if( mProductInfoList != null )
		{
			mProductInfoList.clear();
		}
	}
	
	/**
	 * Stops at the first product that is flagged as a promotion, is inside its time window and is
	 * offered in the current locale. A null or empty list yields false.
	 */
	public boolean isPromotionAvailable()
	{
		boolean isAvailable = false;
		if( mProductInfoList != null )
		{
			for( PoProductInfoData productInfoData : mProductInfoList )
			{
				final boolean isPromotion = productInfoData.promotion;
				final boolean enableTime = enableTime( productInfoData.timeStart, productInfoData.timeEnd );
				final boolean bEnableLocale = isSupportedLocale(productInfoData.locales);

				if( isPromotion && enableTime && bEnableLocale )
				{
					isAvailable = true;
					break;
				}
			}
		}
		
		return isAvailable;
	}

	/**
	 * Null or empty means every locale qualifies. Otherwise the default locale's string must equal
	 * one entry exactly: with a default of en_US, an entry "en" does not match but "en_US" does.
	 */
	private boolean isSupportedLocale(String[] oLocale) {
		boolean ret = false;

		if (oLocale == null || oLocale.length == 0)
			ret = true;
		else if (oLocale.length > 0) {
			String locale = Locale.getDefault().toString();
			for (String value : oLocale)
			{
				if (value.equals(locale))
				{
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Both bounds are inclusive and in seconds: with a start of 100 and an end of 200, a current
	 * time of 200 still counts as inside.
	 */
	private boolean enableTime( long timeStart, long timeEnd )
	{
		long sec_currTime = System.currentTimeMillis()/1000;
		return ( sec_currTime >= timeStart && sec_currTime <= timeEnd ) ? true : false;
	}
	
	/**
	 * Returns null when no promotion is available. Otherwise it takes the first product that is a
	 * promotion and inside its window, without the locale check that isPromotionAvailable applies,
	 * and puts that product's end time into the promotion_date_until string.
	 */
	public String getPromotionDate() {
		if (mProductInfoList != null && isPromotionAvailable()) {
			Context context = CommonContext.getApplicationContext();
			for (PoProductInfoData productInfoData : mProductInfoList) {
				final boolean isPromotion = productInfoData.promotion;
				final boolean enableTime = enableTime(productInfoData.timeStart, productInfoData.timeEnd);

				if (isPromotion && enableTime) {
					// timeEnd is in seconds, so it is multiplied by 1000 to give the milliseconds
					// that Date expects.
					Date end = new Date((productInfoData.timeEnd * 1000L));
					Locale locale = Locale.getDefault();

					DateFormat dateFormat;
					// Locale.equals needs both language and country to match, so ko_KR gets this
					// pattern but plain ko falls through to the generic branch.
					if (locale.equals(Locale.KOREA)) {
						dateFormat = new SimpleDateFormat("M월 d일 a h시", locale);
					} else if (locale.equals(Locale.JAPAN)) {
						dateFormat = new SimpleDateFormat("M月d日ah時", locale);
					} else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
						dateFormat = new SimpleDateFormat("M月d日ah点", locale);
					} else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
						dateFormat = new SimpleDateFormat("M月d日ah點", locale);
					} else if (locale.equals(Locale.ENGLISH) || locale.equals(new Locale("en", "US"))) {
						// ordinal suffix is chosen from the day of month being formatted
						SimpleDateFormat dateEnglishFormat = new SimpleDateFormat("d", locale);
						String englishDateString = dateEnglishFormat.format(end);

						String english_format = "MMMM d'th', h a";
						// Picks the suffix from the day's last digit while sending 11, 12 and 13
						// to 'th': day 21 gives 'st', day 12 gives 'th' and day 23 gives 'rd'.
						if (englishDateString.endsWith("1") && !englishDateString.endsWith("11")) {
							english_format = "MMMM d'st', h a";
						} else if (englishDateString.endsWith("2") && !englishDateString.endsWith("12")) {
							english_format = "MMMM d'nd', h a";
						} else if (englishDateString.endsWith("3") && !englishDateString.endsWith("13")) {
							english_format = "MMMM d'rd', h a";
						}

						dateFormat = new SimpleDateFormat(english_format, locale);
					} else {
						// Zeroing the minutes makes the system time format show the time on the
						// hour, matching the hour-only patterns above.
						end.setMinutes(0);

						java.text.DateFormat dateFormat1 = android.text.format.DateFormat.getDateFormat(context);
						java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
						return context.getString(R.string.promotion_date_until, dateFormat1.format(end) + " " + timeFormat.format(end));
					}

					return context.getString(R.string.promotion_date_until, dateFormat.format(end));
				}
			}
		}
		return null;
	}
	
	public static interface PoLinkProductInfoListener 
	{
		public void onPaymentProductInfo();
	}
}
