package com.privenex.office.texteditor.listener;

/**
 * Callbacks of UiTextEditorQuickScroll into the editor whose text the thumb scrolls.
 */
public interface UiTextEditorQuickScrollListener {
	public int getHeight();
	public int getViewPosition();
	public int getScrollViewPosition();
	public int getScrollHeight();
	public boolean isEditTextChanged();
	public void OnScrollByThumb(int nScroll, int nBlock);
	public void OnStartBufferProgress();
}
