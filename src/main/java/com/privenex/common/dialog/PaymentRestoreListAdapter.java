/*
 * Fills each row from a payment pair, inflating rows from the given layout and putting the first
 * string in text1 and the second in text2.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the payment restore dialog: each payment's two lines (product and order).
 */
public class PaymentRestoreListAdapter extends ArrayAdapter<Pair<String, String>> {

	/**
	 * Kept because getView is overridden and inflates rows itself from this layout.
	 */
	private final int mResource;

	public PaymentRestoreListAdapter(Context context, int resource, List<Pair<String, String>> items) {
		super(context, resource, items);
		mResource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so the layout must hold TextViews with the ids
		// android.R.id.text1 and text2.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mResource, parent, false);
		Pair<String, String> item = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(item.first);
		((TextView) row.findViewById(android.R.id.text2)).setText(item.second);
		return row;
	}
}
