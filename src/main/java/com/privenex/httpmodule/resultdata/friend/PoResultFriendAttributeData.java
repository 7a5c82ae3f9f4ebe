/*
 * Passes the answer to IPoResultData's parser first. Then, when the text is neither null nor
 * empty, it reads three integer limits from the top-level object. An absent or non-numeric key
 * leaves 0, and malformed JSON makes the JSONObject constructor throw JSONException.
 */
package com.privenex.httpmodule.resultdata.friend;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * friend/attribute: the paging limits the friend sync must keep to.
 */
public class PoResultFriendAttributeData extends IPoResultData
{
	public int maxCountPerUpdateRequest;
	public int maxRevisionDifference;
	public int maxCountPerPage;

    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        super.parseJSONString( json );

        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);
            maxCountPerUpdateRequest = oJson.optInt("maxCountPerUpdateRequest");
            maxRevisionDifference = oJson.optInt("maxRevisionDifference");
            maxCountPerPage = oJson.optInt("maxCountPerPage");
        }
    }
}
