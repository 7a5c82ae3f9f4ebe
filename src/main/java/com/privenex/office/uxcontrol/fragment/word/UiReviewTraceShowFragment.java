/*
 * Shows two checkbox rows that turn the display of memos and of insertions/deletions in tracked
 * changes on or off. updateUI fills each row's checked state from getTrackMarkupShowState for
 * indexes 0 and 1. Tapping a row flips that state both in the list and in the engine. Row
 * position, action code and engine index are the same number, so the table order must match
 * TRACE_SHOW_MEMO and TRACE_SHOW_INSERT_DELETE.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiReviewTraceShowFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    /**
     * Each constant works as an action code, an index into mMenuItems and the index argument of
     * the engine's markup show-state calls.
     */
    public static final int TRACE_SHOW_MEMO = 0x0000;
    public static final int TRACE_SHOW_INSERT_DELETE = 0x0001;

	/**
	 * Ends up holding only the last item built by the loop.
	 */
	ReviewTraceShowMenuItem menuItem = null;
	
	private View mRootView = null;
    
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    private int mIsListSeleted = 0;
	
	/**
	 * Show Menu
	 */
	private final int[][] mReviewTraceShowMenu = {
			{ R.string.word_trace_settings_memo,				TRACE_SHOW_MEMO },
			{ R.string.word_trace_settings_add_and_delete,		TRACE_SHOW_INSERT_DELETE }
	};
	
	private int mMenuArray[][] = mReviewTraceShowMenu;
	
    /**
     * 팩토리 메소드
     * @return UiReviewTraceShowFragment 인스턴스
     */
    public static UiReviewTraceShowFragment newInstance() {
        return new UiReviewTraceShowFragment();
    }
    
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		for (int[] i : mMenuArray) {
        	menuItem = new ReviewTraceShowMenuItem(getResources().getString(i[0]), i[1]);
            mMenuItems.add(menuItem);
        }
		
        // ListControl을 생성하고 해당 컨트롤이 Click되었을때의 Listener를 셋팅합니다.
        m_oListControl = new UiUnit_ListControl(this.getActivity(), R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems);
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener(this);
        
        mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container );
        oFragmentView.addView(m_oListControl.getNativeView());
        
        // Must run after the loop, because it reads items 0 and 1.
        updateUI();
        
		return mRootView;
	}
	
	public static class ReviewTraceShowMenuItem extends UiUnit_ListControl.Item {
    	protected int mWhatToDo = 0;
    	
    	public ReviewTraceShowMenuItem(String a_strName, int a_nWhatToDo) {
    		// Items are created without an icon.
    		super(a_strName, null);
    		mWhatToDo = a_nWhatToDo;
    	}
    	
    	public int getWhatToDo() { return mWhatToDo; }
    }

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aExtra) {
        // ListView Item Click Event
        if (a_eCommand == UiEnum.EUnitCommand.eUC_ItemSelect) {
        	final int nPosition = (Integer)a_aExtra[0];
    		ReviewTraceShowMenuItem oSubItem = (ReviewTraceShowMenuItem)mMenuItems.get(nPosition);
        	int nWhatToDo = oSubItem.getWhatToDo();
        	onRunSelectedItemFuction(nWhatToDo);
       }
	}
	
	public void onRunSelectedItemFuction(int itemId) {
		// The action code is also used as the list index, which works only because each code
		// equals its row position. For example, tapping a shown memo row flips true to false and
		// calls setTrackMarkupShowState(false, 0).
		boolean state = mMenuItems.get(itemId).getSelected();
		switch (itemId) {
		case TRACE_SHOW_MEMO:
			if (state) {
				mMenuItems.get(itemId).setSelected(false);
				state = false;
			} else {
				mMenuItems.get(itemId).setSelected(true);
				state = true;
			}
			// Redraws the checkboxes. The popup stays open, so both rows can be changed in one
			// visit.
			m_oListControl.getAdapter().notifyDataSetChanged();
			CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(state, itemId);
			break;
		case TRACE_SHOW_INSERT_DELETE:
			if (state) {
				mMenuItems.get(itemId).setSelected(false);
				state = false;
			} else {
				mMenuItems.get(itemId).setSelected(true);
				state = true;
			}
			m_oListControl.getAdapter().notifyDataSetChanged();
			CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(state, itemId);
			break;
			
		default: break;
		}
	}
	
	private void updateUI() {
		// The engine state is read each time the view is created, so the checkboxes follow changes
		// made elsewhere, such as in UiReviewTraceSettingFragment.
		mMenuItems.get(0).setSelected(CoCoreFunctionInterface.getInstance().getTrackMarkupShowState(0));
		mMenuItems.get(1).setSelected(CoCoreFunctionInterface.getInstance().getTrackMarkupShowState(1));
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_common_review_track_show);
	}
}
