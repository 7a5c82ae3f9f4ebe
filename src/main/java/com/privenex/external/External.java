package com.privenex.external;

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
			case 21: case 43:                                   // txt, asc
				return find(OFFICE + "texteditor.UxTextEditorActivity");
			case 17:                                            // pdf
				return find(OFFICE + "viewer.UxPdfViewerActivity");
			case 11: case 30: case 31:                          // hwp, csv, rtf
				return find(OFFICE + "hwp.UxHwpEditorActivity");
			case 24: case 4: case 37: case 38: case 49: case 45: // doc, docx, dot, dotx, odt, po word
				return find(OFFICE + "word.UxWordEditorActivity");
			case 20: case 25: case 41: case 42: case 46:        // xls, xlsx, xlt, xltx, po sheet
				return find(OFFICE + "sheet.UxSheetEditorActivity");
			case 18: case 19: case 39: case 40: case 47:        // ppt, pptx, pot, potx, po slide
				return find(OFFICE + "slide.UxSlideEditorActivity");
			case 26: case 36:                                   // pps, ppsx
				return find(OFFICE + "slide.UxSlideShowActivity");
			default:
				return null;
		}
	}

	/**
	 * The voice memo screen of a memo file type (spx 50, vmemo 51): the recorder for a new memo,
	 * else the player or the editor.
	 */
	public static Class<?> getVoiceMemoActivtyClass(int fileType, boolean bNewFile, boolean bPlayMode) {
		if (fileType != 50 && fileType != 51)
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
