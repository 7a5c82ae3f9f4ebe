/*
 * Turns a shared-folder list response into Java fields: account storage totals, viewer usage from
 * contentUsageInfo, and one SharedFolderItem per element of the "list" array. Each item keeps its
 * own result code and message, revision and folder id. It also holds the files under the folder
 * and up to three optional info records, all converted through the same file-data helper.
 * parseJSONString works on org.json objects, and parseJsonByJackson reads the inherited
 * mJsonRootNode after its base call. Both parsers append to list, and nothing here clears it
 * beforehand.
 */
package com.privenex.httpmodule.resultdata.drive.sharedfolder;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 공유폴더 리스트 관련 http 결과 객체 */
public class PoSharedFolderListResult extends IPoResultData{
	public List<SharedFolderItem> list = new ArrayList<SharedFolderItem>();
	/**
	 * -1 remains only after the Jackson parse of a response without the key, because org.json's
	 * optLong turns a missing key into 0.
	 */
	public long userCapacity = -1; 			// 사용자 계정에 할당된 전체 용량
	public long driveUsage = -1;			// 사용자 계정에 할당된 전체 용량중 드라이브 사용량(단위 : Byte)
	public long scannerUsage = -1;			// 사용자 계정에 할당된 전체 용량중 스캐너 사용량(단위 : Byte)
	public long teamUsage = -1;				// 공유 폴더 데이터 크기 (단위 : Byte)
	public long currentUsage = 0;		// 현재 사용자의 뷰어 사용량 (단위 : Byte, 음수는 오류)
	/**
	 * A response without contentUsageInfo leaves limitUsage at 0, which its own comment reads as
	 * unlimited.
	 */
	public long limitUsage = 0;			// 현재 사용자의 뷰어 전송 제한량 (단위 : Byte, 0이면 무제한 , 음수는 오류)
	public int nextResetTIme = 0;		// 현재 사용자의 뷰어 차감날자 (GMT+0, unixtime) (0이면 무제한 , 음수는 오류)

	/**
	 * Per-folder entry; its inherited resultCode and resultMsg are set from each list element
	 * rather than from the top-level response.
	 */
	public  static class SharedFolderItem extends IPoResultData{
		public List<PoDriveResultFileListData.FileDataObject> fileList = new ArrayList<PoDriveResultFileListData.FileDataObject>();	// 공유폴더 하위 파일 정보 리스트
		/**
		 * These three stay null unless the element has the matching key. The keys are folderInfo,
		 * referenceInfo (stored in referenceFolderInfo) and sharedfolderInfo, spelled with a
		 * lowercase f.
		 */
		public PoDriveResultFileListData.FileDataObject folderInfo;
		public PoDriveResultFileListData.FileDataObject referenceFolderInfo;
		public PoDriveResultFileListData.FileDataObject sharedFolderInfo;
		public String folderId; 	//"folderId" : "104375695eb70ec0d48f",
		public int revision; 		//"revision" : 1,
	}

	/**Response 결과 파싱하여 멤버 변수로 설정 */
	@Override
	public void parseJSONString(String strJson) throws JSONException {
		super.parseJSONString(strJson);

		if(!TextUtils.isEmpty(strJson)){
			JSONObject oJson = new JSONObject(strJson);
			JSONArray jsSharedFolderList = oJson.optJSONArray("list");
			userCapacity = oJson.optLong("userCapacity");
			driveUsage = oJson.optLong("driveUsage");
			scannerUsage = oJson.optLong("scannerUsage");
			teamUsage = oJson.optLong("teamUsage");

			// A missing or non-object contentUsageInfo gives null here, and the viewer fields keep
			// their 0 defaults.
			JSONObject obj = oJson.optJSONObject("contentUsageInfo");
			if( obj != null){
				currentUsage = obj.optLong("currentUsage");
				limitUsage = obj.optLong("limitUsage");
				nextResetTIme = obj.optInt("nextResetTime");
			}

			if( jsSharedFolderList != null){
				for( int i = 0; i < jsSharedFolderList.length() ; i++){
					// The cast throws ClassCastException if an element of list is not a JSON
					// object. That exception leaves parseJSONString with the items added so far
					// still in list.
					JSONObject jsSharedFolder = (JSONObject)jsSharedFolderList.get(i);
					SharedFolderItem sharedFolderItem = new SharedFolderItem();

					sharedFolderItem.resultCode = jsSharedFolder.optInt("resultCode");
					sharedFolderItem.resultMsg = jsSharedFolder.optString("resultMsg");
					sharedFolderItem.revision = jsSharedFolder.optInt("revision");
					// optString gives "" for a missing folderId, whereas the Jackson path leaves
					// it null.
					sharedFolderItem.folderId = jsSharedFolder.optString("folderId");

					JSONObject jsFileData;
					PoDriveResultFileListData.FileDataObject oFileData;
					// Files keep their array order; a missing or non-array fileList leaves
					// fileList empty.
					JSONArray jsSharedFolderFileList = jsSharedFolder.optJSONArray("fileList");
					if( jsSharedFolderFileList != null){
						for( int j =0 ; j < jsSharedFolderFileList.length() ;j ++){
							jsFileData  = (JSONObject)jsSharedFolderFileList.get(j);
							oFileData = PoHttpUtils.jsFileToFileData(jsFileData);
							sharedFolderItem.fileList.add(oFileData);
						}
					}
					// has only checks that the key is present, so a key with a non-object value
					// still reaches the helper, because optJSONObject passes it null.
					if( jsSharedFolder.has("folderInfo")) sharedFolderItem.folderInfo = PoHttpUtils.jsFileToFileData(jsSharedFolder.optJSONObject("folderInfo"));
					if( jsSharedFolder.has("referenceInfo")) sharedFolderItem.referenceFolderInfo = PoHttpUtils.jsFileToFileData(jsSharedFolder.optJSONObject("referenceInfo"));
					if( jsSharedFolder.has("sharedfolderInfo")) sharedFolderItem.sharedFolderInfo = PoHttpUtils.jsFileToFileData(jsSharedFolder.optJSONObject("sharedfolderInfo"));

					list.add(sharedFolderItem);
				}
			}
		}
	}

