/*
 * Keeps one advertisement configuration per display location, parsed from a JSON array that is
 * persisted as text in private SharedPreferences. The constructor reloads the saved array;
 * updateAdGroupInfo replaces it, sending a null or empty array through resetAdInfo, which also
 * writes a log record. convertJsonData turns each JSON object into a PoAdvertisementGroupInfo,
 * mapping strings and an ordinal to enum values and deriving showLocation from the scenario.
 * advertisementClassified keeps only the first entry seen for each location. getAdGroupList hands
 * out the live map, so callers see later updates.
 */
package com.privenex.common.polink;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdCondition;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdScenarioId;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdSceneType;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdShowLocation;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdVendorType;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoAdvertisementGroupData {
	
	/**
	 * Preferences file "ad_info_key"; key "ad_info_list" holds the raw array text.
	 */
	SharedPreferences mPref;
	
	/**
	 * Last array loaded or saved; null until one exists.
	 */
	JSONArray mJsAdvertisementList;
	/**
	 * One info per show location; the first entry for a location in array order wins.
	 */
	HashMap<PoAdShowLocation, PoAdvertisementGroupInfo> mAdGroupMap = new HashMap<PoAdShowLocation, PoAdvertisementGroupInfo>();
	
	public PoAdvertisementGroupData(){
		mPref = CommonContext.getApplicationContext().getSharedPreferences("ad_info_key", Context.MODE_PRIVATE);
		loadAdInfo();
	}
		
	private void loadAdInfo(){
		try {
			// A missing or empty saved string leaves the array null and the map empty. A
			// JSONException stops loading silently, but entries already classified stay in the
			// map.
			String jsonString = mPref.getString("ad_info_list", null);
			if(!TextUtils.isEmpty(jsonString)){
				mJsAdvertisementList = new JSONArray(jsonString);
			}
			
			if(mJsAdvertisementList != null){
				int size = mJsAdvertisementList.length() ;
				for(int i=0; i< size; i++){
					JSONObject ojsfile = (JSONObject)(mJsAdvertisementList.get(i));
					advertisementClassified(convertJsonData(ojsfile), mAdGroupMap);
				}
			}
		} catch (JSONException e) {
		}
	}
	
	/**
	 * 광고정보를 갱신하여 pref에 저장한다. 
	 * @param advertisementList 저장할 광고정보
	 */
	public void updateAdGroupInfo(JSONArray advertisementList){
		// A null or zero-length list clears everything instead of being saved.
		if(advertisementList == null || (advertisementList != null && advertisementList.length() == 0)){
			resetAdInfo();
		}else{
			saveAdGroupInfo(advertisementList);
		}
	}
		
	/**
	 * 광고정보를 갱신하여 pref에 저장한다. 
	 * @param advertisementList 저장할 광고정보
	 */
	private void saveAdGroupInfo(JSONArray advertisementList){
		try {			
			// The array field is replaced before parsing, so it changes even when parsing later
			// fails.
			mJsAdvertisementList = advertisementList;
			
			// Entries are classified into a fresh map and copied into mAdGroupMap only after every
			// element parses, so a JSONException leaves the map and the saved preference as they
			// were.
			HashMap<PoAdShowLocation, PoAdvertisementGroupInfo> adMap = new HashMap<PoAdvertisementGroupInfo.PoAdShowLocation, PoAdvertisementGroupInfo>();

			int size = advertisementList.length();
			for(int i=0; i<size;i++){
				JSONObject ojsfile = (JSONObject)(advertisementList.get(i));
				advertisementClassified(convertJsonData(ojsfile), adMap);
			}
			
			// The existing map instance is cleared and refilled rather than replaced, so
			// references returned by getAdGroupList stay current.
			mAdGroupMap.clear();
			mAdGroupMap.putAll(adMap);
			
			SharedPreferences.Editor edit = mPref.edit();
			edit.putString("ad_info_list", advertisementList.toString());
			// apply updates the in-memory preferences at once and writes to disk in the
			// background.
			edit.apply();
		} catch(JSONException e){
		}
	}
	
	/**
	 * 광고정보를 초기화 한다. 
	 */
	public void resetAdInfo(){
		mJsAdvertisementList = new JSONArray();
		mAdGroupMap.clear();
		// Saving the empty array stores "[]", so the next construction also loads an empty map.
		saveAdGroupInfo(mJsAdvertisementList);
		PoKinesisLogUtil.recordADInfoUpdateADReponseLog(true, false, null);
	}		
	
	/**
	 * 광고위치에 따라 분류한다.
	 * @param adInfo
	 * @param adMap
	 */
	private void advertisementClassified(PoAdvertisementGroupInfo adInfo, HashMap<PoAdShowLocation, PoAdvertisementGroupInfo> adMap){
		// Later entries for an occupied location are ignored; e.g. Recent_Document_List_4 followed
		// by Recent_Document_List_10 both map to RECENT, and only the first is kept. An entry
		// whose showLocation was never set is stored under the null key, which HashMap allows.
		if(adMap.get(adInfo.showLocation) == null){
			adMap.put(adInfo.showLocation, adInfo);
		}		
	}

	public HashMap<PoAdShowLocation, PoAdvertisementGroupInfo> getAdGroupList(){
		// Returns the internal map itself, not a copy, so changes made through it affect this
		// object.
		return mAdGroupMap;
	}
	
	/**
	 * setScenarioId must run before setShowLocation, which reads scenarioId. Missing numeric
	 * fields become 0 through optInt, and strings or ids that match no constant leave the field
	 * unset.
	 */
	public PoAdvertisementGroupInfo convertJsonData(JSONObject oJSAdSceneInfo) throws JSONException{
		PoAdvertisementGroupInfo poAdInfoData = new PoAdvertisementGroupInfo();
		
		setVendorType(oJSAdSceneInfo, poAdInfoData);
		
		setScenarioId(oJSAdSceneInfo, poAdInfoData);
		
		setSceneType(oJSAdSceneInfo, poAdInfoData);
		
		poAdInfoData.position = oJSAdSceneInfo.optInt("position");
		
		setCondition(oJSAdSceneInfo, poAdInfoData);
		
		setShowLocation(poAdInfoData);
		
		poAdInfoData.maxPositionLandscape = oJSAdSceneInfo.optInt("maxPositionLandscape");
		poAdInfoData.maxPositionPortrait = oJSAdSceneInfo.optInt("maxPositionPortrait");
		poAdInfoData.autoRefresh = oJSAdSceneInfo.optInt("autoRefresh");	
		poAdInfoData.startExposeHour = oJSAdSceneInfo.optInt("startExposeHour");
		poAdInfoData.endExposeHour = oJSAdSceneInfo.optInt("endExposeHour");
		poAdInfoData.adWidth = oJSAdSceneInfo.optInt("adWidth");
		poAdInfoData.adHeight = oJSAdSceneInfo.optInt("adHeight");		
		
		return poAdInfoData;
	}
	
	/**
	 * Vendor Type 설정 
	 * @param oJSAdSceneInfo Vendor Type
	 * @param poAdInfoData 광고 정보 데이터
	 */
	private void setVendorType(JSONObject oJSAdSceneInfo, PoAdvertisementGroupInfo poAdInfoData){
		// optString returns an empty string rather than null for a missing key, which matches
		// neither vendor name; comparison is case-insensitive against each constant's toString.
		String vendorType = oJSAdSceneInfo.optString("vendorType");
		if(vendorType != null){
			if(vendorType.equalsIgnoreCase(PoAdVendorType.ADMOB.toString())){
				poAdInfoData.vendorType = PoAdVendorType.ADMOB;
			}else if(vendorType.equalsIgnoreCase(PoAdVendorType.CAULY.toString())){
				poAdInfoData.vendorType = PoAdVendorType.CAULY;
			}
		}
	}

	/**
	 * Ad Scenario Id 설정 
	 * @param oJSAdSceneInfo 광고 시나리오 정보
	 * @param poAdInfoData 광고 정보 데이터
	 */	
	private void setScenarioId(JSONObject oJSAdSceneInfo, PoAdvertisementGroupInfo poAdInfoData){
		// The JSON carries the enum ordinal, so the mapping depends on the declaration order of
		// PoAdScenarioId; -1 marks a missing key, and unlisted values leave scenarioId unset.
		int scenarioId = oJSAdSceneInfo.optInt("adScenarioId" , -1);
		if(scenarioId != -1){
			if(scenarioId == PoAdScenarioId.My_Polaris_Drive_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.My_Polaris_Drive_List_4;
			}else if(scenarioId == PoAdScenarioId.My_Polaris_Drive_List_10.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.My_Polaris_Drive_List_10;
			}else if(scenarioId == PoAdScenarioId.Recent_Document_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Recent_Document_List_4;
			}else if(scenarioId == PoAdScenarioId.Recent_Document_List_10.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Recent_Document_List_10;
			}else if(scenarioId == PoAdScenarioId.Share_Document_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Share_Document_List_4;
			}else if(scenarioId == PoAdScenarioId.Favorite_Document_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Favorite_Document_List_4;
			}else if(scenarioId == PoAdScenarioId.Cloud_Document_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Cloud_Document_List_4;
			} else if(scenarioId == PoAdScenarioId.Local_Document_List_4.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Local_Document_List_4;
			} else if(scenarioId == PoAdScenarioId.Home_Card_TOP.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Home_Card_TOP;
			} else if(scenarioId == PoAdScenarioId.Home_Card_BOTTOM.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Home_Card_BOTTOM;
			}else if(scenarioId == PoAdScenarioId.Exit_Application.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Exit_Application;
			}else if(scenarioId == PoAdScenarioId.Exit_Application_Dialog.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Exit_Application_Dialog;
			}  else if(scenarioId == PoAdScenarioId.Editor.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Editor;
			}  else if(scenarioId == PoAdScenarioId.Editor_Task_Kill.ordinal()){
				poAdInfoData.scenarioId = PoAdScenarioId.Editor_Task_Kill;
			}
		}
	}
	
	/**
	 * SceneType 형태 설정 
	 * @param oJSAdSceneInfo Scene Type
	 * @param poAdInfoData 광고 정보 데이터
	 */
	private void setSceneType(JSONObject oJSAdSceneInfo, PoAdvertisementGroupInfo poAdInfoData){
		// Matched case-insensitively against the constant names; any other text leaves sceneType
		// unset.
		String sceneType = oJSAdSceneInfo.optString("sceneType");
		if(sceneType != null){
			if(sceneType.equalsIgnoreCase(PoAdSceneType.LIST.toString())){
				poAdInfoData.sceneType = PoAdSceneType.LIST;
			}else if(sceneType.equalsIgnoreCase(PoAdSceneType.EXIT.toString())){
				poAdInfoData.sceneType = PoAdSceneType.EXIT;
			}else if(sceneType.equalsIgnoreCase(PoAdSceneType.NORMAL.toString())){
				poAdInfoData.sceneType = PoAdSceneType.NORMAL;
			}
		}
	}
	
	/**
	 * 광고 노출 조건 설정
	 * @param oJSAdSceneInfo 광고 노출 조건 정보
	 * @param poAdInfoData 광고 정보 데이터
	 */
	private void setCondition(JSONObject oJSAdSceneInfo, PoAdvertisementGroupInfo poAdInfoData){
		// Matched case-insensitively against the constant names; any other text leaves condition
		// unset.
		String condition = oJSAdSceneInfo.optString("condition");
		if(condition != null){
			if(condition.equalsIgnoreCase(PoAdCondition.ALWAYS.toString())){
				poAdInfoData.condition = PoAdCondition.ALWAYS;
			}else if(condition.equalsIgnoreCase(PoAdCondition.ONCE_PER_DAY.toString())){
				poAdInfoData.condition = PoAdCondition.ONCE_PER_DAY;
			}else if(condition.equalsIgnoreCase(PoAdCondition.LAUNCH_APP.toString())){
				poAdInfoData.condition = PoAdCondition.LAUNCH_APP;
			}
		}
	}	
		
	/**
	 * 광고의 노출 위치에 따라 분류 설정
	 * @param poAdInfoData 광고 정보 데이터
	 */
	private void setShowLocation(PoAdvertisementGroupInfo poAdInfoData){
		// Paired list scenarios share one location, e.g. both Recent_Document_List variants map to
		// RECENT; an unset scenario leaves showLocation unset.
		if(poAdInfoData.scenarioId != null) { 
			if(poAdInfoData.scenarioId.equals(PoAdScenarioId.My_Polaris_Drive_List_4) 
				|| poAdInfoData.scenarioId.equals(PoAdScenarioId.My_Polaris_Drive_List_10)){
				poAdInfoData.showLocation = PoAdShowLocation.MY_POLARIS_DRIVE;
			}else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Recent_Document_List_4)
				|| poAdInfoData.scenarioId.equals(PoAdScenarioId.Recent_Document_List_10)){
				poAdInfoData.showLocation = PoAdShowLocation.RECENT;
			}else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Share_Document_List_4)){
				poAdInfoData.showLocation = PoAdShowLocation.SHARE;
			}else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Favorite_Document_List_4)){
				poAdInfoData.showLocation = PoAdShowLocation.FAVORITE;
			}else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Cloud_Document_List_4)){
				poAdInfoData.showLocation = PoAdShowLocation.CLOUD;
			}else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Local_Document_List_4)){
				poAdInfoData.showLocation = PoAdShowLocation.LOCAL;
			} else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Home_Card_TOP)
					|| poAdInfoData.scenarioId.equals(PoAdScenarioId.Home_Card_BOTTOM)) {
				poAdInfoData.showLocation = PoAdShowLocation.HOME;
			} else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Exit_Application)
					|| poAdInfoData.scenarioId.equals(PoAdScenarioId.Exit_Application_Dialog)
					) {
				poAdInfoData.showLocation = PoAdShowLocation.EXIT;
			}
			else if(poAdInfoData.scenarioId.equals(PoAdScenarioId.Editor) 
									|| poAdInfoData.scenarioId.equals(PoAdScenarioId.Editor_Task_Kill)) { 
				poAdInfoData.showLocation = PoAdShowLocation.EDITOR;
			}
		}	
	}	
}
