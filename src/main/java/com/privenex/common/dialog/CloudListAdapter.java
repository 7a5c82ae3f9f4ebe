/*
 * Shows a list of cloud storage names, each row with an icon and a label, and recycles rows
 * through a holder kept in the view's tag. A row's icon is looked up by index in a shared icon
 * list, not by name. So that list and the name list must stay in the same order. Two storage type
 * names are swapped for localized strings before they are shown.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class CloudListAdapter extends ArrayAdapter<String> {

    private final String TAG = CloudListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<String> mCloudNameList;
    private int resId;//각 행을 inflate 할 레이아웃 리소스

    /**
     * The resource id is the row layout that getView inflates, so the superclass text view id
     * plays no part in this class's own row binding.
     */
    public CloudListAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        // The field holds the caller's list object itself, and getCount and getItem read from it
        // directly.
        this.mCloudNameList = objects;
        resId = resource;
    }

    /**
     * Here the one layout id is both the superclass resource and the row layout inflated in
     * getView.
     */
    public CloudListAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.mCloudNameList = items;
        resId = textViewResourceId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CloudViewHolder holder = null;

        // With no recycled row, a new one is inflated and its two child views are cached in a
        // holder tag, so reused rows skip findViewById.
        if (row == null) {

            LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflator.inflate(resId, null);
            holder = new CloudViewHolder();
            holder.ivPhoto = (ImageView) row.findViewById(R.id.ivIcon);
            holder.tvName = (TextView) row.findViewById(R.id.tvTitle);
            row.setTag(holder);
        } else {
            holder = (CloudViewHolder) row.getTag();
        }


        String cloudName = mCloudNameList.get(position);
        // A null name skips binding, so a recycled row keeps the icon and text it last showed.
        if (cloudName != null) {

            holder.ivPhoto.setImageResource(WebStorageAPI.getInstance().WSIcon1List.get(position));
            //WebStorageNameList 와 WSIcon1 list의 순서가 끝까지 지켜져야지만
            //아이콘이 이름과 맞게 표시된다.


            if( cloudName.equals(EStorageType.AmazonCloud.toString())==true )
            {
                // Names are matched against the enum's toString value; any other name is shown as
                // it is.
                cloudName = context.getString(R.string.amazon_cloud);
            }
            else if( cloudName.equals(EStorageType.GoogleDrive.toString() ) == true)
            {
                cloudName = context.getString(R.string.googleDrive);
            }
            holder.tvName.setText(cloudName);
        }

        return row;
    }

    @Override
    public String getItem(int position) {
        return mCloudNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move in the list.
        return position;
    }

    @Override
    public int getCount() {
        return this.mCloudNameList.size();
    }
}
