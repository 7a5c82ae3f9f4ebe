package com.privenex.service.search.db;

/**
 * One entry of the search history: the text searched, where it was searched from, and when.
 */
public class POSearchItem {
	private final String mSearchKey;
	private final int mSearchFrom;
	private final long mSearchDate;

	public POSearchItem(String searchKey, int searchFrom, long searchDate) {
		mSearchKey = searchKey;
		mSearchFrom = searchFrom;
		mSearchDate = searchDate;
	}

	public String getSearchKey() { return mSearchKey; }
	public int getSearchFrom() { return mSearchFrom; }
	public long getSearchDate() { return mSearchDate; }
}
