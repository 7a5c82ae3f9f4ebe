package com.privenex.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.office.link.R;

import java.util.List;

/**
 * The people list of the message panel: contact rows as in the address list, plus the rows that
 * carry an empty friend: the list's top (status 5), the people header (6), the row offering to
 * add the searched email (7) and the search results title (8).
 */
public class FmtPeopleListAdapter extends FmtAddressListAdapter {

	private static final int TYPE_CONTACT = 0;
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_ADD = 2;

	private String mKey;

	public FmtPeopleListAdapter(Context context, int resource, List<UiPoLinkContactItem> items) {
		super(context, resource, items);
	}

	@Override
	public void setSearchKey(String search) {
		super.setSearchKey(search);
		mKey = search;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		switch (getItem(position).getStatus()) {
			case 5:
			case 6:
			case 8:
				return TYPE_HEADER;
			case 7:
				return TYPE_ADD;
			default:
				return TYPE_CONTACT;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == TYPE_CONTACT)
			return super.getView(position, convertView, parent);
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.message_peoplelist_header_item, parent, false);
		TextView title = (TextView) view.findViewById(R.id.tvTitle);
		switch (getItem(position).getStatus()) {
			case 5:
				title.setText(R.string.people_list_title_contacts);
				break;
			case 6:
				title.setText(R.string.people_list_title_people);
				break;
			case 7:
				title.setText(getContext().getString(R.string.people_list_add_email, mKey == null ? "" : mKey));
				break;
			default:
				title.setText(R.string.people_list_title_search_result);
				break;
		}
		return view;
	}
}
