/*
 * Extends the find callback for the editor. While the find action mode is alive, it puts the
 * viewer, its gesture detector, the surface view and the core engine into search mode. When the
 * mode ends, it undoes each of these and stops the text search. m_nMode holds 1 for replace and 0
 * for find. On phones the replace fragment appears only in portrait replace mode, which is checked
 * both on a mode switch and on an orientation change. Replacements go to the core with cached find
 * and replace strings.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

public abstract class UiEditorFindCallback extends UiFindCallback 
{
	protected UxDocViewerBase mViewer;
	protected CoCoreFunctionInterface mCoreInterface;
	public UiEditorFindCallback(Context context) 
	{
		super(context);
		// mViewer stays null when the context is not a UxDocViewerBase, and the later methods
		// dereference it.
		if(context instanceof UxDocViewerBase)
			mViewer = (UxDocViewerBase)context;
		mCoreInterface = CoCoreFunctionInterface.getInstance();
	}
	
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		super.onCreateActionMode(mode, menu);
		if(mViewer.getGestureDetector()!=null)
			mViewer.getGestureDetector().setSearchMode(true);
		// Paired with setFindModeChange(0) in onDestroyActionMode.
		CoCoreFunctionInterface.getInstance().setFindModeChange(1);
		mViewer.getSurfaceView().setSearchMode(true);
		mViewer.getSurfaceView().invalidate();
		return true;
	}
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		super.onPrepareActionMode(mode, menu);
		mViewer.setSearchMode(true);
		return true;
	}
	@Override
	public void onDestroyActionMode(ActionMode mode) 
	{
		super.onDestroyActionMode(mode);
		mViewer.setSearchMode(false);
		// Like onCreateActionMode, this checks the gesture detector for null.
		if(mViewer.getGestureDetector()!=null)
			mViewer.getGestureDetector().setSearchMode(false);
		CoCoreFunctionInterface.getInstance().setFindModeChange(0);
		mViewer.getSurfaceView().setSearchMode(false);
		mCoreInterface.findTextStop();
	}
	
	@Override
	public void onFindModeChanged(boolean bReplaceMode)
	{		
		boolean bCurrentMode = (m_nMode == 1)?true:false;
		
		// Returns early when the mode is unchanged. For example, with m_nMode 1 and bReplaceMode
		// true nothing happens, so the fragment is not shown again and the layout updates do not
		// rerun.
		if(bCurrentMode == bReplaceMode)
			return;
		
		if(bReplaceMode)
		{
			m_nMode = 1;
			// Editor에선 Portait 모드 일때만 replace dialog 표시를 위해 추가됨.
			if(DeviceUtil.isPhone(mViewer) && mViewer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				mViewer.showReplaceFragment();
		}
		else
		{
			m_nMode = 0;
			mViewer.hideReplaceFragment();
		}
		
		updateLayout();
		notifyTextChange();
		mViewer.invalidateOptionsMenu();
		updateLayout();
		mViewer.getSurfaceView().requestLayout();
	}
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) 
	{
		mViewer.hideInlinePopup();
		return super.onActionItemClicked(mode, item);
	}
	@Override
	public boolean checkReplaceOffered()
	{
		// Replace is offered only when the viewer's view mode is 0.
		return mViewer.getViewMode()==0;
	}
	
	@Override
	public void showOptionMenu()
	{
		// A new menu fragment is built only when none exists or the old one is not showing. It is
		// given the current replace flag and the match-case and whole-word settings.
		if(mOptionFragment==null||mOptionFragment.isPopupShowing()==false)
		{
			mOptionFragment = new UiFindMenuFragment(mViewer, m_nMode==1,this);
			mOptionFragment.onCreateView(mViewer.getSurfaceView(),mbMatchCase,mbWholeWordOnly);
		}
	}	
	
	@Override
	public void replace(String strTextToFind,String strTextToReplace, UserClasses.REPLACE_MODE nReplaceType)
	{
		EditorUtil.hideIme(mViewer, mReplaceEditText.getWindowToken());
		
		// The cached strings are replaced only when one of them is null or either text changed.
		// Without match case, a change in letter case alone is ignored: for example, with cached
		// "Foo" and new "foo", the search text stays "Foo".
		if (mTextToFind == null || mTextToReplace == null ||
				mbMatchCase && !mTextToFind.equals(strTextToFind) || !mbMatchCase && !mTextToFind.equalsIgnoreCase(strTextToFind)||
				!mTextToReplace.equals(strTextToReplace))
		{
			mTextToFind = strTextToFind;
			mTextToReplace = strTextToReplace;
		}
		
		mCoreInterface.replaceText(mTextToFind, mbMatchCase, mbWholeWordOnly, true, mTextToReplace, nReplaceType);
	}
	
	@Override
	public void onOrientationChanged(int orientation)
	{
		super.onOrientationChanged(orientation);
		// Uses the same phone-and-portrait rule as onFindModeChanged. In every other case,
		// including find mode, the replace fragment is hidden.
		if(m_nMode == 1 && DeviceUtil.isPhone(mViewer) && orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			mViewer.showReplaceFragment();
		}
		else
		{
			mViewer.hideReplaceFragment();
		}
	}

}
