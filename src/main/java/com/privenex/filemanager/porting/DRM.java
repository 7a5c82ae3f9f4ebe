/*
 * Fixed-answer DRM layer: every method returns a constant, so no file counts as DRM content, no
 * DRM action is offered and no forward-lock icon is shown. getInstance creates the single instance
 * on first use.
 */
package com.privenex.filemanager.porting;

import android.content.Context;

public class DRM {
	private static DRM instance = null;
	public static DRM getInstance(){
		if( instance==null){
			instance = new DRM();
		}
		return instance;
	}
	
	public static boolean isDRMExt(String filename) {
		return false;
	}

	public boolean isActionSupported() {
		return false;
	}
	
	public int isDRM(String fileName, Context aContext){
    	return 0;
    }
    
    public boolean isIconVisible(String fileName){
    	return false;
    }

	public int getContentType(String name) {
		return 0;
	}

	public String getContentCategory(int aCType) {
		return null;
	}
	
	public String getContentTypeString(String aFilename) {
		return null;
	}
	public String getContentMimeTypeString(String aFilename) {
		return null;
	}
		
	public int getDrmContentJudge(int aCType) {
		return -1;
	}

	public boolean isForwardlockIconVisible() {
		return false;
	}
};
