/*
 * Parses a page of "workList" entries into PoCoworkWork objects by org.json or by Jackson, and
 * copies the page number from the request's JsonParam rather than from the response. Works are
 * appended to a list created with the object.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultCoworkList extends IPoResultData
{
    public ArrayList<PoCoworkWork> workList = new ArrayList<PoCoworkWork>();
    public int page;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        // page comes from the request parameters. optInt gives 0 if "page" is absent, and page
        // keeps its default 0 when requestData is null. This runs even for empty text.
        if( requestData != null)
        {
            page = requestData.JsonParam.optInt("page");
        }


        if( TextUtils.isEmpty(result) == false)
        {
            JSONArray jsWorkList = new JSONObject( result ).optJSONArray("workList");
            if(jsWorkList != null)
            {
                for( int i = 0 ; i < jsWorkList.length() ; i++)
                {
                    JSONObject jsWork = (JSONObject) jsWorkList.get(i);
                    PoCoworkWork work = PoHttpUtils.jsCoworkWorkToCoworkWorkData(jsWork);
                    workList.add(work);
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
            // On the Jackson path, page is set only when the text is non-empty, unlike in
            // parseJSONString.
            if( requestData != null)
            {
                page = requestData.JsonParam.optInt("page");
            }
            JsonNode jsWorkList = mJsonRootNode.path("workList");
            // isArray() skips the missing node that path returns for an absent key.
            if(jsWorkList != null && jsWorkList.isArray())
            {
                for( JsonNode jsWork : jsWorkList )
                {
                    PoCoworkWork work = PoJacksonParseUtil.jsCoworkWorkToCoworkWorkData(jsWork);
                    workList.add(work);
                }
            }
        }
    }
}
