/*
 * Shows a popup for paragraph numbering in a Word document, with a one-row list that toggles
 * restarting the numbering and a grid of numbering styles loaded from a resource array. A grid tap
 * turns the cell position into an engine numbering type and sends it to the core interface. It
 * then refreshes the ribbon and closes the popup. onStart runs updateUI, which reads the current
 * bullet info from the engine and checks the matching cell using the reverse mapping. The list row
 * goes through onCommand to onRunSelectedItemFuction, which flips the row's selected flag and
 * pushes the new state to the engine, and isChecked lets the ribbon mark its button from the same
 * engine info.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV.BULLET_TYPE.BULLETITEM_INFO;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl.Item;
import com.privenex.office.word.WordPageLayoutInfo;

import java.util.ArrayList;
import java.util.List;

public class UiHomeNumberringFragment extends UiCommonBaseFragment implements
		OnItemClickListener, OnCommandListener {
	
	/**
	 * Value of the fourth column in mIndentMenu, which becomes the item's what-to-do code;
	 * onRunSelectedItemFuction also uses it as a list index, which matches because the only row
	 * sits at index 0.
	 */
	public final static int HOME_NUMBERRING_NEW = 	0;
	public final static int NUMBERING_NONE = 			0;
	public final static int NUMBERING_DIGIT_DOT = 		1;
	public final static int NUMBERING_CIRCLE_DIGIT = 	2;
	public final static int NUMBERING_UPPER_ROMAN = 	3;
	public final static int NUMBERING_KOREAN_PARANETHESIS = 	4;
	public final static int NUMBERING_CHOSUNG_PARANETHESIS = 	5;
	public final static int NUMBERING_UPPER_ALPABET = 	6;
	public final static int NUMBERING_LOWER_ROMAN = 	7;
	
	private WordPageLayoutInfo mPageLayoutInfo;
	
	private UiUnit_ListControl m_oListControl;
	private View mRootView = null;
	private List<Item> mMenuItems;
	
	/**
	 * Each row holds a string resource, an image resource, an option image resource and a
	 * what-to-do code, with -1 meaning no image; each row yields one list item.
	 */
	private final int[][] mIndentMenu =  {
	    	{ R.string.string_panel_list_restarting_numbering, -1, -1, HOME_NUMBERRING_NEW },	
	};
	
	private int[][] mMenuArray = mIndentMenu; 
	
	private GridView m_oGridview;

	public static UiHomeNumberringFragment newInstance() 
	{
	    return new UiHomeNumberringFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Initiate ListItems to be drew on the ListControl
		mMenuItems = new ArrayList<Item>();
		// Builds one list item per menu row, resolving the string id to text here so the list
		// holds ready names.
		for(int i=0, size = mMenuArray.length; i < size; i++)
		{
			LayoutMarginMenuItem menuItem = new LayoutMarginMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
	    	mMenuItems.add(menuItem);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems);
    	m_oListControl.setEvent(EUnitEvent.eUE_ItemSelected, EUnitCommand.eUC_ItemSelect);
    	m_oListControl.registerCommandListener(this);
    	// A transparent drawable (color 0) with a height of 1 leaves a one-pixel gap between rows
    	// instead of a visible line.
    	m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
    	m_oListControl.setDividerHeight(1);
    	// Inflate new layout
		mRootView = a_inflater.inflate(R.layout.fragment_word_home_numberring, container, false);
		// Add UiUnit to root view
		LinearLayout oFragmentView = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		
		//Grid
		NumberingGridAdapter oNumberingAdapter = new NumberingGridAdapter(getActivity(), R.array.word_numberring_list);
		m_oGridview = (GridView) mRootView.findViewById(R.id.margin_gridview);
		m_oGridview.setAdapter(oNumberingAdapter);
		m_oGridview.setOnItemClickListener(this);
		
		// Load the page layout info once
		if(mPageLayoutInfo == null)
		{
			mPageLayoutInfo = new WordPageLayoutInfo();
			mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo());
		}
		
		// Return inflated View
		return mRootView;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Fixed popup width passed to the base class; the text-style and highlight fragments
		// return WRAP_CONTENT and MATCH_PARENT instead.
		return 248;
    }
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs after onCreateView, so m_oGridview is already set when updateUI checks a cell.
		updateUI();
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs) 
	{
		switch (a_eCommand) 
		{
		case eUC_ItemSelect:
			// The list control passes the tapped row index as the first argument, and it is turned
			// into the item's stored code before use.
			int index = (Integer) a_aoArgs[0];
			int what = ((LayoutMarginMenuItem) mMenuItems.get(index)).getWhatToDo();
			onRunSelectedItemFuction(what);
			break;
			
		default:
			break;
		}
	}
	
	public void onRunSelectedItemFuction(int what) 
	{
		// Reads the current flag before the switch; any code other than HOME_NUMBERRING_NEW passes
		// through with no effect.
		boolean isSelected = mMenuItems.get(what).getSelected();
		switch(what)
		{
		case HOME_NUMBERRING_NEW:
			if(isSelected)
			{
				mMenuItems.get(what).setSelected(false);
				isSelected = false;
			}
			else
			{
				mMenuItems.get(what).setSelected(true);
				isSelected = true;
			}
			// Redraws the list so the checkbox row shows the flipped state.
			m_oListControl.getAdapter().notifyDataSetChanged();
			// Sends the new state, its negation, the state again and a fixed 1; for example,
			// ticking the row sends true, false, true, 1.
			CoCoreFunctionInterface.getInstance().newNumberingSetValue(isSelected, !isSelected, isSelected, 1);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Map the grid position to the engine's numbering type
		int orgType;
		// Engine type 2 is skipped: cells 0 and 1 send 0 and 1, and cells 2 to 7 send 3 to 8, so a
		// tap on cell 2 sends type 3; any other position falls back to 0.
		switch(position){
		case 0 : orgType = 0; 	break;
		case 1 : orgType = 1; 	break;
		case 2 : orgType = 3; 	break;
		case 3 : orgType = 4; 	break;
		case 4 : orgType = 5; 	break;
		case 5 : orgType = 6; 	break;
		case 6 : orgType = 7; 	break;
		case 7 : orgType = 8; 	break;
		default : orgType = 0; 	break;	
		}
		
		// The second argument is always false here; the host activity must be a UxDocViewerBase
		// for the ribbon refresh cast on the next line to succeed.
		CoCoreFunctionInterface.getInstance().insertWordNumberring(orgType, false);
		((UxDocViewerBase)(UiNavigationController.getInstance().getActivity())).getRibbonProvider().updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Grid adapter whose images come from the resource array given to the constructor, read
	 * through the base class's m_ResIDArray.
	 */
	private class NumberingGridAdapter extends RadioGridImageArrayAdaptor
	{

		public NumberingGridAdapter(Activity a_oActivity, int a_nArrayId) 
		{
			super(a_oActivity, a_nArrayId, 4);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			
			// Reuses the recycled cell when the grid offers one and inflates a new checkable cell
			// only when convertView is null.
			if (view == null) 
			{
				view = (CheckableLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
			}
			
			ImageView oView = (ImageView) view.findViewById(R.id.image);
			// Looks up the drawable id for this position, using 0 if the array has none, and wraps
			// it in an enable-state drawable.
			oView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)));
	        
			// The checkable background lets the checked state set in updateUI show on the cell.
			setViewBackground(view, CommonControl.getCommonCheckBackground());
	        return view;
		}

	}
	
	private void updateUI()
	{
		// Engine info is fetched on each call, so the checked cell follows the engine's state each
		// time the popup starts.
		BULLETITEM_INFO oInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();
		int position = oInfo.nBulletItemType;
		// Check the grid cell matching the current numbering type
		if(oInfo.nBulletItemMode == 1 )
		{
			// Reverse of the onItemClick mapping: types 0 and 1 check cells 0 and 1, types 3 to 8
			// check cells 2 to 7, and any other type, such as 2, clears every choice.
			if(position == 1)
				m_oGridview.setItemChecked(1, true);
			else if(position == 3)
				m_oGridview.setItemChecked(2, true);
			else if(position == 4)
				m_oGridview.setItemChecked(3, true);
			else if(position == 5)
				m_oGridview.setItemChecked(4, true);
			else if(position == 6)
				m_oGridview.setItemChecked(5, true);
			else if(position == 7)
				m_oGridview.setItemChecked(6, true);
			else if(position == 8)
				m_oGridview.setItemChecked(7, true);
			else if(position == 0)
				m_oGridview.setItemChecked(0, true);
			else
				m_oGridview.clearChoices();
		}
		else
		{
			// When the mode is not 1, the first cell is checked, the same cell used for engine
			// type 0.
			m_oGridview.setItemChecked(0, true);
		}
	}

	@Override
	public String getTitleString(Activity activity) 
	{
		return activity.getString(R.string.string_numbering);
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) 
	{
	 	boolean bCountCheck = false; 
		// Only types 3 to 8 count, so types 0 and 1 leave the ribbon button unchecked even in
		// numbering mode.
		if(hasNumbering(3)||hasNumbering(4)
				||hasNumbering(5)||hasNumbering(6)
				||hasNumbering(7)||hasNumbering(8)
				)
			bCountCheck = true;
		return bCountCheck;
	}
	
	private boolean hasNumbering(int nNumbering) 
	{
		// Fetched again on every call, so one isChecked call can query the engine up to six times.
		BULLETITEM_INFO oInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

		// Outside mode 1 nothing matches; in mode 1 every value, listed or not, is compared with
		// nBulletItemType in the same way.
		if(oInfo.nBulletItemMode == 1)
		{
			switch(nNumbering)
			{
			case 0 :
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				return oInfo.nBulletItemType == nNumbering ? true : false;
			default :
				return oInfo.nBulletItemType == nNumbering ? true : false;
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * List item that carries the code from the fourth menu column, so onCommand can turn a row
	 * index into an action.
	 */
	public static class LayoutMarginMenuItem extends Item
	{
		public static final int LAYOUT_MARGIN_CUSTOM = 0;
		
		protected int mWhatToDo;
		
		public LayoutMarginMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) 
		{
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			this.mWhatToDo = menuIndex;
		}
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}
		
	}
}
