/*
 * Parses a changed-friends response into revision, taken from "r", and resultList, built from the
 * "l" array with PoHttpUtils.jsFriendToFriendData so that output order matches array order.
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

public class PoResultFriendChangedListData extends IPoResultData
{
	public int revision;
	public ArrayList<PoFriendData> resultList;
	
    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        super.parseJSONString( json );
        
        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);

            // A missing or non-numeric "r" gives revision 0, which callers cannot tell apart from
            // a real revision 0.
            revision = oJson.optInt("r");
            
            JSONArray ojsfrendList = oJson.optJSONArray("l");
			if( ojsfrendList != null )
            {
            	// resultList is only created when "l" is an array, so on a fresh object it stays
            	// null when the key is absent.
            	resultList = new ArrayList<PoFriendData>();
                for( int i = 0; i < ojsfrendList.length(); i++ )
                {
                	// Each element must be a JSON object; any other type throws
                	// ClassCastException.
                	JSONObject ojsevent	= (JSONObject) ojsfrendList.get( i );
                	
                	PoFriendData oFriendData = PoHttpUtils.jsFriendToFriendData(ojsevent);
                    resultList.add( oFriendData );
                }
            }
        }
    }
}
