/*
 * Builds the footer popup: two template buttons above a list of edit and delete actions, all
 * inside one inflated layout. onCreateView turns each row of the menu table into a list item and
 * routes the list control's item-select events back to onCommand. It then inflates the root view
 * and calls init, which finds and wires the template buttons in that view. A button click goes to
 * onClick, which applies a template through the core interface. A list selection goes through
 * onCommand to onRunSelectedItemFuction, and every action path ends by dismissing the popup
 * through the navigation controller.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.word.UxWordEditBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UiInsertFooterFragment extends UiCommonBaseFragment implements View.OnClickListener, E.EV_HEADER_FOOTER_TYPE_MASK, UiUnitView.OnCommandListener
{
    /**
     * Set in onCreateView before init runs; init looks up its buttons here, so it cannot be called
     * before inflation.
     */
    private View mRootView = null;

    private View mView;
    private LinearLayout m_oFooterOneColumnBtn, m_oFooterThreeColumnBtn;
    private TextView m_oFooterThreeColumnTextView;

    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Each row is {string id, drawable id, option drawable id, action code}; a negative string id
     * makes the row a divider, and the rest of that row is then ignored.
     */
    private final int[][] mIndentMenu = new int[][]{                                // String ID, Drawable ID, option Drawable ID, action
            {-1, -1, -1, -1},                                                       // <----- first line will be divider line
            {R.string.string_word_footer_edit, R.drawable.p7_rb_ico_edit, -1, InsertFooterMenuItem.FOOTER_EDIT},
            {R.string.string_word_footer_delete, R.drawable.p7_rb_ico_delete, -1, InsertFooterMenuItem.FOOTER_DELETE},
    };
    /**
     * onCreateView reads the menu through this field, which holds the same array as mIndentMenu.
     */
    private int[][] mMenuArray = mIndentMenu;

    public static final String TAG = "add_footer";
    private UiUnit_ListControl m_oListControl;
    public static UiInsertFooterFragment newInstance()
    {
        return new UiInsertFooterFragment();
    }

    /**
     * List row that carries one of the action codes below; onCommand reads the code back when the
     * row is selected.
     */
    public static class InsertFooterMenuItem extends UiUnit_ListControl.Item
    {
        public static final int FOOTER_EDIT = 0;
        public static final int FOOTER_DELETE = 1;

        protected int mWhatToDo;
        public InsertFooterMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex)
        {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            this.mWhatToDo = menuIndex;
        }
        public InsertFooterMenuItem(boolean isDivider)
        {
            super(isDivider);
        }

        public int getWhatToDo()
        {
            return this.mWhatToDo;
        }
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

        // Items are added in table order, so a position reported later to onCommand points at the
        // same row: 0 is the divider, 1 is edit and 2 is delete.
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        for ( int index = 0, length = mMenuArray.length; index < length; index++ ) {
            InsertFooterMenuItem menuItem = null;
            if ( mMenuArray[index][0] < 0 ) {
                menuItem = new InsertFooterMenuItem(true);
            } else {
                menuItem = new InsertFooterMenuItem(
                        getResources().getString(mMenuArray[index][0]),
                        mMenuArray[index][1],
                        mMenuArray[index][2],
                        mMenuArray[index][3]);
            }
            mMenuItems.add(menuItem);
        }

        // set UiControl
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Item selection is mapped to eUC_ItemSelect, the only command onCommand handles, and the
        // registration below sends it to this fragment.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener(this);

        mRootView = a_inflater.inflate(R.layout.p7_frame_fragment_word_header_footer_layout, container, false);
        LinearLayout oFragmentView = ( LinearLayout ) mRootView.findViewById(R.id.fragment_container );
        // The list control's native view is placed inside the fragment_container view of the
        // inflated layout.
        oFragmentView.addView(m_oListControl.getNativeView());
        init();

        return mRootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The list height is recomputed from its items; the null check skips this when
        // onCreateView has not built the control.
        if(m_oListControl!=null) m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        // Requests full width for the popup from the base fragment instead of a fixed size.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public void init()
    {
        m_oFooterOneColumnBtn = (LinearLayout) mRootView.findViewById(R.id.btn_word_header_footer_one_column);
        m_oFooterThreeColumnBtn = (LinearLayout) mRootView.findViewById(R.id.btn_word_header_footer_three_column);
        m_oFooterThreeColumnTextView = (TextView) mRootView.findViewById(R.id.header_footer_three_column_textview);

        m_oFooterOneColumnBtn.setOnClickListener(this);
        m_oFooterThreeColumnBtn.setOnClickListener(this);

        // HWP documents have no three-column footer template
        if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 )
        {
            // The label and the button are both removed from layout, so only the one-column
            // template stays available for this document type.
            m_oFooterThreeColumnTextView.setVisibility(View.GONE);
            m_oFooterThreeColumnBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick( View a_view )
    {
        int nID = a_view.getId();
        // The format stays 0 when the clicked id matches neither button; the one-column button
        // gives 1 and the three-column button gives 2.
        int nFooterFormat =0;

        if ( nID == R.id.btn_word_header_footer_one_column )
            nFooterFormat = 1;
        else if ( nID == R.id.btn_word_header_footer_three_column )
            nFooterFormat = 2;

        // When the host is an editor with a ribbon provider, insertObjectShowImeIgnoreRibbon runs
        // before the template is applied.
        if(getActivity() instanceof UxDocEditorBase && ((UxDocEditorBase)getActivity()).getRibbonProvider()!=null) ((UxDocEditorBase)getActivity()).insertObjectShowImeIgnoreRibbon();
        // The first argument is 2 here, where the header fragment passes 1; the format chosen
        // above goes in the third argument.
        CoCoreFunctionInterface.getInstance().setHeaderFooterTemplate( 2,  0,  nFooterFormat);

        // After the engine change, the caret is refreshed through the editor's gesture detector
        // with both flags true.
        if(getActivity() instanceof UxDocEditorBase) ((UxDocEditorBase)getActivity()).getGestureDetector().updateCaretPos(true,true);

        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch (a_eCommand) {
            case eUC_ItemSelect: {
                // The first argument is the selected position, unboxed from Integer, and indexes
                // mMenuItems in table order.
                int index = (Integer)a_aoArgs[0];
                int what = ((InsertFooterMenuItem)mMenuItems.get(index)).getWhatToDo();
                onRunSelectedItemFuction(what);
                break;
            }
        }
    }

    public void onRunSelectedItemFuction(int what) {

        switch ( what ) {
            case InsertFooterMenuItem.FOOTER_EDIT:
            {
                // Only document type 6 decides from the type mask whether a new footer is needed;
                // other types edit with false.
                if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ) {

                    final int hwpHeaderFooterMask = CoCoreFunctionInterface.getInstance().getHwpHeaderFooterTypeMask();

                    // create a new footer when none of the footer mask bits is set
                    boolean isNeedSetting = false;
                    // Example: mask 0x01 has none of 0x10, 0x20 or 0x40 set, so isNeedSetting
                    // becomes true; mask 0x30 has 0x10 set, so it stays false. A zero mask is true
                    // directly.
                    if(hwpHeaderFooterMask == 0)
                    {
                        isNeedSetting = true;
                    }
                    else
                    {
                        if(	( hwpHeaderFooterMask & 0x10) != 0x10
                                && ( hwpHeaderFooterMask & 0x20) != 0x20
                                && ( hwpHeaderFooterMask & 0x40) != 0x40
                                )
                            isNeedSetting = true;
                    }

                    // The second argument is 0 for edit and 1 for delete below; isNeedSetting is
                    // passed as the third.
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(2, 0, isNeedSetting);
                }
                else {
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(2, 0, false);
                }
                UiNavigationController.getInstance().dismiss();
            }
            break;

            case InsertFooterMenuItem.FOOTER_DELETE:
            {
                if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ) {

                    if ( getActivity() instanceof UxWordEditBaseActivity ) {
                        // The edit mode is read from the word edit activity's surface view; for
                        // type 6 under any other host, no delete call is made, though the popup is
                        // still dismissed.
                        final int headerFooterEditMode = ((UxWordEditBaseActivity)getActivity()).getSurfaceView().getHedaerFooterEditMode();

                        // Only when the mode equals exactly this value is
                        // setHeaderFooterNavigation(2) called before deleting; any other mode goes
                        // straight to the delete.
                        if ( headerFooterEditMode == 134217728 ) {
                            CoCoreFunctionInterface.getInstance().setHeaderFooterNavigation(2);
                        }

                        // The delete is followed by a caret refresh on the surface view, so the
                        // caret is placed against the changed layout.
                        CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(2, 1, false);
                        ( (UxDocViewerBase) getActivity() ).getSurfaceView().updateCaretPos();
                    }
                }
                else {
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(2, 1, false);
                }

                UiNavigationController.getInstance().dismiss();
            }
            break;
        }
    }

    @Override
    public String getTitleString(Activity a_oActivity)
    {
        // The popup title comes from the footer string resource.
        return a_oActivity.getString(R.string.string_word_page_layout_footer);
    }
}
