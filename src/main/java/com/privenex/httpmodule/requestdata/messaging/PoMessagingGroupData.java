/*
 * Describes a messaging group: ids, name, attendees with a count, the latest message, a
 * new-message count and shares.
 */
package com.privenex.httpmodule.requestdata.messaging;

import java.util.ArrayList;

public class PoMessagingGroupData
{
	public long id;
	public long shareId;
	public String groupName;
	/**
	 * Both lists stay null until assigned.
	 */
	public ArrayList<PoMessagingAttendeeData> attendeeList;
	public int attendeeCount;
	public PoMessagingMessageData lastMassege;
	public int newMessageCount;
	public ArrayList<PoShareData> shareList;
}
