package com.privenex.office.uxcontrol.customwidget.recyclerview.draggable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableItemAdapter;

/**
 * Lets the rows of a list be moved by a long press and a drag; the adapter moves the item in its
 * data. The dragged row shows the shadow drawable behind it.
 */
public class RecyclerViewDragDropManager {

	private NinePatchDrawable mShadow;
	private BaseDraggableSwipeableItemAdapter mAdapter;

	public void setDraggingItemShadowDrawable(NinePatchDrawable shadow) {
		mShadow = shadow;
	}

	/**
	 * The adapter to give the list; rows of a draggable adapter are moved through it.
	 */
	public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
		if (adapter instanceof BaseDraggableSwipeableItemAdapter)
			mAdapter = (BaseDraggableSwipeableItemAdapter) adapter;
		return adapter;
	}

	public void attachRecyclerView(RecyclerView recyclerView) {
		new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
			private Drawable mSavedBackground;

			@Override
			public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
				if (mAdapter == null)
					return false;
				mAdapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
				if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && mShadow != null) {
					mSavedBackground = viewHolder.itemView.getBackground();
					viewHolder.itemView.setBackground(mShadow);
				}
			}

			@Override
			public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
				super.clearView(rv, viewHolder);
				if (mShadow != null && viewHolder.itemView.getBackground() == mShadow)
					viewHolder.itemView.setBackground(mSavedBackground);
			}
		}).attachToRecyclerView(recyclerView);
	}
}
