/*
 * Fills the share menu list from ShareMenuListItem rows, drawing each row's icon and title and
 * either a trailing arrow or a loading spinner. getView either inflates a new row through
 * buildHolder or reuses a recycled row and reads its holder from the view tag. bindHolder then
 * fills the views held in the shared holder field, so buildHolder or the tag lookup must run
 * before it. showProgress and setIconResources change state that appears on the next bind.
 * isEnabled blocks limited rows, and blocks the add-user row while its spinner shows.
 */
package com.privenex.service.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.share.fragment.FmtPOShareMain.ShareMenuListItem;

import java.util.List;

public class ShareMenuAdapter extends ArrayAdapter<ShareMenuListItem> {

    /**
     * These are row positions, not item ids: bindHolder and isEnabled compare list positions to
     * them, so the items must be supplied in this order.
     */
    public final static int SHARE_LINK = 0;
    public final static int SHARE_ATTACH_MAIL = 1;
    public final static int SHARE_ADD_USER = 2;

    /**
     * One holder is shared by all rows; getView points it at the row being bound, and isEnabled
     * reads it too.
     */
    private ShareMenuHolder holder;
    private boolean showProgress = false;

    public class ShareMenuHolder {
        private ImageView icon;
        private TextView strShareTitle;
        private ImageView arrow;
        private ProgressBar progress;
    }

    public ShareMenuAdapter(Context context, List<ShareMenuListItem> objects) {
        super(context, R.layout.m_dialog_listitem_share_icon, objects);
    }

    public void showProgress(boolean aShow) {
        showProgress = aShow;
    }

    /**
     * Position 0 is taken as the link row and must exist; the blue icon is used until the link
     * tooltip has been shown.
     */
    public void setIconResources(boolean bShareLinkTooltipShown) {
        int icon = bShareLinkTooltipShown ? R.drawable.share_ico_link : R.drawable.share_ico_link_blue;
        ShareMenuListItem linkItem = getItem(0);
        linkItem.iconRes = icon;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        if(convertView == null) {
            v = buildHolder();
        } else {
            v = convertView;
            holder = (ShareMenuHolder)v.getTag();
        }

        bindHolder(position, v);

        v.setTag(holder);

        return v;
    }

    public View buildHolder() {
        View v = null;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        v = inflater.inflate(R.layout.m_dialog_listitem_share_icon, null);

        holder = new ShareMenuHolder();
        holder.icon = (ImageView)v.findViewById(R.id.ivIcon);
        holder.strShareTitle = (TextView)v.findViewById(R.id.tvTitle);
        holder.arrow = (ImageView)v.findViewById(R.id.ivGuideArrow);
        holder.progress = (ProgressBar)v.findViewById(R.id.pbLoading);

        return v;
    }

    public void bindHolder(int position, View v) {
        ShareMenuListItem item = getItem(position);

        holder.icon.setImageResource(item.iconRes);
        holder.strShareTitle.setText(item.text);

        Animation anim;
        // The spinner replaces the arrow only while showProgress is set, on the add-user row, or
        // on the link row when isKTServiceUser is true; for example, with showProgress set,
        // position 2 shows the spinner and position 1 shows the arrow.
        if (showProgress && (position == SHARE_ADD_USER || (PoLinkUserInfo.getInstance().isKTServiceUser() && position == SHARE_LINK))) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            holder.progress.setAnimation(anim);
        } else {
            holder.progress.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            holder.arrow.setAnimation(anim);
        }


        // limited items are shown disabled and dimmed
        if(getItem(position).isLimited) {
            holder.icon.setEnabled(false);
            holder.arrow.setEnabled(false);
            holder.strShareTitle.setEnabled(false);
            holder.icon.setAlpha(.3f);
            holder.arrow.setAlpha(.3f);
            holder.strShareTitle.setAlpha(.3f);

            anim = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            v.setAnimation(anim);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // The progress check reads the spinner of the last bound row through the shared holder, so
        // the add-user result depends on that row having been bound.
        if(getItem(position).isLimited)
            return false;
        else if(holder.progress.isShown() && position == SHARE_ADD_USER)
            return false;

        return true;
    }
}
