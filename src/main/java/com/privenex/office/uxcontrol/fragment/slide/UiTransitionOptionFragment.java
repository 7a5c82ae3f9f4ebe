/*
 * Shows the sub-options of the current slide's transition effect as a grid of icons, and writes
 * the one the user picks back through the core interface. getSlideTransitionInfo copies the page's
 * six transition values into fields. onCreateView uses the effect type to find the effect's row in
 * one of three effect tables and fills the option adapter from that row's sub-icon array. onStart
 * then checks the cell matching the stored option type. A click turns the cell's icon into an
 * option type, stores it with the other five values, starts the preview and dismisses the popup on
 * a later message. getPopupFragmentWidthFromChild and isEnable read the page's info themselves, so
 * they work before the view exists.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.slide.animation.UiAnimationViewAdater;
import com.privenex.office.uxcontrol.uicontrol.slide.animation.UiPageAnimationItemTable;

import java.util.ArrayList;

/**
 * 페이지 전환 효과 옵션 Layout
 */
public class UiTransitionOptionFragment extends UiCommonBaseFragment implements OnItemClickListener {

    /**
     * Widths for effects with two to five options; each step adds 56 to fit one more column, so 3
     * options give 192.
     */
    private static final int POPUP_WIDTH_136 = 136;
    private static final int POPUP_WIDTH_192 = 192;
    private static final int POPUP_WIDTH_248 = 248;
    private static final int POPUP_WIDTH_304 = 304;

    private View mView;
    private GridView mOptionGridView;
    /**
     * When true, setApplyEffect passes APPLY_ALL_PAGES as the page index instead of the current
     * page's index.
     */
    private boolean m_bApplyAllPages = false;
    private static final int APPLY_ALL_PAGES = 0;

    private CoCoreFunctionInterface mCoreInterface;
    
    /**
     * Only mOptionGridAdapter is attached to the grid; onCreateView reads a single item from one
     * of the three effect adapters to find the option array.
     */
    private PageAnimationGridAdapter mSubtleEffectGridAdapter;
    private PageAnimationGridAdapter mExcitingEffectGridAdapter;
    private PageAnimationGridAdapter mDynamicGridAdapter;
    private PageAnimationOptionGridAdapter mOptionGridAdapter;

    /**
     * Filled by getSlideTransitionInfo. When an option is clicked, all six values are written
     * back, and only mOptionType has changed.
     */
    private int mEffectType = 0;
    private int mOptionType = 0;

    private int mDuration = 0;

    private int mIsAdvClick = 0;
    private int mIsAdvTime = 0;
    private int mAdvTime = 0;

    /**
     * Column count for the option grid: the number of options for the effect, capped at 6.
     */
    private int mNumColumns;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        mView = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
        mOptionGridView = (GridView) mView.findViewById(R.id.fragment_gridview);
        mOptionGridView.setOnItemClickListener(this);
        mSubtleEffectGridAdapter = new PageAnimationGridAdapter(getActivity(), UiPageAnimationItemTable.mTransition_resource_Table);
        mExcitingEffectGridAdapter = new PageAnimationGridAdapter(getActivity(), UiPageAnimationItemTable.mTransition_exciting_resource_Table);
        mDynamicGridAdapter = new PageAnimationGridAdapter(getActivity(), UiPageAnimationItemTable.mTransition_dynamic_resource_Table);
        mOptionGridAdapter = new PageAnimationOptionGridAdapter(getActivity());
        
        // Must run before setNumColumns and the range checks below, since both use the fields it
        // fills.
        getSlideTransitionInfo();

