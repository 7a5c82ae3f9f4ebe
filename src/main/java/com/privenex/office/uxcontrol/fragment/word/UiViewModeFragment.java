/*
 * Lets the user switch the document view between print layout, reflow text and full width view,
 * and keeps the ribbon labels showing the active mode. initList builds a checkable list from the
 * menu table, and each onStart checks the entry that matches the activity's current mode. A
 * selection goes through onRunItemSelect, which changes the editor activity's mode and stores the
 * flags in shared preferences. setRibbonData then writes the new label into every registered
 * ribbon TextView, and the popup is dismissed. Ribbon TextViews arrive through sendData, which
 * must run before setRibbonData because that is where mViewModeTextViews is created.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.word.UxWordEditBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UiViewModeFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiUnitView.OnCommandListener {
    /**
     * Holds the ribbon TextViews that show the current mode's label. It stays null until the first
     * sendData call.
     */
    private List<TextView> mViewModeTextViews = null;
    private UiUnit_ListControl m_oListControl;
    /**
     * Each row holds the label resource, the icon (-1), the option image (-1) and the action code.
     * updateUI and setRibbonData use positions 0, 1 and 2 directly, so the row order must match
     * the action codes.
     */
    private final int[][] mMenuArray = {
            { R.string.string_ribbon_unit_name_view_print_layout, -1, -1, MenuItem.VIEW_PRINT_LAYOUT },
            { R.string.string_wordeditor_mainmenu_reflowtext, -1, -1, MenuItem.VIEW_REFLOW_TEXT },
            { R.string.string_word_menu_full_width_view, -1, -1, MenuItem.VIEW_WITHOUT_MARGIN }
    };
    private List<UiUnit_ListControl.Item> mMenuItems;

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list control must exist before it is added to the container below.
        initList();
        final View rootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        final LinearLayout oFragmentView = (LinearLayout)rootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());

        return rootView;
    }

    private void initList() {
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        UxWordEditBaseActivity activity = (UxWordEditBaseActivity)UiNavigationController.getInstance().getActivity();

        final int length = mMenuArray.length;

        for ( int index = 0; index < length; index++ ) {
            MenuItem menuItem = new MenuItem(
                    getResources().getString(mMenuArray[index][0]),
                    mMenuArray[index][1],
                    mMenuArray[index][2],
                    mMenuArray[index][3]
            );
            mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Selections arrive as eUC_ItemSelect, the only command onCommand handles.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
    }

    /**
     * Reflow mode wins over full width when the activity reports both, and print layout is checked
     * only when neither is on. This method only sets a check; it never clears one.
     */
    private void updateUI() {
        UxWordEditBaseActivity activity = (UxWordEditBaseActivity)UiNavigationController.getInstance().getActivity();

        if ( activity.isReflowTextMode() ) {
            m_oListControl.getItemList().get(1).setChecked(true);
        } else if ( activity.isFullWidthViewMode() ) {
            m_oListControl.getItemList().get(2).setChecked(true);
        } else {
            m_oListControl.getItemList().get(0).setChecked(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the check follows the activity's mode each time the popup is
        // shown.
        updateUI();
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {

        switch(a_eCommand){
        case eUC_ItemSelect:
        {
            int index = (Integer)a_aoArgs[0];
            int what = ((MenuItem)mMenuItems.get(index)).getWhatToDo();
            onRunItemSelect(what);
            // Runs after onRunItemSelect, so the ribbon labels read the newly applied mode before
            // the popup closes.
            setRibbonData();
            UiNavigationController.getInstance().dismiss();
        }
        break;
        }
    }

    /**
     * Every branch writes both flags, so at most one of reflow and full width is stored as true.
     * The hwp_ keys are used when getDocumentExtType() returns 3, and the word_ keys otherwise.
     * Example: choosing reflow text when the type is not 3 stores word_reflowtext = true and
     * word_full_with_view = false.
     */
    private void onRunItemSelect(final int what) {
        UxWordEditBaseActivity activity = (UxWordEditBaseActivity)UiNavigationController.getInstance().getActivity();

        switch(what) {
        case MenuItem.VIEW_PRINT_LAYOUT:
            // Print layout only switches off a mode that is on, so the activity setters are not
            // called needlessly.
            if ( activity.isReflowTextMode()) {
                activity.setTextReflow(false);
            }
            if ( activity.isFullWidthViewMode() ) {
                activity.setFullWidthView(false);
            }
            if (CoCoreFunctionInterface.getInstance().getDocumentExtType() == 3)
            {
                saveSharedPreferences("hwp_reflowtext", false);
                saveSharedPreferences("hwp_full_with_view", false);
            }
            else
            {
                saveSharedPreferences("word_reflowtext", false);
                saveSharedPreferences("word_full_with_view", false);
            }
            break;
        case MenuItem.VIEW_REFLOW_TEXT:
            activity.setTextReflow(true);
            if (CoCoreFunctionInterface.getInstance().getDocumentExtType() == 3)
            {
                saveSharedPreferences("hwp_reflowtext", true);
                saveSharedPreferences("hwp_full_with_view", false);
            }
            else
            {
                saveSharedPreferences("word_reflowtext", true);
                saveSharedPreferences("word_full_with_view", false);
            }
            break;
        case MenuItem.VIEW_WITHOUT_MARGIN:
            activity.setFullWidthView(true);
            if (CoCoreFunctionInterface.getInstance().getDocumentExtType() == 3)
            {
                saveSharedPreferences("hwp_full_with_view", true);
                saveSharedPreferences("hwp_reflowtext", false);
            }
            else
            {
                saveSharedPreferences("word_full_with_view", true);
                saveSharedPreferences("word_reflowtext", false);
            }
            break;
        default :
            break;
        }

        // root menu unit update
        if ( getActivity() instanceof UxDocViewerBase ) {
            ((UxDocViewerBase)getActivity()).getRibbonProvider().updateRibbonUnitState();
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        // Lets the popup width follow the list content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // RibbonDataAccessExtension interface - start --------------------------------------------------
    @Override
    public void sendData( RibbonCommandEvent event, Object data ) {
        // The list is created lazily. Each call appends data cast to TextView, so the same view
        // sent twice is kept twice and updated twice.
        if ( mViewModeTextViews == null ) {
            mViewModeTextViews = new ArrayList<TextView>();
        }

        mViewModeTextViews.add((TextView)data);
        setRibbonData();
    }

    @Override
    public boolean isEnable( RibbonCommandEvent event ) {
        // Each enable query from the ribbon also refreshes the labels, and the enable state itself
        // comes from the base class.
        setRibbonData();
        return super.isEnable(event);
    }
    // RibbonDataAccessExtension interface - end ----------------------------------------------------

    private void setRibbonData() {
        // Null entries are skipped. If the activity is null the loop stops, so that view and any
        // later ones keep their old text. The label follows the same order as updateUI: reflow,
        // then full width, then print layout.
        final Iterator<TextView> itrTextView = mViewModeTextViews.iterator();
        String text = "";
        while ( itrTextView.hasNext() ) {
            final TextView textView = itrTextView.next();

            if ( textView == null ) {
                continue;
            }

            final UxWordEditBaseActivity activity = (UxWordEditBaseActivity)UiNavigationController.getInstance().getActivity();

            if ( activity == null ) {
                break;
            }

            if ( activity.isReflowTextMode() ) {
                text = activity.getResources().getString(mMenuArray[1][0]);
            } else if ( activity.isFullWidthViewMode() ) {
                text = activity.getResources().getString(mMenuArray[2][0]);
            } else {
                text = activity.getResources().getString(mMenuArray[0][0]);
            }

            textView.setText(text);
        }
    }

    @Override
    public String getTitleString(Activity activity)
    {
        // No title string is given for this popup.
        return null;
    }

    private void saveSharedPreferences(String key, boolean a_isEnable){
        // Flags go to the private DOC_VIEW_SETTING preferences. commit writes them synchronously,
        // and its boolean result is ignored.
        SharedPreferences pref = getContext().getSharedPreferences("DOC_VIEW_SETTING", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, a_isEnable);
        editor.commit();
    }

    /**
     * A list item that holds an action code and uses a check drawable, so the setChecked calls in
     * updateUI show a visible mark.
     */
    public static class MenuItem extends UiUnit_ListControl.Item {

        /**
         * These codes are also the list positions that updateUI and setRibbonData use, so they
         * must match the order of the menu table rows.
         */
        public static final int VIEW_PRINT_LAYOUT = 0;
        public static final int VIEW_REFLOW_TEXT = 1;
        public static final int VIEW_WITHOUT_MARGIN = 2;

        protected int mWhatToDo;

        public MenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            mWhatToDo = menuIndex;
            setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
        }
        public int getWhatToDo() {
            return mWhatToDo;
        }
    }
}
