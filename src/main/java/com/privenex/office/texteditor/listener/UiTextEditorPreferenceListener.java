package com.privenex.office.texteditor.listener;

/**
 * Callbacks of UiTextEditorPreference into the text editor: the chosen font size, theme and
 * encoding, and the editor state the preference screen and the saved position need.
 */
public interface UiTextEditorPreferenceListener {
	public void onSetEditorPreference(int fontSize, int theme, int encoding);
	public boolean isNewFile();
	public boolean isModified();
	public int getTopCaret();
	public String getKey();
	public int getCurBlock();
	public void onDirectChangeEncoding(int encoding);
	public void hideKeyBoard();
}
