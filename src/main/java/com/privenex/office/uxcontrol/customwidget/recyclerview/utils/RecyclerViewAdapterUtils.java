package com.privenex.office.uxcontrol.customwidget.recyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * Helpers for views inside RecyclerView rows.
 */
public class RecyclerViewAdapterUtils {

	private RecyclerViewAdapterUtils() {
	}

	/**
	 * The adapter position of the row that holds the view, or NO_POSITION.
	 */
	public static int getViewHolderPosition(View view) {
		View row = view;
		ViewParent parent = view.getParent();
		while (parent instanceof View && !(parent instanceof RecyclerView)) {
			row = (View) parent;
			parent = parent.getParent();
		}
		if (!(parent instanceof RecyclerView))
			return RecyclerView.NO_POSITION;
		return ((RecyclerView) parent).getChildAdapterPosition(row);
	}
}
