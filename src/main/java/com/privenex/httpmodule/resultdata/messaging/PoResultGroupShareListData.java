/*
 * Parses a share list reply by turning each element of the sl array into a PoShareData. The
 * org.json parser uses PoHttpUtils and the Jackson parser uses PoJacksonParseUtil, and both append
 * in array order. shareList is not cleared here, so a second parse on the same instance adds to
 * it.
 */
package com.privenex.httpmodule.resultdata.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Share List 응답 반환
 */
public class PoResultGroupShareListData extends IPoResultData {

    // json parameter
    public ArrayList<PoShareData> shareList = new ArrayList<>();

    /* override super method */

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        // The base parser receives the string before the empty check.
        super.parseJSONString(jsonString);
        // parse
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optJSONArray returns null for a missing or non-array sl, which leaves shareList
            // unchanged.
            JSONArray ojsShareList = jsonObject.optJSONArray("sl");
            if (ojsShareList != null) {
                for (int i = 0; i < ojsShareList.length(); i++) {
                    // The cast throws ClassCastException if an sl element is not an object, which
                    // stops the remaining conversions.
                    JSONObject jShare = (JSONObject) ojsShareList.get(i);
                    PoShareData oShareData = PoHttpUtils.jsShareDataToShareData(jShare);
                    shareList.add(oShareData);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String jsonString) throws IOException {
        if (!TextUtils.isEmpty(jsonString)) {
            // Called only for non-empty input. mJsonRootNode is read after it.
            super.parseJsonByJackson(jsonString);
            // parse
            JsonNode ojsShareList = mJsonRootNode.path("sl");
            // A missing sl gives a missing node rather than null, so isArray decides whether the
            // loop runs.
            if (ojsShareList != null && ojsShareList.isArray()) {
                for (JsonNode jShare : ojsShareList) {
                    PoShareData oShareData = PoJacksonParseUtil.jsShareDataToShareData(jShare);
                    shareList.add(oShareData);
                }
            }
        }
    }
}
