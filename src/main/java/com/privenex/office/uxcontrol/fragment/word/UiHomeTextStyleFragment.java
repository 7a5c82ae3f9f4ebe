/*
 * Lists Word paragraph styles, draws each row in a preview of its own look, and applies the style
 * the user taps. initList turns each row of mTextStyleMenu into a StyleItem and ticks the one
 * whose engine style index equals getFontStyleIndex. It also wires the list to onCommand. A tap
 * sends the row's style index to setFontStyle, refreshes the ribbon and closes the popup.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl.Item;

import java.util.ArrayList;
import java.util.List;

public class UiHomeTextStyleFragment extends UiCommonBaseFragment implements OnCommandListener {

	private UiUnit_ListControl m_oListControl;
	private List<Item> mMenuItems;
	/**
	 * Set in onCreateView before initList runs, because initList reads the current style through
	 * it.
	 */
	private CoCoreFunctionInterface mCoreInterface;

	// name, image, style index, centered, bold, color, text size, italic, line
	private final int[][] mTextStyleMenu =  {
			{ R.string.string_panel_style_standard, -1, 1, 0, 0, -1, 16, 0, 0 },
			{ R.string.string_panel_style_no_spacing, -1, 5, 0, 0, -1, 16, 0, 0 },
			{ R.string.string_panel_style_title1, -1, 7, 0, 0, -1, 19, 0, 0 },
			{ R.string.string_panel_style_title2, -1, 8, 0, 0, -1, 16, 0, 0 },
			{ R.string.string_panel_style_title, -1, 6, 1, 1, -1, 19, 0, 0 },
			{ R.string.string_panel_style_subtitle, -1, 16, 1, 0, -1, 17, 0, 0 },
			{ R.string.string_panel_style_weak_highlight, -1, 17, 0, 0, R.color.text_style_grey, 16, 1, 0 },
			{ R.string.string_panel_style_highlight, -1, 18, 0, 0, -1, 16, 1, 0 },
			{ R.string.string_panel_style_strong_highlight, -1, 19, 0, 0, R.color.text_style_light_blue, 16, 1, 0 },
			{ R.string.string_panel_style_bold_text, -1, 20, 0, 1, -1, 16, 0, 0 },
			{ R.string.string_panel_style_quotation, -1, 21, 1, 0, -1, 16, 1, 0 },
			{ R.string.string_panel_style_strong_quotation, -1, 22, 1, 0, R.color.text_style_light_blue, 16, 1, 1 },
			{ R.string.string_panel_style_weak_reference, -1, 23, 0, 0, R.color.text_style_grey, 16, 0, 0 },
			{ R.string.string_panel_style_strong_reference, -1, 24, 0, 0, R.color.text_style_light_blue, 16, 0, 0 },
			{ R.string.string_panel_style_book_title, -1, 25, 0, 1, -1, 16, 1, 0 },
			{ R.string.string_panel_style_list_paragraph, -1, 26, 0, 0, -1, 16, 0, 0 },
	};
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		initList();
		View rootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout oFragmentView = (LinearLayout) rootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		return rootView;
	}
	
	private void initList() {
		mMenuItems = new ArrayList<Item>();
		
		// In the color column, values above 0 are color resource ids resolved to ARGB here, and -1
		// stays -1 so StyleItem keeps the default text color; the weak-highlight row, for example,
		// gets the grey resource.
		for(int i=0, size = mTextStyleMenu.length; i < size; i++){
			StyleItem menuItem = new StyleItem(
				getResources().getString(mTextStyleMenu[i][0]),
				mTextStyleMenu[i][1],
				mTextStyleMenu[i][2],
				mTextStyleMenu[i][3],
				mTextStyleMenu[i][4],
				mTextStyleMenu[i][5] > 0 ? getResources().getColor(mTextStyleMenu[i][5]) : -1,
				mTextStyleMenu[i][6],
				mTextStyleMenu[i][7],
				mTextStyleMenu[i][8]
			);
			
			// Only the row whose style index matches the engine's current index is ticked; if none
			// matches, no row is checked.
			if(menuItem.getWhatToDo() == mCoreInterface.getFontStyleIndex() ) menuItem.setChecked(true);
			else menuItem.setChecked(false);
			mMenuItems.add(menuItem);
		}
		// Uses the style-list layout, which shows each item's check drawable and its text
		// settings.
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_word_text_style_listitem, mMenuItems);
    	m_oListControl.setEvent(EUnitEvent.eUE_ItemSelected, EUnitCommand.eUC_ItemSelect);
    	m_oListControl.registerCommandListener(this);
	}

	@Override
	public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch (a_eCommand) 
		{
			case eUC_ItemSelect:
				// Turns the row index into its engine style index; for example, the Title row at
				// index 4 sends style 6.
				int index = (Integer) a_aoArgs[0];
				int what = ((StyleItem) mMenuItems.get(index)).getWhatToDo();
				onItemSelected(what);
				// The ribbon is refreshed after the style is set so its controls read the new
				// state, and only then does the popup close.
				updateRibbonUnitState();
				UiNavigationController.getInstance().dismiss();
				break;
				
			default:
				break;
		}
	}
	
	private void onItemSelected(int what) {
		mCoreInterface.setFontStyle(what);
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_word_style);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	/**
	 * List item that draws its label in the style's own look, applying the centered, bold, italic
	 * and line flags only when they equal 1 and the color and size only when they are not -1; it
	 * keeps the engine style index for onCommand.
	 */
	public static class StyleItem extends Item
	{
		protected int mWhatToDo;
		
		public StyleItem( String a_strName, int a_nImageResourceId, int menuIndex, int a_bGravityCenter, int a_bBold, int a_nColor, int a_nSize, int a_bItalic, int a_bLine) {
			super(a_strName, a_nImageResourceId, -1);
			// Every row uses the same check-mark drawable when ticked.
			setCheckedResource( R.drawable.p7_pop_ico_colorcheck );
			
			if( a_bGravityCenter == 1)
				setTextGravityCenter(true);
			
			if( a_bBold == 1 )
				setTextBold(true);
			
			if( a_nColor != -1) setTextColor(a_nColor);
			if( a_nSize != -1) setTextSize(a_nSize);
			if( a_bItalic == 1)
				setTextItalic(true);
			
			if( a_bLine == 1)
				setTextWithLine(true);
			
			this.mWhatToDo = menuIndex;
		}
		
		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
