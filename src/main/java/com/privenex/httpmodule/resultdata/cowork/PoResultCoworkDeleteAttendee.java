/*
 * Parses a response's "attendanceList" array into PoCoworkAttendee objects, by org.json or by
 * Jackson, each element going through the matching converter helper. The list exists from
 * construction and is only appended to. It is empty when the key is absent, and grows again if the
 * instance parses a second response.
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

public class PoResultCoworkDeleteAttendee extends IPoResultData
{
    public ArrayList<PoCoworkAttendee> attendanceList = new ArrayList<PoCoworkAttendee>();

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
                    // An element that is not a JSON object makes this cast throw
                    // ClassCastException.
                    JSONObject jsAttendee = (JSONObject) jsAttendanceList.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendanceList.add(attendee);
                }
            }
        }
    }

    /**
     * Unlike parseJSONString, this skips the superclass parse for empty text. isArray() filters
     * out the missing node that path returns for an absent key.
     */
    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if(TextUtils.isEmpty(result) == false )
        {
            super.parseJsonByJackson(result);
            JsonNode jsAttendanceList = mJsonRootNode.path("attendanceList");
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
