/*
 * Builds an expandable grid of effect-option icons for one slide animation, reading that animation
 * from the engine with the animation list count as its index, and writes the chosen option back.
 * The constructor loads the animation info and turns its animation type into a row index, mIndex,
 * for the UiObjectAnimationItemtable tables. getGroupTitleStringList chooses one or two group
 * headers from the animation and preset types. getItemArrayAtIndex picks a drawable array and an
 * option-ID row for each group, and makeOptionItemArray marks as checked the item that matches the
 * current setting. onGridItemClick edits the shared mAnimationInfo, sends every field to
 * setSlideAnimation and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiBaseExpandableGridViewFragment;
import com.privenex.office.uxcontrol.uicontrol.slide.animation.UiObjectAnimationItemtable;

import java.util.ArrayList;

public class UiAnimationOptionFragment extends UiBaseExpandableGridViewFragment{
    /**
     * Preset codes compared with mAnimationInfo.nPresetType to choose which item tables
     * getItemArrayAtIndex reads.
     */
    private final int EMPHASIS_TYPE = 1;
    private final int ENTRANCE_TYPE = 2;
    private final int EXIT_TYPE = 3;

    private CoCoreFunctionInterface mCoreInterface;
    /**
     * Info of the animation being edited; clicks change it in place and then the whole record is
     * sent back to the engine.
     */
    private EV.SLIDE_ANIMATION_INFO mAnimationInfo;
    private ArrayList<String> mGroupList;
    /**
     * Row into the item tables, set by initAnimationInfo from the animation type; it stays 0 for
     * any type that method does not list.
     */
    private int mIndex;
    
    public UiAnimationOptionFragment(FragmentActivity faActivity, RibbonCommandEvent ribbonCommandEvent) {
        super(ribbonCommandEvent, faActivity);
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        // The list count is used as the item index here and again when onGridItemClick writes
        // back, so both touch the same animation.
        int nItemIndex = mCoreInterface.getSlideAnimationList_Count();
        mAnimationInfo = mCoreInterface.getAnimationInfo(nItemIndex);
        // Must follow the assignment of mAnimationInfo, because it switches on that object's
        // animation type.
        initAnimationInfo();
    }

    @Override
    public String getTitleString(Activity activity) {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selfView = super.onCreateView(inflater, container, savedInstanceState);
        // mItemMinimumHeight is assigned after the base view is built and before onViewCreated
        // runs, so the value is in place for that call.
        mItemMinimumHeight = (int)mActivity.getResources().getDimension(R.dimen.common_gridview_item_minimun_height);
        super.onViewCreated(selfView, savedInstanceState);
        return selfView;
    }
     
    @Override
    protected ArrayList<String> getGroupTitleStringList() {
        // Builds a new list on every call and reads selfView, so it needs onCreateView to have
        // run; expandGroup uses the size of this list.
        mGroupList = new ArrayList<String>();
        
        // Type 7, type 17, and type 12 with preset 1 get two headers; every other case gets one
        // empty header, which gives a single untitled group.
        if(mAnimationInfo.nAnimationType == 7 ){
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_shape_01));
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_shape_02));
        }else if(mAnimationInfo.nAnimationType == 17){
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_shape_01));
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_value_option));
        }else if(mAnimationInfo.nAnimationType == 12 
                && mAnimationInfo.nPresetType == 1){
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_shape_01));
            mGroupList.add(selfView.getContext().getString(R.string.slide_ani_value_option));
        }else{
            mGroupList.add("");
        }
        
        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int groupPosition) {
        // Column 2 of a table row holds the drawable array for group 0 and column 3 the one for
        // group 1, while the option-ID row is shared by both groups.
        int nDrawableResId = 0;
        // If the preset matches none of the three codes, this stays empty and nDrawableResId stays
        // 0.
        int [] effectOptionType = new int[0];  
        
        if( mAnimationInfo.nPresetType == EMPHASIS_TYPE){
            if( groupPosition == 0){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Emphasis_Table[mIndex][2];
            } else if( groupPosition == 1){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Emphasis_Table[mIndex][3];
            }
            effectOptionType = UiObjectAnimationItemtable.mAnimation_Empha_option_type_Table[mIndex];
            
        } else if( mAnimationInfo.nPresetType == ENTRANCE_TYPE){
            if( groupPosition == 0){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Entrance_Table[mIndex][2];
            } else if( groupPosition == 1){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Entrance_Table[mIndex][3];
            }
            effectOptionType = UiObjectAnimationItemtable.mAnimation_entrance_option_type_Table[mIndex];
            
        } else if( mAnimationInfo.nPresetType == EXIT_TYPE){
            if( groupPosition == 0){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Exit_Table[mIndex][2];
            } else if( groupPosition == 1){
                nDrawableResId = UiObjectAnimationItemtable.mObject_Animation_Entrance_Table[mIndex][3];
            }
            effectOptionType = UiObjectAnimationItemtable.mAnimation_exit_option_type_Table[mIndex];
        } 
        
        ArrayList<GridItem> retArray;
        
        // Groups 0 and 1 are built in the same way; any other position yields null.
        switch(groupPosition) {
            case 0:
                retArray = makeOptionItemArray(nDrawableResId, effectOptionType, groupPosition);
                break;
            case 1:
                retArray = makeOptionItemArray(nDrawableResId, effectOptionType, groupPosition);
                break;
            default:
                retArray = null;
                break;
        }
        return retArray;
    }
    
    /**
     * Makes one GridItem per entry of the typed array nDrawbleResId, pairing drawable i with
     * option ID effectOptionId[nArrayIndex+i] and checking the item whose ID matches the value
     * this group edits.
     */
    private ArrayList<GridItem> makeOptionItemArray(int nDrawbleResId, int[] effectOptionId, int nGroupIndex) {
        ArrayList<GridItem> arrayList = new ArrayList<GridItem>();
        // obtainTypedArray needs nDrawbleResId to name an array resource, so the drawable chosen
        // by getItemArrayAtIndex must be one.
        TypedArray imagesTypedArray = selfView.getContext().getResources().obtainTypedArray(nDrawbleResId);
        boolean [] check = null;
        int nEffectOptionType = 0;
        int nArrayIndex = 0;
        // Once groups exist in allItemList, nArrayIndex is set to the size of the earlier group,
        // so a later group reads its IDs after that group's IDs; e.g. if group 0 holds 2 items,
        // item i of group 1 uses effectOptionId[2+i].
        if(allItemList.size() > 0){
            nArrayIndex = (allItemList.get(nGroupIndex-1)).size();
        }
        
        // For entrance and exit presets, the value to match is the direction type, except for the
        // shape type in group 1 of type 7, spokes for type 8 and the vanishing point for type 11.
        if( mAnimationInfo.nPresetType == ENTRANCE_TYPE || mAnimationInfo.nPresetType == EXIT_TYPE ) {
            if( mAnimationInfo.nAnimationType == 7 ) {
                if( nGroupIndex == 0 ) nEffectOptionType = mAnimationInfo.nDirectionType;
                else if( nGroupIndex == 1 ) nEffectOptionType = mAnimationInfo.nShapesType;
            } else if( mAnimationInfo.nAnimationType == 8 ) {
                nEffectOptionType = mAnimationInfo.nSpokesType;
            } else if( mAnimationInfo.nAnimationType == 11 ) {
                nEffectOptionType = mAnimationInfo.nVanishingPointType;
            } else {
                nEffectOptionType = mAnimationInfo.nDirectionType;
            }
            
        } else if( mAnimationInfo.nPresetType == EMPHASIS_TYPE ) {
            // Group 0 of types 12 and 17 returns early with its own check pattern instead of
            // matching option IDs.
            if( mAnimationInfo.nAnimationType == 12 ) {
                if( nGroupIndex == 0 ) {
                    // A positive angle checks the first direction, otherwise the second
                    check = new boolean[2];
                    if( mAnimationInfo.nAngle > 0 ) {
                        check[0] = true;
                        check[1] = false;
                    } else {
                        check[0] = false;
                        check[1] = true;
                    }
                    // Drawable i takes check[i], so the typed array here must have at most 2
                    // entries or the lookup runs past the array.
                    for( int i = 0; i < imagesTypedArray.length(); i ++ ) {
                        int nSubDrawableResId = imagesTypedArray.getResourceId(i, android.R.color.transparent);
                        arrayList.add(new AnimationGridItem(nSubDrawableResId, effectOptionId[nArrayIndex+i], check[i]));
                    } 
                    return arrayList;
                } else if( nGroupIndex == 1 ) {
                    nEffectOptionType = mAnimationInfo.nAngle;
                }
            } else if( mAnimationInfo.nAnimationType == 17 ) {
                if( nGroupIndex == 0 ) {
                    check = new boolean[3];
                    // Y at 100 checks the first item, X at 100 the second, and equal scales the
                    // third; e.g. X 150 and Y 100 check only the first. If none of these holds,
                    // all three stay false.
                    if( mAnimationInfo.nScaleY == 100 ) {
                        check[0] = true;
                        check[1] = false;
                        check[2] = false;
                    } else if( mAnimationInfo.nScaleX == 100 ) {
                        check[0] = false;
                        check[1] = true;
                        check[2] = false;
                        
                    } else if( mAnimationInfo.nScaleX == mAnimationInfo.nScaleY ) {
                        check[0] = false;
                        check[1] = false;
                        check[2] = true;
                    }
                    // The check array has 3 entries, so the typed array here must have at most 3.
                    for( int i = 0; i < imagesTypedArray.length(); i ++ ) {
                        int nSubDrawableResId = imagesTypedArray.getResourceId(i, android.R.color.transparent);
                        arrayList.add(new AnimationGridItem(nSubDrawableResId, effectOptionId[nArrayIndex+i], check[i]));
                    }
                    return arrayList;
                } else if( nGroupIndex == 1 ) {
                    // The value to match is the scale on the axis that is not 100, or the shared
                    // value when both axes are equal; e.g. X 100 and Y 250 match 250.
                    if( mAnimationInfo.nScaleY == 100 ) {
                        nEffectOptionType = mAnimationInfo.nScaleX;
                    } else if( mAnimationInfo.nScaleX == 100 ) {
                        nEffectOptionType = mAnimationInfo.nScaleY;
                    } else if( mAnimationInfo.nScaleX == mAnimationInfo.nScaleY ) {
                        nEffectOptionType = mAnimationInfo.nScaleY;
                    }    
                } 
            } else if( mAnimationInfo.nAnimationType == 21 ) {
                // Type 21 matches on transparency; other emphasis types keep 0 as the value to
                // match.
                nEffectOptionType = mAnimationInfo.nTransparency;
            }
        }
        
        // An item is checked when its option ID equals nEffectOptionType; with no match, every
        // item is left unchecked.
        for( int i = 0; i < imagesTypedArray.length(); i ++ ) {
            int nSubDrawableResId = imagesTypedArray.getResourceId(i, android.R.color.transparent);
            if( nEffectOptionType == effectOptionId[nArrayIndex+i] ) {
                arrayList.add(new AnimationGridItem(nSubDrawableResId, effectOptionId[nArrayIndex+i], true));
            } else {
                arrayList.add(new AnimationGridItem(nSubDrawableResId, effectOptionId[nArrayIndex+i], false));
            }
        }

        return arrayList;
    }
    
    /**
     * Grid item that also carries the option ID onGridItemClick writes to the engine.
     */
    private class AnimationGridItem extends GridItem {
        private int mEffectOptionType;
        
        public AnimationGridItem(int subDrawableArrId, int nEffectOptionType, boolean bChecked) {
            super(subDrawableArrId, bChecked);
            this.mEffectOptionType = nEffectOptionType;
        }
    }

    @Override
    protected int getColumnCount() {
        // Column count for each animation type; unlisted types, and type 12 with a preset other
        // than 1, get 0.
        int nColumnCount = 0;
        
        switch( mAnimationInfo.nAnimationType ) {
            case 3:
            case 8:
            case 34:
                nColumnCount = 6;
                break;
            
            case 4:
            case 9:
            case 11:
            case 35:
                nColumnCount = 2;
                break;
                
            case 5:
            case 6:
            case 7:
            case 17:
            case 21:
                nColumnCount = 4;
                break;
                
            case 12:
                if( mAnimationInfo.nPresetType == 1 ) {
                    nColumnCount = 4;
                }
                break;
        }
        
        return nColumnCount;
    }

    @Override
    protected void onGridItemClick(int nGroupIndex, int nChildIndex, GridItem item) {
        // The clicked item's option ID is the value stored in whichever field this animation type
        // edits.
        int nOptionType = ((AnimationGridItem)item).mEffectOptionType;
    
        // These types store the clicked option as the direction.
        if( mAnimationInfo.nAnimationType == 3 ||
                mAnimationInfo.nAnimationType == 4 ||
                mAnimationInfo.nAnimationType == 5 ||
                mAnimationInfo.nAnimationType == 6 ||
                mAnimationInfo.nAnimationType == 9 ||
                mAnimationInfo.nAnimationType == 34 ||
                mAnimationInfo.nAnimationType == 35 ) {
            mAnimationInfo.nDirectionType = nOptionType;
            
        } else if( mAnimationInfo.nAnimationType == 7 ) {
            if( nGroupIndex == 0 ) {
                // In group 0 of type 7, the ID is read from allItemList by group and child index
                // rather than from the item passed in.
                mAnimationInfo.nDirectionType = ((AnimationGridItem)allItemList.get(nGroupIndex).get(nChildIndex)).mEffectOptionType;
            } else {
                mAnimationInfo.nShapesType = nOptionType;
            }
            
        } else if( mAnimationInfo.nAnimationType == 8 ) {
            mAnimationInfo.nSpokesType = nOptionType;
            
        } else if( mAnimationInfo.nAnimationType == 12 ) {
            // The sign of nAngle holds the rotation direction
            if( mAnimationInfo.nPresetType == 1 && nGroupIndex == 0 ) {
                // Child 0 leaves the angle positive and child 1 leaves it negative, with the
                // magnitude kept; e.g. nAngle -90 with child 0 becomes 90.
                if( nChildIndex == 0 ) {
                    if( mAnimationInfo.nAngle > 0 ) {
                        mAnimationInfo.nAngle *= 1;
                    } else {
                        mAnimationInfo.nAngle *= -1;
                    }
                } else {
                    if( mAnimationInfo.nAngle > 0 ) {
                        mAnimationInfo.nAngle *= -1;
                    } else {
                        mAnimationInfo.nAngle *= 1;
                    }
                }
                
            } else if( mAnimationInfo.nPresetType == 1 && nGroupIndex == 1 ) {
                // Group 1 sets the magnitude from the option and keeps the current sign; e.g.
                // nAngle -45 with option 90 gives -90.
                if( mAnimationInfo.nAngle < 0 ) {
                    mAnimationInfo.nAngle = nOptionType * -1;
                } else {
                    mAnimationInfo.nAngle = nOptionType;
                }
            }

        } else if( mAnimationInfo.nAnimationType == 17 ) {
            if( nGroupIndex == 0 ) {
                // Children 0 and 1 swap X and Y when the other direction is current, which moves
                // the 100 between the axes. Child 2
                // copies the scaled axis onto the 100 axis so both are equal.
                if( ( nChildIndex == 0 && mAnimationInfo.nScaleY != 100 )
                        || ( nChildIndex == 1 && mAnimationInfo.nScaleY == 100 ) ) {
                    int nTemp = mAnimationInfo.nScaleX;
                    mAnimationInfo.nScaleX = mAnimationInfo.nScaleY;
                    mAnimationInfo.nScaleY = nTemp;
                } else if( nChildIndex == 2 ) {
                    if( mAnimationInfo.nScaleX == 100 ) {
                        mAnimationInfo.nScaleX = mAnimationInfo.nScaleY;
                    } else if( mAnimationInfo.nScaleY == 100 ) {
                        mAnimationInfo.nScaleY = mAnimationInfo.nScaleX;
                    }
                }
                
            } else if( nGroupIndex == 1 ) {
                // Group 1 writes the option to the axis that is not 100, or to both axes when they
                // are equal.
                if( mAnimationInfo.nScaleY == 100 ) {
                    mAnimationInfo.nScaleX = nOptionType;    
                } else if( mAnimationInfo.nScaleX == 100 ) {
                    mAnimationInfo.nScaleY = nOptionType;
                } else if( mAnimationInfo.nScaleX == mAnimationInfo.nScaleY ) {
                    mAnimationInfo.nScaleY = nOptionType;
                    mAnimationInfo.nScaleX = nOptionType;
                }
            }
        
        } else if( mAnimationInfo.nAnimationType == 21 ) {
            mAnimationInfo.nTransparency = nOptionType;
            
        } else if( mAnimationInfo.nAnimationType == 11 ) {
            mAnimationInfo.nVanishingPointType = nOptionType;
        }
        
        // Every field is sent, so fields not edited here keep the values getAnimationInfo
        // returned; the color is narrowed to int.
        mCoreInterface.setSlideAnimation(mCoreInterface.getSlideAnimationList_Count(),
                mAnimationInfo.nAnimationType, mAnimationInfo.nDirectionType,
                mAnimationInfo.nShapesType, mAnimationInfo.nSpokesType,
                mAnimationInfo.nVanishingPointType, mAnimationInfo.nPresetType,
                mAnimationInfo.nTriggerType, mAnimationInfo.nDuration,
                mAnimationInfo.nDelay, (int)mAnimationInfo.nColorinfo.nColor,
                mAnimationInfo.nTransparency, mAnimationInfo.nScaleX, mAnimationInfo.nScaleY, mAnimationInfo.nAngle);          
        // The popup closes after each click, so one selection is applied per opening.
        UiNavigationController.getInstance().dismiss();
    }
    
    private void initAnimationInfo() {
        // Types 3 and 34 share a row, as do 4 and 35; types not listed leave mIndex at 0.
        switch( mAnimationInfo.nAnimationType ) {
            case 3:
            case 34:
                mIndex = 2; 
                break;
            case 4:
            case 35:
                mIndex = 3; 
                break;
            case 5: 
                mIndex = 4; 
                break;
            case 6: 
                mIndex = 5;  
                break;
            case 7: 
                mIndex = 6; 
                break;
            case 8: 
                mIndex = 7;  
                break;
            case 9: 
                mIndex = 8;  
                break;
            case 11: 
                mIndex = 10; 
                break;
            case 12: 
                mIndex = 3;
                break;
            case 17: 
                mIndex = 4;  
                break;
            case 21: 
                mIndex = 8;
                break;
        }
    }
    
    /**
     * Expands each group counted by getGroupTitleStringList; expandableListView and selfView must
     * already exist, so this runs after onCreateView.
     */
    public void expandGroup() {
        for (int i = 0; i < getGroupTitleStringList().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }
}
