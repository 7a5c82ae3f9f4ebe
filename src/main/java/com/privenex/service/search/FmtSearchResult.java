/*
 * Shows file search results for a query typed into the host screen's SearchView, and lets the user
 * switch between combined, file-name and body-text result views. A submitted keyword goes to the
 * shared FileSearchMgr, whose listener callbacks hand back a SparseArray of per-category results
 * keyed 0 (file name) and 1 (text). The callbacks store that array in mList and redraw either the
 * grouped ExpandableListView (combined view) or the flat ListView fed from the mFileList copy. The
 * category spinner, the load-more controls and the premium upgrade gate all change
 * mCurrentCategory, which every display and count method reads to pick the view and the numbers.
 * Item taps and file-menu commands are forwarded to the UISearchController, which must be set
 * before results arrive or items are tapped.
 */
package com.privenex.service.search;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListAdapter;
import com.privenex.service.component.FileMenuPopupWindow;
import com.privenex.service.search.adapter.SearchCategoryAdapter;
import com.privenex.service.search.adapter.SearchResultAdapter;
import com.privenex.service.search.adapter.SearchResultExAdapter;
import com.privenex.service.search.db.PoLinkSearchManager;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Registers itself as the FileSearchMgr listener in onCreateView and clears that registration in
 * onDestroy, so the singleton manager stops calling back into a destroyed fragment.
 */
public class FmtSearchResult extends FmtPoCloudLogBase implements SearchView.OnQueryTextListener, FileListAdapter.FmtFileAdapterListener, FileSearchMgr.IFileSearchListener, SearchResultExAdapter.ISearchUIChannel {

	/**
	 * Also serves as the tag under which the fragment binds to and unbinds from the host
	 * activity's controller channel.
	 */
	public static final String TAG = FmtSearchResult.class.getSimpleName();

/*************************************************
 *
 * Variable
 *
 **************************************************/
	private Activity			    mParent;

	protected RelativeLayout		mRlSearching;
	protected RelativeLayout		mRlEmpty;
	protected RelativeLayout		mRlPremium;
	protected LinearLayout			mBtnPremium;

	protected TextView				mTvEmpty;
	protected ImageView				mIvEmpty;

	protected ListView				mListView;
	protected ExpandableListView	mExListView;
	protected Button				mBtnLoadMore;

	protected RelativeLayout		mRlSearchTopContainer;
	protected TextView				mTvSearchResult;
	protected RelativeLayout		mRlCategoryContainer;
	protected Spinner				mCategory;

	private ArrayList<FmFileItem>	mFileList				= new ArrayList<FmFileItem>();
	/**
	 * Replaced wholesale by each search callback in updateData, so adapters that were handed the
	 * earlier array must be notified with the new one.
	 */
	private SparseArray<FileSearchMgr.SearchResultData> mList					= new SparseArray<FileSearchMgr.SearchResultData>();

	// category types: 0 = file name, 1 = text (body), 2 = total
	private int						mCurrentCategory		= PoLinkUserInfo.getInstance().isGuestUser() ? 0 : 2;
	/**
	 * Sum over all categories: the file-name and other lists count their loaded items, while text
	 * counts its server total minus invalid items.
	 */
	private int                     mResultCount            = 0;
	/**
	 * Captured on every global layout pass of the spinner and reapplied on tablet landscape
	 * configuration changes.
	 */
	private int                     mCategoryWidth          = 0;
	/**
	 * Guards against re-running an identical search and is reused by refreshFileItem; a case-only
	 * change still counts as the same keyword.
	 */
	private String					mPrevKeyword			= "";
	/**
	 * Loaded from app preferences, so once the network dialog's positive choice is saved it stays
	 * suppressed across fragment instances.
	 */
	private boolean					isDlgShown				= false;
	/**
	 * Tracked separately from the new configuration so the file menu popup is dismissed only when
	 * orientation actually changes, not on other configuration changes.
	 */
	private int                     mOrientation            = Configuration.ORIENTATION_UNDEFINED;

	private FileSearchMgr			mFileSearchMgr;
	private UISearchController		mUIController;
	private SearchResultExAdapter	mFileExAdapter;
	private SearchResultAdapter		mFileAdapter;

