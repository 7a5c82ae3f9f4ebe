package com.privenex.filemanager.polink.message;

/**
 * One row of the group table: id, new message count, name, attendee count, the id of the last
 * message and, when read with it, that message.
 */
public class TGroupInfo {
	public long id;
	public int nmc;
	public String gn;
	public int ac;
	public int mid;
	public TMessageInfo lm;
}
