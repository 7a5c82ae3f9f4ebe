/*
 * Produces preset PoKinesisLogData records for page views, ad requests, ad views, clicks,
 * exit-popup events and PDF-conversion results, and converts an ad group's settings into JSON.
 * Each factory method returns a new record with only the tracking type and event fields set (plus
 * the exit-popup page and title). The caller fills in the rest and calls makeKinesisLogJson.
 */
package com.privenex.common.kinsis.data;

import com.privenex.common.polink.PoAdvertisementGroupInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PoKinesisLogGenerator {

	public PoKinesisLogData getPageLogParm() {
		PoKinesisLogData logParm = new PoKinesisLogData();
		logParm.setTrackingType("p");
		return logParm;
	}
	
	public PoKinesisLogData getAdViewLogParm() {
		PoKinesisLogData logParm = new PoKinesisLogData();
		logParm.setTrackingType("e");
		logParm.setEventCategory("System");
		logParm.setEventAction("PV");
		return logParm;
	}
	
	public PoKinesisLogData getADSystemLogParm() {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("System");
		logParm.setEventAction("AD");
		return logParm;
	}
	
	public PoKinesisLogData getClickLogParm() {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("ux");
		logParm.setEventAction("cl");
		return logParm;
	}
	
	/**
	 * Nullable fields are skipped, but scenarioId is read for its ordinal, so group and its
	 * scenarioId must be non-null. On a JSONException the method returns null rather than a
	 * partial object.
	 */
	public JSONObject getGroupInfoLog(PoAdvertisementGroupInfo group) {
		JSONObject groupjson = new JSONObject();
		try {
			if(group.vendorType != null) 
				groupjson.put("vendorType", group.vendorType);
			groupjson.put("adScenarioId", group.scenarioId.ordinal());
			if(group.sceneType != null) 
				groupjson.put("sceneType", group.sceneType.toString());
			groupjson.put("position", group.position);
			if(group.condition != null)
				groupjson.put("condition", group.condition.toString());
			
			groupjson.put("startExposeHour", group.startExposeHour);
			groupjson.put("endExposeHour", group.endExposeHour);
			groupjson.put("adWidth", group.adWidth);
			groupjson.put("autoRefresh", group.autoRefresh);
			groupjson.put("maxPositionLandscape", group.maxPositionLandscape);
			groupjson.put("maxPositionPortrait", group.maxPositionPortrait);
		} catch (JSONException e) {
			groupjson = null;
		}
		
		return groupjson;
	}
	
	/**
	 * The title joins the two names with a dot, so "A" and "B" give "A.B"; a null name appears as
	 * "null". This method and getExitRequestParm differ only in the event action, "PV" versus
	 * "AD".
	 */
	public PoKinesisLogData getExitLogParm(String userGroup, String adGroupName) {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("System");
		logParm.setEventAction("PV");
		logParm.setDocPage("ExitPopup");
		logParm.setDocTitle(userGroup + "." + adGroupName);
		return logParm;
	}
	
	public PoKinesisLogData getExitRequestParm(String userGroup, String adGroupName) {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("System");
		logParm.setEventAction("AD");
		logParm.setDocPage("ExitPopup");
		logParm.setDocTitle(userGroup + "." + adGroupName);
		return logParm;
	}
	
	public PoKinesisLogData getExitClickLogParm(String userGroup, String adGroupName) {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("ux");
		logParm.setEventAction("cl");
		logParm.setDocPage("ExitPopup");
		logParm.setDocTitle(userGroup + "." + adGroupName);
		return logParm;
	}

	/**
	 * No label or document id is set here; the caller adds the conversion result before building
	 * the JSON.
	 */
	public PoKinesisLogData getPdfConversionResultParm() {
		PoKinesisLogData logParm = new PoKinesisLogData();
		
		logParm.setTrackingType("e");
		logParm.setEventCategory("System");
		logParm.setDocPage("PdfConversion");
		logParm.setEventAction("export");
		return logParm;
	}
}
