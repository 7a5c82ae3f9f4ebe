package com.privenex.office.texteditor.listener;

import android.graphics.Typeface;
import android.view.ActionMode;

/**
 * Callbacks of UiTextEditorTTS into the text editor while the text is read aloud.
 */
public interface UiTextEditorTTSListener {
	public void setTTSSelection(int start, int end);
	public void setTTSMode(boolean a_bTTSMode);
	public void setCursorVisible(boolean visible);
	public void OnStartTTS(ActionMode.Callback callback);
	public boolean isEditorMode();
	public void setTypeface(Typeface map, int type);
}
