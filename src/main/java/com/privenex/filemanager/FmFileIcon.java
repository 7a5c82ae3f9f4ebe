/*
 * Picks the drawable for a row of a file list: one of two folder drawables, or a file drawable
 * chosen by extension. getFileResID resolves the extension through FmFileTypeMap, then folds
 * related types onto one icon, so word, sheet and slide formats, with their templates and PO
 * variants, each share a drawable.
 */
package com.privenex.filemanager;

import com.privenex.office.link.R;

/**
 * The list icon of a file, by its extension, and of a folder.
 */
public class FmFileIcon {

	public static int getFolderResID(boolean isUpperFolder) {
		return isUpperFolder ? R.drawable.cmd_list_ico_file_folder_upper : R.drawable.cmd_list_ico_file_folder;
	}

	public static int getFileResID(String extension) {
		// FmFileTypeMap handles case and null here: "DOCX" maps to DOCX and so to the word icon,
		// and null maps to ETC.
		switch (FmFileTypeMap.getFileType(extension)) {
			case FmFileDefine.FileType.WORD:
			case FmFileDefine.FileType.DOCX:
			case FmFileDefine.FileType.DOT:
			case FmFileDefine.FileType.DOTX:
			case FmFileDefine.FileType.RTF:
			case FmFileDefine.FileType.ODT:
			case FmFileDefine.FileType.PO_WORD:
				return R.drawable.cmd_list_ico_file_word;
			case FmFileDefine.FileType.SHEET:
			case FmFileDefine.FileType.XLSX:
			case FmFileDefine.FileType.XLT:
			case FmFileDefine.FileType.XLTX:
			case FmFileDefine.FileType.CSV:
			case FmFileDefine.FileType.PO_SHEET:
				return R.drawable.cmd_list_ico_file_sheet;
			case FmFileDefine.FileType.PPT:
			case FmFileDefine.FileType.PPTX:
			case FmFileDefine.FileType.PPS:
			case FmFileDefine.FileType.PPSX:
			case FmFileDefine.FileType.POT:
			case FmFileDefine.FileType.POTX:
			case FmFileDefine.FileType.PO_SLIDE:
				return R.drawable.cmd_list_ico_file_slide;
			case FmFileDefine.FileType.PDF:
				return R.drawable.cmd_list_ico_file_pdf;
			case FmFileDefine.FileType.HWP:
				return R.drawable.cmd_list_ico_file_hwp;
			case FmFileDefine.FileType.TXT:
			case FmFileDefine.FileType.ASC:
			case FmFileDefine.FileType.PO_NOTE:
				return R.drawable.cmd_list_ico_file_txt;
			case FmFileDefine.FileType.ZIP:
				return R.drawable.cmd_list_ico_file_zip;
			case FmFileDefine.FileType.SPX:
			case FmFileDefine.FileType.VMEMO:
				return R.drawable.cmd_list_ico_file_vmemo;
			case FmFileDefine.FileType.IMG:
				return R.drawable.cmd_list_ico_file_img;
			// ETC lands here, and so does any mapped type without its own case, such as AUDIO,
			// VIDEO or INSTALL.
			default:
				return R.drawable.ico_file_etc;
		}
	}
}
