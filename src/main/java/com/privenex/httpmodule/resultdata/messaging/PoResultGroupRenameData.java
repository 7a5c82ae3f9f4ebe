/*
 * Reads the group id from a group rename reply, through either org.json or the base class's
 * Jackson tree.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Rename 응답 반환
 */
public class PoResultGroupRenameData extends IPoResultData {

    // json parameter
    public long groupId;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs before the empty check, so it sees empty input too.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optLong yields 0 when id is missing.
            groupId = jsonObject.optLong("id");
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // Only non-empty input reaches the base call. A missing id then leaves groupId
            // unchanged.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                groupId = mJsonRootNode.path("id").longValue();
            }
        }
    }
}
