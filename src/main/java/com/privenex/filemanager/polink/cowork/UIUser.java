package com.privenex.filemanager.polink.cowork;

/**
 * A cowork user arranged for display.
 */
public class UIUser {

	private String id;
	private String name;
	private String email;
	private int authority;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	/**
	 * A user invited only by email has no account id yet.
	 */
	public boolean isPolarisUser() {
		return id != null && id.length() > 0;
	}
}
