/*
 * A system message: an int type code from the eight TYPE_ constants, numbered 0 to 7, plus the
 * acting attendee, a list of attendees and file info.
 */
package com.privenex.httpmodule.requestdata.messaging;

import java.util.ArrayList;

public class PoMessagingSystemMessageData 
{
	public static final int TYPE_UNUSED_TYPE                    = 0;
	public static final int TYPE_CREATE_GROUP                   = 1;
	public static final int TYPE_INVITE_ATTENDEE                = 2;
	public static final int TYPE_CREATE_SHARE                   = 3;
	public static final int TYPE_LEAVE_GROUP                    = 4;
	public static final int TYPE_CANCEL_SHARE                   = 5;
	public static final int TYPE_UPDATE_SHARE  					= 6;
	public static final int TYPE_UPDATE_SHARE_RENAME            = 7;

	public int type;
	public PoMessagingAttendeeData actorData;
	/**
	 * Stays null until assigned, because no list is created here, unlike the request classes that
	 * start with empty lists.
	 */
	public ArrayList<PoMessagingAttendeeData> attendeeData;
	public PoShareFileInfoData fileInfo;
}