	private FileMenuPopupWindow		popup;

/*************************************************
 *
 * LifeCycle
 *
 **************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mParent = getActivity();
		// The page-creation log and page event are recorded only on a fresh creation, not when the
		// base class marks the fragment as recreated.
		if(!mRecreate) {
			updatePageCreateLog("FileBrowser", "Search");
			recordPageEvent();
		}

        mOrientation = getResources().getConfiguration().orientation;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onFragmentBinded(TAG, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onFragmentUnbinded(TAG, this);
		// mFileSearchMgr is assigned in onCreateView, so this relies on the view having been
		// created before destruction.
		mFileSearchMgr.setFileSearchListener(null);
	}

	/**
	 * Must be called before results are delivered or items tapped, since updateData and
	 * onClickSearchItem call the controller without a null check.
	 */
	public void setUIController(UISearchController UIController) {
		this.mUIController = UIController;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fmt_search_result, container, false);

		// Empty
		mRlEmpty = (RelativeLayout) rootView.findViewById(R.id.rlEmpty);
		mRlSearching = (RelativeLayout) rootView.findViewById(R.id.rlProgress);
		mTvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
		mIvEmpty = (ImageView) rootView.findViewById(R.id.ivEmpty);

		// Listview
		mListView = (ListView) rootView.findViewById(R.id.lvSearch);
		mExListView = (ExpandableListView) rootView.findViewById(R.id.elSearchResult);

		// Top
		mRlSearchTopContainer = (RelativeLayout) rootView.findViewById(R.id.rlSearchTopContainer);
		mTvSearchResult = (TextView) rootView.findViewById(R.id.tvSearchResult);
		mRlCategoryContainer = (RelativeLayout) rootView.findViewById(R.id.rlCategoryContainer);
		mCategory = (Spinner) rootView.findViewById(R.id.spCategory);

		int visibility = PoLinkUserInfo.getInstance().isGuestUser() ? RelativeLayout.GONE : RelativeLayout.VISIBLE; // Guest일 경우 카테고리 숨김
		mRlCategoryContainer.setVisibility(visibility);

		// Layout transition animation
		if (DeviceUtil.checkEnableVersion(16)) {
			// Animates the top container's children when the result count text or category area
			// changes visibility; skipped below API 16.
			mRlSearchTopContainer.setLayoutTransition(new LayoutTransition());
		}

		// Premium
		mRlPremium = (RelativeLayout) rootView.findViewById(R.id.rlPremium);
		mBtnPremium = (LinearLayout) rootView.findViewById(R.id.btnPremiumService);
		mBtnPremium.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBtnPremium.requestFocus();
				onClickPremium(true);
			}
		});

		// Footer
		View view = inflater.inflate(R.layout.fmt_search_result_footer, null, false);
		// The footer's load-more button serves only the flat list; the grouped list uses load-more
		// child rows instead.
		mBtnLoadMore = (Button) view.findViewById(R.id.btnLoadMore);
		mBtnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requests more rows for whichever category is current; it is visible only in the
				// text category, see swapListView.
				onClickLoadMore(mList.get(mCurrentCategory));
			}
		});
		mListView.addFooterView(view);
		mBtnLoadMore.setVisibility(View.GONE);
		final View divider = view.findViewById(R.id.loadMoreDivider);
		divider.setVisibility(View.GONE);

		// Adapter
		mFileAdapter = new SearchResultAdapter(mParent, R.layout.list_item_file_search, mFileList, this);
		// The flat list adapter shares mFileList by reference, so every refresh clears and refills
		// that same list and then notifies the adapter.
		mFileAdapter.setCurrentSortType(ESortType.DocType); // 검색 기본 정렬값은 Doc type
		mListView.setAdapter(mFileAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes mFileList directly, which matches because the footer sits after
				// all data rows.
				onClickSearchItem(mFileList.get(position));
			}
		});

		mFileExAdapter = new SearchResultExAdapter(mParent, this, this);
		mExListView.setAdapter(mFileExAdapter);

		mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consuming group clicks keeps every group expanded after updateList expands them.
				return true;
			}
		});

		mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				int type = mFileExAdapter.getChildType(groupPosition, childPosition);

				// 3 = load more item, 0 = file item
				if (type == 3) {
					// A load-more row in the combined view does not fetch data itself; it moves
					// the spinner to that group's single-category view.
					onClickLoadMore(groupPosition);
				} else if (type == 0) {
					// Other child types are consumed without any action.
					onClickSearchItem(mList.valueAt(groupPosition).mFileList.get(childPosition));
				}

				return true;
			}
		});

		// Etc
		isDlgShown = PreferencesUtil.getAppPreferencesBool(getActivity(), "PoLink_COMMON_pref", "SEARCH_NETWORK_POPUP_SHOW", false);

		// FileSearchMgr is a shared instance, so setting the listener here replaces any previous
		// listener.
		mFileSearchMgr = FileSearchMgr.getInstance(mParent);
		mFileSearchMgr.setFileSearchListener(this);

		initCategory();
		// With bInitialize true the empty view shows a plan-specific hint instead of a no-results
		// message, since no search has run yet.
		updateList(true);

		return rootView;
	}



