/*
 * Hands the text to IPoResultData's parser, then reads two integers if the text is neither null
 * nor empty. A missing key gives 0.
 */
package com.privenex.httpmodule.resultdata.friend;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * friend/revision: the server's newest friend-list revision ("r") and how many friends it holds.
 */
public class PoResultFriendRevisionData extends IPoResultData
{
	public int lastRevision;
	public int totalCount;

    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        super.parseJSONString( json );

        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);
            // The server names the revision with the short key r.
            lastRevision = oJson.optInt("r");
            totalCount = oJson.optInt("totalCount");
        }
    }
}
