/*
 * Abstract clipboard contract shared through one static instance: copy and cut results arrive
 * through OnEditCopyCut, while text access, paste checks and paste actions are left to the
 * subclass.
 */
package com.privenex.common.helpers;

public abstract class IClipboardHelper
{
	/**
	 * Stays null until a subclass constructor assigns it; getInstance returns whichever instance
	 * was set last.
	 */
	protected static IClipboardHelper m_oInstance = null;
	
	public static IClipboardHelper getInstance() { return m_oInstance; }
	
	public abstract void ClipBoardfinalize();
	protected abstract void createClipboardDirectoty();
	public abstract void setClipboardPasteListenr(OnClipboardPasteListener a_oPasteListener);
	
	public abstract void OnEditCopyCut( int caller, int nType, int nResult, String text, String data, int nMode, String a_strImagePath, int nObjectType);
	
	public abstract void setText(String seq, boolean exportClipboard);
	public abstract String getText();
	public abstract String getClipboardText();
	public abstract boolean hasText();
	public abstract boolean hasClipboardData();
	public abstract boolean supportObjectPaste();
	public abstract void doPaste(int a_nPasteType);
	public abstract boolean doImagePaste(String a_strImagePath);
	
	public interface OnClipboardPasteListener {
		public void OnClipboardPasted(String strText);
	}
}
