/*
 * Parses the reply to a group invite into one attendee record taken from the object under a.
 * Either the org.json parser or the Jackson tree of the base class can be used. With org.json,
 * attendeeData stays null when a is missing or is not an object.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Attendee Invite 응답 반환
 */
public class PoResultGroupAttendeeInviteData extends IPoResultData {

    public PoMessagingAttendeeData attendeeData = null;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser is called before the empty check, so it sees empty input too.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optJSONObject returns null for a missing or non-object a, which leaves attendeeData
            // unchanged.
            JSONObject ojsAttendee = jsonObject.optJSONObject("a");
            if (ojsAttendee != null) {
                attendeeData = PoHttpUtils.jsGroupAttendeeToAttendeeData(ojsAttendee);
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            super.parseJsonByJackson(jsonString);
            // parse
            JsonNode ojsAttendee = mJsonRootNode.path("a");
            // path never returns null. When a is absent it yields a missing node, and that node is
            // passed to the converter.
            if (ojsAttendee != null) {
                attendeeData = PoJacksonParseUtil.jsGroupAttendeeToAttendeeData(ojsAttendee);
            }
        }
    }
}
