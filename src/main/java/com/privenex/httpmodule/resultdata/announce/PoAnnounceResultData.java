/*
 * Parses a response whose top-level "list" array holds announcement objects into AnnouncementDTO
 * entries kept in list. parseJSONString runs the superclass parse first. It then builds a fresh
 * list only when the text is non-empty and the array is present. Otherwise list stays null, and
 * any earlier list is replaced on each call that finds the array.
 */
package com.privenex.httpmodule.resultdata.announce;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoAnnounceResultData extends IPoResultData
{
    /**
     * One announcement entry; absent string keys become empty strings and absent numeric keys
     * become 0, through optString and optInt.
     */
    public static class AnnouncementDTO
    {
        public String startDate;
        public String endDate;
        public String startTime;
        public String endTime;
        public String announcement;
        public int id;
        public int type;
        public String title;
    }

    public ArrayList<AnnouncementDTO> list;
    @Override
    public void parseJSONString(String result) throws JSONException
    {
        super.parseJSONString(result);
        if( TextUtils.isEmpty(result) == false)
        {
            JSONArray ojsAnnounceList = new JSONObject(result).optJSONArray("list");
            if(ojsAnnounceList != null)
            {
                list = new ArrayList<AnnouncementDTO>();
                for( int i = 0 ; i < ojsAnnounceList.length() ; i++)
                {
                    // Each element must be a JSON object; any other element makes this cast throw
                    // ClassCastException, which is not a JSONException.
                    JSONObject ojsAnnounce = (JSONObject) ojsAnnounceList.get(i);
                    AnnouncementDTO announceData = new AnnouncementDTO();
                    announceData.startDate = ojsAnnounce.optString("startDate");
                    announceData.endDate = ojsAnnounce.optString("endDate");
                    announceData.startTime = ojsAnnounce.optString("startTime");
                    announceData.endTime = ojsAnnounce.optString("endTime");
                    announceData.announcement = ojsAnnounce.optString("announcement");
                    announceData.id = ojsAnnounce.optInt("id");
                    announceData.type = ojsAnnounce.optInt("type");
                    announceData.title = ojsAnnounce.optString("title");

                    list.add(announceData);
                }
            }
        }
    }
}
