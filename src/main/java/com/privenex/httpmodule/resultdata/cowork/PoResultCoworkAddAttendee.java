/*
 * Parses a response carrying two attendee arrays, "attendanceList" and "deniedList", into
 * PoCoworkAttendee lists, with one path on org.json and a parallel one on Jackson. Both paths
 * convert each element through a matching helper (PoHttpUtils or PoJacksonParseUtil) and append it
 * to lists created with the object. The lists are therefore empty rather than null when a key is
 * absent. Neither path clears them first, so parsing twice on one instance adds the entries again.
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

public class PoResultCoworkAddAttendee extends IPoResultData
{
    public ArrayList<PoCoworkAttendee> attendanceList = new ArrayList<PoCoworkAttendee>();
    public ArrayList<PoCoworkAttendee> deniedList = new ArrayList<PoCoworkAttendee>();

    /**
     * org.json path: the superclass parse always runs, even for empty text. A missing array is
     * skipped, and an element that is not an object makes the cast throw ClassCastException.
     */
    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if( TextUtils.isEmpty(result) == false)
        {
            JSONObject jsonObject = new JSONObject( result );
            JSONArray jsAttendanceList = jsonObject.optJSONArray("attendanceList");
            if(jsAttendanceList != null)
            {
                for( int i = 0 ; i < jsAttendanceList.length() ; i++)
                {
                    JSONObject jsAttendee = (JSONObject) jsAttendanceList.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendanceList.add(attendee);
                }
            }
            JSONArray jsDeniedAttendanceList = jsonObject.optJSONArray("deniedList");
            if(jsDeniedAttendanceList != null)
            {
                for( int i = 0 ; i < jsDeniedAttendanceList.length() ; i++)
                {
                    JSONObject jsAttendee = (JSONObject) jsDeniedAttendanceList.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    deniedList.add(attendee);
                }
            }
        }
    }

    /**
     * Jackson path: the superclass call runs only for non-empty text and comes before
     * mJsonRootNode is read. For empty text nothing is read and the lists stay as they were.
     */
    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if( TextUtils.isEmpty(result) == false)
        {
            super.parseJsonByJackson(result);
            JsonNode jsAttendanceList = mJsonRootNode.path("attendanceList");
            // path returns a missing node, not null, for an absent key; isArray() is the check
            // that actually skips it.
            if(jsAttendanceList != null && jsAttendanceList.isArray())
            {
                for( JsonNode jsAttendee : jsAttendanceList )
                {
                    PoCoworkAttendee attendee = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendanceList.add(attendee);
                }
            }
            JsonNode jsDeniedAttendanceList = mJsonRootNode.path("deniedList");
            if(jsDeniedAttendanceList != null && jsDeniedAttendanceList.isArray())
            {
                for( JsonNode jsAttendee : jsDeniedAttendanceList )
                {
                    PoCoworkAttendee attendee = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    deniedList.add(attendee);
                }
            }
        }
    }
}
