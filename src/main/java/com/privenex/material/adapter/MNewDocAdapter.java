/*
 * Presents a list of new-document choices, showing each item's display name and icon. The
 * landscape flag fixed at construction picks one of two grid item layouts. getView reuses the
 * holder in a recycled view's tag or builds a new one, then bindHolder sets the text and icon and
 * attaches a click handler to the inner container. That handler reports the item to whatever
 * listener setOnNewDocAdapterListener last stored; with none set, clicks are ignored.
 */
package com.privenex.material.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.data.UINewDocData;

import java.util.ArrayList;

public class MNewDocAdapter extends BaseAdapter {

    /**
     * Receives the data item whose row container was clicked.
     */
    public interface IMNewDocAdapterListener {
        public void onClickNewDocument(UINewDocData data);
    }

    public class NewDocViewHolder {
        private View mView;
        private CardView mCvContainer;
        private ImageView mIvThumb;
        private RelativeLayout mRlContainer;
        private TextView mTvName;
    }

    private NewDocViewHolder mHolder;
    private Context mContext;
    private ArrayList<UINewDocData> mData;
    private boolean mIsLandscape;
    private IMNewDocAdapterListener mListener;

    public MNewDocAdapter(final Context context, final ArrayList<UINewDocData> data, boolean isLandscape) {
        this.mContext = context;
        this.mData = data;
        this.mIsLandscape = isLandscape;
    }

    public void setOnNewDocAdapterListener(IMNewDocAdapterListener listener){
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list index doubles as the item id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null){
            mHolder = new NewDocViewHolder();
            view = buildHolder(mHolder, position);
        }else{
            view = convertView;
            mHolder = (NewDocViewHolder) view.getTag();
        }
        // Set build holder to tag.
        view.setTag(mHolder);
        // set holder data.
        bindHolder(mHolder, position);
        return view;
    }

    private View buildHolder(NewDocViewHolder holder, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int layout = mIsLandscape ? R.layout.m_grid_item_new_doc_l : R.layout.m_grid_item_new_doc_p;
        // With a null parent, the layout_ attributes on the layout's root are not applied when
        // inflating.
        View view = inflater.inflate(layout, null);

        // set holder.
        holder.mView = view;
        holder.mCvContainer = (CardView) view.findViewById(R.id.cvContainer);
        holder.mRlContainer = (RelativeLayout) view.findViewById(R.id.rlContainer);
        holder.mTvName = (TextView) view.findViewById(R.id.tvName);
        holder.mIvThumb = (ImageView) view.findViewById(R.id.thumbnail);

        return view;
    }

    private void bindHolder(NewDocViewHolder holder, int position) {
        final UINewDocData docData = (UINewDocData) getItem(position);
        holder.mTvName.setText(docData.getTemplateDisplayName());
        holder.mIvThumb.setImageResource(docData.getIconRes());
        // A new listener is created on every bind and captures that bind's item, so a recycled row
        // reports the item it currently shows.
        holder.mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives their clicks.
                if(MNewDocAdapter.this.mListener != null){
                    MNewDocAdapter.this.mListener.onClickNewDocument(docData);
                }
            }
        });
    }
}