        mOptionGridView.setNumColumns(mNumColumns);
        // Placeholder with array id 0. It is kept when the effect type is outside 1..34 (for
        // example 0), so makeOptionItemList leaves the option list empty.
        AnimationGridItem oItem = new AnimationGridItem(null, 0);
		// Effect types are numbered across the three tables. The subtle table is indexed by the
		// type itself; the others by the type minus the count before them. For example, type 15
		// gives exciting item 4 and type 30 gives dynamic item 3.
		if (mEffectType >= 1 && mEffectType <= 11) {
			oItem = mSubtleEffectGridAdapter.getItem(mEffectType);
		} else if (mEffectType >= 12 && mEffectType <= 27) {
			oItem = mExcitingEffectGridAdapter.getItem(mEffectType - 11);
		} else if (mEffectType >= 28 && mEffectType <= 34) {
			oItem = mDynamicGridAdapter.getItem(mEffectType - 27);
		}
		mOptionGridAdapter.makeOptionItemList(oItem);
        mOptionGridView.setAdapter(mOptionGridAdapter);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The option type table row lists the effect's option types in grid order, so the index of
        // the first entry equal to mOptionType is the cell to check. If none matches, no cell is
        // checked.
        for ( int i=0; i<UiPageAnimationItemTable.mTransition_option_type_Table[mEffectType].length; i++ ) {
            if ( UiPageAnimationItemTable.mTransition_option_type_Table[mEffectType][i] == mOptionType ) {
                mOptionGridView.setItemChecked(i, true);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of the option adapter are AnimationSpinnerItem; their sub-icon resource id is the
        // key PAGE_ANIMATION_OPTION_TYPE_MAP turns into an option type.
        UiAnimationViewAdater.AnimationSpinnerItem oItem = (UiAnimationViewAdater.AnimationSpinnerItem) parent.getAdapter().getItem(position);
        mOptionType = UiPageAnimationItemTable.PAGE_ANIMATION_OPTION_TYPE_MAP.get(oItem.oSubAnimationIconResId);
        // Writes the new option with the advance time read when the view was created.
        setApplyEffect(mAdvTime);

        // The cast requires the hosting activity to be UxSlideEditorActivity.
        UxSlideEditorActivity activity = (UxSlideEditorActivity) getActivity();
        activity.startPreviewActivity();

        /*
         * 동작 확정 후 Handler의 Post기능을 이용하여 PopUp을 Dismiss 한다.
         */

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // slidePreview는 보여주고 Option메뉴들은 사라져야하니..
                UiNavigationController.getInstance().dismiss();
            }
        });

    }


    /***********************************************************************************
     * Page Animation OPTION Grid Item static 객체
     ***********************************************************************************/
    private static class AnimationGridItem {
        /**
         * Effect icon, reused as the main icon of every option item built from this entry.
         */
        public Drawable oAnimationIcon;
        /**
         * Resource id of the typed array holding the effect's option icons; 0 means the effect has
         * no options.
         */
        public int subDrawableArrId;

        public AnimationGridItem(Drawable oIcon, int arrId) {
            oAnimationIcon = oIcon;
            subDrawableArrId = arrId;
        }
    }

    /**
     * Builds one AnimationGridItem per row of an effect resource table; getView draws the effect
     * icon in a checkable cell.
     */
    private class PageAnimationGridAdapter extends BaseAdapter {
        ArrayList<AnimationGridItem> m_oItemList = new ArrayList<AnimationGridItem>();
        Activity m_oActivity;

        public PageAnimationGridAdapter(Activity a_oActivity, int[][] a_nArraytable) {
            m_oActivity = a_oActivity;
            // Each row holds icon, name string, sub-icon array and sub-title array resource ids in
            // columns 0 to 3. Only the icon and the sub-icon array id are stored.
            for (int i = 0; i < a_nArraytable.length; i++) {
                Drawable oIconDrawable = m_oActivity.getResources().getDrawable(a_nArraytable[i][0]);
                String strName = m_oActivity.getResources().getString(a_nArraytable[i][1]);
                int arrsubIconID = a_nArraytable[i][2];
                int arrsubTitleID = a_nArraytable[i][3];
                m_oItemList.add(new AnimationGridItem(oIconDrawable, arrsubIconID));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckableLinearLayout view = (CheckableLinearLayout) convertView;
            AnimationGridItem oItem = m_oItemList.get(position);
            // A recycled convertView keeps its old image, so the image, visibility and background
            // are set again on every call.
            if ( view == null ) {
                view = (CheckableLinearLayout) LayoutInflater.from(m_oActivity).inflate(R.layout.custorm_widget_page_animation_griditem, parent, false);
            }
            ImageView oView = (ImageView) view.findViewById(R.id.image);
            oView.setImageDrawable(oItem.oAnimationIcon);
            oView.setVisibility(View.VISIBLE);
            setViewBackground(view, CommonControl.getCommonCheckBackground());
            
            return view;
        }

        @Override
        public int getCount() {
            return m_oItemList.size();
        }

        @Override
    	public AnimationGridItem getItem(int position) {
        	return m_oItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holds the option cells of the current effect; the list starts empty and is filled only by
     * makeOptionItemList.
     */
    private class PageAnimationOptionGridAdapter extends BaseAdapter {
        ArrayList<UiAnimationViewAdater.AnimationSpinnerItem> m_oItemList = new ArrayList<UiAnimationViewAdater.AnimationSpinnerItem>();
        Activity m_oActivity;

        public PageAnimationOptionGridAdapter(Activity a_oActivity) {
            m_oActivity = a_oActivity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckableLinearLayout view = (CheckableLinearLayout) convertView;
            UiAnimationViewAdater.AnimationSpinnerItem oItem = m_oItemList.get(position);
            if ( view == null ) {
                view = (CheckableLinearLayout) LayoutInflater.from(m_oActivity).inflate(R.layout.common_gridview_item, parent, false);
            }
            ImageView oView = (ImageView) view.findViewById(R.id.image);
            // The icon is built from the resource id through getEnableStateDrawable, not from the
            // drawable loaded in makeOptionItemList.
            oView.setImageDrawable(CommonControl.getEnableStateDrawable(m_oActivity, oItem.oSubAnimationIconResId));
            setViewBackground(view, CommonControl.getCommonCheckBackground());
            
            return view;
        }

        @Override
        public int getCount() {
            return m_oItemList.size();
        }

        @Override
    	public Object getItem(int position) {
        	return m_oItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void clearOptionList() {
            m_oItemList.clear();
        }

        public void makeOptionItemList(AnimationGridItem oItem) {
            /*
             * static Class Array objects 도 파서 OptionItemList를 만든다.
             */
            m_oItemList.clear();

            // Array id 0 marks an effect without options, leaving the list empty after the clear
            // above.
            if (oItem.subDrawableArrId != 0) {
                TypedArray arr = m_oActivity.getResources().obtainTypedArray( oItem.subDrawableArrId);
                Drawable[] subIconDrawable = new Drawable[arr.length()];
                int[] subIconDrawableId = new int[arr.length()];
                int i;
                for (i = 0; i < arr.length(); i++) {
                    subIconDrawableId[i] = arr.getResourceId(i, 0);
                    // Ids 0 and 1 load no drawable, so that entry's sub-icon stays null. It still
                    // becomes an item below, so the list has one item per array entry.
                    if (subIconDrawableId[i] != 1 && subIconDrawableId[i] != 0) {
                        subIconDrawable[i] = m_oActivity.getResources().getDrawable(subIconDrawableId[i]);
                    }
                }
                for (i = 0; i < subIconDrawable.length; i++) {
                    m_oItemList.add(new UiAnimationViewAdater.AnimationSpinnerItem(oItem.oAnimationIcon, subIconDrawable[i], subIconDrawableId[i]));
                }
            }
        }
    }

    private void getSlideTransitionInfo() {
        // Fetched lazily because getPopupFragmentWidthFromChild and isEnable can call this path
        // before onCreateView.
        if (mCoreInterface == null) {
            mCoreInterface = CoCoreFunctionInterface.getInstance();
        }
        EV.SLIDE_TRANSITION_INFO data = mCoreInterface.getSlideShowEffect(mCoreInterface.getCurrentPageIndex());
        mEffectType = data.nEffectType;
        mOptionType = data.nOptionType;
        mIsAdvClick = data.bAdvClick;
        mDuration = data.nDuration;
        mIsAdvTime = data.bAdvTime;
        mAdvTime = data.nAdvTime;
        
        // For example, an effect with 8 options gets 6 columns, laid out in two rows.
        mNumColumns = UiPageAnimationItemTable.mTransition_option_type_Table[mEffectType].length;
        if ( mNumColumns > 6 ) 
        	mNumColumns = 6;
    }
    
    private void setApplyEffect(int aAdvTime) {
		if (m_bApplyAllPages) {
			mCoreInterface.setSlideShowEffect(APPLY_ALL_PAGES, mEffectType, mOptionType,
					mDuration, mIsAdvClick, mIsAdvTime, aAdvTime);
		} else {
			mCoreInterface.setSlideShowEffect(mCoreInterface.getCurrentPageIndex(), mEffectType, mOptionType,
					mDuration, mIsAdvClick, mIsAdvTime, aAdvTime);
		}
    }

	@Override
	protected int getPopupFragmentWidthFromChild() {
        // Reads the page's info again instead of relying on onCreateView, since the width is asked
        // for separately.
        getSlideTransitionInfo();

        int popupWidth = 0;
        // Widths grow by 56 per option from 2 to 5 options. 6 and 8 options take the full width,
        // and any other count, such as 1 or 7, leaves 0.
        switch ( UiPageAnimationItemTable.mTransition_option_type_Table[mEffectType].length )
        {
        case 2:
        	popupWidth = POPUP_WIDTH_136;
        	break;
        case 3:
        	popupWidth = POPUP_WIDTH_192;
        	break;
        case 4:
        	popupWidth = POPUP_WIDTH_248;
        	break;
        case 5:
        	popupWidth = POPUP_WIDTH_304;
        	break;
        case 6:
        case 8:
        	popupWidth = WindowManager.LayoutParams.MATCH_PARENT;
        	break;
        }
        
		return popupWidth;
	}

	@Override
	public String getTitleString(final Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_ribbon_unit_name_effect_option);
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
        if (mCoreInterface == null) {
            mCoreInterface = CoCoreFunctionInterface.getInstance();
        }
    	EV.SLIDE_TRANSITION_INFO data = mCoreInterface.getSlideShowEffect(mCoreInterface.getCurrentPageIndex());
        // Reads the current page fresh each call. Effect types 0, 11, 12 and 17 disable this
        // popup; every other value enables it, including types outside the table ranges.
        if ( data.nEffectType == 0 || data.nEffectType == 11 || data.nEffectType == 12 || data.nEffectType == 17 )
        	return false;
        else
        	return true;
	}
}
