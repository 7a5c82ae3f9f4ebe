/*
 * Parses a file-comment list response into the comments it returns. After the base parse, each
 * object in the top-level "commentList" array is converted by a shared helper and appended to
 * commentList, which getCommentList exposes.
 */
package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.requestdata.cowork.PoFileComment;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <PRE>
 * 파일 댓글 리스트 조회 결과 DTO
 * </PRE>
 *
 */
public class PoResultFileCommentList extends IPoResultData {

	private ArrayList<PoFileComment> commentList = new ArrayList<PoFileComment>();
	
	public PoResultFileCommentList() {
	}

	/**
	 * Returns the held list, not a copy, so caller edits show up here.
	 */
	public ArrayList<PoFileComment> getCommentList() {
	    return commentList;
	}

	@Override
	public void	parseJSONString(String aJsonString) throws JSONException {
		super.parseJSONString(aJsonString);
		
		// With no empty check, an empty string makes this constructor throw JSONException.
		JSONObject root = new JSONObject(aJsonString);
		JSONArray jsCommentList = root.optJSONArray("commentList");
		// A missing or non-array "commentList" gives null and leaves the list empty.
		if(jsCommentList!= null) {
		    for(int i=0 ; i < jsCommentList.length() ; i++) {
		    	JSONObject jsComment = (JSONObject)jsCommentList.get(i);
		    	PoFileComment comment = PoHttpUtils.jsFileCommentToFileCommentData(jsComment);
		    	commentList.add(comment);
		    }
		}
	}
}
