/*
 * Stores four preload fields in memory and in a private preferences file. The constructor loads
 * them, falling back to the FREE level and NONE type when nothing is saved. Each update or reset
 * changes the fields and writes all four back at once.
 */
package com.privenex.common.polink;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.CommonContext;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;

public class PoLinkPreloadInfoData
{
	private final static String PREF_KEY_PRELOAD_INFO = "PREF_KEY_PRELOAD_INFO";

	private final static String KEY_PRELOAD_IS_PRELOAD  = "KEY_PRELOAD_IS_PRELOAD";
	private final static String KEY_PRELOAD_IS_COUPON  = "KEY_PRELOAD_IS_COUPON";
	private final static String KEY_PRELOAD_LEVEL  = "KEY_PRELOAD_LEVEL";
	private final static String KEY_PRELOAD_TYPE  = "KEY_PRELOAD_TYPE";

	/**
	 * Opened once in the constructor and reused by every load and save.
	 */
	SharedPreferences m_pref = null;

	public String preloadLevel = "";
	public boolean isCoupon = false;
	public boolean isPreload = false;
	public String preloadType = "";

	public PoLinkPreloadInfoData()
	{
		m_pref = CommonContext.getApplicationContext().getSharedPreferences(PREF_KEY_PRELOAD_INFO, Context.MODE_PRIVATE);
		loadPreloadInfo();
	}

	private void loadPreloadInfo()
	{
		preloadLevel = m_pref.getString(KEY_PRELOAD_LEVEL, PoPaymentPreloadInfoData.PoPreloadLevel.FREE.toString());
		isCoupon = m_pref.getBoolean(KEY_PRELOAD_IS_COUPON, false);
		isPreload = m_pref.getBoolean(KEY_PRELOAD_IS_PRELOAD, false);
		preloadType = m_pref.getString(KEY_PRELOAD_TYPE, PoPaymentPreloadInfoData.PoPreloadType.NONE.toString());
	}

	/**
	 * commit() writes synchronously, so the values are on disk by the time an update or reset
	 * returns.
	 */
	private void savePreloadInfo()
	{
		SharedPreferences.Editor edit = m_pref.edit();
		edit.putString(KEY_PRELOAD_LEVEL, preloadLevel);
		edit.putBoolean(KEY_PRELOAD_IS_COUPON, isCoupon);
		edit.putBoolean(KEY_PRELOAD_IS_PRELOAD, isPreload);
		edit.putString(KEY_PRELOAD_TYPE, preloadType);
		edit.commit();
	}

	/**
	 * Writes empty strings rather than the load defaults, so a later load yields an empty level
	 * and type, not FREE and NONE.
	 */
	public void resetPreloadInfo() {
		preloadLevel = "";
		isCoupon = false;
		isPreload = false;
		preloadType = "";

		savePreloadInfo();
	}

	/**
	 * Each field is taken from the response without checks.
	 */
	public void updatePreloadInfo(PoPaymentPreloadInfoData oPreloadData) {
		preloadLevel = oPreloadData.preloadLevel;
		isCoupon = oPreloadData.isCoupon;
		isPreload = oPreloadData.isPreload;
		preloadType = oPreloadData.preloadType;

		savePreloadInfo();
	}
}
