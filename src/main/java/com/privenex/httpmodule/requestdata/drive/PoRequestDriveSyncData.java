/*
 * Batches PoDriveSyncEvent entries for one drive at a given revision; eventList starts as an empty
 * list.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;

public class PoRequestDriveSyncData extends IPoRequstData {

    public String driveId;
	public int revision;
	public ArrayList<PoDriveSyncEvent> eventList = new ArrayList<PoDriveSyncEvent>();
	
}
