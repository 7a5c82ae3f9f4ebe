/*
 * Builds a fixed grid of template tiles directly inside a LinearLayout, without an adapter.
 * setupTemplateList clears the container and, going through the list, adds horizontal row
 * containers, spacer views between rows, spacer views between tiles, and tiles inflated from an
 * orientation-specific layout. The last row is padded with invisible tiles so it keeps the column
 * spacing. Each visible tile stores its holder as its tag; one shared touch listener toggles the
 * dim overlay and one shared click listener passes the holder's item to the OnNewDocClickListener.
 * Spacer sizes are in dp and only affect lists built after they are set.
 */
package com.privenex.material.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.data.UINewDocData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.TemplateThumbDownloader;

import java.util.ArrayList;

public class NewDocController {

    public interface OnNewDocClickListener {
        public void onClickTemplateItem(UINewDocData docData);
    }

    public class NewDocHolder {
        View mView;
        ImageView mIvThumb;
        ImageView mIvThumbBg;
        ImageView mIvThumbDim;
        TextView mTvName;
        UINewDocData mNewDoc;
    }

    private final Activity mActivity;
    private final LinearLayout mLlContainer;
    private final int mColumnCount;
    private final boolean mIsLandscape;

    /**
     * mColDummySize is the height in dp of the spacer placed between rows; mRowDummySize is the
     * width in dp of the spacer placed between tiles in a row.
     */
    private int mColDummySize;
    private int mRowDummySize;

    private OnNewDocClickListener mListener;
    private TemplateThumbDownloader mImageDownloader;
    private LayoutInflater mInflater;

