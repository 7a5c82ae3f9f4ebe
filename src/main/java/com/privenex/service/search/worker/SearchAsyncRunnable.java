/*
 * Base for search jobs run as a Runnable. It holds the context and result listener that subclasses
 * set in their constructors, and it splits the keyword into tokens; run is empty here and each
 * subclass supplies the search.
 */
package com.privenex.service.search.worker;

import android.content.Context;

import com.privenex.service.search.FileSearchMgr;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SearchAsyncRunnable implements Runnable {

	public static final int MAX_RESULT_COUNT = 20;

	public interface ISearchResultListener {
		public void onSearchCompleted(FileSearchMgr.SearchResultData resultData);

		public void onSearchFileNameFail();

		public void onSearchTextFail();

		public void onSearchPermissionFail();
	}

	protected Context m_oContext;
	protected ISearchResultListener mResultListener;

	/**
	 * Splits on StringTokenizer's default whitespace, so runs of spaces collapse: "  a  b " gives
	 * ["a","b"], and a blank keyword gives an empty array.
	 */
	public String[] makeKeywordToken(String aKeyword) {
		StringTokenizer st = new StringTokenizer(aKeyword);

		ArrayList<String> result = new ArrayList<String>();

		while (st.hasMoreTokens()) {
			result.add(st.nextToken());
		}

		String[] str = new String[result.size()];
		result.toArray(str);
		return str;
	}

	@Override
	public void run() {
	}
}
