/*
 * Keeps one process-wide search manager that runs file-name and text searches, stores each
 * category's latest result in a SparseArray keyed by category, and forwards outcomes to a single
 * registered listener. Callers build a SearchRequestData and call search, refresh or
 * requestLoadMore. The worker runnables report back through the ISearchResultListener methods,
 * where onSearchCompleted merges, sorts and dispatches the data. The stored map persists between
 * searches, so refresh and load-more depend on an earlier result for the same category. The
 * Context given to the first getInstance call is kept in a static field and also read by
 * SearchResultData.getCategory.
 */
package com.privenex.service.search;

import android.content.Context;
import android.util.SparseArray;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;
import com.privenex.service.search.worker.SearchAsyncRunnable;
import com.privenex.service.search.worker.SearchFileNameRunnable;
import com.privenex.service.search.worker.SearchTextAsyncRunnable;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class FileSearchMgr implements SearchAsyncRunnable.ISearchResultListener {
	
	/**
	 * Category keys serve both as SearchResultData.mCategory and as indexes into the stored result
	 * map; in this class CATEGORY_ALL appears only as a refresh selector.
	 */
	public static final int CATEGORY_FILENAME = 0;
	public static final int CATEGORY_TEXT = 1;
	public static final int CATEGORY_ALL = 2;
	
	public static class SearchRequestData {
		
		public String mKeyword = "";
		public String mPrevKeywords = "";
		/**
		 * Offset of the next text page; requestLoadMore sets it to the number of items already
		 * seen, valid and invalid together.
		 */
		public int mStartPage = 0;
		
		/**
		 * isLoadMore routes a text result into the append branch of onSearchCompleted, mRefresh
		 * routes a result into the merge-and-refresh branch, and mRefreshList carries the current
		 * text hits into a text refresh.
		 */
		public boolean isLoadMore = false;
		public boolean mRefresh = false;
		public ArrayList<FmFileItem> mRefreshList;

	}
	
	public static class SearchResultData {

		public int mCategory;
		public int mTotalResultCount = 0;
		/**
		 * Items the text search counted but did not return; added to the file count when the next
		 * start page is computed.
		 */
		public int mInvalidItemCount = 0;
		public ArrayList<FmFileItem> mFileList = new ArrayList<FmFileItem>();
		public SearchRequestData mRequest;
		public String[] mKeywords;

		/**
		 * When set on a file-name result, onSearchCompleted may chain a text search instead of
		 * reporting at once.
		 */
		public boolean needServerSearch = false;
		
		/**
		 * Returns the localized label for the file-name or text category and null for any other
		 * value, including CATEGORY_ALL; it reads the outer class's static context, so getInstance
		 * must have run first.
		 */
		public String getCategory() {
			
			String result = null;
			
			switch (mCategory) {
			case FileSearchMgr.CATEGORY_FILENAME:
					result = mContext.getString(R.string.searchTypeFilename);
				break;

			case FileSearchMgr.CATEGORY_TEXT:
				result = mContext.getString(R.string.searchTypeContents);
				break;
			default:
				break;
			}
			
			return result;
		}
	}
	
	public interface IFileSearchListener {

		public void onSearchCompleted(SparseArray<SearchResultData> resultList);
		public void onSearchCompleted(SparseArray<SearchResultData> resultList, boolean needShow);
		public void onLoadMoreCompleted(SparseArray<SearchResultData> resultList);
		public void onSearchFail();
		public void onPermissionFail();
		
		public void onSearchRefreshed(SparseArray<SearchResultData> resultList, int category);
	}

	private static Context mContext;
	private static FileSearchMgr mFileSearchMgr = null;

	/**
	 * Latest result per category: replaced by a new search, extended by load-more, rebuilt by
	 * refresh.
	 */
	private SparseArray<SearchResultData> mList = new SparseArray<SearchResultData>();
	private IFileSearchListener m_oSearchResultListener;

	private FileSearchMgr(Context aContext) {
		mContext = aContext;
	}

	/**
	 * Lazily creates the single instance; the context passed on any later call is ignored.
	 */
	public static FileSearchMgr getInstance(Context aContext) {
		if( mFileSearchMgr == null ) {
			mFileSearchMgr = new FileSearchMgr(aContext);
		}
		
		return mFileSearchMgr;
	}

	public void setFileSearchListener( final IFileSearchListener listener ) {
		m_oSearchResultListener = listener;
	}
	
	/**
	 * Starts a fresh search with the file-name task alone; a text search follows only if
	 * onSearchCompleted sees needServerSearch on that result. Tasks are started by direct run()
	 * calls in list order.
	 */
	public void search( SearchRequestData requestData ) {
		ArrayList<SearchAsyncRunnable> mTaskList = new ArrayList<SearchAsyncRunnable>();
		
		mTaskList.add( new SearchFileNameRunnable( mContext, this, requestData ) );
		
		for( SearchAsyncRunnable task : mTaskList ) {
			task.run();
		}
	}
	
	/**
	 * Marks the request as a refresh, then picks tasks: guests get a file-name search whatever the
	 * category; for ALL or TEXT a text refresh is added only when a stored text result holds at
	 * least one file, whose list is passed as mRefreshList. An unrecognized category runs nothing.
	 */
	public void refresh( SearchRequestData requestData, int refreshCategory ) {
		requestData.mRefresh = true;
		ArrayList<SearchAsyncRunnable> mTasks = new ArrayList<SearchAsyncRunnable>();
	
		if( PoLinkUserInfo.getInstance().isGuestUser() ) {
			mTasks.add( new SearchFileNameRunnable( mContext, this, requestData ) );
		} else if( refreshCategory == FileSearchMgr.CATEGORY_ALL ) {
			mTasks.add( new SearchFileNameRunnable( mContext, this, requestData ) );
			
			SearchResultData textSearch = mList.get( FileSearchMgr.CATEGORY_TEXT );
			if( textSearch != null && textSearch.mFileList.size() > 0 ) {
				requestData.mRefreshList = textSearch.mFileList;
				mTasks.add( new SearchTextAsyncRunnable( mContext, this, requestData ) );
			}

		} else if( refreshCategory == FileSearchMgr.CATEGORY_FILENAME ) {
			mTasks.add( new SearchFileNameRunnable( mContext, this, requestData ) );
		} else if( refreshCategory == FileSearchMgr.CATEGORY_TEXT ) {
			SearchResultData textSearch = mList.get( FileSearchMgr.CATEGORY_TEXT );
			if( textSearch != null && textSearch.mFileList.size() > 0 ) {
				requestData.mRefreshList = textSearch.mFileList;
				mTasks.add( new SearchTextAsyncRunnable( mContext, this, requestData ) );
			}
		}

		for( SearchAsyncRunnable task : mTasks ) {
			task.run();
		}		
	}
	
	/**
	 * Only text results page. Example: 20 shown files and 3 invalid items give mStartPage 23, and
	 * the page comes back through the load-more branch of onSearchCompleted. Other categories are
	 * ignored.
	 */
	public void requestLoadMore( SearchResultData aData ) {
		
		if( aData.mCategory == CATEGORY_TEXT ) {
			aData.mRequest.isLoadMore = true;
			aData.mRequest.mStartPage = aData.mFileList.size() + aData.mInvalidItemCount;
			new SearchTextAsyncRunnable( mContext, this, aData.mRequest ).run();
		}
	}

	@Override
	public void onSearchCompleted( SearchResultData resultData ) {

		// Load-more appends the new page and its invalid count to the stored text entry, without
		// re-sorting, and reports through onLoadMoreCompleted; it relies on a stored text entry
		// already existing.
		if( resultData.mCategory == CATEGORY_TEXT && resultData.mRequest.isLoadMore ) {
			SearchResultData searchResultData = mList.get( resultData.mCategory );
			searchResultData.mFileList.addAll( resultData.mFileList );
			searchResultData.mInvalidItemCount += resultData.mInvalidItemCount;
			mList.put( searchResultData.mCategory, searchResultData );
			
			if( m_oSearchResultListener != null ) {
				m_oSearchResultListener.onLoadMoreCompleted( mList );
			}
		} else if( resultData.mRequest.mRefresh ) {
			SearchResultData searchResultData = mList.get( resultData.mCategory );
			ArrayList<FmFileItem> refreshSearchList = new ArrayList<FmFileItem>();
			if( searchResultData != null ) {
				for( FmFileItem searchItem : searchResultData.mFileList ) {
					if( searchItem.isShareReceivedFile() ) {
						refreshSearchList.add( searchItem );
					}
				}
				
				refreshSearchList.addAll( resultData.mFileList );
				searchResultData.mFileList = refreshSearchList;
				searchResultData.mTotalResultCount = refreshSearchList.size();
				
				mList.put( searchResultData.mCategory, searchResultData );
				SearchItemComparator sort = new SearchItemComparator( SearchItemComparator.SORT_TYPE_MODIFIED_TIME );
				Collections.sort( searchResultData.mFileList, sort );
				
				if( m_oSearchResultListener != null ) {
					m_oSearchResultListener.onSearchRefreshed(mList, resultData.mCategory);
				}
			}
			
		} else {
			// A new result replaces the stored entry for its category and is sorted by
			// modification time, newest first.
			mList.put( resultData.mCategory, resultData );
			
			SearchItemComparator sort = new SearchItemComparator( SearchItemComparator.SORT_TYPE_MODIFIED_TIME );
			Collections.sort( resultData.mFileList, sort );
			
			if( resultData.mCategory == CATEGORY_FILENAME ) {
				if( resultData.needServerSearch ) {
					// orange, ktis, guest 사용자인 경우 본문 검색 시도하지 않음.
					if( PoLinkUserInfo.getInstance().isKTServiceUser() ||
							PoLinkUserInfo.getInstance().isOrangeProUser() ||
							PoLinkUserInfo.getInstance().isGuestUser() ) {
						if( m_oSearchResultListener != null ) {
							m_oSearchResultListener.onSearchCompleted( mList );
						}
					} else {
						// The chained text search reuses the same request, and the listener is not
						// told about the file-name result at this point.
						new SearchTextAsyncRunnable( mContext, this, resultData.mRequest ).run();
					}
				} else {
					if( m_oSearchResultListener != null ) {
						// needShow ends up true only when the network is off and the user is not a
						// guest.
						boolean isNeedShow = false;
						if(!DeviceUtil.isNetworkEnable(mContext)) {
							// guest 사용자는 예외처리
							if( PoLinkUserInfo.getInstance().isGuestUser() ) {
								isNeedShow = false;
							} else {
								isNeedShow = true;
							}
						}
						m_oSearchResultListener.onSearchCompleted( mList, isNeedShow );
					}
				}
			} else if( resultData.mCategory == CATEGORY_TEXT ) {
				if( m_oSearchResultListener != null ) {
					m_oSearchResultListener.onSearchCompleted( mList );
				}
			}
		}
		
	}

	@Override
	public void onSearchFileNameFail() {
		if( m_oSearchResultListener != null ) {
			m_oSearchResultListener.onSearchFail();
		}
	}

	@Override
	public void onSearchTextFail() {
		if( m_oSearchResultListener != null ) {
			m_oSearchResultListener.onSearchFail();
		}
	}

	@Override
	public void onSearchPermissionFail() {
		if( m_oSearchResultListener != null ) {
			m_oSearchResultListener.onPermissionFail();
		}
	}

}
