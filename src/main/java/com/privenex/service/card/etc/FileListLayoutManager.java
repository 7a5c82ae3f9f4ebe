/*
 * Renders a card's file list into a LinearLayout, capped at 3 rows on phones and 5 on tablets.
 * Existing rows are reused instead of rebuilt. updateFileList first grows or trims the container's
 * children to match the list, then binds each row in order. Each row's FileItemLayoutHolder
 * travels as the row view's tag from createFileViewHolder to binding. Row clicks and menu-button
 * clicks are forwarded to the listener set through setOnFileListLayoutListener, and the card type
 * chosen at construction changes how the owner name and date are filled.
 */
package com.privenex.service.card.etc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.card.data.POCardData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;

public class FileListLayoutManager {
	private static final int MAX_FILELIST_COUNT_PHONE = 3;
	private static final int MAX_FILELIST_COUNT_TABLET = 5;
	private int mMaxCount = MAX_FILELIST_COUNT_PHONE;

	private final LinearLayout mContainer;
	private final IPOCardData.CardViewType mCardViewType;

	private OnFileListLayoutListener mFilelistListener;

	private Context mContext;
	
	public FileListLayoutManager(LinearLayout container, IPOCardData.CardViewType cardViewType) {
		mContainer = container;
		mCardViewType = cardViewType;
		mContext = container.getContext();

		// The cap is fixed at construction, so a change in device form later does not change it.
		mMaxCount = DeviceUtil.isTablet(container.getContext()) ?
				MAX_FILELIST_COUNT_TABLET :
				MAX_FILELIST_COUNT_PHONE;
	}
	
	public void setOnFileListLayoutListener(OnFileListLayoutListener l) {
		mFilelistListener = l;
	}
	
	public void updateFileList(POCardData cardData, ArrayList<FmFileItem> fileList) {
		int childViewCount = mContainer.getChildCount();
		// Example: on a tablet (cap 5) with 2 rows and 7 files, min(7,5)-2 = 3 new rows are added.
		// On a phone (cap 3) with 3 rows and 1 file, the first two branches fail and the third
		// removes 2 rows.
		if (childViewCount < mMaxCount && fileList.size() > childViewCount) {
			int fileListSize = fileList.size();
			if(fileListSize > mMaxCount){
				fileListSize = mMaxCount;
			}
			int needToCreateItem = fileListSize - childViewCount;
			for (int i = 0 ; i < needToCreateItem ; ++i) {
				FileItemLayoutHolder holder = createFileViewHolder();
				// Binding later casts each child's tag to FileItemLayoutHolder, so every child of
				// the container must be created here.
				holder.mView.setTag(holder);
				mContainer.addView(holder.mView);
			}
		} else if (childViewCount > mMaxCount) {
			int needToRemoveItem = childViewCount - mMaxCount;
			for (int i = 0 ; i < needToRemoveItem ; ++i) {
				// Rows are taken from the front, which is harmless because every remaining row is
				// rebound below.
				mContainer.removeViewAt(0);
			}
		} else if (fileList.size() < childViewCount) {
			int needToRemoveItem = childViewCount - fileList.size();
			for (int i = 0 ; i < needToRemoveItem ; ++i) {
				mContainer.removeViewAt(0);
			}
		}
		// The i != mMaxCount test stops binding at the cap when the list is longer than the rows
		// kept.
		for (int i=0 ; i < fileList.size() && i != mMaxCount ; ++i) {
			FileItemLayoutHolder holder = (FileItemLayoutHolder) mContainer.getChildAt(i).getTag();
			FmFileItem fileItem = fileList.get(i);
			bindFileItem(holder, cardData, fileItem);
			// The divider is hidden on the last bound row, whether that is the end of the list or
			// the cap.
			holder.mDivider.setVisibility((i == fileList.size()-1 || i == mMaxCount -1) ? View.INVISIBLE : View.VISIBLE);
		}
	}
	
