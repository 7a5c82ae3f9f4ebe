/*
 * Supplies the search category spinner and uses one holder layout for the closed view and the
 * drop-down rows. Position 2 is special. In the drop-down it carries an upgrade badge when neither
 * premium check passes. It is disabled, both in appearance and for selection, while the parent
 * search fragment's list holds null at index 1. The parent fragment must be a FmtSearchResult,
 * because its list and current category are read during binding.
 */
package com.privenex.service.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.search.FmtSearchResult;
import com.privenex.util.DeviceUtil;

import java.util.List;

public class SearchCategoryAdapter extends ArrayAdapter<String> {
    
    /**
     * Holder of the row most recently passed through getCustomView. getView and getDropDownView
     * style it right after that call, so it is valid only within it.
     */
    private SearchCategoryHolder holder;
    private Context mContext;
    private FmtSearchResult mMainFragment;

    public SearchCategoryAdapter(Context context, Fragment parent, int resource, List objects) {
        super(context, resource, objects);
        mContext = context;
        // The cast fails at construction if the parent is not a FmtSearchResult.
        mMainFragment = (FmtSearchResult) parent;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View localView = getCustomView(position, convertView, true);

        holder.mContainer.setBackgroundColor(Color.WHITE);
        // Drop-down rows get a white background and 15 dp of horizontal padding, converted to
        // pixels.
        int paddingInt = (int) DeviceUtil.convertDpToPixel(15);
        holder.mTvTitle.setPadding(paddingInt, 0, paddingInt, 0);
        // Both enabled states are set explicitly, so a recycled row does not keep the greyed look.
        // This mirrors isEnabled.
        if ((position == 2) && (mMainFragment.getList().get(1)) == null) {
            holder.mTvTitle.setEnabled(false);
        } else {
            holder.mTvTitle.setEnabled(true);
        }
        
        return localView;
    }


    @Override
    public boolean isEnabled(int position) {
        // The fragment's list must have at least two entries, because get(1) is read for every
        // position 2 check.
        if (position == 2 && mMainFragment.getList().get(1) == null) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View localView = getCustomView(position, convertView, false);

        holder.mTvTitle.setTextColor(Color.parseColor("#282828"));
        // For such users the closed spinner at position 2 shows the label of the fragment's
        // current category, not row 2's own label.
        if (position == 2 && !PoLinkUserInfo.getInstance().isPremiumServiceUser() && !PoLinkUserInfo.getInstance().isLgPlanServiceUser()) {
            holder.mTvTitle.setText(this.getItem(mMainFragment.getCurrentCategoryPosition()));
        }
        return localView;
    }

    private View getCustomView(int position, View convertView, boolean isDropDownView) {
        View localView;
        // A new view gets a fresh holder, which buildHolder fills. A recycled view takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new SearchCategoryHolder();
            localView = buildHolder();
        } else {
            localView = convertView;
            holder = (SearchCategoryHolder) localView.getTag();
        }

        localView.setTag(holder);
        bindHolder(position, isDropDownView);
        return localView;
    }

    private void bindHolder(int position, boolean isDropDownView) {
        holder.mTvTitle.setText(this.getItem(position));

        if (isDropDownView && position == 2 && !PoLinkUserInfo.getInstance().isPremiumServiceUser() && !PoLinkUserInfo.getInstance().isLgPlanServiceUser()) {
            // upgrade badge next to the premium-only category
            Drawable img = mContext.getResources().getDrawable(R.drawable.cmd_setting_ico_upgrade_badge);
            holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            int paddingInt = (int) DeviceUtil.convertDpToPixel(10);
            holder.mTvTitle.setCompoundDrawablePadding(paddingInt);
        } else {
            // Passing all nulls removes a badge left on a recycled row.
            holder.mTvTitle.setCompoundDrawables(null, null, null, null);

        }
    }

    private View buildHolder() {
        // Inflated with no parent, so the root's layout params from the file are not applied.
        View localView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_file_search_category, null);
        holder.mContainer = (LinearLayout) localView.findViewById(R.id.llSearchSpinnerContainer);
        holder.mTvTitle = (TextView) localView.findViewById(R.id.tvSpinnerCategory);
        return localView;
    }

    private class SearchCategoryHolder {
        private TextView mTvTitle;
        private LinearLayout mContainer;
    }

}
