/*
 * Renders the shared documents of a message group, one row per UIShareData, inflating a row or
 * reusing the given view. The owner id from setOwnerId decides which rows show a delete button.
 * The listener from setOnShareClickListener receives the tapped share. Both are read at bind or
 * click time, so they can be set after construction.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.office.link.R;
import com.privenex.util.StringUtil;

import java.util.List;

/**
 * The documents shared in a message group: icon, name, who shared it and when. Documents the
 * user owns have a delete button, reported to the OnShareClickListener.
 */
public class FmtShareListAdapter extends ArrayAdapter<UIShareData> {

	public interface OnShareClickListener {
		void onClickShareDelete(UIShareData shareData);
	}

	private final int mLayoutId;
	/**
	 * While this is null, no row shows the delete button.
	 */
	private String mOwnerId;
	private OnShareClickListener mListener;

	public FmtShareListAdapter(Context context, int layoutId, List<UIShareData> shares) {
		super(context, layoutId, shares);
		mLayoutId = layoutId;
	}

	public void setOwnerId(String ownerId) {
		mOwnerId = ownerId;
	}

	public void setOnShareClickListener(OnShareClickListener listener) {
		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		final UIShareData share = getItem(position);
		// A null name becomes empty, and the icon comes from the text after the last dot:
		// "plan.v2.docx" gives "docx", and a name without a dot gives "".
		String name = share.getFileName() == null ? "" : share.getFileName();
		String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);

		((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(FmFileIcon.getFileResID(ext));
		((TextView) view.findViewById(R.id.tvFileName)).setText(name);
		((TextView) view.findViewById(R.id.tvOwnerName)).setText(share.getOwnerName());
		((TextView) view.findViewById(R.id.tvShareTime)).setText(StringUtil.convertSystemFormat(share.getShareCreateTime() * 1000L));

		// The create time is treated as seconds and turned into milliseconds. The 1000L keeps the
		// product in long arithmetic.
		ImageButton delete = (ImageButton) view.findViewById(R.id.ibShareDelete);
		// The button shows only when the share's owner id equals the set owner id.
		boolean mine = mOwnerId != null && mOwnerId.equals(share.getOwnerId());
		delete.setVisibility(mine ? View.VISIBLE : View.GONE);
		delete.setFocusable(false);
		// A new listener on each bind captures this position's share, so a recycled row reports
		// the share it now shows. Nothing happens if no listener is set at click time.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onClickShareDelete(share);
			}
		});
		return view;
	}
}
