/*
 * Shows a text-to-speech popup menu with two rows and sends the chosen row to whichever host
 * activity is showing it. onCreateView turns the string ids in mMenuArray into SpeechItem rows of
 * a UiUnit_ListControl and registers this fragment as the list's command listener. When a row is
 * tapped, the list reports eUC_ItemSelect with the row position. onCommand passes that position to
 * onRunSelectedItemFuction, which casts the activity to the word, text or PDF type it matches,
 * starts speech there and then dismisses the popup through UiNavigationController.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.word.UxWordEditBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UiHomeSpeechFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{
	
	private UiUnit_ListControl			m_oListControl;
	private List<UiUnit_ListControl.Item>	mMenuItems;
	private View mRootView = null;
	
	/**
	 * Each row holds only a string resource id at index 0. The row order is also the action order,
	 * because onRunSelectedItemFuction switches on the raw list position.
	 */
	private final int[][] mSpeechMenu = {
			{ R.string.string_contextmenu_object_tts_full},
			{ R.string.string_contextmenu_object_tts_here }
			
	};	
	private int[][]  mMenuArray = mSpeechMenu;		


	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Nullable
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{	
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int nMenuCount = mMenuArray.length;
		for ( int i = 0; i < nMenuCount; ++i ) {			
			SpeechItem oMenuData = new SpeechItem( getResources().getString( mMenuArray[i][0] ) );
			mMenuItems.add( oMenuData );
		}
			
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.TRANSPARENT)); //Item구분선투명
		m_oListControl.setDividerHeight(1);
		// The list's native view is added inside the fragment_container view of the inflated frame
		// layout, and the cast below requires that view to be a LinearLayout.
		mRootView = a_inflater.inflate( R.layout.fragment_frame_spacing, container, false );	    
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
		oFragmentView.addView( m_oListControl.getNativeView() );
		return mRootView;
	}
	
	
	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Only the text editor and voice memo hosts log a "Read" click event; any other host logs
		// nothing here.
		if( getActivity() instanceof UxTextEditorActivity ){
			DocumentLogManager.getInstance().recordClickEvent("Read");
		} else if( getActivity() instanceof UxVMemoEditorActivity ){
			DocumentLogManager.getInstance().recordClickEvent("Read");
		}
		
	}
	
	@Override
	public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
	{
		switch( a_eCommand ) {
            case eUC_ItemSelect:
			{
                // The first argument is the selected row position, boxed as an Integer; for
                // example, tapping the second row gives 1.
                int nPosition = (Integer) a_aoArgs[0];
                onRunSelectedItemFuction(nPosition);
                break;
			}
            default:
                break;
		}
	}
	
	public void onRunSelectedItemFuction(int nWhichFunc){
		
		// Position 0 calls startTTS() on word and PDF hosts and startTTS(true) on the text editor.
		// Position 1 calls onContextMenuTTSSelect on word and PDF hosts and startTTS(false) on the
		// text editor. The word type is tested first, so it wins if an activity matches more than
		// one type.
		switch(nWhichFunc){
		case 0:
			if( getActivity() instanceof UxWordEditBaseActivity ){
				((UxWordEditBaseActivity)getActivity()).startTTS();
			} else if( getActivity() instanceof UxTextEditorActivity ){
				((UxTextEditorActivity)getActivity()).startTTS(true);
			} else if( getActivity() instanceof UxPdfViewerActivity ){
				((UxPdfViewerActivity)getActivity()).startTTS();
			}
			break;
		case 1:
			if( getActivity() instanceof UxWordEditBaseActivity ){
				((UxDocEditorBase)getActivity()).onContextMenuTTSSelect();
			} else if( getActivity() instanceof UxTextEditorActivity ){
				((UxTextEditorActivity)getActivity()).startTTS(false);
			} else if( getActivity() instanceof UxPdfViewerActivity ){
				((UxPdfViewerActivity)getActivity()).onContextMenuTTSSelect();
			}
			break;
		default:
			break;
		}
		// The popup is dismissed after every selection, even when neither the position nor the
		// host type matched a branch.
		UiNavigationController.getInstance().dismiss();
	}

	
	/**
	 * List row for the speech menu; its constructor sets only the label, and getWhatToDo returns
	 * whatever mWhatToDo holds.
	 */
	public static class SpeechItem extends UiUnit_ListControl.Item
	{
		protected int mWhatToDo;
	
		public SpeechItem( String a_strName )
		{
			super( a_strName );
		}

		public int getWhatToDo(){
			return mWhatToDo;
		}
	}

	@Override
	public String getTitleString(Activity activity) {		
		return activity.getString(R.string.string_ribbon_unit_name_text_to_speech);
	}
}
