/*
 * Binds a data provider to a list of rows. Each row is a horizontal LinearLayout with the
 * subclass's inflated layout at child 0, followed by up to two ImageButtons. onCreateViewHolder
 * builds this structure once, and onBindViewHolder shows or hides the buttons before the subclass
 * fills the content. Clicks read the holder's current adapter position when they happen and pass
 * it to the event listener. moveItem keeps the provider and the list in step.
 */
package com.privenex.office.uxcontrol.customwidget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.office.uxcontrol.customwidget.recyclerview.common.data.AbstractDataProvider;

/**
 * The adapter of a draggable list over an AbstractDataProvider. Each row is the subclass's layout
 * followed by the row's buttons (shown when the list uses them); a tap on the row or a button
 * goes to the event listener.
 */
public abstract class BaseDraggableSwipeableItemAdapter extends RecyclerView.Adapter<BaseDraggableSwipeableViewItemHolder> {

	public interface EventListener {
		void onItemRemoved(int position);

		void onItemPinned(int position);

		void onItemViewClicked(View v, int position);

		void onBackgroundLeftButtonClicked(View v, int position);

		void onBackgroundRightButtonClicked(View v, int position);
	}

	protected final AbstractDataProvider mProvider;
	private EventListener mEventListener;
	private boolean mShowButtons = true;

	public BaseDraggableSwipeableItemAdapter(AbstractDataProvider dataProvider) {
		mProvider = dataProvider;
		// Stable ids come from each item's getId, so ids must be unique and must stay the same
		// while an item moves.
		setHasStableIds(true);
	}

	protected abstract int getViewHolderLayoutId();

	protected abstract BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(View v);

	protected abstract void setupLayout(BaseDraggableSwipeableViewItemHolder holder, int position, AbstractDataProvider.Data item);

	public void setEventListener(EventListener listener) {
		mEventListener = listener;
	}

	/**
	 * Whether the rows show their buttons.
	 */
	public void setButtonsShown(boolean shown) {
		mShowButtons = shown;
	}

	@Override
	public long getItemId(int position) {
		return mProvider.getItem(position).getId();
	}

	@Override
	public int getItemCount() {
		return mProvider.getCount();
	}

	/**
	 * Moves an item in the data and in the list.
	 */
	public void moveItem(int fromPosition, int toPosition) {
		// The data moves first, so any rebind after notifyItemMoved reads items at their new
		// positions.
		mProvider.moveItem(fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public BaseDraggableSwipeableViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// onBindViewHolder relies on this layout: child 0 is the item and every later child is a
		// button.
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		View item = LayoutInflater.from(parent.getContext()).inflate(getViewHolderLayoutId(), row, false);
		row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The holder wraps the whole row, so its mContainer is looked up inside the inflated
		// layout.
		final BaseDraggableSwipeableViewItemHolder holder = makeNewViewHolderInstance(row);
		// A count of 2 adds the left button and then the right one; a count of 1 adds only the
		// right one; 0 adds none.
		int count = holder.getBackgroundButtonCount();
		if (count >= 2)
			row.addView(newButton(holder, holder.getBackgroundLeftButtonResId(), true));
		if (count >= 1)
			row.addView(newButton(holder, holder.getBackgroundRightButtonResId(), false));
		holder.mContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than at bind time, so it stays correct
				// after moves; NO_POSITION, which the holder reports while it is not bound to an
				// adapter position, is ignored.
				int position = holder.getAdapterPosition();
				if (mEventListener != null && position != RecyclerView.NO_POSITION)
					mEventListener.onItemViewClicked(v, position);
			}
		});
		return holder;
	}

	private View newButton(final BaseDraggableSwipeableViewItemHolder holder, int resId, final boolean left) {
		ImageButton button = new ImageButton(holder.itemView.getContext());
		// A resource id of 0 leaves the button without an image.
		if (resId != 0)
			button.setImageResource(resId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = holder.getAdapterPosition();
				if (mEventListener == null || position == RecyclerView.NO_POSITION)
					return;
				if (left)
					mEventListener.onBackgroundLeftButtonClicked(v, position);
				else
					mEventListener.onBackgroundRightButtonClicked(v, position);
			}
		});
		return button;
	}

	@Override
	public void onBindViewHolder(BaseDraggableSwipeableViewItemHolder holder, int position) {
		ViewGroup row = (ViewGroup) holder.itemView;
		// The loop starts at 1 to skip the item at child 0; GONE buttons take up no width, so the
		// item's weight gives it the full row.
		for (int i = 1; i < row.getChildCount(); i++)
			row.getChildAt(i).setVisibility(mShowButtons ? View.VISIBLE : View.GONE);
		// The subclass fills the content after the button visibility is set, so it can still
		// change the buttons for this row.
		setupLayout(holder, position, mProvider.getItem(position));
	}
}
