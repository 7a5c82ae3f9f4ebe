/*
 * Hosts the effect-option popup for the slide animation found at the engine's animation list count
 * index. onCreateView shows a color palette for types 15, 22, 24 and 25 and sends each picked
 * color to the engine; for other types it creates a UiAnimationOptionFragment and uses that
 * fragment's view, and onResume then expands its groups. The popup width follows the number of
 * options for the animation type. isEnable turns the command off when the object handler reports
 * base type 0, or when the type has no options and is not a palette type. Several methods reload
 * mAnimationInfo from the engine before reading it.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

public class UiAnimationOptionManager extends UiCommonBaseFragment {
    /**
     * Widths for 2 to 5 options, growing by 56 for each extra option (136, 192, 248, 304).
     */
    private static final int POPUP_WIDTH_136 = 136;
    private static final int POPUP_WIDTH_192 = 192;
    private static final int POPUP_WIDTH_248 = 248;
    private static final int POPUP_WIDTH_304 = 304;
    
    private CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    /**
     * Assigned only on the grid path; it stays null when the palette is shown, so onResume does
     * not try to expand groups.
     */
    private UiAnimationOptionFragment mAnimationOptionFragment;

    /**
     * Reloaded in onCreateView, getPopupFragmentWidthFromChild and getNumOfOptions; isEnable reads
     * the copy that getNumOfOptions has just loaded.
     */
    private EV.SLIDE_ANIMATION_INFO mAnimationInfo;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int nItemIndex = mCoreInterface.getSlideAnimationList_Count();
        mAnimationInfo = mCoreInterface.getAnimationInfo(nItemIndex);

        View view ;
        // These animation types are configured through a color palette
        if( mAnimationInfo.nAnimationType == 15 || 
                mAnimationInfo.nAnimationType == 22 || 
                mAnimationInfo.nAnimationType == 24 || 
                mAnimationInfo.nAnimationType == 25 ) {
            // Only the view built by the anonymous palette's onCreateView is kept; the palette
            // object itself is not stored.
            view = new UiColorPaletteFragment(getActivity()) {
                
                @Override
                protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
                }

                @Override
                protected void onColorChanged(UiColorPaletteView view, final int argb, int position) {
                    // A color change is written using the animation list count as its index, the
                    // same index the grid path uses.
                    mCoreInterface.setSlideAnimation(mCoreInterface.getSlideAnimationList_Count(),
                            UiAnimationOptionManager.this.mAnimationInfo.nAnimationType,
                            UiAnimationOptionManager.this.mAnimationInfo.nDirectionType,
                            UiAnimationOptionManager.this.mAnimationInfo.nShapesType,
                            UiAnimationOptionManager.this.mAnimationInfo.nSpokesType,
                            UiAnimationOptionManager.this.mAnimationInfo.nVanishingPointType,
                            UiAnimationOptionManager.this.mAnimationInfo.nPresetType,
                            UiAnimationOptionManager.this.mAnimationInfo.nTriggerType,
                            UiAnimationOptionManager.this.mAnimationInfo.nDuration, 
                            UiAnimationOptionManager.this.mAnimationInfo.nDelay, argb,
                            UiAnimationOptionManager.this.mAnimationInfo.nTransparency,
                            UiAnimationOptionManager.this.mAnimationInfo.nScaleX,
                            UiAnimationOptionManager.this.mAnimationInfo.nScaleY,
                            UiAnimationOptionManager.this.mAnimationInfo.nAngle);
                }

                @Override
                protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
                }

                @Override
                protected int getColorFromEngine() {
                    return 0;
                }

                @Override
                public String getTitleString(Activity activity) {
                    return "";
                }

                @Override
                public UDM.preferenceColor getPreferenceColor() {
                    return UDM.preferenceColor.SLIDE_ANIMATION_COLORS;
                }

                @Override
                protected int getPopupFragmentWidthFromChild() {
                    // The palette fills the popup width, which matches the MATCH_PARENT this
                    // manager returns for palette types.
                    return ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }.onCreateView(inflater, container, savedInstanceState);
        } else {
            // The child fragment is constructed directly rather than added as a fragment, and only
            // its view is placed in this popup.
            mAnimationOptionFragment = new UiAnimationOptionFragment(getActivity(), mRibbonCommandEvent);
            view = mAnimationOptionFragment.onCreateView(inflater, container, savedInstanceState);
        }
       
 
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if( mAnimationOptionFragment != null ) {
            // Expansion waits until onResume, when the child's expandable list has been created in
            // onCreateView.
            mAnimationOptionFragment.expandGroup();
        }
    }
    
    @Override
    protected int getPopupFragmentWidthFromChild() {
        int nRetWidth = 0;
        
        int nItemIndex = mCoreInterface.getSlideAnimationList_Count();
        mAnimationInfo = mCoreInterface.getAnimationInfo(nItemIndex);
        
        if( mAnimationInfo.nAnimationType == 15 || 
                mAnimationInfo.nAnimationType == 22 || 
                mAnimationInfo.nAnimationType == 24 || 
                mAnimationInfo.nAnimationType == 25 ) {
            nRetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Example: type 8 has 5 options, which gives 304; 6 to 8 options fill the width, and 0
            // or any other count leaves the width at 0.
            switch( getNumOfOptions() ) {
                case 2: nRetWidth = POPUP_WIDTH_136; break;
                case 3: nRetWidth = POPUP_WIDTH_192; break;
                case 4: nRetWidth = POPUP_WIDTH_248; break;
                case 5: nRetWidth = POPUP_WIDTH_304; break;
                case 6:
                case 7:
                case 8:
                    nRetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
            }
        }
        
        return nRetWidth;
    }
    
    /**
     * Option counts differ from the fragment's column counts for types 3, 34 and 8 (8 and 5
     * options against 6 columns), so the width follows options, not columns.
     */
    private int getNumOfOptions() {
        int nRetNum = 0;
        
        int nItemIndex = mCoreInterface.getSlideAnimationList_Count();
        mAnimationInfo = mCoreInterface.getAnimationInfo(nItemIndex);
        
        switch( mAnimationInfo.nAnimationType ) {                 
            case 3:
            case 34:
                nRetNum = 8;
                break;
            
            case 4:
            case 9:
            case 11:
            case 35:
                nRetNum = 2;
                break;
                
            case 5:
            case 6:
            case 7:
            case 17:
            case 21:
                nRetNum = 4;
                break;
                
            case 8:
                nRetNum = 5;
                break;
                
            case 12:
                if( mAnimationInfo.nPresetType == 1 ) {
                    nRetNum = 4;
                } else {
                    nRetNum = 0;
                }
                break;
        }
        return nRetNum;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_effect_option);
    }
    
    @Override
    public boolean isEnable(RibbonCommandEvent ribbonCommandEvent){
        // The cast requires the edit viewer to be a UxDocViewerBase.
        UxDocViewerBase docViewerBase = (UxDocViewerBase)CommonContext.getEditViewer();
        
        boolean isEnable = true;
        
        if( docViewerBase.getObjectHandler().getObjectBaseType() == 0) {
            isEnable = false;
        } else if( getNumOfOptions() == 0 ) {
            if( mAnimationInfo.nAnimationType == 15 || 
                    mAnimationInfo.nAnimationType == 22 || 
                    mAnimationInfo.nAnimationType == 24 || 
                    mAnimationInfo.nAnimationType == 25 ) {
                isEnable = true; 
            } else {
                isEnable = false;   
            }
        }
        
        return isEnable;
    }
    
    @Override
    public boolean doNotAddScrollView() {
        return true;
    }
}
