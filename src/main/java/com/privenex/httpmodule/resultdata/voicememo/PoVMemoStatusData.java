/*
 * Reads the integer "status" after the base parse; optInt gives 0 when it is absent or not
 * numeric, and an empty body throws JSONException.
 */
package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoVMemoStatusData extends IPoResultData {

    public int status;

    @Override
    public void parseJSONString(String jsonString) throws JSONException {
        super.parseJSONString(jsonString);
        JSONObject object = new JSONObject(jsonString);
        status = object.optInt("status");
    }
}
