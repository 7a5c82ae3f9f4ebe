package com.privenex.filemanager.bookclip;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.CommonContext;

/**
 * The book clips kept for each document, by the document's path: a document saved under a new
 * path takes its clips along, and a new document starts without the clips of a file that had its
 * path before.
 */
public class BookClipHelper {

	private static final String PREF_NAME = "PO_BOOKCLIP_pref";

	private SharedPreferences getPrefs() {
		return CommonContext.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void CopyFile(String srcPath, String dstPath) {
		String clips = getPrefs().getString(srcPath, null);
		if (clips != null) {
			getPrefs().edit().putString(dstPath, clips).commit();
		} else {
			getPrefs().edit().remove(dstPath).commit();
		}
	}

	public void DeleteFile(String path) {
		getPrefs().edit().remove(path).commit();
	}
}
