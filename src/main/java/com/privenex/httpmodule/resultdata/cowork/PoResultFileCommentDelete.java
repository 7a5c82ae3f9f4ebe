/*
 * Parses a file-comment delete response into the comment list it returns. After the base parse,
 * each object in the top-level "commentList" array is converted by a shared helper and appended to
 * commentList, exposed through getCommentList.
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
 * 파일 댓글 삭제 결과 DTO
 * </PRE>
 *
 */
public class PoResultFileCommentDelete extends IPoResultData {

	private ArrayList<PoFileComment> commentList = new ArrayList<PoFileComment>();
	
	public PoResultFileCommentDelete() {
	}

	/**
	 * Returns the held list itself, so changes made by the caller change this object's list.
	 */
	public ArrayList<PoFileComment> getCommentList() {
	    return commentList;
	}

	@Override
	public void	parseJSONString(String aJsonString) throws JSONException {
		super.parseJSONString(aJsonString);
		
		// There is no empty check here: an empty string makes the constructor throw JSONException.
		JSONObject root = new JSONObject(aJsonString);
		JSONArray jsCommentList = root.optJSONArray("commentList");
		if(jsCommentList != null) {
		    for(int i=0; i < jsCommentList.length(); i++) {
		    	// Each element must be a JSON object, or the cast throws ClassCastException.
		    	JSONObject jsComment = (JSONObject)jsCommentList.get(i);
		    	PoFileComment comment = PoHttpUtils.jsFileCommentToFileCommentData(jsComment);
		    	commentList.add(comment);
		    }
		}
	}
}
