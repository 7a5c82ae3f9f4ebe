/*
 * Shows a drop-down list menu under an anchor view, built from a typed-array resource of (id,
 * icon, title) triples. The constructor parses the resource into a Menu, then puts a ListView in a
 * PopupWindow whose MenuItemAdapter reads rows from that Menu. show() lets the listener adjust
 * items in onPreparePopupMenu, refreshes the adapter and drops the popup below the anchor. A tap
 * on an enabled row reports its MenuItem and closes the popup. MenuItem.setTitle refreshes the
 * list at once, but setEnable does not, so enable changes appear at the next show().
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.link.R;

import java.util.ArrayList;
import java.util.List;

public class UiPopupMenuHelper implements AdapterView.OnItemClickListener
{
    /**
     * This editor activity serves as the context for resources, inflation and styled attributes.
     */
    private UxDocEditorBase mContext;
    
    private PopupWindow     mPopupWindow;
    private ListView        mListView;
    private View            mAnchor;
    
    private MenuItemAdapter mAdapter;
    
    private Menu            mMenu;
    private OnMenuItemSelectListener mListener; 

    public interface OnMenuItemSelectListener
    {
        public void onPreparePopupMenu(Menu menu);
        public void onPopupMenuItemSelected(MenuItem menuItem);
    }
    
    public UiPopupMenuHelper(UxDocEditorBase context, View anchor, int menuResourceId)
    {
        mContext = context;
        // The Menu is built before the adapter exists; the adapter reads its count and items from
        // mMenu.
        mMenu = new Menu(menuResourceId);
        setupListPopupWindow(anchor);
    }
    
    private void setupListPopupWindow(View anchor)
    {
        mListView = new ListView(mContext);
        
        int nListPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_insert_dialog_list_padding);
        mListView.setPadding(nListPadding, nListPadding, nListPadding, nListPadding);

        mAdapter = new MenuItemAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is fixed by a dimension resource and the height wraps the list; the last
        // argument makes the popup focusable.
        mPopupWindow = new PopupWindow(mListView, mContext.getResources().getDimensionPixelSize(R.dimen.common_insert_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The background drawable is read from index 0 of the PopupMenuHelper styleable, and the
        // array is recycled right after.
        TypedArray a = mContext.obtainStyledAttributes(R.styleable.PopupMenuHelper);
        mPopupWindow.setBackgroundDrawable(a.getDrawable(0));
        a.recycle();
        
        mAnchor = anchor;
    }
    
    public boolean isShow()
    {
        return mPopupWindow.isShowing();
    }
    
    public void show()
    {
        // The listener is called before the refresh, so titles or enable flags it changes are
        // drawn in this showing.
        if(mListener != null)
            mListener.onPreparePopupMenu(mMenu);
        mAdapter.notifyDataSetChanged();
        mPopupWindow.showAsDropDown(mAnchor);
    }

    public void dismiss()
    {
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // The adapter's positions are the Menu's list indexes, so the position maps straight to
        // the MenuItem; the popup closes even with no listener.
        if(mListener != null)
            mListener.onPopupMenuItemSelected(mMenu.getItem(position)); 
        
        mPopupWindow.dismiss();
    }
    
    public void setOnMenuItemSelectListener(OnMenuItemSelectListener l)
    {
        mListener = l;
    }
    
    private class MenuItemAdapter extends BaseAdapter
    {
        /**
         * The fixed row height is applied only when a row is first inflated; recycled rows already
         * carry it.
         */
        private int mItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.actionbar_popupmenu_dropdown_height);
        
        public MenuItemAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return mMenu.size();
        }

        @Override
        public MenuItem getItem(int position)
        {
            return mMenu.getItem(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row id is the position, not the menu item's resource id; use MenuItem.getId for
            // that.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            if (view == null)
            {
                view = LayoutInflater.from(mContext).inflate(R.layout.popupmenu_list_item, parent, false);
                view.getLayoutParams().height = mItemHeight;
            }

            MenuItem item = getItem(position);
            
            ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
            iconView.setImageResource(item.mIcon);
            
            TextView nameView = (TextView) view.findViewById(android.R.id.text1);
            nameView.setText(item.mTitle);
            
            // A disabled item keeps its icon and only greys its text; isEnabled below is what
            // blocks the tap.
            boolean bEnable = item.getEnable();
            nameView.setEnabled(bEnable);
            
            return view;
        }

		@Override
		public boolean isEnabled(int position) {
			// Returning false makes the ListView treat the row as not clickable, so onItemClick is
			// not called for it.
			return mMenu.getEnable(position);
		}
        
    }

    public class Menu
    {
        private List<MenuItem> mItems;
        private SparseArray<MenuItem> mIdToItemMap;

        public Menu(int menuResourceId)
        {
            generateMenuItems(menuResourceId);
        }

        public boolean getEnable(int position) {
        	return mItems.get(position).getEnable();
        }
        
        private void generateMenuItems(int menuResourceId)
        {
            // The resource must be a flat array in which each item takes three slots; for example,
            // 9 entries give 3 items, and 10 entries throw.
            final int PROPERTIES_PER_ITEM = 3;
            
            TypedArray a = mContext.getResources().obtainTypedArray(menuResourceId);
            if(a == null)
                throw new IllegalArgumentException("menuResourceId is not a valid array resource ID");
                
            if(a.length() % PROPERTIES_PER_ITEM > 0)
                throw new IllegalArgumentException("Array should be sequences of ID, icon, title");
                
            int numItems = a.length() / PROPERTIES_PER_ITEM;
            mItems = new ArrayList<MenuItem>();
            mIdToItemMap = new SparseArray<MenuItem>();
            for (int index = 0; index < numItems; index++)
            {
                // An entry that is not a resource reference yields 0 for the id or the icon.
                int id = a.getResourceId(index * PROPERTIES_PER_ITEM, 0);
                int icon = a.getResourceId(index * PROPERTIES_PER_ITEM + 1, 0);
                String title = a.getString(index * PROPERTIES_PER_ITEM + 2);
                
                MenuItem item = new MenuItem(id, icon, title);
                verification(item);
                mItems.add(item);
                // With a repeated id, both items stay in the list, but the map keeps only the
                // later one, so findItem returns that one.
                mIdToItemMap.put(id, item);
            }
            a.recycle();
        }

        private void verification(MenuItem item)
        {
            int id = item.getId();
            
            // id 값이 unique 한지 확인하는 루틴 필요
        }
        
        /**
         * Returns null when no item has this id.
         */
        public MenuItem findItem(int id)
        {
            return mIdToItemMap.get(id);
        }
        
        public MenuItem getItem(int position)
        {
            return mItems.get(position);
        }

        public int size()
        {
            return mItems.size();
        }

    }

    public class MenuItem
    {
        private int id;
        private int mIcon;
        private CharSequence mTitle;
        /**
         * Items start enabled; only setEnable changes this.
         */
        private boolean	mEnable = true;
        
        public MenuItem(int id, int icon, String title)
        {
            this.id = id;
            mIcon = icon;
            mTitle = title;
        }
        
        public void setTitle(CharSequence title)
        {
            mTitle = title;
            // The list is redrawn right away, even while the popup is showing.
            mAdapter.notifyDataSetChanged();
        }
        
        public void setTitle(int title)
        {
            // The string resource is resolved with getText, so any styling in the resource is
            // kept.
            setTitle(mContext.getText(title));
        }

        public int getId()
        {
            return id;
        }
        
        /**
         * There is no adapter refresh here; the change is drawn at the next show() or at the next
         * title change.
         */
        public void setEnable(boolean enable) {
        	mEnable = enable;
        }
        
        public boolean getEnable() {
        	return mEnable;
        }
    }

}
