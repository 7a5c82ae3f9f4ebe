/*
 * Binds file items to list rows through a view holder cached in each row's tag, and keeps a sparse
 * set of selected positions. getView reuses or builds a holder, fills it in bindHolder, then shows
 * the selection through the activated state and hides the divider on a section's last row. The
 * sort type and the storage type given by the caller choose the description text and whether the
 * not-downloaded mark shows. Each menu button's tag carries its file item, so one shared click
 * listener serves every row.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;

import java.util.List;

/**
 * The rows of the home file browser: icon, name, size or date by the sort order, and the
 * shared, starred and not-downloaded marks. A long press or a tap in selection mode selects rows;
 * the menu button of a row reports its file to the listener.
 */
public class FileListAdapter extends ArrayAdapter<FmFileItem> {

	public interface FmtFileAdapterListener {
		void onClickFileMenu(View view, FmFileItem fileItem);
	}

	/**
	 * Cached in the row's tag so that findViewById runs only when a row is first built.
	 */
	public class FileListItemHolder {
		public View mView;
		public RelativeLayout mRlIconContainer;
		public ImageView mIvIcon;
		public ImageView mIvStateIcon;
		public RelativeLayout mRlFileInfo;
		public TextView mTvFileName;
		public TextView mTvFileDescription;
		public TextView mTvOwnerName;
		public ImageView mIvShareDoc;
		public ImageView mIvStarredDoc;
		public ImageButton mIbFileMenu;
		public View mDivider;
		public TextView mTvExFileInfo;
		public TextView mTvTextContentInfo;
	}

	protected final Context mContext;
	protected final int mLayoutId;
	protected final EStorageType mStorageType;
	protected final FmtFileAdapterListener mListener;
	/**
	 * Starts as Name, so rows show dates until setCurrentSortType(Size) is called.
	 */
	protected ESortType mSortType = ESortType.Name;
	/**
	 * Keyed by adapter position. Only true values are stored, so size() counts the selected rows.
	 */
	private final SparseBooleanArray mSelected = new SparseBooleanArray();

