/*
 * Feeds an expandable list with search results, one group per entry of a SparseArray of result
 * sets, taken by index. Each group shows at most five child rows. An empty group shows one row: a
 * no-result message for premium or plan users, and a premium promotion for everyone else.
 * getChildView picks a row type, then inflates a new row or reuses the recycled one, keeping its
 * holder in a shared field that the bind step reads right after. File rows show icons, state
 * badges and a menu button that forwards to the listener, and they highlight the search keywords
 * in the name and, for category 1, in a content snippet.
 */
package com.privenex.service.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListAdapter.FmtFileAdapterListener;
import com.privenex.service.search.FileSearchMgr.SearchResultData;
import com.privenex.util.DeviceUtil;

public class SearchResultExAdapter extends BaseExpandableListAdapter {

	/**
	 * Child row types returned by getChildType; they must stay in 0..TYPE_COUNT-1 because the list
	 * uses them to pick which recycled view to hand back.
	 */
	public static final int TYPE_FILE_ITEM = 0;
	public static final int TYPE_NO_ITEM = 1;
	public static final int TYPE_PREMIUM = 2;
	public static final int TYPE_LOAD_MORE = 3;

	/**
	 * Caps the rows shown per group; the fifth slot becomes the load-more row when the group has
	 * more than four files.
	 */
	private final int MAX_CHILD_COUNT = 5;
	private final int MIN_CHILD_COUNT = 1;
	public static final int TYPE_COUNT = 4;

	protected EStorageType mStorageType;
	protected ESortType mSortType;
	private Context mContext;
	/**
	 * Groups are read with valueAt, so group position follows the array's ascending key order, not
	 * the key values themselves.
	 */
	private SparseArray<SearchResultData> mList = new SparseArray<SearchResultData>();
	private ISearchUIChannel mChanel;
	private FmtFileAdapterListener mListener;

	private SearchFileListHeaderHolder mHeaderHolder;
	/**
	 * Holder fields are overwritten on every getGroupView/getChildView call and are only valid for
	 * the row currently being built or bound.
	 */
	private SearchFileListItemHolder mHolder;
	private SearchFileListNoItemHolder mNoItemHolder;
	private SearchFileListLoadMoreHolder mLoadMoreHolder;

	public interface ISearchUIChannel {
		void onClickPremium(boolean isPremium);
	}

	public SearchResultExAdapter(Context aContext, ISearchUIChannel aSearchChanel, FmtFileAdapterListener listener) {
		mContext = aContext;
		mSortType = ESortType.DocType;
		mStorageType = EStorageType.FileBrowser;
		mChanel = aSearchChanel;
		mListener = listener;
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes mFileList is non-null. For example, 7 files give 5 rows, 3 files give 3 rows,
		// and 0 files give 1 row for the empty or premium message.
		int size = mList.valueAt(groupPosition).mFileList.size();
		if (size > MAX_CHILD_COUNT) {
			size = MAX_CHILD_COUNT;
		} else if (size == 0) {
			size = MIN_CHILD_COUNT;
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.size() > 0 ? mList.valueAt(groupPosition).getCategory() : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the array or the group's file list is empty, which is the case for the
		// single message row of an empty group.
		return (mList.size() > 0 && mList.valueAt(groupPosition).mFileList != null && mList
				.valueAt(groupPosition).mFileList.size() > 0) ? mList.valueAt(
				groupPosition).mFileList.get(childPosition) : null;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		int result = TYPE_FILE_ITEM;

		// Example: an empty group gives child 0 as TYPE_NO_ITEM or TYPE_PREMIUM, depending on the
		// user's plan. With 7 files, children 0-3 are files and child 4 is load-more. With exactly
		// 5 files, child 4 is also load-more.
		if (mList.valueAt(groupPosition).mFileList.size() == 0) {
			if (PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser()) {
				result = TYPE_NO_ITEM;
			} else {
				result = TYPE_PREMIUM;
			}

		} else if (mList.valueAt(groupPosition).mFileList.size() > 4
				&& childPosition == 4) {
			result = TYPE_LOAD_MORE;
		}

		return result;
	}

	@Override
	public int getChildTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View rootView = convertView;

		if (rootView == null) {
			mHeaderHolder = new SearchFileListHeaderHolder();
			rootView = buildHeaderHolder(mHeaderHolder);
		} else {
			mHeaderHolder = (SearchFileListHeaderHolder) rootView.getTag();
		}
		// The tag is reset even on reuse, so later recycling can always recover the header holder
		// from the view.
		rootView.setTag(mHeaderHolder);

		bindHeaderHolder(mHeaderHolder, groupPosition);

		return rootView;
	}