	private void bindFileItem(FileItemLayoutHolder holder, final POCardData cardData, final FmFileItem fileItem) {
		// The listeners are replaced on every bind so that a reused row reports its current file.
		// mFilelistListener is read at click time, so a listener set after binding still receives
		// clicks.
		holder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mFilelistListener != null) {
					mFilelistListener.onClickFileItem(fileItem);
				}
			}
		});
		
		holder.mIvIcon.setImageResource(fileItem.getFileResID());
		// Shared folders, and folders inside a shared folder, get the team folder icon in place of
		// their usual icon.
		if (fileItem.isSharedFolder() || (fileItem.isSharedFolderChildItem() && fileItem.m_bIsFolder)) {
			holder.mIvIcon.setImageResource(R.drawable.cmd_list_ico_file_folder_team);
		}
        // Rows are reused, so each visibility is set in both directions here; otherwise a previous
        // file's icons would remain.
        if (fileItem.shared) {
            holder.mIvShareDoc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fileItem.ownerName)) {
    			holder.mTvOwnerName.setVisibility(View.VISIBLE);
    			holder.mTvOwnerName.setText(StringUtil.getEllipsizedString(fileItem.ownerName, 13, TextUtils.TruncateAt.END));
            } else {
            	holder.mTvOwnerName.setVisibility(View.GONE);
            }
        } else {
        	holder.mIvShareDoc.setVisibility(View.GONE);
        	holder.mTvOwnerName.setVisibility(View.GONE);
        }
		
		if (!fileItem.isDownload && !fileItem.isFolder()) {
			holder.mIvStateIcon.setVisibility(View.VISIBLE);
			holder.mIvStateIcon.setImageResource(R.drawable.cmd_list_doc_server);
		} else {
			holder.mIvStateIcon.setVisibility(View.GONE);
		}
		
		// Checked after the download check so that the device icon overrides the server icon for
		// unsynchronized files.
		if (!fileItem.isSynchronized) {
			holder.mIvStateIcon.setVisibility(View.VISIBLE);
			holder.mIvStateIcon.setImageResource(R.drawable.cmd_list_doc_device);
		}

		if (fileItem.mStorageType == FmStorageType.RECENT && fileItem.isSharedFolderChildItem()) {
			holder.mIvShareDoc.setVisibility(View.VISIBLE);
		}

		// In recent-document cards, a file with no owner shows the signed-in user's full name, cut
		// to 13 characters.
		if (mCardViewType == IPOCardData.CardViewType.RECENT_DOCUMENT) {
            holder.mTvOwnerName.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(fileItem.ownerName)) {
				holder.mTvOwnerName.setText(StringUtil.getEllipsizedString(PoLinkUserInfo.getInstance().getUserData().fullName, 13, TextUtils.TruncateAt.END));
			} else {
				holder.mTvOwnerName.setText(StringUtil.getEllipsizedString(fileItem.ownerName, 13, TextUtils.TruncateAt.END));
			}
		}
		
		holder.mTvFileName.setText(PoLinkConvertUtils.removePoFormatExtension(fileItem.getFullFileName()));
		holder.mIbFileMenu.setFocusable(true);
		holder.mIbFileMenu.setVisibility(View.VISIBLE);
		holder.mIbFileMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mFilelistListener != null) {
					mFilelistListener.onClickFileItemInfo(view, fileItem);
				}
			}
		});
		
		if (mCardViewType == IPOCardData.CardViewType.RECENT_DOCUMENT) {
            holder.mTvFileDescription.setText(fileItem.getDateString(mContext, true));
        } else {
			// Other cards show the later of the share update and share create times; when the two
			// are equal the create time is used.
			if (fileItem.shareUpdateItem > fileItem.shareCreateItem) {
				holder.mTvFileDescription.setText(fileItem.getDateString(mContext, fileItem.shareUpdateItem));
			} else {
				holder.mTvFileDescription.setText(fileItem.getDateString(mContext, fileItem.shareCreateItem));
			}
		}

		// This step runs last, so it decides the owner name's visibility, overriding the earlier
		// settings: hidden on a portrait phone, shown otherwise. The text set above still applies
		// when it is shown.
		if (DeviceUtil.isPhone(mContext) && DeviceUtil.isPortrait(mContext)) {
			holder.mTvOwnerName.setVisibility(View.GONE);
		} else {
			holder.mTvOwnerName.setVisibility(View.VISIBLE);
		}

		if (fileItem.starredTime > 0) {
			holder.mIvStarredDoc.setVisibility(View.VISIBLE);
		} else {
			holder.mIvStarredDoc.setVisibility(View.GONE);
		}
	}
	
	private FileItemLayoutHolder createFileViewHolder() {
		// Each row's sub-views are looked up once here, so rebinding on later updates needs no
		// further findViewById calls.
		View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_file, null);
		FileItemLayoutHolder holder = new FileItemLayoutHolder();
		
		holder.mView = view;
		holder.mRlIconContainer = (RelativeLayout) view.findViewById(R.id.rlIconContainer);
		holder.mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
		holder.mIvStateIcon = (ImageView) view.findViewById(R.id.ivStateIcon);
		holder.mIbFileMenu = (ImageButton) view.findViewById(R.id.ibFileMenu);
		holder.mRlFileInfo = (RelativeLayout) view.findViewById(R.id.rlFileInfo);
		holder.mRlFileName = (RelativeLayout) view.findViewById(R.id.rlFileName);
		holder.mTvFileName = (TextView) view.findViewById(R.id.tvFileName);
		holder.mTvFileDescription = (TextView) view.findViewById(R.id.tvFileDescription);
		holder.mTvOwnerName = (TextView) view.findViewById(R.id.tvOwnerName);
        holder.mIvShareDoc = (ImageView) view.findViewById(R.id.ivShareDoc);
		holder.mIvStarredDoc = (ImageView) view.findViewById(R.id.ivStarredDoc);
        holder.mDivider = view.findViewById(R.id.divider);
		return holder;
	}
	
	public class FileItemLayoutHolder {
		public TextView mTvFileName;
		public TextView mTvExFileInfo;
		public View mDivider;
		RelativeLayout mRlIconContainer;
		ImageView mIvShareDoc;		
		TextView mTvFileDescription;
		TextView mTvOwnerName;
		RelativeLayout mRlFileInfo;
		RelativeLayout mRlFileName;
		View mView;
		ImageView mIvIcon;
		ImageView mIvStateIcon;
        public ImageButton mIbFileMenu;
        ImageView mIvStarredDoc;
    }
	
	/**
	 * Receives the file of the clicked row, and for the menu button also the clicked view.
	 */
	public interface OnFileListLayoutListener {
		void onClickFileItem(FmFileItem fileItem);
		void onClickFileItemInfo(View v, FmFileItem fileItem);
	}
}
