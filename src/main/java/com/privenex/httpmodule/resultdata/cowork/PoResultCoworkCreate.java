/*
 * Parses a response carrying an id, a createTime number and a "deniedList" of attendees, by
 * org.json or by Jackson. Denied attendees are appended to a list made with the object, so that
 * list is empty, not null, when the key is absent. It is not cleared between parses.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkCreate extends IPoResultData
{
    public String id;
    public ArrayList<PoCoworkAttendee> deniedList = new ArrayList<PoCoworkAttendee>();
    public int createTime;
    public int deniedReason = 0;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);

        if( TextUtils.isEmpty(result) == false)
        {
            JSONObject jsonObject = new JSONObject( result );
            // Absent keys give "" for id and 0 for createTime through optString and optInt,
            // overwriting any earlier values.
            id = jsonObject.optString("id");
            createTime = jsonObject.optInt("createTime");
            JSONArray jsAttendanceList = jsonObject.optJSONArray("deniedList");
            if(jsAttendanceList != null)
            {
                for( int i = 0 ; i < jsAttendanceList.length() ; i++)
                {
                    JSONObject jsAttendee = (JSONObject) jsAttendanceList.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    deniedList.add(attendee);
                }
            }
        }
    }

    /**
     * Jackson path: the superclass parse runs only for non-empty text and comes before the reads
     * of mJsonRootNode.
     */
    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if( TextUtils.isEmpty(result) == false)
        {
            super.parseJsonByJackson(result);
            // The has() checks keep earlier values for absent keys. textValue gives null if id is
            // not a text node, and intValue gives 0 for a non-numeric createTime.
            if( mJsonRootNode.has("id")) {id = mJsonRootNode.path("id").textValue();}
            if( mJsonRootNode.has("createTime")) {createTime = mJsonRootNode.path("createTime").intValue();}
            JsonNode jsAttendanceList = mJsonRootNode.path("deniedList");
            if(jsAttendanceList != null && jsAttendanceList.isArray())
            {
                for( JsonNode jsAttendee : jsAttendanceList )
                {
                    PoCoworkAttendee attendee = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    deniedList.add(attendee);
                }
            }
        }
    }
}
