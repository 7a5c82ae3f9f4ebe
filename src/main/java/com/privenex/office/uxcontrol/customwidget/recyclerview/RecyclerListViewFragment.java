package com.privenex.office.uxcontrol.customwidget.recyclerview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.uxcontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

/**
 * A drop-down whose content is a list of rows that can be dragged to a new place and that have
 * buttons (such as delete), with an optional area above the list. Subclasses give the data, the
 * adapter and which features they use, and handle the row events.
 */
public abstract class RecyclerListViewFragment extends UiCommonBaseFragment implements BaseDraggableSwipeableItemAdapter.EventListener {

	private RecyclerView mRecyclerView;

	protected abstract AbstractDataProvider getDataProvider();

	protected abstract BaseDraggableSwipeableItemAdapter getAdapter();

	/** Whether the rows show their buttons. */
	protected abstract boolean useSwipeFeature();

	/** Whether the rows can be dragged. */
	protected abstract boolean useDragFeature();

	/**
	 * A view shown above the list, or null.
	 */
	protected View getUpperRecyclerViewArea(LayoutInflater inflater, ViewGroup parent) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		View upper = getUpperRecyclerViewArea(inflater, root);
		if (upper != null)
			root.addView(upper);
		mRecyclerView = new RecyclerView(getActivity());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		final BaseDraggableSwipeableItemAdapter adapter = getAdapter();
		adapter.setEventListener(this);
		adapter.setButtonsShown(useSwipeFeature());
		mRecyclerView.setAdapter(adapter);
		if (useDragFeature()) {
			new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
				@Override
				public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
					adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
					return true;
				}

				@Override
				public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				}
			}).attachToRecyclerView(mRecyclerView);
		}
		root.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setEmptyRecyclerView(getDataProvider().getCount() == 0);
		mView = root;
		return root;
	}

	/** A row was added at a position: the list shows it (and shows again if it was empty). */
	protected void notifyItemInserted(int position) {
		getAdapter().notifyItemInserted(position);
		setEmptyRecyclerView(getDataProvider().getCount() == 0);
	}

	/**
	 * Hides the list while it has no rows.
	 */
	protected void setEmptyRecyclerView(boolean empty) {
		if (mRecyclerView != null)
			mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}
}
