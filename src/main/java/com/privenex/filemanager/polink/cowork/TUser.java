package com.privenex.filemanager.polink.cowork;

/**
 * One row of COWORK_USER.
 */
public class TUser {
	public String id;
	public String name;
	public String email;
}
