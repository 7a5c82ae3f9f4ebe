/*
 * Parses a group list response into groupList plus the id and hm values, using either an org.json
 * parser or a parser over the base class's Jackson tree. Both parsers pass each element of gl to a
 * converter, PoHttpUtils in one case and PoJacksonParseUtil in the other, and append the results
 * in array order. Neither parser clears groupList first, so parsing twice on one instance appends
 * a second copy.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group All List 응답 반환
 */
public class PoResultGroupAllListData extends IPoResultData {

    // json parameter
    public ArrayList<PoMessagingGroupData> groupList = new ArrayList<>();
    public ArrayList<PoMessagingAttendeeData> attendeeList = new ArrayList<>();
    public long groupId;
    /**
     * Set from hm. It is false on a fresh instance when hm is absent.
     */
    public boolean hasMore;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs before the empty check, so it also receives an empty or null
        // string.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optLong yields 0 when id is missing, so 0 overwrites any earlier value.
            groupId = jsonObject.optLong("id");
            hasMore = jsonObject.optBoolean("hm");
            JSONArray ojsGlList = jsonObject.optJSONArray("gl");
            if (ojsGlList != null) {
                for (int i = 0; i < ojsGlList.length(); i++) {
                    // The cast throws ClassCastException if an element of gl is not an object,
                    // which ends the parse partway through the list.
                    JSONObject jGroup = (JSONObject) ojsGlList.get(i);
                    PoMessagingGroupData oMessagingGroupData = PoHttpUtils.jsGroupDataToGroupData(jGroup);
                    groupList.add(oMessagingGroupData);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // The base call runs only for non-empty input. mJsonRootNode is read only after that
            // call.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                groupId = mJsonRootNode.path("id").longValue();
            }
            if (mJsonRootNode.has("hm")) {
                // booleanValue is false unless hm is a JSON boolean, whereas optBoolean above also
                // accepts the string "true".
                hasMore = mJsonRootNode.path("hm").booleanValue();
            }
            JsonNode ojsGlList = mJsonRootNode.path("gl");
            // Only an array gl is walked. An absent key gives a missing node, which fails isArray.
            if (ojsGlList != null && ojsGlList.isArray()) {
                for (JsonNode jGroup : ojsGlList) {
                    PoMessagingGroupData oMessagingGroupData = PoJacksonParseUtil.jsGroupDataToGroupData(jGroup);
                    groupList.add(oMessagingGroupData);
                }
            }
        }
    }
}
