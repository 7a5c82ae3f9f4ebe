/*
 * Turns a favorites response into FavoriteFileObject entries, each wrapping a FileDataObject plus
 * a star flag and star time. Both parsers read the "list" array and fill the same fields from the
 * same keys. For absent keys, org.json gives "", 0 or false, while Jackson leaves the
 * FileDataObject defaults. Both mark a file as not the user's own when ownerName is non-empty, and
 * both scale starredTime from seconds to milliseconds. Entries are appended to list, which neither
 * parser clears, so parsing twice on one object accumulates entries.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 즐겨찾기 파일 리스트 Result Data
 */
public class PoDriveResultFavoriteListData extends IPoResultData {
	/** 파일 객체 리스트*/
	public List<FavoriteFileObject> list = new ArrayList<FavoriteFileObject>();


	/**
	 * Each list entry must be a JSON object or the cast throws; timestamps arrive in seconds. The
	 * file times are stored in seconds, as the other file parsers do; starredTime in milliseconds.
	 */
	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		if(TextUtils.isEmpty(jsonString))
			return;
		
		JSONObject json = new JSONObject(jsonString);
		
		JSONArray jsfileList = json.optJSONArray("list");
		
		// A missing "list" key, or one whose value is not an array, leaves list empty.
		if(jsfileList == null)
			return;
		
