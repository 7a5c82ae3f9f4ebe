/*
 * Shows a three-row checklist of animation start triggers and rewrites the current slide animation
 * with the picked trigger. onCreateView gets the core interface and calls initAnimationTimingList.
 * That method builds the rows, checks the row that matches the stored trigger and keeps the
 * fetched animation info in mAnimationInfo. onCommand later copies every field of that saved info
 * back through setSlideAnimation, changing only the trigger, so onCreateView must have run before
 * any selection arrives. The popup is dismissed after each selection.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiAnimationTimingFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    //3번째 animation ui...? - animation에서 항목선택하는 2depth
    private UiUnit_ListControl m_oListControl;
    /**
     * Each row pairs a label string resource with a trigger constant. The rows are in the order of
     * the constant values 0, 1, 2, which initAnimationTimingList relies on when it compares the
     * stored trigger with the row index.
     */
    private final int[][] mAnimationTimingMenu = {
            {R.string.slide_ani_effect_01, AnimationTimingMenuItem.ON_CLICK},
            {R.string.slide_ani_effect_02, AnimationTimingMenuItem.WITH_PREVIOUS},
            {R.string.slide_ani_effect_03, AnimationTimingMenuItem.AFTER_PREVIOUS},
    };
    private int[][] mMenuArray = mAnimationTimingMenu;
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Animation info read during list setup. onCommand reuses its fields so that writing back
     * changes only the trigger type.
     */
    private EV.SLIDE_ANIMATION_INFO mAnimationInfo;
    private CoCoreFunctionInterface mCoreInterface;

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        initAnimationTimingList();

        //rootView에 기본적으로 addView되어있어야 한다.
        LinearLayout oFragmentView = (LinearLayout)rootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
        return rootView;
    }

    private void initAnimationTimingList() {
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        int nSize = mMenuArray.length;
        for (int i = 0; i < nSize; i++) {
            AnimationTimingMenuItem oItem = new AnimationTimingMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1]);
            // The same animation, addressed by the value of getSlideAnimationList_Count(), is
            // fetched on every pass, so after the loop mAnimationInfo holds that animation's info.
            mAnimationInfo = mCoreInterface.getAnimationInfo(mCoreInterface.getSlideAnimationList_Count());
            // The stored trigger is compared with the row index, not with the row's constant,
            // which works because both run 0 to 2 in the same order. For example, a stored
            // nTriggerType of 1 checks only the second row.
            if(mAnimationInfo.nTriggerType == i) {
                oItem.setChecked(true);
            } else {
                oItem.setChecked(false);
            }
            mMenuItems.add(oItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {

        switch (a_eCommand) {

            case eUC_ItemSelect: {
                // The first argument is the selected row position, which indexes mMenuItems in the
                // order the rows were built.
                int pos = (Integer)a_aoArgs[0];
                AnimationTimingMenuItem oItem = (AnimationTimingMenuItem)mMenuItems.get(pos);
                int nTriggerType =  oItem.getWhatToDo();
                // Rewrites the same animation index using every value from mAnimationInfo except
                // the trigger, which comes from the selected row. The cast narrows the colour to
                // int.
                mCoreInterface.setSlideAnimation(mCoreInterface.getSlideAnimationList_Count(), mAnimationInfo.nAnimationType,
                        mAnimationInfo.nDirectionType, mAnimationInfo.nShapesType, mAnimationInfo.nSpokesType,
                        mAnimationInfo.nVanishingPointType, mAnimationInfo.nPresetType, nTriggerType, mAnimationInfo.nDuration,
                        mAnimationInfo.nDelay, (int) mAnimationInfo.nColorinfo.nColor, mAnimationInfo.nTransparency,
                        mAnimationInfo.nScaleX, mAnimationInfo.nScaleY, mAnimationInfo.nAngle);
                UiNavigationController.getInstance().dismiss();
                break;
            }
        }
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_animation_starting_point);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static class AnimationTimingMenuItem extends UiUnit_ListControl.Item
    {
        public static final int ON_CLICK = 0x00;
        public static final int WITH_PREVIOUS = 0x01;
        public static final int AFTER_PREVIOUS = 0x02;
        protected int mWhatToDo;

        public AnimationTimingMenuItem(String a_strName, int a_nImageResourceId) {
            // No image is passed (-1). The second constructor argument is kept as the trigger
            // value returned by getWhatToDo.
            super(a_strName, -1);
            mWhatToDo = a_nImageResourceId;
            setCheckedResource(R.drawable.p7_ed_btn_done);
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }
}
