/*
 * Pops up a small list dialog that starts the slide show either from the first slide or from the
 * current one. onCreateDialog turns each row of mMenuArray into a SlideShowMenuItem, wraps them in
 * a UiUnit_ListControl and places that in a StyleableDialog with no title and no dimming.
 * onActivityCreated then positions the window in a bottom corner of the screen. Selecting a row
 * passes that row's FIRST or CURRENT code to UxSlideEditorActivity.playSlideShow and dismisses the
 * dialog. In landscape the position depends on the rectangle given through setParentRect, so the
 * caller must supply it before the dialog is shown.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.E;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.customwidget.StyleableDialog;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class UiSlideShowMenuFragment extends UiCommonBaseDialogFragment implements View.OnClickListener, E.EV_DOCEXTENSION_TYPE, UiUnitView.OnCommandListener
{
    public static final String TAG = "UiSlideShowMenuFragment";

    /**
     * Action codes passed to playSlideShow; each menu row carries one in its third column.
     */
    public static final int FIRST = 0;
    public static final int CURRENT = 1;
    private List<UiUnit_ListControl.Item> mMenuItems;
    private View mRootview;

    /**
     * Rows of string id, image id and action code, with image id -1 in both rows; row order is
     * list order, so index 0 starts from the first slide.
     */
    private final int[][] mSlideShowMenu = {
            // String ID, ImageID, WHAT
            { R.string.dm_slide_show_start_first_page, -1, FIRST},
            { R.string.dm_slide_show_start_current_page, -1, CURRENT}
    };

    /**
     * Points at mSlideShowMenu; onCreateDialog builds the list from whatever array it holds.
     */
    private int[][] mMenuArray;

    public UiSlideShowMenuFragment() {
        mMenuArray = mSlideShowMenu;
    }
    public static UiSlideShowMenuFragment newInstance()
    {
        return new UiSlideShowMenuFragment();
    }

    /**
     * Set by setParentRect and read only in the landscape branch of onCalculatePosition.
     */
    private Rect mSlideButtonRect;

    private int m_nDocExtensionType = -1;

    private StyleableDialog m_oDialog;
    private UiUnit_ListControl m_oListControl;

    @Override
    protected int getDialogWidth() {
        return 280;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_common_fragment_container_layout;
    }

    @Override
    protected void onOKButtonClick() {
    }

    @Override
    protected void onCancelButtonClick() {
    }

    @Override
    protected String getTitleString(Context context) {
        return "";
    }

    @Override
    protected void initLayout(Dialog dialog) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated against a throwaway FrameLayout with attach set to false, so layout params
        // resolve without attaching the view to it.
        mRootview = LayoutInflater.from(getActivity()).inflate(R.layout.frame_common_fragment_container_layout, new FrameLayout(getActivity()), false);
        mRootview.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        int length = mMenuArray.length;

        for (int i=0; i<length; i++)
        {
            // Columns 0, 1 and 2 supply each item's label, image id and action code.
            final SlideShowMenuItem item = new SlideShowMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
            mMenuItems.add(item);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Maps item selection to eUC_ItemSelect, the command handled in onCommand.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        LinearLayout oFragmentView = (LinearLayout)mRootview.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());

        m_oDialog = new StyleableDialog.Builder( getActivity() ).setView( mRootview ).create();
        m_oDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // Lollipop and later get a plain white window background; older versions use a shadow
        // drawable resource instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            m_oDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            m_oDialog.getWindow().setBackgroundDrawableResource(R.drawable.material_shadow_z1);
        }

        // Width comes from a dimension resource and height wraps the rows; clearing the dim flag
        // leaves the screen behind unchanged.
        m_oDialog.getWindow().setLayout((int)getActivity().getResources().getDimension(R.dimen.popup_popover_default_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        m_oDialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );

        return m_oDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on m_oDialog having been created by onCreateDialog, because positioning writes
        // into its window.
        onCalculatePosition();
    }

    /**
     * Null is ignored, keeping any rectangle set earlier.
     */
    public void setParentRect(Rect rect) {
        if (rect != null) {
            mSlideButtonRect = rect;
        }
    }


    /**
     * Anchors the window to the bottom-right corner in portrait or the bottom-left in landscape,
     * using the same X margin in both. Y then grows by bar heights on phones. In landscape Y
     * starts from the button height, e.g. a rect with top 40 and bottom 100 gives 60 before any
     * additions.
     */
    public void onCalculatePosition() {
        int popupdialogX = 0;
        int popupdialogY = 0;

        if ((m_oDialog.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {

            m_oDialog.getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            popupdialogX = (int) getActivity().getResources().getDimension(R.dimen.dialog_common_footer_button_margin_top);
            popupdialogY = (int) getActivity().getResources().getDimension(R.dimen.slide__show_popup_axis_y);

            // On phones the portrait offset also clears the navigation bar and top line heights.
            if (DeviceUtil.isPhone(getActivity())) {
                popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height);
                popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
            }
            // With gravity set, these x and y values act as offsets from the chosen corner.
            m_oDialog.getWindow().getAttributes().x = popupdialogX;
            m_oDialog.getWindow().getAttributes().y = popupdialogY;

        } else {
            m_oDialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
            popupdialogX = (int) getActivity().getResources().getDimension(R.dimen.dialog_common_footer_button_margin_top);
            // Requires setParentRect to have been called with a non-null rect, since its height is
            // read here.
            popupdialogY = (mSlideButtonRect.bottom - mSlideButtonRect.top);

            if (DeviceUtil.isPhone(getActivity())) {
                // In viewer mode the bar heights are added only while the ribbon tabs are shown;
                // in edit mode they are always added, plus the phone ribbon height while the tabs
                // are shown.
                if (((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).isViewerMode()) {
                    if (!((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).getRibbonProvider().isRibbonTabHide()) {
                        popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height);
                        popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
                    }
                } else {
                    popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height);
                    popupdialogY += (int) getActivity().getResources().getDimension(R.dimen.panel_top_line_height);
                    if (!((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).getRibbonProvider().isRibbonTabHide()) {
                        popupdialogY += (int) getActivity().getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_phone_layout_height);
                    }
                }
            }
            m_oDialog.getWindow().getAttributes().x = popupdialogX;
            m_oDialog.getWindow().getAttributes().y = popupdialogY;
        }
    }

    @Override
    public void onClick(View v) {
        // Any click is passed to the activity's back handling.
        getActivity().onBackPressed();
    }

    /************************************************************************
     *
     *
     *
     * 이하 UiUnit Listener
     *
     *
     *
     ***********************************************************************/
    @Override
    public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
    {
        switch( a_eCommand )
        {
            case eUC_ItemSelect :
                int whatToDo = -1;

                // Argument 0 is the selected row index, used to look up the item and its action
                // code.
                int nSelectedItem = (Integer) a_aoArgs[ 0 ];
                UiUnit_ListControl.Item selectedItem = mMenuItems.get(nSelectedItem);
                whatToDo = ((SlideShowMenuItem)selectedItem).getWhatToDo();
                ((UxSlideEditorActivity)getActivity()).playSlideShow(whatToDo);
                break;

            default :
                break;
        }
        // Runs after every command, so any command closes the dialog, not only a selection.
        dismiss();
    }


    // 다이얼로그가 현재 화면에 보여지는 다이얼로그인지 여부를 가져오기 위한 함수.
    public boolean isSlideShowMenuShowing()
    {
        // False both before onCreateDialog has created the dialog and while it is hidden.
        if( m_oDialog != null && m_oDialog.isShowing() )
        {
            return true;
        }

        return false;
    }

    /**
     * List item that also carries the action code; the base item gets -1 as its third argument.
     */
    public static class SlideShowMenuItem extends UiUnit_ListControl.Item {
        protected int mWhatToDo;

        public SlideShowMenuItem(String a_strName, int a_nImageResourceId, int nWhatToDo) {
            super(a_strName, a_nImageResourceId, -1);
            mWhatToDo = nWhatToDo;
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }
}
