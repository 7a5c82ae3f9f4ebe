/*
 * Stores six optional campaign strings and turns five of them into JSON keyed by utm_ names,
 * either nested under "ga" or flat. The getters and setters only store and return the fields. Each
 * conversion builds a new object from the current fields, so either one can be called any number
 * of times.
 */
package com.privenex.httpmodule.requestdata.generallog;

import org.json.JSONException;
import org.json.JSONObject;

public class  JalvaToParams {

	private String mLabel;
	private String mCampaign;
	private String mContent;
	private String mMedium;
	private String mTerm;
	private String mPoCustom;

	public void setLabel(String str){mLabel = str;}
	public void setCampaign(String str){mCampaign = str;}
	public void setContent(String str){mContent = str;}
	public void setMedium(String str){mMedium = str;}
	public void setTerm( String str){mTerm = str;}
	public void setPoCustom( String str){mPoCustom = str;}

	public String getLabel(){return mLabel;}
	public String getCampaign(){return mCampaign;}
	public String getContent(){return mContent;}
	public String getMedium(){return mMedium;}
	public String getTerm(){return mTerm;}
	public String getPoCustom(){return mPoCustom;}

	/**
	 * Builds {"ga": {...}} with one utm_ key per non-null field, with label mapped to utm_source.
	 * For example, with only label "x" set the result is {"ga":{"utm_source":"x"}}, and with no
	 * fields set it is {"ga":{}}.
	 */
	public JSONObject toJSONObject()
	{
		JSONObject json = new JSONObject();
		JSONObject abjson = new JSONObject();
		try
		{
			if(null != mLabel)
				abjson.put("utm_source", mLabel);

			if(null != mCampaign)
				abjson.put("utm_campaign", mCampaign);

			if(null != mContent)
				abjson.put("utm_content", mContent);

			if(null != mMedium)
				abjson.put("utm_medium", mMedium);

			if(null != mTerm)
				abjson.put("utm_term", mTerm);

			json.put("ga", abjson);
		}
		catch (JSONException e)
		{
			// A JSONException from put is printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Uses the same key mapping as toJSONObject, but places the utm_ keys at the top level with no
	 * "ga" wrapper; if every field is null the result is {}.
	 */
	public JSONObject toJSONobjectGeranlLog()
	{
		JSONObject json = new JSONObject();
		try
		{
			if(null != mLabel)
				json.put("utm_source", mLabel);

			if(null != mCampaign)
				json.put("utm_campaign", mCampaign);

			if(null != mContent)
				json.put("utm_content", mContent);

			if(null != mMedium)
				json.put("utm_medium", mMedium);

			if(null != mTerm)
				json.put("utm_term", mTerm);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
}
