package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * A list of thumbnails whose items can be dragged to a new place. A drag starts from
 * onFakeInterceptTouchEvent (the owner replays the press of a long click); moving the finger picks
 * the target and lifting it reports the move to the DropListener. The checked item is tracked
 * here for both orientations.
 */
public abstract class UiUnit_DndListControlBase extends UiUnitView {

	/**
	 * Told when a dragged item is dropped.
	 */
	public interface DropListener {
		void drop(int from, int to);
	}

	public boolean m_bIsActiveLongClickDrag = false;
	public boolean m_bIsStartDrag = false;

	protected UiCustomAdapter<?> m_oAdapter;
	protected AbsListView.OnScrollListener m_oScrollListener;
	private DropListener m_oDropListener;
	private boolean m_bKeyboardEventAccepted;
	private int m_nCheckedPosition = AbsListView.INVALID_POSITION;
	private int m_nDragFrom = AbsListView.INVALID_POSITION;
	private int m_nDragTo = AbsListView.INVALID_POSITION;

	protected UiUnit_DndListControlBase(Context a_oContext) {
		super(a_oContext);
	}

	/** Position of the item at a point of the list view, or INVALID_POSITION. */
	protected abstract int pointToPosition(int a_nX, int a_nY);

	protected abstract void setAdapterToView(ListAdapter a_oAdapter);

	public abstract int getFirstVisiblePosition();

	public abstract int getLastVisiblePosition();

	public abstract View getChildAt(int a_nIndex);

	public abstract void setSelection(int a_nPosition);

	public abstract void setDividerHeight(int a_nHeight);

	public abstract void setSelector(int a_nResId);

	/** Scrolls so that the item is shown. */
	public abstract void scrollToPosition(int a_nPosition);

	public void setCustomAdapter(UiCustomAdapter<?> a_oAdapter) {
		m_oAdapter = a_oAdapter;
		if (a_oAdapter != null)
			a_oAdapter.setOwner(this);
		setAdapterToView(a_oAdapter);
	}

	public UiCustomAdapter<?> getCustomAdapter() {
		return m_oAdapter;
	}

	public int getCount() {
		return m_oAdapter == null ? 0 : m_oAdapter.getCount();
	}

	public void setOnScrollListener(AbsListView.OnScrollListener a_oListener) {
		m_oScrollListener = a_oListener;
	}

	public void setDropListener(DropListener a_oListener) {
		m_oDropListener = a_oListener;
	}

	public void setKeyboardEventAccepted(boolean a_bAccepted) {
		m_bKeyboardEventAccepted = a_bAccepted;
		getNativeView().setFocusable(a_bAccepted);
	}

	public boolean isKeyboardEventAccepted() {
		return m_bKeyboardEventAccepted;
	}

	public void setChoiceMode(int a_nChoiceMode) {
	}

	public int getCheckedItemPosition() {
		return m_nCheckedPosition;
	}

	public boolean isItemChecked(int a_nPosition) {
		return a_nPosition == m_nCheckedPosition;
	}

	public void setItemChecked(int a_nPosition) {
		m_nCheckedPosition = a_nPosition;
		if (m_oAdapter != null)
			m_oAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts dragging the item at a_nIndex as if the list had been pressed at (x, y).
	 */
	public void onFakeInterceptTouchEvent(int a_nAction, int a_nX, int a_nY, int a_nRawX, int a_nRawY, int a_nIndex) {
		if (a_nAction != MotionEvent.ACTION_DOWN || !m_bIsActiveLongClickDrag || a_nIndex < 0 || a_nIndex >= getCount())
			return;
		m_nDragFrom = a_nIndex;
		m_nDragTo = a_nIndex;
	}

	public void stopDragging() {
		m_nDragFrom = AbsListView.INVALID_POSITION;
		m_nDragTo = AbsListView.INVALID_POSITION;
	}

	protected boolean isDragging() {
		return m_nDragFrom != AbsListView.INVALID_POSITION;
	}

	/**
	 * Feeds the list's touch events to a running drag; returns true when the event was used.
	 */
	protected boolean handleDragTouch(MotionEvent a_oEvent) {
		if (!isDragging())
			return false;
		switch (a_oEvent.getActionMasked()) {
		case MotionEvent.ACTION_MOVE: {
			int nPosition = pointToPosition((int) a_oEvent.getX(), (int) a_oEvent.getY());
			if (nPosition != AbsListView.INVALID_POSITION)
				m_nDragTo = nPosition;
			return true;
		}
		case MotionEvent.ACTION_UP: {
			int nFrom = m_nDragFrom, nTo = m_nDragTo;
			stopDragging();
			m_bIsStartDrag = false;
			if (m_oDropListener != null && nFrom != nTo)
				m_oDropListener.drop(nFrom, nTo);
			return true;
		}
		case MotionEvent.ACTION_CANCEL:
			stopDragging();
			m_bIsStartDrag = false;
			return true;
		default:
			return true;
		}
	}

	protected void notifyScrollState(AbsListView a_oView, int a_nState) {
		if (m_oScrollListener != null)
			m_oScrollListener.onScrollStateChanged(a_oView, a_nState);
	}
}
