/*
 * Keeps one SMS campaign id in the "DIRECT_LOGIN_SMS_ID_PREF" preferences. saveGASMSId and
 * saveAbSMSId take the id from two different parameter types, but both write the same
 * "PREF_KEY_SMS_ID" key only when the medium is "sms" and nothing is stored yet, so the first id
 * saved stays. getSMSId reads it back. Every call uses the application context from CommonContext,
 * so none needs an Activity.
 */
package com.privenex.util;

import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.requestdata.generallog.JalvaToParams;

/**
 * Custom Preferences
 * */
public class PoDirectLoginPreferencesUtil extends PreferencesUtil {

	/**
	 * SMS ID Preference에 저장.
	 * */
	public static void saveGASMSId(PoRequestAccountRegistData.GACampaignParams campaignParams) {
		
		Log.d("PoDirectLogin", "saveGASMSId call!!");
		
		// A null argument or an id that is already stored ends the call here, so later campaigns
		// never overwrite the first saved id.
		if (campaignParams == null || !isSaveSMSIdEmpty())
			return;

		// The match is case-sensitive: a medium of "SMS" is not saved.
		if (campaignParams.getUtmMedium() != null && campaignParams.getUtmMedium().equals("sms"))
			setAppPreferencesString(CommonContext.getApplicationContext(), "DIRECT_LOGIN_SMS_ID_PREF", "PREF_KEY_SMS_ID", campaignParams.getUtmContent());
	}
	
	/**
	 * SMS ID Preference에 저장.
	 * */
	public static void saveAbSMSId(JalvaToParams params) {

		Log.d("PoDirectLogin", "saveAbSMSId call!!");
		
		if (params == null || !isSaveSMSIdEmpty())
			return;

		// Same rule as saveGASMSId, reading medium and content from the other parameter type.
		if (params.getMedium() != null && params.getMedium().equals("sms"))
			setAppPreferencesString(CommonContext.getApplicationContext(), "DIRECT_LOGIN_SMS_ID_PREF", "PREF_KEY_SMS_ID", params.getContent());
	}
	
	/**
	 * SMS ID 가져오기.	
	 * */
	public static String getSMSId() {
		return getAppPreferencesString(CommonContext.getApplicationContext(), "DIRECT_LOGIN_SMS_ID_PREF", "PREF_KEY_SMS_ID");
	}
	
	/**
	 * SMS ID가 저장된 데이터가 있는지 유무.	
	 * @return is empty
	 * */
	private static boolean isSaveSMSIdEmpty() {
		
		String smsId = getAppPreferencesString(CommonContext.getApplicationContext(), "DIRECT_LOGIN_SMS_ID_PREF", "PREF_KEY_SMS_ID");
		
		// TextUtils.isEmpty treats both a missing (null) value and "" as empty, so either one
		// allows a new save.
		boolean isEmpty = TextUtils.isEmpty(smsId);

		Log.d("PoDirectLogin", "isSaveSMSIdEmpty = " + isEmpty);
		
		return isEmpty;
	}
}
