/*
 * One attendee: the id, name and email default to empty strings, and the invite-email time
 * defaults to 0.
 */
package com.privenex.httpmodule.requestdata.messaging;

public class PoMessagingAttendeeData
{
	public String id = "";
	public String attendeeName = "";
	public String email = "";
	public int lastSendInviteEmailTime = 0;
}