	private View buildHeaderHolder(SearchFileListHeaderHolder aHolder) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.fmt_search_result_header, null);
		aHolder.mView = view;

		aHolder.mTvCategory = (TextView) view.findViewById(R.id.tvCategory);
		return view;
	}

	private void bindHeaderHolder(SearchFileListHeaderHolder holder, int groupPosition) {
		holder.mTvCategory.setText(mList.valueAt(groupPosition).getCategory());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View rootView = convertView;
		// The type must be computed before creating or reusing, because both steps fill a
		// different holder field for each type.
		int itemType = getChildType(groupPosition, childPosition);

		// Make the View
		if (rootView == null) {
			rootView = makeViewByType(groupPosition, itemType);
		} else {
			// A recycled view has the same type as the requested row, since getChildType and
			// getChildTypeCount drive recycling, so its tag can be cast to that type's holder.
			makeHolderByType(rootView, itemType);
		}

		// Bind the Holder
		bindHolderByType(groupPosition, childPosition, rootView, itemType);

		return rootView;
	}

	private void bindHolderByType(int groupPosition, int childPosition, View rootView, int itemType) {
		switch (itemType) {
		case TYPE_FILE_ITEM:
		case TYPE_PREMIUM:
			// Premium rows are static and carry no data, so only file rows are bound here. The
			// premium view still receives the current mHolder as its tag.
			rootView.setTag(mHolder);
			if (itemType == TYPE_FILE_ITEM) {
				bindHolder(mHolder, groupPosition, childPosition, false);
			}
			break;
		case TYPE_NO_ITEM:
			rootView.setTag(mNoItemHolder);
			bindNoItem(mNoItemHolder, groupPosition);
			break;
		case TYPE_LOAD_MORE:
			rootView.setTag(mLoadMoreHolder);
			break;
		default:
			break;
		}
	}

	private void makeHolderByType(View rootView, int itemType) {
		if (itemType == TYPE_LOAD_MORE) {
			mLoadMoreHolder = (SearchFileListLoadMoreHolder) rootView.getTag();
		} else if (itemType == TYPE_NO_ITEM) {
			mNoItemHolder = (SearchFileListNoItemHolder) rootView.getTag();
		} else {
			mHolder = (SearchFileListItemHolder) rootView.getTag();
		}
	}

	private View makeViewByType(int groupPosition, int itemType) {
		View rootView = null;
		switch (itemType) {
		case TYPE_FILE_ITEM:
			mHolder = new SearchFileListItemHolder();
			rootView = buildHolder(mHolder);
			break;
		case TYPE_NO_ITEM:
			mNoItemHolder = new SearchFileListNoItemHolder();
			rootView = buildNoItemHolder(mNoItemHolder);
			break;
		case TYPE_PREMIUM:
			rootView = buildBMHolder();
			break;
		case TYPE_LOAD_MORE:
			mLoadMoreHolder = new SearchFileListLoadMoreHolder();
			// Stores the group index that this load-more row was created for; it is not updated
			// when the row is reused.
			mLoadMoreHolder.groupPosition = groupPosition;
			rootView = buildLoadMoreHolder(mLoadMoreHolder);
			break;
		default:
			break;
		}
		return rootView;
	}

	private View buildBMHolder() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The promotion row holds only a click handler, which reports through the UI channel with
		// true.
		View view = inflater.inflate(R.layout.fmt_search_result_bm, null);

		RelativeLayout topContainer = (RelativeLayout) view.findViewById(R.id.rlPremium);
		topContainer.setVisibility(View.VISIBLE);
		topContainer.setBackgroundColor(Color.WHITE);

		LinearLayout premium = (LinearLayout) view.findViewById(R.id.btnPremiumService);
		premium.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mChanel.onClickPremium(true);
			}
		});

		return view;
	}

	private View buildNoItemHolder(SearchFileListNoItemHolder holder) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.fmt_search_result_no_item, null);

		holder.relativeLayout = (RelativeLayout) view.findViewById(R.id.rlEmpty);
		holder.relativeLayout.setVisibility(View.VISIBLE);
		holder.relativeLayout.setBackgroundColor(Color.WHITE);

		holder.textView = (TextView) view.findViewById(R.id.tvEmpty);
		holder.imageView = (ImageView) view.findViewById(R.id.ivEmpty);
		// The icon is hidden, so the empty row shows only the message text set later by
		// bindNoItem.
		holder.imageView.setVisibility(View.GONE);

		return view;
	}

	private View buildLoadMoreHolder(SearchFileListLoadMoreHolder aHolder) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.fmt_search_result_footer, null);
		aHolder.mBtnLoadMore = (Button) view.findViewById(R.id.btnLoadMore);
		aHolder.mDivider = view.findViewById(R.id.loadMoreDivider);
		return view;
	}

	private View buildHolder(SearchFileListItemHolder holder) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The filename, content and path views are looked up by id. The keyword highlighting in
		// bindHolder runs only when the path view exists in this layout.
		View view = inflater.inflate(R.layout.list_item_file_search, null);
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
		holder.mTvTextContent = (TextView) view.findViewById(R.id.tvContent);
		holder.mTvExFileInfo = (TextView) view.findViewById(R.id.tvPath);
		return view;
	}

	public class SearchFileListHeaderHolder {
		public View mView;
		public TextView mTvCategory;
	}

	public class SearchFileListItemHolder {
		public View mView;
		public RelativeLayout mRlIconContainer;
		public ImageView mIvIcon;
		public ImageView mIvStateIcon;
		public RelativeLayout mRlFileInfo;
		public RelativeLayout mRlFileName;
		public TextView mTvFileName;
		public TextView mTvFileDescription;
		public TextView mTvOwnerName;
		public ImageView mIvShareDoc;
		public ImageView mIvStarredDoc;
		public View mDivider;

		public ImageButton mIbFileMenu;
		public TextView mTvTextContent;
		public TextView mTvExFileInfo;
	}
	
	public class SearchFileListNoItemHolder {
		public View view;
		public RelativeLayout relativeLayout;
		public TextView textView;
		public ImageView imageView;
	}

	public class SearchFileListLoadMoreHolder {
		public View mView;
		public Button mBtnLoadMore;
		public View mDivider;
		public int groupPosition;
	}

	private void bindHolder(SearchFileListItemHolder holder, int groupPosition, int childPosition, boolean isLastSectionItem) {
		// Fills the base fields first. The keyword pass below then replaces the plain filename
		// with a highlighted one.
		FmFileItem info = (FmFileItem) getChild(groupPosition, childPosition);
		bindHolder(holder, info, isLastSectionItem);

		if(holder.mTvExFileInfo != null) {
			String[] keyworld = mList.valueAt(groupPosition).mKeywords;
			// Category 0 rows hide the content snippet and category 1 rows show it highlighted.
			// Any other category leaves the snippet visibility as the recycled view had it.
			if(mList.valueAt(groupPosition).mCategory == 0)
				holder.mTvTextContent.setVisibility(View.GONE);
			else if(mList.valueAt(groupPosition).mCategory == 1)
				highlightText(holder, groupPosition, childPosition, keyworld);
			highlightFileName(holder, groupPosition, childPosition, keyworld);
		}
		// Owner name is already hidden in the base bind; this repeats it for portrait phones.
		if (DeviceUtil.isPhone(mContext) && DeviceUtil.isPortrait(mContext)){
			holder.mTvOwnerName.setVisibility(View.GONE);
		}
	}
	
	private void bindNoItem(SearchFileListNoItemHolder holder, int groupPosition) {
		// The message is chosen by position: group 0 gets the filename text and group 1 gets the
		// contents text. Other positions keep whatever text the view already had.
		if (groupPosition == 0)
			holder.textView.setText(mContext.getString(R.string.noSearchTypeFilename));
		else if (groupPosition == 1)
			holder.textView.setText(mContext.getString(R.string.noSearchTypeContents));
	}

	private void highlightText(SearchFileListItemHolder holder, int groupPosition, int childPosition, String[] keyworld) {
		String contents;
		String TAG_TARGET = "<strong>";
		String TAG_REPLACE = "<font color=\"#1d7ff9\">";
		String tempStr;
		// The snippet marks matches with <strong> tags. Swapping them for font tags makes
		// Html.fromHtml color them, so "a <strong>x</strong>" becomes "a <font
		// color=\"#1d7ff9\">x</font>".
		tempStr = mList.valueAt(groupPosition).mFileList.get(childPosition).getContents().replaceAll(TAG_TARGET, TAG_REPLACE);
		TAG_TARGET = "</strong>";
		TAG_REPLACE = "</font>";
		contents = tempStr.replaceAll(TAG_TARGET, TAG_REPLACE);

		holder.mTvTextContent.setVisibility(View.VISIBLE);
		// The keyword array is not used here; the highlighting comes only from the tags already in
		// the contents.
		holder.mTvTextContent.setText(Html.fromHtml(contents));

	}

	private void highlightFileName(SearchFileListItemHolder holder, int groupPosition, int childPosition, String[] keyworld) {
		FmFileItem item = mList.valueAt(groupPosition).mFileList.get(childPosition);
		String fileName = PoLinkConvertUtils.removePoFormatExtension(item.getFullFileName());
		SpannableStringBuilder ssb = new SpannableStringBuilder(fileName);
		try {
			// Matching ignores case and marks only the first occurrence of each keyword. Example:
			// name "MyReport" with key "rep" gives start 2 and end 5, so "Rep" is colored.
			for(String key : keyworld) {
		        int startIndex = fileName.toLowerCase().indexOf(key.toLowerCase());
		        // Skip keywords that do not occur in the file name
		        if (startIndex < 0)
		        	continue;
		        int endIndex = startIndex + key.length();
		        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")),
		                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch(Exception e) {
			Log.d(SearchResultExAdapter.class.getSimpleName(), "Exception occurred.");
		}

		holder.mTvExFileInfo.setTextColor(Color.parseColor("#787878"));
		holder.mTvExFileInfo.setTypeface(holder.mTvExFileInfo.getTypeface(), Typeface.ITALIC);
		// Items that are neither the user's own nor inside a shared folder show the owner's drive
		// text instead of the path.
		String path = checkFilePath(mList.valueAt(groupPosition).mFileList.get(childPosition));
		//File not belong to user
		if (!item.isMyFile && !item.isSharedFolderChildItem()) {
			holder.mTvExFileInfo.setText(mContext.getResources().getString(R.string.doc_ownerdrive, item.ownerName));
		} else {
			holder.mTvExFileInfo.setText(path);
		}
		// Set last, so it replaces the unhighlighted name written in the base bind.
		holder.mTvFileName.setText(ssb);
	}

	private String checkFilePath(FmFileItem fileItem) {
		String filePath = fileItem.getPath();
		// A null or empty path gives an empty string instead of being converted.
		if (filePath == null || filePath.length() == 0)
			return "";

		return PoLinkConvertUtils.convertToPoLinkPath(mContext, filePath);
	}


	private void bindHolder(SearchFileListItemHolder holder, FmFileItem fileItem, boolean isLastSectionItem) {
		holder.mIvIcon.setImageResource(fileItem.getFileResID());

		//Shared Doc
		if(fileItem.shared)
			holder.mIvShareDoc.setVisibility(View.VISIBLE);
		else
			holder.mIvShareDoc.setVisibility(View.GONE);

		//Owner Name
		holder.mTvOwnerName.setVisibility(View.GONE);

		//Down State
		if (!fileItem.isDownload && !fileItem.isFolder()) {
			holder.mIvStateIcon.setVisibility(View.VISIBLE);
			holder.mIvStateIcon.setImageResource(R.drawable.cmd_list_doc_server);
		} else {
			holder.mIvStateIcon.setVisibility(View.GONE);
		}

		// Shared folders and folders inside them get the team folder icon, replacing the icon set
		// from the file type above.
		if (fileItem.isSharedFolder() || (fileItem.isSharedFolderChildItem() && fileItem.m_bIsFolder)) {
			holder.mIvIcon.setImageResource(R.drawable.cmd_list_ico_file_folder_team);
		}

		holder.mTvFileName.setText(PoLinkConvertUtils.removePoFormatExtension(fileItem.getFullFileName()));

		holder.mDivider.setVisibility(View.INVISIBLE);

		holder.mIbFileMenu.setVisibility(View.VISIBLE);
		// Keeps the button from taking focus, so that tapping the row itself still reaches the
		// list.
		holder.mIbFileMenu.setFocusable(false);
		holder.mIbFileMenu.setOnClickListener(mMenuClickListener);
		// The tag carries the file item to mMenuClickListener, which reads it back when the button
		// is clicked.
		holder.mIbFileMenu.setTag(fileItem);

		if (fileItem.starredTime > 0) {
			holder.mIvStarredDoc.setVisibility(View.VISIBLE);
		} else {
			holder.mIvStarredDoc.setVisibility(View.GONE);
		}
		bindFileDescription(holder, fileItem);
	}

	private final OnClickListener mMenuClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FmFileItem fileItem = (FmFileItem)v.getTag();
			if (mListener != null) {
				// Clicks are dropped when no listener was supplied.
				mListener.onClickFileMenu(v, fileItem);
			}
		}
	};

	private void bindFileDescription(SearchFileListItemHolder holder, FmFileItem fileItem) {
		holder.mTvFileDescription.setVisibility(View.VISIBLE);

		// The constructor sets DocType and FileBrowser, so by default folders hide the description
		// and files show the plain date string. Size sorting shows the size string instead.
		switch (mSortType) {
		case Size:
			if(fileItem.isFolder()) {
				holder.mTvFileDescription.setVisibility(View.GONE);
				break;
			}

			holder.mTvFileDescription.setText(fileItem.getSizeString());
			break;

		default:
			if(fileItem.isFolder()) {
				holder.mTvFileDescription.setVisibility(View.GONE);
				break;
			}

			if (mStorageType.equals(EStorageType.Recent)) {
				// Recent and NewShare storage types call the date-string overloads with an extra
				// argument instead of the plain date.
				holder.mTvFileDescription.setText(fileItem.getDateString(CommonContext.getApplicationContext(), true));
			} else if (mStorageType.equals(EStorageType.NewShare)) {
				holder.mTvFileDescription.setText(fileItem.getDateString(CommonContext.getApplicationContext(), fileItem.shareCreateItem));
			} else {
				holder.mTvFileDescription.setText(fileItem.getDateString(CommonContext.getApplicationContext()));
			}
			break;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		// With hasStableIds false, these constant ids are not used to track rows across data
		// changes.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The empty message row of group 1 cannot be selected. Every other row, including group
		// 0's empty row, can be.
		return (groupPosition == 1 && mList.valueAt(groupPosition).mFileList.size() == 0) ? false : true;
	}

	public void notifyDataSetChanged(SparseArray<SearchResultData> aResultList) {
		// The adapter keeps the given array and does not rebuild it. Groups are read by index, so
		// any set of category keys present is covered.
		mList = aResultList;
		super.notifyDataSetChanged();
	}

}
