/*
 * Turns the "connectionTypeList" array of a response into BindingList entries, each built by
 * PoHttpUtils.jsBindingInfoToBindingListData. bindingList stays null unless the text is non-empty
 * and the array exists; then a new list replaces any earlier one.
 */
package com.privenex.httpmodule.resultdata.binding;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoBindingResultData extends IPoResultData
{
    /**
     * One entry of connectionTypeList; its fields are filled by PoHttpUtils, not by this class.
     */
    public static class BindingList{
        public String email;
        public String providerId;
        public String providerUserId;
        public String oAuthType;
        public String userId;
    }
    public ArrayList<BindingList> bindingList = null;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if ( TextUtils.isEmpty(result) == false )
        {
            JSONObject js = new JSONObject( result );
            JSONArray ojsBindingList = js.optJSONArray("connectionTypeList");
            if(ojsBindingList != null)
            {
                bindingList = new ArrayList<BindingList>();
                for( int i = 0 ; i < ojsBindingList.length() ; i++)
                {
                    // A non-object element makes this cast throw ClassCastException.
                    JSONObject ojsfile = (JSONObject) ojsBindingList.get(i);
                    BindingList oBindingList = PoHttpUtils.jsBindingInfoToBindingListData(ojsfile);
                    bindingList.add(oBindingList);
                }
            }
        }
    }
}
