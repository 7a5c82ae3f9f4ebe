package com.privenex.office.uxcontrol.customwidget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one row of a draggable list: mContainer is the row's own content; the row may
 * have a drag handle and up to two buttons behind it (left and right).
 */
public abstract class BaseDraggableSwipeableViewItemHolder extends RecyclerView.ViewHolder {

	public final View mContainer;
	/** The row's drag handle (getDragHandle), or null. */
	public final View mDragHandle;

	public BaseDraggableSwipeableViewItemHolder(View itemView) {
		super(itemView);
		View content = itemView.findViewById(com.privenex.office.link.R.id.container);
		mContainer = content != null ? content : itemView;
		mDragHandle = getDragHandle(itemView);
	}

	/** The view to hold to drag the row, or null to drag it by a long press anywhere. */
	protected abstract View getDragHandle(View parent);

	/** How many buttons the row has: 0, 1 (right) or 2 (left and right). */
	protected abstract int getBackgroundButtonCount();

	protected abstract int getBackgroundRightButtonResId();

	protected abstract int getBackgroundLeftButtonResId();
}
