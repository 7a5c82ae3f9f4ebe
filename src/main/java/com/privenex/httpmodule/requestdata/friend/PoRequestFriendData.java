/*
 * Request body for a friend event: one event type that covers a list of friends, each with an id,
 * a name, email and phone lists, and a show flag.
 */
package com.privenex.httpmodule.requestdata.friend;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;

public class PoRequestFriendData extends IPoRequstData
{
	/**
	 * Defaults to NONE, so the field is non-null unless a caller assigns null.
	 */
	public PoHttpEnum.FriendEventType eventType =  PoHttpEnum.FriendEventType.NONE;
	public ArrayList<RequestFriendObject> friendList = new ArrayList<RequestFriendObject>();

	public static class RequestFriendObject
	{
		public long friendId;
		/**
		 * The name and both lists start non-null and empty, so callers can append without null
		 * checks.
		 */
		public String name = "";
		public ArrayList<String> emailList = new ArrayList<String>();
		public ArrayList<String> phoneNumberList = new ArrayList<String>();
		public boolean show;
	}
}
