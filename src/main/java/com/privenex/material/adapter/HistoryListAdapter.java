/*
 * Turns a list of file history entries into list rows that show the event type, the device name,
 * the modification time and a restore button. getView either takes the holder stored in a recycled
 * row's tag or inflates a new row through buildHolder, then passes that holder to bindHolder.
 * bindHolder fills the holder from the item at that position. The adapter registers itself as the
 * click listener of every restore button, and the shared mHolder field only carries the holder for
 * the row being handled in the current getView call.
 */
package com.privenex.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.fileversion.PoFileHistoryData;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class HistoryListAdapter extends ArrayAdapter<PoFileHistoryData.HistoryData> implements View.OnClickListener {

    /**
     * Caches the child views found once per inflated row, so a recycled row can be rebound without
     * calling findViewById again.
     */
    public class HistoryItemHolder {
        public View mView;
        public RelativeLayout mRlIconContainer;
        public ImageView mIvIcon;
        public RelativeLayout mRlHistoryInfo;
        public TextView mTvEventType;
        public TextView mTvDevice;
        public TextView mTvHistoryTime;
        public ImageButton mBtRestore;
    }

    /**
     * Layout resource given to the constructor; buildHolder inflates it, so it must contain every
     * id looked up there.
     */
    int mLayoutId;
    private HistoryItemHolder mHolder;

    public HistoryListAdapter(Context context, int layoutRes, ArrayList<PoFileHistoryData.HistoryData> list) {
        super(context, layoutRes, list);
        mLayoutId = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A null convertView means there is no row to reuse. Otherwise the view must be one this
        // adapter built, because its tag is cast to a HistoryItemHolder.
        if (convertView == null) {
            mHolder = new HistoryItemHolder();
            view = buildHolder(mHolder, parent);
        } else {
            view = convertView;
            mHolder = (HistoryItemHolder) view.getTag();
        }

        // Set build holder to tag.
        view.setTag(mHolder);
        // Set holder data.
        bindHolder(mHolder, position);

        return view;
    }

    protected void bindHolder(HistoryItemHolder holder, int position) {
        PoFileHistoryData.HistoryData historyInfo = getItem(position);
        bindHolder(holder, historyInfo);
    }

    /**
     * Only the add and update event types set a label; the device and time fields are filled for
     * every entry.
     */
    void bindHolder(HistoryItemHolder holder, PoFileHistoryData.HistoryData info) {
        if (info.eventType.equals(PoHttpEnum.FileEventType.FILEADD)) {
            holder.mTvEventType.setText("ADD");
        } else if (info.eventType.equals(PoHttpEnum.FileEventType.UPDATE)) {
            holder.mTvEventType.setText("UPDATE");
        }
        holder.mTvDevice.setText(info.deviceName);
        // The stored time is multiplied by 1000 before formatting, so a value of 1,500 becomes
        // 1,500,000 ms. The long literal keeps the product in long arithmetic.
        holder.mTvHistoryTime.setText(PoLinkConvertUtils.getDateString(getContext() , info.lastModifiedTime * 1000L));
        // A focusable button inside a list row keeps the row itself from receiving item clicks, so
        // focus is turned off here.
        holder.mBtRestore.setFocusable(false);
        holder.mBtRestore.setOnClickListener(this);
    }

    protected View buildHolder(HistoryItemHolder holder, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The parent is passed so its layout params apply, but attachToRoot is false because the
        // list attaches the returned row itself.
        view = inflater.inflate( mLayoutId, parent, false ) ;

        // set holder.
        holder.mView = view;
        holder.mRlIconContainer = (RelativeLayout) view.findViewById(R.id.rlIconContainer);
        holder.mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
        holder.mRlHistoryInfo = (RelativeLayout) view.findViewById(R.id.rlHistoryInfo);
        holder.mTvEventType = (TextView) view.findViewById(R.id.tvEventType);
        holder.mTvDevice = (TextView) view.findViewById(R.id.tvDevice);
        holder.mTvHistoryTime = (TextView) view.findViewById( R.id.tvHistoryTime) ;
        holder.mBtRestore = (ImageButton) view.findViewById(R.id.btRestore);
        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
