/*
 * Plain data holder for the fields read from a PO-format JSON descriptor by the parser. All seven
 * fields are public and also have matching setters and getters, so callers may use either.
 */
package com.privenex.filemanager.driveapi.poforamt;

public class POFormatObject {
	public String id;
	public String fileId;
	public String originId;
	public String hash;
	public String server;
	public String ext;
	public long status;
	
	/**
	 * Status value that verify in the executor treats as a refusal. It returns
	 * PO_FORMAT_NOT_AUTHORITY before any network request is made.
	 */
	public static final long PO_FORMAT_NO_PERMISSION = 1;
	
	public void setId(String id) {
		this.id = id;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	
	public void setOriginId(String originId) {
		this.originId = originId;
	}
	
	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getId() {
		return id;
	}

	public String getFileId() {
		return fileId;
	}
	
	public String getOriginId() {
		return originId;
	}
	
	public String getHash() {
		return hash;
	}

	public long getStatus() {
		return status;
	}

	public String getServer() {
		return server;
	}

	public String getExt() {
		return ext;
	}
}
