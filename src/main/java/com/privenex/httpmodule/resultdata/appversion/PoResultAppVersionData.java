/*
 * Reads an app-version response: a required top-level isUpdateRequired boolean and an optional
 * "version" object holding the current and market version details. The string fields start empty
 * and keep that value when the object is absent.
 */
package com.privenex.httpmodule.resultdata.appversion;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultAppVersionData extends IPoResultData
{
    public String currentVersion = "";
    public String appmarketURL = "";
    public String appmarketVersion = "";
    public boolean isUpdateRequired = false;

    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if( TextUtils.isEmpty(result) == false)
        {
            JSONObject jsonObject = new JSONObject( result );
            // getBoolean throws JSONException when the key is missing or not a boolean, which
            // stops parsing before the version fields are read.
            isUpdateRequired = jsonObject.getBoolean("isUpdateRequired");

            JSONObject jsonObjectVersion = jsonObject.optJSONObject("version");
            if(jsonObjectVersion != null)
            {
                currentVersion = jsonObjectVersion.optString("currentVersion");
                appmarketURL = jsonObjectVersion.optString("appmarketURL");
                appmarketVersion = jsonObjectVersion.optString("appmarketVersion");

            }
        }
    }
}