/*************************************************
 *
 * onFragment
 *
 **************************************************/
	@Override
	protected UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
		// The host activity must implement UIControllerChannel or this cast fails.
		return ((UIControllerChannel) mActivity).onFragmentBinded(tag, fragment);
	}

	@Override
	protected void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
		((UIControllerChannel) mActivity).onFragmentUnbinded(tag, fragment);
	}



/*************************************************
 *
 * init / change
 *
 **************************************************/
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (DeviceUtil.isTablet(mParent) && !DeviceUtil.isPortrait(mParent)) {
			// restore spinner width
			ViewGroup.LayoutParams lp = mCategory.getLayoutParams();
			// Restores the width measured in the global layout listener so the spinner does not
			// resize after rotating into tablet landscape.
			lp.width = mCategoryWidth;
			mCategory.setLayoutParams(lp);
		}

		if(mOrientation != newConfig.orientation) {
			mOrientation = newConfig.orientation;
			if (null != popup && true == popup.isShowing()) {
				popup.dismiss();
			}
		}
	}

	/**
	 * Fills the spinner from the search_category string array, whose positions map to category
	 * keys as 0 to total (2), 1 to file name (0) and 2 to text (1).
	 */
	private void initCategory() {

		// item
		ArrayList<String>  categoryItems = new ArrayList<String>();
		Collections.addAll(categoryItems, getResources().getStringArray(R.array.search_category));

		// adapter
		SearchCategoryAdapter mCategoryAdapter = new SearchCategoryAdapter(mParent, this, R.layout.list_item_file_search_category, categoryItems);

		mCategory.setAdapter(mCategoryAdapter);

		// The selection listener fires for programmatic setSelection calls as well as user picks,
		// so load-more redirects and resets also pass through this gate.
		mCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
			    // Changes are ignored when the position already matches the current category, and
			    // KT service or Orange Pro users never switch categories here.
			    if ((getCurrentCategoryPosition() != position) && 	!PoLinkUserInfo.getInstance().isKTServiceUser() && !PoLinkUserInfo.getInstance().isOrangeProUser()) {
			        // The text position (2) is limited to premium or LG plan users; anyone else is
			        // sent back to the previous position and offered the upgrade screen.
			        if(!PoLinkUserInfo.getInstance().isPremiumServiceUser() && !PoLinkUserInfo.getInstance().isLgPlanServiceUser() && position == 2) {
			            mCategory.setSelection(getCurrentCategoryPosition());
			            recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), "Body.Payment");
			            onClickPremium(false);
			        } else {
			            // Order matters: the category is set first, then the count text and the
			            // visible list are rebuilt from it.
			            changeCategory(position);
			            changeResultCount();
			            swapListView();

			            ((ActFileSearch)mParent).requestClearFocus();
			            DeviceUtil.hideSoftKeyboard(mParent);
	                }
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		mCategory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// This listener is never removed, so the width and padding are refreshed on each
				// layout pass of the spinner.
				mCategoryWidth = mCategory.getWidth();
				// Mirrors the left padding onto the right, keeping horizontal padding symmetric.
				mCategory.setPadding(mCategory.getPaddingLeft(), mCategory.getPaddingTop(), mCategory.getPaddingLeft(), mCategory.getPaddingBottom());
			}
		});
	}

	/** 카테고리 변경 */
	private void changeCategory(final int position) {

		// Translates a spinner position into a category key and logs the click; for example
		// position 2 sets mCurrentCategory to 1 (text). Unknown positions change nothing.
		switch (position) {
		case 0:
			mCurrentCategory = 2;
			recordClickEvent("Total");
			break;

		case 1:
			mCurrentCategory = 0;
			recordClickEvent("FileName");
			break;

		case 2:
			mCurrentCategory = 1;
			recordClickEvent("BODY");
			break;

		default:
			break;
		}
	}

	/**
	 * Inverse of changeCategory's mapping, e.g. category 0 returns position 1; an unknown category
	 * falls back to position 0.
	 */
	public int getCurrentCategoryPosition() {
		int retPosition = 0;

		switch (mCurrentCategory) {
		case 2:
			retPosition = 0;
			break;

		case 0:
			retPosition = 1;
			break;

		case 1:
			retPosition = 2;
			break;

		default:
			break;
		}

		return retPosition;
	}

	/** 카테고리의 지정한 타입에 의한 해당 포지션 값 리턴 */
	private int getCategoryPosition(int type) {
		// Same mapping as getCurrentCategoryPosition but for a given category key, used to force
		// the file-name category.
		int retPosition = 0;

		switch (type) {
			case 2:
				retPosition = 0;
				break;

			case 0:
				retPosition = 1;
				break;

			case 1:
				retPosition = 2;
				break;

			default:
				break;
		}
		return retPosition;
	}

	/** 탭변경으로 인한 카운트 갱신 */
	private void changeResultCount() {

		// Rewrites the header text for the current category; cases 0 and 1 read mList entries
		// directly, so those categories must be present in the result array.
		switch (mCurrentCategory) {
			case 2: {
				// Only the combined total uses locale grouping, e.g. 1234 becomes "1,234" in an
				// English locale.
				NumberFormat fm = NumberFormat.getNumberInstance(Locale.getDefault());
				String count = fm.format(mResultCount);
				mTvSearchResult.setText(getString(R.string.search_result_total, count));
				break;
			}

			case 0:
				FileSearchMgr.SearchResultData data1 = mList.get(0);
				// The file-name count is just the loaded list size.
				mTvSearchResult.setText(getString(R.string.search_result_filename, data1.mFileList.size()));
				break;

			case 1: {
				FileSearchMgr.SearchResultData data2 = mList.get(1);
				// For example 30 server hits with 2 invalid items shows 28, even if fewer rows are
				// loaded so far.
				int count = data2.mTotalResultCount - data2.mInvalidItemCount;
				mTvSearchResult.setText(getString(R.string.search_result_text, count));
				break;
			}

			default:
				break;
		}
	}



