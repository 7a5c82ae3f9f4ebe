package com.privenex.filemanager.polink.cowork;

/**
 * One attendee read from COWORK_USER with its authority in a work.
 */
public class TGetUser {
	public String id;
	public String name;
	public String email;
	public int authority;
}
