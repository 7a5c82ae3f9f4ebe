/*
 * Parses a drive listing response into its revision, parent id, storage and share-space usage
 * figures, the listed folder's own entry and its child entries. Either parser fills the same
 * fields: parseJSONString walks the text with org.json, and parseJsonByJackson reads the inherited
 * mJsonRootNode after the base parse. Both pass each file object to a jsFileToFileData converter
 * that builds a FileDataObject. Child entries are appended to list, so parsing twice on one
 * instance collects both responses.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoDriveResultFileListData extends IPoResultData {

	/**
	 * One file or folder entry as built by the jsFileToFileData converters; referenceId and md5
	 * start as empty strings and isMyFile as true, so they hold those values unless a converter
	 * assigns them.
	 */
	public static class FileDataObject {
		public String	fileId;
		public String	fileName;
		public PoHttpEnum.FileType	fileType;
		public long		size;
		public String	parentId;
		public int		lastModified;
		public int		lastAccessTime;
		public int		lastFileRevision;
		public int		lastModifiedRevision;
		public int		lastRevision;
		public int		deletedTime;
		public String	path;
		public boolean	shared;
		public String	ownerName;
		public boolean	hide;
		public String	taskId;
		public boolean	pinUp;
		public String 	referenceId = "";
		public boolean	weblinkCreated;

		public String	md5 = "";	
		public boolean	isMyFile = true;
		public boolean	starred = false;
		public int starredTime;

	};

	public int 		revision;
	public String 	parentId;
	/**
	 * -1 marks a usage figure not yet read; the Jackson parser keeps it when the key is absent,
	 * while optLong in parseJSONString stores 0 for an absent key.
	 */
	public long 	userCapacity = -1;
	public long 	driveUsage = -1;	//drive paid storage
	public long 	trashcanUsage = -1;
	public long     scannerUsage = -1;
	public long 	teamUsage = 0;

	/**
	 * Filled from the nested contentUsageInfo object; both parsers leave these at -1 when that
	 * object is absent.
	 */
	public long 	currentUsage = -1;		// share space
	public long 	limitUsage = -1;		// share space

	public int 	nextResetTIme = -1; 	// share space
	public int 	viewCount = -1;
	public int   	daysLeft = -1;

	public FileDataObject directoryInfo;
	/**
	 * Created here and only appended to, so it is never null but is also not cleared between
	 * parses.
	 */
	public List<FileDataObject> list = new ArrayList<FileDataObject>(); 
	
	public boolean isDriveAll = false;

	@Override
	public void parseJSONString(String strJSON) throws JSONException {

		// The base parse runs even for empty input, before the early return; parseJsonByJackson
		// checks for empty input first.
		super.parseJSONString(strJSON);

		if( TextUtils.isEmpty(strJSON) )
			return;

		JSONObject		oJSONObject		= new JSONObject(strJSON);

		// optInt and optString do not throw on a missing key; they return 0 or an empty string, so
		// absent keys overwrite the field defaults here.
		this.revision 	= oJSONObject.optInt("revision");
		this.parentId 	= oJSONObject.optString("parentId");

		this.userCapacity = oJSONObject.optLong("userCapacity");
		this.driveUsage = oJSONObject.optLong("driveUsage");
		this.scannerUsage = oJSONObject.optLong("scannerUsage");
		this.teamUsage = oJSONObject.optLong("teamUsage");
		this.trashcanUsage = oJSONObject.optLong("trashcanUsage");

		JSONObject oJsUsage = oJSONObject.optJSONObject("contentUsageInfo");
		if( null != oJsUsage )
		{
			this.currentUsage = oJsUsage.optLong("currentUsage");
			this.limitUsage= oJsUsage.optLong("limitUsage");
			this.nextResetTIme = oJsUsage.optInt("nextResetTime");
			this.viewCount = oJsUsage.optInt("viewCount");
			this.daysLeft = oJsUsage.optInt("daysLeft");
		}

		// optJSONObject returns null when the key is absent or not an object, and then
		// directoryInfo keeps its previous value.
		JSONObject oDirectory = oJSONObject.optJSONObject("directoryInfo");
		if (oDirectory != null)
			this.directoryInfo = PoHttpUtils.jsFileToFileData(oDirectory);
			
		this.parentId = oJSONObject.optString("parentId");
		JSONArray ojsfileList = oJSONObject.optJSONArray("list");
		if(ojsfileList != null)
			for(int i=0 ; i < ojsfileList.length() ; i++)
			{
				// Each element must be a JSON object; any other value makes this cast throw
				// ClassCastException, leaving the earlier entries already in list.
				JSONObject ojsfile = (JSONObject)ojsfileList.get(i);

				FileDataObject oFileData = PoHttpUtils.jsFileToFileData(ojsfile);
				list.add(oFileData);
			}
	}

	@Override
	public void parseJsonByJackson(String strJson) throws IOException {

		if( TextUtils.isEmpty(strJson) )
			return;
		
		super.parseJsonByJackson(strJson);

		// Each field is assigned only when its key exists, so absent keys keep the declared
		// defaults.
		if (mJsonRootNode.has("revision")) {
			this.revision 	= mJsonRootNode.path("revision").intValue();
		}
		
		if (mJsonRootNode.has("parentId")) {
			this.parentId 	= mJsonRootNode.path("parentId").textValue();
		}

		if (mJsonRootNode.has("userCapacity")) { 
			this.userCapacity = mJsonRootNode.path("userCapacity").longValue();
		}
		
		if (mJsonRootNode.has("driveUsage")) { 
			this.driveUsage = mJsonRootNode.path("driveUsage").longValue();
		}
		
		if (mJsonRootNode.has("scannerUsage")) { 
			this.scannerUsage = mJsonRootNode.path("scannerUsage").longValue();
		}
		
		if (mJsonRootNode.has("teamUsage")) { 
			this.teamUsage = mJsonRootNode.path("teamUsage").longValue();
		}
		
		if (mJsonRootNode.has("trashcanUsage")) { 
			this.trashcanUsage = mJsonRootNode.path("trashcanUsage").longValue();
		}
		
		// path() returns a missing node, not null, so this block always runs; has() is false on a
		// missing node, so the share-space fields stay at -1 when contentUsageInfo is absent.
		JsonNode jsonUsageObject = mJsonRootNode.path("contentUsageInfo");
		if(	null != jsonUsageObject )
		{
			if (jsonUsageObject.has("currentUsage")) { 
				this.currentUsage = jsonUsageObject.path("currentUsage").longValue();
			}

			if (jsonUsageObject.has("limitUsage")) { 
				this.limitUsage = jsonUsageObject.path("limitUsage").longValue();
			}
			
			if (jsonUsageObject.has("nextResetTime")) { 
				this.nextResetTIme = jsonUsageObject.path("nextResetTime").intValue();
			}
			
			if (jsonUsageObject.has("viewCount")) { 
				this.viewCount = jsonUsageObject.path("viewCount").intValue();
			}
			
			if (jsonUsageObject.has("daysLeft")) { 
				this.daysLeft = jsonUsageObject.path("daysLeft").intValue();
			}
			
		}

		JsonNode oDirectory = mJsonRootNode.path("directoryInfo");
		// path() never yields null, so the converter is called even when directoryInfo is absent,
		// receiving a missing node.
		if (oDirectory != null)
			this.directoryInfo = PoJacksonParseUtil.jsFileToFileData(oDirectory);
			
		if (mJsonRootNode.has("revision")) {
			this.parentId = mJsonRootNode.path("parentId").textValue();
		}
		
		JsonNode ojsfileList = mJsonRootNode.path("list");
		// isArray() skips a list key that is missing or holds a non-array value.
		if(ojsfileList != null && ojsfileList.isArray()) {
			for (JsonNode ojsfile : ojsfileList) {
				FileDataObject oFileData = PoJacksonParseUtil.jsFileToFileData(ojsfile);
				list.add(oFileData);
			}
		}
	}
}
