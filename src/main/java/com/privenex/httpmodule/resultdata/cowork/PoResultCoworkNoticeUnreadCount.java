/*
 * Reads two integer counters, unreadCount and newMessageCount, from the top level of a response,
 * by org.json or by Jackson.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkNoticeUnreadCount extends IPoResultData
{
    public int unreadCount;
    public int newMessageCount;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if(TextUtils.isEmpty(result) == false)
        {
            JSONObject jsonObject = new JSONObject( result );
            // optInt yields 0 for an absent key, so a previous count is overwritten with 0.
            unreadCount = jsonObject.optInt("unreadCount");
            newMessageCount = jsonObject.optInt("newMessageCount");
        }
    }

    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if(TextUtils.isEmpty(result) == false )
        {
            super.parseJsonByJackson(result);
            // has() keeps a previous count for an absent key, and intValue gives 0 for a
            // non-numeric node.
            if( mJsonRootNode.has("unreadCount")) {unreadCount = mJsonRootNode.path("unreadCount").intValue();}
            if( mJsonRootNode.has("newMessageCount")) {newMessageCount = mJsonRootNode.path("newMessageCount").intValue();}
        }
    }
}