/*************************************************
 *
 * Search
 *
 **************************************************/
	/**  키보드 검색 이벤트 */
	@Override
	public boolean onQueryTextChange(final String newText) {

		// Typing triggers no search; only a submit does.
		return false;
	}

	/**  검색 클릭 */
	@Override
	public boolean onQueryTextSubmit(final String query) {

		// Repeat submissions of the same keyword, ignoring case, leave the current results and
		// views unchanged.
		if (!query.equalsIgnoreCase(mPrevKeyword)) {

			// The progress view hides both lists until a callback or failure handler swaps them
			// back.
			showProgress();
			// Resetting before the request makes stale rows disappear and returns the spinner to
			// the combined view.
			resetSearchData(query);
			FileSearchMgr.SearchRequestData data = new FileSearchMgr.SearchRequestData();
			data.mKeyword = query;

			mFileSearchMgr.search(data);

			// Stores the keyword in the local search history database.
			PoLinkSearchManager.getInstance().insertSearchItem(query, 0);

			DeviceUtil.hideSoftKeyboard(mParent);
			((ActFileSearch)mParent).requestClearFocus();

			mParent.getIntent().getStringExtra("kEY_STORAGE_TYPE");
			recordClickEvent("Search");
		}
		return false;
	}

	private void resetSearchData(final String query) {
		mResultCount = 0;
		mPrevKeyword = query;
		// Moving the spinner to position 0 switches back to the combined view through the
		// selection listener when another category was showing.
		mCategory.setSelection(0);

		mList.clear();
		mFileList.clear();
		mFileExAdapter.notifyDataSetChanged();
		mFileAdapter.notifyDataSetChanged();
	}