		for(int i =0 , size = jsfileList.length(); i < size; i++){
			JSONObject jsfile = (JSONObject)jsfileList.get(i);
			
			FavoriteFileObject oFavoriteFileData = new FavoriteFileObject();
			// A fresh FileDataObject is made for each entry, so no field carries over from the
			// previous entry.
			PoDriveResultFileListData.FileDataObject oFileData = new PoDriveResultFileListData.FileDataObject();
			
			oFileData.fileId = jsfile.optString("fileId");
			oFileData.fileName = jsfile.optString("fileName");
			oFileData.lastRevision = jsfile.optInt("lastRevision");
			// Kept in seconds; PoLinkConvertUtils converts to milliseconds.
			oFileData.lastModified = jsfile.optInt("lastModified");
			oFileData.parentId = jsfile.optString("parentId");
			oFileData.size = jsfile.optLong("size");
			
			// deletedTime and lastAccessTime are kept as received, with 0 when absent.
			oFileData.deletedTime = jsfile.optInt("deletedTime");
			oFileData.lastAccessTime = jsfile.optInt("lastAccessTime");
			
			oFileData.pinUp = jsfile.optBoolean("pinUp");
			oFileData.hide = jsfile.optBoolean("hide");
			oFileData.path = jsfile.optString("path");
			
			// permission
			oFileData.weblinkCreated = jsfile.optBoolean("weblinkCreated");
			oFileData.shared = jsfile.optBoolean("shared");
			
			// shared file은 my file이 아니고, ownerName으로 파일의 owner를 판별한다.
			oFileData.ownerName = jsfile.optString("ownerName");
			oFileData.lastModifiedRevision = jsfile.optInt("lastModifiedRevision");
			
			// task id, reference Id
			oFileData.taskId = jsfile.optString("taskId");
			oFileData.referenceId = jsfile.optString("referenceId");
			
			oFileData.lastFileRevision = jsfile.optInt("fileRevision");
			
			// Only a non-empty ownerName changes isMyFile; an empty or absent one leaves the
			// FileDataObject default untouched.
			if(!TextUtils.isEmpty(oFileData.ownerName))
				oFileData.isMyFile = false;
			
			// isNull is true for both an absent key and a JSON null, so valueOf runs only on a
			// real string. A name outside FileType still throws IllegalArgumentException.
			if(!jsfile.isNull("fileType")) {
				oFileData.fileType = PoHttpEnum.FileType.valueOf(jsfile.optString("fileType"));
			}
			
			// The same guard applies to md5: only a present, non-null value goes through
			// PoEncoder.BASE64ToMD5Hash; otherwise md5 keeps its default.
			if (!jsfile.isNull("md5")) {
				oFileData.md5 = PoEncoder.BASE64ToMD5Hash( jsfile.optString("md5") );
			}
			
			// favorite 정보
			oFavoriteFileData.filedata = oFileData;
			oFavoriteFileData.starred = jsfile.optBoolean("star");
			// Seconds to milliseconds: 1700 becomes 1700000. optLong gives 0 when the key is
			// absent, and that stays 0.
			oFavoriteFileData.starredTime = jsfile.optLong("starredTime") * 1000;
			
			list.add(oFavoriteFileData);
		}
		
	}
	

	
	/**
	 * One favorite entry: the parsed file data plus the star flag and star time, which default to
	 * false and 0 when the response omits them.
	 */
	public static class FavoriteFileObject {
		
		public PoDriveResultFileListData.FileDataObject filedata;
		public boolean starred = false;
		public long starredTime = 0L;
	}
	
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		// Here the empty check comes before the base call, so null or empty input skips the base
		// parse entirely, unlike parseJSONString.
		if(TextUtils.isEmpty(jsonString))
			return;
		
		super.parseJsonByJackson(jsonString);
		
	    // path never returns null; a missing key yields a missing node, which isArray rejects, so
	    // list stays empty.
	    JsonNode jsfileList = mJsonRootNode.path("list");
	    if ( jsfileList == null || !jsfileList.isArray() )
	    	return;
	    
	    for (JsonNode jsfile : jsfileList) {
			FavoriteFileObject oFavoriteFileData = new FavoriteFileObject();
			PoDriveResultFileListData.FileDataObject oFileData = new PoDriveResultFileListData.FileDataObject();
			
		    // oFileData.fileId
			if (jsfile.has("fileId"))
				oFileData.fileId = jsfile.path("fileId").textValue();
		    // fileName
			if (jsfile.has("fileName"))
				oFileData.fileName = jsfile.path("fileName").textValue();
		    // lastRevision
			if (jsfile.has("lastRevision"))
				oFileData.lastRevision = jsfile.path("lastRevision").intValue();
		    // lastModified
			if (jsfile.has("lastModified"))
				oFileData.lastModified = jsfile.path("lastModified").intValue();
		    // parentId
			if (jsfile.has("parentId"))
				oFileData.parentId = jsfile.path("parentId").textValue();
		    // oFileData.size
			if (jsfile.has("size"))
				oFileData.size = jsfile.path("size").longValue();
		    // deletedTime
			if (jsfile.has("deletedTime"))
				oFileData.deletedTime = jsfile.path("deletedTime").intValue();
		    // lastAccessTime
			if (jsfile.has("lastAccessTime"))
				oFileData.lastAccessTime = jsfile.path("lastAccessTime").intValue();
			
		    // pinUp
			if (jsfile.has("pinUp"))
				oFileData.pinUp = jsfile.path("pinUp").booleanValue();
		    // hide
			if (jsfile.has("hide"))
				oFileData.hide = jsfile.path("hide").booleanValue();
		    // path
			if (jsfile.has("path"))
				oFileData.path = jsfile.path("path").textValue();
			
			// permission
		    // weblinkCreated
			if (jsfile.has("weblinkCreated"))
				oFileData.weblinkCreated = jsfile.path("weblinkCreated").booleanValue();
		    // shared
			if (jsfile.has("shared"))
				oFileData.shared = jsfile.path("shared").booleanValue();
			
			// shared file은 my file이 아니고, ownerName으로 파일의 owner를 판별한다.
		    // ownerName
			if (jsfile.has("ownerName"))
				oFileData.ownerName = jsfile.path("ownerName").textValue();
		    // lastModifiedRevision
			if (jsfile.has("lastModifiedRevision"))
				oFileData.lastModifiedRevision = jsfile.path("lastModifiedRevision").intValue();
		    // taskId
			if (jsfile.has("taskId"))
				oFileData.taskId = jsfile.path("taskId").textValue();
		    // referenceId
			if (jsfile.has("referenceId"))
				oFileData.referenceId = jsfile.path("referenceId").textValue();	
			
		    // lastFileRevision
			if (jsfile.has("fileRevision"))
				oFileData.lastFileRevision = jsfile.path("fileRevision").intValue();
			
			if(!TextUtils.isEmpty(oFileData.ownerName))
				oFileData.isMyFile = false;
			
		    // fileType
			if (jsfile.hasNonNull("fileType"))
				oFileData.fileType = PoHttpEnum.FileType.valueOf( jsfile.path("fileType").textValue() );
			// md5
			if (jsfile.hasNonNull("md5"))
				oFileData.md5 = PoEncoder.BASE64ToMD5Hash( jsfile.path("md5").textValue() );
			
			oFavoriteFileData.filedata = oFileData;
		    // starred
			if (jsfile.has("star"))
				oFavoriteFileData.starred = jsfile.path("star").booleanValue();
		    // starredTime
			if (jsfile.has("starredTime"))
				oFavoriteFileData.starredTime = jsfile.path("starredTime").longValue() * 1000;
			
			list.add(oFavoriteFileData);
		}
	}
}
