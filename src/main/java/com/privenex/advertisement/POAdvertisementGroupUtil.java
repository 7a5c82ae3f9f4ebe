/*
 * Static helpers over the ad-group data held by the PoLinkUserInfo singleton. They check whether
 * any group exists, look up a group by its show location, pass a JSON array to the data's update
 * method, or reset it. They also translate a server vendor type into the AdVendor enum that
 * POADInterfaceFactory switches on.
 */
package com.privenex.advertisement;

import com.privenex.advertisement.info.POAdvertisementDefine.AdVendor;
import com.privenex.common.polink.PoAdvertisementGroupData;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdShowLocation;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdVendorType;
import com.privenex.common.polink.PoLinkUserInfo;

import org.json.JSONArray;

public class POAdvertisementGroupUtil {
	
	public static boolean existAdGroubInfoList() {
		
		PoAdvertisementGroupData adData = PoLinkUserInfo.getInstance().getAdData();
		// True only when at least one group is stored; an empty group list gives false.
		return adData.getAdGroupList().size() > 0 ? true : false;
		
	}
	
	public static PoAdvertisementGroupInfo getADGroupByLocaltion(PoAdShowLocation location) {
		
		PoAdvertisementGroupData adData = PoLinkUserInfo.getInstance().getAdData();
		// Returns null when no group is stored for the location, which is the case
		// hasADGroupByLocaltion tests for.
		return adData.getAdGroupList().get(location);
	}

	public static boolean hasADGroupByLocaltion(PoAdShowLocation location) {
		
		PoAdvertisementGroupData adData = PoLinkUserInfo.getInstance().getAdData();
		return adData.getAdGroupList().get(location) != null ? true : false;
	}

	public static void updateAdGroupInfoList(JSONArray jsonArray) {
		
		PoAdvertisementGroupData adData = PoLinkUserInfo.getInstance().getAdData();
		adData.updateAdGroupInfo(jsonArray);
	}
	
	public static void resetAdGroupInfoList() {
		
		PoAdvertisementGroupData adData = PoLinkUserInfo.getInstance().getAdData();
		adData.resetAdInfo();
	}

	public static AdVendor convertAdvenderType(PoAdVendorType type) {

		AdVendor adVender = null;
		
		switch(type) {
		case ADMOB:
			adVender = AdVendor.ADMOB;
			break;
		case CAULY:
			adVender = AdVendor.CAULY;
			break;
		// Any vendor type other than ADMOB and CAULY falls back to ADMOB, so a non-null type never
		// yields null; a null type throws NullPointerException at the switch.
		default:
			adVender = AdVendor.ADMOB;
			break;
		}
		
		return adVender;
	}

}
