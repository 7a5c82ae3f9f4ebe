/*
 * Parses a page of "historyList" entries into PoCoworkHistory objects, by org.json through
 * PoHttpUtils or by Jackson through PoJacksonParseUtil. page is copied from the request's
 * JsonParam, not read from the response. Entries are appended to a list created with the object
 * and not cleared, so a second parse on the same instance adds to it.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkNoticeList extends IPoResultData
{
    public ArrayList<PoCoworkHistory> historyList = new ArrayList<PoCoworkHistory>();
    public int page;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        // This is read before the empty-text check, so page is set even for an empty response.
        // optInt gives 0 if the request has no "page".
        if( requestData != null)
        {
            page = requestData.JsonParam.optInt("page");
        }


        if( TextUtils.isEmpty(result) == false)
        {
            JSONArray jsHistoryList = new JSONObject( result ).optJSONArray("historyList");
            if(jsHistoryList != null)
            {
                for( int i = 0 ; i < jsHistoryList.length() ; i++)
                {
                    // A non-object element throws ClassCastException here.
                    JSONObject jsHistory = (JSONObject) jsHistoryList.get(i);
                    PoCoworkHistory history = PoHttpUtils.jsCoworkHistoryToCoworkHistoryData(jsHistory);
                    historyList.add(history);
                }
            }
        }
    }

    @Override
    public void parseJsonByJackson(String result) throws IOException
    {
        if(TextUtils.isEmpty(result) == false )
        {
            super.parseJsonByJackson(result);
            // Here page is set only for non-empty text, after the superclass parse.
            if( requestData != null)
            {
                page = requestData.JsonParam.optInt("page");
            }
            JsonNode jsHistoryList = mJsonRootNode.path("historyList");
            if(jsHistoryList != null && jsHistoryList.isArray())
            {
                for( JsonNode jsHistory : jsHistoryList )
                {
                    PoCoworkHistory history = PoJacksonParseUtil.jsCoworkHistoryToCoworkHistoryData(jsHistory);
                    historyList.add(history);
                }
            }
        }
    }
}
