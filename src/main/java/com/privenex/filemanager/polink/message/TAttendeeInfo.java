package com.privenex.filemanager.polink.message;

/**
 * One row of the attendee table: id, name, email, the time the last invite mail was sent, whether
 * the attendee was added as a friend, and the group.
 */
public class TAttendeeInfo {
	public long id;
	public String an;
	public String e;
	public int it;
	public boolean af;
	public int gid;
}