	/**Response 결과 파싱하여 멤버 변수로 설정 */
	@Override
	public void parseJsonByJackson(String strJson) throws IOException{
		// Empty input returns before the base parse, so mJsonRootNode is read only after a
		// non-empty string was handed to the base class.
		if( TextUtils.isEmpty( strJson )) return;
		super.parseJsonByJackson(strJson);

		if( !TextUtils.isEmpty( strJson ) ) {
			// path returns a missing node for an absent key, and its iterator is empty, so the
			// loop below adds no items.
			JsonNode jsSharedFolderList = mJsonRootNode.path("list");
			if( mJsonRootNode.has("userCapacity") )	userCapacity = mJsonRootNode.path("userCapacity").longValue();
			if( mJsonRootNode.has("driveUsage") )	driveUsage = mJsonRootNode.path("driveUsage").longValue();
			if( mJsonRootNode.has("scannerUsage") )	scannerUsage = mJsonRootNode.path("scannerUsage").longValue();
			if( mJsonRootNode.has("teamUsage") )	teamUsage = mJsonRootNode.path("teamUsage").longValue();

			JsonNode jsonUsageObject = mJsonRootNode.path("contentUsageInfo");
			if( jsonUsageObject != null){
				if( jsonUsageObject.has("currentUsage")) currentUsage = jsonUsageObject.path("currentUsage").longValue();
				if( jsonUsageObject.has("limitUsage")) limitUsage = jsonUsageObject.path("limitUsage").longValue();
				if( jsonUsageObject.has("nextResetTime")) nextResetTIme = jsonUsageObject.path("nextResetTime").intValue();
			}

			JsonNode jsFileData;
			PoDriveResultFileListData.FileDataObject oFileData;
			Iterator<JsonNode> jsSharedFolderItr = jsSharedFolderList.iterator();
			while( jsSharedFolderItr.hasNext() ) {
				JsonNode jsSharedFolder = jsSharedFolderItr.next();
				SharedFolderItem sharedFolderItem = new SharedFolderItem();

				if( jsSharedFolder.has("resultCode")) sharedFolderItem.resultCode = jsSharedFolder.path("resultCode").intValue();
				if( jsSharedFolder.has("resultMsg")) sharedFolderItem.resultMsg = jsSharedFolder.path("resultMsg").textValue();
				if( jsSharedFolder.has("revision")) sharedFolderItem.revision = jsSharedFolder.path("revision").intValue();
				if( jsSharedFolder.has("folderId")) sharedFolderItem.folderId = jsSharedFolder.path("folderId").textValue();

				JsonNode jsSharedFolderFileList = jsSharedFolder.path("fileList");
				// isArray stops a scalar or object-valued fileList from being iterated, which
				// would otherwise feed its values to the helper as files.
				if(jsSharedFolderFileList != null && jsSharedFolderFileList.isArray()) {
					Iterator<JsonNode> jsItr = jsSharedFolderFileList.iterator();
					while( jsItr.hasNext() ) {
						jsFileData  = jsItr.next();
						oFileData = PoJacksonParseUtil.jsFileToFileData(jsFileData);
						sharedFolderItem.fileList.add(oFileData);
					}
				}
					
				// Same key-to-field mapping as the org.json path. Here path passes the node
				// itself, so the helper gets a JSON node even for an explicit null value.
				if( jsSharedFolder.has("folderInfo")) sharedFolderItem.folderInfo = PoJacksonParseUtil.jsFileToFileData(jsSharedFolder.path("folderInfo"));
				if( jsSharedFolder.has("referenceInfo")) sharedFolderItem.referenceFolderInfo = PoJacksonParseUtil.jsFileToFileData(jsSharedFolder.path("referenceInfo"));
				if( jsSharedFolder.has("sharedfolderInfo")) sharedFolderItem.sharedFolderInfo = PoJacksonParseUtil.jsFileToFileData(jsSharedFolder.path("sharedfolderInfo"));
				
				// Each element becomes exactly one item, even when it has no files or info
				// records.
				list.add(sharedFolderItem);
			}
		}
	}
}
