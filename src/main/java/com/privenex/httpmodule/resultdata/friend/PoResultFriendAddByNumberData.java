/*
 * Parses a friend-list response: after the base class handles the JSON, each object in the "l"
 * array becomes a PoFriendData through PoHttpUtils.jsFriendToFriendData and is added to list, in
 * array order.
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

public class PoResultFriendAddByNumberData extends IPoResultData
{
	public int lastRevision;
	public ArrayList<PoFriendData> list;
	
    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        // The base parse runs first, so its work happens even when the text is empty and this
        // method adds nothing.
        super.parseJSONString( json );
        
        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);
            
            JSONArray ojsfrendList = oJson.optJSONArray("l");
            
            if( ojsfrendList != null )
            {
            	// A new list is built only when "l" is an array; otherwise list keeps its old
            	// value, which is null on a fresh object.
            	list = new ArrayList<PoFriendData>();
                for( int i = 0; i < ojsfrendList.length(); i++ )
                {
                	// An element that is not a JSON object makes this cast throw
                	// ClassCastException, which stops the loop partway.
                	JSONObject ojsevent	= (JSONObject) ojsfrendList.get( i );
                	
                	PoFriendData oFriendData = PoHttpUtils.jsFriendToFriendData(ojsevent);
                    list.add( oFriendData );
                }
            }
        }
    }

}
