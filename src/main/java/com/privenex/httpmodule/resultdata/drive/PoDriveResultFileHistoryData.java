/*
 * Parses a file's change history: the file's name and id, plus one fileModificationHistory for
 * each element of the "history" array, in response order. The org.json parser requires eventType
 * and a valid hide value on every entry and throws otherwise. The Jackson parser converts them
 * only when the key is present. Both map eventType and hide names onto PoHttpEnum constants with
 * valueOf, and both append to history without clearing it.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로컬 파일 히스토리 ( 이벤트에 대한 파일 변경사항 ) Result Data
 */
public class PoDriveResultFileHistoryData extends IPoResultData {
	/** 파일 아이디 */
	public String fileId;
	/** 파일명 */
	public String name;
	/** 변경이력 */
	public ArrayList<fileModificationHistory> history = new ArrayList<fileModificationHistory>();
	
	/**
	 * One history entry; eventType and hide stay null when the Jackson parser finds no such key.
	 */
	public static class fileModificationHistory {
	    
		/** 변경된 파일명*/
		public String name;	
		//파일 이벤트 타입.
	    public PoHttpEnum.FileEventType eventType;
	    /** revision*/
	    public int revision;
	    /** size */
	    public long size;
	    /** 수정시간, linux timestamp*/
	    public int lastModifiedTime;
	    /** 숨김 옵션 */	    
	    public PoHttpEnum.Hide hide;
	    /** restored 되었는지 여부*/
	    public boolean isRestored;
	    /** 수정되었는지 여부*/
	    public boolean isModified;
	    public String firstName;
	    public String lastName;
	    /** deviceName 기기 이름 */
	    public String deviceName;		
	   }

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		// Null or empty input returns after the base parse, leaving name and fileId null and
		// history empty.
		if( TextUtils.isEmpty(jsonString))
			return;
		
		JSONObject json = new JSONObject(jsonString);
		name	  = json.optString("name");
		fileId = json.optString("fileId");
	
		JSONArray history_list = json.optJSONArray("history");
		if ( history_list != null ) {
			for (int i=0; i<history_list.length(); i++ ) {
				// Each history element must be a JSON object, or the cast throws
				// ClassCastException.
				JSONObject jsHistory = (JSONObject)history_list.get(i);
				
				fileModificationHistory historyData = new fileModificationHistory();
				historyData.name = jsHistory.optString("name");
				// getString is used, not optString, so a missing eventType throws JSONException
				// and aborts the whole parse. An unknown name makes valueOf throw
				// IllegalArgumentException.
				historyData.eventType = PoHttpEnum.FileEventType.valueOf(jsHistory.getString("eventType"));
				historyData.revision = jsHistory.optInt("revision");
				historyData.size = jsHistory.optLong("size");
				historyData.lastModifiedTime = jsHistory.optInt("lastModifiedTime"); 
				// optString returns "" for a missing hide, which valueOf rejects, so each entry
				// needs a hide value naming a Hide constant.
				historyData.hide = PoHttpEnum.Hide.valueOf( jsHistory.optString("hide") ); 
				historyData.isRestored = jsHistory.optBoolean("isRestored");
				historyData.isModified = jsHistory.optBoolean("isModified");
				historyData.firstName = jsHistory.optString("firstName");
				historyData.lastName = jsHistory.optString("lastName");
				historyData.deviceName = jsHistory.optString("deviceName");
				
				history.add(historyData);
			}
		}
	}

	
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		if(TextUtils.isEmpty(jsonString))
			return;
		
		// The empty check comes before the base call here, so empty input skips the base parse.
		super.parseJsonByJackson(jsonString);
		
	    if (mJsonRootNode.has("name"))
	    	name = mJsonRootNode.path("name").textValue();
		if (mJsonRootNode.has("fileId"))
			fileId = mJsonRootNode.path("fileId").textValue();
		
		if (mJsonRootNode.has("history")) {
			JsonNode historyList = mJsonRootNode.path("history");
			// A non-array history value is ignored, leaving the list empty.
			if(historyList.isArray()) {
				for (JsonNode jsHistory : historyList) {
					// Fields are assigned only for keys that are present. A key holding JSON null
					// makes textValue return null, and valueOf(null) for eventType or hide throws
					// NullPointerException.
					fileModificationHistory historyData = new fileModificationHistory();
				    // name
					if (jsHistory.has("name"))
						historyData.name = jsHistory.path("name").textValue();
				    // eventType
					if (jsHistory.has("eventType"))
						historyData.eventType = PoHttpEnum.FileEventType.valueOf(jsHistory.path("eventType").textValue());
				    // revision
					if (jsHistory.has("revision"))
						historyData.revision = jsHistory.path("revision").intValue();
				    // size
					if (jsHistory.has("size"))
						historyData.size = jsHistory.path("size").longValue();
				    // lastModifiedTime
					if (jsHistory.has("lastModifiedTime"))
						historyData.lastModifiedTime = jsHistory.path("lastModifiedTime").intValue();
				    // hide
					if (jsHistory.has("hide"))
						historyData.hide = PoHttpEnum.Hide.valueOf( jsHistory.path("hide").textValue() );
				    // isRestored
					if (jsHistory.has("isRestored"))
						historyData.isRestored = jsHistory.path("isRestored").booleanValue();
				    // isModified
					if (jsHistory.has("isModified"))
						historyData.isModified = jsHistory.path("isModified").booleanValue();
				    // firstName
					if (jsHistory.has("firstName"))
						historyData.firstName = jsHistory.path("firstName").textValue();
				    // lastName
					if (jsHistory.has("lastName"))
						historyData.lastName = jsHistory.path("lastName").textValue();
				    // deviceName
					if (jsHistory.has("deviceName"))
						historyData.deviceName = jsHistory.path("deviceName").textValue();
					// The entry is appended only after all its fields are set. If valueOf throws,
					// the entries added so far stay in history, but this one is dropped.
					history.add(historyData);
				}				
			}
		}
	}
}
