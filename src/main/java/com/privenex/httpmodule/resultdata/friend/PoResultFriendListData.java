/*
 * Parses a friend-list response: each JSON object in the "l" array is converted with
 * PoHttpUtils.jsFriendToFriendData and collected into list, after the base class has parsed the
 * same text.
 */
package com.privenex.httpmodule.resultdata.friend;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultFriendListData extends IPoResultData
{
	public ArrayList<PoFriendData> list;
	
    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        super.parseJSONString( json );
        
        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);
            
            // optJSONArray returns null when "l" is missing or is not an array, which skips the
            // loop.
            JSONArray ojsfrendList = oJson.optJSONArray("l");
            
            if( ojsfrendList != null )
            {
            	// On a fresh object, list is null unless "l" was an array, and is empty when that
            	// array is empty.
            	list = new ArrayList<PoFriendData>();
                for( int i = 0; i < ojsfrendList.length(); i++ )
                {
                	// The cast throws ClassCastException for any element that is not an object.
                	JSONObject ojsevent	= (JSONObject) ojsfrendList.get( i );
                	
                	PoFriendData oFriendData = PoHttpUtils.jsFriendToFriendData(ojsevent);
                    list.add( oFriendData );
                }
            }
        }
    }

}
