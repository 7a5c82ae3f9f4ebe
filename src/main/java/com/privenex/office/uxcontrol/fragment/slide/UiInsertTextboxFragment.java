/*
 * Shows a two-row menu for inserting a horizontal or a vertical text box into the slide.
 * onCreateView builds one list item per row of the menu table and wraps them in a list control
 * that reports selections back to this fragment. It then places that control inside the common
 * container layout. onCommand maps the selected position to the row's action constant.
 * onRunSelectedItemFuction then calls the matching insert method on the hosting slide editor
 * activity and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiInsertTextboxFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private UiUnit_ListControl m_oListControl;
    private View mRootView = null;
    /**
     * Each row holds a label string, an icon drawable, an option image (-1 for none) and the
     * action constant that is read back when the row is picked.
     */
    private final int[][] mInsertTextboxMenuMenu= {
            { R.string.string_slide_insert_horizontal_textbox, R.drawable.p7_rb_ico_textboxhori, -1, InsertTextboxMenuItem.HORIZONTAL_TEXTBOX },
            { R.string.string_slide_insert_vertical_textbox, R.drawable.p7_rb_ico_textboxvert, -1, InsertTextboxMenuItem.VERTICAL_TEXTBOX },
    };

    private int[][] mMenuArray = mInsertTextboxMenuMenu;
    private List<UiUnit_ListControl.Item> mMenuItems;



    public UiInsertTextboxFragment() {

    }

    public static UiInsertTextboxFragment newInstance()
    {
            return new UiInsertTextboxFragment();
    }


    @Override
        public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        //Dsplay data
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

        int nSize = mMenuArray.length;
        for(int i=0; i< nSize ; i++) {
            InsertTextboxMenuItem oItem = new InsertTextboxMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
            mMenuItems.add(oItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);

        // Selection events from the list become eUC_ItemSelect commands, which are delivered to
        // onCommand below.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

        //rootView에 기본적으로 addView되어있어야 한다.
        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());


        return mRootView;

    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {

        switch (a_eCommand) {
            case eUC_ItemSelect: {
                // The position arrives as the first argument. Items were added in table order, so
                // position 0 is the horizontal row and 1 the vertical row.
                int pos = (Integer)a_aoArgs[ 0 ];
                InsertTextboxMenuItem oItem = (InsertTextboxMenuItem)mMenuItems.get( pos );
                int what = oItem.getWhatToDo();
                onRunSelectedItemFuction(what);
                break;
            }
        }
    }

    /**
     * The host activity is cast to UxSlideEditorActivity, so this fragment works only inside that
     * activity. The popup is dismissed for any value, including one that matches neither constant.
     */
    public void onRunSelectedItemFuction(int a_nWhatFucnction) {
        switch (a_nWhatFucnction) {
            case InsertTextboxMenuItem.HORIZONTAL_TEXTBOX:
                ((UxSlideEditorActivity)getActivity()).insertHorizontalTextBox();
                break;
            case InsertTextboxMenuItem.VERTICAL_TEXTBOX:
                ((UxSlideEditorActivity)getActivity()).insertVerticalTextBox();
                break;
            default:
                break;
        }
        UiNavigationController.getInstance().dismiss();

    }

    @Override
    public String getTitleString(Activity activity) {
        // Returns an empty title, unlike the animation and slide layout popups, which read a
        // string resource.
        return "";
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The popup takes only the width its rows need.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Menu row that keeps the action constant for onRunSelectedItemFuction alongside the label and
     * icons handed to the base item.
     */
    public static class InsertTextboxMenuItem extends UiUnit_ListControl.Item
    {
        public static final int HORIZONTAL_TEXTBOX = 0x00;
        public static final int VERTICAL_TEXTBOX = 0x01;
        protected int mWhatToDo;

        public InsertTextboxMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int a_nWhatToDo)
        {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            mWhatToDo = a_nWhatToDo;
        }

        public int getWhatToDo()
        {
            return mWhatToDo;
        }
    }


}
