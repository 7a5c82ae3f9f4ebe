/*
 * Lets the user choose how tracked changes are shown, from four rows with view-mode codes 0 to 3,
 * and shows the current choice on a ribbon text view. The list is built from mMenuArray in the
 * same way as the accept/reject menu. Selecting a row keeps the current track mode, sets the
 * chosen view mode, turns both markup show states back on and closes the popup. sendData hands
 * over the ribbon's TextView, and setRibbonData writes the label of the row whose code equals
 * getTrackViewMode.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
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
 * @brief 변경 내용 표시 설정 메뉴
 *
 */
public class UiReviewTraceSettingFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiUnitView.OnCommandListener {
	private View mRootView = null;
	private CoCoreFunctionInterface mCoreInterface;
	
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    
    private TextView m_oRibbonTextView;
    
    /**
     * Show Type (Menu)
     */
    private final int[][] mMenuArray = {
    		{R.string.string_review_settings_show_simple,	-1,		0,		-1},
    		{R.string.string_review_settings_show_no,		-1,		1,		-1},
    		{R.string.string_review_settings_show_all,		-1,		2,		-1},
    		{R.string.string_review_settings_show_original,	-1,		3,		-1},
    };

    /**
     * 팩토리 메소드
     * @return UiReviewTraceSettingFragment 인스턴스
     */
    public static UiReviewTraceSettingFragment newInstance() {
        return new UiReviewTraceSettingFragment();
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
		
		// Menu를 생성 한다.
		for (int[] elm : mMenuArray) {
            MenuItem oItem = new MenuItem(getResources().getString(elm[0]), elm[1], elm[2], elm[3]);
            mMenuItems.add(oItem);
        }
            
        // ListControl을 생성하고 해당 컨트롤이 Click되었을때의 Listener를 셋팅합니다.
        m_oListControl = new UiUnit_ListControl(this.getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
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
        	final int nPosition = (Integer)a_aExtra[0];
    		MenuItem oSubItem = (MenuItem)mMenuItems.get(nPosition);
        	int nWhatToDo = oSubItem.getWhatToDo();
        	onRunItemSelected(nWhatToDo);
        }
    }
	
	void onRunItemSelected(int nWhatToDo) {
		// Passes isTrackMode back unchanged, so only the view mode changes. For example, the third
		// row calls setTrackChangesMode(current, 2).
		mCoreInterface.setTrackChangesMode(mCoreInterface.isTrackMode(), nWhatToDo);
		// Indexes 0 and 1 are the ones UiReviewTraceShowFragment toggles, so picking any view mode
		// shows both kinds of markup again.
		mCoreInterface.setTrackMarkupShowState(true, 0);
		mCoreInterface.setTrackMarkupShowState(true, 1);
		UiNavigationController.getInstance().dismiss();
	}
	
	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_trace_settings);
	}
	
	public static class MenuItem extends UiUnit_ListControl.Item {
    	protected int mWhatToDo = 0;
    	
    	public MenuItem( String a_strName, int a_nImageResourceId, int a_nWhatToDo, int a_nUseDefImage) {
    		super(a_strName, a_nImageResourceId, a_nUseDefImage);
    		mWhatToDo = a_nWhatToDo;
    	}
    	
    	public int getWhatToDo() { return mWhatToDo; }
    }

	@Override
	public void sendData(RibbonCommandEvent a_eCommand, Object a_oData) {
		// a_oData must be a TextView, or the cast throws. A null value is stored as null, and
		// setRibbonData then does nothing.
		m_oRibbonTextView = (TextView) a_oData;
		setRibbonData();
	}
	
	private void setRibbonData() {
		if(m_oRibbonTextView != null) {
			// The first matching row sets the label. If the mode matches no row, for example 7,
			// the text is left as it was.
			int nFinalPageShowState = CoCoreFunctionInterface.getInstance().getTrackViewMode();
			for (int[] elm : mMenuArray) {
				if(elm[2] == nFinalPageShowState) {
					m_oRibbonTextView.setText(elm[0]);
					break;
				}
			}
		}
	}
}
