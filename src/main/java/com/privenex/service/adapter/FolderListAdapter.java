/*
 * Lists folder chooser rows with the file manager's items. Each row shows the item's full name,
 * its date text and one icon. The icon is picked by a fixed order of checks, and the picked icon
 * depends on the storage type set through setStorageType.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;

import java.util.List;

/**
 * The rows of a folder chooser: the folder's icon (team, inbox or plain), its name and date.
 * In the drive's own chooser the shared folders show the team icon.
 */
public class FolderListAdapter extends ArrayAdapter<FmFileItem> {

	private final int mLayoutId;
	/**
	 * Starts as FileBrowser, so no row shows the team icon until setStorageType switches to
	 * LinkFolderChooser.
	 */
	private EStorageType mStorageType = EStorageType.FileBrowser;

	public FolderListAdapter(Context context, int layoutId, List<FmFileItem> folders) {
		super(context, layoutId, folders);
		mLayoutId = layoutId;
	}

	public void setStorageType(EStorageType storageType) {
		mStorageType = storageType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a missing row is inflated from the layout given
		// to the constructor.
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		FmFileItem item = getItem(position);
		ImageView icon = (ImageView) view.findViewById(R.id.ivIcon);
		TextView name = (TextView) view.findViewById(R.id.tvFileName);
		TextView date = (TextView) view.findViewById(R.id.tvFileDescription);

		name.setText(item.getFullFileName());
		date.setText(item.getDateString(getContext()));
		// The first matching check wins. An inbox folder keeps the inbox icon even when it is
		// shared. Non-folders fall through to their file type's icon.
		if (item.isInBoxFolder())
			icon.setImageResource(R.drawable.cmd_list_ico_file_inbox);
		else if (mStorageType == EStorageType.LinkFolderChooser && (item.isSharedFolder() || item.isSharedFolderChildItem()))
			icon.setImageResource(R.drawable.cmd_list_ico_file_folder_team);
		else if (item.m_bIsFolder)
			icon.setImageResource(R.drawable.cmd_list_ico_file_folder);
		else
			icon.setImageResource(item.getFileResID());
		return view;
	}
}