/*************************************************
 *
 * IFileSearchListener
 *
 **************************************************/
	/**  검색 완료 */
	@Override
	public void onSearchCompleted(final SparseArray<FileSearchMgr.SearchResultData> aList) {
		// The data must be stored first because both the count and the list refresh read mList.
		updateData(aList);
		updateResultCount();
		updateList(false);
	}

	/**  검색 완료 */
	@Override
	public void onSearchCompleted(final SparseArray<FileSearchMgr.SearchResultData> aList, final boolean needShowDlg) {
		onSearchCompleted(aList);

		// The network notice appears only when the manager asks for it and the user has not opted
		// out; the 500 ms delay posts it after the list is redrawn.
		if (needShowDlg && !isDlgShown) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showNetworkDlg();
				}
			}, 500);
		}
	}

	/**  Load more 완료 */
	@Override
	public void onLoadMoreCompleted(final SparseArray<FileSearchMgr.SearchResultData> aList) {
		// Unlike a fresh search, this keeps the current view and only refreshes the counts and
		// load-more button.
		updateData(aList);
		updateTotalCount();
		changeResultCount();
		// Assumes the text category entry is present in the returned array.
		FileSearchMgr.SearchResultData textData = aList.get(1);

		// Example: 30 hits, 20 loaded and 2 invalid gives 30 > 22, so the button stays; at 28
		// loaded, 30 > 30 fails and it hides.
		if (textData.mTotalResultCount > mFileList.size() + textData.mInvalidItemCount) {
			mBtnLoadMore.setVisibility(View.VISIBLE);
		} else {
			mBtnLoadMore.setVisibility(View.GONE);
		}

	}

	/**  Refresh 완료 */
	@Override
	public void onSearchRefreshed(final SparseArray<FileSearchMgr.SearchResultData> aList, final int aRefreshCategory) {
		// A refresh only swaps in the new data; updateData itself redraws the visible list.
		updateData(aList);
	}

	/**  검색 실패 */
	@Override
	public void onSearchFail() {
		// Both failure handlers end with hideProgress, which shows whichever results or empty view
		// the current mList supports.
		Toast.makeText(mParent, getResources().getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
		hideProgress();
	}

	/**  권한 실패 */
	@Override
	public void onPermissionFail() {
		Toast.makeText(mParent, getResources().getString(R.string.permission_request_storage_action_redemand), Toast.LENGTH_SHORT).show();
		hideProgress();
	}

/*************************************************
 *
 * Checking
 *
 **************************************************/
	@Override
	public void onClickPremium(final boolean isBMHolder) {

		// Nothing happens when the service connection check fails.
		if (PoLinkServiceUtil.checkServiceConnection(mParent, true, true)) {
		    String label;
            if(isBMHolder) {
                label = "Payment";
            } else {
                label = "Body.Payment";
            }

			// The label tells a tap on the premium banner button ("Payment") apart from a blocked
			// text-category pick ("Body.Payment").
			recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), label);

			Intent intent = new Intent(mParent, ActPOSettingUpgradeAccount.class);
			// Request code 10 identifies the upgrade screen's result.
			startActivityForResult(intent, 10);
		}
	}

	/**
	 * Section 0 (file-name group) selects spinner position 1; any other group selects position 2,
	 * the text category, which still passes the premium gate.
	 */
	private void onClickLoadMore(int section) {
		if (section == 0) {
			mCategory.setSelection(1);
		} else {
			mCategory.setSelection(2);
		}
	}

	/**
	 * The manager reports back through onLoadMoreCompleted.
	 */
	private void onClickLoadMore(FileSearchMgr.SearchResultData data) {
		mFileSearchMgr.requestLoadMore(data);
	}

	private void onClickSearchItem(FmFileItem fileItem) {

		// Only local and PO drive storage clicks are logged; the item is forwarded to the
		// controller either way, including a null item.
		if (fileItem != null && fileItem.mStorageType != null) {
			if (fileItem.mStorageType.isLocalStorageType()) {
				recordClickEvent("Inner");
			} else if (fileItem.mStorageType.isPoDriveType()) {
				recordClickEvent("MyPO");
			}
		}

		mUIController.onClickSearchItem(fileItem);
	}

