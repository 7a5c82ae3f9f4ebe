/*
 * Feeds a spinner from a String array. The closed view and the drop-down rows each use their own
 * layout, and both set the TextView with id tvShareSpinnerMode.
 */
package com.privenex.service.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * Adapter of the link share-type spinner: the closed view shows the selected type in the given
 * layout, the drop-down lists every type.
 */
public class ShareTypeSpinnerAdapter extends ArrayAdapter<String> {

	private final int mLayoutId;

	public ShareTypeSpinnerAdapter(Context context, int layoutId, String[] items) {
		super(context, layoutId, items);
		mLayoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when given; otherwise it inflates the constructor's layout. That
		// layout must contain tvShareSpinnerMode, or the cast line dereferences null.
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		((TextView) view.findViewById(R.id.tvShareSpinnerMode)).setText(getItem(position));
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.list_item_file_share_spinner_mode_dropdown, parent, false);
		// Rows come from a fixed drop-down layout rather than the layoutId passed to the
		// constructor.
		TextView text = (TextView) view.findViewById(R.id.tvShareSpinnerMode);
		text.setText(getItem(position));
		// Black is set on every call, so a recycled row always ends up black whatever colour its
		// layout declares.
		text.setTextColor(Color.BLACK);
		return view;
	}
}
