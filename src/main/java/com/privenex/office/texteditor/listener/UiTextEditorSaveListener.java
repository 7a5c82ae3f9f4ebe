package com.privenex.office.texteditor.listener;

import com.privenex.office.common.UxOfficeBaseActivity;

/**
 * Callbacks of UiTextEditorSaveManager into the text editor that owns the file: it asks for the
 * file's names and state and reports each step of a save.
 */
public interface UiTextEditorSaveListener {
	public boolean isChanged();
	public void finishActivity();
	public void requestFocus();
	public void saveTextInfo(String file_id);
	public void onTempSaveComplete(boolean autosave, boolean saveAs, UxOfficeBaseActivity.SAVETYPE saveType);
	public void onSaveComplete(boolean autosave, boolean saveAs, UxOfficeBaseActivity.SAVETYPE saveType);
	public void onSaveError(int a_nError);
	public boolean onStartSaveProcess(String a_strSavePath, boolean a_bFree, boolean a_bFileSave, boolean a_bAutoSave);
	public void onSaveProgress(boolean progress);
	public void setSelectPath(String selectPath);
	public void OnSaveDialogCancleDismiss();
	public void onChangeFilePath(String filePath);
	public String getFileName();
	public String getFilePath();
	public String getSavePathForRestoredFile();
	public void onChangeFielName(String fileName);
	public boolean isSharedMyFile();
	public boolean isEnableSave();
	public void checkEmptyString();
	public String getFileId();
	public String getCurrentPath();
	public boolean getTempFileModified();
	public void onResetTempFileChanged();
	public void setSaveMode(int mode);
}
