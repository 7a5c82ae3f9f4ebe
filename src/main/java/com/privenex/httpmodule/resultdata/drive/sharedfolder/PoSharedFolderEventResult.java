/*
 * Turns a shared-folder event response into Java fields: account storage totals, viewer usage from
 * the nested contentUsageInfo object, and one SharedFolderEventObject per element of the "list"
 * array. Each of those objects carries its own result code and message, revision, folder and
 * reference ids, plus its sync events converted one by one through a helper. parseJSONString works
 * on org.json objects, and parseJsonByJackson reads the inherited mJsonRootNode after its base
 * call. Both parsers fill the same fields and append to the same lists.
 */
package com.privenex.httpmodule.resultdata.drive.sharedfolder;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 공유폴더 */
public class PoSharedFolderEventResult extends IPoResultData{
	public List<SharedFolderEventObject> list = new ArrayList<SharedFolderEventObject>();
	/**
	 * The -1 defaults survive only in the Jackson path when a key is absent, because org.json's
	 * optLong returns 0 for a missing key and parseJSONString assigns it unconditionally.
	 */
	public long userCapacity = -1; 			// 사용자 계정에 할당된 전체 용량
	public long driveUsage = -1;			// 사용자 계정에 할당된 전체 용량중 드라이브 사용량(단위 : Byte)
	public long scannerUsage = -1;			// 사용자 계정에 할당된 전체 용량중 스캐너 사용량(단위 : Byte)
	public long teamUsage = -1;				// 공유 폴더 데이터 크기 (단위 : Byte)
	public long currentUsage = 0;		// 현재 사용자의 뷰어 사용량 (단위 : Byte, 음수는 오류)
	public long limitUsage = 0;			// 현재 사용자의 뷰어 전송 제한량 (단위 : Byte, 0이면 무제한 , 음수는 오류)
	public int nextResetTIme = 0;		// 현재 사용자의 뷰어 차감날자 (GMT+0, unixtime) (0이면 무제한 , 음수는 오류)

	/**
	 * Per-folder entry; its inherited resultCode and resultMsg are filled from each list element,
	 * not from the top-level response.
	 */
	public  static class SharedFolderEventObject extends IPoResultData{
		public String folderId; 	//"folderId" : "104375695eb70ec0d48f",
		public int revision; 		//"revision" : 1,
		public String referenceId;	//"referenceId" : "9c664d7362bbceb31112",
		/**
		 * Adds no members to PoDriveSyncEvent; it only gives eventList a distinct element type,
		 * which both helper conversions return.
		 */
		public static class SharedFolderEventResult extends PoDriveSyncEvent{}
		public List<SharedFolderEventResult> eventList = new ArrayList<SharedFolderEventResult>();
	}

	/**Response 결과 파싱하여 멤버 변수로 설정 */
	@Override
	public void parseJSONString(String strJson) throws JSONException {
		// The base parse runs before the empty check, so it also receives empty or null input.
		super.parseJSONString(strJson);

		if(!TextUtils.isEmpty(strJson)){	
			JSONObject oJson = new JSONObject(strJson);
			JSONArray ojsResultList = oJson.optJSONArray("list");
			userCapacity = oJson.optLong("userCapacity");
			driveUsage = oJson.optLong("driveUsage");
			scannerUsage = oJson.optLong("scannerUsage");
			teamUsage = oJson.optLong("teamUsage");

			// optJSONObject yields null when contentUsageInfo is missing or not an object, leaving
			// the three viewer fields at their 0 defaults.
			JSONObject obj = oJson.optJSONObject("contentUsageInfo");
			if( obj != null){
				currentUsage = obj.optLong("currentUsage");
				limitUsage = obj.optLong("limitUsage");
				nextResetTIme = obj.optInt("nextResetTime");
			}

			if( ojsResultList != null){
				for( int i = 0; i < ojsResultList.length() ; i++){
					JSONObject jsFolderEvent = ojsResultList.optJSONObject(i);
					SharedFolderEventObject oSyncResultEvent = new SharedFolderEventObject();
					oSyncResultEvent.resultCode = jsFolderEvent.optInt("resultCode");
					oSyncResultEvent.resultMsg = jsFolderEvent.optString("resultMsg");
					oSyncResultEvent.revision = jsFolderEvent.optInt("revision");
					// optString falls back to an empty string, so a folder without folderId gets
					// "" here, while the Jackson path leaves it null.
					oSyncResultEvent.folderId = jsFolderEvent.optString("folderId");
					oSyncResultEvent.referenceId = jsFolderEvent.optString("referenceId");

					// A missing or non-array eventList leaves this folder with no events, but the
					// folder is still added to list.
					JSONArray ojsEventList = jsFolderEvent.optJSONArray("eventList");
					if( ojsEventList != null){
						for( int j = 0; j < ojsEventList.length() ; j++){
							JSONObject jsEventResult = ojsEventList.optJSONObject(j);
							SharedFolderEventObject.SharedFolderEventResult oSyncEvent = PoHttpUtils.JSobjectToSharedFolderSyncEvent(jsEventResult);
							oSyncResultEvent.eventList.add(oSyncEvent );
						}
					}
					list.add( oSyncResultEvent );
				}
			}
		}
	}

