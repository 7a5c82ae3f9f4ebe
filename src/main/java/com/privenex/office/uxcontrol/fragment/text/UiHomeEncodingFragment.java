/*
 * Shows a list of character encodings for the text editor and applies the one the user picks. The
 * list holds the auto detect label followed by each charset from CharsetDetector that the runtime
 * supports, and a row's position is also the stored encoding preference value. A tap goes through
 * onCommand to setEncoding, which changes the preference only when the document is neither
 * modified nor new. The ribbon hands in a TextView through sendData, and setRibbonData keeps that
 * label set to the name at the current preference index.
 */
package com.privenex.office.uxcontrol.fragment.text;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.util.text.CharsetDetector;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class UiHomeEncodingFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiUnitView.OnCommandListener
{
	/**
	 * Created in initList and attached to the container view in onCreateView.
	 */
	private UiUnit_ListControl m_oListControl;

	/**
	 * Label handed in by the ribbon through sendData; while it is null, setRibbonData leaves it
	 * alone.
	 */
	private TextView m_oRibbonTextView;
	private CoCoreFunctionInterface mCoreInterface;
	private List< UiUnit_ListControl.Item > mMenuItems;

	/**
	 * Encoding names indexed by preference value: slot 0 is the auto detect label and slot i is
	 * the i-th supported charset. Built lazily by initEncodingList from either initList or
	 * setRibbonData, whichever runs first.
	 */
	private String[] mEncodingItemNames;

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup a_cContainer, Bundle a_cSavedInstanceState) {

		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mMenuItems = new ArrayList<>();
		// initList must run before the native view is added below, because it creates
		// m_oListControl.
		initList();

        View oView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, a_cContainer, false);

        LinearLayout oFragmentView = (LinearLayout)oView.findViewById( R.id.fragment_container );
        oFragmentView.addView( m_oListControl.getNativeView() );

        return oView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The click event is recorded only when the text editor activity is the host.
		if( getActivity() instanceof UxTextEditorActivity ) {
			DocumentLogManager.getInstance().recordClickEvent("ViewSetting");
		}
	}

	private void initEncodingList()
	{

		// Takes the activity from the navigation controller rather than from getActivity, so this
		// also works from ribbon callbacks; with no activity the names stay null.
		UxTextEditorActivity activity = ( UxTextEditorActivity ) UiNavigationController.getInstance().getActivity();
		if( activity == null ) return;

		String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
		ArrayList<String> availableCharsetList = new ArrayList<>();
		// Keeps only names that Charset.isSupported accepts; for example, 10 detectable names of
		// which 9 are supported give a 10-slot array with the label first.
		for(int i=0; i<encodingItems.length; i++){
			if(Charset.isSupported(encodingItems[i]))
				availableCharsetList.add(encodingItems[i]);
		}
		mEncodingItemNames = new String[availableCharsetList.size()+1];
		mEncodingItemNames[0] = activity.getString(R.string.string_text_editor_encoding_auto_detect);
		for(int i=1; i<mEncodingItemNames.length; i++){
			mEncodingItemNames[i] = availableCharsetList.get(i-1);
		}
	}

	private void initList()
	{
		if( mEncodingItemNames == null )	initEncodingList();

		int length = mEncodingItemNames.length;
		for( int index = 0; index < length; ++index )
		{
			ListItem menuItem = new ListItem( mEncodingItemNames[index] );
			// Checks only the row whose position equals the stored preference; with a preference
			// of 0, the auto detect row is checked.
			if( ((UxTextEditorActivity)getActivity()).getTextPreference().getPrefEncoding() == index )
				menuItem.setChecked( true );
			else
				menuItem.setChecked( false );
			mMenuItems.add( menuItem );
		}
        m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected , UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener(this);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch( a_eCommand )
		{
		case eUC_ItemSelect:
			// The first argument is the selected row position, and it becomes the new preference
			// value.
			int index = ( Integer ) a_aoArgs[0];
			setEncoding( index );
			UiNavigationController.getInstance().dismiss();
			break;
		}
	}

	public void showNeedSaveFileMsg()
	{
		DlgFactory.createDefaultDialog(getActivity(), getString(R.string.string_texteditor_pref_encoding), 0,
				getString(R.string.string_toast_msg_texteditor_encoding), getString(android.R.string.ok), null, null, true, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {}
				}).show();
	}

	private void setEncoding(int a_nIndex) {

		boolean bNewFile = false;

		// A modified document counts the same as a new one here, so the preference changes only
		// for an unchanged, already saved file.
		if(((UxTextEditorActivity) getActivity()).mPreferenceListener.isModified() || ((UxTextEditorActivity) getActivity()).mPreferenceListener.isNewFile()) {
			bNewFile = true;
		}

		if( !bNewFile )
		{
			((UxTextEditorActivity)getActivity()).getTextPreference().setChangePrefEncoding(a_nIndex);
			setRibbonData();
		}
		else if( a_nIndex != ((UxTextEditorActivity)getActivity()).getTextPreference().getPrefEncoding() )
		{
			showNeedSaveFileMsg();
		}

	}

	@Override
	public String getTitleString(Activity a_activity) {
		return a_activity.getString(R.string.string_texteditor_pref_encoding);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}


	@Override
	public void sendData(RibbonCommandEvent a_eCommand, Object a_oData) {
		m_oRibbonTextView = (TextView)a_oData;
		// An empty label or "0" is first replaced with the auto detect text, and setRibbonData may
		// then overwrite it with the current name.
		if (m_oRibbonTextView.getText().length() <= 0 || "0".equals(m_oRibbonTextView.getText()))
			m_oRibbonTextView.setText(R.string.string_text_editor_encoding_auto_detect);
		setRibbonData();
	}


	@Override
	public boolean isEnable(RibbonCommandEvent a_eCommand) {
		// Refreshes the ribbon label every time the ribbon asks for the enabled state, so the
		// label follows preference changes.
		setRibbonData();
		return super.isEnable(a_eCommand);
	}


	private void setRibbonData(){
		UxTextEditorActivity activity = ( UxTextEditorActivity )UiNavigationController.getInstance().getActivity();
		if( activity == null ) return;

		int nPrefCode = activity.getTextPreference().getPrefEncoding();

		if( mEncodingItemNames == null )	initEncodingList();

		// A preference of -1 leaves the label unchanged; any other value is used directly as an
		// index into the names.
		if(m_oRibbonTextView != null && nPrefCode != -1 && mEncodingItemNames != null ){
			m_oRibbonTextView.setText(mEncodingItemNames[nPrefCode]);
		}

	}
	public static class ListItem extends UiUnit_ListControl.Item
	{
		/**
		 * Items have no icon and use the color check drawable to mark the selected encoding.
		 */
		public ListItem( String strName )
		{
			super( strName, null , -1);
			setCheckedResource( R.drawable.p7_pop_ico_colorcheck );
		}
	}

}
