/*
 * Drives find and replace for either a text editor or a voice memo editor, whichever activity it
 * was built with, and forwards every search, replace and search-mode change to that one activity.
 * The inherited m_nMode flips between its two values and is reset to -1 when the action mode ends.
 * The replace option panel is shown or removed as a tagged fragment according to that mode, the
 * device type and the orientation. Search and replace strings are cached in inherited fields and
 * refreshed only when the caller's text differs.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;

import com.privenex.common.UserClasses;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

public class UiTextFindCallback extends UiFindCallback {
    private Context mContext;
    private UxTextEditorActivity mEditor;
    private UxVMemoEditorActivity mVmemoEditor;
    /**
     * Held only for outside callers through the getter and setter.
     */
    private int m_nReplaceCnt;


	public int getReplaceCnt() {
		return m_nReplaceCnt;
	}

	public void setReplaceCnt(int nReplaceCnt) {
		m_nReplaceCnt = nReplaceCnt;
	}

	/**
	 * The context must be one of the two editor activities: anything other than a text editor is
	 * cast to the voice memo editor, so a third type fails with ClassCastException. Exactly one of
	 * mEditor and mVmemoEditor is set, and the methods below branch on whether mEditor is null.
	 */
	public UiTextFindCallback(Context context) {
        super(context);

        mContext = context;
        if(context instanceof UxTextEditorActivity){
	        mEditor = (UxTextEditorActivity)context;
		}else{
			mVmemoEditor = (UxVMemoEditorActivity)context;
		}
    }

    /**
     * Toggles on the stored mode, not on bReplaceMode, which is only passed through to the editor;
     * when the mode is -1, neither branch runs, but the layout update and the editor call still
     * do.
     */
    @Override
    public void onFindModeChanged(boolean bReplaceMode) {

        // mode 0 is find, mode 1 is replace
        if(m_nMode == 0) {
            m_nMode = 1;
            showReplaceFragment();
        } else if(m_nMode == 1) {
            m_nMode = 0;
            hideReplaceFragment();
        }

        updateLayout();

        if(mEditor != null){
	        mEditor.setModeChange(bReplaceMode);
	    }else{
	    	mVmemoEditor.setModeChange(bReplaceMode);
	    }
    }

    @Override
    public boolean checkReplaceOffered() {
        return true;
    }

    @Override
    public void showOptionMenu() {

        // A new option menu is built unless the previous one is still showing; it opens in replace
        // form when the mode is 1 and starts from the current match-case and whole-word flags.
        if(mOptionFragment == null || ( mOptionFragment!= null && !mOptionFragment.isPopupShowing() ) ) {
            if(mEditor != null){
                mOptionFragment = new UiFindMenuFragment(mEditor, m_nMode == 1 ? true : false, this);
                mOptionFragment.onCreateView(mEditor.getEditCtrl(), mbMatchCase, mbWholeWordOnly);
            }else{
            	mOptionFragment = new UiFindMenuFragment(mVmemoEditor, m_nMode == 1 ? true : false, this);
                mOptionFragment.onCreateView(mVmemoEditor.getEditCtrl(), mbMatchCase, mbWholeWordOnly);
            }
        }
    }

    @Override
    public void find(String findText, boolean isNext) {
        // Keeps the stored text when it matches under the current case rule: with match case off,
        // a stored "Abc" stays for "abc".
        if(mTextToFind == null || mbMatchCase && !mTextToFind.equals(findText) || !mbMatchCase && !mTextToFind.equalsIgnoreCase(findText)) mTextToFind = findText;

        if(mEditor != null){
	        mEditor.find(isNext);
	    }else{
	    	mVmemoEditor.find(isNext);
	    }
    }

    @Override
    public void replace(String findText, String replaceText, UserClasses.REPLACE_MODE replaceMode) {
        // Both cached strings are replaced together when either differs; the replacement text is
        // always compared with case.
        if(mTextToFind == null || mTextToReplace == null || mbMatchCase && !mTextToFind.equals(findText) || !mbMatchCase && !mTextToFind.equalsIgnoreCase(findText) || !mTextToReplace.equals(replaceText)) {
            mTextToFind = findText;
            mTextToReplace = replaceText;
        }

        // REPLACE_CURRENT_ONLY calls replace(false), FIND_ONLY calls find(true) without replacing,
        // and any other mode, null included, calls replace(true).
        if(replaceMode == UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY) {
 	        if(mEditor != null){
	            mEditor.replace(false);
	        }else{
	        	mVmemoEditor.replace(false);
	        }
        } else if(replaceMode == UserClasses.REPLACE_MODE.FIND_ONLY) {
        	if(mEditor != null){
	    	     mEditor.find(true);
	    	}else{
	    		  mVmemoEditor.find(true);
	    	}
        } else {
        	if(mEditor != null){
                mEditor.replace(true);
            }else{
            	mVmemoEditor.replace(true);
            }
        }
    }

    public void showReplaceFragment() {

        // Only non-tablet portrait screens get the panel; elsewhere this does nothing. An existing
        // tagged fragment is reused and added only if not already visible, and
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state.
        if(!DeviceUtil.isTablet(mContext) && DeviceUtil.isPortrait(mContext)) {

            Fragment oFragment = getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");

            if(oFragment == null)
                oFragment = new UiReplaceOptionFragment();

            if(!oFragment.isVisible())
                getFragmentManager().beginTransaction().add(R.id.frame_relplace, oFragment, "UiReplaceOptionFragment").addToBackStack("UiReplaceOptionFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);

        // The hide must run while the mode is still 1, before the reset to -1 below.
        if(m_nMode == 1)
        	hideReplaceFragment();

        m_nMode = -1;
       	if(mEditor != null){
            mEditor.setSearchMode(false);

    	}else{
    		mVmemoEditor.setSearchMode(false);
    	}
    }

    public void hideReplaceFragment() {
        Fragment oFragment = getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");

        if(oFragment != null && oFragment.isVisible()) {
            getFragmentManager().beginTransaction().remove(oFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);

        // Shows the panel only in replace mode on a phone rotated to 90 degrees, and
        // showReplaceFragment still requires a non-tablet portrait screen; every other case
        // removes it.
        if(m_nMode == 1 && DeviceUtil.isPhone(mContext) && orientation == Surface.ROTATION_90) {
            showReplaceFragment();
        } else {
            hideReplaceFragment();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

      	if(mEditor != null){
            mEditor.setSearchMode(true);
    	}else{
    		mVmemoEditor.setSearchMode(true);
    	}

        return super.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Closes the soft keyboard tied to the find field before the base class handles the item.
        EditorUtil.hideIme(mContext, mFindEditText.getWindowToken());
        return super.onActionItemClicked(mode, item);
    }

    /**
     * Same editor choice as the other methods: the text editor's manager when present, otherwise
     * the voice memo editor's.
     */
    private FragmentManager getFragmentManager() {
    	return mEditor != null ? mEditor.getFragmentManager() : mVmemoEditor.getFragmentManager();
    }
}
