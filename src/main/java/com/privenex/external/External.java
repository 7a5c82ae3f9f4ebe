package com.privenex.external;

import com.privenex.filemanager.FmFileDefine.FileType;

/**
 * The activities that open a file type, the voice memo screens, the cast screen and the file
 * manager launcher, found by class name so that callers need not link the editors.
 */
public class External {

	private static final String OFFICE = "com.privenex.office.";

	private static Class<?> find(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * The editor or viewer of a file type (FmFileDefine.FileType), or null when none opens it.
	 */
	public static Class<?> getActivityClassByExtensionType(int fileType) {
		switch (fileType) {
			case FileType.TXT: case FileType.ASC:
				return find(OFFICE + "texteditor.UxTextEditorActivity");
			case FileType.PDF:
				return find(OFFICE + "viewer.UxPdfViewerActivity");
			case FileType.HWP: case FileType.CSV: case FileType.RTF:
				return find(OFFICE + "hwp.UxHwpEditorActivity");
			case FileType.WORD: case FileType.DOCX: case FileType.DOT: case FileType.DOTX: case FileType.ODT: case FileType.PO_WORD:
				return find(OFFICE + "word.UxWordEditorActivity");
			case FileType.SHEET: case FileType.XLSX: case FileType.XLT: case FileType.XLTX: case FileType.PO_SHEET:
				return find(OFFICE + "sheet.UxSheetEditorActivity");
			case FileType.PPT: case FileType.PPTX: case FileType.POT: case FileType.POTX: case FileType.PO_SLIDE:
				return find(OFFICE + "slide.UxSlideEditorActivity");
			case FileType.PPS: case FileType.PPSX:
				return find(OFFICE + "slide.UxSlideShowActivity");
			default:
				return null;
		}
	}

	/**
	 * The voice memo screen of a memo file type (SPX, VMEMO): the recorder for a new memo,
	 * else the player or the editor.
	 */
	public static Class<?> getVoiceMemoActivtyClass(int fileType, boolean bNewFile, boolean bPlayMode) {
		if (fileType != FileType.SPX && fileType != FileType.VMEMO)
			return null;
		if (bNewFile)
			return find(OFFICE + "voicememo.UxVoiceRecorderActivity");
		return find(OFFICE + (bPlayMode ? "voicememo.UxVMemoPlayerActivity" : "voicememo.UxVMemoEditorActivity"));
	}

	public static Class<?> getChromeCastActivtyClass() throws ClassNotFoundException {
		return Class.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity");
	}

	public static Class<?> getFmLauncherClass() {
		return find("com.privenex.filemanager.FmLauncherActivity");
	}
}
