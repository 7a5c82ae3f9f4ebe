/*
 * Parses a usage reply: the base fields first, then user id, current and limit usage, next reset
 * time, view count and days left from the same top-level object.
 */
package com.privenex.httpmodule.resultdata.Usage;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultUsageData extends IPoResultData{
	public String userId;
	public long currentUsage;
	public long limitUsage;
	public int nextResetTime;
	public int viewCount;
	public int daysLeft;

	public PoResultUsageData () {}
	
	/**
	 * Only the org.json path is overridden, so parseJsonByJackson fills just the base fields.
	 * Missing keys here become 0 or an empty string.
	 */
	public void parseJSONString(String jsonString) throws JSONException{
		super.parseJSONString( jsonString );
		
		if( !TextUtils.isEmpty( jsonString )) {
			JSONObject cJsonObj = new JSONObject( jsonString );
			
			this.userId 		= cJsonObj.optString("userId");	
			this.currentUsage 	= cJsonObj.optLong( "currentUsage" );
			this.limitUsage 	= cJsonObj.optLong( "limitUsage" );
			this.nextResetTime	= cJsonObj.optInt( "nextResetTime" );
			this.viewCount		= cJsonObj.optInt( "viewCount" );
			this.daysLeft		= cJsonObj.optInt( "daysLeft" );
		}
	}
}
