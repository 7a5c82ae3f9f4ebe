/*
 * Parses a response holding a fileId and a nested file entry. Only parseJSONString is overridden,
 * and after the base parse it reads the inherited Jackson node mJsonRootNode instead of building
 * an org.json object.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;

public class PoDriveResultRestoreRevision extends IPoResultData{
       
	public String				fileId;
	public PoDriveResultFileListData.FileDataObject		file;
		
	public PoDriveResultRestoreRevision()
	{
		super();
		
		// file starts non-null, so callers still see an empty entry when the parse returns early
		// on empty input.
		file = new PoDriveResultFileListData.FileDataObject();
	}
	
	@Override
	public void parseJSONString(String strJSON) throws JSONException {
		
		if( TextUtils.isEmpty(strJSON) )
		    return;

		super.parseJSONString(strJSON);
		
		if (mJsonRootNode.has("fileId")) {
			this.fileId = mJsonRootNode.path("fileId").textValue();
		}
		// path() yields a missing node, never null, so the converter runs even when file is
		// absent, and its result replaces the constructor's object.
		JsonNode ojsfile = mJsonRootNode.path("file");
		
		this.file = PoJacksonParseUtil.jsFileToFileData(ojsfile);
	}

}
