/*
 * Shows a two-row menu to accept or reject tracked changes, chosen by the ribbon command that
 * opened the fragment. onCreateView uses acceptType when mRibbonCommandEvent is
 * REVIEW_TRACK_CHANGE_ACCEPT and rejectType for any other command. It turns each row into a
 * MenuItem that carries an action code and places a UiUnit_ListControl inside the common container
 * layout. Selecting a row sends its code to setWordTrackApplyChange and closes the popup.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 변경 내용 적용/취소 메뉴
 *
 */
public class UiReviewTraceChangeAcceptionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	private View mRootView = null;
	private CoCoreFunctionInterface mCoreInterface;
	
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    
    /**
     * Points to whichever of the two tables onCreateView picked; list positions follow its row
     * order.
     */
    private int[][] mMenuArray;
    
    /**
     * Accept Type (Menu)
     */
    private final int[][] acceptType = {
    		{R.string.string_review_trace_apply_this,		R.drawable.p7_rb_ico_changeapply,		1,		-1},
    		{R.string.string_review_trace_apply_all,		R.drawable.p7_rb_ico_changeapplyall,	2,		-1},
    };
    
    /**
     * Reject Type (Menu)
     */
    private final int[][] rejectType = {
    		{R.string.string_review_trace_cancel_this,		R.drawable.p7_rb_ico_delete,			4,		-1},
    		{R.string.string_review_trace_cancel_all,		R.drawable.p7_rb_ico_deleteall,			5,		-1},
    };

    /**
     * 팩토리 메소드
     * @return UiReviewTraceChangeAcceptionFragment 인스턴스
     */
    public static UiReviewTraceChangeAcceptionFragment newInstance() {
        return new UiReviewTraceChangeAcceptionFragment();
    }
    
    /**
     * Popup 너비
     */
    @Override
    protected int getPopupFragmentWidthFromChild() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		// Menu Select
		if(mRibbonCommandEvent == RibbonCommandEvent.REVIEW_TRACK_CHANGE_ACCEPT) {
			mMenuArray = acceptType;
		} else {
			mMenuArray = rejectType;
		}
		
		// Menu를 생성 한다.
		for (int[] elm : mMenuArray) {
            // Row columns map in order to the name, image, action code and use-default-image
            // arguments of MenuItem.
            MenuItem oItem = new MenuItem(getResources().getString(elm[0]), elm[1], elm[2], elm[3]);
            mMenuItems.add(oItem);
        }
            
        // ListControl을 생성하고 해당 컨트롤이 Click되었을때의 Listener를 셋팅합니다.
        m_oListControl = new UiUnit_ListControl(this.getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Routes item selection as eUC_ItemSelect, which is the only command onCommand acts on.
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener(this);
       
        // 최종 생성한 RootView point를 셋팅합니다.
        mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container );
        oFragmentView.addView(m_oListControl.getNativeView());
        
		return mRootView;
	}

    @Override
	public void onActivityCreated( Bundle a_oSavedInstanceState ) {
        super.onActivityCreated(a_oSavedInstanceState);
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aExtra) {
        // ListView Item Click Event
        if (a_eCommand == UiEnum.EUnitCommand.eUC_ItemSelect) {
        	// The first extra is the row position. It indexes mMenuItems directly because the rows
        	// were added in table order.
        	final int nPosition = (Integer)a_aExtra[0];
    		MenuItem oSubItem = (MenuItem)mMenuItems.get(nPosition);
        	int nWhatToDo = oSubItem.getWhatToDo();
        	onRunItemSelected(nWhatToDo);
        }
    }
	
	void onRunItemSelected(int nWhatToDo) {
		// For example, the second accept row sends 2 and the first reject row sends 4.
		mCoreInterface.setWordTrackApplyChange(nWhatToDo);
        UiNavigationController.getInstance().dismiss();
	}
	
	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_trace_settings);
	}
	
	/**
	 * Adds only the action code to the list item. It is 0 until the constructor sets it.
	 */
	public static class MenuItem extends UiUnit_ListControl.Item {
    	protected int mWhatToDo = 0;
    	
    	public MenuItem( String a_strName, int a_nImageResourceId, int a_nWhatToDo, int a_nUseDefImage) {
    		super(a_strName, a_nImageResourceId, a_nUseDefImage);
    		mWhatToDo = a_nWhatToDo;
    	}
    	
    	public int getWhatToDo() { return mWhatToDo; }
    }
}
