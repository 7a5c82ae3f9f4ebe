/*
 * Extracts the "fileInfo" object of a response into a PoCoworkFileInfo, through PoHttpUtils on the
 * org.json path or PoJacksonParseUtil on the Jackson path. fileInfo stays null until a parse sets
 * it.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkCopyFile extends IPoResultData
{
    public PoCoworkFileInfo fileInfo;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if( TextUtils.isEmpty(result) == false)
        {
            JSONObject js = new JSONObject( result );
            JSONObject jsFileInfo = js.optJSONObject("fileInfo");
            // optJSONObject yields null for an absent or non-object value, which leaves fileInfo
            // unchanged.
            if( jsFileInfo != null )
            {
                fileInfo = PoHttpUtils.jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
            }
        }
    }

    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if( TextUtils.isEmpty(result) == false)
        {
            super.parseJsonByJackson(result);
            JsonNode jsFileInfo = mJsonRootNode.path("fileInfo");
            // path never returns null, so the converter is called even when "fileInfo" is absent,
            // and then receives a missing node.
            if( jsFileInfo != null  )
            {
                fileInfo = PoJacksonParseUtil.jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
            }
        }
    }
}
