/*
 * Shows an underline popup made of a list, with a "none" row and an underline-color row, above a
 * grid of underline style images. A list tap reaches onCommand as a position and is mapped to the
 * row's action code. That code either removes the underline in the engine or opens
 * UiFontUnderlineColorPaletteFragment. A grid tap in onItemClick turns the grid position into the
 * engine's underline style code, applies it, refreshes the host ribbon and dismisses the popup.
 * onStart calls updateUI, which reads the engine's current style and checks the matching list row
 * or grid cell using the reverse of the onItemClick mapping.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHomeUnderlineFragment extends UiCommonBaseFragment implements View.OnKeyListener, AdapterView.OnItemClickListener, UiUnitView.OnCommandListener{
	
	private GridView					m_oGridview;
	private UiUnit_ListControl			m_oListControl;
	private List<UiUnit_ListControl.Item>	mMenuItems;
	private View mRootView = null;
	
	/**
	 * Grid positions of the underline style cells. onItemClick and updateUI use these as grid
	 * indexes, not as engine codes, so they must follow the image order of home_underline_list.
	 */
	public static final int UNDERLINE_STYLE_SINGLE = 0;
	public static final int UNDERLINE_STYLE_DOUBLE = 1;
	public static final int UNDERLINE_STYLE_THICK = 2;
	public static final int UNDERLINE_STYLE_DOTTED = 3;
	public static final int UNDERLINE_STYLE_DASH = 4;
	public static final int UNDERLINE_STYLE_DOTDASH = 5;
	public static final int UNDERLINE_STYLE_WAVY = 6;
	public static final int UNDERLINE_STYLE_WAVYHEAVY = 7;
	public static final int UNDERLINE_STYLE_WAVYDOUBLE = 8;
	
	/**
	 * Each row is {label string id, icon id, option image id, action code}. The "none" row passes
	 * -1 as its option image and the color row passes an arrow image. The action code chooses the
	 * branch in onRunSelectedItemFuction.
	 */
	private final int[][] mUnderlineMenu = {
			{ 	R.string.slide_ani_menu_none , R.drawable.p7_rb_ico_colornone, -1, UnderlineMenuItem.UNDERLINE_NONE,	
			},					
			{ 	R.string.string_fontstyle_underline_color ,  R.drawable.p7_rb_ico_underlinecolor, R.drawable.p7_pop_ico_listarrow, UnderlineMenuItem.UNDERLINE_COLOR,	
			}
	};	
	private int[][]  mMenuArray = mUnderlineMenu;		

	public static UiHomeUnderlineFragment newInstance()
	{	
		UiHomeUnderlineFragment insertMenuFragment = new UiHomeUnderlineFragment();

		return insertMenuFragment;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{	
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int nMenuCount = mMenuArray.length;
		for ( int i = 0; i < nMenuCount; ++i ) {			
			UnderlineMenuItem oMenuData = new UnderlineMenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3] );
			mMenuItems.add( oMenuData );
		}
		
		
		
			
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.TRANSPARENT)); //Item구분선투명
		m_oListControl.setDividerHeight(1);
		mRootView = a_inflater.inflate( R.layout.p7_frame_font_underline_fragment_layout, container, false );	    
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
		oFragmentView.addView( m_oListControl.getNativeView() );

	    
	    // The grid adapter takes its images from the home_underline_list array resource, whose
	    // positions must line up with the UNDERLINE_STYLE_* constants.
	    UnderlineGridAdapter oUnderlineAdapter = new UnderlineGridAdapter( getActivity(), R.array.home_underline_list );

		m_oGridview = (GridView)mRootView.findViewById( R.id.underline_gridview );        
		m_oGridview.setAdapter(oUnderlineAdapter);
		// No check state is set here; updateUI, run from onStart, marks the current style once
		// both the list and the grid exist.
		m_oGridview.setOnItemClickListener(this);
		
		return mRootView;
	}
		
	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event )
	{
		// Only a space-key press on a CheckBox is consumed. Every other key or view returns false,
		// so normal key handling continues.
		boolean isHandled = false;
		
		if( event.getAction() == KeyEvent.ACTION_DOWN && v instanceof CheckBox )
		{
			switch( keyCode )
			{
				case KeyEvent.KEYCODE_SPACE:
					isHandled = true;
					break;
				default:
					break;
			}
		}
		
		return isHandled;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		
		switch( a_eCommand ) {
            case eUC_ItemSelect:
			{
                int nPosition = (Integer) a_aoArgs[0];
                // The row's stored action code is used; for example, position 1 holds
                // UNDERLINE_COLOR, code 1, which opens the color palette.
                int nWhatToDo = ((UnderlineMenuItem) mMenuItems.get(nPosition)).getWhatToDo();
                onRunSelectedItemFuction(nWhatToDo);
                break;
			}
            default:
                break;
		}
	}
	
	public void onRunSelectedItemFuction(int nWhichFunc){
		
		switch(nWhichFunc){
		case 0:
			// Action 0 removes the underline via setUnderlineStyle(0, false), clears any checked
			// grid cell, refreshes the ribbon and closes the popup.
			CoCoreFunctionInterface.getInstance().setUnderlineStyle(0, false);
			m_oGridview.clearChoices();	
			((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
			UiNavigationController.getInstance().dismiss();
			break;
		case 1: // 밑줄 색 선택
			// Action 1 shows the color palette fragment through the navigation controller and does
			// not dismiss this popup here.
			UiNavigationController.getInstance().show( new UiFontUnderlineColorPaletteFragment() );	
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		
		// The style code stays -1 for a position outside 0..8, and that -1 is still passed to
		// setUnderlineStyle below.
		int underlineStyle = -1;
		
		// grid position -> engine underline style
		switch(position){
		
			// For example, tapping grid position 2 (UNDERLINE_STYLE_THICK) sends engine code 11,
			// and position 8 (UNDERLINE_STYLE_WAVYDOUBLE) sends code 10.
			case UNDERLINE_STYLE_SINGLE:
				underlineStyle=1;
				break;
			case UNDERLINE_STYLE_DOUBLE:
				underlineStyle=3;
				break;
			case UNDERLINE_STYLE_THICK:
				underlineStyle=11;
				break;
			case UNDERLINE_STYLE_DOTTED:
				underlineStyle=4;
				break;
			case UNDERLINE_STYLE_DASH:
				underlineStyle=5;
				break;
			case UNDERLINE_STYLE_DOTDASH:
				underlineStyle=7;
				break;			
			case UNDERLINE_STYLE_WAVY:
				underlineStyle=9;
				break;		
			case UNDERLINE_STYLE_WAVYHEAVY:
				underlineStyle=17;
				break;
			case UNDERLINE_STYLE_WAVYDOUBLE:
				underlineStyle=10;
				break;	
			default:
				break;
		}
		
		CoCoreFunctionInterface.getInstance().setUnderlineStyle(underlineStyle);
		((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}
	
	private void updateUI(){
		
		// An engine code of 0 checks the "none" row; any other code unchecks it.
		int nNoUnderlineStyle = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
		if( nNoUnderlineStyle == 0 )
			mMenuItems.get(0).setChecked(true);
		else
			mMenuItems.get(0).setChecked(false);
		
		// Each engine code from the onItemClick table checks its grid cell; for example, 11 checks
		// position 2. A code outside the table checks no cell, and this method unchecks no cell.
		if( nNoUnderlineStyle == 1 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_SINGLE,true);
		
		if( nNoUnderlineStyle == 3 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_DOUBLE,true);
			
		if( nNoUnderlineStyle == 11 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_THICK,true);
		
		if( nNoUnderlineStyle == 4 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_DOTTED,true);
		
		if( nNoUnderlineStyle == 5 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_DASH,true);
		
		if( nNoUnderlineStyle == 7 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_DOTDASH,true);
		
		if( nNoUnderlineStyle == 9 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_WAVY,true);
		
		if( nNoUnderlineStyle == 17 )
			m_oGridview.setItemChecked(UNDERLINE_STYLE_WAVYHEAVY,true);
		
		// Position 8 here is UNDERLINE_STYLE_WAVYDOUBLE, written as a literal.
		if( nNoUnderlineStyle == 10 )
			m_oGridview.setItemChecked(8,true);
	}
	
	/**
	 * List row carrying an action code; UNDERLINE_NONE and UNDERLINE_COLOR match the cases
	 * onRunSelectedItemFuction switches on.
	 */
	public static class UnderlineMenuItem extends UiUnit_ListControl.Item
	{	
		public static final int UNDERLINE_NONE = 0;
		public static final int UNDERLINE_COLOR = 1;
		
		protected int mWhatToDo;
	
		public UnderlineMenuItem( String a_strName, int a_nImageResourceId, int a_optionImageResourceId ,int menuIndex)
		{
			super( a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
		public int getWhatToDo(){
			return mWhatToDo;
		}
	}
	
	/**
	 * Grid adapter that draws each style image as its enabled-state drawable and sets each cell's
	 * look from the engine's current underline style.
	 */
	private class UnderlineGridAdapter extends RadioGridImageArrayAdaptor
	{
		public UnderlineGridAdapter( Activity a_oActivity, int a_nArrayId )
		{
			super( a_oActivity, a_nArrayId, 6 );
		}

		@Override
		public View getView( int position, View a_oConvertView, ViewGroup parent )
		{
			// A cell is reused from the convert view when one is given, and otherwise
			// common_gridview_item is inflated. Both must be a CheckableLinearLayout for this cast
			// to succeed.
			CheckableLinearLayout oView = (CheckableLinearLayout)a_oConvertView;   
			
			if( oView == null ) 
				oView = (CheckableLinearLayout)LayoutInflater.from( getActivity() ).inflate( R.layout.common_gridview_item, parent, false );
			
			final ImageView oView1 = (ImageView)oView.findViewById( com.facebook.R.id.image );
			oView1.setImageDrawable(  CommonControl.getEnableStateDrawable(getActivity(),m_ResIDArray.getResourceId( position, 0 )) );
			
			// When the engine reports code 0 the cell is set unchecked; for any other code it only
			// receives the common check background.
			if( CoCoreFunctionInterface.getInstance().getUnderlineStyle() == 0 ){
				oView.setChecked(false);
			}			
			else
			{
				setViewBackground(oView,CommonControl.getCommonCheckBackground());
			}
			return oView;
		}			
	}
	
	/**
	 * Returns true only when the engine's current code equals nUnderlineStyle. The listed style
	 * codes and every other value go through the same comparison.
	 */
	private boolean hasUnderlineStyle( int nUnderlineStyle )
	{
		boolean result = true;
		int nNoUnderlineStyle = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
		switch(nUnderlineStyle)
		{				
			case 1:
			case 3:
			case 4:
			case 5:
			case 7:
			case 9:
			case 10:
			case 11:
			case 17:
				{
					if( nNoUnderlineStyle != nUnderlineStyle )
						result = false;					
				}
				break;

			default:
				{
					if( nNoUnderlineStyle != nUnderlineStyle )
						result = false;
				}
		}
		return result;
	}
	
	@Override
	public String getTitleString(Activity activity) {	
		return activity.getString(R.string.string_word_subtoolbar_fontstyle_underline);
	}
	
	@Override
	public boolean isChecked( RibbonCommandEvent event )
	{
		// The ribbon button's check state comes straight from the engine, not from this popup's
		// list or grid.
		return  CoCoreFunctionInterface.getInstance().hasUnderlineStyle();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Check marks are refreshed on every start, after onCreateView has created the mMenuItems
		// and m_oGridview that updateUI reads.
		updateUI();
	}

}
