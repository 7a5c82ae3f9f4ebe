/*
 * A plain holder for one push. The constructor fills the raw extras, type, badge text and message,
 * and PoLinkPushUtil sets the other fields according to the push type.
 */
package com.privenex.push;

import android.os.Bundle;

public class PoLinkHttpPushData {

	public Bundle extras;

	public String pushType;
	public String BadgeCount;
	public String msg;
	public String bssid;
	public String ip;
	public String ssid;
	public long groupid;
	public boolean sync;
	public String GroupName;
	public int newMsgCount;
	public int unreadNoticeCount;
	public int msgid;
	
	public String workId;
	public String commentId;
	public String fileId;
	
	public PoLinkHttpPushData(Bundle extra, String pushType, String BadgeCount, String msg) 
	{
		this.extras = extra;
		this.pushType = pushType;
		this.BadgeCount = BadgeCount;
		this.msg = msg;
	}
	
}
