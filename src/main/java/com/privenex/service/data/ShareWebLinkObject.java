/*
 * Carries a shared document's name, web link URL, file id, authority value and extension, and
 * builds a thumbnail URL from the file id and the HTTP interface's server URL.
 */
package com.privenex.service.data;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

public class ShareWebLinkObject {
	private String mDocName = null;
	private String mWebLinkUrl = null;
	private String mFileId = null;
	/**
	 * Authority stays 0 and the extension stays null unless one of the longer constructors
	 * supplies them.
	 */
	private int mAuthority = 0;
	private String mExt = null;
	public ShareWebLinkObject( String a_strDocName, String a_strWebLinkUrl, String a_strFileId) {
		mDocName = a_strDocName;
		mWebLinkUrl = a_strWebLinkUrl;
		mFileId = a_strFileId;
	}
	
	public ShareWebLinkObject( String a_strDocName, String a_strWebLinkUrl, String a_strFileId, int a_nAuthority) {
		mDocName = a_strDocName;
		mWebLinkUrl = a_strWebLinkUrl;
		mFileId = a_strFileId;
		mAuthority = a_nAuthority;
	}
	
	/**
	 * The extension is the second parameter here, so the argument order differs from the other two
	 * constructors.
	 */
	public ShareWebLinkObject( String a_strDocName, String a_strExt, String a_strWebLinkUrl, String a_strFileId, int a_nAuthority ) {
		mDocName = a_strDocName;
		mWebLinkUrl = a_strWebLinkUrl;
		mFileId = a_strFileId;
		mAuthority = a_nAuthority;
		mExt = a_strExt;
	}
	
	public String getDocName() {
		return mDocName;
	}
	
	public String getExt() {
		return mExt;
	}
	
	public String getWebLinkUrl() {
		return mWebLinkUrl;
	}
	
	public int getAuthority() {
		return mAuthority;
	}
	
	/**
	 * With server URL S and file id F, the result is S + "/api/1/weblink/get/weblinkthumbnail/" +
	 * F; any exception yields null, and a null file id is appended as the text "null".
	 */
	public String getWebLinkThumbUrl() {
		String strUrl = null;
		try {
			strUrl = PoLinkHttpInterface.getInstance().getServerUrl() + "/api/1/" + 
					"weblink/get/weblinkthumbnail/" + mFileId;
		}catch ( Exception e ) {
			strUrl = null;
		}
		
		return strUrl;
	}
}