	/**Response 결과 파싱하여 멤버 변수로 설정 */
	@Override
	public void parseJsonByJackson(String strJson) throws IOException{
		// Unlike parseJSONString, empty input returns before the base parse is called.
		if( TextUtils.isEmpty( strJson )) return;
		super.parseJsonByJackson(strJson);

		// path returns a missing node instead of null for an absent key, and iterating that node
		// yields nothing, so an absent "list" leaves list empty.
		JsonNode ojsResultList = mJsonRootNode.path("list");

		if(mJsonRootNode.has("userCapacity")) userCapacity = mJsonRootNode.path("userCapacity").longValue();
		if(mJsonRootNode.has("driveUsage")) driveUsage = mJsonRootNode.path("driveUsage").longValue();
		if(mJsonRootNode.has("scannerUsage")) scannerUsage = mJsonRootNode.path("scannerUsage").longValue();
		if(mJsonRootNode.has("teamUsage")) teamUsage = mJsonRootNode.path("teamUsage").longValue();

		// When contentUsageInfo is absent, every has check on the missing node is false, so the
		// viewer fields keep their defaults.
		JsonNode jsonUsageObject = mJsonRootNode.path("contentUsageInfo");
		if( jsonUsageObject != null){
			if( jsonUsageObject.has("currentUsage") )currentUsage = jsonUsageObject.path("currentUsage")	.longValue();
			if( jsonUsageObject.has("limitUsage") )limitUsage = jsonUsageObject.path("limitUsage").longValue();
			if( jsonUsageObject.has("nextResetTime") )nextResetTIme = jsonUsageObject.path("nextResetTime").intValue();
		}

		if( ojsResultList != null){
			Iterator<JsonNode> jsFolderItr = ojsResultList.iterator();
			while( jsFolderItr.hasNext() ) {
				JsonNode jsFolderEvent = jsFolderItr.next();
				SharedFolderEventObject oSyncResultEvent = new SharedFolderEventObject();
				if( jsFolderEvent.has("resultCode") )oSyncResultEvent.resultCode = jsFolderEvent.path("resultCode").intValue();
				if( jsFolderEvent.has("resultMsg") )oSyncResultEvent.resultMsg = jsFolderEvent.path("resultMsg").textValue();
				if( jsFolderEvent.has("revision") )oSyncResultEvent.revision = jsFolderEvent.path("revision").intValue();
				// textValue returns null for a non-text node; for example, a numeric folderId
				// would be stored as null.
				if( jsFolderEvent.has("folderId") )oSyncResultEvent.folderId = jsFolderEvent.path("folderId").textValue();
				if( jsFolderEvent.has("referenceId") )oSyncResultEvent.referenceId = jsFolderEvent.path("referenceId").textValue();

				JsonNode ojsEventList = jsFolderEvent.path("eventList");
				if( ojsEventList != null){
					Iterator<JsonNode> jsEventItr = ojsEventList.iterator();
					while( jsEventItr.hasNext() ) {
						JsonNode jsEventResult = jsEventItr.next();
						SharedFolderEventObject.SharedFolderEventResult oSyncEvent = PoJacksonParseUtil.JSobjectToSharedFolderSyncEvent( jsEventResult );
						oSyncResultEvent.eventList.add(oSyncEvent);
					}
				}
				// Each element adds exactly one object, in response order, even when it has no
				// events.
				list.add( oSyncResultEvent );
			}
		}
	}
}
