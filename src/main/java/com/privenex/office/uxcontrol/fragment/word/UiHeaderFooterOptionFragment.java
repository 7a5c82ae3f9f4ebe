/*
 * Lets the user toggle three header and footer options in a checkbox list and sends each change to
 * the core engine. onCreateView builds one item per option, and updateUI then copies the engine's
 * current HEADER_FOOTER_OPTION flags into the items' selected state. Each tap goes through
 * onCommand to onRunSelectedItemFuction, which reads a fresh option record, flips one flag along
 * with its item, refreshes the adapter and writes the whole record back. Each item's list position
 * equals its option constant, and the code relies on this when it indexes mMenuItems by option.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHeaderFooterOptionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	private UiUnit_ListControl m_oListControl;
	private View mRootView;
	
	/**
	 * These constants are both the option codes stored in the items and the items' positions in
	 * mMenuItems, because rows are added in this order.
	 */
	public static final int HEADER_FOOTER_OPTION_DIFFERENT_FIRST = 0;
	public static final int HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD = 1;
	public static final int HEADER_FOOTER_OPITON_DOCUMENT_TEXT = 2;

	
	
	
	/**
	 * Rows are {string resource, option code}; onCreateView replaces this array before building
	 * the items.
	 */
	private final int[][] mHeaderFooterOptionMenu = {
			{R.string.string_word_header_footer_option_different_first_page, HEADER_FOOTER_OPTION_DIFFERENT_FIRST},
			{R.string.string_word_header_footer_option_different_even_odd,HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD },
			{R.string.string_header_footer_option_document_text_show, HEADER_FOOTER_OPITON_DOCUMENT_TEXT}
	};
	
	private int[][] mMenuArray = mHeaderFooterOptionMenu;
	
	private List< UiUnit_ListControl.Item > mMenuItems;
	
	/**
	 * Holds the last item built by onCreateView's loop; the handlers read items from mMenuItems
	 * instead.
	 */
	HeaderFooterOpitonMenuItem menuItem = null;

	boolean isSelected = false;
	

	public static UiHeaderFooterOptionFragment newInstance(){
		return new UiHeaderFooterOptionFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup a_cContainer, Bundle a_cSavedInstanceState) {
		
		mMenuItems = new ArrayList< UiUnit_ListControl.Item >();

		int nStatusOP = CoCoreFunctionInterface.getInstance().getStatusOP();

		// Tests one bit of the engine status; both branches build the rows in the same order, so
		// positions still match the option constants either way.
		if ((nStatusOP & 0x8000000) == 134217728)
		{
			mMenuArray = new int[][]{
				{R.string.string_word_header_footer_option_different_first_page, HEADER_FOOTER_OPTION_DIFFERENT_FIRST},
				{R.string.string_word_header_footer_option_different_even_odd, HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD},
				{R.string.string_header_footer_option_document_text_show, HEADER_FOOTER_OPITON_DOCUMENT_TEXT}
			};
		}else{
			mMenuArray = new int[][]{
					{R.string.string_word_header_footer_option_different_first_page, HEADER_FOOTER_OPTION_DIFFERENT_FIRST},
					{R.string.string_word_header_footer_option_different_even_odd, HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD},
					{R.string.string_header_footer_option_document_text_show, HEADER_FOOTER_OPITON_DOCUMENT_TEXT}
			};
		}
	
		int length = mMenuArray.length;
		for( int index = 0; index < length; ++index )
		{
			// Each item shows the string from column 0 and keeps column 1 as its option code.
			menuItem = new HeaderFooterOpitonMenuItem( getResources().getString( mMenuArray[index][0] ) , mMenuArray[index][1] );
			mMenuItems.add( menuItem );
		}
        m_oListControl = new UiUnit_ListControl( getActivity(),  R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems );
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected , UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener(this);

		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, a_cContainer, false);
        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
        oFragmentView.addView( m_oListControl.getNativeView() );
		
        // Runs after the items exist and before the view is returned, so the checkboxes start from
        // the engine's values.
        updateUI();
        
        return mRootView;
	}


	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {

		switch( a_eCommand )
		{
		case eUC_ItemSelect:
			int index = ( Integer ) a_aoArgs[0];
			// Turns the tapped row into its option code; for example, row 2 gives
			// HEADER_FOOTER_OPITON_DOCUMENT_TEXT.
			int what = (( HeaderFooterOpitonMenuItem )mMenuItems.get( index )).getWhatToDo();
			onRunSelectedItemFuction( what) ;
			break;
		}
		
	}



	@Override
	public String getTitleString(Activity a_activity) {
		return a_activity.getString(R.string.string_ribbon_unit_name_header_footer_option);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return 336;
	}


	public void onRunSelectedItemFuction(int a_what) {

		// a_what is also used as a list index, which works because codes equal positions; the
		// current checkbox state decides which way the toggle goes.
		boolean bSelected = mMenuItems.get(a_what).getSelected();
		// Reads the option record with argument 0, edits one of its flags below and sends it back
		// at the end.
		EV.HEADER_FOOTER_OPTION option = CoCoreFunctionInterface.getInstance().getHeaderFooterOption(0);

		switch (a_what) {

		case HEADER_FOOTER_OPTION_DIFFERENT_FIRST:

			// Flips the checkbox and the engine flag together; for example, a checked first-page
			// row becomes unchecked and bOptionDifferentFirstPage becomes false.
			if (bSelected) {
				mMenuItems.get(a_what).setSelected(false);
				option.bOptionDifferentFirstPage = false;
			}else{
				mMenuItems.get(a_what).setSelected(true);
				option.bOptionDifferentFirstPage = true;
			}

			// Redraws the list so the new checkbox state is visible.
			m_oListControl.getAdapter().notifyDataSetChanged();

			break;

		case HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD:

			if (bSelected) {
				mMenuItems.get(a_what).setSelected(false);
				option.bOptionDifferentOddEvenPage = false;
			} else {
				mMenuItems.get(a_what).setSelected(true);
				option.bOptionDifferentOddEvenPage = true;
			}

			m_oListControl.getAdapter().notifyDataSetChanged();

			break;

		case HEADER_FOOTER_OPITON_DOCUMENT_TEXT:

			int nStatusOP = CoCoreFunctionInterface.getInstance().getStatusOP();

			if ((nStatusOP & 0x8000000) == 134217728)
			{
				if ( bSelected) {
					mMenuItems.get(a_what).setSelected(false);
					option.bOptionShowDocumentText = false;
				} else {
					mMenuItems.get(a_what).setSelected(true);
					option.bOptionShowDocumentText = true;
				}
			}else{
				if ( bSelected) {
					mMenuItems.get(a_what).setSelected(false);
					option.bOptionShowDocumentText = false;
				} else {
					mMenuItems.get(a_what).setSelected(true);
					option.bOptionShowDocumentText = true;
				}
			}

			m_oListControl.getAdapter().notifyDataSetChanged();	//어댑터를 갱신한다.

			break;
		}
		
		// Sends the whole record, so flags not changed above are written back with the values just
		// read.
		CoCoreFunctionInterface.getInstance().setHeaderFooterOption(option);
		
	}

	public void updateUI() {

		// Needs mMenuItems to be filled first, as onCreateView ensures; on an empty list the get
		// calls would fail.
		EV.HEADER_FOOTER_OPTION option = CoCoreFunctionInterface.getInstance().getHeaderFooterOption(0);

		//Header/Footer 의 First Page , Different 의 옵션값을 설정한다.
		mMenuItems.get(HEADER_FOOTER_OPTION_DIFFERENT_FIRST).setSelected(option.bOptionDifferentFirstPage);
		mMenuItems.get(HEADER_FOOTER_OPTION_DIFFERENT_EVEN_ODD).setSelected(option.bOptionDifferentOddEvenPage);

		int nStatusOP = CoCoreFunctionInterface.getInstance().getStatusOP();

		if ((nStatusOP & 0x8000000) == 134217728)
		{
			mMenuItems.get(HEADER_FOOTER_OPITON_DOCUMENT_TEXT).setSelected(option.bOptionShowDocumentText);
		}else {
			mMenuItems.get(HEADER_FOOTER_OPITON_DOCUMENT_TEXT).setSelected(option.bOptionShowDocumentText);
		}

	}

	/**
	 * A list item that remembers which header or footer option it toggles.
	 */
	public static class HeaderFooterOpitonMenuItem extends UiUnit_ListControl.Item
	{
		protected int mWhatToDo = 0;

		public HeaderFooterOpitonMenuItem( String a_strName , int a_menuIndex)
		{
			// Created without an icon; mWhatToDo holds the option code taken from the menu array.
			super( a_strName, null );
			mWhatToDo = a_menuIndex;
		}
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}
	}


}