    /**
     * Shows the dim overlay while a tile is pressed and hides it on release or cancel. It returns
     * false, so the event still reaches click handling.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            NewDocHolder holder = (NewDocHolder) view.getTag();
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    holder.mIvThumbDim.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    holder.mIvThumbDim.setVisibility(View.INVISIBLE);
                    break;
            }
            return false;
        }
    };

    /**
     * Reads the item from the holder in the clicked view's tag, so only tiles that received a
     * holder tag can use this listener.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                NewDocHolder holder = (NewDocHolder) view.getTag();
                mListener.onClickTemplateItem(holder.mNewDoc);
            }
        }
    };

    public NewDocController(Activity activity, LinearLayout llContainer, int columnCount, boolean bLandscape) {
        mActivity = activity;
        mLlContainer = llContainer;
        mColumnCount = columnCount;
        mIsLandscape = bLandscape;

        mImageDownloader = new TemplateThumbDownloader();
        mInflater = LayoutInflater.from(mActivity);

        // Base value.
        mColDummySize = 18;
        mRowDummySize = 40;
    }

    public void setColDummySize(int dp) {
        mColDummySize = dp;
    }

    public void setRowDummySize(int dp) {
        mRowDummySize = dp;
    }

    public void setOnNewDocClickListener(OnNewDocClickListener listener) {
        this.mListener = listener;
    }

    public void setupTemplateList(ArrayList<UINewDocData> docList) {
        // A null or empty list returns before removeAllViews, so the tiles already shown stay in
        // place.
        if (docList == null || docList.size() == 0)
            return;

        mLlContainer.removeAllViews();

        LinearLayout rowContainer = null;
        int listSize = docList.size();

        for (int i = 0; i < listSize; i++) {
            // add Contain row.
            if (rowContainer == null || i % mColumnCount == 0) {
                rowContainer = addRowContainer();

                // add col dummy.
                if (mColumnCount < listSize - i) {
                    addColDummy();
                }
            }

            UINewDocData docData = docList.get(i);

            // add template item.
            addTemplateItem(docData, rowContainer, mIsLandscape);

            // add row dummy.
            if ((i + 1) % mColumnCount != 0 && i != listSize - 1) {
                addRowDummy(rowContainer);
            }
        }

        // This is the number of empty slots in the last row. For 7 items and 3 columns it is 3 - 1
        // = 2, giving the row: tile, spacer, empty tile, spacer, empty tile. A full last row gives
        // exactly mColumnCount, so nothing is added.
        int offset = mColumnCount - (listSize % mColumnCount);
        if (offset < mColumnCount) {
            for (int i = 0; i < offset; i++) {
                // add row dummy.
                addRowDummy(rowContainer);
                // add empty template item.
                addTemplateItem(null, rowContainer, mIsLandscape);
            }
        }
    }

    private LinearLayout addRowContainer() {
        LinearLayout rowContainer = new LinearLayout(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT) ;
        rowContainer.setLayoutParams(params);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Centers the tiles when a row is narrower than the container.
        rowContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        mLlContainer.addView(rowContainer);

        return rowContainer;
    }

    private void addColDummy() {
        View dummy = new View(mActivity);
        dummy.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DeviceUtil.convertDpToPixel(mColDummySize)));
        mLlContainer.addView(dummy);
    }

    private void addRowDummy(LinearLayout rowContainer) {
        View dummy = new View(mActivity);
        dummy.setLayoutParams(new LinearLayout.LayoutParams((int) DeviceUtil.convertDpToPixel(mRowDummySize), ViewGroup.LayoutParams.MATCH_PARENT));
        rowContainer.addView(dummy);
    }

    private void addTemplateItem(UINewDocData docData, LinearLayout rowContainer, boolean isLandscape) {
        View view;
        if (isLandscape) {
            // With a null parent, the inflated root's layout_ attributes are not applied.
            view = mInflater.inflate(R.layout.template_item_landscape, null);
        } else {
            view = mInflater.inflate(R.layout.template_item_portrait, null);
        }

        // set holder.
        NewDocHolder holder = new NewDocHolder();
        holder.mView = view;
        holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
        holder.mIvThumbBg = (ImageView) view.findViewById(R.id.ivThumbBg);
        holder.mIvThumbDim = (ImageView) view.findViewById(R.id.ivThumbDim);
        holder.mTvName = (TextView) view.findViewById(R.id.tvFileName);
        holder.mNewDoc = docData;

        rowContainer.addView(view);

        // Padding tiles use INVISIBLE rather than GONE, so they keep their space. They get no tag
        // or listeners.
        if (docData == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            holder.mTvName.setText(docData.getTemplateDisplayName());
            // If thumbnail resource exists, applied. other wise download from server.
            if (docData.getTemplateFilePath() != null && docData.getTemplateFilePath().equals("NeedToCreateNewFile") && docData.getType() != 1) {
                holder.mIvThumb.setVisibility(View.INVISIBLE);
            } else if (docData.getIconRes() > 0) {
                holder.mIvThumb.setImageResource(docData.getIconRes());
            } else if (docData.getTemplateId() > -1L) {
                int resId;

                // set default thumbnail background resource.
                if (isLandscape) {
                    resId = R.drawable.newdoc_thumb_l_bg;
                } else {
                    resId = R.drawable.newdoc_thumb_p_bg;
                }
                // The orientation-specific background bitmap is decoded and handed to the
                // downloader along with the target image view.
                Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), resId);

                String url = PoLinkHttpInterface.getInstance().IHttpTemplateThumbnailDownloadUrl(docData.getTemplateId() + "");
                // The local thumbnail path is built from the template id and file path and passed
                // to the downloader together with the download URL.
                String thumbPath = PoLinkFileUtil.makePoLinkTemplateThumbPath(docData.getTemplateId(), docData.getTemplateFilePath());
                mImageDownloader.download(url, thumbPath, holder.mIvThumb, bm);
            }

            // set Holder
            holder.mView.setTag(holder);
            // set on touch listener.
            holder.mView.setOnTouchListener(mTouchListener);
            // set on click listener.
            holder.mView.setOnClickListener(mClickListener);
        }
    }
}
