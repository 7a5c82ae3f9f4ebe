/*
 * Reads the reply to adding a group message: the group id, mid, lid and ti. It can parse through
 * org.json or through the base class's Jackson tree. In the org.json path a missing key sets the
 * field to 0; in the Jackson path a missing key leaves the field unchanged.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group Message Add 응답 반환
 */
public class PoResultGroupMessageAddData extends IPoResultData {

    // json parameter
    public long groupId;
    /**
     * Read as int, so a JSON number beyond int range is narrowed by the number conversion.
     */
    public int messageId;
    public int localId;
    public int echoTime;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs before the empty check.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            groupId = jsonObject.optLong("id");
            messageId = jsonObject.optInt("mid");
            localId = jsonObject.optInt("lid");
            // optInt gives 0 when ti is missing.
            echoTime = jsonObject.optInt("ti");
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // Reached only for non-empty input. mJsonRootNode is read after this call.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("id")) {
                groupId = mJsonRootNode.path("id").longValue();
            }
            // Each has check leaves its field at its previous value when the key is missing.
            // intValue gives 0 for a non-numeric node.
            if (mJsonRootNode.has("mid")) {
                messageId = mJsonRootNode.path("mid").intValue();
            }
            if (mJsonRootNode.has("lid")) {
                localId = mJsonRootNode.path("lid").intValue();
            }
            if (mJsonRootNode.has("ti")) {
                echoTime = mJsonRootNode.path("ti").intValue();
            }
        }
    }
}
