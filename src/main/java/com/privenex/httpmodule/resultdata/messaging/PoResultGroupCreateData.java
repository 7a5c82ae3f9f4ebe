/*
 * Reads the result of creating a group: the new group id and the two string arrays osu and nst.
 * Each array is kept both as a list and as a single ", "-joined string built in the same pass. The
 * org.json and Jackson parsers fill the same fields. Both append to the lists and strings without
 * resetting them, so repeated parsing on one instance accumulates.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create 응답 반환
 */
public class PoResultGroupCreateData extends IPoResultData {

    // json parameter
    public ArrayList<String> otherServiceUserList = new ArrayList<>();
    public ArrayList<String> kt_otherteamMemberList = new ArrayList<>();
    public long groupId;
    /**
     * Holds the osu entries joined with ", ", for example "a, b". It stays empty when osu is
     * absent or empty.
     */
    public String strOsu="";
    public String strNst="";

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser sees the string before the emptiness check below.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optLong gives 0 when id is missing.
            groupId = jsonObject.optLong("id");
            // optJSONArray returns null for a missing or non-array osu, which skips the loop and
            // leaves strOsu unchanged.
            JSONArray jsonArray = jsonObject.optJSONArray("osu");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    otherServiceUserList.add(jsonArray.getString(i));
                    strOsu += jsonArray.getString(i);
                    // The separator is added only while i < length - 1. For three entries, i = 0
                    // and 1 add ", " and i = 2 does not.
                    if(i < (jsonArray.length() -1)) {
                        strOsu += ", ";
                    }
                }
            }
            // The same variable is reused for nst, which fills kt_otherteamMemberList and strNst
            // the same way.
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
            // The base call precedes every read of mJsonRootNode and happens only for non-empty
            // input.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                // The has check keeps groupId unchanged when id is absent.
                groupId = mJsonRootNode.path("id").longValue();
            }
            JsonNode jsonArray = mJsonRootNode.path("osu");
            if (jsonArray != null && jsonArray.isArray()) {
                // The iterator's hasNext, asked after each entry is taken, decides whether ", "
                // follows. ["a","b"] gives "a, b".
                Iterator<JsonNode> iterator = jsonArray.iterator();
                while (iterator.hasNext()) {
                    JsonNode node = iterator.next();
                    // textValue is null for a non-text entry, which then lands in the list as null
                    // and in strOsu as "null".
                    otherServiceUserList.add(node.textValue());
                    strOsu += node.textValue();
                    if (iterator.hasNext()) {
                        strOsu += ", ";
                    }
                }
            }
            // nst follows the same steps as osu.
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
