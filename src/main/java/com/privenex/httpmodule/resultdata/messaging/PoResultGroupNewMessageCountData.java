/*
 * Reads the integers nmc and unc from a new-message-count reply, using either org.json or the base
 * class's Jackson tree.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MSG New Message Count 응답 반환
 */
public class PoResultGroupNewMessageCountData extends IPoResultData {

    // json parameter
    public int nmc;
    public int unc;

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser runs before the empty check.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt sets 0 for a missing key, overwriting any earlier value.
            nmc = jsonObject.optInt("nmc");
            unc = jsonObject.optInt("unc");
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // The base call is made only for non-empty input and precedes the reads of
            // mJsonRootNode.
            super.parseJsonByJackson(jsonString);
            // parse
            if (mJsonRootNode.has("nmc")) {
                // A missing key leaves the field unchanged, and intValue gives 0 for a non-numeric
                // node.
                nmc = mJsonRootNode.path("nmc").intValue();
            }
            if (mJsonRootNode.has("unc")) {
                unc = mJsonRootNode.path("unc").intValue();
            }
        }
    }
}
