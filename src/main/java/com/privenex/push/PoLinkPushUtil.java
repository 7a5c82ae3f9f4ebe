/*
 * Turns a push Bundle into PoLinkHttpPushData. Every push gets the type, badge count, message,
 * ssid, bssid and ip. The type string then picks which further keys are read. Numbers arrive as
 * strings and are parsed with valueOf. A missing key leaves 0 or false, while a non-numeric value
 * throws NumberFormatException to the caller. extras must be non-null, since the first getString
 * is called on it.
 */
package com.privenex.push;

import android.os.Bundle;
import android.text.TextUtils;

public class PoLinkPushUtil {

	public static PoLinkHttpPushData convertPushDataToPoPushData(Bundle extras)
	{
		
		String pushType = extras.getString("pushType");
		String badgeCount = extras.getString("badgeCount");
		String msg = extras.getString("msg");
		
		PoLinkHttpPushData oPushData = new PoLinkHttpPushData(extras, pushType, badgeCount, msg);
		
		String strSsid = extras.getString("ssid");
		String strBssid = extras.getString("bssid");
		String strIp = extras.getString("ip");
		
		oPushData.bssid = strBssid;
		oPushData.ssid = strSsid;
		oPushData.ip = strIp;
		
		// TextUtils.isEmpty is true for both null and "", so the equals calls below never run on
		// null. An empty or unrecognised type returns only the common fields.
		if(!(TextUtils.isEmpty(pushType))) {
			
			if(pushType.equals("MESSAGE")) {
				
				// Defaults used when a key is absent, so a MESSAGE push without "mid" reports
				// message id 0.
				long groupId=0;
				int msgId=0;
				boolean toSync=false;
				int newMessageCount=0;
				int uncMsgCount=0;
				
				// In MESSAGE pushes "id" holds the group id, and the counts come from "nmc" and
				// "unc", not the "newMessage" and "unreadNotice" keys the cowork types use.
				String strGroupId = extras.getString("id");
				String strMsgId = extras.getString("mid");
				String strMsgSync = extras.getString("sync");
				String strNewMessageCount = extras.getString("nmc");
				String strUncMsgCount = extras.getString("unc");
				
				if(strGroupId != null) {
					groupId = Long.valueOf(strGroupId);
				}

				if(strMsgId != null) {
					msgId = Integer.valueOf(strMsgId);
				}

				if(strMsgSync != null) {
					// Boolean.valueOf is true only for "true", ignoring case, so "1" is accepted
					// separately below. Example: "1" first gives false, then true; "yes" stays
					// false.
					toSync = Boolean.valueOf(strMsgSync);
					
					if(strMsgSync.equals("1")) {
						toSync = true;
					}
				}

				if(strNewMessageCount != null) {
					newMessageCount = Integer.valueOf(strNewMessageCount);
				}

				if(strUncMsgCount != null) {
					uncMsgCount = Integer.valueOf(strUncMsgCount);
				}
				
				oPushData.groupid = groupId;
				oPushData.msgid = msgId;
				oPushData.sync = toSync;
				oPushData.newMsgCount = newMessageCount;
				oPushData.unreadNoticeCount = uncMsgCount;
				
			} else if(pushType.equals("GROUPRENAME")) {
				
				long groupId=0;
				
				// GroupName stays null when "gn" is absent, while the group id falls back to 0.
				String strGroupName = extras.getString("gn");
				String strGroupId = extras.getString("id");
				
				if(strGroupId != null) {
					groupId = Long.valueOf(strGroupId);
				}
				
				oPushData.GroupName = strGroupName;
				oPushData.groupid = groupId;
				
			} else if(pushType.equals("GROUPLEAVE")) {
				
				long groupId=0;
				String strGroupId = extras.getString("id");
				
				if(strGroupId != null) {
					groupId = Long.valueOf(strGroupId);
				}
				
				oPushData.groupid = groupId;
				
			} else if(pushType.equals("COWORK_CREATE")) {
				
				// Here "id" carries the work id. In the comment types below the same key carries
				// the comment id.
				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				// Each count is assigned only when its key is present, otherwise the field keeps 0
				// from the holder.
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_DELETE")) {

				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_ADD_ATTENDEE")) {

				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_REMOVE_ATTENDEE")) {

				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_MODIFY_AUTHORITY")) {

				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_ADD_COMMENT")) {

				String commentId		= extras.getString("id");
				String fileId			= extras.getString("idFile");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.commentId = commentId;
				oPushData.fileId = fileId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_DELETE_COMMENT")) {

				String commentId		= extras.getString("id");
				String fileId			= extras.getString("idFile");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.commentId = commentId;
				oPushData.fileId = fileId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_ACHIVE_VIEWCOUNT")) {

				// This type has no "id" key read; only the file id and the two counts are taken.
				String fileId			= extras.getString("idFile");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.fileId = fileId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORK_REQUEST_RESHARE")) {

				String workId			= extras.getString("id");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.workId = workId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("COWORKCHECKNOTICE")
					|| pushType.equals("CREATE_TEAMFOLDER")
					|| pushType.equals("COWORK_NOTIFY_SYNC")) {
				
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);

			} else if(pushType.equals("VOICEMEMO_ENDCONVERT")) {								

				// Carries the file id and counts, in the same way as the view-count type.
				String fileId			= extras.getString("idFile");
				String uncMsgCount		= extras.getString("unreadNotice");
				String newMessageCount	= extras.getString("newMessage");

				oPushData.fileId = fileId;
				
				if(uncMsgCount		!= null) oPushData.unreadNoticeCount= Integer.valueOf(uncMsgCount);
				if(newMessageCount	!= null) oPushData.newMsgCount		= Integer.valueOf(newMessageCount);
			}
		}
		
		// The object is returned even for unknown types, so callers must check pushType
		// themselves.
		return oPushData;
	}

}