	/**
	 * Shared by all rows. The file comes from the tag that bindHolder sets on the button, so a
	 * recycled row reports the item it currently shows.
	 */
	protected final View.OnClickListener mMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null)
				mListener.onClickFileMenu(v, (FmFileItem) v.getTag());
		}
	};

	public FileListAdapter(Context context, int layoutId, List<FmFileItem> items, FmtFileAdapterListener listener, EStorageType storageType) {
		super(context, layoutId, items);
		mContext = context;
		mLayoutId = layoutId;
		mListener = listener;
		mStorageType = storageType;
	}

	/**
	 * Visible rows change only when they are bound again.
	 */
	public void setCurrentSortType(ESortType sortType) {
		mSortType = sortType;
	}

	/** Toggles the row's selection; true while any row is selected. */
	public boolean setSelectPosition(int position) {
		// A negative position leaves the selection unchanged and only reports the mode.
		if (position < 0) return isSelectionMode();
		// Deselecting removes the entry instead of storing false, so isSelectionMode can rely on
		// size().
		if (mSelected.get(position)) mSelected.delete(position);
		else mSelected.put(position, true);
		return isSelectionMode();
	}

	public boolean isSelectionMode() {
		return mSelected.size() > 0;
	}

	public void clearSelection() {
		mSelected.clear();
	}

	/**
	 * Returns the live array itself, so any change the caller makes changes the selection.
	 */
	public SparseBooleanArray getSelectedList() {
		return mSelected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The plain list call never marks a row as the last of a section, so every row draws its
		// divider.
		return getView(position, convertView, parent, false);
	}

	/** isLastSectionItem: the row ends its section, so it draws no divider. */
	public View getView(int position, View convertView, ViewGroup parent, boolean isLastSectionItem) {
		View view = convertView;
		// A recycled view whose tag is not a holder, for example one from another layout, is not
		// reused; a new row is inflated instead.
		FileListItemHolder holder = view != null && view.getTag() instanceof FileListItemHolder ? (FileListItemHolder) view.getTag() : null;
		if (holder == null) {
			holder = new FileListItemHolder();
			view = buildHolder(holder);
			view.setTag(holder);
		}
		bindHolder(holder, position, false);
		// Set on every bind, because a recycled view may still carry another position's selection.
		holder.mView.setActivated(mSelected.get(position));
		// Layouts without a divider skip this step.
		if (holder.mDivider != null)
			holder.mDivider.setVisibility(isLastSectionItem ? View.INVISIBLE : View.VISIBLE);
		return view;
	}

	protected View buildHolder(FileListItemHolder holder) {
		// Inflated without a parent, so layout attributes on the layout's root are not applied.
		View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
		holder.mView = view;
		holder.mRlIconContainer = (RelativeLayout) view.findViewById(R.id.rlIconContainer);
		holder.mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
		holder.mIvStateIcon = (ImageView) view.findViewById(R.id.ivStateIcon);
		holder.mRlFileInfo = (RelativeLayout) view.findViewById(R.id.rlFileInfo);
		holder.mTvFileName = (TextView) view.findViewById(R.id.tvFileName);
		holder.mTvFileDescription = (TextView) view.findViewById(R.id.tvFileDescription);
		holder.mTvOwnerName = (TextView) view.findViewById(R.id.tvOwnerName);
		holder.mIvShareDoc = (ImageView) view.findViewById(R.id.ivShareDoc);
		holder.mIvStarredDoc = (ImageView) view.findViewById(R.id.ivStarredDoc);
		holder.mIbFileMenu = (ImageButton) view.findViewById(R.id.ibFileMenu);
		holder.mDivider = view.findViewById(R.id.divider);
		return view;
	}

	protected void bindHolder(FileListItemHolder holder, int position, boolean readOnly) {
		FmFileItem item = getItem(position);
		holder.mIvIcon.setImageResource(item.getFileResID());
		// Shared folders, and folders inside a shared folder, replace the type icon with the team
		// folder icon.
		if (item.isSharedFolder() || (item.isSharedFolderChildItem() && item.m_bIsFolder))
			holder.mIvIcon.setImageResource(R.drawable.cmd_list_ico_file_folder_team);
		holder.mTvFileName.setText(PoLinkConvertUtils.removePoFormatExtension(item.getFullFileName()));
		holder.mIvShareDoc.setVisibility(item.shared ? View.VISIBLE : View.GONE);
		// Files shared by someone else name their owner.
		if (!item.isMyFile && item.ownerName != null && !item.ownerName.isEmpty()) {
			holder.mTvOwnerName.setVisibility(View.VISIBLE);
			holder.mTvOwnerName.setText(item.ownerName);
		} else {
			holder.mTvOwnerName.setVisibility(View.GONE);
		}
		// A file that is not downloaded shows the server mark, except in FileBrowser storage;
		// folders never show it.
		boolean remoteOnly = !item.isDownload && !item.isFolder() && mStorageType != EStorageType.FileBrowser;
		holder.mIvStateIcon.setVisibility(remoteOnly ? View.VISIBLE : View.GONE);
		if (remoteOnly)
			holder.mIvStateIcon.setImageResource(R.drawable.cmd_list_doc_server);
		// Only a positive starredTime shows the star.
		holder.mIvStarredDoc.setVisibility(item.starredTime > 0 ? View.VISIBLE : View.GONE);
		bindFileDescription(holder, item);

		// getView always passes false, so the menu shows unless a subclass binds with readOnly
		// true.
		holder.mIbFileMenu.setVisibility(readOnly ? View.GONE : View.VISIBLE);
		// Kept unfocusable so that the list row itself still receives item clicks.
		holder.mIbFileMenu.setFocusable(false);
		holder.mIbFileMenu.setOnClickListener(mMenuClickListener);
		holder.mIbFileMenu.setTag(item);
	}

	/** Folders show no description; files their size when sorted by size, else their date. */
	private void bindFileDescription(FileListItemHolder holder, FmFileItem item) {
		if (item.isFolder()) {
			holder.mTvFileDescription.setVisibility(View.GONE);
			return;
		}
		holder.mTvFileDescription.setVisibility(View.VISIBLE);
		// The Size sort wins over the storage type: a Recent list sorted by size shows sizes, not
		// dates.
		if (mSortType == ESortType.Size) {
			holder.mTvFileDescription.setText(item.getSizeString());
		} else if (mStorageType == EStorageType.Recent) {
			// Recent and NewShare pass a second argument to getDateString, true or the item's
			// shareCreateItem, while other storages use the one-argument form.
			holder.mTvFileDescription.setText(item.getDateString(CommonContext.getApplicationContext(), true));
		} else if (mStorageType == EStorageType.NewShare) {
			holder.mTvFileDescription.setText(item.getDateString(CommonContext.getApplicationContext(), item.shareCreateItem));
		} else {
			holder.mTvFileDescription.setText(item.getDateString(CommonContext.getApplicationContext()));
		}
	}
}
