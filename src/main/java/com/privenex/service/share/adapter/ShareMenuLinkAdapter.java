/*
 * Lists link-sharing options as text rows with a matching icon, reusing the share menu row layout
 * with its spinner hidden. getView inflates or recycles a row, keeps its views in a holder stored
 * in the view tag, and sets the icon and title at the same position.
 */
package com.privenex.service.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;

import java.util.Arrays;
import java.util.List;

public class ShareMenuLinkAdapter extends ArrayAdapter<String> {

    public final static int SHARE_VIEW = 0;
    public final static int SHARE_EDIT = 1;

    private ShareMenuLinkHolder holder;
    /**
     * This list runs parallel to the item strings: getView indexes it by position, so it needs at
     * least one entry per item.
     */
    private List<Integer> iconRes;

    private class ShareMenuLinkHolder {
        private ImageView icon;
        private TextView strShareTitle;
    }

    public ShareMenuLinkAdapter(Context context, String[] listItems, Integer[] iconList) {
        super(context, R.layout.m_dialog_listitem_share_icon, listItems);
        iconRes = Arrays.asList(iconList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        if(convertView == null) {
            v = buildHolder();
        } else {
            v = convertView;
            holder = (ShareMenuLinkHolder)v.getTag();
        }

        holder.icon.setImageResource(iconRes.get(position));
        holder.strShareTitle.setText(getItem(position));

        v.setTag(holder);

        return v;
    }

    private View buildHolder() {
        View v = null;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        v = inflater.inflate(R.layout.m_dialog_listitem_share_icon, null);
        // The shared row layout also carries the loading spinner, which these rows keep hidden.
        v.findViewById(R.id.pbLoading).setVisibility(View.GONE);

        holder = new ShareMenuLinkHolder();
        holder.icon = (ImageView)v.findViewById(R.id.ivIcon);
        holder.strShareTitle = (TextView)v.findViewById(R.id.tvTitle);
        return v;
    }
}
