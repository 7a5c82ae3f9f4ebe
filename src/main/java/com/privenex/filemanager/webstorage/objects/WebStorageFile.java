/*
 * Holds one entry's listing data; serviceType 0 equals WS_LOCAL, and every field is public with an
 * empty default.
 */
package com.privenex.filemanager.webstorage.objects;

public class WebStorageFile {
	// Data
	public boolean isFolder	= true;
	public String path 		= "";
	public String name 		= "";
	public long updateTime	= 0;
	public long size		= 0;
	public String ext		= "";
	
	// Type
	public int serviceType = 0;
}
