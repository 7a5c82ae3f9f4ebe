/*
 * Runs word text search through the core interface while the find action mode is open. find()
 * hides the keyboard, keeps or replaces the stored query, then calls findText with the match-case
 * and whole-word flags. Closing the mode stops the search and clears the query.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;

import com.privenex.util.EditorUtil;

/**
 * <pre>
 * UiEditorFindCallback Class에서 Find기능을 여기서 정의한다.
 */
public class UiWordFindCallback extends UiEditorFindCallback
{
	public UiWordFindCallback(Context context)
	{
		super(context);
	}
	
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		super.onCreateActionMode(mode, menu);
		return true;
	}
	
	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		super.onDestroyActionMode(mode);
		mCoreInterface.findTextStop();
		// Clearing the query makes the next find() take its argument.
		mTextToFind = null;
		// The dummy event is sent only in the accessory keyboard state and only for document types
		// 1 and 3.
		if(EditorUtil.isAccessoryKeyboardState(mViewer) && (mViewer.getDocType() == 1 || mViewer.getDocType() == 3))
			mViewer.sendDummyEvent();
	}
	
	@Override
	public void find(String text, boolean forward)
	{
		EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());
		// Replace the stored search text when it differs or the search settings changed.
		if( mTextToFind == null || 
		   (mbMatchCase == true  && mTextToFind.equals(text) == false) ||
		   (mbMatchCase == false && mTextToFind.equalsIgnoreCase(text) == false) ||
			m_bSeekConfigChanged == true)
		{
			m_bSeekConfigChanged = false;
			mTextToFind = text;
		}

		mCoreInterface.findText(mTextToFind, mbMatchCase, mbWholeWordOnly, forward);
	}
}
