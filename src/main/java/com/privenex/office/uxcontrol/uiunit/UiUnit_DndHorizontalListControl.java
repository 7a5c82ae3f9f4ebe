/*
 * Lays the adapter's item views side by side in a horizontal LinearLayout inside a
 * HorizontalScrollView, and makes that row answer the list calls the drag base needs. A
 * DataSetObserver on the current adapter rebuilds the whole row on every change, so adapter
 * position i is always row child i; pointToPosition, the visible positions, getChildAt and
 * scrolling all depend on that match. Touches reach the base's drag handling before the scroll
 * view, and every scroll change is reported as an idle scroll state.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The horizontal drag-and-drop list: the adapter's views in a row inside a HorizontalScrollView,
 * rebuilt when the adapter's data changes.
 */
public class UiUnit_DndHorizontalListControl extends UiUnit_DndListControlBase {

	private final HorizontalScrollView m_oScrollView;
	private final LinearLayout m_oRow;
	private ListAdapter m_oListAdapter;
	/**
	 * Registered only on the current adapter by setAdapterToView; both callbacks rebuild the whole
	 * row.
	 */
	private final DataSetObserver m_oObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public UiUnit_DndHorizontalListControl(Context a_oContext, int a_nItemLayoutId, Object a_oUnused) {
		super(a_oContext);
		m_oScrollView = new HorizontalScrollView(a_oContext) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				// While handleDragTouch returns true the scroll view never sees the event, so the
				// row does not scroll under a drag.
				return handleDragTouch(ev) || super.dispatchTouchEvent(ev);
			}

			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				// HorizontalScrollView has no scroll-state callback, so each offset change is sent
				// as SCROLL_STATE_IDLE with a null view; listeners must accept a null AbsListView.
				notifyScrollState(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			}
		};
		m_oRow = new LinearLayout(a_oContext);
		m_oRow.setOrientation(LinearLayout.HORIZONTAL);
		m_oScrollView.addView(m_oRow);
		m_oNativeView = m_oScrollView;
	}

	/**
	 * Creates a fresh view for every position with a null convertView, so nothing is recycled;
	 * with no adapter the row stays empty.
	 */
	private void rebuild() {
		m_oRow.removeAllViews();
		if (m_oListAdapter == null)
			return;
		for (int i = 0; i < m_oListAdapter.getCount(); i++)
			m_oRow.addView(m_oListAdapter.getView(i, null, m_oRow));
	}

	@Override
	protected void setAdapterToView(ListAdapter a_oAdapter) {
		// Unregistering first stops the old adapter's changes from triggering rebuilds of this
		// row.
		if (m_oListAdapter != null)
			m_oListAdapter.unregisterDataSetObserver(m_oObserver);
		m_oListAdapter = a_oAdapter;
		if (a_oAdapter != null)
			a_oAdapter.registerDataSetObserver(m_oObserver);
		rebuild();
	}

	@Override
	protected int pointToPosition(int a_nX, int a_nY) {
		// Turns a view x into a row x; scrolled by 300, a touch at 50 is row x 350, which falls in
		// a child spanning 320 to 420. The y value is ignored.
		int nX = a_nX + m_oScrollView.getScrollX();
		for (int i = 0; i < m_oRow.getChildCount(); i++) {
			View oChild = m_oRow.getChildAt(i);
			if (nX >= oChild.getLeft() && nX < oChild.getRight())
				return i;
		}
		return AbsListView.INVALID_POSITION;
	}

	@Override
	public int getFirstVisiblePosition() {
		int nPosition = pointToPosition(0, 0);
		// An empty row has no child at the left edge, so 0 is returned.
		return nPosition == AbsListView.INVALID_POSITION ? 0 : nPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		// The right-most pixel is probed; when the row ends before the view's edge the last child
		// index is used, which is -1 for an empty row.
		int nPosition = pointToPosition(Math.max(0, m_oScrollView.getWidth() - 1), 0);
		return nPosition == AbsListView.INVALID_POSITION ? m_oRow.getChildCount() - 1 : nPosition;
	}

	/**
	 * The child at an index counted from the first visible item, as in a ListView.
	 */
	@Override
	public View getChildAt(int a_nIndex) {
		// First visible 3 and index 2 give row child 5; an index past the row gives null.
		return m_oRow.getChildAt(getFirstVisiblePosition() + a_nIndex);
	}

	@Override
	public void setSelection(int a_nPosition) {
		View oChild = m_oRow.getChildAt(a_nPosition);
		if (oChild != null)
			m_oScrollView.scrollTo(oChild.getLeft(), 0);
	}

	@Override
	public void scrollToPosition(int a_nPosition) {
		View oChild = m_oRow.getChildAt(a_nPosition);
		if (oChild != null) {
			Rect oRect = new Rect();
			oChild.getHitRect(oRect);
			// The hit rect is in row coordinates, which is what the row's request expects; the
			// scroll view moves only as far as needed, and false allows it to animate.
			m_oScrollView.requestChildRectangleOnScreen(m_oRow, oRect, false);
		}
	}

	/** The row puts its items side by side without dividers or a list selector; items draw their own checked state. */
	@Override
	public void setDividerHeight(int a_nHeight) {
	}

	@Override
	public void setSelector(int a_nResId) {
	}
}
