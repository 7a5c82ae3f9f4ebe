/*
 * Holds one friend entry: ids, name, email, last send time and a visibility flag.
 */
package com.privenex.httpmodule.requestdata.friend;

public class PoFriendData
{
	public long friendId;
	public String userId;
	public String name;
	public String email;
	public int lastSendTime;
	public boolean isShow;
}
