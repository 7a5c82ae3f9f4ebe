/*
 * One share: id, public flag, owner, file info, share time and a list of groups.
 */
package com.privenex.httpmodule.requestdata.messaging;

import java.util.ArrayList;

public class PoShareData
{
	public long shareId;
	public boolean isPublic;
	public PoMessagingAttendeeData owner;
	public PoShareFileInfoData fileData;
	public int shareTime;
	public ArrayList<PoMessagingGroupData> groupList;
}
