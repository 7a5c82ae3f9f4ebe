/*
 * Parses a group attendee list response into the group id and a list of attendee records built
 * from the al array. Each element goes through a converter, PoHttpUtils for org.json or
 * PoJacksonParseUtil for the Jackson tree, and is appended in array order. attendeeList is never
 * cleared here, so a second parse on the same instance adds to the earlier entries.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Attendee List 응답 반환
 */
public class PoResultGroupAttendeeListData extends IPoResultData {

    // json parameter
    public ArrayList<PoMessagingAttendeeData> attendeeList = new ArrayList<>();
    /**
     * Taken from id. It is 0 when the org.json parser finds no id.
     */
    public long groupId;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs first, before the empty-string check.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            groupId = jsonObject.optLong("id");
            JSONArray ojsalList = jsonObject.optJSONArray("al");
            if (ojsalList != null) {
                for (int i = 0; i < ojsalList.length(); i++) {
                    // The cast throws ClassCastException if an al element is not an object, which
                    // aborts the remaining entries.
                    JSONObject jsattedee = (JSONObject) ojsalList.get(i);
                    PoMessagingAttendeeData oMessagingAttendeeData = PoHttpUtils.jsGroupAttendeeToAttendeeData(jsattedee);
                    attendeeList.add(oMessagingAttendeeData);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // mJsonRootNode is read only after this base call, which is made only for non-empty
            // input.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                // The has check leaves groupId at its previous value when id is missing. longValue
                // gives 0 for a non-numeric id.
                groupId = mJsonRootNode.path("id").longValue();
            }
            JsonNode ojsalList = mJsonRootNode.path("al");
            // A missing al gives a missing node, so isArray gates the loop.
            if (ojsalList != null && ojsalList.isArray()) {
                for (JsonNode jsattedee : ojsalList) {
                    PoMessagingAttendeeData oMessagingAttendeeData = PoJacksonParseUtil.jsGroupAttendeeToAttendeeData(jsattedee);
                    attendeeList.add(oMessagingAttendeeData);
                }
            }
        }
    }
}
