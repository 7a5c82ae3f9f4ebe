/*
 * Backs the drag-and-drop list base with a plain ListView, passing each list call (positions,
 * child lookup, selection, choice mode, divider, selector) straight to it. Touch events go through
 * the base's drag handling before the ListView sees them. The ListView's scroll callbacks are
 * relayed: state changes through notifyScrollState, and onScroll directly to the base's listener.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The vertical drag-and-drop list, on a ListView.
 */
public class UiUnit_DndListControl extends UiUnit_DndListControlBase {

	private final ListView m_oListView;

	public UiUnit_DndListControl(Context a_oContext, int a_nItemLayoutId, Object a_oUnused) {
		super(a_oContext);
		m_oListView = new ListView(a_oContext) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				// A true result keeps the event from the ListView, so it neither scrolls nor
				// clicks while an item is dragged.
				return handleDragTouch(ev) || super.dispatchTouchEvent(ev);
			}
		};
		m_oListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				notifyScrollState(view, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The scroll listener is optional, so onScroll is dropped when none is set.
				if (m_oScrollListener != null)
					m_oScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		m_oNativeView = m_oListView;
	}

	@Override
	public ListView getNativeView() {
		return m_oListView;
	}

	@Override
	protected int pointToPosition(int a_nX, int a_nY) {
		return m_oListView.pointToPosition(a_nX, a_nY);
	}

	@Override
	protected void setAdapterToView(ListAdapter a_oAdapter) {
		m_oListView.setAdapter(a_oAdapter);
	}

	@Override
	public int getFirstVisiblePosition() {
		return m_oListView.getFirstVisiblePosition();
	}

	@Override
	public int getLastVisiblePosition() {
		return m_oListView.getLastVisiblePosition();
	}

	@Override
	public View getChildAt(int a_nIndex) {
		// ListView children are only the shown rows, so the index counts from the first visible
		// position.
		return m_oListView.getChildAt(a_nIndex);
	}

	@Override
	public void setSelection(int a_nPosition) {
		m_oListView.setSelection(a_nPosition);
	}

	@Override
	public void scrollToPosition(int a_nPosition) {
		// Animates the scroll, while setSelection jumps to the row at once.
		m_oListView.smoothScrollToPosition(a_nPosition);
	}

	@Override
	public void setChoiceMode(int a_nChoiceMode) {
		m_oListView.setChoiceMode(a_nChoiceMode);
	}

	@Override
	public void setDividerHeight(int a_nHeight) {
		m_oListView.setDividerHeight(a_nHeight);
	}

	@Override
	public void setSelector(int a_nResId) {
		m_oListView.setSelector(a_nResId);
	}
}
