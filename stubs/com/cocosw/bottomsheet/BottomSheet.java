/*
 * Stand-in for the bottom sheet library (not served by a registry): a dialog at the bottom of the
 * screen with a title and a list or grid of items (icon and label); a tap on an item hands its id
 * to the listener and closes the sheet.
 */
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain dialog pinned to the bottom of the window, holding a list or a three-column grid built
 * in code; none of the library's theme attributes or styling are read.
 */
public class BottomSheet extends Dialog {

    private static final int GRID_COLUMNS = 3;

    BottomSheet(Context context) {
        super(context);
    }

    private static class Item {
        final int id;
        final Drawable icon;
        final CharSequence label;

        Item(int id, Drawable icon, CharSequence label) {
            this.id = id;
            this.icon = icon;
            this.label = label;
        }
    }

    public static class Builder {
        private final Activity mContext;
        private final List<Item> mItems = new ArrayList<Item>();
        private CharSequence mTitle;
        private boolean mGrid;
        private int mLimitRows = -1;
        private DialogInterface.OnClickListener mListener;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder sheet(int id, Drawable icon, CharSequence text) {
            mItems.add(new Item(id, icon, text));
            return this;
        }

        public Builder grid() {
            mGrid = true;
            return this;
        }

        /** The number of rows shown before the sheet scrolls, from an integer resource. */
        public Builder limit(int integerRes) {
            // Here the limit only caps the grid's height, so the other rows scroll into view; the
            // library instead shows the first rows and a More item that reveals the rest.
            mLimitRows = mContext.getResources().getInteger(integerRes);
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setPadding(pad, pad, pad, pad);
                root.addView(title);
            }
            final int columns = mGrid ? GRID_COLUMNS : 1;
            GridView grid = new GridView(mContext);
            grid.setNumColumns(columns);
            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return mItems.size();
                }

                @Override
                public Object getItem(int position) {
                    return mItems.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return mItems.get(position).id;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                    Item item = mItems.get(position);
                    view.setText(item.label);
                    view.setGravity(mGrid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                    view.setPadding(pad, pad / 2, pad, pad / 2);
                    if (mGrid)
                        view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
                    else
                        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
                    return view;
                }
            };
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null)
                        mListener.onClick(sheet, (int) id);
                    sheet.dismiss();
                }
            });
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Rows are rounded up, e.g. 7 items in 3 columns give (7 + 2) / 3 = 3 rows; with a
            // limit of 2 and a first item measured at 48px, the grid is 96px high.
            int rows = (mItems.size() + columns - 1) / columns;
            if (mLimitRows > 0 && rows > mLimitRows && !mItems.isEmpty()) {
                View first = adapter.getView(0, null, grid);
                first.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                height = first.getMeasuredHeight() * mLimitRows;
            }
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            sheet.setContentView(root);
            Window window = sheet.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }
    }
}
