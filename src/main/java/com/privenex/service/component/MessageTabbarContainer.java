/*
 * Shows a row of equal-width icon tabs, each of which can carry a count badge, and reports taps to
 * an OnTabbarListener. addTab appends TabButton children to an inner LinearLayout. Click and
 * long-click handlers call setCurrentItem and then notify the listener. Page scroll callbacks come
 * in through setPageScrollState and setCurrentPosition. While the scroll state is not idle,
 * selection changes keep the index but leave the visuals alone, and setCurrentPosition cross-fades
 * icon alpha between neighbouring tabs instead.
 */
package com.privenex.service.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class MessageTabbarContainer extends LinearLayout {

    private LinearLayout			mTabLayout;
    private Runnable				mTabSelector;

    public interface OnTabbarListener {
        void onTabChanged(int index);
        void onTabReselected(int index);
        void onTabLongPressed(int index);
    }

    private int mMaxTabWidth;
    /**
     * Holds -1 until a tab is chosen. setCurrentItem writes it before any listener call, so
     * listeners see the new index.
     */
    private int mSelectedTabIndex;

    OnTabbarListener mListener;

    // page scroll state; 0 is idle
    int mState = 0;
    /**
     * Icon alpha bounds. The chosen tab is fully opaque, and the others drop to 77 of 255, about
     * 30 percent.
     */
    static final int MAX_ALPHA = 255;
    static final int MIN_ALPHA = 77;



    public MessageTabbarContainer(Context context) {
        super(context);
        initialize();
    }

    public MessageTabbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MessageTabbarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initialize();
    }

    @TargetApi(21)
    public MessageTabbarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Tabs are children of mTabLayout rather than of this view, so child positions in mTabLayout
     * are the indices used by getTabButton, setCount, setCurrentPosition and the selection loops.
     */
    private void initialize() {
        setHorizontalScrollBarEnabled(false);
        mSelectedTabIndex = -1;

        mTabLayout = new LinearLayout(getContext());
        this.addView(mTabLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabbarListener(OnTabbarListener listener) {
        mListener = listener;
    }


    /**
     * oldSelected is read before setCurrentItem overwrites mSelectedTabIndex. Tapping the tab that
     * is already current gives onTabReselected, and any other tab gives onTabChanged with the new
     * index.
     */
    View.OnClickListener mTabClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            TabButton tabView = (TabButton)view;
            final int oldSelected = mSelectedTabIndex;
            final int newSelected = tabView.getIndex();
            MessageTabbarContainer.this.setCurrentItem(newSelected);

            if(mListener != null) {
                // 현재 해당 탭이 선택된 상태에서 다시 탭을 눌렀는지 확인.
                if(oldSelected==newSelected)
                    mListener.onTabReselected(newSelected);
                else
                    mListener.onTabChanged(mSelectedTabIndex);
            }
        }
    };

    /**
     * Selects the pressed tab and fires onTabChanged only if the selection moved, then always
     * fires onTabLongPressed. Returning true consumes the long press, so no click follows it.
     */
    View.OnLongClickListener mTabLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            TabButton tabView = (TabButton)view;
            final int oldSelected = mSelectedTabIndex;
            final int newSelected = tabView.getIndex();
            MessageTabbarContainer.this.setCurrentItem(newSelected);

            if(mListener != null) {
                if(oldSelected!=newSelected)
                    mListener.onTabChanged(newSelected);
                mListener.onTabLongPressed(mSelectedTabIndex);
            }

            return true;
        }
    };

    private static int BACKGROUND_RES = R.drawable.tab_indicator_ab;
    /**
     * The tab is appended at the end whatever index is given. Selection visuals compare the child
     * position with the selected index, while listeners receive the index given here, so the two
     * agree only when index equals the tab's position. A width of 0 with weight 1 splits the bar
     * evenly among all tabs.
     */
    public void addTab(int index, int icon_id) {
        TabButton tabView = new TabButton(getContext());
        tabView.setIndex(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setOnLongClickListener(mTabLongClickListener);
        tabView.setIcon(icon_id);
        tabView.setBackgroundColor(getBackgroundColor(getContext()));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1F;
        mTabLayout.addView(tabView, lp);
    }

    /**
     * Starts from blue and switches colour by the type of the hosting activity. The check is
     * instanceof on the context itself, so a context that merely wraps one of these activities
     * gets blue.
     */
    protected int getBackgroundColor(Context context) {
        int color = getResources().getColor(R.color.talk_plus_bg_blue);
        if(context instanceof UxSheetEditorActivity)
            color = getResources().getColor(R.color.talk_plus_bg_green);
        else if(context instanceof UxSlideEditorActivity)
            color = getResources().getColor(R.color.talk_plus_bg_orange);
        else if(context instanceof UxPdfViewerActivity)
            color = getResources().getColor(R.color.talk_plus_bg_red);

        return color;
    }

    /**
     * Applies to every current tab. Disabled views stop receiving click and long-click events, so
     * the listener goes quiet.
     */
    public void setTabItemEnabled(boolean bEnable) {
        int nSize = mTabLayout.getChildCount();
        for (int nIndex = 0 ; nIndex < nSize ; nIndex++) {
            View child = mTabLayout.getChildAt(nIndex);
            child.setEnabled(bEnable);
        }
    }

    public void notifyDataSetChanged() {
        requestLayout();
    }

    /**
     * On API 16 and later, the selected tab is shown by icon alpha. Older versions use the view's
     * selected state.
     */
    public void setCurrentItem(int item) {
        mSelectedTabIndex = item;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setSelectedAlpha(item);
        } else {
            setSelected(item);
        }
    }

    private void setSelected(int item) {
        // Skipped while a page scroll is in progress, so the fade drawn by setCurrentPosition is
        // not overwritten mid-swipe. mSelectedTabIndex is still updated by the caller.
        if (mState == 0) {
            final int tabCount = mTabLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                TabButton child = (TabButton)mTabLayout.getChildAt(i);
                final boolean isSelected = (i == item);
                child.setSelected(isSelected);
            }
        }
    }

    @TargetApi(16)
    private void setSelectedAlpha(int item) {
        if (mState == 0) {
            final int tabCount = mTabLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                TabButton child = (TabButton)mTabLayout.getChildAt(i);
                final boolean isSelected = (i == item);
                // Every tab is marked selected in this path, so only the alpha tells them apart.
                child.setSelected(true);
                child.setIconAlpha(isSelected ? MAX_ALPHA : MIN_ALPHA);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    public View getTabButton(int position) {
        return mTabLayout.getChildAt(position);
    }

    @TargetApi(16)
    public void setCurrentPosition(int position, float positionOffset) {

        // Needs a right-hand neighbour, and an offset of 0 means the page is settled. For example,
        // an offset of 0.5 gives (255-77)*0.5 = 89, so both tabs get alpha 166. At offsets near 1
        // the left icon approaches 77 and the right approaches 255.
        if (position + 1 < mTabLayout.getChildCount()  && positionOffset != 0.0f ) {
            TabButton button0 = (TabButton)mTabLayout.getChildAt(position);
            TabButton button1 = (TabButton)mTabLayout.getChildAt(position + 1);
            button0.setIconAlpha(MAX_ALPHA - (int)((MAX_ALPHA - MIN_ALPHA) * positionOffset));
            button1.setIconAlpha(MIN_ALPHA + (int) ((MAX_ALPHA - MIN_ALPHA) * positionOffset));
        }
    }

    /**
     * Any value other than 0 suspends the visual updates in setSelected and setSelectedAlpha until
     * 0 is set again.
     */
    public void setPageScrollState(int state) {
        mState = state;
    }

    /**
     * index must be an existing child position, and the child must be a TabButton.
     */
    public void setCount(int index, int count) {
        TabButton button = (TabButton)mTabLayout.getChildAt(index);
        button.setCount(count);
    }

    public class TabButton extends RelativeLayout {

        private ImageView		mIvIcon;
        private TextView        mTvCount;
        private int				mIndex;
        private int             mPrevCount;
        private int				mIconRes;
        private int				mBackRes;

        public TabButton(Context context) {
            super(context);

            mIndex = -1;
            mPrevCount = 0;
            mIconRes = 0;
            mBackRes = 0;

            // Inflates tab_button into this layout and looks up the icon and badge views by id.
            // Both must exist in that layout.
            LayoutInflater.from(getContext()).inflate(R.layout.tab_button, this, true);
            mIvIcon = (ImageView)findViewById(R.id.ivIcon);
            mTvCount = (TextView)findViewById(R.id.tvCount);
        }

        @Override
        public void onMeasure(int w, int h){
            super.onMeasure(w,h);
        }

        public void setIndex(int index){
            mIndex = index;
        }

        public int getIndex(){
            return mIndex;
        }

        /**
         * A resource id of 0 is ignored, so the earlier icon stays.
         */
        public void setIcon(int resID) {
            if(resID!=0) {
                mIconRes = resID;
                mIvIcon.setImageResource(mIconRes);
            }
        }

        public int getIcon(){
            return mIconRes;
        }

        public void setBackground(int resID) {
            if(resID!=0) {
                mBackRes = resID;
                this.setBackgroundResource(mBackRes);
            }
        }

        public int getBackgroundRes() {
            return mBackRes;
        }

        @TargetApi(16)
        public void setIconAlpha(int alpha) {
            mIvIcon.setImageAlpha(alpha);
        }

        /**
         * Values above 99 show "99+": 150 shows "99+" and 5 shows "5". The badge scales up only
         * when going from no count to a positive one. Dropping from a positive count to zero or
         * below scales it down and sets it GONE when the animation ends. Zero after zero does
         * nothing. mPrevCount is always updated, so the next call compares against this value.
         */
        public void setCount(int count) {

            if (count > 0) {
                mTvCount.setVisibility(VISIBLE);

                if (count > 99) { mTvCount.setText("99+"); }
                else { mTvCount.setText(count + ""); }

                // Show text view animation
                if (mPrevCount <= 0) {
                    // Set animation
                    Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_up);
                    // Set view animation
                    mTvCount.startAnimation(hideAnimation);
                }
            }

            else if (mPrevCount > 0){
                // Set animation
                Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_down);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }
                    @Override
                    public void onAnimationEnd(Animation animation) { mTvCount.setVisibility(GONE); }
                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                // Set view animation
                mTvCount.startAnimation(hideAnimation);
            }
            mPrevCount = count;
        }
    }

    /**
     * Counts children of the inner layout, which are the tabs added through addTab.
     */
    public int getTabCount() {
        return mTabLayout.getChildCount();
    }
}
