/*
 * Holds a lookup from lowercase extension, without its dot, to FmFileDefine.FileType. The static
 * block fills it once when the class loads, and afterwards it is only read. Each put call maps one
 * or more extensions to one type, so IMG covers five extensions while most types have one.
 * getFileType lowercases its input before the lookup, and a miss or a null gives ETC.
 */
package com.privenex.filemanager;

import java.util.HashMap;
import java.util.Locale;

/**
 * The file type (FmFileDefine.FileType) of a file extension. An unknown extension is ETC.
 */
public class FmFileTypeMap {

	/**
	 * Keys carry no dot, so a lookup of ".pdf" misses and gives ETC.
	 */
	private static final HashMap<String, Integer> sTypeMap = new HashMap<String, Integer>();

	static {
		put(FmFileDefine.FileType.WORD, "doc");
		put(FmFileDefine.FileType.DOCX, "docx");
		put(FmFileDefine.FileType.DOT, "dot");
		put(FmFileDefine.FileType.DOTX, "dotx");
		put(FmFileDefine.FileType.SHEET, "xls");
		put(FmFileDefine.FileType.XLSX, "xlsx");
		put(FmFileDefine.FileType.XLT, "xlt");
		put(FmFileDefine.FileType.XLTX, "xltx");
		put(FmFileDefine.FileType.CSV, "csv");
		put(FmFileDefine.FileType.PPT, "ppt");
		put(FmFileDefine.FileType.PPTX, "pptx");
		put(FmFileDefine.FileType.PPS, "pps");
		put(FmFileDefine.FileType.PPSX, "ppsx");
		put(FmFileDefine.FileType.POT, "pot");
		put(FmFileDefine.FileType.POTX, "potx");
		put(FmFileDefine.FileType.PDF, "pdf");
		put(FmFileDefine.FileType.HWP, "hwp");
		put(FmFileDefine.FileType.TXT, "txt");
		put(FmFileDefine.FileType.ASC, "asc");
		put(FmFileDefine.FileType.RTF, "rtf");
		put(FmFileDefine.FileType.ODT, "odt");
		put(FmFileDefine.FileType.ZIP, "zip");
		// The PO extensions come from FmFileDefine constants, and they match only if they are
		// lowercase, since lookups are lowercased.
		put(FmFileDefine.FileType.PO_WORD, FmFileDefine.PoFormatExtension.PO_WORD_EXT);
		put(FmFileDefine.FileType.PO_SHEET, FmFileDefine.PoFormatExtension.PO_SHEET_EXT);
		put(FmFileDefine.FileType.PO_SLIDE, FmFileDefine.PoFormatExtension.PO_SLIDE_EXT);
		put(FmFileDefine.FileType.PO_NOTE, FmFileDefine.PoFormatExtension.PO_NOTE_EXT);
		put(FmFileDefine.FileType.SPX, FmFileDefine.PoVoiceFormatExtension.PO_SPX_EXT);
		put(FmFileDefine.FileType.VMEMO, FmFileDefine.PoVoiceFormatExtension.PO_VMEMO_EXT);
		put(FmFileDefine.FileType.IMG, "jpg", "jpeg", "png", "gif", "bmp");
		put(FmFileDefine.FileType.AUDIO, "mp3", "m4a", "aac", "ogg", "wav", "flac");
		put(FmFileDefine.FileType.VIDEO, "mp4", "3gp", "mpg", "mpeg", "avi");
		put(FmFileDefine.FileType.INTERNET, "htm", "html", "mht");
		put(FmFileDefine.FileType.WEB_ARCHIVE_XML, "xml");
		put(FmFileDefine.FileType.EPUB, "epub");
		put(FmFileDefine.FileType.CONTACT, "vcf");
		put(FmFileDefine.FileType.VNT, "vnt");
		put(FmFileDefine.FileType.VCS, "vcs");
		put(FmFileDefine.FileType.ICS, "ics");
		put(FmFileDefine.FileType.SNB, "snb");
		put(FmFileDefine.FileType.INSTALL, "apk");
	}

	/**
	 * If an extension is passed again, HashMap.put replaces its earlier type with the later one.
	 */
	private static void put(int type, String... extensions) {
		for (String ext : extensions) {
			sTypeMap.put(ext, type);
		}
	}

	public static int getFileType(String extension) {
		if (extension == null) {
			return FmFileDefine.FileType.ETC;
		}
		// Locale.US keeps the lowercasing the same on every device locale, so "PDF" becomes "pdf"
		// and maps to PDF; an unmapped "tar" gives null and so ETC.
		Integer type = sTypeMap.get(extension.toLowerCase(Locale.US));
		return type == null ? FmFileDefine.FileType.ETC : type;
	}
}
