/*
 * Shows a popup grid of slide animation effects, split into groups built from the entrance,
 * emphasis and exit type arrays, and applies the picked one through the core engine interface. The
 * mode in mRibbonCommandEvent drives everything. In ANIMATION_EFFECT mode an extra none group sits
 * at index 0, sections are shifted by one, and a pick sets the animation at the index given by the
 * list count. In any other mode a pick adds a new animation to the current page. Building each
 * section's items also reads the current animation into mAnimationType, which marks the checked
 * icon and the none header, and after a pick the fragment opens the slide preview activity and
 * dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.slide.UxSlidePreViewActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiBaseExpandableGridViewFragment;
import com.privenex.office.uxcontrol.fragment.slide.listener.OnTransitionCloseListener;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

import java.util.ArrayList;

public class UiAnimationFragment extends UiBaseExpandableGridViewFragment {
    /**
     * Animation type of the animation at the list-count index, refreshed on each
     * makeEffectItemArray call; getGroupView compares it with 0 to decide whether the none header
     * shows its done icon.
     */
    private int mAnimationType;
    /**
     * Lazily built and cached group titles; because the cache is filled once, mRibbonCommandEvent
     * must already hold its final value on the first getGroupTitleStringList call.
     */
    private ArrayList<String> mGroupList;
    private AnimationGridAdapter animationGridAdapter;
    /**
     * Horizontal padding applied to each header and grid row, since the list itself has its
     * padding cleared in onViewCreated.
     */
    private int paddingValue;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animationGridAdapter = new AnimationGridAdapter(selfView.getContext());
        expandableListView.setAdapter(animationGridAdapter);

        int groupCount = getGroupTitleStringList().size();
        int startGroup = 0;
        // The none group at index 0 has no items, so expansion starts after it in effect mode; for
        // example, with four groups, groups 1 to 3 are expanded.
        if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ){
            startGroup = 1;
        }
        for(int i = startGroup ; i < groupCount; i++)
        {
            expandableListView.expandGroup(i);
        }

        paddingValue = (int) selfView.getContext().getResources().getDimension(R.dimen.dialog_common_content_padding_horizontal);
        expandableListView.setPadding(0, 0, 0, 0);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPostion, long id) {
                // Every group click is consumed by returning true, so headers never collapse.
                // In effect mode, clicking group 0 removes the animation at the index given by the
                // list count and closes the popup.
                if(mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT && groupPostion == 0) {
                    // Nothing is deleted when the list count is 0, but the popup is still
                    // dismissed.
                    if(mCoreInterface.getSlideAnimationList_Count() > 0)
                        mCoreInterface.setAnimationDelete(mCoreInterface.getSlideAnimationList_Count());
                    UiNavigationController.getInstance().dismiss();
                }
                return true;
            }
        });
    }

    @Override
    protected ArrayList<String> getGroupTitleStringList() {
        if ( mGroupList == null ) {
            mGroupList = new ArrayList<>();
            // Effect mode yields four titles with none first, and any other mode yields three,
            // which is why item sections are offset by one in effect mode.
            if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ) {
                mGroupList.add(selfView.getContext().getString(R.string.common_none));
            }
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_title_01));
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_title_04));
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_title_02));
        }
        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int section) {

        // Effect mode offsets sections by one for the "none" group. Section 0 gets an empty
        // item list, and the other sections are shifted back before going through
        // makeEffectItemArray.
        if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ){
            switch (section) {
                case 0:
                    return new ArrayList<GridItem>();
                case 1:
                    return makeEffectItemArray(section - 1, R.array.animation_entrance_effect_icon, R.array.animation_entrance_type);
                case 2:
                    return makeEffectItemArray(section - 1, R.array.animation_empha_effect_icon, R.array.animation_empha_type);
                case 3:
                    return makeEffectItemArray(section - 1, R.array.animation_exit_effect_icon, R.array.animation_exit_type);
            }
        } else {
            switch (section) {
                case 0:
                    return makeEffectItemArray(section, R.array.animation_entrance_effect_icon, R.array.animation_entrance_type);
                case 1:
                    return makeEffectItemArray(section, R.array.animation_empha_effect_icon, R.array.animation_empha_type);
                case 2:
                    return makeEffectItemArray(section, R.array.animation_exit_effect_icon, R.array.animation_exit_type);
            }
        }
        // Sections outside the ranges above give null.
        return null;
    }

    private ArrayList<GridItem> makeEffectItemArray(int section, int iconResource, int typeResource){
        ArrayList<GridItem> return_items = new ArrayList<GridItem>();

        TypedArray iconResources = selfView.getContext().getResources().obtainTypedArray(iconResource);
        int[] typeResources = selfView.getContext().getResources().getIntArray(typeResource);

        // This also stores the current animation's type in mAnimationType. The group header
        // reads that field later, so this call must run before it.
        mAnimationType = mCoreInterface.getAnimationInfo(mCoreInterface.getSlideAnimationList_Count()).nAnimationType;
        int nPresetType = mCoreInterface.getAnimationInfo(mCoreInterface.getSlideAnimationList_Count()).nPresetType;
        // Maps the section to a preset value the same way getPresetType does (0 to 2, 1 to 1, 2 to
        // 3), so an icon is checked only when both its type and its section's preset match the
        // stored animation.
        int måSection = 0;

        switch(section){
            case 0:
                måSection = 2;
                break;
            case 1:
                måSection = 1;
                break;
            case 2:
                måSection = 3;
                break;
        }

        // Icons and types are parallel arrays read by the same index, so the type array must be at
        // least as long as the icon array. Example: section 1 with stored preset 1 and stored type
        // equal to typeResources[3] checks only item 3.
        for (int i = 0; i < iconResources.length(); i++) {
            int icon = iconResources.getResourceId(i, android.R.color.transparent);
            if ( mAnimationType == typeResources[ i ] && nPresetType == måSection ) {
                return_items.add(new AnimationEffectItem(icon, true));
            } else {
                return_items.add(new AnimationEffectItem(icon, false));
            }
        }
        return return_items;
    }

    @Override
    protected int getColumnCount() {
        // Used both for the grid's column count and for the row count in getChildView; for
        // example, 14 items give ceil(14 / 6) = 3 rows.
        return 6;
    }

    @Override
    protected void onGridItemClick(int section, int position, GridItem item) {
        int nPage        = mCoreInterface.getCurrentPageIndex();
        // Grid sections arrive unshifted from the adapter, so effect mode subtracts one here to
        // undo the none group; for example, section 2 becomes 1, which reads the emphasis type
        // array with preset 1.
        int nSection = mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ? section - 1 : section;
        // The position indexes the same type array whose icons were shown for that section, giving
        // the engine's animation type for the clicked icon.
        int nAnimationType  = selfView.getContext().getResources().getIntArray(getTypeArrayResource(nSection))[position];
        int nPresetType  = getPresetType(nSection);
        int nDirectionType   = getDirectionType(nAnimationType, nPresetType);
        int nShapesType      = getShapesType(nAnimationType);
        int nSpokesType      = getSpokeType(nAnimationType);
        int nVanishingPoint  = getVanishingPointType(nAnimationType);
        // Trigger, duration and delay are always passed as 0.
        int nTriggerType = 0;
        int nDuration    = 0;
        int nDelay       = 0;
        int nTranparency = getTranparency(nAnimationType);
        int nScaleX      = getScaleX(nAnimationType);
        int nScaleY      = getScaleY(nAnimationType);
        int nAngle       = getAngle(nAnimationType, nPresetType);
        int nColor       = getColor(nAnimationType);
        // Effect mode sets the animation at the list-count index, the same one read in
        // makeEffectItemArray; any other mode adds a new animation to the current page.
        if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ) {
            mCoreInterface.setSlideAnimation(mCoreInterface.getSlideAnimationList_Count(), nAnimationType,
                    nDirectionType, nShapesType, nSpokesType, nVanishingPoint,
                    nPresetType, nTriggerType, nDuration, nDelay, nColor, nTranparency,
                    nScaleX, nScaleY, nAngle);
        } else {
            mCoreInterface.setSlideAnimationAdd(nPage, nAnimationType,
                    nDirectionType, nShapesType, nSpokesType, nVanishingPoint,
                    nPresetType, nTriggerType, nDuration, nDelay, nColor, nTranparency,
                    nScaleX, nScaleY, nAngle);
        }

        // The preview activity is started before the popup is dismissed.
        previewSlideShow();

        UiNavigationController.getInstance().dismiss();
    }

    /**
     * Grid item holding an icon resource id and whether it is drawn as checked.
     */
    private class AnimationEffectItem extends GridItem {
        public AnimationEffectItem(int imageid, boolean checked) {
            super(imageid, checked);
        }
    }

    @Override
    protected boolean hasChildClassAdapter() {
        return true;
    }

    private class AnimationGridAdapter extends ExpandableGridAdapter{
        private LayoutInflater inflater = null;

        public AnimationGridAdapter(Context c) {
            super(c);
            inflater = LayoutInflater.from(c);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Reused rows keep their earlier layout params, which both branches below overwrite.
            if(convertView == null)
                convertView = inflater.inflate(R.layout.list_item_grid_layout, null);

            // The none group's row is forced to zero height so it takes no space under its header.
            if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT
                    && groupPosition == 0 ) {

                ViewGroup.LayoutParams parms = convertView.getLayoutParams();
                if (parms == null) {
                    parms = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                }
                parms.height = 0;
                convertView.setLayoutParams(parms);
            } else {

                GridView gridView = (GridView) convertView.findViewById(com.privenex.uilibrary.R.id.gridview);
                // A fresh image adapter is built every time this group's row is bound.
                GridImageAdapter adapter = new GridImageAdapter(inflater.getContext(), groupPosition);

                gridView.setNumColumns(getColumnCount());
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // groupPosition is passed unshifted; onGridItemClick removes the
                        // effect-mode offset.
                        onGridItemClick(groupPosition, position, getChild(groupPosition, position));
                    }
                });

                int nItemHeight = adapter.getItemHeight();
                int nRowCount = (int) Math.ceil((double) allItemList.get(groupPosition).size() / getColumnCount());
                int nLineMargin = (int) convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
                int nChildViewMargin = 0;
                if (groupPosition + 1 < getGroupTitleStringList().size()) {
                    nChildViewMargin = (int) convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing) * 2;
                }
                // The height fits every row plus the spacing between rows, plus two spacings below
                // unless this is the last group. Example: item height 100, 14 items (3 rows),
                // spacing 8, not the last group: 100 * 3 + 2 * 8 + 16 = 332.
                int nChildViewHeight = nItemHeight * nRowCount + (nRowCount - 1) * nLineMargin + nChildViewMargin;

                ViewGroup.LayoutParams parms = convertView.getLayoutParams();
                if (parms == null) {
                    parms = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nChildViewHeight);
                }
                parms.height = nChildViewHeight;
                convertView.setLayoutParams(parms);
                convertView.setPadding(paddingValue, 0, paddingValue, 0);
            }
            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // convertView is never reused, because every branch below assigns a new view.
            RelativeLayout headView = (RelativeLayout) convertView;

            // Whenever group 0 has no children, in either mode, the header is an empty
            // RelativeLayout and the none row below is not built.
            if ( groupPosition == 0 && getChildrenCount(groupPosition) == 0 ) {
                headView = new RelativeLayout(selfView.getContext());
            } else if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT
                    && groupPosition == 0 ) {
                headView = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(R.layout.relative_icon_text_image_listitem, null);

                ((ImageView) headView.findViewById(com.facebook.R.id.image)).setBackgroundResource(R.drawable.p7_rb_ico_effectnone);

                ImageView imgButton;
                imgButton = (ImageView) headView.findViewById(R.id.option);
                TextView title = (TextView) headView.findViewById(R.id.name);

                // A stored type of 0 shows the done icon beside the none title; any other type
                // hides it.
                if ( mAnimationType != 0 ){
                    imgButton.setVisibility(View.GONE);
                    title.setText(getGroupTitleStringList().get(groupPosition).toString());
                } else {
                    title.setText(getGroupTitleStringList().get(groupPosition).toString());
                    imgButton.setVisibility(View.VISIBLE);
                    imgButton.setBackgroundResource(R.drawable.p7_ed_btn_done);
                }
                headView.setPadding(paddingValue, 0, paddingValue, 0);
            }else {
                headView = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(R.layout.group_head, null);
                TextView textView= (TextView)headView.findViewById(R.id.textview);
                textView.setText(getGroupTitleStringList().get(groupPosition).toString());
                headView.setFocusable(true);
                // The title is hidden in option mode when there is a single group, and for any
                // group with no items.
                if ( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION
                        && getGroupTitleStringList().size() == 1 ){
                    textView.setVisibility(View.GONE);
                }
                if(allItemList.get(groupPosition).size() == 0)
                    textView.setVisibility(View.GONE);
                headView.setPadding(paddingValue, 0, paddingValue, 0);
            }

            return headView;
        }
    }

    private OnTransitionCloseListener m_oListener = new OnTransitionCloseListener()
    {
        // Captured once, when the fragment is constructed, by casting the navigation controller's
        // current activity; it must be a UxSlideEditorActivity at that moment or the cast throws.
        UxSlideEditorActivity activity = (UxSlideEditorActivity)UiNavigationController.getInstance().getActivity();

        @Override
        public void onTransitionClose(int nAdvTime) {
            // Opens the slide preview at the current page with the current orientation; the result
            // comes back with RESULT_SLIDE_PREVIEW_ACTIVITY.
            Intent intent = new Intent(activity, UxSlidePreViewActivity.class);
            // nAdvTime is not used; the start page comes from the engine's current page.
            intent.putExtra( "START_PAGE_NUM", CoCoreFunctionInterface.getInstance().getCurrentPageIndex() );
            intent.putExtra("ORIENTATION", getResources().getConfiguration().orientation);
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.RESULT_SLIDE_PREVIEW_ACTIVITY);
        }
    };

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The popup takes the full width of its parent.
        return FrameLayout.LayoutParams.MATCH_PARENT;
    }

    // Maps the animation type (and for type 7 the preset) to the engine's direction value
    private int getDirectionType( int nAnimationType, int nPresetType ){
        int nDirectionType = 0;

        if(nAnimationType == 3 || nAnimationType == 6)
            nDirectionType = 1;
        else if(nAnimationType == 4 || nAnimationType == 35)
            nDirectionType = 17;
        else if(nAnimationType == 5)
            nDirectionType = 25;
        else if(nAnimationType == 7)
        {
            // Only type 7 depends on the preset: preset 2, from the first section, gives 21, and
            // any other preset gives 22.
            if(nPresetType == 2)
                nDirectionType = 21;
            else
                nDirectionType = 22;
        }
        else if(nAnimationType == 9)
            nDirectionType = 19;
        else if(nAnimationType == 34)
            nDirectionType = 12;

        return nDirectionType;
    }

    /**
     * Maps a section to the preset value used in onGridItemClick. It must stay in step with the
     * mapping in makeEffectItemArray, or the checked icon would not match what a click stores.
     * Sections other than 0 to 2 give 0.
     */
    private int getPresetType(int section)
    {
        int nPresetType = 0;

        if(section == 0)
            nPresetType = 2;
        else if(section == 1)
            nPresetType = 1;
        else if(section == 2)
            nPresetType = 3;

        return nPresetType;
    }

    /**
     * Mirrors the type arrays used in getItemArrayAtIndex; any section other than 0 or 1 falls
     * through to the exit array.
     */
    private int getTypeArrayResource(int section) {
        if (section == 0)
            return R.array.animation_entrance_type;
        if (section == 1)
            return R.array.animation_empha_type;
        return R.array.animation_exit_type;
    }

    /**
     * This helper and the ones below return a nonzero engine value only for the listed animation
     * types and 0 for all others; for example, type 7 gives shape 1.
     */
    private int getShapesType( int nAnimationType ) {
        int nShapeType = 0;

        if( nAnimationType == 7 )
            nShapeType = 1;
        return nShapeType;
    }

    private int getSpokeType( int nAnimationType ){
        int nSpokeType = 0;

        if( nAnimationType == 8 )
            nSpokeType = 1;

        return nSpokeType;
    }

    private int getVanishingPointType( int nAnimationType ){
        int nVanishingPoint = 0;

        if( nAnimationType == 11 )
            nVanishingPoint = 1;
        return nVanishingPoint;
    }

    private int getTranparency( int nAnimationType ){
        int nTranParency = 0;

        if( nAnimationType == 21 )
            nTranParency = 25;

        return nTranParency;
    }

    private int getScaleX( int nAnimationType ){
        int nScaleX = 0;

        // Type 17 is the only type with scale values: 25 for X here and 100 for Y in getScaleY.
        if( nAnimationType == 17 )
            nScaleX = 25;

        return nScaleX;
    }

    private int getScaleY( int nAnimationType ){
        int nScaleY = 0;

        if( nAnimationType == 17 )
            nScaleY = 100;

        return nScaleY;
    }

    private int getAngle( int nAnimationType, int nPresetType ){
        int nAngle = 0;

        // The angle is set only for type 12 picked from the preset 1 section; for example, type 12
        // picked from the exit section (preset 3) keeps 0.
        if( nPresetType == 1 && nAnimationType == 12 )
        {
            nAngle = 360;
        }

        return nAngle;
    }

    private int getColor( int nAnimationType ){
        int nColor = 0;

        // These four types get Color.WHITE; all other types pass 0.
        if( nAnimationType == 15 ||
                nAnimationType == 22 ||
                nAnimationType == 24 ||
                nAnimationType == 25){
            nColor = Color.WHITE;
        }

        return nColor;
    }

    /**
     * Runs the listener with an advance time of 0, which starts the slide preview.
     */
    private void previewSlideShow(){
        if( m_oListener != null )
            m_oListener.onTransitionClose(0);
    }

    @Override
    public String getTitleString( Activity activity ) {
        // The title follows the mode: the effect title when editing an existing animation, the add
        // title otherwise.
        if(mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT) {
            return activity.getString(R.string.string_ribbon_unit_name_animation_effect);
        }
        return activity.getString(R.string.string_slideeditor_add_animation);
    }
}
