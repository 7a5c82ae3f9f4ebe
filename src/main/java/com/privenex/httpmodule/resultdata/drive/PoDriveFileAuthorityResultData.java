/*
 * Holds one file's ownership and access flags, filled by either of two parsers. The org.json
 * parser sets every field, using "" and false for absent keys. The Jackson parser assigns only
 * keys present in the inherited mJsonRootNode and leaves other fields at their defaults.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 해당파일에대해서 접근권한에 대한 정보를 갖고있는 Result Class
 */
public class PoDriveFileAuthorityResultData extends IPoResultData {
	/** 파일 아이디 - 요청한파일아이디와 동일*/
	public String fileId = "";
	
	/** 내소유파일인지*/
	public boolean isMyFile;
	
	/** 팀소유파일인지*/
	public boolean isMyTeamFile;
	
	/** 접근가능한파일인지*/
	public boolean isAccessableFile;
	
	/** 읽기전용퍼미션 가지고 있는 파일인지*/
	public boolean isSharedReadOnlyFile;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		// Null or empty input returns after the base parse, so fileId stays "" and every flag
		// stays false.
		if(TextUtils.isEmpty(jsonString))
			return;
		
		JSONObject json = new JSONObject(jsonString);	
		
		fileId = json.optString("fileId");
		isMyFile = json.optBoolean("isMyFile");
		isMyTeamFile = json.optBoolean("isMyTeamFile");
		isAccessableFile = json.optBoolean("isAccessableFile");
		isSharedReadOnlyFile = json.optBoolean("isSharedReadOnlyFile");

	}
	
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		// There is no empty-input check here, and the has() tests below read mJsonRootNode, so
		// this base call must come first. A key holding JSON null yields a null fileId or a false
		// flag.
		super.parseJsonByJackson(jsonString);
		
	    // fileId
		if (mJsonRootNode.has("fileId"))
			fileId = mJsonRootNode.path("fileId").textValue();
	    // isMyFile
		if (mJsonRootNode.has("isMyFile"))
			isMyFile = mJsonRootNode.path("isMyFile").booleanValue();
	    // isMyTeamFile
		if (mJsonRootNode.has("isMyTeamFile"))
			isMyTeamFile = mJsonRootNode.path("isMyTeamFile").booleanValue();
		// isAccessableFile
		if (mJsonRootNode.has("isAccessableFile"))
			isAccessableFile = mJsonRootNode.path("isAccessableFile").booleanValue();
	    // isSharedReadOnlyFile
		if (mJsonRootNode.has("isSharedReadOnlyFile"))
			isSharedReadOnlyFile = mJsonRootNode.path("isSharedReadOnlyFile").booleanValue();
	}
}
