package com.privenex.httpmodule.resultdata.friend;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultFriendData extends IPoResultData
{
	public ArrayList<ResultFriendObject> friendList;

	public PoResultFriendData()
	{
		// Created in the constructor, so friendList is never null and stays empty when
		// "friendList" is absent.
		this.friendList = new ArrayList<ResultFriendObject>();
	}
	
	/**
	 * Mail partner that is not a member friend, kept with its last send time.
	 */
	public static class ResultNoMemberFriendObject
	{
		public String email = "";
		public int lastSendTime;		// 최근에 보낸 시간
		public boolean recentListShow;	// 최근 리스트에 보여줘야할지
	}
	
	
	public static class ResultFriendObject 
	{
		public boolean friend; // 친구 관계 유무
		public long friendId;	//친구 시퀀스 
		public String name = ""; // 친구 이름
		public String polarisEmail = ""; // 능라도에 등록한 이메일;
		public String userId = "";
		public boolean recentListShow; // 최근 리스트에 보여야할지 체크하는 Flag
		/**
		 * Index into emailList of the chosen address, so it must stay below emailList.size().
		 */
		public int nEmailCurrentIndex; //설정한 Email이 어디 있는지 배열에서 확인
		public boolean show;
		public ArrayList<String> emailList; // 이메일리스트;
		public int lastSendTime;
		//함께한 적이 있어 <b>멤버</b>Friend에는 없으나 최근에 메일을 주고 받은 앤더 메일 리스트 ( 친구 관계가 아님)
		
		public ArrayList<ResultNoMemberFriendObject> friendEmailList;
		
		/**
		 * Both lists start empty, so callers can add without null checks.
		 */
		public ResultFriendObject()
		{
			emailList = new ArrayList<String>();
			friendEmailList = new ArrayList<ResultNoMemberFriendObject>();
		}
	}
	
    @Override
    public void parseJSONString( String json ) throws JSONException
    {
        super.parseJSONString( json );
        
        if(!TextUtils.isEmpty(json))
        {
            JSONObject oJson = new JSONObject(json);
            
            JSONArray ojsfrendList = oJson.optJSONArray("friendList");
            
            if( ojsfrendList != null )
            {
                // Appends to the existing list, so parsing twice on one instance duplicates
                // entries.
                for( int i = 0; i < ojsfrendList.length(); i++ )
                {
                	JSONObject ojsevent	= (JSONObject) ojsfrendList.get( i );
                	
                	// Each element must be a JSON object, or the cast above throws
                	// ClassCastException.
                	ResultFriendObject oTaskData = PoHttpUtils.jsFriendToTaskData(ojsevent);
                    friendList.add( oTaskData );
                }
            }
        }
    }

}
