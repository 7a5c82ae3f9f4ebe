/*
 * Caches the thumbnail, team, name and description views of one person card, so each bind does not
 * search the layout again.
 */
package com.privenex.service.setting.hidden.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;

public class PersonViewHolder extends RecyclerView.ViewHolder {

    public ImageView mThumb;
    public TextView mTeam;
    public TextView mName;
    public TextView mDesc;

    public PersonViewHolder(View itemView) {
        super(itemView);

        // Each id must exist in the inflated card layout, or the matching field is null.
        this.mThumb = (ImageView)itemView.findViewById(R.id.thumb);
        this.mTeam = (TextView)itemView.findViewById(R.id.team);
        this.mName = (TextView)itemView.findViewById(R.id.name);
        this.mDesc = (TextView)itemView.findViewById(R.id.desc);
    }
}
