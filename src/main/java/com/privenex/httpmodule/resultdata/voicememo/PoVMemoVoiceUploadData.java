/*
 * Parses a voice upload response by reading "voiceId" and, when a "result" object is present,
 * converting it through PoHttpUtils into a sync event result. That result is stamped with the same
 * voice id.
 */
package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoVMemoVoiceUploadData extends IPoResultData {

    public String voiceId;
    public PoDriveResultSyncData.EventHandleResultResponse result;

    @Override
    public void parseJSONString(String jsonString) throws JSONException {

        super.parseJSONString(jsonString);

        JSONObject jsonObject = new JSONObject(jsonString);
        this.voiceId = jsonObject.optString("voiceId");

        JSONObject rlt = jsonObject.optJSONObject("result");
        // Without a "result" object the field stays null, so readers of result must check for
        // null.
        if(rlt != null) {
            this.result = PoHttpUtils.JSobjectToVMemoSyncResultEvent(rlt);
            this.result.voiceId = this.voiceId;
        }
    }
}
