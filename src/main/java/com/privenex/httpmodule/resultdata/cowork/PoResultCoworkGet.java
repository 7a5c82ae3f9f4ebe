/*
 * Parses a response holding a "work" object and an "attendanceList" array into a PoCoworkWork and
 * a list of PoCoworkAttendee. It has org.json and Jackson variants, each using its matching
 * converter helper. work stays null until parsed, and attendees are appended to a list created
 * with the object and never cleared here.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkGet extends IPoResultData
{
    public PoCoworkWork work;
    public ArrayList<PoCoworkAttendee> attendanceList = new ArrayList<PoCoworkAttendee>();


    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if( TextUtils.isEmpty(result) == false)
        {
            JSONObject jsonObject = new JSONObject( result );
            JSONObject jsWork = jsonObject.optJSONObject("work");
            // optJSONObject returns null for a missing or non-object value, so work keeps its
            // previous value.
            if(jsWork != null)
            {
                work = PoHttpUtils.jsCoworkWorkToCoworkWorkData(jsWork);
            }
            JSONArray jsAttendanceList = jsonObject.optJSONArray("attendanceList");
            if(jsAttendanceList != null)
            {
                for( int i = 0 ; i < jsAttendanceList.length() ; i++)
                {
                    // Each element is cast to JSONObject; a non-object element throws
                    // ClassCastException.
                    JSONObject jsAttendee = (JSONObject) jsAttendanceList.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendanceList.add(attendee);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if( TextUtils.isEmpty(result) == false )
        {
            super.parseJsonByJackson(result);

            JsonNode jsWork = mJsonRootNode.path("work");
            // path yields a missing node rather than null for an absent key, so the converter is
            // called with that node when "work" is absent.
            if(jsWork != null)
            {
                work = PoJacksonParseUtil.jsCoworkWorkToCoworkWorkData(jsWork);
            }
            JsonNode jsAttendanceList = mJsonRootNode.path("attendanceList");
            // Here isArray() is what skips an absent or non-array attendanceList.
            if(jsAttendanceList != null && jsAttendanceList.isArray())
            {
                for( JsonNode jsAttendee : jsAttendanceList )
                {
                    PoCoworkAttendee attendee = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendanceList.add(attendee);
                }
            }
        }
    }
}
