/*
 * Reads the last notification time and a notify switch from the lowercase keys "lastnotifytime"
 * and "enablenotify".
 */
package com.privenex.httpmodule.resultdata.inappmedia;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultLastNotify extends IPoResultData {

	public int lastNotifyTime;
	public boolean enableNotify;
	
	@Override
	public void parseJSONString(String json) throws JSONException
	{
		super.parseJSONString(json);
		
		if( !TextUtils.isEmpty(json) )
		{
			JSONObject jsonObj = new JSONObject(json);
			
			// Missing keys give 0 and false.
			lastNotifyTime	= jsonObj.optInt("lastnotifytime");
			enableNotify	= jsonObj.optBoolean("enablenotify");
		}
	}
}
