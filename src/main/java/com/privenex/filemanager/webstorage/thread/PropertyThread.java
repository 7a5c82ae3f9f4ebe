package com.privenex.filemanager.webstorage.thread;

/**
 * Holds the listener that receives the counted folders, files and total size of selected items.
 */
public class PropertyThread {

	public interface OnPropertyDataListener {
		void setData(int folderCount, int fileCount, long totalSize);
	}
}
