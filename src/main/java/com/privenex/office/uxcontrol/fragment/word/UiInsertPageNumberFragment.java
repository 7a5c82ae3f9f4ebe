/*
 * Shows a panel with six buttons that place a page number at the left, middle or right of the
 * header or footer, plus a list whose one action removes page numbers. onCreateView turns
 * mMenuArray into list items and wraps them in a list control that reports item selection to
 * onCommand. It then inflates the panel, adds the list to it and calls init to bind the buttons.
 * Both a button click and the delete item apply their change through the core interface and then
 * dismiss the panel.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiInsertPageNumberFragment extends UiCommonBaseFragment implements View.OnClickListener, UiUnitView.OnCommandListener {
   
    private UiUnit_ListControl m_oListControl;

    private Button m_oTopLeftPageNumberBtn;
    private Button m_oTopMiddlePageNumberBtn;
    private Button m_oTopRightPageNumberBtn;   
    private Button m_oBottomLeftPageNumberBtn;
    private Button m_oBottomMiddlePageNumberBtn;
    private Button m_oBottomRightPageNumberBtn;
    
    private View mRootView = null;

    /**
     * List item that carries the action index run by onRunSelectedItemFuction; divider items are
     * built without one.
     */
    public static class PageNumberMenuItem extends UiUnit_ListControl.Item {
        public static final int PAGE_NUMBER_DELETE = 0;
        // variable
        protected int mWhatToDo;

        // constructor
        public PageNumberMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            mWhatToDo = menuIndex;
        }

        public PageNumberMenuItem(boolean a_isDivider) {
            super(a_isDivider);
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }

    /**
     * Built in onCreateView in the same order as mMenuArray, so a list position from onCommand
     * indexes straight into it.
     */
    private List<UiUnit_ListControl.Item> mMenuItems;
    // a negative first entry marks a divider row
    private final int[][] mIndentMenu = {
            { -1, -1, -1, -1 },
            { R.string.string_word_page_number_delete, R.drawable.p7_rb_ico_delete, -1, PageNumberMenuItem.PAGE_NUMBER_DELETE },
    };


    /**
     * Each row holds a string resource, an icon resource, an option image resource (-1 in the
     * delete row) and the action index passed to the item.
     */
    private int[][] mMenuArray = mIndentMenu;
    
    public static UiInsertPageNumberFragment newInstance() {
        return new UiInsertPageNumberFragment();
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

        // Item List 생성
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        UiUnit_ListControl.Item item;
        // Rows become items in order; the divider row's -1 resources are never looked up, because
        // its negative first entry takes the divider branch.
        for (int index = 0, length = mMenuArray.length; index < length; index++) {            
            if (mMenuArray[index][0] < 0) {
                item = new PageNumberMenuItem(true);
            } else {
                item = new PageNumberMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
            }
            mMenuItems.add(item);
        }
        
        // List Control 생성
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Item selection is mapped to the eUC_ItemSelect command, which onCommand handles with the
        // position as its first argument.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        
        mRootView = a_inflater.inflate(R.layout.frame_panel_word_page_number_layout, container, false);
        LinearLayout oFragmentView = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
        
        // init must follow the inflate, since it looks the six buttons up in mRootView.
        init();
        return mRootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (m_oListControl != null) {
            // Sizes the list view to fit its items once the fragment starts.
            m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
        }

    }
    
    public void init() {
        m_oTopLeftPageNumberBtn      = (Button)mRootView.findViewById(R.id.btn_top_page_number_left);
        m_oTopMiddlePageNumberBtn    = (Button)mRootView.findViewById(R.id.btn_top_page_number_middle);
        m_oTopRightPageNumberBtn     = (Button)mRootView.findViewById(R.id.btn_top_page_number_right);
        m_oBottomLeftPageNumberBtn   = (Button)mRootView.findViewById(R.id.btn_bottom_page_number_left);
        m_oBottomMiddlePageNumberBtn = (Button)mRootView.findViewById(R.id.btn_bottom_page_number_middle);
        m_oBottomRightPageNumberBtn  = (Button)mRootView.findViewById(R.id.btn_bottom_page_number_right);
        
        m_oTopLeftPageNumberBtn.setOnClickListener(this);
        m_oTopMiddlePageNumberBtn.setOnClickListener(this);
        m_oTopRightPageNumberBtn.setOnClickListener(this);
        m_oBottomLeftPageNumberBtn.setOnClickListener(this);
        m_oBottomMiddlePageNumberBtn.setOnClickListener(this);
        m_oBottomRightPageNumberBtn.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View a_view) {
        // The button's row picks nPageNumberType (top 1, bottom 2) and its column picks
        // nTemplateType (left 3, middle 4, right 5). For example, the bottom-middle button calls
        // setHeaderFooterTemplate(2, 0, 4). Only the six buttons bound in init use this listener,
        // so each click matches one branch.
        int nId =a_view.getId();
        int nPageNumberType = 0;
        int nTemplateType = 0;
        
        if (nId == R.id.btn_top_page_number_left) {
            nTemplateType = 3;
            nPageNumberType = 1;
        } else if (nId == R.id.btn_top_page_number_middle) {
            nTemplateType = 4;
            nPageNumberType = 1;
        } else if (nId == R.id.btn_top_page_number_right) {
            nTemplateType = 5;
            nPageNumberType = 1;
        } else if (nId == R.id.btn_bottom_page_number_left) {
            nTemplateType = 3;
            nPageNumberType = 2;
        } else if (nId == R.id.btn_bottom_page_number_middle) {
            nTemplateType = 4;
            nPageNumberType = 2;
        } else if (nId == R.id.btn_bottom_page_number_right) {
            nTemplateType = 5;
            nPageNumberType = 2;
        }
        CoCoreFunctionInterface cfi = CoCoreFunctionInterface.getInstance();
        cfi.setHeaderFooterTemplate(nPageNumberType, 0, nTemplateType);
        // After the template change, the caret position is refreshed on editor activities before
        // the panel is dismissed.
        if (getActivity() instanceof UxDocEditorBase) {
            UxDocEditorBase activity = (UxDocEditorBase)getActivity();
            activity.getGestureDetector().updateCaretPos(true, true);
        }
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch(a_eCommand) {
        case eUC_ItemSelect:
            // The first argument is the selected list position, used to find the item and its
            // action index.
            int position = (Integer) a_aoArgs[0];
            PageNumberMenuItem item;
            item = (PageNumberMenuItem) mMenuItems.get(position);        
            int nWhatToDo = item.getWhatToDo();
            onRunSelectedItemFuction(nWhatToDo);
            break;
        default: 
            break;
        }
    }
    
    /**
     * Only PAGE_NUMBER_DELETE has an action: it deletes the page numbers and closes the panel,
     * while other indexes do nothing.
     */
    public void onRunSelectedItemFuction(int nWhatToDo) {
        switch(nWhatToDo) {
            case PageNumberMenuItem.PAGE_NUMBER_DELETE:
                CoCoreFunctionInterface.getInstance().DeletePageNumber();
                UiNavigationController.getInstance().dismiss();
                break;            
            default:
                break;
        }    
    }
    
    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_page_number);
    };
}
