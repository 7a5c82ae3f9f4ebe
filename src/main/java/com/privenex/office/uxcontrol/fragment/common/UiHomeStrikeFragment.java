/*
 * Shows a strikethrough popup with a single-strikeout row and a double-strikeout row, each checked
 * when the current selection already has that style. The constructor caches the
 * CoCoreFunctionInterface singleton, which the view setup, the check queries and the toggle
 * actions all go through. A row tap reaches onCommand as a list position and is mapped to the
 * action code stored on that row. The matching style is then toggled in the engine, the host
 * ribbon's unit states are refreshed, and the popup closes.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHomeStrikeFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{
	
	private UiUnit_ListControl			m_oListControl;
	private List<UiUnit_ListControl.Item>	mMenuItems;
	private CoCoreFunctionInterface mCoreInterface;
	private View mRootView = null;
	
	/**
	 * Each row is {label string id, icon id, option image id, action code}. Both rows pass -1 as
	 * the option image id, and onRunSelectedItemFuction switches on the action code.
	 */
	private final int[][] mHomeStrikeMenu = {
			{ 	R.string.string_word_subtoolbar_fontstyle_strike , R.drawable.p7_rb_ico_strike, -1, UiHomeStrikeMenuItem.HOME_STRIKE_OUT,	
			},					
			{ 	R.string.common_home_double_strike_out ,  R.drawable.p7_rb_ico_strikedouble, -1, UiHomeStrikeMenuItem.HOME_DOUBLE_STRIKE_OUT,	
			}
	};	
	private int[][]  mMenuArray = mHomeStrikeMenu;		

	public static UiHomeStrikeFragment newInstance()
	{	
		UiHomeStrikeFragment insertMenuFragment = new UiHomeStrikeFragment();

		return insertMenuFragment;
	}

	public UiHomeStrikeFragment()
	{
		mCoreInterface = CoCoreFunctionInterface.getInstance();		
	}
	
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{	
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int nMenuCount = mMenuArray.length;
		for ( int i = 0; i < nMenuCount; ++i ) {			
			UiHomeStrikeMenuItem oMenuData = new UiHomeStrikeMenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3] );
			mMenuItems.add( oMenuData );
		}
		
		// 체크 표시 보이도록 설정
		mMenuItems.get(0).setCheckableImageView(true);
		mMenuItems.get(1).setCheckableImageView(true);
			
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		m_oListControl.getNativeView().setDivider(new ColorDrawable(Color.TRANSPARENT)); //Item구분선투명
		m_oListControl.setDividerHeight(1);
		mRootView = a_inflater.inflate( R.layout.frame_common_fragment_container_layout, container, false );	    
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
		oFragmentView.addView( m_oListControl.getNativeView() );		
		
		// updateUI reads mMenuItems, so it must run only after the loop above has filled the list;
		// it sets each row's check mark from the engine's current styles.
		updateUI();
		
		return mRootView;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return "";
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild(){
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
	{
		switch( a_eCommand ) {
            case eUC_ItemSelect:
			{
                int nPosition = (Integer) a_aoArgs[0];
                // The row's stored action code is used rather than its position. For example,
                // position 1 holds HOME_DOUBLE_STRIKE_OUT, giving code 1, which toggles double
                // strikeout.
                int nWhatToDo = ((UiHomeStrikeMenuItem) mMenuItems.get(nPosition)).getWhatToDo();
                onRunSelectedItemFuction(nWhatToDo);
                
                break;
			}
            default:
                break;
		}
	}
	
	public void onRunSelectedItemFuction(int nWhichFunc){
		
		switch(nWhichFunc){
		case 0: // 취소선
			mCoreInterface.toggleStrikeout();
			break;
		case 1: // 이중 취소선 
			// An exception from the double-strikeout toggle is printed and swallowed, so the
			// ribbon refresh and dismiss below still run.
			try {
				mCoreInterface.toggleDoubleStrikeout();
			} catch (Exception e) {
				e.printStackTrace();
			}		
			break;
		default:
			break;
		}
		((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
		// The ribbon refresh just before this makes the ribbon match the toggled style. The cast
		// it uses needs the navigation controller's activity to be a UxDocViewerBase.
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Check marks are read fresh from the engine, not kept in this fragment. If the
	 * double-strikeout query throws, that row shows as unchecked.
	 */
	public void updateUI(){
		boolean isStrikeoutCheck = mCoreInterface.hasStrikeoutStyle();
		mMenuItems.get(0).setChecked(isStrikeoutCheck);
		boolean isDoubleStrikeoutCheck;
		try {
			isDoubleStrikeoutCheck = mCoreInterface.hasDoubleStrikeoutStyle();
		} catch (Exception e) {
			isDoubleStrikeoutCheck = false; 
		}
		mMenuItems.get(1).setChecked(isDoubleStrikeoutCheck);
	}
	
	@Override
	public boolean isChecked( RibbonCommandEvent event ){
		// The ribbon button counts as checked when either strike style is present; for example,
		// single false and double true gives true. A double-strikeout query that throws counts as
		// false.
		boolean isStrikeoutCheck = mCoreInterface.hasStrikeoutStyle();
		
		boolean isDoubleStrikeoutCheck;
		try {
			isDoubleStrikeoutCheck = mCoreInterface.hasDoubleStrikeoutStyle();
		} catch (Exception e) {
			isDoubleStrikeoutCheck = false; 
		}
		return (isStrikeoutCheck || isDoubleStrikeoutCheck ) ? true:false ;
	}

	/**
	 * List row that adds an action code to the label and icons, and uses p7_pop_ico_colorcheck as
	 * its checked image.
	 */
	public static class UiHomeStrikeMenuItem extends UiUnit_ListControl.Item
	{
		public static final int HOME_STRIKE_OUT = 0;
		public static final int HOME_DOUBLE_STRIKE_OUT = 1;
		
		protected int mWhatToDo; 
	
		public UiHomeStrikeMenuItem( String a_strName, int a_nImageResourceId, int a_optionImageResourceId,int menuIndex )
		{
			super( a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
		public int getWhatToDo(){
			return mWhatToDo;
		}
	}
}
