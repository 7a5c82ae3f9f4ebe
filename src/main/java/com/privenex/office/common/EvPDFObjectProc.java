package com.privenex.office.common;

/**
 * The selection of a PDF: marked text and annotations, handled as in any viewer.
 */
public class EvPDFObjectProc extends EvViewerObjectProc {
	public EvPDFObjectProc(UxDocViewerBase a_oActivity, UxSurfaceView a_oView, int a_nDocType) {
		super(a_oActivity, a_oView, a_nDocType);
	}
}
