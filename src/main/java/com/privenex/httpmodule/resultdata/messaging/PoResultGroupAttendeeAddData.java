/*
 * Reads the result of adding attendees to a group: the group id, the attendee records under al,
 * and two string arrays, osu and nst. Each string array is kept both as a list and as one
 * comma-separated string built in the same loop. The org.json and Jackson parsers fill the same
 * fields in the same order. Neither clears the lists or strings first, so parsing twice on one
 * instance appends to the existing contents.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Attendee Add 응답 반환
 */
public class PoResultGroupAttendeeAddData extends IPoResultData {

    // json parameter
    public ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<>();
    public ArrayList<String> otherServiceUserList = new ArrayList<>();
    public ArrayList<String> kt_otherteamMemberList = new ArrayList<>();
    public long groupId;
    /**
     * Holds the osu entries joined with ", ". It stays empty when osu is absent or has no entries.
     */
    public String strOsu = "";
    public String strNst = "";

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs even for empty input, before the emptiness check below.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            groupId = jsonObject.optLong("id");
            JSONArray jsonArray = jsonObject.optJSONArray("al");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The cast throws ClassCastException if an element of al is not an object,
                    // which stops the parse partway through.
                    JSONObject jsAttendee = (JSONObject) jsonArray.get(i);
                    PoCoworkAttendee attendee = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendeeList.add(attendee);
                }
            }
            // The variable is reused for osu and later for nst. optJSONArray returns null for a
            // missing or non-array key, which skips the loop.
            jsonArray = jsonObject.optJSONArray("osu");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    otherServiceUserList.add(jsonArray.getString(i));
                    strOsu += jsonArray.getString(i);
                    // The separator follows every entry but the last. For ["a","b","c"], i = 0 and
                    // 1 add it and i = 2 does not, giving "a, b, c".
                    if(i < (jsonArray.length() -1)) {
                        strOsu += ", ";
                    }
                }
            }
            // nst is handled like osu, feeding kt_otherteamMemberList and strNst.
            jsonArray = jsonObject.optJSONArray("nst");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    kt_otherteamMemberList.add(jsonArray.getString(i));
                    strNst += jsonArray.getString(i);
                    if(i < (jsonArray.length() -1)) {
                        strNst += ", ";
                    }
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            super.parseJsonByJackson(jsonString);
            // parse
            groupId = mJsonRootNode.path("id").longValue();
            JsonNode jsonArray = mJsonRootNode.path("al");
            if (jsonArray != null && jsonArray.isArray()) {
                for (JsonNode jsAttendee : jsonArray) {
                    PoCoworkAttendee attendee = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
                    attendeeList.add(attendee);
                }
            }
            jsonArray = mJsonRootNode.path("osu");
            if (jsonArray != null && jsonArray.isArray()) {
                // An explicit iterator is used so that hasNext, called after taking an entry,
                // tells whether another follows and a separator is needed.
                Iterator<JsonNode> iterator = jsonArray.iterator();
                while (iterator.hasNext()) {
                    JsonNode node = iterator.next();
                    // textValue is null for a non-text element, so such an entry is stored as null
                    // and appended to strOsu as the text "null".
                    otherServiceUserList.add(node.textValue());
                    strOsu += node.textValue();
                    if (iterator.hasNext()) {
                        strOsu += ", ";
                    }
                }
            }
            // Same join as osu: ["x","y"] gives strNst "x, y".
            jsonArray = mJsonRootNode.path("nst");
            if (jsonArray != null && jsonArray.isArray()) {
                Iterator<JsonNode> iterator = jsonArray.iterator();
                while (iterator.hasNext()) {
                    JsonNode node = iterator.next();
                    kt_otherteamMemberList.add(node.textValue());
                    strNst += node.textValue();
                    if (iterator.hasNext()) {
                        strNst += ", ";
                    }
                }
            }
        }
    }
}
