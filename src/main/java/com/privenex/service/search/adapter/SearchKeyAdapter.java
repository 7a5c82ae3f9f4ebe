/*
 * Feeds autocomplete suggestions from saved search history. Each background query builds an
 * in-memory cursor with one row per history item, using its index as _id and its key as text. The
 * same keys are also stored as a list in the cursor's extras. getSearchKey reads that list by
 * position from the most recent cursor. Extras are attached only on API 23 and later, so on
 * earlier versions getSearchKey returns null.
 */
package com.privenex.service.search.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.privenex.service.search.db.POSearchItem;
import com.privenex.service.search.db.PoLinkSearchManager;

import java.util.ArrayList;

public class SearchKeyAdapter extends ResourceCursorAdapter {

    private final static int INDEX_ID = 0;
    private final static int INDEX_SEARCH_KEY = 1;
    /**
     * Column order must match INDEX_ID and INDEX_SEARCH_KEY.
     */
    private final String[] PROJECTION = new String[] {"_id", "key" };
    private final Context context;

    private SearchMatrixCursor mCursor;    

    public SearchKeyAdapter(final Context context) {
        // Starts with no cursor and no auto-requery. Rows come only from
        // runQueryOnBackgroundThread.
        super(context, android.R.layout.simple_list_item_1, null, false);
        this.context = context;
    }

    @Override
    public CharSequence convertToString(final Cursor cursor) {
        // This key text is what the completing view inserts when a suggestion is picked.
        return cursor.getString(INDEX_SEARCH_KEY);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(cursor.getString(INDEX_SEARCH_KEY));
        tv.setTextColor(Color.BLACK);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(final CharSequence constraint) {
        // A null constraint yields no cursor, so no suggestions are shown.
        if (constraint == null) {
            return null;
        }

        SearchMatrixCursor cursor = new SearchMatrixCursor(PROJECTION);

        PoLinkSearchManager manager = PoLinkSearchManager.getInstance();
        ArrayList<POSearchItem> data = manager.getSearchHistoryList(constraint.toString());
        ArrayList<String> searchKeyList = new ArrayList<>();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            POSearchItem item = data.get(i);

           final Object[] row = new Object[PROJECTION.length];
           // Ids run 0 to n-1, matching positions in the parallel key list that getSearchKey
           // indexes.
           row[INDEX_ID] = i;
           row[INDEX_SEARCH_KEY] = item.getSearchKey();

           cursor.addRow(row);
           searchKeyList.add(item.getSearchKey());
        }
     
        //extras는 API 23버전 부터 설정한다.
        Bundle extras = new Bundle();
        extras.putStringArrayList(SearchMatrixCursor.KEY_FILE_LIST, searchKeyList);
        
        // Replaced on every query, so getSearchKey always refers to the latest suggestions.
        mCursor = cursor;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mCursor.setExtras(extras);
        }
                
        
        return cursor;
    }

    /**
     * Returns the search key at the given position from the last cursor's extras.
     */
    public synchronized String getSearchKey(int position) {
        String searchItem = null;
        if (mCursor != null && mCursor.getExtras() != null) {
            ArrayList<String> fileList = mCursor.getExtras().getStringArrayList(SearchMatrixCursor.KEY_FILE_LIST);
            if (fileList != null) {
                // The position must be below the last result's size, or get throws.
                searchItem = fileList.get(position);
            }
        }

        return searchItem;
    }
    
    
    /**
     * Keeps extras in its own Bundle field, which getSearchKey reads back through getExtras.
     */
    private class SearchMatrixCursor extends MatrixCursor {

        public static final String KEY_FILE_LIST = "KEY_SEARCH_ITEM";
        private Bundle mExtras;
        
        public SearchMatrixCursor(String[] columnNames) {
            super(columnNames);
        }
    
        @Override
        public void setExtras(Bundle extras) { mExtras = extras; }

        @Override
        public Bundle getExtras() { return mExtras; }
    }
    
}
