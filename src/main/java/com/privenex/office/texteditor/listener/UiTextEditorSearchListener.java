package com.privenex.office.texteditor.listener;

/**
 * Callbacks of UiTextEditorSearchManager into the text editor: block access for find and replace,
 * the selection, and the loading progress.
 */
public interface UiTextEditorSearchListener {
	public void showLoadingProgress(boolean progress);
	public void setSelectTextPosition(int position);
	public void setSelectTextPosition(int start, int end);
	public boolean isEditorMode();
	public String getEditTextString();
	public int getSelectStartPosition();
	public int getSelectEndPosition();
	public int getCurrentBlock();
	public String getBlockTextToIndex(int index);
	public int getBlockCount();
	public void OnReplaceAllStop();
	public void OnReplaceAllStart();
	public void OnLoadBlockToIndex(int index);
	public void OnReplaceText(int starPos, int endPos, String changeString);
	public void OnReplaceText(int nBlock, int nStartOffset, int nEndOffset, String strText, String strReplace);
	public int getBlockStartOffset();
	public void hideSoftKeyboard();
}
