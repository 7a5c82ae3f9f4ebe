/*
 * Reads mid, id and ti from the reply to adding a share, through either org.json or the base
 * class's Jackson tree. In the org.json path missing keys become 0; in the Jackson path missing
 * keys leave the fields unchanged.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share Add 응답 반환
 */
public class PoResultGroupShareAddData extends IPoResultData {

    // json parameter
    public int mid;
    public long groupId;
    /**
     * Copied from ti as an int. A number beyond int range is narrowed.
     */
    public int time;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs before the emptiness check.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            mid = jsonObject.optInt("mid");
            groupId = jsonObject.optLong("id");
            // optInt and optLong give 0 for missing keys.
            time = jsonObject.optInt("ti");
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // The base call happens only for non-empty input, and mJsonRootNode is read after it.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("mid")) {
                // Each has check skips an absent key. intValue and longValue give 0 for
                // non-numeric nodes.
                mid = mJsonRootNode.path("mid").intValue();
            }
            if (mJsonRootNode.has("id")) {
                groupId = mJsonRootNode.path("id").longValue();
            }
            if (mJsonRootNode.has("ti")) {
                time = mJsonRootNode.path("ti").intValue();
            }
        }
    }
}
