/*
 * Holds the sign-up values as public fields, plus a nested holder for the install referrer's
 * campaign fields. GACampaignParams turns its fields into JSON in two shapes:
 * toJSONobjectGeranlLog puts each set field at top level, and toJSONObject wraps that same object
 * under the key "ga".
 */
package com.privenex.httpmodule.requestdata.account;

import com.privenex.httpmodule.requestdata.IPoRequstData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up body (account/regist and the guest and e-mail variants).
 */
public class PoRequestAccountRegistData extends IPoRequstData {
	public String email;
	public String password;
	public String firstName;
	public String lastName;
	public String phoneNumber;
	public String deviceId;
	public String deviceName;
	public String pushId;
	public String manufacturerId;
	public String marketName;
	public String linkId;
	/**
	 * These flags are plain booleans, so any not assigned are sent as false.
	 */
	public boolean autoLogin;
	public boolean guest;
	public boolean firstRegist;
	public boolean existPassword;
	public GACampaignParams gaCampaignParams;

	/**
	 * Campaign fields of the install referrer, sent along with sign-up and login as "adv".
	 */
	public static class GACampaignParams {
		/**
		 * Each field stays null until its setter is called. A null is left out of the JSON, but an
		 * empty string is kept.
		 */
		private String mReferrer;
		private String mUtmSource;
		private String mUtmCampaign;
		private String mUtmContent;
		private String mUtmMedium;
		private String mUtmTerm;
		private String mGclid;

		public void setReferrer(String str) { mReferrer = str; }
		public void setUtmSource(String str) { mUtmSource = str; }
		public void setUtmCampaign(String str) { mUtmCampaign = str; }
		public void setUtmContent(String str) { mUtmContent = str; }
		public void setUtmMedium(String str) { mUtmMedium = str; }
		public void setUtmTerm(String str) { mUtmTerm = str; }
		public void setGclid(String str) { mGclid = str; }

		public String getReferrer() { return mReferrer; }
		public String getUtmSource() { return mUtmSource; }
		public String getUtmCampaign() { return mUtmCampaign; }
		public String getUtmContent() { return mUtmContent; }
		public String getUtmMedium() { return mUtmMedium; }
		public String getUtmTerm() { return mUtmTerm; }
		public String getGclid() { return mGclid; }

		/**
		 * The set fields under "ga"; null fields are left out.
		 */
		public JSONObject toJSONObject() {
			JSONObject json = new JSONObject();
			try {
				// With no field set, the result is {"ga":{}}. A JSONException is only printed,
				// never thrown.
				json.put("ga", toJSONobjectGeranlLog());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}

		/**
		 * The set fields at top level, as the general log sends them.
		 */
		public JSONObject toJSONobjectGeranlLog() {
			JSONObject json = new JSONObject();
			try {
				// Each field is null-checked on its own, so only set fields appear. For example,
				// setting just utm_source "x" and gclid "g" gives {"utm_source":"x","gclid":"g"}.
				if (mReferrer != null)
					json.put("referrer", mReferrer);
				if (mUtmSource != null)
					json.put("utm_source", mUtmSource);
				if (mUtmCampaign != null)
					json.put("utm_campaign", mUtmCampaign);
				if (mUtmContent != null)
					json.put("utm_content", mUtmContent);
				if (mUtmMedium != null)
					json.put("utm_medium", mUtmMedium);
				if (mUtmTerm != null)
					json.put("utm_term", mUtmTerm);
				if (mGclid != null)
					json.put("gclid", mGclid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}
}
