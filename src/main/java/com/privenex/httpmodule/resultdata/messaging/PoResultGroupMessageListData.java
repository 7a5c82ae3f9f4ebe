/*
 * Parses a page of group messages into messageList, together with the group id and the hm flag.
 * Each element of ml is converted by PoHttpUtils for org.json, or by PoJacksonParseUtil for the
 * Jackson tree, and appended in array order. messageList is never cleared here, so parsing again
 * on the same instance appends a second set.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Message List 응답 반환
 */
public class PoResultGroupMessageListData extends IPoResultData {

    // json parameter
    public ArrayList<PoMessagingMessageData> messageList = new ArrayList<>();
    public long groupId;
    /**
     * Copied from hm. It is false on a fresh instance when hm is absent.
     */
    public boolean hasMore;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs first, even when the string is empty.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            groupId = jsonObject.optLong("id");
            // optBoolean gives false when hm is missing and also accepts the strings "true" and
            // "false".
            hasMore = jsonObject.optBoolean("hm");
            JSONArray oJsonMessageList = jsonObject.optJSONArray("ml");
            if (oJsonMessageList != null) {
                for (int i = 0; i < oJsonMessageList.length(); i++) {
                    // The cast throws ClassCastException when an ml element is not an object,
                    // which stops the loop.
                    JSONObject oJsonMessage = (JSONObject) oJsonMessageList.get(i);
                    PoMessagingMessageData oMessagingMessageData = PoHttpUtils.jsGroupMsgDataToGroupMsgData(oJsonMessage);
                    messageList.add(oMessagingMessageData);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // Only non-empty input reaches this base call. mJsonRootNode is read after it.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                // The has checks keep groupId and hasMore unchanged when their keys are absent.
                groupId = mJsonRootNode.path("id").longValue();
            }
            if (mJsonRootNode.has("hm")) {
                // booleanValue is false unless hm is a JSON boolean, so a string "true" reads as
                // false here.
                hasMore = mJsonRootNode.path("hm").booleanValue();
            }
            JsonNode oJsonMessageList = mJsonRootNode.path("ml");
            // An absent ml yields a missing node, which fails isArray and skips the loop.
            if (oJsonMessageList != null && oJsonMessageList.isArray()) {
                for (JsonNode oJsonMessage : oJsonMessageList) {
                    PoMessagingMessageData oMessagingMessageData = PoJacksonParseUtil.jsGroupMsgDataToGroupMsgData(oJsonMessage);
                    messageList.add(oMessagingMessageData);
                }
            }
        }
    }
}
