/*
 * An adapter for an attendee's mode spinner. The closed view shows a label chosen by
 * attendeeAuthority instead of the selected item, and the dropdown lists every item in black. Both
 * views keep a ViewHolder in the view's tag so recycled views skip the lookup.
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

import java.util.List;

public class AttendeeSpinnerAdapter extends ArrayAdapter<String> {

	/**
	 * The array constructor leaves this at 0. getView then sets no text, and the closed view keeps
	 * whatever text its layout or a recycled view already had.
	 */
	protected int attendeeAuthority = 0;
	
	public AttendeeSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	/**
	 * auth picks the label for the closed view: 1 shows item 0, 2 the edit label, which a list
	 * without the edit item (where item 1 is remove) does not hold.
	 */
	public AttendeeSpinnerAdapter(Context context, int textViewResourceId, List<String> objects, int auth) {
		super(context, textViewResourceId, objects);
		attendeeAuthority = auth;
	}

	public class ViewHolder {
		public TextView mTvMode;
	}

	/**
	 * These hold whichever holder was used last and mean something only during the current getView
	 * or getDropDownView call.
	 */
	protected ViewHolder viewHolder;
	protected ViewHolder dropDownHolder;
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view;
		
		// A new view is inflated and its holder filled in. A recycled view brings its holder back
		// from the tag set below.
		if(convertView == null) {
			dropDownHolder = new ViewHolder();			
			view = buildDropDownView(dropDownHolder);
		} else {
			view = convertView;
			dropDownHolder = (ViewHolder)view.getTag();
		}
		
		dropDownHolder.mTvMode.setText(getItem(position));
		// The color is set on every bind, so every row shows black text, recycled or new.
		dropDownHolder.mTvMode.setTextColor(Color.BLACK);
		view.setTag(dropDownHolder);
		return view;
		
	}
	
	private View buildDropDownView(ViewHolder aHolder) {

		LayoutInflater localLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = localLayoutInflater.inflate(R.layout.list_item_file_share_spinner_mode_dropdown, null);
		aHolder.mTvMode = (TextView) view.findViewById(R.id.tvShareSpinnerMode);
		return view;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			view = buildView(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder)view.getTag();
		}
		
		// position is ignored here, so the closed spinner shows the same label whichever item is
		// selected.
		if(attendeeAuthority == 1)
			viewHolder.mTvMode.setText(getItem(0));
		else if(attendeeAuthority == 2)
			viewHolder.mTvMode.setText(R.string.enableEdit);
		
		view.setTag(viewHolder);	
		return view;
	}
	
	protected View buildView(ViewHolder aHolder) {

		LayoutInflater localLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = localLayoutInflater.inflate(R.layout.list_item_file_share_spinner_mode, null);
		aHolder.mTvMode = (TextView) view.findViewById(R.id.tvShareSpinnerMode);
		return view;
		
	}

}
