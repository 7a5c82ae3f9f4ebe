package com.privenex.common.helpers;

import java.util.HashMap;

/**
 * The clipboard shared by the documents of the app: a copy opens it in "set" mode under the
 * name of the copying editor and stores its formats (text, html, imgpath, objtype, ...) as
 * bytes; a paste opens it in "get" mode and reads them. A new copy replaces the previous one.
 */
public class BrClipboardManager {

	private static final HashMap<String, byte[]> sData = new HashMap<>();
	private static String sCaller = "";

	private boolean mWriting;

	/**
	 * @param mode "set" to write a new clip, "get" to read the current one
	 * @param caller the editor that copies, for "set"
	 */
	public void Open(String mode, String caller) {
		mWriting = "set".equals(mode);
		if (mWriting) {
			synchronized (sData) {
				sData.clear();
				sCaller = caller != null ? caller : "";
			}
		}
	}

	public void SetData(String format, byte[] data) {
		if (!mWriting)
			return;
		synchronized (sData) {
			sData.put(format, data);
		}
	}

	/**
	 * The bytes of a format, or null when the clip holds none.
	 */
	public byte[] GetData(String format) {
		synchronized (sData) {
			return sData.get(format);
		}
	}

	/**
	 * The editor that made the current clip, "" when there is none.
	 */
	public String GetCaller() {
		synchronized (sData) {
			return sCaller;
		}
	}

	public void Empty() {
		synchronized (sData) {
			sData.clear();
			sCaller = "";
		}
	}

	public void Close() {
		mWriting = false;
	}
}
