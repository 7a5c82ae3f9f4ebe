package com.privenex.filemanager.polink.fileversion;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;

/**
 * The revisions of one drive file, as the server lists them, each marked with whether that
 * revision is in the local cache.
 */
public class PoFileHistoryData {

	public String fileId;
	public String name;
	public ArrayList<HistoryData> historyList = new ArrayList<HistoryData>();

	public static class HistoryData {
		public String name;
		public PoHttpEnum.FileEventType eventType;
		public int revision;
		public long size;
		public int lastModifiedTime;
		public PoHttpEnum.Hide hide;
		public boolean isRestored;
		public boolean isModified;
		public String firstName;
		public String lastName;
		public String deviceName;
		public boolean isDownload;
	}
}
