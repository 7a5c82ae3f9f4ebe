/*
 * Builds a two-row popup list that deletes either the activated memo or every memo through the
 * core engine singleton. onCreateView turns each mMemoDeleteMenu row into a MemoDeleteItem that
 * carries its action code. A tap reaches onCommand, which maps the position back to that code,
 * runs onMemoDeleteItemSelected and closes the popup. While the fragment is visible, isEnable
 * re-checks which memos exist so both rows stay correctly enabled. onCreateView must run first,
 * since the other methods use the fields it sets.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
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

public class UiReviewMemoDeleteFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Action codes stored in the third column of mMemoDeleteMenu and matched in
	 * onMemoDeleteItemSelected.
	 */
	public static final int MEMO_DELETE = 0;
	public static final int MEMO_DELETE_ALL = 1;
	
	private UiUnit_ListControl m_oListControl;
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	protected CoCoreFunctionInterface m_oCoreInterface;
	
	/**
	 * Doc type taken from the hosting viewer in onCreateView; both delete methods do nothing when
	 * it equals 2.
	 */
	private int mDocEditType = 0;
	

	// { title, icon, action, option }
	private final int[][] mMemoDeleteMenu =
	{
		{ R.string.menu_annotation_list_delete                  ,   R.drawable.p7_rb_ico_memodelete      		,	MEMO_DELETE    			,   -1} ,
		{ R.string.common_review_memo_delete_all     		    ,   R.drawable.p7_rb_ico_memodeleteall      	,	MEMO_DELETE_ALL    		,   -1} ,
	};

	protected enum SlideMemoDeleteType
	{
		DELETE_ALL_SLIDE,
		DELETE_CURRENT_SLIDE
	}
	
	/**
	 * List item that keeps its action code, so a selected position can be turned back into an
	 * action without relying on row order.
	 */
	public static class MemoDeleteItem extends UiUnit_ListControl.Item
	{
	    protected int mWhatToDo;
	    public MemoDeleteItem(String a_strName, int a_nImageResourceId, int menuIndex, int hasOption) {
	        super(a_strName, a_nImageResourceId, hasOption);
			mWhatToDo = menuIndex;
	    }
	    public int getWhatToDo()
	    {
	    	return mWhatToDo;
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		UxDocViewerBase docViewer = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		mDocEditType = docViewer.getDocType();
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();

		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int menuCount = mMemoDeleteMenu.length;
		
		// Read once to set the starting state; updateUI re-reads it later so the row can change
		// while the popup stays open.
		int memoID = m_oCoreInterface.getActivatedMemoId();
		for( int i = 0; i < menuCount; i++ )
		{
			// Columns map to name (resolved from its string id here), icon, action code and option
			// flag.
			MemoDeleteItem menuItem = new MemoDeleteItem( getResources().getString(mMemoDeleteMenu[i][0]), mMemoDeleteMenu[i][1], mMemoDeleteMenu[i][2], mMemoDeleteMenu[i][3] );
			if (( mMemoDeleteMenu[i][2] == MEMO_DELETE ) && ( memoID == -1 )) // if activated memo not exists, disable delete menu
				menuItem.setEnable(false);
			mMenuItems.add( menuItem );
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Item taps are delivered as eUC_ItemSelect commands to onCommand through the listener
		// registered next.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
        View rootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);  
        LinearLayout oFragmentView = (LinearLayout)rootView.findViewById(R.id.fragment_container);
        oFragmentView.addView( m_oListControl.getNativeView() );

		return rootView;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// m_oListControl is only assigned in onCreateView, so the height fit is skipped if no view
		// was created.
		if ( m_oListControl != null )
		{
			m_oListControl.setListViewHeightBasedOnItems( m_oListControl.getNativeView() );
		}
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
	{
		switch ( a_eCommand )
		{
			case eUC_ItemSelect :
				// The list control was built from mMenuItems, so the position indexes it directly:
				// position 1 gives MEMO_DELETE_ALL.
				int selectedPos = (Integer)a_aoArgs[0];
				int whatToDo = ((MemoDeleteItem)mMenuItems.get( selectedPos )).getWhatToDo();
				onMemoDeleteItemSelected( whatToDo );
				// The popup closes after every selection, whichever action ran.
				UiNavigationController.getInstance().dismiss();
			break;
		}
	}
	
	/**
	 * Codes other than the two constants fall through and change nothing.
	 */
	void onMemoDeleteItemSelected( int id )
	{
		switch( id )
		{
			case MEMO_DELETE :
				deleteCurrentPage();
				// Called after each deletion so the ribbon reflects the new memo state.
				updateRibbonUnitState();
			break;
			case MEMO_DELETE_ALL :
				deleteAllMemo();
				updateRibbonUnitState();
							break;
			
		}
	}
	
	private void deleteCurrentPage() {
		if(mDocEditType != 2) {
			// Re-read at delete time instead of reusing the value from onCreateView.
			int memoId = m_oCoreInterface.getActivatedMemoId();
			m_oCoreInterface.deleteMemo(memoId);
		}
	}
	
	private void deleteAllMemo() {
		if(mDocEditType != 2) {
			m_oCoreInterface.deleteMemoAll();
		}
	}
	
	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.proofreading_delete_letters);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public boolean isEnable( RibbonCommandEvent a_commandEvent )
	{
		// Refresh only while visible; updateUI needs mMenuItems and m_oListControl, which
		// onCreateView creates.
		if ( this.isVisible() )
		{
			updateUI();
		}
		return super.isEnable( a_commandEvent );
	}
	
	private void updateUI()
	{
		// Indices 0 and 1 below follow the row order of mMemoDeleteMenu, so reordering that table
		// means changing them too.
		int selectedMemoId = m_oCoreInterface.getActivatedMemoId();
		int firstMemoId = m_oCoreInterface.getFirstMemoId();
		
		mMenuItems.get( 0 ).setEnable(( selectedMemoId != -1 )); // 현재 페이지의 메모 없으면
		mMenuItems.get( 1 ).setEnable(( firstMemoId != -1 )); // 첫 번째 메모 찾을 수 없으면
		// Redraws the rows so the new enabled flags show.
		m_oListControl.getAdapter().notifyDataSetChanged();
	}

}
