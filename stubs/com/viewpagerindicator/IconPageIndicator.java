/*
 * Stand-in for the view pager indicator library (served only as an apklib): a row of the
 * adapter's icons, one a page, the current page's selected; page changes of the pager are
 * handed on to the listener set here.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Lays the adapter's page icons in one centered row, marks the current page's icon selected, and
 * passes the pager's page events on to the listener set here.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mIndicatorMargin;
    private int mSelectedIndex;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(this);
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setIndicatorMargin(int margin) {
        mIndicatorMargin = margin;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (mViewPager == null || !(mViewPager.getAdapter() instanceof IconPagerAdapter))
            return;
        IconPagerAdapter adapter = (IconPagerAdapter) mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView view = new ImageView(getContext());
            int icon = adapter.getIconResId(i);
            if (icon != 0)
                view.setImageResource(icon);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = mIndicatorMargin / 2;
            addView(view, lp);
        }
        setCurrentItem(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Without a bound pager this stub returns silently, unlike the library, which throws
        // IllegalStateException.
        if (mViewPager == null)
            return;
        mSelectedIndex = item;
        mViewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null)
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (position != mSelectedIndex)
            setCurrentItem(position);
        if (mListener != null)
            mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null)
            mListener.onPageScrollStateChanged(state);
    }
}