/*************************************************
 *
 * UI
 *
 **************************************************/
	// 더 이상 보지 않기 팝업 띄우기
	public void showNetworkDlg() {
		// Created and shown each time it is called; only the positive choice persists the opt-out
		// flag.
		Dialog dialog = DlgFactory.createDefaultDialog(getActivity(), null, 0, getActivity().getString(R.string.search_network_description),
														getActivity().getString(R.string.doNotShowAgain), getActivity().getString(R.string.confirm),
														"", false, new DialogListener() {
															@Override
															public void onClickDialogItem(final boolean bPositive, final boolean bNegative, final boolean bNeutral, final int requestCode) {
																// Saving the flag under the shared preference key
																// stops onSearchCompleted from scheduling the dialog
																// again.
																if(bPositive) {
																	if(!isDlgShown) {
																		isDlgShown = true;
																		PreferencesUtil.setAppPreferencesBool(getActivity(), "PoLink_COMMON_pref", "SEARCH_NETWORK_POPUP_SHOW", isDlgShown);
																	}
																}
															}
		});
		dialog.show();
	}

	private void showProgress() {
		mRlSearching.setVisibility(View.VISIBLE);
		mRlEmpty.setVisibility(View.GONE);
		mRlPremium.setVisibility(View.GONE);
		mRlSearchTopContainer.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mExListView.setVisibility(View.GONE);
	}

	private void hideProgress() {
		mRlSearching.setVisibility(View.GONE);
		// Hidden first and shown again only when at least one category has items.
		mRlSearchTopContainer.setVisibility(View.GONE);

		// Decides between the list for the current category (grouped for total, flat otherwise)
		// and the empty view.
		if (hasSearchResult()) {
			mRlSearchTopContainer.setVisibility(View.VISIBLE);

			if (mCurrentCategory == 2) {
				mExListView.setVisibility(View.VISIBLE);
			} else {
				mListView.setVisibility(View.VISIBLE);
			}
		} else {
			mRlEmpty.setVisibility(View.VISIBLE);
			mRlPremium.setVisibility(View.GONE);
			mExListView.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
		}
	}

	private void showNoItem() {
		mRlEmpty.setVisibility(View.VISIBLE);

		// non-total case
		if (mCurrentCategory != 2) {
			// The background is set only for non-total categories; the total case keeps whatever
			// background is already set.
			mRlEmpty.setBackgroundColor(Color.WHITE);
		}

		mRlSearching.setVisibility(View.GONE);
		mRlPremium.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mExListView.setVisibility(View.GONE);
	}

	/**
	 * Shows exactly one of the two lists, chosen by mCurrentCategory, and hides the empty,
	 * progress and premium views.
	 */
	private void showList() {
		if (mCurrentCategory == 2) {
			mExListView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			mExListView.setVisibility(View.GONE);
		}

		mRlEmpty.setVisibility(View.GONE);
		mRlSearching.setVisibility(View.GONE);
		mRlPremium.setVisibility(View.GONE);
	}

	/**
	 * True when any category holds at least one loaded item; an empty or missing array gives
	 * false.
	 */
	private boolean hasSearchResult() {
		boolean ret = false;

		if (mList != null) {
			// Entries are read by index, so any set of category keys present is covered.
			for (int i = 0; i < mList.size(); i++) {
				if (mList.valueAt(i).mFileList.size() > 0) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	private void updateResultCount() {
		updateTotalCount();
		// Sets the header to the combined total; callers showing a single category overwrite it
		// right after via changeResultCount.
		mRlSearchTopContainer.setVisibility(View.VISIBLE);

		NumberFormat fm = NumberFormat.getNumberInstance(Locale.getDefault());
		String count = fm.format(mResultCount);
		mTvSearchResult.setText(getString(R.string.search_result_total, count));
	}

	/** Category별 Merge 데이터 Count */
	private void updateTotalCount() {

	    // Example: 4 file-name rows plus a text category with 30 hits and 2 invalid gives 4 + 28 =
	    // 32.
	    mResultCount = 0;
		for (int i = 0; i < mList.size(); i++) {
			// Uses each entry's own mCategory field rather than its SparseArray key to choose the
			// counting rule.
			if(mList.valueAt(i).mCategory == 1) {
				mResultCount += (mList.valueAt(i).mTotalResultCount - mList.valueAt(i).mInvalidItemCount);
			} else {
				mResultCount += mList.valueAt(i).mFileList.size();
			}
		}
	}

	/**
	 * Returns the live array, not a copy; the grouped adapter reads it through this accessor.
	 */
	public SparseArray<FileSearchMgr.SearchResultData> getList() {
		return mList;
	}

	/** 검색 데이터 업데이트 */
	private void updateData(final SparseArray<FileSearchMgr.SearchResultData> aList) {
		// The incoming array is kept by reference and becomes the source for every later count and
		// list refresh.
		mList = aList;
		FileSearchMgr.SearchResultData data;

		// 파일명 검색으로 고정하고 카테고리 숨김
		if(PoLinkUserInfo.getInstance().isKTServiceUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
		    // KT service and Orange Pro users are pinned to the file-name category: position 1
		    // maps to category 0, and the spinner is hidden.
		    changeCategory(getCategoryPosition(0));
            mCategory.setVisibility(View.GONE);
		}


		// Single-category views copy that category's rows into mFileList, so the current category
		// must be present in the array.
		if (mCurrentCategory != 2) {
			// FileList 데이터 표시
			mFileList.clear();
			// Clearing first keeps rows from an earlier search out of the flat list.
			mFileList.addAll(mList.get(mCurrentCategory).mFileList);

			mFileAdapter.updateSearchResult(mList.get(mCurrentCategory));
			mFileAdapter.notifyDataSetChanged();

			// 하이라이트 실행
			mUIController.onUpdateSearchResult(mList.get(mCurrentCategory).mFileList);

			// The total text is written first, then replaced with the current category's count.
			updateResultCount();
			changeResultCount();

		} else {
			// ExpList 데이터 표시
			data = mList.get(0);

			// The highlight list prefers file-name results and falls back to text results; with
			// neither present the controller is not called.
			if (data == null) {
				data = mList.get(1);
			}

			if(data != null) {
                mUIController.onUpdateSearchResult(data.mFileList);
            }

			// The grouped adapter receives the new array explicitly because mList was just
			// replaced.
			mFileExAdapter.notifyDataSetChanged(mList);

			updateResultCount();
			// Expands every group and shows the grouped list, or shows the empty view when no
			// category has items.
			updateList(false);
		}
	}

	/**
	 * With bInitialize false and results present it shows them; otherwise it shows the empty view,
	 * with the initial search hint when bInitialize is true.
	 */
	private void updateList(final boolean bInitialize) {

		// Groups are expanded on every refresh because the group click listener prevents users
		// from expanding them.
		if ( !bInitialize && this.hasSearchResult()) {
			// fold 조절
			int groupCount = mFileExAdapter.getGroupCount();

			for (int i = 0; i < groupCount; i++) {
				mExListView.expandGroup(i);
			}

			showList();
		} else {
			mTvEmpty.setText(getActivity().getString(R.string.searchEmpty));
			mIvEmpty.setImageDrawable(getResources().getDrawable(R.drawable.cmd_list_ico_empty));

			if (bInitialize) {
				mRlSearchTopContainer.setVisibility(View.GONE);

				// The hint defaults to the user plan text and is replaced for guest and Orange
				// users.
				String string = getString(R.string.search_user_plan);

				if (PoLinkUserInfo.getInstance().isGuestUser()) {
					string = getString(R.string.search_guest);
				} else if (PoLinkUserInfo.getInstance().isOrangeUser()) {
					string = getString(R.string.orange_pro_search_desc);
				}

				mTvEmpty.setText(string);
				mIvEmpty.setImageDrawable(getResources().getDrawable(R.drawable.cmd_list_ico_textsearch));
			}

			showNoItem();
		}
	}

	/** 리스트 스왑 */
	synchronized private void swapListView() {
		// Makes the matching list visible first; the branches below may still switch to the empty
		// view.
		showList();

		switch (mCurrentCategory) {
		case 0:
		case 1:
			// Refills mFileList from mList before any size checks below read it.
			updateFileListData();
			// show footer
			if (mFileList.size() != 0) {
				// Text 검색시 LoadMore Button 처리
				if (mCurrentCategory == 1) {
					int total = mList.get(1).mTotalResultCount;
					int count = mFileList.size();

					// Same rule as onLoadMoreCompleted: the button shows while server hits exceed
					// loaded plus invalid items.
					if (total > count + mList.get(1).mInvalidItemCount) {
						mBtnLoadMore.setVisibility(View.VISIBLE);
					} else {
						mBtnLoadMore.setVisibility(View.GONE);
					}
				} else {
					mBtnLoadMore.setVisibility(View.GONE);
				}
			} else {
				// data empty
				showNoItem();
				// The header stays visible on an empty category so the spinner remains reachable
				// to switch back.
				mRlSearchTopContainer.setVisibility(View.VISIBLE);
			}
			break;

		case 2:
			mFileExAdapter.notifyDataSetChanged(mList);
			// The combined view falls back to the empty view only when every category is empty.
			if (!hasSearchResult()) {
				showNoItem();
			}
			break;

		default:
			break;
		}
	}

	/** 파일 진행시 Refresh */
	public void refreshFileItem(final boolean isSearch) {
		// Nothing happens before the first search, since the saved keyword is still empty.
		if (!TextUtils.isEmpty(mPrevKeyword)) {
			FileSearchMgr.SearchRequestData data = new FileSearchMgr.SearchRequestData();
			data.mKeyword = mPrevKeyword;

			if(isSearch) {
				mFileSearchMgr.search(data);
			} else {
				// A refresh covers only the current category and ends in onSearchRefreshed, while
				// a full search ends in onSearchCompleted.
				mFileSearchMgr.refresh(data, mCurrentCategory);
			}
		}
	}

	/**
	 * Assumes the current category is present in mList; copies its rows and hands the full result
	 * data to the flat adapter.
	 */
	private void updateFileListData() {
		mFileList.clear();
		mFileList.addAll(mList.get(mCurrentCategory).mFileList);
		mFileAdapter.updateSearchResult(mList.get(mCurrentCategory));
		mFileAdapter.notifyDataSetChanged();
	}

/*************************************************
 *
 * FileAdapter
 *
 **************************************************/
	@Override
	public void onClickFileMenu(final View menuView, final FmFileItem info) {
		// Only one popup is shown at a time; a tap while one is showing is ignored.
		if (popup == null || popup.isShowing() == false) {
			popup = new FileMenuPopupWindow(menuView);
			// PO drive items get the FileBrowser menu set and all others the SDCard set.
			EStorageType type = info.mStorageType.isPoDriveType() ? EStorageType.FileBrowser : EStorageType.SDCard;
			ArrayList<FileMenuPopupWindow.FileMenu> awMenuLists = popup.makeMenuItem(type, info);

			// With a single menu entry no popup is shown and the info command runs directly.
			if(awMenuLists.size() == 1) {
				if(mUIController != null) {
					ArrayList<FmFileItem> fileItems = new ArrayList<FmFileItem>();
					fileItems.add(info);

					mUIController.onClickCmd(fileItems, EFileCommand.INFO);
				}
			} else {
				popup.setFileMenuListener(new FileMenuPopupWindow.FileMenuPopupListener() {
					@Override
					public void onClickPopMenu(final int popItemId) {
						if (mParent != null) {
							// Popup ids without a case (such as 6 or 7) fall through with NONE as
							// the command.
							EFileCommand cmdType = EFileCommand.NONE;

							switch (popItemId) {
								case 0:
									cmdType = EFileCommand.SHARE;
									break;

								case 1:
									cmdType = EFileCommand.DELETE;
									break;

								case 2:
									cmdType = EFileCommand.RENAME;
									break;

								case 3:
									cmdType = EFileCommand.MOVE;
									break;

								case 4:
									cmdType = EFileCommand.COPY;
									break;

								case 5:
									cmdType = EFileCommand.INFO;
									break;

								case 8:
									cmdType = EFileCommand.FILE_VERSION;
									break;

								case 9:
									cmdType = EFileCommand.SET_FAVORITE;
									break;
							}

							// 5 = info menu
							if (popItemId != 5 && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
								// While the service is under management only the info command (id
								// 5) passes; every other command shows the management dialog
								// instead.
								DlgFactory.createServiceOnManagementDialog(mParent).show();
							} else {
								if (mUIController != null) {
									ArrayList<FmFileItem> fileItems = new ArrayList<FmFileItem>();
									fileItems.add(info);

									mUIController.onClickCmd(fileItems, cmdType);
								}
							}
						}
					}
				});

				// Shown only when the menu has more than one item; the single-item branch never
				// displays it.
				popup.show();
			}
		}
	}
}
