/*
 * Builds the header popup: two template buttons above a list of edit and delete actions in one
 * inflated layout. onCreateView builds list items from the menu table, routes the list control's
 * item selection to onCommand, inflates the root view and then calls init to find and style the
 * template buttons there. A button click reaches onClick, which sets a header template through the
 * core interface and refreshes the caret. A list selection passes through onCommand to
 * onRunSelectedItemFuction, and each action ends by dismissing the popup.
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

public class UiInsertHeaderFragment extends UiCommonBaseFragment implements View.OnClickListener, E.EV_HEADER_FOOTER_TYPE_MASK, UiUnitView.OnCommandListener
{
    /**
     * Assigned in onCreateView before init, which depends on it for every view lookup.
     */
    private View mRootView = null;

    private LinearLayout m_oHeaderOneColumnBtn, m_oHeaderThreeColumnBtn;
    private TextView m_oHeaderThreeColumnTextView;

    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Rows hold {string id, drawable id, option drawable id, action code}; a negative first value
     * turns the row into a divider.
     */
    private final int[][] mIndentMenu = new int[][]{                                // String ID, Drawable ID, option Drawable ID, action
            {-1, -1, -1, -1},                                                       // <----- first line will be divider line
            {R.string.string_word_header_edit, R.drawable.p7_rb_ico_edit, -1, InsertHeaderMenuItem.HEADER_EDIT},
            {R.string.string_word_header_delete, R.drawable.p7_rb_ico_delete, -1, InsertHeaderMenuItem.HEADER_DELETE},
    };
    /**
     * onCreateView walks the menu through this field, which refers to the same array as
     * mIndentMenu.
     */
    private int[][] mMenuArray = mIndentMenu;

    public static final String TAG = "add_header";
    private UiUnit_ListControl m_oListControl;
    public static UiInsertHeaderFragment newInstance()
    {
        return new UiInsertHeaderFragment();
    }

    /**
     * List row holding an action code that onCommand reads back through getWhatToDo.
     */
    public static class InsertHeaderMenuItem extends UiUnit_ListControl.Item
    {
        public static final int  HEADER_EDIT = 0;
        public static final int  HEADER_DELETE = 1;

        protected int mWhatToDo;
        public InsertHeaderMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex)
        {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            this.mWhatToDo = menuIndex;
        }
        public InsertHeaderMenuItem(boolean isDivider)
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

        // Built in table order, so position 0 is the divider, 1 is header edit and 2 is header
        // delete when onCommand looks them up.
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        for ( int index = 0, length = mMenuArray.length; index < length; index++ ) {
            InsertHeaderMenuItem menuItem = null;
            if ( mMenuArray[index][0] < 0 ) {
                menuItem = new InsertHeaderMenuItem(true);
            } else {
                menuItem = new InsertHeaderMenuItem(
                        getResources().getString(mMenuArray[index][0]),
                        mMenuArray[index][1],
                        mMenuArray[index][2],
                        mMenuArray[index][3]);
            }
            mMenuItems.add(menuItem);
        }

        // set UiControl
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Selections become eUC_ItemSelect commands, which the registered listener receives in
        // onCommand.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener(this);

        mRootView = a_inflater.inflate(R.layout.p7_frame_fragment_word_header_footer_layout, container, false);
        LinearLayout oFragmentView = ( LinearLayout ) mRootView.findViewById(R.id.fragment_container );
        // The list's native view is added into the fragment_container view of the inflated layout.
        oFragmentView.addView(m_oListControl.getNativeView());
        // init runs only after inflation because it finds the template buttons in mRootView.
        init();

        return mRootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Recomputes the list height from its items; skipped while the control has not been built.
        if(m_oListControl!=null) m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        // Requests full width for the popup from the base fragment.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public void init()
    {
        m_oHeaderOneColumnBtn = (LinearLayout) mRootView.findViewById(R.id.btn_word_header_footer_one_column);
        m_oHeaderThreeColumnBtn = (LinearLayout) mRootView.findViewById(R.id.btn_word_header_footer_three_column);
        m_oHeaderThreeColumnTextView = (TextView) mRootView.findViewById(R.id.header_footer_three_column_textview);

        // Both buttons get the p7_pop_ico_headerfooter background, which the footer fragment's
        // init does not set.
        m_oHeaderOneColumnBtn.setBackgroundResource( R.drawable.p7_pop_ico_headerfooter );
        m_oHeaderThreeColumnBtn.setBackgroundResource( R.drawable.p7_pop_ico_headerfooter );

        m_oHeaderOneColumnBtn.setOnClickListener(this);
        m_oHeaderThreeColumnBtn.setOnClickListener(this);

        // HWP documents have no three-column header template
        if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 )
        {
            // Hiding the label as well as the button leaves only the one-column template for this
            // document type.
            m_oHeaderThreeColumnTextView.setVisibility(View.GONE);
            m_oHeaderThreeColumnBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick( View a_view )
    {
        int nID = a_view.getId();
        // A click on any other id leaves the format at 0; one-column gives 1 and three-column
        // gives 2.
        int nHeaderFormat =0;

        if ( nID == R.id.btn_word_header_footer_one_column )
            nHeaderFormat = 1;
        else if ( nID == R.id.btn_word_header_footer_three_column )
            nHeaderFormat = 2;

        // An editor host with a ribbon provider calls insertObjectShowImeIgnoreRibbon first.
        if(getActivity() instanceof UxDocEditorBase && ((UxDocEditorBase)getActivity()).getRibbonProvider()!=null) ((UxDocEditorBase)getActivity()).insertObjectShowImeIgnoreRibbon();

        // The first argument is 1 here, where the footer fragment passes 2; the format chosen
        // above is the third argument.
        CoCoreFunctionInterface.getInstance().setHeaderFooterTemplate( 1,  0,  nHeaderFormat);

        // The caret is refreshed through the editor's gesture detector once the template is set.
        if(getActivity() instanceof UxDocEditorBase) ((UxDocEditorBase)getActivity()).getGestureDetector().updateCaretPos(true,true);

        UiNavigationController.getInstance().dismiss();

    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch (a_eCommand) {
            case eUC_ItemSelect: {
                // The selected position arrives boxed as the first argument and indexes mMenuItems
                // in table order.
                int index = (Integer)a_aoArgs[0];
                int what = ((InsertHeaderMenuItem)mMenuItems.get(index)).getWhatToDo();
                onRunSelectedItemFuction(what);
                break;
            }
        }
    }

    public void onRunSelectedItemFuction(int what) {

        switch ( what ) {
            case InsertHeaderMenuItem.HEADER_EDIT:
            {
                // Only document type 6 derives the third edit argument from the type mask; other
                // types pass false.
                if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ) {

                    final int hwpHeaderFooterMask = CoCoreFunctionInterface.getInstance().getHwpHeaderFooterTypeMask();

                    // create a new header when none of the header mask bits is set
                    boolean isNeedSetting = false;
                    // Example: mask 0x10 has none of bits 1, 2 or 4 set, so isNeedSetting becomes
                    // true; mask 0x03 has bit 1 set, so it stays false. A zero mask is true
                    // directly.
                    if(hwpHeaderFooterMask == 0)
                    {
                        isNeedSetting = true;
                    }
                    else
                    {
                        if(	( hwpHeaderFooterMask & 1) != 1
                                && ( hwpHeaderFooterMask & 2) != 2
                                && ( hwpHeaderFooterMask & 4) != 4
                                )
                            isNeedSetting = true;
                    }

                    // The second argument is 0 for edit, against 1 in the delete branch below.
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(1, 0, isNeedSetting);
                }
                else {
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(1, 0, false);
                }
                UiNavigationController.getInstance().dismiss();
            }
            break;

            case InsertHeaderMenuItem.HEADER_DELETE:
            {
                if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ) {

                    if ( getActivity() instanceof UxWordEditBaseActivity ) {
                        // Read from the word edit activity's surface view; for type 6 under any
                        // other host, nothing is deleted but the popup still closes.
                        final int headerFooterEditMode = ( (UxWordEditBaseActivity) getActivity() ).getSurfaceView().getHedaerFooterEditMode();

                        // setHeaderFooterNavigation(2) runs only when the mode equals exactly this
                        // value, where the footer fragment compares against 134217728.
                        if ( headerFooterEditMode == 67108864 ) {
                            CoCoreFunctionInterface.getInstance().setHeaderFooterNavigation(2);
                        }

                        // After the delete, the caret is refreshed on the surface view.
                        CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(1, 1, false);
                        ( (UxDocViewerBase) getActivity() ).getSurfaceView().updateCaretPos();
                    }

                }
                else
                    CoCoreFunctionInterface.getInstance().setHeaderFooterEdit(1, 1, false);

                UiNavigationController.getInstance().dismiss();
            }
            break;
        }
    }

    @Override
    public String getTitleString(Activity a_oActivity)
    {
        // The popup title comes from the header string resource.
        return a_oActivity.getString(R.string.string_word_page_layout_header);
    }
}
