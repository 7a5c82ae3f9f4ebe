/*
 * Holds the find, replace, replace-all and option buttons of the find/replace bar. Enable states
 * arrive through setEnabled or updateUI and are cached in fields, so a view created later starts
 * in the right state. Clicks go to the host activity's find or replace methods, depending on
 * whether the host is a UxDocEditorBase or a UxTextEditorActivity. Long clicks show the button's
 * name as a toast.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;

public class UiReplaceOptionFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, UiReplaceStatusListener {
	public static final String TAG = "UiReplaceOptionFragment";
    private ImageButton mBtnFind;
    private ImageButton mBtnReplace;
    private ImageButton mBtnReplaceAll;
    private ImageButton mBtnOption;
    /**
     * Both flags start false, so find, replace and replace-all stay disabled until updateUI runs;
     * the option button is never disabled.
     */
    private boolean mFindEnabled = false;
    private boolean mReplaceEnabled = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
    	View root = inflater.inflate(R.layout.frame_fragment_replace_options, container, false);
    	mBtnFind = (ImageButton)root.findViewById(R.id.find);
    	mBtnFind.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_backward, 180.0F));
    	mBtnReplace = (ImageButton)root.findViewById(R.id.replace);
    	mBtnReplace.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_change));
    	mBtnReplaceAll = (ImageButton)root.findViewById(R.id.replace_all);
    	mBtnReplaceAll.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_changeall));
    	mBtnOption = (ImageButton)root.findViewById(R.id.option);
    	mBtnOption.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_setting));
    	// The cached states are applied here because updateUI may have run before the view
    	// existed.
    	mBtnFind.setEnabled(mFindEnabled);
    	mBtnReplace.setEnabled(mReplaceEnabled);
    	mBtnReplaceAll.setEnabled(mReplaceEnabled);
    	
    	mBtnFind.setOnClickListener(this);
    	mBtnReplace.setOnClickListener(this);
    	mBtnReplaceAll.setOnClickListener(this);
    	mBtnOption.setOnClickListener(this);
    	
    	mBtnFind.setOnLongClickListener(this);
    	mBtnReplace.setOnLongClickListener(this);
    	mBtnReplaceAll.setOnLongClickListener(this);
    	mBtnOption.setOnLongClickListener(this);
    	
    	return root;
    }
    
    public void updateUI(boolean findEnabled, boolean replaceEnabled){
    	mFindEnabled = findEnabled;
    	mReplaceEnabled = replaceEnabled;
    	// The buttons are null until onCreateView runs, so only the cached flags change in that
    	// case.
    	if(mBtnFind != null)
    		mBtnFind.setEnabled(findEnabled);
    	if(mBtnReplace != null)
    		mBtnReplace.setEnabled(replaceEnabled);
    	if(mBtnReplaceAll != null)
    		mBtnReplaceAll.setEnabled(replaceEnabled);
    }
    
    @Override
	public void onClick(View v) {
    	int id = v.getId();
    	// A host of neither type ignores the click. UxDocEditorBase is tested first, so it wins if
    	// the host is both types.
    	if(getActivity() instanceof UxDocEditorBase){
    		UxDocEditorBase activity = (UxDocEditorBase)getActivity();
	    	if(id == R.id.find){
	    		// The document editor takes a replace mode; the text editor below takes booleans
	    		// instead: find(true), replace(false) for the current match only, and
	    		// replace(true) for all matches.
	    		activity.replace(UserClasses.REPLACE_MODE.FIND_ONLY);
	    	}
	    	else if(id == R.id.replace){
	    		activity.replace(UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY);
	    	}
	    	else if(id == R.id.replace_all){
	    		activity.replace(UserClasses.REPLACE_MODE.REPLACE_ALL);
	    	}
	    	else if(id == R.id.option){
	    		activity.showReplaceOptionMenu();
	    	}
    	}
    	else if(getActivity() instanceof UxTextEditorActivity){
    		UxTextEditorActivity activity = (UxTextEditorActivity)getActivity();
	    	if(id == R.id.find){
	    		activity.find(true);
	    	}
	    	else if(id == R.id.replace){
	    		activity.replace(false);
	    	}
	    	else if(id == R.id.replace_all){
	    		activity.replace(true);
	    	}
	    	else if(id == R.id.option){
	    		activity.showReplaceOptionMenu();
	    	}
    	}
	}

	@Override
	public void setEnabled(boolean findEnabled, boolean replaceEnabled) {
		// This receives state through UiReplaceStatusListener and stores it exactly as updateUI
		// does.
		updateUI(findEnabled, replaceEnabled);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		// A long click is matched against each button's id, and returning true consumes it, so no
		// click follows; an unmatched id is also consumed.
		if(id == mBtnFind .getId()) {
    		Toast.makeText(getActivity(), R.string.string_viewer_mainmenu_find, Toast.LENGTH_SHORT).show();
    	}
    	else if(id == mBtnReplace.getId()) {
    		Toast.makeText(getActivity(), R.string.string_wordeditor_mainmenu_replace, Toast.LENGTH_SHORT).show();
    	}
    	else if(id == mBtnReplaceAll.getId()) {
    		Toast.makeText(getActivity(), R.string.string_wordeditor_mainmenu_all_replace, Toast.LENGTH_SHORT).show();
    	}
    	else if(id == mBtnOption.getId()) {
    		Toast.makeText(getActivity(), R.string.slide_show_transition_option, Toast.LENGTH_SHORT).show();
    	}

		return true;
	}
}
