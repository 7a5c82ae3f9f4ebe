/*
 * Maps lower-case file extensions to MTP format codes, which InsertFileDatabase stores in the
 * FORMAT column. A single instance is built and filled on the first getSingleton call and reused
 * after that. Lookups for unknown, empty or null extensions fall back to a fixed undefined code.
 */
package com.privenex.filemanager.database;

import java.util.HashMap;

public class FormatTypeMap {
	/**
	 * Keys are lower-case extensions without the dot.
	 */
	private HashMap<String, Integer> mExtensionToFormatTypeMap = new HashMap<String,Integer>();
	private static FormatTypeMap sFormatTypeMap;

	private FormatTypeMap(){}
	
	private void loadEntry(String a_strExtension, int a_nFormatName)
	{
		mExtensionToFormatTypeMap.put(a_strExtension, a_nFormatName);
	}
	
	/**
	 * Lookup is case sensitive, so callers lower-case the extension first, as InsertFileDatabase
	 * does.
	 */
	public int getFormatTypeFromExtension(String a_strExtension)
	{
		if(a_strExtension != null && a_strExtension.length() > 0 && mExtensionToFormatTypeMap.containsKey(a_strExtension)){
			return mExtensionToFormatTypeMap.get(a_strExtension);
		}
		// MTP_FORMAT_UNDEFINED
		return 0x3000;
	}

	/**
	 * Builds and fills the map on the first call and returns that same instance on later calls;
	 * entries are added only here, so the table is fixed once built.
	 */
	public static FormatTypeMap getSingleton()
	{
		if(sFormatTypeMap == null){
			sFormatTypeMap = new FormatTypeMap();
			sFormatTypeMap.loadEntry("mpeg", 0x300b); //MPEG
			sFormatTypeMap.loadEntry("mpg", 0x300b); //MPEG

			sFormatTypeMap.loadEntry("3gp", 0xb984); //MTP_FORMAT_3GP_CONTAINER
			sFormatTypeMap.loadEntry("mp4", 0xb982); //MTP_FORMAT_MP4_CONTAINER
			sFormatTypeMap.loadEntry("m4a", 0xb982); //MTP_FORMAT_MP4_CONTAINER
			sFormatTypeMap.loadEntry("aac", 0xb903); //MTP_FORMAT_AAC
			sFormatTypeMap.loadEntry("flac", 0xb906); //FLAC
			sFormatTypeMap.loadEntry("mp3", 0x3009); //MTP_FORMAT_MP3
			sFormatTypeMap.loadEntry("ogg", 0xb902); //MTP_FORMAT_OGG
			sFormatTypeMap.loadEntry("wav", 0x3008); //MTP_FORMAT_WAV

			sFormatTypeMap.loadEntry("jpg", 0x3801); //MTP_FORMAT_EXIF_JPEG
			sFormatTypeMap.loadEntry("jpeg", 0x3801); //MTP_FORMAT_EXIF_JPEG
			sFormatTypeMap.loadEntry("gif", 0x3807); //MTP_FORMAT_GIF
			sFormatTypeMap.loadEntry("png", 0x380B); //MTP_FORMAT_PNG
			sFormatTypeMap.loadEntry("bmp", 0x3804); //MTP_FORMAT_BMP

			sFormatTypeMap.loadEntry("doc", 0xba83); //MTP_FORMAT_MICROSOFT_WORD
			sFormatTypeMap.loadEntry("docx", 0xba83); //MTP_FORMAT_MICROSOFT_WORD
			sFormatTypeMap.loadEntry("xls", 0xba85); //MTP_FORMAT_MICROSOFT_EXCEL
			sFormatTypeMap.loadEntry("xlsx", 0xba85); //MTP_FORMAT_MICROSOFT_EXCEL
			sFormatTypeMap.loadEntry("ppt", 0xba86); //MTP_FORMAT_MICROSOFT_POWERPOINT
			sFormatTypeMap.loadEntry("pptx", 0xba86); //MTP_FORMAT_MICROSOFT_POWERPOINT

			sFormatTypeMap.loadEntry("asf", 0x300c); //ASF
			sFormatTypeMap.loadEntry("avi", 0x300a); //AVI
			sFormatTypeMap.loadEntry("htm", 0x3005); //HTML
			sFormatTypeMap.loadEntry("html", 0x3005); //HTML
			sFormatTypeMap.loadEntry("mp3", 0x3009); //MTP_FORMAT_MP3
			sFormatTypeMap.loadEntry("txt", 0x3004); //TEXT
			sFormatTypeMap.loadEntry("wma", 0xb901); //WMA
			sFormatTypeMap.loadEntry("wmv", 0xb981); //MTP_FORMAT_WMV
			sFormatTypeMap.loadEntry("xml", 0xba82); //XML
		}
		return sFormatTypeMap;
	}	
}
